/*
 * Binds UserAllFragment's recycler view and swipe-refresh layout from the source by resource id in
 * inject, failing with the given field description when either view is absent, and sets both
 * fields back to null in reset.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class UserAllFragment$$ViewInjector<T extends UserAllFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (OrderLFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
        target.swipeRefreshLayout = (VpSwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.fresh, "field 'mFresh'"), R.id.fresh, "field 'mFresh'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
