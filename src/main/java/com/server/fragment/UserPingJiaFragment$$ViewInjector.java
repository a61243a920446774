/*
 * Binds the fragment's list view and swipe-refresh layout by resource id when inject runs, and
 * clears both fields when reset runs, so the fragment keeps no view references after teardown.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class UserPingJiaFragment$$ViewInjector<T extends UserPingJiaFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, final Object source) {
        // findRequiredView fails with the quoted field name if the id is absent from source, and
        // castView then checks the view type.
        target.recyclerView = (OrderLFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
        target.refreshLayout = (VpSwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.fresh, "field 'mFresh'"), R.id.fresh, "field 'mFresh'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
