/*
 * Lists the current user's service records page by page in the activity_server_total_money layout.
 * initData2 hooks the back button, requests page 1 and enables pull-to-refresh and auto load-more.
 * Requests post page and user_id from a new thread; a JSON reply's encrypt_data is AES-decrypted
 * and sent to handler, where message 1 replaces the list and message 2 appends a page. page,
 * dataList and adapter are shared between the refresh and load-more callbacks, the network error
 * paths and the handler, and a failed load-more restores page.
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
import com.server.adapter.ServerTotalAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerTotalBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Only the refresh and load-more callbacks do work; the scroll and item-click callbacks are empty.
 */
public class ServerTotalMoneyActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    String userId;
    /**
     * Page last requested, starting at 1: refresh resets it, load-more increments it first, and a
     * failed load-more decrements it if it is unchanged.
     */
    int page = 1;
    /**
     * A single client reused for all requests from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Backing list of the current adapter; replaced on a full load, grown in place on load-more.
     */
    ArrayList<ServerTotalBean.ServerTotalInfo> dataList = new ArrayList<>();
    ServerTotalAdapter adapter;
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView callBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_total_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        userId = getUserId_2();
        // Offline, only a toast is shown and no request starts, yet the list is still set up so
        // pull-to-refresh can try again.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // The dialog covers only the first load and is dismissed in handler message 1 or the
            // getHttpDatas error paths.
            cloudProgressDialog.show();
            getHttpDatas(page, userId);
        }
        // With this activity registered as listener, pulling down calls onRefresh and reaching the
        // end calls onLoadMore.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setNoDateShow();
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    /**
     * For example getHttpDatas(1, "7") posts page="1" and user_id="7"; a JSON reply arrives in
     * handler as message 1.
     */
    private void getHttpDatas(int index, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("page", "" + index);
        params.put("user_id", id);
        // The request is started from a separate thread; results reach the UI only through
        // runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shopserver.example/app.php/Apiv3/NewA/service_bs", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Callback threads may not touch views, so the toast and dismiss run on
                        // the UI thread.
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
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr) == true) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptEntity = gson.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            // Only the encrypt_data field is decrypted; the plain text is passed
                            // as the message object for parsing on the main thread.
                            String data_decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptEntity.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = data_decrypt;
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
        }).start();
    }

    /**
     * Load-more request delivered as message 2; its error paths restore page but leave the dialog
     * as it is.
     */
    private void getMore(final int index, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("page", "" + index);
        params.put("user_id", id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shopserver.example/app.php/Apiv3/NewA/service_bs", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "网络异常,请稍后重试");
                                // For example, if a load-more of page 4 fails while page is still
                                // 4, page becomes 3 and the next load-more requests 4 again.
                                if (page == index) {
                                    page--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr) == true) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptEntity = gson.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            String data_decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptEntity.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = data_decrypt;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
                                    if (page == index) {
                                        page--;
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Built while the activity is constructed on the main thread, so messages are handled on the
     * UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    Gson gson = new Gson();
                    ServerTotalBean serverTotalBean = gson.fromJson(str.toString(), ServerTotalBean.class);
                    // The dialog is dismissed here whatever the decrypted code.
                    cloudProgressDialog.dismiss();
                    if (dataList.size() > 0) {
                        dataList.clear();
                    }
                    dataList = serverTotalBean.getData();
                    // A reply without data leaves an empty list, so the new adapter never receives
                    // null.
                    if (dataList == null) {
                        dataList = new ArrayList<>();
                    }
                    adapter = new ServerTotalAdapter(context, dataList);
                    recyclerView.setAdapter(adapter);
                    break;
                // Adds the page's rows to the list the adapter already holds and refreshes the
                // view in place.
                case 2:
                    String str2 = (String) msg.obj;
                    Gson gson2 = new Gson();
                    ServerTotalBean serverTotalBean2 = gson2.fromJson(str2.toString(), ServerTotalBean.class);
                    ArrayList<ServerTotalBean.ServerTotalInfo> data2 = serverTotalBean2.getData();
                    if (data2 != null) {
                        dataList.addAll(data2);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

        ;
    };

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
    public void onLoadMore() {
        // Waits 2000 ms, then increments page and requests it; stopLoadMore ends the footer as
        // soon as the request starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                getMore(page, userId);
                recyclerView.stopLoadMore();
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // Waits 2000 ms, resets page to 1 and reloads, and the reply replaces the whole list via
        // message 1.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getHttpDatas(page, userId);
                recyclerView.stopRefresh(true);
            }
        }, 2000);
    }
}
