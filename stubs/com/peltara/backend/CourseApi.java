package com.peltara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltara.backend.BackendServer.Api;
import com.peltara.backend.BackendServer.ApiError;
import com.peltara.backend.BackendServer.Req;
import com.peltara.backend.BackendServer.Text;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.peltara.backend.BackendServer.arr;
import static com.peltara.backend.BackendServer.i;
import static com.peltara.backend.BackendServer.obj;
import static com.peltara.backend.BackendServer.s;

/**
 * Stand-in of the app's backend server, courses part: course packages and trees (topics, units,
 * lessons) from data/courses.json, lesson content (rich text, video, picture book, speaking cards,
 * dubbing, H5 and cocos games) from data/contents.json, homework, the home page and course rewards,
 * and what learners send while it runs: progress, speaking recordings, dubbing works, homework
 * submissions and praise, shares, rewards received.
 * Access follows the learner's entitlements (granted by paid orders in ShopApi): trial units are
 * open to all, the rest only to a learner who owns the course.
 */
final class CourseApi {

    private final BackendServer server;
    private final JsonObject contents;
    private final JsonObject home;
    private final JsonArray rewards;
    private final Map<Integer, JsonObject> packages = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> courseById = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> topicById = new HashMap<>();
    private final Map<Integer, JsonObject> unitById = new HashMap<>();
    private final Map<Integer, JsonObject> lessonById = new HashMap<>();
    private final Map<Integer, Integer> unitOfLesson = new HashMap<>();
    private final Map<Integer, Integer> topicOfUnit = new HashMap<>();
    private final Map<Integer, Integer> courseOfTopic = new HashMap<>();
    private final Map<Integer, Integer> lessonOfContent = new HashMap<>();

    /** Per learner ("m<id>" or "g<id>"): lesson id to 0 (opened) or 1 (finished). */
    private final Map<String, Map<Integer, Integer>> progress = new HashMap<>();
    private final Map<String, Set<Integer>> entitled = new HashMap<>();
    private final Map<String, Map<Integer, Integer>> shares = new HashMap<>();
    private final Map<String, JsonObject> lastLesson = new HashMap<>();
    private final Map<String, List<JsonObject>> reports = new HashMap<>();
    /** Per learner and lesson: card id to the recording. */
    private final Map<String, Map<Integer, Map<Integer, JsonObject>>> recordings = new HashMap<>();
    private final Map<Integer, JsonObject> dubbings = new HashMap<>();
    private final Map<Integer, JsonObject> homeworks = new LinkedHashMap<>();
    private final Map<Integer, Set<Integer>> praises = new HashMap<>();
    private final Map<Integer, List<JsonObject>> comments = new HashMap<>();
    /** Per member: reward id to when it was received. */
    private final Map<String, Map<Integer, String>> received = new HashMap<>();
    private int nextWork = 1;

    CourseApi(BackendServer server) {
        this.server = server;
        JsonObject data = server.data("courses.json");
        contents = server.data("contents.json");
        home = data.getAsJsonObject("home");
        rewards = data.getAsJsonArray("rewards");
        for (JsonElement p : data.getAsJsonArray("packages")) packages.put(i(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        for (JsonElement ce : data.getAsJsonArray("courses")) {
            JsonObject c = ce.getAsJsonObject();
            courseById.put(i(c, "id"), c);
            for (JsonElement te : c.getAsJsonArray("topics")) {
                JsonObject t = te.getAsJsonObject();
                topicById.put(i(t, "id"), t);
                courseOfTopic.put(i(t, "id"), i(c, "id"));
                for (JsonElement ue : t.getAsJsonArray("units")) {
                    JsonObject u = ue.getAsJsonObject();
                    unitById.put(i(u, "id"), u);
                    topicOfUnit.put(i(u, "id"), i(t, "id"));
                    for (JsonElement le : u.getAsJsonArray("lessons")) {
                        JsonObject l = le.getAsJsonObject();
                        lessonById.put(i(l, "id"), l);
                        unitOfLesson.put(i(l, "id"), i(u, "id"));
                        lessonOfContent.put(i(l, "content_id"), i(l, "id"));
                    }
                }
            }
        }
    }

    void register(Map<String, Api> r) {
        r.put("api/m-course/coursePackage/getCoursePackage", this::getCoursePackage);
        r.put("api/m-course/coursePackage/courseTree", req -> tree(req, course(req.num("courseId", 0))));
        r.put("api/m-course/literacy/courseDetail", req -> obj("course", tree(req, course(req.num("courseId", 0))),
                "floating_window", null));
        r.put("api/m-course/literacy/concept", req -> server.settings.get("concept"));
        r.put("api/m-course/literacy/home", this::home);
        r.put("api/m-course/reward/getCourseReward", this::getCourseReward);
        r.put("api/m-course/reward/receiveReward", this::receiveReward);
        r.put("api/m-course/course/enterUnit", this::enterUnit);
        r.put("api/m-course/course/getLessonUnitTopicInfo", this::lessonUnitTopic);
        r.put("api/m-course/course/getCourseCommonInfo", req -> courseInfo(req, course(req.num("courseId", 0))));
        r.put("api/mobile/course/yaya/purchaseInfo", req -> courseInfo(req, course(req.num("courseId", 0))));
        r.put("api/m-course/course/richText", req -> content(req, "rich_text").get("items"));
        r.put("api/m-course/course/video", req -> without(content(req, "video"), "type"));
        r.put("api/m-course/course/bookNew", req -> without(content(req, "book"), "type"));
        r.put("api/m-course/miniapp-course/cardPackage", req -> without(content(req, "speak"), "type"));
        r.put("api/m-course/course/game", req -> new Text(s(content(req, "game"), "url")));
        r.put("api/m-course/dubbing/dubbing", this::dubbing);
        r.put("api/m-course/dubbing/saveDubbing", this::saveDubbing);
        r.put("api/m-course/dubbing/publishDubbing", this::publishDubbing);
        r.put("api/m-course/dubbing/myDubbing", this::myDubbing);
        r.put("api/m-course/course/mySpeaking", this::mySpeaking);
        r.put("api/m-course/course/recordAppUserAudio", this::recordAudio);
        r.put("api/m-course/course/finishSpeaking", req -> learned(req, req.num("nodeId", 0), 1));
        r.put("api/m-course/course/learn", req -> learned(req, req.num("nodeId", 0), req.num("isFinished", 0)));
        r.put("api/m-course/course/enterLesson", this::enterLesson);
        r.put("api/game/cocos/getManifest", this::manifest);
        r.put("api/game/cocos/getVideo", req -> {
            JsonObject v = contents.getAsJsonObject("game_videos").getAsJsonObject(req.str("videoId", ""));
            if (v == null) throw new ApiError("not_found", "视频不存在");
            return v;
        });
        r.put("api/m-course/homework/getHomework", this::getHomework);
        r.put("api/m-course/homework/getUserHomework", this::getUserHomework);
        r.put("api/m-course/homework/setUserHomework", this::setUserHomework);
        r.put("api/m-course/homework/setHomeworkPraise", this::praise);
        r.put("api/m-course/homework/getUserHomeworkCommentList", req -> BackendServer.page(req,
                new ArrayList<>(comments.getOrDefault(req.num("userHomeworkId", 0), new ArrayList<>()))));
        r.put("api/m-course/shareCourse/shareCourse", this::share);
        r.put("api/m-course/shareCourse/getUnlockedAuth", this::unlockFree);
        r.put("api/appCommonCourse/course/checkAuth", req -> {
            boolean course = "course".equals(req.str("resource_type", "course"));
            JsonObject c = course ? courseById.get(req.num("resource_id", 0)) : null;
            return obj("authed", c != null && owns(server.accounts.who(req), i(c, "id")),
                    "extraInfo", obj("content_type", c == null ? "" : s(c, "content_type")));
        });
        r.put("api/audios/resource/category/resourceRseRelation", req -> {
            JsonObject c = courseById.get(req.num("resourceId", 0));
            if (c == null) return obj("has_access", 0, "cat_title_path", "", "cat_title", "", "res_title", "");
            JsonObject p = packages.get(i(c, "package_id"));
            return obj("has_access", owns(server.accounts.who(req), i(c, "id")) ? 1 : 0,
                    "cat_title_path", s(p, "title") + "/" + s(c, "title"), "cat_title", s(p, "title"), "res_title", s(c, "title"));
        });
    }

    // ---- entitlements ----

    synchronized void grant(String who, int courseId) {
        entitled.computeIfAbsent(who, k -> new HashSet<>()).add(courseId);
    }

    /** How many members own the course. */
    synchronized int learners(int courseId) {
        int n = 0;
        for (Set<Integer> ids : entitled.values()) if (ids.contains(courseId)) n++;
        return n;
    }

    synchronized boolean owns(String who, int courseId) {
        return !who.isEmpty() && entitled.getOrDefault(who, new HashSet<>()).contains(courseId);
    }

    JsonObject courseData(int id) {
        return courseById.get(id);
    }

    /** The course a launch (the sale of a course, by which the sales page orders it) sells; null when none. */
    JsonObject courseOfLaunch(int launchId) {
        for (JsonObject c : courseById.values()) if (i(c, "launch_id") == launchId) return c;
        return null;
    }

    /** A guest who logs in brings along what it learned. */
    synchronized void adopt(String guest, String member) {
        progress.computeIfAbsent(member, k -> new HashMap<>()).putAll(progress.getOrDefault(guest, new HashMap<>()));
        recordings.computeIfAbsent(member, k -> new HashMap<>()).putAll(recordings.getOrDefault(guest, new HashMap<>()));
        if (lastLesson.containsKey(guest) && !lastLesson.containsKey(member)) lastLesson.put(member, lastLesson.get(guest));
        for (JsonObject d : dubbings.values()) if (guest.equals(s(d, "who"))) d.addProperty("who", member);
        progress.remove(guest);
        recordings.remove(guest);
    }

    private JsonObject course(int id) {
        JsonObject c = courseById.get(id);
        if (c == null) throw new ApiError("not_found", "课程不存在");
        return c;
    }

    private JsonObject auth(String who, JsonObject c) {
        boolean authed = owns(who, i(c, "id"));
        return obj("status", authed ? 1 : 0, "edition_title", s(c, "edition_title"), "launch_type", s(c, "operate_type"),
                "course_id", i(c, "id"), "package_id", i(c, "package_id"), "launch_id", i(c, "launch_id"),
                "authed", authed, "has_access", authed, "is_overdue", false, "overdue_text", "", "auth_scope", authed ? "all" : "");
    }

    /** A unit is open when it is a trial unit, or the course is owned (share-to-unlock courses: one unit per share more). */
    private synchronized boolean unlocked(String who, JsonObject unit) {
        if (i(unit, "is_listen") == 1) return true;
        JsonObject c = courseById.get(courseOfTopic.get(topicOfUnit.get(i(unit, "id"))));
        if (!owns(who, i(c, "id"))) return false;
        if (i(c, "course_type") != 3) return true;
        int index = 0;
        for (JsonElement t : c.getAsJsonArray("topics")) {
            for (JsonElement u : t.getAsJsonObject().getAsJsonArray("units")) {
                if (i(u.getAsJsonObject(), "id") == i(unit, "id")) {
                    return index <= shares.getOrDefault(who, new HashMap<>()).getOrDefault(i(c, "id"), 0);
                }
                index++;
            }
        }
        return false;
    }

    // ---- trees ----

    private synchronized int state(String who, int lessonId) {
        return progress.getOrDefault(who, new HashMap<>()).getOrDefault(lessonId, -1);
    }

    private synchronized JsonObject lesson(String who, JsonObject l, JsonObject unit) {
        JsonObject o = l.deepCopy();
        int st = state(who, i(l, "id"));
        o.addProperty("node_id", i(l, "id"));
        o.addProperty("parent_id", i(unit, "id"));
        o.addProperty("node_level", 3);
        o.addProperty("is_listen", i(unit, "is_listen"));
        o.addProperty("state", 1);
        o.addProperty("audit_state", "pass");
        if (st >= 0) o.addProperty("is_finished", st);
        return o;
    }

    private boolean lessonsDone(String who, JsonObject unit) {
        for (JsonElement l : unit.getAsJsonArray("lessons")) {
            if (!"report".equals(s(l.getAsJsonObject(), "content_type")) && state(who, i(l.getAsJsonObject(), "id")) != 1) return false;
        }
        return true;
    }

    private synchronized JsonObject userWork(String who, int unitId, int homeworkId) {
        JsonObject last = null;
        for (JsonObject w : homeworks.values()) {
            if (who.equals(s(w, "who")) && i(w, "unit_id") == unitId && (homeworkId == 0 || i(w, "homework_id") == homeworkId)) last = w;
        }
        return last;
    }

    private boolean homeworkDone(String who, JsonObject unit) {
        for (JsonElement h : unit.getAsJsonArray("homework")) {
            if (userWork(who, i(unit, "id"), i(h.getAsJsonObject(), "id")) == null) return false;
        }
        return true;
    }

    private JsonObject unit(String who, JsonObject u, boolean withLessons) {
        JsonObject o = without(u, "lessons");
        o.remove("homework");
        boolean open = unlocked(who, u);
        boolean done = lessonsDone(who, u);
        o.addProperty("parent_id", topicOfUnit.get(i(u, "id")));
        o.addProperty("node_level", 2);
        o.addProperty("state", 1);
        o.addProperty("child_num", u.getAsJsonArray("lessons").size());
        o.addProperty("is_authed", open);
        o.addProperty("is_unlocked", open);
        o.addProperty("unlock_time", "");
        o.addProperty("lesson_finished", done);
        o.addProperty("homework_finished", homeworkDone(who, u));
        o.addProperty("is_finished", done ? 1 : 0);
        o.addProperty("report_name", done ? s(u, "title") + "学习报告" : "");
        JsonArray lessons = new JsonArray();
        if (withLessons) for (JsonElement l : u.getAsJsonArray("lessons")) lessons.add(lesson(who, l.getAsJsonObject(), u));
        o.add("lessons", lessons);
        return o;
    }

    private JsonObject topic(String who, JsonObject t, boolean withLessons) {
        JsonObject o = without(t, "units");
        JsonArray units = new JsonArray();
        boolean any = false;
        for (JsonElement u : t.getAsJsonArray("units")) {
            JsonObject uo = unit(who, u.getAsJsonObject(), withLessons);
            any |= uo.get("is_authed").getAsBoolean();
            units.add(uo);
        }
        o.addProperty("parent_id", courseOfTopic.get(i(t, "id")));
        o.addProperty("node_level", 1);
        o.addProperty("state", 1);
        o.addProperty("child_num", units.size());
        o.addProperty("is_authed", any);
        o.add("children", units);
        return o;
    }

    /** The course tree (SysContentBean) as the learner sees it: access, progress and the newest lesson. */
    private JsonObject tree(Req req, JsonObject c) {
        String who = server.accounts.who(req);
        JsonObject o = without(c, "topics");
        JsonArray topics = new JsonArray();
        int units = 0;
        for (JsonElement t : c.getAsJsonArray("topics")) {
            JsonObject to = topic(who, t.getAsJsonObject(), true);
            units += to.get("child_num").getAsInt();
            topics.add(to);
        }
        o.addProperty("course_id", i(c, "id"));
        o.addProperty("packageId", i(c, "package_id"));
        o.addProperty("launchId", i(c, "launch_id"));
        o.add("topic", topics);
        o.addProperty("topics_num", topics.size());
        o.addProperty("unit_num", units);
        o.add("courseAuth", auth(who, c));
        o.addProperty("titleInPackage", s(c, "title"));
        o.add("goodsInfo", obj("spu_id", server.shop.spuOf(i(c, "id")), "goods_type", "course", "type", s(c, "type")));
        List<Integer> levels = new ArrayList<>();
        JsonObject p = packages.get(i(c, "package_id"));
        if (p != null) for (JsonElement e : p.getAsJsonArray("courses")) levels.add(e.getAsInt());
        int at = levels.indexOf(i(c, "id"));
        o.addProperty("pre_level_id", at > 0 ? levels.get(at - 1) : -1);
        o.addProperty("pre_level_title", at > 0 ? s(courseById.get(levels.get(at - 1)), "title") : "");
        o.addProperty("next_level_id", at >= 0 && at + 1 < levels.size() ? levels.get(at + 1) : -1);
        o.addProperty("next_level_title", at >= 0 && at + 1 < levels.size() ? s(courseById.get(levels.get(at + 1)), "title") : "");
        JsonObject last;
        synchronized (this) {
            last = lastLesson.get(who + "/" + i(c, "id"));
        }
        if (req.num("newest_lesson", 1) != 0 && last != null) o.add("studyInfo", last);
        return o;
    }

    private Object getCoursePackage(Req req) {
        JsonObject p = packages.get(req.num("id", 0));
        if (p == null) throw new ApiError("not_found", "课程包不存在");
        String who = server.accounts.who(req);
        JsonObject o = without(p, "courses");
        JsonArray levels = new JsonArray();
        boolean authed = false;
        int order = 0;
        for (JsonElement e : p.getAsJsonArray("courses")) {
            JsonObject c = courseById.get(e.getAsInt());
            authed |= owns(who, i(c, "id"));
            levels.add(obj("id", i(c, "id"), "course_id", i(c, "id"), "course_title", s(c, "title"), "package_id", i(p, "id"),
                    "order_value", ++order, "title", s(c, "title"), "sub_title", s(c, "sub_title"), "introduction", s(c, "sub_title"),
                    "cover", s(c, "cover"), "cover_vertical", s(c, "cover"), "relationId", i(c, "id"), "content_type", s(c, "content_type")));
        }
        o.add("course", levels);
        o.addProperty("authed", authed);
        return o;
    }

    /** The home page (HomeBean): every course as a card, opened when the caller owns it, with its goods; the icons and floating window. */
    private Object home(Req req) {
        String who = server.accounts.who(req);
        JsonArray cards = new JsonArray();
        for (JsonObject p : packages.values()) {
            for (JsonElement e : p.getAsJsonArray("courses")) {
                JsonObject c = courseById.get(e.getAsInt());
                int spu = server.shop.spuOf(i(c, "id"));
                cards.add(obj("id", i(c, "id"), "opened", owns(who, i(c, "id")), "show_detail", spu != 0, "spu_id", spu,
                        "title", s(c, "sub_title"), "new_title", s(c, "title"), "new_cover_url", s(c, "cover"), "level", s(c, "title")));
            }
        }
        JsonObject o = home.deepCopy();
        o.add("courses", cards);
        return o;
    }

    private Object enterUnit(Req req) {
        JsonObject u = unitById.get(req.num("unitId", 0));
        if (u == null) throw new ApiError("not_found", "单元不存在");
        String who = server.accounts.who(req);
        if (!unlocked(who, u)) throw new ApiError("no_access", "还没有购买该课程");
        JsonObject uo = unit(who, u, true);
        boolean done = uo.get("lesson_finished").getAsBoolean();
        JsonObject kinds = new JsonObject();
        for (String kind : new String[]{"speak_work", "pic_work"}) {
            JsonObject h = null;
            for (JsonElement e : u.getAsJsonArray("homework")) if (kind.equals(s(e.getAsJsonObject(), "type"))) h = e.getAsJsonObject();
            JsonObject w = h == null ? null : userWork(who, i(u, "id"), i(h, "id"));
            kinds.add(kind, obj("has_homework", h == null ? 0 : 1, "is_finished", w == null ? 0 : 1, "is_unlocked", done ? 1 : 0,
                    "user_homework_id", w == null ? 0 : i(w, "id")));
        }
        return obj("is_finished", done ? 1 : 0, "unit_finished", done, "homework_finished", uo.get("homework_finished"),
                "lessonList", uo.get("lessons"), "report_enabled", done, "report_msg", done ? "" : "学完本单元所有课程后可查看报告",
                "unitReport", obj("is_report_done", done ? 1 : 0, "report_name", uo.get("report_name")),
                "homeworkInfo", obj("is_unlocked", done ? 1 : 0, "message", done ? "" : "学完本单元课程后解锁作业",
                        "required_for_report", 0, "tips", "学完本单元课程后才能做作业哦", "children", kinds));
    }

    private Object lessonUnitTopic(Req req) {
        JsonObject c = course(req.num("courseId", 0));
        JsonObject u = unitById.get(req.num("unitId", 0));
        JsonObject t = topicById.get(req.num("topicId", 0));
        if (u == null) throw new ApiError("not_found", "单元不存在");
        if (t == null) t = topicById.get(topicOfUnit.get(i(u, "id")));
        String who = server.accounts.who(req);
        return obj("topicObject", topic(who, t, false), "unitObj", unit(who, u, true), "courseDetail", tree(req, c));
    }

    private Object courseInfo(Req req, JsonObject c) {
        String who = server.accounts.who(req);
        boolean bought = owns(who, i(c, "id"));
        int lessons = 0;
        int units = 0;
        for (JsonElement t : c.getAsJsonArray("topics"))
            for (JsonElement u : t.getAsJsonObject().getAsJsonArray("units")) {
                lessons += u.getAsJsonObject().getAsJsonArray("lessons").size();
                units++;
            }
        JsonObject o = without(c, "topics");
        o.addProperty("courseId", i(c, "id"));
        o.addProperty("courseTitle", s(c, "title"));
        o.addProperty("launchId", i(c, "launch_id"));
        o.addProperty("hasBought", bought);
        o.addProperty("authed", bought);
        o.addProperty("saleState", "available");
        o.addProperty("topics_num", c.getAsJsonArray("topics").size());
        o.addProperty("lesson_num", lessons);
        o.addProperty("unit_num", units);
        o.addProperty("userCount", learners(i(c, "id")));
        o.add("shareData", obj("title", s(c, "title"), "content", s(c, "sub_title"), "pic_url", s(c, "share_cover"),
                "url", server.fileUrl("share/index.html?course=" + i(c, "id"))));
        o.add("saleInfo", obj("origin_price", s(c, "original_price"), "sale_price", s(c, "sale_price"), "activity_tag", ""));
        o.add("launch", obj("id", i(c, "launch_id"), "course_id", i(c, "id"), "title", s(c, "title"),
                "edition_title", s(c, "edition_title"), "launch_type", s(c, "operate_type"), "has_started", 1));
        return o;
    }

    private void checkOpen(String who, Integer unitId) {
        if (unitId == null) throw new ApiError("not_found", "课程不存在");
        if (!unlocked(who, unitById.get(unitId))) throw new ApiError("no_access", "还没有购买该课程");
    }

    // ---- lesson content ----

    /** The content of a lesson the learner may open. */
    private JsonObject content(Req req, String type) {
        String id = req.str("contentId", "");
        JsonObject ct = contents.getAsJsonObject("contents").getAsJsonObject(id);
        if (ct == null || !type.equals(s(ct, "type"))) throw new ApiError("not_found", "内容不存在");
        Integer lesson = lessonOfContent.get(Integer.parseInt(id));
        if (lesson != null && !unlocked(server.accounts.who(req), unitById.get(unitOfLesson.get(lesson)))) {
            throw new ApiError("no_access", "还没有购买该课程");
        }
        return ct;
    }

    private Object dubbing(Req req) {
        JsonObject d = without(content(req, "dubbing"), "type");
        Integer lesson = lessonOfContent.get(req.num("contentId", 0));
        return obj("dubbing", d, "isFinished", lesson != null && state(server.accounts.who(req), lesson) == 1);
    }

    private synchronized Object saveDubbing(Req req) {
        String who = server.accounts.who(req);
        if (who.isEmpty()) throw new ApiError(AccountApi.NEED_LOGIN, "请先登录");
        checkOpen(who, unitOfLesson.get(lessonOfContent.getOrDefault(req.num("resourceId", 0), -1)));
        int id = nextWork++;
        String time = now();
        // The merge, without video: the lines' recordings fetched from their addresses, one after another.
        java.io.ByteArrayOutputStream merged = new java.io.ByteArrayOutputStream();
        try {
            for (JsonElement l : req.tree("lycs").getAsJsonArray()) {
                try (java.io.InputStream in = new java.net.URL(s(l.getAsJsonObject(), "audioUrl")).openStream()) {
                    in.transferTo(merged);
                }
            }
        } catch (java.io.IOException | RuntimeException e) {
            throw new ApiError("merge_failed", "配音合成失败");
        }
        server.served.put("dubbings/" + id + ".mp3", merged.toByteArray());
        String merge = server.fileUrl("dubbings/" + id + ".mp3");
        dubbings.put(id, obj("id", id, "who", who, "resource_id", req.num("resourceId", 0), "lycs", req.tree("lycs"),
                "video_url", req.str("video_url", ""), "audio_url", req.str("audio_url", ""), "needBgm", req.str("needBgm", "false"),
                "final_video_url", merge, "is_publish", 0, "create_time", time));
        return obj("id", id, "final_video_url", merge, "create_time", time);
    }

    private synchronized Object publishDubbing(Req req) {
        JsonObject d = dubbings.get(req.num("dubbingId", 0));
        if (d == null || !s(d, "who").equals(server.accounts.who(req))) throw new ApiError("not_found", "配音作品不存在");
        d.addProperty("is_publish", 1);
        Integer lesson = lessonOfContent.get(i(d, "resource_id"));
        if (lesson != null) progress.computeIfAbsent(s(d, "who"), k -> new HashMap<>()).put(lesson, 1);
        return obj("id", i(d, "id"), "is_publish", 1, "share_url", server.fileUrl("share/index.html?dubbing=" + i(d, "id")));
    }

    /** The learner's latest published dubbing of a dubbing content (EngDubbingWorkBean); none as null. */
    private synchronized Object myDubbing(Req req) {
        String who = server.accounts.who(req);
        int resource = req.num("contentId", 0);
        JsonObject mine = null;
        for (JsonObject d : dubbings.values()) {
            if (who.equals(s(d, "who")) && i(d, "resource_id") == resource && i(d, "is_publish") == 1
                    && (mine == null || i(d, "id") > i(mine, "id"))) mine = d;
        }
        JsonObject ct = contents.getAsJsonObject("contents").getAsJsonObject(String.valueOf(resource));
        if (mine == null || ct == null) return obj("myDubbing", null, "likeMyself", false);
        return obj("myDubbing", obj("id", i(mine, "id"), "resource_id", resource, "video_url", s(mine, "final_video_url"),
                "is_publish", 1, "is_finish", 1, "title", s(ct, "title"), "cover", s(ct, "cover"), "bg_img_url", s(ct, "bg_img_url"),
                "description", s(ct, "description"), "share_cover_url", s(ct, "share_cover_url"), "update_time", s(mine, "create_time")),
                "likeMyself", false);
    }

    private synchronized Object recordAudio(Req req) {
        String who = server.accounts.who(req);
        if (who.isEmpty()) throw new ApiError(AccountApi.NEED_LOGIN, "请先登录");
        JsonElement result = req.tree("result");
        int score = 0;
        if (result.isJsonObject()) {
            for (String k : new String[]{"score", "total_score", "overall"}) {
                JsonElement v = result.getAsJsonObject().get(k);
                if (v != null && v.isJsonPrimitive()) {
                    score = (int) v.getAsDouble();
                    break;
                }
            }
        }
        int node = req.num("nodeId", 0);
        checkOpen(who, unitOfLesson.get(node));
        recordings.computeIfAbsent(who, k -> new HashMap<>()).computeIfAbsent(node, k -> new LinkedHashMap<>())
                .put(req.num("cardExtendId", 0), obj("card_id", req.num("cardId", 0), "id", req.num("cardExtendId", 0),
                        "userAudio", req.str("audioUrl", ""), "userScore", score, "stars", score >= 80 ? 3 : score >= 60 ? 2 : 1,
                        "time", now()));
        progress.computeIfAbsent(who, k -> new HashMap<>()).putIfAbsent(node, 0);
        return obj("score", score);
    }

    /** The learner's recordings of a speaking lesson (BookMySpeakingBean), with the cards they read. */
    private synchronized Object mySpeaking(Req req) {
        String who = server.accounts.who(req);
        int node = req.num("nodeId", 0);
        JsonObject l = lessonById.get(node);
        JsonObject u = unitById.get(req.num("unitId", l == null ? 0 : unitOfLesson.get(node)));
        JsonObject topic = u == null ? new JsonObject() : topicById.get(topicOfUnit.get(i(u, "id")));
        Map<Integer, JsonObject> mine = recordings.getOrDefault(who, new HashMap<>()).getOrDefault(node, new HashMap<>());
        JsonArray audios = new JsonArray();
        String updated = "";
        JsonObject speak = l == null ? null : contents.getAsJsonObject("contents").getAsJsonObject(s(l, "content_id"));
        if (speak != null) {
            for (JsonElement ce : speak.getAsJsonArray("cards")) {
                for (JsonElement de : ce.getAsJsonObject().getAsJsonArray("newContent")) {
                    JsonObject d = de.getAsJsonObject();
                    JsonObject rec = mine.get(i(d, "id"));
                    if (rec == null) continue;
                    updated = s(rec, "time");
                    audios.add(obj("id", i(d, "id"), "userAudio", rec.get("userAudio"), "userScore", rec.get("userScore"),
                            "stars", rec.get("stars"), "content", s(d, "content"), "translation", s(d, "translation"),
                            "cover", s(ce.getAsJsonObject(), "cover"), "audio_url", s(d, "audio_url")));
                }
            }
        }
        JsonObject t = topic == null ? new JsonObject() : without(topic, "units");
        return obj("topic", t, "updateTime", updated, "userAudios", audios);
    }

    /** Progress of a lesson: 0 opened, 1 finished; what the unit then is. */
    private synchronized Object learned(Req req, int lessonId, int finished) {
        String who = server.accounts.who(req);
        Integer unitId = unitOfLesson.get(lessonId);
        checkOpen(who, unitId);
        JsonObject u = unitById.get(unitId);
        if (!who.isEmpty()) {
            Map<Integer, Integer> mine = progress.computeIfAbsent(who, k -> new HashMap<>());
            mine.put(lessonId, Math.max(finished, mine.getOrDefault(lessonId, 0)));
            int topic = topicOfUnit.get(unitId);
            int course = courseOfTopic.get(topic);
            lastLesson.put(who + "/" + course, obj("course_id", course, "topic_id", topic, "unit_id", unitId, "lesson_id", lessonId));
        }
        boolean done = lessonsDone(who, u);
        return obj("lesson_finished", state(who, lessonId) == 1, "unit_finished", done,
                "homework_finished", homeworkDone(who, u), "is_report_done", done, "report_name", done ? s(u, "title") + "学习报告" : "");
    }

    private synchronized Object enterLesson(Req req) {
        String who = server.accounts.who(req);
        if (who.isEmpty()) throw new ApiError(AccountApi.NEED_LOGIN, "请先登录");
        reports.computeIfAbsent(who, k -> new ArrayList<>()).add(obj("course_type", req.str("course_type", ""),
                "course_id", req.num("course_id", 0), "lesson_id", req.num("lesson_id", 0), "learn_data", req.tree("learn_data"), "time", now()));
        return new JsonObject();
    }

    /** The cocos game's package: a hot update is needed when the app holds another version. */
    private Object manifest(Req req) {
        String game = req.str("game", "");
        JsonObject g = contents.getAsJsonObject("cocos_games").getAsJsonObject(game);
        if (g == null) throw new ApiError("not_found", "游戏不存在");
        String version = s(g, "version");
        return obj("gameVersion", version, "version", version, "needHotUpdate", !version.equals(req.str("game_version", "")),
                "packageUrl", server.fileUrl("games/" + game + "-" + version + ".zip"),
                "remoteManifestUrl", server.fileUrl("games/" + game + "/project.manifest"),
                "remoteVersionUrl", server.fileUrl("games/" + game + "/version.manifest"));
    }

    // ---- homework ----

    private Object getHomework(Req req) {
        JsonObject u = unitById.get(req.num("unitId", 0));
        if (u == null) throw new ApiError("not_found", "单元不存在");
        JsonObject c = courseById.get(courseOfTopic.get(topicOfUnit.get(i(u, "id"))));
        String type = req.str("type", "");
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("homework")) {
            JsonObject h = e.getAsJsonObject();
            if (!type.isEmpty() && !type.equals(s(h, "type"))) continue;
            JsonObject o = h.deepCopy();
            o.addProperty("is_publish", 1);
            o.add("course", obj("id", i(c, "id"), "title", s(c, "title"), "cover", s(c, "cover")));
            out.add(o);
        }
        return arr(out);
    }

    private synchronized JsonObject userHomework(JsonObject w, String viewer) {
        JsonObject u = unitById.get(i(w, "unit_id"));
        JsonObject h = null;
        for (JsonElement e : u.getAsJsonArray("homework")) if (i(e.getAsJsonObject(), "id") == i(w, "homework_id")) h = e.getAsJsonObject();
        AccountApi.Member m = s(w, "who").startsWith("m") ? server.accounts.byId(Integer.parseInt(s(w, "who").substring(1))) : null;
        JsonObject user = m == null ? new JsonObject() : server.accounts.user(m);
        Set<Integer> liked = praises.getOrDefault(i(w, "id"), new HashSet<>());
        int viewerId = viewer.startsWith("m") ? Integer.parseInt(viewer.substring(1)) : -1;
        return obj("id", i(w, "id"), "type", s(w, "type"), "title", h == null ? "" : s(h, "title"),
                "level", h == null ? 1 : i(h, "level"), "level_title", h == null ? "" : s(h, "level_title"), "show_level", 1,
                "content", w.get("content"), "evaluation", w.get("evaluation"), "create_time", s(w, "create_time"), "update_time", s(w, "create_time"),
                "end_time", "", "user_nick", s(user, "baby_nick").isEmpty() ? s(user, "member_nick") : s(user, "baby_nick"),
                "user_avatar_url", s(user, "avatar_url"), "praise_num", String.valueOf(liked.size()),
                "comment_num", String.valueOf(comments.getOrDefault(i(w, "id"), new ArrayList<>()).size()),
                "has_praise", liked.contains(viewerId) ? 1 : 0, "is_star", 0,
                "shareInfo", obj("title", h == null ? "" : s(h, "title"), "url", server.fileUrl("share/index.html?homework=" + i(w, "id"))));
    }

    /** A submitted homework by id (the unit's homework kinds give each one's); id 0 when none. */
    private synchronized Object getUserHomework(Req req) {
        String who = server.accounts.who(req);
        JsonObject w = homeworks.get(req.num("userHomeworkId", 0));
        return w == null ? obj("id", 0, "level", 1) : userHomework(w, who);
    }

    private synchronized Object setUserHomework(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        String who = "m" + m.id;
        JsonObject u = unitById.get(req.num("unit_id", 0));
        if (u == null) throw new ApiError("not_found", "单元不存在");
        if (!unlocked(who, u) || !lessonsDone(who, u)) throw new ApiError("homework_locked", "学完本单元课程后才能提交作业");
        int hid = req.num("homework_id", 0);
        boolean known = false;
        for (JsonElement e : u.getAsJsonArray("homework")) known |= i(e.getAsJsonObject(), "id") == hid;
        if (!known) throw new ApiError("not_found", "作业不存在");
        JsonElement content = req.tree("content");
        JsonArray list = new JsonArray();
        if (content.isJsonArray()) list = content.getAsJsonArray();
        else if (content.isJsonObject()) list = typedItems(content.getAsJsonObject());
        else throw new ApiError("param_error", "作业内容不能为空");
        int id = nextWork++;
        homeworks.put(id, obj("id", id, "who", who, "unit_id", i(u, "id"), "homework_id", hid,
                "type", req.str("homework_type", ""), "is_publish", req.num("is_publish", 0), "content", list, "create_time", now(),
                "evaluation", content.isJsonObject() ? evaluation(content.getAsJsonObject()) : null));
        return obj("user_homework_id", id);
    }

    /**
     * A submission as the app sends it ({text, audio_url, duration, oral_evaluation} for speaking,
     * {text, audio_list, sudoku} for pictures) kept as the typed items it reads back: "text" (with
     * its evaluation), "audio" (audio_url, duration in seconds) and one "sudoku" of its pictures and
     * videos.
     */
    private static JsonArray typedItems(JsonObject c) {
        JsonArray items = new JsonArray();
        if (!s(c, "text").isEmpty() || c.has("oral_evaluation")) {
            JsonObject text = obj("type", "text", "text", s(c, "text"));
            if (c.has("oral_evaluation")) text.add("oral_evaluation", c.get("oral_evaluation"));
            items.add(text);
        }
        if (!s(c, "audio_url").isEmpty()) items.add(obj("type", "audio", "audio_url", s(c, "audio_url"), "duration", seconds(c)));
        if (c.has("audio_list")) for (JsonElement e : c.getAsJsonArray("audio_list")) {
            JsonObject a = e.getAsJsonObject();
            items.add(obj("type", "audio", "audio_url", s(a, "url"), "duration", seconds(a)));
        }
        JsonArray media = new JsonArray();
        if (c.has("sudoku")) for (JsonElement e : c.getAsJsonArray("sudoku")) {
            JsonObject m = e.getAsJsonObject();
            media.add("video".equals(s(m, "type"))
                    ? obj("type", "video", "video_url", s(m, "url"), "pic_url", "", "duration", seconds(m))
                    : obj("type", "image", "pic_url", s(m, "url")));
        }
        if (media.size() > 0) items.add(obj("type", "sudoku", "list", media));
        return items;
    }

    /**
     * The analysis of a spoken answer from the rating the app sends with it (oral_evaluation): its score, and the
     * lines' pronunciation, fluency and integrity averaged, each worded by the bands the app rates with.
     */
    private static JsonElement evaluation(JsonObject c) {
        if (s(c, "oral_evaluation").isEmpty()) return null;
        JsonObject raw = JsonParser.parseString(s(c, "oral_evaluation")).getAsJsonObject();
        JsonArray lines = raw.getAsJsonArray("lines");
        JsonObject e = obj("score", raw.get("score").getAsDouble());
        for (String k : new String[]{"pronunciation", "fluency", "integrity"}) {
            double sum = 0;
            for (JsonElement l : lines) sum += l.getAsJsonObject().get(k).getAsDouble();
            double v = lines.size() == 0 ? 0 : sum / lines.size();
            e.addProperty(k + "_score", v);
            e.addProperty(k + "_level", v < 60 ? "一般" : v < 90 ? "良好" : "优秀");
        }
        return e;
    }

    private static int seconds(JsonObject o) {
        try {
            return i(o, "duration");
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private synchronized Object praise(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        int id = req.num("userHomeworkId", 0);
        if (!homeworks.containsKey(id)) throw new ApiError("not_found", "作业不存在");
        Set<Integer> liked = praises.computeIfAbsent(id, k -> new HashSet<>());
        boolean now = liked.add(m.id) || !liked.remove(m.id);
        return obj("has_praise", now, "praise_num", String.valueOf(liked.size()));
    }

    private synchronized Object share(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        int courseId = course(req.num("courseId", 0)).get("id").getAsInt();
        int n = shares.computeIfAbsent("m" + m.id, k -> new HashMap<>()).merge(courseId, 1, Integer::sum);
        return obj("share_count", n);
    }

    /** Courses marked free_unlock in the data are given to a member who asks. */
    private Object unlockFree(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        JsonObject c = course(req.num("courseId", 0));
        if (!c.has("free_unlock") || !c.get("free_unlock").getAsBoolean()) throw new ApiError("not_free", "该课程不能免费领取");
        grant("m" + m.id, i(c, "id"));
        return auth("m" + m.id, c);
    }

    // ---- course rewards ----

    private JsonObject rewardActivity(int activityId, int courseId) {
        for (JsonElement e : rewards) {
            JsonObject a = e.getAsJsonObject();
            if ((activityId == 0 || i(a, "id") == activityId) && i(a, "course_id") == courseId) return a;
        }
        return null;
    }

    /** A reward (RewardsDetailBean) as the learner sees it: received or not. */
    private synchronized JsonObject reward(String who, JsonObject a, JsonObject item) {
        String time = received.getOrDefault(who, new HashMap<>()).get(i(item, "id"));
        JsonObject o = item.deepCopy();
        o.addProperty("activity_id", i(a, "id"));
        o.addProperty("course_id", i(a, "course_id"));
        o.addProperty("course_title", s(courseById.get(i(a, "course_id")), "title"));
        o.addProperty("is_received", time == null ? 0 : 1);
        o.addProperty("is_delete", 0);
        o.addProperty("receive_time", time == null ? "" : time);
        return o;
    }

    /** The course's reward activity (RewardsActivityBean) with its first reward the learner has not received (else its last); {} when none. */
    private Object getCourseReward(Req req) {
        String who = server.accounts.who(req);
        JsonObject a = rewardActivity(0, req.num("course_id", 0));
        if (a == null) return new JsonObject();
        JsonObject pick = null;
        for (JsonElement e : a.getAsJsonArray("rewards")) {
            pick = reward(who, a, e.getAsJsonObject());
            if (i(pick, "is_received") == 0) break;
        }
        JsonObject o = without(a, "rewards");
        o.add("reward", pick);
        return o;
    }

    /** Gives a reward once per member (coins and coupons to its account): is_received false when it was given before. */
    private synchronized Object receiveReward(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        String who = "m" + m.id;
        JsonObject a = rewardActivity(req.num("activity_id", 0), req.num("course_id", 0));
        JsonObject item = null;
        if (a != null) for (JsonElement e : a.getAsJsonArray("rewards")) if (i(e.getAsJsonObject(), "id") == req.num("id", 0)) item = e.getAsJsonObject();
        if (item == null) throw new ApiError("not_found", "奖励不存在");
        Map<Integer, String> mine = received.computeIfAbsent(who, k -> new HashMap<>());
        if (mine.containsKey(i(item, "id"))) return obj("is_received", false, "reward", reward(who, a, item));
        mine.put(i(item, "id"), now());
        if ("coin".equals(s(item, "type"))) m.coins += Double.parseDouble(s(item, "balance"));
        if ("coupon".equals(s(item, "type"))) server.shop.giveCoupon(who, i(item, "coupon_id"));
        return obj("is_received", true, "reward", reward(who, a, item));
    }

    static JsonObject without(JsonObject o, String key) {
        JsonObject c = o.deepCopy();
        c.remove(key);
        return c;
    }

    private static String now() {
        return now(0);
    }

    /** The stand-in's clock [days] days on, as the data gives times. */
    static String now(int days) {
        return LocalDateTime.now().plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
