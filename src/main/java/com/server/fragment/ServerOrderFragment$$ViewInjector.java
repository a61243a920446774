/*
 * Finds the required viewPager and tabLayout views by id in the source and stores them in the
 * fragment's fields of the same names, then reset sets both back to null.
 */
package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class ServerOrderFragment$$ViewInjector<T extends ServerOrderFragment> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    }

    @Override public void reset(T target) {
        target.viewPager = null;
        target.tabLayout = null;
    }
}
