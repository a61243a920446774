/*
 * Shows a paged wallet balance log in a pull-to-refresh list. initData and onRefresh fetch page 1
 * through ToGeData, and onLoadMore raises page and fetches it through ToGetMore. Both post on a
 * background thread, decrypt the JSON reply and pass it to handler as message 1 or 2. handler
 * replaces the list and adapter for message 1 and appends to the existing list for message 2, so a
 * first load must succeed before appends can show. Failures show a toast and dismiss the progress
 * dialog.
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
import com.server.base.BaseLazyLoadFragment;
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

public class OutFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Set by OutFragment$$ViewInjector; it is null before injection and after reset.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * One client shared by every request this fragment sends.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * The page last asked for. initData and onRefresh reset it to 1, onLoadMore raises it, and a
     * failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Backing list shared with the adapter. Message 1 replaces the list object and message 2
     * appends to it in place.
     */
    List<AllIncomeBean.AllIncomeInfo> incomeInfos = new ArrayList<>();
    AllIncomeAdapter adapter;
    String userId;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_out;
    }

    @Override
    public void initData() {
        // With no network this only shows a toast and leaves the list as it is. Otherwise it
        // stores the user id that later refresh and load-more calls reuse, and it shows the
        // progress dialog that the reply or the failure dismisses.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            userId = getUserId();
            page = 1;
            cloudProgressDialog.show();
            ToGeData(userId, 3, page);
        }
    }

    @Override
    public void initUI() {
        // Turns on pull-to-refresh and automatic load-more, which call back onRefresh and
        // onLoadMore below.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    /**
     * Requests one page on a new thread and answers with message 1, which replaces the whole list.
     * Every caller passes page 1, with type 3 from the callers and user_rank fixed to 1 here.
     */
    private void ToGeData(String userId, int type, int page) {
        // Built on the calling thread and captured as final, so the worker thread reads a complete
        // map.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("user_rank", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop-service.example/app.php/Apiv3/User/get_user_wallet_balance_log", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // getActivity is null once the fragment is detached. The failure is then
                        // dropped and the progress dialog is not dismissed.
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
                        // The body can be read only once, so it is kept as a string for both the
                        // JSON check and the parse.
                        final String responseText = response.body().string();
                        // A reply that is not JSON counts as a data error. A JSON reply carries
                        // encrypt_data, which is decrypted into the JSON that handler parses.
                        if (Util.isJson(responseText)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(responseText.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = json;

                            // Parsing and adapter changes happen in handler and not on this
                            // callback thread; what = 1 selects replace.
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

    @Override
    public void onRefresh() {
        // Resets to page 1, then after 2000 ms starts the request and closes the refresh indicator
        // at once, without waiting for the reply. The list changes only when message 1 arrives.
        page = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToGeData(userId, 3, page);
                recyclerView.stopRefresh(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // With no network the load-more indicator is closed and page stays the same, so the next
        // attempt asks for the same page.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            recyclerView.stopLoadMore();
        } else {
            // page is raised before the delay so that ToGetMore and its rollback see the new
            // value. For example, from 2 the request asks for page 3.
            page++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGetMore(userId, 3, page);
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment, so handleMessage runs there. what 1 means replace and what 2 means append.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String obj1 = (String) msg.obj;
                    AllIncomeBean allIncomeBean = new Gson().fromJson(obj1.toString(), AllIncomeBean.class);
                    String msg1 = allIncomeBean.getMsg();
                    int code = allIncomeBean.getCode();
                    // Only code 200 replaces the list. Any other code shows the server's msg and
                    // keeps the old list and adapter.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        incomeInfos = allIncomeBean.getData();
                        // A new adapter wraps the new list, because the old adapter still holds
                        // the previous list object.
                        adapter = new AllIncomeAdapter(activity, incomeInfos);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(activity, msg1);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String obj = (String) msg.obj;
                    AllIncomeBean incomeBean = new Gson().fromJson(obj.toString(), AllIncomeBean.class);
                    List<AllIncomeBean.AllIncomeInfo> data1 = incomeBean.getData();
                    // Appends go through the adapter made by the last successful message 1. A null
                    // data field adds nothing, and this case does not touch the progress dialog.
                    if (data1 != null) {
                        incomeInfos.addAll(data1);
                        adapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Same request as ToGeData but answered with message 2. page is a final copy, so the failure
     * paths can compare it with the field.
     */
    private void ToGetMore(String userId, int type, final int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("user_rank", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop-service.example/app.php/Apiv3/User/get_user_wallet_balance_log", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes onLoadMore's increment only if no later load-more has
                                // moved page on. For example, a failed request for 3 with page
                                // still at 3 sets page to 2, so the next load-more asks for 3
                                // again.
                                if (OutFragment.this.page == page) {
                                    OutFragment.this.page--;
                                }
                                ToastUtil.showLong(activity, act.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseText = response.body().string();
                        if (Util.isJson(responseText)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(responseText.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = json;
                            handler.sendMessage(message);
                        } else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The same rollback applies when the reply is not JSON.
                                    if (OutFragment.this.page == page) {
                                        OutFragment.this.page--;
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

    /**
     * Required by the scroll-change interface; scrolling has no effect here.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    /**
     * Item taps and long presses are received but do nothing.
     */
    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }
}
