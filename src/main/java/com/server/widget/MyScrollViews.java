/*
 * NestedScrollView that relays every scroll change to one optional OnScrollChangedListener, after
 * the base class has handled it. The listener gets the new and previous x and y offsets.
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/**
 * NestedScrollView (lists inside it lay out all their rows) that reports every scroll change (new and old x/y) to its listener.
 */
public class MyScrollViews extends NestedScrollView {

    /**
     * Null until setOnScrollChangedListener is called; each call replaces the earlier listener,
     * and passing null stops the reports.
     */
    private OnScrollChangedListener onScrollChangedListener;

    public MyScrollViews(Context context) {
        super(context);
    }

    public MyScrollViews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            // Arguments pass straight through in framework order: l and t are the new horizontal
            // and vertical offsets, oldl and oldt the previous ones.
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
