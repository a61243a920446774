/*
 * Attaches each view of the order-detail layout to the matching field of the activity, and
 * detaches them again. inject looks up every id through the ButterKnife finder and casts the view
 * to the field's declared type. reset then nulls the same eighteen fields.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * Generic over the activity and its subclasses, so any of them can use this binder. ButterKnife
 * calls inject when the activity binds its views, and reset when the bindings are released.
 */
public class MerchantOrderServerActivity$$ViewInjector<T extends MerchantOrderServerActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One scratch reference reused for every lookup; each found view is copied into its field
        // right away.
        View view;
        // findRequiredView fails if the id is absent from the inflated layout. The quoted text
        // only describes the field in that failure message; it is not the field name that gets
        // assigned.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        // castView converts the found View to the target field's type. It reports the same id and
        // description if the view's class does not fit.
        target.callBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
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
        view = finder.findRequiredView(source, R.id.tvCallPhone, "field 'mCallPhone'");
        target.callPhone = finder.castView(view, R.id.tvCallPhone, "field 'mCallPhone'");
        // The layout id is spelled tvServrType as it stands; it must match the id in the layout
        // resource exactly.
        view = finder.findRequiredView(source, R.id.tvServrType, "field 'mServerType'");
        target.serverType = finder.castView(view, R.id.tvServrType, "field 'mServerType'");
        view = finder.findRequiredView(source, R.id.rlClick, "field 'rlClick'");
        target.clickLayout = finder.castView(view, R.id.rlClick, "field 'rlClick'");
        view = finder.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit'");
        target.submit = finder.castView(view, R.id.tvSubmit, "field 'tvSubmit'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.orderState = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        target.orderStateTime = finder.castView(view, R.id.tvOrderStateTime, "field 'tvOrderStateTime'");
        view = finder.findRequiredView(source, R.id.tvDe_Order, "field 'tvDe_Order'");
        target.deOrder = finder.castView(view, R.id.tvDe_Order, "field 'tvDe_Order'");
    }

    /**
     * Nulls every field that inject assigned, in the same order, so the activity no longer holds
     * references to the views. Any field added to inject needs a matching line here.
     */
    @Override
    public void reset(T target) {
        target.callBack = null;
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
        target.callPhone = null;
        target.serverType = null;
        target.clickLayout = null;
        target.submit = null;
        target.orderState = null;
        target.orderStateTime = null;
        target.deOrder = null;
    }
}
