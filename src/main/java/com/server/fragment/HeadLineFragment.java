/*
 * Shows one news category as a pull-to-refresh, load-more list, fetching pages from a JSON API and
 * falling back to a per-category cache. initData reads the category id from the arguments, then
 * either shows the cached first page or requests page 1 through getData; pull-to-refresh and the
 * error view's retry also go through getData, while load more goes through getMore. Both network
 * methods hand parsed HeadLineBean objects to the shared handler: message 1 replaces the list and
 * rebuilds the adapter, message 2 appends to it, so a message 1 must come first. pageIndex is
 * shared by these paths and holds the last page asked for.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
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
import com.server.widget.CommonLoadingRecyLayout;
import com.server.widget.CommonLoadingRecyView;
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

public class HeadLineFragment extends BaseLazyLoadFragment {
    /**
     * Argument key under which newInstance stores the category id and initData reads it back; both
     * sides must use this same key.
     */
    private static String TABLAYOUT_FRAGMENT = "items";
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    @InjectView(R.id.loadingLayout)
    CommonLoadingRecyLayout loadingLayout;
    /**
     * Created by handler message 1; message 2 calls it, so appending relies on a first page having
     * been shown.
     */
    HeadLineAdapter adapter;
    /**
     * Category id from the fragment arguments. It is sent as the request's type field and also
     * picks the cache key, which is the same string.
     */
    String category;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Page most recently requested or shown. It is set to 1 at start and by each refresh or retry,
     * and raised by each load more.
     */
    private int pageIndex = 0;
    /**
     * Per-category page cache keyed by the category id; assigned in initData before any lookup or
     * request.
     */
    ACache cache;
    /**
     * Sent unchanged as the platform field of each request built by getData and getMore.
     */
    private int platform = 1;
    /**
     * Items currently shown. Message 1 replaces this reference with the new page's list, message 2
     * appends to it, and the item click listener reads from it by position.
     */
    List<HeadLineBean.DataBean> newsList = new ArrayList<HeadLineBean.DataBean>();
    /**
     * Runs on the looper of the thread that creates the fragment, since the no-argument Handler
     * constructor takes the current thread's looper. Posting through it means the list updates run
     * after the current callback returns, in the order the messages were sent.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // what 1 carries a full first page that replaces the list; what 2 carries a further
            // page to append.
            switch (msg.what) {
                case 1:
                    // Every sender in this class puts a HeadLineBean in obj.
                    HeadLineBean headLineBean = (HeadLineBean) msg.obj;
                    // Dismissed on each message 1, including the one sent from the cached path in
                    // initData.
                    cloudProgressDialog.dismiss();
                    if (headLineBean != null) {
                        // The previous items are dropped, not merged: after a refresh only the new
                        // first page is shown.
                        newsList = headLineBean.getData();
                        // A fresh adapter and layout manager are set on each full load, so the
                        // adapter is bound to the list object newsList now refers to; later
                        // appends in message 2 go into that same object.
                        adapter = new HeadLineAdapter(newsList, activity);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        // The listener is registered again on each new adapter, since the old
                        // adapter and its listener are discarded.
                        adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int postion) {
                                // The click looks up newsList at click time, not a copy taken
                                // here, so items appended by load more are found by their position
                                // too.
                                String url = newsList.get(postion).getUrl();
                                String topic = newsList.get(postion).getTopic();
                                String type = newsList.get(postion).getCoverType();
                                // Items whose cover type is exactly video open the video web view;
                                // any other value, including null, opens the plain news web view.
                                // Both get the same url and topic extras.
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
                        // With no bean, the toast, dismissal and error view mirror getData's
                        // failure path; the error view's retry is wired in initData.
                        ToastUtil.showLong(activity, "加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                        loadingLayout.loadError();
                    }
                    break;
                case 2:
                    // Append path for getMore results.
                    HeadLineBean headLineBean1 = (HeadLineBean) msg.obj;
                    if (headLineBean1 != null) {
                        List<HeadLineBean.DataBean> data = headLineBean1.getData();
                        // A null data list is taken as the end of the feed: nothing is appended
                        // and further load more is turned off. An empty but non-null list appends
                        // nothing and leaves load more on.
                        if (data != null) {
                            newsList.addAll(data);
                            // The inserted range starts at the old size. For example, with 20
                            // items shown and 10 new ones, newsList.size() is 30 after addAll, so
                            // the range is start 20, count 10.
                            adapter.notifyItemRangeInserted(newsList.size() - data.size(), data.size());
                        } else {
                            recyclerView.setNoMore(true);
                        }
                        // Both branches end the load-more state, whether or not items were added.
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
     * Requests one page for category id and, on success, posts it as handler message 1, ends the
     * refresh state, marks the loading layout successful and caches it under the id. On a network
     * failure, an unreadable body or a null parse, it shows the cached page for the id instead, or
     * the error view when none is cached. The page argument only goes into the request body; the
     * callbacks never read it or pageIndex.
     */
    private void getData(final int page, final String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The four body fields are platform, type (the category id), page and userId.
            jsonObject.put("platform", platform);
            jsonObject.put("type", id);
            jsonObject.put("page", page);
            jsonObject.put("userId", "YOUR_USER_ID");
            // OkHttp encodes the JSON text with the charset given in the media type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            // A Retrofit instance and ApiService proxy are built on each call rather than shared;
            // the base URL ends in a slash, as Retrofit requires. The Gson converter is
            // registered, but the call below returns a raw ResponseBody, which Retrofit passes
            // through without it.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.admin.cp.cashtoutiao.com/").addConverterFactory(GsonConverterFactory.create()).build();
            ApiService apiService = retrofit.create(ApiService.class);
                Call<ResponseBody> call = apiService.newsList(body);
                // enqueue returns at once; on Android, Retrofit runs these callbacks on the main
                // thread, so they can touch views and post to the handler directly.
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures show the string resource message; this method also runs
                        // for exceptions thrown in onResponse, so those show it too.
                        ToastUtil.showLong(activity,activity.getResources().getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                        // Ends the pull-to-refresh state as failed before the cached fallback is
                        // tried.
                        recyclerView.refreshComplete(false);
                        // Fall back to the cached page of this category
                        if ("toutiao".equals(id)) {
                            // This branch and the thirteen after it differ only in the key, which
                            // equals the category id. An id outside these fourteen gets neither a
                            // cached page nor the error view.
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("toutiao");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                // The cached bean goes through the same message 1 as a fresh page,
                                // so a failed refresh still replaces the list with the last cached
                                // first page.
                                handler.sendMessage(msg);
                            } else {
                                // No cached page: the loading layout shows its error state, and
                                // its retry calls the doRequestData set up in initData.
                                loadingLayout.loadError();
                            }
                        } else if ("redian".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("redian");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("caijing".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("caijing");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("yule".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("yule");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("tiyu".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("tiyu");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("qiche".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("qiche");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("jiaju".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("jiaju");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("lvxing".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("lvxing");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("yinshi".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("yinshi");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("jiaoyu".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("jiaoyu");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("keji".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("keji");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("sannong".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("sannong");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("youxi".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("youxi");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        } else if ("xiaohua".equals(id)) {
                            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("xiaohua");
                            if (asObject != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.obj = asObject;
                                handler.sendMessage(msg);
                            } else {
                                loadingLayout.loadError();
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // Retrofit returns a null body for a non-2xx status. The exception
                                // that follows lands in the catch below, which takes the same path
                                // as onFailure. The body can be read only once.
                                String data = response.body().string();
                                // The dialog is dismissed as soon as the body is read, before
                                // parsing; if reading throws, onFailure dismisses it instead.
                                cloudProgressDialog.dismiss();
                                Gson gson = new Gson();
                                // Gson returns null for an empty body instead of throwing, which
                                // leads to the else branch below; malformed JSON throws and goes
                                // to the catch.
                                HeadLineBean headLineBean = gson.fromJson(data, HeadLineBean.class);
                                if (headLineBean != null) {
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = headLineBean;
                                    handler.sendMessage(msg);
                                    // These run before the handler processes message 1, so the
                                    // refresh and loading states end first and the list fills
                                    // right after.
                                    recyclerView.refreshComplete(true);
                                    loadingLayout.loadSuccess();
                                    // Cache the page of this category for one hour
                                    if ("toutiao".equals(id)) {
                                        // Every getData caller in this class passes page 1, so the
                                        // entry always holds a first page, the one initData and
                                        // the failure paths show.
                                        cache.put("toutiao", headLineBean, 3600);
                                    } else if ("redian".equals(id)) {
                                        cache.put("redian", headLineBean, 3600);
                                    } else if ("caijing".equals(id)) {
                                        cache.put("caijing", headLineBean, 3600);
                                    } else if ("yule".equals(id)) {
                                        cache.put("yule", headLineBean, 3600);
                                    } else if ("tiyu".equals(id)) {
                                        cache.put("tiyu", headLineBean, 3600);
                                    } else if ("qiche".equals(id)) {
                                        cache.put("qiche", headLineBean, 3600);
                                    } else if ("jiaju".equals(id)) {
                                        cache.put("jiaju", headLineBean, 3600);
                                    } else if ("lvxing".equals(id)) {
                                        cache.put("lvxing", headLineBean, 3600);
                                    } else if ("yinshi".equals(id)) {
                                        cache.put("yinshi", headLineBean, 3600);
                                    } else if ("jiaoyu".equals(id)) {
                                        cache.put("jiaoyu", headLineBean, 3600);
                                    } else if ("keji".equals(id)) {
                                        cache.put("keji", headLineBean, 3600);
                                    } else if ("sannong".equals(id)) {
                                        cache.put("sannong", headLineBean, 3600);
                                    } else if ("youxi".equals(id)) {
                                        cache.put("youxi", headLineBean, 3600);
                                    } else if ("xiaohua".equals(id)) {
                                        cache.put("xiaohua", headLineBean, 3600);
                                    }
                                } else {
                                    // A body that parses to nothing is handled like a network
                                    // failure, but with this message instead of the network error
                                    // string.
                                    ToastUtil.showLong(activity, "加载数据失败,请重试");
                                    cloudProgressDialog.dismiss();
                                    recyclerView.refreshComplete(false);
                                    // Same fallback as onFailure: the cached page of this
                                    // category, else the error view, with the same fourteen keys.
                                    if ("toutiao".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("toutiao");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("redian".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("redian");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("caijing".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("caijing");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("yule".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("yule");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("tiyu".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("tiyu");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("qiche".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("qiche");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("jiaju".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("jiaju");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("lvxing".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("lvxing");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("yinshi".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("yinshi");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("jiaoyu".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("jiaoyu");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("keji".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("keji");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("sannong".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("sannong");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("youxi".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("youxi");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    } else if ("xiaohua".equals(id)) {
                                        HeadLineBean asObject = (HeadLineBean) cache.getAsObject("xiaohua");
                                        if (asObject != null) {
                                            Message msg = Message.obtain();
                                            msg.what = 1;
                                            msg.obj = asObject;
                                            handler.sendMessage(msg);
                                        } else {
                                            loadingLayout.loadError();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception here, such as a null body, an IO error while
                                // reading or malformed JSON, is passed to onFailure with the same
                                // call, which shows the network error and tries the cached
                                // fallback.
                                onFailure(call, e);
                            }
                        }
                });

        } catch (Exception e) {
            // JSONObject.put declares JSONException, so building the request sits in a try; a
            // failure here only prints the trace, and no request is sent.
            e.printStackTrace();
        }

    }

    /**
     * Requests a later page for category id and posts it as handler message 2 to be appended.
     * Unlike getData, it leaves the cache, the loading layout and the progress dialog untouched;
     * on failure it only steps pageIndex back and ends the load-more state.
     */
    private void getMore(final int page, final String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", platform);
            jsonObject.put("type", id);
            jsonObject.put("page", page);
            jsonObject.put("userId", "YOUR_USER_ID");
            RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonObject.toString());
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.admin.cp.cashtoutiao.com/").addConverterFactory(GsonConverterFactory.create()).build();
            ApiService apiService = retrofit.create(ApiService.class);
            // Same endpoint and body layout as getData; only the handling of the result differs.
            Call<ResponseBody> call = apiService.newsList(body);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Steps pageIndex back only if no other request has changed it since. For
                    // example, load more from page 2 sets pageIndex to 3; if page 3 fails,
                    // pageIndex returns to 2 and the next load more asks for 3 again. If a refresh
                    // set pageIndex to 1 in the meantime, 1 differs from 3 and it is left alone.
                    if (pageIndex == page) pageIndex = page - 1;
                    ToastUtil.showLong(activity,activity.getResources().getString(R.string.data_net_error));
                    // Ends the load-more state so the list can start another load more.
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // A null body on an error status throws here and goes through the catch to
                        // onFailure, which also rolls pageIndex back.
                        String data = response.body().string();
                        // data is already a String, so toString returns it unchanged.
                        HeadLineBean headLineBean = new Gson().fromJson(data.toString(), HeadLineBean.class);
                        // A non-null bean may still carry a null data list, which message 2 treats
                        // as the end of the feed.
                        if (headLineBean != null) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = headLineBean;
                            // The handler both appends and ends the load-more state, so nothing
                            // more is done here on success.
                            handler.sendMessage(msg);
                        } else {
                            // A null parse ends load more without stepping pageIndex back, so the
                            // next load more asks for the page after this one.
                            ToastUtil.showLong(activity, "加载数据失败,请重试");
                            recyclerView.loadMoreComplete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exceptions take the network failure path, including the pageIndex
                        // rollback.
                        onFailure(call, e);
                    }
                }
            });
        } catch (Exception e) {
            // If building the request throws, only the trace is printed; no request is sent and
            // the load-more state is not ended here.
            e.printStackTrace();
        }

    }


    /**
     * Nothing to set up here; all view and listener setup is in initData.
     */
    @Override
    public void initUI() {

    }

    /**
     * Stores the category id in the arguments under TABLAYOUT_FRAGMENT, so the id is kept when the
     * fragment is re-created from its arguments; initData reads it back.
     */
    public static HeadLineFragment newInstance(String id) {
        HeadLineFragment headLineFragment = new HeadLineFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, id);
        headLineFragment.setArguments(bundle);
        return headLineFragment;
    }

    @Override
    public int getRootViewId() {
        // The layout must contain the recycler_view and loadingLayout views; the injector requires
        // both and throws if either is missing.
        return R.layout.fragment_head_line;
    }

    /**
     * Sets up the list and either shows the cached first page of this category or requests it.
     * cache is assigned first because the lookups below and every network callback read it.
     */
    @Override
    public void initData() {
        cache = ACache.get(activity);
        // Without arguments category stays null, and no category branch below matches.
        if (getArguments() != null) {
            category = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        // Progress styles and the pull arrow drawable for the refresh and load-more indicators.
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                getData(pageIndex, category);
            }

            @Override
            public void onLoadMore() {
                // Without a network no request is made and pageIndex is not advanced; load more is
                // just ended.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    // pageIndex advances before the request; getMore steps it back when the
                    // request fails, so the failed page is asked for again.
                    pageIndex++;
                    getMore(pageIndex, category);
                }
            }
        });
        // Show the cached page if there is one, otherwise load the first page
        pageIndex = 1;
        if ("toutiao".equals(category)) {
            // A cached page holds page 1, so the first load more asks for page 2, as after a
            // refresh.
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("toutiao");
            // A cached page is shown without any network request; fresh data comes only from a
            // pull-to-refresh or the error view's retry while getAsObject still returns the entry.
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                // No cached page: the list is put into its refreshing state and page 1 is
                // requested; getData's callbacks end that state.
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("redian".equals(category)) {
            // The remaining branches repeat the toutiao branch with their own cache key. A
            // category outside these fourteen ids, including null, neither shows a cached page nor
            // starts a request here.
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("redian");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("caijing".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("caijing");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("yule".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("yule");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("tiyu".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("tiyu");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("qiche".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("qiche");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("jiaju".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("jiaju");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("lvxing".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("lvxing");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("yinshi".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("yinshi");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("jiaoyu".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("jiaoyu");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("keji".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("keji");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("sannong".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("sannong");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("youxi".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("youxi");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        } else if ("xiaohua".equals(category)) {
            HeadLineBean asObject = (HeadLineBean) cache.getAsObject("xiaohua");
            if (asObject != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = asObject;
                handler.sendMessage(msg);
            } else {
                recyclerView.refresh();
                pageIndex = 1;
                getData(pageIndex, category);
            }
        }
        // Retry from the loading layout's error state: shows the loading state again and requests
        // page 1.
        loadingLayout.setLoadingHandler(new CommonLoadingRecyView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                // Retry restarts paging at 1, like a refresh, since the result replaces the whole
                // list.
                pageIndex = 1;
                getData(pageIndex, category);
            }
        });
    }

}
