/*
 * Shows a paged list of ServerTotalBean entries for the current user, with pull-to-refresh and
 * automatic load-more. initData and onRefresh fetch page 1 through getHttpDatas, which replaces
 * the list; onLoadMore advances page and calls getMore, which appends. Both post page and user_id
 * from a worker thread, decrypt the encrypt_data field of a JSON reply, and pass the decrypted
 * JSON text to handler, which parses it and updates the list. The page field and the serverInfos
 * list are shared by these paths, and getMore's failure handlers roll page back.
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
import com.server.adapter.MingXiAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerTotalBean;
import com.server.net.NetWork;
import com.landalor.ss.R;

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
 * 明细
 */
public class MingXiFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView
        .LFRecyclerViewScrollChange, OnItemClickListener {

    /**
     * Page number sent with the next request: 1 after initData or a refresh, raised by one per
     * load-more, and lowered again when that load-more fails.
     */
    int page=1;
    /**
     * Read once in initData; onRefresh and onLoadMore reuse it, so initData has to have run before
     * either fires.
     */
    String userId;
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * Created only in handler case 1; case 2 calls notifyDataSetChanged on it, so appending a page
     * needs a first page to have been shown.
     */
    MingXiAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    //接口数据
    ArrayList<ServerTotalBean.ServerTotalInfo> serverInfos = new ArrayList<>();

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment; its
     * messages carry decrypted JSON text, where what 1 replaces the list with a first page and
     * what 2 appends a further page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    ServerTotalBean serverTotalBean =new Gson().fromJson(result.toString(), ServerTotalBean.class);
                    // The progress dialog is dismissed and the list is replaced below whatever the
                    // code.
                    cloudProgressDialog.dismiss();
                    if (serverInfos.size() > 0) {
                        serverInfos.clear();
                    }
                    // serverInfos now points at the freshly parsed list, or an empty one when data
                    // is absent, so the clear above only empties the previous list object; the new
                    // adapter is built on this list, and later appends in case 2 go into it.
                    serverInfos = serverTotalBean.getData() != null ? serverTotalBean.getData() : new ArrayList<ServerTotalBean.ServerTotalInfo>();
                    adapter = new MingXiAdapter(activity,serverInfos);
                    recyclerView.setAdapter(adapter);
                    break;
                case 2:
                    String result2 = (String) msg.obj;
                    // A reply whose data is null adds nothing but still triggers a redraw.
                    ArrayList<ServerTotalBean.ServerTotalInfo> addDatas = new Gson().fromJson(result2.toString(), ServerTotalBean.class).getData();
                    if (addDatas != null) {
                        serverInfos.addAll(addDatas);
                    }
                    adapter.notifyDataSetChanged();
                    break;

            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_ming_xi;
    }

    @Override
    public void initUI() {
        // Turns on pull-to-refresh, load-more and automatic load-more, and routes them and item
        // clicks to this fragment's listener methods.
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
        userId = getUserId();
        // Without a connection only a toast is shown and no request is made, so the list stays
        // empty until a pull-to-refresh.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            page = 1;
            //添加网络请求
            getHttpDatas(userId,page);
        }
    }

    /**
     * Posts page and user_id to the list endpoint from a new thread; a usable reply reaches
     * handler as message 1, which replaces the list.
     */
    private void getHttpDatas(String userId, int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("page",page+"");
        params.put("user_id", userId);
        //发送请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/NewA/service_ds", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callback may arrive after the fragment has left its activity; with
                        // no activity there is nothing to update, so it returns.
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, act.getResources().getString(R
                                        .string
                                        .loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //接口加密数据
                        String contentData = response.body().string();
                        //发送Handler
                        if (Util.isJson(contentData)) {
                            // Only a reply that Util.isJson accepts is decrypted; the decrypted
                            // text goes to handler so the list is changed on the handler's thread
                            // rather than on the thread running this callback.
                            HomeEncryptBean encryptBean = new Gson().fromJson(contentData.toString(), HomeEncryptBean.class);
                            String encryptData = encryptBean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decryptData;
                            handler.sendMessage(msg);
                        } else {
                            final android.app.Activity act = getActivity();
                            if (act == null) {
                                return;
                            }
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(activity, act.getResources().getString(R.string.data_net_error));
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
     * Same request as getHttpDatas for a later page, but the reply reaches handler as message 2,
     * which appends; page is final so the failure handlers know which page this call asked for.
     */
    private void getMore(final int page, String userId) {

        final Map<String,String> params=new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page+"");
        //发送请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/NewA/service_ds", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, act.getResources().getString(R.string.loading_error));
                                // Rolls back only if nothing has moved page since: load-more
                                // raises it from 1 to 2 and this request fails, so page returns to
                                // 1; if a refresh has meanwhile reset it to 1, the check fails and
                                // page stays 1 instead of dropping to 0.
                                if (MingXiFragment.this.page == page) {
                                    MingXiFragment.this.page--;
                                }
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //接口加密数据
                        String contentData = response.body().string();
                        //发送Handler
                        if (Util.isJson(contentData)) {
                            HomeEncryptBean encryptBean=new Gson().fromJson(contentData.toString(),HomeEncryptBean.class);
                            String encryptData = encryptBean.getEncrypt_data();
                            String decryptData=AESUtils.decrypt("YOUR_AES_KEY_16B",encryptData);
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decryptData;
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
                                    // Same rollback as in onFailure, here for a reply that is not
                                    // JSON.
                                    if (MingXiFragment.this.page == page) {
                                        MingXiFragment.this.page--;
                                    }
                                }
                            });
                        }

                    }
                });
            }
        }).start();

    }
    /**
     * Item taps and long presses do nothing; these bodies only satisfy OnItemClickListener.
     */
    @Override
    public void onClick(int position) {

    }
    @Override
    public void onLongClick(int position) {

    }
    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // After a two-second delay reloads page 1; stopRefresh is called right after the request
        // is started, not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getHttpDatas(userId, page);
                recyclerView.stopRefresh(true);
            }
        }, 2000);
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page is advanced before the request is sent; a failed request gives it back.
                page ++;
                getMore(page,userId);
                // As in onRefresh, the load-more indicator stops as soon as the request is
                // started.
                recyclerView.stopLoadMore();
            }
        }, 2000);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }
}
