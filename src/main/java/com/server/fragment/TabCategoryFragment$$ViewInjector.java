/*
 * Binds the fragment's RecyclerView: inject looks up the required view with id recyView in the
 * source, casts it and stores it in recyclerView, and reset sets that field back to null.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class TabCategoryFragment$$ViewInjector<T extends com.server.fragment.TabCategoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
