/*
 * Maps six order-status tabs to fragments. getItem picks one fragment type per title index, and
 * index 0 or any index outside 1 to 5 gets the all-orders fragment. The title array sets both the
 * page count and the tab labels, so a new tab needs both a title and a matching branch in getItem.
 */
package com.server.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.server.fragment.RelaxAllOrderFragment;
import com.server.fragment.RelaxFinishFragment;
import com.server.fragment.RelaxLoadingFragment;
import com.server.fragment.RelaxNoPassFragment;
import com.server.fragment.RelaxStartFragment;
import com.server.fragment.RelaxStayPayFragment;

public class RelaxMoneyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Order must match getItem: all, awaiting payment, not started, in progress, ended, not
     * approved.
     */
    private String[] mTitles =new String[]{"全部","待支付","未开始","进行中","已结束","不通过"};

    public RelaxMoneyPagerAdapter(FragmentManager fm) {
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
        // Called only when FragmentPagerAdapter has no cached fragment for the position, so each
        // call builds a new instance.
        return position == 1 ? new RelaxStayPayFragment() :
                position == 2 ? new RelaxStartFragment() :
                        position == 3 ? new RelaxLoadingFragment() :
                                position == 4 ? new RelaxFinishFragment():
                                        position == 5 ? new RelaxNoPassFragment():
                                                new RelaxAllOrderFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside the array throw; the pager asks only for positions below getCount.
        return mTitles[position];
    }
}
