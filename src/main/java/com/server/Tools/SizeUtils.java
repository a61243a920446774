/*
 * Converts dp to pixels by screen density, rounding to nearest: 10dp at density 2.75 gives 28px.
 */
package com.server.Tools;

import android.content.Context;

/**
 * dp to px.
 */
public class SizeUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
