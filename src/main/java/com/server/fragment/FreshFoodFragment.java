/*
 * Shows a tabbed screen of fresh-food categories, with one DetailFragment page per entry in
 * tabTitle under a scrollable TabLayout. initUI uses the injected views: it wires the back and
 * search buttons and calls initdata, which builds the pages and links the tabs to the pager.
 * onStart posts setIndicator to the tab layout's queue. setIndicator reaches into TabLayout's
 * private fields by reflection and resizes each tab to its text width plus 10dp margins, so the
 * indicator line is only as wide as the text.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.SizeUtils;
import com.server.adapter.FeedBackViewPagerAdapter;
import com.server.base.BaseFragment;
import com.landalor.ss.R;
import com.landalor.ss.SearchFreshActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FreshFoodFragment extends BaseFragment {

    @InjectView(R.id.viewpager)
    ViewPager viewPager;
    @InjectView(R.id.tab)
    TabLayout tabLayout;
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.search)
    ImageView searchView;
    FeedBackViewPagerAdapter pagerAdapter;
    /**
     * Index i of this array becomes page number i + 1, so the seven titles map to pages 1 through
     * 7.
     */
    public static final String[] tabTitle = {"水果", "蔬菜", "肉类", "蛋类", "水产", "酒饮", "粮油"};


    private void initdata() {
        List<Fragment> fragmentList = new ArrayList<>();

        for (int i = 0; i < tabTitle.length; i++) {
            // Page numbers start at 1: for example, the first tab, 水果, gets
            // DetailFragment.newInstance(1) and the last gets newInstance(7).
            fragmentList.add(DetailFragment.newInstance(i + 1));
        }
        // The adapter gets getChildFragmentManager(), so this fragment holds the pages.
        pagerAdapter = new FeedBackViewPagerAdapter
                (getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tab layout has the pager's pages to build its tabs from.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    public static FreshFoodFragment newInstance() {

        Bundle args = new Bundle();
        FreshFoodFragment fragment = new FreshFoodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fresh_food;
    }

    /**
     * Left empty; all setup happens in initUI because it needs the injected views.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        // Needs viewPager and tabLayout to be injected already.
        initdata();
        //搜索
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.startActivity(new Intent(activity, SearchFreshActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The post runs setIndicator on a later pass of the message loop, after the tabs have been
        // added, so their views can be read and resized.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator();
            }
        });
    }

    public void setIndicator() {
        try {
            // If TabLayout has no field with this exact name, NoSuchFieldException is caught below
            // and the tabs keep their default size.
            Field mTabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStrip.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) mTabStrip.get(tabLayout);
            int dp10 = SizeUtils.dip2px(getContext(), 10.0F);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View tabView = tabStrip.getChildAt(i);

                //拿到tabView的mTextView属性  tab的字数不固定一定用反射取mTextView
                Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                textViewField.setAccessible(true);

                TextView mTextView = (TextView) textViewField.get(tabView);

                // Padding is cleared so it does not add to the width set from the text below.
                tabView.setPadding(0, 0, 0, 0);

                //字多宽线就多宽，所以测量mTextView的宽度
                int width = mTextView.getWidth();
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }

                //设置tab左右间距为10dp  注意这里不能使用Padding 因为线的宽度是根据
                // tabView的宽度来设置的

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                // The tab becomes exactly as wide as its text, and the 10dp gaps go into margins
                // outside it. For example, with 48px of text and dp10 = 30px, the tab is 48px wide
                // with 30px on each side.
                params.width = width;
                params.leftMargin = dp10;
                params.rightMargin = dp10;
                tabView.setLayoutParams(params);

                tabView.invalidate();

            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
