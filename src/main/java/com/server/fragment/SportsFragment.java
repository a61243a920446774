/*
 * Loads a paged news list for one news type into a pull-to-refresh list and opens a tapped item in
 * one of two activities chosen by its cover type. initData reads the type from the arguments and
 * either replays a cached first page or fetches page 1. getData and getMore post the same JSON
 * request through Retrofit and forward the raw reply to the handler as message 1 or 2. Message 1
 * parses the page, caches network replies and rebuilds the adapter, while message 2 appends to the
 * current list. pageIndex is shared by refresh, load-more and the load-more failure path, which
 * rolls it back.
 */
package com.server.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SportsFragment extends BaseLazyLoadFragment {
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    HeadLineAdapter headLineAdapter;
    ACache cache;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Last page requested; initData and refresh reset it to 1, and each load-more adds 1 before
     * its request.
     */
    private int pageIndex = 0;
    private int platform = 1;
    private static String TABLAYOUT_FRAGMENT = "items";
    String newsType;
    /**
     * Replaced by each first-page parse and appended to by load-more; the click listener looks
     * positions up in whatever list this field holds at click time.
     */
    List<HeadLineBean.DataBean> headLines = new ArrayList<HeadLineBean.DataBean>();

    /**
     * Sends the body {"platform", "type", "page"} through ApiService.newsList on a new Retrofit
     * instance and hands the raw reply to the handler as message 1 with arg1 left at 0, so it gets
     * cached. A JSONException while building the body is only logged and no request is sent.
     */
    private void getData(int page, String type) {
        try {
            JSONObject jsStr = new JSONObject();
            jsStr.put("platform", platform);
            jsStr.put("type", type);
            jsStr.put("page", page);

            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsStr.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService requestInterface = retrofit.create(ApiService.class);
            Call<ResponseBody> call = requestInterface.newsList(body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Dismisses the progress dialog shown by initData and ends the refresh
                    // animation as unsuccessful.
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        android.os.Message message = android.os.Message.obtain();
                        // For a non-success response body() is null, so this throws and the
                        // exception is routed to onFailure like a network error.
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
     * Same request as getData, but the reply goes out as message 2, which appends rather than
     * replaces, and no progress dialog is involved.
     */
    private void getMore(int page, String type) {
        try {
            JSONObject jsStr = new JSONObject();
            jsStr.put("platform", platform);
            jsStr.put("type", type);
            jsStr.put("page", page);

            MediaType JSON = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsStr.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService requestInterface = retrofit.create(ApiService.class);
            Call<ResponseBody> call = requestInterface.newsList(body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Rolls back only if no newer request has moved the counter: load-more raised
                    // pageIndex from 3 to 4 and page 4 failed, so it returns to 3 and the next
                    // load-more asks for 4 again.
                    if (pageIndex == page) pageIndex = page - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();

                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        android.os.Message message = android.os.Message.obtain();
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

    /**
     * Stores the news type as a Serializable argument under TABLAYOUT_FRAGMENT for initData.
     */
    public static SportsFragment newInstance(String s) {
        SportsFragment fragment = new SportsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, s);
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message message) {
            switch (message.what) {
                case 1:
                    String value = (String) message.obj;
                    cloudProgressDialog.dismiss();

                    HeadLineBean newsBeans = null;
                    try {
                        // Parse errors are logged and leave newsBeans null, which leads to the
                        // failure toast below.
                        newsBeans = new Gson().fromJson(value, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newsBeans != null) {
                        // arg1 is 1 only for the cached replay from initData, so only network
                        // replies are stored, under "Sports" plus the type with 3600 as the ACache
                        // time argument.
                        if (message.arg1 != 1) {
                            cache.put("Sports" + newsType, value, 3600);
                        }
                        // A reply without data yields an empty list, never null, so later appends
                        // always have a list to extend.
                        headLines = newsBeans.getData() != null ? newsBeans.getData() : new ArrayList<HeadLineBean.DataBean>();
                        headLineAdapter = new HeadLineAdapter(headLines, activity);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(headLineAdapter);
                        headLineAdapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                String nurl = headLines.get(position).getUrl();
                                String ntopic = headLines.get(position).getTopic();
                                // Cover type "video" opens WebViewNewsLoadVideoActivity, any other
                                // value WebViewNewsLoadActivity; both get the url and topic
                                // extras.
                                if ("video".equals(headLines.get(position).getCoverType())) {
                                    Intent in = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                    in.putExtra("url", nurl);
                                    in.putExtra("topic", ntopic);
                                    startActivity(in);
                                } else {
                                    Intent in = new Intent(activity, WebViewNewsLoadActivity.class);
                                    in.putExtra("url", nurl);
                                    in.putExtra("topic", ntopic);
                                    startActivity(in);
                                }
                            }
                        });

                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                    }

                    break;
                case 2:
                    String more = (String) message.obj;

                    HeadLineBean newsMore = null;
                    try {
                        newsMore = new Gson().fromJson(more.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newsMore != null) {
                        List<HeadLineBean.DataBean> moreList = newsMore.getData();
                        if (moreList != null) {
                            headLines.addAll(moreList);
                            // Notifies only the appended range: with 20 items and 10 more,
                            // insertion starts at 30 - 10 = 20 with count 10.
                            headLineAdapter.notifyItemRangeInserted(headLines.size() - moreList.size(), moreList.size());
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

    @Override
    public int getRootViewId() {
        return R.layout.fragment_sports;
    }

    /**
     * With no arguments newsType stays null and the cache key becomes "Sportsnull". A cached page
     * is replayed through the handler with arg1 set to 1, skipping the network; otherwise the
     * progress dialog is shown and page 1 is fetched.
     */
    @Override
    public void initData() {
        cache = ACache.get(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            newsType = (String) bundle.getSerializable(TABLAYOUT_FRAGMENT);
        }
        String json = cache.getAsString("Sports" + newsType);
        if (!TextUtils.isEmpty(json)) {
            pageIndex = 1;
            android.os.Message message = android.os.Message.obtain();
            message.what = 1;
            message.obj = json;
            message.arg1 = 1;
            handler.sendMessage(message);
        } else {
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, newsType);
        }



    }

    @Override
    public void initUI() {
        //设置加载刷新类型
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);//设置加载更多时的加载类型
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);//箭头类型
        // Refresh restarts at page 1 and replaces the list; when offline, load-more ends the
        // loading state without changing pageIndex.
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(pageIndex, newsType);
            }

            @Override
            public void onLoadMore() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    pageIndex++;
                    getMore(pageIndex, newsType);
                }
            }
        });

    }

}
