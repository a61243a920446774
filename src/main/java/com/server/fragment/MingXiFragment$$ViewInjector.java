/*
 * Binds the fragment's recyView view to its recyclerView field through ButterKnife's Finder, which
 * fails when that id is missing, and sets the field back to null on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class MingXiFragment$$ViewInjector<T extends com.server.fragment.MingXiFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  public void reset(T target) {
    target.recyclerView = null;
  }
}
