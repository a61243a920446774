/*
 * Binds the two views of a ServerTotalActivity: inject looks up the required recyView and
 * tvCallBack views in source, casts them and stores them in recyclerView and callBack, and reset
 * sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class ServerTotalActivity$$ViewInjector<T extends com.landalor.ss.ServerTotalActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is missing, so the layout
        // must contain both views before injection.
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
