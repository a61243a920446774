/*
 * Shows a paged list of discussion items for the suId passed in the intent. initData2 and
 * pull-to-refresh load page 1 through getHttpDatas, and load-more raises page and calls getMore.
 * Both send the request from a new thread, decrypt the encrypt_data field of a JSON reply, and
 * post the plaintext to handler. Message 1 replaces the list and adapter, and message 2 appends to
 * the current list. refreshCount links each load-more reply to the refresh it was started under,
 * so a page that arrives after a newer refresh is dropped.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.DetailDiscussAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ItemDiscussBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DiscussItemActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    @InjectView(R.id.tvCallBack)
    ImageView callBack;

    DetailDiscussAdapter adapter;
    Map<String, String> params = null;
    String suId;
    /**
     * Last page number requested, starting at 1. onLoadMore raises it before sending, getMore's
     * failure path lowers it back, and refresh resets it to 1.
     */
    int page = 1;

    /**
     * Counts pull-to-refresh runs. getMore captures it when a request starts, and case 2 ignores
     * any reply whose captured value no longer matches.
     */
    int refreshCount = 0;

    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Backing list of the adapter. Case 1 replaces this reference and builds a new adapter on it.
     * Case 2 appends in place, so the adapter and this list must be the same object for
     * notifyDataSetChanged to show the new rows.
     */
    private List<ItemDiscussBean.ItemDiscussInfo> AllDatas = new ArrayList<ItemDiscussBean.ItemDiscussInfo>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discuss_item;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


        suId = getIntent().getStringExtra("suId");


        // With no network, no request is sent and the list stays empty. The list settings below
        // still run, so a later pull-to-refresh can retry.
        if (!NetWork.isNetworkAvailable(context)) {

            ToastUtil.showShort(context, "请检查网络设置");

        } else {
            // Dismissed by handler case 1, or by the failure and non-JSON paths of getHttpDatas.
            cloudProgressDialog.show();
            page = 1;
            getHttpDatas(suId, page);
        }
        //是否开启上拉加载更多
        recyclerView.setLoadMore(true);
        //是否开启下拉刷新功能
        recyclerView.setRefresh(true);
        //是否滚动至底自动加载
        recyclerView.setAutoLoadMore(true);
        //设置item点击事件
        recyclerView.setOnItemClickListener(this);
        //设置刷新与加载更多监听
        recyclerView.setLFRecyclerViewListener(this);
        //设置滚动监听
        recyclerView.setScrollChangeListener(this);
        //设置动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();

    }

    /**
     * Fetches one page and reports it as message 1, which replaces the whole list. Refresh and the
     * first load use it with pageIndex 1.
     */
    private void getHttpDatas(String suId, final int pageIndex) {

        // Each call builds its own map, so the worker thread sends the map of this call.
        final Map<String, String> params = new HashMap<>();
        params.put("su_id", suId);
        params.put("page", "" + pageIndex);

        // Callbacks may run off the main thread, so UI work goes through runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Index/discussList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as text, then checked and parsed.
                        String result = response.body().string();
                        // Only a JSON reply is decrypted. Any other text shows an error and closes
                        // the dialog, and the list stays as it was.
                        if (Util.isJson(result)) {

                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            // The decrypted text is the JSON that handler parses into
                            // ItemDiscussBean.
                            String strDecr = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());

                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = strDecr;
                            handler.sendMessage(msg);

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).

                start();


    }


    /**
     * Built with the no-argument Handler constructor during activity construction, so messages are
     * handled on that thread's looper and can touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String userInfo = (String) msg.obj;

                    Gson gsons = new Gson();
                    ItemDiscussBean ffb = gsons.fromJson(userInfo.toString(), ItemDiscussBean.class);
                    //***状态成功的操作
                    if (ffb.code == 200) {
                        //加载完成得调用
                        cloudProgressDialog.dismiss();
                        // Clearing empties the old list, which the previous adapter still holds. A
                        // null data field then becomes an empty list, so the adapter is never
                        // given null.
                        if (AllDatas.size() > 0) {
                            AllDatas.clear();
                        }
                        //拿到总的数据
                        AllDatas = ffb.getData() != null ? ffb.getData() : new ArrayList<ItemDiscussBean.ItemDiscussInfo>();
                        //设置适配器
                        adapter = new DetailDiscussAdapter(context, AllDatas);
                        //实现刷新效果
                        recyclerView.setAdapter(adapter);


                        //错误的操作
                    } else {

                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, "加载失败");
                    }
                    break;

                // A load-more page is appended only when it has data and an adapter exists from a
                // successful page-1 load. Its captured refreshCount must also still match. For
                // example, a load-more sent with count 0, followed by a refresh that sets the
                // count to 1, is dropped.
                case 2:
                    String userInfos = (String) msg.obj;

                    Gson gsonInfo = new Gson();

                    ItemDiscussBean ffbs = gsonInfo.fromJson(userInfos.toString(), ItemDiscussBean.class);

                    List<ItemDiscussBean.ItemDiscussInfo> orderInfos = ffbs.getData();

                    if (orderInfos != null && adapter != null && msg.arg1 == refreshCount) {
                        AllDatas.addAll(orderInfos);
                        adapter.notifyDataSetChanged();
                    }

                    break;

                default:
                    break;
            }
        }
    };


    //上拉加载更多

    @Override
    public void onLoadMore() {
        // Waits 1500 ms before checking the network and sending. stopLoadMore is called in both
        // branches right away, not when the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {


                if (!NetWork.isNetworkAvailable(context)) {

                    ToastUtil.showShort(context, "请检查网络设置");
                    recyclerView.stopLoadMore();

                } else {
                    // Moves to the next page before sending. For example, page 2 becomes 3 and
                    // page 3 is requested.
                    page++;
                    getMore(suId, page);

                    recyclerView.stopLoadMore();
                }
            }

        }, 1500);
    }


    private void getMore(String suId, final int pageIndex) {

        // Captured when the request is made, so a refresh that happens later cannot change the
        // value this reply carries.
        final int requestRefreshCount = refreshCount;
        final Map<String, String> params = new HashMap<>();
        params.put("su_id", suId);
        params.put("page", "" + pageIndex);

        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Index/discussList", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Rolls back only if no later action moved page. For example, if a
                                // request for page 3 fails while page is still 3, page drops to 2
                                // and the next load-more asks for 3 again. If a refresh has reset
                                // page to 1, it is left alone.
                                if (page == pageIndex) {
                                    page--;
                                }
                                ToastUtil.showShort(context, "加载失败,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {

                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String strDecr = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());

                            Message msg = Message.obtain();
                            msg.what = 2;
                            // Carries the captured refreshCount, which case 2 compares with the
                            // current count.
                            msg.arg1 = requestRefreshCount;
                            msg.obj = strDecr;
                            handler.sendMessage(msg);

                        } else {

                            // On a non-JSON reply page is not rolled back, so the next load-more
                            // asks for the following page.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    ToastUtil.showLong(context, "服务器异常");
                                }
                            });
                        }
                    }
                });
            }
        }).

                start();

    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // Raises refreshCount first so that load-more replies still in flight are discarded. It
        // then restarts from page 1, and stopRefresh runs as soon as the request is sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                refreshCount++;
                page = 1;
                getHttpDatas(suId, page);
                recyclerView.stopRefresh(true);

            }
        }, 1500);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }
}
