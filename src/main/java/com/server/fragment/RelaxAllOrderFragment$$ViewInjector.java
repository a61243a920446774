/*
 * ButterKnife binding for RelaxAllOrderFragment: inject finds the required recyView view in source
 * and stores it in recyclerView, and reset sets that field back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class RelaxAllOrderFragment$$ViewInjector<T extends com.server.fragment.RelaxAllOrderFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
