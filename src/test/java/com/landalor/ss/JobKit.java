package com.landalor.ss;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.server.Tools.AESUtils;
import com.server.Tools.MD5Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared steps of the job tests: fresh users and data on the backend stand-in, waiting, finding, tapping, next screen. */
final class JobKit {
    /** Phone of the user signed in last. */
    static String phone;

    private JobKit() {
    }

    /** Runs the main looper a frame (20 ms) at a time until the value is non-null, non-empty and not false
     *  (OkHttp answers on other threads; frames let lists lay out); up to 30 s, for slow machines. */
    static <T> T await(Callable<T> value) throws Exception {
        return await(value, () -> "last toast: " + ShadowToast.getTextOfLatestToast());
    }

    static <T> T await(Callable<T> value, Callable<Object> seen) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.call();
            if (v != null && !"".equals(v) && !Boolean.FALSE.equals(v)) {
                return v;
            }
        }
        throw new AssertionError("timed out; " + seen.call());
    }

    /** The screen the activity starts next, which must be the expected one, started and shown. */
    static <A extends Activity> A next(Activity from, Class<A> expected) throws Exception {
        Intent intent = await(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** As next, but skips other started screens (they are recorded app-wide, e.g. the permission screen a tab asks for). */
    static <A extends Activity> A nextSkipping(Activity from, Class<A> expected) throws Exception {
        Intent intent = await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            return i != null && expected.getName().equals(i.getComponent().getClassName()) ? i : null;
        });
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The fragment of this type once it has its view. */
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

    /** The visible TextView under root whose text is exactly this, or null. */
    static TextView find(View root, String text) {
        return find(root, text, true);
    }

    /** As find; input fields count only if fields is true. */
    static TextView find(View root, String text, boolean fields) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && (fields || !(root instanceof EditText)) && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text, fields);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until a view under root shows exactly this text. */
    static TextView await(View root, String text) throws Exception {
        return await(() -> find(root, text), () -> texts(root));
    }

    /** Waits until the screen, laid out at phone size, shows a view with exactly this text. */
    static TextView shows(Activity a, String text) throws Exception {
        return await(() -> {
            View d = root(a);
            d.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            d.layout(0, 0, 1080, 1920);
            return find(d, text);
        }, () -> texts(root(a)));
    }

    /** Waits until the screen's texts contain this text; returns all of them, joined by "|". */
    static String screen(Activity a, String text) throws Exception {
        return await(() -> {
            String all = texts(root(a));
            return all.contains(text) ? all : null;
        });
    }

    /** All visible texts under the view, joined by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list row (a RecyclerView / ListView child) that holds the view. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView) && !(v.getParent() instanceof android.widget.AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the view (not an input field) showing text under root, or its nearest clickable parent (a list row), as a finger would. */
    static void tap(View root, String text) throws Exception {
        View v = await(() -> find(root, text, false), () -> texts(root));
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing text in the showing dialog that has it, the top one first. */
    static void tapDialog(String text) throws Exception {
        tap(await(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && find(root(shown.get(i)), text) != null) {
                    return root(shown.get(i));
                }
            }
            return null;
        }, () -> "no dialog shows " + text), text);
    }

    private static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Taps the photo slot, picks a small JPEG from the album the screen opens (storage mounted)
     *  and waits until the slot shows a new picture. */
    static void pickPhoto(Activity a, ImageView slot) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Drawable before = slot.getDrawable();
        slot.performClick();
        tapDialog("从相册选择");
        File photo = new File(a.getCacheDir(), System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(await(() -> shadowOf(a).getNextStartedActivityForResult()).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        await(() -> slot.getDrawable() != null && slot.getDrawable() != before);
    }

    /** Registers the phone through the app's screens (登录 › 注册, the SMS code, 设置密码 › 完成) as a new user does;
     *  the password screen, which then opens MainActivity, once the screen has made the phone's chat account. */
    static Activity registerOnScreens(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnRegin).performClick();
        Activity register = nextSkipping(login, ReginUserActivity.class);
        type(register, R.id.etPhone, phone);
        register.findViewById(R.id.btnSend).performClick();
        String code = await(() -> app.getSharedPreferences("PayTempCodeRegin", 0).getString("tempCode", ""));
        type(register, R.id.etCardNumber, code);
        register.findViewById(R.id.btnNext).performClick();
        Activity password = nextSkipping(register, SettingPwdActivity.class);
        type(password, R.id.tvInputPwd, "secret1");
        type(password, R.id.tvSubmitPwd, "secret1");
        tap(root(password), "完成");
        await(() -> phone.equals(com.server.chat.DemoHelper.getInstance().getCurrentUserName()));
        return password;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void toast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String phone() {
        return "139" + (10000000 + new Random().nextInt(90000000));
    }

    /** Posts form fields (name, value pairs) to the backend stand-in; its answer, decrypted as the app's callers do. */
    static JsonObject post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("https://www.shop-api.example/app.php/Apiv3/" + path).post(form.build()).build();
        try (okhttp3.Response r = new OkHttpClient().newCall(request).execute()) {
            String data = new JsonParser().parse(r.body().string()).getAsJsonObject().get("encrypt_data").getAsString();
            return new JsonParser().parse(AESUtils.decrypt("YOUR_AES_KEY_16B", data)).getAsJsonObject();
        }
    }

    /** The HTTP status the stand-in answers the web screen's loaded page with. */
    static int status(android.webkit.WebView web) throws Exception {
        BackendStandIn.ensureRunning();
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute()) {
            return r.code();
        }
    }

    /** Registers the phone (invited by parentCode, may be "") on the stand-in as the register screen does; the user data. */
    static JsonObject register(String phone, String password, String parentCode) throws Exception {
        BackendStandIn.ensureRunning();
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        post("Sms/validate", "phone", phone, "code", "1234", "time", time, "is_reg", "1",
                "sign", MD5Utils.md5Password(MD5Utils.md5Password(time + phone + "1234")));
        return post("NewA/newRegister", "mobile_phone", phone, "password", password, "parent_id", parentCode).getAsJsonObject("data");
    }

    /** A fresh user (invited by parentCode, may be ""), signed in: SP "user" written as the login screen writes it
     *  (name, phone, id, login_type "1" user / "2" merchant), real name not verified. Returns the user data. */
    static JsonObject signIn(String parentCode, String loginType) throws Exception {
        JsonObject u = register(phone(), "secret1", parentCode);
        phone = u.get("mobile_phone").getAsString();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().clear()
                .putString("name", u.get("user_name").getAsString()).putString("phone", phone)
                .putString("user_id", u.get("user_id").getAsString())
                .putString("login_type", loginType).putString("beReal", "0").commit();
        return u;
    }

    /** A fresh signed-in user; its id. */
    static String logIn() throws Exception {
        return signIn("", "1").get("user_id").getAsString();
    }

    /** A fresh user signed in with this login_type, on a first run whose asked permissions the user granted; its id. */
    static String user(String loginType) throws Exception {
        BackendStandIn.ensureRunning();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        return signIn("", loginType).get("user_id").getAsString();
    }

    /** A fresh signed-in user whose real name the stand-in has verified; its id. */
    static String realUser() throws Exception {
        String id = logIn();
        post("NewA/real_name", "user_id", id, "real_name", "张三", "idnumber", "11010119900101123X");
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("beReal", "1").commit();
        return id;
    }

    /** A signed-in user with pay password 123456 and, when money > 0, that much in the wallet: a red packet (test-only
     *  call to the stand-in) moved into the wallet the way the red packet screen does it. Returns the user id. */
    static String withWallet(int money) throws Exception {
        String id = logIn();
        post("User/edit_pay_password", "user_id", id, "password", "123456");
        if (money > 0) {
            post("Test/give_red_packet", "user_id", id, "money", "" + money);
            post("Recharge/get_red_packetToAlipay", "user_id", id, "money", "" + money, "password", "123456", "get_type", "3");
        }
        return id;
    }

    /** A signed-in merchant whose shop (cover and qualification photos as URLs) the platform's review has passed:
     *  the review is outside the app, so a test-only call to the stand-in approves it. Money as withWallet. Returns the user id. */
    static String merchant(String shopName, int money) throws Exception {
        String id = withWallet(money), img = "https://www.shop-api.example/Public/eg.png";
        post("User/add_service_user", "user_id", id, "shop_name", shopName, "shop_phone", "13900000001",
                "su_address", "朝阳路3号", "cat_id", "1", "is_shop", "0", "su_lat", "39.9", "su_long", "116.4",
                "service_type", "上门服务", "shop_day", "周一至周日", "shop_hours", "09:00-18:00", "district_name", "朝阳区");
        post("User/add_service_user_aptitude", "user_id", id, "shop_aptitude", img);
        post("User/add_service_user_shop_image", "user_id", id, "shop_image", img);
        post("Test/approve_shop", "user_id", id);
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("login_type", "2").commit();
        return id;
    }

    /** Publishes a free dynamic for the user through the stand-in; its info_id. */
    static String dynamic(String userId, String content) throws Exception {
        return post("Infomation/pub_infomation", "user_id", userId, "cat_id", "1", "content", content, "pub_range", "1000")
                .get("info_id").getAsString();
    }
}
