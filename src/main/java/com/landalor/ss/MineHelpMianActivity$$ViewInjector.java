/*
 * Binds MineHelpMianActivity's RecyclerView and back icon by resource id, throwing if either is
 * missing. reset nulls both fields so the activity drops its view references.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class MineHelpMianActivity$$ViewInjector<T extends MineHelpMianActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBack = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.callBack = null;
    }
}
