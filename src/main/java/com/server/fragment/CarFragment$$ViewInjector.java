/*
 * Binds the view with id recycler_view from the source into the CarFragment's recyclerView field,
 * failing through findRequiredView when it is absent, and sets that field back to null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class CarFragment$$ViewInjector<T extends CarFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
  }
}
