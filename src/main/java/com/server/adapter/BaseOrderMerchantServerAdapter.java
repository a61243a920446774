/*
 * Builds a three-page pager of service-fee records in the same way as the income pager. mTitles
 * sets the page count and labels, getItem creates a new fragment for each index, and getTabView
 * inflates a tab view labelled from that array. Only the Context constructor stores the context
 * that getTabView inflates with.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.AllMerchantServerMoneyFragment;
import com.server.fragment.IncomeMerchantServerMoneyFragment;
import com.server.fragment.OutMerchantServerMoneyFragment;
import com.landalor.ss.R;

import java.util.List;

/**
 * 商家订单模块   订单 查看  服务费记录
 */


public class BaseOrderMerchantServerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = {"全部", "收入", "支出"};
    private Context context;

    public BaseOrderMerchantServerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
    }

    public BaseOrderMerchantServerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Index 1 maps to the income fragment and 2 to the expense fragment; index 0, and any
        // index other than 1 or 2, gets the all-records fragment.
        return position == 1 ? new IncomeMerchantServerMoneyFragment() : position == 2 ? new OutMerchantServerMoneyFragment() : new AllMerchantServerMoneyFragment();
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
