/*
 * Builds a bottom popup menu entirely in code: a white vertical panel with two equal-width oval
 * buttons in a row and a close glyph beneath them. Call init once to create the content and size
 * the window, then showMoreWindow to place it at the bottom centre of the parent. Each of the
 * three taps dismisses the popup, and a button tap then hands the tapped view to its listener
 * field if one is set. The Activity given to the constructor supplies the context for every view,
 * the density for dp() and the fallback screen width.
 */
package com.server.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.CoordinatorLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 首页"发布"弹出菜单：从底部弹出，两项"发布任务"和"发布视频"，下方一个关闭按钮。
 * 点一项先关掉菜单，再交给对应的监听者（监听者在点击时读取，可在显示之后再设置）。
 */
public class PopupDigLogWindow extends PopupWindow {

    public interface OnItemTaskClickListener {
        void onItemClick(View view);
    }

    public interface OnItemVideoClickListener {
        void onItemVideoClick(View view);
    }

    /**
     * Used as the context for each created view, for density in dp() and for the screen width when
     * the parent has no width yet.
     */
    private Activity activity;
    private OnItemTaskClickListener onItemTaskClickListener;
    private OnItemVideoClickListener onItemVideoClickListener;

    public PopupDigLogWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnItemTaskClickListener(OnItemTaskClickListener listener) {
        this.onItemTaskClickListener = listener;
    }

    public void setOnItemVideoClickListener(OnItemVideoClickListener listener) {
        this.onItemVideoClickListener = listener;
    }

    /**
     * 建好菜单内容，宽度铺满 parent
     */
    public void init(CoordinatorLayout parent) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(20);
        // The bottom padding is only 10dp because the close button adds its own 10dp top margin.
        root.setPadding(pad, pad, pad, dp(10));

        LinearLayout items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.HORIZONTAL);
        TextView task = item("发布任务", Color.rgb(255, 140, 0));
        task.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the menu is already closing whatever the listener
                // then does; with no listener set the tap is just a close.
                dismiss();
                if (onItemTaskClickListener != null) {
                    onItemTaskClickListener.onItemClick(v);
                }
            }
        });
        TextView video = item("发布视频", Color.rgb(60, 150, 240));
        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onItemVideoClickListener != null) {
                    onItemVideoClickListener.onItemVideoClick(v);
                }
            }
        });
        // Width 0 with weight 1 splits the row evenly, and each oval fills its half. For example,
        // a 360dp wide screen minus 40dp of padding gives two 160dp by 90dp ovals.
        items.addView(task, new LinearLayout.LayoutParams(0, dp(90), 1));
        items.addView(video, new LinearLayout.LayoutParams(0, dp(90), 1));
        root.addView(items);

        TextView close = new TextView(activity);
        close.setText("✕");
        close.setGravity(Gravity.CENTER);
        close.setTextColor(Color.GRAY);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44));
        closeParams.topMargin = dp(10);
        root.addView(close, closeParams);

        setContentView(root);
        // getWidth() is 0 while the parent has not been laid out yet, for example when init runs
        // during onCreate, so the screen width in pixels is used instead.
        setWidth(parent.getWidth() > 0 ? parent.getWidth() : activity.getResources().getDisplayMetrics().widthPixels);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable with a non-null background, here transparent, lets a
        // touch outside the menu or the back key dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在 parent 底部显示菜单
     */
    public void showMoreWindow(CoordinatorLayout parent) {
        // Requires init to have run, because the content view and size are set there; zero offsets
        // pin the menu to the parent's bottom edge.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns an unsized, centred white label on an oval filled with the given colour; the caller
     * adds the click listener and layout params.
     */
    private TextView item(String text, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        view.setBackgroundDrawable(bg);
        return view;
    }

    private int dp(float value) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 90dp at density 1.33
        // gives 119.7 + 0.5 = 120.2, so 120.
        return (int) (value * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
