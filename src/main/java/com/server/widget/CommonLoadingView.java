/*
 * Stacks a spinner and a message in the center of a white view and switches between them with
 * load, loadError and loadSuccess. The error flag that those calls set decides whether a tap
 * retries through the LoadingHandler.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Full-size page-state view: a spinner with "加载中..." while loading, "加载失败，点击重试" after an
 * error (a tap asks the LoadingHandler to request the data again), and hidden on success.
 */
public class CommonLoadingView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView messageView;
    private LoadingHandler loadingHandler;
    private boolean error;

    public CommonLoadingView(Context context) {
        this(context, null);
    }

    public CommonLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Because the view is clickable, it consumes taps while shown, even during loading when a
        // click does nothing, so the covered content cannot be touched.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(context);
        messageView.setTextColor(Color.GRAY);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        // Converts 12 dp to pixels and uses it as the same inset on all four sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        messageView.setPadding(pad, pad, pad, pad);
        addView(messageView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when no handler is set or when the view is not in the error
                // state.
                if (error && loadingHandler != null) {
                    loadingHandler.doRequestData();
                }
            }
        });
        // Starts in the loading state, so a newly created view already covers the page with the
        // spinner.
        load();
    }

    public void setLoadingHandler(LoadingHandler loadingHandler) {
        this.loadingHandler = loadingHandler;
    }

    public void load() {
        error = false;
        // The spinner must be shown again because loadError hides it.
        progressBar.setVisibility(VISIBLE);
        messageView.setText("加载中...");
        setVisibility(VISIBLE);
    }

    public void loadSuccess() {
        error = false;
        // Only visibility changes; the text and spinner are left as they are.
        setVisibility(GONE);
    }

    public void loadError() {
        error = true;
        progressBar.setVisibility(GONE);
        messageView.setText("加载失败，点击重试");
        setVisibility(VISIBLE);
    }

    public interface LoadingHandler {
        void doRequestData();
    }
}
