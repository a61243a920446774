/*
 * Fills the view fields of a NewsPostPayActivity from its layout and clears them again. inject
 * looks up each view by resource id through the finder, which fails with the given description
 * when the view is absent, then casts it to the field's type. reset sets the same nine fields back
 * to null. Both methods must cover the same fields, so a view bound in the activity needs a line
 * in each.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

@SuppressWarnings("all")

public class NewsPostPayActivity$$ViewInjector<T extends NewsPostPayActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder and source decide where views are searched. Because findRequiredView throws on a
   * missing id, a layout lacking any of these views stops injection at that line and leaves the
   * later fields unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.moneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"), R.id.tvMoney, "field 'mMoney'");
    target.weiXinPayLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'"), R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    target.weiXinPayCheckBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'"), R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.aliPayLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'"), R.id.rlAliPay, "field 'mRlAliPay'");
    target.aliPayCheckBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'"), R.id.cbAliPay, "field 'cbAliPay'");
    target.tuiGuanPayLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlTuiGuanPay, "field 'mRlTuiGuanPay'"), R.id.rlTuiGuanPay, "field 'mRlTuiGuanPay'");
    target.tuiGuanPayCheckBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cbTuiGuanPay, "field 'cbTuiGuanPay'"), R.id.cbTuiGuanPay, "field 'cbTuiGuanPay'");
    target.payButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'"), R.id.btnPay, "field 'mBtnPay'");
  }

  /**
   * Nulls only the references; click listeners already attached to these views are left as they
   * are.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.moneyView = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.tuiGuanPayLayout = null;
    target.tuiGuanPayCheckBox = null;
    target.payButton = null;
  }
}
