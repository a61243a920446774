/*
 * Routes the app launch: initData2 reads a stored string, and when it is non-empty it opens
 * MainActivity at once, clears a second preferences file and finishes. Otherwise it waits 800 ms,
 * then opens GuideActivity and finishes. The shared handler lets onDestroy cancel that pending
 * launch.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Shared by the delayed guide launch in initData2 and by onDestroy, which cancels it.
     */
    Handler handler=new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending post, so leaving within the 800 ms starts no
        // GuideActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = getSharedPreferences("isFisrtEnter", MODE_PRIVATE);
        String isFirstEnter = sharedPreferences.getString("isFisrtEnter", "");
        // With the empty default, a missing key also takes the delayed guide path.
        if (!TextUtils.isEmpty(isFirstEnter)) {
            startActivity(new Intent(context, MainActivity.class));
            SharedPreferences sharedPreferences1 = getSharedPreferences("isFisrtRedpackage", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences1.edit();
            editor.clear(); //清空
            editor.commit();
            finish();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(context, GuideActivity.class));
                    finish();
                }
            },800);

        }
    }
}
