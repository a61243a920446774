/*
 * Binds the seventeen views of the fresh-goods detail screen into the activity's fields, and can
 * clear them again. inject looks up each view by resource id in source through the ButterKnife
 * Finder, casts it to the field's widget type and stores it on target. reset nulls the same
 * fields. Every lookup is required, so a layout that lacks one of these ids, or holds a view of
 * another type under it, makes inject fail rather than leave a field null.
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

/**
 * T is bounded to the activity so this code can write the activity's package-private view fields
 * directly, and the same injector works for any subclass.
 */
public class FreshGoodsDetailActivity$$ViewInjector<T extends com.landalor.ss.FreshGoodsDetailActivity> implements ButterKnife.Injector<T> {
  @Override 
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Each findRequiredView and castView pair must use the same
    // id, so that a cast error names the view that was looked up.
    View view;
    // The quoted text is used only in the error raised when the view is missing or has the wrong
    // type. It uses names such as mTextName, while the value is stored in nameView.
    view = finder.findRequiredView(source, R.id.tvName, "field 'mTextName'");
    target.nameView = (TextView) finder.castView(view, R.id.tvName, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.phoneView = (TextView) finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressView = (TextView) finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.goodsRecyclerView = (RecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.rlAddressDetail, "field 'mRlAddressDetail'");
    target.addressDetailLayout = (RelativeLayout) finder.castView(view, R.id.rlAddressDetail, "field 'mRlAddressDetail'");
    view = finder.findRequiredView(source, R.id.rlAddAddress, "field 'mRlAddAddress'");
    target.addAddressLayout = (RelativeLayout) finder.castView(view, R.id.rlAddAddress, "field 'mRlAddAddress'");
    view = finder.findRequiredView(source, R.id.btnAddAddress, "field 'mAddAddress'");
    target.addAddressButton = (Button) finder.castView(view, R.id.btnAddAddress, "field 'mAddAddress'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'mOrderSn'");
    target.orderSnView = (TextView) finder.castView(view, R.id.tvOrderState, "field 'mOrderSn'");
    view = finder.findRequiredView(source, R.id.tvShangPinTotal, "field 'mTotalMoney'");
    target.totalMoneyView = (TextView) finder.castView(view, R.id.tvShangPinTotal, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvPaoTuiFei, "field 'mFeright'");
    target.freightView = (TextView) finder.castView(view, R.id.tvPaoTuiFei, "field 'mFeright'");
    view = finder.findRequiredView(source, R.id.tvFuiKuangAction, "field 'mTotal'");
    target.totalView = (TextView) finder.castView(view, R.id.tvFuiKuangAction, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // tvCallBack is cast to ImageView, so the layout element with that id must be an ImageView or
    // a subclass of it, or inject fails here.
    target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    target.weixinPayLayout = (RelativeLayout) finder.castView(view, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
    view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    target.weixinCheckBox = (CheckBox) finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
    view = finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'");
    target.aliPayLayout = (RelativeLayout) finder.castView(view, R.id.rlAliPay, "field 'mRlAliPay'");
    view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
    target.aliPayCheckBox = (CheckBox) finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
    view = finder.findRequiredView(source, R.id.btn_go_pay, "field 'mGoPay'");
    target.goPayButton = (Button) finder.castView(view, R.id.btn_go_pay, "field 'mGoPay'");
  }

  /**
   * Nulls the same seventeen fields that inject fills, so the activity drops its references to the
   * views. Any field read after reset returns null.
   */
  @Override public void reset(T target) {
    target.nameView = null;
    target.phoneView = null;
    target.addressView = null;
    target.goodsRecyclerView = null;
    target.addressDetailLayout = null;
    target.addAddressLayout = null;
    target.addAddressButton = null;
    target.orderSnView = null;
    target.totalMoneyView = null;
    target.freightView = null;
    target.totalView = null;
    target.callBackView = null;
    target.weixinPayLayout = null;
    target.weixinCheckBox = null;
    target.aliPayLayout = null;
    target.aliPayCheckBox = null;
    target.goPayButton = null;
  }
}
