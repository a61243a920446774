/*
 * Binds the two views the fragment uses from its inflated layout: inject finds each by id, casts
 * it to its concrete type and stores it on the target's field, and reset sets both fields back to
 * null so the fragment keeps no view references afterwards.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;

public class MineXuQiuRecieverFragment$$ViewInjector<T extends com.server.fragment.MineXuQiuRecieverFragment> implements ButterKnife.Injector<T> {
    @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (OrderLFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.fresh, "field 'mFresh'");
    target.swipeRefreshLayout = (VpSwipeRefreshLayout) finder.castView(view, R.id.fresh, "field 'mFresh'");
  }

    @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
