// Stand-in for the app's backend server (not available here): the endpoints, each computing its
// answer from the request and the store, shaped as the bean / JSON the app's caller reads.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.StubServer.array;

class Api {
    static final int PAGE_SIZE = 10;

    static void on(String route, Function<Req, JsonObject> h) {
        StubServer.ROUTES.put(route.toLowerCase(), h);
    }

    // ---- answers ----

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        JsonObject o = fail(200, msg);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return ok("成功", data);
    }

    /** One page (1-based, PAGE_SIZE rows) of rows. */
    static JsonArray page(Req r, List<JsonObject> rows) {
        int page = Math.max(1, r.i("page", 1));
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) a.add(rows.get(i));
        return a;
    }

    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        java.util.Collections.reverse(out);
        return out;
    }

    static String s(JsonObject o, String f) {
        return o != null && o.has(f) && !o.get(f).isJsonNull() ? o.get(f).getAsString() : "";
    }

    static double num(JsonObject o, String f) {
        try {
            return Double.parseDouble(s(o, f));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** Copies the named request fields into a record. */
    static JsonObject fields(Req r, JsonObject into, String... names) {
        for (String n : names) {
            if (r.params.containsKey(n)) into.addProperty(n, r.p(n));
            if (r.files.containsKey(n)) into.addProperty(n, r.files.get(n));
        }
        return into;
    }

    static JsonObject copy(JsonObject o, String... names) {
        JsonObject c = new JsonObject();
        for (String n : names) if (o.has(n)) c.add(n, o.get(n));
        return c;
    }

    // ---- users ----

    static JsonObject user(Req r) {
        return Store.find("users", "user_id", r.p("user_id"));
    }

    static JsonObject noUser() {
        return fail(201, "用户不存在");
    }

    /** The user as Login.Data / Register.Data / MineMerchantBean.MineMerchantInfo read it (no passwords). */
    static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        v.remove("pay_password");
        v.addProperty("order_count", String.valueOf(Store.where("price_orders", "user_id", s(u, "user_id")).size()));
        return v;
    }

    static JsonObject newUser(String phone, String password) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile_phone", phone);
        u.addProperty("password", password);
        u.addProperty("user_name", phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        u.addProperty("headimg", "https://www.shop-api.example/Public/eg.png"); // a served default picture until the user sets one
        u.addProperty("real_name", "");
        u.addProperty("idnumber", "");
        u.addProperty("login_type", 1);
        u.addProperty("beReal", 0);
        u.addProperty("money", "0.00");
        u.addProperty("wait_money", "0.00");
        u.addProperty("zfb", "");
        u.addProperty("wx", "");
        u.addProperty("wait_pj", "0");
        u.addProperty("wait_order", "0");
        u.addProperty("service_order", "0");
        u.addProperty("rongtoken", "");
        u.addProperty("star", 0);
        u.addProperty("satisfied", "0");
        u.addProperty("su_id", "");
        u.addProperty("su_address", "");
        u.addProperty("is_shop_pass", 0);
        u.addProperty("shop_order", 0);
        u.addProperty("user_order", 0);
        u.addProperty("user_news", 0);
        u.addProperty("red_packet", "0.00");
        Store.add("users", "user_id", u);
        u.addProperty("user_recommend_code", "HB" + (100000 + Integer.parseInt(s(u, "user_id"))));
        u.addProperty("account", s(u, "mobile_phone"));
        return u;
    }

    static void register() {
        // Sms/validate: the phone makes the 4-digit code; the server checks the signature
        // sign = md5(md5(time + phone + code)) and "sends" the code (kept per phone).
        on("Sms/validate", r -> {
            String phone = r.p("phone"), code = r.p("code");
            if (!phone.matches("1\\d{10}")) return fail(202, "手机号码格式不正确");
            if (code.isEmpty() || !StubServer.md5(StubServer.md5(r.p("time") + phone + code)).equals(r.p("sign"))) {
                return fail(202, "签名错误");
            }
            if ("1".equals(r.p("is_reg")) && Store.find("users", "mobile_phone", phone) != null) {
                return fail(201, "该手机号已注册");
            }
            Store.remove("sms", "phone", phone);
            Store.add("sms", "sms_id", fields(r, new JsonObject(), "phone", "code", "uuid", "time"));
            return ok("验证码已发送", null);
        });

        on("NewA/newRegister", r -> {
            String phone = r.p("mobile_phone"), pw = r.p("password");
            if (!phone.matches("1\\d{10}") || pw.length() < 6) return fail(204, "手机号或密码格式不正确");
            if (Store.find("users", "mobile_phone", phone) != null) return fail(201, "该手机号已注册");
            if (Store.find("sms", "phone", phone) == null) return fail(204, "请先获取验证码");
            JsonObject u = newUser(phone, pw);
            fields(r, u, "city_name", "district_name", "uuid");
            u.addProperty("distric", r.p("district_name"));
            JsonObject parent = Store.find("users", "user_recommend_code", r.p("parent_id"));
            u.addProperty("parent_id", parent == null ? "" : s(parent, "user_id"));
            Store.remove("sms", "phone", phone);
            return ok("注册成功", userView(u));
        });

        on("User/login", r -> {
            JsonObject u = Store.find("users", "mobile_phone", r.p("mobile_phone"));
            if (u == null) return fail(203, "用户名不存在");
            if (!s(u, "password").equals(r.p("password"))) return fail(202, "密码错误");
            return ok("登录成功", userView(u));
        });

        // Third-party sign-in: a known (type, uid) gets its user; a new one is told to bind a phone.
        on("User/authLogin", r -> {
            JsonObject link = null;
            for (JsonObject o : Store.where("auth", "uid", r.p("uid"))) if (s(o, "type").equals(r.p("type"))) link = o;
            JsonObject u = link == null ? null : Store.find("users", "user_id", s(link, "user_id"));
            JsonObject a = u == null ? ok("请绑定手机号", new JsonObject()) : ok("登录成功", userView(u));
            a.addProperty("is_mobile", u == null ? "0" : "1");
            if (u != null) a.getAsJsonObject("data").addProperty("is_mobile", "1");
            return a;
        });

        on("User/boundMobile", r -> {
            String phone = r.p("mobile_phone");
            if (!phone.matches("1\\d{10}") || r.p("uid").isEmpty()) return fail(201, "参数错误");
            JsonObject u = Store.find("users", "mobile_phone", phone);
            if (u == null) {
                u = newUser(phone, "");
                JsonObject parent = Store.find("users", "user_recommend_code", r.p("parent_id"));
                u.addProperty("parent_id", parent == null ? "" : s(parent, "user_id"));
            }
            Store.remove("auth", "uid", r.p("uid"));
            JsonObject link = fields(r, new JsonObject(), "uid", "type");
            link.addProperty("user_id", s(u, "user_id"));
            Store.add("auth", "auth_id", link);
            return ok("绑定成功", userView(u));
        });

        on("User/getUserInfo", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            JsonObject v = userView(u);
            List<JsonObject> ads = Store.where("mine_adv", "x", null);
            if (!ads.isEmpty()) v.add("adv", ads.get(0));
            v.addProperty("user_news", Store.where("news_msgs", "user_id", s(u, "user_id")).size());
            return ok(v);
        });

        on("User/edit_pwd", r -> {
            JsonObject u = Store.find("users", "mobile_phone", r.p("mobile_phone"));
            if (u == null) return fail(203, "用户不存在");
            if (r.p("password").length() < 6) return fail(201, "密码不能少于六位");
            u.addProperty("password", r.p("password"));
            return ok("密码修改成功", null);
        });

        on("User/update_pwd", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (!s(u, "password").equals(r.p("oldpassword"))) return fail(202, "当前密码不正确");
            u.addProperty("password", r.p("newpassword"));
            return ok("修改成功", null);
        });

        on("User/edit_name", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("user_name").isEmpty()) return fail(201, "昵称不能为空");
            u.addProperty("user_name", r.p("user_name"));
            return ok("修改成功", copy(u, "user_id", "user_name"));
        });

        on("User/headimg", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            String img = r.files.containsKey("image") ? r.files.get("image") : r.p("image");
            if (img.length() > 512 && !img.startsWith("http")) {
                img = Store.keepFile(r.base, "head.jpg", java.util.Base64.getMimeDecoder().decode(img));
            }
            u.addProperty("headimg", img);
            return ok("修改成功", new com.google.gson.JsonPrimitive(img));
        });

        on("User/edit_phone", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (!s(u, "password").equals(r.p("password"))) return fail(202, "登录密码不正确");
            if (Store.find("users", "mobile_phone", r.p("mobile_phone")) != null) return fail(201, "该手机号已注册");
            u.addProperty("mobile_phone", r.p("mobile_phone"));
            u.addProperty("account", r.p("mobile_phone"));
            return ok("修改成功", null);
        });

        on("User/checkPWD", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            return s(u, "password").equals(r.p("password")) ? ok("验证成功", null) : fail(202, "密码错误");
        });

        on("User/edit_zfb", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            u.addProperty("zfb", r.p("zfb"));
            u.addProperty("zfbName", r.p("zfbName"));
            return ok("绑定成功", copy(u, "zfb", "zfbName"));
        });

        on("User/check_wx_openid", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            for (JsonObject o : Store.table("users")) {
                if (o != u && s(o, "wx_uid").equals(r.p("uid"))) return fail(201, "该微信已绑定其他账号");
            }
            u.addProperty("wx_uid", r.p("uid"));
            u.addProperty("wx", r.p("nick_name"));
            return ok("绑定成功", new com.google.gson.JsonPrimitive(r.p("nick_name")));
        });

        on("NewA/real_name", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("real_name").isEmpty() || !r.p("idnumber").matches("\\d{17}[\\dXx]")) return fail(204, "请正确输入个人信息");
            u.addProperty("real_name", r.p("real_name"));
            u.addProperty("idnumber", r.p("idnumber"));
            u.addProperty("beReal", 1);
            JsonObject d = new JsonObject();
            d.addProperty("beReal", 1);
            return ok("认证成功", d);
        });

        on("NewB/upload_idcard", r -> {
            JsonObject u = user(r);
            if (u == null) return noUser();
            if (r.p("idcard_image").isEmpty() || r.p("idcard_face_image").isEmpty() || r.p("idcard_side_image").isEmpty()) return fail(201, "请上传证件照片");
            if (!Outside.chineseName(r.p("real_name")) || !r.p("idnumber").toUpperCase().matches("\\d{17}[\\dX]") || !Outside.validId(r.p("idnumber").toUpperCase())) return fail(201, "姓名与证件号码不符");
            fields(r, u, "real_name", "idnumber", "idcard_face_image", "idcard_image", "idcard_side_image");
            u.addProperty("beReal", 1);
            JsonObject d = new JsonObject();
            d.addProperty("is_idcard", "1");
            return ok("提交成功", d);
        });

        on("Infomation/feedback", r -> {
            if (r.p("content").isEmpty()) return fail(201, "请输入反馈内容");
            Store.add("feedback", "id", fields(r, new JsonObject(), "user_id", "content"));
            return ok("感谢您的反馈", null);
        });

        on("Index/updateApp", r -> {
            JsonObject a = ok(Store.config.getAsJsonObject("app"));
            for (java.util.Map.Entry<String, JsonElement> e : Store.config.getAsJsonObject("app").entrySet()) a.add(e.getKey(), e.getValue());
            return a;
        });

        on("NewB/record_adv_log", r -> {
            Store.add("adv_log", "id", fields(r, new JsonObject(), "adv_id", "user_id", "uuid", "address", "city_name", "district"));
            return ok("记录成功", null);
        });

        // Contact / delivery addresses (ChooseAddressBean).
        on("Fresh/user_address_list", r -> ok(StubServer.array(newestFirst(Store.where("addresses", "user_id", r.p("user_id"))))));
        on("Fresh/add_user_address", r -> {
            if (user(r) == null) return noUser();
            if (r.p("name").isEmpty() || r.p("phone").isEmpty() || r.p("address").isEmpty()) return fail(201, "请填写完整的地址信息");
            return ok("添加成功", Store.add("addresses", "aid", fields(r, new JsonObject(),
                    "user_id", "name", "phone", "address", "district", "house", "lat", "lng")));
        });
        on("Fresh/edit_user_address", r -> {
            JsonObject a = Store.find("addresses", "aid", r.p("aid"));
            if (a == null) return fail(201, "地址不存在");
            return ok("修改成功", fields(r, a, "name", "phone", "address", "district", "house", "lat", "lng"));
        });
        on("Fresh/del_user_address", r -> Store.remove("addresses", "aid", r.p("aid")) ? ok("删除成功", null) : fail(201, "地址不存在"));

        Catalogue.register();
        Demands.register();
        Accounts.register();
        Orders.register();
        Shop.register();
        Posts.register();
        Outside.register();
    }
}
