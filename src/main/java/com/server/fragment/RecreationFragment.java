/*
 * Shows one news category as a paged list. The category arrives through the newInstance arguments,
 * initData shows a cached first page or requests one, and the listeners set up in initUI request
 * page 1 again or the next page. Each request posts a JSON body and hands the raw response text to
 * a Handler. There, message 1 parses the text, rebuilds the adapter over the items list and caches
 * the text, and message 2 appends a parsed page to that same list. pageIndex is the page counter
 * shared by refresh, load-more and the failure rollback, and a tapped item opens one of two
 * web-view activities depending on its cover type.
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

public class RecreationFragment extends BaseLazyLoadFragment {

    /**
     * Bundle key under which newInstance stores the category and initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    HeadLineAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    ACache cache;
    private int pageIndex = 0;
    /**
     * Sent unchanged as the platform field of each list request.
     */
    private int platform = 1;
    /**
     * Category sent as the request type and appended to the cache key; with no arguments it stays
     * null, so by Java string concatenation the key becomes "Recreationnull".
     */
    String type;
    /**
     * The list the adapter displays; message 1 replaces it with a new first-page list and message
     * 2 appends to it in place, so click positions index the same list the adapter shows.
     */
    List<HeadLineBean.DataBean> items = new ArrayList<>();
    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that constructs
     * the fragment; what 1 carries a first page to show and what 2 a further page to append, both
     * as raw JSON text in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    String result = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    Gson gson = new Gson();
                    HeadLineBean headLineBean = null;
                    // A parse failure leaves headLineBean null and falls through to the error
                    // toast below instead of throwing out of the handler.
                    try {
                        headLineBean = gson.fromJson(result, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headLineBean != null) {
                        // Keeps the raw first-page JSON for one hour (1 * 60 * 60 = 3600 seconds) so
                        // the next initData can skip the request. A result taken from the cache
                        // (arg1 1) is not stored again.
                        if (msg.arg1 != 1) {
                            cache.put("Recreation" + type, result, 1 * 60 * 60);
                        }
                        // A page whose data is null still yields an empty list, so the adapter and
                        // click handler get a list rather than null.
                        items = headLineBean.getData() != null ? headLineBean.getData() : new ArrayList<HeadLineBean.DataBean>();
                        // A fresh adapter and layout manager are built on every first-page load,
                        // so a refresh discards the appended pages instead of merging with them.
                        adapter = new HeadLineAdapter(items, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Reads the field at click time, which after a later refresh is
                                // the newer list that the new adapter shows.
                                String url = items.get(position).getUrl();
                                String title = items.get(position).getTopic();
                                String coverType = items.get(position).getCoverType();
                                // Putting the literal first keeps a null cover type from throwing;
                                // any value other than "video", null included, opens the plain web
                                // view.
                                if("video".equals(coverType)){
                                    Intent intent = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                    intent.putExtra("url",url);
                                    intent.putExtra("topic",title);
                                    startActivity(intent);
                                }else {
                                    Intent intent = new Intent(activity, WebViewNewsLoadActivity.class);
                                    intent.putExtra("url",url);
                                    intent.putExtra("topic",title);
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                    }
                }
                break;
                case 2: {
                    String result = (String) msg.obj;
                    Gson gson = new Gson();
                    HeadLineBean headLineBean = null;
                    try {
                        headLineBean = gson.fromJson(result.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headLineBean != null) {
                        // This local list shadows the field, which is why the next lines use the
                        // qualified RecreationFragment.this.items.
                        List<HeadLineBean.DataBean> items = headLineBean.getData();
                        if (items != null) {
                            RecreationFragment.this.items.addAll(items);
                            // Insertion starts where the old list ended: with 20 rows shown and 10
                            // arriving, the size becomes 30 and rows 20 to 29 are announced.
                            adapter.notifyItemRangeInserted(RecreationFragment.this.items.size() - items.size(), items.size());
                        }
                        // The footer is ended on both outcomes so that load-more can fire again.
                        recyclerView.loadMoreComplete();
                    } else {
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                    }
                }
                break;
            }
        }
    };
    /**
     * Requests a first page for initData or pull-to-refresh; the text goes to the handler as
     * message 1, which replaces the list and caches the page.
     */
    private void getData(int pageIndex , String type) {
        try {
            // The body is a JSON object with the platform, type and page fields; a JSONException
            // here is caught by the outer catch, and no request is sent.
            JSONObject object = new JSONObject();
            object.put("platform", platform);
            object.put("type", type);
            object.put("page", pageIndex);
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, object.toString());
            // A new Retrofit instance and service are built on every call; the Gson converter is
            // registered, but the reply is taken as a raw ResponseBody and parsed later in the
            // handler.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService  service = retrofit.create(ApiService.class);
            service.newsList(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            Message msg = Message.obtain();
                            // For an unsuccessful HTTP status Retrofit gives a null body, so this
                            // line throws and the catch hands the call to onFailure.
                            String result = response.body().string();
                            msg.obj = result;
                            msg.what = 1;
                            handler.sendMessage(msg);
                            // arg1 stays 0 from Message.obtain, so the handler caches this text;
                            // the header is closed as successful here, before the queued handler
                            // parses, so a body that fails to parse still ends the refresh as a
                            // success.
                            recyclerView.refreshComplete(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Handles both transport errors and body-read errors passed on from
                    // onResponse; the refresh ends as failed and the progress dialog is closed.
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
     * Requests page pageIndex for load-more; success reaches the handler as message 2, which
     * appends the page and, unlike message 1, writes nothing to the cache.
     */
    private void getMore(int pageIndex,String type) {
        try {
            JSONObject object = new JSONObject();
            object.put("platform", platform);
            object.put("type", type);
            object.put("page", pageIndex);
            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, object.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService  service = retrofit.create(ApiService.class);
            service.newsList(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message msg = Message.obtain();
                        String result = response.body().string();
                        msg.obj = result;
                        msg.what = 2;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Gives the page number back only if no later refresh or load-more has changed
                    // the field: a failed page 3 returns it to 2 so the next load-more asks for 3
                    // again, but after a refresh has set it to 1 it is left alone.
                    if (RecreationFragment.this.pageIndex == pageIndex) RecreationFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the category as a Serializable argument under TABLAYOUT_FRAGMENT; initData reads it
     * back with the matching String cast.
     */
    public static RecreationFragment newInstance(String type) {
        RecreationFragment recreationFragment = new RecreationFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, type);
        recreationFragment.setArguments(bundle);
        return recreationFragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_recreation;
    }

    @Override
    public void initData() {
        // The cache is obtained before the lookup below and before any handler message that writes
        // to it.
        cache = ACache.get(activity);
        if (getArguments() != null) {
            type = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        // A non-empty cached first page is shown without a request or progress dialog, as page 1.
        String result = cache.getAsString("Recreation" + type);
        if (!TextUtils.isEmpty(result)) {
            // pageIndex is set to 1 on both branches, so the first load-more asks for page 2.
            pageIndex = 1;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result;
            msg.arg1 = 1;
            handler.sendMessage(msg);
        } else {
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex,type);
        }
    }

    @Override
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Refresh restarts at page 1 and rebuilds the list through getData; load-more advances
        // pageIndex before the request, and getMore's failure path gives it back.
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(pageIndex, type);
            }

            @Override
            public void onLoadMore() {
                // When offline, the footer is closed after the toast and pageIndex is not
                // advanced, so no page number is skipped.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    pageIndex++;
                    getMore(pageIndex, type);
                }
            }
        });
    }
}
