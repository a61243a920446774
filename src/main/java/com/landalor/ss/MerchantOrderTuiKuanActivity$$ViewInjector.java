/*
 * Binds the refund-order screen's nineteen views to the activity's fields by resource id, and
 * nulls the same nineteen fields again on reset. Each pair of lines looks a view up in the source,
 * which must be present, then casts it to the declared type of the field it is stored in. The
 * quoted string is only the field description that goes into an error message when a lookup or
 * cast fails.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class MerchantOrderTuiKuanActivity$$ViewInjector<T extends com.landalor.ss.MerchantOrderTuiKuanActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required, so a layout that lacks any of these ids stops injection at that
   * id with an error naming the quoted field. The fields after it stay unset.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    // castView returns the view typed as the target field, so tvCallBack is stored in an ImageView
    // field. If the layout gives that id another widget type, the cast fails here.
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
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
    view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mCallPhone'");
    // The tvCallPhone id binds a LinearLayout, not a text view. The activity sets its click
    // handler only once order data has arrived.
    target.callPhoneLayout = finder.castView(view, R.id.tvCallPhone, "field 'mCallPhone'");
    view = finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'");
    target.serverTypeView = finder.castView(view, R.id.tvServrType, "field 'mServerType'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
    target.submitButton = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'");
    target.clickLayout = finder.castView(view, R.id.rlClick, "field 'rlClick'");
    view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
    target.orderStateView = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    target.orderStateTimeView = finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
    view = finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'");
    target.deOrderView = finder.castView(view, R.id.tvDe_Order, "field 'tvDe_Order'");
    view = finder.findRequiredView(source, R.id.tvDisAgreeTuiKuan, "field 'tvDisAgreeTuiKuan'");
    target.disAgreeTuiKuanView = finder.castView(view, R.id.tvDisAgreeTuiKuan, "field 'tvDisAgreeTuiKuan'");
  }

  /**
   * Sets each field that inject filled back to null, so the activity no longer holds its views.
   * Any of these fields read after reset is null.
   */
  @Override public void reset(T target) {
    target.backButton = null;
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
    target.submitButton = null;
    target.clickLayout = null;
    target.orderStateView = null;
    target.orderStateTimeView = null;
    target.deOrderView = null;
    target.disAgreeTuiKuanView = null;
  }
}
