/*
 * Binds the two views of the discussion list screen to the activity's fields. inject finds each
 * required view by id and casts it to the field's type. reset nulls both fields so the activity
 * keeps no view references after unbinding.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class DiscussItemActivity$$ViewInjector<T extends DiscussItemActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBack = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.callBack = null;
    }
}
