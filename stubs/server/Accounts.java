// Stand-in for the app's backend server (not available here): the account endpoints of the User,
// Recharge and Pay controllers — wallet balance and statement, recharge, pay password, red packets
// and withdrawals, sign-in, messages, invites, partner and merchant settle-in, deposit and fees,
// the merchant console (shop details, address, products), the orders awaiting a rating and the
// history of grabbed demand orders. (User/applyRefund and User/refundQuery are served by Orders.java.)
// Wallet payments debit the stored balance; Alipay / WeChat payments only create an unpaid order.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.copy;
import static server.Api.fail;
import static server.Api.fields;
import static server.Api.money;
import static server.Api.newestFirst;
import static server.Api.noUser;
import static server.Api.num;
import static server.Api.ok;
import static server.Api.on;
import static server.Api.page;
import static server.Api.s;
import static server.Api.user;
import static server.StubServer.array;

/** Endpoints of the backend stand-in; see StubServer. */
final class Accounts {
    private Accounts() {
    }

    /** Recharge bonuses as the recharge screen offers them ("充100送3" ...). */
    static final int[][] RECHARGE_BONUS = {{100, 3}, {200, 10}, {500, 30}, {1000, 70}, {2000, 150}, {3000, 300}};

    // ---- money helpers ----

    static String unixNow() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    static boolean payPasswordSet(JsonObject u) {
        return !s(u, "pay_password").isEmpty();
    }

    /** Adds a line to a statement (wallet_log, red_packet_log, su_wallet_log, service_money_log). */
    static JsonObject log(String table, JsonObject u, double amount, boolean in, String desc, String payment,
            String orderSn, String balanceField) {
        JsonObject l = new JsonObject();
        l.addProperty("user_id", s(u, "user_id"));
        l.addProperty("money", money(amount));
        l.addProperty("is_add", in ? 1 : 0);
        l.addProperty("change_desc", desc);
        l.addProperty("content", desc);
        l.addProperty("payment", payment);
        l.addProperty("order_sn", orderSn);
        l.addProperty("type", in ? "2" : "3");
        l.addProperty("time", unixNow());
        l.addProperty("addtime", unixNow());
        l.addProperty("balance", s(u, balanceField));
        l.addProperty("wallet_balance", s(u, balanceField));
        return Store.add(table, "balance_id", l);
    }

    /** Moves amount into (in) or out of a user's balance field and records it. False when short. */
    static boolean change(String field, String table, JsonObject u, double amount, boolean in, String desc,
            String payment, String orderSn) {
        double now = num(u, field);
        if (!in && now + 1e-9 < amount) return false;
        u.addProperty(field, money(in ? now + amount : now - amount));
        log(table, u, amount, in, desc, payment, orderSn, field);
        return true;
    }

    /** Statement rows of a user: type 1 all, 2 income, 3 spending; newest first, paged. */
    static JsonArray statement(Req r, String table) {
        List<JsonObject> rows = new ArrayList<>();
        int type = r.i("type", 1);
        for (JsonObject o : newestFirst(Store.where(table, "user_id", r.p("user_id")))) {
            boolean in = "1".equals(s(o, "is_add"));
            if (type == 2 && !in || type == 3 && in) continue;
            rows.add(o);
        }
        return page(r, rows);
    }

    static String orderSn() {
        return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date())
                + (1000 + Store.table("pay_orders").size());
    }

    /**
     * An Alipay / WeChat order: kept unpaid (status 0) in pay_orders until a payment notice that
     * the stand-in never receives. Returns the order.
     */
    static JsonObject payOrder(JsonObject u, double amount, String purpose, String ref, String payType) {
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", orderSn());
        o.addProperty("user_id", s(u, "user_id"));
        o.addProperty("money", money(amount));
        o.addProperty("purpose", purpose);
        o.addProperty("ref", ref);
        o.addProperty("pay_type", payType);
        o.addProperty("status", "0");
        return Store.add("pay_orders", "pay_order_id", o);
    }

    /** The order string handed to the Alipay SDK (unsigned: the SDK stand-in answers unpaid). */
    static String aliSign(JsonObject o) {
        String biz = "{\"out_trade_no\":\"" + s(o, "order_sn") + "\",\"total_amount\":\"" + s(o, "money")
                + "\",\"subject\":\"" + s(o, "purpose") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        // A real Alipay app-pay order string also carries version, sign_type and a sign made with
        // the merchant's private key, and each value is URL-encoded. This string has none of these
        // and leaves the JSON and the timestamp raw.
        return "app_id=ALIPAY_APP_ID&biz_content=" + biz + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&out_trade_no=" + s(o, "order_sn") + "&total_amount=" + s(o, "money") + "&timestamp="
                + Store.now();
    }

    /** The fields of a WeChat PayReq for the order. */
    static JsonObject wxReq(JsonObject o) {
        JsonObject w = new JsonObject();
        String ts = unixNow();
        w.addProperty("appid", "WX_APP_ID_PLACEHOLDER");
        w.addProperty("partnerid", "WX_PARTNER_ID");
        // WeChat Pay issues prepayid from its unified-order call. Here it is only "wx" plus the
        // local order number, so the WeChat service has no record of it.
        w.addProperty("prepayid", "wx" + s(o, "order_sn"));
        w.addProperty("noncestr", StubServer.md5(s(o, "order_sn") + ts).substring(0, 16));
        w.addProperty("timestamp", ts);
        w.addProperty("package", "Sign=WXPay");
        // WeChat Pay signs an app PayReq over the sorted appid, noncestr, package, partnerid,
        // prepayid and timestamp pairs, with the merchant key appended. This sign hashes only the
        // order number, the amount and the time, with no key.
        w.addProperty("sign", StubServer.md5(s(o, "order_sn") + s(o, "money") + ts).toUpperCase());
        return w;
    }

    /** Pay info as most callers read it: data.sign for Alipay (type 1), data.{appid..} for WeChat. */
    static JsonObject payAnswer(JsonObject o) {
        JsonObject d = "1".equals(s(o, "pay_type")) ? new JsonObject() : wxReq(o);
        if ("1".equals(s(o, "pay_type"))) d.addProperty("sign", aliSign(o));
        d.addProperty("order_sn", s(o, "order_sn"));
        return ok("下单成功", d);
    }

    /** Answer with the pay info at the top level (data also kept), as some callers read it. */
    static JsonObject payAnswerTop(JsonObject o, boolean wxUnderSign) {
        JsonObject a = payAnswer(o);
        JsonObject d = a.getAsJsonObject("data");
        if ("1".equals(s(o, "pay_type"))) {
            a.addProperty("sign", s(d, "sign"));
        } else if (wxUnderSign) {
            a.add("sign", wxReq(o));
        } else {
            for (Map.Entry<String, JsonElement> e : d.entrySet()) a.add(e.getKey(), e.getValue());
        }
        return a;
    }

    static boolean alipayOrWx(String payType) {
        return "1".equals(payType) || "2".equals(payType);
    }

    // ---- views ----

    /** PurseBalanceBean.PurseBalanceInfo of a user. */
    static JsonObject balanceView(JsonObject u) {
        JsonObject shop = shopOf(u);
        JsonObject d = new JsonObject();
        d.addProperty("wallet_balance", money(num(u, "money")));
        d.addProperty("red_packet", money(num(u, "red_packet")));
        d.addProperty("is_pay_password", payPasswordSet(u) ? 1 : 0);
        d.addProperty("is_alipay", s(u, "zfb").isEmpty() ? 0 : 1);
        d.addProperty("alipay_login_id", s(u, "zfb"));
        d.addProperty("is_idcard", s(u, "idnumber").isEmpty() ? 0 : 1);
        d.addProperty("headimg", s(u, "headimg"));
        d.addProperty("satisfied", s(u, "satisfied"));
        d.addProperty("is_shop", shop == null ? 0 : (int) num(shop, "is_shop"));
        d.addProperty("su_id", shop == null ? "" : s(shop, "su_id"));
        d.addProperty("shop_name", shop == null ? "" : s(shop, "shop_name"));
        d.addProperty("su_wallet", money(num(u, "money"))); // order income goes to the one wallet withdrawals take from
        d.addProperty("service_money", money(num(u, "service_money")));
        d.addProperty("shop_deposit", money(num(u, "shop_deposit")));
        d.addProperty("is_shop_deposit", num(u, "shop_deposit") > 0 ? "1" : s(u, "deposit_refund").isEmpty() ? "0" : "2");
        d.addProperty("need_shop_deposit", money(depositPrice(shop)));
        d.addProperty("is_service_charge", s(u, "service_charge_time").isEmpty() ? "0" : "1");
        d.addProperty("is_show_service_charge", shop == null ? "0" : "1");
        d.addProperty("service_charge_money", shop == null ? "" : s(shop, "service_charge"));
        d.addProperty("service_charge_time", s(u, "service_charge_time"));
        d.addProperty("service_charge_date", s(u, "service_charge_time"));
        d.addProperty("apply_money", money(sumWithdrawals(u)));
        d.addProperty("apply_time", "");
        d.addProperty("shop_price_order", Store.where("price_orders", "su_id", shop == null ? "-" : s(shop, "su_id")).size());
        d.addProperty("shop_demand_order", 0);
        return d;
    }

    static double sumWithdrawals(JsonObject u) {
        double sum = 0;
        for (JsonObject w : Store.where("withdrawals", "user_id", s(u, "user_id"))) {
            if ("0".equals(s(w, "status"))) sum += num(w, "money");
        }
        return sum;
    }

    // ---- merchants (settle-in) ----

    /** The merchant record (table merchants) a user applied for or runs, or null. */
    static JsonObject shopOf(JsonObject u) {
        if (u == null) return null;
        JsonObject m = Store.find("merchants", "user_id", s(u, "user_id"));
        return m != null ? m : Store.find("shop_applies", "user_id", s(u, "user_id"));
    }

    /** Deposit by merchant kind: personal (is_shop 0) 500, company (is_shop 1) 1000. */
    static double depositPrice(JsonObject shop) {
        return shop != null && "1".equals(s(shop, "is_shop")) ? 1000 : 500;
    }

    static void register() {
        registerWallet();
        registerPersonal();
        registerMerchant();
        registerOrderSide();
        registerConsole();
        registerSettleIn();
    }

    static void registerWallet() {
        on("User/get_user_balance", r -> {
            JsonObject u = user(r);
            return u == null ? noUser() : ok(balanceView(u));
        });

        on("Pay/wallet_balance", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject d = new JsonObject();
            d.addProperty("wallet_balance", money(num(u, "money")));
            d.addProperty("is_pay_password", payPasswordSet(u) ? 1 : 0);
            return ok(d);
        });

        on("User/get_user_wallet_balance_log", r -> {
            if (user(r) == null) return noUser();
            return ok(statement(r, "2".equals(r.p("user_rank")) ? "su_wallet_log" : "wallet_log"));
        });

        on("User/get_user_red_packet_log", r -> {
            if (user(r) == null) return noUser();
            return ok(statement(r, "red_packet_log"));
        });

        on("User/get_user_service_money_log", r -> {
            if (user(r) == null) return noUser();
            return ok(statement(r, "service_money_log"));
        });

        // Recharge: type 1 Alipay, 2 WeChat; the order stays unpaid, so the balance is unchanged.
        on("Recharge/user_recharge", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            double amount = r.d("money");
            if (amount <= 0) return fail(201, "请选择充值金额");
            if (!alipayOrWx(r.p("type"))) return fail(201, "请选择支付方式");
            double bonus = 0;
            for (int[] b : RECHARGE_BONUS) if (b[0] == (int) amount) bonus = b[1];
            JsonObject o = payOrder(u, amount, "钱包充值", money(bonus), r.p("type"));
            return payAnswer(o);
        });

        // Pay password: set or replaced after the SMS step on the phone.
        on("User/edit_pay_password", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (!r.p("password").matches("\\d{6}")) return fail(201, "支付密码需要设置为6位数");
            boolean had = payPasswordSet(u);
            u.addProperty("pay_password", r.p("password"));
            JsonObject d = new JsonObject();
            d.addProperty("is_pay_password", 1);
            return ok(had ? "支付密码修改成功" : "支付密码设置成功", d);
        });

        // Pay an order by its number: pay_type 0 wallet (pay password, debits the balance),
        // 1 Alipay / 2 WeChat (the order is left unpaid).
        on("Pay/pay", r -> {
            JsonObject order = findOrder(r.p("de_order"));
            if (order == null) return fail(201, "订单不存在");
            if (isPaid(order)) return fail(202, "订单已支付");
            if ("cancel".equals(s(order, "st"))) return fail(202, "订单已取消");
            JsonObject u = Store.find("users", "user_id", s(order, "user_id"));
            if (u == null) return noUser();
            double amount = orderAmount(order);
            String type = r.p("pay_type");
            if (alipayOrWx(type)) return payAnswer(payOrder(u, amount, "订单支付", r.p("de_order"), type));
            String pw = r.p("pay_password");
            if (!payPasswordSet(u)) return fail(203, "请先设置支付密码");
            if (!s(u, "pay_password").equals(pw)) return fail(202, "支付密码错误");
            if (!change("money", "wallet_log", u, amount, false, "订单支付", "余额支付", r.p("de_order"))) {
                return fail(204, "余额不足");
            }
            markPaid(order, "3");
            return ok("支付成功", null);
        });

        // Alipay account binding goes through a 0.01 yuan Alipay payment; it stays unpaid here.
        on("Recharge/get_alipayAuth", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            return payAnswer(payOrder(u, 0.01, "支付宝账号授权", "", "1"));
        });

        // Red packet withdrawal: get_type 1 Alipay, 2 WeChat (a pending withdrawal), 3 into the wallet.
        on("Recharge/get_red_packetToAlipay", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            return withdraw(r, u, "red_packet", "red_packet_log", "红包提现");
        });

        // Wallet withdrawal (TiXianActivity): get_type 1 Alipay, 2 WeChat; data is the new balance.
        // A merchant's is logged in the merchant statement (su_wallet_log), which TiXianActivity links to.
        on("Recharge/get_moneyToAlipay", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = withdraw(r, u, "money", shopOf(u) != null ? "su_wallet_log" : "wallet_log", "余额提现");
            if (a.get("code").getAsInt() == 200) a.addProperty("data", money(num(u, "money")));
            return a;
        });

        // Test-only (the app never calls it): a red packet for a test user, as the platform's promotions give.
        on("Test/give_red_packet", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            change("red_packet", "red_packet_log", u, r.d("money"), true, "平台红包", "红包", "");
            return ok(null);
        });

        // Test-only (the app never calls it): the platform's review, held outside the app, passes the
        // user's shop application; the shop moves to the merchants customers book from.
        on("Test/approve_shop", r -> {
            JsonObject u = user(r);
            JsonObject a = Store.find("shop_applies", "user_id", r.p("user_id"));
            if (u == null || a == null) return fail(201, "暂无入驻信息");
            Store.table("shop_applies").remove(a);
            a.addProperty("mobile_phone", s(u, "mobile_phone")); // the owner's own phone, his chat account
            a.addProperty("lat", s(a, "su_lat"));
            a.addProperty("lng", s(a, "su_long"));
            a.addProperty("status", "1");
            Store.add("merchants", "su_id", a);
            u.addProperty("su_id", s(a, "su_id"));
            u.addProperty("login_type", 2);
            u.addProperty("is_shop_pass", 1);
            return ok(null);
        });

        on("User/get_user_coupon", r -> {
            if (user(r) == null) return noUser();
            return ok(array(newestFirst(Store.where("coupons", "user_id", r.p("user_id")))));
        });
    }

    static JsonObject withdraw(Req r, JsonObject u, String field, String table, String what) {
        String type = r.p("get_type");
        double amount = r.d("money");
        if (amount <= 0) return fail(201, "请选择提现金额");
        if (!payPasswordSet(u)) return fail(201, "请先设置支付密码");
        if (!s(u, "pay_password").equals(r.p("password"))) return fail(201, "支付密码错误");
        if ("1".equals(type) && s(u, "zfb").isEmpty()) return fail(201, "您需要绑定支付宝账号哦");
        if ("2".equals(type) && s(u, "wx").isEmpty()) return fail(201, "您需要绑定微信账号哦");
        if (!"1".equals(type) && !"2".equals(type) && !("3".equals(type) && "red_packet".equals(field))) {
            return fail(201, "请选择提现方式");
        }
        String payment = "1".equals(type) ? "支付宝" : "2".equals(type) ? "微信" : "余额";
        if (!change(field, table, u, amount, false, what + "到" + payment, payment, "")) {
            return fail(201, "余额不足");
        }
        if ("3".equals(type)) {
            change("money", "wallet_log", u, amount, true, "红包转入", "红包", "");
            return ok("已转入余额", null);
        }
        JsonObject w = new JsonObject();
        w.addProperty("user_id", s(u, "user_id"));
        w.addProperty("money", money(amount));
        w.addProperty("source", field);
        w.addProperty("get_type", type);
        w.addProperty("account", "1".equals(type) ? s(u, "zfb") : s(u, "wx"));
        w.addProperty("status", "0");
        Store.add("withdrawals", "withdraw_id", w);
        message(u, "2", "提现申请", what + money(amount) + "元到" + payment + "，已提交审核");
        return ok("提现申请已提交", null);
    }

    /** Adds a message to the user's inbox (User/myNews). */
    static void message(JsonObject u, String titletype, String title, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("user_id", s(u, "user_id"));
        m.addProperty("titletype", titletype);
        m.addProperty("title", title);
        m.addProperty("content", content);
        m.addProperty("state", "0");
        m.addProperty("sendtime", unixNow());
        Store.add("news_msgs", "news_id", m);
    }

    /** The order a payment number names, in whichever order table holds it. */
    static JsonObject findOrder(String no) {
        if (no.isEmpty()) return null;
        for (Map.Entry<String, List<JsonObject>> t : Store.tables.entrySet()) {
            if (t.getKey().equals("pay_orders")) continue;
            for (JsonObject o : t.getValue()) {
                if (no.equals(s(o, "de_order")) || no.equals(s(o, "order_sn"))) return o;
            }
        }
        return null;
    }

    static boolean isPaid(JsonObject order) {
        return "1".equals(s(order, "is_pay")) || "1".equals(s(order, "pay_status"));
    }

    static double orderAmount(JsonObject order) {
        for (String f : new String[] {"pay_money", "total_price", "order_price", "total_money", "price", "money"}) {
            if (order.has(f) && num(order, f) > 0) return num(order, f);
        }
        return 0;
    }

    static void markPaid(JsonObject order, String payType) {
        order.addProperty("is_pay", "1");
        order.addProperty("pay_status", "1");
        order.addProperty("pay_type", payType);
        order.addProperty("pay_time", unixNow());
    }

    static void registerPersonal() {
        // Daily sign-in: one per day, 5 points plus the run of consecutive days.
        on("User/userSign", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String today = Store.now().substring(0, 10);
            if (today.equals(s(u, "sign_last"))) return fail(201, "今天已签到");
            String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd")
                    .format(new java.util.Date(System.currentTimeMillis() - 86400000L));
            int run = yesterday.equals(s(u, "sign_last")) ? (int) num(u, "sign_days") + 1 : 1;
            u.addProperty("sign_last", today);
            u.addProperty("sign_days", run);
            u.addProperty("jifen", (int) num(u, "jifen") + 5);
            JsonObject day = new JsonObject();
            day.addProperty("user_id", s(u, "user_id"));
            day.addProperty("day", today);
            Store.add("signs", "sign_id", day);
            return ok("签到成功", signView(u));
        });

        on("User/signDay", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject d = new JsonObject();
            d.add("user", signView(u));
            JsonArray days = new JsonArray();
            String month = Store.now().substring(0, 7);
            for (JsonObject o : Store.where("signs", "user_id", s(u, "user_id"))) {
                if (s(o, "day").startsWith(month)) days.add(s(o, "day"));
            }
            d.add("daysdays", days);
            return ok(d);
        });

        on("User/myNews", r -> {
            if (user(r) == null) return noUser();
            JsonArray a = new JsonArray();
            for (JsonElement e : page(r, newestFirst(Store.where("news_msgs", "user_id", r.p("user_id"))))) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                for (String f : new String[] {"titletype", "title", "content", "state", "sendtime"}) {
                    if (s(m, f).isEmpty()) m.addProperty(f, "titletype".equals(f) ? "3" : "state".equals(f) ? "0" : s(m, "add_time"));
                }
                m.addProperty("news_id", s(m, "news_id"));
                a.add(m);
            }
            return ok(a);
        });

        on("User/my_collect", r -> {
            if (user(r) == null) return noUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : newestFirst(Store.where("collects", "user_id", r.p("user_id")))) {
                JsonObject m = Store.find("merchants", "su_id", s(c, "su_id"));
                if (m == null) continue;
                JsonObject v = copy(m, "su_id", "user_id", "shop_name", "is_shop", "satisfied", "shop_image");
                v.addProperty("image", s(m, "shop_image").isEmpty() ? s(m, "headimg") : s(m, "shop_image"));
                v.addProperty("serviceCount", Store.where("services", "su_id", s(m, "su_id")).size());
                if (!v.has("is_shop")) v.addProperty("is_shop", "0");
                if (!v.has("satisfied")) v.addProperty("satisfied", s(m, "star"));
                rows.add(v);
            }
            return ok(page(r, rows));
        });

        // Friends who registered with my promo code (parent_id = my user id).
        on("User/get_recommend_user_list", r -> {
            if (user(r) == null) return noUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : newestFirst(Store.where("users", "parent_id", r.p("user_id")))) {
                JsonObject v = new JsonObject();
                String p = s(f, "mobile_phone");
                v.addProperty("phone", p.length() >= 11 ? p.substring(0, 3) + "****" + p.substring(7) : p);
                boolean merchant = shopOf(f) != null;
                v.addProperty("state", merchant ? "1" : "0");
                v.addProperty("state_desc", merchant ? "已入驻商家" : "已注册");
                v.addProperty("datetime", s(f, "add_time"));
                v.addProperty("time", s(f, "add_time"));
                rows.add(v);
            }
            return ok(page(r, rows));
        });

        // Partner application: kept with its details; the partner fee is paid by Alipay/WeChat
        // (payment 1/2) and stays unpaid.
        on("User/apply_partner", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("name").isEmpty() || r.p("phone").isEmpty() || r.p("address").isEmpty() || r.p("idnumber").isEmpty()) {
                return fail(201, "请输入正确的信息");
            }
            if (!alipayOrWx(r.p("payment"))) return fail(201, "请选择支付方式");
            JsonObject app = fields(r, new JsonObject(), "user_id", "name", "phone", "address", "idnumber", "parent_code", "payment");
            app.addProperty("status", "0");
            Store.add("partners", "partner_id", app);
            double fee = Store.config.has("partner_fee") ? Store.config.get("partner_fee").getAsDouble() : 99;
            return payAnswerTop(payOrder(u, fee, "合伙人申请", s(app, "partner_id"), r.p("payment")), false);
        });

        // A booked (reserved) service order is confirmed as used by its customer.
        on("User/confirm_used_order", r -> {
            JsonObject o = null;
            for (Map.Entry<String, List<JsonObject>> t : Store.tables.entrySet()) {
                for (JsonObject x : t.getValue()) {
                    if (r.p("de_id").equals(s(x, "de_id")) && x.has("de_order")) o = x;
                }
            }
            if (o == null) return fail(201, "订单不存在");
            if (!r.p("user_id").equals(s(o, "user_id"))) return fail(202, "无权操作该订单");
            o.addProperty("is_used", "1");
            o.addProperty("used_time", unixNow());
            return ok("确认成功", null);
        });
    }

    static JsonObject signView(JsonObject u) {
        JsonObject v = new JsonObject();
        boolean today = Store.now().substring(0, 10).equals(s(u, "sign_last"));
        String yesterday = new java.text.SimpleDateFormat("yyyy-MM-dd")
                .format(new java.util.Date(System.currentTimeMillis() - 86400000L));
        boolean running = today || yesterday.equals(s(u, "sign_last"));
        v.addProperty("sign_state", today ? 1 : 0);
        v.addProperty("jifen", (int) num(u, "jifen"));
        v.addProperty("numDay", running ? (int) num(u, "sign_days") : 0);
        return v;
    }


    /** Annual-fee plans (id 1 = submit for review now, pay later). */
    static final String[][] PLANS = {
            {"1", "0", "0", "先提交审核,审核通过后再缴费", "入驻后可发布服务"},
            {"2", "365", "30.42", "一年商家会员", "优先展示在附近商家", "可发布星品与体验项目"},
            {"3", "699", "29.13", "两年商家会员", "优先展示在附近商家", "可发布星品与体验项目", "赠送置顶推广一次"}};

    static JsonObject plan(String id) {
        for (String[] p : PLANS) {
            if (p[0].equals(id)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", Integer.parseInt(p[0]));
                o.addProperty("money", p[1]);
                o.addProperty("money_month", p[2]);
                JsonArray c = new JsonArray();
                for (int i = 3; i < p.length; i++) c.add(p[i]);
                o.add("content_array", c);
                return o;
            }
        }
        return null;
    }

    /** The user's settle-in application (created on first use). */
    static JsonObject apply(JsonObject u) {
        JsonObject a = shopOf(u);
        if (a != null) return a;
        a = new JsonObject();
        a.addProperty("user_id", s(u, "user_id"));
        a.addProperty("step", "0");
        a.addProperty("status", "0");
        return Store.add("shop_applies", "id", a);
    }

    static JsonArray list(String csv) {
        JsonArray a = new JsonArray();
        for (String x : csv.split(",")) if (!x.trim().isEmpty()) a.add(x.trim());
        return a;
    }

    /** Image fields may come as uploaded files, URLs, or base64 text (kept as files). */
    static String images(Req r, String name) {
        if (r.files.containsKey(name)) return r.files.get(name);
        String v = r.p(name);
        if (v.startsWith("[")) {
            StringBuilder b = new StringBuilder();
            for (JsonElement e : new com.google.gson.JsonParser().parse(v).getAsJsonArray()) {
                b.append(b.length() == 0 ? "" : ",").append(image(r, e.getAsString()));
            }
            return b.toString();
        }
        StringBuilder b = new StringBuilder();
        for (String x : v.split(",")) if (!x.trim().isEmpty()) b.append(b.length() == 0 ? "" : ",").append(image(r, x.trim()));
        return b.toString();
    }

    static String image(Req r, String v) {
        if (v.length() > 512 && !v.startsWith("http")) {
            return Store.keepFile(r.base, "img.jpg", java.util.Base64.getMimeDecoder().decode(v));
        }
        return v;
    }

    static void registerMerchant() {
        // Deposit / fee prices for a personal or company merchant.
        on("Recharge/get_deposit_price", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject d = new JsonObject();
            for (String kind : new String[] {"personal", "shop"}) {
                JsonObject k = new JsonObject();
                k.addProperty("deposit", "shop".equals(kind) ? 1000 : 500);
                k.addProperty("money", "shop".equals(kind) ? 1000 : 500);
                k.addProperty("service_charge", Integer.parseInt(PLANS[1][1]));
                d.add(kind, k);
            }
            d.addProperty("is_service_charge", s(u, "service_charge_time").isEmpty() ? "0" : "1");
            d.addProperty("is_shop_deposit", num(u, "shop_deposit") > 0 ? "1" : "0");
            return ok(d);
        });

        // Where the settle-in stands: 0 not started, 1 info kept (qualifications next), 2 fee step.
        on("User/return_service_user_type", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            JsonObject ans = ok(new JsonPrimitive(a == null ? 0 : Math.max(0, Math.min(2, (int) num(a, "step")))));
            if (a != null) ans.addProperty("cat_id", (int) num(a, "cat_id"));
            return ans;
        });

        on("User/add_service_user", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("shop_name").isEmpty() || r.p("shop_phone").isEmpty() || r.p("su_address").isEmpty()) {
                return fail(201, "请填写完整的店铺信息");
            }
            JsonObject a = apply(u);
            fields(r, a, "advantage", "cat_id", "city_name", "district_name", "is_shop", "reg_address", "service_type",
                    "shop_day", "shop_hours", "shop_name", "shop_phone", "su_address", "su_lat", "su_long");
            a.addProperty("district", r.p("district_name"));
            a.addProperty("city", r.p("city_name"));
            JsonObject c = Store.find("categories", "cat_id", r.p("cat_id"));
            a.addProperty("cat_name", s(c, "cat_name"));
            if (num(a, "step") < 1) a.addProperty("step", "1");
            return ok("提交成功", copy(a, "id", "cat_id"));
        });

        on("User/add_service_user_aptitude", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String imgs = images(r, "shop_aptitude");
            if (imgs.isEmpty()) return fail(201, "请先上传认证信息");
            JsonObject a = apply(u);
            a.addProperty("aptitude", imgs);
            return ok("上传成功", list(imgs));
        });

        on("User/add_service_user_shop_image", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String imgs = images(r, "shop_image");
            if (imgs.isEmpty()) return fail(201, "请上传店铺封面");
            JsonObject a = apply(u);
            a.addProperty("shop_image", imgs);
            if (!s(a, "aptitude").isEmpty() && num(a, "step") < 2) a.addProperty("step", "2");
            return ok("上传成功", list(imgs));
        });

        // Replaces one qualification (type 1) or cover (type 2) image at index id.
        on("User/update_service_user_aptitude", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            if (a == null) return fail(201, "请先提交店铺信息");
            String field = "2".equals(r.p("type")) ? "shop_image" : "aptitude";
            List<String> imgs = new ArrayList<>();
            for (JsonElement e : list(s(a, field))) imgs.add(e.getAsString());
            String img = images(r, "image");
            int at = r.i("id", imgs.size());
            if (at >= 0 && at < imgs.size()) imgs.set(at, img); else imgs.add(img);
            a.addProperty(field, String.join(",", imgs));
            a.addProperty("status", "0");
            return ok("修改成功", new JsonPrimitive(img));
        });

        on("User/return_service_user_type_info", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            if (a == null) return fail(201, "暂无入驻信息");
            JsonObject v = a.deepCopy();
            v.add("aptitude", list(s(a, "aptitude")));
            v.addProperty("id", s(a, a.has("su_id") ? "su_id" : "id"));
            v.addProperty("addtime", s(a, "add_time"));
            v.addProperty("is_use", s(a, "status"));
            return ok(v);
        });

        on("User/get_service_info", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            if (a == null) return fail(201, "暂无入驻信息");
            JsonObject v = copy(a, "shop_name", "shop_phone", "shop_image", "shop_day", "shop_hours", "service_type",
                    "advantage", "district", "su_address", "su_lat", "su_long");
            v.addProperty("shop_aptitude", s(a, "aptitude"));
            v.addProperty("cate", s(a, "cat_id"));
            return ok(v);
        });

        // Sample cover pictures of a category: the covers its merchants use.
        on("User/coverImg", r -> {
            JsonArray a = new JsonArray();
            for (List<JsonObject> t : java.util.Arrays.asList(Store.table("merchants"), Store.table("shop_applies"))) {
                for (JsonObject m : t) {
                    if (!r.p("cat_id").isEmpty() && !r.p("cat_id").equals(s(m, "cat_id"))) continue;
                    for (JsonElement e : list(s(m, "shop_image"))) a.add(e);
                }
            }
            return ok(a);
        });

        on("User/return_service_charge", r -> {
            JsonArray a = new JsonArray();
            for (String[] p : PLANS) a.add(plan(p[0]));
            return ok(a);
        });

        on("User/service_charge_info", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject p = plan(s(u, "service_charge_id").isEmpty() ? "2" : s(u, "service_charge_id"));
            JsonObject d = new JsonObject();
            d.addProperty("id", p.get("id").getAsString());
            d.addProperty("service_charge", p.get("money").getAsString());
            d.addProperty("service_charge_time", s(u, "service_charge_time"));
            d.add("content_array", p.get("content_array"));
            return ok(d);
        });

        // Plan 1 submits the application for review; other plans create an unpaid Alipay/WeChat order.
        on("User/pay_service_charge", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String id = r.p("id").isEmpty() ? "2" : r.p("id");
            JsonObject p = plan(id);
            if (p == null) return fail(201, "请选择缴费类型");
            JsonObject a = shopOf(u);
            if ("1".equals(id)) {
                if (a == null || s(a, "aptitude").isEmpty()) return fail(201, "请先上传认证信息");
                a.addProperty("step", "3");
                a.addProperty("status", "0");
                u.addProperty("login_type", 2);
                u.addProperty("is_shop_pass", 0);
                message(u, "1", "商家入驻", "您的入驻申请已提交，请等待审核");
                return ok("提交成功，请等待审核", null);
            }
            if (!alipayOrWx(r.p("pay_type"))) return fail(201, "请选择支付方式");
            return payAnswerTop(payOrder(u, Double.parseDouble(p.get("money").getAsString()), "商家年费", id, r.p("pay_type")), true);
        });

        // Deposit: an unpaid Alipay/WeChat order for the deposit of the user's merchant kind.
        on("User/add_shop_deposit", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (num(u, "shop_deposit") > 0) return fail(201, "您已缴纳保证金");
            if (!alipayOrWx(r.p("pay_type"))) return fail(201, "请选择支付方式");
            return payAnswerTop(payOrder(u, depositPrice(shopOf(u)), "商家保证金", "", r.p("pay_type")), true);
        });

        // Deposit refund: checked against the pay password, then left pending review.
        on("Recharge/return_deposit", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (num(u, "shop_deposit") <= 0) return fail(201, "您还没有缴纳保证金");
            if (r.p("reason").isEmpty()) return fail(201, "请选择原因");
            if (!payPasswordSet(u) || !s(u, "pay_password").equals(r.p("password"))) return fail(202, "支付密码错误");
            JsonObject w = new JsonObject();
            w.addProperty("user_id", s(u, "user_id"));
            w.addProperty("money", money(num(u, "shop_deposit")));
            w.addProperty("reason", r.p("reason"));
            w.addProperty("status", "0");
            Store.add("deposit_refunds", "id", w);
            u.addProperty("deposit_refund", "0");
            return ok("申请已提交，请等待审核", null);
        });

        // Platform fee top-up (type 1 Alipay, 2 WeChat): an unpaid order.
        on("Recharge/service_money", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.d("money") <= 0) return fail(201, "请选择充值金额");
            if (!alipayOrWx(r.p("type"))) return fail(201, "请选择支付方式");
            return payAnswer(payOrder(u, r.d("money"), "平台服务费", "", r.p("type")));
        });
    }

    // ---- order side: to-do list, grabbed-order history ----

    /** A finished service order as OrderInfo.OrderData reads it (order_type 2). */
    static JsonObject priceRow(JsonObject o) {
        JsonObject v = copy(o, "de_id", "de_order", "pubtime", "su_user_id", "shop_phone", "dispute", "refund");
        v.addProperty("addtime", s(o, "add_time"));
        String cat = s(Catalogue.category(s(o, "cat_id")), "cat_name");
        v.addProperty("cat_name", cat.isEmpty() ? s(o, "service_name") : cat);
        v.addProperty("money", num(o, "pay"));
        v.addProperty("order_type", "2");
        v.addProperty("is_addpay", "0");
        JsonObject su = Store.find("users", "user_id", s(o, "su_user_id"));
        v.addProperty("user_name", s(o, "shop_name"));
        v.addProperty("headimg", s(su, "headimg"));
        v.addProperty("mobile_phone", s(o, "shop_phone"));
        return v;
    }

    static void registerOrderSide() {
        // The customer's orders waiting for a rating (order_state 4): finished demands and
        // finished service orders, latest finished first.
        on("User/wait_pending", r -> {
            if (user(r) == null) return noUser();
            List<JsonObject[]> due = new ArrayList<>();
            for (JsonObject d : Store.where("demands", "user_id", r.p("user_id"))) {
                if ("finish".equals(Orders.dst(d))) due.add(new JsonObject[] {d, Orders.demandRow(d, null)});
            }
            for (JsonObject o : Store.where("price_orders", "user_id", r.p("user_id"))) {
                if ("finish".equals(s(o, "st")) && num(o, "user_del") != 1) due.add(new JsonObject[] {o, priceRow(o)});
            }
            due.sort((a, b) -> Double.compare(num(b[0], "finish_time"), num(a[0], "finish_time")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject[] x : due) {
                x[1].addProperty("order_state", "4");
                x[1].addProperty("type", "4");
                x[1].addProperty("type_value", "待评价");
                x[1].addProperty("return_msg", "服务已完成，请评价");
                rows.add(x[1]);
            }
            return ok(page(r, rows));
        });

        // Demands the merchant made an offer on: type 1 chosen, 2 another merchant chosen / ended,
        // 3 still waiting for the customer's choice, 4 cancelled.
        on("User/my_historyReceiveOrder", r -> {
            if (user(r) == null) return noUser();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject offer : newestFirst(Store.where("offers", "user_id", r.p("user_id")))) {
                JsonObject d = Store.find("demands", "de_id", s(offer, "demand_id"));
                if (d == null) continue;
                String st = Orders.dst(d);
                boolean chosen = s(d, "so_id").equals(s(offer, "order_id"));
                String type = "cancel".equals(st) ? "4" : chosen ? "1"
                        : "open".equals(st) && num(d, "demand_state") != 2 ? "3" : "2";
                JsonObject row = Orders.demandRow(d, offer);
                row.addProperty("type", type);
                try {
                    long at = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s(offer, "add_time")).getTime() / 1000;
                    row.addProperty("pubtime", String.valueOf(at));
                } catch (java.text.ParseException ignored) {
                    // keeps the demand's time
                }
                rows.add(row);
            }
            return ok(page(r, rows));
        });
    }

    // ---- merchant console ----

    /** Image values joined with "|" or "," (URLs kept, base64 text kept as files), joined with ",". */
    static String pipedImages(Req r, String v) {
        StringBuilder b = new StringBuilder();
        for (String x : v.split("[|,]")) if (!x.trim().isEmpty()) b.append(b.length() == 0 ? "" : ",").append(image(r, x.trim()));
        return b.toString();
    }

    /** The merchant's service as ServerlistBean.ServerInfo reads it. */
    static JsonObject serviceInfo(JsonObject sv) {
        JsonObject v = copy(sv, "service_id", "user_id", "cat_id", "service_name", "service_price", "service_type",
                "service_spec", "goods_num", "service_day", "service_hours", "service_process");
        v.addProperty("user_id", s(sv, "user_id").isEmpty() ? s(Store.find("merchants", "su_id", s(sv, "su_id")), "user_id") : s(sv, "user_id"));
        v.addProperty("cat_name", s(Catalogue.category(s(sv, "cat_id")), "cat_name"));
        v.addProperty("service_old_price", s(sv, "service_old_price").isEmpty() ? s(sv, "service_price") : s(sv, "service_old_price"));
        v.addProperty("is_sell", s(sv, "is_sell").isEmpty() ? "1" : s(sv, "is_sell"));
        v.addProperty("addtime", s(sv, "add_time"));
        JsonArray imgs = list(s(sv, "service_image").replace('|', ','));
        v.add("service_image", imgs);
        v.addProperty("image", imgs.size() > 0 ? imgs.get(0).getAsString() : "");
        boolean top = false;
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject t : Store.where("top_orders", "id", s(sv, "service_id"))) {
            top |= "3".equals(s(t, "type")) && "1".equals(s(t, "paid")) && num(t, "end_time") > now;
        }
        v.addProperty("is_pay", top ? 1 : 0);
        return v;
    }

    static boolean ownService(JsonObject sv, String userId) {
        return s(sv, "user_id").equals(userId) || Orders.suIds(userId).contains(s(sv, "su_id"));
    }

    static void registerConsole() {
        // The merchant console: the wallet view of the merchant, its open orders and the console ad.
        on("User/service_user", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (shopOf(u) == null) return fail(201, "您还不是商家");
            JsonObject d = balanceView(u);
            int price = 0, demand = 0;
            for (JsonObject o : Store.where("price_orders", "su_user_id", s(u, "user_id"))) {
                if ("wait".equals(s(o, "st")) || num(o, "refund") == 1 || num(o, "dispute") == 1) price++;
            }
            for (JsonObject o : Store.where("demands", "su_user_id", s(u, "user_id"))) {
                String st = Orders.dst(o);
                if ("pay".equals(st) || "serve".equals(st) || num(o, "refund") == 1) demand++;
            }
            d.addProperty("shop_price_order", price);
            d.addProperty("shop_demand_order", demand);
            List<JsonObject> ads = Store.table("mine_adv");
            if (!ads.isEmpty()) d.add("adv", ads.get(0));
            return ok(d);
        });

        // The merchant's shop details as ServerInformationBean.ServerInfoInfo reads them.
        on("User/su_info", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            if (a == null) return fail(201, "暂无入驻信息");
            JsonObject v = copy(a, "cat_id", "shop_name", "su_address", "shop_hours", "shop_day", "advantage", "service_type");
            v.addProperty("cat_name", s(Catalogue.category(s(a, "cat_id")), "cat_name"));
            v.addProperty("district", s(a, "district").isEmpty() ? s(a, "district_name") : s(a, "district"));
            v.addProperty("shop_phone", s(a, "shop_phone").isEmpty() ? s(a, "mobile_phone") : s(a, "shop_phone"));
            v.addProperty("is_shop", s(a, "is_shop").isEmpty() ? "0" : s(a, "is_shop"));
            v.addProperty("su_lat", s(a, "su_lat").isEmpty() ? s(a, "lat") : s(a, "su_lat"));
            v.addProperty("su_long", s(a, "su_long").isEmpty() ? s(a, "lng") : s(a, "su_long"));
            String news = "";
            for (JsonObject m : Store.where("news_msgs", "user_id", s(u, "user_id"))) {
                if ("商家入驻".equals(s(m, "title"))) news = s(m, "content");
            }
            v.addProperty("service_user_news", news);
            v.add("image", list(s(a, "shop_image")));
            v.add("aptitude", list(s(a, "aptitude")));
            return ok(v);
        });

        // Edits the shop details; a rejected application (is_shop_pass 2) goes back to review (3).
        on("User/update_service_user", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            if (a == null) return fail(201, "暂无入驻信息");
            if (r.params.containsKey("shop_name") && r.p("shop_name").isEmpty()) return fail(201, "请输入商铺名称");
            if (r.p("shop_phone").isEmpty()) return fail(201, "请输入联系方式");
            fields(r, a, "shop_name", "shop_phone", "service_type", "su_address", "reg_address", "advantage", "city_name",
                    "shop_hours", "shop_day", "su_lat", "su_long");
            if (r.params.containsKey("city_name")) a.addProperty("city", r.p("city_name"));
            if (r.params.containsKey("districts")) a.addProperty("district", r.p("districts"));
            if (!r.p("cate").isEmpty()) {
                a.addProperty("cat_id", r.p("cate"));
                a.addProperty("cat_name", s(Catalogue.category(r.p("cate")), "cat_name"));
            }
            if (a.has("lat") && !r.p("su_lat").isEmpty()) a.addProperty("lat", r.p("su_lat"));
            if (a.has("lng") && !r.p("su_long").isEmpty()) a.addProperty("lng", r.p("su_long"));
            if (!r.p("image").isEmpty()) a.addProperty("shop_image", pipedImages(r, r.p("image")));
            if (!r.p("aptitude").isEmpty()) a.addProperty("aptitude", pipedImages(r, r.p("aptitude")));
            if (r.params.containsKey("su_address")) u.addProperty("su_address", r.p("su_address"));
            if (num(u, "is_shop_pass") == 2) {
                u.addProperty("is_shop_pass", 3);
                a.addProperty("status", "0");
            }
            return ok("修改成功", null);
        });

        // New shop address: 201 no shop to store it in, 202 the location is incomplete; data = the address.
        on("User/edit_su_address", r -> {
            JsonObject u = user(r);
            JsonObject a = shopOf(u);
            if (a == null) return fail(201, "存储失败");
            if (r.p("su_address").isEmpty() || r.p("su_lat").isEmpty() || r.p("su_long").isEmpty()) return fail(202, "位置信息不全");
            fields(r, a, "su_address", "su_lat", "su_long", "district");
            if (a.has("lat")) a.addProperty("lat", r.p("su_lat"));
            if (a.has("lng")) a.addProperty("lng", r.p("su_long"));
            u.addProperty("su_address", r.p("su_address"));
            return ok("修改成功", new JsonPrimitive(r.p("su_address")));
        });

        // The merchant's products on sale (to pick one for a post, a trial offer or paid promotion).
        on("User/service_price_list", r -> {
            if (user(r) == null) return noUser();
            JsonArray rows = new JsonArray();
            JsonArray cats = new JsonArray();
            for (JsonObject sv : newestFirst(Store.table("services"))) {
                if (!ownService(sv, r.p("user_id"))) continue;
                if (!s(sv, "is_sell").isEmpty() && !"1".equals(s(sv, "is_sell"))) continue;
                rows.add(serviceInfo(sv));
                JsonObject c = copy(Catalogue.category(s(sv, "cat_id")), "cat_id", "cat_name");
                if (c.size() > 0 && !cats.contains(c)) cats.add(c);
            }
            JsonObject a = ok(rows);
            a.add("cat", cats);
            return a;
        });

        // Adds a product (multipart, photos as service_image[] files) or edits one (service_id,
        // photos in service_images as URLs / base64 joined with "|").
        on("User/add_service_price", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject shop = shopOf(u);
            if (shop == null) return fail(201, "请先入驻成为商家");
            JsonObject sv = null;
            if (!r.p("service_id").isEmpty()) {
                sv = Store.find("services", "service_id", r.p("service_id"));
                if (sv == null) return fail(201, "商品不存在");
                if (!ownService(sv, s(u, "user_id"))) return fail(201, "只能修改自己的商品");
            }
            if (r.p("service_name").isEmpty()) return fail(201, "请输入服务名称");
            if (r.d("service_price") <= 0) return fail(201, "请输入价格");
            String imgs = r.files.containsKey("service_image[]") ? r.files.get("service_image[]")
                    : pipedImages(r, r.p("service_images"));
            boolean add = sv == null;
            if (add) {
                sv = new JsonObject();
                sv.addProperty("user_id", s(u, "user_id"));
                sv.addProperty("su_id", s(shop, "su_id"));
                sv.addProperty("is_sell", r.p("is_sell").isEmpty() ? "0" : r.p("is_sell"));
            }
            fields(r, sv, "cat_id", "service_name", "service_price", "service_spec", "service_type", "service_process",
                    "service_hours", "service_day", "goods_num");
            if (add || !imgs.isEmpty()) sv.addProperty("service_image", imgs);
            if (add) Store.add("services", "service_id", sv);
            return ok(add ? "添加成功" : "修改成功", null);
        });

        on("User/del_service_price", r -> {
            JsonObject sv = Store.find("services", "service_id", r.p("service_id"));
            if (sv == null) return fail(201, "商品不存在");
            Store.table("services").remove(sv);
            return ok("删除成功", null);
        });

        // The balance paid promotions (pay_type 3) are taken from: the wallet; data is that balance.
        on("User/get_service_user_balance", r -> {
            JsonObject u = user(r);
            if (u == null) {
                JsonObject a = noUser();
                a.addProperty("data", "");
                return a;
            }
            return ok(new JsonPrimitive(money(num(u, "money"))));
        });
    }

    // ---- settle-in screens of the older flow ----

    /** Keeps the posted shop details (and aptitude[] / image uploads) in the user's application. */
    static JsonObject keepApplication(Req r, JsonObject u) {
        JsonObject a = apply(u);
        fields(r, a, "advantage", "shop_name", "shop_phone", "service_type", "su_address", "reg_address", "shop_hours",
                "shop_day", "is_shop", "su_lat", "su_long", "city_name");
        if (r.params.containsKey("city_name")) a.addProperty("city", r.p("city_name"));
        if (r.params.containsKey("districts")) a.addProperty("district", r.p("districts"));
        if (r.params.containsKey("district")) a.addProperty("district", r.p("district"));
        if (!r.p("cate").isEmpty()) {
            String first = r.p("cate").split(",")[0].trim();
            a.addProperty("cate", r.p("cate"));
            a.addProperty("cat_id", first);
            a.addProperty("cat_name", s(Catalogue.category(first), "cat_name"));
        }
        if (r.files.containsKey("aptitude[]")) a.addProperty("aptitude", r.files.get("aptitude[]"));
        if (!r.p("image").isEmpty()) a.addProperty("shop_image", pipedImages(r, r.p("image")));
        return a;
    }

    static void registerSettleIn() {
        // One qualification picture for a category; added to the application's qualifications.
        on("User/aptitude", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("image").isEmpty() && !r.files.containsKey("image")) return fail(201, "请上传资质");
            String img = r.files.containsKey("image") ? r.files.get("image") : image(r, r.p("image"));
            JsonObject a = apply(u);
            a.addProperty("aptitude", s(a, "aptitude").isEmpty() ? img : s(a, "aptitude") + "," + img);
            JsonObject c = new JsonObject();
            c.addProperty("user_id", s(u, "user_id"));
            c.addProperty("cat_id", r.p("cat_id"));
            c.addProperty("image", img);
            Store.add("cat_aptitudes", "id", c);
            return ok("上传成功", new JsonPrimitive(img));
        });

        // Cover and qualifications ("|"-joined) of the chosen category in one go.
        on("User/catUpload", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("coverImg").isEmpty()) return fail(201, "请上传封面");
            if (r.p("aptitudeImg").isEmpty()) return fail(201, "请上传资质");
            JsonObject a = apply(u);
            if (!r.p("cat_id").isEmpty()) {
                a.addProperty("cat_id", r.p("cat_id"));
                a.addProperty("cat_name", s(Catalogue.category(r.p("cat_id")), "cat_name"));
            }
            a.addProperty("shop_image", pipedImages(r, r.p("coverImg")));
            a.addProperty("aptitude", pipedImages(r, r.p("aptitudeImg")));
            if (num(a, "step") < 2) a.addProperty("step", "2");
            return ok("上传成功", list(s(a, "aptitude")));
        });

        // Service categories, strengths and address of the application.
        on("User/become_su", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("cate").isEmpty()) return fail(201, "请选择行业");
            if (r.p("su_address").isEmpty() && r.p("reg_address").isEmpty()) return fail(201, "请选择地址");
            JsonObject a = keepApplication(r, u);
            if (s(a, "su_address").isEmpty()) a.addProperty("su_address", r.p("reg_address"));
            if (num(a, "step") < 1) a.addProperty("step", "1");
            return ok("提交成功", null);
        });

        // The whole application with its fee: Alipay (pay_type 1, "sign") or WeChat (2, "sign" object);
        // the order stays unpaid.
        on("User/become_service_user", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("shop_name").isEmpty() || r.p("shop_phone").isEmpty()) return fail(201, "请填写完整的店铺信息");
            JsonObject a = keepApplication(r, u);
            a.addProperty("step", "3");
            a.addProperty("status", "0");
            if (!alipayOrWx(r.p("pay_type"))) return fail(201, "请选择支付方式");
            double amount = r.d("money") > 0 ? r.d("money") : depositPrice(a);
            return payAnswerTop(payOrder(u, amount, "商家入驻", s(a, "id"), r.p("pay_type")), true);
        });

        // The application for review; is_service_charge 1 = the annual fee is still due, money = the deposit.
        on("User/create_service_user", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("shop_name").isEmpty() || r.p("shop_phone").isEmpty()) return fail(201, "请填写完整的店铺信息");
            JsonObject a = keepApplication(r, u);
            a.addProperty("step", "3");
            a.addProperty("status", "0");
            boolean due = s(u, "service_charge_time").isEmpty();
            if (!due) {
                u.addProperty("login_type", 2);
                message(u, "1", "商家入驻", "您的入驻申请已提交，请等待审核");
            }
            JsonObject ans = ok("提交成功", null);
            ans.addProperty("is_service_charge", due ? 1 : 0);
            ans.addProperty("money", money(depositPrice(a)));
            return ans;
        });

        on("User/user_shop_img", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject a = shopOf(u);
            return ok(list(a == null ? "" : s(a, "shop_image")));
        });

        on("User/upload_shop_img", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("images").isEmpty()) return fail(201, "请上传店铺图片");
            JsonObject a = apply(u);
            a.addProperty("shop_image", pipedImages(r, r.p("images")));
            return ok("上传成功", list(s(a, "shop_image")));
        });
    }
}
