/*
 * Provides a five-tab pager in which every page shows the same fragment class. Tabs are labelled
 * from tabTitle and get text-only custom tab views.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.StateFuiKuanFragment;
import com.landalor.ss.R;

import java.util.List;

public class BaseOrderFreshAdapter extends FragmentPagerAdapter {
        /**
         * Public and static, so it can be read without an instance; the trailing comma adds no
         * entry, so the length is five.
         */
        public static final String[] tabTitle = { "待付款", "待发货", "配送中", "已签收", "退款",};
    private Context context;

    public BaseOrderFreshAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
    }

    public BaseOrderFreshAdapter(FragmentManager manager, Context c) {
        super(manager);
        context = c;
    }


    @Override
    public int getCount() {
        return tabTitle.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Every branch, positions 0 to 4 included, creates a new StateFuiKuanFragment, and nothing
        // here tells the fragment which tab it is on.
        return position==1?new StateFuiKuanFragment() :position==2?new StateFuiKuanFragment() :
                position == 3? new StateFuiKuanFragment() :
                        position==4? new StateFuiKuanFragment() :
                                new StateFuiKuanFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitle[position];
    }

    public View getTabView(int position) {
        // Needs the Context from the (FragmentManager, Context) constructor; only the title text
        // is filled in.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textView);
        tv.setText(tabTitle[position]);


        return view;
    }
}
