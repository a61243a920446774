/*
 * Pages a ViewPager with one tab per title, where each page is an InformationFragment made by
 * newInstance from both the title list and the id list.
 */
package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.InformationFragment;

import java.util.ArrayList;

public class FeedBackMerchantInformationAdapter extends FragmentPagerAdapter {
    private ArrayList<String> mTitles;
    private ArrayList<String> mTitlesIds;


    public FeedBackMerchantInformationAdapter(FragmentManager fm, ArrayList<String>mTitles, ArrayList<String> mTitlesIds){
        super(fm);
        this.mTitles=mTitles;
        this.mTitlesIds=mTitlesIds;
    }

    @Override
    public int getCount() {
        return mTitles.size();
    }

   @Override
    public Fragment getItem(int position) {
       // Every position gets the same arguments, the full lists, rather than the entry at its own
       // index.
       return  InformationFragment.newInstance(mTitles,mTitlesIds);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is read from mTitles by the same index that getCount bounds.
        return mTitles.get(position);
    }

}
