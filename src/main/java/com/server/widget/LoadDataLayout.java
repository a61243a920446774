/*
 * Builds an error page in code, with a message and a retry text acting as a button, and keeps it
 * as a full-size child of this FrameLayout that stays hidden until needed. The page is attached
 * after inflation or, failing that, on the first showError. The methods then toggle visibility
 * between the page and the bound view the caller supplies through setBindView. The retry click
 * goes to whatever listener setRefreshListener installs.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Switches between a bound content view and an error page. showError() hides the bound view and
 * shows "加载失败" with a "重新加载" button that runs the refresh listener; showSuccess() brings the
 * bound view back and hides the error page.
 */
public class LoadDataLayout extends FrameLayout {

    private final LinearLayout errorView;
    private final TextView retryButton;
    private View bindView;

    public LoadDataLayout(Context context) {
        this(context, null);
    }

    public LoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        errorView = new LinearLayout(context);
        errorView.setOrientation(LinearLayout.VERTICAL);
        errorView.setGravity(Gravity.CENTER);
        errorView.setBackgroundColor(Color.WHITE);
        // Clickable, so touches on the error page are consumed instead of reaching views
        // underneath it.
        errorView.setClickable(true);
        TextView message = new TextView(context);
        message.setText("加载失败，请检查网络");
        message.setTextColor(Color.GRAY);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        errorView.addView(message);
        retryButton = new TextView(context);
        retryButton.setText("重新加载");
        retryButton.setTextColor(Color.parseColor("#1E88E5"));
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Converts 10dp to pixels for the current screen density; the retry text gets twice that
        // amount horizontally.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());
        retryButton.setPadding(pad * 2, pad, pad * 2, pad);
        errorView.addView(retryButton);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachErrorView();
    }

    private void attachErrorView() {
        // Guards against adding the page twice, since both onFinishInflate and showError call
        // this. A layout built in code, without inflation, gets the page only on its first
        // showError.
        if (errorView.getParent() == null) {
            addView(errorView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The content view that the error page replaces. */
    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    public void setRefreshListener(OnClickListener listener) {
        retryButton.setOnClickListener(listener);
    }

    public void showError() {
        attachErrorView();
        if (bindView != null) {
            bindView.setVisibility(GONE);
        }
        errorView.setVisibility(VISIBLE);
        // Children added after the page would cover it, so it is raised above them each time it is
        // shown.
        errorView.bringToFront();
    }

    public void showSuccess() {
        errorView.setVisibility(GONE);
        if (bindView != null) {
            // A null bind view is allowed; in that case only the error page is hidden.
            bindView.setVisibility(VISIBLE);
        }
    }
}
