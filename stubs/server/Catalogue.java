// Stand-in for the app's backend server (not available here): browsing endpoints (home feed,
// categories, merchants, services, goods) answered from the seeded catalogue and what users posted.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.*;

class Catalogue {

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.toRadians(1);
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Merchants within the asked range: searchRange km around lat/lng, 100 = the city, 1000 (or none) = all. */
    static List<JsonObject> merchantsNear(Req r) {
        int range = r.i("searchRange", 1000);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Store.table("merchants")) {
            if (range >= 1000) {
                out.add(m);
            } else if (range >= 100 || r.p("lat").isEmpty()) {
                if (r.p("city").isEmpty() || s(m, "city").equals(r.p("city"))) out.add(m);
            } else if (distanceKm(r.d("lat"), r.d("lng"), num(m, "lat"), num(m, "lng")) <= range) {
                out.add(m);
            }
        }
        return out;
    }

    static List<JsonObject> children(String parentId) {
        return Store.where("categories", "parent_id", parentId);
    }

    static JsonObject category(String catId) {
        return Store.find("categories", "cat_id", catId);
    }

    /** Names of the categories a merchant's services are in. */
    static JsonArray catNames(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject sv : Store.where("services", "su_id", s(m, "su_id"))) {
            String n = s(category(s(sv, "cat_id")), "cat_name");
            if (!n.isEmpty() && !a.contains(new com.google.gson.JsonPrimitive(n))) a.add(n);
        }
        return a;
    }

    /** A merchant as StarInfo (home star list) reads it. */
    static JsonObject starInfo(JsonObject m) {
        JsonObject o = copy(m, "user_id", "su_id", "headimg", "su_address");
        o.addProperty("user_name", s(m, "shop_name"));
        o.addProperty("star", s(m, "star"));
        o.add("cat_name", catNames(m));
        JsonObject top = category(s(m, "cat_id"));
        o.addProperty("topCat_name", s(top, "cat_name"));
        o.addProperty("topCat_id", s(m, "cat_id"));
        JsonArray info = new JsonArray();
        for (JsonObject sv : Store.where("services", "su_id", s(m, "su_id"))) {
            JsonObject i = copy(m, "su_id", "user_id");
            i.addProperty("user_name", s(m, "shop_name"));
            i.addProperty("star", (int) num(m, "star"));
            i.addProperty("cat_id", s(sv, "cat_id"));
            i.addProperty("cat_name", s(category(s(sv, "cat_id")), "cat_name"));
            i.addProperty("image", s(sv, "service_image"));
            i.addProperty("is_shop", s(m, "is_shop").isEmpty() ? "1" : s(m, "is_shop"));
            i.addProperty("cat_userImage", s(sv, "service_image"));
            i.addProperty("cat_userName", s(sv, "service_name"));
            i.addProperty("cat_userSpec", s(sv, "service_spec"));
            i.addProperty("cat_userMoney", s(sv, "service_price"));
            info.add(i);
        }
        o.add("su_info", info);
        return o;
    }

    /** A merchant as a listing row (CategoryHomeBean / CategoryHomeSearchBean rows). */
    static JsonObject merchantRow(JsonObject m, Req r) {
        JsonObject o = copy(m, "su_id", "user_id", "shop_name");
        o.addProperty("image", s(m, "headimg"));
        o.addProperty("address", s(m, "su_address"));
        o.addProperty("star", num(m, "star"));
        o.addProperty("satisfied", s(m, "satisfied").isEmpty() ? "100%" : s(m, "satisfied"));
        o.addProperty("is_shop", s(m, "is_shop").isEmpty() ? "1" : s(m, "is_shop"));
        o.addProperty("is_su", "1");
        o.addProperty("cat_name", s(category(s(m, "cat_id")), "cat_name"));
        o.addProperty("is_newshop", Store.now().compareTo(s(m, "add_time")) >= 0
                && newestFirst(Store.table("merchants")).indexOf(m) < 5 ? 1 : 0);
        o.addProperty("km", r.p("lat").isEmpty() ? 0
                : Math.round(distanceKm(r.d("lat"), r.d("lng"), num(m, "lat"), num(m, "lng")) * 10) / 10.0);
        List<JsonObject> svs = Store.where("services", "su_id", s(m, "su_id"));
        JsonObject sv = svs.isEmpty() ? new JsonObject() : svs.get(0);
        for (String f : new String[]{"service_id", "service_name", "service_price", "service_spec"}) o.addProperty(f, s(sv, f));
        return o;
    }

    static JsonArray rows(Req r, List<JsonObject> merchants) {
        JsonArray a = new JsonArray();
        for (com.google.gson.JsonElement m : page(r, merchants)) a.add(merchantRow(m.getAsJsonObject(), r));
        return a;
    }

    static boolean inCity(Req r, JsonObject m) {
        return r.p("city").isEmpty() || s(m, "city").equals(r.p("city"));
    }

    static void register() {
        // NewB/moreStar: merchants of a top category within the range (CategoryHomeBean).
        on("NewB/moreStar", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : merchantsNear(r)) if (r.p("cat_id").isEmpty() || s(m, "cat_id").equals(r.p("cat_id"))) out.add(m);
            return ok(rows(r, out));
        });

        // NewB/new_shop: the newest merchants of the city (CategoryHomeBean).
        on("NewB/new_shop", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : newestFirst(Store.table("merchants"))) if (inCity(r, m)) out.add(m);
            return ok(rows(r, out));
        });

        // Index/index_search: merchants whose name, category or service matches the keyword (CategoryHomeSearchBean).
        on("Index/index_search", r -> {
            String k = r.p("keyword");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject m : Store.table("merchants")) {
                boolean hit = s(m, "shop_name").contains(k) || s(category(s(m, "cat_id")), "cat_name").contains(k);
                for (JsonObject sv : Store.where("services", "su_id", s(m, "su_id"))) {
                    hit |= s(sv, "service_name").contains(k) || s(category(s(sv, "cat_id")), "cat_name").contains(k);
                }
                if (hit && inCity(r, m)) out.add(m);
            }
            return ok(rows(r, out));
        });
        // Index/NewIndex: the home feed (IndexBeanParcelable), plain JSON read by HomePresenter.
        on("Index/NewIndex", r -> {
            JsonObject home = new JsonObject();
            JsonArray nav = new JsonArray();
            for (JsonObject c : children("0")) nav.add(copy(c, "cat_id", "cat_img", "cat_name", "parent_id", "is_self_cate"));
            home.add("navCategory", nav);
            home.add("banner", StubServer.array(Store.table("banners")));
            List<JsonObject> near = merchantsNear(r);
            JsonArray star = new JsonArray();
            for (com.google.gson.JsonElement m : page(r, near)) star.add(starInfo(m.getAsJsonObject()));
            home.add("star", star);
            // Marquee: newest merchants and newest demands.
            JsonArray roll = new JsonArray();
            for (JsonObject m : newestFirst(near)) {
                JsonObject o = copy(m, "headimg", "shop_name", "su_id");
                o.addProperty("user_name", s(m, "shop_name"));
                o.addProperty("cat_name", s(category(s(m, "cat_id")), "cat_name"));
                o.addProperty("is_order", 0);
                roll.add(o);
                if (roll.size() >= 5) break;
            }
            for (JsonObject d : newestFirst(Store.table("demands"))) {
                if (roll.size() >= 10) break;
                JsonObject o = copy(d, "user_name", "headimg");
                o.addProperty("de_cat", s(d, "cat_id"));
                o.addProperty("cat_name", s(category(s(d, "cat_id")), "cat_name"));
                o.addProperty("bigprice", num(d, "bigprice"));
                o.addProperty("is_order", 1);
                roll.add(o);
            }
            home.add("roll_list", roll);
            JsonArray adved = new JsonArray();
            for (JsonObject b : Store.table("banners")) adved.add(copy(b, "image", "url"));
            home.add("adved", adved);
            home.add("brand", StubServer.array(Store.table("brands")));
            JsonArray catGoods = new JsonArray();
            for (JsonObject top : children("0")) {
                if (num(top, "is_self_cate") != 1) continue;
                JsonObject g = copy(top, "cat_name", "cat_id");
                g.addProperty("type", "1");
                JsonArray items = new JsonArray();
                for (JsonObject sub : children(s(top, "cat_id"))) {
                    for (JsonObject gd : Store.where("goods", "cat_id", s(sub, "cat_id"))) {
                        JsonObject i = new JsonObject();
                        i.addProperty("service_id", s(gd, "goods_id"));
                        i.addProperty("service_name", s(gd, "goods_name"));
                        i.addProperty("service_price", s(gd, "goods_price"));
                        i.addProperty("service_image", s(gd, "goods_image"));
                        i.addProperty("service_spec", s(gd, "goods_spec"));
                        i.addProperty("image", s(gd, "goods_image"));
                        items.add(i);
                    }
                }
                g.add("cat_goods", items);
                catGoods.add(g);
            }
            home.add("cat_goods", catGoods);
            JsonArray datas = new JsonArray();
            datas.add(home);
            JsonObject a = fail(200, "成功");
            a.add("datas", datas);
            a.add("banner", StubServer.array(Store.table("banners")));
            return a;
        });

        // Index/category: top categories with their children (ServerCategoryListBean).
        on("Index/category", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject top : children("0")) {
                JsonObject o = copy(top, "cat_id", "cat_name", "cat_icon", "parent_id", "is_require");
                JsonArray ch = new JsonArray();
                for (JsonObject c : children(s(top, "cat_id"))) {
                    ch.add(copy(c, "cat_id", "cat_name", "parent_id", "is_require", "is_fixed", "is_real", "cat_icon",
                            "cat_icon_select", "fixed_money"));
                }
                o.add("child", ch);
                a.add(o);
            }
            return ok(a);
        });
    }
}
