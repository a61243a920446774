/*
 * Binds the nine view fields of ShangPayActivity to views looked up by resource id, and clears
 * them again. inject takes each view from the source through the finder, casts it to the field's
 * declared type and assigns it. reset sets the same fields back to null. The quoted text passed
 * with each lookup only labels the field in the error raised when a view is missing.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class ShangPayActivity$$ViewInjector<T extends ShangPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so the activity's
    // layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay'");
    target.aliPayLayout = finder.castView(view, R.id.rlAliPay, "field 'rlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.aliPayCheckBox = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    target.weiXinPayLayout = finder.castView(view, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.weiXinPayCheckBox = finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
    target.payButton = finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
    view = finder.findRequiredView(source, R.id.rlyuEPay, "field 'rlyuEPay'");
    target.balancePayLayout = finder.castView(view, R.id.rlyuEPay, "field 'rlyuEPay'");
    view = finder.findRequiredView(source, R.id.cbYuEPay, "field 'cbYuEPay'");
    target.balancePayCheckBox = finder.castView(view, R.id.cbYuEPay, "field 'cbYuEPay'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.moneyText = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
  }

  /**
   * Nulls each field that inject set, so the activity holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.backView = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.payButton = null;
    target.balancePayLayout = null;
    target.balancePayCheckBox = null;
    target.moneyText = null;
  }
}
