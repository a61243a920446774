/*
 * Binds the view fields of FreshTuiKuangActivity to the matching views inside a given source and
 * later clears them. inject resolves each view id through the ButterKnife Finder and casts the
 * view to the field's declared type. reset nulls the same thirteen fields, so the two methods must
 * list the same fields for a rebind to stay consistent.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The type bound T lets one injector serve FreshTuiKuangActivity and any subclass, and the fields
 * are written directly on the target.
 */
public class FreshTuiKuangActivity$$ViewInjector<T extends FreshTuiKuangActivity> implements ButterKnife.Injector<T> {

    /**
     * findRequiredView fails when the id is absent from the source, and the quoted string is only
     * the description used in that failure. castView takes its target type from the field being
     * assigned, so a layout view whose class differs from the field's type fails at this step
     * rather than later.
     */
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View mNameView = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
        target.nameView = finder.castView(mNameView, R.id.tvName, "field 'mName'");

        View mPhoneView = finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'");
        target.phoneView = finder.castView(mPhoneView, R.id.tvPhone, "field 'mPhone'");

        View mAddressView = finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'");
        target.addressView = finder.castView(mAddressView, R.id.tvAddress, "field 'mAddress'");

        View mRecyViewView = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(mRecyViewView, R.id.recyView, "field 'mRecyView'");

        View mOrderSnView = finder.findRequiredView(source, R.id.tvOrderBianHao, "field 'mOrderSn'");
        target.orderSnView = finder.castView(mOrderSnView, R.id.tvOrderBianHao, "field 'mOrderSn'");

        View mCreateTimeView = finder.findRequiredView(source, R.id.tvCreateTime, "field 'mCreateTime'");
        target.createTimeView = finder.castView(mCreateTimeView, R.id.tvCreateTime, "field 'mCreateTime'");

        View mApplyTimeView = finder.findRequiredView(source, R.id.tvApplyTime, "field 'mApplyTime'");
        target.applyTimeView = finder.castView(mApplyTimeView, R.id.tvApplyTime, "field 'mApplyTime'");

        View tvCourierOrderView = finder.findRequiredView(source, R.id.tvCourierOrder, "field 'mWeiYuePrice'");
        target.courierOrderView = finder.castView(tvCourierOrderView, R.id.tvCourierOrder, "field 'mWeiYuePrice'");

        View tvTuiMoneyView = finder.findRequiredView(source, R.id.tvTuiMoney, "field 'mTuiMoney'");
        target.tuiMoneyView = finder.castView(tvTuiMoneyView, R.id.tvTuiMoney, "field 'mTuiMoney'");

        View mShenQingStateView = finder.findRequiredView(source, R.id.tvShenState, "field 'mShenQingState'");
        target.shenQingStateView = finder.castView(mShenQingStateView, R.id.tvShenState, "field 'mShenQingState'");

        View tvResonView = finder.findRequiredView(source, R.id.tvReson, "field 'mTvResion'");
        target.resonView = finder.castView(tvResonView, R.id.tvReson, "field 'mTvResion'");

        View tvCallBackView = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        // callBackView is declared as an ImageView, so the view with this id must be an ImageView
        // (or a subclass) for the cast to succeed.
        target.callBackView = finder.castView(tvCallBackView, R.id.tvCallBack, "field 'mCallBack'");

        View btnPhoneView = finder.findRequiredView(source, R.id.btnPhone, "field 'mBtnPhone'");
        target.phoneButton = finder.castView(btnPhoneView, R.id.btnPhone, "field 'mBtnPhone'");
    }

    /**
     * Drops every reference set by inject, so the target no longer holds views from a layout it
     * has released. Any field added to inject needs a matching line here.
     */
    @Override public void reset(T target) {
        target.nameView = null;
        target.phoneView = null;
        target.addressView = null;
        target.recyclerView = null;
        target.orderSnView = null;
        target.createTimeView = null;
        target.applyTimeView = null;
        target.courierOrderView = null;
        target.tuiMoneyView = null;
        target.shenQingStateView = null;
        target.resonView = null;
        target.callBackView = null;
        target.phoneButton = null;
    }
}
