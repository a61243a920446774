/*
 * Binds XuQiuMingActivity's back image, text field and confirm button to its fields in inject,
 * failing with the field's description if an id is missing or has the wrong type, and clears all
 * three in reset.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class XuQiuMingActivity$$ViewInjector<T extends XuQiuMingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.etXuQiu, "field 'mEtXuqiu'");
    target.mEtXuqiu = (EditText) finder.castView(view, R.id.etXuQiu, "field 'mEtXuqiu'");
    view = finder.findRequiredView(source, R.id.bttOk, "field 'mBtnOk'");
    target.mBtnOk = (Button) finder.castView(view, R.id.bttOk, "field 'mBtnOk'");
  }

  /**
   * Leaves the activity holding no view references once unbound.
   */
  @Override public void reset(T target) {
    target.mCallBack = null;
    target.mEtXuqiu = null;
    target.mBtnOk = null;
  }
}
