/*
 * Binds the back button, ViewPager and TabLayout of RelaxFinishActivity, and clears them in reset.
 * Each id must exist in the source with a matching type, or ButterKnife's Finder fails. The quoted
 * field names appear only in that failure message.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class RelaxFinishActivity$$ViewInjector<T extends com.landalor.ss.RelaxFinishActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'");
    target.callBack = finder.castView(view, R.id.tvCallBack, "field 'tvCallBack'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.callBack = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
