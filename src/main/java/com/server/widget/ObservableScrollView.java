/*
 * ScrollView that passes each scroll change to one optional listener, after its own scroll
 * handling. The listener gets the new x and y, then the previous x and y.
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 会把滚动位置报给监听者的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

    public interface OnObservableScrollViewListener {
        void onObservableScrollViewListener(int l, int t, int oldl, int oldt);
    }

    /**
     * Stays null until setOnObservableScrollViewListener is called, and while null nothing is
     * reported; each call replaces the earlier listener.
     */
    private OnObservableScrollViewListener onObservableScrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnObservableScrollViewListener(OnObservableScrollViewListener listener) {
        this.onObservableScrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onObservableScrollViewListener != null) {
            // Called once for each offset change the framework reports, which can be many times
            // during a single fling.
            onObservableScrollViewListener.onObservableScrollViewListener(l, t, oldl, oldt);
        }
    }
}
