/*
 * Binds the back image and the list view of YouHuiQuanActivity from the layout by id, failing if
 * either view is missing, and reset clears both fields again.
 */
package com.landalor.ss;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class YouHuiQuanActivity$$ViewInjector<T extends YouHuiQuanActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field names only label the error ButterKnife reports when the view is absent;
        // the values are assigned to callBackView and couponRecyclerView.
        target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.couponRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyViewImage, "field 'mRrecyclerView'"), R.id.recyViewImage, "field 'mRrecyclerView'");
    }


    @Override
    public void reset(T target) {

        target.callBackView = null;

        target.couponRecyclerView = null;
    }
}
