// Stand-in for the app's backend server (not available here): demands (posted needs), the demand
// hall, its comments and merchants' offers, kept in the store.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.*;

class Demands {
    static final String[] STATES = {"", "待接单", "已结束", "已取消"};

    static JsonArray split(String list) {
        JsonArray a = new JsonArray();
        for (String x : list.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    /** Uploads named by their object key (image/….jpg, as the app posts them) at the URL where the object storage serves them. */
    static JsonArray urls(String keys) {
        JsonArray a = new JsonArray();
        for (String k : keys.split("[|,]")) if (!k.trim().isEmpty()) a.add(url(k));
        return a;
    }

    /** One upload's key (video/….mp4, voice/…) as its URL; an empty key stays empty. */
    static String url(String key) {
        return key.trim().isEmpty() ? "" : "https://your-oss-bucket.oss-cn-beijing.aliyuncs.com/" + key.trim();
    }

    /** A demand as a hall row (GrabBean.GrabInfo). */
    static JsonObject row(JsonObject d, Req r) {
        JsonObject o = copy(d, "de_id", "title", "description", "money", "address", "last_time", "user_name", "headimg");
        o.addProperty("cat_name", s(Catalogue.category(s(d, "cat_id")), "cat_name"));
        o.addProperty("addtime", s(d, "add_time"));
        o.addProperty("comment_count", String.valueOf(Store.where("demand_comments", "de_id", s(d, "de_id")).size()));
        int state = (int) num(d, "demand_state");
        o.addProperty("demand_state", state);
        o.addProperty("state_value", STATES[state]);
        o.addProperty("self_demand", s(d, "user_id").equals(r.p("user_id")) ? 1 : 0);
        return o;
    }

    static void register() {
        on("Demand/add_demand", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("cat_id").isEmpty() || (r.p("title").isEmpty() && r.p("description").isEmpty())) {
                return fail(201, "请填写需求内容");
            }
            JsonObject d = fields(r, new JsonObject(), "user_id", "cat_id", "title", "description", "address", "district",
                    "lat", "lng", "money", "is_public", "last_time", "de_range", "voice", "image", "video_image", "video",
                    "photo", "videoPic", "city");
            if (!d.has("image") && d.has("photo")) d.add("image", d.get("photo"));
            if (!d.has("video_image") && d.has("videoPic")) d.add("video_image", d.get("videoPic"));
            d.addProperty("user_name", s(u, "user_name"));
            d.addProperty("headimg", s(u, "headimg"));
            d.addProperty("mobile_phone", s(u, "mobile_phone"));
            d.addProperty("bigprice", num(d, "money"));
            d.addProperty("demand_state", 1);
            Store.add("demands", "de_id", d);
            d.addProperty("de_order", Orders.orderNo(s(d, "de_id"))); // the offers the customer picks from carry it to Pay/pay
            return ok("发布成功", new com.google.gson.JsonPrimitive(s(d, "de_id")));
        });

        // Demand/demand_list: the hall; type 0 all, 1 waiting, 2 ended; within range of lat/lng or the city.
        on("Demand/demand_list", r -> {
            int type = r.i("type", 0);
            int range = r.i("searchRange", 1000);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : newestFirst(Store.table("demands"))) {
                int state = (int) num(d, "demand_state");
                if (state == 3 || (type != 0 && state != type)) continue;
                if (range < 100 && !r.p("lat").isEmpty() && !s(d, "lat").isEmpty()
                        && Catalogue.distanceKm(r.d("lat"), r.d("lng"), num(d, "lat"), num(d, "lng")) > range) continue;
                out.add(d);
            }
            JsonArray a = new JsonArray();
            for (com.google.gson.JsonElement d : page(r, out)) a.add(row(d.getAsJsonObject(), r));
            return ok(a);
        });

        on("Demand/demand_info", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null) return fail(201, "需求不存在");
            JsonObject o = copy(d, "title", "money", "address", "last_time", "mobile_phone");
            for (String f : new String[]{"video", "video_image", "voice"}) if (d.has(f)) o.addProperty(f, url(s(d, f)));
            o.addProperty("descriptions", s(d, "description"));
            o.addProperty("cat_name", s(Catalogue.category(s(d, "cat_id")), "cat_name"));
            o.add("image", urls(s(d, "image")));
            List<JsonObject> all = Store.where("demand_comments", "de_id", s(d, "de_id"));
            o.addProperty("comment_count", String.valueOf(all.size()));
            JsonArray top = new JsonArray();
            for (JsonObject c : all) {
                if (!s(c, "parent_id").equals("0")) continue;
                JsonObject t = copy(c, "comment_id", "comment", "comment_time", "user_name", "headimg");
                JsonArray child = new JsonArray();
                for (JsonObject k : Store.where("demand_comments", "parent_id", s(c, "comment_id"))) {
                    child.add(copy(k, "comment_id", "comment", "user_name", "reply_user_name"));
                }
                t.add("child", child);
                top.add(t);
            }
            o.add("comment", top);
            return ok(o);
        });

        // A comment, or a reply to comment_id (CommentSuccessBean).
        on("Demand/demand_comment", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (Store.find("demands", "de_id", r.p("de_id")) == null) return fail(201, "需求不存在");
            if (r.p("comment").isEmpty()) return fail(201, "请输入评论内容");
            JsonObject parent = Store.find("demand_comments", "comment_id", r.p("comment_id"));
            JsonObject c = fields(r, new JsonObject(), "de_id", "user_id", "comment");
            c.addProperty("info_id", r.p("de_id"));
            c.addProperty("user_name", s(u, "user_name"));
            c.addProperty("headimg", s(u, "headimg"));
            c.addProperty("comment_time", Store.now());
            c.addProperty("comment_type", parent == null ? "1" : "2");
            c.addProperty("parent_id", parent == null ? "0" : s(parent, "parent_id").equals("0") ? s(parent, "comment_id") : s(parent, "parent_id"));
            c.addProperty("reply_parent_id", parent == null ? "0" : s(parent, "comment_id"));
            c.addProperty("reply_user_name", parent == null ? "" : s(parent, "user_name"));
            Store.add("demand_comments", "comment_id", c);
            return ok("评论成功", c);
        });

        on("Demand/demand_del", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null || !s(d, "user_id").equals(r.p("user_id"))) return fail(201, "只能删除自己的需求");
            Store.remove("demands", "de_id", r.p("de_id"));
            Store.remove("demand_comments", "de_id", r.p("de_id"));
            return ok("删除成功", null);
        });

        on("Demand/demand_finish", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null || !s(d, "user_id").equals(r.p("user_id"))) return fail(201, "只能结束自己的需求");
            d.addProperty("demand_state", 2);
            return ok("需求已结束", null);
        });

        // A merchant's offer on a demand; data = the offer's id.
        on("Publish/receiveOrder", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject d = Store.find("demands", "de_id", r.p("demand_id"));
            if (d == null || num(d, "demand_state") != 1) return fail(201, "该需求已结束");
            if (s(d, "user_id").equals(r.p("user_id"))) return fail(202, "不能接自己的需求");
            for (JsonObject o : Store.where("offers", "demand_id", r.p("demand_id"))) {
                if (s(o, "user_id").equals(r.p("user_id"))) return fail(203, "您已接过该订单");
            }
            JsonObject o = Store.add("offers", "order_id", fields(r, new JsonObject(), "user_id", "demand_id", "money", "arrtime", "is_addpay"));
            o.addProperty("state", 1);
            return ok("接单成功", new com.google.gson.JsonPrimitive(Integer.parseInt(s(o, "order_id"))));
        });
    }
}
