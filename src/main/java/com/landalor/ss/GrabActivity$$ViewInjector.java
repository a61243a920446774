/*
 * Binds the six views GrabActivity uses to its fields in ButterKnife's injector form. inject looks
 * each view up by resource id in the given source, casts it to the field's type and assigns it.
 * reset sets the same fields back to null so the views can be released.
 */
package com.landalor.ss;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.server.Tools.OrderLFRecyclerView;

public class GrabActivity$$ViewInjector<T extends GrabActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the id is not in source,
        // so a layout without any one of these ids stops injection at that view.
        target.recyclerView = (OrderLFRecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
        target.callBackButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.gifImage = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ivGif, "field 'imageView'"), R.id.ivGif, "field 'imageView'");
        target.orderStateText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrderState, "field 'tvOrderState'"), R.id.tvOrderState, "field 'tvOrderState'");
        target.imageView1 = (ImageView) finder.castView(finder.findRequiredView(source, R.id.imageView1, "field 'imageView1'"), R.id.imageView1, "field 'imageView1'");
        target.orderKmText = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvOrderKm, "field 'tvOrderKm'"), R.id.tvOrderKm, "field 'tvOrderKm'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
        target.callBackButton = null;
        target.gifImage = null;
        target.orderStateText = null;
        target.imageView1 = null;
        target.orderKmText = null;
    }
}
