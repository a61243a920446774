package com.server.Tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.server.widget.MyAlertDialog;

/**
 * The app's dialogs: confirm dialogs (MyAlertDialog) and dialogs around a custom view.
 */
public class DiglogUtils {

    /**
     * 提示框 with the title "温馨提示" and the message msg; the caller adds the buttons and shows it.
     */
    public static MyAlertDialog diglogInstance(Context context, String msg) {
        MyAlertDialog dialog = new MyAlertDialog(context).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg(msg);
        return dialog;
    }

    /**
     * 提示框 without a title.
     */
    public static MyAlertDialog diglogNoTitle(Context context, String msg) {
        MyAlertDialog dialog = new MyAlertDialog(context).builder();
        dialog.setMsg(msg);
        return dialog;
    }

    /**
     * A new MyAlertDialog; the caller calls builder() and the setters.
     */
    public static MyAlertDialog showMyAlertDialog(Context context) {
        return new MyAlertDialog(context);
    }

    /**
     * Shows view in a dialog that only its own buttons close.
     */
    public static AlertDialog showDiglogs(Context context, View view) {
        return showView(context, view, false);
    }

    /**
     * Shows view in a dialog that a touch outside also closes.
     */
    public static AlertDialog showDiglogsMiss(Context context, View view) {
        return showView(context, view, true);
    }

    /**
     * 首页弹框 (red packet etc.): only its own buttons close it.
     */
    public static AlertDialog showHomeDiglogs(Context context, View view) {
        return showView(context, view, false);
    }

    /**
     * Shows view in a dialog as wide as the screen.
     */
    public static AlertDialog showHomeWidthDiglog(Context context, View view) {
        AlertDialog dialog = showView(context, view, true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    /**
     * 底部弹框: view at the bottom of the screen, full width.
     */
    public static Dialog showBottomDiglog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        detach(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }

    private static AlertDialog showView(Context context, View view, boolean cancelOutside) {
        detach(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(cancelOutside);
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
