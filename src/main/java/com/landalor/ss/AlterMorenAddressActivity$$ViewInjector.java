/*
 * Binds AlterMorenAddressActivity's back icon, address field and confirm button to the views with
 * ids tvCallBack, etTextNew and btnOk in inject, and sets those three fields back to null in
 * reset.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class AlterMorenAddressActivity$$ViewInjector<T extends AlterMorenAddressActivity> implements ButterKnife.Injector<T> {

  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is absent, so the layout must
    // hold all three views.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.etTextNew, "field 'mNewAddress'");
    target.newAddress = finder.castView(view, R.id.etTextNew, "field 'mNewAddress'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'mIsOk'");
    target.confirmButton = finder.castView(view, R.id.btnOk, "field 'mIsOk'");
  }

  @Override
  public void reset(T target) {
    target.callBack = null;
    target.newAddress = null;
    target.confirmButton = null;
  }
}
