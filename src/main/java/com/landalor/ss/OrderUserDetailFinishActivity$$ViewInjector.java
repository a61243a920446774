/*
 * Binds every view of the finished-order detail screen to a field of the activity, and clears
 * those fields again. For each view, inject looks up its resource id in the given source and casts
 * it to the field's type. It must run after the layout is in place so that every id can be found.
 * reset writes null to exactly the fields inject filled.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.CommonLoadingLayout;

/**
 * The type parameter is bounded by the activity so both methods can assign its package-private
 * fields directly, including on subclasses of it.
 */
public class OrderUserDetailFinishActivity$$ViewInjector<T extends OrderUserDetailFinishActivity> implements ButterKnife.Injector<T> {
  /**
   * The finder decides how source is searched for each id. The quoted description passed with each
   * lookup is only text for the error raised when an id is missing or its view has the wrong type;
   * it does not have to match the field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each pair of lines overwrites it before the
    // cast.
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView casts the found view to the field's declared type, here ImageView, so the layout
    // element under this id must be an ImageView or a subclass.
    target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
    target.icon = finder.castView(view, R.id.ivIcon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.userName = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.money = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mNum'");
    target.num = finder.castView(view, R.id.tvNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.totalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.name = finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.phone = finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.address = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.time = finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.content = finder.castView(view, R.id.tvContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
    // The id starts with tv, but the field is a LinearLayout, so the layout must declare this
    // element as a LinearLayout or the cast fails during injection.
    target.callPhoneLayout = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
    view = finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'");
    // The header RelativeLayout is bound here; the activity later makes it open the merchant's
    // shop.
    target.headLayout = finder.castView(view, R.id.rlHead, "field 'mRlHead'");
    view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
    target.serverType = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.orderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.orderStateTime = finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    view = finder.findRequiredView(source, R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
    target.merchantAddress = finder.castView(view, R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
    view = finder.findRequiredView(source, R.id.tvDeOrder, "field 'tvDeOrder'");
    target.deOrder = finder.castView(view, R.id.tvDeOrder, "field 'tvDeOrder'");
    view = finder.findRequiredView(source, R.id.rlOrderZong, "field 'rlOrderZong'");
    // The order-tracking row is bound as a RelativeLayout; the activity later makes it open the
    // follow-up screen for the same order id.
    target.orderTotalLayout = finder.castView(view, R.id.rlOrderZong, "field 'rlOrderZong'");
    view = finder.findRequiredView(source, R.id.tvCatName, "field 'tvCatName'");
    target.shopName = finder.castView(view, R.id.tvCatName, "field 'tvCatName'");
    view = finder.findRequiredView(source, R.id.btnCancelApply, "field 'btnCancelApply'");
    target.cancelApplyButton = finder.castView(view, R.id.btnCancelApply, "field 'btnCancelApply'");
    view = finder.findRequiredView(source, R.id.chajiaLine, "field 'chajiaLine'");
    // The divider field is a plain View, so the found view is assigned directly with no cast step.
    target.chaJiaLine = view;
    view = finder.findRequiredView(source, R.id.rlChaJiaText, "field 'rlChaJiaText'");
    target.chaJiaLayout = finder.castView(view, R.id.rlChaJiaText, "field 'rlChaJiaText'");
    view = finder.findRequiredView(source, R.id.tvChaJia, "field 'tvChaJia'");
    target.chaJiaPrice = finder.castView(view, R.id.tvChaJia, "field 'tvChaJia'");
    view = finder.findRequiredView(source, R.id.dashangLine, "field 'dashangLine'");
    // Like the price-difference divider above, the reward divider is a plain View and needs no
    // cast.
    target.rewardLine = view;
    view = finder.findRequiredView(source, R.id.rlDashang, "field 'rlDashang'");
    target.rewardLayout = finder.castView(view, R.id.rlDashang, "field 'rlDashang'");
    view = finder.findRequiredView(source, R.id.tvDaShang, "field 'tvDaShang'");
    target.rewardPrice = finder.castView(view, R.id.tvDaShang, "field 'tvDaShang'");
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
    // The loading container must be a CommonLoadingLayout, because the activity calls its load,
    // loadSuccess and loadError state methods.
    target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
  }

  /**
   * Nulls all 28 fields that inject assigned, in the same order, so the activity stops holding its
   * views once the binding is released.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.icon = null;
    target.userName = null;
    target.money = null;
    target.num = null;
    target.totalMoney = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.time = null;
    target.content = null;
    target.callPhoneLayout = null;
    target.headLayout = null;
    target.serverType = null;
    target.orderState = null;
    target.orderStateTime = null;
    target.merchantAddress = null;
    target.deOrder = null;
    target.orderTotalLayout = null;
    target.shopName = null;
    target.cancelApplyButton = null;
    target.chaJiaLine = null;
    target.chaJiaLayout = null;
    target.chaJiaPrice = null;
    target.rewardLine = null;
    target.rewardLayout = null;
    target.rewardPrice = null;
    target.loadingLayout = null;
  }
}
