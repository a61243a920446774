/*
 * Shows one of two centered states, a spinner with a loading text or an error text, and hides
 * itself on success. The error flag that these calls set decides whether a tap on the view asks
 * the LoadingHandler for the data again.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 列表的加载状态视图：加载中显示进度圈，加载失败显示提示，点一下通过 LoadingHandler 重新请求
 */
public class CommonLoadingRecyView extends FrameLayout {

    public interface LoadingHandler {
        void doRequestData();
    }

    private ProgressBar progressBar;
    private TextView messageText;
    private LoadingHandler loadingHandler;
    private boolean error;

    public CommonLoadingRecyView(Context context) {
        this(context, null);
    }

    public CommonLoadingRecyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingRecyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        messageText = new TextView(context);
        messageText.setTextColor(Color.GRAY);
        messageText.setGravity(Gravity.CENTER);
        // The 20 is in raw pixels, not dp.
        messageText.setPadding(0, 20, 0, 0);
        box.addView(progressBar);
        box.addView(messageText);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Setting a click listener makes the view clickable, so while it is visible it takes taps
        // that would otherwise reach the list beneath.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有失败状态下点击才重新请求
                if (error && loadingHandler != null) {
                    loadingHandler.doRequestData();
                }
            }
        });
    }

    public void setLoadingHandler(LoadingHandler loadingHandler) {
        this.loadingHandler = loadingHandler;
    }

    public void load() {
        error = false;
        progressBar.setVisibility(VISIBLE);
        messageText.setText("加载中...");
        // Resets the text and shows the spinner that loadError hid, so a retry that calls load()
        // returns to the loading look.
        setVisibility(VISIBLE);
    }

    public void loadError() {
        error = true;
        progressBar.setVisibility(GONE);
        messageText.setText("加载失败，点击重试");
        setVisibility(VISIBLE);
    }

    public void loadSuccess() {
        error = false;
        // Only hides the view; the text and spinner stay as they were until the next load() or
        // loadError().
        setVisibility(GONE);
    }
}
