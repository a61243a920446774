/*
 * Binds IncomeDetailActivity's pager, tab strip and back icon to their layout views by id and
 * casts each one to its field's type; the finder fails when a required view is missing. reset
 * nulls the same three fields.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class IncomeDetailActivity$$ViewInjector<T extends IncomeDetailActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    target.backView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'ivBack'"), R.id.tvCallBack, "field 'ivBack'");
  }

  /**
   * Clears exactly the fields that inject sets.
   */
  @Override
  public void reset(T target) {
    target.viewPager = null;
    target.tabLayout = null;
    target.backView = null;
  }
}
