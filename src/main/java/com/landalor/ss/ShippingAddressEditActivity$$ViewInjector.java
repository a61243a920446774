/*
 * Binds the seven view fields of ShippingAddressEditActivity to views looked up by resource ID,
 * and clears them again; this screen has no city fields. Every lookup is required, so inject fails
 * if the layout lacks an ID or a view has the wrong type, and the error names the quoted field.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class ShippingAddressEditActivity$$ViewInjector<T extends ShippingAddressEditActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls finds one view in source, casts it to the field's type and stores it in
   * target.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.etName, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.etName, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.etPhone, "field 'mEditPhone'");
    target.mEditPhone = finder.castView(view, R.id.etPhone, "field 'mEditPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.etMenHao, "field 'mEtMenPai'");
    target.mEtMenPai = finder.castView(view, R.id.etMenHao, "field 'mEtMenPai'");
    view = finder.findRequiredView(source, R.id.btnFinish, "field 'mFinish'");
    target.mFinish = finder.castView(view, R.id.btnFinish, "field 'mFinish'");
    view = finder.findRequiredView(source, R.id.shouHuoAddress, "field 'mRlShouhuoAddress'");
    target.mRlShouhuoAddress = finder.castView(view, R.id.shouHuoAddress, "field 'mRlShouhuoAddress'");
  }

  /**
   * Nulls the same seven fields that inject set.
   */
  @Override public void reset(T target) {
    target.mCallBack = null;
    target.mEtName = null;
    target.mEditPhone = null;
    target.mAddress = null;
    target.mEtMenPai = null;
    target.mFinish = null;
    target.mRlShouhuoAddress = null;
  }
}
