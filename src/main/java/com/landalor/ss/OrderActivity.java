/*
 * Order screen showing a tab pager of order lists, whose tabs use custom views from the adapter,
 * plus an optional phone-call flow. When the launching intent carries a non-empty "success" extra,
 * that value is kept as phoneNumber and a payment-success dialog opens. Its negative button checks
 * the CALL_PHONE permission and requests it if needed; either the permission callback or the
 * direct path then opens a confirmation dialog that places the call. The @InjectView fields are
 * filled by ButterKnife.inject in onCreate and must be set before initViews runs.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.ToastUtil;
import com.server.adapter.BaseOrderAdapter;
import com.server.widget.CustomPaySuccessDigLog;

public class OrderActivity extends AppCompatActivity {
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    private BaseOrderAdapter mBaseOrderAdapter;
    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;
    private TabLayout.Tab one, two, three, four;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    /**
     * Request code that ties the CALL_PHONE request in showSuccess to the matching branch in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private Context context;
    /**
     * Number taken from the "success" extra; showDiglog uses it both as the dialog text and in the
     * tel: URI.
     */
    String phoneNumber;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Must follow setContentView so the views exist, and must come before initViews, which
        // dereferences the bound fields.
        ButterKnife.inject(this);
        this.context = OrderActivity.this;
        initViews();
    }

    /*获取权限结果回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, as when the request is interrupted, is handled as a
                // denial, so the toast shows.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog();
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    public void initViews() {
        mBaseOrderAdapter = new BaseOrderAdapter(getSupportFragmentManager(), context);
        viewPager.setAdapter(mBaseOrderAdapter);
        // Creates one tab per adapter page; the custom tab views below can only be attached after
        // this call.
        tabLayout.setupWithViewPager(viewPager);
        //运用自定义的view
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(mBaseOrderAdapter.getTabView(i));
        }
        // getTabAt returns null for an index with no tab, so fewer than four pages leaves the
        // later handles null.
        one = tabLayout.getTabAt(0);
        two = tabLayout.getTabAt(1);
        three = tabLayout.getTabAt(2);
        four = tabLayout.getTabAt(3);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.this.finish();
            }
        });
        phoneNumber = getIntent().getStringExtra("success");
        // A null or empty extra means no success dialog and therefore no call flow.
        if (!TextUtils.isEmpty(phoneNumber)) {
            showSuccess();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void showSuccess() {
        CustomPaySuccessDigLog.Builder builder = new CustomPaySuccessDigLog.Builder(context);
        builder.setPositiveButton("", new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                {
                    // Build.VERSION.SDK is the API level as a string. Runtime permission checks
                    // apply from API 23, while older releases grant CALL_PHONE at install, so
                    // those go straight to the call dialog.
                    if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                        //是否申请过获取某个权限
                        if (ContextCompat.checkSelfPermission(OrderActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager
                                .PERMISSION_GRANTED) {
                            //获取权限
                            ActivityCompat.requestPermissions(OrderActivity.this, new String[]
                                    {Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                        } else {
                            showDiglog();
                        }
                    } else {
                        showDiglog();
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * Confirmation step before dialing; the Cancel button has no listener attached.
     */
    private void showDiglog() {
        new CircleDialog.Builder(OrderActivity.this)
                .setTitle("温馨提示")
                .setText(phoneNumber)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_CALL dials immediately instead of opening the dialer, which is
                        // why CALL_PHONE is checked first. For example, the number 12345 becomes
                        // the URI tel:12345.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                })
                .show();
    }
}
