/*
 * Shows the user's demand orders of type "1" in a paged list, with pull-to-refresh, a badge count
 * on the first tab and order cancellation. The first page comes through RequestUtils with an
 * RxJava Observer. Further pages and cancellation are posted with OkHttp on new threads, and their
 * responses are AES-decrypted. Both paths pass results to the shared handler, which replaces or
 * extends AllDatas. page holds the last requested page: every refresh path resets it to 1,
 * load-more increments it, and a failed load-more steps it back. Receivers registered in initUI
 * reload page 1 when broadcasts report order changes, and onDestroy unregisters them.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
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
import com.server.adapter.OrderRecyUserAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.OrderDetailActivity;
import com.landalor.ss.R;
import com.landalor.ss.StayChooseActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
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
 * Acts as its own listener for the list's refresh, load-more, scroll and item-click events, which
 * initUI attaches.
 */
public class MineXiuQiuPostFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Backing list for the adapter. A successful page-1 load swaps in a new list and a new
     * adapter, so onClick and the adapter listeners index into whichever list is current.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    private OrderRecyUserAdapter orderRecyUserAdapter;
    private int page = 1;


    /**
     * Parameters of the latest getDatas call, rebuilt on every call.
     */
    private Map<String,String> maps;
    /**
     * Shared by cancelOrder and getMore for their direct POST requests.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Selected tab index, read once in initData; the badge can only show while it is 0.
     */
    int tabPosition;
    BadgeView badgeView;

    // what 1: first page from getDatas, what 2: decrypted JSON of a further page from getMore
    private Handler handler = new Handler() {
        // Built without a looper argument, so messages and posted runnables run on the thread that
        // constructed the fragment; the network callbacks use it to get back there.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                        OrderInfo orderInfo = (OrderInfo) msg.obj;
                        // Empties the old list and notifies the old adapter before the code is
                        // checked, so a failed reload leaves the list blank rather than stale.
                        if (AllDatas.size() > 0) {
                            AllDatas.clear();
                            if (orderRecyUserAdapter != null) {
                                orderRecyUserAdapter.notifyDataSetChanged();
                            }
                        }
                        String message = orderInfo.getMsg();
                        if (orderInfo.getCode() == 200) {
                            // A null data field becomes an empty list, so the new adapter never
                            // gets null.
                            AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                            int look_state_num=orderInfo.getLook_state_num();

                            // Example: with tab 0 selected and look_state_num 3, the badge shows
                            // 3; a count of 0, or any other selected tab, hides it.
                            if (tabPosition ==0){
                                if (look_state_num!=0) {
                                    badgeView.setVisibility(View.VISIBLE);
                                    badgeView.setBadgeCount(look_state_num);
                                }else{
                                    badgeView.setVisibility(View.GONE);
                                }
                            }else{
                                badgeView.setVisibility(View.GONE);
                            }
                            // A new adapter is built on every page-1 load, so the choose and
                            // cancel listeners below are attached again each time.
                            orderRecyUserAdapter = new OrderRecyUserAdapter(activity, AllDatas);
                            recyclerView.setAdapter(orderRecyUserAdapter);
                            orderRecyUserAdapter.OnChooseClickListener(new OrderRecyUserAdapter.OnChooseClickListener() {
                                @Override
                                public void onChooseClick(View view, int position) {
                                    // Opens the same screen that onClick opens for return_code
                                    // "2", keyed by de_id.
                                    String de_id = AllDatas.get(position).getDe_id();
                                    Intent i=new Intent(activity,StayChooseActivity.class);
                                    i.putExtra("de_id",de_id);
                                    startActivity(i);
                                }
                            });
                            orderRecyUserAdapter.OnCancelClickListener(new OrderRecyUserAdapter.OnCancelClickListener() {
                                @Override
                                public void onCancelClick(View view, int position) {
                                    String deId = AllDatas.get(position).getDe_id();
                                    // Only asks for confirmation here; the dialog's positive
                                    // button sends the request.
                                    showCancelDiglog(deId);
                                }
                            });
                        } else {
                            ToastUtil.showLong(activity, message);
                            // On success the spinner is stopped in getDatas' onNext instead.
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        break;
                case 2:
                    String str= (String) msg.obj;
                    Gson mGson=new Gson();
                    // Unlike case 1, the response code is not checked here. Any decrypted JSON
                    // with a data array is appended, and a missing array leaves the list
                    // unchanged.
                    List<OrderInfo.OrderData> orderDatas =  mGson.fromJson(str.toString(), OrderInfo.class).getData();
                    if (orderDatas != null) {
                        AllDatas.addAll(orderDatas);
                        // Relies on the adapter that an earlier page-1 load created.
                        orderRecyUserAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Posts de_id and user_id to the cancel endpoint on a new thread. OkHttp's callbacks run off
     * the UI thread, so each UI step is posted to handler. Every branch dismisses
     * cloudProgressDialog, which showCancelDiglog shows before calling this method.
     */
    private void cancelOrder(String de_id) {
        String user_id= getUserId();
        final Map<String,String> params = new HashMap<>();
        params.put("de_id",de_id);
        params.put("user_id",user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://api.example/app.php/Apiv3/Order/cancel_demand_order", params, new Callback() {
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

                        // The body is a JSON envelope whose encrypt_data field holds the real
                        // result; AESUtils decrypts it into a JSON string that carries code.
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encryptData = homeBean.getEncrypt_data();
                            String incode = "YOUR_AES_KEY_16B";
                            String jie = AESUtils.decrypt(incode, encryptData);
                            try {
                                JSONObject jsonObject = new JSONObject(jie.toString());
                                int code = jsonObject.getInt("code");
                                // Only code 200 counts as success; any other code, or a parse
                                // failure in the catch below, shows the failure toast
                                // ("modification failed").
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "取消订单成功");
                                        }
                                    });
                                    // Resets paging and reloads page 1 so the list shows the
                                    // cancelled order's new state.
                                    page=1;
                                    getDatas(page);
                                }else{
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
                                        ToastUtil.showShort(activity, "修改失败");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            // A body that is not JSON shows a server-error toast.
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
     * Fetches one page through RequestUtils.userXuQiu, sending user_id, type "1" and page as
     * strings. The result is wrapped in a what-1 message so that handler rebuilds the list. Every
     * caller sets page to 1 first.
     */
    private void getDatas(int page) {
        String user_id = getUserId();
        maps=new HashMap<>();
        maps.put("user_id",user_id);
        String type="1";
        maps.put("type",type);
        maps.put("page",page+"");
        RequestUtils.userXuQiu(maps, new Observer<OrderInfo>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                Message message=Message.obtain();
                message.what = 1;
                message.obj=orderInfo;
                handler.sendMessage(message);
                // Stops the spinner whatever code the response carries.
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request leaves the current list in place, shows the data_net_error
                // string and stops the spinner.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                swipeRefreshLayout.setRefreshing(false);

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Loads a later page with the same parameters as getDatas, but through a direct OkHttp POST on
     * a new thread. It decrypts the envelope itself and hands the JSON string to handler as a
     * what-2 message, which appends it.
     */
    private void getMore(final int page) {
        String user_id = getUserId();
        final Map<String,String> params = new HashMap<>();
        params.put("user_id",user_id);
        String type="1";
        params.put("type",type);
        params.put("page",page+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://api.example/app.php/Apiv3/Order/user_demand_order_list", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // getActivity() is null once the fragment is detached; the failure is then
                        // dropped and page is not rolled back.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Steps page back only if no other request has changed it
                                    // since. Example: a failed load of page 3 sets page to 2, so
                                    // the next load-more asks for 3 again; if a refresh has
                                    // meanwhile reset page to 1, it stays 1.
                                    if (MineXiuQiuPostFragment.this.page == page) {
                                        MineXiuQiuPostFragment.this.page = page - 1;
                                    }
                                    ToastUtil.showShort(activity, "加载失败");
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson=new Gson();
                            HomeEncryptBean bean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encryptData = bean.getEncrypt_data();
                            String incode="YOUR_AES_KEY_16B";

                            String jie = AESUtils.decrypt(incode,encryptData);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj=jie;
                            handler.sendMessage(message);

                        } else {
                            // Same rollback as onFailure, with a server-error toast.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (MineXiuQiuPostFragment.this.page == page) {
                                            MineXiuQiuPostFragment.this.page = page - 1;
                                        }
                                        ToastUtil.showLong(activity, "服务器异常");
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_xiu_qiu_post;
    }

    /**
     * Starts the first load with the spinner on, then looks up the badge. The host activity must
     * provide a TabLayout with id tabLayout whose tab 0 has a custom view containing badgeView.
     * badgeView is set after the request starts, and handler reads it only when the response
     * message runs.
     */
    @Override
    public void initData() {
        swipeRefreshLayout.measure(0, 0);
        swipeRefreshLayout.setRefreshing(true);
        page = 1;
        getDatas(page);
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab1 = tabLayout.getTabAt(0);
        // Captured once here, so the badge rule in handler uses the tab selected at this moment.
        tabPosition = tabLayout.getSelectedTabPosition();
        View customView = tab1.getCustomView();
        badgeView=(BadgeView) customView.findViewById(R.id.badgeView);

    }

    /**
     * Turns off the list's own pull refresh, leaving that to swipeRefreshLayout, and turns on
     * automatic load-more, which calls onLoadMore.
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
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);
            }
        });
        // cancelReceiver is registered for four filters, two of them with the same action.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actassd");
        activity.registerReceiver(cancelReceiver, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter("jason.broadcast.action");
        activity.registerReceiver(cancelReceiver, intentFilter2);
        IntentFilter intentFilter3 = new IntentFilter("jason.broadcast.action");
        activity.registerReceiver(cancelReceiver, intentFilter3);
        IntentFilter intentFilter4 = new IntentFilter("jason.sfgdfhfhfrrwhdffhdasfafd");
        activity.registerReceiver(cancelReceiver, intentFilter4);

        // disputeReceiver gets two actions; shangSuccessReceiver below gets one.
        IntentFilter intentFilter5= new IntentFilter("jason.broadcast.actasafafaf");
        activity.registerReceiver(disputeReceiver, intentFilter5);
        IntentFilter intentFilter6= new IntentFilter("jason.broadcast.actionwwwr");
        activity.registerReceiver(disputeReceiver, intentFilter6);
        IntentFilter intentFilter7=new IntentFilter("asfasfasgfjfjfjhjdssds");
        activity.registerReceiver(shangSuccessReceiver, intentFilter7);
    }

    /**
     * Reloads page 1 when the broadcast carries a non-empty shangSuccess extra. Like the other
     * receivers it reads getExtras(), so senders must attach extras.
     */
    BroadcastReceiver shangSuccessReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shangSuccess = intent.getExtras().getString("shangSuccess");
            if (!TextUtils.isEmpty(shangSuccess)){
                page=1;
                getDatas(page);
            }
        }
    };
    /**
     * Each of the three extras, when non-empty, triggers its own page-1 reload; a broadcast
     * carrying both finish and calcel sends two requests.
     */
    BroadcastReceiver cancelReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {

            String calcel = intent.getExtras().getString("calcel");
            String finish = intent.getExtras().getString("finish");
            String sureShou = intent.getExtras().getString("success");
            if (!TextUtils.isEmpty(finish)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(calcel)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(sureShou)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    /**
     * Reloads page 1 once for each non-empty extra, shengqing or dissenion.
     */
    BroadcastReceiver disputeReceiver = new BroadcastReceiver() {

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
     * Scroll changes are received but do nothing.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    /**
     * The list's pull-refresh callback: after 1000 ms it reloads page 1 and closes the list's
     * refresh header. initUI sets setRefresh(false), and swipeRefreshLayout's listener does the
     * same reload without the delay.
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
     * Routes by return_code: "1" opens the order detail, "2" opens the choose screen, and any
     * other value, including null, does nothing. Both screens receive de_id.
     */
    @Override
    public void onClick(int position) {
        OrderInfo.OrderData orderData = AllDatas.get(position);
        String de_state = orderData.getReturn_code();
        String deId = orderData.getDe_id();
        if ("1".equals(de_state)){
            Intent i=new Intent(activity,OrderDetailActivity.class);
            i.putExtra("de_id",deId);
            startActivity(i);
        }else if("2".equals(de_state)) {
            Intent i=new Intent(activity,StayChooseActivity.class);
            i.putExtra("de_id",deId);
            startActivity(i);
        }
    }

    /**
     * After 1000 ms, advances page and fetches it only when a network is available; without one,
     * page stays the same. stopLoadMore runs at once in both branches, before any response
     * arrives.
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
     * Long presses on items do nothing.
     */
    @Override
    public void onLongClick(int i) {

    }
    /**
     * Shows a confirmation dialog, "Friendly reminder: confirm cancelling the order?". The
     * positive button checks the network, then shows cloudProgressDialog and calls cancelOrder,
     * which dismisses it. The negative button passes no listener.
     */
    private void showCancelDiglog(String de_id) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("确定取消订单?")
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
     * Unregisters the three receivers registered in initUI; each call removes every filter that
     * receiver was registered with, including cancelReceiver's four.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cancelReceiver != null) {
            activity.unregisterReceiver(cancelReceiver);
        }
        if (disputeReceiver != null) {
            activity.unregisterReceiver(disputeReceiver);
        }
        if (shangSuccessReceiver != null) {
            activity.unregisterReceiver(shangSuccessReceiver);
        }

    }
}
