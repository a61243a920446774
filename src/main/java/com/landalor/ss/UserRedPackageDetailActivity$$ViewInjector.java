/*
 * Binds the activity's two views to its fields: inject finds each required view by id in the
 * source, casts it and assigns it to the target, and reset sets both fields back to null.
 */
package com.landalor.ss;

import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class UserRedPackageDetailActivity$$ViewInjector<T extends UserRedPackageDetailActivity>
        implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        target.recyclerView = ((LFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'"));
        target.callBack = ((ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'"));
    }

    public void reset(T target) {
        target.recyclerView = null;
        target.callBack = null;
    }
}
