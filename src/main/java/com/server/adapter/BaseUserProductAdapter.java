/*
 * Backs a three-page product-management pager with on-sale, warehouse and delisted pages, in
 * mTitles order. getItem creates a new fragment for each index, and getTabView inflates a labelled
 * tab view with the stored Context.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.server.fragment.InCangKuFragment;
import com.server.fragment.InLineFragment;
import com.server.fragment.OutLineFragment;
import com.landalor.ss.R;

/**
 * 我的导购模块   商品管理
 */

public class BaseUserProductAdapter extends FragmentPagerAdapter {
    private String[] mTitles = { "出售中","仓库中","已下架",};
    private Context context;

    public BaseUserProductAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Index 1 is the warehouse page and 2 the delisted page; 0 and any other index give the
        // on-sale fragment.
        return  position==1? new InCangKuFragment():position==2?new OutLineFragment():new InLineFragment();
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
