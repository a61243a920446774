/*
 * Binds RelaxMoneyOrderActivity's views after its layout is set. inject fills backView, tabLayout
 * and viewPager from their required ids, failing with the quoted field name if any id is absent.
 * reset nulls all three fields.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxMoneyOrderActivity$$ViewInjector<T extends com.landalor.ss.RelaxMoneyOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'backView'");
    target.backView = finder.castView(view, R.id.tvCallBack, "field 'backView'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.backView = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
