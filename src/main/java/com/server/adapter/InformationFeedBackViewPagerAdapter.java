/*
 * Supplies the fragments for a tabbed pager, with one page per title and each page built for the
 * same info_id. Positions 0, 1 and 2 map to InformationServerFragment, InformationDetailFragment
 * and InformationPingJiaFragment, and any later position falls back to a new
 * InformationServerFragment. Page titles come straight from the title array, so its length sets
 * the page count and it must be non-null.
 */
package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.InformationDetailFragment;
import com.server.fragment.InformationPingJiaFragment;
import com.server.fragment.InformationServerFragment;

public class InformationFeedBackViewPagerAdapter extends FragmentPagerAdapter{

	
	private String[] mTitles;
	private String info_id;
	
	public InformationFeedBackViewPagerAdapter(FragmentManager fm, String[] mTitles, String info_id) {
		super(fm);
		this.mTitles = mTitles;
		this.info_id = info_id;
	}
	
	@Override
	public int getCount() {
		return mTitles.length;
	}
	@Override
	public Fragment getItem(int position) {
		return  position == 0 ?  InformationServerFragment.newInstance(info_id) : position == 1?  InformationDetailFragment.newInstance(info_id) : position == 2? InformationPingJiaFragment.newInstance(info_id)
				: InformationServerFragment.newInstance(info_id);
	}
	@Override
	public CharSequence getPageTitle(int position) {
		return  mTitles[position];
	}
	
}
