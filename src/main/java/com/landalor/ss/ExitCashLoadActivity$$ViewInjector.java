/*
 * Binds the deposit management screen's back icon, refund button and two amount labels into the
 * activity, and clears all four on reset.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ExitCashLoadActivity$$ViewInjector<T extends ExitCashLoadActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view is required: findRequiredView fails with the quoted description if the layout lacks
   * the id, and castView returns it typed for the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.btnExitCash, "field 'button'");
    target.exitCashButton = finder.castView(view, R.id.btnExitCash, "field 'button'");
    view = finder.findRequiredView(source, R.id.tvBoZhengMoney, "field 'tvBoZhengMoney'");
    target.boZhengMoneyText = finder.castView(view, R.id.tvBoZhengMoney, "field 'tvBoZhengMoney'");
    view = finder.findRequiredView(source, R.id.tvServerCash, "field 'tvServerCash'");
    target.serverCashText = finder.castView(view, R.id.tvServerCash, "field 'tvServerCash'");
  }

  /**
   * Nulls the four fields so the activity stops holding the views.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.exitCashButton = null;
    target.boZhengMoneyText = null;
    target.serverCashText = null;
  }
}
