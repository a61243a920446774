/*
 * Hosts a HotRecommendFragment as the whole screen, passes it this activity's intent extras as its
 * arguments, and gives the fragment the first chance to handle back presses.
 */
package com.landalor.ss;

import android.os.Bundle;

import com.server.fragment.HotRecommendFragment;

public class OpenYouZanActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    private HotRecommendFragment hotRecommendFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        hotRecommendFragment = new HotRecommendFragment();
        hotRecommendFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss does not throw if the activity state was already saved, though
        // the change may then be lost.
        getSupportFragmentManager().beginTransaction().replace(R.id.placeholder, hotRecommendFragment)
            .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // A true return from the fragment means it consumed the press. Otherwise the activity
        // closes with no transition animation.
        if (hotRecommendFragment == null || !hotRecommendFragment.onBackPressed()) {
            super.onBackPressed();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_you_zan;
    }

}
