/*
 * Binds HaoBanXuanActivity's back image and list view from their layout ids as required views,
 * cast to the field types, and reset nulls both fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class HaoBanXuanActivity$$ViewInjector<T extends HaoBanXuanActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.backView = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    }

    @Override
    public void reset(T target) {
        target.backView = null;
        target.recyclerView = null;
    }
}
