/*
 * Binds the back button, view pager and tab strip of ServerOrderActivity into its fields, and sets
 * them back to null in reset. Each view is required: inject fails, naming the quoted field, if the
 * id is absent from the layout or the view is of another type.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class ServerOrderActivity$$ViewInjector<T extends ServerOrderActivity>
		implements ButterKnife.Injector<T>
{
	@Override
	public void inject(ButterKnife.Finder finder, T activity, Object source)
	{
		activity.backButton = ((ImageView)finder.castView(finder.findRequiredView(source,
				R.id.tvCallBack, "field 'tvCallBack'"), R.id.tvCallBack, "field 'tvCallBack'"));
		activity.viewPager = ((ViewPager)finder.castView(finder.findRequiredView(source,
				R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'"));
		activity.tabLayout = ((TabLayout)finder.castView(finder.findRequiredView(source,
				R.id.tabLayout, "field 'mTabLayout'"), R.id.tabLayout, "field 'mTabLayout'"));
	}
	
	@Override
	public void reset(T activity)
	{
		activity.backButton = null;
		activity.viewPager = null;
		activity.tabLayout = null;
	}
}
