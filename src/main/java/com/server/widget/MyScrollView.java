/*
 * Forwards the vertical scroll offset of a NestedScrollView to one optional listener. Each
 * framework onScrollChanged call first runs the base handling, then passes only the new top offset
 * t on; the horizontal offset and both previous offsets are dropped.
 */
package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.support.v4.widget.NestedScrollView;

/**
 * NestedScrollView (lists inside it lay out all their rows) that reports its vertical scroll position to a listener whenever it changes.
 */
public class MyScrollView extends NestedScrollView {

    /**
     * Null until setScrollChangedListener is called, and while null no scroll change is reported;
     * each call replaces the earlier listener.
     */
    private ScrollChangedListener scrollChangedListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrollChanged(t);
        }
    }

    public interface ScrollChangedListener {
        void onScrollChanged(int y);
    }
}
