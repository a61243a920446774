/*
 * Shows one tab of news items, chosen by the tabType argument, with pull-to-refresh and load-more.
 * Pages are fetched by POSTing a JSON body of platform, type and page through a Retrofit
 * ApiService. A first-page reply goes to handler as message 1, which rebuilds the adapter and
 * caches the text per tab; a later page goes as message 2, which appends. initData serves page 1
 * from that cache when present. pageIndex is shared state: set to 1 for the first page, raised by
 * load-more and lowered again when that request fails.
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
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EducationFragment extends BaseLazyLoadFragment {

    /**
     * Argument key under which newInstance stores the tab type and initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    String tabType;
    @InjectView(R.id.recycler_view)
    MyXRecyclerView newsRecyclerView;
    OkHttpClient educationHttpClient = new OkHttpClient();
    HeadLineAdapter newsAdapter;
    ACache dataCache;
    /**
     * Page last asked for: 1 after initData or a refresh, raised by each load-more.
     */
    private int pageIndex = 0;
    /**
     * Sent unchanged as the platform field of every request.
     */
    private int platform = 1;
    /**
     * Rows shown by the adapter: message 1 replaces this list, message 2 appends to it, and click
     * handling reads it by position.
     */
    List<HeadLineBean.DataBean> newsList = new ArrayList<>();

    /**
     * Requests a page whose reply replaces the list via message 1 and ends the refresh indicator.
     * Retrofit delivers Android callbacks on the main thread, so views are touched directly. A
     * non-2xx reply has a null body; the resulting exception is caught and routed to onFailure.
     */
    private void getData(int pageIndex, String tabType) {
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("platform", platform);
            jsonParam.put("type", tabType);
            jsonParam.put("page", pageIndex);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonParam.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService api = retrofit.create(ApiService.class);
            Call<ResponseBody> call = api.newsList(requestBody);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        message.obj = response.body().string();
                        message.what = 1;
                        handler.sendMessage(message);
                        // The indicator stops now; the list itself changes later, when handler
                        // processes the message.
                        newsRecyclerView.refreshComplete(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    newsRecyclerView.refreshComplete(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a later page whose reply is appended via message 2. The load-more indicator is
     * ended by message 2 or by onFailure, not by onResponse.
     */
    private void getMore(int pageIndex, String tabType) {
        try {
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("platform", platform);
            jsonParam.put("type", tabType);
            jsonParam.put("page", pageIndex);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonParam.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService api = retrofit.create(ApiService.class);
            Call<ResponseBody> call = api.newsList(requestBody);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        message.obj = response.body().string();
                        message.what = 2;
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Undo the load-more increment only if no other page was asked for since: a
                    // failed page 3 with pageIndex still 3 sets it to 2, but after a refresh has
                    // reset it to 1 it is left alone.
                    if (EducationFragment.this.pageIndex == pageIndex) EducationFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    newsRecyclerView.loadMoreComplete();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates a fragment for one tab, with the tab type stored in its arguments under
     * TABLAYOUT_FRAGMENT.
     */
    public static EducationFragment newInstance(String items) {
        EducationFragment contentFragment = new EducationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, items);
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_education;
    }
    @Override
    public void initData() {
        dataCache = ACache.get(activity);
        // Without arguments tabType stays null, and the cache key then ends in the text null.
        if (getArguments() != null) {
            tabType = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        // The cache key includes tabType, so each tab reads and writes its own entry.
        String dataString = dataCache.getAsString("Education" + tabType);
        // A cache hit skips the network and the progress dialog. The cached page is page 1, so the
        // first load-more requests page 2.
        if (!TextUtils.isEmpty(dataString)) {
            pageIndex = 1;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = dataString;
            message.arg1 = 1;
            handler.sendMessage(message);
        } else {
            // The dialog is dismissed by message 1 or by getData's onFailure.
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, tabType);
        }
    }

    @Override
    public void initUI() {

        newsRecyclerView.setRefreshProgressStyle(5);
        newsRecyclerView.setLoadingMoreProgressStyle(17);
        newsRecyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        newsRecyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 without the progress dialog; its reply
                // replaces the list and overwrites the cache.
                pageIndex = 1;
                getData(pageIndex, tabType);
            }

            @Override
            public void onLoadMore() {
                // Without a connection the indicator ends at once and pageIndex is not raised;
                // otherwise it is raised first so getMore asks for the next page.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    newsRecyclerView.loadMoreComplete();
                } else {
                    pageIndex++;
                    getMore(pageIndex, tabType);

                }
            }
        });
    }

    /**
     * Handles replies on the looper of the thread that built the fragment: what 1 carries a whole
     * first page as JSON text, what 2 a page to append.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String jsonData;
            switch (msg.what) {
                case 1:
                    jsonData = (String) msg.obj;
                    // Cached pages also arrive here (arg1 1); they are not written back, so the
                    // entry keeps its 3600-second lifetime.
                    cloudProgressDialog.dismiss();
                    HeadLineBean headLineBean = null;
                    try {
                        // Malformed JSON is caught and leaves headLineBean null, which falls
                        // through to the failure toast.
                        headLineBean = new Gson().fromJson(jsonData, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headLineBean != null) {
                        // cache the first page for an hour
                        if (msg.arg1 != 1) {
                            // Network replies keep arg1 at 0 from Message.obtain, so the first
                            // load and every refresh overwrite the cached page.
                            dataCache.put("Education" + tabType, jsonData, 3600);
                        }
                        // A reply without data gives an empty list, so later appends and clicks
                        // have a list to work on.
                        newsList = headLineBean.getData() != null ? headLineBean.getData() : new ArrayList<HeadLineBean.DataBean>();
                        // Adapter and layout manager are rebuilt on each first-page reply,
                        // replacing whatever was shown.
                        newsAdapter = new HeadLineAdapter(newsList, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        newsRecyclerView.setLayoutManager(layoutManager);
                        newsRecyclerView.setAdapter(newsAdapter);
                        newsAdapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                // The listener reads newsList at click time, so rows appended by
                                // message 2 open too.
                                String url = newsList.get(position).getUrl();
                                String topic = newsList.get(position).getTopic();
                                // Items whose cover type is video open the video page; all others
                                // open the plain page, both given url and topic.
                                if ("video".equals(newsList.get(position).getCoverType())) {
                                    Intent intent = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("topic", topic);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, WebViewNewsLoadActivity.class);
                                    intent.putExtra("url", url);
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
                // Pages beyond the first are appended and never cached.
                case 2:
                    jsonData = (String) msg.obj;
                    HeadLineBean headMoreBean = null;
                    try {
                        headMoreBean = new Gson().fromJson(jsonData.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headMoreBean != null) {
                        List<HeadLineBean.DataBean> moreData = headMoreBean.getData();
                        if (moreData != null) {
                            newsList.addAll(moreData);
                            // Notifies only the new range: with 10 rows and 5 new ones, newsList
                            // grows to 15 and rows 10 to 14 are inserted.
                            newsAdapter.notifyItemRangeInserted(newsList.size() - moreData.size(), moreData.size());
                        }
                        // The load-more indicator is ended whether or not the page had data.
                        newsRecyclerView.loadMoreComplete();
                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        newsRecyclerView.loadMoreComplete();
                    }
                    break;
            }
        }
    };
}
