/*
 * Binds the shopping cart fragment's four views for Butter Knife: inject looks up each view by
 * resource ID in the given source, casts it to its field's type and stores it on the target, and
 * reset sets the same four fields back to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class ShoppingCardFragment$$ViewInjector<T extends com.server.fragment.ShoppingCardFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when an ID is absent, so all four
   * views must exist in the layout before the fragment uses them.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'cartExpandablelistview'");
    target.listView = finder.castView(view, R.id.listview, "field 'cartExpandablelistview'");
    view = finder.findRequiredView(source, R.id.cart_money, "field 'cartMoney'");
    target.cartMoney = finder.castView(view, R.id.cart_money, "field 'cartMoney'");
    view = finder.findRequiredView(source, R.id.cart_shopp_moular, "field 'cartShoppMoular'");
    target.checkoutButton = finder.castView(view, R.id.cart_shopp_moular, "field 'cartShoppMoular'");
    view = finder.findRequiredView(source, R.id.check_box, "field 'ParenCheckBox'");
    target.parentCheckBox = finder.castView(view, R.id.check_box, "field 'ParenCheckBox'");
  }

  @Override public void reset(T target) {
    target.listView = null;
    target.cartMoney = null;
    target.checkoutButton = null;
    target.parentCheckBox = null;
  }
}
