/*
 * Binds the fourteen views of the paid-order detail screen onto the activity's fields, and clears
 * them again. inject repeats the same two steps for every view. findRequiredView looks the id up
 * in the source and fails with the quoted field text when it is absent. castView then casts the
 * view to the field's declared type. reset nulls the same fourteen fields, so the views are not
 * held after unbinding. Any field added to one method has to be added to the other.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class OrderPaySuccessDetailActivity$$ViewInjector<T extends OrderPaySuccessDetailActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The order of lookups does not matter. Each one is independent, but the first missing id
		// stops the rest from being bound.
		view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
		target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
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
		// The call-phone text and the two buttons bound from here on get no listeners at binding
		// time. The activity attaches them only after the order detail has loaded.
		view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
		target.callPhoneView = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
		view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
		target.submitButton = finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
		view = finder.findRequiredView(source, R.id.btnApplyTuiKuan, "field 'mBtnApplyTuiKuan'");
		target.applyRefundButton = finder.castView(view, R.id.btnApplyTuiKuan, "field 'mBtnApplyTuiKuan'");
	}

	/**
	 * Must stay in step with inject: every field bound there is cleared here, and nothing else is.
	 */
	@Override public void reset(T target) {
		target.backButton = null;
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
		target.callPhoneView = null;
		target.submitButton = null;
		target.applyRefundButton = null;
	}
}
