/*
 * Shows a paged list of ServerTotalBean records for the current user from a single POST endpoint.
 * getHttpDatas loads a page that replaces the list and getMore a page that is appended; each runs
 * doPost on a new thread, and its callback reads the body, decrypts the encrypt_data field of the
 * JSON wrapper with AESUtils and sends the decrypted JSON to handler as what 1 or 2. handler
 * parses it into ServerTotalBean and updates dataList and the adapter. page is shared by refresh,
 * load-more and the failure callbacks, which step it back when a next-page request fails.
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
import com.server.adapter.DaoZhangAdapter;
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

//商品到账
public class DaoZhangActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange,OnItemClickListener{
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    @InjectView(R.id.tvCallBack)
    ImageView backView;


    DaoZhangAdapter adapter;
    String userId;
    /**
     * Replaced on each successful full load and appended to on load-more.
     */
    ArrayList<ServerTotalBean.ServerTotalInfo> dataList = new ArrayList<>();
    int page = 1;
    OkHttpClient client = new OkHttpClient();
    /**
     * Both successful network replies end up here, so Gson parsing and every list and adapter
     * change run on the handler's thread rather than in the network callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // msg.obj holds the decrypted JSON text, not a parsed bean.
            String result = "";
            ServerTotalBean serverTotalBean;
            switch (msg.what) {
                case 1:
                    result = (String) msg.obj;
                    serverTotalBean = new Gson().fromJson(result.toString(), ServerTotalBean.class);
                    if (serverTotalBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        // The old list object is emptied before dataList is pointed at the new
                        // one.
                        if (dataList.size() > 0)
                            dataList.clear();
                        // A null data list becomes an empty one, so the new adapter gets a list
                        // and case 2 can append to it.
                        dataList = serverTotalBean.getData() != null ? serverTotalBean.getData() : new ArrayList<ServerTotalBean.ServerTotalInfo>();
                        adapter = new DaoZhangAdapter(context, dataList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // A non-200 code leaves the current list and adapter in place.
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, "加载失败");
                    }
                    break;
                case 2:
                    result = (String) msg.obj;
                    serverTotalBean = new Gson().fromJson(result.toString(), ServerTotalBean.class);
                    ArrayList<ServerTotalBean.ServerTotalInfo> list = serverTotalBean.getData();
                    // Null data adds nothing but the adapter is still notified; no end-of-list
                    // state is set here.
                    if (list != null) {
                        dataList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // If offline, no first request is made and the dialog is not shown, but the list is still
        // set up so pull-to-refresh can try again.
        userId = getUserId_2();
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            getHttpDatas(userId, page);
        }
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

    //商户服务
    private void getHttpDatas(String userId, int page) {
        // params is final so the anonymous runnable on the worker thread can capture it.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/NewA/service_dz", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed full load only informs the user and closes the dialog; page and
                        // the list stay as they are.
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
                        // Reads the whole body as text; a body that Util.isJson rejects is
                        // reported as an error and nothing reaches handler.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            HomeEncryptBean homeEncryptBean = new Gson().
                                    fromJson(result.toString(), HomeEncryptBean.class);
                            // The decrypted text is expected to be the ServerTotalBean JSON that
                            // handler parses.
                            String encrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = encrypt_data;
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
        }).

                start();
    }


    /**
     * Sends the same request as getHttpDatas, but the reply goes to handler as what 2 so it is
     * appended; this method never shows the progress dialog.
     */
    private void getMore(String userId, final int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/NewA/service_dz", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "网络异常,请稍后重试");
                                // Gives the page number back only if nothing has moved it since: a
                                // failed request for page 4 while page is 4 sets page to 3, so the
                                // next load-more asks for 4 again; if a refresh has reset page to
                                // 1, it stays 1.
                                if (DaoZhangActivity.this.page == page) {
                                    DaoZhangActivity.this.page--;
                                }
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            HomeEncryptBean homeEncryptBean = new Gson().
                                    fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = encrypt_data;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-JSON reply also steps page back under the same check.
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                    if (DaoZhangActivity.this.page == page) {
                                        DaoZhangActivity.this.page--;
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).

                start();
    }

    @Override
    public void onRefresh() {
        // After a 2000 ms delay resets page to 1 and reloads; stopRefresh is called right after
        // the request starts, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getHttpDatas(userId, page);
                recyclerView.stopRefresh(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {
        // Waits 2000 ms, then asks for the next page; a failed request gives the page number back.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;//执行下一页
                getMore(userId, page);
                recyclerView.stopLoadMore();
            }
        }, 2000);
    }

    /**
     * Scroll changes, clicks and long clicks are required by the implemented interfaces but do
     * nothing here.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }


    @Override
    public void onClick(int position) {

    }
    @Override
    public void onLongClick(int position) {

    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_dao_zhang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
