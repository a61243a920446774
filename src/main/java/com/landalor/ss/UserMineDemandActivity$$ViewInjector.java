/*
 * Binds the back button, ViewPager and TabLayout of UserMineDemandActivity's layout to its fields
 * in inject, and nulls the same three fields in reset; a missing id fails inside inject with the
 * quoted label.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class UserMineDemandActivity$$ViewInjector<T extends com.landalor.ss.UserMineDemandActivity> implements ButterKnife.Injector<T> {


    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The quoted labels serve only as error text and differ from the field names.
        target.backView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
        target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'");
    }


    @Override
    public void reset(T target) {
        target.backView = null;
        target.viewPager = null;
        target.tabLayout = null;
    }
}
