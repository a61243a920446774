/*
 * Binds the back button, pager and tab strip of the merchant order screen to the activity's fields
 * by resource id, and clears them again. inject must run before any code reads those fields.
 */
package com.landalor.ss;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

public class OrderMerchantActivity$$ViewInjector<T extends OrderMerchantActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field text when the id is missing from the
		// source. castView then casts the view to the field's declared type, so a layout view of
		// another type also fails here.
		view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
		target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
		view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
		target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
	}

	/**
	 * Nulls exactly the three fields inject set, so the activity stops holding its views after
	 * unbinding.
	 */
	@Override public void reset(T target) {
		target.backButton = null;
		target.viewPager = null;
		target.tabLayout = null;
	}
}
