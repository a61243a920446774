/*
 * Binds the tvCallBack and recyView views into the activity's ivCallBack and recyView fields.
 * findRequiredView fails when a view is missing, and castView checks its type.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class HistroryOrderActivity$$ViewInjector<T extends HistroryOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.ivCallBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
  }

  /**
   * Clears both view references so the activity holds none after it is unbound.
   */
  @Override public void reset(T target) {
    target.ivCallBack = null;
    target.recyView = null;
  }
}
