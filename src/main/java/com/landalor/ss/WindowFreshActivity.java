/*
 * Hosts a fragment that receives the launching intent's extras. On back, the fragment may consume
 * the press first; otherwise the cached home data is read and the main screen is started with it.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;

import com.server.bean.IndexBean;
import com.server.cache.ACache;
import com.server.fragment.WindowFreshFragment;

public class WindowFreshActivity extends BaseActivity {

    private WindowFreshFragment hotRecommendFragment;
    @Override
    protected void initData2(Bundle savedInstanceState) {
        hotRecommendFragment = new WindowFreshFragment();
        hotRecommendFragment.setArguments(getIntent().getExtras());
        // commitAllowingStateLoss lets the replace proceed even after the state has been saved,
        // but the transaction is then not kept if the activity is restored.
        getSupportFragmentManager()
                .beginTransaction().replace(R.id.placeholder, hotRecommendFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_window_fresh;
    }

    @Override
    public void onBackPressed() {
        if (hotRecommendFragment != null && hotRecommendFragment.onBackPressed())
        {
            return;
        }else {
            // super.onBackPressed is never called, so this activity is not finished here; the main
            // screen starts on top of it with the cached "homeData" object as the "indexBean"
            // extra.
            IndexBean indexBean = (IndexBean) ACache.get(context).getAsObject("homeData");
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("indexBean",indexBean);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
