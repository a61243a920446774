/*
 * Shows the user's type-4 order list as a paged list with swipe-to-refresh, and lets a row open a
 * detail screen, cancel a dispute or finish one. getDatas loads page 1 through RequestUtils and
 * passes the OrderInfo to the main-thread handler as what 1, which replaces the list, rebuilds the
 * adapter and sets the tab badge. getMore fetches later pages on a worker thread and sends the
 * decrypted text as what 2, which appends it. Row actions and three broadcast receivers end by
 * reloading page 1, and all of these paths share the page field. initUI registers the receivers
 * and onDestroy unregisters them.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.XuQiuTuiKuanUserAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;
import com.landalor.ss.TuiKuangFinishActivity;
import com.landalor.ss.TuiKuangZhongActivity;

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
 * The fragment is itself the list's load-more listener, scroll listener and item-click listener;
 * initUI attaches it to recyclerView for all three.
 */
public class MineNewsXuQiuTuiKuanFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener
        , OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Built by getDatas for its RequestUtils call. The worker-thread requests build a map of their
     * own.
     */
    private Map<String, String> maps;
    /**
     * Rebuilt on every successful reload in handler case 1. Case 2 and the row button listeners
     * use whichever instance is current.
     */
    private XuQiuTuiKuanUserAdapter xuQiuTuiKuanUserAdapter;
    /**
     * Rows behind the adapter and behind the position lookups in onClick and the row buttons. Case
     * 1 swaps in a new list object, while case 2 appends to the current one.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * 1-based page of the latest request. Reloads reset it to 1, onLoadMore raises it, and
     * getMore's failure paths can step it back.
     */
    private int page = 1;
    /**
     * One client shared by the three worker-thread requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * onRequestPermissionsResult acts only on this request code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    String phoneNumber;
    /**
     * Set in initData from the fourth tab's custom view. The handler shows or hides it after each
     * successful reload.
     */
    BadgeView badgeView;
    /**
     * Tab position read once in initData. The badge can appear only while it equals 3.
     */
    int selectedTab;
    /**
     * Built with no Looper argument, so it runs messages on the thread that creates the fragment.
     * what 1 carries an OrderInfo for a full reload, and what 2 carries decrypted JSON text to
     * append.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    // Clears the old rows and notifies the current adapter before the code is
                    // checked, so a non-200 reply leaves an empty list on screen instead of stale
                    // rows.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                        if (xuQiuTuiKuanUserAdapter != null) {
                            xuQiuTuiKuanUserAdapter.notifyDataSetChanged();
                        }
                    }
                    String msgValue = orderInfo.getMsg();
                    int code = orderInfo.getCode();
                    if (200 == code) {
                        // A null data array becomes an empty list, so later appends in case 2 and
                        // position lookups act on a real list.
                        AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                        int look_state_num = orderInfo.getLook_state_num();
                        // Example: with tab 3 selected and look_state_num 5, the badge shows 5.
                        // With 0, or with any other tab selected, the badge is hidden.
                        if (selectedTab == 3) {
                            if (0 != look_state_num) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }

                        // A new adapter is needed because AllDatas now points at a different list
                        // object. The two row button listeners are attached to it again below.
                        xuQiuTuiKuanUserAdapter = new XuQiuTuiKuanUserAdapter(activity, AllDatas);
                        recyclerView.setAdapter(xuQiuTuiKuanUserAdapter);

                        xuQiuTuiKuanUserAdapter.setOnCancelTouSuClickListener(new XuQiuTuiKuanUserAdapter.OnCacelTouSuClickListener() {
                            @Override
                            public void onCancelTouSuClick(View view, int position) {
                                // position indexes AllDatas as it stands at click time, the same
                                // list this adapter was built on.
                                OrderInfo.OrderData orderData = AllDatas.get(position);
                                String de_id = orderData.getDe_id();
                                showCancelDiglog(de_id);
                            }
                        });

                        xuQiuTuiKuanUserAdapter.setOnCancelTuiKuanClickListener(new XuQiuTuiKuanUserAdapter.OnCancelTuiKuanClickListener() {
                            @Override
                            public void onCancelTuiKuanClick(View view, int position) {
                                OrderInfo.OrderData orderData = AllDatas.get(position);
                                String demand_id = orderData.getDe_id();
                                // The progress dialog shown here is dismissed on every reply path
                                // in submitOrder.
                                cloudProgressDialog.show();
                                submitOrder(demand_id);
                            }
                        });

                    } else {
                        ToastUtil.showLong(activity, msgValue);
                        // Only this error branch stops the spinner. On success, getDatas' onNext
                        // stops it right after sending the message.
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    String datas = (String) msg.obj;
                    Gson gson = new Gson();
                    // The text is the decrypted body from getMore. No code is checked here: rows
                    // are appended whenever data is non-null.
                    OrderInfo orderInfos = gson.fromJson(datas.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> datasList = orderInfos.getData();
                    if (null != datasList) {
                        // Appends to the list the current adapter already holds, so a notify is
                        // enough and no new adapter is built.
                        AllDatas.addAll(datasList);
                        xuQiuTuiKuanUserAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_news_xu_qiu_tui_kuan;
    }

    @Override
    public void initData() {
        // Measuring first gives refreshLayout a size, so its indicator can show before the first
        // layout pass.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(page);
        // Reads the host activity's tabLayout. The activity must have that id and at least four
        // tabs, and the fourth tab's custom view must contain badgeView, or the lookups below
        // fail.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(3);
        // Read only once, so later tab switches do not change what the handler uses for the badge.
        selectedTab = tabLayout.getSelectedTabPosition();
        View customView = tab.getCustomView();
        badgeView = (BadgeView) customView.findViewById(R.id.badgeView);

    }

    @Override
    public void initUI() {
        // Load-more is handled by the list itself through onLoadMore. Swipe reloads come from
        // refreshLayout's listener below.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        // A swipe reloads page 1 at once, with no delay, unlike the onRefresh callback further
        // down.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);
            }
        });

        // The receivers listen on the host activity for these action strings, so senders must use
        // the same strings. onDestroy unregisters each receiver.
        IntentFilter filter_cancelTousu = new IntentFilter("jason.broadcast.actassd");
        IntentFilter filter_kefu = new IntentFilter("jason.broadcast.action");
        IntentFilter filter_zhifu = new IntentFilter("jason.broadcast.action");
        IntentFilter filter_zhifu2 = new IntentFilter("jason.fhgfjjggyu.actassd");
        activity.registerReceiver(orderChangeReceiver, filter_cancelTousu);
        activity.registerReceiver(orderChangeReceiver, filter_kefu);
        activity.registerReceiver(orderChangeReceiver, filter_zhifu);
        activity.registerReceiver(orderChangeReceiver, filter_zhifu2);

        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actasafafaf");
        IntentFilter filter_qq = new IntentFilter("jason.broadcast.actionwwwr");
        activity.registerReceiver(disputeReceiver, intentFilter);
        activity.registerReceiver(disputeReceiver, filter_qq);

        IntentFilter zhifusuccessFilter = new IntentFilter("asfasfasgfjfjfjhjdssds");
        activity.registerReceiver(paySuccessReceiver, zhifusuccessFilter);
    }

    /**
     * A return_code of "6" opens TuiKuangFinishActivity. Any other value, null included, opens
     * TuiKuangZhongActivity. Both get the row's de_id as the "de_id" extra.
     */
    @Override
    public void onClick(int position) {
        OrderInfo.OrderData orderData = AllDatas.get(position);
        String return_status = orderData.getReturn_code();
        String demand_id = orderData.getDe_id();
        if ("6".equals(return_status)) {
            Intent intent_tuiKuan_finish = new Intent(activity, TuiKuangFinishActivity.class);
            intent_tuiKuan_finish.putExtra("de_id", demand_id);
            startActivity(intent_tuiKuan_finish);
        } else {
            Intent intent_tuiKuan_zhong = new Intent(activity, TuiKuangZhongActivity.class);
            intent_tuiKuan_zhong.putExtra("de_id", demand_id);
            startActivity(intent_tuiKuan_zhong);
        }
    }

    @Override
    public void onLongClick(int position) {
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    /**
     * After one second, if the network is up, it advances page and calls getMore. stopLoadMore
     * runs as soon as getMore has started its thread, so the footer closes before the reply
     * arrives. When offline, page is left unchanged.
     */
    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    page++;
                    getMore(page);
                    recyclerView.stopLoadMore();
                }

            }
        }, 1000);
    }

    /**
     * Reloads page 1 after a one-second delay, then tells the list its refresh has ended.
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
     * Posts de_id and user_id to the finish_dispute endpoint on a new thread. The caller has
     * already shown cloudProgressDialog, and every outcome dismisses it. A 200 code shows msg and
     * reloads page 1.
     */
    private void submitOrder(String id) {
        String userId = getUserId();
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", id);
        params.put("user_id", userId);

        // OkHttp callbacks never run on the main thread, so all UI work below is posted to the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/Order/finish_dispute", params, new Callback() {


                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure only shows a toast and closes the dialog. The list is
                        // not reloaded.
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
                        // The body is read once into result. A body that is not JSON goes to the
                        // final else branch.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            // The reply wraps its payload in encrypt_data. Once decrypted, the
                            // payload is JSON with an int code and a string msg.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (200 == code) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });

                                    // The page reset and reload run on the callback thread.
                                    // getDatas still delivers its result to the UI through the
                                    // handler as what 1.
                                    page = 1;
                                    getDatas(page);
                                } else {
                                    handler.post(new Runnable() {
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
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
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
     * Uses the same parameters as getDatas, but the decrypted text goes to the handler as what 2,
     * which appends the rows. On failure it shows a toast and steps page back, so the next attempt
     * asks for the same page.
     */
    private void getMore(int page) {
        String userId = getUserId();
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", userId);
        pageMaps.put("type", "4");
        // The page parameter shadows the field. The failure callbacks compare the two to decide
        // whether to step back.
        pageMaps.put("page", "" + page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/Order/user_demand_order_list", pageMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                // Example: getMore(3) fails while the field is still 3, so it
                                // becomes 2 and the next load-more asks for page 3 again. If a
                                // reload has set the field to 1 in between, it stays at 1.
                                if (MineNewsXuQiuTuiKuanFragment.this.page == page) {
                                    MineNewsXuQiuTuiKuanFragment.this.page--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            // The decrypted string goes to the handler as is, and case 2 parses it
                            // on the main thread.
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = data;
                            handler.sendMessage(message);

                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A body that is not JSON is handled like a network failure:
                                    // toast, then the same guarded step back of page.
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    if (MineNewsXuQiuTuiKuanFragment.this.page == page) {
                                        MineNewsXuQiuTuiKuanFragment.this.page--;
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
     * Builds maps and asks RequestUtils for the given page. Because case 1 of the handler always
     * replaces the list, a reply is shown as a full list whatever page was requested.
     */
    private void getDatas(int page) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("type", "4");
        maps.put("page", "" + page);

        RequestUtils.userXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderInfo;
                handler.sendMessage(message);
                // Stops the spinner right after queuing the message, before the handler has
                // processed it.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors only show a toast and stop the spinner. The current rows and page stay as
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
     * The positive button starts an android.intent.action.CALL intent for tel: plus the number,
     * which places the call directly. It therefore depends on the call permission handled in
     * onRequestPermissionsResult.
     */
    private void showCallDiglog(String server_tel) {
        final String phone = server_tel;
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Confirm checks connectivity first. When offline it shows a toast and dismisses the progress
     * dialog without sending. When online it shows the dialog and passes de_id to
     * cancelTouSuOrder, whose reply paths dismiss it.
     */
    private void showCancelDiglog(final String de_id) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("确定取消投诉?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean NetWorkStatus = NetWork.isNetworkAvailable(activity);
                        if (!NetWorkStatus) {
                            ToastUtil.showShort(activity, "请检查网络设置");
                            cloudProgressDialog.dismiss();
                        } else {
                            cloudProgressDialog.show();
                            cancelTouSuOrder(de_id);
                        }
                    }
                })
                .setNegative("取消", null)
                .show();

    }

    /**
     * Only request code 1 is handled. A granted first result opens the call dialog for
     * phoneNumber. Anything else, including an empty result array from an interrupted request,
     * shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //说明该权限被授予
                    showCallDiglog(phoneNumber);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    /**
     * 取消投诉
     */
    private void cancelTouSuOrder(String de_id) {
        // Sends only de_id, whereas submitOrder also sends user_id. Reply handling otherwise
        // follows submitOrder, except that a network failure shows loading_error.
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", de_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/Order/cancel_dispute", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, activity.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(data.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (200 == code) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });
                                    // A 200 reply reloads page 1 from the callback thread, the
                                    // same as after finishing a dispute.
                                    page = 1;
                                    getDatas(page);
                                } else {
                                    handler.post(new Runnable() {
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
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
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
     * 界面刷新
     */
    BroadcastReceiver disputeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each non-empty extra triggers its own reload, so a broadcast that carries both
            // shengqing and dissenion reloads page 1 twice.
            String shengqingOrder = intent.getExtras().getString("shengqing");
            String dissenionOrder = intent.getExtras().getString("dissenion");
            if (!TextUtils.isEmpty(shengqingOrder)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(dissenionOrder)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only when the shangSuccess extra is non-empty. Other broadcasts on this
            // action are ignored.
            String shang_success = intent.getExtras().getString("shangSuccess");
            if (!TextUtils.isEmpty(shang_success)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    /**
     * Shared by the four order filters. Each non-empty extra among calcel, finish and cancelTouSu
     * reloads page 1 once, so two present extras mean two reloads.
     */
    BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String orderCancel = intent.getExtras().getString("calcel");
            String orderFinish = intent.getExtras().getString("finish");
            String cancelTouSu = intent.getExtras().getString("cancelTouSu");
            if (!TextUtils.isEmpty(orderFinish)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(orderCancel)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(cancelTouSu)) {
                page = 1;
                getDatas(page);
            }
        }
    };


    /**
     * Unregisters the three receivers registered in initUI, so initUI must have run before this.
     * Unregistering a receiver that was never registered throws.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderChangeReceiver != null) {
            activity.unregisterReceiver(orderChangeReceiver);
        }
        if (disputeReceiver != null) {
            activity.unregisterReceiver(disputeReceiver);
        }
        if (paySuccessReceiver != null) {
            activity.unregisterReceiver(paySuccessReceiver);
        }
    }
}
