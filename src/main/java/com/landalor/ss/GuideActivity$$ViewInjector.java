/*
 * Binds GuideActivity's page container from its layout id as a required view cast to
 * PageFrameLayout, and reset nulls it.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class GuideActivity$$ViewInjector<T extends GuideActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.contentFrameLayout, "field 'contentFrameLayout'");
        target.pageLayout = finder.castView(view, R.id.contentFrameLayout, "field 'contentFrameLayout'");
    }

    @Override
    public void reset(T target) {
        target.pageLayout = null;
    }
}
