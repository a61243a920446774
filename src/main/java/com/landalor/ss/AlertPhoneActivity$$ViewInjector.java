/*
 * Binds the six views of AlertPhoneActivity's layout to its fields and clears them again. inject
 * looks each id up through the Finder, which fails with the quoted description when the view is
 * missing, then casts it to the field's declared type. reset nulls the same six fields so the
 * views can be released with the layout.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class AlertPhoneActivity$$ViewInjector<T extends AlertPhoneActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted description strings only feed the Finder's error message; the field actually
        // assigned is the one on the left of each cast.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mBack'");
        target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.etCurrentPwd, "field 'mEtCurrentPwd'");
        target.currentPwdInput = finder.castView(view, R.id.etCurrentPwd, "field 'mEtCurrentPwd'");
        view = finder.findRequiredView(source, R.id.etNewPwd, "field 'mNewPwd'");
        target.newPhoneInput = finder.castView(view, R.id.etNewPwd, "field 'mNewPwd'");
        view = finder.findRequiredView(source, R.id.btnSend, "field 'mSend'");
        target.sendCodeButton = finder.castView(view, R.id.btnSend, "field 'mSend'");
        view = finder.findRequiredView(source, R.id.btnModify, "field 'mBtnModify'");
        target.modifyButton = finder.castView(view, R.id.btnModify, "field 'mBtnModify'");
        view = finder.findRequiredView(source, R.id.tvTextCode, "field 'mTextCode'");
        target.textCodeInput = finder.castView(view, R.id.tvTextCode, "field 'mTextCode'");
    }

    /**
     * Must stay in step with inject, so that every field set there is nulled here.
     */
    @Override
    public void reset(T target) {
        target.backButton = null;
        target.currentPwdInput = null;
        target.newPhoneInput = null;
        target.sendCodeButton = null;
        target.modifyButton = null;
        target.textCodeInput = null;
    }
}
