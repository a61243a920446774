/*
 * Shows the views of the list given at construction as ViewPager pages, and no method changes the
 * list later. A null list yields zero pages, and each page is added to and removed from the
 * container by its position in the list.
 */
package com.server.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class NewHandAdapter extends PagerAdapter{
		private List<View> viewList;
		
		public NewHandAdapter(List<View> list) {
			viewList = list;
		}

		@Override
		public int getCount() {
			return viewList ==null?0:viewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(viewList.get(position));
		}
		

}
