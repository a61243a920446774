/*
 * Shows one news category in a pull-to-refresh list. initData picks the cache or the network for
 * page 1. initUI's listeners either refresh page 1 or ask for the next page. getData and getMore
 * send the same JSON request but post their replies as what 1 and what 2. The handler turns what 1
 * into a fresh list and adapter and appends what 2 to the shared dataList, and both parse with
 * Gson and show a toast on failure. pageIndex is the shared counter that ties load-more requests
 * to page numbers.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.ToastUtil;
import com.server.adapter.HeadLineAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HeadLineBean;
import com.server.cache.ACache;
import com.server.net.NetWork;
import com.server.netService.ApiService;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.WebViewNewsLoadActivity;
import com.landalor.ss.WebViewNewsLoadVideoActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazily loaded news list. The first page is cached under "house" plus the category for an hour
 * and is shown from the cache without a network call; later pages are fetched by page number and
 * appended.
 */
public class HouseFragment extends BaseLazyLoadFragment {
    /**
     * The item click listener reads this at click time, so positions on appended pages still
     * resolve. what 1 replaces the list and what 2 appends to it.
     */
    List<HeadLineBean.DataBean> dataList = new ArrayList<>();
    HeadLineAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Stays 0 until the first page is loaded. Each getData call sets it to 1 and each load-more adds 1.
     * A cache hit also sets it to 1, so the first load-more asks for page 2.
     */
    private int pageIndex = 0;
    /**
     * Argument key under which newInstance stores the category.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    /**
     * Sent as the platform field of every list request.
     */
    private int platform = 1;//数据源
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    ACache cache;
    /**
     * For what 1, arg1 is 1 only when the string came from the cache. A Gson failure is caught and
     * leaves the bean null, which takes the toast branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    HeadLineBean mlineBean = null;
                    try {
                        mlineBean = new Gson().fromJson(result, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mlineBean != null) {
                        // Data read from the cache (arg1 1) is not written back, so its 3600 s
                        // lifetime is not restarted.
                        if (msg.arg1 != 1) {
                            // With no arguments, category is null and string concatenation makes
                            // the key housenull.
                            cache.put("house" + category, result, 3600);//缓存失效时间1小时
                        }
                        // A reply without data becomes an empty list, so the adapter and the click
                        // listener never get null.
                        dataList = mlineBean.getData() != null ? mlineBean.getData() : new ArrayList<HeadLineBean.DataBean>();
                        // Each first-page load builds a new adapter and layout manager, so a
                        // refresh drops the appended pages instead of merging them.
                        adapter = new HeadLineAdapter(dataList, activity);
                        LinearLayoutManager linear = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linear);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                String url = dataList.get(position).getUrl();
                                String title = dataList.get(position).getTopic();
                                String coverType = dataList.get(position).getCoverType();
                                // Calling equals on the literal also handles a null coverType,
                                // which opens the plain news screen.
                                if ("video".equals(coverType)) {
                                    Intent intent = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("topic", title);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, WebViewNewsLoadActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("topic", title);
                                    startActivity(intent);
                                }

                            }
                        });
                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                    }
                    break;
                // Load-more pages are never cached. The insert range starts at the old size: with
                // 10 items and 5 new ones the size becomes 15, so the range starts at 15 − 5 = 10
                // with a count of 5.
                case 2:
                    String moreResult = (String) msg.obj;
                    HeadLineBean results = null;
                    try {
                        results = new Gson().fromJson(moreResult.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (results != null) {
                        List<HeadLineBean.DataBean> tempList = results.getData();
                        // A page with null data inserts nothing, but loadMoreComplete still ends
                        // the footer.
                        if (tempList != null) {
                            dataList.addAll(tempList);
                            adapter.notifyItemRangeInserted(dataList.size() - tempList.size(), tempList.size());//起点和改变的长度
                        }
                        recyclerView.loadMoreComplete();
                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                    }
                    break;
            }
        }
    };
    String category;

    /**
     * The category is stored as a Serializable argument and read back in initData.
     */
    public static HouseFragment newInstance(String categorys) {
        HouseFragment mFragment = new HouseFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLAYOUT_FRAGMENT, categorys);
        mFragment.setArguments(args);
        return mFragment;
    }

    @Override
    public void initData() {
        cache = ACache.get(activity);
        if (getArguments() != null) {
            // The category is read before the cache key is built, so the key and the request use
            // the same value.
            category = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        String tempDta = cache.getAsString("house" + category);
        // isEmpty treats both a null and an empty string as a miss.
        if (!TextUtils.isEmpty(tempDta)) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = tempDta;
            message.arg1 = 1;
            pageIndex = 1;
            handler.sendMessage(message);
        } else {
            // The dialog is shown only on a miss, since the cached path has no network wait.
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, category);

        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_house;
    }

    @Override
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                // When offline, load-more ends without touching pageIndex, so the next try asks
                // for the same page.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                    return;
                }
                // The counter moves forward before the request, and getMore's onFailure undoes it.
                pageIndex++;
                getMore(pageIndex, category);

            }

            @Override
            public void onRefresh() {
                // A refresh goes back to page 1. Its reply arrives as what 1 with arg1 0, so it
                // rebuilds the list and rewrites the cache.
                pageIndex = 1;
                getData(pageIndex, category);
            }
        });
    }

    /**
     * Builds a new Retrofit client for each call and posts the raw body string as what 1.
     * refreshComplete(true) runs before the handler has built the list, because sendMessage only
     * queues the message.
     */
    private void getData(int page, String category) {
        try {
            JSONObject param = new JSONObject();
            param.put("platform", platform);
            param.put("type", category);
            param.put("page", page);
            // If building the JSON throws, the outer catch only logs it and no request is sent.
            final okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService apiService = mRetrofit.create(ApiService.class);
            retrofit2.Call<ResponseBody> call = apiService.newsList(body);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        // body() is null on a non-2xx reply. The resulting exception is caught
                        // below and goes through onFailure, which shows the network error,
                        // dismisses the dialog and ends the refresh.
                        message.obj = response.body().string();
                        message.what = 1;
                        handler.sendMessage(message);
                        recyclerView.refreshComplete(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same request as getData for a later page. The reply is posted as what 2, and a
     * failure ends the load-more footer.
     */
    private void getMore(int page, String category) {
        try {
            JSONObject param = new JSONObject();
            param.put("platform", platform);
            param.put("type", category);
            param.put("page", page);
            final okhttp3.RequestBody body = okhttp3.RequestBody.create(MediaType.parse("application/json;charset=utf-8"), param.toString());
            Retrofit mRetrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService apiService = mRetrofit.create(ApiService.class);
            retrofit2.Call<ResponseBody> call = apiService.newsList(body);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                    // Rolls pageIndex back only if nothing moved it in the meantime. If page 3
                    // fails while pageIndex is 3, it becomes 2 and the next load-more asks for 3
                    // again; if a refresh has already reset it to 1, it stays 1.
                    if (pageIndex == page) pageIndex = page - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        // A null body on a non-2xx reply throws here and goes through onFailure,
                        // which rolls the page back.
                        message.obj = response.body().string();
                        message.what = 2;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
