/*
 * Shows a tabbed pager whose pages and tab views come from BaseTiYanAdapter, with a back arrow
 * that closes the screen and a text button that opens AddTiYanActivity. All wiring happens in
 * initData2, in a fixed order. The adapter goes on the pager first, and the tab layout is then
 * built from the pager. Only after that are dividers and custom tab views applied, because the
 * tabs exist by then.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.adapter.BaseTiYanAdapter;

public class TiYanQuActivity extends BaseActivity {

    @InjectView(R.id.tvJia)
    TextView mJia;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    @InjectView(R.id.tabLayoutYan)
    TabLayout mTabLayout;

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        BaseTiYanAdapter adapter = new BaseTiYanAdapter(getSupportFragmentManager(),context);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page and replaces any earlier tabs, so the
        // custom views in the loop below must be set after this call.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // 这两句主要是为加这个间隔线
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // The cast above relies on the strip that holds the tabs being the tab layout's first
        // child. SHOW_DIVIDER_MIDDLE draws a divider only between tabs, not before the first or
        // after the last.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        // The padding is in pixels, taken from both ends of each divider.
        linearLayout.setDividerPadding(40);
        // 这句主要是为了添加标签的自定义布局
        for (int i = 0 ; i < mTabLayout.getTabCount(); i++){
            mTabLayout.getTabAt(i).setCustomView(adapter.getTabView( i ));
        }
        mJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(context,AddTiYanActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_yan_qu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
