/*
 * Shows a user's red packet log in a list that supports pull-to-refresh and load-more. The first
 * load and each refresh go through ToGeData. It posts the user id, type 1 and the page on a
 * background thread, decrypts the encrypt_data field of the JSON reply with AES and passes the
 * plain JSON to the handler as message 1. The handler then swaps in the new list and a new
 * adapter. Load-more goes through ToGetMore, which sends message 2 instead, so the handler appends
 * to incomeList. The page field is shared: refresh resets it to 1, load-more increments it, and a
 * failed load-more rolls it back.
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
import com.server.adapter.UserRedPackageDetailAdapter;
import com.server.bean.AllIncomeBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class UserRedPackageDetailActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Assigned from R.id.recyView by the view injector and cleared to null by its reset.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * Back button; its click listener finishes the activity.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    /**
     * Handler case 2 calls notifyDataSetChanged on this, so a first page must have been shown
     * before extra pages arrive.
     */
    UserRedPackageDetailAdapter adapter;
    String userId;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Starts at 1, is reset to 1 by refresh, is incremented before each load-more request and is
     * decremented when that request fails while it is still the current page.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter; a first-page reply replaces it and a load-more reply
     * appends to it.
     */
    List<AllIncomeBean.AllIncomeInfo> incomeList = new ArrayList<>();
    /**
     * A Handler built without a looper binds to the looper of the thread that creates the
     * activity, so the network callbacks hand their parsed results here to update views on that
     * thread.
     */
    private Handler handler = new Handler() {


        @Override
        public void handleMessage(final Message m) {
            // what 1 is a fresh first page, what 2 is an extra page; obj holds the decrypted JSON
            // string.
            switch (m.what) {
                case 1:
                    String obj = (String) m.obj;
                    Gson gson0 = new Gson();
                    AllIncomeBean allIncomeBean = gson0.fromJson(obj.toString(), AllIncomeBean.class);
                    String msg = allIncomeBean.getMsg();
                    // Only code 200 counts as success; any other code shows the server's msg and
                    // leaves the list as it was.
                    if (allIncomeBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        // The list object is replaced rather than cleared, so a new adapter is
                        // built around it; after paging to page 3 and then refreshing, only page
                        // 1's items remain.
                        incomeList = allIncomeBean.getData();
                        adapter = new UserRedPackageDetailAdapter(context, incomeList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(context, msg);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String obj2 = (String) m.obj;
                    Gson gson2 = new Gson();
                    AllIncomeBean allIncomeBean2 = gson2.fromJson(obj2.toString(), AllIncomeBean.class);
                    List<AllIncomeBean.AllIncomeInfo> data2 = allIncomeBean2.getData();
                    // A reply with no data list adds nothing and shows no toast.
                    if (data2 != null) {
                        incomeList.addAll(data2);
                        adapter.notifyDataSetChanged();
                        // The toast reads "loaded N items", e.g. 加载了10条数据 when ten rows are
                        // appended.
                        int size = data2.size();
                        ToastUtil.showLong(context, "加载了" + size + "条数据");
                    }
                    break;
            }
        }
    };

    /**
     * Fetches one page of the log and delivers it as message 1; every parameter is sent as text,
     * e.g. user_id, type=1, page=1.
     */
    private void ToGeData(String userId, int type, int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "" + type);
        params.put("page", "" + page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Inside the callback, every toast and dialog call goes through runOnUiThread and
                // every result goes through the handler, so no view is touched directly from the
                // network thread.
                NetWork.doPost(httpClient,"https://www.shop.example/app.php/Apiv3/User/get_user_red_packet_log",params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // OkHttp's body().string() reads the whole reply into memory and can be
                        // called only once per response.
                        String responseStr = response.body().string();
                        // A reply must be a JSON envelope whose encrypt_data field holds the
                        // encrypted payload; any reply that is not JSON is reported as a data
                        // error.
                        if (Util.isJson(responseStr)) {
                            Gson gson0 = new Gson();
                            HomeEncryptBean homeEncryptBean = gson0.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            // The decrypted text is the JSON that the handler parses into
                            // AllIncomeBean.
                            String decrypt_result = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // Message.obtain takes a message from the shared pool instead of
                            // allocating a new one.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decrypt_result;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
     * Sends the same request as ToGeData but reports through message 2, so the results are
     * appended; page is final so the failure paths can compare it with the field.
     */
    private void ToGetMore(String userId, int type, final int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "" + type);
        params.put("page", "" + page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient,"https://www.shop.example/app.php/Apiv3/User/get_user_red_packet_log",params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                                // The increment from onLoadMore is undone only if nothing has
                                // changed the field since. Field 3 with request page 3 gives 2,
                                // while a field already reset to 1 by refresh stays at 1.
                                if (UserRedPackageDetailActivity.this.page == page) {
                                    UserRedPackageDetailActivity.this.page = page - 1;
                                }
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr)) {
                            Gson gson0 = new Gson();
                            HomeEncryptBean homeEncryptBean = gson0.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            String decrypt_result = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decrypt_result;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                    if (UserRedPackageDetailActivity.this.page == page) {
                                        UserRedPackageDetailActivity.this.page = page - 1;
                                    }
                                }
                            });
                        }

                    }
                });


            }
        }).start();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 设置滑动到底加载更多
         */
        recyclerView.setLoadMore(true);
        /**
         * 设置滑动到顶刷新
         */
        recyclerView.setRefresh(true);
        /**
         * 设置自动加载更多
         */
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        userId = getUserId_2();
        page = 1;
        cloudProgressDialog.show();
        ToGeData(userId, 1, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_red_package_detail;
    }

    /**
     * Item clicks, long clicks and scroll changes are received but do nothing.
     */
    @Override
    public void onClick(int position) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // With no network, the load-more footer is stopped at once and page is left unchanged.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
            recyclerView.stopLoadMore();
        } else {
            // Page is advanced before the delay, so both the request and the rollback in ToGetMore
            // see the new number.
            page++;
            // Waits 2000 ms on the calling thread's looper, then starts the request and stops the
            // footer straight away, without waiting for the reply.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ToGetMore(userId, 1, page);
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // Resetting to 1 makes the next load-more ask for page 2.
            page = 1;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ToGeData(userId, 1, page);
                    // The refresh indicator is stopped as soon as the request starts, not when the
                    // reply arrives.
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }
}
