/*
 * Binds the view pager (R.id.viewpager) and the tab layout (R.id.tab) into HaoBanWindowFragment.
 * Both are required, so inject fails if either is absent from the source, and reset sets both
 * fields back to null.
 */
package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

// Generated code from Butter Knife. Do not modify!
public class HaoBanWindowFragment$$ViewInjector<T extends com.server.fragment.HaoBanWindowFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'mTabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab, "field 'mTabLayout'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
