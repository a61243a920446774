/*
 * Shows the user's merchant service-fee income records, page by page, in an LFRecyclerView.
 * initData and onRefresh load page 1 through ToGeData, and onLoadMore asks for the next page
 * through ToGetMore. Each request posts user_id, type and page on a new thread, decrypts the
 * encrypt_data of the JSON reply and sends it to handler as what 1 or 2. The handler either builds
 * a new adapter over a fresh list or appends to the list already shown. All these paths share the
 * page field, and a failed load-more rolls it back.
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
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 用户所有商家服务费收入记录fragment
 */

public class IncomeMerchantServerMoneyFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    /**
     * Set by the generated view injector from R.id.recyView; initUI dereferences it, so injection
     * has to happen before initUI runs.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * One client shared by first-page and load-more requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    AllMerchantServerMoneyAdapter adapter;
    /**
     * Page last requested: set to 1 by initData and onRefresh, raised by onLoadMore before its
     * request, lowered again by ToGetMore when that same page fails.
     */
    int page = 1;
    /**
     * A first-page reply replaces this reference outright and a load-more reply appends to it, so
     * appended pages are dropped on refresh.
     */
    List<AllMerchantServerMoneyBean.DataBean> dataList = new ArrayList<>();
    String userId;
    /**
     * Created with no Looper argument, so it is bound to the creating thread's Looper; callbacks
     * send decrypted JSON here so the adapter is updated on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 comes from ToGeData and what 2 from ToGetMore; other values are ignored.
            switch (msg.what) {
                case 1:
                    String obj = (String) msg.obj;
                    AllMerchantServerMoneyBean bean = new Gson().fromJson(obj.toString(), AllMerchantServerMoneyBean.class);
                    String msg1 = bean.getMsg();
                    int code = bean.getCode();
                    // Only code 200 replaces the rows; any other code shows the server's msg and
                    // keeps them. The progress dialog is dismissed in both branches.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        dataList = bean.getData();
                        adapter = new AllMerchantServerMoneyAdapter(activity, dataList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(activity, msg1);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String objMore = (String) msg.obj;
                    // Load-more replies are not checked for code; a null data list leaves the rows
                    // unchanged, otherwise rows are appended to the list the adapter was built
                    // with and the adapter is notified.
                    AllMerchantServerMoneyBean moreInfo = new Gson().fromJson(objMore.toString(), AllMerchantServerMoneyBean.class);
                    List<AllMerchantServerMoneyBean.DataBean> moreIncomeList = moreInfo.getData();
                    if (moreIncomeList != null) {
                        dataList.addAll(moreIncomeList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Requests one page on a new thread and routes the decrypted reply to handler as what 1;
     * isMerchant is sent as the type field. A network failure or a non-JSON body instead shows an
     * error toast and dismisses the progress dialog on the UI thread.
     */
    private void ToGeData(String user_id, int isMerchant, int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", "" + isMerchant);
        params.put("page", "" + page);
        //子线程开始
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-host.example/app.php/Apiv3/User/get_user_service_money_log", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // If the fragment is no longer attached there is no activity to show
                        // anything in, so the callback just returns.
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
                    public void onResponse(Call call, Response response) throws IOException {
                        //json类型的字符串
                        String result = response.body().string();
                        // A JSON body is read as a wrapper holding the encrypted payload in
                        // encrypt_data; any other body is handled as a data error.
                        if (Util.isJson(result)) {
                            String resultdata = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
                            //解密结果
                            String decryptStr = AESUtils.decrypt("YOUR_AES_KEY_16B", resultdata);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decryptStr;
                            handler.sendMessage(msg);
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
        //子线程结束
    }

    /**
     * Same request as ToGeData, but the reply goes to handler as what 2 and is appended. page is
     * final so the callbacks can compare it with the field.
     */
    private void ToGetMore(String user_id, int isMerchant, final int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", "" + isMerchant);
        params.put("page", "" + page);
        //子线程开始
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-host.example/app.php/Apiv3/User/get_user_service_money_log", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls the counter back only if it still equals the page this
                                // request asked for. Example: load-more raises page to 3, the
                                // request fails, page drops to 2 and the next load-more asks for 3
                                // again; if a refresh has meanwhile set page to 1, the check fails
                                // and 1 is kept.
                                if (IncomeMerchantServerMoneyFragment.this.page == page) {
                                    IncomeMerchantServerMoneyFragment.this.page--;
                                }
                                ToastUtil.showLong(activity, act.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //json类型的字符串
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            String resultdata = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
                            //解密结果
                            String decryptStr = AESUtils.decrypt("YOUR_AES_KEY_16B", resultdata);
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decryptStr;
                            handler.sendMessage(msg);
                        } else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (IncomeMerchantServerMoneyFragment.this.page == page) {
                                        IncomeMerchantServerMoneyFragment.this.page--;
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
        //子线程结束
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_income_merchant_server_money;
    }

    @Override
    public void initData() {
        // With no network only a toast appears: userId stays unset and no progress dialog or
        // request starts.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            return;
        } else {
            userId = getUserId();
            page = 1;
            cloudProgressDialog.show();
            ToGeData(userId, 2, page);
        }
    }

    @Override
    public void initUI() {
        // Enables pull-to-refresh and auto load-more and registers this fragment, so pulling calls
        // onRefresh and reaching the end calls onLoadMore.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(IncomeMerchantServerMoneyFragment.this);
        recyclerView.setLFRecyclerViewListener(IncomeMerchantServerMoneyFragment.this);
        recyclerView.setScrollChangeListener(IncomeMerchantServerMoneyFragment.this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    @Override
    public void onClick(int i) {

    }

    @Override
    public void onLongClick(int i) {

    }

    @Override
    public void onRefresh() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            return;
        } else {
            // page is reset at once, but the request goes out after 2000 ms, and the refresh
            // indicator stops right after sending, not when the reply arrives.
            page = 1;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ToGeData(userId, 2, page);
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }

    }

    @Override
    public void onLoadMore() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            // No request will follow, so the load-more indicator is stopped here; page is left
            // unchanged.
            recyclerView.stopLoadMore();
            return;
        } else {
            // page is raised before the delay and read when the runnable runs, so a rollback or
            // refresh in between changes the page requested.
            page++;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ToGetMore(userId, 2, page);
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    @Override
    public void onRecyclerViewScrollChange(View v, int dx, int dy) {

    }
}
