/*
 * Binds HaoBanNewsFragment's view pager and tab strip from required ids, and reset nulls both.
 */
package com.server.fragment;


import butterknife.ButterKnife;

import com.landalor.ss.R;

/**
 * Class for injecting variables into HaoBanNewsFragment.
 */
public class HaoBanNewsFragment$$ViewInjector<T extends HaoBanNewsFragment> implements ButterKnife.Injector<T> {

  /**
   * Both ids must be present in the layout, or findRequiredView fails.
   */
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'tabLayout'"), R.id.tab, "field 'tabLayout'");
  }

  @Override
  public void reset(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
