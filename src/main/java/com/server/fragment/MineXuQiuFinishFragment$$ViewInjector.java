/*
 * Binds the fragment's two views once its layout exists: inject looks up each required view by id,
 * casts it to the field's type and stores it in the target, and reset sets both fields back to
 * null.
 */
package com.server.fragment;

import android.view.View;

public class MineXuQiuFinishFragment$$ViewInjector<T extends com.server.fragment.MineXuQiuFinishFragment> implements butterknife.ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.landalor.ss.R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, com.landalor.ss.R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, com.landalor.ss.R.id.define_bga_load, "field 'mBGARefreshLayout'");
    target.refreshLayout = finder.castView(view, com.landalor.ss.R.id.define_bga_load, "field 'mBGARefreshLayout'");
  }

  /**
   * Clears both references so the fragment does not keep views from a destroyed layout.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
