/*
 * Shows demand orders as pages in a ViewPager whose tabs come from BaseUserXuQiuOrderAdapter, with
 * a back button that closes the screen.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseUserXuQiuOrderAdapter;

public class UserMineDemandActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    private BaseUserXuQiuOrderAdapter mBaseOrderAdapter;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The adapter uses the support fragment manager for its pages and also builds each tab's
        // custom view.
        mBaseOrderAdapter = new BaseUserXuQiuOrderAdapter(getSupportFragmentManager(), context);

        viewPager.setAdapter(mBaseOrderAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager, which creates one tab per adapter page, so each index i
        // has a tab whose view is replaced by getTabView(i).
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_mine_demand;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
