/*
 * Binds the fragment's order list and swipe refresh layout from the inflated view by resource id.
 * It fails if either view is missing, and it clears both fields on reset so the fragment keeps no
 * view references after teardown.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MerchantLoadFragment$$ViewInjector<T extends MerchantLoadFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is first looked up as required and then cast to the field's type; the quoted field
   * names are used only in the error text.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
