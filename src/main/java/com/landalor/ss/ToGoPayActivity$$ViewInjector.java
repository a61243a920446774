/*
 * Binds the nine views of the payment screen to the activity's fields by id: the back arrow, the
 * three payment rows with their checkboxes, the balance text and the pay button. Each view is
 * fetched with the required-view finder, so a missing id halts injection with a message that names
 * the field. castView then converts the view to the field's type before it is assigned.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class ToGoPayActivity$$ViewInjector<T extends ToGoPayActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.rlAliPay, "field 'rlAliPay'");
        target.rlAliPay = finder.castView(view, R.id.rlAliPay, "field 'rlAliPay'");
        view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
        target.cbAliPay = finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
        view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
        target.rlWeiXinPay = finder.castView(view, R.id.rlWeiXinPay, "field 'rlWeiXinPay'");
        view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
        target.cbWeiXinPay = finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
        view = finder.findRequiredView(source, R.id.rlyuEPay, "field 'rlyuEPay'");
        target.rlyuEPay = finder.castView(view, R.id.rlyuEPay, "field 'rlyuEPay'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.cbYuEPay, "field 'cbYuEPay'");
        target.cbYuEPay = finder.castView(view, R.id.cbYuEPay, "field 'cbYuEPay'");
        view = finder.findRequiredView(source, R.id.goPay, "field 'mGoPay'");
        target.mGoPay = finder.castView(view, R.id.goPay, "field 'mGoPay'");
    }

    /**
     * Clears every field that inject sets, so the activity no longer holds its views after
     * unbinding. This list has to stay in step with inject whenever a binding is added or removed.
     */
    @Override public void reset(T target) {
        target.mCallBack = null;
        target.rlAliPay = null;
        target.cbAliPay = null;
        target.rlWeiXinPay = null;
        target.cbWeiXinPay = null;
        target.rlyuEPay = null;
        target.tvMoney = null;
        target.cbYuEPay = null;
        target.mGoPay = null;
    }
}
