/*
 * Binds OrderUserFragment's recyclerView and refreshLayout fields to the views with ids recyView
 * and fresh, found through the finder, and sets both fields back to null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class OrderUserFragment$$ViewInjector<T extends com.server.fragment.OrderUserFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {


        View view;
        // findRequiredView fails when the view is missing and castView checks its type; the quoted
        // text only labels those errors.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (OrderLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
        target.refreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.fresh, "field 'mFresh'");
    }

    @Override public void reset(T target) {

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
