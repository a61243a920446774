/*
 * Binds the views of the order refund screen to the activity's fields, and clears those fields
 * again. inject looks up each required view by resource id in source through the finder, casts it
 * to the field's declared type and stores it on the target. reset sets the same sixteen fields
 * back to null. inject has to run before the activity reads any of these fields, and after reset
 * the fields stay null until the next inject.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The bound T lets one injector serve this activity or any subclass, because only the activity's
 * package-visible view fields are written.
 */
public class OrderUserCancelTuiKuanActivity$$ViewInjector<T extends com.landalor.ss.OrderUserCancelTuiKuanActivity> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls looks up a view and then casts it into a field; the quoted text only names
   * the field in the error message. Because the lookup is required, a layout lacking one of these
   * ids fails here instead of leaving a null field.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
    target.iconView = finder.castView(view, R.id.ivIcon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.userNameView = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.moneyView = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mNum'");
    target.numView = finder.castView(view, R.id.tvNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.totalMoneyView = finder.castView(view, R.id.tvTotalMoney, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.nameView = finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.phoneView = finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.addressView = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.timeView = finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.contentView = finder.castView(view, R.id.tvContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
    target.callPhoneView = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
    view = finder.findRequiredView(source, R.id.submitFinish, "field 'submitFinish'");
    target.submitFinishButton = finder.castView(view, R.id.submitFinish, "field 'submitFinish'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'");
    target.headLayout = finder.castView(view, R.id.rlHead, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
    target.serverTypeView = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
    view = finder.findRequiredView(source, R.id.applyTuiKuan, "field 'applyTuiKuan'");
    target.applyTuiKuanButton = finder.castView(view, R.id.applyTuiKuan, "field 'applyTuiKuan'");
  }

  /**
   * Clears exactly the fields that inject assigns, in the same order, so the activity keeps no
   * view references after reset.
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
    target.callPhoneView = null;
    target.submitFinishButton = null;
    target.headLayout = null;
    target.serverTypeView = null;
    target.applyTuiKuanButton = null;
  }
}
