/*
 * Builds a three-page pager of income records. getItem creates a new fragment for each page index.
 * mTitles sets both the page count and the tab labels, and getTabView builds a custom tab view
 * from those same titles. The Context passed to the second constructor is kept only for inflating
 * those tab views.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.AllMerchantIncomeFragment;
import com.server.fragment.IncomeMerchantFragment;
import com.server.fragment.OutMerchantFragment;
import com.landalor.ss.R;

import java.util.List;

/**
 * 商家订单   订单查看  收入记录   收支明细
 */


public class BaseOrderMerchantIncomeAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"全部", "收入", "支出"};
    private Context context;

    public BaseOrderMerchantIncomeAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
    }

    public BaseOrderMerchantIncomeAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives the income list and 2 the expense list; 0 and any other index fall
        // through to the all-records fragment.
        return position == 1 ? new IncomeMerchantFragment() : position == 2 ? new OutMerchantFragment() : new AllMerchantIncomeFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item_income, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        return v;
    }

}
