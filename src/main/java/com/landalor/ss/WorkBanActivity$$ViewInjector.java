/*
 * Binds the views of WorkBanActivity's layout to its fields, and clears them again. inject looks
 * up each of seven ids in the given source, casts the view to the field's widget type and assigns
 * it. reset sets the same seven fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class WorkBanActivity$$ViewInjector<T extends WorkBanActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and the description string names the field, so a missing id or a
    // wrong widget type fails with a message that points at that field.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName'");
    target.mEtUserName = (EditText) finder.castView(view, R.id.etUserName, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'etPhone'");
    target.mEtPhone = (EditText) finder.castView(view, R.id.etPhone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.etAddress, "field 'etAddress'");
    target.mEtAddress = (EditText) finder.castView(view, R.id.etAddress, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.etNumber, "field 'etNumber'");
    target.mEtNumber = (EditText) finder.castView(view, R.id.etNumber, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.etCode, "field 'etCode'");
    target.mEtCode = (EditText) finder.castView(view, R.id.etCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
    target.mBtnSubmit = (Button) finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
  }

  /**
   * Drops every view reference so the activity no longer holds its views; each assignment is
   * independent, so their order does not matter.
   */
  @Override public void reset(T target) {
    target.mCallBack = null;
    target.mEtUserName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mEtNumber = null;
    target.mEtCode = null;
    target.mBtnSubmit = null;
  }
}
