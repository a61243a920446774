/*
 * Binds five of GrabFragment's view fields to views found by id in the layout, and clears those
 * fields again in reset. inject uses findRequiredView for each lookup, so an id that is not in the
 * layout fails at bind time instead of later. castView converts the found View to the type the
 * field declares.
 */
package com.server.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;
import com.landalor.ss.R;

public class GrabFragment$$ViewInjector<T extends GrabFragment> implements butterknife.ButterKnife.Injector<T> {
    @Override
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
        target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
        view = finder.findRequiredView(source, R.id.ivGif, "field 'imageView'");
        target.gifImage = finder.castView(view, R.id.ivGif, "field 'imageView'");
        view = finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'");
        target.stateText = finder.castView(view, R.id.tvOrderState, "field 'tvOrderState'");
        view = finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'");
        target.iconImage = finder.castView(view, R.id.imageView1, "field 'imageView1'");
        view = finder.findRequiredView(source, R.id.tvOrderKm, "field 'tvOrderKm'");
        target.kmText = finder.castView(view, R.id.tvOrderKm, "field 'tvOrderKm'");
    }

    /**
     * Sets every field that inject assigned back to null, so the fragment no longer holds
     * references to those views.
     */
    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.gifImage = null;
        target.stateText = null;
        target.iconImage = null;
        target.kmText = null;
    }
}
