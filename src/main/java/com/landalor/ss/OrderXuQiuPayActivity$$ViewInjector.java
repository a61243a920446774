/*
 * Binds the payment screen's nine views to fields of the target activity, and clears those fields
 * again. inject finds each view by resource id in the source through the ButterKnife finder and
 * casts it to the type of the field that receives it. reset sets the same nine fields to null, so
 * each field that inject sets must also be cleared there.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderXuQiuPayActivity$$ViewInjector<T extends com.landalor.ss.OrderXuQiuPayActivity> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails on a missing id instead of returning null, so all nine fields are
   * non-null once inject returns. The quoted text only labels each lookup for the finder's error
   * message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView takes its result type from the assigned field, ImageView here, so the layout's view
    // must be of that type for the cast to succeed.
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay'");
    target.aliPayLayout = finder.castView(view, R.id.rlAliPay, "field 'rlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.aliPayCheckBox = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    target.weiXinPayLayout = finder.castView(view, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.weiXinPayCheckBox = finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.rlyuEPay, "field 'rlyuEPay'");
    target.balancePayLayout = finder.castView(view, R.id.rlyuEPay, "field 'rlyuEPay'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.balanceText = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.cbYuEPay, "field 'cbYuEPay'");
    target.balancePayCheckBox = finder.castView(view, R.id.cbYuEPay, "field 'cbYuEPay'");
    view = finder.findRequiredView(source, R.id.goPay, "field 'mGoPay'");
    target.goPayButton = finder.castView(view, R.id.goPay, "field 'mGoPay'");
  }

  /**
   * Only the fields that inject assigned are nulled; the views themselves and their listeners are
   * left as they are.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.balancePayLayout = null;
    target.balanceText = null;
    target.balancePayCheckBox = null;
    target.goPayButton = null;
  }
}
