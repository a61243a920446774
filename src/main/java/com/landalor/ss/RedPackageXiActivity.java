/*
 * Shows tabbed pages on the activity_red_package_xi layout. initData2 makes the back image finish
 * the activity and builds a BaseOrderIncomeRedPageAdapter on the support fragment manager to feed
 * the ViewPager. It then links the TabLayout to the pager and replaces each tab's view with one
 * the adapter supplies.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseOrderIncomeRedPageAdapter;

public class RedPackageXiActivity extends BaseActivity {
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    @InjectView(R.id.tabLayout)
    TabLayout mTabLayout;
    @InjectView(R.id.tvCallBack)
    ImageView ivBack;
    private BaseOrderIncomeRedPageAdapter mBaseOrderAdapter;



    @Override
    protected void initData2(Bundle savedInstanceState) {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //创建适配器，并且设置给ViewPager对象
        mBaseOrderAdapter = new BaseOrderIncomeRedPageAdapter(getSupportFragmentManager(), context);
        mViewPager.setAdapter(mBaseOrderAdapter);

        //关联TabLayout与ViewPager
        mTabLayout.setupWithViewPager(mViewPager);

        //为TabLayout添加自定义布局
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            // This must run after setupWithViewPager, which builds the tabs from the adapter.
            // There is then one tab per page, and tab i gets getTabView(i).
            mTabLayout.getTabAt(i).setCustomView(mBaseOrderAdapter.getTabView(i));
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_package_xi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
