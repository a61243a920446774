/*
 * Binds the five views of PayPutCashActivity's layout to its fields: inject looks up each id in
 * the source, casts the view to the field's widget type and assigns it, and reset sets the same
 * fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayPutCashActivity$$ViewInjector<T extends PayPutCashActivity> implements ButterKnife.Injector<T>{

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView does the same on a type mismatch, so the layout must hold all five ids with
    // matching widget types.
    view = finder.findRequiredView(source, R.id.tvDep, "field 'mTextMoney'");
    target.textMoney = (TextView) finder.castView(view, R.id.tvDep, "field 'mTextMoney'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.closeButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge'");
    target.rechargeButton = (Button) finder.castView(view, R.id.btnRecharge, "field 'mBtnRecharge'");
    view = finder.findRequiredView(source, R.id.tvCashXieYi, "field 'mCashXieYi'");
    target.agreementText = (TextView) finder.castView(view, R.id.tvCashXieYi, "field 'mCashXieYi'");
    view = finder.findRequiredView(source, R.id.tvTextYaun, "field 'tvTextYaun'");
    target.yuanText = (TextView) finder.castView(view, R.id.tvTextYaun, "field 'tvTextYaun'");
  }

  @Override public void reset(T target) {
    target.textMoney = null;
    target.closeButton = null;
    target.rechargeButton = null;
    target.agreementText = null;
    target.yuanText = null;
  }
}
