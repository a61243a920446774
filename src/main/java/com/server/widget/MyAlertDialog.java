/*
 * Builds a whole alert in code. builder() creates the view tree and the Dialog; the setters fill
 * in texts, record which parts were requested and wrap the listeners; show() applies those flags
 * and displays the dialog. builder() must run before any setter or show(), since they all use the
 * views and dialog it creates. Calling builder() again makes fresh views and a new Dialog, while
 * the show flags keep their values.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Centred alert with an optional title, a message and up to two buttons, built fluently:
 * {@code new MyAlertDialog(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..).show()}.
 * A button runs its listener and then closes the dialog. With no button set, a single "确定"
 * button that only closes the dialog is shown.
 */
public class MyAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView msgView;
    private LinearLayout buttonRow;
    private TextView negativeButton;
    private TextView positiveButton;
    private View buttonDivider;
    /**
     * These flags, not the views' current visibility, decide what show() displays. The setters
     * only ever set them to true.
     */
    private boolean showTitle = false;
    private boolean showMsg = false;
    private boolean showPositive = false;
    private boolean showNegative = false;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // dp(8) turns 8dp into pixels for the rounded corners of the white card.
        background.setCornerRadius(dp(8));
        root.setBackgroundDrawable(background);

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        msgView = new TextView(context);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        msgView.setTextColor(Color.DKGRAY);
        msgView.setPadding(dp(16), dp(16), dp(16), dp(16));
        msgView.setVisibility(View.GONE);
        root.addView(msgView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.LTGRAY);
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = makeButton(Color.GRAY);
        buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(Color.LTGRAY);
        positiveButton = makeButton(Color.parseColor("#1E88E5"));
        // Both buttons have width 0 and weight 1, so they split the row equally when both are
        // shown. When one is GONE, the other takes the whole width.
        buttonRow.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(46), 1));
        buttonRow.addView(buttonDivider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttonRow.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(46), 1));
        root.addView(buttonRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The window is 80% of the screen width, with a height that wraps its content. For a
            // 1080px-wide screen that is 864px.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        showTitle = true;
        // An empty or null title still shows the title, with the placeholder text "标题". setMsg
        // does the same with "内容".
        titleView.setText(TextUtils.isEmpty(title) ? "标题" : title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        showMsg = true;
        msgView.setText(TextUtils.isEmpty(msg) ? "内容" : msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPositive = true;
        positiveButton.setText(TextUtils.isEmpty(text) ? "确定" : text);
        // The caller's listener runs first and the dialog is dismissed afterwards, even when the
        // listener is null. A second call replaces the earlier click listener.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public MyAlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegative = true;
        negativeButton.setText(TextUtils.isEmpty(text) ? "取消" : text);
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        msgView.setVisibility(showMsg ? View.VISIBLE : View.GONE);
        // With neither button requested, a default positive button is added here. This also sets
        // showPositive, so the visibility check below displays it.
        if (!showPositive && !showNegative) {
            setPositiveButton("确定", null);
        }
        positiveButton.setVisibility(showPositive ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(showNegative ? View.VISIBLE : View.GONE);
        // The divider appears only when both buttons are visible.
        buttonDivider.setVisibility(showPositive && showNegative ? View.VISIBLE : View.GONE);
        dialog.show();
    }

    private TextView makeButton(int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setClickable(true);
        return button;
    }

    /**
     * Truncates rather than rounds: 46dp at density 2.75 is 126.5, which becomes 126px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
