package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.landalor.ss.R;

/**
 * Tip dialog shown when the industry picker opens. Its layout holds ivBtn, which the caller wires to dismiss; the caller shows the dialog.
 */
public class IndustryDiglog extends Dialog {

    public IndustryDiglog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_industry_tip_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Creates the dialog with its content in place (so findViewById works); the caller shows it.
     */
    public static IndustryDiglog showDialog(Context context) {
        return new IndustryDiglog(context);
    }
}
