/*
 * Fills the ViewPager, TabLayout and back-image fields of MerchantIncomeDetailActivity from the
 * views with matching ids, and reset clears all three to null.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class MerchantIncomeDetailActivity$$ViewInjector<T extends com.landalor.ss.MerchantIncomeDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so the layout must contain viewPager, tabLayout and tvCallBack or
   * injection fails with the quoted description.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.viewPager = (ViewPager) finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.tvCallBack, "field 'ivBack'");
    target.backButton = (ImageView) finder.castView(view, R.id.tvCallBack, "field 'ivBack'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.backButton = null;
  }
}
