/*
 * Pages a ViewPager with one tab per title, where each page is a new InformationFragment built
 * without arguments.
 */
package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.InformationFragment;

import java.util.ArrayList;

public class FeedBackInformationAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mTitles;
    private ArrayList<String> mTitlesIds;

    public FeedBackInformationAdapter(FragmentManager fm,ArrayList<String> mTitles,ArrayList<String> mTitlesIds){
        super(fm);
        this.mTitles=mTitles;
        this.mTitlesIds=mTitlesIds;
    }

    @Override
    public int getCount() {
        // The title list sets the page count, and getPageTitle gives each tab its title from the
        // same index.
        return mTitles.size();
    }

   @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when its FragmentManager holds no fragment for
        // that position.
        InformationFragment newFragment = new InformationFragment();
        return newFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

}
