/*
 * Builds the Retrofit service lazily on the first getter call and caches it in a static field. The
 * three public getters all go through create, so every caller shares one OkHttp client with a
 * 15-second connect timeout and 20-second read and write timeouts.
 */
package com.server.retrofit;

import com.server.net.HttpUrlTool;
import com.server.netService.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend's Retrofit service (ApiService) at HttpUrlTool.BASE_URL, with Gson beans and
 * RxJava 2 Observables. All getters give the same service.
 */
public class RetrofitUtils {
    /**
     * Null until the first getter call; after that it is never replaced.
     */
    private static ApiService apiService;

    /**
     * Synchronized so that two threads making the first call at the same time build only one
     * client and service. Later calls also take the lock but only return the cached field.
     */
    private static synchronized ApiService create() {
        if (apiService == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrlTool.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }

    public static ApiService getApiService() {
        return create();
    }

    public static ApiService getApiServiceNormal() {
        return create();
    }

    /** 首页数据 */
    public static ApiService getApiServiceHome() {
        return create();
    }
}
