/*
 * Binds the back and share image views of the red packet screen into its activity by resource id,
 * throwing if either id is missing from the layout; reset sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class GetRedPackageActivity$$ViewInjector<T extends com.landalor.ss.GetRedPackageActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field \'mCallBack\'");
        target.backButton = (ImageView)finder.castView(view, R.id.tvCallBack, "field \'mCallBack\'");
        view = finder.findRequiredView(source, R.id.ivShare, "field \'mShare\'");
        target.shareButton = (ImageView)finder.castView(view, R.id.ivShare, "field \'mShare\'");
    }

    @Override
    public void reset(T target) {
        target.backButton = null;
        target.shareButton = null;
    }
}
