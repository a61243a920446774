// Stand-in for the app's backend server (not available here): a small HTTPS + HTTP server on
// 127.0.0.1 that answers the app's /app.php/Apiv3/Controller/action calls (and the news API) from
// an in-memory store seeded by stubs/server/seed.json. Runs as its own process (build/server.sh,
// build/start-server.sh); the app reaches it through a hosts file and a trust store.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    /** Key the app's NetWork.doPost callers decrypt "encrypt_data" with (AESUtils, AES/ECB/PKCS5Padding). */
    static final String AES_KEY = "YOUR_AES_KEY_16B";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Endpoints by lower-case "controller/action". */
    static final Map<String, Function<Req, JsonObject>> ROUTES = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length < 3) {
            System.err.println("usage: server.StubServer KEYSTORE.p12 PASSWORD SEED.json");
            System.exit(2);
        }
        Store.seed(new JsonParser().parse(new InputStreamReader(new FileInputStream(args[2]), StandardCharsets.UTF_8))
                .getAsJsonObject());
        Api.register();

        char[] pw = args[1].toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        int httpsPort = Integer.getInteger("stub.https.port", 443);
        int httpPort = Integer.getInteger("stub.http.port", 80);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", StubServer::handle);
        https.setExecutor(Executors.newFixedThreadPool(8));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
        http.createContext("/", StubServer::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        http.start();
        System.out.println("stub server on 127.0.0.1:" + httpsPort + " (https) and :" + httpPort + " (http), "
                + ROUTES.size() + " endpoints");
    }

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = Req.read(ex);
            byte[] out;
            String type = "application/json; charset=utf-8";
            int status = 200;
            int at = path.indexOf("/Apiv3/");
            if (path.startsWith("/uploads/") || Store.files.containsKey(path)) {
                byte[] file = Store.files.get(path);
                if (file == null) {
                    status = 404;
                    out = new byte[0];
                } else {
                    out = file;
                    type = new String(file, 0, Math.min(file.length, 15), StandardCharsets.ISO_8859_1).equals("<!DOCTYPE html>")
                            ? "text/html; charset=utf-8" : "application/octet-stream"; // pages, also at paths without .html
                }
            } else {
                String route = at >= 0 ? path.substring(at + 7) : path.substring(1);
                Function<Req, JsonObject> h = ROUTES.get(route.toLowerCase());
                if (h == null && route.toLowerCase().startsWith("headline/h5api/")) {
                    h = ROUTES.get("headline/h5api");
                }
                JsonObject answer;
                if (h == null) {
                    status = 404;
                    answer = Api.fail(404, "no such endpoint: " + route);
                } else {
                    synchronized (Store.class) {
                        answer = h.apply(req);
                    }
                }
                out = GSON.toJson(wrap(answer)).getBytes(StandardCharsets.UTF_8);
                System.out.println(ex.getRequestMethod() + " " + path + " " + req.params + " -> "
                        + (answer.has("code") ? answer.get("code") : "") );
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(out);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                byte[] out = GSON.toJson(wrap(Api.fail(500, String.valueOf(t)))).getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(500, out.length);
                ex.getResponseBody().write(out);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /**
     * One answer serves both kinds of caller: its fields as plain JSON (Retrofit beans) and the
     * same JSON AES-encrypted under "encrypt_data" (NetWork.doPost callers).
     */
    static JsonObject wrap(JsonObject answer) {
        JsonObject o = answer.deepCopy();
        if (!answer.has("encrypt_data")) {
            o.addProperty("encrypt_data", aes(GSON.toJson(answer)));
        }
        return o;
    }

    static String aes(String text) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A request: its form / query / multipart / JSON fields, and uploaded files as stored URLs. */
    static class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();
        String base;

        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int i(String name, int dflt) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        double d(String name) {
            try {
                return Double.parseDouble(p(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        static Req read(HttpExchange ex) throws Exception {
            Req r = new Req();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = (ex instanceof com.sun.net.httpserver.HttpsExchange ? "https://" : "http://")
                    + (host == null ? "127.0.0.1" : host);
            form(ex.getRequestURI().getRawQuery(), r.params);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                in.transferTo(bos);
            }
            byte[] body = bos.toByteArray();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            ct = ct == null ? "" : ct;
            if (ct.startsWith("multipart/")) {
                multipart(r, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (ct.contains("json")) {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                        r.params.put(f.getKey(), f.getValue().isJsonPrimitive() ? f.getValue().getAsString()
                                : f.getValue().toString());
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.params);
            }
            return r;
        }

        static void form(String s, Map<String, String> into) throws Exception {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(k, v);
            }
        }

        static void multipart(Req r, byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name");
                String file = attr(head, "filename");
                if (name == null) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file != null) {
                    String url = Store.keepFile(r.base, file, bytes);
                    String prev = r.files.get(name);
                    r.files.put(name, prev == null ? url : prev + "," + url);
                } else {
                    r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        static String attr(String head, String name) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    /** The one in-memory store: named tables of JSON records, with ids counted per table. */
    static class Store {
        static final Map<String, List<JsonObject>> tables = new HashMap<>();
        static final Map<String, Integer> ids = new HashMap<>();
        static final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
        static JsonObject config = new JsonObject();

        static void seed(JsonObject seed) {
            for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
                if (t.getKey().equals("files")) {
                    // Files served by GET at their path (seeded pictures and pages), base64 in the seed.
                    for (Map.Entry<String, JsonElement> f : t.getValue().getAsJsonObject().entrySet()) {
                        files.put(f.getKey(), java.util.Base64.getDecoder().decode(f.getValue().getAsString()));
                    }
                    continue;
                }
                if (!t.getValue().isJsonArray()) {
                    config.add(t.getKey(), t.getValue());
                    continue;
                }
                List<JsonObject> rows = table(t.getKey());
                for (JsonElement e : t.getValue().getAsJsonArray()) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }

        static List<JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        /** Adds a record under a new id (one past the largest id the table holds). */
        static JsonObject add(String table, String idField, JsonObject rec) {
            int next = ids.getOrDefault(table, 0);
            for (JsonObject o : table(table)) {
                try {
                    next = Math.max(next, Integer.parseInt(o.get(idField).getAsString()));
                } catch (Exception ignored) {
                }
            }
            next++;
            ids.put(table, next);
            rec.addProperty(idField, String.valueOf(next));
            if (!rec.has("add_time")) rec.addProperty("add_time", now());
            table(table).add(rec);
            return rec;
        }

        static JsonObject find(String table, String field, String value) {
            for (JsonObject o : table(table)) {
                if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
            }
            return null;
        }

        static List<JsonObject> where(String table, String field, String value) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : table(table)) {
                if (value == null || (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value))) {
                    out.add(o);
                }
            }
            return out;
        }

        static boolean remove(String table, String field, String value) {
            return table(table).removeIf(o -> o.has(field) && o.get(field).getAsString().equals(value));
        }

        static synchronized String keepFile(String base, String name, byte[] bytes) {
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
            String path = "/uploads/" + (files.size() + 1) + ext;
            files.put(path, bytes);
            return base + path;
        }

        static String now() {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        }
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o);
        return a;
    }
}
