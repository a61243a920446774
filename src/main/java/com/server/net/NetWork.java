/*
 * Wraps OkHttp for the app. initOkHttpClient builds a client that has a 10 MiB disk cache. Each
 * request helper takes a client and derives a per-call copy whose connect, write and read timeouts
 * are raised to TIMEOUT seconds before it sends. doGet blocks and returns the body text, while
 * doGetVideo and both doPost forms enqueue the call and report back through the caller's Callback.
 * The map form of doPost also stores an AES value, keyed with HttpUrlTool.SECRETKEY, in the
 * caller's map.
 */
package com.server.net;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.server.Tools.AESUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetWork {
    /**
     * Measured in seconds; every request helper applies it to connect, write and read, replacing
     * the 15 and 20 second values that initOkHttpClient sets.
     */
    public static final int TIMEOUT = 60;
    private static AlertDialog Diglog;

    /**
     * get方式请求网络,同步方式
     * @param okHttpClient
     * @param url
     */
    public static String doGet(OkHttpClient okHttpClient, String url) throws IOException {
        // newBuilder keeps the given client's connection pool and cache, but this derived copy
        // gets 60-second timeouts; the caller's client object is not altered.
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)   //设置连接时间
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)     //设置写时间
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)      //设置读时间
                .build();

        Request request = new Request.Builder()
                .url(url).build();//通过Request的builder设置url

        // execute blocks the calling thread, so on Android this call must not run on the main
        // thread; network failures arrive as IOException.
        Response response = okHttpClient.newCall(request).execute();//通过call请求得到一个response对象

        // string() reads the whole body into memory as text and then closes it.
        return response.body().string();

    }

    /**
     * 视频的get方式请求网络
     */
    public static void doGetVideo(OkHttpClient okHttpClient,String Url, Callback listener) {
        okHttpClient = okHttpClient.newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)   //设置连接时间
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)     //设置写时间
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)      //设置读时间
                .build();
        Request request = new Request.Builder()
                .url(Url).build();
        // enqueue returns at once, and OkHttp calls the listener on one of its worker threads, so
        // any UI work done there must be posted to the main thread.
        okHttpClient.newCall(request).enqueue(listener);
    }

    /**
     * doPost异步方式
     */
    public static void doPost(OkHttpClient okHttpClient,String url, Map<String, String> map, Callback listener) {

        OkHttpClient client = okHttpClient.newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)   //设置连接时间
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)     //设置写时间
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)      //设置读时间
                .build();

        //设置GET  Post  put..
        FormBody.Builder builder = new FormBody.Builder();

        // Values are joined in the map's key order with no separator: entries a=1 and b=23 give
        // 123, which is the same text that a=12 and b=3 produce.
        StringBuffer stringBuffer = new StringBuffer();
        for (String key : map.keySet()) {
            builder.add(key, map.get(key));//将map数据放进去
            stringBuffer.append(map.get(key));
        }

        if (map != null) {
            // Writes the AES result under the name key into the caller's map, so the map passed in
            // is changed by this call.
            map.put("key", AESUtils.encrypt(HttpUrlTool.SECRETKEY, stringBuffer.toString()));
        }
        //FormBody对象来存放请求体
        Request request = new Request.Builder().url(url)
                .post(builder.build())
                .cacheControl(new CacheControl.Builder()
                        .maxStale(365, TimeUnit.DAYS)
                        .build())
                .build();
        client.newCall(request).enqueue(listener);
    }

    /**
     * 没有参数请求
     */
    public static void doPost(OkHttpClient okHttpClient, String url, Callback listener) {
        // Derives the same kind of client as the map form, but the form body here is empty, so the
        // POST carries no fields.
        OkHttpClient client = okHttpClient.newBuilder()
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)   //设置连接时间
                .writeTimeout(TIMEOUT, TimeUnit.SECONDS)     //设置写时间
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)      //设置读时间
                .build();

        //设置GET  Post  put..
        FormBody.Builder builder = new FormBody.Builder();

        //FormBody对象来存放请求体

        Request request = new Request.Builder().url(url)
                .post(builder.build())
                .cacheControl(new CacheControl.Builder()
                        .maxStale(365, TimeUnit.DAYS)
                        .build())
                .build();
        client.newCall(request).enqueue(listener);
    }


    /**
     * 创建带缓存的OkHttpClient
     * @param context
     * @param mOkHttpClient
     * @return the new client, which the caller keeps
     */
    public static OkHttpClient initOkHttpClient(Context context, OkHttpClient mOkHttpClient) {


        // This is null when shared storage is unavailable, so the internal cache directory is
        // used instead.
        File sdcache = context.getExternalCacheDir();//获取缓存文件的目录
        if (sdcache == null) {
            sdcache = context.getCacheDir();
        }

        // The value passed in as mOkHttpClient is never read, and a new client is returned on
        // every call; the cache limit 10 * 1024 * 1024 equals 10,485,760 bytes.
        mOkHttpClient = new OkHttpClient.Builder()

                //设置连接超时，读取超时，写入超时
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .cache(new Cache(sdcache.getAbsoluteFile(), 10 * 1024 * 1024))//设置缓存

                .build();

        return mOkHttpClient;
    }


    /**
     * 判断是否有网络请求
     * @return 有网返回true  无网返回false
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // getSystemService can return null, and getActiveNetworkInfo returns null when no network
        // is active; both of these cases count as offline.
        if (connectivity == null) {
            return false;
        } else {

            NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
            if (networkInfo == null) {
                return false;
            } else {
                // A network can be active without being connected, so only isConnected decides
                // whether true is returned.
                return networkInfo.isConnected();
            }

        }
    }

}
