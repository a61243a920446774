/*
 * Shows a paged list of service records for the current user, with a progress dialog while the
 * first page loads. initData2 wires the back button, starts the page 1 request and sets up the
 * refreshable, auto-loading list. Each request posts page and user_id on a new thread; a JSON
 * reply has its encrypt_data field AES-decrypted and passed to handler as message 1 (replace the
 * list) or message 2 (append). onRefresh sets page back to 1 and onLoadMore increments it, and a
 * failed load-more rolls it back, so page, dataList and adapter are shared by these callbacks and
 * the handler.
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
 * The refresh and load-more callbacks drive paging; the scroll and item-click callbacks required
 * by the interfaces do nothing.
 */
public class ServerTotalActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    /**
     * One-based index of the last requested page: 1 after a refresh, incremented before each
     * load-more, decremented again when that load-more fails and page still equals it.
     */
    int page = 1;
    String userId;
    /**
     * One client shared by every request from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rows on screen; message 1 replaces this reference and builds a new adapter over it, and
     * message 2 appends to it in place.
     */
    ArrayList<ServerTotalBean.ServerTotalInfo> dataList = new ArrayList<>();
    ServerTotalAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_total;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = getUserId_2();
        // When offline only a toast is shown and nothing is requested, but the list below is still
        // configured, so a later pull-to-refresh can retry.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // Shown only for the first load; it is dismissed by message 1 in handler or by either
            // error path of getHttpDatas.
            cloudProgressDialog.show();
            getHttpDatas(page, userId);
        }
        // Registering this activity as listener is what makes pull-down call onRefresh and
        // reaching the end call onLoadMore.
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
     * Full-load request: for example getHttpDatas(1, "42") posts page="1" and user_id="42", and a
     * successful reply reaches handler as message 1.
     */
    private void getHttpDatas(int index, String id) {
        final Map<String, String> params = new HashMap<>();
        params.put("page", "" + index);
        params.put("user_id", id);
        // The call is started from a new thread so the main thread is not blocked; every UI change
        // goes back through runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shopserver.example/app.php/Apiv3/NewA/service_bs", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks run off the main thread, so the toast and dialog
                        // dismiss are posted to the UI thread.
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
                        // The body can be read only once; isJson then chooses between the decrypt
                        // path and the error toast.
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr) == true) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptEntity = gson.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            // Decryption happens on the callback thread, and only the resulting
                            // string is handed to the main-thread handler.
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
     * Same request as getHttpDatas but delivered as message 2; index is final so the error paths
     * can compare it with page.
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
                                // Rolls back only if no refresh or newer load-more changed page
                                // meanwhile; for example page 3 failing returns page to 2, so the
                                // next load-more asks for 3 again.
                                if (page == index) {
                                    page--;
                                }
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
     * Created during activity construction on the main thread, so handleMessage runs on the UI
     * thread and may touch views and dataList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = (String) msg.obj;
                    Gson gson = new Gson();
                    ServerTotalBean serverTotalBean = gson.fromJson(str.toString(), ServerTotalBean.class);
                    // The progress dialog is dismissed here whatever the decrypted code is.
                    cloudProgressDialog.dismiss();
                    if (dataList.size() > 0) {
                        dataList.clear();
                    }
                    // A missing data array becomes an empty list, so the adapter is always given a
                    // non-null list.
                    dataList = serverTotalBean.getData() != null ? serverTotalBean.getData() : new ArrayList<ServerTotalBean.ServerTotalInfo>();
                    adapter = new ServerTotalAdapter(context, dataList);
                    recyclerView.setAdapter(adapter);
                    break;
                // Appends to the list the current adapter wraps, then notifies it so the new rows
                // appear without resetting scroll.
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
    public void onLoadMore() {
        // After a 2000 ms delay page is incremented and requested; stopLoadMore runs as soon as
        // the request starts, not when its reply arrives.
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
        // After a 2000 ms delay page returns to 1 and the reply replaces the whole list through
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

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }
}
