/*
 * Fills GrabPostedDetailActivity's back image and tower image from their layout ids as required
 * views, cast to the field types, and reset nulls both fields again.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class GrabPostedDetailActivity$$ViewInjector<T extends GrabPostedDetailActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.ivJiuta, "field 'mJiuTa'");
        target.jiutaImage = finder.castView(view, R.id.ivJiuta, "field 'mJiuTa'");
    }

    @Override
    public void reset(T target) {
        target.backView = null;
        target.jiutaImage = null;
    }
}
