/*
 * Shows a tabbed ViewPager backed by BaseOrderMerchantIncomeAdapter, with a back image that closes
 * the screen. initData2 needs the injected fields to be set: it attaches the fragment adapter,
 * links the TabLayout to the pager, then replaces each tab with the adapter's custom view.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseOrderMerchantIncomeAdapter;

public class MerchantIncomeDetailActivity extends BaseActivity {

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    private BaseOrderMerchantIncomeAdapter mBaseOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_income_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBaseOrderAdapter = new BaseOrderMerchantIncomeAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(mBaseOrderAdapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so the custom views can
        // only be set after it.
        tabLayout.setupWithViewPager(viewPager);
        // The loop stays below getTabCount, so getTabAt gets a valid index and tab i takes the
        // adapter's view for page i.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
    }
}
