/*
 * Both network paths POST the same JSON body of platform, type and page, and pass the raw response
 * string to one Handler. That Handler is where all parsing and view work happens. Message what 1
 * builds a fresh list and adapter, and what 2 appends to the existing one. initData also posts a
 * cached string as what 1, with arg1 set to 1 so it is not cached again. pageIndex is shared by
 * refresh, load more and their failure path, and a load-more result depends on the adapter that an
 * earlier what 1 message created.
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
 * Headline list for one category, loaded lazily. The first page comes from a one-hour cache under
 * "Science" plus the category, or from the network. Later pages are appended to it.
 */
public class ScienceFragment extends BaseLazyLoadFragment {

    /**
     * Bundle key under which newInstance stores the category and initData reads it back.
     */
    private static String TABLAYOUT_FRAGMENT = "items";

    @InjectView(R.id.recycler_view)
    MyXRecyclerView recyclerView;

    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Page last requested. It is 0 until initData sets it to 1; refresh resets it to 1 and load
     * more raises it by one.
     */
    private int pageIndex = 0;

    /**
     * Sent as the "platform" field of every list request.
     */
    private int platform = 1;

    /**
     * Read from the arguments in initData, sent as "type" and appended to "Science" to form the
     * cache key.
     */
    String category;

    ACache cache;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_science;
    }

    @Override
    public void initUI() {

        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Pull-to-refresh reloads page 1 through the replacing path; load more fetches the next
        // page through the appending path.
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

                // The result goes to handler case 1, which replaces headLines and the adapter, so
                // any pages loaded earlier are dropped.
                pageIndex = 1;
                getData(pageIndex,category);
            }

            @Override
            public void onLoadMore() {
                // While offline the counter is left alone, so the next attempt asks for the same
                // page again.
                if(!NetWork.isNetworkAvailable(activity)){
                    ToastUtil.showShort(activity,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                }else{
                    // Raised before the request is sent; getMore's onFailure lowers it again, e.g.
                    // 2 becomes 3, page 3 fails, and it returns to 2.
                    pageIndex++;
                    getMore(pageIndex,category);
                }
            }
        });
    }

    /**
     * Backing list of the adapter. Case 1 replaces the reference, case 2 appends to it in place,
     * and the item click handler reads this field at click time.
     */
    List<HeadLineBean.DataBean> headLines = new ArrayList<>();

    /**
     * Posts {"platform":1,"type":category,"page":page} and hands the body to the handler as what 1
     * with arg1 left at 0, so a parsed result is written to the cache.
     */
    private void getData(int page,String category) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", platform);
            jsonObject.put("type", category);
            jsonObject.put("page", page);

            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(mediaType,jsonObject.toString());

            //创建Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            //获取接口
            ApiService apiService = retrofit.create(ApiService.class);
            //创建请求
            Call<ResponseBody> call = apiService.newsList(body);
            //加入队列
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                // Runs both when Retrofit reports a failure and when onResponse's catch calls it
                // directly; it ends the pull-to-refresh as unsuccessful.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    try {
                        Message msg = Message.obtain();
                        // string() reads the whole body and can be called only once. Any exception
                        // here, including a null body on an unsuccessful response, is printed and
                        // ends the dialog and the refresh as failed.
                        msg.obj = response.body().string();
                        msg.what = 1;
                        // Only the raw string crosses to the handler; the list and adapter are
                        // changed in handleMessage.
                        handler.sendMessage(msg);
                        // The refresh is marked successful as soon as the body is read, before
                        // parsing, so a bad payload is reported only by the toast in case 1.
                        recyclerView.refreshComplete(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(call, e);
                    }
                }
            });

        } catch (Exception e) {
            // Errors while building the body or the call are only printed, and no callback runs.
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field, so the failure callback can compare the current pageIndex
     * with the page this call asked for.
     */
    private void getMore(int pageIndex,String category) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("platform", platform);
            jsonObject.put("type", category);
            jsonObject.put("page", pageIndex);

            MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
            RequestBody body = RequestBody.create(mediaType,jsonObject.toString());

            //创建Retrofit
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.admin.cp.cashtoutiao.com/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            //获取接口
            ApiService apiService = retrofit.create(ApiService.class);
            //创建请求
            Call<ResponseBody> call = apiService.newsList(body);
            //调用请求
            call.enqueue(new retrofit2.Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Rolls back only if nothing moved the counter since this call, e.g. field 3
                    // and param 3 gives 2, but if a refresh set it to 1 meanwhile it stays 1.
                    if (ScienceFragment.this.pageIndex == pageIndex) ScienceFragment.this.pageIndex = pageIndex - 1;
                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                    recyclerView.loadMoreComplete();
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        Message msg = Message.obtain();
                        // A null body on an unsuccessful response throws here and reaches
                        // onFailure, which rolls back the page.
                        msg.obj = response.body().string();
                        msg.what = 2;
                        // loadMoreComplete is left to case 2 of the handler, after the items are
                        // added.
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
     * Created only in case 1; case 2 calls notifyItemRangeInserted on it, so a first page must
     * have been shown before more can be appended.
     */
    HeadLineAdapter headLineAdapter;

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that builds
     * the fragment. what 1 carries a first page and what 2 a following page.
     */
    private Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what){
                case 1:
                    String result = (String) msg.obj;

                    // Dismissed on every first-page message, including the cached path where
                    // initData never showed the dialog.
                    cloudProgressDialog.dismiss();

                    Gson gson = new Gson();
                    HeadLineBean headLineBean = null;
                    try {
                        // Gson errors are swallowed so that a bad payload falls through to the
                        // toast branch with a null bean.
                        headLineBean = gson.fromJson(result,HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(headLineBean!= null){
                        // Only first pages are cached, for 60*60 = 3600 seconds, once the raw string
                        // has parsed.
                        if(msg.arg1 != 1){
                            cache.put("Science" + category,result,60*60);//缓存1小时
                        }

                        // A missing data list becomes an empty list, so the adapter and later
                        // appends never see null.
                        headLines = headLineBean.getData() != null ? headLineBean.getData() : new ArrayList<HeadLineBean.DataBean>();

                        // A new adapter and layout manager are set on each first-page result,
                        // replacing any earlier ones.
                        headLineAdapter = new HeadLineAdapter(headLines,activity);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(headLineAdapter);

                       headLineAdapter.setOnItemClickListener(new HeadLineAdapter.OnItemClickListener() {
                           @Override
                           public void onItemClick(View view, int postion) {

                               String url = headLines.get(postion).getUrl();
                               String topic = headLines.get(postion).getTopic();

                               // Only a coverType of exactly "video" opens the video page; any
                               // other value, including null, opens the plain web page. Both
                               // receive the item's url and topic.
                               if("video".equals(headLines.get(postion).getCoverType())){
                                   Intent intent = new Intent(activity,WebViewNewsLoadVideoActivity.class);
                                   intent.putExtra("url",url);
                                   intent.putExtra("topic",topic);
                                   startActivity(intent);
                               }else {
                                   Intent intent = new Intent(activity,WebViewNewsLoadActivity.class);
                                   intent.putExtra("url",url);
                                   intent.putExtra("topic",topic);
                                   startActivity(intent);
                               }
                           }
                       });
                    }else {
                        // The refresh was already marked complete in onResponse, so only the toast
                        // and the dialog remain to handle here.
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String s = (String) msg.obj;

                    Gson gson1 = new Gson();
                    HeadLineBean headLineBean1 = null;
                    try {
                        headLineBean1 = gson1.fromJson(s.toString(),HeadLineBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(headLineBean1!= null){

                        // Appended to the same list the adapter holds, so only the inserted range
                        // needs notifying.
                        List<HeadLineBean.DataBean> more = headLineBean1.getData();
                        if(more != null){
                            headLines.addAll(more);
                            // Start index is the old size, e.g. 20 items plus 10 new gives size
                            // 30, so the insert is at 20 with count 10.
                            headLineAdapter.notifyItemRangeInserted(headLines.size() - more.size(), more.size());
                        }

                        // Load more ends on both branches; pageIndex keeps its raised value on
                        // this path even when nothing was added.
                        recyclerView.loadMoreComplete();
                    }else {
                        ToastUtil.showLong(activity,"加载数据失败,请重试");
                        recyclerView.loadMoreComplete();
                    }
                    break;
            }
        }
    };

    /**
     * Stores the category as a Serializable under "items"; initData reads it back when the
     * fragment loads its data.
     */
    public static ScienceFragment newInstance(String category){
        ScienceFragment fragment = new ScienceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT,category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        cache = ACache.get(activity);

        if(getArguments()!= null){
            // Without arguments the category stays null and is used as such in the cache key and
            // the request.
            category = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }

        // A non-empty cached page is shown with no request and no progress dialog, as page 1.
        String science = cache.getAsString("Science" + category);
        if(!TextUtils.isEmpty(science)){
            // Set to 1 on both branches so the first load more asks for page 2.
            pageIndex = 1;
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = science;
            // arg1 1 marks the string as coming from the cache, so case 1 does not store it again
            // and does not extend its expiry.
            msg.arg1 = 1;
            handler.sendMessage(msg);
        }else {
            // Shown before the request; case 1 of the handler or onFailure dismisses it.
            cloudProgressDialog.show();
            pageIndex = 1;
            getData(pageIndex,category);
        }
    }
}
