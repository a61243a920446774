/*
 * Binds the view pager, tab strip and back button of ServerMoneyMingXiActivity into its fields,
 * and clears them in reset. Each lookup uses findRequiredView followed by castView. Inject
 * therefore fails, naming the quoted field, if an id is missing from the layout or its view has
 * another type.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ServerMoneyMingXiActivity$$ViewInjector<T extends ServerMoneyMingXiActivity>
		implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T activity, Object source)
	{
		activity.viewPager = ((ViewPager)finder.castView(finder.findRequiredView(source,
				R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'"));
		activity.tabLayout = ((TabLayout)finder.castView(finder.findRequiredView(source,
				R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'"));
		activity.backButton = ((ImageView)finder.castView(finder.findRequiredView(source,
				R.id.tvCallBack, "field 'ivBack'"), R.id.tvCallBack, "field 'ivBack'"));
	}
	
	@Override
	public void reset(T activity)
	{
		activity.viewPager = null;
		activity.tabLayout = null;
		activity.backButton = null;
	}
}
