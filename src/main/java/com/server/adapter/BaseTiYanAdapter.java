/*
 * Backs a two-page pager that splits experience items into listed and delisted pages. getTabView
 * labels each tab with the matching entry of mTitles and inflates it with the Context from the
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

import com.server.fragment.InLineTiYanFragment;
import com.server.fragment.OffLineTiYanFragment;
import com.landalor.ss.R;

/**
 * 导购中心  体验中心
 */

public class BaseTiYanAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "已上架","已下架",};
    private Context context;

    public BaseTiYanAdapter(FragmentManager fm,Context context) {
        super(fm);
        this.context=context;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Only index 1 yields the delisted fragment; 0 and every other index yield the listed one,
        // matching the order of mTitles.
        return  position==1?new OffLineTiYanFragment():new InLineTiYanFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    public View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_product_item, null);
        TextView tv = (TextView) v.findViewById(R.id.textView);
        tv.setText(mTitles[position]);
        return v;
    }

}
