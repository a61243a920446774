/*
 * Wires TiXianActivity's ten view fields to the views with matching ids through ButterKnife's
 * Finder, and clears them again in reset.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class TiXianActivity$$ViewInjector<T extends TiXianActivity> implements ButterKnife.Injector<T> {
    /**
     * Looks up each id in source with findRequiredView, which fails if the view is absent, then
     * uses castView to check the view against the field's type before assigning it. The quoted
     * text is only the field description that ButterKnife puts in its error message, so it need
     * not match the field it fills.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the layout must hold all ten ids; injection stops at the first
    // one that is missing.
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.callBackButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.tvBindAliPay, "field 'mTextBindPay'");
    target.bindAliPayText = (TextView) finder.castView(view, R.id.tvBindAliPay, "field 'mTextBindPay'");
    view = finder.findRequiredView(source, R.id.tvBindWeiXinPay, "field 'mTextBindWeiXinPay'");
    target.bindWeiXinText = (TextView) finder.castView(view, R.id.tvBindWeiXinPay, "field 'mTextBindWeiXinPay'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'mTextMoney'");
    target.moneyText = (TextView) finder.castView(view, R.id.tvMoney, "field 'mTextMoney'");
    view = finder.findRequiredView(source, R.id.tvAll, "field 'mTextAll'");
    target.allButton = (TextView) finder.castView(view, R.id.tvAll, "field 'mTextAll'");
    view = finder.findRequiredView(source, R.id.etNumberMoney, "field 'mEtnumber'");
    target.moneyInput = (EditText) finder.castView(view, R.id.etNumberMoney, "field 'mEtnumber'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'mBtnSubmit'");
    target.submitButton = (Button) finder.castView(view, R.id.btnSubmit, "field 'mBtnSubmit'");
    view = finder.findRequiredView(source, R.id.ivWeiXinPay, "field 'mIvWeiXin'");
    target.weiXinPayImage = (ImageView) finder.castView(view, R.id.ivWeiXinPay, "field 'mIvWeiXin'");
    view = finder.findRequiredView(source, R.id.ivAlipay, "field 'mIvAli'");
    target.alipayImage = (ImageView) finder.castView(view, R.id.ivAlipay, "field 'mIvAli'");
    view = finder.findRequiredView(source, R.id.tvMingXi, "field 'tvMingXi'");
    target.detailText = (TextView) finder.castView(view, R.id.tvMingXi, "field 'tvMingXi'");
    }

    /**
     * Nulls all ten fields so the activity no longer holds its views; any later code that touches
     * them would read null.
     */
    @Override
    public void reset(T target) {
    target.callBackButton = null;
    target.bindAliPayText = null;
    target.bindWeiXinText = null;
    target.moneyText = null;
    target.allButton = null;
    target.moneyInput = null;
    target.submitButton = null;
    target.weiXinPayImage = null;
    target.alipayImage = null;
    target.detailText = null;
    }
}
