/*
 * Shows merchant orders as pages of a ViewPager tied to a TabLayout, where each tab shows a custom
 * view supplied by the same adapter. The injected fields are read in initData2, so they must be
 * bound before it runs. The back button closes the screen.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.BaseMerchantOrderAdapter;

public class OrderMerchantActivity extends BaseActivity {
    // 返回布局按钮
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    // 加载分页
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    // 加载分页适配器
    private BaseMerchantOrderAdapter mBaseOrderAdapter;
    // 自定义控件 适配器
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;


    @Override
    protected void initData2(Bundle savedInstanceState) {
        //返回当前布局
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //添加分页适配器
        mBaseOrderAdapter = new BaseMerchantOrderAdapter(getSupportFragmentManager(),context);
        viewPager.setAdapter(mBaseOrderAdapter);
        // 自定义控件
        tabLayout.setupWithViewPager(viewPager);// 关联viewpager
        // The loop must follow setupWithViewPager, because that call creates one tab per adapter
        // page. Tab i then gets the adapter's view for page i, so with three pages the loop runs
        // for i = 0, 1 and 2.
        for(int i=0;i<tabLayout.getTabCount();i++){// 添加自定义控件
            //获得每一个tab
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //给每一个tab设置view
            tab.setCustomView(mBaseOrderAdapter.getTabView(i));
        }
    }

    /**
     * 设置显示的界面布局
     */
    @Override
    protected int getLayoutId() {
        // The layout must contain tvCallBack, viewPager and tabLayout, or the required-view
        // lookups fail.
        return R.layout.activity_order_merchant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
