/*
 * Binds the seven widgets that ForgetActivity uses to the views in its layout, through
 * ButterKnife. inject looks up each id in the source, casts it and stores it in the matching
 * field, and reset clears those same fields. The quoted field names are only the descriptions that
 * appear in error messages.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ForgetActivity$$ViewInjector<T extends ForgetActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so ButterKnife throws if an id is not in the
   * inflated layout. castView throws if the view has a different widget type, so a layout edit
   * that changes a widget's class fails here and not later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mPutPhone'");
    target.phoneEdit = (EditText) finder.castView(view, R.id.etPhone, "field 'mPutPhone'");
    view = finder.findRequiredView(source, R.id.btnSend, "field 'mSend'");
    target.sendButton = (Button) finder.castView(view, R.id.btnSend, "field 'mSend'");
    view = finder.findRequiredView(source, R.id.etNewPassword, "field 'mNewPassword'");
    target.newPasswordEdit = (EditText) finder.castView(view, R.id.etNewPassword, "field 'mNewPassword'");
    view = finder.findRequiredView(source, R.id.etSubMitPassword, "field 'mSubmitPwd'");
    target.submitPasswordEdit = (EditText) finder.castView(view, R.id.etSubMitPassword, "field 'mSubmitPwd'");
    view = finder.findRequiredView(source, R.id.etVery, "field 'mVery'");
    target.verifyEdit = (EditText) finder.castView(view, R.id.etVery, "field 'mVery'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.okButton = (Button) finder.castView(view, R.id.btnOk, "field 'btnOk'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  /**
   * Nulls all seven fields set in inject, so the activity stops holding references to views it no
   * longer shows.
   */
  @Override public void reset(T target) {
    target.phoneEdit = null;
    target.sendButton = null;
    target.newPasswordEdit = null;
    target.submitPasswordEdit = null;
    target.verifyEdit = null;
    target.okButton = null;
    target.callBackView = null;
  }
}
