/*
 * Backs a three-tab pager of share-task fragments. Index 1 gives the in-progress fragment, index 2
 * the completed one, and index 0 or any other index the all fragment. The page count and tab
 * labels both come from one title array.
 */
package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.RelaxAllMoneyShareFragment;
import com.server.fragment.RelaxFinishMoneyShareFragment;
import com.server.fragment.RelaxLoadingMoneyShareFragment;

public class RelaxMoneySharePagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay aligned with getItem: index 0 all, 1 in progress, 2 completed.
     */
    private String[] mTitles =new String[]{"全部","进行中","已完成"};

    public RelaxMoneySharePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    /**
     * 得到相应的Fragment
     */
    @Override
    public Fragment getItem(int position) {
        // Any index other than 1 or 2 falls through to the all-shares fragment.
        return position == 1 ? new RelaxLoadingMoneyShareFragment() :
                position == 2 ? new RelaxFinishMoneyShareFragment() :
                        new RelaxAllMoneyShareFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
