/*
 * Binds the two views of MerchantFinishFragment's layout to its fields. inject looks each one up
 * by id as a required view, which fails if it is missing, and casts it to the field's type; reset
 * sets both fields back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MerchantFinishFragment$$ViewInjector<T extends MerchantFinishFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
