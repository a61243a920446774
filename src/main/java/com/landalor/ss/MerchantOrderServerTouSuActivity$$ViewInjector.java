/*
 * Binds the seventeen views of the merchant service-order detail screen into the activity's
 * fields, and clears them again. inject looks up each id in source through the finder, requires
 * that it exists and casts it to the declared type of the field it fills. reset sets the same
 * fields back to null. Both methods must cover the same field set, so that no view reference
 * survives a reset.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

/**
 * The bound on T lets the same injector fill the fields of this activity or of any subclass, since
 * all targets share the same field declarations.
 */
public class MerchantOrderServerTouSuActivity$$ViewInjector<T extends MerchantOrderServerTouSuActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error built from the quoted description when the id is
        // absent from the layout. That string is only a label, so it can differ from the real
        // field name, as 'mCallBack' does for callBackView.
        target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.iconView = finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'mIcon'"), R.id.ivIcon, "field 'mIcon'");
        target.userNameView = finder.castView(finder.findRequiredView(source, R.id.tvUserName, "field 'mUserName'"), R.id.tvUserName, "field 'mUserName'");
        target.moneyView = finder.castView(finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'"), R.id.tvMoney, "field 'mMoney'");
        target.numView = finder.castView(finder.findRequiredView(source, R.id.tvNum, "field 'mNum'"), R.id.tvNum, "field 'mNum'");
        target.totalMoneyView = finder.castView(finder.findRequiredView(source, R.id.tvTotalMoney, "field 'mTotalMoney'"), R.id.tvTotalMoney, "field 'mTotalMoney'");
        target.nameView = finder.castView(finder.findRequiredView(source, R.id.tvName, "field 'mName'"), R.id.tvName, "field 'mName'");
        target.phoneView = finder.castView(finder.findRequiredView(source, R.id.tvPhone, "field 'mPhone'"), R.id.tvPhone, "field 'mPhone'");
        target.addressView = finder.castView(finder.findRequiredView(source, R.id.tvAddress, "field 'mAddress'"), R.id.tvAddress, "field 'mAddress'");
        target.timeView = finder.castView(finder.findRequiredView(source, R.id.tvTime, "field 'mTime'"), R.id.tvTime, "field 'mTime'");
        target.contentView = finder.castView(finder.findRequiredView(source, R.id.tvContent, "field 'mContent'"), R.id.tvContent, "field 'mContent'");
        // castView converts to the field's declared type, so the tvCallPhone view must be a
        // LinearLayout in the layout even though its id looks like a text view's.
        target.callPhoneLayout = finder.castView(finder.findRequiredView(source, R.id.tvCallPhone, "field 'mCallPhone'"), R.id.tvCallPhone, "field 'mCallPhone'");
        target.serverTypeView = finder.castView(finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'"), R.id.tvServrType, "field 'mServerType'");
        target.clickLayout = finder.castView(finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'"), R.id.rlClick, "field 'rlClick'");
        target.orderStateView = finder.castView(finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'"), R.id.tvOrderState, "field 'tvOrderState'");
        target.orderStateTimeView = finder.castView(finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'"), R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        target.deOrderView = finder.castView(finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'"), R.id.tvDe_Order, "field 'tvDe_Order'");
    }

    @Override
    public void reset(T target) {
        // Fields are cleared in the same order they are bound in inject, one assignment per
        // injected field.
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
        target.deOrderView = null;
    }
}
