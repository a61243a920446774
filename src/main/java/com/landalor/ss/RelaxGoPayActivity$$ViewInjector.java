/*
 * Binds the six views of RelaxGoPayActivity's pay screen to the activity's fields by resource id,
 * and clears those fields again on reset.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

/**
 * The type parameter accepts any subclass of RelaxGoPayActivity, so the same binder fills the
 * inherited fields of a subclass.
 */
public class RelaxGoPayActivity$$ViewInjector<T extends RelaxGoPayActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, so the layout must contain all
    // six views; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    // castView checks the found view against the field's type before assigning it.
    target.callBackImage = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay'");
    target.aliPayLayout = (RelativeLayout) finder.castView(view, R.id.rlAliPay, "field 'rlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.aliPayCheckBox = (CheckBox) finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    target.weiXinPayLayout = (RelativeLayout) finder.castView(view, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.weiXinPayCheckBox = (CheckBox) finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay'");
    target.payButton = (Button) finder.castView(view, R.id.btnPay, "field 'btnPay'");
  }

  /**
   * Nulling every bound field lets the views be released after unbinding; inject must run again
   * before the fields are used.
   */
  @Override public void reset(T target) {
    target.callBackImage = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.payButton = null;
  }
}
