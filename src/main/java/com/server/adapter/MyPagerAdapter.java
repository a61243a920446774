/*
 * Supplies a ViewPager with pages from a list of ready-made views that refreshData replaces. Each
 * page's object is the view itself, so isViewFromObject compares by identity and destroyItem
 * removes that same view from the container.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MyPagerAdapter extends PagerAdapter {

	private Context context;
	private List<View> views = new ArrayList<View>();

	public MyPagerAdapter(Context context) {
		this.context = context;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return views != null && views != null ? views.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	
	public void refreshData(List<View> items) {
		// The list is kept by reference; a null list gives a count of zero, and
		// notifyDataSetChanged makes the pager read getCount again.
		this.views = items;
		notifyDataSetChanged();
	}

}
