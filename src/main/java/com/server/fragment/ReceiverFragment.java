/*
 * Shows a paged list of orders in a pull-to-refresh RecyclerView. Page 1 is loaded through
 * RequestUtils, and later pages through a raw OkHttp post whose encrypted reply is decrypted
 * before parsing. Both paths hand results to the main-thread handler: message 1 replaces the whole
 * list and rebuilds the adapter with its call and item listeners, and message 2 appends a page.
 * The shared page counter is reset to 1 by a refresh, by a broadcast or by a finished order, and
 * it is raised by load-more. Tapping a row's call button asks for the call permission when needed
 * and then confirms the number in a dialog.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ReceiverRecyAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.BGARefreshLayout;
import com.server.widget.DefineBAGRefreshView;
import com.landalor.ss.MerchantXuQiuTuiKuanFinishActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own refresh delegate, so the layout's pull-down and load-more gestures call back
 * into the two overridden methods near the end.
 */
public class ReceiverFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.recyView)
    RecyclerView mRecyView;
    @InjectView(R.id.define_bga_load)
    BGARefreshLayout mBGARefreshLayout;
    private ReceiverRecyAdapter receiverRecyAdapter;
    DefineBAGRefreshView refreshViewHolder;
    /**
     * Backs the adapter. Message 1 swaps in the list object returned by the server and builds the
     * adapter on that same reference, so message 2 can append to it and only needs to notify.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Request parameters; getDatas and SubmitOrder each replace this map with a fresh one instead
     * of reusing it.
     */
    private Map<String, String> maps;
    /**
     * Index of the most recently requested page. Refresh sets it to 1, and load-more increments it
     * before requesting, so the first load-more asks for page 2.
     */
    private int page = 1;
    OkHttpClient httpClient;

    {
        // One client, built in the instance initializer, is shared by SubmitOrder and getMore.
        httpClient = new OkHttpClient();
    }

    BadgeView badgeView;
    /**
     * Selected tab index, read once in initData; the badge logic in message 1 depends on it.
     */
    int tabPosition;

    /*下面就是线程handler分区*/
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo OrderInfo = (OrderInfo) msg.obj;

                    // Empties the old list and notifies the existing adapter right away, so no
                    // stale rows remain on screen even when the reply turns out to be an error.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                        if (receiverRecyAdapter != null) {
                            receiverRecyAdapter.notifyDataSetChanged();
                        }
                    }
                    String message = OrderInfo.getMsg();
                    int code = OrderInfo.getCode();

                    if (code == 200) {
                        AllDatas = OrderInfo.getData();

                        int look_state_num = OrderInfo.getLook_state_num();
                        // The badge shows only when tab 1 was selected at init and the count is
                        // nonzero. For example, a count of 3 shows 3, while a count of 0 or any
                        // other tab hides it.
                        if (tabPosition == 1) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }

                        } else {
                            badgeView.setVisibility(View.GONE);
                        }

                        // The adapter and layout manager are recreated on every successful load,
                        // so the listeners below are attached again each time.
                        receiverRecyAdapter = new ReceiverRecyAdapter(activity, AllDatas);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                        mRecyView.setLayoutManager(linearLayoutManager);
                        mRecyView.setAdapter(receiverRecyAdapter);

                        receiverRecyAdapter.setmOnCallClickListener(new ReceiverRecyAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View view, int position) {
                                OrderInfo.OrderData orderData = AllDatas.get(position);
                                // Stored in a field so onRequestPermissionsResult can reuse the
                                // number after the permission dialog returns.
                                phoneNumber = orderData.getMobile_phone();
                                // From API 23 on, the call permission is granted at runtime. Below
                                // that it is granted at install, so the dialog opens directly.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    //动态申请拨打电话权限
                                    if (ContextCompat.checkSelfPermission(getActivity(),
                                            android.Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // Requesting through the fragment routes the answer to
                                        // this fragment's onRequestPermissionsResult, matched by
                                        // the request code.
                                        ReceiverFragment.this.requestPermissions(
                                                new String[]{android.Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phoneNumber);
                                    }
                                } else {
                                    showDiglog(phoneNumber);
                                }
                            }
                        });

                        receiverRecyAdapter.setOnItemClickListener(new ReceiverRecyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                OrderInfo.OrderData orderData = AllDatas.get(position);
                                String return_code = orderData.getReturn_code();
                                String de_id = orderData.getDe_id();

                                // Only rows whose return code is "13" open the refund-finished
                                // screen, passing de_id; taps on any other row do nothing.
                                if ("13".equals(return_code)) {

                                    Intent intent = new Intent(activity, MerchantXuQiuTuiKuanFinishActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                }
                            }
                        });



                    } else {
                        // On a non-200 code, only the refresh indicator is stopped, so the list
                        // cleared above stays empty.
                        ToastUtil.showLong(activity, message);
                        mBGARefreshLayout.endRefreshing();

                    }
                    break;
                case 2:
                    // Holds the decrypted JSON text produced by getMore, which is parsed here on
                    // the handler thread.
                    String obj = (String) msg.obj;
                    // The load-more indicator is stopped before parsing, whatever the page holds.
                    mBGARefreshLayout.endLoadingMore();
                    OrderInfo orderInfo = new Gson().fromJson(obj.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> data = orderInfo.getData();
                    // A page with null data, or an arrival before any adapter exists, leaves the
                    // list unchanged.
                    if (data != null && receiverRecyAdapter != null) {
                        //完成上拉  添加回下面数据
                        AllDatas.addAll(data);
                        receiverRecyAdapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    };

    /**
     * 下订单
     *
     * @param de_id
     */
    private void SubmitOrder(String de_id) {
        // Posts de_id on a new thread. A JSON reply is decrypted into code and msg, and every
        // outcome dismisses the progress dialog on the UI thread.
        maps = new HashMap<>();
        maps.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-api.example/app.php/Apiv3/Publish/myOrder_finish", maps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Network callbacks run off the main thread, so toasts and dialog changes
                        // are posted with runOnUiThread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String strResult = response.body().string(); //Response 只能用一次，只能转一次String类型，第二次为null
                        // A reply that is not JSON goes to the server-error branch. A JSON reply
                        // must carry an encrypt_data field whose AES-decrypted text is itself JSON
                        // with code and msg.
                        if (Util.isJson(strResult)) {
                            String decrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(strResult.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt_data.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                //下订单成功则 责刷新列表
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                    // Reloads page 1 so the list reflects the finished order.
                                    page = 1;
                                    getDatas(page);

                                    finishActivity();
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A decrypted text that will not parse, or lacks code or msg, is
                                // reported as a server error.
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /*下面的方法就是线程handler有关重写，实现网络数据的刷新和加载*/
    private void getDatas(int page) {
        // Requests one page for the current user, with type fixed at "2". A reply reaches the
        // handler as message 1, and an error only shows a toast, keeping the current rows.
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("type", "2");
        maps.put("page", page + "");

        RequestUtils.merchantXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                // Routed through the handler so the list and adapter are rebuilt on its thread,
                // whichever thread onNext runs on.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderInfo;
                handler.sendMessage(message);
                // Stops the pull-down indicator once the reply has been queued.
                mBGARefreshLayout.endRefreshing();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                mBGARefreshLayout.endRefreshing();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /*这个是底数数据的获取和刷新，实现上拉加载*/
    private void getMore(final int page) {

        // Loads one later page on a new thread with a raw post. The decrypted text goes to the
        // handler as message 2, and a failure rolls the page counter back.
        String userId = getUserId();
        // Kept as a local final map, so a later getDatas that reassigns maps cannot change the
        // parameters of this request.
        final Map<String, String> moreMaps = new HashMap<>();
        moreMaps.put("user_id", userId);
        moreMaps.put("type", "2");
        moreMaps.put("page", page + "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-api.example/app.php/Apiv3/Order/service_demand_order_list", moreMaps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                                // Rolls back only if nothing has changed the counter since this
                                // request. For example, a failed load of page 3 returns the
                                // counter to 2, so the next load-more asks for 3 again; if a
                                // refresh set it to 1 in the meantime, it stays at 1.
                                if (ReceiverFragment.this.page == page) {
                                    ReceiverFragment.this.page = page - 1;
                                }
                                mBGARefreshLayout.endLoadingMore();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String strResult = response.body().string(); //Response 只能用一次，只能转一次String类型，第二次为null
                        if (Util.isJson(strResult)) {
                            // Only decrypted here; parsing waits for the handler's message 2.
                            String decrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(strResult.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt_data;
                            handler.sendMessage(message);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                    if (ReceiverFragment.this.page == page) {
                                        ReceiverFragment.this.page = page - 1;
                                    }
                                    mBGARefreshLayout.endLoadingMore();
                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    // 广播
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        // Each of the five extras that is non-empty triggers its own reload of page 1, so an
        // intent carrying two of them sends two requests.
        public void onReceive(Context context, Intent intent) {
            String orderIsOk = intent.getExtras().getString("isOk");
            String orderCancel = intent.getExtras().getString("calcel");
            String intentTuiKuang = intent.getExtras().getString("isTuiKuang");
            String intentJuJue = intent.getExtras().getString("jujue");
            String intentYiYi = intent.getExtras().getString("dissenion");

            if (!TextUtils.isEmpty(orderIsOk)) {
                page = 1;
                getDatas(page);
            }

            if (!TextUtils.isEmpty(orderCancel)) {
                page = 1;
                getDatas(page);
            }

            if (!TextUtils.isEmpty(intentTuiKuang)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(intentJuJue)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(intentYiYi)) {
                page = 1;
                getDatas(page);
            }

        }
    };

    /*这段就是拨打电话的代码，不需要动*/
    String phoneNumber;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Shows the number with a cancel button that has no listener and a call button that dials at
     * once through the call action. That action needs CALL_PHONE, which the click listener checks
     * before opening this dialog.
     */
    private void showDiglog(final String number) {

        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(number)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + number));//number为你获取手机号的变量
                        startActivity(intent);
                    }
                })
                .show();

    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_receiver;
    }

    @Override
    public void initData() {
        // With no network, it shows a toast and stops the indicator. Otherwise it shows the
        // refresh indicator and loads page 1.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            mBGARefreshLayout.endRefreshing();
        } else {
            mBGARefreshLayout.beginRefreshing();
            onBGARefreshLayoutBeginRefreshing(mBGARefreshLayout);
            page = 1;

            getDatas(page);
        }

        // The badge lives in the custom view of tab 1 of the host activity's TabLayout, so the
        // host layout must provide tabLayout with that custom view containing badgeView.
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tabAt = tabLayout.getTabAt(1);
        // Read once here, so switching tabs later does not change which branch message 1 takes for
        // the badge.
        tabPosition = tabLayout.getSelectedTabPosition();

        View chatCustomView = tabAt.getCustomView();
        badgeView = (BadgeView) chatCustomView.findViewById(R.id.badgeView);

    }

    @Override
    public void initUI() {
        // Registering the delegate routes pull-down and load-more to the two overridden methods
        // below.
        mBGARefreshLayout.setDelegate(this);
        // Built only once, so a repeated initUI keeps the same refresh header.
        if (refreshViewHolder == null) {
            refreshViewHolder = new DefineBAGRefreshView(activity, true, true);
            mBGARefreshLayout.setRefreshViewHolder(refreshViewHolder);
        }

        //订单被接单的   更新列表
        IntentFilter mIntentFilter = new IntentFilter("jason.broadcast.actionqwqwqq");
        // Registered on the host activity, so the receiver must be unregistered in onDestroy.
        activity.registerReceiver(mReceiver, mIntentFilter);

        IntentFilter mIntentFilter1 = new IntentFilter("jason.broadcast.actionqwqwqq");
        activity.registerReceiver(mReceiver, mIntentFilter1);

        //退款取消单个item刷新
        IntentFilter mIntentFilter2 = new IntentFilter("jason.broadcast.asfasafasgdsdg");
        activity.registerReceiver(mReceiver, mIntentFilter2);
    }


    /*上拉加载逻辑代码实现*/
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            mBGARefreshLayout.endLoadingMore();
        } else {
            // The counter is raised before the request so getMore asks for the next page; its
            // failure paths undo this.
            page++;
            getMore(page);
        }
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down always restarts from page 1 and replaces the list through message 1.
        page = 1;
        getDatas(page);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mReceiver != null) {
            // Removes the activity-level registration made in initUI, which would otherwise keep
            // delivering broadcasts to this fragment after it is destroyed.
            activity.unregisterReceiver(mReceiver);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {

                // an interrupted request delivers an empty result array
                boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
                    // Dials the number saved when the call button was tapped.
                    showDiglog(phoneNumber);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }

            }
        }
    }


}
