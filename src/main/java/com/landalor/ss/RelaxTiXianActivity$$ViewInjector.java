/*
 * Binds the nine views of RelaxTiXianActivity from the supplied source into the activity's fields,
 * then clears them again on reset. inject looks up each required view by id and casts it to the
 * field's declared type. reset nulls the same fields so the views are no longer held after
 * unbinding.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxTiXianActivity$$ViewInjector<T extends RelaxTiXianActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a missing id fails here instead of leaving a null field, and the
   * quoted field name labels that failure. The R.id names differ from the fields they fill:
   * tvCallBack, for example, goes into backView.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'recyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'recyView'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.moneyText = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay'");
    target.aliPayLayout = finder.castView(view, R.id.rlAliPay, "field 'rlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.aliPayCheckBox = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    target.weiXinPayLayout = finder.castView(view, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.weiXinPayCheckBox = finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.btnRecord, "field 'btnRecord'");
    target.recordButton = finder.castView(view, R.id.btnRecord, "field 'btnRecord'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit'");
    target.submitButton = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
  }

  /**
   * This must clear exactly the fields that inject set.
   */
  @Override public void reset(T target) {
    target.backView = null;
    target.recyclerView = null;
    target.moneyText = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.recordButton = null;
    target.submitButton = null;
  }
}
