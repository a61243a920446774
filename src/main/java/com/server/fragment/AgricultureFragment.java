/*
 * Shows one news type as a pull-to-refresh, load-more list, with the type passed in through
 * newInstance arguments. initData shows a cached first page if there is one and otherwise requests
 * page 1. Refresh requests page 1 again, and load-more requests the next page. Both request paths
 * post the raw JSON string to one Handler: what 1 replaces the list and builds a new adapter, and
 * what 2 appends to it, so appending needs an earlier what 1 to have created the adapter.
 * pageIndex is shared by all paths and holds the last page requested.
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AgricultureFragment extends BaseLazyLoadFragment {
    /**
     * Bundle key under which newInstance stores the news type and initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    HeadLineAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Set to 1 when the first page comes from the cache and before every network first-page
     * load.
     */
    private int pageIndex = 0;
    /**
     * Sent as the platform field of every list request.
     */
    private int platform = 1;
    String newsType;
    ACache cache;
    /**
     * Items behind the adapter. Case 1 replaces this list, case 2 appends to it, and item clicks
     * index into it by adapter position.
     */
    List<HeadLineBean.DataBean> headLines = new ArrayList<>();

    /**
     * Requests one page and posts the body as what 1, so the handler rebuilds the whole list from
     * it; used for the first network load and for pull-to-refresh.
     */
    private void getData(int page, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("platform", platform);
            json.put("type", type);
            json.put("page", page);
            // The body is a JSON object such as {"platform":1,"type":newsType,"page":1}.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // The Retrofit instance and service are built anew on each call, and the call returns
            // a raw ResponseBody, so Gson parsing happens later in the handler.
            ApiService commitService = retrofit.create(ApiService.class);
            Call<ResponseBody> call = commitService.newsList(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    // Closes both the first-load dialog and a pull-to-refresh, since either one
                    // may have started this request.
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        // For a non-2xx response Retrofit's body() is null, so string() throws and
                        // the catch sends the call to onFailure like a network error.
                        message.obj = response.body().string();
                        message.what = 1;
                        handler.sendMessage(message);
                        // Marks the refresh as done once the message is queued; the list itself is
                        // rebuilt when the handler runs.
                        recyclerView.refreshComplete(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }

                }
            });

        } catch (Exception e) {
            // Reached when building the JSON body throws; no request is sent in that case.
            e.printStackTrace();
        }
    }

    /**
     * Requests the page after those shown and posts it as what 2 to be appended; unlike getData it
     * never touches the dialog or the refresh indicator.
     */
    private void getMore(int page, String type) {
        try {
            JSONObject json = new JSONObject();
            json.put("platform", platform);
            json.put("type", type);
            json.put("page", page);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json.toString());
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create()).build();
            ApiService commitService = retrofit.create(ApiService.class);
            Call<ResponseBody> call = commitService.newsList(requestBody);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Rolls back the page that onLoadMore advanced, but only if no later refresh
                    // or load-more has changed pageIndex since. Example: a failed page 3 sets
                    // pageIndex back to 2, so the next load-more asks for 3 again.
                    if (pageIndex == page) pageIndex = page - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        message.obj = response.body().string();
                        // what 2 tells the handler to append these items instead of replacing the
                        // list.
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

    @Override
    public int getRootViewId() {
        return R.layout.fragment_agriculture;
    }

    /**
     * Puts the news type into the arguments Bundle so initData can read it back.
     */
    public static AgricultureFragment newInstance(String newsType) {
        AgricultureFragment fragment = new AgricultureFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, newsType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        cache = ACache.get(activity);
        if (getArguments() != null) {
            newsType = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        // The key includes newsType, so each tab keeps its own cache entry. A hit skips the
        // network entirely.
        String newsList = cache.getAsString("Agriculture" + newsType);
        if (!TextUtils.isEmpty(newsList)) {
            // Counts page 1 as loaded so the next load-more asks for page 2.
            pageIndex = 1;
            Message message = Message.obtain();
            message.what = 1;
            message.obj = newsList;
            // arg1 1 tells the handler this JSON came from the cache, so it is not written back
            // with a new lifetime.
            message.arg1 = 1;
            handler.sendMessage(message);
        } else {
            // The dialog is shown only on the network path; case 1 in the handler dismisses it
            // either way.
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
            public void onRefresh() {
                // A refresh always starts again at page 1 and replaces the list instead of
                // appending.
                pageIndex = 1;
                getData(pageIndex, newsType);
            }

            @Override
            public void onLoadMore() {
                // Checks the network before incrementing, so an offline attempt leaves pageIndex
                // unchanged.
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

    /**
     * Gathers the cached JSON and every network JSON string in one place; msg.what picks replacing
     * (1) or appending (2).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonStr = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    HeadLineBean newsBean = null;
                    try {
                        // If parsing fails, newsBean stays null and the else branch shows an error
                        // toast.
                        newsBean = new Gson().fromJson(jsonStr, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newsBean != null) {
                        // Caches a first page from the network (not one read from the cache,
                        // arg1 1). 3600 is passed as the entry's lifetime.
                        if (msg.arg1 != 1) {
                            cache.put("Agriculture" + newsType, jsonStr, 3600);
                        }
                        // A response without data gives an empty list, so the adapter always gets
                        // a non-null list.
                        headLines = newsBean.getData() != null ? newsBean.getData() : new ArrayList<HeadLineBean.DataBean>();
                        // Each first-page load builds a new adapter and layout manager around the
                        // new headLines list.
                        adapter = new HeadLineAdapter(headLines, activity);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View item, int position) {
                                // Items whose coverType is "video" open the video web view and all
                                // others open the news web view; both get the item's url and topic
                                // as extras.
                                if ("video".equals(headLines.get(position).getCoverType())) {
                                    String url = headLines.get(position).getUrl();
                                    String topic = headLines.get(position).getTopic();
                                    Intent intent = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("topic", topic);
                                    startActivity(intent);
                                } else {
                                    String url = headLines.get(position).getUrl();
                                    String topic = headLines.get(position).getTopic();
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
                case 2:
                    String itemObj = (String) msg.obj;
                    HeadLineBean newsMore = null;
                    try {
                        // As in case 1, a parse failure leaves null and leads to the error toast
                        // below.
                        newsMore = new Gson().fromJson(itemObj.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newsMore != null) {
                        List<HeadLineBean.DataBean> list = newsMore.getData();
                        if (list != null) {
                            headLines.addAll(list);
                            // Reports only the new rows. Example: with 10 items shown and 5
                            // arriving, size becomes 15, so 5 rows are inserted starting at
                            // position 10.
                            adapter.notifyItemRangeInserted(headLines.size() - list.size(), list.size());
                        }
                        // Ends the load-more indicator even when the page has no data, so the list
                        // can ask again.
                        recyclerView.loadMoreComplete();
                    } else {
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                    }
                    break;
            }
        }
    };
}
