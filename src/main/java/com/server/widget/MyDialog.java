/*
 * Builds a loading dialog entirely in code. A vertical panel with a semi-transparent black rounded
 * background holds a 40dp spinner and a white caption. The window itself is transparent, so only
 * the rounded panel shows. Touches outside the panel do not close it.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small "加载中..." loading dialog (spinner and text on a dark rounded panel).
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(context, 16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        // Alpha 200 out of 255 makes the panel about 78% opaque.
        background.setColor(Color.argb(200, 0, 0, 0));
        background.setCornerRadius(dp(context, 8));
        panel.setBackgroundDrawable(background);
        panel.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(context, 40), dp(context, 40)));
        TextView text = new TextView(context);
        text.setText("加载中...");
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, pad / 2, 0, 0);
        panel.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(panel);
        // Only outside touches are blocked here. Cancelability is not changed, so the back key
        // keeps Dialog's default behaviour.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background, the window's own background would be drawn
            // around the panel and its rounded corners would not show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    /**
     * Creates the loading dialog for this context; the caller shows and dismisses it.
     */
    public static MyDialog showDialog(Context context) {
        return new MyDialog(context);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
