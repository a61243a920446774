/*
 * Presents a task's results as tabbed pages. The task_id extra is passed to
 * RelaxFinishPagerAdapter, the TabLayout is linked to the ViewPager, and each tab then gets a
 * custom view from the adapter.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.RelaxFinishPagerAdapter;

public class RelaxFinishActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBack;//返回
    @InjectView(R.id.viewpager)
    ViewPager viewPager;//viewpager
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    @Override
    protected void initData2(Bundle bundle) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String stringExtra=getIntent().getStringExtra("task_id");

        RelaxFinishPagerAdapter adapter=new RelaxFinishPagerAdapter(getSupportFragmentManager(),context,stringExtra);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the loop must follow it. Run
        // earlier, getTabCount would not yet reflect the adapter's pages, and the custom views
        // would go to the wrong tabs or to none.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view =adapter.getTabView(i);
            tabLayout.getTabAt(i).setCustomView(view);
        }

    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_finish;
    }

}
