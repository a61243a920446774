/*
 * Shows the installed version name of this app and closes when the back icon is tapped. The
 * version is read from PackageManager for the app's own package name, prefixed with 版本号：.
 */
package com.landalor.ss;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * 关于我们: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.tvVersion)
    TextView versionText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Flag 0 requests only the basic PackageInfo, which already carries versionName.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            versionText.setText("版本号：" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            versionText.setText("");
        }
    }
}
