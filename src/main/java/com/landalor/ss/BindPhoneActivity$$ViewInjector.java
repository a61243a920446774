/*
 * Wires seven views of the phone-binding screen into fields of a BindPhoneActivity for
 * ButterKnife. inject looks up each view by resource id in the source and stores it in the
 * matching field. reset sets all seven fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * Generic over T so the same injector also serves subclasses of BindPhoneActivity, since it only
 * writes the fields they inherit.
 */
public class BindPhoneActivity$$ViewInjector<T extends BindPhoneActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is found with findRequiredView, which fails with an exception when the id is absent.
   * castView then converts it to the field's type. The quoted field labels are only used in those
   * error messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'mSend'");
    target.sendButton = (Button) finder.castView(view, R.id.btnSend, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mInputPhone'");
    target.phoneInput = (EditText) finder.castView(view, R.id.etPhone, "field 'mInputPhone'");
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'mSubmit'");
    target.loginButton = (Button) finder.castView(view, R.id.btnLogin, "field 'mSubmit'");
    view = finder.findRequiredView(source, R.id.etPassword, "field 'mYanZheng'");
    target.verifyCodeInput = (EditText) finder.castView(view, R.id.etPassword, "field 'mYanZheng'");
    view = finder.findRequiredView(source, R.id.dsdsd, "field 'mRlXieYi'");
    target.agreementLayout = (RelativeLayout) finder.castView(view, R.id.dsdsd, "field 'mRlXieYi'");
    view = finder.findRequiredView(source, R.id.etYaoqing, "field 'mEtYaoQing'");
    target.inviteCodeInput = (EditText) finder.castView(view, R.id.etYaoqing, "field 'mEtYaoQing'");
  }

  /**
   * Drops every injected view reference so the target no longer holds the views once they are no
   * longer needed.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.sendButton = null;
    target.phoneInput = null;
    target.loginButton = null;
    target.verifyCodeInput = null;
    target.agreementLayout = null;
    target.inviteCodeInput = null;
  }
}
