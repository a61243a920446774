/*
 * Binds the screen's back button, view pager and tab layout to the activity's fields by id, and
 * nulls them on reset. Each lookup is required, so a layout without one of these ids fails
 * injection with the quoted field name.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class MerchantServerMingXiActivity$$ViewInjector<T extends com.landalor.ss.MerchantServerMingXiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
    target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.backButton = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
