// Stand-in for the app's backend server (not available here): the shop side — fresh-food goods,
// cart orders, their payment and refunds; holiday gifts; self-run goods (cakes); a merchant's shop
// page, its services, reviews and tips; hot services; one-to-one bookings; paid top placement.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.*;

/** Endpoints of the backend stand-in; see StubServer. */
final class Shop {
    private Shop() {
    }

    /** Fresh order states; the order tabs ask for them by number (type 1..5). */
    static final String[] FRESH_STATES = {"", "待付款", "待发货", "配送中", "已签收", "退款"};
    static final long PAY_WINDOW = 15 * 60, DELIVERY_TIME = 60 * 60;

    static long nowSec() {
        return System.currentTimeMillis() / 1000;
    }

    static JsonObject conf() {
        return Store.config.has("shop") ? Store.config.getAsJsonObject("shop") : new JsonObject();
    }

    static JsonArray list(JsonObject o, String f) {
        return o != null && o.has(f) && o.get(f).isJsonArray() ? o.getAsJsonArray(f) : new JsonArray();
    }

    static JsonArray strings(List<String> xs) {
        JsonArray a = new JsonArray();
        for (String x : xs) if (!x.isEmpty()) a.add(x);
        return a;
    }

    // ---- payment answers (handed to the Alipay / WeChat stand-ins, which answer unpaid) ----

    static JsonObject alipaySign(String sn, double amount, String subject) {
        JsonObject d = new JsonObject();
        // The sign here is an MD5 of the trade number and amount, and the fields stand loose at
        // the top level of the string. A real Alipay app-pay order string carries app_id, method
        // and the trade fields inside biz_content, and is signed with the merchant's RSA key.
        d.addProperty("sign", "out_trade_no=" + sn + "&total_amount=" + money(amount) + "&subject=" + subject
                + "&sign=" + StubServer.md5(sn + money(amount)));
        return d;
    }

    static JsonObject wxPayReq(String sn, double amount) {
        JsonObject d = new JsonObject();
        String nonce = StubServer.md5(sn + System.nanoTime()).substring(0, 16);
        String ts = String.valueOf(nowSec());
        d.addProperty("appid", "YOUR_WECHAT_APP_ID");
        d.addProperty("partnerid", "");
        // The prepay id is built locally from the order number. A real WeChat prepay id comes back
        // from WeChat Pay's unified-order call, and a real request also needs the merchant id,
        // which is left empty above.
        d.addProperty("prepayid", "wx" + sn);
        d.addProperty("noncestr", nonce);
        d.addProperty("timestamp", ts);
        d.addProperty("package", "Sign=WXPay");
        // The sign is the uppercased MD5 of one joined string that also includes the amount.
        // WeChat Pay's own scheme signs the sorted key=value pairs of the request plus the
        // merchant's API key, and the amount is not one of those pairs.
        d.addProperty("sign", StubServer.md5("wx" + sn + nonce + ts + money(amount)).toUpperCase());
        return d;
    }

    /** Wallet payment: checks the pay password when the user has one, then debits the balance. */
    static JsonObject debit(JsonObject u, double amount, Req r) {
        if (!s(u, "pay_password").isEmpty() && !s(u, "pay_password").equals(r.p("pay_password"))) {
            return fail(202, "支付密码错误");
        }
        if (num(u, "money") < amount) return fail(203, "余额不足");
        u.addProperty("money", money(num(u, "money") - amount));
        return null;
    }

    // ---- fresh food ----

    static JsonObject goods(String id) {
        return Store.find("fresh_goods", "goods_id", id);
    }

    /** A fresh good as FoodCategoryGoodsInfo / FoodCategoryRecInfo / FreshDetailRecommendInfo read it. */
    static JsonObject goodsRow(JsonObject g) {
        JsonObject o = copy(g, "goods_id", "goods_name", "goods_image", "goods_spec", "goods_desc", "price");
        o.addProperty("is_setup", (int) num(g, "is_setup"));
        o.addProperty("is_sellout", (int) num(g, "is_sellout"));
        o.addProperty("shopCount", 0);
        return o;
    }

    /** The fresh categories, each with its banner, ads, recommended goods and one page of its goods. */
    static JsonArray freshCategories(Req r, String onlyCat) {
        JsonArray out = new JsonArray();
        JsonArray banner = new JsonArray();
        for (JsonElement b : list(conf(), "fresh_banner")) banner.add(b);
        for (JsonObject c : Store.table("fresh_cats")) {
            JsonObject o = copy(c, "cat_id", "cat_name");
            o.addProperty("haoban", s(c, "haoban"));
            JsonObject adv = new JsonObject();
            adv.addProperty("adv_img", s(c, "adv_img"));
            adv.addProperty("adv_url", s(c, "adv_url"));
            o.add("adv", adv);
            o.add("adv_public", adv.deepCopy());
            o.add("banner", banner);
            List<JsonObject> all = Store.where("fresh_goods", "cat_id", s(c, "cat_id"));
            JsonArray rec = new JsonArray();
            for (JsonObject g : all) if (num(g, "is_rec") == 1) rec.add(goodsRow(g));
            o.add("rec_goods", rec);
            JsonArray gs = new JsonArray();
            if (onlyCat == null || onlyCat.equals(s(c, "cat_id"))) {
                for (JsonElement g : page(r, all)) gs.add(goodsRow(g.getAsJsonObject()));
            }
            o.add("goods", gs);
            out.add(o);
        }
        return out;
    }

    static JsonObject freshAnswer(JsonArray cats) {
        JsonObject a = fail(200, "成功");
        a.add("datas", cats);
        return a;
    }

    static JsonObject addressView(JsonObject a) {
        if (a == null) return null;
        JsonObject o = copy(a, "aid", "name", "phone", "address", "house");
        o.addProperty("is_select", "1");
        return o;
    }

    /** An order as ShoppingCartBean.ShoppingCartInfo reads it. */
    static JsonObject orderView(JsonObject o) {
        JsonObject v = copy(o, "order_id", "order_sn", "addtime", "pay_time", "price", "freight", "amount", "courier",
                "courier_phone", "penalty", "apply_time", "refund_msg", "refund_amount", "refund_time", "no_reason",
                "goods", "address_android");
        int state = (int) num(o, "state");
        v.addProperty("order_code", state);
        v.addProperty("order_msg", FRESH_STATES[state]);
        v.addProperty("refund_code", (int) num(o, "refund_code"));
        long remain = state == 1 ? (long) num(o, "addtime") + PAY_WINDOW - nowSec()
                : state == 2 || state == 3 ? (long) num(o, "pay_time") + DELIVERY_TIME - nowSec() : 0;
        v.addProperty("remain_time", Math.max(0, remain));
        v.addProperty("expected_time", state == 2 || state == 3 ? Math.max(0, remain) : 0);
        return v;
    }

    static JsonObject order(Req r) {
        return Store.find("fresh_orders", "order_id", r.p("order_id"));
    }

    // ---- merchants, services ----

    static JsonObject merchant(String suId) {
        return Store.find("merchants", "su_id", suId);
    }

    /** The services of the merchant(s) a user id runs (services carry su_id; user-posted ones may carry user_id). */
    static List<JsonObject> servicesOfUser(String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject sv : Store.table("services")) {
            JsonObject m = merchant(s(sv, "su_id"));
            if (s(sv, "user_id").equals(userId) || (m != null && s(m, "user_id").equals(userId))) out.add(sv);
        }
        return out;
    }

    /** A service with its category fields (ServerlistStarBean.ServerInfo / SaleOrCuXiaoBean.DataBean). */
    static JsonObject serviceRow(JsonObject sv) {
        JsonObject m = merchant(s(sv, "su_id"));
        JsonObject c = Catalogue.category(s(sv, "cat_id"));
        JsonObject o = copy(sv, "service_id", "cat_id", "service_name", "service_price", "service_spec", "service_type",
                "service_process", "service_hours", "service_day");
        o.addProperty("user_id", s(m, "user_id"));
        o.addProperty("cat_name", s(c, "cat_name"));
        o.addProperty("is_real", s(c, "is_real"));
        o.addProperty("is_fixed", s(c, "is_fixed"));
        o.addProperty("fixed_money", s(c, "fixed_money"));
        o.addProperty("service_old_price", s(sv, "service_old_price").isEmpty() ? s(sv, "service_price") : s(sv, "service_old_price"));
        o.addProperty("image", s(sv, "service_image"));
        o.add("service_image", strings(java.util.Arrays.asList(s(sv, "service_image").split(","))));
        o.addProperty("shop_phone", s(m, "shop_phone").isEmpty() ? s(m, "mobile_phone") : s(m, "shop_phone"));
        o.addProperty("su_address", s(m, "su_address"));
        o.addProperty("sold_count", String.valueOf(sold(sv)));
        return o;
    }

    /** How much of a service was sold: the service_num of its paid orders (service orders kept by the order endpoints). */
    static int sold(JsonObject sv) {
        int n = (int) num(sv, "sold_count");
        for (JsonObject o : Store.where("price_orders", "service_id", s(sv, "service_id"))) if (Accounts.isPaid(o)) n += (int) num(o, "service_num");
        return n;
    }

    static JsonObject medal(JsonObject m) {
        JsonObject o = new JsonObject();
        o.addProperty("super", num(m, "star") >= 5 ? 1 : 0);
        o.addProperty("serviceStar", (int) num(m, "star"));
        o.addProperty("modelServer", num(m, "star") >= 4 ? 1 : 0);
        return o;
    }

    static JsonObject discussRow(JsonObject d) {
        JsonObject o = copy(d, "content");
        JsonObject u = Store.find("users", "user_id", s(d, "user_id"));
        o.addProperty("star", (int) num(d, "star"));
        o.addProperty("user_name", s(d, "user_name").isEmpty() ? s(u, "user_name") : s(d, "user_name"));
        o.addProperty("headimg", s(d, "headimg").isEmpty() ? s(u, "headimg") : s(d, "headimg"));
        o.add("images", d.has("images") && d.get("images").isJsonArray() ? d.get("images")
                : strings(java.util.Arrays.asList(s(d, "images").split("[,|]"))));
        return o;
    }

    static JsonObject rewardRow(JsonObject t) {
        JsonObject u = Store.find("users", "user_id", s(t, "user_id"));
        JsonObject o = new JsonObject();
        o.addProperty("user_name", s(u, "user_name"));
        o.addProperty("headimg", s(u, "headimg"));
        o.addProperty("reward_money", s(t, "reward_money"));
        o.addProperty("reward_time", s(t, "add_time"));
        return o;
    }

    static void register() {
        // Catalogue data of this area (fresh categories and goods, gifts, top-placement prices) from the seed.
        for (String t : new String[]{"fresh_cats", "fresh_goods", "gifts", "sell_prices"}) {
            if (Store.table(t).isEmpty()) for (JsonElement e : list(conf(), t)) Store.table(t).add(e.getAsJsonObject().deepCopy());
        }

        // ---------- fresh food: browse ----------
        on("Fresh/index", r -> freshAnswer(freshCategories(r, null)));
        on("Fresh/index_refresh_android", r -> freshAnswer(freshCategories(r, r.p("cat_id"))));

        on("Fresh/goods_search", r -> {
            String k = r.p("keyword");
            if (k.isEmpty()) return fail(201, "请填写你要搜索的商品");
            JsonArray a = new JsonArray();
            for (JsonObject g : Store.table("fresh_goods")) {
                if (!s(g, "goods_name").contains(k) && !s(g, "goods_desc").contains(k)) continue;
                JsonObject o = copy(g, "goods_id", "goods_name", "goods_image", "goods_desc");
                o.addProperty("goods_price", num(g, "price"));
                a.add(o);
            }
            return a.size() == 0 ? fail(201, "没搜到相关内容") : ok(a);
        });

        on("Fresh/goods_info", r -> {
            JsonObject g = goods(r.p("goods_id"));
            if (g == null) return fail(201, "商品不存在");
            JsonObject d = copy(g, "goods_id", "goods_name", "goods_desc", "goods_weight", "goods_spec", "goods_pack",
                    "goods_storage", "goods_expiration", "eater_headimg", "eater_name", "eater_desc", "eater_view");
            d.addProperty("goods_cat", s(g, "cat_id"));
            d.add("goods_images", strings(java.util.Arrays.asList(s(g, "goods_image").split(","))));
            d.add("goods_content", list(g, "goods_content"));
            JsonArray rec = new JsonArray();
            for (JsonObject o : Store.where("fresh_goods", "cat_id", s(g, "cat_id"))) if (o != g) rec.add(goodsRow(o));
            d.add("recommend", rec);
            d.add("details", goodsRow(g));
            return ok(d);
        });

        // ---------- fresh food: orders ----------
        // create_order: goods = [{"goods_id":1,"num":2,"price":"9.9"}]; prices come from the store, not the post.
        on("Fresh/create_order", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonArray posted;
            try {
                posted = new JsonParser().parse(r.p("goods")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail(201, "请选择商品");
            }
            JsonArray lines = new JsonArray();
            double price = 0;
            for (JsonElement e : posted) {
                JsonObject p = e.getAsJsonObject();
                JsonObject g = goods(s(p, "goods_id"));
                int n = (int) num(p, "num");
                if (g == null || n <= 0) continue;
                if (num(g, "is_setup") == 0 || num(g, "is_sellout") == 0) return fail(202, s(g, "goods_name") + " 暂不可购买");
                JsonObject l = copy(g, "goods_id", "goods_name", "goods_image");
                l.addProperty("goods_price", s(g, "price"));
                l.addProperty("goods_num", String.valueOf(n));
                l.addProperty("is_sellout", s(g, "is_sellout"));
                lines.add(l);
                price += num(g, "price") * n;
            }
            if (lines.size() == 0) return fail(201, "请选择商品");
            double freight = price >= num(conf(), "free_over") ? 0 : num(conf(), "freight");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", s(u, "user_id"));
            o.addProperty("order_sn", "FX" + new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                    + (Store.table("fresh_orders").size() + 1));
            o.addProperty("addtime", String.valueOf(nowSec()));
            o.addProperty("pay_time", "");
            o.addProperty("price", money(price));
            o.addProperty("freight", money(freight));
            o.addProperty("amount", money(price + freight));
            o.addProperty("state", 1);
            o.add("goods", lines);
            List<JsonObject> addrs = newestFirst(Store.where("addresses", "user_id", s(u, "user_id")));
            if (!addrs.isEmpty()) {
                o.addProperty("aid", s(addrs.get(0), "aid"));
                o.add("address_android", addressView(addrs.get(0)));
            }
            Store.add("fresh_orders", "order_id", o);
            return ok("下单成功", orderView(o));
        });

        on("Fresh/update_order", r -> {
            JsonObject o = order(r);
            if (o == null) return fail(201, "订单不存在");
            if (num(o, "state") != 1) return fail(202, "订单已支付,不能修改地址");
            JsonObject a = Store.find("addresses", "aid", r.p("aid"));
            if (a == null || !s(a, "user_id").equals(s(o, "user_id"))) return fail(203, "请添加或选择地址");
            o.addProperty("aid", s(a, "aid"));
            o.add("address_android", addressView(a));
            return ok("修改成功", orderView(o));
        });

        // FreshPay/pay: 1 Alipay, 2 WeChat (the order stays unpaid until the payment platform says so), 3 wallet.
        on("FreshPay/pay", r -> {
            JsonObject o = order(r);
            if (o == null) return fail(201, "订单不存在");
            if (num(o, "state") != 1) return fail(202, "订单已支付");
            if (!o.has("address_android")) return fail(203, "请添加或选择地址");
            if (nowSec() > (long) num(o, "addtime") + PAY_WINDOW) return fail(204, "订单已超时");
            String type = r.p("pay_type");
            o.addProperty("pay_type", type);
            double amount = num(o, "amount");
            if ("1".equals(type)) return ok(alipaySign(s(o, "order_sn"), amount, "生鲜订单"));
            if ("2".equals(type)) return ok(wxPayReq(s(o, "order_sn"), amount));
            if (!"3".equals(type)) return fail(201, "请选择支付方式");
            JsonObject u = Store.find("users", "user_id", s(o, "user_id"));
            if (u == null) return noUser();
            JsonObject no = debit(u, amount, r);
            if (no != null) return no;
            o.addProperty("state", 2);
            o.addProperty("pay_time", String.valueOf(nowSec()));
            return ok("支付成功", orderView(o));
        });

        on("Fresh/order_pay_success", r -> {
            JsonObject o = Store.find("fresh_orders", "order_sn", r.p("order_sn"));
            if (o == null) return fail(201, "订单不存在");
            if (num(o, "state") == 1) return fail(202, "订单未支付");
            JsonObject v = orderView(o);
            JsonObject d = copy(v, "order_id", "order_sn", "amount", "price", "freight", "expected_time", "remain_time");
            d.addProperty("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(
                    (long) num(o, "addtime") * 1000)));
            JsonArray gs = new JsonArray();
            for (JsonElement e : list(o, "goods")) {
                JsonObject g = e.getAsJsonObject().deepCopy();
                g.addProperty("order_sn", s(o, "order_sn"));
                g.addProperty("order_id", s(o, "order_id"));
                g.addProperty("order_gid", s(o, "order_id") + "-" + s(g, "goods_id"));
                gs.add(g);
            }
            d.add("goods", gs);
            return ok(d);
        });

        on("Fresh/my_fresh_order_list", r -> {
            if (user(r) == null) return noUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newestFirst(Store.where("fresh_orders", "user_id", r.p("user_id")))) {
                if (r.p("type").isEmpty() || s(o, "state").equals(r.p("type"))) rows.add(o);
            }
            JsonArray a = new JsonArray();
            for (JsonElement e : page(r, rows)) {
                JsonObject o = e.getAsJsonObject();
                JsonObject v = copy(o, "addtime", "order_sn", "order_id", "amount", "user_id");
                v.addProperty("order_state", FRESH_STATES[(int) num(o, "state")]);
                List<String> imgs = new ArrayList<>();
                for (JsonElement g : list(o, "goods")) imgs.add(s(g.getAsJsonObject(), "goods_image"));
                JsonArray ia = new JsonArray();
                for (String i : imgs) ia.add(i);
                v.add("goods_image", ia);
                a.add(v);
            }
            return ok(a);
        });

        on("Fresh/my_fresh_order_info", r -> {
            JsonObject o = order(r);
            return o == null ? fail(201, "订单不存在") : ok(orderView(o));
        });

        // Refunds: a paid order not yet delivered; nothing is deducted before dispatch, the freight once on the way.
        on("Fresh/cancel_fresh_order_info", r -> {
            JsonObject o = order(r);
            if (o == null) return fail(201, "订单不存在");
            int state = (int) num(o, "state");
            if (state != 2 && state != 3) return fail(202, "该订单不能申请退款");
            double penalty = state == 3 ? num(o, "freight") : 0;
            JsonObject d = new JsonObject();
            d.addProperty("amount", s(o, "amount"));
            d.addProperty("penalty", penalty);
            d.addProperty("refund_amount", Math.round((num(o, "amount") - penalty) * 100) / 100.0);
            JsonArray gs = new JsonArray();
            for (JsonElement e : list(o, "goods")) gs.add(copy(e.getAsJsonObject(), "goods_name", "goods_image", "goods_num", "goods_price"));
            d.add("goods", gs);
            return ok(d);
        });

        on("Fresh/cancel_fresh_order", r -> {
            JsonObject o = order(r);
            if (o == null) return fail(201, "订单不存在");
            int state = (int) num(o, "state");
            if (state != 2 && state != 3) return fail(202, "该订单不能申请退款");
            if (r.p("describe").isEmpty()) return fail(203, "请阐述您的退款理由");
            double penalty = state == 3 ? num(o, "freight") : 0;
            List<String> urls = new ArrayList<>();
            for (String img : r.p("image").split("\\|")) {
                if (img.isEmpty()) continue;
                try {
                    urls.add(img.startsWith("http") ? img
                            : Store.keepFile(r.base, "refund.jpg", java.util.Base64.getMimeDecoder().decode(img)));
                } catch (IllegalArgumentException e) {
                    return fail(204, "图片格式不正确");
                }
            }
            o.addProperty("state", 5);
            o.addProperty("apply_time", String.valueOf(nowSec()));
            o.addProperty("penalty", money(penalty));
            o.addProperty("refund_amount", money(num(o, "amount") - penalty));
            o.addProperty("refund_code", 1);
            o.addProperty("refund_msg", "退款审核中");
            o.addProperty("refund_describe", r.p("describe"));
            o.add("refund_images", strings(urls));
            o.addProperty("no_reason", "");
            return ok("申请成功,请等待审核", null);
        });

        // ---------- holiday gifts ----------
        on("Gift/gift_list", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject g : Store.table("gifts")) {
                JsonObject o = copy(g, "gift_id", "gift_image", "gift_name", "gift_price", "gift_reg_num");
                o.addProperty("sell_num", Store.where("gift_applies", "gift_id", s(g, "gift_id")).size());
                a.add(o);
            }
            return ok(a);
        });

        on("Gift/gift_info", r -> {
            JsonObject g = Store.find("gifts", "gift_id", r.p("gift_id"));
            if (g == null) return fail(201, "礼品不存在");
            JsonObject o = copy(g, "gift_id", "gift_desc", "gift_image", "gift_name", "gift_price", "gift_reg_num", "content", "image");
            int sold = Store.where("gift_applies", "gift_id", s(g, "gift_id")).size();
            o.addProperty("sell_num", sold);
            o.addProperty("gift_stock", String.valueOf(Math.max(0, (int) num(g, "gift_stock") - sold)));
            o.addProperty("is_sell", num(g, "gift_stock") > sold ? "1" : "0");
            return ok(o);
        });

        on("Gift/user_apply_gift", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject g = Store.find("gifts", "gift_id", r.p("gift_id"));
            if (g == null) return fail(201, "礼品不存在");
            JsonObject a = Store.find("addresses", "aid", r.p("aid"));
            if (a == null || !s(a, "user_id").equals(s(u, "user_id"))) return fail(202, "请选择收货地址");
            for (JsonObject x : Store.where("gift_applies", "user_id", s(u, "user_id"))) {
                if (s(x, "gift_id").equals(s(g, "gift_id"))) return fail(203, "您已申请过该礼品");
            }
            if (Store.where("gift_applies", "gift_id", s(g, "gift_id")).size() >= num(g, "gift_stock")) return fail(204, "礼品已领完");
            JsonObject x = new JsonObject();
            x.addProperty("user_id", s(u, "user_id"));
            x.addProperty("gift_id", s(g, "gift_id"));
            x.addProperty("aid", s(a, "aid"));
            x.addProperty("addtime", String.valueOf(nowSec()));
            x.addProperty("lasttime", String.valueOf(nowSec() + 7 * 24 * 3600));
            x.add("help", new JsonArray());
            Store.add("gift_applies", "re_id", x);
            return ok("申请成功", giftApplyView(x));
        });

        on("Gift/user_get_gift_list", r -> {
            if (user(r) == null) return noUser();
            JsonArray a = new JsonArray();
            for (JsonObject x : newestFirst(Store.where("gift_applies", "user_id", r.p("user_id")))) a.add(giftApplyView(x));
            return ok(a);
        });

        on("Gift/user_get_gift_info", r -> {
            JsonObject x = Store.find("gift_applies", "re_id", r.p("re_id"));
            return x == null ? fail(201, "记录不存在") : ok(giftApplyView(x));
        });

        // ---------- self-run goods (cakes) ----------
        on("Cate/cate_goods_list", r -> {
            JsonObject top = Catalogue.category(r.p("cat_id"));
            if (top == null) return fail(201, "分类不存在");
            JsonObject d = new JsonObject();
            JsonArray adv = new JsonArray();
            for (JsonObject b : Store.table("banners")) adv.add(s(b, "image"));
            d.add("adv_image", adv);
            JsonArray info = new JsonArray();
            List<JsonObject> cats = Catalogue.children(s(top, "cat_id"));
            if (cats.isEmpty()) cats.add(top);
            for (JsonObject c : cats) {
                JsonObject o = copy(c, "cat_name");
                JsonArray sv = new JsonArray();
                for (JsonObject g : Store.where("goods", "cat_id", s(c, "cat_id"))) {
                    JsonObject i = new JsonObject();
                    i.addProperty("service_id", s(g, "goods_id"));
                    i.addProperty("service_name", s(g, "goods_name"));
                    i.addProperty("service_spec", s(g, "goods_spec"));
                    i.addProperty("service_price", s(g, "goods_price"));
                    i.addProperty("image", s(g, "goods_image"));
                    sv.add(i);
                }
                o.add("service", sv);
                info.add(o);
            }
            d.add("info", info);
            return ok(d);
        });

        on("Cate/cate_goods_info", r -> {
            JsonObject g = Store.find("goods", "goods_id", r.p("service_id"));
            if (g == null) return fail(201, "商品不存在");
            JsonObject d = new JsonObject();
            d.addProperty("service_id", s(g, "goods_id"));
            d.addProperty("service_name", s(g, "goods_name"));
            d.addProperty("service_price", s(g, "goods_price"));
            d.addProperty("service_spec", s(g, "goods_spec"));
            d.addProperty("service_image", s(g, "goods_image"));
            d.addProperty("service_content", s(g, "goods_desc"));
            d.addProperty("service_process", s(g, "goods_desc"));
            d.addProperty("mobile_phone", s(conf(), "service_phone"));
            d.addProperty("sell_number", String.valueOf(sold(Orders.goodsAsService(s(g, "goods_id")))));
            d.add("image", strings(java.util.Arrays.asList(s(g, "goods_image").split(","))));
            d.add("content", strings(java.util.Arrays.asList(s(g, "goods_image").split(","))));
            JsonArray sku = new JsonArray();
            JsonArray skus = list(g, "sku");
            if (skus.size() == 0) {
                JsonObject k = new JsonObject();
                k.addProperty("spec", s(g, "goods_spec"));
                k.addProperty("price", s(g, "goods_price"));
                skus.add(k);
            }
            int i = 0;
            for (JsonElement e : skus) {
                JsonObject k = e.getAsJsonObject(), o = new JsonObject();
                o.addProperty("pr_id", s(g, "goods_id") + "-" + (++i));
                o.addProperty("service_id", s(g, "goods_id"));
                o.addProperty("service_specs", s(k, "spec"));
                o.addProperty("city_price", s(k, "price"));
                sku.add(o);
            }
            d.add("service_sku", sku);
            return ok(d);
        });

        // ---------- web shop session ----------
        on("YZshop/yz_login", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            Store.remove("yz_sessions", "user_id", s(u, "user_id"));
            JsonObject sess = new JsonObject();
            sess.addProperty("user_id", s(u, "user_id"));
            sess.addProperty("access_token", java.util.UUID.randomUUID().toString().replace("-", ""));
            sess.addProperty("cookie_key", "open_cookie_" + s(u, "user_id"));
            sess.addProperty("cookie_value", java.util.UUID.randomUUID().toString());
            Store.add("yz_sessions", "id", sess);
            JsonObject token = new JsonObject();
            token.add("data", copy(sess, "access_token", "cookie_key", "cookie_value"));
            JsonObject a = fail(200, "登录成功");
            a.add("token", token);
            return a;
        });

        // ---------- a merchant's shop page ----------
        on("Index/star_info_new", r -> {
            JsonObject m = merchant(r.p("su_id"));
            if (m == null) return fail(201, "商家不存在");
            String su = s(m, "su_id");
            JsonObject d = copy(m, "user_id", "shop_name", "mobile_phone", "shop_hours", "shop_day", "su_address",
                    "card_url", "headimg", "shop_image", "advantage", "su_id", "shop_aptitude");
            d.addProperty("shop_phone", s(m, "shop_phone").isEmpty() ? s(m, "mobile_phone") : s(m, "shop_phone"));
            d.addProperty("su_lat", s(m, "su_lat").isEmpty() ? s(m, "lat") : s(m, "su_lat"));
            d.addProperty("su_long", s(m, "su_long").isEmpty() ? s(m, "lng") : s(m, "su_long"));
            d.add("shop_images", strings(java.util.Arrays.asList(s(m, "shop_image").split(","))));
            d.add("aptitudeImg", strings(java.util.Arrays.asList(s(m, "aptitude").split(","))));
            d.add("medal", medal(m));
            d.addProperty("star", num(m, "star"));
            d.addProperty("satisfied", s(m, "satisfied").isEmpty() ? "100%" : s(m, "satisfied"));
            d.addProperty("service_type", s(m, "service_type").isEmpty() ? "上门服务" : s(m, "service_type"));
            d.addProperty("cat_name", s(Catalogue.category(s(m, "cat_id")), "cat_name"));
            d.addProperty("su_state", s(m, "su_state").isEmpty() ? "1" : s(m, "su_state"));
            d.addProperty("is_shop", s(m, "is_shop").isEmpty() ? "1" : s(m, "is_shop"));
            d.addProperty("is_shop_deposit", s(m, "is_shop_deposit").isEmpty() ? "0" : s(m, "is_shop_deposit"));
            boolean collected = false;
            for (JsonObject c : Store.where("collects", "su_id", su)) collected |= s(c, "user_id").equals(r.p("user_id"));
            d.addProperty("is_collect", collected ? 1 : 0);
            List<JsonObject> svs = Store.where("services", "su_id", su);
            int served = 0;
            JsonArray hot = new JsonArray(), act = new JsonArray(), exp = new JsonArray();
            for (JsonObject sv : svs) {
                served += sold(sv);
                JsonObject row = serviceRow(sv);
                row.addProperty("service_image", s(sv, "service_image")); // one string here (HotServiceBean, CuXiaoServiceBean)
                if ("1".equals(s(sv, "is_activity"))) act.add(row);
                else hot.add(row);
            }
            for (JsonObject e : Store.where("experience", "su_id", su)) {
                if (!"1".equals(s(e, "state")) && !s(e, "state").isEmpty()) continue;
                JsonObject o = copy(e, "service_id", "service_type", "service_name", "service_spec", "service_old_price",
                        "service_price", "service_process", "activity_price", "service_image");
                o.addProperty("sold_count", s(e, "sold_count").isEmpty() ? "0" : s(e, "sold_count"));
                exp.add(o);
            }
            d.addProperty("serviceCount", served);
            d.add("hot_service", hot);
            d.add("activity_service", act);
            d.add("experience_service", exp);
            JsonArray rec = new JsonArray();
            for (JsonObject o : Store.table("merchants")) {
                if (o == m || !s(o, "cat_id").equals(s(m, "cat_id"))) continue;
                for (JsonObject sv : Store.where("services", "su_id", s(o, "su_id"))) {
                    JsonObject x = copy(sv, "service_spec", "service_price", "service_image", "service_name", "su_id");
                    x.addProperty("is_shop", s(o, "is_shop").isEmpty() ? "1" : s(o, "is_shop"));
                    x.addProperty("shop_name", s(o, "shop_name"));
                    x.addProperty("user_id", s(o, "user_id"));
                    rec.add(x);
                    break;
                }
            }
            d.add("recommend", rec);
            List<JsonObject> ds = newestFirst(Store.where("discuss", "su_id", su));
            JsonArray dl = new JsonArray();
            for (int i = 0; i < ds.size() && i < 3; i++) dl.add(discussRow(ds.get(i)));
            d.add("discussList", dl);
            d.addProperty("discussCount", String.valueOf(ds.size()));
            List<JsonObject> ts = newestFirst(Store.where("rewards", "su_id", su));
            JsonArray tl = new JsonArray();
            for (int i = 0; i < ts.size() && i < 5; i++) tl.add(rewardRow(ts.get(i)));
            d.add("reward_log", tl);
            return ok(d);
        });

        on("Index/discussList", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement d : page(r, newestFirst(Store.where("discuss", "su_id", r.p("su_id"))))) a.add(discussRow(d.getAsJsonObject()));
            return ok(a);
        });

        on("Index/get_reward_log", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement t : page(r, newestFirst(Store.where("rewards", "su_id", r.p("su_id"))))) a.add(rewardRow(t.getAsJsonObject()));
            return ok(a);
        });

        // Index/get_price_service_all: every service a merchant (by its user id) offers, paged.
        on("Index/get_price_service_all", r -> {
            JsonArray a = new JsonArray();
            for (JsonElement sv : page(r, servicesOfUser(r.p("user_id")))) a.add(serviceRow(sv.getAsJsonObject()));
            return ok(a);
        });

        // Index/hot_service: the city's services, most ordered first (HaoBanXuanBean).
        on("Index/hot_service", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject sv : Store.table("services")) {
                JsonObject m = merchant(s(sv, "su_id"));
                if (m != null && Catalogue.inCity(r, m)) rows.add(sv);
            }
            rows.sort((x, y) -> sold(y) - sold(x));
            JsonArray a = new JsonArray();
            for (JsonElement e : page(r, rows)) {
                JsonObject sv = e.getAsJsonObject(), m = merchant(s(sv, "su_id"));
                JsonObject o = serviceRow(sv);
                o.remove("service_image");
                o.add("service_image", strings(java.util.Arrays.asList(s(sv, "service_image").split(","))));
                for (String f : new String[]{"shop_name", "su_id", "user_id", "shop_day", "shop_hours", "su_address"}) o.addProperty(f, s(m, f));
                o.addProperty("name", s(sv, "service_name"));
                o.addProperty("addtime", s(sv, "add_time"));
                o.addProperty("state", "1");
                o.addProperty("km", r.p("lat").isEmpty() ? "" : money(Catalogue.distanceKm(r.d("lat"), r.d("lng"), num(m, "lat"), num(m, "lng"))));
                JsonObject info = copy(m, "su_id", "user_id");
                info.addProperty("user_name", s(m, "shop_name"));
                info.addProperty("cat_id", s(sv, "cat_id"));
                info.addProperty("cat_name", s(Catalogue.category(s(sv, "cat_id")), "cat_name"));
                info.addProperty("image", s(m, "headimg"));
                info.addProperty("star", (int) num(m, "star"));
                info.add("medal", medal(m));
                JsonArray infos = new JsonArray();
                infos.add(info);
                o.add("su_info", infos);
                a.add(o);
            }
            return ok(a);
        });

        // Index/starPublish: a demand addressed to one merchant (kept with the other demands, marked with su_id).
        on("Index/starPublish", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (merchant(r.p("su_id")) == null) return fail(202, "商家不存在");
            if (r.p("de_cat").isEmpty()) return fail(203, "请选择服务项目");
            if (r.p("address").isEmpty() || r.p("de_lat").isEmpty()) return fail(203, "服务位置不能为空哦");
            JsonObject d = fields(r, new JsonObject(), "user_id", "su_id", "address", "district", "lasttime", "voice",
                    "video", "photo", "videoPic", "service_type_value", "content");
            d.addProperty("cat_id", r.p("de_cat"));
            d.addProperty("lat", r.p("de_lat"));
            d.addProperty("lng", r.p("de_lng"));
            d.addProperty("description", r.p("content"));
            d.addProperty("money", r.p("bigprice"));
            d.addProperty("bigprice", r.d("bigprice"));
            d.addProperty("last_time", r.p("lasttime"));
            d.addProperty("image", r.p("photo"));
            d.addProperty("video_image", r.p("videoPic"));
            d.addProperty("is_public", "0");
            d.addProperty("user_name", s(u, "user_name"));
            d.addProperty("headimg", s(u, "headimg"));
            d.addProperty("mobile_phone", s(u, "mobile_phone"));
            d.addProperty("demand_state", 1);
            Store.add("demands", "de_id", d);
            return ok("发布成功", new JsonPrimitive(s(d, "de_id")));
        });

        // ---------- category page ----------
        // NewB/childCategory: a top category's children and the merchants offering its services;
        // type=1 means cat_id is one child category.
        on("NewB/childCategory", r -> {
            JsonObject c = Catalogue.category(r.p("cat_id"));
            if (c == null) return fail(201, "分类不存在");
            boolean child = "1".equals(r.p("type")) && !"0".equals(s(c, "parent_id"));
            JsonObject top = child ? Catalogue.category(s(c, "parent_id")) : c;
            JsonObject d = new JsonObject();
            d.add("top", copy(top, "cat_name", "cat_icon"));
            JsonArray ch = new JsonArray();
            for (JsonObject x : Catalogue.children(s(top, "cat_id"))) {
                ch.add(copy(x, "cat_id", "cat_name", "cat_icon", "is_fixed", "fixed_money", "is_real", "cat_icon_select"));
            }
            d.add("child", ch);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Store.table("merchants")) {
                if (!Catalogue.inCity(r, m)) continue;
                JsonObject hit = null;
                for (JsonObject sv : Store.where("services", "su_id", s(m, "su_id"))) {
                    JsonObject sc = Catalogue.category(s(sv, "cat_id"));
                    boolean in = child ? s(sv, "cat_id").equals(s(c, "cat_id"))
                            : s(sv, "cat_id").equals(s(top, "cat_id")) || s(sc, "parent_id").equals(s(top, "cat_id"));
                    if (in && hit == null) hit = sv;
                }
                if (hit == null) continue;
                JsonObject o = Catalogue.merchantRow(m, r);
                for (String f : new String[]{"service_id", "service_name", "service_price", "service_spec"}) o.addProperty(f, s(hit, f));
                o.add("medal", medal(m));
                rows.add(o);
            }
            if (!r.p("lat").isEmpty()) rows.sort((x, y) -> Double.compare(num(x, "km"), num(y, "km")));
            d.add("list", page(r, rows));
            JsonArray banner = new JsonArray();
            for (JsonObject b : Store.table("banners")) banner.add(copy(b, "image", "url", "banner_type", "adv_id"));
            d.add("banner", banner);
            return ok(d);
        });

        // ---------- paid top placement ----------
        // newB/get_service_sell_price: the price plans of a placement type (1 post on top, 2 star merchant, 3 product).
        on("newB/get_service_sell_price", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject p : Store.where("sell_prices", "type", r.p("type"))) a.add(copy(p, "s_id", "money", "time", "value"));
            return a.size() == 0 ? fail(201, "暂无价格") : ok(a);
        });

        // NewB/service_money_pay: buy a plan; 1 Alipay / 2 WeChat answer the pay request and stay unpaid,
        // 3 pays from the wallet balance (pay password when set) and the placement starts at once.
        on("NewB/service_money_pay", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject plan = null;
            for (JsonObject p : Store.where("sell_prices", "type", r.p("type"))) {
                if (plan == null || s(p, "s_id").equals(r.p("s_id"))) plan = p;
                if (s(p, "s_id").equals(r.p("s_id"))) break;
            }
            if (plan == null) return fail(201, "请选择支付金额");
            JsonObject t = new JsonObject();
            t.addProperty("user_id", s(u, "user_id"));
            t.addProperty("type", r.p("type"));
            t.addProperty("id", r.p("id"));
            t.addProperty("s_id", s(plan, "s_id"));
            t.addProperty("money", s(plan, "money"));
            t.addProperty("pay_type", r.p("pay_type"));
            t.addProperty("order_sn", "TP" + nowSec() + (Store.table("top_orders").size() + 1));
            t.addProperty("paid", 0);
            String type = r.p("pay_type");
            if ("1".equals(type) || "2".equals(type)) {
                Store.add("top_orders", "top_id", t);
                return ok("1".equals(type) ? alipaySign(s(t, "order_sn"), num(plan, "money"), "置顶服务")
                        : wxPayReq(s(t, "order_sn"), num(plan, "money")));
            }
            if (!"3".equals(type)) return fail(201, "请选择支付方式");
            JsonObject no = debit(u, num(plan, "money"), r);
            if (no != null) return no;
            t.addProperty("paid", 1);
            t.addProperty("start_time", String.valueOf(nowSec()));
            t.addProperty("end_time", String.valueOf(nowSec() + (long) num(plan, "time") * 24 * 3600));
            Store.add("top_orders", "top_id", t);
            return ok("置顶成功", null);
        });

        // ---------- trial offers (体验区): one of the merchant's products at a trial price ----------
        // state 1 listed (已上架, list type 1), 2 taken down (已下架, list type 2).
        on("NewB/my_experience_price_list", r -> {
            if (user(r) == null) return noUser();
            JsonArray a = new JsonArray();
            for (JsonObject e : newestFirst(Store.where("experience", "user_id", r.p("user_id")))) {
                if (!s(e, "state").equals(r.p("type"))) continue;
                JsonObject v = e.deepCopy();
                v.add("service_image", Demands.split(s(e, "service_image").replace('|', ',')));
                a.add(v);
            }
            return ok(a);
        });
        // Adds a trial offer for a product, or edits the one it has (EditTiYanActivity posts here too).
        on("NewB/add_experience_price_service", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject sv = Store.find("services", "service_id", r.p("service_id"));
            if (sv == null || !Accounts.ownService(sv, s(u, "user_id"))) return fail(201, "请选择商品");
            if (r.d("price") <= 0) return fail(201, "请输入体验价");
            if (r.i("num", 0) <= 0) return fail(201, "请输入库存量");
            JsonObject e = Store.find("experience", "service_id", r.p("service_id"));
            boolean add = e == null;
            if (add) e = copy(sv, "service_id", "su_id", "cat_id", "service_name", "service_spec", "service_type",
                    "service_process", "service_hours", "service_day", "service_image");
            e.addProperty("user_id", s(u, "user_id"));
            e.addProperty("cat_name", s(Catalogue.category(s(sv, "cat_id")), "cat_name"));
            e.addProperty("image", s(sv, "service_image").split("[,|]")[0]);
            e.addProperty("service_old_price", s(sv, "service_price"));
            e.addProperty("service_price", money(r.d("price")));
            e.addProperty("activity_price", money(r.d("price")));
            fields(r, e, "num", "start_time", "limit_time");
            e.addProperty("time", String.valueOf(nowSec()));
            if (!add) return ok("修改成功", null);
            e.addProperty("state", "1");
            Store.add("experience", "exp_id", e);
            return ok("添加成功", null);
        });
        // A customer's tip (Order/user_reward) or added price (Order/user_add_price) on a service order, paid by
        // Alipay (payment 1) or WeChat (2): the pay request is answered with "sign" and the order stays unpaid.
        for (String[] t : new String[][]{{"Order/user_reward", "打赏"}, {"Order/user_add_price", "补差价"}}) {
            on(t[0], r -> {
                JsonObject o = Orders.find(r.p("de_id"));
                if (o == null) return fail(201, "订单不存在");
                if (r.d("money") <= 0) return fail(201, "请输入金额");
                if (!Accounts.alipayOrWx(r.p("payment"))) return fail(201, "请选择支付方式");
                JsonObject u = Store.find("users", "user_id", s(o, "user_id"));
                if (u == null) return noUser();
                return Accounts.payAnswerTop(Accounts.payOrder(u, r.d("money"), t[1], r.p("de_id"), r.p("payment")), true);
            });
        }
        // type 1 takes a listed offer down (已上架 › 下架), type 2 deletes a taken-down one (已下架 › 删除).
        on("NewB/handle_experience_price_service", r -> {
            JsonObject e = Store.find("experience", "service_id", r.p("service_id"));
            if (e == null || !s(e, "user_id").equals(r.p("user_id"))) return fail(201, "体验商品不存在");
            if ("1".equals(r.p("type"))) e.addProperty("state", "2");
            else if ("2".equals(r.p("type"))) Store.table("experience").remove(e);
            else return fail(201, "参数错误");
            return ok("1".equals(r.p("type")) ? "下架成功" : "删除成功", null);
        });
    }

    /** A gift application as FreeGetBean.MineHelpMianInfo / MineHelpMianBean.MineHelpMianInfo read it. */
    static JsonObject giftApplyView(JsonObject x) {
        JsonObject g = Store.find("gifts", "gift_id", s(x, "gift_id"));
        JsonObject o = copy(x, "re_id", "gift_id", "addtime", "lasttime", "express_sn", "express_company", "receive_sn");
        for (String f : new String[]{"gift_name", "gift_image", "gift_price", "gift_reg_num"}) o.addProperty(f, s(g, f));
        JsonArray help = list(x, "help");
        int useful = 0;
        for (JsonElement h : help) if ("1".equals(s(h.getAsJsonObject(), "is_useful"))) useful++;
        int need = (int) num(g, "gift_reg_num");
        boolean expired = nowSec() > (long) num(x, "lasttime");
        String state = useful >= need ? "2" : expired ? "3" : "1";
        o.addProperty("state", state);
        o.addProperty("state_value", "2".equals(state) ? "助力成功" : "3".equals(state) ? "已过期" : "助力中");
        o.addProperty("range", Math.max(0, need - useful));
        o.addProperty("sell_num", Store.where("gift_applies", "gift_id", s(x, "gift_id")).size());
        o.add("help", help);
        return o;
    }

}
