/*
 * Feeds a three-page pager titled all, income and spending. Each position gets one fragment, and
 * the text-only tab views are built with the Context given to the (FragmentManager, Context)
 * constructor.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.AllIncomeFragment;
import com.server.fragment.IncomeFragment;
import com.server.fragment.OutFragment;
import com.landalor.ss.R;

import java.util.List;

public class BaseOrderIncomeAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "全部", "收入", "支出"};

    private Context context;

    public BaseOrderIncomeAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
    }

    public BaseOrderIncomeAdapter(FragmentManager manager, Context c) {
        super(manager);
        context = c;
    }


    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 1 gives IncomeFragment and 2 gives OutFragment; 0 or any other position gives
        // AllIncomeFragment.
        return position==1?new IncomeFragment():position==2?new OutFragment():
                new AllIncomeFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Valid only for positions 0 to 2.
        return mTitles[position];
    }

    public View getTabView(int position) {
        // Uses the same tab_item_income layout as the red-packet pager, with only the title set.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item_income, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(mTitles[position]);


        return view;
    }
}
