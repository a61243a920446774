/*
 * Binds the three views a RedPackageXiActivity needs to its fields, and clears them again. inject
 * finds each required view by id in the source through the Butter Knife Finder and casts it to the
 * field's type. reset sets the same three fields to null.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class RedPackageXiActivity$$ViewInjector<T extends RedPackageXiActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.mViewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.mTabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.ivBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'ivBack'"), R.id.tvCallBack, "field 'ivBack'");
    
  }

  @Override
  public void reset(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
    target.ivBack = null;
  }
}
