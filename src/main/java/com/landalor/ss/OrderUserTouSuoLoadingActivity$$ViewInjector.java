/*
 * Copies views from an inflated layout into the fields of OrderUserTouSuoLoadingActivity, and
 * later clears them again. inject looks up each layout id in the source through the ButterKnife
 * finder, casts the found view to the field's declared type and stores it on the target. reset
 * sets the same 28 fields back to null. Every lookup is required, so inject only succeeds once a
 * layout holding all these ids is in place, and the activity must not use the fields after reset.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generic over T so a subclass of the activity can reuse the same bindings. The bound fields must
 * stay non-private in the activity, because this class assigns them directly from the same
 * package.
 */
public class OrderUserTouSuoLoadingActivity$$ViewInjector<T extends OrderUserTouSuoLoadingActivity> implements ButterKnife.Injector<T> {
  /**
   * Each line pairs findRequiredView with castView. findRequiredView fails with the quoted
   * description when the id is missing, and castView fails with the same description when the view
   * has a different type. The quoted names appear only in those failure messages, so they can
   * differ from the field names: callBack, for example, is described as mCallBack.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.callBack = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.icon = (android.widget.ImageView) finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'"), R.id.ivIcon, "field 'mIcon'");
    target.userName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'"), R.id.tvUserName, "field 'mUserName'");
    target.money = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"), R.id.tvMoney, "field 'mMoney'");
    target.num = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'mNum'"), R.id.tvNum, "field 'mNum'");
    target.totalMoney = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'"), R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.name = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'mName'"), R.id.tvName, "field 'mName'");
    target.phone = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'"), R.id.tvPhone, "field 'mPhone'");
    target.address = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'"), R.id.tvAddress, "field 'mAddress'");
    target.time = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'mTime'"), R.id.tvTime, "field 'mTime'");
    target.content = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'mContent'"), R.id.tvContent, "field 'mContent'");
    // The tvCallPhone id is cast to a LinearLayout, not a TextView, so the layout must declare a
    // LinearLayout for this id or the cast fails at bind time.
    target.callPhone = (android.widget.LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'"), R.id.tvCallPhone, "field 'mTextCall'");
    target.head = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'"), R.id.rlHead, "field 'mRlHead'");
    target.serverType = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'"), R.id.tvServerType, "field 'mServerType'");
    target.orderState = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'"), R.id.tvOrderState, "field 'tvOrderState'");
    target.orderStateTime = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'"), R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.merchantAddress = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvmerchantAddress, "field 'tvmerchantAddress'"), R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
    target.deOrder = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvDeOrder, "field 'tvDeOrder'"), R.id.tvDeOrder, "field 'tvDeOrder'");
    target.orderTotal = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlOrderZong, "field 'rlOrderZong'"), R.id.rlOrderZong, "field 'rlOrderZong'");
    target.catName = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvCatName, "field 'tvCatName'"), R.id.tvCatName, "field 'tvCatName'");
    target.cancelButton = (android.widget.Button) finder.castView(finder.findRequiredView(source, R.id.btnCancelTouSu, "field 'btnCancelTouSu'"), R.id.btnCancelTouSu, "field 'btnCancelTouSu'");
    // The divider fields are typed View, so the found view is stored as is, with no castView step.
    target.chaJiaLine = finder.findRequiredView(source, R.id.chajiaLine, "field 'chajiaLine'");
    target.chaJiaLayout = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlChaJiaText, "field 'rlChaJiaText'"), R.id.rlChaJiaText, "field 'rlChaJiaText'");
    target.chaJia = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvChaJia, "field 'tvChaJia'"), R.id.tvChaJia, "field 'tvChaJia'");
    target.dashangLine = finder.findRequiredView(source, R.id.dashangLine, "field 'dashangLine'");
    target.dashangLayout = (android.widget.RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rlDashang, "field 'rlDashang'"), R.id.rlDashang, "field 'rlDashang'");
    target.daShang = (android.widget.TextView) finder.castView(finder.findRequiredView(source, R.id.tvDaShang, "field 'tvDaShang'"), R.id.tvDaShang, "field 'tvDaShang'");
    // The loading layout is a custom widget class, so the layout must use that class or a subclass
    // of it for this id.
    target.loadingLayout = (com.server.widget.CommonLoadingLayout) finder.castView(finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'"), R.id.loadingLayout, "field 'mLoadingLayout'");
  }

  /**
   * Clears every reference that inject set, so the views, and the context they hold, can be
   * collected once the activity is done. Any field read after this call is null.
   */
  @Override public void reset(T target) {
    target.callBack = null;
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
    target.callPhone = null;
    target.head = null;
    target.serverType = null;
    target.orderState = null;
    target.orderStateTime = null;
    target.merchantAddress = null;
    target.deOrder = null;
    target.orderTotal = null;
    target.catName = null;
    target.cancelButton = null;
    target.chaJiaLine = null;
    target.chaJiaLayout = null;
    target.chaJia = null;
    target.dashangLine = null;
    target.dashangLayout = null;
    target.daShang = null;
    target.loadingLayout = null;
  }
}
