/*
 * Binds the ten payment-screen views of PayPostRandomActivity to its package-visible fields, and
 * clears them again. inject looks up each view by resource id through the ButterKnife finder and
 * casts it to the field's widget type. reset sets every one of those fields back to null, so the
 * activity no longer holds its views.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PayPostRandomActivity$$ViewInjector<T extends PayPostRandomActivity> implements ButterKnife.Injector<T> {
    /**
     * Every lookup reuses the single local view variable, and each quoted description appears only
     * in the finder's error text. If findRequiredView finds no view for an id, or castView finds
     * the wrong widget type, injection stops at that field with that description.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'mMoney'");
        target.moneyText = (TextView) finder.castView(view, R.id.tvMoney, "field 'mMoney'");
        view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
        target.weiXinPayLayout = (RelativeLayout) finder.castView(view, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
        view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
        target.weiXinPayCheckBox = (CheckBox) finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
        view = finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'");
        target.aliPayLayout = (RelativeLayout) finder.castView(view, R.id.rlAliPay, "field 'mRlAliPay'");
        view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
        target.aliPayCheckBox = (CheckBox) finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
        view = finder.findRequiredView(source, R.id.rlTuiGuanPay, "field 'mRlTuiGuanPay'");
        target.tuiGuanPayLayout = (RelativeLayout) finder.castView(view, R.id.rlTuiGuanPay, "field 'mRlTuiGuanPay'");
        view = finder.findRequiredView(source, R.id.cbTuiGuanPay, "field 'cbTuiGuanPay'");
        target.tuiGuanPayCheckBox = (CheckBox) finder.castView(view, R.id.cbTuiGuanPay, "field 'cbTuiGuanPay'");
        view = finder.findRequiredView(source, R.id.btnPay, "field 'mBtnPay'");
        target.payButton = (Button) finder.castView(view, R.id.btnPay, "field 'mBtnPay'");
        view = finder.findRequiredView(source, R.id.tvSong, "field 'tvSong'");
        target.songText = (TextView) finder.castView(view, R.id.tvSong, "field 'tvSong'");
    }

    /**
     * Must clear the same ten fields that inject assigns; a field left out here would keep
     * referencing its view after reset.
     */
    @Override public void reset(T target) {
        target.callBackView = null;
        target.moneyText = null;
        target.weiXinPayLayout = null;
        target.weiXinPayCheckBox = null;
        target.aliPayLayout = null;
        target.aliPayCheckBox = null;
        target.tuiGuanPayLayout = null;
        target.tuiGuanPayCheckBox = null;
        target.payButton = null;
        target.songText = null;
    }
}
