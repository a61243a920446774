/*
 * Binds the nine widget fields of a LoginButtonActivity to views looked up by id in a given
 * source, and clears them again. Butter Knife calls inject when views are bound and reset when
 * they are released. Every field assigned in inject is set back to null in reset, so the two lists
 * must be kept in step when a field is added or removed.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginButtonActivity$$ViewInjector<T extends LoginButtonActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is required. findRequiredView fails if the id is absent from source, and castView
     * fails if the view is not of the field's type. The quoted description is the text Butter
     * Knife puts in that error.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.inputPhone = (EditText) finder.castView(finder.findRequiredView(source, R.id.etPhone, "field 'mInputPhone'"), R.id.etPhone, "field 'mInputPhone'");
        target.passwordInput = (EditText) finder.castView(finder.findRequiredView(source, R.id.etPassword, "field 'mPassword'"), R.id.etPassword, "field 'mPassword'");
        target.callBackButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.loginButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnLogin, "field 'mLogin'"), R.id.btnLogin, "field 'mLogin'");
        target.forgetPasswordText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvWanJi, "field 'mWangJi'"), R.id.tvWanJi, "field 'mWangJi'");
        target.agreementLayout = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.dsdsd, "field 'mXieYi'"), R.id.dsdsd, "field 'mXieYi'");
        target.qqLoginButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivQQLogin, "field 'mQQLogin'"), R.id.ivQQLogin, "field 'mQQLogin'");
        target.weixinLoginButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivWeiXinLogin, "field 'mWeiXin'"), R.id.ivWeiXinLogin, "field 'mWeiXin'");
        target.weiboLoginButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.inWeiboLogin, "field 'mWeiBo'"), R.id.inWeiboLogin, "field 'mWeiBo'");
    }

    /**
     * Nulling the fields drops the activity's references to the views, so it does not keep them
     * after the layout is released.
     */
    @Override public void reset(T target) {
        target.inputPhone = null;
        target.passwordInput = null;
        target.callBackButton = null;
        target.loginButton = null;
        target.forgetPasswordText = null;
        target.agreementLayout = null;
        target.qqLoginButton = null;
        target.weixinLoginButton = null;
        target.weiboLoginButton = null;
    }
}
