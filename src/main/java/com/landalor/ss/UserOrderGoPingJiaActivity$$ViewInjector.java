/*
 * Binds the twelve views of UserOrderGoPingJiaActivity. inject looks up each required id in the
 * given source, casts the view to ImageView or TextView and assigns it to the matching activity
 * field. reset sets the same twelve fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserOrderGoPingJiaActivity$$ViewInjector<T extends UserOrderGoPingJiaActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view local is reused for each lookup. Every id is required, so a layout lacking any
   * of them makes injection fail at that lookup. The fields that come after it are left unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text is used only in the error message and names the field as "mCallBack", while
    // the value goes into callBackButton.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
    target.iconView = (ImageView) finder.castView(view, R.id.ivIcon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.userNameView = (TextView) finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.moneyView = (TextView) finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mNum'");
    target.numView = (TextView) finder.castView(view, R.id.tvNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.totalMoneyView = (TextView) finder.castView(view, R.id.tvTotalMoney, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.nameView = (TextView) finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.phoneView = (TextView) finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressView = (TextView) finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.timeView = (TextView) finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.contentView = (TextView) finder.castView(view, R.id.tvContent, "field 'mContent'");
    // The tvCallPhone view is the one that handler later gives a click listener for placing the
    // call.
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
    target.callPhoneView = (TextView) finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
  }

  /**
   * Clears exactly the fields that inject set, so the activity no longer holds references to the
   * old views.
   */
  @Override public void reset(T target) {
    target.callBackButton = null;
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
    target.callPhoneView = null;
  }
}
