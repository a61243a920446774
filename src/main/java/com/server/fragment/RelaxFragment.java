/*
 * Shows a paged news list for one tab type passed in through newInstance. initData first looks for
 * a cached response under "relax" + type and renders it without a request; otherwise it shows a
 * progress dialog and fetches page 1. getData and getMore post a JSON body with platform, type and
 * page through ApiService.newsList and hand the raw response string to the handler. The handler
 * parses it with Gson: what=1 replaces the list and caches fresh data, and what=2 appends.
 * pageIndex is shared by the loading listener and the callbacks, and tapping an item opens a video
 * or a plain web view activity depending on its cover type.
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

public class RelaxFragment extends BaseLazyLoadFragment {

    /**
     * Bundle key under which newInstance stores the tab type.
     */
    private static String TABLAYOUT_FRAGMENT = "items";

    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    HeadLineAdapter adapter;
    /**
     * Page last requested. It is set to 1 by initData and by each refresh, raised before each
     * load-more, and lowered again if that load-more fails.
     */
    private int pageIndex = 0;
    /**
     * Sent as platform in every request body; nothing here changes it.
     */
    private int platform = 1;

    List<HeadLineBean.DataBean> dataList = new ArrayList<>();
    OkHttpClient client = new OkHttpClient();
    /**
     * Tab type read from the arguments and used both in request bodies and in the cache key
     * "relax" + type.
     */
    String type;
    ACache cache;

    /**
     * Stores items as a Serializable under TABLAYOUT_FRAGMENT so initData can read it back as the
     * type.
     */
    public static RelaxFragment newInstance(String items) {
        RelaxFragment fragment = new RelaxFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, items);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_relax;
    }

    @Override
    public void initData() {
        cache = ACache.get(activity);
        if (getArguments() != null) {
            type = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);

        }
        // A non-empty cached response skips the network. It goes to the handler with arg1=1, which
        // marks it as coming from the cache so it is not written back.
        String acacheRelax = cache.getAsString("relax" + type);
        if (!TextUtils.isEmpty(acacheRelax)) {
            pageIndex = 1;
            Message message = Message.obtain();
            message.what = 1;
            message.arg1 = 1;
            message.obj = acacheRelax;
            handler.sendMessage(message);
        } else {
            // With no cache the progress dialog is shown; the handler's what=1 case or onFailure
            // dismisses it.
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex, type);
        }

    }

    /**
     * Posts the given page and passes the raw body string to the handler as what=1. Message.obtain
     * leaves arg1 at 0, so this result gets cached. The parameters shadow the fields.
     */
    private void getData(int pageIndex, String type) {
        try {
            JSONObject object = new JSONObject();
            object.put("platform", platform);
            object.put("type", type);
            object.put("page", pageIndex);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
            // A new Retrofit instance and ApiService are built for each request.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService api = retrofit.create(ApiService.class);
            api.newsList(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        // Any exception while reading the body, including a null body, goes to
                        // onFailure, so the dialog and the refresh header are still ended.
                        String s1 = response.body().string();
                        message.obj = s1;
                        message.what = 1;
                        handler.sendMessage(message);
                        // This only reports that the request returned; parsing happens later in
                        // the handler.
                        recyclerView.refreshComplete(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            });
        } catch (Exception e) {
            // Errors while building the JSON body are only logged, and no request is sent.
            e.printStackTrace();
        }
    }


    /**
     * Same request as getData, but for appending: the result goes to the handler as what=2, and
     * failures roll back pageIndex.
     */
    private void getMore(int pageIndex, String type) {
        try {
            JSONObject object = new JSONObject();
            object.put("platform", platform);
            object.put("type", type);
            object.put("page", pageIndex);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService api = retrofit.create(ApiService.class);
            api.newsList(requestBody).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Rolls back only if the field still equals the requested page. For example,
                    // page 4 failing with pageIndex 4 leaves 3, so the next load-more retries page
                    // 4, while a refresh that set the field to 1 is kept.
                    if (RelaxFragment.this.pageIndex == pageIndex) RelaxFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        String s1 = response.body().string();
                        message.obj = s1;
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
     * Parses response strings: what=1 rebuilds the list from a first page or the cache, and what=2
     * appends a load-more page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    HeadLineBean headLineBean = null;
                    try {
                        // A parse failure leaves headLineBean null and falls through to the error
                        // toast, leaving the cache and the list as they were.
                        headLineBean = new Gson().fromJson(str, HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (headLineBean != null) {
                        // arg1 is 1 only for data read from the cache, so only fresh responses are
                        // stored under "relax" + type, with a save time of 3600.
                        if (msg.arg1 != 1) {
                            cache.put("relax" + type, str, 3600);
                        }
                        // The list is replaced, and a new adapter and layout manager are set,
                        // every time.
                        dataList = headLineBean.getData();
                        adapter = new HeadLineAdapter(dataList, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // dataList is read at click time, so items appended by load-more
                                // are included. The local type here is the item's cover type,
                                // shadowing the tab type field.
                                String url = dataList.get(position).getUrl();
                                String topic = dataList.get(position).getTopic();
                                String type = dataList.get(position).getCoverType();
                                // "video" opens the video web view; anything else, including null,
                                // opens the plain one. Both get url and topic.
                                if ("video".equals(type)) {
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
                    String s = (String) msg.obj;
                    HeadLineBean newHeadLineBean = null;
                    try {
                        newHeadLineBean = new Gson().fromJson(s.toString(), HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (newHeadLineBean != null) {
                        List<HeadLineBean.DataBean> list = newHeadLineBean.getData();
                        if (list != null) {
                            dataList.addAll(list);
                            // The range starts at the old size: 20 items plus 10 new gives size
                            // 30, start 20 and count 10. This relies on a what=1 message having
                            // created adapter.
                            adapter.notifyItemRangeInserted(dataList.size() - list.size(), list.size());
                        }
                        // The footer is ended here, after the new items are added, and the else
                        // branch ends it the same way.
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
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);//设置刷新样式
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                // Without a network, pageIndex is left unchanged and the footer is ended at once.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {

                    // Raised before getMore so that a failure can undo exactly this step.
                    pageIndex++;
                    getMore(pageIndex, type);
                }

            }

            @Override
            public void onRefresh() {
                //执行刷新
                pageIndex = 1;
                // A refresh restarts at page 1; its result replaces the list and rewrites the
                // cache.
                getData(pageIndex, type);


            }
        });

    }
}
