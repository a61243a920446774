/*
 * Binds MingXiActivity's two views. inject finds the required recyView and tvCallBack views in the
 * source, casts them and stores them in recyclerView and callBackView. reset sets both fields back
 * to null.
 */
package com.landalor.ss;

import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class MingXiActivity$$ViewInjector<T extends com.landalor.ss.MingXiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted field description is only used in the error message when the view is missing from
    // the layout.
    target.recyclerView = (LFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
    target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.callBackView = null;
  }
}
