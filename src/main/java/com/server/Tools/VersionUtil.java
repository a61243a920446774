/*
 * Reads the installed app's version code and name from the package manager and shows an upgrade
 * prompt. The constructor stores its context in a static field that showDialogUpdate uses to build
 * the AlertDialog, so the context from the most recently constructed instance is the one every
 * instance uses.
 */
package com.server.Tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.landalor.ss.R;
import com.landalor.ss.SplashActivity;

import okhttp3.OkHttpClient;

public class VersionUtil {
    private SplashActivity splashActivity;
    public final double VERSION = 2.0;
    static Context appContext;
    public VersionUtil(Context context) {
        this.appContext = context;
    }

    public void checkVersion(){

    }


    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Looks up this app's own package with no flags and throws NameNotFoundException if it cannot
     * be found. The integer versionCode is widened to double, so 7 becomes 7.0. Both the code and
     * the name are logged at error level under "TAG".
     */
    public static double getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        Log.e("TAG","版本号"+packageInfo.versionCode);
        Log.e("TAG","版本名"+packageInfo.versionName);
        return packageInfo.versionCode;
    }



    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return packageInfo.versionName;
    }

    public  void showDialogUpdate() {
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setTitle("版本升级").setIcon(R.mipmap.ic_launcher_icon)
                .setMessage("发现新版本！请及时更新")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setNegativeButton("取消", null);
        // The negative button has no listener, so pressing it only dismisses the dialog.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
