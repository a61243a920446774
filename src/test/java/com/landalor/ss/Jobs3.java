package com.landalor.ss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared setup of the J32–J44 job tests: a fresh registered user, backend calls, view lookups. */
final class Jobs3 {
    static String phone;

    private Jobs3() {
    }

    /** One call to the backend stand-in (form fields as name, value pairs); its plain JSON answer. */
    static JsonObject api(String route, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("https://www.shop-api.example/app.php/Apiv3/" + route).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    /** Registers a new phone with the stand-in and stores it in SP "user" as the login screen does; its user_id. */
    static String user(String loginType) throws Exception {
        BackendStandIn.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        phone = "139" + (10000000 + new Random().nextInt(90000000));
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        api("Sms/validate", "phone", phone, "code", "1234", "time", time, "sign", md5(md5(time + phone + "1234")), "is_reg", "1");
        String id = api("NewA/newRegister", "mobile_phone", phone, "password", "secret1").getAsJsonObject("data").get("user_id").getAsString();
        app.getSharedPreferences("user", 0).edit().putString("user_id", id).putString("phone", phone)
                .putString("login_type", loginType).commit();
        return id;
    }

    /** Publishes a free dynamic for the user through the stand-in; its info_id. */
    static String dynamic(String userId, String content) throws Exception {
        return api("Infomation/pub_infomation", "user_id", userId, "cat_id", "1", "content", content, "pub_range", "1000")
                .get("info_id").getAsString();
    }

    /** Idles the main looper until the value is there (the backend answers on OkHttp threads). */
    static <T> T await(Callable<T> value) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            T v = value.call();
            if (v != null && !"".equals(v) && !Boolean.FALSE.equals(v)) {
                return v;
            }
        }
        throw new AssertionError("timed out");
    }

    /** The visible TextView under root whose text is the given one, or null. */
    static TextView find(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView await(View root, String text) throws Exception {
        return await(() -> find(root, text));
    }

    /** Taps the button with this text in the dialog shown last. */
    static void tapDialog(String text) throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    /** The list row (a RecyclerView / ListView child) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView) && !(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) throws Exception {
        return await(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return (T) f;
                }
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
