package com.peltara.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

/**
 * Stand-in of the app's backend server (the "api/..." host that every call of network/Http,
 * HttpUploader and HttpDownloader goes to), which can't be had. It runs on 127.0.0.1 with the JDK's
 * HTTP server, answers in the shapes the app's beans and parsers read (a flat JSON object, with
 * "code"/"message" only on errors; a JSON array where the app reads a list) and keeps what the app
 * sends in memory while it runs. Its data is the JSON under data/ beside this file; its files
 * (Weex update zip, cocos game zips, media placeholders, uploads) are served under /files/.
 */
public final class BackendServer {

    static final Logger LOG = Logger.getLogger("backend");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** An answer the app's FunctionParse reads as an error: its code and message. */
    static final class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A route: what one path answers. */
    interface Api {
        Object handle(Req req) throws Exception;
    }

    /** A plain-text answer (the app reads some bodies as strings, not JSON). */
    static final class Text {
        final String text;

        Text(String text) {
            this.text = text;
        }
    }

    /** One request as the app sends it: query params (GET), a JSON body (POST) or multipart parts. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        JsonObject json = new JsonObject();
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        String raw = "";

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** The value of a param, from the JSON body, the multipart fields or the query, in that order. */
        String param(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            if (fields.containsKey(name)) return fields.get(name);
            return query.get(name);
        }

        String str(String name, String def) {
            String v = param(name);
            return v == null || v.isEmpty() || v.equals("null") ? def : v;
        }

        int num(String name, int def) {
            String v = param(name);
            if (v == null) return def;
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A param sent as JSON (an object or list in the POST body), or parsed from its text (a JSON string). */
        JsonElement tree(String name) {
            JsonElement e = json.get(name);
            if (e != null && !(e.isJsonPrimitive() && e.getAsJsonPrimitive().isString())) return e;
            String v = param(name);
            if (v == null || v.isEmpty()) return JsonNull.INSTANCE;
            try {
                return JsonParser.parseString(v);
            } catch (RuntimeException ex) {
                return new JsonPrimitive(v);
            }
        }

        String token() {
            return str("token", "");
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    final File dataDir;
    private final Map<String, Api> routes = new LinkedHashMap<>();
    /** Files served under /files/: generated zips and placeholders, and uploads. */
    final Map<String, byte[]> served = new ConcurrentHashMap<>();

    final AccountApi accounts;
    final CourseApi courses;
    final ShopApi shop;
    final SettingApi settings;

    private BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        accounts = new AccountApi(this);
        settings = new SettingApi(this);
        courses = new CourseApi(this);
        shop = new ShopApi(this);
        accounts.register(routes);
        settings.register(routes);
        courses.register(routes);
        shop.register(routes);
        settings.makeFiles();
        http.createContext("/", this::exchange);
        http.start();
        LOG.info("backend stand-in at " + base + " (" + routes.size() + " paths)");
    }

    /** Starts the server on 127.0.0.1 at the given port (0 for a free one), with the data beside this file. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port, findData());
    }

    /** http://127.0.0.1:port, the value of the app's custom environment (AppEnvUtil). */
    public String baseUrl() {
        return base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The paths this server answers. */
    public List<String> paths() {
        return new ArrayList<>(routes.keySet());
    }

    /** The SMS carrier's log: each text sent to a phone (a device's part: it only logs). */
    public synchronized List<String> sentSms(String phone) {
        return accounts.sentSms(phone);
    }

    /** A member's coin balance (the app shows it only in its Weex pages). */
    public synchronized double coins(String phone) {
        return accounts.byPhone("+86", phone).coins;
    }

    /** The billing service's answer for an order: a test's own call marks it paid. */
    public synchronized boolean markPaid(String tid) {
        return shop.markPaid(tid);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port);
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }

    private static File findData() {
        String p = System.getProperty("backend.data");
        if (p != null) return new File(p);
        File f = new File("stubs/com/peltara/backend/data");
        if (f.isDirectory()) return f;
        java.net.URL u = BackendServer.class.getResource("data/settings.json");
        if (u != null && "file".equals(u.getProtocol())) return new File(u.getPath()).getParentFile();
        throw new IllegalStateException("backend data not found: run from the project folder or set -Dbackend.data");
    }

    /** Reads a data file, with {base} in its strings standing for this server's address. */
    JsonObject data(String name) {
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + name, e);
        }
    }

    String fileUrl(String path) {
        return base + "/files/" + path;
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            if (path.startsWith("files/")) {
                serveFile(ex, URLDecoder.decode(path.substring(6), "UTF-8"));
                return;
            }
            Api api = routes.get(path);
            if (api == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req req = read(ex, path);
            Object out;
            try {
                // One request at a time: the areas call each other and share the learners' records.
                synchronized (this) {
                    out = api.handle(req);
                }
            } catch (ApiError e) {
                JsonObject err = new JsonObject();
                err.addProperty("code", e.code);
                err.addProperty("message", e.getMessage());
                out = err;
            }
            if (out instanceof Text) {
                send(ex, 200, "text/plain; charset=utf-8", ((Text) out).text.getBytes(StandardCharsets.UTF_8));
            } else {
                JsonElement e = out instanceof JsonElement ? (JsonElement) out : GSON.toJsonTree(out);
                send(ex, 200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LOG.warning("backend error " + ex.getRequestURI() + ": " + e);
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req req = new Req(ex.getRequestMethod(), path);
        parseForm(ex.getRequestURI().getRawQuery(), req.query);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (body.length == 0) return req;
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.fields);
        } else {
            req.raw = new String(body, StandardCharsets.UTF_8);
            if (req.raw.trim().startsWith("{")) {
                req.json = JsonParser.parseString(req.raw).getAsJsonObject();
            }
        }
        return req;
    }

    private static void parseForm(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req req) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, sep, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                req.files.put(name, content);
                req.fileNames.put(name, filename);
            } else if (name != null) {
                req.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** GET and HEAD of a served file, with a single byte range when asked (the downloader resumes). */
    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = served.get(path);
        if (bytes == null && (path.isEmpty() || path.endsWith("/"))) bytes = served.get(path + "index.html");
        if (bytes == null) {
            File f = new File(new File(dataDir, "files"), path).getCanonicalFile();
            File index = new File(f, "index.html");
            if (f.isDirectory() && index.isFile()) f = index;
            if (f.getPath().startsWith(new File(dataDir, "files").getCanonicalPath()) && f.isFile()) {
                bytes = Files.readAllBytes(f.toPath());
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", ("no such file: " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(path);
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
        int from = 0;
        int to = bytes.length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", -1);
            from = r[0].isEmpty() ? Math.max(0, bytes.length - Integer.parseInt(r[1])) : Integer.parseInt(r[0]);
            if (!r[0].isEmpty() && !r[1].isEmpty()) to = Math.min(to, Integer.parseInt(r[1]));
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        int len = Math.max(0, to - from + 1);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(len));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, len == 0 ? -1 : len);
        if (len > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes, from, len);
            }
        }
    }

    // ---- JSON helpers shared by the areas ----

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** A page of a list by the request's offset and limit (the app's formOffset / formLimit). */
    static JsonArray page(Req req, List<JsonElement> all) {
        int offset = Math.max(0, req.num("offset", 0));
        int limit = req.num("limit", 20);
        if (limit <= 0) limit = 20;
        JsonArray a = new JsonArray();
        for (int k = offset; k < all.size() && a.size() < limit; k++) a.add(all.get(k));
        return a;
    }
}
