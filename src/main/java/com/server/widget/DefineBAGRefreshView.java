/*
 * Creates the pull-to-refresh header and the optional load-more footer lazily in code, caching
 * each so repeated calls return the same view. The three changeTo methods only rewrite the
 * header's text and spinner visibility, so they rely on getRefreshHeaderView having run first to
 * create those views. The header starts in the idle state.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header and footer views of a BGARefreshLayout. The header reads "下拉刷新", "释放刷新" or
 * "正在刷新..." by state; the footer (only when load-more is enabled) shows a spinner with
 * "正在加载中..." while more data loads, or only the spinner when the text is turned off.
 */
public class DefineBAGRefreshView {

    private final Context context;
    private final boolean loadingMoreEnabled;
    private final boolean showLoadMoreText;
    private LinearLayout headerView;
    private TextView headerText;
    private ProgressBar headerProgress;
    /**
     * Created on the first getLoadMoreFooterView call when loading more is enabled; otherwise it
     * stays null.
     */
    private LinearLayout footerView;

    /**
     * @param loadingMoreEnabled whether the layout may load more at the bottom
     * @param showLoadMoreText   whether the load-more footer shows its text next to the spinner
     */
    public DefineBAGRefreshView(Context context, boolean loadingMoreEnabled, boolean showLoadMoreText) {
        this.context = context;
        this.loadingMoreEnabled = loadingMoreEnabled;
        this.showLoadMoreText = showLoadMoreText;
    }

    boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    int getRefreshHeaderHeight() {
        // Height in pixels for 60dp, computed on each call; at density 3.0 this is 180.
        return dp(60);
    }

    View getRefreshHeaderView() {
        // Built once; later calls return the cached header, so its current state text survives.
        if (headerView == null) {
            headerView = new LinearLayout(context);
            headerView.setOrientation(LinearLayout.HORIZONTAL);
            headerView.setGravity(Gravity.CENTER);
            // Small spinner, hidden until changeToRefreshing makes it visible.
            headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            headerProgress.setVisibility(View.GONE);
            headerView.addView(headerProgress);
            headerText = new TextView(context);
            headerText.setTextColor(Color.GRAY);
            headerText.setPadding(dp(8), 0, 0, 0);
            headerView.addView(headerText);
            // Sets the initial text. It uses headerProgress and headerText, so it must come after
            // both are created.
            changeToIdle();
        }
        return headerView;
    }

    View getLoadMoreFooterView() {
        // Returns null when loading more is disabled, so no footer view is supplied.
        if (!loadingMoreEnabled) {
            return null;
        }
        if (footerView == null) {
            footerView = new LinearLayout(context);
            footerView.setOrientation(LinearLayout.HORIZONTAL);
            footerView.setGravity(Gravity.CENTER);
            int pad = dp(10);
            footerView.setPadding(pad, pad, pad, pad);
            // The footer's spinner has no stored reference and stays visible for the footer's
            // whole life; only the text is optional.
            footerView.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
            if (showLoadMoreText) {
                TextView text = new TextView(context);
                text.setText("正在加载中...");
                text.setTextColor(Color.GRAY);
                text.setPadding(dp(8), 0, 0, 0);
                footerView.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return footerView;
    }

    /**
     * Each state method dereferences the header fields, so it throws a NullPointerException if
     * called before getRefreshHeaderView.
     */
    void changeToIdle() {
        headerProgress.setVisibility(View.GONE);
        headerText.setText("下拉刷新");
    }

    void changeToReleaseRefresh() {
        headerProgress.setVisibility(View.GONE);
        headerText.setText("释放刷新");
    }

    void changeToRefreshing() {
        headerProgress.setVisibility(View.VISIBLE);
        headerText.setText("正在刷新...");
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
