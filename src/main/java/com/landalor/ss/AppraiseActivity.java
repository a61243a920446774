/*
 * Lists the current user's entries awaiting appraisal, one server page at a time. getDatas posts
 * user_id and page and decrypts the reply. The handler then receives it on the main thread, parses
 * OrderInfo into AllDatas and refreshes the adapter. Pull-to-refresh resets page to 1 and reloads
 * after a 3-second delay. Load-more increments page, and loadData fetches that page after the same
 * delay.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.UserPingJiaAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.widget.LoadMoreListView;
import com.server.widget.VpSwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 待我评价
 */
public class AppraiseActivity extends BaseActivity {


    private UserPingJiaAdapter adapter;
    /**
     * The adapter's backing list: the handler clears it when page is 1 and appends each parsed
     * page to it.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Current page, starting at 1. Refresh sets it back to 1, and load-more increments it before
     * calling loadData.
     */
    private int page = 1;
    /**
     * Set by a refresh so that the next parsed response shows a toast with the total item count;
     * the handler clears it again.
     */
    private boolean showCountToast = false;

    @InjectView(R.id.lvPingJia)
    LoadMoreListView listView;
    @InjectView(R.id.srfl)
    VpSwipeRefreshLayout refreshLayout;
    private Map<String, String> maps;
    OkHttpClient httpClient = new OkHttpClient();
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appraise;
    }


    /**
     * The argument chooses the page that is requested, while the handler's clear-or-append
     * decision uses the page field instead.
     */
    private void getDatas(int page) {
        final String userId = getUserId_2();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("page", page + "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/wait_pending", maps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String data = response.body().string();
                        if (Util.isJson(data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // The decrypted JSON goes to the handler as what 1, so parsing and
                            // adapter updates happen on the main thread.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decData;
                            handler.sendMessage(message);

                        } else {

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });

                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Created during field initialisation with no Looper argument, so it uses the activity's
     * main-thread Looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    // The page field is read when the message is handled. After a refresh sets it
                    // to 1, the list is cleared and then refilled; for page 2, 3 and so on, the
                    // new items are appended.
                    if (page == 1) {
                        AllDatas.clear();
                    }
                    OrderInfo orderInfo = gson.fromJson(data.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> allOrderDatas = orderInfo.getData();
                    AllDatas.addAll(allOrderDatas);
                    adapter.notifyDataSetChanged();
                    cloudProgressDialog.dismiss();
                    if (showCountToast) {
                        showCountToast = false;
                        // The count is AllDatas.size() after the append, so it is the total now
                        // shown, not the size of the last page.
                        ToastUtil.showShort(context,"\u52a0\u8f7d\u4e86" + AllDatas.size() + "\u6761\u6570\u636e");
                    }

                    break;
            }
        }
    };

    /**
     * After 3000 ms this requests the page and records it. Because getDatas returns before the
     * reply arrives, the indicators are reset when the request starts, not when data comes back.
     */
    private void loadData(final int page) {
        // 延迟3秒后加载指定页的数据
        new Handler().postDelayed(new Runnable() {
            public void run() {
                getDatas(page);
                listView.setHaveMoreData(true);
                AppraiseActivity.this.page = page;
                // 数据绑定
                adapter.notifyDataSetChanged();
                // 关闭进度条
                refreshLayout.setRefreshing(false);
                listView.onLoadComplete();
            }
        }, 3000);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With no network the first request is skipped; the adapter is still attached below, so
        // refresh and load-more remain available.
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if (!networkAvailable) {
            ToastUtil.showShort(context,"\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
            cloudProgressDialog.dismiss();

        } else {
            cloudProgressDialog.show();
            getDatas(page);
        }


        listView.setLoading(false);
        adapter = new UserPingJiaAdapter(context, AllDatas);
        listView.setAdapter(adapter);
        // The refresh layout and the list view are linked in both directions so their refresh and
        // load-more gestures can coordinate.
        refreshLayout.setLoadMoreListView(listView);
        listView.setRefreshAndLoadMoreView(refreshLayout);

        refreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                    @Override
                    public void onRefresh() {
                        // page is reset right away, before the delayed request, so the reply is
                        // handled as page 1 and replaces the list.
                        page = 1;

                        new Handler().postDelayed(new Runnable() {
                            public void run() {

                                showCountToast = true;
                                getDatas(1);
                                refreshLayout.setRefreshing(false);
                                listView.onLoadComplete();
                            }
                        }, 3000);
                    }
                });

        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page moves forward before loadData, so two quick load-more triggers request
                // consecutive pages.
                page++;
                loadData(page);
            }
        });


    }



}
