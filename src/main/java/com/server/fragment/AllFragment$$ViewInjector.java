/*
 * Binds the fragment's recyclerView and refreshLayout fields to views found by id in the source,
 * and clears them on reset.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.server.widget.BGARefreshLayout;
import com.landalor.ss.R;

public class AllFragment$$ViewInjector<T extends AllFragment> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent, so both views must exist in the inflated
    // layout.
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
    target.refreshLayout = (BGARefreshLayout) finder.castView(finder.findRequiredView(source, R.id.define_bga_load, "field 'mBGARefreshLayout'"), R.id.define_bga_load, "field 'mBGARefreshLayout'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
