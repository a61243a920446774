package com.server.Tools;

import android.app.Activity;

/**
 * Status bar measures.
 */
public class ViewColor {

    /**
     * 状态栏高度(px), 0 when the system does not say.
     */
    public static int getStatusBarHeight(Activity activity) {
        int result = 0;
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
