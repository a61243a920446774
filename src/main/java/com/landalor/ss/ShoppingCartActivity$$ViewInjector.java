/*
 * Binds the five view fields of ShoppingCartActivity to their layout views and later clears them,
 * through ButterKnife's Injector contract: inject looks up each required view by resource id and
 * casts it to the field's type, while reset nulls the same five fields.
 */
package com.landalor.ss;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ShoppingCartActivity$$ViewInjector<T extends com.landalor.ss.ShoppingCartActivity> implements ButterKnife.Injector<T> {
    /**
     * Each view is found with findRequiredView and then cast with castView; the quoted field name
     * only labels the error raised when an id is absent or the view has another type, and it can
     * differ from the Java field it fills.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'cartExpandablelistview'");
        target.listView = (ListView) finder.castView(view, R.id.listview, "field 'cartExpandablelistview'");
        view = finder.findRequiredView(source, R.id.cart_money, "field 'cartMoney'");
        target.cartMoney = (TextView) finder.castView(view, R.id.cart_money, "field 'cartMoney'");
        view = finder.findRequiredView(source, R.id.cart_shopp_moular, "field 'cartShoppMoular'");
        target.checkoutButton = (Button) finder.castView(view, R.id.cart_shopp_moular, "field 'cartShoppMoular'");
        view = finder.findRequiredView(source, R.id.check_box, "field 'checkBox'");
        target.checkAllBox = (CheckBox) finder.castView(view, R.id.check_box, "field 'checkBox'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
        target.callBackView = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    }

    /**
     * Clears exactly the fields inject set, so the activity no longer holds those views.
     */
    @Override public void reset(T target) {
        target.listView = null;
        target.cartMoney = null;
        target.checkoutButton = null;
        target.checkAllBox = null;
        target.callBackView = null;
    }
}
