/*
 * Shows a paged news list for one news type and opens each item in a web page activity. initData
 * either replays a cached first page or fetches page 1. initUI makes pull-to-refresh fetch page 1
 * and scrolling to the end fetch the next page. Both network paths post their parsed HotPointBean
 * to the handler, where what 1 rebuilds the adapter from a new list and what 2 appends to dataList
 * and notifies only the inserted range. pageIndex is the shared page cursor: initData and refresh
 * set it to 1, and load-more increments it before requesting and rolls it back on failure.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import cc.fussen.cache.Cache;

import com.google.gson.Gson;
import com.server.Tools.ConfigCacheUtil;
import com.server.Tools.ToastUtil;
import com.server.adapter.HotPointAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HotPointBean;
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
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HotPointFragment extends BaseLazyLoadFragment {

    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The arguments key under which newInstance stores the news type and initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    String newsType;
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    ACache cache;
    /**
     * The page cursor; it stays 0 until initData sets it to 1.
     */
    private int pageIndex = 0;
    /**
     * Sent as the "platform" field of every list request and never changed.
     */
    private int platform = 1;
    HotPointAdapter adapter;
    /**
     * The list currently shown: a refresh replaces it and a load-more appends to it, and item
     * clicks index into it by position.
     */
    List<HotPointBean.DataBean> dataList = new ArrayList<>();

    /**
     * Fetches one page for a refresh, ends the refresh indicator and caches the parsed result as
     * the type's first page.
     */
    private void getData(int pageIndex, String newsType) {
        try {
            // For example, page 1 sends a JSON body with platform 1, the news type as "type", and
            // page 1.
            JSONObject object = new JSONObject();
            object.put("platform", platform);
            object.put("type", newsType);
            object.put("page", pageIndex);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
            final ApiService request = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
            request.newsList(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // If reading or parsing throws, the catch below calls onFailure, so the
                        // user sees the same network error toast and the refresh ends as failed.
                        String s = response.body().string();
                        cloudProgressDialog.dismiss();
                        HotPointBean hotPointBean = new Gson().fromJson(s, HotPointBean.class);
                        if (hotPointBean != null) {
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = hotPointBean;
                            handler.sendMessage(message);
                            // The refresh indicator ends as soon as the message is posted, before
                            // the handler has rendered the list.
                            recyclerView.refreshComplete(true);
                            // Stored under "HotPoint" plus the news type, the same key initData
                            // reads, so the next start shows this page without a request.
                            Cache.with(activity)
                                    .path(ConfigCacheUtil.getCacheDir(activity))
                                    .saveCache("HotPoint" + newsType, hotPointBean);
                        } else {
                            ToastUtil.showLong(activity, "加载数据失败,请重试");
                            cloudProgressDialog.dismiss();
                            recyclerView.refreshComplete(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the next page for load-more. Unlike getData, it shows no dialog, writes nothing to
     * the cache, and posts message what 2 so the handler appends rather than replaces.
     */
    private void getMore(int pageIndex, String newsType) {
        try {
            JSONObject object = new JSONObject();
            object.put("platform", platform);
            object.put("type", newsType);
            object.put("page", pageIndex);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
            final ApiService request = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(ApiService.class);
            request.newsList(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String s = response.body().string();
                        HotPointBean hotPointBean = new Gson().fromJson(s.toString(), HotPointBean.class);
                        Message message = Message.obtain();
                        message.what = 2;
                        message.obj = hotPointBean;
                        // A null bean is passed on as well; handler case 2 turns it into a failure
                        // toast.
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Rolls the cursor back only if it still points at the failed page. For
                    // example, a failed page 3 returns it to 2, so the next scroll asks for 3
                    // again; if a refresh has reset it to 1 in the meantime, it is left alone.
                    if (HotPointFragment.this.pageIndex == pageIndex) HotPointFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies parsed pages to the list: what 1 replaces the whole list and what 2 appends to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://刷新加载数据
                    HotPointBean hotPointBean = (HotPointBean) msg.obj;
                    cloudProgressDialog.dismiss();
                    if (hotPointBean != null) {
                        // A missing data array becomes an empty list, so later load-more appends
                        // still have a list to add to.
                        dataList = hotPointBean.getData() != null ? hotPointBean.getData() : new ArrayList<HotPointBean.DataBean>();
                        adapter = new HotPointAdapter(dataList, activity);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);
                        // The listener reads dataList when the item is clicked, so positions added
                        // by later load-more pages resolve against the grown list.
                        adapter.setOnItemClickListener(new HotPointAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String homeUrl = dataList.get(position).getUrl();
                                String topic = dataList.get(position).getTopic();
                                // A cover type of "video" opens the video activity; any other
                                // value, including null, opens the standard news page.
                                if ("video".equals(dataList.get(position).getCoverType())) {
                                    Intent intent = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                    intent.putExtra("url", homeUrl);
                                    intent.putExtra("topic", topic);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, WebViewNewsLoadActivity.class);
                                    intent.putExtra("url", homeUrl);
                                    intent.putExtra("topic", topic);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2://加载更多数据
                    HotPointBean hotPointBean1 = (HotPointBean) msg.obj;
                    if (hotPointBean1 != null) {
                        List<HotPointBean.DataBean> data = hotPointBean1.getData();
                        if (data != null) {
                            dataList.addAll(data);
                            // The insert starts at the old size. For example, 10 existing items
                            // plus 5 new ones gives size 15, so positions 10 to 14 are notified.
                            adapter.notifyItemRangeInserted(dataList.size() - data.size(), data.size());
                        }
                        // The loading-more indicator ends whether or not the page carried any
                        // data.
                        recyclerView.loadMoreComplete();
                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                    }

                    break;
            }
        }
    };

    /**
     * The type is stored as a Serializable under TABLAYOUT_FRAGMENT and cast back to String in
     * initData.
     */
    public static HotPointFragment newInstance(String newsType) {
        HotPointFragment fragment = new HotPointFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLAYOUT_FRAGMENT, newsType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_hot_point;
    }

    @Override
    public void initData() {
        cache = ACache.get(activity);
        if (getArguments() != null) {
            // Without arguments, newsType stays null, and string concatenation makes the cache key
            // "HotPointnull".
            newsType = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        HotPointBean hotPointBeanCache = Cache.with(activity)
                .path(ConfigCacheUtil.getCacheDir(activity))
                .getCache("HotPoint" + newsType, HotPointBean.class);
        if (hotPointBeanCache != null) {
            // A cache hit shows the stored first page without a request; the cursor is still set
            // to 1, so the next scroll fetches page 2 and only a pull-to-refresh brings a fresh
            // first page.
            pageIndex = 1;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = hotPointBeanCache;
            handler.sendMessage(message);
        } else {
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, newsType);
        }
    }

    @Override
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // When offline, the cursor is not advanced; the indicator just ends, so the same
                // page is requested on the next try.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    // The cursor advances before the request; getMore's onFailure undoes this if
                    // the request fails.
                    pageIndex += 1;
                    getMore(pageIndex, newsType);
                }
            }

            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1 and replaces the whole list through
                // handler case 1.
                pageIndex = 1;
                getData(pageIndex, newsType);
            }
        });
    }

}
