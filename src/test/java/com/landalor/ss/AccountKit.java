package com.landalor.ss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;

/** Setup of the wallet, order and merchant job tests: a signed-in user, a pay password, money, the texts on screen. */
final class AccountKit {
    private AccountKit() {
    }

    /** Registers a fresh phone (invited by parentCode, may be ""), keeps it in SP "user" as the login screen does; returns the user. */
    static JsonObject signIn(String parentCode) throws Exception {
        BackendStandIn.ensureRunning();
        String phone = "139" + (10000000 + new Random().nextInt(90000000)), time = "" + System.currentTimeMillis() / 1000;
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        String sign = String.format("%032x", new BigInteger(1, md5.digest(String.format("%032x",
                new BigInteger(1, md5.digest((time + phone + "1234").getBytes()))).getBytes())));
        JobKit.post("Sms/validate", "phone", phone, "code", "1234", "time", time, "sign", sign, "is_reg", "1");
        JsonObject u = JobKit.post("NewA/newRegister", "mobile_phone", phone, "password", "secret1", "parent_id", parentCode)
                .getAsJsonObject("data");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear()
                .putString("user_id", u.get("user_id").getAsString()).putString("phone", phone)
                .putString("login_type", "1").putString("beReal", "0").commit();
        return u;
    }

    /** A signed-in user with pay password 123456 and, when money > 0, that much in the wallet: a red packet (test-only
     *  call to the stand-in) moved into the wallet the way the red packet screen does it. Returns the user id. */
    static String withWallet(int money) throws Exception {
        String id = signIn("").get("user_id").getAsString();
        JobKit.post("User/edit_pay_password", "user_id", id, "password", "123456");
        if (money > 0) {
            JobKit.post("Test/give_red_packet", "user_id", id, "money", "" + money);
            JobKit.post("Recharge/get_red_packetToAlipay", "user_id", id, "money", "" + money, "password", "123456", "get_type", "3");
        }
        return id;
    }

    /** A signed-in merchant whose shop (cover and qualification photos as URLs) the platform's review has passed:
     *  the review is outside the app, so a test-only call to the stand-in approves it. Money as withWallet. Returns the user id. */
    static String merchant(String shopName, int money) throws Exception {
        String id = withWallet(money), img = "https://www.shop-api.example/Public/eg.png";
        JobKit.post("User/add_service_user", "user_id", id, "shop_name", shopName, "shop_phone", "13900000001",
                "su_address", "朝阳路3号", "cat_id", "1", "is_shop", "0", "su_lat", "39.9", "su_long", "116.4",
                "service_type", "上门服务", "shop_day", "周一至周日", "shop_hours", "09:00-18:00", "district_name", "朝阳区");
        JobKit.post("User/add_service_user_aptitude", "user_id", id, "shop_aptitude", img);
        JobKit.post("User/add_service_user_shop_image", "user_id", id, "shop_image", img);
        JobKit.post("Test/approve_shop", "user_id", id);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_type", "2").commit();
        return id;
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** All visible texts under the view, joined by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** Waits until the screen shows the text; returns all its texts. */
    static String shows(Activity a, String text) throws Exception {
        return JobKit.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // lets a layout frame run
            String all = texts(a.getWindow().getDecorView());
            return all.contains(text) ? all : null;
        });
    }

    /** Taps the view showing the text in the dialog on top. */
    static void tap(String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View v = d.isShowing() ? find(d.getWindow().getDecorView(), text) : null;
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog shows " + text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void toast(String text) throws Exception {
        JobKit.await(() -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }
}
