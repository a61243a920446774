package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.landalor.ss.R;

/**
 * Dialog telling the user that at most five industries can be chosen. Its layout holds ivBtn,
 * which the caller wires to dismiss; the caller shows the dialog.
 */
public class LimitDiglog extends Dialog {

    public LimitDiglog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_limit_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Creates the dialog with its content in place (so findViewById works); the caller shows it.
     */
    public static LimitDiglog showDialog(Context context) {
        return new LimitDiglog(context);
    }
}
