/*
 * Shows a paged list of orders requested with type "5" and keeps it current. Page 1 is fetched
 * through RequestUtils with an RxJava Observer, whose OrderInfo reaches the handler as message 1
 * and rebuilds the adapter. Later pages are POSTed with OkHttp on a new thread, decrypted, and
 * sent as message 2 to be appended. The shared page counter is reset to 1 by pull-down, by
 * broadcasts from other screens and by a code-200 reply to the submit or refund requests. Pull-up
 * advances it, and a failed load-more rolls it back. Rows can open a cancel screen or dial a phone
 * number after a runtime permission check.
 */
package com.server.fragment;

import android.Manifest;
import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AllRecyAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.BGARefreshLayout;
import com.server.widget.DefineBAGRefreshView;
import com.landalor.ss.MerchantOrderCancelActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * As the layout's delegate, pull-down and pull-up gestures on refreshLayout call back into the two
 * BGARefreshLayout methods below.
 */
public class AllFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Filled in by the generated injector from the layout given by getRootViewId, and set back to
     * null on reset.
     */
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.define_bga_load)
    BGARefreshLayout refreshLayout;
    @Override
    public int getRootViewId() {
        return R.layout.fragment_all;
    }
    /**
     * Created only on the first initUI call, so the same holder stays installed on refreshLayout
     * afterwards.
     */
    DefineBAGRefreshView refreshViewHolder;
    private AllRecyAdapter allRecyAdapter;
    /**
     * Backing list for the adapter. It is replaced by the server's list on a page-1 success and
     * appended to on load-more, and the click listeners index into whichever list is current.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Request parameters shared by getDatas, SubmitOrder and getTuiKuang. Each of them replaces it
     * with a fresh map before filling it.
     */
    private Map<String, String> maps;
    /**
     * Current page number. It is 1 after any reload, raised by one before each load-more request
     * and lowered by one when that request fails.
     */
    private int page = 1;
    OkHttpClient httpClient = new OkHttpClient();
    AlertDialog dialog;
    BadgeView badgeView;
    /**
     * Tab position read once in initData; the handler compares it with 4 to decide whether the
     * badge is shown.
     */
    int selectedTab;
    /**
     * 权限请求标识符
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Number from the row last tapped for a call, kept so the permission callback can dial it once
     * access is granted.
     */
    String mobilePhone;

    @Override
    public void initData() {

        // Offline, only a toast is shown and the refresh spinner is stopped; no request is sent.
        if(!NetWork.isNetworkAvailable(activity)){
            ToastUtil.showShort(activity, "请检查网络设置");
            refreshLayout.endRefreshing();
        }else {
            // Shows the spinner before page 1 is requested; endRefreshing in getDatas' callbacks
            // or in the handler's error branch closes it.
            refreshLayout.beginRefreshing();
            onBGARefreshLayoutBeginRefreshing(refreshLayout);
            page =1;
            getDatas(page);
        }

        // Expects the host activity's layout to hold a TabLayout with at least five tabs, the
        // fifth having a custom view that contains the badge.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(4);
        //当前tab
        selectedTab = tabLayout.getSelectedTabPosition();
        badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        // Routes pull-down and pull-up gestures on the layout to the two delegate methods of this
        // class.
        refreshLayout.setDelegate(this);
        if (refreshViewHolder == null) {
            refreshViewHolder = new DefineBAGRefreshView(activity, true,true);
            refreshLayout.setRefreshViewHolder(refreshViewHolder);
        }
        //动态注册广播
        IntentFilter filter = new IntentFilter("sample.broadcast.actassd");
        activity.registerReceiver(orderReceiver, filter);

        IntentFilter filter3 = new IntentFilter("jason.broadcast.action");
        IntentFilter filter5 = new IntentFilter("jason.broadcast.action");
        activity.registerReceiver(orderReceiver, filter);
        activity.registerReceiver(orderReceiver,filter3);
        activity.registerReceiver(orderReceiver,filter5);

        // demandReceiver handles two other actions and reads different extras from orderReceiver.
        IntentFilter filter2 = new IntentFilter("sample.broadcast.actasafafaf");
        IntentFilter filter4 = new IntentFilter("sample.broadcast.actionwwwr");
        activity.registerReceiver(demandReceiver, filter2);
        activity.registerReceiver(demandReceiver,filter4);

        IntentFilter filter6 = new IntentFilter("sample.broadcast.actionqwqwqq");
        activity.registerReceiver(orderReceiver,filter6);
        IntentFilter filter8 = new IntentFilter("sample.broadcast.actionqwqwqq");
        activity.registerReceiver(orderReceiver,filter8);

        IntentFilter filter7 = new IntentFilter("jason.broadcast.actionaaasfff");
        activity.registerReceiver(orderReceiver,filter7);

        
    }
    /**
     * 下拉刷新
     * */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts from page 1; the handler replaces the whole list when the
        // reply arrives.
        page = 1;
        getDatas(page);
    }

    /**
     *上拉加载
     * */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            // Offline, the footer closes at once and page is not advanced, so the next pull-up
            // asks for the same page.
            this.refreshLayout.endLoadingMore();
        } else {
            // The page number is advanced before the request is made. Returning true tells the
            // layout that loading is in progress until endLoadingMore is called.
            page = page + 1;
            getMore(page);
        }
        return true;
    }

    /**
     * Created with no Looper argument, so it uses the Looper of the thread that builds the
     * fragment. Message 1 carries a page-1 OrderInfo, and message 2 carries the decrypted JSON
     * string of a later page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    // Empties the old list and notifies the current adapter first, so no stale
                    // rows remain even when the reply carries an error code.
                    if(AllDatas.size() > 0){
                        AllDatas.clear();
                        if (allRecyAdapter != null) {
                            allRecyAdapter.notifyDataSetChanged();
                        }
                    }
                    if (orderInfo.code == 200){
                        // AllDatas now refers to the reply's own list, so later appends in message
                        // 2 go into that list.
                        AllDatas = orderInfo.getData();
                        int nums = orderInfo.getLook_state_num();
                        // The badge is shown only when tab 4 was selected at initData time and the
                        // count is non-zero. For example, nums 3 shows 3 and nums 0 hides it; on
                        // any other tab it is always hidden.
                        if (selectedTab == 4){
                            if (nums == 0){
                                badgeView.setVisibility(View.GONE);
                            }else {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(nums);
                            }
                        }else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // A new adapter and layout manager are installed on each successful page-1
                        // load, and both listeners are attached to that new adapter.
                        allRecyAdapter = new AllRecyAdapter(activity, AllDatas);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(allRecyAdapter);
                        allRecyAdapter.setmOnCallClickListener(new AllRecyAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View view, int position) {
                                // Stored in the field so onRequestPermissionsResult can dial the
                                // same number after the permission prompt.
                                mobilePhone = AllDatas.get(position).getMobile_phone();
                                // Parses the API level string; for example "23" gives 23 and takes
                                // the permission branch.
                                int currentApiVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
                                if (currentApiVersion >= 23) {//android6.0系统之上需要动态申请权限
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        //若权限未申请，则申请权限
                                        AllFragment.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        //若权限已申请过，则弹出拨号对话框
                                        showDiglog(mobilePhone);
                                    }
                                } else {
                                    //系统低于6.0直接弹出拨号对话框
                                    showDiglog(mobilePhone);
                                }
                            }
                        });
                        allRecyAdapter.setOnItemClickListener(new AllRecyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Only return code "18" opens the cancel screen, passing the row's
                                // de_id; taps on rows with any other code do nothing.
                                OrderInfo.OrderData data = AllDatas.get(position);
                                String returnCode = data.getReturn_code();
                                String de_id = data.getDe_id();
                                if ("18".equals(returnCode)) {
                                    Intent intent = new Intent(activity, MerchantOrderCancelActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                }
                            }
                        });
                    }else {
                        // On an error code the server message is shown and the spinner stops; the
                        // list stays empty after the clear above.
                        ToastUtil.showLong(activity,orderInfo.getMsg());
                        refreshLayout.endRefreshing();
                    }
                    break;
                case 2:
                    String loadMore = (String) msg.obj;
                    // The footer closes before parsing, so it ends even when the payload holds no
                    // data.
                    refreshLayout.endLoadingMore();
                    OrderInfo morInfo = new Gson().fromJson(loadMore.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> moreDatas = morInfo.getData();
                    // Pages are appended only after a page-1 load has created an adapter. With
                    // null data or no adapter, the reply is dropped.
                    if(moreDatas != null && allRecyAdapter != null){
                        AllDatas.addAll(moreDatas);
                        allRecyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Reloads page 1 once for each of its six extras that is present and non-empty, so an intent
     * carrying two of them causes two reloads. It reads getExtras without a null check, so senders
     * must attach extras.
     */
    BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cancel = intent.getExtras().getString("calcel");
            if(!TextUtils.isEmpty(cancel)){
                page = 1;
                getDatas(page);
            }
            String agree = intent.getExtras().getString("isOk");
            String tuikuang = intent.getExtras().getString("isTuiKuang");
            String juejue = intent.getExtras().getString("jujue");
            if(!TextUtils.isEmpty(agree)){
                page = 1;
                getDatas(page);
            }
            if(!TextUtils.isEmpty(tuikuang)){
                page = 1;
                getDatas(page);
            }
            if(!TextUtils.isEmpty(juejue)){
                page = 1;
                getDatas(page);
            }

            String jubao = intent.getExtras().getString("upload");
            String cancel2 = intent.getExtras().getString("cancelJiufen");

            if(!TextUtils.isEmpty(jubao)){
                page = 1;
                getDatas(page);
            }
            if(!TextUtils.isEmpty(cancel2)){
                page = 1;
                getDatas(page);
            }
        }
    };
    /**
     * Applies the same reload rule to the two extras this receiver reads.
     */
    BroadcastReceiver demandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shengqing = intent.getExtras().getString("shengqing");
            String dissenion = intent.getExtras().getString("dissenion");
            if(!TextUtils.isEmpty(shengqing)){
                page = 1;
                getDatas(page);
            }
            if(!TextUtils.isEmpty(dissenion)){
                page = 1;
                getDatas(page);
            }
        }
    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters both receivers when the fragment is destroyed, so broadcasts no longer reach
        // it.
        if(orderReceiver != null){
            activity.unregisterReceiver(orderReceiver);
        }
        if(demandReceiver != null){
            activity.unregisterReceiver(demandReceiver);
        }
    }

    /**
     * The page parameter shadows the field. For example, page 1 sends user_id, type "5" and page
     * "1".
     */
    private void getDatas(int page) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("type", "5");
        maps.put("page", page +"");
        RequestUtils.merchantXuQiu(maps, new Observer<OrderInfo>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                // The result is handed to the handler rather than used here; endRefreshing stops
                // the spinner right after the message is queued.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderInfo;
                handler.sendMessage(message);
                refreshLayout.endRefreshing();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failure only shows a toast and stops the spinner; the list shown before stays
                // in place.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.endRefreshing();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Uses a local final map instead of the shared maps field, so later reassignments of maps by
     * other methods leave this request's parameters unchanged.
     */
    private void getMore(int page) {
        String userId = getUserId();
        final Map<String, String> moreMaps = new HashMap<>();
        moreMaps.put("user_id", userId);
        moreMaps.put("type", "5");
        moreMaps.put("page", page +"");
        // NetWork.doPost is started from a new background thread; the handler brings results back
        // to its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.orderapi.example/app.php/Apiv3/Order/service_demand_order_list", moreMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Network callbacks do their UI work through the handler, never
                        // directly.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                                // Rolls back only if no newer page was requested in the meantime.
                                // For example, if page 3 fails while page is still 3, page becomes
                                // 2 and the next pull-up asks for 3 again.
                                if (AllFragment.this.page == page) {
                                    AllFragment.this.page = page - 1;
                                }
                                refreshLayout.endLoadingMore();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body string can be read only once, so it is kept in json for
                        // both branches.
                        String json = response.body().string();
                        // A reply that is not JSON dismisses the progress dialog and ends loading-more.
                        if (Util.isJson(json)) {
                            HomeEncryptBean orderHomeBean = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            // The server wraps the payload in encrypt_data. Decrypting it gives
                            // the OrderInfo JSON string that the handler parses in message 2.
                            final String data = AESUtils.decrypt("YOUR_AES_KEY_16B", orderHomeBean.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            // what = 2 selects the append branch; parsing happens there on the
                            // handler's thread.
                            message.obj = data;
                            handler.sendMessage(message);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    if (AllFragment.this.page == page) {
                                        AllFragment.this.page = page - 1;
                                    }
                                    refreshLayout.endLoadingMore();
                                }
                            });

                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 商户提交单子
     */
    private void SubmitOrder(String deId) {
        // Sends only de_id. The reply is unwrapped the same way as in getMore, then read for code
        // and msg.
        maps = new HashMap<>();
        maps.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.orderapi.example/app.php/Apiv3/Publish/myOrder_finish", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        String json = response.body().string();

                        if (Util.isJson(json)) {
                            JSONObject jsonObject;

                            HomeEncryptBean orderHomeBean = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            final String data = AESUtils.decrypt("YOUR_AES_KEY_16B", orderHomeBean.getEncrypt_data());
                            try {
                                jsonObject = new JSONObject(data.toString());
                                int changeResult = jsonObject.getInt("code");
                                final String changeWrong = jsonObject.getString("msg");


                                // Code 200 shows msg, resets paging, reloads the list and calls
                                // finishActivity; any other code only shows msg. Every UI change
                                // goes through runOnUiThread.
                                if (changeResult == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, changeWrong);
                                        }
                                    });
                                    page =1;
                                    getDatas(page);
                                    finishActivity();
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, changeWrong);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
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
    /**
     * 商户同意或拒绝退款
     * 1 同意  2 拒绝
     */
    private void getTuiKuang(String de_id, String name, int i) {
        // back_desc is the reason typed in the refund dialog, and state is sent as a decimal
        // string. For example, agreeing with reason "ok" sends state "1".
        maps = new HashMap<>();
        maps.put("de_id", de_id);
        maps.put("back_desc", name);
        maps.put("state", i +"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.orderapi.example/app.php/Apiv3/User/refundQuery", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {

                        String json = response.body().string();

                        if (Util.isJson(json)) {
                            JSONObject jsonObject;

                            HomeEncryptBean orderHomeBean = new Gson().fromJson(json.toString(), HomeEncryptBean.class);
                            final String data = AESUtils.decrypt("YOUR_AES_KEY_16B", orderHomeBean.getEncrypt_data());
                            try {
                                jsonObject = new JSONObject(data.toString());
                                int changeResult = jsonObject.getInt("code");
                                final String changeWrong = jsonObject.getString("msg");


                                // 200 reloads page 1 and finishes the activity. Any other code only
                                // shows the server message.
                                if (changeResult == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, changeWrong);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    page =1;
                                    getDatas(page);
                                    finishActivity();
                                } else {
                                    //错误
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, changeWrong);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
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

    /**
     * The confirmation dialog shows the number, and only the positive button dials. ACTION_CALL
     * places the call directly and needs CALL_PHONE to be granted.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);          //android.intent.action.CALL
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .show();
    }
    /**
     * 同意或拒绝退款 弹框
     */
    private void showTuiDigLog(final String de_id) {
        // Builds the refund dialog from agree_tuikaun. The dialog field is set by builder.show()
        // at the end, and the cancel and submit listeners only use it after that.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View agree = LayoutInflater.from(activity).inflate(R.layout.agree_tuikaun, null);
        builder.setView(agree);
        final CheckBox cbAgree = (CheckBox) agree.findViewById(R.id.cbAgree);
        final CheckBox cbDisAgree = (CheckBox) agree.findViewById(R.id.cbDisAgree);

        Button btnCancel = (Button) agree.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) agree.findViewById(R.id.btnSubmit);

        final EditText etDesc = (EditText) agree.findViewById(R.id.etDesc);
        //同意按钮
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAgree.setTextColor(getResources().getColor(R.color.blue));
                cbDisAgree.setTextColor(getResources().getColor(R.color.black));
                cbDisAgree.setChecked(false);
                cbAgree.setChecked(true);
            }
        });
        //不同意按钮
        cbDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAgree.setTextColor(getResources().getColor(R.color.black));
                cbDisAgree.setTextColor(getResources().getColor(R.color.blue));
                cbAgree.setChecked(false);
                cbDisAgree.setChecked(true);
            }
        });
        //取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //提交按钮
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit needs one choice and a reason that is not blank after trimming. It then
                // shows the progress dialog, calls getTuiKuang with state 1 for agree or 2 for
                // refuse, and closes this dialog.
                if (!cbAgree.isChecked() && !cbDisAgree.isChecked()) {
                    ToastUtil.showShort(activity, "至少选择一个哦");
                } else {
                    String s = etDesc.getText().toString().trim();
                    if(TextUtils.isEmpty(s)){
                        ToastUtil.showLong(activity,"请阐述理由");
                    }else{

                        if (cbAgree.isChecked()) {

                            cloudProgressDialog.show();
                             // 同意退款
                            getTuiKuang(de_id,s,1);
                        } else if (cbDisAgree.isChecked()) {
                            //不同意退款
                            cloudProgressDialog.show();
                            getTuiKuang(de_id,s,2);
                        }
                        dialog.dismiss();
                    }


                }
            }
        });
        dialog = builder.show();
    }

    /***
     * 权限获取回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the CALL_PHONE request code is handled. On grant it dials mobilePhone from the last
        // tapped row; otherwise a toast explains that calling is unavailable.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意使用call
                    showDiglog(mobilePhone);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }
}
