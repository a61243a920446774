package com.server.Tools;

import android.content.Context;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Short messages shown as a Snackbar at the bottom of the screen that holds view.
 */
public class SnackbarHelper {

    /**
     * A short Snackbar, used like a toast after a button press.
     */
    public static void showSnackbarToast(Context context, View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A longer Snackbar for load/network errors of a list or page.
     */
    public static void showSnackbar(Context context, View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG).show();
    }
}
