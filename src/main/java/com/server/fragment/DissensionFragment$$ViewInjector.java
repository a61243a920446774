/*
 * Binds dissensionRecyclerView to the view with id recyView when the fragment's layout is
 * injected, and clears it again on reset.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class DissensionFragment$$ViewInjector<T extends com.server.fragment.DissensionFragment> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the exception thrown when the view is missing or
    // cannot be cast.
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.dissensionRecyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.dissensionRecyclerView = null;
  }
}
