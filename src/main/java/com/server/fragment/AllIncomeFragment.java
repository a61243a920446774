/*
 * Shows a user's wallet balance log as a paged list with pull-to-refresh and load-more. initData
 * and onRefresh fetch page 1 through ToGeData, and onLoadMore advances page and fetches through
 * ToGetMore. Both post form fields from a new thread; a JSON reply has its encrypt_data decrypted
 * with AESUtils, and the plain text goes to handler as message 1 or 2. The handler parses it into
 * AllIncomeBean and either replaces the list and adapter (1) or appends to them (2). The shared
 * page field is stepped back by rollBackPage when a more-page request fails.
 */
package com.server.fragment;

import android.app.Activity;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class AllIncomeFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange,OnItemClickListener {

    /**
     * Set by AllIncomeFragment$$ViewInjector.inject and nulled by its reset.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    /**
     * Created only in handler message 1, and message 2 calls notifyDataSetChanged on it, so a
     * first-page reply must be handled before any more-page reply.
     */
    AllIncomeAdapter adapter;


    /**
     * One client shared by every request this fragment sends.
     */
    OkHttpClient httpClient = new OkHttpClient();
    //用户id
    String userId;
    /**
     * Set to 1 by initData and onRefresh, raised by onLoadMore and lowered by rollBackPage.
     */
    int page = 1; //默认的第几页， 用于上拉刷新和下拉刷新

    /**
     * Rows on screen; message 1 replaces this reference with the server's list, and message 2
     * appends to it.
     */
    List<AllIncomeBean.AllIncomeInfo> incomeList = new ArrayList<>();


    @Override
    public int getRootViewId() {
        return R.layout.fragment_all_income;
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
    public void initData() {
        // With no connection only a toast appears; userId stays unset and the progress dialog is
        // not shown.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity,"请检查网络设置");
        } else {

            // Read once here and reused by the refresh and load-more requests.
            userId = getUserId();
            page = 1;
            // Dismissed by handler message 1 or by either error path in ToGeData.
            cloudProgressDialog.show();
            // type is fixed at 1 for every request this fragment makes.
            ToGeData(userId, 1, page);
        }
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onClick(int i) {

    }

    @Override
    public void onLongClick(int i) {

    }

    //上拉加载
    @Override
    public void onLoadMore() {
        // The footer is stopped here because no request will be sent to end it.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity,"请检查网络设置");
            recyclerView.stopLoadMore();
        } else {
            //获取更多
            page ++;
            // The runnable reads the page field when it runs 2000 ms later, not a copy taken now;
            // for example, from page 1 the request asks for page 2.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGetMore(userId, 1, page);
                    // The footer is stopped as soon as the request starts, not when its reply
                    // arrives.
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity,"请检查网络设置");
        } else {
            // Reset before the delay, so the delayed call asks for page 1.
            page = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGeData(userId, 1, page);
                    // The refresh indicator ends right after the request starts, whatever the
                    // reply turns out to be.
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }

    //初始化数据
    private void ToGeData(final String userId, final int type, final int page) {
        // The fields sent are user_id, type, page and a fixed user_rank of 1, all as strings.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("type", type + "");
        requestParams.put("page", page + "");
        requestParams.put("user_rank", "1");
        // The Callback may run off the main thread, so all UI work below goes through
        // runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/get_user_wallet_balance_log", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // getActivity is null once the fragment is detached; in that case the
                        // error is dropped without a toast.
                        final Activity act = getActivity();
                        if (act == null) return;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body can be read only once, so its text is kept in resultData.
                        String resultData = response.body().string();

                        // Only a JSON reply is decrypted; anything else is shown as a data error.
                        if (Util.isJson(resultData)) {

                            HomeEncryptBean homeBean = new Gson().fromJson(resultData.toString(), HomeEncryptBean.class);
                            // encrypt_data holds the ciphertext; the decrypted text is expected to
                            // be AllIncomeBean JSON.
                            String encrypt_data = homeBean.getEncrypt_data();
                            //解密数据
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            // what = 1 tells handler to replace the list rather than append to it.
                            handler.sendMessage(message);
                        } else {
                            final Activity act = getActivity();
                            if (act == null) return;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    //加载更多数据
    private void ToGetMore(final String userId, final int type, final int page) {
        // Same fields as ToGeData; page here is the parameter, i.e. the value the field held when
        // the delayed runnable ran.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("type", type + "");
        requestParams.put("page", page + "");
        requestParams.put("user_rank", "1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/get_user_wallet_balance_log", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Steps page back so that the next load-more asks for this page again;
                        // e.g. page 3 fails, page returns to 2, and the next load-more requests 3.
                        rollBackPage(page);
                        final Activity act = getActivity();
                        if (act == null) return;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultData = response.body().string();

                        if (Util.isJson(resultData)) {
                            //解密数据
                            HomeEncryptBean homeBean = new Gson().fromJson(resultData.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            Message message = Message.obtain();
                            // what = 2 makes handler append these rows.
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            // A non-JSON reply also steps page back, the same as a network
                            // failure.
                            rollBackPage(page);
                            final Activity act = getActivity();
                            if (act == null) return;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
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
     * Posted to handler, so page is changed on the handler's thread rather than the network
     * callback's. It decrements only while page still equals failedPage; if a later load-more has
     * moved page from 3 to 4, a failure for 3 leaves 4 in place.
     */
    private void rollBackPage(final int failedPage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (page == failedPage) {
                    page--;
                }
            }
        });
    }

    /**
     * Built with the no-argument Handler constructor, so handleMessage runs on the looper of the
     * thread that created the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String decrypt = (String) msg.obj;
                    Gson gson = new Gson();
                    // code and msg come from the decrypted text, not from the outer encrypted
                    // envelope.
                    AllIncomeBean allAmount = gson.fromJson(decrypt.toString(), AllIncomeBean.class);
                    String dataMessage = allAmount.getMsg();
                    int code = allAmount.getCode();

                    // Only code 200 replaces the rows; any other code shows the server's msg and
                    // keeps the current list.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        // The old rows are discarded and a new adapter is set, so after a refresh
                        // only page 1 is shown.
                        incomeList = allAmount.getData();
                        adapter = new AllIncomeAdapter(activity, incomeList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(activity, dataMessage);
                        cloudProgressDialog.dismiss();

                    }
                    break;
                case 2: //加载更多
                    String decrypt2 = (String) msg.obj;
                    Gson gson2 = new Gson();
                    AllIncomeBean allAmount2 = gson2.fromJson(decrypt2.toString(), AllIncomeBean.class);
                    // This case does not check code or touch the dialog; a null data list leaves
                    // the rows unchanged.
                    List<AllIncomeBean.AllIncomeInfo> data = allAmount2.getData();
                    if (data != null) {
                        incomeList.addAll(data);
                        // incomeList is the object handed to the adapter in case 1;
                        // notifyDataSetChanged makes the list redraw after the append.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
