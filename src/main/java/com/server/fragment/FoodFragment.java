/*
 * Lists headline items for one category with pull-to-refresh and load-more. initData replays a
 * cached reply or requests page 1 via getData; refresh goes back to getData and load-more to
 * getMore. Network callbacks pass only the response string to the handler, where what=1 rebuilds
 * the list and adapter and what=2 appends to them. All paths share pageIndex: 1 after the first
 * load or a refresh, one higher per load-more, and decremented again when a load-more request
 * fails.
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
import com.google.gson.JsonSyntaxException;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FoodFragment extends BaseLazyLoadFragment {
    private static String TABLAYOUT_FRAGMENT = "items";

    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    String type;
    ACache cache;
    /**
     * Page most recently requested; starts at 0, set to 1 by initData and refresh, incremented by
     * onLoadMore, decremented by getMore on failure.
     */
    private int pageIndex = 0;
    private int platform = 1;
    OkHttpClient httpClient = new OkHttpClient();
    HeadLineAdapter adapter;
    /**
     * Backing rows; replaced by a what=1 message, appended to by what=2, and indexed by the click
     * listener at tap time.
     */
    List<HeadLineBean.DataBean> headLines = new ArrayList<>();


    /**
     * Single entry point for view updates: what=1 is a first page that replaces everything, what=2
     * a next page to append, and arg1=1 flags a reply taken from the cache. Having no Looper
     * argument, it uses the Looper of the thread creating the fragment.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String str = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    Gson gson = new Gson();
                    HeadLineBean headLineBean = null;
                    // Only JsonSyntaxException is caught here; such a parse failure leaves
                    // headLineBean null and shows the retry toast, while other exceptions
                    // propagate out of handleMessage.
                    try {
                        headLineBean = gson.fromJson(str, HeadLineBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (headLineBean==null){
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                        return;
                    }
                    // Cache writes are limited to network replies, since initData tags cached
                    // strings with arg1=1 and network messages keep 0. Keys are "food" plus the
                    // category, e.g. "foodsports", stored with 60*60 = 3600 as the ACache save
                    // time.
                    if (msg.arg1!=1){
                        cache.put("food" + type,str,60*60);
                    }
                    headLines = headLineBean.getData() != null ? headLineBean.getData() : new ArrayList<HeadLineBean.DataBean>();
                    // Every what=1 message installs a fresh adapter and layout manager, so
                    // refreshing discards rows appended by earlier load-more pages.
                    adapter = new HeadLineAdapter(headLines,activity);
                    LinearLayoutManager lm = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(lm);
                    recyclerView.setAdapter(adapter);

                    // A "video" cover type opens the video WebView activity and any other value
                    // the plain one, passing the tapped row's url and topic.
                    adapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String url = headLines.get(position).getUrl();
                            String topic = headLines.get(position).getTopic();
                            if ("video".equals(headLines.get(position).getCoverType())){
                                Intent intent = new Intent(activity, WebViewNewsLoadVideoActivity.class);
                                intent.putExtra("url",url);
                                intent.putExtra("topic",topic);
                                startActivity(intent);
                            }else {
                                Intent intent = new Intent(activity, WebViewNewsLoadActivity.class);
                                intent.putExtra("url",url);
                                intent.putExtra("topic",topic);
                                startActivity(intent);
                            }
                        }
                    });
                    break;

                case 2:
                    String obj = (String) msg.obj;
                    Gson gs = new Gson();
                    HeadLineBean headLines1 = null;
                    try {
                        headLines1 = gs.fromJson(obj.toString(), HeadLineBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (headLines1==null){
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                        return;
                    }
                    List<HeadLineBean.DataBean> more = headLines1.getData();
                    // The inserted range begins at the previous size: 20 existing rows plus 10 new
                    // give 30, and positions 20 through 29 are reported. Null data appends
                    // nothing, yet the footer is still released.
                    if (more!=null){
                        headLines.addAll(more);
                        adapter.notifyItemRangeInserted(headLines.size() - more.size(), more.size());
                    }
                   recyclerView.loadMoreComplete();
                    break;
            }
        }
    };

    /**
     * Sends a body like {"platform":1,"type":"sports","page":1} via ApiService.newsList, using a
     * Retrofit instance built for this single call. If building the request throws, the exception
     * is printed and neither callback fires.
     */
    private void getData(final int page, final String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform",platform);
            jsonObject.put("type",type);
            jsonObject.put("page",page);

            MediaType json = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(json, jsonObject.toString());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
            Call<ResponseBody> requestBodyCall = apiService.newsList(requestBody);
            requestBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    try {
                        Message message = Message.obtain();
                        // The handler receives just this string and performs parsing and view
                        // updates. Retrofit gives a null body for non-success HTTP statuses, which
                        // throws here and is forwarded to onFailure.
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

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void getMore(final int page, final String type) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform",platform);
            jsonObject.put("type",type);
            jsonObject.put("page",page);

            MediaType json = MediaType.parse("application/json;charset=utf-8");
            RequestBody requestBody = RequestBody.create(json, jsonObject.toString());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);
            Call<ResponseBody> requestBodyCall = apiService.newsList(requestBody);
            requestBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Rolling back lets the next load-more repeat the failed page: failing on page
                    // 4 leaves pageIndex at 3, so the following onLoadMore requests 4 again. When
                    // pageIndex has already gone beyond this page, it is not touched.
                    if (pageIndex == page) pageIndex = page - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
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
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static FoodFragment newInstance(String type) {
        FoodFragment newFragment = new FoodFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, type);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_food;
    }

    /**
     * If the cache holds a non-empty reply for this category it is replayed as what=1 with arg1=1,
     * with no dialog and no request; otherwise the progress dialog is shown and page 1 is
     * requested. pageIndex is 1 either way, so the first load-more asks for page 2.
     */
    @Override
    public void initData() {

        cache = ACache.get(activity);
        // With no arguments type remains null and the cache key becomes "foodnull".
        if (getArguments() != null) {
            type = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        String finance = cache.getAsString("food" + type);
        if (!TextUtils.isEmpty(finance)){

            Message message = Message.obtain();
            pageIndex=1;
            message.what=1;
            message.obj=finance;
            message.arg1=1;
            handler.sendMessage(message);
        }else {
            cloudProgressDialog.show();
            pageIndex=1;
            getData(pageIndex,type);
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
                pageIndex=1;
              getData(pageIndex,type);
            }

            @Override
            public void onLoadMore() {
                // Without a network no request is sent and pageIndex stays put, so the footer is
                // released immediately and a later attempt still asks for the next page.
                if(!NetWork.isNetworkAvailable(activity)){
                    ToastUtil.showShort(activity,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                    return;
                }

                pageIndex++;
                getMore(pageIndex,type);
            }
        });
    }
}
