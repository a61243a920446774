/*
 * Binds the five views of SettingPwdActivity's layout to its fields by id in inject, and clears
 * the same five fields in reset so the activity no longer holds the views.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

/**
 * Generic over T so any subclass of SettingPwdActivity reuses these bindings; the quoted
 * descriptions only appear in the finder's error messages, here under names that differ from the
 * target fields.
 */
public class SettingPwdActivity$$ViewInjector<T extends com.landalor.ss.SettingPwdActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each pair looks the view up in source, then casts it to the field's type, with the id in
        // the error if either step fails.
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.btnFinish, "field 'btnFinish'");
        target.finishButton = (Button) finder.castView(view, R.id.btnFinish, "field 'btnFinish'");
        view = finder.findRequiredView(source, R.id.tvInputPwd, "field 'mEtText'");
        target.pwdInput = (EditText) finder.castView(view, R.id.tvInputPwd, "field 'mEtText'");
        view = finder.findRequiredView(source, R.id.tvSubmitPwd, "field 'mSubmitPwd'");
        target.submitPwdInput = (EditText) finder.castView(view, R.id.tvSubmitPwd, "field 'mSubmitPwd'");
        view = finder.findRequiredView(source, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'");
        target.displayPasswordBox = (CheckBox) finder.castView(view, R.id.cbDisplayPassword, "field 'mCbDisplayPassword'");
    }

    @Override
    public void reset(T target) {
        // Sets each field back to null, matching one for one the assignments made in inject.
        target.callBackView = null;
        target.finishButton = null;
        target.pwdInput = null;
        target.submitPwdInput = null;
        target.displayPasswordBox = null;
    }
}
