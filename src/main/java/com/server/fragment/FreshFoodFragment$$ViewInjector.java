/*
 * Binds four views of a FreshFoodFragment by resource id and releases them again. inject asks the
 * finder for each required view in the source, casts it to the field's type and stores it on the
 * target. reset sets the same four fields back to null, so the fragment stops holding those views
 * once they are released.
 */
package com.server.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.landalor.ss.R;

public class FreshFoodFragment$$ViewInjector<T extends com.server.fragment.FreshFoodFragment> implements butterknife.ButterKnife.Injector<T>
{

    @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source)
    {
        // Each lookup passes the id twice, once to find the view and once to cast it, and the
        // quoted field text appears in the message when the view is missing or has the wrong type.
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'"), R.id.viewpager, "field 'mViewPager'");
        target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tab, "field 'mTabLayout'"), R.id.tab, "field 'mTabLayout'");
        target.callBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'"), R.id.tvCallBack, "field 'mCallBack'");
        target.searchView = (ImageView) finder.castView(finder.findRequiredView(source, R.id.search, "field 'mSerch'"), R.id.search, "field 'mSerch'");
    }

    @Override public void reset(T target)
    {
        target.viewPager = null;
        target.tabLayout = null;
        target.callBack = null;
        target.searchView = null;
    }
}
