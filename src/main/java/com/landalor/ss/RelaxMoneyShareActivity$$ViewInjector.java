/*
 * On inject, looks up the share screen's back button, pager and tab strip by id and casts each to
 * its field type; findRequiredView fails with the quoted field name when a view is missing. On
 * reset, sets all three fields to null.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class RelaxMoneyShareActivity$$ViewInjector<T extends RelaxMoneyShareActivity> implements ButterKnife.Injector<T> {
  public void reset(T target) {
    target.backButton = null;
    target.viewPager = null;
    target.tabLayout = null;
  }

  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.backButton = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
    target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
    target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
  }
}
