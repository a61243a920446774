/*
 * Shows a merchant's paged list of type-4 service orders and lets the merchant answer a refund
 * request, call the customer or open an order's detail screen. The first page comes through
 * RequestUtils.merchantServerList and reaches the handler as message 1, which replaces AllDatas,
 * rebuilds the adapter and updates a badge on the host activity's fourth tab. Later pages are
 * posted with OkHttp on a worker thread, decrypted and handed to the handler as message 2 to be
 * appended. The page field is shared by all of these paths: refresh, the broadcast receiver and a
 * successful refund answer reset it to 1, load-more raises it before its request, and a failed
 * load lowers it again.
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
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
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
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderMerchantTuiKuanAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.MerchantOrderTuiKuanActivity;
import com.landalor.ss.MerchantServerOrderNormalActivity;
import com.landalor.ss.MerchantServerTouSuActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own load-more and refresh listener, scroll listener and item-click listener for
 * recyclerView, all wired up in initUI.
 */
public class MerchantTuiKuanFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange,
        OnItemClickListener {
    /**
     * Assigned by MerchantTuiKuanFragment$$ViewInjector, which writes straight to this field, so
     * it cannot be private.
     */
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;

    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;

    /**
     * Set in initUI and used by onLoadMore, onRefresh and the refund reply. initData and the
     * receiver read their own local copy from getUserId instead.
     */
    String userId;

    /**
     * One-based page of the list last asked for. Example: load-more on page 1 sets it to 2; if
     * that request fails while it is still 2, it goes back to 1, but if a refresh has already set
     * it to 1, the failure leaves it alone.
     */
    int page = 1;

    /**
     * Replaced with a new map on each getDatas call. getMore and getTuiKuang build their own local
     * maps instead.
     */
    Map<String, String> requestParams;//post请求请求集合

    /**
     * One client shared by every post from getMore and getTuiKuang.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rows the adapter shows and the click handlers index by position. Message 1 swaps in the
     * reply's list object, and message 2 appends to whatever list is current.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();


    Context context;
    /**
     * Rebuilt by each successful message 1, so it wraps the AllDatas list of that moment.
     */
    OrderMerchantTuiKuanAdapter orderAdapter;
    /**
     * Badge inside the custom view of the activity's tab at index 3, looked up in initData.
     */
    BadgeView badgeView;
    /**
     * Last dialog opened by showTuiDigLog. Its Cancel and Submit buttons dismiss whatever dialog
     * is stored here.
     */
    AlertDialog tuiKuanDialog;
    /**
     * Kept in a field so onRequestPermissionsResult can still dial the number after the user
     * grants CALL_PHONE.
     */
    String mobilePhone;

    /**
     * Tab index selected when initData ran. The badge can appear only when this is 3.
     */
    int selectedTabPosition;

    /**
     * Request code that onRequestPermissionsResult matches to tell the CALL_PHONE result apart.
     */
    private static final  int MY_PERMISSIONS_REQUEST_CALL_PHONE=1;


    /**
     * Message 1 carries an OrderMerchantBean for a first page and message 2 carries the decrypted
     * JSON string of a following page. Any other what value is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderMerchantBean info = (OrderMerchantBean) msg.obj;
                    // The old rows are cleared and the adapter told before the reference is
                    // replaced, so the list shows empty if the reply's code is not 200.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                        if (orderAdapter != null) {
                            orderAdapter.notifyDataSetChanged();
                        }
                    }
                    if (info.getCode() == 200) {
                        // The list object is replaced rather than filled, which is why a new
                        // adapter is built around it below.
                        AllDatas = info.getData();

                        // Example: a look_state_num of 3 with tab 3 selected shows a badge of 3; a
                        // count of 0, or any other selected tab, hides the badge.
                        int look_state_num = info.getLook_state_num();
                        if (selectedTabPosition == 3) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }

                        // A new adapter and a new set of its listeners are made on every
                        // successful first page.
                        orderAdapter = new OrderMerchantTuiKuanAdapter(context, AllDatas);
                        recyclerView.setAdapter(orderAdapter);
                        orderAdapter.setOnSubmitTuiKuanClickListener(new OrderMerchantTuiKuanAdapter.OnSubmitTuiKuanClickListener() {
                            @Override
                            public void onSubmitTuiKuanClick(View v, int position) {
                                String de_id = AllDatas.get(position).getDe_id();
                                // 1 for the submit button, 2 for disagree; the dialog sends the
                                // box the merchant checks as "state", not this.
                                showTuiDigLog(de_id, 1);
                            }
                        });

                        orderAdapter.setOnDisAgreeTuiKuanListener(new OrderMerchantTuiKuanAdapter.OnDisAgreeTuiKuanListener() {
                            @Override
                            public void onDisAgreeTuiKuanClick(View v, int position) {
                                String de_id = AllDatas.get(position).getDe_id();
                                showTuiDigLog(de_id, 2);
                            }
                        });

                        orderAdapter.setmOnCallClickListener(new OrderMerchantTuiKuanAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View v, int position) {
                                // Stored before the permission check so the deferred call in
                                // onRequestPermissionsResult uses this row's number.
                                mobilePhone = AllDatas.get(position).getMobile_phone();

                                // Build.VERSION.SDK is the API level as a string. From level 23,
                                // CALL_PHONE must also be granted at run time before ACTION_CALL
                                // can be used.
                                int currentapiVersion = Integer.valueOf(Build.VERSION.SDK);
                                if (currentapiVersion >= 23) {
                                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.CALL_PHONE);
                                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                        // If the user grants the permission, the call dialog is
                                        // shown later from onRequestPermissionsResult, not here.
                                        requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(mobilePhone);
                                    }
                                } else {
                                    showDiglog(mobilePhone);
                                }
                            }
                        });


                    } else {
                        // AllDatas stays empty after the clear above, and the server's msg is
                        // shown to the merchant.
                        ToastUtil.showLong(context, info.getMsg());
                        refreshLayout.setRefreshing(false);
                    }

                    break;
                case 2:
                    String obj = (String) msg.obj;
                    Gson gson = new Gson();
                    // The string is parsed into the same OrderMerchantBean shape as a first page,
                    // but only its data list is taken.
                    ArrayList<OrderMerchantBean.DataBean> datas = gson.fromJson(obj.toString(), OrderMerchantBean.class).getData();
                    if (datas != null) {
                        // Rows are appended to the list the current adapter was built on, so
                        // notifyDataSetChanged is enough. The toast reports the count: 10 rows
                        // gives 加载了10条数据.
                        AllDatas.addAll(datas);
                        orderAdapter.notifyDataSetChanged();
                        ToastUtil.showShort(context, "加载了" + datas.size() + "条数据");
                    }
                    break;

            }
        }
    };


    /**
     * Asks for one page of orders of the given type. The reply goes to the handler as message 1,
     * which replaces the whole list, so every caller sets page to 1 first. An error only shows a
     * toast and stops the spinner.
     */
    private void getDatas(String userId, int page, int type) {
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("page", "" + page);
        requestParams.put("type", "" + type);
        RequestUtils.merchantServerList(requestParams, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean obj) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = obj;
                handler.sendMessage(message);
                // Stopped once the message is queued. The non-200 branch of the handler stops it
                // again.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a following page on a new thread. page is final so the failure callbacks can compare
     * it with the field and roll back only the page this request raised.
     */
    private void getMore(String userId, final int page, int type) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("page", "" + page);
        requestParams.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/service_price_order_list", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Posted to handler so the toast and the page rollback run on the
                        // handler's thread rather than on OkHttp's callback thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                if (MerchantTuiKuanFragment.this.page == page) {
                                    MerchantTuiKuanFragment.this.page--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole reply body on OkHttp's callback thread.
                        String s = response.body().string();
                        if (Util.isJson(s)) {
                            Gson gson = new Gson();
                            HomeEncryptBean info = gson.fromJson(s.toString(), HomeEncryptBean.class);
                            // encrypt_data holds the payload. AESUtils.decrypt turns it into the
                            // JSON string that message 2 parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", info.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);

                        } else {
                            // A reply that is not JSON is handled like a failure: a toast, plus
                            // the same conditional page rollback.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    if (MerchantTuiKuanFragment.this.page == page) {
                                        MerchantTuiKuanFragment.this.page--;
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
     * Reloads page 1 when a broadcast matching the filter registered in initUI carries a non-empty
     * "success" extra.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentStr = intent.getExtras().getString("success");
            if (!TextUtils.isEmpty(intentStr)) {
                page = 1;
                String userId = getUserId();
                // 4 is the list type that every request in this fragment sends.
                getDatas(userId, page, 4);
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_merchant_tui_kuan;
    }

    /**
     * Shows the spinner, requests page 1, then finds the fourth tab's badge in the host activity.
     * The handler uses badgeView for message 1, so it must be assigned before the first reply is
     * handled.
     */
    @Override
    public void initData() {
        String userId = getUserId();
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(userId, page, 4);
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tabAt = tabLayout.getTabAt(3);
        // Read only once here, so the badge rule in the handler keeps using the tab that was
        // selected at this moment.
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        badgeView = (BadgeView) tabAt.getCustomView().findViewById(R.id.badgeView);
    }

    /**
     * Turns on automatic load-more and turns off the list's own refresh. It also registers this
     * fragment as the list's listeners and registers the refresh broadcast receiver.
     */
    @Override
    public void initUI() {
        // context is what every toast, dialog and the receiver registration in this class use, so
        // it is set before anything else.
        context = activity;
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        userId = getUserId();

        // Registered on context here and unregistered in onDestroy. The two calls must stay paired,
        // because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        IntentFilter filter = new IntentFilter("jason.sfgdfhfhfrrwhdffhdd");
        context.registerReceiver(refreshReceiver, filter);


    }

    /**
     * Waits 1500 ms and checks the network before raising page. With no network, page stays
     * unchanged and the footer is stopped.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    recyclerView.stopLoadMore();
                    return;
                }
                // page moves forward before the request, and a failed load moves it back.
                page++;
                getMore(userId, page, 4);
                // The loading footer is stopped at once. The new rows arrive later through message
                // 2.
                recyclerView.stopLoadMore();
            }
        }, 1500);
    }

    /**
     * After 1500 ms, resets to page 1 and reloads. stopRefresh(true) runs right away, before the
     * reply comes back.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page, 4);
                recyclerView.stopRefresh(true);
            }

        }, 1500);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    /**
     * Opens a screen chosen by the row's return_code and passes its de_id. 18 opens
     * MerchantOrderTuiKuanActivity and 16 opens MerchantServerTouSuActivity. 17, 19 and 20 all
     * open MerchantServerOrderNormalActivity, so a code of 19 goes there. Any other code does
     * nothing.
     */
    @Override
    public void onClick(int i) {
        String de_id = AllDatas.get(i).getDe_id();
        int return_code = AllDatas.get(i).getReturn_code();
        if (return_code == 18) {
            Intent intent = new Intent(context, MerchantOrderTuiKuanActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 16) {
            Intent intent = new Intent(context, MerchantServerTouSuActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 17) {
            Intent intent = new Intent(context, MerchantServerOrderNormalActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 19) {
            Intent intent = new Intent(context, MerchantServerOrderNormalActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 20) {
            Intent intent = new Intent(context, MerchantServerOrderNormalActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        }

    }

    @Override
    public void onLongClick(int i) {

    }

    /**
     * Unregisters through the same context that initUI used for registerReceiver.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null)
            context.unregisterReceiver(refreshReceiver);
    }

    /**
     * Sends the merchant's answer to a refund request. state is 1 or 2, and back_desc is left out
     * when desc is empty. The caller shows cloudProgressDialog. It is dismissed on failure, on a
     * non-JSON or unreadable reply and on any code.
     */
    private void getTuiKuang(String orderId, String desc, int state) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("de_id", orderId);
        // From showTuiDigLog, desc is never empty, because Submit rejects a blank reason before
        // calling here.
        if (!TextUtils.isEmpty(desc))
            requestParams.put("back_desc", desc);
        requestParams.put("state", "" + state);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posts on a new thread through the shared client. Each outcome shows a toast and
                // dismisses cloudProgressDialog on the UI thread.
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/refundQuery", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resp = response.body().string();
                        if (Util.isJson(resp)) {
                            Gson gson = new Gson();
                            HomeEncryptBean info = gson.fromJson(resp.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", info.getEncrypt_data());
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                // getInt and getString throw JSONException when a key is missing,
                                // and that lands in the catch below.
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {   //退款或协商成功
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // On 200 the list reloads from page 1 so the answered request
                                    // shows its new state. getDatas is called from OkHttp's
                                    // callback thread.
                                    page = 1;
                                    getDatas(userId, page, 4);
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse error or a missing key shows 服务器异常 and still closes the
                                // progress dialog.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
     * Confirm dialog that shows the number. Its positive button fires ACTION_CALL with a tel: URI,
     * which needs CALL_PHONE, so the callers reach it only below API 23 or once the permission is
     * granted.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(getActivity()).setTitle("温馨提示").setText(phone).setNegative("取消", null).setPositive("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }).show();
    }


    /**
     * Dials only when the first result is granted. An empty results array, which Android passes
     * when the request is cancelled, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                } else {
                    showDiglog(mobilePhone);
                }
                break;
        }
    }

    /**
     * The two boxes behave as a radio pair. The request carries the chosen box, 1 for agree and 2
     * for disagree, whichever button opened the dialog.
     */
    private void showTuiDigLog(final String orderId, final int type) {
        // The view is inflated with no parent and handed to the builder, which sizes it inside the
        // dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.agree_tuikaun, null);

        builder.setView(view);
        final CheckBox cbAgree = (CheckBox) view.findViewById(R.id.cbAgree);
        final CheckBox cbDisAgree = (CheckBox) view.findViewById(R.id.cbDisAgree);
        final Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        final Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        final EditText etDesc = (EditText) view.findViewById(R.id.etDesc);

        // Each click forces this box checked and the other unchecked, and colours the chosen one
        // blue. Clicking an already checked box leaves it checked.
        cbAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAgree.setTextColor(getResources().getColor(R.color.blue));
                cbDisAgree.setTextColor(getResources().getColor(R.color.black));
                cbDisAgree.setChecked(false);
                cbAgree.setChecked(true);
            }
        });


        cbDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAgree.setTextColor(getResources().getColor(R.color.black));
                cbDisAgree.setTextColor(getResources().getColor(R.color.blue));
                cbAgree.setChecked(false);
                cbDisAgree.setChecked(true);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tuiKuanDialog.dismiss();
            }
        });
        // Needs one box checked and a reason that is not blank after trimming; "   " shows 请阐述理由
        // and keeps the dialog open. Once both pass, it shows the progress dialog, sends state 1
        // for agree or 2 for disagree, and closes this dialog without waiting for the reply.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cbAgree.isChecked() && !cbDisAgree.isChecked()) {
                    ToastUtil.showShort(context, "至少选择一个哦");
                } else {
                    String desc = etDesc.getText().toString().trim();
                    if (TextUtils.isEmpty(desc)) {
                        ToastUtil.showLong(context, "请阐述理由");
                    } else {
                        if (cbAgree.isChecked()) {
                            cloudProgressDialog.show();
                            getTuiKuang(orderId, desc, 1);
                        } else if (cbDisAgree.isChecked()) {
                            cloudProgressDialog.show();
                            getTuiKuang(orderId, desc, 2);
                        }
                        tuiKuanDialog.dismiss();
                    }
                }
            }
        });

        // builder.show() displays the dialog and returns it. Storing it is what lets Cancel and
        // Submit dismiss it.
        tuiKuanDialog = builder.show();
    }


}
