/*
 * A centered dialog using the UpdateDialog style that shows the version_upload layout. The
 * constructor runs init, which sets the content view, then sizes the window, then passes the size
 * and path strings to initView.
 */
package com.server.Tools;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.landalor.ss.R;

public class UpdateDialog extends Dialog {



    private Context context;
    public UpdateDialog(@NonNull Context context,String size, String path) {
        super(context, R.style.UpdateDialog);
        init(context,size,path);
    }

    private void init(Context context, String size, String path) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.version_upload,null);
        setContentView(rootView);
        setWindowSize(context);
        initView(rootView,size,path);
    }

    private void initView(View rootView, String size, String path) {

    }

    private void setWindowSize(Context context) {
        Window dialogWindow = this.getWindow();
        // The attributes are changed and then passed back through setAttributes so the window
        // applies the new width, height and gravity.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 70% of what DensityUtil.getWith returns, truncated to int; for example, 1080
        // gives 756. The height follows the content.
        lp.width = (int) (DensityUtil.getWith(context) *0.7f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity= Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

}
