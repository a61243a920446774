/*
 * Shows a tabbed pager of pages supplied by BaseNewsUserXuQiuOrderAdapter, with a back button that
 * closes the screen. The adapter is attached before setupWithViewPager, so the tab strip builds
 * one tab per adapter page; each tab then receives the adapter's custom view.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseNewsUserXuQiuOrderAdapter;

public class NewsUserMineDemandActivity extends BaseActivity{
    @InjectView(R.id.tvCallBack) ImageView callBackView;
    @InjectView(R.id.viewPager) ViewPager viewPager;
    @InjectView(R.id.tabLayout) TabLayout tabLayout;
    private TabLayout.Tab one,two,three,four;
    BaseNewsUserXuQiuOrderAdapter pagerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pagerAdapter = new BaseNewsUserXuQiuOrderAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs over the tabs that setupWithViewPager created, so getTabView is asked for indexes 0
        // up to the tab count minus one.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
        // getTabAt returns null for an index past the last tab, so these fields hold null when
        // there are fewer than four tabs.
        one = tabLayout.getTabAt(0);
        two = tabLayout.getTabAt(1);
        three = tabLayout.getTabAt(2);
        four = tabLayout.getTabAt(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_user_mine_demand;
    }
}
