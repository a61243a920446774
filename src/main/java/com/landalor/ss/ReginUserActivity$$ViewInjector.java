/*
 * Binds ten views of a ReginUserActivity to its fields, and clears them again. inject looks up
 * each id in the source with findRequiredView, so a layout that lacks any of these ids makes
 * injection fail instead of leaving a field null. It then casts each view to the field's type:
 * four ImageViews (mCallBack, mWeiBo, mQQ, mWeiXin), two Buttons, three EditTexts and one
 * RelativeLayout. reset nulls the same ten fields, and the activity must not use them after that.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class ReginUserActivity$$ViewInjector<T extends ReginUserActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mCallBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.btnNext = (Button) finder.castView(finder.findRequiredView(source, R.id.btnNext, "field 'btnNext'"), R.id.btnNext, "field 'btnNext'");
    target.mCardNumber = (EditText) finder.castView(finder.findRequiredView(source, R.id.etCardNumber, "field 'mCardNumber'"), R.id.etCardNumber, "field 'mCardNumber'");
    target.mPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'mPhone'"), R.id.etPhone, "field 'mPhone'");
    target.mYaoQing = (EditText) finder.castView(finder.findRequiredView(source, R.id.etYaoqing, "field 'mYaoQing'"), R.id.etYaoqing, "field 'mYaoQing'");
    target.rLXieYi = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlXieYi, "field 'rLXieYi'"), R.id.rlXieYi, "field 'rLXieYi'");
    target.btnSend = (Button) finder.castView(finder.findRequiredView(source, R.id.btnSend, "field 'btnSend'"), R.id.btnSend, "field 'btnSend'");
    // mWeiBo takes its view from the inWeiboLogin id, while the other two login images use ids
    // with an iv prefix.
    target.mWeiBo = (ImageView) finder.castView(finder.findRequiredView(source, R.id.inWeiboLogin, "field 'mWeiBo'"), R.id.inWeiboLogin, "field 'mWeiBo'");
    target.mQQ = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivQQLogin, "field 'mQQ'"), R.id.ivQQLogin, "field 'mQQ'");
    target.mWeiXin = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivWeiXinLogin, "field 'mWeiXin'"), R.id.ivWeiXinLogin, "field 'mWeiXin'");
  }

  @Override
  public void reset(T target) {
    target.mCallBack = null;
    target.btnNext = null;
    target.mCardNumber = null;
    target.mPhone = null;
    target.mYaoQing = null;
    target.rLXieYi = null;
    target.btnSend = null;
    target.mWeiBo = null;
    target.mQQ = null;
    target.mWeiXin = null;
  }
}
