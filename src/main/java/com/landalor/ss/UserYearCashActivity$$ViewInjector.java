/*
 * Binds the five views UserYearCashActivity reads, looking each one up by resource id under
 * ButterKnife's Injector contract. inject finds each required view in source and casts it to the
 * field's type. reset nulls the same fields so the activity no longer holds the views.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class UserYearCashActivity$$ViewInjector<T extends UserYearCashActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field text when the id is missing from source,
        // and castView fails when the view found is not of the declared type.
        target.callBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.rechargeButton = (Button) finder.castView(finder.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge'"), R.id.btnRecharge, "field 'mBtnRecharge'");
        target.agreementText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvYearMoneyXieYi, "field 'tvYearMoneyXieYi'"), R.id.tvYearMoneyXieYi, "field 'tvYearMoneyXieYi'");
        target.depositText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDep, "field 'mTextDep'"), R.id.tvDep, "field 'mTextDep'");
        target.yuanText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextYaun, "field 'tvTextYaun'"), R.id.tvTextYaun, "field 'tvTextYaun'");
    }

    @Override
    public void reset(T target) {
        // Must clear every field that inject assigns, so adding a binding means adding its null
        // here too.
        target.callBack = null;
        target.rechargeButton = null;
        target.agreementText = null;
        target.depositText = null;
        target.yuanText = null;
    }
}
