/*
 * Binds the order-detail activity's view fields to views in its layout and clears them again.
 * inject looks up each id in source through the finder, casts the result to the field's declared
 * type and stores it on the target. reset sets the same nineteen fields back to null so the
 * activity stops holding the views.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generic over the activity type, so the same injector also serves subclasses of
 * MerchantOrderLoadActivity; the fields it writes are package-private, which is why this class
 * must stay in the same package.
 */
public class MerchantOrderLoadActivity$$ViewInjector <T extends MerchantOrderLoadActivity> implements ButterKnife.Injector<T> {


  @Override
  public void inject(final ButterKnife.Finder finder, T target, Object source) {
    target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.iconView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'"), R.id.ivIcon, "field 'mIcon'");
    target.userNameView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'"), R.id.tvUserName, "field 'mUserName'");
    target.moneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"), R.id.tvMoney, "field 'mMoney'");
    target.numView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'mNum'"), R.id.tvNum, "field 'mNum'");
    target.totalMoneyView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'"), R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.nameView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'mName'"), R.id.tvName, "field 'mName'");
    target.phoneView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'"), R.id.tvPhone, "field 'mPhone'");
    target.addressView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'"), R.id.tvAddress, "field 'mAddress'");
    target.timeView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'mTime'"), R.id.tvTime, "field 'mTime'");
    target.contentView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'mContent'"), R.id.tvContent, "field 'mContent'");
    // The id tvCallPhone must be a LinearLayout in the layout, and tvCallBack an ImageView,
    // despite their text-style names, or the cast fails.
    target.callPhoneLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tvCallPhone, "field 'mCallPhone'"), R.id.tvCallPhone, "field 'mCallPhone'");
    target.serverTypeView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'"), R.id.tvServrType, "field 'mServerType'");
    target.clickLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'"), R.id.rlClick, "field 'rlClick'");
    target.orderStateView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'"), R.id.tvOrderState, "field 'tvOrderState'");
    target.orderStateTimeView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'"), R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.deOrderText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'"), R.id.tvDe_Order, "field 'tvDe_Order'");
    target.chaJiaText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvBChaJia, "field 'tvBChaJia'"), R.id.tvBChaJia, "field 'tvBChaJia'");
    target.chaJiaLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlChajia, "field 'rlChajia'"), R.id.rlChajia, "field 'rlChajia'");
  }


  /**
   * Clears exactly the fields set in inject; a field added to inject must also be nulled here, or
   * the target keeps a reference to its old view.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.iconView = null;
    target.userNameView = null;
    target.moneyView = null;
    target.numView = null;
    target.totalMoneyView = null;
    target.nameView = null;
    target.phoneView = null;
    target.addressView = null;
    target.timeView = null;
    target.contentView = null;
    target.callPhoneLayout = null;
    target.serverTypeView = null;
    target.clickLayout = null;
    target.orderStateView = null;
    target.orderStateTimeView = null;
    target.deOrderText = null;
    target.chaJiaText = null;
    target.chaJiaLayout = null;
  }
}
