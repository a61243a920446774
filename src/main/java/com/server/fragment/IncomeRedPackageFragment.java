/*
 * Shows the user's red-packet income records, page by page, in an LFRecyclerView. initData and
 * onRefresh fetch page 1 through ToGeData, and onLoadMore fetches the next page through ToGetMore.
 * Both post user_id, type and page from a new thread, decrypt the encrypt_data of a JSON reply and
 * pass the text to handler with what 1 or 2. Case 1 replaces the list and adapter, case 2 appends
 * to the current list. The shared page field is raised by load-more and lowered again when that
 * page fails.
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
import com.server.adapter.AllIncomeAdapter;
import com.server.base.BaseFragment;
import com.server.bean.AllIncomeBean;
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
 * 用户所有红包收入记录fragment
 */

public class IncomeRedPackageFragment extends BaseFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    /**
     * Assigned by the generated injector; must be set before initUI configures it.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * Shared by every request this fragment sends.
     */
    OkHttpClient httpClient = new OkHttpClient();
    AllIncomeAdapter adapter;
    /**
     * Current page number; 1 after initData or onRefresh, incremented per load-more, decremented
     * when that load-more fails.
     */
    int page = 1;
    /**
     * Holds the rows the adapter shows. Case 1 swaps in the server's list, case 2 appends into
     * whichever list case 1 last stored.
     */
    List<AllIncomeBean.AllIncomeInfo> incomeList = new ArrayList<>();
    String userId;
    /**
     * Bound to the Looper of the thread that constructs the fragment; background callbacks send
     * messages here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1 marks a first-page reply, 2 a load-more reply.
            switch (msg.what) {
                case 1:
                    String obj = (String) msg.obj;
                    AllIncomeBean incomeInfo = new Gson().fromJson(obj.toString(), AllIncomeBean.class);

                    String msg1 = incomeInfo.getMsg();
                    int code = incomeInfo.getCode();
                    // Code 200 installs the new rows; any other code toasts the server's msg and
                    // keeps the old rows, dismissing the dialog either way.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        incomeList = incomeInfo.getData();

                        // A fresh adapter per first-page load means a refresh shows page 1 only.
                        adapter = new AllIncomeAdapter(activity, incomeList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(activity, msg1);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                // No code check here; if data is null nothing changes, otherwise rows are
                // appended, the adapter notified and the count toasted, e.g. 10 new rows show
                // 加载了10条数据.
                case 2:
                    String objMore = (String) msg.obj;
                    AllIncomeBean moreInfo = new Gson().fromJson(objMore.toString(), AllIncomeBean.class);
                    List<AllIncomeBean.AllIncomeInfo> moreIncomeInfo = moreInfo.getData();
                    if (moreIncomeInfo != null) {
                        incomeList.addAll(moreIncomeInfo);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showLong(activity, "加载了" + moreIncomeInfo.size() + "条数据");
                    }
                    break;
            }
        }
    };

    /**
     * Sends isMerchant as type for one page and routes the decrypted reply to handler as what 1;
     * on network failure or a non-JSON body it toasts a fixed message and dismisses the progress
     * dialog on the UI thread.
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
                NetWork.doPost(httpClient, "https://www.app-host.example/app.php/Apiv3/User/get_user_red_packet_log", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A detached fragment has no activity, so nothing is shown.
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //json类型的字符串
                        String result = response.body().string();
                        // Only a JSON body is unwrapped; its encrypt_data is decrypted into the
                        // JSON handler parses as AllIncomeBean. Anything else is reported as a
                        // server error.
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
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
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
     * Same request as ToGeData with the reply sent as what 2 so it appends; page is final for the
     * rollback check below.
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
                NetWork.doPost(httpClient, "https://www.app-host.example/app.php/Apiv3/User/get_user_red_packet_log", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                                // Decrements only if the field still holds this request's page:
                                // load-more moves 2 to 3, page 3 fails, field returns to 2 and the
                                // next load-more asks for 3 again. After a refresh set it to 1,
                                // the check fails and 1 stays.
                                if (IncomeRedPackageFragment.this.page == page) {
                                    IncomeRedPackageFragment.this.page--;
                                }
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
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                    // Same rollback for a reply that is not JSON.
                                    if (IncomeRedPackageFragment.this.page == page) {
                                        IncomeRedPackageFragment.this.page--;
                                    }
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
        return R.layout.fragment_income_red_package;
    }

    @Override
    public void initData() {
        // Without network nothing is requested and userId stays unset.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            return;
        } else {
            // getUserId is inherited from BaseFragment; refresh and load-more reuse this stored
            // value.
            userId = getUserId();
            page = 1;
            cloudProgressDialog.show();
            ToGeData(userId, 2, page);
        }
    }

    @Override
    public void initUI() {
        // Turns on refresh and auto load-more and registers this fragment as listener, which
        // drives onRefresh and onLoadMore.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(IncomeRedPackageFragment.this);
        recyclerView.setLFRecyclerViewListener(IncomeRedPackageFragment.this);
        recyclerView.setScrollChangeListener(IncomeRedPackageFragment.this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    /**
     * Clicks, long clicks and scroll changes are accepted and ignored.
     */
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
            // The request runs after a 2000 ms delay; the refresh indicator stops as soon as it is
            // sent, before any reply.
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
            // Stops the indicator since no request will end it; page stays as it was.
            recyclerView.stopLoadMore();
            return;
        } else {
            // Incremented before the delay; the runnable reads page when it fires, so a rollback
            // or refresh in between changes which page is asked for.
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
