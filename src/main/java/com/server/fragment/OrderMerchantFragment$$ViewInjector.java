/*
 * Binds the fragment's list and swipe-refresh views by id when its layout is injected, and clears
 * both fields on reset so the fragment no longer holds those views.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class OrderMerchantFragment$$ViewInjector<T extends com.server.fragment.OrderMerchantFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when source has no view with this id; the quoted field text only
        // labels that error.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
        target.refreshLayout = finder.castView(view, R.id.fresh, "field 'mFresh'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
