/*
 * Binds GrabRemarkActivity's back image, requirement text field and OK button from their layout
 * ids. Each is looked up as a required view, so an absent id raises an error naming the quoted
 * field. reset nulls all three fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class GrabRemarkActivity$$ViewInjector<T extends GrabRemarkActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.etXuQiu, "field 'mEtXuqiu'");
        target.requirementEdit = finder.castView(view, R.id.etXuQiu, "field 'mEtXuqiu'");
        view = finder.findRequiredView(source, R.id.bttOk, "field 'mBtnOk'");
        target.okButton = finder.castView(view, R.id.bttOk, "field 'mBtnOk'");
    }

    @Override
    public void reset(T target) {
        target.backView = null;
        target.requirementEdit = null;
        target.okButton = null;
    }
}
