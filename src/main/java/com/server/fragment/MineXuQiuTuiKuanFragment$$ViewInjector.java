/*
 * Binds the fragment's RecyclerView and BGARefreshLayout fields to the views with ids recyView and
 * define_bga_load found in the given source, and reset sets both back to null.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.server.widget.BGARefreshLayout;
import com.landalor.ss.R;

public class MineXuQiuTuiKuanFragment$$ViewInjector<T extends com.server.fragment.MineXuQiuTuiKuanFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, and castView casts
    // the found view to the field's type.
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.define_bga_load, "field 'mBGARefreshLayout'"), R.id.define_bga_load, "field 'mBGARefreshLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
