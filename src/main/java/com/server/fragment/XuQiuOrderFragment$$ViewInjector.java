/*
 * Binds the order fragment's pager and tab strip into its fields. Each id is looked up as a
 * required view, so a layout lacking either view fails at bind time, and the quoted field name
 * appears in that failure message.
 */
package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.landalor.ss.R;

public class XuQiuOrderFragment$$ViewInjector<T extends com.server.fragment.XuQiuOrderFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    }

    /**
     * Nulls both fields so the fragment keeps no views after its view is released.
     */
    @Override public void reset(T target) {
        target.viewPager = null;
        target.tabLayout = null;
    }
}
