// Stand-in for the app's backend server (not available here): merchant dynamics (Infomation/*),
// easy-money promotion tasks (MakeMoney/*) and the news API host (headLine/*), kept in the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.*;

/** Endpoints of the backend stand-in; see StubServer. */
final class Posts {
    private Posts() {
    }

    static final String[] TASK_STATES = {"", "待支付", "未开始", "进行中", "已结束", "不通过", "已取消"};

    // ---- dynamics ----

    static JsonArray media(JsonObject info) {
        return info.has("image_obj") && info.get("image_obj").isJsonArray() ? info.getAsJsonArray("image_obj") : new JsonArray();
    }

    /** image_obj as the app sends it (type, url, image_url, load_url) → VideoImgInfo entries. */
    static JsonArray parseMedia(String json) {
        JsonArray out = new JsonArray();
        if (json.isEmpty()) return out;
        JsonElement e = new JsonParser().parse(json);
        if (!e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonObject()) continue;
            JsonObject m = x.getAsJsonObject();
            JsonObject v = new JsonObject();
            String type = "video".equals(s(m, "type")) ? "video" : "image";
            v.addProperty("type", type);
            v.addProperty("url", s(m, "url"));
            v.addProperty("image_url", s(m, "image_url"));
            v.addProperty("url_small", "video".equals(type) ? s(m, "image_url") : s(m, "url"));
            out.add(v);
        }
        return out;
    }

    static JsonArray urls(JsonObject info, String type) {
        JsonArray a = new JsonArray();
        for (JsonElement e : media(info)) if (type.equals(s(e.getAsJsonObject(), "type"))) a.add(s(e.getAsJsonObject(), "url"));
        return a;
    }

    static JsonObject firstVideo(JsonObject info) {
        for (JsonElement e : media(info)) if ("video".equals(s(e.getAsJsonObject(), "type"))) return e.getAsJsonObject();
        return null;
    }

    static JsonObject merchantOf(JsonObject info) {
        if (!s(info, "su_id").isEmpty()) return Store.find("merchants", "su_id", s(info, "su_id"));
        return "0".equals(s(info, "user_id")) ? null : Store.find("merchants", "user_id", s(info, "user_id"));
    }

    static String posterName(JsonObject info) {
        JsonObject u = Store.find("users", "user_id", s(info, "user_id"));
        if (u != null) return s(u, "user_name");
        JsonObject m = merchantOf(info);
        return m == null ? "" : s(m, "shop_name");
    }

    static String posterHead(JsonObject info) {
        JsonObject u = Store.find("users", "user_id", s(info, "user_id"));
        if (u != null) return s(u, "headimg");
        JsonObject m = merchantOf(info);
        return m == null ? "" : s(m, "headimg");
    }

    static List<JsonObject> likes(JsonObject info) {
        return Store.where("info_likes", "info_id", s(info, "info_id"));
    }

    static boolean liked(JsonObject info, String userId) {
        for (JsonObject l : likes(info)) if (s(l, "user_id").equals(userId)) return true;
        return false;
    }

    static JsonArray likeHeads(JsonObject info) {
        JsonArray a = new JsonArray();
        for (JsonObject l : newestFirst(likes(info))) {
            JsonObject u = Store.find("users", "user_id", s(l, "user_id"));
            if (u != null && a.size() < 8) a.add(s(u, "headimg"));
        }
        return a;
    }

    static String catName(JsonObject info) {
        return s(Catalogue.category(s(info, "cat_id")), "cat_name");
    }

    /** A promo post is shown once paid (or free) and until its end time has passed. */
    static boolean live(JsonObject info) {
        if (!"1".equals(s(info, "state")) || !"1".equals(s(info, "is_pay"))) return false;
        String over = s(info, "overTime");
        return over.isEmpty() || over.compareTo(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())) >= 0;
    }

    /** The fields shared by the feed row, the detail and the "my posts" row. */
    static void common(JsonObject o, JsonObject info, String userId) {
        o.addProperty("info_id", s(info, "info_id"));
        o.addProperty("user_id", s(info, "user_id"));
        o.addProperty("cat_id", s(info, "cat_id"));
        o.addProperty("cat_name", catName(info));
        o.addProperty("content", s(info, "content"));
        o.add("image_obj", media(info));
        JsonArray images = urls(info, "image");
        o.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        o.add("imageurl", images);
        JsonObject video = firstVideo(info);
        o.addProperty("video", video == null ? "" : s(video, "url"));
        o.addProperty("videourl", video == null ? "" : s(video, "url"));
        o.addProperty("videopic", video == null ? "" : s(video, "image_url"));
        o.addProperty("videopicurl", video == null ? "" : s(video, "image_url"));
        o.addProperty("city", s(info, "city_name"));
        o.addProperty("district", s(info, "district_name"));
        o.addProperty("address", s(info, "info_address"));
        o.addProperty("user_name", posterName(info));
        o.addProperty("headimg", posterHead(info));
        o.addProperty("commentcount", String.valueOf(Store.where("info_comments", "info_id", s(info, "info_id")).size()));
        o.addProperty("likecount", String.valueOf(likes(info).size()));
        o.addProperty("sharecount", String.valueOf((int) num(info, "sharecount")));
        o.addProperty("lookcount", String.valueOf((int) num(info, "lookcount")));
        o.addProperty("is_like", liked(info, userId) ? 1 : 0);
        o.add("like_head", likeHeads(info));
        o.addProperty("service_type", s(info, "service_type"));
    }

    /** A feed row (InformationBean.InfoBean). */
    static JsonObject infoRow(JsonObject info, String userId) {
        JsonObject o = new JsonObject();
        common(o, info, userId);
        JsonObject m = merchantOf(info);
        o.addProperty("title", s(info, "title"));
        o.addProperty("add_time_date", s(info, "add_time"));
        o.add("imagess", urls(info, "image"));
        o.addProperty("imagess_count", media(info).size());
        o.addProperty("info_type", (int) num(info, "info_type"));
        o.addProperty("is_top", top(info));
        o.addProperty("isZan", liked(info, userId));
        o.addProperty("su_address", m == null ? "" : s(m, "su_address"));
        o.addProperty("star", m == null ? 0 : (int) num(m, "star"));
        JsonArray names = m == null ? new JsonArray() : Catalogue.catNames(m);
        if (names.size() == 0 && !catName(info).isEmpty()) names.add(catName(info));
        o.add("cat_names", names);
        o.addProperty("sale_type", s(info, "service_id").isEmpty() ? "" : "1");
        JsonObject medal = new JsonObject();
        medal.addProperty("modelServer", 0);
        medal.addProperty("serviceStar", m == null ? 0 : (int) num(m, "star"));
        medal.addProperty("super", 0);
        o.add("medal", medal);
        return o;
    }

    /** A short row for "other posts" lists (InformationServerBean.ListBean). */
    static JsonObject listRow(JsonObject info) {
        JsonObject o = new JsonObject();
        o.addProperty("info_id", s(info, "info_id"));
        o.addProperty("cat_name", catName(info));
        JsonArray images = urls(info, "image");
        o.addProperty("image", images.size() > 0 ? images.get(0).getAsString() : "");
        o.addProperty("imagess_count", media(info).size());
        o.addProperty("info_type", (int) num(info, "info_type"));
        o.addProperty("service_id", s(info, "service_id"));
        return o;
    }

    /** Pinned by its poster (infomation_top) or by a paid top placement still running (NewB/service_money_pay type 1). */
    static int top(JsonObject info) {
        if (num(info, "is_top") == 1) return 1;
        for (JsonObject t : Store.where("top_orders", "id", s(info, "info_id"))) {
            if ("1".equals(s(t, "type")) && num(t, "paid") == 1 && num(t, "end_time") > System.currentTimeMillis() / 1000) return 1;
        }
        return 0;
    }

    static List<JsonObject> sorted(List<JsonObject> rows) {
        List<JsonObject> out = newestFirst(rows);
        out.sort((a, b) -> Integer.compare(top(b), top(a)));
        return out;
    }

    /** Whether the viewer (lat/lng/city, searchRange km; 100 = city, 1000 = country) sees the post. */
    static boolean inRange(Req r, JsonObject info) {
        int range = r.i("searchRange", 1000);
        int pubRange = (int) num(info, "pub_range");
        boolean hasPos = !r.p("lat").isEmpty() && !r.p("lng").isEmpty() && !s(info, "info_lat").isEmpty();
        double km = hasPos ? Catalogue.distanceKm(r.d("lat"), r.d("lng"), num(info, "info_lat"), num(info, "info_lng")) : 0;
        if (range == 100 && !r.p("city").isEmpty() && !sameArea(r.p("city"), s(info, "city_name"))) return false;
        if (range < 100 && hasPos && km > range) return false;
        if (pubRange == 100 && !r.p("city").isEmpty() && !sameArea(r.p("city"), s(info, "city_name"))) return false;
        if (pubRange > 0 && pubRange < 100 && hasPos && km > pubRange) return false;
        return true;
    }

    static boolean sameArea(String a, String b) {
        if (a.isEmpty() || b.isEmpty()) return true;
        return a.equals(b) || a.startsWith(b) || b.startsWith(a);
    }

    static JsonObject serviceOf(JsonObject info) {
        return s(info, "service_id").isEmpty() ? null : Store.find("services", "service_id", s(info, "service_id"));
    }

    /** The detail (InformationServerBean.DataBean). */
    static JsonObject detail(JsonObject info, String userId) {
        JsonObject o = new JsonObject();
        common(o, info, userId);
        JsonObject m = merchantOf(info);
        JsonObject poster = Store.find("users", "user_id", s(info, "user_id"));
        o.add("images", urls(info, "image"));
        o.addProperty("time", s(info, "add_time"));
        o.addProperty("info_address", s(info, "info_address"));
        o.addProperty("mobile_phone", poster != null ? s(poster, "mobile_phone") : s(m, "mobile_phone"));
        o.addProperty("su_id", m == null ? "" : s(m, "su_id"));
        o.addProperty("is_shop", m == null ? "0" : "1");
        o.addProperty("shop_name", s(m, "shop_name"));
        o.addProperty("shop_phone", s(m, "mobile_phone"));
        o.addProperty("shop_image", s(m, "headimg"));
        o.addProperty("shop_day", s(m, "shop_day"));
        o.addProperty("shop_hours", s(m, "shop_hours"));
        o.addProperty("su_address", s(m, "su_address"));
        o.addProperty("su_lat", s(m, "lat"));
        o.addProperty("su_long", s(m, "lng"));
        o.addProperty("start_time", s(info, "start_time"));
        o.addProperty("limit_time", s(info, "overTime"));
        o.addProperty("needknow", s(info, "content"));
        o.addProperty("protected", "");
        o.addProperty("service_id", s(info, "service_id"));
        boolean collected = false;
        for (JsonObject c : Store.where("collects", "user_id", userId)) if (m != null && s(c, "su_id").equals(s(m, "su_id"))) collected = true;
        o.addProperty("is_collect", collected ? 1 : 0);

        JsonObject sv = serviceOf(info);
        JsonObject price = new JsonObject();
        price.addProperty("service_id", s(info, "service_id"));
        price.addProperty("su_id", sv != null ? s(sv, "su_id") : m == null ? "" : s(m, "su_id"));
        price.addProperty("service_name", s(sv, "service_name"));
        price.addProperty("service_spec", s(sv, "service_spec"));
        price.addProperty("activity_price", s(info, "priceone"));
        price.addProperty("service_price", s(info, "priceone").isEmpty() ? s(sv, "service_price") : s(info, "priceone"));
        price.addProperty("service_old_price", num(sv, "service_price"));
        JsonArray svImages = Demands.split(s(sv, "service_image"));
        price.add("service_image", svImages);
        price.add("service_content", Demands.split(s(sv, "service_content")));
        price.addProperty("service_image_android", svImages.size() > 0 ? svImages.get(0).getAsString() : "");
        o.add("service_price", price);
        o.add("service_content", Demands.split(s(sv, "service_content")));

        JsonArray top = new JsonArray();
        for (JsonObject c : Store.where("info_comments", "info_id", s(info, "info_id"))) {
            if (!s(c, "parent_id").equals("0")) continue;
            JsonObject t = copy(c, "comment_id", "comment", "comment_time", "user_name", "headimg", "reply_parent_id");
            JsonArray child = new JsonArray();
            for (JsonObject k : Store.where("info_comments", "parent_id", s(c, "comment_id"))) {
                child.add(copy(k, "comment_id", "comment", "comment_time", "user_name", "headimg", "reply_parent_id",
                        "reply_user_name", "reply_headimg"));
            }
            t.add("child", child);
            top.add(t);
        }
        o.add("comment", top);

        JsonArray others = new JsonArray();
        for (JsonObject x : newestFirst(Store.where("infos", "user_id", s(info, "user_id")))) {
            if (x == info || !live(x) || (m != null && !s(x, "su_id").isEmpty() && !s(x, "su_id").equals(s(m, "su_id")))) continue;
            if (others.size() < 10) others.add(listRow(x));
        }
        o.add("histroy", others);
        o.add("list", others);
        String su = m == null ? "-" : s(m, "su_id");
        JsonArray discuss = new JsonArray();
        for (JsonObject d : newestFirst(Store.where("discuss", "su_id", su))) if (discuss.size() < 5) discuss.add(Shop.discussRow(d));
        o.add("discussList", discuss);
        o.addProperty("discussCount", String.valueOf(Store.where("discuss", "su_id", su).size()));
        JsonArray rewards = new JsonArray();
        for (JsonObject t : newestFirst(Store.where("rewards", "su_id", su))) if (rewards.size() < 5) rewards.add(Shop.rewardRow(t));
        o.add("reward_log", rewards);
        return o;
    }

    /** A row of the poster's own list (PostedListBean.PosteDataInfo). */
    static JsonObject postedRow(JsonObject info) {
        JsonObject o = new JsonObject();
        common(o, info, s(info, "user_id"));
        o.addProperty("addtime", s(info, "add_time"));
        o.addProperty("state", "1".equals(s(info, "is_pay")) ? s(info, "state") : "2");
        o.addProperty("state_time", s(info, "state_time"));
        o.add("images", urls(info, "image"));
        o.add("imagesurl", urls(info, "image"));
        o.addProperty("is_pay", s(info, "is_pay"));
        o.addProperty("service_id", s(info, "service_id"));
        o.addProperty("imagess_count", media(info).size());
        return o;
    }

    // ---- payments (the SDK stand-ins answer unpaid; the order stays unpaid) ----

    /**
     * Keeps an unpaid Alipay (1) / WeChat (2) order (Accounts.payOrder) for the target and answers
     * what the SDK is handed: the Alipay order string, or the WeChat PayReq fields.
     */
    static JsonElement payOrder(Req r, JsonObject u, JsonObject target, String ref, double amount, String subject) {
        JsonObject o = Accounts.payOrder(u, amount, subject, ref, r.p("pay_type"));
        target.addProperty("pay_sn", s(o, "order_sn"));
        return "1".equals(r.p("pay_type")) ? new JsonPrimitive(Accounts.aliSign(o)) : Accounts.wxReq(o);
    }

    // ---- tasks ----

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String day(String t) {
        return t.length() >= 10 ? t.substring(0, 10) : t;
    }

    static int taskState(JsonObject t) {
        if ("1".equals(s(t, "cancelled"))) return 6;
        if (!"1".equals(s(t, "pay_state"))) return 1;
        if ("0".equals(s(t, "check_state"))) return 5;
        if (today().compareTo(day(s(t, "task_start_time"))) < 0) return 2;
        if (today().compareTo(day(s(t, "task_end_time"))) > 0 || num(t, "money") - num(t, "user_money") < 0.005) return 4;
        return 3;
    }

    static String area(JsonObject t) {
        String a = (s(t, "province_name") + " " + s(t, "city_name") + " " + s(t, "district_name")).trim();
        return a.isEmpty() ? "全国" : a;
    }

    /** Whether the viewer's province/city/district lies in the task's publish range (1 all … 4 district). */
    static boolean inArea(Req r, JsonObject t) {
        int range = (int) num(t, "publish_range");
        if (range >= 2 && !sameArea(r.p("province_name"), s(t, "province_name"))) return false;
        if (range >= 3 && !sameArea(r.p("city_name"), s(t, "city_name"))) return false;
        return range < 4 || sameArea(r.p("district_name"), s(t, "district_name"));
    }

    static JsonObject shareOf(String taskId, String userId) {
        for (JsonObject sh : Store.where("task_shares", "task_id", taskId)) if (s(sh, "user_id").equals(userId)) return sh;
        return null;
    }

    static String proportion(JsonObject t, JsonObject share) {
        double top = num(t, "top_price");
        double got = num(share, "income_money");
        int pct = top <= 0 ? 0 : (int) Math.min(100, Math.round(got / top * 100));
        return "阅读奖励" + s(t, "look_price") + "元/阅读，每人最高可得" + s(t, "top_price") + "元，您已获得" + money(got) + "元（" + pct + "%）";
    }

    static String surplus(JsonObject t) {
        double total = num(t, "money");
        return String.valueOf(total <= 0 ? 0 : (int) Math.round(Math.max(0, total - num(t, "user_money")) / total * 100));
    }

    static JsonArray requirements(JsonObject t) {
        JsonArray a = new JsonArray();
        a.add("推广预算：" + s(t, "money") + "元");
        a.add("阅读单价：" + s(t, "look_price") + "元/阅读");
        a.add("每人最高可得：" + s(t, "top_price") + "元");
        a.add("投放时间：" + s(t, "task_start_time") + " 至 " + s(t, "task_end_time"));
        a.add("投放区域：" + area(t));
        return a;
    }

    static List<JsonObject> moneyLog(String userId) {
        return Store.where("task_money_log", "user_id", userId);
    }

    static double income(String userId) {
        double sum = 0;
        for (JsonObject l : moneyLog(userId)) if ("2".equals(s(l, "type"))) sum += num(l, "money");
        return sum;
    }

    static double withdrawn(String userId, boolean pendingOnly) {
        double sum = 0;
        for (JsonObject l : moneyLog(userId)) {
            if ("3".equals(s(l, "type")) && (!pendingOnly || "0".equals(s(l, "state")))) sum += num(l, "money");
        }
        return sum;
    }

    static JsonObject task(Req r) {
        return Store.find("tasks", "task_id", r.p("task_id"));
    }

    // ---- news (news API host) ----

    static long epoch(String t) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    static JsonObject headline(JsonObject n, Req r) {
        JsonObject o = new JsonObject();
        String id = s(n, "id");
        boolean video = !s(n, "video").isEmpty();
        o.addProperty("id", id);
        o.addProperty("topic", s(n, "title"));
        o.addProperty("source", "好办资讯");
        o.addProperty("sourceName", "好办资讯");
        o.addProperty("release_time", String.valueOf(epoch(s(n, "add_time"))));
        o.addProperty("articlePublishTime", epoch(s(n, "add_time")) * 1000);
        o.addProperty("date", s(n, "add_time"));
        o.addProperty("type", s(n, "channel").isEmpty() ? "toutiao" : s(n, "channel"));
        o.addProperty("coverType", video ? "video" : s(n, "image").isEmpty() ? "1" : "2");
        JsonArray mini = new JsonArray();
        if (video || !s(n, "image").isEmpty()) {
            JsonObject img = new JsonObject();
            img.addProperty("src", s(n, "image"));
            img.addProperty("imgwidth", 200);
            img.addProperty("imgheight", 150);
            mini.add(img);
        }
        o.addProperty("miniimg", mini.toString());
        o.addProperty("url", r.base + "/headLine/h5Api/" + (video ? "video" : "article") + "?id=" + id);
        o.addProperty("viewNum", (int) num(n, "views"));
        o.addProperty("total_comment", 0);
        o.addProperty("duration", 0);
        o.addProperty("isOriginal", "0");
        return o;
    }

    static List<JsonObject> allNews() {
        List<JsonObject> all = new ArrayList<>(Store.table("news"));
        all.addAll(Store.table("headlines"));
        all.sort((a, b) -> s(b, "add_time").compareTo(s(a, "add_time")));
        return all;
    }

    static void register() {
        JsonObject seed = Store.config.getAsJsonObject("posts_seed");
        if (seed != null) {
            for (String t : new String[]{"infos", "tasks", "headlines"}) {
                for (JsonElement e : seed.getAsJsonArray(t)) Store.table(t).add(e.getAsJsonObject().deepCopy());
            }
        }

        // ---- Infomation ----

        on("Infomation/get_info_cate", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : Catalogue.children("0")) a.add(copy(c, "cat_id", "cat_name"));
            return ok(a);
        });

        // The feed: cat_id (0 = all), searchRange km from lat/lng (100 = the city, 1000 = country), paged.
        on("Infomation/get_infomation", r -> {
            String cat = r.p("cat_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject info : sorted(Store.table("infos"))) {
                if (!live(info) || (!cat.isEmpty() && !"0".equals(cat) && !cat.equals(s(info, "cat_id")))) continue;
                if (inRange(r, info)) rows.add(info);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(r, rows)) list.add(infoRow(e.getAsJsonObject(), r.p("user_id")));
            JsonObject d = new JsonObject();
            d.add("infomation", list);
            JsonArray banners = new JsonArray();
            for (JsonObject b : Store.table("banners")) banners.add(copy(b, "adv_id", "banner_type", "image", "url"));
            d.add("newmeans", banners);
            JsonArray cats = new JsonArray();
            for (JsonObject c : Catalogue.children("0")) cats.add(copy(c, "cat_id", "cat_name"));
            d.add("su_cat", cats);
            return ok(d);
        });

        // Detail; each opening counts a view.
        on("Infomation/infomationInfo", r -> {
            JsonObject info = Store.find("infos", "info_id", r.p("info_id"));
            if (info == null) return fail(201, "动态不存在");
            info.addProperty("lookcount", (int) num(info, "lookcount") + 1);
            return ok(detail(info, r.p("user_id")));
        });

        // A free dynamic (no service_id) is shown at once; a promo post (service_id) costs a fee by
        // pub_range and is shown once paid (is_pay 1 asks the app to pay).
        on("Infomation/pub_infomation", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            boolean promo = !r.p("service_id").isEmpty();
            if (!promo && r.p("content").isEmpty()) return fail(201, "请输入您的想法");
            JsonObject sv = promo ? Store.find("services", "service_id", r.p("service_id")) : null;
            if (promo && sv == null) return fail(201, "商品不存在");
            if (promo && (r.p("priceone").isEmpty() || r.p("start_time").isEmpty() || r.p("overTime").isEmpty())) {
                return fail(201, "请填写完整的优惠信息");
            }
            JsonObject info = fields(r, new JsonObject(), "user_id", "cat_id", "content", "pub_range", "city_name",
                    "district_name", "info_lat", "info_lng", "info_address", "service_id", "priceone", "start_time", "overTime");
            info.add("image_obj", parseMedia(r.p("image_obj")));
            JsonObject m = Store.find("merchants", "user_id", s(u, "user_id"));
            if (m != null) info.addProperty("su_id", s(m, "su_id"));
            if (promo) {
                // The feed's category tabs are top-level categories: a service's sub-category counts as its parent.
                String parent = s(Catalogue.category(s(sv, "cat_id")), "parent_id");
                info.addProperty("cat_id", parent.isEmpty() || "0".equals(parent) ? s(sv, "cat_id") : parent);
                if (!info.has("su_id")) info.addProperty("su_id", s(sv, "su_id"));
            }
            info.addProperty("info_type", promo ? 3 : m != null || num(u, "login_type") == 2 ? 2 : 1);
            JsonObject fees = Store.config.has("posts_seed") ? Store.config.getAsJsonObject("posts_seed").getAsJsonObject("info_fees") : null;
            int fee = promo && fees != null && fees.has(r.p("pub_range")) ? fees.get(r.p("pub_range")).getAsInt() : 0;
            info.addProperty("fee", fee);
            info.addProperty("is_pay", fee > 0 ? "0" : "1");
            info.addProperty("state", "1");
            info.addProperty("state_time", Store.now());
            info.addProperty("is_top", 0);
            info.addProperty("lookcount", 0);
            info.addProperty("sharecount", 0);
            Store.add("infos", "info_id", info);
            JsonObject a = ok(fee > 0 ? "请支付推广费用" : "发布成功", null);
            a.addProperty("info_id", s(info, "info_id"));
            a.addProperty("is_pay", fee > 0 ? 1 : 0);
            a.addProperty("money", fee);
            return a;
        });

        // Pays a promo post's fee: 3 = wallet balance with the pay password; 1 Alipay / 2 WeChat
        // answer the order for the SDK and leave the post unpaid.
        on("Infomation/pub_infomation_pay", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject info = Store.find("infos", "info_id", r.p("info_id"));
            if (info == null || !s(info, "user_id").equals(s(u, "user_id"))) return fail(201, "动态不存在");
            if ("1".equals(s(info, "is_pay"))) return fail(201, "该动态已支付");
            double fee = num(info, "fee");
            if ("3".equals(r.p("pay_type"))) {
                if (!Accounts.payPasswordSet(u)) return fail(202, "请先设置支付密码");
                if (!s(u, "pay_password").equals(r.p("pay_password"))) return fail(202, "支付密码错误");
                if (!Accounts.change("money", "wallet_log", u, fee, false, "发布推广动态", "余额支付", s(info, "info_id"))) {
                    return fail(203, "余额不足");
                }
                info.addProperty("is_pay", "1");
                info.addProperty("pay_type", "3");
                info.addProperty("add_time", Store.now());
                return ok("支付成功", null);
            }
            if (!"1".equals(r.p("pay_type")) && !"2".equals(r.p("pay_type"))) return fail(201, "请选择支付方式");
            JsonObject o = Accounts.payOrder(u, fee, "推广动态", s(info, "info_id"), r.p("pay_type"));
            info.addProperty("pay_sn", s(o, "order_sn"));
            return Accounts.payAnswer(o);
        });

        // A comment, or a reply to comment_id (CommentSuccessBean).
        on("Infomation/infomation_comment", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (Store.find("infos", "info_id", r.p("info_id")) == null) return fail(201, "动态不存在");
            if (r.p("comment").isEmpty()) return fail(201, "请输入评论内容");
            JsonObject parent = Store.find("info_comments", "comment_id", r.p("comment_id"));
            if (parent != null && !s(parent, "info_id").equals(r.p("info_id"))) parent = null;
            JsonObject c = fields(r, new JsonObject(), "info_id", "user_id", "comment");
            c.addProperty("user_name", s(u, "user_name"));
            c.addProperty("headimg", s(u, "headimg"));
            c.addProperty("comment_time", Store.now());
            c.addProperty("comment_type", parent == null ? "1" : "2");
            c.addProperty("parent_id", parent == null ? "0" : s(parent, "parent_id").equals("0") ? s(parent, "comment_id") : s(parent, "parent_id"));
            c.addProperty("reply_parent_id", parent == null ? "0" : s(parent, "comment_id"));
            c.addProperty("reply_user_name", parent == null ? "" : s(parent, "user_name"));
            c.addProperty("reply_headimg", parent == null ? "" : s(parent, "headimg"));
            Store.add("info_comments", "comment_id", c);
            return ok("评论成功", copy(c, "comment", "comment_time", "comment_type", "info_id", "parent_id", "reply_parent_id", "user_id"));
        });

        // type 1 likes / unlikes (ZanBean data: is_like, likecount); type 2 counts a share (sharecount).
        on("Infomation/infomation_like", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject info = Store.find("infos", "info_id", r.p("info_id"));
            if (info == null) return fail(201, "动态不存在");
            JsonObject d = new JsonObject();
            if ("1".equals(r.p("type"))) {
                boolean was = liked(info, s(u, "user_id"));
                if (was) {
                    Store.table("info_likes").removeIf(l -> s(l, "info_id").equals(s(info, "info_id")) && s(l, "user_id").equals(s(u, "user_id")));
                } else {
                    Store.add("info_likes", "id", fields(r, new JsonObject(), "info_id", "user_id"));
                }
                d.addProperty("is_like", was ? 0 : 1);
                d.addProperty("likecount", String.valueOf(likes(info).size()));
                return ok(was ? "已取消点赞" : "点赞成功", d);
            }
            if ("2".equals(r.p("type"))) {
                info.addProperty("sharecount", (int) num(info, "sharecount") + 1);
                d.addProperty("sharecount", String.valueOf((int) num(info, "sharecount")));
                d.addProperty("likecount", String.valueOf(likes(info).size()));
                return ok("分享成功", d);
            }
            return fail(201, "参数错误");
        });

        on("Infomation/del_infomation", r -> {
            JsonObject info = Store.find("infos", "info_id", r.p("info_id"));
            if (info == null || !s(info, "user_id").equals(r.p("user_id"))) return fail(201, "只能删除自己的动态");
            Store.remove("infos", "info_id", r.p("info_id"));
            Store.remove("info_comments", "info_id", r.p("info_id"));
            Store.remove("info_likes", "info_id", r.p("info_id"));
            return ok("删除成功", null);
        });

        on("Infomation/infomation_top", r -> {
            JsonObject info = Store.find("infos", "info_id", r.p("info_id"));
            if (info == null || !s(info, "user_id").equals(r.p("user_id"))) return fail(201, "只能置顶自己的动态");
            if (num(info, "is_top") == 1) return fail(201, "该动态已置顶");
            for (JsonObject x : Store.where("infos", "user_id", r.p("user_id"))) x.addProperty("is_top", 0);
            info.addProperty("is_top", 1);
            info.addProperty("top_time", Store.now());
            return ok("置顶成功", null);
        });

        on("Infomation/myInfomation_list", r -> {
            if (user(r) == null) return noUser();
            JsonArray a = new JsonArray();
            for (JsonElement e : page(r, sorted(Store.where("infos", "user_id", r.p("user_id"))))) a.add(postedRow(e.getAsJsonObject()));
            JsonObject d = new JsonObject();
            d.add("info", a);
            return ok(d);
        });

        // ---- MakeMoney ----

        // Running tasks in the viewer's area; is_share 1 = not shared yet, 2 = shared, 0 = top reached.
        on("MakeMoney/get_task_list", r -> {
            String uid = r.p("user_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : newestFirst(Store.table("tasks"))) if (taskState(t) == 3 && inArea(r, t)) rows.add(t);
            JsonArray list = new JsonArray();
            for (JsonElement e : page(r, rows)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject sh = shareOf(s(t, "task_id"), uid);
                JsonObject o = copy(t, "task_id", "title", "link", "look_price", "top_price");
                o.addProperty("image", s(t, "cover_image"));
                o.addProperty("income_money", money(num(sh, "income_money")));
                o.addProperty("is_share", sh == null ? "1" : num(sh, "income_money") + 0.005 >= num(t, "top_price") ? "0" : "2");
                o.addProperty("proportion", proportion(t, sh));
                o.addProperty("surplus", surplus(t));
                list.add(o);
            }
            JsonObject d = new JsonObject();
            d.add("list", list);
            JsonArray banners = new JsonArray();
            for (JsonObject b : Store.table("banners")) banners.add(copy(b, "adv_id", "image", "url", "banner_type"));
            d.add("newmeans", banners);
            JsonArray marquee = new JsonArray();
            for (JsonObject l : newestFirst(Store.where("task_money_log", "type", "2"))) {
                if (marquee.size() >= 20) break;
                JsonObject who = Store.find("users", "user_id", s(l, "user_id"));
                marquee.add(s(who, "user_name") + " 分享赚了" + s(l, "money") + "元");
            }
            d.add("get_money_list", marquee);
            return ok(d);
        });

        // The user shares a running task: answers the link whose reads earn the sharer look_price each.
        on("MakeMoney/share_task", r -> {
            JsonObject u = user(r);
            JsonObject t = task(r);
            JsonObject a;
            if (u == null) a = noUser();
            else if (t == null || taskState(t) != 3) a = fail(201, "该任务已结束");
            else if (!inArea(r, t)) a = fail(202, "您不在该任务的投放区域");
            else {
                JsonObject sh = shareOf(s(t, "task_id"), s(u, "user_id"));
                if (sh == null) {
                    sh = fields(r, new JsonObject(), "task_id", "user_id", "province_name", "city_name", "district_name");
                    sh.addProperty("income_money", "0.00");
                    sh.addProperty("read_count", 0);
                    Store.add("task_shares", "share_id", sh);
                }
                t.addProperty("share_count", (int) num(t, "share_count") + 1);
                a = ok("分享成功", null);
                a.addProperty("share_url", r.base + "/app.php/Apiv3/MakeMoney/share_read?share_id=" + s(sh, "share_id"));
                return a;
            }
            a.addProperty("share_url", "");
            return a;
        });

        // A friend opens a shared link: the read pays the sharer look_price, up to top_price per
        // sharer and the task's remaining budget; answers the task's link.
        on("MakeMoney/share_read", r -> {
            JsonObject sh = Store.find("task_shares", "share_id", r.p("share_id"));
            JsonObject t = sh == null ? null : Store.find("tasks", "task_id", s(sh, "task_id"));
            if (t == null) return fail(201, "链接已失效");
            t.addProperty("read_count", (int) num(t, "read_count") + 1);
            sh.addProperty("read_count", (int) num(sh, "read_count") + 1);
            double credit = 0;
            if (taskState(t) == 3) {
                credit = Math.min(num(t, "look_price"), Math.min(num(t, "top_price") - num(sh, "income_money"),
                        num(t, "money") - num(t, "user_money")));
            }
            if (credit >= 0.005) {
                sh.addProperty("income_money", money(num(sh, "income_money") + credit));
                t.addProperty("user_money", money(num(t, "user_money") + credit));
                JsonObject log = new JsonObject();
                log.addProperty("user_id", s(sh, "user_id"));
                log.addProperty("type", "2");
                log.addProperty("type_desc", "分享收益");
                log.addProperty("money", money(credit));
                log.addProperty("content", "好友阅读《" + s(t, "title") + "》");
                log.addProperty("task_id", s(t, "task_id"));
                Store.add("task_money_log", "id", log);
            }
            JsonObject d = copy(t, "task_id", "title", "link");
            d.addProperty("credited", money(Math.max(0, credit)));
            return ok(d);
        });

        // The user's shares; type 0 all, 1 running, 2 finished.
        on("MakeMoney/publish_task_share_list", r -> {
            int type = r.i("type", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sh : newestFirst(Store.where("task_shares", "user_id", r.p("user_id")))) {
                JsonObject t = Store.find("tasks", "task_id", s(sh, "task_id"));
                if (t == null) continue;
                boolean running = taskState(t) == 3 && num(sh, "income_money") + 0.005 < num(t, "top_price");
                if ((type == 1 && !running) || (type == 2 && running)) continue;
                JsonObject o = copy(t, "task_id", "title", "link", "look_price", "top_price");
                o.addProperty("image", s(t, "cover_image"));
                o.addProperty("income_money", money(num(sh, "income_money")));
                o.addProperty("is_share", running ? "2" : "0");
                o.addProperty("proportion", proportion(t, sh));
                o.addProperty("state", running ? "进行中" : "已完成");
                o.addProperty("task_time", s(t, "task_start_time") + "至" + s(t, "task_end_time"));
                rows.add(o);
            }
            return ok(page(r, rows));
        });

        // Publishes (or, with task_id, edits an unpaid) task and answers the Alipay/WeChat order;
        // the task stays unpaid (待支付).
        on("MakeMoney/publish_task", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("link").isEmpty() || r.p("title").isEmpty() || r.p("cover_image").isEmpty()) return fail(201, "请填写完整的任务信息");
            if (r.d("money") < 10 || r.d("look_price") < 0.2 || r.d("top_price") < r.d("look_price") || r.d("top_price") > r.d("money")) {
                return fail(201, "任务金额填写有误");
            }
            if (r.p("task_start_time").isEmpty() || day(r.p("task_end_time")).compareTo(day(r.p("task_start_time"))) <= 0) {
                return fail(201, "投放时间间隔需大于一天");
            }
            if (!"1".equals(r.p("pay_type")) && !"2".equals(r.p("pay_type"))) return fail(201, "请选择支付方式");
            JsonObject t;
            if (!r.p("task_id").isEmpty()) {
                t = task(r);
                if (t == null || !s(t, "user_id").equals(s(u, "user_id")) || taskState(t) != 1) return fail(201, "只能编辑待支付的任务");
            } else {
                t = new JsonObject();
                t.addProperty("user_id", s(u, "user_id"));
                t.addProperty("pay_state", "0");
                t.addProperty("user_money", "0.00");
                t.addProperty("read_count", 0);
                t.addProperty("share_count", 0);
                Store.add("tasks", "task_id", t);
            }
            fields(r, t, "link", "title", "cover_image", "look_price", "top_price", "task_start_time", "task_end_time",
                    "publish_range", "province_name", "city_name", "district_name");
            for (String f : new String[]{"province_name", "city_name", "district_name"}) if (!r.params.containsKey(f)) t.addProperty(f, "");
            t.addProperty("money", money(r.d("money")));
            JsonElement pay = payOrder(r, u, t, s(t, "task_id"), num(t, "money"), s(t, "title"));
            JsonObject a = ok("下单成功", pay);
            a.addProperty("task_id", s(t, "task_id"));
            return a;
        });

        on("MakeMoney/publish_task_pay", r -> {
            JsonObject t = task(r);
            if (t == null || !s(t, "user_id").equals(r.p("user_id"))) return fail(201, "任务不存在");
            if (taskState(t) != 1) return fail(201, "该任务无需支付");
            if (!"1".equals(r.p("pay_type")) && !"2".equals(r.p("pay_type"))) return fail(201, "请选择支付方式");
            return ok("下单成功", payOrder(r, user(r), t, s(t, "task_id"), num(t, "money"), s(t, "title")));
        });

        // The publisher's tasks; type 1..5 = 待支付/未开始/进行中/已结束/不通过, 6 = all.
        on("MakeMoney/publish_task_list", r -> {
            int type = r.i("type", 6);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : newestFirst(Store.where("tasks", "user_id", r.p("user_id")))) {
                if (type >= 1 && type <= 5 && taskState(t) != type) continue;
                JsonObject o = copy(t, "task_id", "title", "money", "user_money");
                o.addProperty("image", s(t, "cover_image"));
                o.addProperty("task_state", taskState(t));
                o.addProperty("state_desc", TASK_STATES[taskState(t)]);
                o.addProperty("date_added", s(t, "add_time"));
                rows.add(o);
            }
            return ok(page(r, rows));
        });

        on("MakeMoney/publish_task_info", r -> {
            JsonObject t = task(r);
            if (t == null) return fail(201, "任务不存在");
            JsonObject o = copy(t, "task_id", "title", "cover_image", "link", "money", "look_price", "top_price",
                    "task_start_time", "task_end_time", "publish_range", "province_name", "city_name", "district_name",
                    "pay_sn", "user_money");
            o.addProperty("image", s(t, "cover_image"));
            o.add("task_requirement", requirements(t));
            o.addProperty("check_desc", s(t, "check_desc"));
            o.addProperty("state_desc", TASK_STATES[taskState(t)]);
            o.addProperty("date_added", s(t, "add_time"));
            o.addProperty("read_count", String.valueOf((int) num(t, "read_count")));
            o.addProperty("share_count", String.valueOf((int) num(t, "share_count")));
            o.addProperty("surplus_money", money(Math.max(0, num(t, "money") - num(t, "user_money"))));
            return ok(o);
        });

        on("MakeMoney/cancel_publish_task", r -> {
            JsonObject t = task(r);
            if (t == null || !s(t, "user_id").equals(r.p("user_id"))) return fail(201, "任务不存在");
            if (taskState(t) != 1) return fail(201, "只能取消待支付的任务");
            t.addProperty("cancelled", "1");
            return ok("取消成功", null);
        });

        on("MakeMoney/my_income_money_info", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String uid = s(u, "user_id");
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            double yest = 0;
            for (JsonObject l : moneyLog(uid)) if ("2".equals(s(l, "type")) && day(s(l, "add_time")).equals(yesterday)) yest += num(l, "money");
            JsonObject d = new JsonObject();
            d.addProperty("total_money", money(income(uid)));
            d.addProperty("yesterday_money", money(yest));
            d.addProperty("cashing_money", money(withdrawn(uid, true)));
            d.addProperty("share_money", money(income(uid)));
            d.addProperty("share_income_money", money(income(uid) - withdrawn(uid, false)));
            return ok(d);
        });

        // Withdraws task income to Alipay (get_type 1) or WeChat (2); kept pending (提现中).
        on("MakeMoney/cash_income_money", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String uid = s(u, "user_id");
            double amount = r.d("money");
            if (amount <= 0) return fail(201, "请选择提现金额");
            if (s(u, "pay_password").isEmpty()) return fail(202, "请先设置支付密码");
            if (!s(u, "pay_password").equals(r.p("password"))) return fail(202, "支付密码错误");
            if (!"1".equals(r.p("get_type")) && !"2".equals(r.p("get_type"))) return fail(201, "请选择提现方式");
            if ("1".equals(r.p("get_type")) && s(u, "zfb").isEmpty()) return fail(203, "请先绑定支付宝");
            if ("2".equals(r.p("get_type")) && s(u, "wx").isEmpty()) return fail(203, "请先绑定微信");
            if (income(uid) - withdrawn(uid, false) + 0.005 < amount) return fail(204, "可提现收益不足");
            JsonObject log = new JsonObject();
            log.addProperty("user_id", uid);
            log.addProperty("type", "3");
            log.addProperty("type_desc", "提现");
            log.addProperty("money", money(amount));
            log.addProperty("state", "0");
            log.addProperty("get_type", r.p("get_type"));
            log.addProperty("content", ("1".equals(r.p("get_type")) ? "提现到支付宝" : "提现到微信") + "（审核中）");
            Store.add("task_money_log", "id", log);
            return ok("提现申请已提交", null);
        });

        // type 1 all records, 2 share income, 3 withdrawals.
        on("MakeMoney/share_task_money_list", r -> {
            String type = r.p("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : newestFirst(moneyLog(r.p("user_id")))) {
                if (("2".equals(type) || "3".equals(type)) && !type.equals(s(l, "type"))) continue;
                JsonObject o = copy(l, "type", "type_desc", "content");
                o.addProperty("money", ("3".equals(s(l, "type")) ? "-" : "+") + s(l, "money"));
                o.addProperty("addtime", s(l, "add_time"));
                rows.add(o);
            }
            return ok(page(r, rows));
        });

        // ---- news API host ----

        // JSON body {platform, type = channel id, page, userId}; "toutiao" (or none) lists every item.
        on("headLine/getVideoAndArticleNoCoverApi", r -> {
            String channel = r.p("type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : allNews()) {
                if (channel.isEmpty() || "toutiao".equals(channel) || channel.equals(s(n, "channel"))) rows.add(n);
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : page(r, rows)) list.add(headline(e.getAsJsonObject(), r));
            JsonObject a = new JsonObject();
            a.addProperty("state", true);
            a.addProperty("count", rows.size());
            a.addProperty("msg", "");
            a.add("data", list);
            return a;
        });

        // h5Api/video?id=… / h5Api/article?id=…: one item (VideoLoadBean); counts a view.
        on("headLine/h5Api", r -> {
            JsonObject n = null;
            for (JsonObject x : allNews()) if (s(x, "id").equals(r.p("id"))) n = x;
            JsonObject a = new JsonObject();
            if (n == null) {
                a.addProperty("state", false);
                a.addProperty("msg", "资讯不存在");
                return a;
            }
            n.addProperty("views", (int) num(n, "views") + 1);
            JsonObject d = new JsonObject();
            d.addProperty("title", s(n, "title"));
            d.addProperty("sourceName", "好办资讯");
            d.addProperty("releaseTime", String.valueOf(epoch(s(n, "add_time"))));
            d.addProperty("content", s(n, "content"));
            d.addProperty("url", s(n, "video").isEmpty() ? "" : r.base + s(n, "video"));
            a.addProperty("state", true);
            a.add("data", d);
            return a;
        });
    }
}
