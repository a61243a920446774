/*
 * Shows pages of ServerTotalBean rows in a pull-to-refresh LFRecyclerView. initData and onRefresh
 * load page 1 through getHttpDatas, while onLoadMore raises the shared page counter and loads the
 * next page through getMore. Each request runs on a new thread and posts page and user_id. For a
 * JSON body it decrypts the body's encrypt_data and hands the text to the handler, with what 1 to
 * replace the list or 2 to append to it. The handler parses the text with Gson and either sets a
 * new ServerTotalAdapter or adds rows and notifies the current one, so an append relies on an
 * earlier replacement.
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
import com.server.adapter.ServerTotalAdapter;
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


public class ServerTotalFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange ,OnItemClickListener {


    /**
     * Filled in by ServerTotalFragment$$ViewInjector from the recyView id and set back to null on
     * reset; the handler and the refresh and load-more callbacks all use it.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    ServerTotalAdapter adapter;
    /**
     * Last page number asked for: set to 1 by initData and onRefresh, raised by onLoadMore, and
     * lowered again when that getMore request fails.
     */
    int page = 1;
    /**
     * One client shared by every request this fragment starts, from both getHttpDatas and getMore.
     */
    OkHttpClient httpClient = new OkHttpClient();
    String userId;
    /**
     * Rows on screen; after a replacement it is the list passed to the new adapter, and appends go
     * into it in place before that adapter is notified.
     */
    ArrayList<ServerTotalBean.ServerTotalInfo> infoList = new ArrayList<>();

    /**
     * Built without a Looper argument, so it binds to the Looper of the thread that constructs the
     * fragment and handleMessage runs there; request threads use it to pass decrypted text back.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String info = (String) msg.obj;
                    // msg.obj carries the decrypted text sent by getHttpDatas, parsed here into
                    // the page's bean.
                    ServerTotalBean todayGoodsEntity = new Gson().fromJson(info.toString(), ServerTotalBean.class);

                    // The progress dialog is dismissed whatever the decoded code is.
                    cloudProgressDialog.dismiss();

                    // Empties the previous list object, the one the old adapter was built with,
                    // before the field is pointed at the new page.
                    if (infoList.size() > 0) {
                        infoList.clear();
                    }

                    // A missing data field becomes an empty list, so the adapter never receives
                    // null and an empty page just shows no rows.
                    infoList = todayGoodsEntity.getData() != null ? todayGoodsEntity.getData() : new ArrayList<ServerTotalBean.ServerTotalInfo>();
                    // A fresh adapter replaces the old one each time, so a refresh drops every
                    // page loaded after page 1.
                    adapter = new ServerTotalAdapter(activity, infoList);
                    recyclerView.setAdapter(adapter);

                    break;

                case 2:
                    String infoMore = (String) msg.obj;
                    ServerTotalBean todayGoodsEntityMore = new Gson().fromJson(infoMore.toString(), ServerTotalBean.class);
                    // Rows from getMore are appended only when data is present; a null data field
                    // still triggers the notify below with no change.
                    ArrayList<ServerTotalBean.ServerTotalInfo> infoArrayList = todayGoodsEntityMore.getData();
                    if (infoArrayList != null) {
                        infoList.addAll(infoArrayList);
                    }
                    adapter.notifyDataSetChanged();

                    break;
            }
        }
    };



    @Override
    public int getRootViewId() {
        // Layout inflated for this fragment; it has to hold the recyView id that the injector
        // requires.
        return R.layout.fragment_server_total;
    }

    @Override
    public void initData() {
        // Cached so that onRefresh and onLoadMore send the same user_id later.
        userId = getUserId();
        // With no network only the toast is shown; no request starts and the progress dialog stays
        // hidden.
        if (!NetWork.isNetworkAvailable(activity)) {//判断网络状态
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            page = 1;
            getHttpDatas(page, userId);
        }
    }

    @Override
    public void initUI() {
        // Enables pull-to-refresh and auto load-more and registers this fragment as listener,
        // which is what drives onRefresh and onLoadMore.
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
     * Loads a page to replace the list: a JSON body goes to the handler as what 1, while a
     * transport failure or non-JSON body shows a toast and dismisses the dialog on the UI thread.
     */
    private void getHttpDatas(int page, String user_id) {

        // Each call builds its own map, so the request thread sends the parameters it was started
        // with.
        final Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("user_id", user_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/NewA/service_bs", params, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // getActivity is null once the fragment is detached; the callback then
                        // returns without touching the UI.
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, act.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body into a string before any parsing.
                        String info = response.body().string();
                        // Only a JSON body is taken as the encrypted envelope; anything else is
                        // reported as a data error.
                        if (Util.isJson(info)) {
                            //解密数据
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(info.toString(), HomeEncryptBean.class);
                            // The envelope's encrypt_data is decrypted with AESUtils, and the
                            // plain text is left for the handler to parse.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decrypt;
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
     * Same request as getHttpDatas, but success goes to the handler as what 2 to append; page is
     * final so the callbacks can compare it with the field.
     */
    private void getMore(final int page, String user_id) {

        final Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        params.put("user_id", user_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopservice.example/app.php/Apiv3/NewA/service_bs", params, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        final android.app.Activity act = getActivity();
                        if (act == null) {
                            return;
                        }
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, act.getResources().getString(R.string.loading_error));
                                // Rolls back only if nothing has moved the counter since: loading
                                // page 3 fails while page is still 3, so it becomes 2; if a
                                // refresh has set it to 1, it stays 1.
                                if (ServerTotalFragment.this.page == page) {
                                    ServerTotalFragment.this.page--;
                                }
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String info = response.body().string();
                        if (Util.isJson(info)) {
                            //解密数据
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(info.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decrypt;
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
                                    // Same guarded rollback as on transport failure, so a non-JSON
                                    // reply also lets the next load ask for this page again.
                                    if (ServerTotalFragment.this.page == page) {
                                        ServerTotalFragment.this.page--;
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

    @Override
    public void onRefresh() {
        // The reload starts 2000 ms after the pull, and stopRefresh runs as soon as the request
        // thread is started, not when its response arrives.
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
    public void onLoadMore() {
        // After the same 2000 ms delay, stopLoadMore is called right after getMore starts its
        // thread, before any rows are appended.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is advanced before the request; a failed request gives it back, so the next
                // load asks for the same page again.
                page += 1;
                getMore(page, userId);
                recyclerView.stopLoadMore();
            }
        }, 2000);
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

}
