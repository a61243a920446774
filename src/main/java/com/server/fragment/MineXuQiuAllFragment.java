/*
 * Shows a paged list of the user's demand orders, requested with type 5, with pull-to-refresh,
 * auto load-more, a tab badge and order actions. The first page comes through RequestUtils and
 * reaches the handler as message 1, which replaces the list and builds a new adapter. Later pages
 * are posted on a worker thread, decrypted, and sent as message 2, which appends to the same list.
 * The page field is shared by both paths: each reload sets it to 1, and each load-more raises it
 * and lowers it again on failure. Broadcast receivers and the refund, cancel and finish requests
 * all end by reloading page 1, and the dialogs start those requests while the progress dialog is
 * shown.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AllRecyUserAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;
import com.landalor.ss.UserOrderCancelActivity;
import com.landalor.ss.UserOrderCancelMerchantActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Acts as its own list listener: item taps open a detail screen, and the list's refresh and
 * load-more callbacks drive the page counter.
 */
public class MineXuQiuAllFragment extends BaseLazyLoadFragment implements
        OrderLFRecyclerView.LFRecyclerViewListener,
        OrderLFRecyclerView.LFRecyclerViewScrollChange,
        OnItemClickListener {
    /**
     * Set by the generated injector, and null before injection and after reset.
     */
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    /**
     * Backs the adapter and the positions used by onClick. Message 1 clears it and then swaps in
     * the server's list, so the field points to a new list on each first-page load. Message 2
     * appends to whatever list is current.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Holds the refund-reason dialog from showTuiDigLog, so its cancel and submit buttons can
     * dismiss it.
     */
    AlertDialog dialog;
    /**
     * Request parameters, rebuilt by getDatas and by each order action. getMore uses its own local
     * map instead.
     */
    private Map<String, String> maps;
    /**
     * Null until the first code-200 message 1 builds it. Message 2 calls it without a null check,
     * so appending a page needs a first page to have loaded.
     */
    private AllRecyUserAdapter allRecyUserAdapter;
    /**
     * Last requested page, starting at 1. Reloads reset it to 1, onLoadMore raises it before
     * calling getMore, and a failed getMore lowers it again.
     */
    private int page = 1;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Tab index read once in initData. The badge is shown only when this equals 4, the tab the
     * badge sits on.
     */
    int selectedTabPosition;
    /**
     * One OkHttp client shared by getMore and every order action.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Takes list results. Message 1 carries a parsed OrderInfo for page 1, and message 2 carries a
     * decrypted JSON string for a later page. getMore's callbacks post here before touching views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    // The current list is emptied before the code is checked, so a failed
                    // first-page load also empties it.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    if (orderInfo.code == 200) {
                        // A null data field becomes an empty list, so the adapter is never given
                        // null.
                        AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                        // Count for the badge. For example, 3 with tab 4 selected shows a badge of
                        // 3, and 0 hides it. Any other selected tab hides the badge whatever the
                        // count.
                        int look_state_num = orderInfo.getLook_state_num();
                        if (selectedTabPosition == 4) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // A new adapter is built on each first-page load because AllDatas now
                        // refers to a different list.
                        allRecyUserAdapter = new AllRecyUserAdapter(activity, AllDatas);
                        recyclerView.setAdapter(allRecyUserAdapter);
                    } else {
                        // On a non-200 code the server message is shown and the spinner stopped.
                        // The existing adapter, if any, is notified after the clear above.
                        ToastUtil.showLong(activity, orderInfo.getMsg());
                        refreshLayout.setRefreshing(false);
                        if (allRecyUserAdapter != null) {
                            allRecyUserAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case 2:
                    // The decrypted body from getMore. It is parsed without a code check, so any
                    // response that carries data is appended.
                    String response = (String) msg.obj;
                    Gson gson1 = new Gson();
                    OrderInfo info = gson1.fromJson(response.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> data = info.getData();
                    // A null data list leaves both the list and the adapter unchanged.
                    if (data != null) {
                        AllDatas.addAll(data);
                        allRecyUserAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * Badge on tab 4's custom view, looked up in initData. Message 1 reads it, so it must be set
     * before a first-page result is handled.
     */
    BadgeView badgeView;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_xu_qiu_all;
    }

    /**
     * Starts the first load with the spinner on, then captures the tab position and badge that
     * message 1 needs.
     */
    @Override
    public void initData() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(page);
        // Tab index 4 must exist and have a custom view containing badgeView. If getTabAt returns
        // null or the view is missing, the lines below throw a NullPointerException.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(4);
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        View customView = tab.getCustomView();
        badgeView = (BadgeView) customView.findViewById(R.id.badgeView);
    }

    /**
     * Gives pull-to-refresh to the outer refreshLayout while the list handles auto load-more, and
     * registers the broadcast receivers that trigger reloads.
     */
    @Override
    public void initUI() {
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        // Pull-to-refresh reloads page 1 at once, and getDatas's callbacks stop the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);
            }
        });
        // The same receiver is registered once per filter. A single unregisterReceiver call in
        // onDestroy removes all of its filters.
        IntentFilter filter = new IntentFilter("demo.broadcast.actassd");
        IntentFilter filter0 = new IntentFilter("jason.broadcast.action");
        IntentFilter filter1 = new IntentFilter("jason.broadcast.action");
        activity.registerReceiver(orderChangeReceiver, filter);
        activity.registerReceiver(orderChangeReceiver, filter0);
        activity.registerReceiver(orderChangeReceiver, filter1);
        IntentFilter filter2 = new IntentFilter("demo.broadcast.actasafafaf");
        IntentFilter filter3 = new IntentFilter("demo.broadcast.actionwwwr");
        activity.registerReceiver(applyReceiver, filter2);
        activity.registerReceiver(applyReceiver, filter3);
        IntentFilter paySuccessFilter = new IntentFilter("asfasfasgfjfjfjhjdssds");
        activity.registerReceiver(paySuccessReceiver, paySuccessFilter);
    }

    /**
     * Positions index AllDatas directly, so they must match the adapter's rows. A return_code of
     * "9" opens UserOrderCancelActivity, and anything else, including null, opens the merchant
     * screen. Both screens get the order's de_id.
     */
    @Override
    public void onClick(int position) {
        OrderInfo.OrderData orderData = AllDatas.get(position);
        String return_code = orderData.getReturn_code();
        String de_id = orderData.getDe_id();
        if ("9".equals(return_code)) {
            Intent intent = new Intent(activity, UserOrderCancelActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else {
            Intent intent = new Intent(activity, UserOrderCancelMerchantActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    /**
     * Waits one second, then resets to page 1, reloads, and tells the list its own refresh has
     * finished. The reload itself completes later through the handler.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(page);
                recyclerView.stopRefresh(true);

            }
        }, 1000);
    }

    /**
     * Waits one second. When offline it only shows a toast and leaves page unchanged. Otherwise it
     * raises page and fetches it: for example, page 2 becomes 3 and getMore(3) runs, and if that
     * fails, page drops back to 2.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetWork.isNetworkAvailable(activity) == false) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                } else {
                    page++;
                    getMore(page);
                    recyclerView.stopLoadMore();
                }

            }
        }, 1000);

    }

    /**
     * Loads the given page through RequestUtils with user_id, type 5 and the page number, and
     * turns the result into message 1. The parameter shadows the field, and callers pass the field
     * after setting it to 1.
     */
    private void getDatas(int page) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("type", "5");
        maps.put("page", "" + page);

        RequestUtils.userXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderInfo o) {
                //主线程handler
                Message msg = Message.obtain();
                // The OrderInfo goes through the handler so that message 1 updates the list. The
                // spinner is stopped here whatever the code.
                msg.what = 1;
                msg.obj = o;
                handler.sendMessage(msg);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Any failure only shows a toast and stops the spinner; the list and page stay as
                // they were.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a later page on a worker thread using its own parameter map, so changes to maps
     * elsewhere do not affect it. The raw body is an envelope whose encrypt_data is AES-decrypted
     * and sent as message 2.
     */
    private void getMore(final int page) {
        String userId = getUserId();
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", userId);
        pageMaps.put("type", "5");
        pageMaps.put("page", "" + page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-app.example/app.php/Apiv3/Order/user_demand_order_list", pageMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // A failure lowers page only if it still equals the requested page. For
                        // example, if getMore(3) fails while page is 3, page becomes 2 and the
                        // next load-more asks for 3 again. If a refresh has already reset page to
                        // 1, it stays 1.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (MineXuQiuAllFragment.this.page == page) {
                                    MineXuQiuAllFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read as a string and checked for JSON before Gson parses the
                        // envelope.
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            // The decrypted text is sent as message 2 without parsing, and the
                            // handler turns it into OrderInfo.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
                        } else {
                            // A non-JSON body counts as a failure and gets the same page rollback
                            // as onFailure.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (MineXuQiuAllFragment.this.page == page) {
                                        MineXuQiuAllFragment.this.page--;
                                    }
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Unregisters the three receivers added in initUI. This needs initUI to have run, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderChangeReceiver != null) {
            activity.unregisterReceiver(orderChangeReceiver);
        }
        if (applyReceiver != null) {
            activity.unregisterReceiver(applyReceiver);
        }
        if (paySuccessReceiver != null) {
            activity.unregisterReceiver(paySuccessReceiver);
        }
    }

    /**
     * Reloads page 1 when the broadcast carries a non-empty finish or calcel extra. The intent
     * must carry extras, since getExtras is dereferenced directly. If both extras are set,
     * getDatas runs twice.
     */
    BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String calcel = intent.getExtras().getString("calcel");
            String finish = intent.getExtras().getString("finish");
            if (!TextUtils.isEmpty(finish)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(calcel)) {
                page = 1;
                getDatas(page);
            }

        }
    };

    /**
     * Reloads page 1 when a non-empty shangSuccess extra arrives; other broadcasts on its action
     * are ignored.
     */
    BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shangSuccess = intent.getExtras().getString("shangSuccess");
            if (!TextUtils.isEmpty(shangSuccess)) {
                page = 1;
                getDatas(page);
            }
        }
    };
    /**
     * Follows the same pattern for shengqing and dissenion: each non-empty extra triggers its own
     * page-1 reload, so setting both sends two requests.
     */
    BroadcastReceiver applyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shengqing = intent.getExtras().getString("shengqing");
            String dissenion = intent.getExtras().getString("dissenion");
            if (!TextUtils.isEmpty(shengqing)) {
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
     * Posts a refund request for de_id and user_id on a worker thread and reports the outcome in a
     * toast, dismissing the progress dialog in every branch. apply_desc is sent only when it
     * matches one of the two fixed reasons; any other text sends no apply_desc.
     */
    private void getTuiKuang(String order_demand_id, String apply_desc, String user_id) {
        maps = new HashMap<>();
        maps.put("de_id", order_demand_id);
        // For example, a label equal to the first fixed phrase is sent as apply_desc, while a
        // label with an extra space is dropped, leaving only de_id and user_id.
        if ("服务未开始".equals(apply_desc)) {
            maps.put("apply_desc", apply_desc);
        } else if ("服务者未到达".equals(apply_desc)) {
            maps.put("apply_desc", apply_desc);
        }
        maps.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-app.example/app.php/Apiv3/User/applyRefund", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // UI work goes through getActivity().runOnUiThread, which needs the
                        // fragment to still be attached to its activity.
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
                        // Uses the same envelope handling as getMore: a JSON check, a Gson parse
                        // of encrypt_data and AES decryption, after which code and msg are read
                        // from the decrypted JSON.
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                // getInt and getString throw when the field is missing, which
                                // sends control to the catch below.
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On 200 the dialog is closed and page 1 reloaded. On any other
                                // code only the message is shown.
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();

                                        }
                                    });
                                    page = 1;
                                    getDatas(page);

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
                                // Decrypted text that is null, not JSON, or missing code or msg
                                // ends up here and shows a generic server error.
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
                            // A non-JSON body gets the same generic server toast.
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
     * Builds the refund-reason dialog. Its two checkboxes act as a single choice, and submit sends
     * the checked box's label as the reason. getTuiKuang forwards only its two fixed phrases, so
     * the layout labels must match them exactly for a reason to be sent.
     */
    private void showTuiDigLog(String order_demand_id, final String user_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.tuikuang_diglog, null);
        builder.setView(view);
        final CheckBox cbWeiDao = (CheckBox) view.findViewById(R.id.cbWeiDao);
        final CheckBox cbWeiKaishi = (CheckBox) view.findViewById(R.id.cbWeiKaishi);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);

        // Checking this box unchecks the other and swaps the highlight colours. Unchecking only
        // resets this box's own colour, so both boxes may end up unchecked.
        cbWeiDao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.blue));
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.black));
                    cbWeiKaishi.setChecked(false);
                } else {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        // Mirrors the listener above, so at most one box is checked at a time.
        cbWeiKaishi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b == true) {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                    cbWeiDao.setChecked(false);
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.black));
                }

            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing checked, it only shows a toast and keeps the dialog open. Otherwise
                // the progress dialog is shown before getTuiKuang, which dismisses it when done,
                // and this dialog closes.
                if (cbWeiDao.isChecked() == false && cbWeiKaishi.isChecked() == false) {
                    ToastUtil.showShort(activity, "至少选择一个服务哦");
                } else {
                    boolean networkAvailable = NetWork.isNetworkAvailable(activity);
                    if (cbWeiDao.isChecked() == true) {
                        String text = cbWeiDao.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(order_demand_id, text, user_id);
                    } else if (cbWeiKaishi.isChecked() == true) {
                        String text = cbWeiKaishi.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(order_demand_id, text, user_id);
                    }
                    dialog.dismiss();
                }

            }
        });
        // builder.show() both displays the dialog and returns it, so the button listeners can
        // dismiss it through this field.
        dialog = builder.show();
    }

    /**
     * Cancels an order by posting de_id and user_id on a worker thread. Code 200 shows a success
     * toast and reloads page 1. Any other code shows a fixed failure toast, not the server
     * message.
     */
    private void cancelOrder(String de_id) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("de_id", de_id);
        maps.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-app.example/app.php/Apiv3/Order/cancel_demand_order", maps, new
                        Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                // Every outcome, including this network failure, dismisses the
                                // progress dialog that showCancelDiglog showed.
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
                                String string = response.body().string();
                                boolean json = Util.isJson(string);
                                if (json) {
                                    Gson gson = new Gson();
                                    HomeEncryptBean encryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                                    String encrypt_data = encryptBean.getEncrypt_data();
                                    String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                    try {
                                        JSONObject jsonObject = new JSONObject(decrypt.toString());
                                        int code = jsonObject.getInt("code");
                                        if (code == 200) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cloudProgressDialog.dismiss();
                                                    ToastUtil.showShort(activity, "取消订单成功");

                                                }
                                            });
                                            // The reload resets page to 1, so any load-more
                                            // position is discarded.
                                            page = 1;
                                            getDatas(page);
                                        } else {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showShort(activity, "修改失败");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // Parse failures here go through the handler rather than
                                        // runOnUiThread, and show the network-error string
                                        // resource.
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
     * Cancels a refund using de_id alone. On code 200 it reloads page 1.
     */
    private void cancelTuiKuan(String de_id) {
        // Unlike cancelOrder, both the success and failure toasts show the server's msg, and parse
        // failures go through the handler.
        maps = new HashMap<>();
        maps.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-app.example/app.php/Apiv3/NewA/cancel_refund_order", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // As in the other actions, this needs the fragment to be attached, since
                        // getActivity() is dereferenced.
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
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });
                                    page = 1;
                                    getDatas(page);
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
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
     * Asks for confirmation before calling cancelOrder. When offline it only shows a toast. When
     * online it shows the progress dialog, which cancelOrder's callbacks dismiss.
     */
    private void showCancelDiglog(final String de_id) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("确定取消订单?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean networkAvailable = NetWork.isNetworkAvailable(activity);
                        if (networkAvailable == false) {
                            ToastUtil.showShort(activity, "请检查网络设置");
                            cloudProgressDialog.dismiss();
                        } else {
                            cloudProgressDialog.show();
                            cancelOrder(de_id);
                        }
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    /**
     * Marks an order finished by posting only de_id. The response is handled as in cancelTuiKuan:
     * the server msg is shown either way, code 200 also reloads page 1, and every branch dismisses
     * the progress dialog.
     */
    private void submitOrder(String de_id) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-app.example/app.php/Apiv3/Publish/myOrder_finish", maps, new Callback() {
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
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });
                                    page = 1;
                                    getDatas(page);
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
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
}
