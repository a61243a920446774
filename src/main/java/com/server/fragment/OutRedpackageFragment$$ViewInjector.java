/*
 * Binds the fragment's recyclerView field to the view with id recyView when inject runs and sets
 * it back to null in reset, so the field is only valid between those two calls.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class OutRedpackageFragment$$ViewInjector<T extends OutRedpackageFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
