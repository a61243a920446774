/*
 * Binds the upload screen's grid, back icon and submit button to a ShangPuActivity, and clears
 * them again. inject looks up and casts each id through the ButterKnife finder and fails at the
 * first id the layout lacks. reset nulls the same three fields.
 */
package com.landalor.ss;

import android.view.View;

public class ShangPuActivity$$ViewInjector<T extends ShangPuActivity> implements butterknife.ButterKnife.Injector<T> {
    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridView1, "field 'mGridView'");
        target.mGridView = finder.castView(view, R.id.gridView1, "field 'mGridView'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.mCallBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        // The submit button field mBtnFinish is bound from id btnOk.
        view = finder.findRequiredView(source, R.id.btnOk, "field 'mBtnFinish'");
        target.mBtnFinish = finder.castView(view, R.id.btnOk, "field 'mBtnFinish'");
    }

    @Override public void reset(T target) {
        target.mGridView = null;
        target.mCallBack = null;
        target.mBtnFinish = null;
    }
}
