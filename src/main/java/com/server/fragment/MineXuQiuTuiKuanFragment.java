/*
 * Shows a paged list of orders for the current user, requested with user_id, type 4 and a page
 * number, with pull-to-refresh and load-more driven by BGARefreshLayout. Page 1 goes through
 * RequestUtils.merchantXuQiu, and its reply reaches the handler as message 1, which replaces the
 * list, attaches a new adapter and updates a badge on the host activity's tab at index 3. Later
 * pages are posted on a background thread, decrypted, and sent as message 2, which appends to the
 * list. The shared page counter is reset to 1 by every refresh path and rolled back when a
 * load-more fails. Broadcasts carrying any of several extras trigger a reload, and a dialog
 * submits an agree or refuse decision with a reason to the refund-query request.
 */
package com.server.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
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
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.MineXuQiuTuiKuanRecyAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.BGARefreshLayout;
import com.server.widget.DefineBAGRefreshView;
import com.landalor.ss.MerchantDisposeActivity;
import com.landalor.ss.MerchantDisposeFinishActivity;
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

public class MineXuQiuTuiKuanFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Assigned by the generated view injector, and set back to null by its reset.
     */
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.define_bga_load)
    BGARefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. Message 1 swaps in the reply's list, so the adapter built
     * right after it and the item-click lookup use the same reference. Message 2 appends to
     * whatever list this holds at that moment.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Rebuilt by getDatas and by getTuiKuang, whose refund-query thread reads the field itself.
     * The load-more thread builds a map of its own.
     */
    private Map<String, String> maps;
    private MineXuQiuTuiKuanRecyAdapter mineXuQiuTuiKuanRecyAdapter;
    /**
     * Page number most recently requested, starting at 1. Load-more increments it before
     * requesting. A failed load-more decrements it only when it still equals the failed page, so a
     * refresh in between is not undone.
     */
    private int page = 1;
    /**
     * One client shared by the load-more and refund-query requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Built once in initUI and handed to the refresh layout as its header and footer holder.
     */
    DefineBAGRefreshView refreshViewHolder;
    /**
     * Kept so the dialog's Cancel and Submit listeners can dismiss the dialog they belong to.
     */
    AlertDialog tuiKuangDialog;
    /**
     * Badge inside the custom view of the activity's tab at index 3; message 1 shows it with
     * look_state_num or hides it.
     */
    BadgeView tabBadgeView;
    /**
     * Captured once in initData, so switching tabs later does not change whether message 1 shows
     * the badge.
     */
    int tabPosition;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_xu_qiu_tui_kuan;
    }

    /**
     * Without network it only shows a toast and closes the header; otherwise it starts the refresh
     * animation and loads page 1. The tab lookup requires the host activity to contain
     * R.id.tabLayout, with a tab at index 3 whose custom view holds R.id.badgeView.
     */
    @Override
    public void initData() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            refreshLayout.endRefreshing();
        } else {
            refreshLayout.beginRefreshing();
            onBGARefreshLayoutBeginRefreshing(refreshLayout);
            page = 1;
            getDatas(page);
        }
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tabAt = tabLayout.getTabAt(3);
        tabPosition = tabLayout.getSelectedTabPosition();
        tabBadgeView = (BadgeView) tabAt.getCustomView().findViewById(R.id.badgeView);
    }

    /**
     * The null check keeps repeated initUI calls from replacing the refresh view holder.
     * refreshReceiver is registered on the activity for the actions below and is unregistered in
     * onDestroy.
     */
    @Override
    public void initUI() {
        refreshLayout.setDelegate(this);
        if (refreshViewHolder == null) {
            refreshViewHolder = new DefineBAGRefreshView(activity, true, true);
            refreshLayout.setRefreshViewHolder(refreshViewHolder);
        }
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actionqwqwqq");
        activity.registerReceiver(refreshReceiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter("jason.broadcast.actionqwqwqq");
        activity.registerReceiver(refreshReceiver, intentFilter2);

        IntentFilter intentFilter3 = new IntentFilter("jason.broadcast.asfasafasgdsdg");
        activity.registerReceiver(refreshReceiver, intentFilter3);
    }

    /**
     * Incrementing page before getMore makes the request carry the next page, e.g. 1 becomes 2.
     * Without network, page is left unchanged and only the footer is closed. The method returns
     * true on both paths.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout layout) {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            refreshLayout.endLoadingMore();
        } else {
            page++;
            getMore(page);
        }
        return true;
    }

    /**
     * A pull-down always restarts at page 1, and the reply replaces the list rather than appending
     * to it.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        page = 1;
        getDatas(page);
    }


    /**
     * Rebuilds the shared maps field for page requests. onNext does not touch the list; it
     * forwards the OrderInfo to the handler as message 1 and ends the refresh animation. onError
     * shows a network-error toast and also ends it, leaving the rows already shown.
     */
    private void getDatas(int pager) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("type", "4");
        maps.put("page", pager + "");
        RequestUtils.merchantXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderInfo;
                handler.sendMessage(message);
                refreshLayout.endRefreshing();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.endRefreshing();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * Uses a local final map instead of the shared maps field, so a refund query or page-1 refresh
     * running at the same time cannot alter this request. The pager value is captured by the
     * callbacks for the rollback check.
     */
    private void getMore(int pager) {
        String userId = getUserId();
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", userId);
        pageMaps.put("type", "4");
        pageMaps.put("page", pager + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop-service.example/app.php/Apiv3/Order/service_demand_order_list", pageMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Example: pager 4 with page still 4 drops page back to 3, so the
                                // next load-more asks for 4 again. If a refresh has set page to 1
                                // in the meantime, 1 != 4 and page stays 1.
                                if (MineXuQiuTuiKuanFragment.this.page == pager) {
                                    MineXuQiuTuiKuanFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                                refreshLayout.endLoadingMore();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as a string. A JSON reply wraps an encrypt_data
                        // field, and its decrypted text is the OrderInfo JSON that case 2 parses.
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String encryptData = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            // The decrypted string, not a parsed object, is passed to the handler;
                            // parsing and the list change both happen in case 2 on the handler's
                            // looper.
                            handler.sendMessage(message);
                        } else {
                            // A body that is not JSON gets the same page rollback and footer close
                            // as a network failure, with a server-error toast instead.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (MineXuQiuTuiKuanFragment.this.page == pager) {
                                        MineXuQiuTuiKuanFragment.this.page--;
                                    }
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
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
     * Built with the looper of the thread that constructs the fragment. Every list update runs
     * here: case 1 carries page-1 OrderInfo objects and case 2 carries decrypted load-more
     * strings.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    // The list is emptied only when a 200 reply replaces it; a non-200 reply keeps
                    // the rows shown.
                    if (AllDatas.size() > 0 && orderInfo.getCode() == 200) {
                        AllDatas.clear();
                    }
                    // On a 200 reply, a null data list becomes an empty list, so the adapter and
                    // the click lookup never get null.
                    String msg1 = orderInfo.getMsg();
                    int code = orderInfo.getCode();
                    if (code == 200) {
                        AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                        // The badge shows the count only if the tab at index 3 was selected when
                        // initData ran and the count is non-zero. For example, 5 shows 5, while 0
                        // or any other selected tab hides it.
                        int look_state_num = orderInfo.getLook_state_num();
                        if (tabPosition == 3) {
                            if (look_state_num != 0) {
                                tabBadgeView.setVisibility(View.VISIBLE);
                                tabBadgeView.setBadgeCount(look_state_num);
                            } else {
                                tabBadgeView.setVisibility(View.GONE);
                            }
                        } else {
                            tabBadgeView.setVisibility(View.GONE);
                        }


                        // Every successful page-1 reply attaches a new adapter and LayoutManager
                        // instead of notifying the previous adapter.
                        mineXuQiuTuiKuanRecyAdapter = new MineXuQiuTuiKuanRecyAdapter(activity, AllDatas);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(mineXuQiuTuiKuanRecyAdapter);
                        mineXuQiuTuiKuanRecyAdapter.setOnItemClickListener(new MineXuQiuTuiKuanRecyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Reads the row from AllDatas as it is at click time.
                                OrderInfo.OrderData orderData = AllDatas.get(position);
                                String return_code = orderData.getReturn_code();
                                String de_id = orderData.getDe_id();
                                // A return_code of "16" opens MerchantDisposeActivity. Any other
                                // value, null included, opens MerchantDisposeFinishActivity. Both
                                // receive de_id under the "de_id" extra.
                                if ("16".equals(return_code)) {
                                    Intent intent = new Intent(activity, MerchantDisposeActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(activity, MerchantDisposeFinishActivity.class);
                                    intent.putExtra("de_id", de_id);
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {
                        ToastUtil.showLong(activity, msg1);
                        refreshLayout.endRefreshing();
                    }

                    break;
                // The footer is closed before parsing, so it closes even when data is null. A null
                // list leaves the rows unchanged, and page keeps the value it was incremented to.
                case 2:
                    String decrypt = (String) msg.obj;
                    refreshLayout.endLoadingMore();
                    OrderInfo orderInfo1 = new Gson().fromJson(decrypt.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> data = orderInfo1.getData();
                    if (data != null) {
                        AllDatas.addAll(data);
                        mineXuQiuTuiKuanRecyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };


    /**
     * 处理是否 接受退款
     */
    private void getTuiKuang(String de_id, String desc, int codeId) {
        // Overwrites the shared maps field. state carries the value passed by showTuiDigLog's
        // Submit listener: 1 when the agree box is checked, 2 when the refuse box is checked.
        maps = new HashMap<>();
        maps.put("de_id", de_id);
        maps.put("back_desc", desc);
        maps.put("state", codeId + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop-service.example/app.php/Apiv3/User/refundQuery", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The toast and the progress-dialog dismissal are posted to the activity's
                        // UI thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String encryptData = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            try {
                                // The decrypted text must be a JSON object with an int code and a
                                // string msg. A missing key or unparsable text throws, and the
                                // catch below shows the network-error toast.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On 200 the list reloads from page 1 and the activity finishes.
                                // On any other code only the server message is shown.
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                    // These run on the callback's thread after the UI post is
                                    // queued. getDatas rebuilds maps for page 1 once this request
                                    // has finished using it, and finishActivity is called right
                                    // after.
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
                                e.printStackTrace();
                                // This path reaches the main thread through the fragment's
                                // handler, not runOnUiThread.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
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
     * Builds the refund-decision dialog. The two checkboxes behave as an exclusive pair: clicking
     * one checks it, unchecks the other, and turns its own text blue and the other's black. Submit
     * enforces the choice and a reason before calling getTuiKuang.
     */
    private void showTuiDigLog(String de_id) {
        AlertDialog.Builder b = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.agree_tuikaun, null);
        b.setView(view);
        CheckBox cbAgree = (CheckBox) view.findViewById(R.id.cbAgree);
        CheckBox cbDisAgree = (CheckBox) view.findViewById(R.id.cbDisAgree);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        EditText etDesc = (EditText) view.findViewById(R.id.etDesc);
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAgree.setTextColor(getResources().getColor(R.color.blue));
                cbDisAgree.setTextColor(getResources().getColor(R.color.black));
                cbDisAgree.setChecked(false);
                cbAgree.setChecked(true);
            }
        });
        cbDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAgree.setTextColor(getResources().getColor(R.color.black));
                cbDisAgree.setTextColor(getResources().getColor(R.color.blue));
                cbAgree.setChecked(false);
                cbDisAgree.setChecked(true);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuiKuangDialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither box checked, only a toast appears and the dialog stays open.
                if (!(cbAgree.isChecked() || cbDisAgree.isChecked())) {
                    ToastUtil.showShort(activity, "至少选择一个哦");
                } else {
                    String desc = etDesc.getText().toString().trim();
                    // The reason is trimmed first, so input such as "   " is rejected and the
                    // dialog stays open for editing.
                    if (TextUtils.isEmpty(desc)) {
                        ToastUtil.showLong(activity, "请阐述理由");
                    } else {
                        // The progress dialog is shown before the request starts; every
                        // getTuiKuang outcome dismisses it.
                        if (cbAgree.isChecked()) {// 同意退款
                            cloudProgressDialog.show();
                            getTuiKuang(de_id, desc, 1);
                        } else if (cbDisAgree.isChecked()) {// 拒绝退款
                            cloudProgressDialog.show();
                            getTuiKuang(de_id, desc, 2);
                        }
                        tuiKuangDialog.dismiss();
                    }

                }


            }
        });

        // show() both creates and displays the dialog. The listeners read tuiKuangDialog only when
        // clicked, which is after this assignment.
        tuiKuangDialog = b.show();
    }


    /**
     * Each of the five extras that is non-empty triggers its own page-1 reload. So a broadcast
     * with isOk and jujue both set starts two getDatas requests, and one with none set does
     * nothing.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String isOK = intent.getExtras().getString("isOk");
            String calcel = intent.getExtras().getString("calcel");
            String isTuiKuang = intent.getExtras().getString("isTuiKuang");
            String jujue = intent.getExtras().getString("jujue");
            String dissenion = intent.getExtras().getString("dissenion");
            if (!TextUtils.isEmpty(isOK)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(calcel)) {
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
        }
    };

    /**
     * Unregisters the receiver that initUI registered on the same activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }

}
