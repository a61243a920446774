/*
 * Generated ButterKnife injector for CashActivity: inject finds, casts and assigns five required
 * views by id, and reset nulls them.
 */
package com.landalor.ss;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CashActivity$$ViewInjector<T extends CashActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The quoted description only labels the finder's error if the view is missing; the value
        // goes into backBtn.
        target.backBtn = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.rechargeBtn = (Button) finder.castView(finder.findRequiredView(source, R.id.btnRecharge, "field 'mBtnRecharge'"), R.id.btnRecharge, "field 'mBtnRecharge'");
        target.agreementText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvCashXieYi, "field 'mCashXieYi'"), R.id.tvCashXieYi, "field 'mCashXieYi'");
        // depositText receives the tvDep view, which initData2 fills with the deposit amount from
        // the intent.
        target.depositText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvDep, "field 'mTextDep'"), R.id.tvDep, "field 'mTextDep'");
        target.yuanText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTextYaun, "field 'tvTextYaun'"), R.id.tvTextYaun, "field 'tvTextYaun'");
    }

    /**
     * Nulls the same five fields that inject assigned.
     */
    public void reset(T target) {
        target.backBtn = null;
        target.rechargeBtn = null;
        target.agreementText = null;
        target.depositText = null;
        target.yuanText = null;
    }
}
