/*
 * Binds the fragment's list and swipe-refresh fields to the views with ids recyView and fresh,
 * failing when either view is missing, and clears both fields again on reset.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MineNewsXuQiuFinishFragment$$ViewInjector<T extends MineNewsXuQiuFinishFragment> implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.fresh, "field 'mFresh'"), R.id.fresh, "field 'mFresh'");
  }

  @Override
  public void reset(T target) {
    // Drops the fragment's references to both views, so neither field may be used after reset.
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
