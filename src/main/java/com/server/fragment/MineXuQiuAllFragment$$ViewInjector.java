/*
 * Binds the fragment's list and refresh views by id when ButterKnife injects it, throwing if
 * either view is absent, and clears both fields again on reset.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MineXuQiuAllFragment$$ViewInjector<T extends MineXuQiuAllFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.fresh, "field 'mFresh'"), R.id.fresh, "field 'mFresh'");
    }

    /**
     * Nulls both view fields so the fragment stops holding the old views.
     */
    @Override public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
