/*
 * Binds the fragment's two views for ButterKnife. inject finds recyView and fresh in the source,
 * casts them and stores them in recyclerView and refreshLayout. reset nulls both fields, so the
 * fragment keeps no view references after unbinding.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MineNewsXuQiuTuiKuanFragment$$ViewInjector<T extends MineNewsXuQiuTuiKuanFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing, so the inflated layout must contain both
        // views.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (OrderLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
        target.refreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.fresh, "field 'mFresh'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
