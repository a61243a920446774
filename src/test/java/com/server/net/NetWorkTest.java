/*
 * Starts a JDK HTTP server on a free loopback port, sends one request through NetWork.doPost, and
 * checks both the form body the server saw and what doPost added to the caller's map. A second
 * test round-trips text through AESUtils and checks that input it did not produce decrypts to
 * null.
 */
package com.server.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.server.Tools.AESUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/** The request rule every NetWork.doPost caller rests on, and the AES the replies are read with. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {

    @Test
    public void doPostSendsTheMapAsAFormThenKeysTheCallersMap() throws Exception {
        BlockingQueue<String> bodies = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, which is read back from getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // The handler runs on the server's own thread, so the method and raw body reach the
            // test through a queue.
            bodies.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // The length 2 matches the two bytes of {} written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.start();
        BlockingQueue<Object> answers = new ArrayBlockingQueue<>(1);
        try {
            Map<String, String> map = new LinkedHashMap<>();
            map.put("mobile_phone", "13912345678");
            // A space, an ampersand and Chinese text exercise the form encoding; the value must
            // survive URL-decoding unchanged.
            map.put("user_name", "张三 & co");
            NetWork.doPost(new OkHttpClient(), "http://127.0.0.1:" + server.getAddress().getPort() + "/User/login", map, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    answers.add(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    answers.add(response.body().string());
                }
            });
            // The callback runs on OkHttp's thread; waiting up to ten seconds on the queue turns
            // it into a plain result, and a failure would arrive as an IOException instead of {}.
            assertEquals("{}", answers.poll(10, TimeUnit.SECONDS));
            String body = bodies.poll(1, TimeUnit.SECONDS);
            // The body holds only the two fields, in the LinkedHashMap's insertion order; the key
            // entry is not sent.
            assertTrue(body, body.startsWith("POST mobile_phone=13912345678&user_name="));
            assertEquals("POST mobile_phone=13912345678&user_name=张三 & co", URLDecoder.decode(body, "UTF-8"));
            // After the call the caller's map holds a key entry: the values joined with nothing
            // between them, in map order, encrypted under HttpUrlTool.SECRETKEY.
            assertEquals(AESUtils.encrypt(HttpUrlTool.SECRETKEY, "13912345678张三 & co"), map.get("key"));
            assertEquals("13912345678张三 & co", AESUtils.decrypt(HttpUrlTool.SECRETKEY, map.get("key")));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aesRoundTripsChineseTextAndRejectsWhatIsNotCiphertext() {
        String key = "YOUR_AES_KEY_16B";
        String text = "{\"code\":200,\"msg\":\"登录成功\"}";
        // Encrypting must change the text, and decrypting with the same key must restore the
        // Chinese exactly.
        String sealed = AESUtils.encrypt(key, text);
        assertNotEquals(text, sealed);
        assertEquals(text, AESUtils.decrypt(key, sealed));
        // Both plain text and a well-formed Base64 string that this key did not produce decrypt to
        // null rather than throwing.
        assertNull(AESUtils.decrypt(key, "登录成功"));
        assertNull(AESUtils.decrypt(key, "bm90IGNpcGhlcnRleHQ="));
    }
}
