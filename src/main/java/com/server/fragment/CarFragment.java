/*
 * Shows a paged news list for the category passed in through newInstance, taking page 1 from a
 * cached response or from a JSON POST request. getData (page 1, on first load or refresh) and
 * getMore (later pages) both post the raw response body to the main-thread handler: what=1
 * replaces the list and what=2 appends to it. The field pageIndex is shared by initData, the
 * loading listener and the request callbacks. A refresh resets it to 1, a load-more raises it
 * before sending, and a failed load-more lowers it back. headLines is both the list handed to the
 * adapter and the list that item clicks read from.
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

/*
汽车资讯
* */
public class CarFragment extends BaseLazyLoadFragment {

    /**
     * Filled in by CarFragment$$ViewInjector and set back to null by its reset, so it can only be
     * used between those two calls.
     */
    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;
    OkHttpClient httpClient=new OkHttpClient();
    HeadLineAdapter headLineAdapter;

    //判断有缓存没有
    ACache cache;
    /**
     * Read from the arguments in initData and used both as the "type" field of every request and
     * as part of the cache key. If no arguments were set it stays null, and string concatenation
     * then gives the key "carnull".
     */
    String category;//新闻类型
    /**
     * Holds the last page requested, which is 1 after initData or a refresh. onLoadMore raises it
     * before calling getMore, and getMore's failure path lowers it again.
     */
    private int pageIndex=0;//页码
    /**
     * Sent unchanged as "platform" in every request body.
     */
    private int platform=1;
    /**
     * Replaced by handler case 1 and appended to by case 2. The click listener reads the field at
     * click time, so it sees whichever list is current.
     */
    List<HeadLineBean.DataBean> headLines=new ArrayList<>();
    /**
     * Argument key shared by newInstance (writer) and initData (reader).
     */
    private static String TABLAYOUT_FRAGMENT = "items";

    @Override
    public int getRootViewId() {
        return R.layout.fragment_car;
    }

    @Override
    public void initData() {
        // A cached list under "car" plus the category is rendered through the what=1 path as page 1
        // (arg1=1, not cached again), with no request and no progress dialog.
        cache=ACache.get(activity);
        if (getArguments() != null) {////接受参数
            category = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        // This key must match the one written in handler case 1, or a cached page is never found.
        String car= cache.getAsString("car" + category);
        if (!TextUtils.isEmpty(car)){
            Message message=Message.obtain();
            message.what=1;
            message.obj=car;
            message.arg1=1;
            pageIndex=1;
            handler.sendMessage(message);
        }else {
            // Without a cached copy, the dialog stays up until handler case 1 or getData's
            // onFailure dismisses it.
            cloudProgressDialog.show();
            pageIndex=1;
            getData(pageIndex,category);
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
                // A refresh always goes back to page 1 through getData, so its result replaces the
                // whole list and is written to the cache.
                pageIndex=1;
                getData(pageIndex,category);
            }

            @Override
            public void onLoadMore() {
                // The offline check comes before the increment, so pageIndex does not move when no
                // request is sent.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    // The page is advanced before the request. If the request fails, getMore's
                    // onFailure steps it back, so the next load-more asks for the same page again.
                    pageIndex++;
                    getMore(pageIndex,category);
                }
            }
        });
    }

    /**
     *@desc 刷新数据
     */
    private void getData(int pageIndex,String category) {
        // Builds a body such as {"platform":1,"type":category,"page":1} and posts it through a
        // Retrofit instance built for this call only. An exception while building the body is only
        // printed, and then no request is made.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform",platform);
            jsonObject.put("type",category);
            jsonObject.put("page",pageIndex);
            MediaType JSON=MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService service = retrofit.create(ApiService.class);
            Call<ResponseBody> call = service.newsList(body);
            // On Android, Retrofit runs these callbacks on the main thread, which is why they can
            // touch the dialog and the list directly.
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message=Message.obtain();
                        // For a non-2xx status, body() is null, so string() throws here and the
                        // catch below sends the call through onFailure.
                        message.obj=response.body().string();
                        message.what=1;
                        handler.sendMessage(message);
                        // This ends the pull-to-refresh animation as soon as the message is
                        // posted, before the handler has parsed it.
                        recyclerView.refreshComplete(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Reusing onFailure means a bad body also shows the error toast, dismisses
                        // the dialog and ends the refresh as failed.
                        onFailure(call, e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *@desc 添加更多数据
     */
    private void getMore(int pageIndex,String category) {
        // Builds the same request body as getData, but for a later page. The reply is routed to
        // handler case 2 so that it is appended rather than replacing the list.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform",platform);
            jsonObject.put("type",category);
            jsonObject.put("page",pageIndex);
            MediaType JSON=MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            ApiService service = retrofit.create(ApiService.class);
            Call<ResponseBody> call = service.newsList(body);
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // The parameter shadows the field. The field is stepped back only if it still
                    // holds the page this request asked for, so a refresh that reset it to 1 in
                    // the meantime is kept. Example: field 3, request for page 3 fails, field
                    // becomes 2.
                    if (CarFragment.this.pageIndex == pageIndex) CarFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message message=Message.obtain();
                        message.obj=response.body().string();
                        // loadMoreComplete is not called here because handler case 2 calls it on
                        // both of its branches.
                        message.what=2;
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
     * Stores the category under "items" as a Serializable, which initData reads back into
     * category.
     */
    public static CarFragment newInstance(String s) {
        CarFragment carFragment = new CarFragment();
        Bundle args = new Bundle();
        args.putSerializable(TABLAYOUT_FRAGMENT, s);
        carFragment.setArguments(args);
        return carFragment;
    }

    //设置adapter
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // Case 1 carries page 1, either from the network (arg1 0) or from the cache (arg1
                // 1). A Gson parse error is printed and leaves headLineBean null, which leads to
                // the failure toast below.
                case 1:
                    String obj=(String)msg.obj;
                    cloudProgressDialog.dismiss();
                    HeadLineBean headLineBean=null;
                    try {
                        headLineBean=new Gson().fromJson(obj,HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                     if (headLineBean!=null&&headLineBean.getData()!=null){
                         //缓存设置时间
                         if (msg.arg1!=1){
                             // Message.obtain() leaves arg1 at 0 for network replies, so only
                             // those are written to the cache. The cached text replayed by
                             // initData carries arg1=1 and is not written again.
                             cache.put("car" + category,obj,60*60);//缓存汽车一小时后失效
                         }
                         headLines =headLineBean.getData();
                         // Each case-1 message builds a new adapter and layout manager around the
                         // new headLines. Case 2 later adds to headLines and notifies this
                         // adapter, so it depends on case 1 having run first.
                         headLineAdapter=new HeadLineAdapter(headLines,activity);
                         LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                         recyclerView.setLayoutManager(layoutManager);
                         recyclerView.setAdapter(headLineAdapter);

                         //item点击事件s
                         headLineAdapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                             @Override
                             public void onItemClick(View view, int position) {
                                 // The position indexes the current headLines field.
                                 String url= headLines.get(position).getUrl();
                                 String topic= headLines.get(position).getTopic();
                                 // "video".equals is null-safe, so a missing cover type opens
                                 // WebViewNewsLoadActivity like any other value that is not
                                 // "video".
                                 if ("video".equals(headLines.get(position).getCoverType())){
                                     Intent intent=new Intent(activity,WebViewNewsLoadVideoActivity.class);
                                     intent.putExtra("url",url);
                                     intent.putExtra("topic",topic);
                                     startActivity(intent);
                                 }else {
                                     Intent intent=new Intent(activity,WebViewNewsLoadActivity.class);
                                     intent.putExtra("url",url);
                                     intent.putExtra("topic",topic);
                                     startActivity(intent);
                                 }
                             }
                         });
                     }else {
                         ToastUtil.showLong(activity,"加载数据失败,请重试");
                         cloudProgressDialog.dismiss();
                     }
                     break;
                // Case 2 appends one later page to the existing list.
                case 2:
                    String result=(String)msg.obj;
                    HeadLineBean headLineBn=null;
                    try {
                        headLineBn=new Gson().fromJson(result.toString(),HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When the reply parses but data is null, nothing is added, but the load-more
                    // footer is still finished.
                    if (headLineBn!=null){
                        List<HeadLineBean.DataBean> beans=headLineBn.getData();
                        if (beans!=null){
                            headLines.addAll(beans);
                            // The range starts where the new items begin. Example: 10 items plus 5
                            // new ones gives size 15, so the call inserts at position 10 with a
                            // count of 5.
                            headLineAdapter.notifyItemRangeInserted(headLines.size() - beans.size(), beans.size());
                        }
                        recyclerView.loadMoreComplete();
                    }else {
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                    }
                    break;
            }
        }
    };

}
