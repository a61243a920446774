/*
 * Binds the two views of TuiGuangRecordActivity: inject finds each id as a required view, casts it
 * and stores it in the activity's field, and reset sets both fields back to null.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class TuiGuangRecordActivity$$ViewInjector<T extends TuiGuangRecordActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error raised when the view is missing or has the
        // wrong type.
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = (LFRecyclerView) finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    }

    @Override public void reset(T target) {
        target.recyclerView = null;
        target.backButton = null;
    }
}
