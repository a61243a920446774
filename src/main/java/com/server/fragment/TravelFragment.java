/*
 * Shows a paged list of news items for one category, fetched as JSON from a remote endpoint, with
 * the first page cached per category. initData serves page one from the cache when it holds an
 * entry, and otherwise fetches it with getData. Pull-to-refresh calls getData for page one, and
 * load-more calls getMore for the next page. Both requests pass the raw reply to the handler,
 * which parses it with Gson: message 1 replaces the list and adapter, and message 2 appends to the
 * list. pageIndex is shared state holding the last page asked for.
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

/**
 * 旅游
 */
public class TravelFragment extends BaseLazyLoadFragment {

    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    /**
     * Holds the first-page reply per category under the key travel plus the category; obtained in
     * initData.
     */
    ACache cache;
    /**
     * 网络请求
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Argument key under which newInstance stores the category and initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    /**
     * Sent as the type field of every request and appended to the cache key. It stays null when
     * the fragment has no arguments.
     */
    String category;
    /**
     * Last page requested. It is 1 after initData or a refresh and rises by one on each load-more
     * that passes the network check.
     */
    private int pageIndex = 0;
    /**
     * Sent as the platform field of every request; nothing here changes it.
     */
    private int platform = 1;

    HeadLineAdapter adapter;
    /**
     * Current items. Each message 1 replaces it and each message 2 grows it in place. Item clicks
     * read this field at click time, so appended items can be opened too.
     */
    List<HeadLineBean.DataBean> dataList = new ArrayList<>();

    /**
     * 请求数据
     */
    private void getData(int pageIndex, String category) {
        // Loads the given page as a fresh list. The reply goes to the handler as message 1, which
        // rebuilds the adapter.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", platform);
            jsonObject.put("type", category);
            jsonObject.put("page", pageIndex);

            // For page 1 the body holds platform 1, type set to the category and page 1.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            //创建一个Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")                   //配置域名
                    .addConverterFactory(GsonConverterFactory.create())  //设置使用Gson解析
                    .build();

            //创建网络请求接口对象
            ApiService apiService = retrofit.create(ApiService.class);
            //根据参数 得到一个 call 对象
            Call<ResponseBody> call = apiService.newsList(body);
            //异步请求
            call.enqueue(new Callback<ResponseBody>() {


                // Also reached from onResponse when reading the body throws. It closes the
                // progress dialog and ends pull-to-refresh with a failed result.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {

                        // Retrofit gives a null body for a non-success status, so string() throws
                        // and the catch sends the call to onFailure.
                        Message msg = Message.obtain();
                        msg.obj = response.body().string();
                        msg.what = 1;
                        handler.sendMessage(msg);
                        // The refresh indicator ends here, as soon as the message is queued, not
                        // after the handler has parsed the body.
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
     * 请求数据
     */
    private void getMore(final int pageIndex, String category) {
        // Fetches the next page for appending. Unlike getData it shows no dialog, and it leaves
        // ending the load-more indicator to the handler's message 2 or to onFailure.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", platform);
            jsonObject.put("type", category);
            jsonObject.put("page", pageIndex);

            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            //创建一个Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")                   //配置域名
                    .addConverterFactory(GsonConverterFactory.create())  //设置使用Gson解析
                    .build();

            //创建网络请求接口对象
            ApiService apiService = retrofit.create(ApiService.class);
            //根据参数 得到一个 call 对象
            Call<ResponseBody> call = apiService.newsList(body);
            //异步请求
            call.enqueue(new Callback<ResponseBody>() {


                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // pageIndex is stepped back here, so the next load-more asks for the same
                    // page again.
                    if (TravelFragment.this.pageIndex == pageIndex) {
                        // Only when the field still equals the page this call asked for. With
                        // pageIndex 3, a failure sets it to 2. If a refresh has meanwhile reset it
                        // to 1, then 1 differs from 3 and nothing changes.
                        TravelFragment.this.pageIndex = pageIndex - 1;
                    }
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A body that cannot be read goes to onFailure, which also steps the page
                        // back.
                        Message msg = Message.obtain();
                        msg.obj = response.body().string();
                        msg.what = 2;
                        handler.sendMessage(msg);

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
     * The category string is stored under the items key; initData reads it back into category.
     */
    public static TravelFragment newInstance(String items) {

        Bundle args = new Bundle();

        TravelFragment fragment = new TravelFragment();
        args.putSerializable(TABLAYOUT_FRAGMENT, items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_travel;
    }


    @Override
    public void initData() {

        cache = ACache.get(activity);
        if (getArguments() != null) {
            category = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }

        // With no arguments category is null, and the key becomes travelnull.
        final String travel = cache.getAsString("travel" + category);

        if (!TextUtils.isEmpty(travel)) {
            // the cached data is the first page
            pageIndex = 1;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = travel;
            msg.arg1 = 1;
            // Posting the cached text through the handler sends it down the same parse-and-bind
            // path as a network reply.
            handler.sendMessage(msg);

        } else {

            // The dialog stays up until the handler's message 1 branch or getData's onFailure
            // dismisses it.
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, category);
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

                // Checking the network before pageIndex++ keeps an offline attempt from advancing
                // the page. The indicator ends at once because no request is made.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    pageIndex++;
                    getMore(pageIndex, category);
                }
            }

            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and, through message 1, replaces the whole
                // list.
                pageIndex = 1;
                getData(pageIndex, category);
            }
        });
    }

    /**
     * Both message kinds carry the raw JSON text in obj. A Gson failure leaves the bean null and
     * falls into the toast branch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    String body = (String) msg.obj;
                    // Dismissed before parsing, so a first load that fails to parse also closes
                    // the dialog.
                    cloudProgressDialog.dismiss();
                    HeadLineBean headlineBean = null;
                    try {
                        headlineBean = new Gson().fromJson(body, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headlineBean != null) {
                        // A first-page body from the network is written back with a 3600 lifetime;
                        // one that came from the cache (arg1 1) is not, so it is not renewed.
                        if (msg.arg1 != 1) {
                            cache.put("travel" + category, body, 3600);
                        }
                        // A reply without a data array yields an empty list, so the click listener
                        // and a later append still have a list to use.
                        dataList = headlineBean.getData() != null ? headlineBean.getData() : new ArrayList<HeadLineBean.DataBean>();
                        // A new adapter over dataList is built for every first page, and later
                        // appends add into this same list object.
                        adapter = new HeadLineAdapter(dataList, activity);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                String url = dataList.get(position).getUrl();
                                String topic = dataList.get(position).getTopic();
                                // Cover type video opens the video page. Any other value,
                                // including a missing one, opens the plain page. Both pages get
                                // the item's url and topic.
                                if ("video".equals(dataList.get(position).getCoverType())) {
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

                case 2:
                    String body2 = (String) msg.obj;
                    HeadLineBean headlineBean2 = null;
                    try {
                        headlineBean2 = new Gson().fromJson(body2.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headlineBean2 != null) {
                        List<HeadLineBean.DataBean> dataList2 = headlineBean2.getData();

                        // A page without a data array adds nothing but still ends the load-more
                        // state.
                        if (dataList2 != null) {
                            dataList.addAll(dataList2);
                            // The start index is the old size. With 20 items and a page of 10, the
                            // list grows to 30, and positions 20 to 29 are reported as inserted.
                            adapter.notifyItemRangeInserted(dataList.size() - dataList2.size(), dataList2.size());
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


}
