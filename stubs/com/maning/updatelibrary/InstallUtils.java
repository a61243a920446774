// Stand-in for the maning "updatelibrary" APK updater (not available here). startDownload fetches
// the APK URL with OkHttp 3 into the APK path and reports onStart, onLoading(total, current) (only
// when the size is known), then onComplete(path) or onFail(e), all on the main looper.
// installAPK opens the system installer for the file: a content URI from InstallFileProvider
// (authority "<package>.updateFileProvider", to be registered in the manifest) from Android 7 on,
// a file URI before; onSuccess when the installer was started, onFail otherwise.
package com.maning.updatelibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class InstallUtils {
    private static OkHttpClient client;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String apkUrl;
    private String apkPath;
    private DownloadCallBack callBack;

    private InstallUtils(Context context) {
        this.context = context;
    }

    public static InstallUtils with(Context context) {
        return new InstallUtils(context);
    }

    public InstallUtils setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    public InstallUtils setApkPath(String apkPath) {
        this.apkPath = apkPath;
        return this;
    }

    public InstallUtils setCallBack(DownloadCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public void startDownload() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onStart();
                }
            }
        });
        final Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            fail(e);
            return;
        }
        httpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    save(response);
                } catch (Exception e) {
                    fail(e);
                }
            }
        });
    }

    private void save(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + apkUrl);
            }
            ResponseBody body = response.body();
            final long total = body.contentLength();
            File file = new File(apkPath);
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            long current = 0;
            long lastReport = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    if (total > 0 && (current - lastReport >= total / 100 || current == total)) {
                        lastReport = current;
                        final long done = current;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callBack != null) {
                                    callBack.onLoading(total, done);
                                }
                            }
                        });
                    }
                }
            }
            final String path = file.getAbsolutePath();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callBack != null) {
                        callBack.onComplete(path);
                    }
                }
            });
        } finally {
            response.close();
        }
    }

    private void fail(final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFail(e);
                }
            }
        });
    }

    private static synchronized OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static void installAPK(Activity activity, String apkPath, InstallCallBack callBack) {
        try {
            File file = new File(apkPath);
            if (!file.isFile()) {
                throw new FileNotFoundException(apkPath);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".updateFileProvider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    public interface DownloadCallBack {
        void onStart();

        void onComplete(String path);

        void onLoading(long total, long current);

        void onFail(Exception e);

        /**
         * Nothing in this stub ever calls cancle(), because it offers no way to cancel a download;
         * the library has its own cancel call that reports through this method.
         */
        void cancle();
    }

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }
}
