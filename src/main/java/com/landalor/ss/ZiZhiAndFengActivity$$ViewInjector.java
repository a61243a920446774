/*
 * Binds the activity's four view fields (back button, image grid, upload row and title text) to
 * their layout views by id, and clears them again on reset.
 */
package com.landalor.ss;


import butterknife.ButterKnife;

/**
 * 资质/封面
 */

public class ZiZhiAndFengActivity$$ViewInjector<T extends ZiZhiAndFengActivity> implements ButterKnife.Injector<T> {

    /**
     * Every lookup is required, so a layout that lacks any of these ids fails here, and the quoted
     * field name appears in the error.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.mCallback = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallback'"), R.id.tvCallBack, "field 'mCallback'");
        target.mRecyView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
        target.rlUploadImage = finder.castView(finder.findRequiredView(source, R.id.rlUploadImage, "field 'rlUploadImage'"), R.id.rlUploadImage, "field 'rlUploadImage'");
        target.tvUse = finder.castView(finder.findRequiredView(source, R.id.tvUse, "field 'tvUse'"), R.id.tvUse, "field 'tvUse'");
    }

    /**
     * Nulls the same four fields so the target stops holding on to views.
     */
    @Override
    public void reset(T target) {
        target.mCallback = null;
        target.mRecyView = null;
        target.rlUploadImage = null;
        target.tvUse = null;
    }
}
