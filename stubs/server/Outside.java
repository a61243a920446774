// Stand-in for the outside services the app calls besides its backend (not available here), served
// by the same program at the hosts stubs/server/hosts adds: Aliyun OSS uploads (PostObject to the
// bucket MissionToos names, objects served back by GET at their URL), the ID-card real-name check
// (RealName: op.juhe.cn/idcard/query), the weather of a city (WhethorUtil.getWhethor:
// apicloud.mob.com/v1/weather/query) and the district tree (WhethorUtil.getAllCity:
// restapi.amap.com/v3/config/district). Weather and districts come from seed.json "outside".
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import server.StubServer.Req;
import server.StubServer.Store;

import static server.Api.on;
import static server.Api.s;

class Outside {
    static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final String ID_CHECK = "10X98765432";
    static final String[] LEVELS = {"country", "province", "city", "district"};

    static void register() {
        // OSS PostObject: a multipart form POST to https://BUCKET.endpoint/ with "key" and "file"
        // (Req already kept the file's bytes); the object is kept under "/" + key, where
        // StubServer serves it back by GET. The app asked for success_action_status 200.
        on("", r -> {
            String host = r.base.replaceFirst("^https?://", "").replaceFirst(":\\d+$", "");
            if (!host.endsWith(".aliyuncs.com")) return Api.fail(404, "no such endpoint: ");
            String key = r.p("key");
            String url = r.files.get("file");
            if (key.isEmpty() || key.startsWith("/") || url == null || url.contains(",")) {
                return error("InvalidArgument", "PostObject needs one key and one file");
            }
            byte[] bytes = Store.files.get(url.substring(r.base.length()));
            Store.files.put("/" + key, bytes);
            JsonObject o = new JsonObject();
            o.addProperty("Bucket", host.substring(0, host.indexOf('.')));
            o.addProperty("Location", r.base + "/" + key);
            o.addProperty("Key", key);
            o.addProperty("ETag", "\"" + md5(bytes) + "\"");
            return o;
        });

        // 身份证实名认证: res 1 when the name is Chinese and the 18-digit number carries a valid
        // birth date and ISO 7064 MOD 11-2 check character, res 2 otherwise; a request without
        // name or an 18-character number gets 210304, the error the callers test.
        on("idcard/query", r -> {
            String name = r.p("realname"), id = r.p("idcard").toUpperCase();
            JsonObject o = new JsonObject();
            if (name.isEmpty() || !id.matches("\\d{17}[\\dX]")) {
                o.addProperty("reason", "参数错误:请检查姓名和身份证号码");
                o.addProperty("error_code", 210304);
                return o;
            }
            JsonObject result = new JsonObject();
            result.addProperty("realname", name);
            result.addProperty("idcard", id);
            result.addProperty("res", chineseName(name) && validId(id) ? 1 : 2);
            o.addProperty("reason", "成功");
            o.add("result", result);
            o.addProperty("error_code", 0);
            return o;
        });

        // 天气: today's weather of the city asked ("杭州" or "杭州市") from the seed table;
        // a city the table lacks gets retCode 10001 with the message SignActivity shows.
        on("v1/weather/query", r -> {
            String city = r.p("city").replaceFirst("市$", "");
            JsonObject row = null;
            for (JsonElement e : outside().getAsJsonArray("weather")) {
                if (!city.isEmpty() && s(e.getAsJsonObject(), "city").equals(city)) row = e.getAsJsonObject();
            }
            JsonObject o = new JsonObject();
            if (row == null) {
                o.addProperty("msg", "查询不到该城市的天气信息");
                o.addProperty("retCode", "10001");
                return o;
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            day.addProperty("dayTime", s(row, "weather"));
            day.addProperty("temperature", s(row, "high") + "°C / " + s(row, "low") + "°C");
            JsonArray future = new JsonArray();
            future.add(day);
            JsonObject result = new JsonObject();
            result.addProperty("province", s(row, "province"));
            result.addProperty("city", s(row, "city"));
            result.add("future", future);
            JsonArray results = new JsonArray();
            results.add(result);
            o.addProperty("msg", "success");
            o.add("result", results);
            o.addProperty("retCode", "200");
            return o;
        });

        // 行政区域查询: the area named by keywords (empty or 中国 = the country) with
        // subdistrict (default 1) levels below it, from the seed's provinces/cities/districts.
        on("v3/config/district", r -> {
            String kw = r.p("keywords");
            if (kw.isEmpty() || kw.equals("中国")) kw = "中华人民共和国";
            int depth = Math.max(0, Math.min(3, r.i("subdistrict", 1)));
            List<JsonObject> found = new ArrayList<>();
            find(country(), kw, depth, found);
            JsonObject o = new JsonObject();
            o.addProperty("status", "1");
            o.addProperty("info", "OK");
            o.addProperty("infocode", "10000");
            o.addProperty("count", String.valueOf(found.size()));
            o.add("districts", StubServer.array(found));
            return o;
        });
    }

    static JsonObject outside() {
        return Store.config.getAsJsonObject("outside");
    }

    static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("Code", code);
        o.addProperty("Message", message);
        return o;
    }

    static boolean chineseName(String name) {
        return name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
    }

    /** 18-character number: birth date yyyyMMdd at 6..13 (not in the future), check character last. */
    static boolean validId(String id) {
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        if (ID_CHECK.charAt(sum % 11) != id.charAt(17)) return false;
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            Date birth = f.parse(id.substring(6, 14));
            return !birth.after(new Date()) && birth.after(f.parse("18991231"));
        } catch (ParseException e) {
            return false;
        }
    }

    /** The whole tree: country → provinces → cities → districts (AMap's name/level/districts). */
    static JsonObject country() {
        JsonArray provinces = new JsonArray();
        for (JsonElement p : outside().getAsJsonArray("regions")) {
            JsonArray cities = new JsonArray();
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                JsonArray districts = new JsonArray();
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("districts")) {
                    districts.add(node(d.getAsString(), 3, new JsonArray()));
                }
                cities.add(node(s(c.getAsJsonObject(), "name"), 2, districts));
            }
            provinces.add(node(s(p.getAsJsonObject(), "name"), 1, cities));
        }
        return node("中华人民共和国", 0, provinces);
    }

    static JsonObject node(String name, int level, JsonArray children) {
        JsonObject n = new JsonObject();
        n.addProperty("name", name);
        n.addProperty("level", LEVELS[level]);
        n.add("districts", children);
        return n;
    }

    /** Every area named kw, each cut to depth levels below it. */
    static void find(JsonObject n, String kw, int depth, List<JsonObject> found) {
        if (s(n, "name").equals(kw)) found.add(cut(n, depth));
        for (JsonElement c : n.getAsJsonArray("districts")) find(c.getAsJsonObject(), kw, depth, found);
    }

    static JsonObject cut(JsonObject n, int depth) {
        JsonArray children = new JsonArray();
        if (depth > 0) {
            for (JsonElement c : n.getAsJsonArray("districts")) children.add(cut(c.getAsJsonObject(), depth - 1));
        }
        JsonObject o = Api.copy(n, "name", "level");
        o.add("districts", children);
        return o;
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) b.append(String.format("%02X", x & 0xff));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
