package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.landalor.ss.R;

/**
 * Dialog with the sign-in rules, opened from the tip icon of the sign-in screen. Its layout holds ivBtn, which the caller wires to dismiss; the caller shows the dialog.
 */
public class SignDigLog extends Dialog {

    public SignDigLog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_sign_rule_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Creates the dialog with its content in place (so findViewById works); the caller shows it.
     */
    public static SignDigLog showDialog(Context context) {
        return new SignDigLog(context);
    }
}
