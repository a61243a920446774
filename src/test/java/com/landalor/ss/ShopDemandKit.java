package com.landalor.ss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.server.Tools.AESUtils;
import com.server.Tools.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the shop and demand job tests: backend calls, a signed-in user, waiting, tapping, next screen. */
final class ShopDemandKit {
    private ShopDemandKit() {
    }

    /** Posts form fields to the backend stand-in and returns its decrypted answer. */
    static JsonObject post(String action, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("https://www.shop-server.example/app.php/Apiv3/" + action).post(form.build()).build();
        String body = new OkHttpClient().newCall(request).execute().body().string();
        String data = new JsonParser().parse(body).getAsJsonObject().get("encrypt_data").getAsString();
        return new JsonParser().parse(AESUtils.decrypt("YOUR_AES_KEY_16B", data)).getAsJsonObject();
    }

    /** Registers a fresh phone, verifies its real name, stores it in SP "user" as the login screen does; returns the user id. */
    static String signIn() throws Exception {
        BackendStandIn.ensureRunning();
        String phone = "139" + (10000000 + new Random().nextInt(90000000)), time = "" + System.currentTimeMillis();
        post("Sms/validate", "phone", phone, "code", "1234", "time", time, "is_reg", "1",
                "sign", MD5Utils.md5Password(MD5Utils.md5Password(time + phone + "1234")));
        String id = post("NewA/newRegister", "mobile_phone", phone, "password", "secret1").getAsJsonObject("data").get("user_id").getAsString();
        post("NewA/real_name", "user_id", id, "real_name", "张三", "idnumber", "11010119900101123X");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("user_id", id)
                .putString("phone", phone).putString("beReal", "1").commit();
        return id;
    }

    /** Runs the main looper a frame at a time until the value is there (the backend answers on OkHttp threads). */
    static <T> T await(Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.call();
            if (v != null && !"".equals(v) && !Boolean.FALSE.equals(v)) {
                return v;
            }
        }
        throw new AssertionError("timed out");
    }

    /** Clicks the view showing text, or its nearest clickable parent (a list row), as a finger would. */
    static void tap(View root, String text) throws Exception {
        View v = await(() -> find(root, text));
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
