// Stand-in for TimeSelector's ScreenUtil (org.feezu.liuli:timeselector, not available here).
package org.feezu.liuli.timeselector.Utils;

import android.content.Context;

public class ScreenUtil {
    private static ScreenUtil instance;
    private final Context context;

    private ScreenUtil(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized ScreenUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenUtil(context);
        }
        return instance;
    }

    /** Screen width in pixels. */
    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
