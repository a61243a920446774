/*
 * Binds the template image, the forward button and the back arrow to the activity's fields by id.
 * A missing id fails with the field's name, and each view is cast to its field's type. reset
 * clears all three fields so the activity drops its view references.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class ToServerTemplateActivity$$ViewInjector<T extends ToServerTemplateActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivImgLoad, "field 'ivImgLoad'");
        target.ivImgLoad = finder.castView(view, R.id.ivImgLoad, "field 'ivImgLoad'");
        view = finder.findRequiredView(source, R.id.btnToServer, "field 'btnToServer'");
        target.btnToServer = finder.castView(view, R.id.btnToServer, "field 'btnToServer'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    @Override public void reset(T target) {
        target.ivImgLoad = null;
        target.btnToServer = null;
        target.mCallBack = null;
    }
}
