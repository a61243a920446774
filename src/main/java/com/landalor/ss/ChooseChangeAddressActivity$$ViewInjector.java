/*
 * Binds the three views of ChooseChangeAddressActivity's layout to its fields, looking each one up
 * by resource id and casting it to the field's type; reset clears the same three fields.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

public class ChooseChangeAddressActivity$$ViewInjector<T extends com.landalor.ss.ChooseChangeAddressActivity> implements ButterKnife.Injector<T> {
    /**
     * Each lookup is required, so a missing id fails with the quoted description instead of
     * leaving a field null.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'mListView'");
        target.addressListView = finder.castView(view, R.id.recyView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackImage = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.btnAddAddress, "field 'mBtnAddAddress'");
        target.addAddressButton = finder.castView(view, R.id.btnAddAddress, "field 'mBtnAddAddress'");
    }

    @Override public void reset(T target) {
        target.addressListView = null;
        target.callBackImage = null;
        target.addAddressButton = null;
    }
}
