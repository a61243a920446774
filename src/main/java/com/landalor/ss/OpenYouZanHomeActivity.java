/*
 * Hosts a HotFreshHomeRecommendFragment in the placeholder container, passing it the intent extras
 * as its arguments. Back presses go to the fragment first.
 */
package com.landalor.ss;

import android.os.Bundle;

import com.server.fragment.HotFreshHomeRecommendFragment;

public class OpenYouZanHomeActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    private HotFreshHomeRecommendFragment homeRecommendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        homeRecommendFragment = new HotFreshHomeRecommendFragment();
        homeRecommendFragment.setArguments(getIntent().getExtras());
        // Replaces whatever the placeholder holds. The commit tolerates an already saved activity
        // state at the cost of possibly losing the change.
        getSupportFragmentManager().beginTransaction().replace(R.id.placeholder, homeRecommendFragment)
            .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // When the fragment does not consume back, the default exit animation is kept because no
        // overridePendingTransition call follows.
        if (homeRecommendFragment == null || !homeRecommendFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_you_zan_home;
    }

}
