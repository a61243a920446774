package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.landalor.ss.R;

/**
 * Dialog asking the user to upload a qualification for the chosen industry. Its layout holds
 * ivCancel (不上传) and ivUpload (上传); the caller wires both and shows the dialog.
 */
public class IndustryuploadDiglog extends Dialog {

    public IndustryuploadDiglog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_industry_upload_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Creates the dialog with its content in place (so findViewById works); the caller shows it.
     */
    public static IndustryuploadDiglog showDialog(Context context) {
        return new IndustryuploadDiglog(context);
    }
}
