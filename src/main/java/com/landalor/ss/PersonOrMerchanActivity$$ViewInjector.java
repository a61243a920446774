/*
 * Binds eight views of the person-or-merchant choice screen to PersonOrMerchanActivity's fields.
 * inject looks up each view by resource id in source and casts it to the field's type. reset nulls
 * the same eight fields, so the activity no longer holds the views. The quoted names such as
 * mRlPerson differ from the target field names and appear only in error messages.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class PersonOrMerchanActivity$$ViewInjector<T extends PersonOrMerchanActivity> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws when an id is missing and castView throws when a view has another
     * type; either way the message carries the quoted field text, and the fields after it stay
     * unset.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.rlPerson, "field 'mRlPerson'");
        target.personLayout = finder.castView(view, R.id.rlPerson, "field 'mRlPerson'");
        view = finder.findRequiredView(source, R.id.rlCompany, "field 'mRlCompany'");
        target.companyLayout = finder.castView(view, R.id.rlCompany, "field 'mRlCompany'");
        view = finder.findRequiredView(source, R.id.cbPerson, "field 'cbPerson'");
        target.personCheckBox = finder.castView(view, R.id.cbPerson, "field 'cbPerson'");
        view = finder.findRequiredView(source, R.id.cbCompany, "field 'cbCompany'");
        target.companyCheckBox = finder.castView(view, R.id.cbCompany, "field 'cbCompany'");
        view = finder.findRequiredView(source, R.id.ivNext, "field 'mNext'");
        target.nextView = finder.castView(view, R.id.ivNext, "field 'mNext'");
        view = finder.findRequiredView(source, R.id.tvXiDetail, "field 'mTextPerson'");
        target.personDetailView = finder.castView(view, R.id.tvXiDetail, "field 'mTextPerson'");
        view = finder.findRequiredView(source, R.id.tvXiCompany, "field 'mTextMerchant'");
        target.companyDetailView = finder.castView(view, R.id.tvXiCompany, "field 'mTextMerchant'");
    }

    @Override public void reset(T target) {
        target.callBackView = null;
        target.personLayout = null;
        target.companyLayout = null;
        target.personCheckBox = null;
        target.companyCheckBox = null;
        target.nextView = null;
        target.personDetailView = null;
        target.companyDetailView = null;
    }
}
