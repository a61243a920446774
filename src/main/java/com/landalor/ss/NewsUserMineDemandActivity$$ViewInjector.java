/*
 * Binds the back button, pager and tab strip of NewsUserMineDemandActivity by resource id, failing
 * with the given description when a view is missing. reset nulls the same three fields, so both
 * methods must list the same fields.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

@SuppressWarnings("all")

public class NewsUserMineDemandActivity$$ViewInjector<T extends NewsUserMineDemandActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.callBackView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
    target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
  }

  /**
   * Clears only the references; the adapter set on the pager stays in place.
   */
  @Override public void reset(T target) {
    target.callBackView = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
