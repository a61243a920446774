/*
 * Binds the four views of GrabPostedActivity from its layout into the activity's fields, and
 * clears them again. inject looks up each id as a required view and casts it to the field's type,
 * so an absent id raises an error that names the quoted field. reset nulls the same four fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class GrabPostedActivity$$ViewInjector<T extends GrabPostedActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.civIcon, "field 'mFirst'");
        target.firstIcon = finder.castView(view, R.id.civIcon, "field 'mFirst'");
        view = finder.findRequiredView(source, R.id.civIcon2, "field 'mTwo'");
        target.secondIcon = finder.castView(view, R.id.civIcon2, "field 'mTwo'");
        view = finder.findRequiredView(source, R.id.civIcon3, "field 'mThree'");
        target.thirdIcon = finder.castView(view, R.id.civIcon3, "field 'mThree'");
    }

    @Override
    public void reset(T target) {
        // Drops every view reference that inject set, so the activity no longer holds the views.
        target.backView = null;
        target.firstIcon = null;
        target.secondIcon = null;
        target.thirdIcon = null;
    }
}
