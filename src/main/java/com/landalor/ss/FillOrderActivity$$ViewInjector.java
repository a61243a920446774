/*
 * Binds the checkout screen's views to the fields of a FillOrderActivity and releases them again,
 * working as a ButterKnife injector. inject looks up each view by id in the given source, casts it
 * to the field's widget type and assigns it to the target. reset sets the same 17 fields back to
 * null. inject must run before the activity touches any of these fields; after reset, any access
 * to them fails until inject runs again.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FillOrderActivity$$ViewInjector<T extends FillOrderActivity> implements ButterKnife.Injector<T> {
  /**
   * Each view goes through two steps: findRequiredView fails right away if the id is absent from
   * the source, and castView fails if the view is not of the expected widget class. The quoted
   * description string only feeds the error message, so the field names in those strings don't
   * have to match the target's real field names. Because every view is required, a layout that
   * lacks any one of these 17 ids stops injection at that view. Fields assigned before it stay
   * set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnAddAddress, "field 'mAddAddress'");
    target.addAddressButton = (Button) finder.castView(view, R.id.btnAddAddress, "field 'mAddAddress'");
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'mGoPay'");
    target.goPayButton = (Button) finder.castView(view, R.id.btn_go_pay, "field 'mGoPay'");
    view = finder.findRequiredView(source, R.id.rlAddAddress, "field 'mRlAddAddress'");
    target.addAddressLayout = (RelativeLayout) finder.castView(view, R.id.rlAddAddress, "field 'mRlAddAddress'");
    view = finder.findRequiredView(source, R.id.rlAddressDetail, "field 'mRlAddressDetail'");
    target.addressDetailLayout = (RelativeLayout) finder.castView(view, R.id.rlAddressDetail, "field 'mRlAddressDetail'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.nameText = (TextView) finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.phoneText = (TextView) finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressText = (TextView) finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    // The RecyclerView gets no layout manager or adapter here. The activity sets both later in
    // initData2 and in its refresh handler.
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyViewItem'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyViewItem'");
    view = finder.findRequiredView(source, R.id.tvUseFreight, "field 'mFreight'");
    target.freightText = (TextView) finder.castView(view, R.id.tvUseFreight, "field 'mFreight'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.moneyText = (TextView) finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTitalMoney'");
    target.totalMoneyText = (TextView) finder.castView(view, R.id.tvTotalMoney, "field 'mTitalMoney'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    target.weiXinPayLayout = (RelativeLayout) finder.castView(view, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.weiXinPayCheckBox = (CheckBox) finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'");
    target.aliPayLayout = (RelativeLayout) finder.castView(view, R.id.rlAliPay, "field 'mRlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.aliPayCheckBox = (CheckBox) finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.tvFuiKuangAction, "field 'mTextFukuang'");
    target.fukuangText = (TextView) finder.castView(view, R.id.tvFuiKuangAction, "field 'mTextFukuang'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the target no longer holds references to
   * the views once it is unbound. This method does no lookups and cannot fail on missing views.
   */
  @Override public void reset(T target) {
    target.addAddressButton = null;
    target.goPayButton = null;
    target.addAddressLayout = null;
    target.addressDetailLayout = null;
    target.nameText = null;
    target.phoneText = null;
    target.addressText = null;
    target.recyclerView = null;
    target.freightText = null;
    target.moneyText = null;
    target.totalMoneyText = null;
    target.weiXinPayLayout = null;
    target.weiXinPayCheckBox = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.fukuangText = null;
    target.callBackView = null;
  }
}
