/*
 * Base for portrait-only screens: onCreate sets the layout a subclass names in getLayoutId,
 * injects its views with ButterKnife, creates two shared dialogs, optionally attaches swipe-back,
 * registers the activity with ExitAppliation and ends by calling initData2. getResources pins the
 * font scale at 1.0, and onConfigurationChanged reapplies that when the system scale changes.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.server.Tools.StatusBarUtil;
import com.server.application.ExitAppliation;
import com.server.widget.MyDialog;
import com.server.widget.SlideBackLayout;

public abstract class BaseActivity extends AppCompatActivity {
    public Context getContext() {
        return context;
    }

    /**
     * When fontScale differs from 1.0, a Configuration reset by setToDefaults (fontScale 1.0,
     * other fields at defaults) is pushed into Resources, so a system scale of 1.3 is replaced
     * before any caller reads a value.
     */
    @Override
            /**调整字体大小，不随系统的字体大小而改变**/
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1.0f) {
            android.content.res.Configuration configuration = new android.content.res.Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    public static boolean isUser = true;

    protected Context context;
    protected AppCompatActivity activity;
    public MyDialog dialog;
    public MyZLoadingDialog cloudProgressDialog=null;
    protected abstract int getLayoutId();
    protected abstract void initData2(Bundle savedInstanceState);

    /**
     * Reads user_id from the "user" preferences, giving an empty string when none is stored;
     * context is set only in onCreate, so an earlier call throws a NullPointerException.
     */
    public String getUserId_2(){
        return context.getSharedPreferences("user", Context.MODE_APPEND).getString("user_id", "");

    }

    //是否启用滑动返回，子类可重写
    protected boolean isSlideBackEnabled() {
        return true;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.fontScale != 1) {
            getResources();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // setContentView must come before ButterKnife.inject, which looks up the views inside this
        // content.
        setContentView(getLayoutId());
        this.context = this;
        this.activity = this;
        ButterKnife.inject(this);
        //亮色状态栏
        StatusBarUtil.StatusBarLightMode(this,true);
        this.context = this;
        if (dialog == null) {
            dialog = MyDialog.showDialog(context); // 加载MyDialog
        }
        if (cloudProgressDialog==null){
            cloudProgressDialog = new MyZLoadingDialog(context);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
        }
        //是否显示左右滑动
        if (isSlideBackEnabled()) {
            new SlideBackLayout(this).bindActivity(this);
        }
        ExitAppliation.getInstance().addActivity(this);
        // Runs last so a subclass already has injected views, context and both dialogs.
        initData2(savedInstanceState);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
