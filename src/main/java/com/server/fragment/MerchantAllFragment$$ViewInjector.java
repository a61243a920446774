/*
 * Binds the layout view with id recyView to the target fragment's recyclerView field through
 * ButterKnife's finder, failing if that view is absent, and sets the field back to null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class MerchantAllFragment$$ViewInjector<T extends MerchantAllFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
