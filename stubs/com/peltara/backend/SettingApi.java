package com.peltara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltara.backend.BackendServer.Api;
import com.peltara.backend.BackendServer.ApiError;
import com.peltara.backend.BackendServer.Req;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static com.peltara.backend.BackendServer.obj;
import static com.peltara.backend.BackendServer.s;

/**
 * Stand-in of the app's backend server, settings and tools part: remote settings and config from
 * data/settings.json, the app and Weex update checks, ads, the word dictionary, file uploads, log
 * uploads, the speech-scoring fallback (a plain stand-in: it keeps the audio and gives a fixed
 * score), and the files it serves: the Weex update zip and cocos game zips made at start-up from
 * the folders under data/files, and media placeholders for every media file the data names.
 */
final class SettingApi {

    private final BackendServer server;
    private final JsonObject data;
    private final List<String> logs = new ArrayList<>();
    private int nextUpload = 1;

    SettingApi(BackendServer server) {
        this.server = server;
        this.data = server.data("settings.json");
    }

    JsonElement get(String key) {
        return data.get(key);
    }

    void register(Map<String, Api> r) {
        r.put("api/core/other/setting/getSettings", this::getSettings);
        r.put("api/core/other/setting/getSetting", req -> {
            JsonElement v = cat(req).get(req.str("key", ""));
            if (v == null || !v.isJsonObject()) throw new ApiError("setting_not_found", "配置不存在");
            return v;
        });
        r.put("api/core/other/setting/getConfig", req -> data.get("config"));
        r.put("api/core/other/setting/checkAppUpdate", this::checkAppUpdate);
        r.put("api/core/other/setting/checkoutWeexToUpdate", this::checkWeex);
        r.put("api/audios/ad/advertise/getPopup", req -> current(data.getAsJsonArray("popups")));
        r.put("api/audios/ad/advertise/getAdPage", this::adPage);
        r.put("api/audios/resource/book/translation", this::translation);
        r.put("api/mobile/tool/fileUpload", req -> obj("url", keep(req, "uploads")));
        r.put("api/audios/tools/uploadLog", req -> {
            String url = keep(req, "logs");
            log(server.accounts.who(req) + " uploadLog " + url + " " + req.str("comments", ""));
            return obj("url", url);
        });
        r.put("api/mobile/tool/recordLogOralEvalError2", req -> {
            log(server.accounts.who(req) + " oral-eval " + req.str("err_id", "") + " " + req.str("err_detail", ""));
            return new JsonObject();
        });
    }

    private JsonObject cat(Req req) {
        JsonObject c = data.getAsJsonObject("settings").getAsJsonObject(req.str("cat", "APP"));
        if (c == null) throw new ApiError("setting_not_found", "配置不存在");
        return c;
    }

    /** The asked keys (comma separated) of a category; a key with no value is left out. */
    private Object getSettings(Req req) {
        JsonObject c = cat(req);
        JsonObject out = new JsonObject();
        for (String k : req.str("keys", "").split(",")) {
            if (c.has(k.trim())) out.add(k.trim(), c.get(k.trim()));
        }
        return out;
    }

    private Object checkAppUpdate(Req req) {
        JsonObject u = data.getAsJsonObject("app_update");
        boolean newer = compare(s(u, "version"), req.str("version", "0")) > 0;
        boolean force = newer && compare(s(u, "force_below"), req.str("version", "0")) > 0;
        return obj("if_has_new", newer, "force_update", force,
                "new_download_url", newer ? server.fileUrl(s(u, "file")) : "",
                "new_version_name", newer ? s(u, "version") : "", "history", s(u, "history"));
    }

    /** The Weex bundle: its uuid and zip when the app runs another one and its version can run it. */
    private Object checkWeex(Req req) {
        JsonObject w = data.getAsJsonObject("weex");
        boolean fits = compare(req.str("version", "0"), s(w, "min_app_version")) >= 0;
        if (!fits || s(w, "uuid").equals(req.str("weex_uuid", ""))) {
            return obj("weex_uuid", "", "weex_download_url", "", "weex_update_app", false, "weex_update_description", "");
        }
        return obj("weex_uuid", s(w, "uuid"), "weex_download_url", server.fileUrl("weex/weex-" + s(w, "uuid") + ".zip"),
                "weex_update_app", w.get("update_app").getAsBoolean(), "weex_update_description", s(w, "description"));
    }

    /** The first ad of a list whose time window holds today; id -1 (no ad) otherwise. */
    private static JsonObject current(JsonArray ads) {
        String today = java.time.LocalDate.now().toString();
        for (JsonElement e : ads) {
            JsonObject o = e.getAsJsonObject();
            if (s(o, "begin").compareTo(today) <= 0 && s(o, "end").compareTo(today) >= 0) return o;
        }
        return obj("id", -1);
    }

    /** The splash ad, with the picture variant that fits the screen's aspect. */
    private Object adPage(Req req) {
        JsonObject ad = current(data.getAsJsonArray("ad_pages")).deepCopy();
        if (ad.get("id").getAsInt() == -1) return ad;
        double ratio = (double) req.num("adHeight", 1600) / Math.max(1, req.num("width", 900));
        ad.add("pic_url", ad.get(ratio > 1.9 ? "pic_url_long" : "pic_url"));
        ad.remove("pic_url_long");
        return ad;
    }

    private Object translation(Req req) {
        String q = req.str("q", "").trim().toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z' -]", "");
        JsonObject d = data.getAsJsonObject("dictionary");
        if (!d.has(q)) return obj("errorCode", "302", "query", q);
        return obj("errorCode", "0", "query", q, "basic", d.get(q));
    }

    /** Keeps an uploaded file in memory and gives its URL. */
    private String keep(Req req, String folder) {
        if (req.files.isEmpty()) throw new ApiError("no_file", "上传失败：没有文件");
        String key = req.files.keySet().iterator().next();
        String name;
        synchronized (this) {
            name = folder + "/" + (nextUpload++) + "-" + req.fileNames.get(key).replaceAll("[^A-Za-z0-9._-]", "_");
        }
        server.served.put(name, req.files.get(key));
        return server.fileUrl(name);
    }

    private synchronized void log(String line) {
        logs.add(line);
        BackendServer.LOG.info(line);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? parse(x[k]) : 0;
            int q = k < y.length ? parse(y[k]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- served files ----

    /** The Weex zip, the game zips, the app package and one placeholder per media file the data names. */
    void makeFiles() throws IOException {
        File files = new File(server.dataDir, "files");
        JsonObject w = data.getAsJsonObject("weex");
        server.served.put("weex/weex-" + s(w, "uuid") + ".zip", zip(new File(files, "weex")));
        JsonObject contents = server.data("contents.json");
        for (Map.Entry<String, JsonElement> g : contents.getAsJsonObject("cocos_games").entrySet()) {
            String version = s(g.getValue().getAsJsonObject(), "version");
            server.served.put("games/" + g.getKey() + "-" + version + ".zip", zip(new File(files, "games/" + g.getKey())));
        }
        JsonObject u = data.getAsJsonObject("app_update");
        server.served.put(s(u, "file"), zip(new File(files, "app")));
        Pattern media = Pattern.compile("/files/(media/[A-Za-z0-9._-]+)");
        for (File f : server.dataDir.listFiles((d, n) -> n.endsWith(".json"))) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            Map<String, Integer> seconds = new HashMap<>();
            lengths(JsonParser.parseString(text), media, seconds);
            Matcher m = media.matcher(text);
            while (m.find()) {
                String name = m.group(1);
                if (!server.served.containsKey(name) && !new File(files, name).isFile()) server.served.put(name, placeholder(name, seconds.getOrDefault(name, 60)));
            }
        }
    }

    /** The length in seconds the data gives each media file it names beside a "video_duration" or "duration". */
    private static void lengths(JsonElement e, Pattern media, Map<String, Integer> seconds) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(c -> lengths(c, media, seconds));
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        JsonElement d = o.has("video_duration") ? o.get("video_duration") : o.get("duration");
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            Matcher m = media.matcher(f.getValue().isJsonPrimitive() ? f.getValue().getAsString() : "");
            if (d != null && m.find()) seconds.put(m.group(1), d.getAsInt());
            lengths(f.getValue(), media, seconds);
        }
    }

    private static byte[] zip(File dir) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            add(z, dir, "");
        }
        return out.toByteArray();
    }

    private static void add(ZipOutputStream z, File dir, String prefix) throws IOException {
        File[] list = dir.listFiles();
        if (list == null) return;
        java.util.Arrays.sort(list);
        for (File f : list) {
            if (f.isDirectory()) {
                z.putNextEntry(new ZipEntry(prefix + f.getName() + "/"));
                z.closeEntry();
                add(z, f, prefix + f.getName() + "/");
            } else {
                z.putNextEntry(new ZipEntry(prefix + f.getName()));
                z.write(Files.readAllBytes(f.toPath()));
                z.closeEntry();
            }
        }
    }

    /** A small file of the media's kind: a one-colour picture, silent audio, or a video of silent sound [seconds] long. */
    private static byte[] placeholder(String name, int seconds) throws IOException {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(java.util.Locale.ROOT);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext) {
            case "png":
            case "jpg":
            case "jpeg": {
                BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                int rgb = 0x7FB3E0 ^ (name.hashCode() & 0x3F3F3F);
                for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
                javax.imageio.ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
                break;
            }
            case "mp3":
            case "mp4":
                // MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz) with no audio data: one second of them for audio; for a
                // video, played as sound with no picture (the player goes by the content), as long as the data gives it, else a minute.
                for (int k = 0; k < (ext.equals("mp3") ? 1 : seconds) * 44100 / 1152; k++) {
                    out.write(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0x64});
                    out.write(new byte[413]);
                }
                break;
            case "wav": {
                int n = 16000;
                java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
                b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                        .putInt(16).putShort((short) 1).putShort((short) 1).putInt(16000).putInt(32000).putShort((short) 2)
                        .putShort((short) 16).put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
                out.write(b.array());
                break;
            }
            default:
                // Other media: an ISO "ftyp" box only, enough to be told apart, not played.
                out.write(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
        }
        return out.toByteArray();
    }
}
