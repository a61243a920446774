/*
 * Binds ten views of RechargeActivity's layout to its fields by resource id, among them a
 * `MyGridView`, two `CheckBox`es and an `EditText`, and later releases them. `inject` resolves
 * each id in `source` through the finder, casts the view to the type of the field it fills, and
 * stores it. `reset` clears exactly those ten fields. RechargeActivity's listeners and handler
 * read these fields, so `inject` must have run before any of them.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.widget.MyGridView;

public class RechargeActivity$$ViewInjector<T extends RechargeActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Every lookup is required. A missing id, or a view whose class does not fit the field,
        // fails here with the quoted label in the message instead of leaving the field null.
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backButton =  finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.gridViewMoney, "field 'gridView'");
        target.moneyGridView =  finder.castView(view, R.id.gridViewMoney, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
        target.weixinPayLayout =  finder.castView(view, R.id.rlWeiXinPay, "field 'mRlWeiXinPay'");
        view = finder.findRequiredView(source, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
        target.weixinCheckBox =  finder.castView(view, R.id.cbWeiXinPay, "field 'cbWeiXinPay'");
        view = finder.findRequiredView(source, R.id.rlAliPay, "field 'mRlAliPay'");
        target.aliPayLayout =  finder.castView(view, R.id.rlAliPay, "field 'mRlAliPay'");
        view = finder.findRequiredView(source, R.id.cbAliPay, "field 'cbAliPay'");
        target.aliPayCheckBox =  finder.castView(view, R.id.cbAliPay, "field 'cbAliPay'");
        view = finder.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge'");
        target.rechargeButton =  finder.castView(view, R.id.btnRecharge, "field 'mBtnRecharge'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.moneyText =  finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.rechargeXieYi, "field 'rechargeXieYi'");
        target.agreementText =  finder.castView(view, R.id.rechargeXieYi, "field 'rechargeXieYi'");
        view = finder.findRequiredView(source, R.id.edit_money, "field 'edit_money'");
        target.moneyEdit =  finder.castView(view, R.id.edit_money, "field 'edit_money'");
    }

    @Override
    public void reset(T target) {
        // Mirrors `inject` one for one over all ten fields, so any binding added to `inject` needs
        // a matching null here.
        target.backButton = null;
        target.moneyGridView = null;
        target.weixinPayLayout = null;
        target.weixinCheckBox = null;
        target.aliPayLayout = null;
        target.aliPayCheckBox = null;
        target.rechargeButton = null;
        target.moneyText = null;
        target.agreementText = null;
        target.moneyEdit = null;
    }
}
