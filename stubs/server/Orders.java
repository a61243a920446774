// Stand-in for the app's backend server (not available here): service orders ("price_orders":
// booked from a merchant's service, paid, confirmed, finished, rated, refunded, disputed), demand
// orders (the posted demands of Demands.java once merchants made offers: choose, pay, finish, rate,
// refund, dispute), the merchant's products (the "services" table) and order statistics.
//
// Pay/pay (Accounts.java) pays these orders by de_order: it debits "pay_money" and sets is_pay = 1, which
// moves the order on (state()). Price-order ids start at 100001 so that a de_id names one order of either kind.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.*;

final class Orders {
    private Orders() {
    }

    static final int PAY_ALIPAY = 1, PAY_WECHAT = 2;

    static String ts() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static String orderNo(String id) {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + id;
    }

    /** A service order or a demand order by its de_id. */
    static JsonObject find(String deId) {
        JsonObject o = Store.find("price_orders", "de_id", deId);
        return o != null ? o : Store.find("demands", "de_id", deId);
    }

    static boolean isPrice(JsonObject o) {
        return o.has("service_id");
    }

    static void station(JsonObject o, String what) {
        if (!o.has("stations")) o.add("stations", new JsonArray());
        JsonObject s = new JsonObject();
        s.addProperty("station", what);
        s.addProperty("time", Store.now());
        o.getAsJsonArray("stations").add(s);
        o.addProperty("state_code", 1);
    }

    /** The state of a service order; once paid (here or by Pay/pay) an unpaid order waits for the merchant. */
    static String state(JsonObject o) {
        if (num(o, "is_pay") == 1 && "unpaid".equals(s(o, "st"))) {
            o.addProperty("st", "wait");
            station(o, "订单已支付");
        }
        return s(o, "st");
    }

    static JsonObject merchant(String suId) {
        return Store.find("merchants", "su_id", suId);
    }

    /** A self-run goods (table goods, which Cate/cate_goods_info shows under service_id) as the service fields an order reads, or null. */
    static JsonObject goodsAsService(String id) {
        JsonObject g = Store.find("goods", "goods_id", id);
        if (g == null) return null;
        JsonObject sv = new JsonObject();
        sv.addProperty("service_id", s(g, "goods_id"));
        sv.addProperty("su_id", "");
        sv.addProperty("cat_id", s(g, "cat_id"));
        sv.addProperty("service_name", s(g, "goods_name"));
        sv.addProperty("service_price", s(g, "goods_price"));
        sv.addProperty("service_spec", s(g, "goods_spec"));
        sv.addProperty("service_type", "上门服务");
        sv.addProperty("service_image", s(g, "goods_image"));
        return sv;
    }

    /** The su_ids of the merchants a user runs. */
    static List<String> suIds(String userId) {
        List<String> out = new ArrayList<>();
        for (JsonObject m : Store.where("merchants", "user_id", userId)) out.add(s(m, "su_id"));
        JsonObject u = Store.find("users", "user_id", userId);
        if (u != null && !s(u, "su_id").isEmpty() && !out.contains(s(u, "su_id"))) out.add(s(u, "su_id"));
        return out;
    }

    static JsonObject debit(Req r, String userId, double amount, String title, String orderNo) {
        JsonObject u = Store.find("users", "user_id", userId);
        if (u == null) return noUser();
        if (!Accounts.payPasswordSet(u)) return fail(203, "请先设置支付密码");
        if (!s(u, "pay_password").equals(r.p("pay_password"))) return fail(202, "支付密码错误");
        if (!Accounts.change("money", "wallet_log", u, amount, false, title, "余额支付", orderNo)) return fail(204, "余额不足");
        return null;
    }

    static void credit(String userId, double amount, String title, String table, String orderNo) {
        JsonObject u = Store.find("users", "user_id", userId);
        if (u != null && amount > 0) Accounts.change("money", table, u, amount, true, title, "余额", orderNo);
    }

    /** What the payment SDK stand-ins get for an Alipay / WeChat order (the order stays unpaid). */
    static JsonElement alipaySign(String no, double amount, String subject) {
        return new JsonPrimitive("out_trade_no=" + no + "&total_amount=" + money(amount) + "&subject=" + subject
                + "&sign=" + StubServer.md5(no + money(amount)));
    }

    /**
     * In WeChat's app payment, prepayid comes back from WeChat's unified-order call, and sign is
     * computed over appid, partnerid, prepayid, package, noncestr and timestamp with the merchant
     * key. Here prepayid is just "wx" plus the order number, and sign is an MD5 of the order
     * number and amount, so WeChat would reject it. Only the field names and the fixed package
     * value follow the public format.
     */
    static JsonObject wechatSign(String no, double amount) {
        JsonObject w = new JsonObject();
        w.addProperty("appid", "YOUR_WECHAT_APP_ID");
        w.addProperty("partnerid", "stub");
        w.addProperty("prepayid", "wx" + no);
        w.addProperty("noncestr", StubServer.md5(no).substring(0, 16));
        w.addProperty("timestamp", ts());
        w.addProperty("package", "Sign=WXPay");
        w.addProperty("sign", StubServer.md5(no + money(amount)));
        return w;
    }

    // ---- service (price) orders ----

    static String userState(JsonObject o, String[] msg) {
        int refund = (int) num(o, "refund"), dispute = (int) num(o, "dispute");
        String st = state(o);
        if (dispute == 1) return set(msg, 6, "处理中", "您的投诉正在处理中");
        if (dispute == 2) return set(msg, 10, "投诉已完结", "投诉已处理：" + s(o, "dispute_result"));
        if (refund == 1) return set(msg, 8, "退款申请中", "退款申请已提交，等待商家处理");
        if (refund == 2) return set(msg, 7, "已退款", "商家已同意退款");
        if (refund == 3) return set(msg, 9, "退款被拒", "商家拒绝退款：" + s(o, "back_desc"));
        switch (st) {
            case "unpaid": return set(msg, 1, "待付款", "订单待付款");
            case "wait": return set(msg, 2, "待接单", "等待商家确认订单");
            case "serve": return set(msg, 4, "服务中", "商家已接单，正在服务");
            case "finish": return set(msg, 5, "待评价", "服务已完成，请评价");
            case "rated": return set(msg, 3, "已评价", "订单已完成");
            default: return set(msg, 12, "已取消", "订单已取消");
        }
    }

    static String shopState(JsonObject o, String[] msg) {
        int refund = (int) num(o, "refund"), dispute = (int) num(o, "dispute");
        String st = state(o);
        if (dispute == 1) return set(msg, 16, "用户投诉中", "用户投诉：" + s(o, "dispute_apply_desc"));
        if (dispute == 2) return set(msg, 20, "投诉已完结", "投诉已处理：" + s(o, "dispute_result"));
        if (refund == 1) return set(msg, 18, "退款申请中", "用户申请退款：" + s(o, "refund_desc"));
        if (refund == 2) return set(msg, 17, "已退款", "已同意退款");
        if (refund == 3) return set(msg, 19, "已拒绝退款", "已拒绝退款：" + s(o, "back_desc"));
        switch (st) {
            case "wait": return set(msg, 10, "待处理", "用户已付款，请确认订单");
            case "serve": return set(msg, 11, "服务中", "请按时上门服务");
            case "finish": return set(msg, 13, "待评价", "等待用户评价");
            case "rated": return s(o, "discuss_su_content").isEmpty() ? set(msg, 14, "已评价", "用户已评价")
                    : set(msg, 15, "已回复", "已回复用户评价");
            case "unpaid": return set(msg, 1, "待付款", "用户未付款");
            default: return set(msg, 12, "已取消", "订单已取消");
        }
    }

    static String set(String[] msg, int code, String value, String text) {
        msg[0] = String.valueOf(code);
        msg[1] = text;
        return value;
    }

    static int userTab(JsonObject o) {
        if (num(o, "refund") > 0 || num(o, "dispute") > 0) return 4;
        switch (state(o)) {
            case "unpaid": return 1;
            case "wait": case "serve": return 2;
            case "finish": case "rated": return 3;
            default: return 5;
        }
    }

    static int shopTab(JsonObject o) {
        if (num(o, "refund") > 0 || num(o, "dispute") > 0) return 4;
        switch (state(o)) {
            case "wait": return 1;
            case "serve": return 2;
            case "finish": case "rated": return 3;
            default: return 0;
        }
    }

    /** A service order as OrderMerchantBean.DataBean / UserOrderDetailBean.DataBean read it. */
    static JsonObject priceView(JsonObject o, boolean shop) {
        JsonObject v = copy(o, "de_id", "de_order", "pubtime", "service_name", "service_image", "service_price",
                "service_spec", "service_num", "money", "pay", "arrtime", "su_id", "su_user_id", "shop_name", "phone",
                "name", "address", "de_lat", "de_lng", "content", "service_type_value", "su_address", "shop_phone",
                "discuss_content", "discuss_su_content", "dispute_apply_desc", "dispute_result", "refund_desc", "back_desc");
        String[] m = new String[2];
        String value = shop ? shopState(o, m) : userState(o, m);
        v.addProperty("type_value", value);
        v.addProperty("type", value);
        v.addProperty("return_code", Integer.parseInt(m[0]));
        v.addProperty("return_msg", m[1]);
        v.addProperty("is_refund", (int) num(o, "refund"));
        v.addProperty("state_code", (int) num(o, "state_code"));
        JsonObject u = Store.find("users", "user_id", s(o, "user_id"));
        v.addProperty("user_name", s(u, "user_name"));
        v.addProperty("headimg", shop ? s(u, "headimg") : s(merchant(s(o, "su_id")), "headimg"));
        v.addProperty("su_headimg", s(merchant(s(o, "su_id")), "headimg"));
        v.addProperty("mobile_phone", shop ? s(o, "phone") : s(o, "shop_phone"));
        v.addProperty("add_price", num(o, "add_price"));
        v.addProperty("reward_money", num(o, "reward_money"));
        v.addProperty("discuss_star", num(o, "satisfied"));
        v.add("discuss_image", o.has("discuss_image") ? o.get("discuss_image") : new JsonArray());
        return v;
    }

    static JsonObject priceList(Req r, boolean shop) {
        int type = r.i("type", 1);
        List<String> mine = shop ? suIds(r.p("user_id")) : null;
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        for (JsonObject o : newestFirst(Store.table("price_orders"))) {
            if (shop ? !mine.contains(s(o, "su_id")) : !s(o, "user_id").equals(r.p("user_id")) || num(o, "user_del") == 1) continue;
            if ((shop ? shopTab(o) : userTab(o)) != type) continue;
            rows.add(priceView(o, shop));
            if (num(o, "state_code") == 1) unread++;
        }
        JsonObject a = ok(page(r, rows));
        a.addProperty("look_state_num", unread);
        return a;
    }

    static JsonObject priceInfo(Req r, boolean shop) {
        JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
        if (o == null) return fail(201, "订单不存在");
        o.addProperty("state_code", 0);
        return ok(priceView(o, shop));
    }

    // ---- demand orders ----

    static List<JsonObject> offers(JsonObject d) {
        return Store.where("offers", "demand_id", s(d, "de_id"));
    }

    static String dst(JsonObject d) {
        String st = s(d, "st");
        if ("pay".equals(st) && num(d, "is_pay") == 1) {
            d.addProperty("st", "serve");
            station(d, "订单已支付");
            return "serve";
        }
        if (!st.isEmpty()) return st;
        return num(d, "demand_state") == 3 ? "cancel" : "open";
    }

    /** The demand for the user: return_code, type_value, return_msg. */
    static String demandUserState(JsonObject d, String[] m) {
        int refund = (int) num(d, "refund");
        if (refund == 2) return set(m, 6, "退款完成", "商家已同意退款");
        if (refund == 1) return set(m, 5, "退款中", "退款申请已提交");
        if (refund == 3) return set(m, 5, "退款被拒", "商家拒绝退款：" + s(d, "back_desc"));
        switch (dst(d)) {
            case "open": return offers(d).isEmpty() ? set(m, 1, "待接单", "等待商家接单") : set(m, 2, "待选择", "已有" + offers(d).size() + "位商家接单");
            case "pay": return set(m, 2, "待付款", "已选择商家，请付款");
            case "serve": return set(m, 3, "待确认完成", "商家服务中");
            case "finish": return set(m, 4, "待评价", "服务已完成，请评价");
            case "rated": return set(m, 5, "已评价", "订单已完成");
            default: return set(m, 9, "已取消", "您已取消订单");
        }
    }

    /** The demand for the merchant whose offer it is. */
    static String demandShopState(JsonObject d, JsonObject offer, String[] m) {
        boolean chosen = s(d, "so_id").equals(s(offer, "order_id"));
        int refund = (int) num(d, "refund");
        if (chosen && refund == 1) return set(m, 16, "处理中", "用户申请退款：" + s(d, "refund_desc"));
        if (chosen && refund > 1) return set(m, 17, "已处理", refund == 2 ? "已同意退款" : "已拒绝退款");
        String st = dst(d);
        if (st.equals("cancel")) return chosen ? set(m, 18, "已取消", "用户取消订单") : set(m, 8, "用户取消订单", "用户取消订单");
        if (!chosen) return set(m, 7, "open".equals(st) ? "用户未选择" : "用户未选择您", "等待用户选择");
        switch (st) {
            case "pay": return set(m, 9, "待用户付款", "用户已选择您，等待付款");
            case "serve": return set(m, 10, "服务中", "请按时上门服务");
            case "finish": return set(m, 14, "待评价", "等待用户评价");
            default: return s(d, "discuss_su_content").isEmpty() ? set(m, 19, "已评价", "用户已评价") : set(m, 20, "已回复", "已回复评价");
        }
    }

    static int demandUserTab(JsonObject d) {
        if (num(d, "refund") > 0) return 4;
        switch (dst(d)) {
            case "open": case "pay": return 1;
            case "serve": return 2;
            case "finish": case "rated": return 3;
            default: return 5;
        }
    }

    static int demandShopTab(JsonObject d, JsonObject offer) {
        boolean chosen = s(d, "so_id").equals(s(offer, "order_id"));
        String st = dst(d);
        if (!chosen) return st.equals("open") || st.equals("pay") || st.equals("cancel") ? 1 : 0;
        if (num(d, "refund") > 0) return 4;
        switch (st) {
            case "pay": case "serve": return 2;
            case "finish": case "rated": return 3;
            default: return 5;
        }
    }

    /** A demand order as OrderInfo.OrderData reads it. */
    static JsonObject demandRow(JsonObject d, JsonObject offer) {
        JsonObject v = copy(d, "de_id", "de_order", "is_addpay", "su_user_id", "dispute", "refund");
        v.addProperty("pubtime", s(d, "pubtime").isEmpty() ? ts() : s(d, "pubtime"));
        v.addProperty("addtime", s(d, "add_time"));
        v.addProperty("cat_name", s(Catalogue.category(s(d, "cat_id")), "cat_name"));
        v.addProperty("money", offer != null ? num(offer, "money") : num(d, "pay") > 0 ? num(d, "pay") : num(d, "money"));
        String[] m = new String[2];
        String value = offer == null ? demandUserState(d, m) : demandShopState(d, offer, m);
        v.addProperty("type_value", value);
        v.addProperty("order_state", value);
        v.addProperty("type", value);
        v.addProperty("return_code", m[0]);
        v.addProperty("return_msg", m[1]);
        v.addProperty("order_type", "1");
        v.addProperty("state_code", (int) num(d, "state_code"));
        if (offer == null) {
            JsonObject su = Store.find("users", "user_id", s(d, "su_user_id"));
            v.addProperty("user_name", su != null ? s(su, "user_name") : s(d, "title"));
            v.addProperty("headimg", s(su, "headimg"));
            v.addProperty("mobile_phone", s(su, "mobile_phone"));
            v.addProperty("shop_phone", s(su, "mobile_phone"));
        } else {
            v.addProperty("user_name", s(d, "user_name"));
            v.addProperty("headimg", s(d, "headimg"));
            v.addProperty("mobile_phone", s(d, "mobile_phone"));
            v.addProperty("is_addpay", s(offer, "is_addpay"));
        }
        return v;
    }

    /** A demand order as OrderDetailInfo.DataInfo / MerchantOrderDetailBean.DataBean / ShangPayBean read it. */
    static JsonObject demandInfo(JsonObject d, JsonObject offer) {
        JsonObject v = demandRow(d, offer);
        for (String f : new String[]{"address", "district", "de_range", "content", "photo", "video", "voice", "refund_desc",
                "back_desc", "dispute_result", "dispute_apply_desc", "dispute_apply_time", "dispute_finish_time",
                "discuss_content", "discuss_su_content", "cancel_time", "finish_time", "user_id", "su_id", "bigprice",
                "lat", "lng", "city"}) {
            if (d.has(f)) v.add(f, d.get(f));
        }
        if (!v.has("content")) v.addProperty("content", s(d, "description"));
        v.addProperty("lasttime", s(d, "last_time"));
        JsonObject chosen = Store.find("offers", "order_id", s(d, "so_id"));
        JsonObject o = offer != null ? offer : chosen;
        v.addProperty("arrtime", s(o, "arrtime"));
        v.addProperty("pay", o != null ? num(o, "money") : num(d, "money"));
        v.addProperty("expect_money", s(d, "money"));
        v.addProperty("sex", "0");
        v.addProperty("de_lat", s(d, "lat"));
        v.addProperty("de_lng", s(d, "lng"));
        v.addProperty("cancel", "cancel".equals(dst(d)) ? "1" : "0");
        v.addProperty("top_cat_name", s(Catalogue.category(s(Catalogue.category(s(d, "cat_id")), "parent_id")), "cat_name"));
        v.add("photourl", Demands.urls(s(d, "image")));
        v.addProperty("videourl", Demands.url(s(d, "video")));
        v.addProperty("videopic", s(d, "video_image"));
        v.addProperty("videopicurl", Demands.url(s(d, "video_image")));
        v.addProperty("voiceurl", Demands.url(s(d, "voice")));
        v.addProperty("discuss_star", num(d, "satisfied"));
        v.add("discuss_image", Demands.split(s(d, "discuss_images")));
        v.addProperty("name", s(d, "user_name"));
        v.addProperty("phone", s(d, "mobile_phone"));
        JsonObject su = Store.find("users", "user_id", s(o, "user_id"));
        v.addProperty("su_headimg", s(su, "headimg"));
        v.addProperty("shop_name", s(Accounts.shopOf(su), "shop_name"));
        v.addProperty("shop_phone", s(su, "mobile_phone"));
        v.addProperty("su_address", s(su, "su_address"));
        v.addProperty("type", demandUserTab(d));
        v.addProperty("service_type_value", s(d, "service_type_value"));
        v.addProperty("de_cat", s(d, "cat_id"));
        JsonObject dis = new JsonObject();
        dis.addProperty("state", s(d, "dispute"));
        dis.addProperty("result", s(d, "dispute_result"));
        dis.addProperty("apply_desc", s(d, "dispute_apply_desc"));
        dis.addProperty("prove_img", s(d, "dispute_prove_img"));
        v.add("dispute_info", dis);
        return v;
    }

    static JsonObject myOffer(JsonObject d, String userId) {
        for (JsonObject o : offers(d)) if (s(o, "user_id").equals(userId)) return o;
        return Store.find("offers", "order_id", s(d, "so_id"));
    }

    static JsonObject demandList(Req r, boolean shop, int type) {
        List<JsonObject> rows = new ArrayList<>();
        int unread = 0;
        if (!shop) {
            for (JsonObject d : newestFirst(Store.where("demands", "user_id", r.p("user_id")))) {
                if (demandUserTab(d) != type) continue;
                rows.add(demandRow(d, null));
                if (num(d, "state_code") == 1) unread++;
            }
        } else {
            for (JsonObject o : newestFirst(Store.where("offers", "user_id", r.p("user_id")))) {
                JsonObject d = Store.find("demands", "de_id", s(o, "demand_id"));
                if (d == null || demandShopTab(d, o) != type) continue;
                rows.add(demandRow(d, o));
            }
        }
        JsonObject a = ok(page(r, rows));
        a.addProperty("look_state_num", unread);
        return a;
    }

    static void register() {
        if (!Store.ids.containsKey("price_orders")) Store.ids.put("price_orders", 100000);

        // ---- A service's page and booking it ----
        on("Publish/service_price_info", r -> {
            JsonObject sv = Store.find("services", "service_id", r.p("service_id"));
            if (sv == null) return fail(201, "服务不存在");
            JsonObject m = merchant(s(sv, "su_id"));
            JsonObject v = copy(sv, "service_id", "su_id", "service_name", "service_price", "service_spec", "service_process",
                    "service_type", "activity_price", "activity_start_time", "activity_end_time", "needknow");
            v.addProperty("user_id", s(m, "user_id"));
            if (s(sv, "service_type").isEmpty()) v.addProperty("service_type", "上门服务");
            v.addProperty("service_old_price", s(sv, "service_old_price").isEmpty() ? s(sv, "service_price") : s(sv, "service_old_price"));
            v.addProperty("shop_name", s(m, "shop_name"));
            v.addProperty("su_address", s(m, "su_address"));
            v.addProperty("su_lat", s(m, "lat"));
            v.addProperty("su_long", s(m, "lng"));
            v.addProperty("mobile_phone", s(m, "mobile_phone"));
            v.addProperty("shop_phone", s(m, "mobile_phone"));
            v.addProperty("shop_hours", s(m, "shop_hours"));
            v.addProperty("shop_day", s(m, "shop_day"));
            JsonArray imgs = Demands.split(s(sv, "service_image").replace('|', ','));
            v.add("service_image", imgs);
            v.addProperty("service_image_android", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
            v.add("service_content", Demands.split(s(sv, "service_content")));
            boolean collected = false;
            for (JsonObject c : Store.where("collects", "user_id", r.p("user_id"))) collected |= s(c, "su_id").equals(s(m, "su_id"));
            v.addProperty("is_collect", collected ? 1 : 0);
            return ok(v);
        });

        on("Publish/publish_service_price_order", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject sv = Store.find("services", "service_id", r.p("service_id"));
            if (sv == null) sv = goodsAsService(r.p("service_id"));
            if (sv == null) return fail(201, "服务不存在");
            JsonObject addr = Store.find("addresses", "aid", r.p("aid"));
            if (addr == null) return fail(201, "请输入联系人信息");
            if (r.p("service_time").isEmpty()) return fail(201, "请选择服务时间");
            int count = Math.max(1, r.i("count", 1));
            int payType = r.i("pay_type", 3);
            JsonObject m = merchant(s(sv, "su_id"));
            double price = num(sv, "service_price");
            JsonObject o = new JsonObject();
            o.addProperty("user_id", s(u, "user_id"));
            for (String f : new String[]{"service_id", "su_id", "service_name", "service_price", "service_spec"}) o.add(f, sv.get(f));
            JsonArray imgs = Demands.split(s(sv, "service_image").replace('|', ','));
            o.addProperty("service_image", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
            o.addProperty("cat_id", s(sv, "cat_id"));
            o.addProperty("service_num", String.valueOf(count));
            o.addProperty("money", money(price * count));
            o.addProperty("pay", money(price * count));
            o.addProperty("pay_money", money(price * count));
            o.addProperty("su_user_id", s(m, "user_id"));
            o.addProperty("shop_name", s(m, "shop_name"));
            o.addProperty("shop_phone", s(m, "mobile_phone"));
            o.addProperty("su_address", s(m, "su_address"));
            o.addProperty("name", s(addr, "name"));
            o.addProperty("phone", s(addr, "phone"));
            o.addProperty("address", s(addr, "address") + s(addr, "house"));
            o.addProperty("de_lat", s(addr, "lat"));
            o.addProperty("de_lng", s(addr, "lng"));
            o.addProperty("arrtime", r.p("service_time"));
            o.addProperty("content", r.p("content"));
            o.addProperty("service_type_value", r.p("service_type_value"));
            o.addProperty("pr_id", r.p("pr_id"));
            o.addProperty("pubtime", ts());
            o.addProperty("st", "unpaid");
            o.addProperty("refund", 0);
            o.addProperty("dispute", 0);
            if (payType != PAY_ALIPAY && payType != PAY_WECHAT) {
                JsonObject err = debit(r, s(u, "user_id"), price * count, "购买服务：" + s(sv, "service_name"), "");
                if (err != null) return err;
            }
            Store.add("price_orders", "de_id", o);
            o.addProperty("de_order", orderNo(s(o, "de_id")));
            station(o, "订单已提交");
            JsonObject a;
            if (payType == PAY_ALIPAY) {
                JsonObject d = new JsonObject();
                d.add("sign", alipaySign(s(o, "de_order"), price * count, s(sv, "service_name")));
                a = ok("下单成功", d);
            } else if (payType == PAY_WECHAT) {
                a = ok("下单成功", wechatSign(s(o, "de_order"), price * count));
            } else {
                Accounts.markPaid(o, "3");
                state(o);
                a = ok("支付成功", null);
            }
            a.addProperty("de_id", s(o, "de_id"));
            return a;
        });

        // ---- The user's service orders ----
        on("Order/user_price_order_list", r -> priceList(r, false));
        on("Order/user_price_order_info", r -> priceInfo(r, false));
        on("Order/service_price_order_list", r -> priceList(r, true));
        on("Order/shop_price_order_info", r -> priceInfo(r, true));

        on("Publish/myOrder_off", r -> {
            JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
            if (o == null || !s(o, "user_id").equals(r.p("user_id"))) return fail(201, "订单不存在");
            if (!"unpaid".equals(state(o))) return fail(201, "该订单不能取消");
            o.addProperty("st", "cancel");
            o.addProperty("cancel_time", Store.now());
            station(o, "订单已取消");
            return ok("取消成功", null);
        });

        // Cancels an unpaid service order or one's own demand; a paid demand is refunded to the wallet.
        on("Order/cancel_demand_order", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            if (!r.p("user_id").isEmpty() && !s(o, "user_id").equals(r.p("user_id"))) return fail(201, "只能取消自己的订单");
            if (isPrice(o)) {
                if (!"unpaid".equals(state(o))) return fail(201, "该订单不能取消");
                o.addProperty("st", "cancel");
            } else {
                String st = dst(o);
                if (!st.equals("open") && !st.equals("pay") && !st.equals("serve")) return fail(201, "该订单不能取消");
                // A paid demand keeps 5% of its amount as the penalty the app warns of; the rest goes back.
                if (num(o, "is_pay") == 1) credit(s(o, "user_id"), Math.round(num(o, "pay") * 95) / 100.0, "取消订单退款", "wallet_log", s(o, "de_order"));
                o.addProperty("st", "cancel");
                o.addProperty("demand_state", 3);
            }
            o.addProperty("cancel_time", Store.now());
            station(o, "订单已取消");
            return ok("取消成功", null);
        });

        // Whether cancelling costs the customer (0 = no merchant at work yet).
        on("Order/cancel_demand_order_type", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null) return fail(201, "订单不存在");
            JsonObject a = ok("成功", null);
            a.addProperty("is_money", "serve".equals(dst(d)) ? "1" : "0");
            return a;
        });

        on("Order/shop_confirm_order", r -> {
            JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            if (!"wait".equals(state(o))) return fail(201, "该订单不能确认");
            o.addProperty("st", "serve");
            station(o, "商家已接单");
            return ok("确认成功", null);
        });

        // Finishes a service: a service order in progress or a paid demand order.
        on("Publish/myOrder_finish", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            String st = isPrice(o) ? state(o) : dst(o);
            if (!st.equals("serve") && !st.equals("wait")) return fail(201, "该订单不能完成");
            if (num(o, "refund") == 1 || num(o, "dispute") == 1) return fail(202, "订单售后处理中");
            o.addProperty("st", "finish");
            o.addProperty("finish_time", ts());
            o.addProperty("refund", 0);
            station(o, "服务已完成");
            String su = s(o, "su_user_id");
            credit(su, num(o, "pay"), "订单收入", "su_wallet_log", s(o, "de_order"));
            return ok("订单已完成", null);
        });

        on("Order/order_station", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            return ok(o.has("stations") ? o.getAsJsonArray("stations") : new JsonArray());
        });

        on("Order/again_order", r -> {
            JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
            JsonObject sv = o == null ? null : Store.find("services", "service_id", s(o, "service_id"));
            if (sv == null && o != null) sv = goodsAsService(s(o, "service_id"));
            if (sv == null) return fail(201, "该服务已下架");
            JsonObject v = copy(sv, "service_id", "service_name", "service_price", "service_spec", "service_type", "su_id");
            v.addProperty("service_old_price", s(sv, "service_old_price").isEmpty() ? s(sv, "service_price") : s(sv, "service_old_price"));
            v.add("service_image", Demands.split(s(sv, "service_image").replace('|', ',')));
            v.addProperty("shop_name", s(merchant(s(sv, "su_id")), "shop_name"));
            return ok(v);
        });

        on("Order/user_del_order", r -> {
            JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            String st = state(o);
            if (!st.equals("finish") && !st.equals("rated") && !st.equals("cancel")) return fail(201, "该订单不能删除");
            o.addProperty("user_del", 1);
            return ok("删除成功", null);
        });

        // A tip or an extra price for the merchant: Alipay / WeChat only, so it stays unpaid.
        for (String route : new String[]{"Order/user_reward", "Order/user_add_price"}) {
            final boolean reward = route.endsWith("reward");
            on(route, r -> {
                JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
                if (o == null) return fail(201, "订单不存在");
                if (r.d("money") <= 0) return fail(201, reward ? "请输入打赏金额" : "请输入价格");
                JsonObject p = fields(r, new JsonObject(), "de_id", "money", "payment");
                p.addProperty("kind", reward ? "reward" : "add_price");
                p.addProperty("is_pay", 0);
                Store.add("extra_pays", "ep_id", p);
                p.addProperty("order_no", s(o, "de_order") + (reward ? "R" : "A") + s(p, "ep_id"));
                JsonObject a = ok("下单成功", null);
                if (r.i("payment", 1) == PAY_ALIPAY) a.add("sign", alipaySign(s(p, "order_no"), r.d("money"), reward ? "打赏" : "补差价"));
                else a.add("sign", wechatSign(s(p, "order_no"), r.d("money")));
                return a;
            });
        }

        // Rating a finished service order (multipart, with photos), or the customer's demand order of
        // that id when the service order of that id is not the customer's to rate.
        on("Order/comment", r -> {
            JsonObject o = Store.find("price_orders", "de_id", r.p("de_id"));
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d != null && s(d, "user_id").equals(r.p("user_id"))
                    && (o == null || !s(o, "user_id").equals(r.p("user_id")) || !"finish".equals(state(o)))) {
                if (!"finish".equals(dst(d))) return fail(201, "该订单不能评价");
                if (r.p("satisfied").isEmpty()) return fail(201, "请选择满意度");
                d.addProperty("st", "rated");
                d.addProperty("discuss_content", r.p("content"));
                d.addProperty("satisfied", r.p("satisfied"));
                d.addProperty("discuss_images", String.join(",", r.files.values()));
                station(d, "用户已评价");
                return ok("评价成功", null);
            }
            if (o == null) return fail(201, "订单不存在");
            if (!"finish".equals(state(o))) return fail(201, "该订单不能评价");
            if (r.p("satisfied").isEmpty()) return fail(201, "请选择满意度");
            o.addProperty("st", "rated");
            o.addProperty("discuss_content", r.p("content"));
            o.addProperty("satisfied", r.p("satisfied"));
            JsonArray imgs = new JsonArray();
            for (String f : r.files.values()) for (String x : f.split(",")) imgs.add(x);
            o.add("discuss_image", imgs);
            station(o, "用户已评价");
            Store.add("discuss", "discuss_id", fields(r, new JsonObject(), "de_id", "user_id", "content", "satisfied"))
                    .addProperty("su_id", s(o, "su_id"));
            return ok("评价成功", null);
        });

        // The merchant's reply to a rating (service or demand order).
        on("Order/su_comment", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            if (r.p("content").isEmpty()) return fail(201, "请输入您要回复的内容");
            o.addProperty("discuss_su_content", r.p("content"));
            station(o, "商家已回复评价");
            return ok("回复成功", null);
        });

        on("Order/apply_dispute", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null) return fail(201, "订单不存在");
            if (r.p("content").isEmpty()) return fail(201, "请输入投诉内容");
            o.addProperty("dispute", 1);
            o.addProperty("dispute_apply_desc", r.p("content"));
            o.addProperty("dispute_apply_time", ts());
            station(o, "用户已投诉");
            return ok("投诉已提交", null);
        });

        on("Order/cancel_dispute", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null || num(o, "dispute") != 1) return fail(201, "没有进行中的投诉");
            o.addProperty("dispute", 0);
            station(o, "投诉已撤销");
            return ok("已取消投诉", null);
        });

        on("Order/finish_dispute", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null || num(o, "dispute") != 1) return fail(201, "没有进行中的投诉");
            o.addProperty("dispute", 2);
            o.addProperty("dispute_result", "用户确认已解决");
            o.addProperty("dispute_finish_time", ts());
            station(o, "投诉已解决");
            return ok("投诉已解决", null);
        });

        on("NewA/cancel_refund_order", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null || num(o, "refund") != 1) return fail(201, "没有进行中的退款");
            o.addProperty("refund", 0);
            station(o, "退款申请已撤销");
            return ok("已取消退款", null);
        });

        // The customer asks for a refund; the merchant agrees (state 1, money back to the wallet) or refuses.
        on("User/applyRefund", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null || !s(o, "user_id").equals(r.p("user_id"))) return fail(201, "订单不存在");
            if (num(o, "is_pay") != 1 || "cancel".equals(isPrice(o) ? state(o) : dst(o))) return fail(201, "该订单不能退款");
            if (r.p("apply_desc").isEmpty()) return fail(201, "请阐述理由");
            o.addProperty("refund", 1);
            o.addProperty("refund_desc", r.p("apply_desc"));
            station(o, "用户申请退款");
            return ok("申请已提交", null);
        });
        on("User/refundQuery", r -> {
            JsonObject o = find(r.p("de_id"));
            if (o == null || num(o, "refund") != 1) return fail(201, "没有待处理的退款");
            boolean agree = "1".equals(r.p("state"));
            if (!agree && r.p("back_desc").isEmpty()) return fail(201, "请阐述理由");
            o.addProperty("refund", agree ? 2 : 3);
            o.addProperty("back_desc", r.p("back_desc"));
            o.addProperty("refund_result", agree ? "同意退款" : "拒绝退款");
            if (agree) {
                credit(s(o, "user_id"), num(o, "pay"), "订单退款", "wallet_log", s(o, "de_order"));
                o.addProperty("st", "cancel");
            }
            station(o, agree ? "商家同意退款" : "商家拒绝退款");
            return ok(agree ? "已同意退款" : "已拒绝退款", null);
        });


        // ---- Demand orders ----
        on("Order/user_demand_order_list", r -> demandList(r, false, r.i("type", 1)));
        on("Order/service_demand_order_list", r -> demandList(r, true, r.i("type", 1)));

        on("Order/user_demand_order_info", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null) return fail(201, "订单不存在");
            d.addProperty("state_code", 0);
            JsonObject offer = r.p("user_id").isEmpty() || s(d, "user_id").equals(r.p("user_id")) ? null : myOffer(d, r.p("user_id"));
            JsonObject v = demandInfo(d, offer);
            JsonArray list = new JsonArray(); // the merchants' offers, as ShangServerBean.ServerBean reads them
            for (JsonObject o : offers(d)) {
                JsonObject su = Store.find("users", "user_id", s(o, "user_id")), m = Accounts.shopOf(su);
                JsonObject x = copy(m == null ? new JsonObject() : m, "su_id", "shop_name", "su_lat", "su_long", "advantage");
                x.addProperty("so_id", s(o, "order_id"));
                x.addProperty("de_order", s(d, "de_order"));
                x.addProperty("money", s(o, "money"));
                x.addProperty("arrtime", s(o, "arrtime"));
                x.addProperty("headimg", s(su, "headimg"));
                list.add(x);
            }
            v.add("offers", list);
            return ok(v);
        });
        on("Order/service_demand_order_info", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null) return fail(201, "订单不存在");
            JsonObject offer = myOffer(d, r.p("user_id"));
            if (offer == null) return fail(201, "您没有接这个订单");
            return ok(demandInfo(d, offer));
        });

        // The customer chooses one merchant's offer (so_id); the demand then waits for payment.
        on("Publish/selectService", r -> {
            JsonObject offer = Store.find("offers", "order_id", r.p("so_id"));
            JsonObject d = offer == null ? null : Store.find("demands", "de_id", s(offer, "demand_id"));
            if (d == null) return fail(201, "该报价不存在");
            String st = dst(d);
            if (!st.equals("open") && !st.equals("pay")) return fail(201, "该订单已选择商家");
            d.addProperty("so_id", s(offer, "order_id"));
            d.addProperty("su_user_id", s(offer, "user_id"));
            JsonObject su = Store.find("users", "user_id", s(offer, "user_id"));
            d.addProperty("su_id", s(su, "su_id"));
            d.addProperty("pay", money(num(offer, "money")));
            d.addProperty("pay_money", money(num(offer, "money")));
            d.addProperty("st", "pay");
            d.addProperty("demand_state", 2);
            if (!d.has("de_order")) d.addProperty("de_order", orderNo(s(d, "de_id")));
            d.addProperty("pubtime", ts());
            station(d, "已选择商家");
            JsonObject a = ok("选择成功", null);
            a.addProperty("de_order", s(d, "de_order"));
            return a;
        });

        // Rating a finished demand order.
        on("Publish/comment", r -> {
            JsonObject d = Store.find("demands", "de_id", r.p("de_id"));
            if (d == null) return fail(201, "订单不存在");
            if (!"finish".equals(dst(d))) return fail(201, "该订单不能评价");
            d.addProperty("st", "rated");
            d.addProperty("discuss_content", r.p("content"));
            d.addProperty("satisfied", r.p("satisfied"));
            d.addProperty("discuss_images", r.files.containsKey("images") ? r.files.get("images") : r.p("images"));
            for (String f : new String[]{"attitude", "ontime", "server", "bathroom", "addprice"}) d.addProperty("discuss_" + f, r.p(f));
            station(d, "用户已评价");
            return ok("评价成功", null);
        });

        on("Publish/myOrder_dispute", r -> {
            JsonObject d = find(r.p("de_id"));
            if (d == null) return fail(201, "订单不存在");
            if (r.p("apply_desc").isEmpty()) return fail(201, "请输入争议内容");
            d.addProperty("dispute", 1);
            d.addProperty("dispute_apply_desc", r.p("apply_desc"));
            d.addProperty("dispute_apply_time", ts());
            station(d, "用户提出争议");
            return ok("提交成功", null);
        });

        // The merchant adds proof to a dispute, or withdraws it (settled).
        on("Publish/uploadDispute", r -> {
            JsonObject d = find(r.p("de_id"));
            if (d == null || num(d, "dispute") != 1) return fail(201, "没有进行中的纠纷");
            String img = r.files.containsKey("image") ? r.files.get("image") : r.p("image");
            if (img.isEmpty()) return fail(201, "请上传图片");
            d.addProperty("dispute_prove_img", s(d, "dispute_prove_img").isEmpty() ? img : s(d, "dispute_prove_img") + "," + img);
            station(d, "商家已上传凭证");
            return ok("上传成功", null);
        });
        on("Publish/dispute_off", r -> {
            JsonObject d = find(r.p("de_id"));
            if (d == null || num(d, "dispute") != 1) return fail(201, "没有进行中的纠纷");
            d.addProperty("dispute", 2);
            d.addProperty("dispute_result", "商家已与用户协商解决");
            d.addProperty("dispute_finish_time", ts());
            station(d, "纠纷已解决");
            return ok("纠纷已解决", null);
        });

        // The merchant's disputed demand orders (type 3).
        on("NewA/orderList", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : newestFirst(Store.where("offers", "user_id", r.p("user_id")))) {
                JsonObject d = Store.find("demands", "de_id", s(o, "demand_id"));
                if (d == null || num(d, "dispute") == 0 || !s(d, "so_id").equals(s(o, "order_id"))) continue;
                JsonObject row = demandRow(d, o);
                boolean open = num(d, "dispute") == 1;
                row.addProperty("return_code", open ? "14" : "15");
                row.addProperty("return_msg", open ? "处理中" : "已解决");
                rows.add(row);
            }
            return ok(page(r, rows));
        });

        on("Publish/service_count", r -> {
            int range = r.i("de_range", 1000);
            int n = 0;
            for (JsonObject m : Store.table("merchants")) {
                boolean inCat = r.p("de_cat").isEmpty() || s(m, "cat_id").equals(r.p("de_cat"))
                        || s(m, "cat_id").equals(s(Catalogue.category(r.p("de_cat")), "parent_id"));
                boolean near = r.p("lat").isEmpty() || range >= 1000
                        || Catalogue.distanceKm(r.d("lat"), r.d("lng"), num(m, "lat"), num(m, "lng")) <= range;
                if (inCat && near) n++;
            }
            JsonObject a = ok("成功", new JsonPrimitive(n));
            a.addProperty("count", n);
            return a;
        });

        // ---- search helpers of the demand form ----
        on("NewA/cat_search", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.table("categories")) {
                if ("0".equals(s(c, "parent_id")) || r.p("keyword").isEmpty() || !s(c, "cat_name").contains(r.p("keyword"))) continue;
                a.add(copy(c, "cat_id", "cat_name", "is_fixed", "is_real"));
            }
            return a.size() == 0 ? fail(201, "没有找到相关的行业") : ok(a);
        });
        on("NewA/get_keyword", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject c : Store.table("categories")) if (!"0".equals(s(c, "parent_id"))) a.add(s(c, "cat_name"));
            JsonObject o = ok(a);
            o.add("datas", a);
            return o;
        });

        // ---- Favourite merchants (toggle) ----
        on("NewA/collect_su", r -> {
            if (user(r) == null) return noUser();
            if (merchant(r.p("su_id")) == null) return fail(201, "商家不存在");
            for (JsonObject c : Store.where("collects", "user_id", r.p("user_id"))) {
                if (s(c, "su_id").equals(r.p("su_id"))) {
                    Store.table("collects").remove(c);
                    JsonObject a = ok("已取消收藏", null);
                    a.addProperty("is_collect", 0);
                    return a;
                }
            }
            Store.add("collects", "collect_id", fields(r, new JsonObject(), "user_id", "su_id"));
            JsonObject a = ok("收藏成功", null);
            a.addProperty("is_collect", 1);
            return a;
        });

        // ---- The merchant's products ----
        on("NewA/get_unit", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject sv : Store.table("services")) {
                JsonPrimitive u = new JsonPrimitive(s(sv, "service_spec"));
                if (!s(sv, "service_spec").isEmpty() && !a.contains(u)) a.add(u);
            }
            return ok(a);
        });
        on("NewA/myAdvantage", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject x : Store.table("advantages")) a.add(s(x, "name"));
            return ok(a);
        });

        // type 1 on sale, 2 in the warehouse, 0 taken off (is_sell 1 / 2 / 0); cat: the shop's industry, then what it lists.
        on("Publish/price_service_list", r -> {
            List<String> mine = suIds(r.p("user_id"));
            String want = String.valueOf(r.i("type", 1));
            JsonArray rows = new JsonArray();
            JsonArray cats = new JsonArray();
            JsonObject shop = Accounts.shopOf(user(r));
            List<JsonObject> kinds = shop == null ? new ArrayList<>() : Catalogue.children(s(shop, "cat_id"));
            if (kinds.isEmpty() && shop != null && Catalogue.category(s(shop, "cat_id")) != null) kinds.add(Catalogue.category(s(shop, "cat_id")));
            for (JsonObject k : kinds) cats.add(copy(k, "cat_id", "cat_name"));
            for (JsonObject sv : newestFirst(Store.table("services"))) {
                boolean own = s(sv, "user_id").equals(r.p("user_id")) || mine.contains(s(sv, "su_id"));
                String sell = s(sv, "is_sell").isEmpty() ? "1" : s(sv, "is_sell");
                if (!own || !sell.equals(want)) continue;
                JsonObject v = sv.deepCopy();
                v.addProperty("is_sell", sell);
                v.addProperty("cat_name", s(Catalogue.category(s(sv, "cat_id")), "cat_name"));
                JsonArray imgs = Demands.split(s(sv, "service_image").replace('|', ','));
                v.add("service_image", imgs);
                v.addProperty("image", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
                v.addProperty("service_old_price", s(sv, "service_old_price").isEmpty() ? s(sv, "service_price") : s(sv, "service_old_price"));
                v.addProperty("addtime", s(sv, "add_time"));
                v.addProperty("is_pay", 0);
                rows.add(v);
                JsonObject c = copy(Catalogue.category(s(sv, "cat_id")), "cat_id", "cat_name");
                if (!cats.contains(c)) cats.add(c);
            }
            JsonObject a = ok(rows);
            a.add("cat", cats);
            return a;
        });
        on("Publish/handle_price_service", r -> {
            JsonObject sv = Store.find("services", "service_id", r.p("service_id"));
            if (sv == null) return fail(201, "商品不存在");
            if (!s(sv, "user_id").equals(r.p("user_id")) && !suIds(r.p("user_id")).contains(s(sv, "su_id"))) return fail(201, "只能操作自己的商品");
            String sell = r.p("is_sell");
            if (!sell.equals("0") && !sell.equals("1") && !sell.equals("2")) return fail(201, "参数错误");
            sv.addProperty("is_sell", sell);
            return ok(sell.equals("1") ? "上架成功" : "下架成功", null);
        });

        // ---- The merchant's order statistics ----
        // service_bs: every order served; service_dz: paid out (finished); service_ds: still to be received.
        on("NewA/service_bs", r -> ok(page(r, stats(r.p("user_id"), 0))));
        on("NewA/service_dz", r -> ok(page(r, stats(r.p("user_id"), 1))));
        on("NewA/service_ds", r -> ok(page(r, stats(r.p("user_id"), 2))));
    }

    /** The merchant's paid orders (both kinds) as ServerTotalBean.ServerTotalInfo; which 0 all, 1 finished, 2 pending. */
    static List<JsonObject> stats(String userId, int which) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        all.addAll(Store.where("price_orders", "su_user_id", userId));
        all.addAll(Store.where("demands", "su_user_id", userId));
        for (JsonObject o : newestFirst(all)) {
            if (num(o, "is_pay") != 1) continue;
            String st = isPrice(o) ? state(o) : dst(o);
            boolean done = st.equals("finish") || st.equals("rated");
            boolean refunded = num(o, "refund") == 2;
            if (which == 1 && !done || which == 2 && (done || refunded)) continue;
            JsonObject v = copy(o, "de_id", "de_order", "su_user_id", "pay", "finish_time", "dispute", "refund");
            v.addProperty("cat_name", isPrice(o) ? s(o, "service_name") : s(Catalogue.category(s(o, "cat_id")), "cat_name"));
            v.addProperty("selecttime", s(o, "pubtime"));
            v.addProperty("gettime", s(o, "finish_time"));
            v.addProperty("plan_time", s(o, "arrtime"));
            v.addProperty("is_addpay", "0");
            v.addProperty("order_state", st);
            v.addProperty("result", refunded ? "已退款" : done ? "已完成" : "进行中");
            v.addProperty("code", done ? 1 : 2);
            out.add(v);
        }
        return out;
    }
}
