/*
 * Progress dialog that, when first created, swaps in the loding_progress layout and sizes its
 * window to wrap that content. Its show and dismiss only delegate to ProgressDialog.
 */
package com.server.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.landalor.ss.R;

/**
 * 自定义加载对话框
 */
public class Loading_view extends ProgressDialog {
    public Loading_view(Context context) {
        super(context);
    }

    public Loading_view(Context context, int theme) {
        super(context, theme);
    }

    private void init(Context context){
        this.setCancelable(true); // 设置是否可以通过点击Back键取消
        this.setCanceledOnTouchOutside(false); // 设置在点击Dialog外是否取消Dialog进度条
        this.setContentView(R.layout.loding_progress);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so this layout replaces the one ProgressDialog set up and the
        // window already exists for getAttributes. Pressing Back cancels the dialog; a tap outside
        // it does not.
        init(this.getContext());
    }

    @Override
    public void show() {
        super.show();
    }

}
