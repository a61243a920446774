/*
 * Shows a paged list of items for one type string, fetched by POSTing a JSON body with platform,
 * type and page to the newsList endpoint through Retrofit. initData replays a cached first page or
 * requests page 1, and initUI hooks pull-to-refresh to reload page 1 and load-more to fetch the
 * next page. Both request methods pass the raw response string to the handler. There, what 1
 * parses it and rebuilds the adapter, and what 2 appends to dataList, so a what 2 needs an adapter
 * set by an earlier what 1. pageIndex is shared by the listeners and the callbacks.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class GameFragment extends BaseLazyLoadFragment {
    /**
     * Shows one page of list items for the given type. The first page goes through the type's
     * "game" cache entry, and load-more pages are appended to dataList.
     */
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    /**
     * Argument key under which newInstance stores the type and from which initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    HeadLineAdapter adapter;
    ACache cache;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Last page requested: 0 until initData sets it to 1, reset to 1 on refresh, raised by one per
     * load-more and stepped back when that load-more fails.
     */
    private int pageIndex = 0;
    private int platform = 1;
    /**
     * Goes into every request body and into the cache key; if no arguments were set it stays null
     * and the key becomes "gamenull".
     */
    String type;
    /**
     * A what 1 message replaces this list with the parsed page and a what 2 appends to it, while
     * the click listener reads it by position.
     */
    List<HeadLineBean.DataBean> dataList = new ArrayList<>();

    public GameFragment() {
        // Required empty public constructor
    }

    /**
     * Putting the type in the arguments bundle lets it survive the fragment being recreated from
     * its arguments.
     */
    public static GameFragment newInstance(String type) {
        GameFragment fragment = new GameFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLAYOUT_FRAGMENT, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each message carries the raw JSON string in obj: what 1 is a first page from the network or
     * the cache, and what 2 is a further page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://加载最新的
                    String responString = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    HeadLineBean headLineBean = null;
                    try {
                        // A parse failure is only printed and leaves headLineBean null, which
                        // leads to the error toast below.
                        headLineBean = new Gson().fromJson(responString, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headLineBean!=null){
                        // The entry lives 3600 s, one hour. The key is "game" plus the type, so
                        // each type has its own entry. A replay from initData (arg1 1) is not
                        // written back.
                        if (msg.arg1 != 1) {
                            cache.put("game" + type, responString, 3600);
                        }
                        // The parsed list replaces dataList, so a refresh drops earlier pages, and
                        // a page without data gives an empty list rather than null.
                        dataList = headLineBean.getData();
                        if (dataList == null) {
                            dataList = new ArrayList<>();
                        }
                        // A new adapter and layout manager are installed on every first-page
                        // result; load-more later appends to the list handed to this adapter.
                        adapter = new HeadLineAdapter(dataList, activity);
                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(linearLayoutManager2);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, int position) {
                                // Reads the dataList field at click time, so appended items are
                                // reachable. A coverType of "video" opens the video web view, and
                                // any other value, null included, opens the plain one, both with
                                // url and topic extras.
                                String url = dataList.get(position).getUrl();
                                String topic = dataList.get(position).getTopic();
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
                    }else {
                        ToastUtil.showLong(activity,"\u52a0\u8f7d\u6570\u636e\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                        cloudProgressDialog.dismiss();
                    }

                    break;
                case 2://加载更多的
                    String data2 = (String) msg.obj;
                    HeadLineBean headLineBean2 = null;
                    try {
                        // As in case 1, a parse failure leaves the bean null and shows the toast;
                        // a null data list appends nothing but still ends the load-more state.
                        headLineBean2 = new Gson().fromJson(data2.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headLineBean2!=null){
                        List<HeadLineBean.DataBean> data = headLineBean2.getData();
                        if (data!=null) {
                            dataList.addAll(data);
                            // Notifies only the new rows: with 20 items and a page of 10, size
                            // becomes 30 and the range starts at 30 - 10 = 20 with count 10.
                            adapter.notifyItemRangeInserted(dataList.size() - data.size(), data.size());
                        }
                        recyclerView.loadMoreComplete();
                    }else {
                        ToastUtil.showLong(activity,"\u52a0\u8f7d\u6570\u636e\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                        recyclerView.loadMoreComplete();
                    }

                    break;

            }

        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_game;
    }

    @Override
    public void initData() {
        cache = ACache.get(activity);
        if (getArguments() != null) {
            type = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
         // A non-empty cached string is replayed as what 1 with no request, and pageIndex is set
         // to 1 as the cached list is page 1.
         String cacheData = cache.getAsString("game" + type);
        if (!TextUtils.isEmpty(cacheData)) {
            pageIndex = 1;
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = 1;
            message.obj = cacheData;
            handler.sendMessage(message);
        } else {
            // The progress dialog is shown only on this network path; case 1 and getData's failure
            // handler dismiss it.
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, type);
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
                // Refresh always restarts at page 1 through getData, so its result replaces the
                // list and is written to the cache.
                pageIndex = 1;
                getData(pageIndex, type);
            }

            @Override
            public void onLoadMore() {
                // With no network, pageIndex is not raised and the load-more state closes at once,
                // so the next attempt asks for the same page.
                if (NetWork.isNetworkAvailable(activity)) {
                    pageIndex++;
                    getMore(pageIndex, type);
                } else {
                    ToastUtil.showShort(activity, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                    recyclerView.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Builds the body {platform, type, page} and enqueues the call on a freshly built Retrofit
     * service. An exception while building, such as a JSONException, is printed and no request is
     * sent.
     */
    private void getData(int pageIndex, String type) {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("platform",platform);
            jsonObject.put("type",type);
            jsonObject.put("page",pageIndex);
            RequestBody requestBody= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
            Retrofit retrofit=new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService service=retrofit.create(ApiService.class);
            Call<ResponseBody>call=service.newsList(requestBody);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Ends the refresh state as failed; this path is also taken when reading the
                    // body fails in onResponse.
                    ToastUtil.showLong(activity,activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message= Message.obtain();
                        // The body can be read only once. If reading throws (a null body on an
                        // error status too), no message is sent and onFailure reports it.
                        message.obj=response.body().string();
                        message.what=1;
                        handler.sendMessage(message);
                        // Runs right after the message is queued, without waiting for the handler
                        // to process it.
                        recyclerView.refreshComplete(true);
                    }catch (Exception e){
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
     * Sends the same request as getData, but the result goes to the handler as what 2.
     */
    private void getMore(int pageIndex, String type) {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("platform",platform);
            jsonObject.put("type",type);
            jsonObject.put("page",pageIndex);
            RequestBody requestBody= RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonObject.toString());
            Retrofit retrofit=new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService service=retrofit.create(ApiService.class);
            Call<ResponseBody>call=service.newsList(requestBody);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The parameter shadows the field, so the field is reached through
                    // GameFragment.this. It steps back only if nothing changed it meanwhile:
                    // load-more raised it to 3 and the call fails, so it becomes 2. If a refresh
                    // had set it to 1, it stays 1.
                    if (GameFragment.this.pageIndex == pageIndex) GameFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity,activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message= Message.obtain();
                        // A null body or a read error goes to onFailure, which rolls pageIndex
                        // back and ends the load-more state.
                        message.obj=response.body().string();
                        message.what=2;
                        handler.sendMessage(message);
                    }catch (Exception e){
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
