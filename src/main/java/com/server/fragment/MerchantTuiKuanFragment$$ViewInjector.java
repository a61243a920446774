/*
 * Fills MerchantTuiKuanFragment's two view fields from a layout and clears them again: inject
 * looks up each required id and casts the view to its field's type, and reset sets both fields
 * back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

// Generated code from Butter Knife. Do not modify!
public class MerchantTuiKuanFragment$$ViewInjector<T extends MerchantTuiKuanFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    // The quoted name is only a label for the lookup; the view is stored in recyclerView.
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
    target.refreshLayout = finder.castView(view, R.id.fresh, "field 'mFresh'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
