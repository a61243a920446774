/*
 * Binds the recharge screen's views by resource ID into the target's fields and clears them again;
 * inject fills ten fields and reset nulls the same ten, so a field added to one method needs the
 * matching change in the other.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.MyGridView;

public class ServerPingTaiMoneyActivity$$ViewInjector<T extends ServerPingTaiMoneyActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these IDs fails during
   * inject instead of leaving a null field; the quoted names serve only as labels in that failure
   * message and differ from the real field names.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.callBackImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.moneyText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"), R.id.tvMoney, "field 'mMoney'");
    // castView only succeeds if the gridViewMoney widget in the layout is a MyGridView; any other
    // class fails here with the 'gridView' label.
    target.moneyGridView = (MyGridView) finder.castView(finder.findRequiredView(source, R.id.gridViewMoney, "field 'gridView'"), R.id.gridViewMoney, "field 'gridView'");
    target.rechargeButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge'"), R.id.btnRecharge, "field 'mBtnRecharge'");
    target.weiXinPayLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'"), R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    target.weiXinPayCheckBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'"), R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.aliPayLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'"), R.id.rlAliPay, "field 'mRlAliPay'");
    target.aliPayCheckBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'"), R.id.cbAliPay, "field 'cbAliPay'");
    target.rechargeAgreementText = (TextView) finder.castView(finder.findRequiredView(source, R.id.rechargeXieYi, "field 'rechargeXieYi'"), R.id.rechargeXieYi, "field 'rechargeXieYi'");
    target.moneyDetailText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMingXi, "field 'tvMingXi'"), R.id.tvMingXi, "field 'tvMingXi'");
  }

  /**
   * Nulls every field that inject set, so the target stops holding references to the inflated
   * views.
   */
  @Override public void reset(T target) {
    target.callBackImage = null;
    target.moneyText = null;
    target.moneyGridView = null;
    target.rechargeButton = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.rechargeAgreementText = null;
    target.moneyDetailText = null;
  }
}
