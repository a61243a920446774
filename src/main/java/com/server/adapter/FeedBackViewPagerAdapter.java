package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.FreshFoodFragment;

import java.util.List;

/**
 * Pages of the fresh-food categories. The tab titles are FreshFoodFragment.tabTitle, in the same
 * order the pages were built.
 */
public class FeedBackViewPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    public FeedBackViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return FreshFoodFragment.tabTitle[position];
    }
}
