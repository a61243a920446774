/*
 * Binds the five views of IndustryServerActivity by resource id onto its fields, and clears them
 * again. inject looks each id up in source through the Finder, then casts the view to the field's
 * type. reset nulls the same five fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class IndustryServerActivity$$ViewInjector<T extends IndustryServerActivity> implements ButterKnife.Injector<T> {

    /**
     * Each field takes a find call and then a cast call. The quoted text only names the field in
     * the Finder's error message, e.g. field 'mFinish' for tvOk.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listCategory, "field 'mListCategory'");
        target.mListCategory = finder.castView(view, R.id.listCategory, "field 'mListCategory'");
        view = finder.findRequiredView(source, R.id.listContent, "field 'mListContent'");
        target.mListContent = finder.castView(view, R.id.listContent, "field 'mListContent'");
        view = finder.findRequiredView(source, R.id.tvOk, "field 'mFinish'");
        target.mFinish = finder.castView(view, R.id.tvOk, "field 'mFinish'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.tvClick, "field 'mTextClick'");
        target.mTextClick = finder.castView(view, R.id.tvClick, "field 'mTextClick'");
    }

    /**
     * Drops every view reference that inject set, so the target holds none after unbinding.
     */
    @Override public void reset(T target) {
        target.mListCategory = null;
        target.mListContent = null;
        target.mFinish = null;
        target.mCallBack = null;
        target.mTextClick = null;
    }
}
