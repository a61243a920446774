/*
 * Binds PayPwdActivity's seven view fields to their layout views by id, and clears them again in
 * reset. Each lookup is required, so ButterKnife fails with the quoted field name in its message
 * when a view is absent.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PayPwdActivity$$ViewInjector<T extends PayPwdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted name is the one reported if the view is missing or of the wrong type. Here the
    // field etCode is filled from the id tvTextCode, not from an id of the same name.
    view = finder.findRequiredView(source, R.id.tvTextCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.tvTextCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.btnVerfy, "field 'mBntVerfy'");
    target.mBntVerfy = finder.castView(view, R.id.btnVerfy, "field 'mBntVerfy'");
    view = finder.findRequiredView(source, R.id.btnSave, "field 'mBtnSave'");
    target.mBtnSave = finder.castView(view, R.id.btnSave, "field 'mBtnSave'");
    view = finder.findRequiredView(source, R.id.tvpayPwd, "field 'mEtPwd'");
    target.mEtPwd = finder.castView(view, R.id.tvpayPwd, "field 'mEtPwd'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tvTitle, "field 'mTitle'");
  }

  /**
   * Nulls the same seven fields that inject fills, so the activity drops its references to the
   * views.
   */
  @Override public void reset(T target) {
    target.etCode = null;
    target.mCallBack = null;
    target.mPhone = null;
    target.mBntVerfy = null;
    target.mBtnSave = null;
    target.mEtPwd = null;
    target.mTitle = null;
  }
}
