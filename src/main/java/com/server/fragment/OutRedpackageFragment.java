/*
 * Shows a paged list of red-packet log entries fetched from a remote endpoint, with
 * pull-to-refresh and automatic load-more on an LFRecyclerView. initData and onRefresh load page 1
 * through ToGeData, while onLoadMore raises pageNumber and calls ToGetMore for the next page. Both
 * send a POST from a new thread, read a JSON envelope whose encrypt_data field is AES-decrypted,
 * and pass the plain JSON to handler with what 1 (replace the list) or what 2 (append). Errors
 * reach the UI thread through runOnUiThread, dismiss the shared cloudProgressDialog and, for
 * load-more, roll pageNumber back.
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The type Out redpackage fragment.
 */

public class OutRedpackageFragment extends BaseFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * The Recycler view.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    /**
     * The Adapter.
     */
    AllIncomeAdapter adapter;
    /**
     * The User id.
     */
    String userId;
    /**
     * The Http client.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The Page number.
     */
    int pageNumber = 1;
    /**
     * The Income list.
     */
    List<AllIncomeBean.AllIncomeInfo> incomeList = new ArrayList<>();

    /**
     * This is where incomeList and adapter change after a response; msg.obj is the decrypted JSON
     * string from ToGeData (what 1) or ToGetMore (what 2).
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String income = (String) msg.obj;
                    AllIncomeBean bean = new Gson().fromJson(income.toString(), AllIncomeBean.class);
                    String getdatas = bean.getMsg();
                    int dataCode = bean.getCode();
                    // Only code 200 replaces the list; any other code shows the server's msg text
                    // and keeps the current list and adapter.
                    if (dataCode == 200) {
                        cloudProgressDialog.dismiss();
                        // A new adapter is built on the new list, so a refresh drops every page
                        // appended earlier and load-more continues from what page 1 returned.
                        incomeList = bean.getData();
                        adapter = new AllIncomeAdapter(activity, incomeList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(activity, getdatas);
                        cloudProgressDialog.dismiss();
                    }
                    break;

                // Appends without checking the code and calls notifyDataSetChanged on adapter,
                // which exists only after a what 1 message with code 200 has been handled.
                case 2:
                    String incomeMore = (String) msg.obj;
                    AllIncomeBean moreBean = new Gson().fromJson(incomeMore.toString(), AllIncomeBean.class);
                    List<AllIncomeBean.AllIncomeInfo> infoList = moreBean.getData();
                    // A null data list adds nothing and shows no toast; otherwise the toast
                    // reports how many entries arrived, for example 10.
                    if (infoList != null) {
                        incomeList.addAll(infoList);
                        adapter.notifyDataSetChanged();
                        ToastUtil.showLong(activity, "加载了" + infoList.size() + "条数据");
                    }
                    break;
            }
        }
    };

    /**
     * 获取红包记录
     *
     * @param userId the user id
     * @param int_ype   the int ype
     * @param index  the index
     */
    private void ToGeData(final String userId, int int_ype, int index) {
        // All values are sent as strings: with userId u1, type 3 and index 1 the form fields are
        // user_id=u1, type=3, page=1.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", int_ype + "");
        params.put("page", index + "");
        // The POST starts from a new thread; its callbacks do not touch views directly but go
        // through handler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.redpacket-service.example/app.php/Apiv3/User/get_user_red_packet_log", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A null activity means the fragment is detached, so the callback returns
                        // without a toast and leaves the progress dialog as it is.
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body can be read only once, so the text is kept in result for
                        // both the JSON check and the parse.
                        final String result = response.body().string();
                        // A body that is not JSON skips decryption and shows the data error string
                        // from resources instead.
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptbean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptbean.getEncrypt_data();
                            // The decrypted text is itself JSON in the AllIncomeBean shape that
                            // handler parses.
                            String redhb = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = redhb;
                            handler.sendMessage(msg);
                        }else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity,act.getResources().getString(R.string.data_net_error));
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
     * Same request as ToGeData, but it reports with what 2 and on failure undoes the page
     * increment made by onLoadMore; index is final so the UI-thread runnables can compare it.
     */
    private void ToGetMore(final String userId, int int_ype, final int index) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", int_ype + "");
        params.put("page", index + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.redpacket-service.example/app.php/Apiv3/User/get_user_red_packet_log", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                                // Rolls back only if no newer load-more has moved pageNumber: a
                                // failed request for page 2 while pageNumber is 2 sets it to 1,
                                // but if a later load-more already raised it to 3, index 2 no
                                // longer matches and 3 is kept.
                                if (pageNumber == index) {
                                    pageNumber--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptbean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptbean.getEncrypt_data();
                            String redhb = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = redhb;
                            handler.sendMessage(msg);
                        }else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity,"服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                    if (pageNumber == index) {
                                        pageNumber--;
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
    public int getRootViewId() {
        return R.layout.fragment_out_redpackage;
    }

    @Override
    public void initData() {
        // Offline, nothing is requested and the list stays empty until a refresh succeeds.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            userId = getUserId();
            pageNumber = 1;
            // The dialog is shown before the request because the handler's what 1 branch and the
            // error callbacks of ToGeData dismiss it.
            cloudProgressDialog.show();
            // The literal 3 is sent as the type parameter; each request in this class uses the
            // same value.
            ToGeData(userId, 3, pageNumber);

        }
    }

    /**
     * Turns on both pull-to-refresh and auto load-more and registers this fragment as listener, so
     * the list view drives onRefresh and onLoadMore below.
     */
    @Override
    public void initUI() {
        //设置可以加载更多
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        //设置监听器
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //数据为空时显示
        recyclerView.setNoDateShow();
    }

    /**
     * Item clicks and long clicks are received but do nothing.
     */
    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // Offline, the load-more footer is stopped at once and pageNumber is left unchanged.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            recyclerView.stopLoadMore();
        } else {
            // Incremented before the request, so the first load-more asks for page 2. A failed
            // request gives it back.
            pageNumber++;
            // The request runs after a 2000 ms delay and reads pageNumber at that moment, not when
            // onLoadMore was called; stopLoadMore is called as soon as the request starts, not
            // when its response arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGetMore(userId, 3, pageNumber);
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    @Override
    public void onRefresh() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            // Resetting to 1 means the next load-more asks for page 2 again, matching the list
            // that the what 1 branch rebuilds from page 1.
            pageNumber = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGeData(userId, 3, pageNumber);
                    // The refresh indicator stops once the request starts; no progress dialog is
                    // shown here, though handler still calls dismiss on it.
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }

    /**
     * Scroll changes are registered in initUI but ignored.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

}
