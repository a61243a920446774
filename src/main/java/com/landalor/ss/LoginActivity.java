/*
 * Entry screen offering registration, login and a return to MainActivity. initData2 wires the
 * three buttons and clears the whole cache whenever a non-empty cached bodyInformation string is
 * found. onBackPressed needs two presses within two seconds to clear the user preferences and send
 * the task to the back.
 */
package com.landalor.ss;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.InjectView;

import cc.fussen.cache.Cache;

import com.server.Tools.ConfigCacheUtil;
import com.server.manager.DataCleanManager;

public class LoginActivity extends BaseActivity {

    /**
     * These fields are filled by LoginActivity$$ViewInjector from the matching ids.
     */
    @InjectView(R.id.btnRegin)
    Button regButton;
    @InjectView(R.id.btnLogin)
    Button loginButton;
    @InjectView(R.id.tvCallBackMain)
    ImageView callBackView;

    /**
     * Time of the last back press that showed the toast; starting at 0 means the first press
     * always shows it.
     */
    private long exitTime = 0;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        regButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                regin();
            }
        });

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LoginButtonActivity.class));
            }
        });

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        });


        // A non-empty bodyInformation entry in the cache directory triggers clearing every cache.
        String root = ConfigCacheUtil.getCacheDir(context);
        String o = Cache.with(context).path(root).getCache("bodyInformation", String.class);
        if (!TextUtils.isEmpty(o)) {
            DataCleanManager.clearAllCache(context);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the toast and stores 10000. A press at 11500 ms gives
        // 1500, which is not over 2000, so the preferences are cleared and the app goes to the
        // back. A press at 12500 ms instead gives 2500, which shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Activity.MODE_PRIVATE);
            // Wipes every key in the "user" preferences, writing them synchronously.
            sharedPreferences.edit().clear().commit(); // 清除数据
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so these calls come
        // ahead of super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

    }

    public void regin() {
        startActivity(new Intent(context, ReginUserActivity.class));
    }
}
