/*
 * Binds the tvJia and tvCallBack image views, the pager and its tab strip onto
 * ServerListActivity's fields by resource id, and reset nulls the same four. A missing id or a
 * view of the wrong type stops injection with an error naming the quoted label.
 */
package com.landalor.ss;

import android.view.View;

import butterknife.ButterKnife;

public class ServerListActivity$$ViewInjector<T extends com.landalor.ss.ServerListActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tvJia, "field 'mJia'");
		target.jiaButton = finder.castView(view, R.id.tvJia, "field 'mJia'");
		view = finder.findRequiredView(source, R.id.tvCallBack, "field 'mCallBack'");
		target.backButton = finder.castView(view, R.id.tvCallBack, "field 'mCallBack'");
		view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
		target.viewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
		view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
		target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
	}

	@Override public void reset(T target) {
		target.jiaButton = null;
		target.backButton = null;
		target.viewPager = null;
		target.tabLayout = null;
	}
}
