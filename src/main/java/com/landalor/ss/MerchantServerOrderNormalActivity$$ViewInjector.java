/*
 * Binds the views of MerchantServerOrderNormalActivity's layout to that activity's fields through
 * ButterKnife's Injector contract. inject looks up each id in the source with the Finder, casts
 * the view it finds to the field's type and stores it on the target. reset later sets those same
 * nineteen fields back to null. inject must run once the layout is in place, because every lookup
 * is required, and any field read after reset is null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The class is generic over the activity type, so subclasses of MerchantServerOrderNormalActivity
 * can be bound by the same injector. It keeps no state of its own, so one instance can serve many
 * targets.
 */
public class MerchantServerOrderNormalActivity$$ViewInjector<T extends MerchantServerOrderNormalActivity> implements ButterKnife.Injector<T>{

    /**
     * Each pair of calls below works the same way. findRequiredView fails when the id is absent
     * from source, and castView fails when the view is not of the field's type. The quoted text
     * only names the field in the resulting error message, so it can differ from the field that is
     * actually assigned.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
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
        view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mCallPhone'");
        // The tvCallPhone id is cast to LinearLayout, so the layout must declare that id on a
        // LinearLayout or castView fails here. The activity attaches its call listener to this
        // layout.
        target.callPhoneLayout = (LinearLayout) finder.castView(view, R.id.tvCallPhone, "field 'mCallPhone'");
        view = finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'");
        target.serverTypeView = (TextView) finder.castView(view, R.id.tvServrType, "field 'mServerType'");
        view = finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'");
        target.clickLayout = (RelativeLayout) finder.castView(view, R.id.rlClick, "field 'rlClick'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.orderStateView = (TextView) finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        target.orderStateTimeView = (TextView) finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        view = finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'");
        // de_OrderText receives the order number that the activity's handler sets after a
        // successful load.
        target.de_OrderText = (TextView) finder.castView(view, R.id.tvDe_Order, "field 'tvDe_Order'");
        // llUserTouSu and tvUserTouSu are bound like the other views. The activity only makes the
        // container visible when the loaded order carries a dispute_apply_desc.
        view = finder.findRequiredView(source, R.id.llUserTouSu, "field 'llUserTouSu'");
        target.llUserTouSu = (LinearLayout) finder.castView(view, R.id.llUserTouSu, "field 'llUserTouSu'");
        view = finder.findRequiredView(source, R.id.tvUserTouSu, "field 'tvUserTouSu'");
        target.tvUserTouSu = (TextView) finder.castView(view, R.id.tvUserTouSu, "field 'tvUserTouSu'");
    }

    /**
     * Clears every field that inject set, in the same order, so the target stops holding
     * references to the views. It does not change the views themselves.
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
        target.de_OrderText = null;
        target.llUserTouSu = null;
        target.tvUserTouSu = null;
    }
}
