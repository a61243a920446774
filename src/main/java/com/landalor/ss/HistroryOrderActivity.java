/*
 * Shows the user's history of received orders in a paged list that supports pull-to-refresh and
 * load-more. getDatas and getMore each post user_id and page from a new thread, parse the JSON
 * wrapper and decrypt its encrypt_data field with AESUtils. They then hand the plaintext to the
 * main-thread handler as message 1 or 2. Message 1 replaces the list and builds a new adapter, and
 * message 2 appends to that list and refreshes the adapter, so a first-page load must succeed
 * before any load-more. The page field is shared: onRefresh resets it to 1, onLoadMore raises it,
 * and a failed getMore rolls it back.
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
import com.server.adapter.HistrotyOrderRecyAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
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

public class HistroryOrderActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.tvCallBack)
    ImageView ivCallBack;
    @InjectView(R.id.recyView)
    LFRecyclerView recyView;
    /**
     * Next page to request, starting at 1.
     */
    private int page=1;
    private Map<String, String> maps;
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Current rows. Message 1 swaps in the list from the response and builds the adapter on that
     * same list, so message 2 can append to it in place.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    private HistrotyOrderRecyAdapter histrotyOrderRecyAdapter;

    /**
     * Fetches one page for a full reload and sends the decrypted result to handler as message 1.
     * Both failure paths show a toast and dismiss cloudProgressDialog.
     */
    private void getDatas(int pm) {

        String userId = getUserId_2();
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("page", pm + "");
        // The request starts from a fresh thread, and its callbacks reach the UI only through
        // runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.mobile-store.example/app.php/Apiv3/User/my_historyReceiveOrder", maps, new Callback() {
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
                        String encode_data = response.body().string();
                        // Only a JSON body is parsed; any other body gets the data_net_error
                        // toast.
                        boolean json = Util.isJson(encode_data);
                        if (json) {
                            Gson gson = new Gson();
                            // The body is a wrapper whose encrypt_data field holds the encrypted
                            // payload; the decrypted text is the OrderInfo JSON that the handler
                            // parses.
                            HomeEncryptBean jiemi = gson.fromJson(encode_data.toString(), HomeEncryptBean.class);
                            String json1 = jiemi.getEncrypt_data();
                            String jie = AESUtils.decrypt("YOUR_AES_KEY_16B", json1);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = jie;
                            handler.sendMessage(message);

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
        }).start();

    }


    /**
     * Created on the main thread with that thread's looper, so handleMessage runs on the UI thread
     * and may touch recyView and the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String obj = (String) msg.obj;
                    // Case 1 is a full reload: the old rows are dropped. A code other than 200
                    // only dismisses the dialog and shows a load-failed toast.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    Gson gson = new Gson();
                    OrderInfo orderInfo = gson.fromJson(obj.toString(), OrderInfo.class);
                    if (orderInfo.code == 200) {
                        cloudProgressDialog.dismiss();
                        // AllDatas now points at the response's own list, and a new adapter built
                        // on it is set on recyView.
                        AllDatas = orderInfo.getData();
                        histrotyOrderRecyAdapter = new HistrotyOrderRecyAdapter(context, AllDatas);
                        recyView.setAdapter(histrotyOrderRecyAdapter);

                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, "加载失败");
                    }
                    break;
                // Case 2 appends a load-more page and relies on the adapter from case 1 showing
                // AllDatas. It does not check code. A null data list changes nothing; otherwise a
                // toast reports the count, so 10 rows give a toast containing 10.
                case 2:
                    String obj1 = (String) msg.obj;
                    Gson gson1 = new Gson();
                    OrderInfo orderInfo1 = gson1.fromJson(obj1.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> data = orderInfo1.getData();
                    if (data != null) {
                        AllDatas.addAll(data);
                        histrotyOrderRecyAdapter.notifyDataSetChanged();
                        ToastUtil.showLong(context, "加载了" + data.size() + "条数据");
                    }

                    break;

            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_histrory_order;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        ivCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without network the list still gets its listeners below, but no request is made and no
        // dialog is shown.
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if (networkAvailable) {
            cloudProgressDialog.show();
            getDatas(page);

        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }


        //上拉刷新
        recyView.setLoadMore(true);
        //下拉刷新
        recyView.setRefresh(true);
        //自动加载更多
        recyView.setAutoLoadMore(true);

        recyView.setOnItemClickListener(this);
        recyView.setLFRecyclerViewListener(this);
        recyView.setScrollChangeListener(this);
        recyView.setItemAnimator(new DefaultItemAnimator());
        recyView.setNoDateShow();

    }

    /**
     * Fetches page pg for load-more and sends the result as message 2. On network failure it
     * undoes the page++ from onLoadMore, but only if page still equals pg. For example, if page 3
     * fails, page drops back to 2 and the next load-more asks for 3 again; if a refresh has set
     * page to 1 meanwhile, page is left alone. A non-JSON body only shows a toast and keeps the
     * page count.
     */
    private void getMore(final int pg) {

        String userId = getUserId_2();
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("page", pg + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.mobile-store.example/app.php/Apiv3/User/my_historyReceiveOrder", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                if (page == pg) {
                                    page--;
                                }
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String encode_data = response.body().string();
                        boolean json = Util.isJson(encode_data);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean jiemi = gson.fromJson(encode_data.toString(), HomeEncryptBean.class);
                            String json1 = jiemi.getEncrypt_data();
                            String jie = AESUtils.decrypt("YOUR_AES_KEY_16B", json1);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = jie;
                            handler.sendMessage(message);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }

                    }
                });

            }
        }).start();
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onClick(int position) {


    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Waits 2000 ms, then resets page to 1 and reloads through getDatas. The refresh indicator
     * stops right after the request starts, not when the reply arrives.
     */
    @Override
    public void onRefresh() {
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if (networkAvailable) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page=1;
                    getDatas(page);
                    recyView.stopRefresh(true);
                }
            }, 2000);
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }

    }

    /**
     * page is raised at once, before the 2000 ms delay, and the delayed getMore reads it then. The
     * load-more indicator stops as soon as the request starts. Without network the indicator stops
     * straight away and page is unchanged.
     */
    @Override
    public void onLoadMore() {
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if (networkAvailable) {
            page++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMore(page);
                    recyView.stopLoadMore();
                }
            }, 2000);
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
            recyView.stopLoadMore();
        }
    }
}
