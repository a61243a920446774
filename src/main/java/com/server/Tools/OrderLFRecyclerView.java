/*
 * Adapts the project's own refresh, load-more and scroll listener interfaces to LFRecyclerView.
 * Each setter wraps the caller's listener in the library's matching interface and forwards every
 * call unchanged, so screens depend only on these nested types.
 */
package com.server.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import me.leefeng.lfrecyclerview.LFRecyclerView;

/**
 * The order lists' pull-to-refresh / load-more RecyclerView: LFRecyclerView with the project's
 * own listener interfaces.
 */
public class OrderLFRecyclerView extends LFRecyclerView {

    public interface LFRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface LFRecyclerViewScrollChange {
        void onRecyclerViewScrollChange(View view, int i, int i1);
    }

    public OrderLFRecyclerView(Context context) {
        super(context);
    }

    public OrderLFRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderLFRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This overloads the inherited setter by parameter type, so a call with the project's
     * interface lands here.
     */
    public void setLFRecyclerViewListener(final LFRecyclerViewListener listener) {
        if (listener == null) {
            // A null listener is passed on as null, so a listener set earlier is cleared.
            super.setLFRecyclerViewListener((LFRecyclerView.LFRecyclerViewListener) null);
            return;
        }
        // The anonymous wrapper keeps the final listener and forwards both callbacks to it.
        super.setLFRecyclerViewListener(new LFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }

            @Override
            public void onLoadMore() {
                listener.onLoadMore();
            }
        });
    }

    public void setScrollChangeListener(final LFRecyclerViewScrollChange scrollChange) {
        if (scrollChange == null) {
            // The cast picks the library's overload, so this is not a recursive call to the method
            // itself.
            super.setScrollChangeListener((LFRecyclerView.LFRecyclerViewScrollChange) null);
            return;
        }
        super.setScrollChangeListener(new LFRecyclerView.LFRecyclerViewScrollChange() {
            @Override
            public void onRecyclerViewScrollChange(View view, int i, int i1) {
                scrollChange.onRecyclerViewScrollChange(view, i, i1);
            }
        });
    }
}
