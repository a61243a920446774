/*
 * Binds the fragment's list and refresh views with ButterKnife: inject finds each required view by
 * id and casts it into the target's field, and reset nulls both fields.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MineXiuQiuPostFragment$$ViewInjector<T extends MineXiuQiuPostFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field text is used only in the error raised when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (OrderLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
        target.swipeRefreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.fresh, "field 'mFresh'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
