/*
 * Binds PayServerMonmeyActivity's back icon and pay button by id, failing with the field name if
 * either is absent. reset sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PayServerMonmeyActivity$$ViewInjector<T extends PayServerMonmeyActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.tvCallBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.btnPayCash, "field 'btnPayCash'");
    target.btnPayCash = finder.castView(view, R.id.btnPayCash, "field 'btnPayCash'");
  }

  @Override public void reset(T target) {
    target.tvCallBack = null;
    target.btnPayCash = null;
  }
}
