/*
 * Binds AllProductPostActivity's back icon, two tab buttons and history text to its fields through
 * the Finder. It fails with the quoted description when a view is missing, and reset nulls the
 * same four fields.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AllProductPostActivity$$ViewInjector<T extends AllProductPostActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.btnPost, "field 'btnPost'");
        target.postButton = finder.castView(view, R.id.btnPost, "field 'btnPost'");
        view = finder.findRequiredView(source, R.id.btnProduct, "field 'btnProduct'");
        target.productButton = finder.castView(view, R.id.btnProduct, "field 'btnProduct'");
        view = finder.findRequiredView(source, R.id.tvHistory, "field 'tvHistory'");
        target.historyText = finder.castView(view, R.id.tvHistory, "field 'tvHistory'");
    }

    /**
     * Must mirror inject so that every view set there is released here.
     */
    @Override
    public void reset(T target) {
        target.backButton = null;
        target.postButton = null;
        target.productButton = null;
        target.historyText = null;
    }
}
