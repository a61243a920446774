/*
 * Binds the four views of the yearly service-charge screen to PayVipYearMoneyActivity's fields.
 * inject looks up each view by its resource id in source and casts it to the field's type, and
 * reset sets the same four fields back to null. ButterKnife finds this class by the activity's
 * class name followed by $$ViewInjector.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PayVipYearMoneyActivity$$ViewInjector<T extends PayVipYearMoneyActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is missing from the layout, and castView throws when a
     * view has another type; the quoted text names the field in that error.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btnPayYearMoney, "field 'btnPayYearMoney'");
        target.payButton = finder.castView(view, R.id.btnPayYearMoney, "field 'btnPayYearMoney'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
        target.timeView = finder.castView(view, R.id.tvTime, "field 'tvTime'");
    }

    @Override public void reset(T target) {
        target.payButton = null;
        target.callBackView = null;
        target.recyclerView = null;
        target.timeView = null;
    }
}
