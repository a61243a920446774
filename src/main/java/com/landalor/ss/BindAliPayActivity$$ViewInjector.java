/*
 * Binds BindAliPayActivity's four view fields by resource ID: inject looks each ID up with
 * findRequiredView, which fails when the view is absent, then casts it to the field's type with
 * castView, passing the quoted strings only as descriptions for the finder's messages. reset sets
 * the same four fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class BindAliPayActivity$$ViewInjector<T extends com.landalor.ss.BindAliPayActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.ivCallBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.btnOk, "field 'mIsOk'");
        target.btnConfirm = (Button) finder.castView(view, R.id.btnOk, "field 'mIsOk'");
        view = finder.findRequiredView(source, R.id.etZhiFuBao, "field 'mTextZhuFu'");
        target.etAlipayAccount = (EditText) finder.castView(view, R.id.etZhiFuBao, "field 'mTextZhuFu'");
        view = finder.findRequiredView(source, R.id.etXingMing, "field 'mName'");
        target.etRealName = (EditText) finder.castView(view, R.id.etXingMing, "field 'mName'");
    }

    @Override public void reset(T target) {
        target.ivCallBack = null;
        target.btnConfirm = null;
        target.etAlipayAccount = null;
        target.etRealName = null;
    }
}
