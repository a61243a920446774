/*
 * Binds the fragment's list and refresh-layout fields to the views with matching resource ids in
 * its root view, and sets both fields back to null on reset.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class UserFragment$$ViewInjector<T extends UserFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given field label when the id is not in the view tree,
        // so a layout without either view stops injection here.
        target.recyclerView = (OrderLFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
        target.refreshLayout = (VpSwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.fresh, "field 'mFresh'"), R.id.fresh, "field 'mFresh'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
