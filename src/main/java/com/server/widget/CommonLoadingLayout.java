package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame around a page's content with a CommonLoadingView on top of it: load() covers the content
 * with the spinner, loadError() with the retry message (a tap calls the LoadingHandler), and
 * loadSuccess() uncovers the content.
 */
public class CommonLoadingLayout extends FrameLayout {

    private final CommonLoadingView loadingView;

    public CommonLoadingLayout(Context context) {
        this(context, null);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingView = new CommonLoadingView(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachLoadingView();
    }

    /** The state view goes last, so it is drawn above the inflated content. */
    private void attachLoadingView() {
        if (loadingView.getParent() == null) {
            addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setLoadingHandler(CommonLoadingView.LoadingHandler loadingHandler) {
        loadingView.setLoadingHandler(loadingHandler);
    }

    public void load() {
        attachLoadingView();
        loadingView.bringToFront();
        loadingView.load();
    }

    public void loadSuccess() {
        attachLoadingView();
        loadingView.loadSuccess();
    }

    public void loadError() {
        attachLoadingView();
        loadingView.bringToFront();
        loadingView.loadError();
    }
}
