/*
 * Binds the views DetailFragment uses from its inflated layout. inject looks up each view by id
 * and casts it into the matching field, and reset sets the same three fields back to null.
 */
package com.server.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landalor.ss.R;

import me.leefeng.lfrecyclerview.LFRecyclerView;

public class DetailFragment$$ViewInjector<T extends DetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these ids stops injection at that view.
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.recyclerView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.iv_cart, "field 'mShoppingCartIv'");
    target.cartIcon = finder.castView(view, R.id.iv_cart, "field 'mShoppingCartIv'");
    view = finder.findRequiredView(source, R.id.rly_bezier_curve_shopping_cart, "field 'mShoppingCartRly'");
    target.cartLayout = finder.castView(view, R.id.rly_bezier_curve_shopping_cart, "field 'mShoppingCartRly'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.cartIcon = null;
    target.cartLayout = null;
  }
}
