/*
 * Binds each view field of MerchantOrderStayPingJiaActivity to the view with the matching id in
 * source, and later clears those fields. inject looks up each id with findRequiredView and casts
 * the result to the field's declared type. reset sets the same nineteen fields back to null, so
 * the activity no longer holds views from its old layout. The two methods must list the same
 * fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class MerchantOrderStayPingJiaActivity$$ViewInjector<T extends com.landalor.ss.MerchantOrderStayPingJiaActivity> implements ButterKnife.Injector<T> {
  /**
   * One local view is reused for every lookup. The description string passed with each id, such as
   * "field 'mCallBack'", names the field in the error that is raised when the view is missing from
   * the layout or has the wrong type. Layout ids and field names do not always match. For example,
   * tvCallBack fills the ImageView mCallBack and tvCallPhone fills the LinearLayout mTextCall, so
   * renaming either side means editing both the lookup and the description.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.ivIcon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.tvUserName, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
    target.mMoney = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.tvNum, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.tvNum, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.tvTotalMoney, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
    target.mName = finder.castView(view, R.id.tvName, "field 'mName'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.tvPhone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
    target.mAddress = finder.castView(view, R.id.tvAddress, "field 'mAddress'");
    view = finder.findRequiredView(source, R.id.tvTime, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.tvTime, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.tvContent, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tvContent, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
    target.mTextCall = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
    // The id is spelled tvServrType, as in the layout, while the field it fills is mServerType.
    view = finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'");
    target.mServerType = finder.castView(view, R.id.tvServrType, "field 'mServerType'");
    view = finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'");
    target.rlClick = finder.castView(view, R.id.rlClick, "field 'rlClick'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.tvOrderStateTime = finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    view = finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'");
    target.tvDe_Order = finder.castView(view, R.id.tvDe_Order, "field 'tvDe_Order'");
    view = finder.findRequiredView(source, R.id.tvBChaJia, "field 'tvBChaJia'");
    target.tvBChaJia = finder.castView(view, R.id.tvBChaJia, "field 'tvBChaJia'");
    view = finder.findRequiredView(source, R.id.rlChaJia, "field 'rlChaJia'");
    target.rlChaJia = finder.castView(view, R.id.rlChaJia, "field 'rlChaJia'");
  }

  /**
   * Nulls exactly the fields that inject assigns. A field added to inject but not here would keep
   * a reference to a view after the target is reset.
   */
  @Override public void reset(T target) {
    target.mCallBack = null;
    target.mIcon = null;
    target.mUserName = null;
    target.mMoney = null;
    target.mNum = null;
    target.mTotalMoney = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mTime = null;
    target.mContent = null;
    target.mTextCall = null;
    target.mServerType = null;
    target.rlClick = null;
    target.tvOrderState = null;
    target.tvOrderStateTime = null;
    target.tvDe_Order = null;
    target.tvBChaJia = null;
    target.rlChaJia = null;
  }
}
