/*
 * Binds the close icon and list view of a ProductYouHuaActivity to views found by id; reset nulls
 * both so no view stays referenced.
 */
package com.landalor.ss;

import butterknife.ButterKnife;

public class ProductYouHuaActivity$$ViewInjector<T extends com.landalor.ss.ProductYouHuaActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // A missing id makes the lookup fail, naming the label.
    target.callBackView = finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'"), R.id.recyView, "field 'mRecyView'");
  }

  @Override public void reset(T target) {
    target.callBackView = null;
    target.recyclerView = null;
  }
}
