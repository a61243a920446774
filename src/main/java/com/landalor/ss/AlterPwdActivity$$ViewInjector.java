/*
 * Binds the five views of AlterPwdActivity's layout to its fields through ButterKnife. inject
 * finds each view by id in the given source and casts it to its field's type, and reset sets the
 * same five fields back to null.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class AlterPwdActivity$$ViewInjector<T extends com.landalor.ss.AlterPwdActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted text only names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.etCurrentPwd, "field 'mCurrentPassword'");
        target.currentPwdView = finder.castView(view, R.id.etCurrentPwd, "field 'mCurrentPassword'");
        view = finder.findRequiredView(source, R.id.etNewPwd, "field 'mNewPassword'");
        target.newPwdView = finder.castView(view, R.id.etNewPwd, "field 'mNewPassword'");
        view = finder.findRequiredView(source, R.id.etConfimPwd, "field 'mConfimPassword'");
        target.confirmPwdView = finder.castView(view, R.id.etConfimPwd, "field 'mConfimPassword'");
        view = finder.findRequiredView(source, R.id.btnOk, "field 'mOk'");
        target.okButton = finder.castView(view, R.id.btnOk, "field 'mOk'");
    }

    @Override
    public void reset(T target) {
        // Clearing the fields drops the references to the views, so inject must run again before
        // any of them is used.
        target.callBackView = null;
        target.currentPwdView = null;
        target.newPwdView = null;
        target.confirmPwdView = null;
        target.okButton = null;
    }
}
