/*
 * Fills six view fields of ZhuPayXuFeiActivity from its layout and clears them again afterwards.
 * inject finds each id with findRequiredView and narrows it with castView to the field's own type,
 * while reset undoes every assignment that inject made.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class ZhuPayXuFeiActivity$$ViewInjector<T extends ZhuPayXuFeiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so binding fails at
    // the first absent view.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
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
  }

  /**
   * Sets the same six fields back to null so the activity holds no views after unbinding.
   */
  @Override public void reset(T target) {
    target.backButton = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.payButton = null;
  }
}
