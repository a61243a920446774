/*
 * Binds AllOrderActivity's back icon, cart text and two order tab buttons to its fields through
 * the Finder. It fails with the quoted description when a view is missing, and reset nulls the
 * same four fields again.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class AllOrderActivity$$ViewInjector<T extends AllOrderActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
        target.backButton = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
        view = finder.findRequiredView(source, R.id.tvShoppingCart, "field 'tvShoppingCart'");
        target.shoppingCartText = finder.castView(view, R.id.tvShoppingCart, "field 'tvShoppingCart'");
        view = finder.findRequiredView(source, R.id.tvShangPinOrder, "field 'tvShowShangPin'");
        target.productOrderButton = finder.castView(view, R.id.tvShangPinOrder, "field 'tvShowShangPin'");
        view = finder.findRequiredView(source, R.id.tvXuQiuOrder, "field 'tvXuQiuOrder'");
        target.demandOrderButton = finder.castView(view, R.id.tvXuQiuOrder, "field 'tvXuQiuOrder'");
    }

    /**
     * Keep in step with inject so that every bound view is released.
     */
    @Override
    public void reset(T target) {
        target.backButton = null;
        target.shoppingCartText = null;
        target.productOrderButton = null;
        target.demandOrderButton = null;
    }
}
