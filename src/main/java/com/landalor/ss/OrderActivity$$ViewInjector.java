/*
 * Binds three views of an OrderActivity's layout to its fields and later clears them. inject looks
 * each id up with findRequiredView, which throws when the view is absent, and castView converts it
 * to the field's type.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class OrderActivity$$ViewInjector<T extends OrderActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.viewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
        target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.tvCallBack, "field 'ivBack'");
        target.backButton = finder.castView(view, R.id.tvCallBack, "field 'ivBack'");
    }

    /**
     * Nulls exactly the fields that inject set, so the activity stops holding the views.
     */
    @Override public void reset(T target) {
        target.viewPager = null;
        target.tabLayout = null;
        target.backButton = null;
    }
}
