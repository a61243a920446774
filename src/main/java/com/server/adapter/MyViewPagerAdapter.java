/*
 * Serves the views of a list given at construction as ViewPager pages, and each page's object is
 * its own view, matched by identity. destroyItem removes the view found at the given position in
 * the list rather than the object passed in.
 */
package com.server.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> viewLists;
		public MyViewPagerAdapter( List<View> lists) {
			viewLists = lists;
		}

		@Override
		public int getCount() {
			return viewLists != null ? viewLists.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewLists.get(position));
			return viewLists.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView(viewLists.get(position));
		}

}
