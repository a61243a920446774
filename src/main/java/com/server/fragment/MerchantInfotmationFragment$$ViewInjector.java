/*
 * Binds four view fields of MerchantInfotmationFragment to views looked up by id in the given
 * source, and clears them again. inject finds each view with findRequiredView and converts it to
 * the field's type with castView; reset sets the same four fields to null.
 */
package com.server.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class MerchantInfotmationFragment$$ViewInjector<T extends com.server.fragment.MerchantInfotmationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the target field, and ButterKnife uses it in its error message when
    // the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tabLayouts, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayouts, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.recyView, "field 'mRecyView'");
    target.mRecyView = finder.castView(view, R.id.recyView, "field 'mRecyView'");
    view = finder.findRequiredView(source, R.id.ldl, "field 'ldl'");
    target.ldl = finder.castView(view, R.id.ldl, "field 'ldl'");
    view = finder.findRequiredView(source, R.id.fabActionButton, "field 'floatingActionButton'");
    target.floatingActionButton = finder.castView(view, R.id.fabActionButton, "field 'floatingActionButton'");
  }

  @Override public void reset(T target) {
    target.mTabLayout = null;
    target.mRecyView = null;
    target.ldl = null;
    target.floatingActionButton = null;
  }
}
