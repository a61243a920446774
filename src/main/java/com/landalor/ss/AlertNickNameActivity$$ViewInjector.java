/*
 * Binds the back image, nickname field and OK button of AlertNickNameActivity to its fields by id,
 * failing if any is missing. reset nulls the same three fields. The quoted names only label
 * binding errors.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class AlertNickNameActivity$$ViewInjector<T extends com.landalor.ss.AlertNickNameActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.etNickName, "field 'mModifyNickName'");
    target.nickNameEdit = finder.castView(view, R.id.etNickName, "field 'mModifyNickName'");
    view = finder.findRequiredView(source, R.id.btnOk, "field 'btnOk'");
    target.okButton = finder.castView(view, R.id.btnOk, "field 'btnOk'");
  }

  @Override public void reset(T target) {
    target.callBackView = null;
    target.nickNameEdit = null;
    target.okButton = null;
  }
}
