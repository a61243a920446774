/*
 * Lays a CommonLoadingRecyView over the inflated content of this frame and forwards the three
 * state calls and the retry handler to it.
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 包住列表的布局：布局里的子视图是内容，上面盖一层 CommonLoadingRecyView 显示加载中/失败。
 * 开始时内容可见；load() 显示加载中，loadError() 显示失败（点击重试），loadSuccess() 露出内容。
 */
public class CommonLoadingRecyLayout extends FrameLayout {

    private CommonLoadingRecyView statusView;

    public CommonLoadingRecyLayout(Context context) {
        this(context, null);
    }

    public CommonLoadingRecyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingRecyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        statusView = new CommonLoadingRecyView(context);
        statusView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addStatusView();
    }

    private void addStatusView() {
        // Guards against adding the view twice. load() and loadError() call this too, which covers
        // a layout built in code, where onFinishInflate never runs.
        if (statusView.getParent() == null) {
            addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setLoadingHandler(CommonLoadingRecyView.LoadingHandler loadingHandler) {
        statusView.setLoadingHandler(loadingHandler);
    }

    public void load() {
        addStatusView();
        statusView.load();
        // Raising it above any children added after inflation keeps the overlay on top.
        statusView.bringToFront();
    }

    public void loadError() {
        addStatusView();
        statusView.loadError();
        statusView.bringToFront();
    }

    public void loadSuccess() {
        // Hiding needs no attached view, so this path does not add it.
        statusView.loadSuccess();
    }
}
