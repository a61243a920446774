/*
 * Binds PaySuccessActivity's amount text, two buttons and back icon by id; each view is required,
 * and reset nulls all four fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PaySuccessActivity$$ViewInjector<T extends PaySuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.btnLookorder, "field 'mLookOrder'");
    target.mLookOrder = finder.castView(view, R.id.btnLookorder, "field 'mLookOrder'");
    // The field btnCallBack takes the id btnCallBack, while the field mCallBack takes tvCallBack,
    // so they are two separate views.
    view = finder.findRequiredView(source, R.id.btnCallBack, "field 'btnCallBack'");
    target.btnCallBack = finder.castView(view, R.id.btnCallBack, "field 'btnCallBack'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
    target.mMoney = null;
    target.mLookOrder = null;
    target.btnCallBack = null;
    target.mCallBack = null;
  }
}
