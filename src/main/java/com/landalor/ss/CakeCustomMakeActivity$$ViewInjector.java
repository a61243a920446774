/*
 * Generated ButterKnife injector that binds the five required views of CakeCustomMakeActivity by
 * resource id and clears them again. inject looks up each view in the source, casts it to the
 * field's type and assigns it. reset nulls the same five fields.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class CakeCustomMakeActivity$$ViewInjector<T extends CakeCustomMakeActivity> implements ButterKnife.Injector<T> {
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // The back arrow field is filled from the tvCallBack id. The quoted description only
        // labels the error the finder raises when a required view is missing or has the wrong
        // type.
        target.ivBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'");
        target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
        target.banner = (ConvenientBanner) finder.castView(finder.findRequiredView(source, R.id.iv_head_banner, "field 'mBanner'"), R.id.iv_head_banner, "field 'mBanner'");
        target.tabLayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
        target.viewPager = (ViewPager) finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    }

    /**
     * Clears exactly the fields inject set, so the activity keeps no view references after
     * unbinding.
     */
    public void reset(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.banner = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
