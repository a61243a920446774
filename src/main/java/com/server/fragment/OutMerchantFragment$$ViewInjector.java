/*
 * Generated ButterKnife binder for OutMerchantFragment. inject finds the required view with id
 * recyView in the source and casts it into recyclerView. reset sets that field back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class OutMerchantFragment$$ViewInjector<T extends com.server.fragment.OutMerchantFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
