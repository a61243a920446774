/*
 * Binds the view with id recyView from the source into the DaoZhangFragment's recyclerView field,
 * failing through findRequiredView when it is absent, and sets it back to null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class DaoZhangFragment$$ViewInjector<T extends DaoZhangFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
  }
}
