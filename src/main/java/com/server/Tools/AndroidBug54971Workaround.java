/*
 * Resizes an activity's content view so its bottom follows the bottom of the window's visible
 * display frame. A global-layout listener recomputes that value on every layout pass and writes it
 * into the view's layout height only when it changed. Two static helpers read the navigation bar's
 * height resource and compare the real display height with the usable one.
 */
package com.server.Tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Keeps the content view above the on-screen navigation bar (Android issue 54971): the content's
 * height follows the visible part of the window.
 */
public class AndroidBug54971Workaround {

    private final View mChildOfContent;
    /**
     * Starts at 0, so the first layout with a non-zero visible bottom always applies a height.
     */
    private int usableHeightPrevious;
    /**
     * Captured once and then changed in place. It is null when the view had no layout params at
     * construction time.
     */
    private final ViewGroup.LayoutParams frameLayoutParams;

    /**
     * content: the activity's android.R.id.content view.
     */
    public static void assistActivity(View content) {
        // The instance is not stored here; it stays reachable through the listener it registers on
        // the view tree.
        new AndroidBug54971Workaround(content);
    }

    private AndroidBug54971Workaround(View content) {
        mChildOfContent = content;
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Skipping unchanged heights keeps requestLayout from triggering another resize on every
        // layout pass.
        if (usableHeightNow != usableHeightPrevious && frameLayoutParams != null) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Uses the frame's bottom edge rather than its height, so the area above the frame, such
        // as the status bar, counts toward the height. For example, a bottom of 1794 gives the
        // view a height of 1794px.
        return r.bottom;
    }

    /**
     * 导航栏高度(px), 0 when the system has none.
     */
    public static int getBottomNavigatorHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system defines no such dimension, which yields 0 here.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 导航栏是否显示: the screen is taller than the window's usable area.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // getSize excludes the system decorations that getRealSize includes, so any difference in
        // height is taken as a visible navigation bar.
        return realSize.y != size.y;
    }
}
