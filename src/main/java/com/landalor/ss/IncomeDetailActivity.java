/*
 * Shows a back button and a tab strip linked to a pager whose pages and tab views come from
 * BaseOrderIncomeAdapter. initData2 sets the adapter, links the tabs to the pager and then swaps
 * in the adapter's custom tab views.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseOrderIncomeAdapter;

public class IncomeDetailActivity extends BaseActivity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    @InjectView(R.id.tvCallBack)
    ImageView backView;

    private  BaseOrderIncomeAdapter mBaseOrderAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
       backView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });
       mBaseOrderAdapter = new BaseOrderIncomeAdapter(getSupportFragmentManager(),context);
       viewPager.setAdapter(mBaseOrderAdapter);
       // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
       // after this call or they would be replaced.
       tabLayout.setupWithViewPager(viewPager);
        // One tab exists per adapter page, so index i addresses both the tab and the adapter's
        // view for that tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
    }
}
