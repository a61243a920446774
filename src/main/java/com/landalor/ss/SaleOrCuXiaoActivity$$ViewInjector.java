/*
 * Binds SaleOrCuXiaoActivity's list view and back button by id in inject, failing if either is
 * missing, and reset sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class SaleOrCuXiaoActivity$$ViewInjector<T extends SaleOrCuXiaoActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.mRecyView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
    target.mRecyView = null;
    target.mCallBack = null;
  }
}
