/*
 * Converts dp to pixels, reads the screen width, sizes dialogs to 80% of that width and hides the
 * soft keyboard. It also turns numeric timestamp strings into display text. All the time
 * formatters go through one private method, which accepts seconds or milliseconds and formats in
 * the device's default time zone.
 */
package com.server.Tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sizes (dp/px, screen width), dialog width, soft keyboard, and the display texts of the
 * server's times (Unix timestamps in seconds; a value in milliseconds is also accepted).
 */
public class DensityUtil {

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 3dp at density 1.5 gives
        // 4.5 + 0.5 = 5px. This uses the system density rather than a context's.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度(px)
     */
    public static int getWith(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width in the current orientation.
        return metrics.widthPixels;
    }

    /**
     * 设置弹出框大小: 80% of the screen width.
     */
    public static void setWindowSize(Context context, AlertDialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // For example, a 1080px-wide screen gives an 864px-wide dialog.
        params.width = (int) (getWith(context) * 0.8f);
        window.setAttributes(params);
    }

    /**
     * 隐藏软键盘 of the activity's focused view.
     */
    public static void hiddenSot(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // A context that is not an Activity leaves the keyboard unchanged.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
                return;
            }
            // With no focused view, the decor view's window token is used, as it belongs to the
            // same window.
            View decor = ((Activity) context).getWindow().getDecorView();
            imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏view的软键盘
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String serverToClientTime(String time) {
        return format(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** yyyy-MM-dd */
    public static String serverToClientTime1(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /** yyyy-MM-dd HH:mm */
    public static String serverToClientTime2(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** yyyy.MM.dd */
    public static String serverToClientTime3(String time) {
        return format(time, "yyyy.MM.dd");
    }

    /** 将时间戳转成具体的时间 yyyy-MM-dd HH:mm */
    public static String dataToTime(String time) {
        // Gives the same output as serverToClientTime2 and dataToTimeGrabYear.
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** MM-dd HH:mm */
    public static String dataToTimeGrab(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm */
    public static String dataToTimeGrabYear(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * Formats a timestamp text; text that is not a number comes back unchanged.
     */
    private static String format(String time, String pattern) {
        // Null and empty input both give "".
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        long value;
        try {
            value = Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            // Non-numeric input, such as an already formatted date, is passed through unchanged.
            return time;
        }
        // 10 digits = seconds, 13 digits = milliseconds
        long millis = value < 100000000000L ? value * 1000L : value;
        // A new formatter is made on each call, so no formatter state is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
