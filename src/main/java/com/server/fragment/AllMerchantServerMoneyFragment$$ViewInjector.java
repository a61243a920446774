/*
 * Binds the fragment's recyclerView field to the required view with id recyView during injection,
 * and sets it back to null on reset so the detached view is no longer referenced.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class AllMerchantServerMoneyFragment$$ViewInjector<T extends com.server.fragment.AllMerchantServerMoneyFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
