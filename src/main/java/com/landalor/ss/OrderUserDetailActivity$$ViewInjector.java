/*
 * Binds the 22 views that OrderUserDetailActivity marks with @InjectView to its fields, and clears
 * them again. inject looks up each id in source and casts the view to the type of the field it
 * goes into. The fields are package-private, which is what lets this class, in the same package,
 * assign them directly. reset nulls the same 22 fields, so any code in the activity that reads
 * them afterwards sees null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class OrderUserDetailActivity$$ViewInjector<T extends OrderUserDetailActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each view is stored in its field before the next
        // lookup replaces it.
        View view;
        // Every pair below takes the same two steps. findRequiredView fails if the id is missing
        // from source, and castView fails if the view is not of the target field's class. The
        // quoted text only labels those failures.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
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
        // btnGPay and btnCancelOrder are cast to Button, so the layout elements with these ids
        // must be a Button or a subclass of it.
        view = finder.findRequiredView(source, R.id.btnGPay, "field 'goPay'");
        target.goPayButton = finder.castView(view, R.id.btnGPay, "field 'goPay'");
        // rlHead goes into a RelativeLayout field, and the activity later attaches its shop-page
        // click listener to this whole row.
        view = finder.findRequiredView(source, R.id.rlHead, "field 'mRlHead'");
        target.headLayout = finder.castView(view, R.id.rlHead, "field 'mRlHead'");
        view = finder.findRequiredView(source, R.id.tvServerType, "field 'mServerType'");
        target.serviceTypeView = finder.castView(view, R.id.tvServerType, "field 'mServerType'");
        view = finder.findRequiredView(source, R.id.btnCancelOrder, "field 'mBtnCancelOrder'");
        target.cancelOrderButton = finder.castView(view, R.id.btnCancelOrder, "field 'mBtnCancelOrder'");
        // tvCallPhone is cast to LinearLayout, the declared type of callPhoneLayout. The layout
        // element with this id must therefore be a LinearLayout or a subclass, or injection fails
        // at this point.
        view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mTextCall'");
        target.callPhoneLayout = finder.castView(view, R.id.tvCallPhone, "field 'mTextCall'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.orderStateView = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        target.orderStateTimeView = finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        view = finder.findRequiredView(source, R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
        target.merchantAddressView = finder.castView(view, R.id.tvmerchantAddress, "field 'tvmerchantAddress'");
        view = finder.findRequiredView(source, R.id.tvDeOrder, "field 'tvDeOrder'");
        target.deOrderView = finder.castView(view, R.id.tvDeOrder, "field 'tvDeOrder'");
        view = finder.findRequiredView(source, R.id.tvCatName, "field 'tvCatName'");
        target.catNameView = finder.castView(view, R.id.tvCatName, "field 'tvCatName'");
        // The activity calls load, loadError and loadSuccess on this CommonLoadingLayout. A
        // missing id would therefore fail during injection rather than later as a null field.
        view = finder.findRequiredView(source, R.id.loadingLayout, "field 'mLoadingLayout'");
        target.loadingLayout = finder.castView(view, R.id.loadingLayout, "field 'mLoadingLayout'");
    }

    /**
     * Clears exactly the fields inject set, so the activity no longer holds any of these views.
     */
    @Override public void reset(T target) {
        target.backView = null;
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
        target.goPayButton = null;
        target.headLayout = null;
        target.serviceTypeView = null;
        target.cancelOrderButton = null;
        target.callPhoneLayout = null;
        target.orderStateView = null;
        target.orderStateTimeView = null;
        target.merchantAddressView = null;
        target.deOrderView = null;
        target.catNameView = null;
        target.loadingLayout = null;
    }
}
