/*
 * Binds and unbinds the fragment's list view: inject finds the required recyPing view in source,
 * casts it to RecyclerView and stores it in pingRecyclerView, and reset sets that field back to
 * null.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class InformationPingJiaFragment$$ViewInjector<T extends InformationPingJiaFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.pingRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyPing, "field 'mRecyPing'"), R.id.recyPing, "field 'mRecyPing'");
    }

    @Override
    public void reset(T target) {
        target.pingRecyclerView = null;
    }
}
