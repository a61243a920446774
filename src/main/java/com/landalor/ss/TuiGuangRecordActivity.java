/*
 * Shows a paged, pull-to-refresh list of recommended users for the current user. initData2 sets up
 * the list and loads page 1, and refresh and load-more requests follow from the list's callbacks.
 * ToGeData and ToGetMore post user_id and page from a background thread, decrypt the encrypt_data
 * field of the JSON reply and pass the decrypted string to handler. There it is parsed on the main
 * thread: message 1 replaces the list with a new adapter, and message 2 appends to the list held
 * by the adapter from an earlier message 1. The page counter and recommendList are shared by all
 * of these paths.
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
import com.server.adapter.TuiJianRecoderListAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.TuiJianListBean;
import com.server.net.NetWork;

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
 * Implements the list's refresh/load-more listener and its item click listener, so the list calls
 * back into this activity.
 */
public class TuiGuangRecordActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener, OnItemClickListener {

    @InjectView(R.id.recyView)
    LFRecyclerView  recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView       backButton;

    /**
     * Read once in initData2 and reused by every refresh and load-more request.
     */
    String              userId;
    TuiJianRecoderListAdapter adapter;
    /**
     * One client is shared by both request methods.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * One-based page number sent as "page": onRefresh resets it to 1, onLoadMore increments it
     * before asking, and the load-more failure paths decrement it again.
     */
    int page = 1;
    /**
     * Replaced on message 1 and appended to in place on message 2, so the adapter built in case 1
     * from this list only needs notifying.
     */
    List<TuiJianListBean.TuiJianListInfo> recommendList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only calls super; the views and the first load are set up in initData2.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_guang_record;
    }

    /**
     * Wires the back button, enables pull refresh, load-more and auto load-more, registers this
     * activity as the list's listener, then shows the progress dialog and requests page 1. The
     * dialog is dismissed by the handler or by an error callback.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        userId = getUserId_2();
        page = 1;
        cloudProgressDialog.show();
        ToGeData(userId, 1, page);

    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that builds the
     * activity, the main thread; background callbacks hand results here so list and adapter are
     * only touched on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // First page or refresh result: code 200 installs a new adapter over the returned
                // list; any other code shows the server's msg. The dialog is dismissed either way.
                case 1:
                    String obj = (String) msg.obj;
                    Gson gson = new Gson();
                    TuiJianListBean tuiJianListBean = gson.fromJson(obj.toString(), TuiJianListBean.class);
                    String message = tuiJianListBean.getMsg();
                    if (tuiJianListBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        recommendList = tuiJianListBean.getData();
                        adapter = new TuiJianRecoderListAdapter(context, recommendList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        ToastUtil.showLong(context, message);
                        cloudProgressDialog.dismiss();
                    }

                    break;

                // Load-more result. A non-200 code rolls page back, so the next load-more asks for
                // the same page again: with page 3 rejected, page returns to 2 and the next
                // onLoadMore asks for 3 again.
                case 2:
                    String murerecord = (String) msg.obj;
                    Gson gson1 = new Gson();
                    TuiJianListBean tuj = gson1.fromJson(murerecord.toString(), TuiJianListBean.class);
                    if (tuj.getCode() != 200) {
                        page--;
                    }
                    List<TuiJianListBean.TuiJianListInfo> dataList = tuj.getData();
                    // A reply with no data list appends nothing and leaves the adapter untouched.
                    if (dataList != null) {
                        recommendList.addAll(dataList);
                        adapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    };

    /**
     * Parameters are built before the thread starts so the runnable can capture them as a final
     * map. OkHttp callbacks do not run on the main thread, so UI work goes through runOnUiThread
     * or handler.
     */
    private void ToGeData(final String userId, final int status, int pageS) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", pageS + "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://shop.example/app.php/Apiv3/User/get_recommend_user_list";
                NetWork.doPost(client, url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This path only serves page 1, so page is left as it is.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read into a string once and then parsed from that string.
                        String responseBody = response.body().string();
                        // A reply that is not JSON counts as a data error: toast and dismiss the
                        // dialog, with no message to the handler.
                        if (Util.isJson(responseBody)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseBody.toString(), HomeEncryptBean.class);
                            // The decrypted text is itself JSON for TuiJianListBean and goes to
                            // the handler as message 1.
                            String encrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = encrypt;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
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
     * Same request as ToGeData, but the result goes to the handler as message 2, and each failure
     * path decrements page to undo the increment made in onLoadMore.
     */
    private void ToGetMore(final String userId, final int status, int pageS) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", pageS + "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://shop.example/app.php/Apiv3/User/get_recommend_user_list";
                NetWork.doPost(client, url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The decrement runs inside runOnUiThread, so page is changed only
                                // on the main thread, like in onLoadMore and the handler.
                                page--;
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseBody = response.body().string();
                        if (Util.isJson(responseBody)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseBody.toString(), HomeEncryptBean.class);
                            String encrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = encrypt;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    page--;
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

    @Override
    public void onRefresh() {
        // With no network only a short toast is shown and the page is not reset.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            page = 1;
            // After a 2000 ms delay page 1 is requested and the refresh indicator stops as soon as
            // the request starts, not when the reply arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGeData(userId, 1, page);
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }

    @Override
    public void onLoadMore() {
        // With no network the load-more indicator is stopped at once and page is not changed.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
            recyclerView.stopLoadMore();
        } else {
            // Incremented before the delayed request, so from page 1 the request asks for page 2;
            // the indicator stops when the request is started.
            page++;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGetMore(userId, 1, page);
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    /**
     * Item clicks and long clicks are received but not acted on.
     */
    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLongClick(int position) {

    }
}
