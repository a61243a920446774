/*
 * Binds the eight views of the gift-apply screen onto the activity's package-private fields, and
 * clears them again. inject looks up each id in source through the finder, which treats every view
 * as required, and casts the view to the field's declared type. reset nulls the same fields so the
 * activity keeps no view references after unbinding.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FreeGetApplyActivity$$ViewInjector<T extends FreeGetApplyActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The third argument is the field description ButterKnife reports when a required view is
        // missing or has the wrong type. The names it gives, such as 'mHead', do not match the
        // fields actually assigned.
        view = finder.findRequiredView(source, R.id.ivHead, "field 'mHead'");
        target.headImage = finder.castView(view, R.id.ivHead, "field 'mHead'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'mName'");
        target.nameText = finder.castView(view, R.id.tvName, "field 'mName'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
        target.moneyText = finder.castView(view, R.id.tvMoney, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.tvPeople, "field 'mPeople'");
        target.peopleText = finder.castView(view, R.id.tvPeople, "field 'mPeople'");
        view = finder.findRequiredView(source, R.id.ivGet, "field 'mGet'");
        target.getButton = finder.castView(view, R.id.ivGet, "field 'mGet'");
        view = finder.findRequiredView(source, R.id.tvStateValue, "field 'mValue'");
        target.stateText = finder.castView(view, R.id.tvStateValue, "field 'mValue'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        // The RecyclerView is only bound here; the activity sets its layout manager and adapter
        // once response data arrives.
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    @Override
    public void reset(T target) {
        // Must null exactly the fields set in inject, so a view added there needs a matching line
        // here.
        target.headImage = null;
        target.nameText = null;
        target.moneyText = null;
        target.peopleText = null;
        target.getButton = null;
        target.stateText = null;
        target.callBackButton = null;
        target.recyclerView = null;
    }
}
