/*
 * Binds three views of the address-choosing screen to its fields by view ID. `inject` finds each
 * required view in `source`, casts it and assigns it to `target`, and `reset` clears the same
 * three fields.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

/**
 * 按视图ID给成员变量赋值
 */
public class ChooseAddressActivity$$ViewInjector<T extends ChooseAddressActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is looked up as required and then cast to its field type, with the quoted field
     * name used in the finder's error messages.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'mListView'");
        target.addressListView = (ListView) finder.castView(view, R.id.recyView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.btnAddAddress, "field 'mBtnAddAddress'");
        target.addAddressButton = (Button) finder.castView(view, R.id.btnAddAddress, "field 'mBtnAddAddress'");
    }

    /**
     * Clears exactly the three fields that `inject` set.
     */
    @Override public void reset(T target) {
        target.addressListView = null;
        target.callBackView = null;
        target.addAddressButton = null;
    }
}
