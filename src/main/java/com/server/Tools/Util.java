/*
 * Collects unrelated static helpers used across screens: JSON shape checks and Gson-based
 * conversion of bean lists to JSONArray, comma joining, date texts read from the current clock,
 * and a transparent overlay on the decor view that animated views are positioned in using
 * getLocation coordinates. It also holds drawable scaling, an emoji input filter, and launchers
 * for the notification settings and the WeChat mini program. The helpers share no state; each call
 * reads the clock or the given objects afresh.
 */
package com.server.Tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.server.bean.JsonDataBean;
import com.server.bean.ProductBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * General helpers: JSON checks, list joining, time texts, the cart "fly" animation layer, etc.
 */
public class Util {

    /** 小程序原始id (placeholder, like the other ids of the app) */
    public static final String MINI_PROGRAM_USER_NAME = "YOUR_MINI_PROGRAM_ID";

    /**
     * 判断是否为json格式: true when the text is a JSON object or a JSON array.
     */
    public static boolean isJson(String content) {
        // Null or empty text is rejected before trimming.
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        String text = content.trim();
        try {
            // The first character after trimming picks the parser. Valid JSON scalars such as 123
            // or "a" still return false, since only objects and arrays count.
            if (text.startsWith("{")) {
                new JSONObject(text);
                return true;
            } else if (text.startsWith("[")) {
                new JSONArray(text);
                return true;
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }

    /**
     * Glide may only load into a context whose activity is neither finishing nor destroyed.
     */
    public static boolean isValidContextForGlide(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }
            // isDestroyed exists only from API 17, so older systems rely on isFinishing alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 创建动画层: a full-size transparent layer on top of the activity's decor view.
     */
    public static ViewGroup createAnimLayout(Context context) {
        // The cast requires an Activity context; any other context throws ClassCastException.
        Activity activity = (Activity) context;
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(Integer.MAX_VALUE);
        animLayout.setBackgroundResource(android.R.color.transparent);
        // The layer becomes the last child of the decor view, so it is drawn above the content.
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places view at location (x, y) inside the animation layer.
     */
    public static View addViewToAnimLayout(ViewGroup parent, View view, int[] location) {
        // location is in window coordinates, as getLocation returns; the margins place the view's
        // top-left corner there inside the full-size layer. The view comes back for the caller to
        // attach and animate.
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);
        return view;
    }

    public static int dip2Px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Scales drawable to w x h pixels.
     */
    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1 and are rendered straight at the target
        // size, which makes the scale 1.
        if (width <= 0) {
            width = w;
        }
        if (height <= 0) {
            height = h;
        }
        Bitmap oldbmp = drawableToBitmap(drawable, width, height);
        Matrix matrix = new Matrix();
        // Per-axis factors, so the aspect ratio is not kept: 100x50 to 200x200 scales by 2 and 4.
        float scaleWidth = ((float) w / width);
        float scaleHeight = ((float) h / height);
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
        return new BitmapDrawable(null, newbmp);
    }

    private static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        // Non-opaque drawables need an alpha channel; opaque ones use RGB_565 at half the memory.
        Bitmap.Config config = drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** 集合转字符串, joined by "," */
    public static String listToString(List<String> list) {
        return join(list, ",");
    }

    /** 行业分类名, joined by "," */
    public static String listToString1(ArrayList<String> list) {
        return join(list, ",");
    }

    /** 工作日, joined by "," */
    public static String listToString2(ArrayList list) {
        return join(list, ",");
    }

    /** 服务方式, joined by "," */
    public static String listToString3(ArrayList list) {
        return join(list, ",");
    }

    /**
     * ["a","b"] gives "a,b". A null list gives "", and a null element is appended as "null".
     */
    private static String join(List<?> list, String separator) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Order lines as a JSON array of {goods_id, num, price}.
     */
    public static JSONArray ProLogList2Json(List<JsonDataBean> beans) {
        try {
            // Gson writes the beans' fields as a JSON array, which is parsed back into org.json
            // form. A null list serialises to "null", fails to parse, and yields an empty array.
            return new JSONArray(new Gson().toJson(beans));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Uploaded media as a JSON array of {image_url, load_url, type, url}.
     */
    public static JSONArray listToJson(List<ProductBean> beans) {
        try {
            return new JSONArray(new Gson().toJson(beans));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

    /** 当前时间 yyyy-MM-dd HH:mm */
    public static String getCurrentTimeHour() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /** 一天后的同一时间 yyyy-MM-dd HH:mm */
    public static String getNextTimeHour() {
        Calendar calendar = Calendar.getInstance();
        // Same time tomorrow: Mar 31 10:05 becomes Apr 1 10:05.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format("yyyy-MM-dd HH:mm", calendar.getTime());
    }

    /** 当前时间 yyyy-MM-dd HH:mm */
    public static String getCurrentTime() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /** 今天 yyyy-MM-dd */
    public static String currentDay() {
        return format("yyyy-MM-dd", new Date());
    }

    /** past days from today, yyyy-MM-dd */
    public static String getFetureDate(int past) {
        Calendar calendar = Calendar.getInstance();
        // A negative count goes back: on Jan 3, -5 gives the previous year's Dec 29.
        calendar.add(Calendar.DAY_OF_YEAR, past);
        return format("yyyy-MM-dd", calendar.getTime());
    }

    public static int getCurrentMin() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** last year offered by the date wheels: ten years from now */
    public static int getEndYear() {
        return getCurrentYear() + 10;
    }

    private static String format(String pattern, Date date) {
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 屏幕高度(px) */
    public static int getHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /** 控件在窗口中的位置 {x, y} */
    public static int[] getLocation(View view) {
        int[] location = new int[2];
        // Window coordinates are the same frame as the overlay from createAnimLayout, since both
        // are measured against the decor view.
        view.getLocationInWindow(location);
        return location;
    }

    private static final Pattern EMOJI = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\ud83e\udc00-\ud83e\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * 禁止输入表情: adds a filter that drops emoji characters.
     */
    public static void setEmojiFilter(EditText editText) {
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The whole inserted chunk is dropped when any character matches, so pasting text
                // with one emoji inserts nothing. Returning null keeps the insertion unchanged.
                if (EMOJI.matcher(source).find()) {
                    return "";
                }
                return null;
            }
        };
        // Appending keeps the filters already set, such as a length limit.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = emojiFilter;
        editText.setFilters(filters);
    }

    /**
     * 关闭 Android P 上的 "Detected problems with API compatibility" 提示框
     */
    public static void closeAndroidPDialog() {
        try {
            // Reads the current ActivityThread through reflection and sets its
            // mHiddenApiWarningShown field. Any failure, such as the class or field being absent,
            // is caught and only printed.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开本应用的通知设置
     */
    public static void goToSet(Context context) {
        Intent intent = new Intent();
        // Android 8+ has a per-app notification page keyed by the package extra; earlier systems
        // open the app details page through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 打开小程序 (through the WeChat SDK)
     */
    public static void startMiniApp(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constants.APP_ID, true);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINI_PROGRAM_USER_NAME;
        req.path = "";
        // Asks WeChat to open the release build of the mini program named by
        // MINI_PROGRAM_USER_NAME; the result of sendReq is not checked.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
