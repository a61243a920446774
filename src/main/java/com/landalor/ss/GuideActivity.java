/*
 * Shows guide pages in a PageFrameLayout. It passes three page layouts plus a pressed dot and a
 * normal dot drawable for the page indicator. Slide-back is turned off. Pressing back calls the
 * app-wide exit, finishes the activity, kills the process and then calls System.exit.
 */
package com.landalor.ss;

import android.os.Bundle;

import butterknife.InjectView;

import com.server.application.ExitAppliation;
import com.server.guide.PageFrameLayout;

public class GuideActivity extends BaseActivity {
    @InjectView(R.id.contentFrameLayout)
    PageFrameLayout pageLayout;

    private int[] imageResIds = {
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3
    };

    @Override
    protected void initData2(Bundle savedInstanceState) {
        pageLayout = (PageFrameLayout) findViewById(R.id.contentFrameLayout);
        // Passes three layouts, so the indicator shows three dots; the pressed drawable is passed
        // before the normal one.
        pageLayout.setUpViews(new int[]{R.layout.page_tab1, R.layout.page_tab2, R.layout.page_tab3}, R.drawable.ic_dot_pressed, R.drawable.ic_dot_normal);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Returning false turns off the base class's slide-back for this screen.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ExitAppliation.getInstance().exit();
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
