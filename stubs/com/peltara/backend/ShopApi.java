package com.peltara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.peltara.backend.BackendServer.Api;
import com.peltara.backend.BackendServer.ApiError;
import com.peltara.backend.BackendServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.peltara.backend.BackendServer.arr;
import static com.peltara.backend.BackendServer.i;
import static com.peltara.backend.BackendServer.obj;
import static com.peltara.backend.BackendServer.s;

/**
 * Stand-in of the app's backend server, shop part: goods (SPUs and SKUs), rich-text pages, coupon
 * activities, group-buy activities and rewards from data/shop.json; coupons members take; orders.
 * An order is created unpaid: payment is the billing service's (WeChat Pay) part, which says paid
 * only through BackendServer.markPaid, a test's own call. Coin orders are paid from the member's
 * coin balance here, zero-fee orders at once. A paid order gives its courses (or coins) to the member.
 */
final class ShopApi {

    private final BackendServer server;
    private final JsonObject data;
    private final Map<Integer, JsonObject> skus = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Coupons members took: id to {id, activity_id, who, used}. */
    private final Map<Integer, JsonObject> coupons = new LinkedHashMap<>();
    private int nextOrder = 1;
    private int nextCoupon = 1;

    ShopApi(BackendServer server) {
        this.server = server;
        this.data = server.data("shop.json");
        for (JsonElement spu : data.getAsJsonArray("spus")) {
            for (JsonElement sku : spu.getAsJsonObject().getAsJsonArray("skus")) {
                JsonObject o = sku.getAsJsonObject();
                o.addProperty("spu_id", i(spu.getAsJsonObject(), "id"));
                skus.put(i(o, "id"), o);
            }
        }
    }

    void register(Map<String, Api> r) {
        r.put("api/goods/shop/common/getRichText", req -> obj("text", text(req.str("table_name", "") + "." + req.str("field", "")
                + "." + req.str("table_row_id", ""))));
        r.put("api/goods/shop/search/goods/getSpu", this::spu);
        r.put("api/goods/order/old/market/marketActivity", req -> obj("activity", group(req.str("product_type", ""), req.num("product_id", 0)),
                "coupons", couponList(req, req.str("product_type", ""), req.num("product_id", 0))));
        r.put("api/mobile/coupon/coupon/processingCouponActivity", req -> BackendServer.page(req,
                toList(couponList(req, req.str("product_type", ""), req.num("product_id", 0)))));
        r.put("api/mobile/coupon/coupon/acquireCoupon", this::acquire);
        r.put("api/goods/order/order/submit", req -> order(req, skuItems(req), false));
        r.put("api/goods/order/order/submitCoinOrder", req -> order(req, skuItems(req), true));
        r.put("api/goods/order/order/payFinalPresellOrder", this::payFinal);
        r.put("api/goods/order/old/general/create", req -> order(req, productItems(req, false), false));
        r.put("api/goods/order/old/general/createOrderWechat", req -> order(req, productItems(req, false), false));
        r.put("api/goods/order/old/general/createGroupOrder", req -> order(req, productItems(req, true), false));
        r.put("api/goods/order/old/coin/payOrder", req -> order(req, productItems(req, req.param("group_order_id") != null), true));
        r.put("api/goods/order/old/coin/recharge", this::recharge);
    }

    private String text(String key) {
        JsonObject t = data.getAsJsonObject("rich_texts");
        return t.has(key) ? t.get(key).getAsString() : "";
    }

    private Object spu(Req req) {
        JsonObject spu = null;
        for (JsonElement e : data.getAsJsonArray("spus")) if (i(e.getAsJsonObject(), "id") == req.num("spuId", 0)) spu = e.getAsJsonObject();
        if (spu == null) throw new ApiError("not_found", "商品不存在");
        String who = server.accounts.who(req);
        List<JsonElement> list = new ArrayList<>();
        List<JsonElement> levels = new ArrayList<>();
        for (JsonElement e : spu.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            list.add(obj("id", i(k, "id"), "sale_price", s(k, "sale_price"), "type", s(k, "type"), "title", s(k, "title"),
                    "already_purchase", server.courses.owns(who, i(k, "course_id"))));
            // The level attribute names the SKU: its title and its course's subtitle, two spaces apart.
            JsonObject c = server.courses.courseData(i(k, "course_id"));
            levels.add(obj("sku_id", i(k, "id"), "attr_value_name", s(k, "title") + "  " + (c == null ? "" : s(c, "sub_title"))));
        }
        return obj("spu", obj("id", i(spu, "id"), "scope", s(spu, "scope"), "title", s(spu, "title")), "skus", arr(list),
                "attrs", obj("级别", arr(levels)));
    }

    // ---- activities and coupons ----

    private static boolean running(JsonObject a) {
        String today = java.time.LocalDate.now().toString();
        return s(a, "begin_time").compareTo(today) <= 0 && s(a, "end_time").compareTo(today) >= 0;
    }

    private JsonElement group(String type, int id) {
        for (JsonElement e : data.getAsJsonArray("group_activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!running(a) || !s(a, "product_type").equals(type) || i(a, "product_id") != id) continue;
            // The discount is what the group price takes off the course's own price.
            JsonObject o = a.deepCopy();
            JsonObject c = server.courses.courseData(id);
            if (c != null) o.addProperty("discount", new BigDecimal(s(c, "sale_price")).subtract(a.get("sale_price").getAsBigDecimal())
                    .setScale(2, RoundingMode.HALF_UP).toPlainString());
            // The running group buy ends three days from now, so its countdown reads days, not decades.
            o.addProperty("end_time", CourseApi.now(3));
            return o;
        }
        return null;
    }

    private static boolean covers(JsonObject a, String type, int id) {
        if (type.isEmpty()) return true;
        if (!s(a, "product_type").equals(type)) return false;
        for (JsonElement p : a.getAsJsonArray("product_ids")) if (p.getAsInt() == id || id == 0) return true;
        return false;
    }

    /** The running coupon activities (for a product when one is named), with what the member took. */
    private JsonArray couponList(Req req, String type, int id) {
        String who = server.accounts.who(req);
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("coupon_activities")) {
            JsonObject a = e.getAsJsonObject();
            if (!running(a) || !covers(a, type, id)) continue;
            int mine = 0;
            int used = 0;
            int taken = 0;
            for (JsonObject c : coupons.values()) {
                if (i(c, "activity_id") != i(a, "id")) continue;
                taken++;
                if (who.equals(s(c, "who"))) {
                    mine++;
                    if (c.get("used").getAsBoolean()) used++;
                }
            }
            JsonObject o = a.deepCopy();
            o.addProperty("activity_id", i(a, "id"));
            o.addProperty("collected_num", mine);
            o.addProperty("used_num", used);
            o.addProperty("used_count", used);
            o.addProperty("remain_num", i(a, "total") - taken);
            // The coupon list rows read these names ("yyyy-MM-dd HH:mm:ss" times).
            o.addProperty("activity_name", s(a, "title"));
            o.addProperty("create_time", s(a, "begin_time") + " 00:00:00");
            o.addProperty("used_end_time", s(a, "end_time") + " 23:59:59");
            out.add(o);
        }
        return out;
    }

    private static List<JsonElement> toList(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    private Object acquire(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        JsonObject a = null;
        for (JsonElement e : data.getAsJsonArray("coupon_activities")) if (i(e.getAsJsonObject(), "id") == req.num("activityId", 0)) a = e.getAsJsonObject();
        if (a == null || !running(a)) throw new ApiError("coupon_invalid", "优惠券活动已结束");
        int mine = 0;
        int taken = 0;
        for (JsonObject c : coupons.values()) {
            if (i(c, "activity_id") != i(a, "id")) continue;
            taken++;
            if (("m" + m.id).equals(s(c, "who"))) mine++;
        }
        if (mine >= i(a, "per_count")) throw new ApiError("coupon_limit", "已达到领取上限");
        if (taken >= i(a, "total")) throw new ApiError("coupon_empty", "优惠券已领完");
        int id = nextCoupon++;
        coupons.put(id, obj("id", id, "activity_id", i(a, "id"), "who", "m" + m.id, "used", false));
        return obj("coupon_user_id", id);
    }

    /** A coupon of the activity given to a member (a course reward). */
    synchronized void giveCoupon(String who, int activityId) {
        int id = nextCoupon++;
        coupons.put(id, obj("id", id, "activity_id", activityId, "who", who, "used", false));
    }

    /** The goods (SPU) that sells a course; 0 when none does. */
    int spuOf(int courseId) {
        for (JsonObject k : skus.values()) if ("course".equals(s(k, "type")) && i(k, "course_id") == courseId) return i(k, "spu_id");
        return 0;
    }

    // ---- orders ----

    /** Items of the new-style orders: skus [{id, num}]. */
    private List<JsonObject> skuItems(Req req) {
        List<JsonObject> items = new ArrayList<>();
        JsonElement list = req.tree("skus");
        if (!list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new ApiError("param_error", "请选择商品");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject sel = e.getAsJsonObject();
            JsonObject sku = skus.get(i(sel, "id"));
            if (sku == null) throw new ApiError("not_found", "商品不存在");
            int num = Math.max(1, i(sel, "num"));
            items.add(obj("type", s(sku, "type"), "course_id", i(sku, "course_id"), "sku_id", i(sku, "id"), "num", num,
                    "price", new BigDecimal(s(sku, "sale_price")).multiply(BigDecimal.valueOf(num)).toPlainString()));
        }
        return items;
    }

    /** Items of the old orders: a product (id, type; a course by its launch id, as the sales page hands it), at its group-buy price when joining one. */
    private List<JsonObject> productItems(Req req, boolean group) {
        String type = req.str("type", "course");
        if (!"course".equals(type)) throw new ApiError("not_found", "商品不存在");
        JsonObject c = server.courses.courseOfLaunch(req.num("id", 0));
        if (c == null) throw new ApiError("not_found", "商品不存在");
        int id = i(c, "id");
        String price = s(c, "sale_price");
        if (group) {
            JsonElement g = group(type, id);
            if (g == null) throw new ApiError("group_ended", "拼团活动已结束");
            price = g.getAsJsonObject().get("sale_price").getAsBigDecimal().setScale(2, RoundingMode.HALF_UP).toPlainString();
        }
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("type", "course", "course_id", id, "num", 1, "price", price));
        return items;
    }

    private Object order(Req req, List<JsonObject> items, boolean coin) {
        AccountApi.Member m = server.accounts.member(req);
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject it : items) {
            if ("course".equals(s(it, "type")) && server.courses.owns("m" + m.id, i(it, "course_id"))) {
                throw new ApiError("already_bought", "您已购买过该课程");
            }
            total = total.add(new BigDecimal(s(it, "price")));
        }
        JsonElement ids = req.tree("coupon_user_ids");
        List<JsonObject> used = new ArrayList<>();
        if (ids.isJsonArray()) {
            for (JsonElement e : ids.getAsJsonArray()) {
                JsonObject c = coupons.get(e.getAsInt());
                if (c == null || !("m" + m.id).equals(s(c, "who")) || c.get("used").getAsBoolean()) {
                    throw new ApiError("coupon_invalid", "优惠券不可用");
                }
                JsonObject a = activity(i(c, "activity_id"));
                if (total.compareTo(new BigDecimal(s(a, "threshold_price"))) < 0) throw new ApiError("coupon_invalid", "未达到优惠券使用门槛");
                total = total.subtract(new BigDecimal(s(a, "discount_price"))).max(BigDecimal.ZERO);
                used.add(c);
            }
        }
        coin |= "coin".equals(req.str("pay_type", ""));
        return create(m, items, total, coin ? "coin" : req.str("pay_type", "wechat"), used);
    }

    private JsonObject activity(int id) {
        for (JsonElement e : data.getAsJsonArray("coupon_activities")) if (i(e.getAsJsonObject(), "id") == id) return e.getAsJsonObject();
        throw new ApiError("coupon_invalid", "优惠券不可用");
    }

    private Object recharge(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        double coins = Double.parseDouble(req.str("coins", "0"));
        if (coins <= 0) throw new ApiError("param_error", "请选择充值金额");
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("type", "coins", "coins", coins, "num", 1, "price", "0"));
        BigDecimal fee = BigDecimal.valueOf(coins).multiply(data.get("coin_price").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        return create(m, items, fee, req.str("pay_type", "wechat"), new ArrayList<>());
    }

    /** The final payment of a presale order: a new order for what its deposit did not pay. */
    private Object payFinal(Req req) {
        AccountApi.Member m = server.accounts.member(req);
        JsonObject first = null;
        for (JsonObject o : orders.values()) if (i(o, "order_id") == req.num("orderId", 0)) first = o;
        if (first == null || !("m" + m.id).equals(s(first, "who"))) throw new ApiError("not_found", "订单不存在");
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> items = skuItems(req);
        for (JsonObject it : items) total = total.add(new BigDecimal(s(it, "price")));
        BigDecimal rest = total.subtract(new BigDecimal(s(first, "total_fee"))).max(BigDecimal.ZERO);
        return create(m, items, rest, req.str("pay_type", "wechat"), new ArrayList<>());
    }

    private synchronized JsonObject create(AccountApi.Member m, List<JsonObject> items, BigDecimal total, String payType, List<JsonObject> used) {
        int id = nextOrder++;
        String tid = "T" + System.currentTimeMillis() + id;
        String fee = total.setScale(2, RoundingMode.HALF_UP).toPlainString();
        JsonObject o = obj("tid", tid, "order_id", id, "who", "m" + m.id, "items", arr(items), "total_fee", fee,
                "pay_type", payType, "status", "unpaid");
        if ("coin".equals(payType)) {
            double need = total.divide(data.get("coin_price").getAsBigDecimal(), 2, RoundingMode.HALF_UP).doubleValue();
            if (m.coins < need) throw new ApiError("coin_not_enough", "藤币余额不足，请先充值");
            m.coins -= need;
            pay(o);
        } else if (total.signum() == 0) {
            pay(o);
        }
        for (JsonObject c : used) c.addProperty("used", true);
        orders.put(tid, o);
        JsonObject wx = data.getAsJsonObject("wechat");
        String nonce = Integer.toHexString(tid.hashCode());
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The prepay id, nonce and sign are all made here, so no payment call goes out. The prepay
        // id is just "wx" plus the tid, and the sign is an upper-case MD5 of appid, tid, nonce and
        // timestamp run together. Real WeChat Pay works differently: the prepay id comes from
        // WeChat's own order call, and the app sign is made over all the sorted payment fields
        // together with the merchant key.
        return obj("tid", tid, "order_id", String.valueOf(id), "total_fee", fee, "appid", s(wx, "appid"), "partnerid", s(wx, "partnerid"),
                "prepayid", "wx" + tid, "noncestr", nonce, "timestamp", ts, "notify_url", "",
                "package", "Sign=WXPay", "sign", AccountApi.md5(s(wx, "appid") + tid + nonce + ts).toUpperCase(java.util.Locale.ROOT),
                "status", s(o, "status"));
    }

    /** A paid order gives its courses or coins to the member. */
    private void pay(JsonObject o) {
        o.addProperty("status", "paid");
        AccountApi.Member m = server.accounts.byId(Integer.parseInt(s(o, "who").substring(1)));
        for (JsonElement e : o.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            if ("course".equals(s(it, "type"))) server.courses.grant(s(o, "who"), i(it, "course_id"));
            if ("coins".equals(s(it, "type"))) m.coins += it.get("coins").getAsDouble();
        }
    }

    synchronized boolean markPaid(String tid) {
        JsonObject o = orders.get(tid);
        if (o == null || !"unpaid".equals(s(o, "status"))) return false;
        pay(o);
        return true;
    }
}
