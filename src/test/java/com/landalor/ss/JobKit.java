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
import com.server.Tools.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the job tests: a fresh user on the backend stand-in, waiting, typing, clicking. */
final class JobKit {
    private static final String API = "https://www.shop-api.example/app.php/Apiv3/";

    private JobKit() {
    }

    /** Idles the main looper until the value is non-null, non-empty and not false (OkHttp answers on other threads). */
    static <T> T await(Callable<T> value) throws Exception {
        return await(value, () -> "");
    }

    static <T> T await(Callable<T> value, Callable<Object> seen) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !"".equals(v) && !Boolean.FALSE.equals(v)) {
                return v;
            }
        }
        throw new AssertionError("timed out " + seen.call());
    }

    static <A extends Activity> A next(Activity from, Class<A> expected) throws Exception {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Waits until the screen, laid out at phone size, shows a view with exactly this text. */
    static View shows(Activity a, String text) throws Exception {
        return await(() -> {
            View d = a.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return find(d, text);
        }, () -> texts(a.getWindow().getDecorView(), new StringBuilder()));
    }

    static void toast(String text) throws Exception {
        await(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the visible view showing exactly this text, in the latest dialog or else the given root. */
    static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        v.performClick();
    }

    static void clickInDialog(String text) {
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    static String phone() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(API + path).post(form.build()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(r.body().string()).getAsJsonObject();
        }
    }

    /** Registers a new phone on the backend stand-in (as the register screen does) and returns the user data. */
    static JsonObject register(String phone, String password) throws Exception {
        BackendStandIn.ensureRunning();
        String time = String.valueOf(System.currentTimeMillis());
        post("Sms/validate", "phone", phone, "code", "1234", "time", time, "uuid", "t",
                "sign", MD5Utils.md5Password(MD5Utils.md5Password(time + phone + "1234")));
        return post("NewA/newRegister", "mobile_phone", phone, "password", password).getAsJsonObject("data");
    }

    /** A new registered user, logged in: SP "user" written as the login screen writes it. Returns the user id. */
    static String logIn() throws Exception {
        JsonObject u = register(phone(), "secret1");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("name", u.get("user_name").getAsString())
                .putString("phone", u.get("mobile_phone").getAsString())
                .putString("user_id", u.get("user_id").getAsString())
                .putString("login_type", "1").commit();
        return u.get("user_id").getAsString();
    }
}
