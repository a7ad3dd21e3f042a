package com.peltara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltara.backend.BackendServer.Api;
import com.peltara.backend.BackendServer.ApiError;
import com.peltara.backend.BackendServer.Req;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static com.peltara.backend.BackendServer.obj;
import static com.peltara.backend.BackendServer.s;

/**
 * Stand-in of the app's backend server, accounts part: signed timestamps, SMS codes (sent through
 * the carrier, whose part is the log line), phone/password and SMS logins, guest (pseudo) users,
 * tokens, logout, member info and its updates, reminders. In memory while the server runs; the
 * first accounts come from data/members.json.
 */
final class AccountApi {

    /** The codes FunctionParse reads. */
    static final String NEED_LOGIN = "NEED_LOGIN";
    static final String DUPLICATE_LOGIN = "DUPLICATE_LOGIN";

    static final class Member {
        int id;
        String uuid;
        String phone;
        String areaCode = "+86";
        String areaCodeId = "1";
        String password = "";
        JsonObject info = new JsonObject();
        String wechatNick = "";
        String wechatId = "";
        double coins;
        boolean vip;
        String token = "";
    }

    private final BackendServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Member> members = new HashMap<>();
    /** token to "m<id>" or "g<id>"; a member's older tokens stay here so they can be told apart. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> loggedOut = new HashSet<>();
    private final Map<String, Long> timestamps = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private final List<String> smsLog = new ArrayList<>();
    private final List<String> pushLog = new ArrayList<>();
    /** The reminders each member or guest has been shown. */
    private final Map<String, Set<Integer>> reminded = new HashMap<>();
    private int nextMember = 10001;
    private int nextGuest = 900001;

    AccountApi(BackendServer server) {
        this.server = server;
        for (JsonElement e : server.data("members.json").getAsJsonArray("members")) {
            JsonObject o = e.getAsJsonObject();
            Member m = newMember(s(o, "phone"), s(o, "area_code"), s(o, "area_code_id"));
            m.password = md5(s(o, "password"));
            m.coins = o.get("coins").getAsDouble();
            for (String k : o.getAsJsonObject("info").keySet()) m.info.add(k, o.getAsJsonObject("info").get(k));
        }
    }

    void register(Map<String, Api> r) {
        r.put("api/core/user/member/getTimestamp", this::timestamp);
        r.put("api/core/user/member/sendSmsCode", this::sendSmsCode);
        r.put("api/core/user/login/allocatePseudoUser", this::allocatePseudoUser);
        r.put("api/core/user/login/phoneExists", this::phoneExists);
        r.put("api/core/user/login/loginBySmsCode", this::loginBySmsCode);
        r.put("api/core/user/login/phoneRegister", this::phoneRegister);
        r.put("api/core/user/login/loginByPhone", this::loginByPhone);
        r.put("api/core/user/login/loginByPhoneToken", this::loginByPhoneToken);
        r.put("api/core/user/login/loginByFlashV2", this::loginByFlash);
        r.put("api/core/user/login/loginByWechat", this::loginByWechat);
        r.put("api/core/user/login/wechatBindPhone", req -> bindPhone(req, "wechat:" + req.str("code", "")));
        r.put("api/core/user/login/channelBindPhone", req -> bindPhone(req, req.str("channel", "") + ":" + req.str("openid", "")));
        r.put("api/core/user/member/logout", this::logout);
        r.put("api/core/user/member/memberInfo", req -> user(member(req)));
        r.put("api/core/user/member/updateMemberInfo", this::updateMemberInfo);
        r.put("api/core/user/member/memberAccount", req -> {
            Member m = member(req);
            return obj("phone", m.phone, "area_code", m.areaCode, "wechat_nickname", m.wechatNick);
        });
        r.put("api/core/user/member/changePhone", this::changePhone);
        r.put("api/core/user/member/forgetPwd", this::forgetPwd);
        r.put("api/core/user/member/getAreaCodeList", req -> server.settings.get("area_codes"));
        r.put("api/core/user/member/youzanInfo", req -> {
            Member m = member(req);
            JsonObject y = server.settings.get("youzan").getAsJsonObject().deepCopy();
            // The shop's sign-in for the member, tied to the member's current token.
            y.add("youzan_data", obj("access_token", md5("youzan" + m.token), "cookie_key", "open_cookie_" + m.id,
                    "cookie_value", md5(m.uuid + m.token)));
            return y;
        });
        r.put("api/mobile/user/member/getRemind", this::getRemind);
        r.put("api/mobile/user/member/reminded", req -> {
            synchronized (this) {
                reminded.computeIfAbsent(who(req), k -> new HashSet<>()).add(req.num("id", 0));
            }
            return new JsonObject();
        });
        r.put("api/audios/users/member/openPushUserLog", req -> {
            synchronized (pushLog) {
                pushLog.add(who(req) + " " + req.str("device_id", ""));
            }
            return new JsonObject();
        });
    }

    // ---- sessions ----

    /** "m<id>" for a member's token, "g<id>" for a guest's, "" for none; a replaced token is refused. */
    synchronized String who(Req req) {
        String t = req.token();
        String w = tokens.get(t);
        if (w == null || loggedOut.contains(t)) return "";
        if (w.startsWith("m") && !t.equals(members.get(Integer.parseInt(w.substring(1))).token)) {
            throw new ApiError(DUPLICATE_LOGIN, "您的账号已在其他设备登录");
        }
        return w;
    }

    /** The member of the request's token, or NEED_LOGIN. */
    synchronized Member member(Req req) {
        String w = who(req);
        if (!w.startsWith("m")) throw new ApiError(NEED_LOGIN, "请先登录");
        return members.get(Integer.parseInt(w.substring(1)));
    }

    synchronized Member memberOrNull(Req req) {
        String w = who(req);
        return w.startsWith("m") ? members.get(Integer.parseInt(w.substring(1))) : null;
    }

    synchronized Member byId(int id) {
        return members.get(id);
    }

    // ---- signed requests ----

    private synchronized Object timestamp(Req req) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000) + (100 + random.nextInt(900));
        timestamps.put(ts, System.currentTimeMillis());
        return obj("timestamp", ts);
    }

    /** RTUser and RTGuest sign with md5(api name + timestamp), the timestamp one this server gave. */
    private synchronized void checkSign(Req req, String api) {
        String ts = req.str("timestamp", "");
        Long at = timestamps.remove(ts);
        if (at == null || System.currentTimeMillis() - at > 5 * 60_000) {
            throw new ApiError("timestamp_invalid", "请求已过期，请重试");
        }
        if (!md5(api + ts).equalsIgnoreCase(req.str("sign", ""))) {
            throw new ApiError("sign_invalid", "签名错误");
        }
    }

    private static String phoneKey(String areaCode, String phone) {
        return (areaCode.isEmpty() ? "+86" : areaCode) + " " + phone;
    }

    private static void checkPhone(String areaCode, String phone) {
        boolean ok = "+86".equals(areaCode) || areaCode.isEmpty() ? phone.matches("1\\d{10}") : phone.matches("\\d{4,15}");
        if (!ok) throw new ApiError("param_error", "请求参数格式错误");
    }

    private synchronized Object sendSmsCode(Req req) {
        checkSign(req, "sendSmsCode");
        String phone = req.str("telephone", "");
        String area = req.str("area_code", "+86");
        checkPhone(area, phone);
        String code = String.format("%04d", random.nextInt(10000));
        String key = phoneKey(area, phone);
        smsCodes.put(key, code);
        smsExpiry.put(key, System.currentTimeMillis() + 10 * 60_000);
        String text = "【Peltara】您的验证码是" + code + "，10分钟内有效。";
        smsLog.add(key + " " + text);
        BackendServer.LOG.info("SMS to " + key + " (" + req.str("type", "") + "): " + text);
        return new JsonObject();
    }

    synchronized List<String> sentSms(String phone) {
        List<String> out = new ArrayList<>();
        for (String line : smsLog) {
            if (line.contains(" " + phone + " ")) out.add(line.substring(line.indexOf(' ', line.indexOf(' ') + 1) + 1));
        }
        return out;
    }

    /** A code is good once, for the phone it was sent to, within its time. */
    private synchronized void checkSmsCode(String area, String phone, String code) {
        String key = phoneKey(area, phone);
        Long until = smsExpiry.get(key);
        if (until == null || until < System.currentTimeMillis() || !code.equals(smsCodes.get(key))) {
            throw new ApiError("sms_code_error", "验证码错误或已失效");
        }
        smsCodes.remove(key);
        smsExpiry.remove(key);
    }

    // ---- logins ----

    private synchronized Object allocatePseudoUser(Req req) {
        checkSign(req, "allocatePseudoUser");
        int id = nextGuest++;
        String token = newToken();
        tokens.put(token, "g" + id);
        return obj("token", token, "user", obj("id", id, "mem_uuid", "pseudo-" + id), "vip", false);
    }

    synchronized Member byPhone(String area, String phone) {
        for (Member m : members.values()) {
            if (m.phone.equals(phone) && m.areaCode.equals(area.isEmpty() ? "+86" : area)) return m;
        }
        return null;
    }

    private synchronized Object phoneExists(Req req) {
        String phone = req.str("phone", "");
        String area = req.str("area_code", "+86");
        checkPhone(area, phone);
        return obj("exists", byPhone(area, phone) == null ? "NOT_EXISTS" : "EXISTS");
    }

    private synchronized Object loginBySmsCode(Req req) {
        String phone = req.str("phone", "");
        String area = req.str("area_code", "+86");
        checkPhone(area, phone);
        Member m = byPhone(area, phone);
        if (m == null) throw new ApiError("user_not_exists", "该手机号尚未注册");
        checkSmsCode(area, phone, req.str("sms_code", ""));
        return login(m, req);
    }

    private synchronized Object phoneRegister(Req req) {
        String phone = req.str("phone", "");
        String area = req.str("area_code", "+86");
        checkPhone(area, phone);
        if (byPhone(area, phone) != null) throw new ApiError("user_exists", "该手机号已注册，请直接登录");
        checkSmsCode(area, phone, req.str("sms_code", ""));
        return login(newMember(phone, area, req.str("area_code_id", "1")), req);
    }

    private synchronized Object loginByPhone(Req req) {
        Member m = byPhone(req.str("area_code", "+86"), req.str("phone", ""));
        if (m == null || m.password.isEmpty() || !m.password.equalsIgnoreCase(req.str("password", ""))) {
            throw new ApiError("password_error", "手机号或密码错误");
        }
        return login(m, req);
    }

    private synchronized Object loginByPhoneToken(Req req) {
        Member m = member(req);
        return loginBean(m);
    }

    /** WeChat or another channel: the phone proves itself with an SMS code, then the channel id is bound to it. */
    private synchronized Object bindPhone(Req req, String channelId) {
        String phone = req.str("phone", "");
        String area = req.str("area_code", "+86");
        checkPhone(area, phone);
        checkSmsCode(area, phone, req.str("sms_code", ""));
        Member m = byPhone(area, phone);
        if (m == null) m = newMember(phone, area, req.str("area_code_id", "1"));
        m.wechatId = channelId;
        String nick = req.str("member_nick", "");
        m.wechatNick = nick.isEmpty() ? "微信用户" : nick;
        if (!req.str("avatar_url", "").isEmpty() && s(m.info, "avatar_url").isEmpty()) {
            m.info.addProperty("avatar_url", req.str("avatar_url", ""));
        }
        return login(m, req);
    }

    /** WeChat's auth code stands for the WeChat account: a bound one logs in, an unbound one gets no token (the app then asks for a phone). */
    /**
     * The carrier's one-key service turns the flash token into the SIM's number; here a token stands
     * for a number as the one-key stand-in makes it ("flash-" and the number). The number's member
     * is logged in, or registered as the SMS register does.
     */
    private synchronized Object loginByFlash(Req req) {
        String token = req.str("accessToken", "");
        String phone = token.startsWith("flash-") ? token.substring(6) : "";
        if (!phone.matches("1\\d{10}")) throw new ApiError("flash_login_failed", "一键登录失败，请使用验证码登录");
        Member m = byPhone("+86", phone);
        return login(m != null ? m : newMember(phone, "+86", "1"), req);
    }

    private synchronized Object loginByWechat(Req req) {
        String id = "wechat:" + req.str("code", "");
        for (Member m : members.values()) {
            if (id.equals(m.wechatId)) return login(m, req);
        }
        return obj("token", "");
    }

    /** A new token for the member; the previous one now answers DUPLICATE_LOGIN. The guest's records pass to the member. */
    private Object login(Member m, Req req) {
        m.token = newToken();
        tokens.put(m.token, "m" + m.id);
        String pseudo = req.str("pseudo_mem_id", "");
        if (!pseudo.isEmpty()) server.courses.adopt("g" + pseudo, "m" + m.id);
        return loginBean(m);
    }

    private JsonObject loginBean(Member m) {
        JsonObject o = obj("token", m.token, "user", user(m), "vip", m.vip);
        o.add("jpush_data", obj("alias", m.uuid, "tags", new JsonArray()));
        o.add("share_data", obj("title", "Peltara English", "url", server.fileUrl("share/index.html")));
        return o;
    }

    private synchronized Object logout(Req req) {
        loggedOut.add(req.token());
        return new JsonObject();
    }

    private Member newMember(String phone, String area, String areaId) {
        Member m = new Member();
        m.id = nextMember++;
        m.uuid = UUID.nameUUIDFromBytes(("member" + m.id).getBytes(StandardCharsets.UTF_8)).toString();
        m.phone = phone;
        m.areaCode = area.isEmpty() ? "+86" : area;
        m.areaCodeId = areaId.isEmpty() ? "1" : areaId;
        m.info.addProperty("member_nick", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        members.put(m.id, m);
        return m;
    }

    private String newToken() {
        return new BigInteger(130, random).toString(32);
    }

    // ---- member info ----

    JsonObject user(Member m) {
        JsonObject u = obj("id", m.id, "mem_uuid", m.uuid, "user_telephone", m.phone,
                "mobile_prefix_id", Integer.parseInt(m.areaCodeId), "identity_type", 0, "user_sex", "",
                "member_nick", "", "baby_nick", "", "baby_sex", "", "baby_birthday", "", "avatar_url", "", "baby_avatar_url", "",
                "baby_age", "", "is_black_user", false, "tags", new JsonArray());
        for (String k : m.info.keySet()) u.add(k, m.info.get(k));
        u.addProperty("baby_age", babyAge(s(m.info, "baby_birthday")));
        return u;
    }

    private static String babyAge(String birthday) {
        try {
            Period p = Period.between(LocalDate.parse(birthday.length() > 10 ? birthday.substring(0, 10) : birthday), LocalDate.now());
            if (p.isNegative()) return "";
            return p.getYears() > 0 ? p.getYears() + "岁" + (p.getMonths() > 0 ? p.getMonths() + "个月" : "") : p.getMonths() + "个月";
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static final Set<String> EDITABLE = new HashSet<>(java.util.Arrays.asList(
            "member_nick", "baby_nick", "baby_name", "baby_sex", "baby_birthday", "avatar_url", "baby_avatar_url",
            "identity_type", "user_sex"));

    private synchronized Object updateMemberInfo(Req req) {
        Member m = member(req);
        int changed = 0;
        for (String k : EDITABLE) {
            String v = req.param(k);
            if (v == null) continue;
            if (k.equals("baby_birthday") && !v.isEmpty() && babyAge(v).isEmpty()) {
                throw new ApiError("param_error", "请求参数格式错误");
            }
            if (k.equals("identity_type")) m.info.addProperty(k, Integer.parseInt(v));
            else m.info.addProperty(k, v);
            changed++;
        }
        if (changed == 0) throw new ApiError("param_error", "请求参数格式错误");
        return user(m);
    }

    private synchronized Object changePhone(Req req) {
        Member m = member(req);
        String phone = req.str("phone", "");
        String area = req.str("area_code", "+86");
        checkPhone(area, phone);
        Member other = byPhone(area, phone);
        if (other != null && other != m) throw new ApiError("phone_used", "该手机号已被其他账号使用");
        checkSmsCode(area, phone, req.str("sms_code", ""));
        m.phone = phone;
        m.areaCode = area;
        m.areaCodeId = req.str("area_code_id", m.areaCodeId);
        return user(m);
    }

    private synchronized Object forgetPwd(Req req) {
        String phone = req.str("phone", "");
        String area = req.str("area_code", "+86");
        Member m = byPhone(area, phone);
        if (m == null) throw new ApiError("user_not_exists", "该手机号尚未注册");
        checkSmsCode(area, phone, req.str("smscode", ""));
        String pwd = req.str("new_pwd", "");
        if (!pwd.matches("[0-9a-fA-F]{32}")) throw new ApiError("param_error", "请求参数格式错误");
        m.password = pwd;
        return new JsonObject();
    }

    /** The first reminder (data/settings.json) the member has not been shown; id 0 when none is left. */
    private synchronized Object getRemind(Req req) {
        String w = who(req);
        Set<Integer> seen = reminded.getOrDefault(w, new HashSet<>());
        for (JsonElement e : server.settings.get("reminds").getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            boolean forGuests = "register".equals(s(o, "type"));
            if (!w.startsWith("m") == forGuests && !seen.contains(o.get("id").getAsInt())) return o;
        }
        return obj("id", 0);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
