/*
 * Shows a paged list of this user's orders, requested with type 2, and lets the user finish or
 * cancel each one. Page 1 is fetched through RequestUtils in getDatas, and each later page is
 * posted from a worker thread in getMore. Both end in the handler: message 1 replaces the list and
 * rebuilds the adapter, and message 2 appends decrypted rows to it. The shared page counter is
 * reset to 1 by pull-to-refresh, by the finish and cancel flows and by three broadcast receivers,
 * is advanced by load-more, and is stepped back when a later page fails. The finish and cancel
 * requests run on their own threads, decrypt an AES-wrapped JSON reply and post their toasts and
 * dialog changes back through the handler.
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
import com.server.adapter.ReceiverRecyUserAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.R;
import com.landalor.ss.StayOkActivity;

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
 * 需求 接收信息
 */

public class MineXuQiuRecieverFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Bound by the view injector from R.id.recyView; it shows the rows and reports load-more,
     * refresh and item clicks back to this fragment.
     */
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    /**
     * initUI turns off the list's own refresh, so this layout supplies pull-to-refresh. getDatas
     * stops its spinner on both reply and error, and the handler also stops it on a non-200 code.
     */
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Recreated on every successful page-1 load in the handler; message 2 calls
     * notifyDataSetChanged on whichever instance was built last.
     */
    private ReceiverRecyUserAdapter receiverRecyUserAdapter;
    /**
     * Rows behind the list. Message 1 replaces the reference with the page-1 data, message 2
     * appends later pages to it, and every click handler indexes into it by position.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Built by getDatas for its RequestUtils call. The worker-thread requests build a map of their
     * own.
     */
    private Map<String, String> maps;
    /**
     * Last page requested, starting at 1. Load-more increments it before calling getMore, and
     * getMore's failure paths decrement it only when it still equals the page that failed.
     */
    private int page = 1;
    /**
     * One client shared by the worker-thread requests in getMore, cancelOrder, isNormalCancelOrder
     * and submitOrder; getDatas goes through RequestUtils and does not use it.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Read once in initData from the host's TabLayout; the handler shows the badge only while this
     * equals 1.
     */
    int selectedTabPosition;
    /**
     * Badge on the custom view of tab 1, looked up in initData; the handler sets its count from
     * look_state_num or hides it.
     */
    BadgeView badgeView;




    /**
     * Created with no Looper argument, so its messages and posted runnables run on the thread that
     * built the fragment. This is where worker-thread results reach the views. what 1 carries a
     * parsed OrderInfo for page 1, and what 2 carries the decrypted JSON text of a later page.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    OrderInfo firstPageInfo = (OrderInfo) msg.obj;
                    // The old rows are dropped only on a 200 reply. On any other code the current
                    // list and adapter stay as they were.
                    if (AllDatas.size() > 0 && firstPageInfo.getCode() == 200) {
                        AllDatas.clear();
                    }
                    String msg1 = firstPageInfo.getMsg();
                    int code = firstPageInfo.getCode();
                    if (code == 200) {
                        // A 200 reply with no data becomes an empty list, so the adapter is given
                        // an empty list rather than null, and look_state_num still updates the
                        // badge.
                        AllDatas = firstPageInfo.getData() != null ? firstPageInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                            int look_state_num = firstPageInfo.getLook_state_num();
                            // Badge rule: on tab 1 a count of 3 shows the badge with 3 and a count
                            // of 0 hides it; on any other tab it is hidden whatever the count.
                            if (selectedTabPosition==1){
                                if (look_state_num!=0){
                                    //设置显示
                                    badgeView.setVisibility(View.VISIBLE);
                                    badgeView.setBadgeCount(look_state_num);
                                }else {
                                    badgeView.setVisibility(View.GONE);
                                }
                            }else {
                                badgeView.setVisibility(View.GONE);
                            }


                        // A new adapter is built and attached on each page-1 load, which is why
                        // both click listeners below are set again every time.
                        receiverRecyUserAdapter = new ReceiverRecyUserAdapter(activity, AllDatas);
                        recyclerView.setAdapter(receiverRecyUserAdapter);

                        receiverRecyUserAdapter.setOnFinishClickListener(new ReceiverRecyUserAdapter.OnFinishClickListener() {
                            @Override
                            public void onFinishClick(View v, int position) {
                                // The position is looked up in AllDatas when the click happens, so
                                // it reads whichever list the handler assigned last.
                                String de_id = AllDatas.get(position).getDe_id();
                                // Shown here and dismissed by submitOrder's callbacks on success
                                // and on each error path they handle.
                                cloudProgressDialog.show();
                                submitOrder(de_id);
                            }
                        });
                        receiverRecyUserAdapter.setOnTuiKuanClickListener(new ReceiverRecyUserAdapter.OnTuiKuanClickListener() {
                            @Override
                            public void onTuiKuanClick(View v, int position) {
                                String de_id = AllDatas.get(position).getDe_id();

                                cloudProgressDialog.show();
                                // This button first asks the server whether cancelling carries a
                                // charge; the confirmation dialog and the actual cancel follow
                                // from that reply.
                                isNormalCancelOrder(de_id);


                            }
                        });

                    } else {
                        // Non-200 first page: the server's message is shown and the spinner
                        // stopped, while the list and page stay as they were.
                        ToastUtil.showLong(activity, msg1);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    break;

                case 2:
                    // Message 2 arrives as plain decrypted JSON, so it is parsed here on the
                    // handler's thread rather than in getMore.
                    String obj = (String) msg.obj;
                    Gson gson = new Gson();
                    OrderInfo orderInfo = gson.fromJson(obj.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> data = orderInfo.getData();
                    // A later page without data leaves the list unchanged, and page keeps the
                    // value load-more advanced it to.
                    if (data != null) {
                        AllDatas.addAll(data);
                        receiverRecyUserAdapter.notifyDataSetChanged();
                    }

                    break;

                default:
                    break;
            }
        }

        ;
    };
    /**
     * Reloads page 1 for a non-empty "finish" or "calcel" extra; when both are present the reload
     * runs twice.
     */
    BroadcastReceiver cancelFinishReceiver = new BroadcastReceiver() {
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
     * Reloads page 1 only when the broadcast carries a non-empty "shangSuccess" extra; any other
     * broadcast on its action is ignored.
     */
    BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shangPaySuccess = intent.getExtras().getString("shangSuccess");
            if (!TextUtils.isEmpty(shangPaySuccess)) {
                page = 1;
                getDatas(page);

            }

        }
    };
    /**
     * A non-empty "shengqing" or "dissenion" extra reloads page 1, once for each extra that is
     * present.
     */
    BroadcastReceiver applyDisputeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            String applyDispute = intent.getExtras().getString("shengqing");
            String Dissenion = intent.getExtras().getString("dissenion");
            if (!TextUtils.isEmpty(applyDispute)) {

                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(Dissenion)) {
                page = 1;
                getDatas(page);

            }


        }
    };


    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_xu_qiu_reciever;
    }

    @Override
    public void initData() {
        swipeRefreshLayout.measure(0, 0);
        // The spinner stays on until getDatas reports back; both its success and its error path
        // turn it off.
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        getDatas(page);
        // getDatas has already been started, but its reply reaches the handler through the
        // handler's message queue. When that is the main thread's queue, the reply is handled only
        // after this method returns, so badgeView is set before the handler uses it.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
         // Requires the host activity to contain R.id.tabLayout, with a custom view on tab 1 that
         // holds R.id.badgeView. The current selection is saved so that the handler knows whether
         // to show the badge.
         TabLayout.Tab tab = tabLayout.getTabAt(1);
            selectedTabPosition = tabLayout.getSelectedTabPosition();
         View customView = tab.getCustomView();
         badgeView = (BadgeView) customView.findViewById(R.id.badgeView);


    }

    @Override
    public void initUI() {
        // Load-more is driven by the list itself. Its own pull-to-refresh is off, and
        // swipeRefreshLayout provides that instead.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        // This fragment takes item clicks (onClick), the refresh and load-more callbacks
        // (onRefresh, onLoadMore) and scroll changes.
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //设置没有数据时显示的View
        recyclerView.setNoDateShow();
        // A swipe reloads page 1 at once, and getDatas stops the spinner when the reply or the
        // error arrives.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);

            }
        });


        // cancelFinishReceiver is registered once per filter. The single unregisterReceiver call
        // in onDestroy removes all of its registrations together.
        IntentFilter aliReciver1 = new IntentFilter("app.broadcast.actassd");
        IntentFilter aliReciver2 = new IntentFilter("jason.broadcast.action");
        IntentFilter aliReciver3 = new IntentFilter("jason.broadcast.action");
        activity.registerReceiver(cancelFinishReceiver, aliReciver1);
        activity.registerReceiver(cancelFinishReceiver, aliReciver2);
        activity.registerReceiver(cancelFinishReceiver, aliReciver3);

        IntentFilter applyAriReciver1 = new IntentFilter("app.broadcast.actasafafaf");
        IntentFilter applyAriReciver2 = new IntentFilter("app.broadcast.actionwwwr");

        // Receivers registered on the activity this way run onReceive on the main thread, so the
        // reloads they start are issued from there.
        activity.registerReceiver(applyDisputeReceiver, applyAriReciver1);
        activity.registerReceiver(applyDisputeReceiver, applyAriReciver2);

        IntentFilter paySuccessReciver1 = new IntentFilter("asfasfasgfjfjfjhjdssds");

        activity.registerReceiver(paySuccessReceiver, paySuccessReciver1);


    }


    /**
     * Requests one page through RequestUtils and hands the parsed OrderInfo to the handler as
     * message 1, which treats it as a full replacement of the list. Every caller passes page 1,
     * and the parameter shadows the page field. The spinner is stopped on both reply and error,
     * and onError leaves the list untouched.
     */
    private void getDatas(int page) {
        String user_id = getUserId();
        // A new map is assigned on every call rather than being cleared and refilled, so a map
        // already handed to an earlier request is never changed afterwards.
        maps = new HashMap<>();
        maps.put("user_id", user_id);
        maps.put("type", "2");
        maps.put("page", "" + page);
        RequestUtils.userXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderInfo value) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = value;
                handler.sendMessage(message);
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed first-page request keeps the current rows and page; the user sees only
                // a toast and the stopped spinner.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 上啦加载的接口
     *
     */
    private void getMore(final int page) {

        // Fetches a later page on a new thread, using the shared client and the same user_id, type
        // and page keys as getDatas. The reply is a JSON wrapper whose encrypt_data field is
        // AES-decrypted and sent to the handler as message 2 for appending. A network failure or a
        // non-JSON body rolls page back instead.
        String user_id = getUserId();
        // Built on each call and made final, so the worker thread reads a map that no later call
        // can change.
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", user_id);
        pageMaps.put("type", "2");
        pageMaps.put("page", "" + page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // UI work from these callbacks goes through the handler and is
                // not done directly.
                NetWork.doPost(httpClient, "https://api.service.example/app.php/Apiv3/Order/user_demand_order_list", pageMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Posted to the handler so that the page check and the toast run on the
                        // handler's thread, not on the callback's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls back only if page still equals the page this call asked
                                // for. If page 3 fails while page is still 3, it returns to 2 and
                                // the next load-more asks for 3 again; if a refresh has meanwhile
                                // reset page to 1, it stays 1.
                                if (MineXuQiuRecieverFragment.this.page == page) {
                                    MineXuQiuRecieverFragment.this.page--;
                                }
                                //加载失败
                                ToastUtil.showShort(activity, "加载失败");
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read as text on the callback's thread, and Util.isJson
                        // decides whether it is the encrypted wrapper or an error body.
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // Decryption happens here, so only the resulting JSON text is passed
                            // to the handler.
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decryptData;
                            handler.sendMessage(message);
                        } else {
                            handler.post(new Runnable() {
                                public void run() {
                                    // A non-JSON body gets the same conditional rollback as a
                                    // network failure, followed by a server-error toast.
                                    if (MineXuQiuRecieverFragment.this.page == page) {
                                        MineXuQiuRecieverFragment.this.page--;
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


    @Override
    public void onClick(int i) {
        //点击条目的监听
        OrderInfo.OrderData orderData = AllDatas.get(i);
        // Only a row whose return_code is "3" opens StayOkActivity with its de_id; tapping any
        // other row does nothing.
        String return_code = orderData.getReturn_code();
        String de_id = orderData.getDe_id();
        if ("3".equals(return_code)) {
            Intent intent = new Intent(activity, StayOkActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);

        }

    }

    @Override
    public void onLongClick(int i) {

    }

    /**
     * Sends the actual cancel for de_id, with user_id, on a worker thread; the only callers are
     * the two confirmation dialogs. A decrypted code of 200 shows a success toast and reloads page
     * 1. Any other code, unreadable JSON, a non-JSON body or a network failure shows an error
     * toast. Each of these outcomes dismisses the progress dialog that the confirm button opened.
     */
    private void cancelOrder(final String de_id) {
        String user_id = getUserId();
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", de_id);
        params.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.service.example/app.php/Apiv3/Order/cancel_demand_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //请求失败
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
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData.toString());
                                // getInt throws if "code" is missing or cannot be read as a
                                // number; that lands in the catch below and shows the generic
                                // network-error toast.
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {

                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "取消成功");
                                        }
                                    });
                                    // The reload is started from the callback's thread and not
                                    // through the handler; only the toast and the dialog dismissal
                                    // are posted.
                                    page = 1;
                                    getDatas(page);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, "修改失败");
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
     * Asks the server whether cancelling de_id carries a charge, before any cancel is sent. On
     * 200, is_money picks the dialog: "0" shows the plain confirmation and any other value shows
     * the penalty warning, and the confirm button in either dialog calls cancelOrder. Non-200
     * replies show the server's msg; parse errors, non-JSON bodies and network failures show
     * generic errors.
     */
    private void isNormalCancelOrder(final String de_id) {
        String user_id = getUserId();
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", de_id);
        params.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.service.example/app.php/Apiv3/Order/cancel_demand_order_type", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //请求失败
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
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData.toString());
                                int code = jsonObject.getInt("code");
                                // msg is read before the code is checked, so a reply without msg
                                // falls into the catch even when code is 200.
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    // is_money is needed only on 200 replies. If it is missing,
                                    // getString throws and the catch shows the generic error
                                    // instead of a dialog.
                                    final String is_money = jsonObject.getString("is_money");
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The progress dialog is closed before either
                                            // confirmation appears, and the confirm button shows
                                            // it again for cancelOrder.
                                            cloudProgressDialog.dismiss();
                                            // The confirmation needs the host activity, which is
                                            // gone if the user has left the screen.
                                            if (getActivity() == null) {
                                                return;
                                            }
                                            // For example, is_money "0" leads to the plain
                                            // confirmation, while "1" or any other value leads to
                                            // the penalty dialog; both end in the same cancelOrder
                                            // call.
                                            if ("0".equals(is_money)) {
                                                //正常取消
                                                showCancelDiglog(de_id);

                                            } else {
                                                //提示取消 有责任
                                                showNoNormalCancelDiglog(de_id);

                                            }
                                        }
                                    });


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
     * Confirmation for a cancel with no charge. The positive button checks connectivity before
     * sending, and the negative button has no listener, so it sends nothing.
     */
    private void showCancelDiglog(final String de_id) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("确定取消订单?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With no network nothing is sent, and the order stays as it is listed.
                        if (!NetWork.isNetworkAvailable(activity)) {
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
     * 呼叫提示对话框
     *
     * @param phone 电话号码
     */

    private void showDiglog(final String phone) {
        // Shows phone in a dialog whose call button starts ACTION_CALL with a tel: URI, an action
        // that needs the CALL_PHONE permission. In this class it is called only from
        // onRequestPermissionsResult, after that permission has been granted.
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);      //Action 拨打电话
                        intent.setData(Uri.parse("tel:" + phone));    //数据 电话
                        startActivity(intent);    //开启
                    }
                })
                .show();
    }

    /**
     * Same flow as showCancelDiglog, but the text warns of a penalty. It is shown when is_money is
     * not "0" and ends in the same connectivity check and cancelOrder call.
     */
    private void showNoNormalCancelDiglog(final String de_id) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("取消该订单将收取您本次订单金额的5%作为违约金，是否取消？")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (!NetWork.isNetworkAvailable(activity)) {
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
     * Marks order de_id finished; unlike the cancel requests, it sends no user_id. On 200 it shows
     * the server's msg and reloads page 1. A non-200 code also shows msg, and the remaining
     * failures show generic errors; each of these outcomes dismisses the progress dialog opened by
     * the finish button.
     */
    private void submitOrder(final String de_id) {
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", de_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.service.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {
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
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);

                        if (json) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData.toString());
                                int code = jsonObject.getInt("code");
                                // As in isNormalCancelOrder, a reply without msg goes to the
                                // catch, even on code 200.
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });
                                    // As in cancelOrder, the reload starts on the callback's
                                    // thread; the handler only receives the toast and the
                                    // dismissal.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver fields are set when the fragment is constructed and are never reassigned,
        // so these null checks always pass. This requires that initUI has run, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered.
        if (cancelFinishReceiver != null) {
            activity.unregisterReceiver(cancelFinishReceiver);
        }
        if (applyDisputeReceiver != null) {
            activity.unregisterReceiver(applyDisputeReceiver);
        }
        if (paySuccessReceiver != null) {
            activity.unregisterReceiver(paySuccessReceiver);
        }

    }

    /**
     * The list's own refresh callback: after one second it reloads page 1 and calls stopRefresh at
     * once, before the reply arrives. initUI turns this refresh mode off, so swipeRefreshLayout
     * normally drives reloads.
     */
    @Override
    public void onRefresh() {
        //下拉刷新的接口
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
     * Waits one second, then shows a toast when offline, leaving page unchanged, or advances page
     * and fetches it. For example, with page 2 loaded it sets page to 3 before the reply, and
     * getMore undoes that on failure. stopLoadMore is called as soon as the request starts and is
     * not called on the offline branch.
     */
    @Override
    public void onLoadMore() {
        //上拉加载的接口
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                } else {
                    page = page + 1;
                    getMore(page);
                    recyclerView.stopLoadMore();
                }

            }
        }, 1000);

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    /**
     * Number passed to showDiglog once the call permission has been granted.
     */
    private String phoneNumber;

    /**
     * Request code matched in onRequestPermissionsResult; results for other codes are passed only
     * to super.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked, so the call dialog appears when the
        // first requested permission was granted; otherwise the user gets the no-permission toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // 如果请求被取消，那么grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请成功，进行相应操作
                    showDiglog(phoneNumber);
                } else {
                    //申请失败，可以继续向用户解释。
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }


}
