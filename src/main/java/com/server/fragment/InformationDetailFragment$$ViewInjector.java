/*
 * Binds and unbinds the fragment's image list: inject finds the required recyViewImage view in
 * source, casts it to RecyclerView and stores it in imageRecyclerView, and reset sets that field
 * back to null.
 */
package com.server.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class InformationDetailFragment$$ViewInjector<T extends InformationDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.imageRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyViewImage, "field 'mRecyImages'"), R.id.recyViewImage, "field 'mRecyImages'");
    }

    @Override
    public void reset(T target) {
        target.imageRecyclerView = null;
    }
}
