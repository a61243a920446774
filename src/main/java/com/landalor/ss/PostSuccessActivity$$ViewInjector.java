/*
 * Binds the order button, cancel button and close icon of a PostSuccessActivity to views found by
 * id, and nulls all three fields on reset so the activity keeps no view references afterwards.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class PostSuccessActivity$$ViewInjector<T extends com.landalor.ss.PostSuccessActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails if its id is missing from the layout.
    target.lookOrderButton = finder.castView(finder.findRequiredView(source, R.id.btnLookOrder, "field 'mBtnLookOrder'"), R.id.btnLookOrder, "field 'mBtnLookOrder'");
    target.cancelButton = finder.castView(finder.findRequiredView(source, R.id.btnCancel, "field 'mBtnCancel'"), R.id.btnCancel, "field 'mBtnCancel'");
    target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
  }

  @Override public void reset(T target) {
    target.lookOrderButton = null;
    target.cancelButton = null;
    target.callBackView = null;
  }
}
