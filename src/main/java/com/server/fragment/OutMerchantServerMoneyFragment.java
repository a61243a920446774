/*
 * Loads paged server records into a pull-to-refresh, load-more recycler view. initData and
 * onRefresh request page 1 through ToGeData, and onLoadMore requests the next page through
 * ToGetMore. Each request is posted from a new thread. A JSON reply has its encrypt_data field
 * AES-decrypted and is sent to handler as what 1 (replace) or what 2 (append). Errors become
 * toasts on the UI thread. The page field links these steps: load-more advances it first, and a
 * failed load-more steps it back.
 */
package com.server.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AllMerchantServerMoneyAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.AllMerchantServerMoneyBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.landalor.ss.R;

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

/**
 * Acts as the recycler view's refresh/load-more, scroll and item-click listener once initUI
 * registers it; only the refresh and load-more callbacks do any work.
 */
public class OutMerchantServerMoneyFragment extends BaseLazyLoadFragment
        implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    /**
     * Bound by OutMerchantServerMoneyFragment$$ViewInjector and set back to null by its reset.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    /**
     * One client serves both the first-page and the next-page requests.
     */
    OkHttpClient client = new OkHttpClient();

    AllMerchantServerMoneyAdapter adapter;
    /**
     * Taken from getUserId in initData and reused by all later requests.
     */
    String userId;
    /**
     * The 1-based page most recently requested. Delayed runnables read it when they run, after any
     * change made in the meantime.
     */
    int page = 1;

    /**
     * Rows behind the adapter. handler case 1 swaps in the parsed list, and case 2 adds to it.
     */
    List<AllMerchantServerMoneyBean.DataBean> dataList = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_out_merchant_server_money;
    }

    @Override
    public void initData() {
        // When offline, only a toast appears. No request is sent and the progress dialog stays
        // closed.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            userId = getUserId();
            // Starting again from 1 lets case 1 of handler build a fresh adapter.
            page = 1;
            // Dismissed by handler case 1 or by ToGeData's failure and non-JSON branches.
            cloudProgressDialog.show();
            ToGeData(userId, 3, page);
        }
    }

    @Override
    public void initUI() {
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onLoadMore() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            // No request is made, so the load-more indicator is stopped here.
            recyclerView.stopLoadMore();
        } else {
            // Incremented before the 2000 ms delay. Example: page 4 becomes 5 and ToGetMore asks
            // for 5; if the call fails, page returns to 4 so the next load-more retries 5.
            page += 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGetMore(userId, 3, page);
                    // The indicator is stopped once the request thread starts, without waiting for
                    // the reply.
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onRefresh() {
        // Unlike onLoadMore, the offline branch does not call stopRefresh.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            // Refresh always goes back to the first page, and the reply replaces the whole list.
            page = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGeData(userId, 3, page);
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }

    /**
     * Posts user_id, type and page p, with numbers sent as decimal strings. A decrypted reply
     * reaches handler as what 1; errors are toasted on the UI thread.
     */
    private void ToGeData(final String userId, final int type, final int p) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type + "");
        params.put("page", p + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.merchant-api.example/app.php/Apiv3/User/get_user_service_money_log", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A detached fragment has no activity, so the failure toast is skipped.
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, act.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body stream can be consumed only once, so it is read into a string
                        // first.
                        final String string = response.body().string();
                        // A JSON body holds the encrypted payload in encrypt_data, which decrypts
                        // to the JSON handler parses as AllMerchantServerMoneyBean. A non-JSON
                        // body shows data_net_error.
                        if (Util.isJson(string)) {
                            HomeEncryptBean bean1 = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean1.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            // handler runs on its looper thread, where adapter and view calls can
                            // be made.
                            handler.sendMessage(message);
                        } else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, act.getResources().getString(R.string.data_net_error));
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
     * Same request as ToGeData for page p, but a decrypted reply goes to handler as what 2 to be
     * appended, and errors roll page back.
     */
    private void ToGetMore(final String userId, final int type, final int p) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type + "");
        params.put("page", p + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.merchant-api.example/app.php/Apiv3/User/get_user_service_money_log", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls back only when page still equals p. Example: p is 5 and
                                // page is 5, so page becomes 4; if a refresh had meanwhile set
                                // page to 1, it is left at 1.
                                if (page == p) {
                                    page = p - 1;
                                }
                                ToastUtil.showLong(activity, act.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        final String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean bean1 = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean1.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same rollback as the failure path, applied when the body is
                                    // not JSON.
                                    if (page == p) {
                                        page = p - 1;
                                    }
                                    ToastUtil.showLong(activity, act.getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    // 1: first page replaces the list, 2: next page is appended
    private Handler handler = new Handler() {
        // Built with the no-argument constructor, so it runs on the constructing thread's looper
        // and may update views.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    AllMerchantServerMoneyBean allIncomeBean = new Gson().fromJson(string.toString(), AllMerchantServerMoneyBean.class);
                    String msg1 = allIncomeBean.getMsg();
                    int code = allIncomeBean.getCode();
                    // 200 is the success code. Other codes show the server msg and keep the
                    // current list and adapter.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        // A new list and adapter replace all earlier rows.
                        dataList = allIncomeBean.getData();
                        adapter = new AllMerchantServerMoneyAdapter(activity, dataList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(activity, msg1);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String string1 = (String) msg.obj;
                    AllMerchantServerMoneyBean allIncomeBean1 = new Gson().fromJson(string1.toString(), AllMerchantServerMoneyBean.class);
                    // Case 2 ignores code and msg. A null data list appends nothing, and page
                    // stays advanced.
                    List<AllMerchantServerMoneyBean.DataBean> dataBeanList = allIncomeBean1.getData();
                    if (dataBeanList != null) {
                        dataList.addAll(dataBeanList);
                        // Adds to the list that case 1 handed to the adapter, then notifies it.
                        // This relies on case 1 having created the adapter.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
}
