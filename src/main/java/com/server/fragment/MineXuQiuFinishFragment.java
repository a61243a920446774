/*
 * Shows a paged list of the current user's orders of type "3", with pull-to-refresh, load-more,
 * and call and detail actions on each row. getDatas requests page 1 through RequestUtils and
 * passes the OrderInfo to the handler as message 1. That message replaces AllDatas, updates the
 * tab badge and builds a new adapter with its listeners. getMore sends a raw request on a new
 * thread, decrypts the JSON reply and sends it as message 2, which appends rows to AllDatas. The
 * page field holds the last page requested, and the broadcast receiver registered in initUI
 * reloads page 1 when an intent carries any of the watched extras.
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
import android.widget.EditText;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ReceiverFinishAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.BGARefreshLayout;
import com.server.widget.DefineBAGRefreshView;
import com.landalor.ss.MerchantAnswerActivity;
import com.landalor.ss.MerchantStayPingJiaActivity;
import com.landalor.ss.MerchantXuQiuFinishActivity;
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

public class MineXuQiuFinishFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.define_bga_load)
    BGARefreshLayout refreshLayout;
    ReceiverFinishAdapter adapter;

    DefineBAGRefreshView refreshView;
    String phone;
    private Map<String, String> maps;
    /**
     * Rows the adapter shows. Message 1 replaces this reference with the reply's list, or an empty
     * list, and message 2 appends to it. The row listeners read positions through this field, so
     * they always index the latest list.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Page last requested: set to 1 by every full reload, raised by one before each load-more, and
     * lowered again when that load-more fails, but only if no later request has changed it.
     */
    private int page = 1;
    /**
     * Shared by getMore and sendAnswer for their posts that do not go through RequestUtils.
     */
    OkHttpClient httpClient = new OkHttpClient();
    BadgeView badgeView;
    /**
     * Position of the tab selected in the host activity, read once in initData; the badge is shown
     * only while this is 2.
     */
    int selectedTab;

    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the fragment.
     * Network callbacks send their results here so that list and view changes happen on that one
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
                public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;

                    // The list is cleared before the code check. On a non-200 reply the old rows
                    // are therefore gone, and the notifyDataSetChanged call below refreshes the
                    // existing adapter.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    String msg1 = orderInfo.getMsg();
                    if (orderInfo.getCode() == 200) {
                        AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                        // Drives the badge on the third tab. For example, 3 shows a count of 3
                        // while tab 2 is selected, 0 hides it, and any other selected tab hides it
                        // whatever the count.
                        int look_state_num = orderInfo.getLook_state_num();
                        if (selectedTab == 2) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        }else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // Each successful reload creates a new adapter and layout manager, so both
                        // listeners are attached again every time.
                        adapter = new ReceiverFinishAdapter(activity, AllDatas);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setmOnCallClickListener(new ReceiverFinishAdapter.OnCallClickListener() {
                            @Override
                                    public void onCallClick(View v, int position) {
                                // Kept in a field so that onRequestPermissionsResult can dial the
                                // same number after the permission prompt returns.
                                phone = AllDatas.get(position).getMobile_phone();
                                // Build.VERSION.SDK is the API level as a string. From level 23
                                // on, CALL_PHONE must be granted at runtime, and below that it is
                                // granted at install.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // The fragment's own requestPermissions sends the answer
                                        // to this fragment's onRequestPermissionsResult with
                                        // request code 1.
                                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phone);
                                    }
                                } else {
                                    showDiglog(phone);
                                }
                            }
                        });
                        adapter.setOnItemClickListener(new ReceiverFinishAdapter.OnItemClickListener() {
                            @Override
                                    public void onItemClick(View v, int position) {
                                OrderInfo.OrderData orderData = AllDatas.get(position);
                                String return_code = orderData.getReturn_code();
                                String de_id = orderData.getDe_id();
                                // return_code picks the screen. "14" opens
                                // MerchantStayPingJiaActivity, "19" opens MerchantAnswerActivity,
                                // and any other value, including null, opens
                                // MerchantXuQiuFinishActivity. Each screen receives de_id.
                                if ("14".equals(return_code)) {
                                    Intent intent = new Intent(activity, MerchantStayPingJiaActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                } else if ("19".equals(return_code)) {
                                    Intent intent = new Intent(activity, MerchantAnswerActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, MerchantXuQiuFinishActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                }
                            }


                        });
                    } else {
                        // Shows the server's msg and stops the refresh indicator, which onNext
                        // also stops after sending the message.
                        ToastUtil.showLong(activity, msg1);
                        refreshLayout.endRefreshing();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    String strings = (String) msg.obj;
                    // The text here is the decrypted JSON from getMore. It is parsed as OrderInfo
                    // without checking its code, and a null data list leaves the rows unchanged.
                    refreshLayout.endLoadingMore();
                    List<OrderInfo.OrderData> moreDataList = new Gson().fromJson(strings.toString(), OrderInfo.class).getData();
                    if (moreDataList != null) {
                        AllDatas.addAll(moreDataList);
                        adapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    };
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
                public void onReceive(Context context, Intent intent) {
            // Each of the six extras is checked on its own, so an intent that carries two of them
            // triggers two page-1 reloads.
            String isOk = intent.getExtras().getString("isOk");
            String string = intent.getExtras().getString("calcel");
            String isTuiKuang = intent.getExtras().getString("isTuiKuang");
            String jujue = intent.getExtras().getString("jujue");
            String dissenion = intent.getExtras().getString("dissenion");
            String huifu = intent.getExtras().getString("huifu");

            if (!TextUtils.isEmpty(isOk)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(string)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(isTuiKuang)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(jujue)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(dissenion)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(huifu)) {
                page = 1;
                getDatas(page);
            }
        }
    };


    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_xu_qiu_finish;
    }

    @Override
    public void initData() {
        // Without a network it only shows a toast and stops the indicator; otherwise it starts the
        // refresh indicator and loads page 1.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.beginRefreshing();
            onBGARefreshLayoutBeginRefreshing(refreshLayout);
            page = 1;
            getDatas(page);
        }
        // Needs the host activity to have R.id.tabLayout with at least three tabs, the third with
        // a custom view that contains R.id.badgeView.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(2);
        selectedTab = tabLayout.getSelectedTabPosition();
        badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        refreshLayout.setDelegate(this);
        // The refresh view holder is created only once, so if initUI runs again the existing
        // holder is reused.
        if (refreshView == null) {
            refreshView = new DefineBAGRefreshView(activity, true, true);
            refreshLayout.setRefreshViewHolder(refreshView);
        }
        // One receiver is registered for three actions. A single unregisterReceiver call in
        // onDestroy removes it for all three filters.
        IntentFilter filter = new IntentFilter("app.broadcast.actionqwqwqq");
        activity.registerReceiver(receiver, filter);
        IntentFilter filter1 = new IntentFilter("app.broadcast.asfasafasgdsdg");
        activity.registerReceiver(receiver, filter1);
        IntentFilter filter2 = new IntentFilter("jason.sfgdfhfhfrrwhdffhdd");
        activity.registerReceiver(receiver, filter2);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            refreshLayout.endLoadingMore();
        } else {
            // Raised before the request so that getMore asks for the next page; for example, after
            // page 1 the first load-more requests page 2.
            page++;
            getMore(page);
        }
        // Returning true keeps the footer in its loading state until endLoadingMore runs in the
        // handler, in the load-more failure paths, or when the network is unavailable.
        return true;
    }

    //下拉刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pulling down always starts again from page 1, so the list is replaced rather than
        // extended.
        page = 1;
        getDatas(page);
    }

    /**
     * Puts the request parameters in the shared maps field and subscribes to
     * RequestUtils.merchantXuQiu. Success goes to the handler as message 1; an error shows a toast
     * and stops refreshing. Every caller passes 1.
     */
    private void getDatas(int page) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("type", "3");
        maps.put("page", page + "");
        RequestUtils.merchantXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.endRefreshing();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderInfo;
                handler.sendMessage(message);
                refreshLayout.endRefreshing();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    //加载更多
    private void getMore(int page) {
        String userId = getUserId();
        // A final local map, so the background thread gets its own parameters and not the shared
        // maps field.
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", userId);
        pageMaps.put("type", "3");
        pageMaps.put("page", page + "");
        // The post runs off the handler's thread, and every callback path sends its UI work back
        // through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.orders.example/app.php/Apiv3/Order/service_demand_order_list", pageMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                                // For example, if a request for page 3 fails while page is still
                                // 3, page drops to 2 and the next load-more asks for 3 again. If a
                                // pull-down has reset page to 1 in the meantime, page is left
                                // alone.
                                if (MineXuQiuFinishFragment.this.page == page) {
                                    MineXuQiuFinishFragment.this.page--;
                                }
                                refreshLayout.endLoadingMore();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() reads the whole reply at once and can be called only
                        // once per response.
                        final String string = response.body().string();
                        // A non-JSON body closes the progress dialog and ends loading-more, and no
                        // message reaches the handler.
                        if (Util.isJson(string)) {
                            // The reply wraps the payload in encrypt_data. AESUtils.decrypt turns
                            // it into the OrderInfo JSON that message 2 parses.
                            HomeEncryptBean encryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String desString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = desString;
                            handler.sendMessage(message);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    if (MineXuQiuFinishFragment.this.page == page) {
                                        MineXuQiuFinishFragment.this.page--;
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
     * Posts an answer for order de_id and decrypts the reply the same way as getMore. The reply's
     * code and msg decide the toast, and on code 200 the list reloads from page 1. Every outcome
     * dismisses cloudProgressDialog, which showAnswerDiglog shows before calling this.
     */
    private void sendAnswer(String de_id, String user_id, String content) {
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", de_id);
        params.put("user_id", user_id);
        params.put("content", content);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.orders.example/app.php/Apiv3/Order/su_comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String desString = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(desString.toString());
                                int code = jsonObject.getInt("code");
                                final String message = jsonObject.getString("msg");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, message);
                                        }
                                    });
                                    // The reload starts straight from the callback thread, but its
                                    // result still reaches the list through handler message 1.
                                    page = 1;
                                    getDatas(page);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, message);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            handler.post(new Runnable() {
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
     * Inflates the answer layout into a dialog. Cancel only closes it. Submit needs text that is
     * not blank after trimming, and then closes the dialog, shows the progress dialog and calls
     * sendAnswer.
     */
    private void showAnswerDiglog(final String de_id, final String user_id) {
        View view = LayoutInflater.from(activity).inflate(R.layout.merchant_answer_edittext, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(activity, view);
        final EditText etAnswer = (EditText) view.findViewById(R.id.etAnswer);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        ((Button) view.findViewById(R.id.btnCacel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etAnswer.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLong(activity, "请输入您要回复的内容");
                } else {
                    dialog.dismiss();
                    cloudProgressDialog.show();
                    sendAnswer(de_id, user_id, content);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // grantResults is empty when the permission prompt is interrupted, so that case
                // counts as a refusal.
                boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
                    // Uses the number that onCallClick stored before asking for the permission.
                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    /**
     * Asks the user to confirm before dialing. The positive button fires ACTION_CALL with a tel:
     * URI, which places the call directly and needs CALL_PHONE, so onCallClick checks that
     * permission first.
     */
    private void showDiglog(final String mobile_phone) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(mobile_phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                            public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + mobile_phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }

}
