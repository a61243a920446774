/*
 * Binds two views of InformationShopCardActivity for ButterKnife. inject looks up the back button
 * and the expandable cart list by id and fails if either is missing. reset clears both fields so
 * the activity keeps no stale view references.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class InformationShopCardActivity$$ViewInjector<T extends InformationShopCardActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallback'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallback'");
    view = finder.findRequiredView(source, R.id.cart_expandablelistview, "field 'cartExpandablelistview'");
    target.cartListView = finder.castView(view, R.id.cart_expandablelistview, "field 'cartExpandablelistview'");
  }

  @Override public void reset(T target) {
    target.backButton = null;
    target.cartListView = null;
  }
}
