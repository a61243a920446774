/*
 * Binds the fragment's RecyclerView and refresh layout from the inflated view by id, failing
 * through findRequiredView if either is missing, and clears both references again in reset.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.server.widget.BGARefreshLayout;
import com.landalor.ss.R;

public class ReceiverFragment$$ViewInjector<T extends ReceiverFragment> implements ButterKnife.Injector<T> {


  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.mRecyView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.define_bga_load, "field 'mBGARefreshLayout'");
    target.mBGARefreshLayout = finder.castView(view, R.id.define_bga_load, "field 'mBGARefreshLayout'");
  }


  /**
   * Nulls both bound views so the fragment keeps no references to them once its view is released.
   */
  public void reset(T target) {
    target.mRecyView = null;
    target.mBGARefreshLayout = null;
  }
}
