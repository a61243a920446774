/*
 * Binds the four views of the WeiXin payment result screen to PayWeiXinSuccessActivity's fields.
 * inject finds each view by resource id in source and casts it to the field's type, and reset
 * nulls the same fields. Several quoted names such as mLookOrder differ from the target fields;
 * they only label the error thrown when a view is missing.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PayWeiXinSuccessActivity$$ViewInjector<T extends PayWeiXinSuccessActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnLookorder, "field 'mLookOrder'");
        target.lookOrderButton = finder.castView(view, R.id.btnLookorder, "field 'mLookOrder'");
        view = finder.findRequiredView(source, R.id.btnCallBack, "field 'btnCallBack'");
        target.backButton = finder.castView(view, R.id.btnCallBack, "field 'btnCallBack'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'mTextMoney'");
        target.moneyView = finder.castView(view, R.id.tvMoney, "field 'mTextMoney'");
    }

    @Override public void reset(T target) {
        target.lookOrderButton = null;
        target.backButton = null;
        target.callBackView = null;
        target.moneyView = null;
    }
}
