/*
 * Shows the current user's records as a paged LFRecyclerView list loaded from a service endpoint.
 * The first load and pull-to-refresh call getHttpDatas for page 1, and load-more calls getMore
 * with the next page. Both methods POST user_id and page on a new thread, decrypt the encrypt_data
 * field of the JSON reply with AESUtils, and pass the plaintext to handler. handler parses it as
 * ServerTotalBean. For what 1 it replaces dataList and builds a new adapter, and for what 2 it
 * appends to dataList. The page field is shared by these paths and is rolled back when a load-more
 * request fails while it is still current.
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
import com.server.adapter.MingXiAdapter;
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

public class MingXiActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    String userId;
    MingXiAdapter adapter;
    /**
     * The last page requested. It is reset to 1 on refresh, incremented before each load-more, and
     * decremented when that load-more fails.
     */
    int page = 1;
    /**
     * One client, reused by every request from both fetch methods.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The rows shown in the list. A refresh points this field at a new list, and a load-more
     * appends to it.
     */
    ArrayList<ServerTotalBean.ServerTotalInfo> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = getUserId_2();

        // Only the first fetch depends on connectivity. The listeners below are registered either
        // way, so a later pull-to-refresh can still load data.
        if (NetWork.isNetworkAvailable(context)) {
            // The dialog shown here is closed by handler case 1 or by the error paths of
            // getHttpDatas.
            cloudProgressDialog.show();
            getHttpDatas(userId, page);
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }
        // Turns on pull-to-refresh, the load-more footer and automatic load-more, which call
        // onRefresh and onLoadMore below.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置空视图
        recyclerView.setNoDateShow();
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so handleMessage
     * runs on that thread's looper and may touch views. The request callbacks send decrypted JSON
     * strings here.
     */
    private Handler handler =
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 1://刷新
                            String string = (String) msg.obj;
                            Gson gson = new Gson();
                            ServerTotalBean obj = gson.fromJson(string.toString(), ServerTotalBean.class);
                            cloudProgressDialog.dismiss();

                            // The old list is emptied before the field is pointed at the new
                            // page's list, and each refresh creates a fresh adapter.
                            if (dataList.size() > 0) {
                                dataList.clear();
                            }

                            dataList = obj.getData();
                            adapter = new MingXiAdapter(context, dataList);
                            recyclerView.setAdapter(adapter);

                            break;
                        case 2://加载更多
                            String string_ = (String) msg.obj;
                            Gson gson_ = new Gson();
                            ServerTotalBean obj_ = gson_.fromJson(string_.toString(), ServerTotalBean.class);
                            // A null data list leaves dataList as it is, but the adapter is still
                            // notified.
                            ArrayList<ServerTotalBean.ServerTotalInfo> dataBase_ = obj_.getData();
                            if (dataBase_ != null) {
                                dataList.addAll(dataBase_);
                            }
                            // Relies on adapter having been built by an earlier what 1 message.
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }

            };


    /**
     * 获取刷新数据
     *
     * @param id 用户 id
     * @param i  页码
     */
    private void getHttpDatas(final String id, final int i) {
        // Each call builds its own params map, which only its request thread reads.
        final Map<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string; for example, 1 is sent as "1".
        params.put("page", "" + i);
        params.put("user_id", id);
        // The request starts on a new thread. All UI work in the Callback goes through
        // runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/NewA/service_ds", params, new Callback() {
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
                        // An OkHttp body can be read only once, so it is kept as a string for both
                        // the JSON check and the parse.
                        String resultBefore = response.body().string();
                        if (Util.isJson(resultBefore)) {
                            // The reply carries its payload encrypted in encrypt_data. It is
                            // decrypted with this fixed key, and handler parses the plaintext.
                            String aesKey_success = "YOUR_AES_KEY_16B";
                            Gson gson = new Gson();
                            HomeEncryptBean homeBean = gson.fromJson(resultBefore.toString(), HomeEncryptBean.class);
                            String encrypt_data_ = homeBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt(aesKey_success, encrypt_data_);
                            Message message = Message.obtain();
                            // what 1 tells handler to replace the list instead of appending to it.
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            // A non-JSON body shows an error and closes the progress dialog. The
                            // current list is left unchanged.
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
     * Fetches page i and has handler append it. i is kept so the failure paths can tell whether
     * page still refers to this request.
     */
    private void getMore(final int i, final String userId_) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId_);
        params.put("page", "" + i);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/NewA/service_ds", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls back only if page has not changed since this request. For
                                // example, if page 3 fails while page is 3, page becomes 2 and the
                                // next load-more asks for 3 again. If a refresh has already set
                                // page to 1, it is left alone.
                                if (page == i) {
                                    page--;
                                }
                                ToastUtil.showShort(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultBefore = response.body().string();
                        if (Util.isJson(resultBefore)) {
                            String aesKey_success = "YOUR_AES_KEY_16B";
                            Gson gson = new Gson();
                            HomeEncryptBean homeBean = gson.fromJson(resultBefore.toString(), HomeEncryptBean.class);
                            String encrypt_data_ = homeBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt(aesKey_success, encrypt_data_);
                            Message message = Message.obtain();
                            // what 2 makes handler append to dataList.
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            //服务器返回的不是json数据
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The same guarded rollback, applied when the server returns a
                                    // non-JSON body.
                                    if (page == i) {
                                        page--;
                                    }
                                    ToastUtil.showLong(context, "服务器异常");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_ming_xi;
    }

    /**
     * Item clicks and long clicks do nothing.
     */
    @Override
    public void onClick(int position) {
    }

    @Override
    public void onLongClick(int position) {
    }

    @Override
    public void onLoadMore() {
        // After a 2000 ms delay, the next page number is taken and requested. The footer stops
        // right after the request starts, not when its result arrives.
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
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting page to 1 makes the next load-more request page 2. The refresh
                // indicator stops before the response arrives.
                page = 1;
                getHttpDatas(userId, page);
                recyclerView.stopRefresh(true);
            }
        }, 2000);
    }
}
