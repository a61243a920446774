/*
 * Implements the ButterKnife injector for MeiRiTuiJianActivity: inject finds the list view and the
 * back image by id in the source, casts them and stores them in the activity's fields, and reset
 * sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class MeiRiTuiJianActivity$$ViewInjector<T extends com.landalor.ss.MeiRiTuiJianActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the source.
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.callBackView = null;
  }
}
