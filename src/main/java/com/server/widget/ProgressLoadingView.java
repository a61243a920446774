/*
 * Modal wait dialog whose whole look is built in the constructor: a rounded, mostly opaque black
 * panel with a spinning ProgressBar above white text. The caller picks the theme and shows and
 * dismisses it.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 提交时的等待框：转圈和"加载中..."，点外面不关闭
 */
public class ProgressLoadingView extends Dialog {

    public ProgressLoadingView(Context context, int theme) {
        super(context, theme);
        // Must run before setContentView, since a Dialog rejects window features once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 200 of 255 makes the panel about 78% opaque.
        bg.setColor(Color.argb(200, 0, 0, 0));
        bg.setCornerRadius(8 * density);
        root.setBackgroundDrawable(bg);
        root.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setPadding(0, (int) (10 * density), 0, 0);
        root.addView(text);
        setContentView(root);
        // Only outside taps are ignored; the dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
    }
}
