/*
 * Binds HouseFragment's recyclerView field for ButterKnife: inject finds the required
 * recycler_view view in the source, casts it and assigns it, and reset sets the field back to
 * null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class HouseFragment$$ViewInjector<T extends com.server.fragment.HouseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
