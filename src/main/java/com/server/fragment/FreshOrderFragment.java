/*
 * Lists fresh-food orders of one status, picked by the type argument, in a recycler view with
 * pull-to-refresh and load-more. ToRresh and getMore post the user id, type and page to the same
 * order-list endpoint from a new thread. A JSON reply's encrypted payload is decrypted and sent to
 * handler as message 1, which replaces the list, or message 2, which appends to it. page is shared
 * state: refreshes and broadcasts reset it to 1, load-more raises it, and a failed load-more
 * lowers it again. initData sends type, which initUI reads from the arguments, so the request
 * carries the right status only after initUI has run.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.FreshOrderAdapter;
import com.server.base.BaseFragment;
import com.server.bean.FreshOrderStateBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.landalor.ss.FreshGoodsDetailActivity;
import com.landalor.ss.FreshGoodsReceiverActivity;
import com.landalor.ss.FreshGoodsSongActivity;
import com.landalor.ss.FreshStateSendActivity;
import com.landalor.ss.FreshTuiKuangActivity;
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

public class FreshOrderFragment extends BaseFragment implements LFRecyclerView
        .LFRecyclerViewListener,LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    /**
     * Bundle key under which newInstance stores the type and initUI reads it back.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    FreshOrderAdapter adapter;
    /**
     * The adapter is built over this same list, so appending to it and calling
     * notifyDataSetChanged updates the screen.
     */
    ArrayList<FreshOrderStateBean.FreshOrderStateInfo> orders;
    private int type;
    /**
     * Number of the last page requested, starting at 1.
     */
    int page = 1;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Copy of type, set only for the values 1 to 5. For any other type it stays 0, and onClick
     * opens nothing.
     */
    private int click;


    /**
     * Created without a looper argument, so it handles messages on the looper of the thread that
     * constructs the fragment. The network callbacks touch views only through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries a refresh result and what 2 a load-more result; other values are
            // ignored.
            switch (msg.what) {
                case 1:
                    String obj = (String) msg.obj;
                    FreshOrderStateBean bean = new Gson().fromJson(obj.toString
                            (), FreshOrderStateBean.class);
                    // The progress dialog is closed whatever the code is. The list is replaced,
                    // with an empty one when there is no data.
                    cloudProgressDialog.dismiss();
                    orders = bean.getData();
                    if (orders == null) {
                        orders = new ArrayList<FreshOrderStateBean.FreshOrderStateInfo>();
                    }
                    // A new adapter is built over the new list, so the previous list and adapter
                    // are dropped.
                    adapter = new FreshOrderAdapter(activity, orders);
                    recyclerView.setAdapter(adapter);
                    break;
                case 2:
                    String obj1 = (String) msg.obj;
                    FreshOrderStateBean beans = new Gson().fromJson(obj1.toString
                            (), FreshOrderStateBean.class);
                    ArrayList<FreshOrderStateBean.FreshOrderStateInfo> data = beans
                            .getData();
                    // When data is null, nothing is appended, no toast is shown, and page keeps
                    // the value getMore asked for.
                    if (data != null) {
                        orders.addAll(data);
                        // The toast reports the number of rows in this page; for example, 10 rows
                        // shows 加载了10条数据.
                        ToastUtil.showLong(activity, "加载了" + data.size() + "条数据");
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    // 下拉刷新
    private void ToRresh(final String userID, final String type, int page) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userID);
        params.put("type", type);
        // The page number is sent as its decimal string, for example "1".
        params.put("page", "" + page);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/my_fresh_order_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The failure path shows a toast and closes the progress dialog on the
                        // handler's thread, because the callback may run on another thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as text, and both the JSON check and the parse use
                        // that same string.
                        String string = response.body().string();
                        // A reply that is not JSON is treated as a server error: a toast is shown,
                        // the dialog closes and the list is left as it was.
                        boolean json = Util.isJson(string);
                        if (json) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string
                                    .toString(), HomeEncryptBean.class);
                            //解密
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean
                                    .getEncrypt_data());
                            //封装数据
                            Message msg = Message.obtain();
                            // what = 1 selects the replace branch in handleMessage, and the
                            // decrypted JSON travels in obj.
                            msg.what = 1;
                            msg.obj = s;
                            handler.sendMessage(msg);
                        } else {
                            handler.post(new Runnable() {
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
    }

    // 加载更多
    private void getMore(final String userID, final String type, int page) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", userID);
        params.put("type", type);
        params.put("page", "" + page);
        // Remembers which page this call asked for, so a failure can tell whether page has moved
        // on since then.
        final int requested = page;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/my_fresh_order_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                // The rollback happens only if page still equals the requested
                                // value. For example, if page 3 fails, page becomes 2. If a
                                // refresh has reset page to 1 in the meantime, it stays 1.
                                if (FreshOrderFragment.this.page == requested) {
                                    FreshOrderFragment.this.page = requested - 1;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string
                                    .toString(), HomeEncryptBean.class);
                            //解密
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean
                                    .getEncrypt_data());
                            //封装数据
                            Message msg = Message.obtain();
                            // what = 2 selects the append branch, which needs orders and adapter
                            // from an earlier refresh.
                            msg.what = 2;
                            msg.obj = s;
                            handler.sendMessage(msg);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    if (FreshOrderFragment.this.page == requested) {
                                        FreshOrderFragment.this.page = requested - 1;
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
     * Copies type into click for the five known statuses; onClick reads click to choose the
     * activity to open.
     */
    private void initView(int type) {
        switch (type) {
            case 1:
                click = 1;
                break;
            case 2:
                click = 2;
                break;
            case 3:
                click = 3;
                break;
            case 4:
                click = 4;
                break;
            case 5:
                click = 5;
                break;
        }
    }

    /**
     * type is stored as a Serializable Integer, and initUI casts it back to Integer.
     */
    public static FreshOrderFragment newInstance(int type) {

        Bundle args = new Bundle();
        FreshOrderFragment fragment = new FreshOrderFragment();
        args.putSerializable(TABLAYOUT_FRAGMENT, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fresh_order;
    }

    @Override
    public void initData() {

        // With no network, only a toast is shown and no request is sent.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            String userId = getUserId();
            if (TextUtils.isEmpty(userId)) {
                ToastUtil.showLong(activity, "请登录后使用");
            } else {
                // The first load always asks for page 1.
                page = 1;
                ToRresh(userId, "" + type, page);
            }
        }
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            // Without arguments, type keeps its default of 0.
            type = (Integer) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        initView(type);

        //注册广播
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.asfasffgjjjjdt");
        // The receiver is registered on the hosting activity here and unregistered in onDestroy.
        // It reloads the list when a broadcast with the filter's action arrives.
        activity.registerReceiver(refreshReceiver, intentFilter);

    }

    @Override
    public void onClick(int position) {
        // position indexes orders directly, so orders must already hold the list shown by the
        // adapter.
        String order_id = orders.get(position).getOrder_id();
        // Status to screen: 1 opens FreshGoodsDetailActivity, 2 FreshStateSendActivity, 3
        // FreshGoodsSongActivity, 4 FreshGoodsReceiverActivity and 5 FreshTuiKuangActivity. Each
        // gets order_id as an extra.
        if (click == 1) {
            Intent intent = new Intent(activity, FreshGoodsDetailActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        } else if (click == 4) {
            Intent intent = new Intent(activity, FreshGoodsReceiverActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        } else if (click == 3) {
            Intent intent = new Intent(activity, FreshGoodsSongActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        } else if (click == 5) {
            Intent intent = new Intent(activity, FreshTuiKuangActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        } else if (click == 2) {
            Intent intent = new Intent(activity, FreshStateSendActivity.class);
            intent.putExtra("order_id", order_id);
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshReceiver is assigned when the fragment is created, so this check always passes.
        // The call undoes the registration made in initUI.
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }


    @Override
    public void onRefresh() {
        // Reloads after a 2000 ms delay. stopRefresh is called as soon as the request is started,
        // not when its reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //  不能忘记获取userId
                String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showLong(activity, "请登录后刷新");
                } else {
                    page = 1;
                    ToRresh(userId, type + "", page);
                    recyclerView.stopRefresh(true);
                }
            }
        }, 2000);

    }

    @Override
    public void onLoadMore() {
        // Also waits 2000 ms. stopLoadMore runs right after the request starts, while the new rows
        // arrive later through message 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //  不能忘记获取userId
                String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    ToastUtil.showLong(activity, "请登录后刷新");
                } else {
                    // The page advances before the request. A failed load rolls it back, so the
                    // next load-more asks for the same page again.
                    page = page + 1;
                    getMore(userId, type + "", page);
                    recyclerView.stopLoadMore();
                }
            }
        }, 2000);

    }

    //收到广播后刷新列表
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Any non-empty msg extra reloads page 1. The user id is not checked on this path.
            String msg = intent.getExtras().getString("msg");

            String userId = getUserId();

            if (!TextUtils.isEmpty(msg)) {
                page = 1;
                ToRresh(userId, type + "", page);
            }


        }
    };

}
