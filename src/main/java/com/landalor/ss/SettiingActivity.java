/*
 * Drives the settings screen: initData2 attaches click handlers to the injected rows and buttons,
 * shows the current cache size and sends each tap to a dialog or another activity. Confirming
 * logout clears the "user" preferences, calls YouzanSDK.userLogout, opens LoginActivity and starts
 * an EMClient logout. The update check in getVersion runs on a worker thread, decrypts the server
 * reply and shows showUpDigLog when the server's versionCode is higher than the installed one. Its
 * update button needs storage write permission on Android M and above, granted either up front or
 * through onRequestPermissionsResult, before upData downloads the APK and installApk hands it to
 * the installer.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.maning.updatelibrary.InstallUtils;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.Tools.VersionUtil;
import com.server.bean.HomeEncryptBean;
import com.server.manager.DataCleanManager;
import com.server.net.NetWork;
import com.server.widget.MyAlertDialog;
import com.youzan.androidsdk.YouzanSDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 设置页面
 */
public class SettiingActivity extends BaseActivity {
    /**
     * 返回
     */
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    /**
     * exit
     */
    @InjectView(R.id.btnExit)
    Button     exitButton;
    /**
     * about
     */
    @InjectView(R.id.rlAbout)
    RelativeLayout aboutLayout;


    /**
     * 缓存
     */
    @InjectView(R.id.tvTextCache)
    TextView     cacheSizeText;
    /**
     * 清除缓存
     */
    @InjectView(R.id.rlClearCahe)
    RelativeLayout clearCacheLayout;
    /**
     * 协议
     */
    @InjectView(R.id.rlXieYi)
    RelativeLayout agreementLayout;


    /**
     * 提示设置
     */
    @InjectView(R.id.rlTiShiSound)
    RelativeLayout soundTipLayout;


    /**
     * 版本更新
     */
    @InjectView(R.id.rlVersion)
    RelativeLayout versionLayout;

    /**
     * 意见反馈
     */
    @InjectView(R.id.rlIdea)
    RelativeLayout ideaLayout;
    /**
     * The update dialog from showUpDigLog, kept as a field so onRequestPermissionsResult can close
     * it after a late grant; it stays null until the first update dialog is shown, hence the null
     * check there.
     */
    private AlertDialog dialog1;
    private AlertDialog.Builder builder;
    /**
     * Holds the path reported by the download's onComplete, which is then passed to installApk.
     */
    private String apkDownloadPath;
    /**
     * Created once per activity in the constructor and reused for the update-check request in
     * getVersion.
     */
    OkHttpClient httpClient;
    /**
     * Request code for the storage permission prompt; onRequestPermissionsResult acts only on this
     * code and ignores any other.
     */
    public static final int REQUESTPERMISSION = 2;

    public SettiingActivity() {
        httpClient = new OkHttpClient();
    }

    /**
     * Asks for confirmation before logging out; the negative button does nothing, and the positive
     * one runs the logout steps in order.
     */
    private void exitDiglog() {
        DiglogUtils.showMyAlertDialog(context).builder().setTitle("温馨提示").setMsg("退出登录？").setPositiveButton("确认退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清除用户信息
                SharedPreferences preferences = context.getSharedPreferences("user", MODE_PRIVATE);
                // commit writes synchronously, so the cleared preferences are already stored
                // before LoginActivity starts.
                preferences.edit().clear().commit();
                YouzanSDK.userLogout(context);
                startActivity(new Intent(context, LoginActivity.class));
                // logOut only starts the EMClient logout with callbacks that do nothing, so the
                // login screen opens without waiting for its result.
                logOut();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //do nothing
            }
        }).show();
    }


    /**
     * Opens the user agreement page by passing its address to HomeBannerActivity in the "url"
     * extra; the caller checks connectivity first.
     */
    private void getDatas() {
        Intent intent = new Intent(context, HomeBannerActivity.class);
        intent.putExtra("url", "http://www.app.example/index.php/Banner/userAgreement");
        startActivity(intent);
    }

    /**
     * Hands the downloaded APK at the given path to InstallUtils; only failure produces feedback,
     * as a long toast.
     */
    private void installApk(String apkDownloadPath) {
        InstallUtils.installAPK(SettiingActivity.this, apkDownloadPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showLong(context, "安装失败");
            }
        });
    }


    /**
     * 退出登录
     */
    private void logOut() {
        // None of the three callbacks act on the outcome, so a failed logout is not reported to
        // the user.
        EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }


    /** 清除缓存对话框 */
    private void showDigLog() {
        // Clears the cache only after the user confirms; the negative button is given no listener.
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("确定清除缓存 ?")
                .setNegative("取消", null)
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DataCleanManager.clearAllCache(context);
                        // The label is set to a fixed zero value instead of being recomputed with
                        // getTotalCacheSize after clearing.
                        cacheSizeText.setText("0.0KB");
                    }
                })
                .show();
    }


    /**
     * Offered when storage permission was denied and the system will no longer show its rationale;
     * the positive button opens this app's details page in system settings so the permission can
     * be granted by hand.
     */
    private void showPerssionDiglog() {
        MyAlertDialog alertDialog = new MyAlertDialog(context).builder();

        alertDialog.setTitle("温馨提示").setMsg("没有权限将导致功能无法正常使用，需要到设置页面手动授权 建议开启权限").setPositiveButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A "package" URI built from getPackageName() points the settings screen at this
                // app rather than another one.
                localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(localIntent);

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //do nothing
            }
        }).show();
    }


    /**
     * 显示版本更新对话框
     *
     * @param mainText
     */
    private void showUpDigLog(String mainText, String size, String versionName) {

        // Builds a non-cancelable dialog from version_upload, so back and outside taps do not
        // close it; only the close button, the update path or the permission result dismiss
        // dialog1.
        builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.version_upload, null);
        builder.setView(view);
        builder.create();
        builder.setCancelable(false);
        dialog1 = builder.show();
        DensityUtil.setWindowSize(context, dialog1);
        TextView description = (TextView) view.findViewById(R.id.tv_description);
        Button btn_update = (Button) view.findViewById(R.id.btn_update);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        TextView tvVersion = (TextView) view.findViewById(R.id.tvVersion);
        description.setText(mainText);
        // The version label is prefixed with "V", so versionName "2.1" displays as "V2.1".
        tvVersion.setText("V" + versionName);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runtime permission checks exist only from Android M; on older versions the
                // download starts at once and the dialog closes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
                        upData();
                        dialog1.dismiss();
                    } else {
                        // The dialog stays open while the system prompt is shown;
                        // onRequestPermissionsResult with REQUESTPERMISSION then starts upData and
                        // closes dialog1 if access is granted.
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);
                    }
                } else {
                    upData();
                    dialog1.dismiss();
                }
            }
        });
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                dialog1.dismiss();
            }
        });
    }

    /**
     * Requires the injected view fields to be set, since each one is dereferenced without a null
     * check; wires every row and button and fills in the cache size label.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        /**
         * 返回
         */
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //退出登录
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exitDiglog();
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, AboutActivity.class));
            }
        });
        //默认显示缓存大小
        try {
            // If computing the cache size throws, the stack trace is printed and the label keeps
            // whatever text it already had.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(context);
            cacheSizeText.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //清楚缓存
        clearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDigLog();
            }
        });
        //提示音设置
        soundTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SoundTiShiActivity.class));
            }
        });
        //意见反馈
        ideaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, IdeaBackActivity.class));

            }
        });
        //用户协议
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network a short toast is shown and nothing is opened; the version row
                // below applies the same check before any request.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    return;
                }
                getDatas();
            }
        });
        //版本升级
        versionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    return;
                }
                // The progress dialog is shown before the request starts, and each runOnUiThread
                // block in getVersion dismisses it again.
                cloudProgressDialog.show();
                getVersion();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settiing;
    }

    /**
     * Posts to the update endpoint from a new thread. The reply is expected to be JSON with an
     * encrypted field, which AESUtils decrypts into a second JSON object holding versionName,
     * versionCode, content and size. Toasts and dialogs are posted back with runOnUiThread.
     */
    public void getVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.app.example/app.php/Apiv3/Index/updateApp";
                NetWork.doPost(httpClient, url, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "网络错误,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() reads the whole body and can be consumed only once, so
                        // the text is kept in responesBody for both the JSON check and the parse.
                        String responesBody = response.body().string();
                        // A body that is not JSON skips decryption and shows the data_net_error
                        // string as a long toast.
                        if (Util.isJson(responesBody)) {
                            Gson gson = new Gson();
                            String key = "YOUR_AES_KEY_16B";
                            // 将JSON 转化为对象
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responesBody.toString(), HomeEncryptBean.class);
                            //客户端解密
                            String decrypt = AESUtils.decrypt(key, homeEncryptBean.getEncrypt_data());
                            try {
                                // The decrypted text must be a JSON object with all four keys; a
                                // missing key or malformed text throws into the catch below, which
                                // only prints the stack trace.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                String versionName = jsonObject.getString("versionName");
                                final int versionCode = jsonObject.getInt("versionCode");
                                // The local code is read as a double and truncated with intValue
                                // before the comparison, so 3.0 becomes 3.
                                double localVersionCode = VersionUtil.getVersionCode(context);
                                Double d = new Double(localVersionCode);
                                int intx = d.intValue();

                                final String content = jsonObject.getString("content");
                                String size = jsonObject.getString("size");
                                // Only a strictly higher server code offers the update: local 3
                                // against server 4 shows the dialog, while 4 against 4 shows the
                                // up-to-date toast.
                                if (intx < versionCode) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            showUpDigLog(content, size, versionName);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, "已经是最新版本啦");
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }


                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Continues the update after the storage permission prompt started from the update button in
     * showUpDigLog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUESTPERMISSION:
                // The result is handled only when both arrays are non-empty and the first entry is
                // WRITE_EXTERNAL_STORAGE; an empty result leaves everything as it was.
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        //授权成功后执行相应操作
                        upData();
                        if (dialog1 != null) {
                            dialog1.dismiss();
                        }
                    } else {
                        // Each denied entry is checked, and the settings dialog is offered when
                        // shouldShowRequestPermissionRationale returns false for it; the toast
                        // after the loop shows for any denial that reaches this branch.
                        for (int i = 0; i < grantResults.length; i++) {
                            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                                //重新申请后再次拒绝
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                                    showPerssionDiglog();
                                }
                            }
                        }
                        ToastUtil.showShort(context, "无权限无法安装");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Shows a progress dialog and downloads the APK to apk/zhehaoban.apk under external storage
     * through InstallUtils. On completion the path is stored and installed; cancel, completion and
     * failure each close the dialog.
     */
    public void upData() {
        View inflate = View.inflate(context, R.layout.verion_update_item_diglog, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(context, inflate);
        final TextView tv = (TextView) inflate.findViewById(R.id.progressValue);
        final ProgressBar pbar = (ProgressBar) inflate.findViewById(R.id.progesss1);
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk/zhehaoban.apk";


        InstallUtils.with(context).setApkUrl("https://www.app.example/Apk/zhehaoban.apk").setApkPath(filePath).setCallBack(new InstallUtils.DownloadCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void cancle() {
                dialog.dismiss();
            }

            @Override
            public void onComplete(String path) {
                // The path reported by the downloader is used rather than filePath, so the install
                // targets wherever the file actually landed.
                apkDownloadPath = path;
                installApk(apkDownloadPath);
                dialog.dismiss();
            }

            @Override
            public void onLoading(long total, long current) {
                // Multiplying before dividing keeps integer precision, and the long product cannot
                // overflow for large files: 512 of 2048 bytes gives 51200 / 2048 = 25, shown as
                // "25%".
                int progress = (int) ((current * 100) / total);
                pbar.setProgress(progress);
                String concat = "%";
                StringBuffer stringBuffer = new StringBuffer();
                // The label reads the value back from the bar, so the text always matches the
                // progress the ProgressBar actually holds.
                tv.setText(stringBuffer.append(pbar.getProgress()).append(concat));
            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showLong(context, "下载失败");
                dialog.dismiss();
            }
        }).startDownload();

    }

}
