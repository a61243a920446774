/*
 * Binds the layout's recycler_view into the fragment's recyclerView field on inject, failing if
 * that view is missing, and sets the field back to null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class AgricultureFragment$$ViewInjector<T extends com.server.fragment.AgricultureFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
