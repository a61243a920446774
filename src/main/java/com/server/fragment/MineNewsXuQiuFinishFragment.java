/*
 * Lists the user's orders of type "3" page by page, with swipe refresh and automatic load-more.
 * Page 1 is fetched through RequestUtils and reaches the Handler as message 1, which replaces
 * AllDatas and builds a new adapter. Later pages are posted from a background thread, decrypted,
 * and sent as message 2 to be appended. The page field is shared by both paths: refreshes and
 * broadcasts set it to 1, load-more raises it, and a failed later page steps it back. Receivers
 * registered in initUI reload page 1 when other screens broadcast changes, and tapping a row opens
 * a detail, review or complaint screen keyed by de_id.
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
import com.server.adapter.ReceiverFinishUserAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.OrderDetailOkActivity;
import com.landalor.ss.PingJiaCompleteActivity;
import com.landalor.ss.R;
import com.landalor.ss.ServerPingJiaActivity;
import com.landalor.ss.TouSuActivity;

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

/**
 * Serves as its own load listener, scroll listener and item-click listener for the list, so all
 * paging and tap handling for the list runs through the methods below.
 */
public class MineNewsXuQiuFinishFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;

    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;

    /**
     * Number handed to the call dialog when the phone permission result arrives.
     */
    String phoneNumber;

    /**
     * Rebuilt by getDatas, so it holds the parameters of the most recent first-page request.
     * getMore builds a map of its own.
     */
    private Map<String, String> maps;
    /**
     * Backing list read by the adapter, the click handlers and the append path; message 1 replaces
     * the reference, while message 2 adds to it in place.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    /**
     * Rebuilt on every successful page-1 load, so message 2 notifies whichever adapter the latest
     * page-1 load created.
     */
    ReceiverFinishUserAdapter adapter;
    /**
     * Last page requested, counting from 1; for example, after two load-mores it is 3, and a
     * failed load of page 3 returns it to 2.
     */
    private int page = 1;
    /**
     * Used only by getMore; page-1 loads go through RequestUtils instead.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Tab that was selected when initData ran; the badge is shown only if that tab was index 2.
     */
    int tabPosition;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine_news_xu_qiu_finish;
    }

    @Override
    public void initData() {
        // Gives the layout a measured size before the spinner is switched on.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        // The first page is requested on lazy init, and its result arrives on the Handler as
        // message 1.
        getDatas(page);
        // This list's badge lives in the custom view of the host activity's third tab.
        TabLayout tabLayout = getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab_View = tabLayout.getTabAt(2);
        tabPosition = tabLayout.getSelectedTabPosition();
        View tabView = tab_View.getCustomView();
        tabBadgeView = tabView.findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        recyclerView.setLoadMore(true);//是否允许加载更多
        recyclerView.setRefresh(false);//是否允许刷新
        recyclerView.setAutoLoadMore(true);//是否自动加载更多

        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);//加载监听器
        recyclerView.setScrollChangeListener(this);//加载滚动事件

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();

        // Pull-to-refresh comes from this swipe layout, because the list's own refresh is switched
        // off above; each pull restarts at page 1.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);
            }
        });

        // All five filters deliver to one receiver, which reloads page 1 whenever any of its
        // extras is non-empty.
        IntentFilter filter = new IntentFilter("jason.broadcast.actassd");
        IntentFilter filter1 = new IntentFilter("jason.broadcast.action");
        IntentFilter filter2 = new IntentFilter("jason.broadcast.action");
        IntentFilter filter3 = new IntentFilter("jason.cvbvcndgddfd");
        IntentFilter filter4 = new IntentFilter("jason.broadcast.gjjkghkg");
        // Every receiver is registered on the activity, and onDestroy unregisters it from the same
        // activity.
        activity.registerReceiver(orderChangeReceiver, filter);
        activity.registerReceiver(orderChangeReceiver, filter1);
        activity.registerReceiver(orderChangeReceiver, filter2);
        activity.registerReceiver(orderChangeReceiver, filter3);
        activity.registerReceiver(orderChangeReceiver, filter4);

        // Application and dispute broadcasts reload page 1 through a receiver of their own.
        IntentFilter filterRequest = new IntentFilter("jason.broadcast.actasafafaf");
        IntentFilter filterRequest_success= new IntentFilter("jason.broadcast.actionwwwr");
        activity.registerReceiver(requestReceiver, filterRequest);
        activity.registerReceiver(requestReceiver, filterRequest_success);
        // 打赏成功广播接收者
        IntentFilter  shangSuccessIntentFilter= new IntentFilter("asfasfasgfjfjfjhjdssds");
        activity.registerReceiver(shangSuccessReceiver, shangSuccessIntentFilter);
    }

    /**
     * 获取用户订单数据(下拉刷新)
     *
     * @param pageNum 页码
     */
    private void getDatas(int pageNum) {
        // Stores the page-1 parameters in the shared maps field; both getDatas and getMore send
        // type "3".
        String userID = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", userID);
        maps.put("type", "3");
        maps.put("page", "" + pageNum);
        // The reply is not handled here: onNext passes it to the Handler as message 1, which
        // replaces the list, and an error only shows a toast and stops the spinner.
        RequestUtils.userXuQiu(maps, new Observer<OrderInfo>() {

            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull OrderInfo orderInfo) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderInfo;
                handler.sendMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 获取更多数据（上拉加载）
     *
     * @param pageNum 页码
     */
    private void getMore(int pageNum) {
        // Builds a separate map, so the maps field from the latest page-1 request stays as it was.
        String userID = getUserId();
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", userID);
        pageMaps.put("type", "3");
        pageMaps.put("page", "" + pageNum);

        // doPost is started from a new thread, and the callbacks below touch no views directly;
        // they reach the UI through the Handler instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Order/user_demand_order_list", pageMaps, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rolls page back only if nothing has changed it since.
                                        // For example, if page 3 fails while page is still 3, page
                                        // becomes 2 and the next load-more asks for 3 again; if a
                                        // refresh set page to 1 in the meantime, it stays 1.
                                        if (MineNewsXuQiuFinishFragment.this.page == pageNum) {
                                            MineNewsXuQiuFinishFragment.this.page--;
                                        }
                                        ToastUtil.showShort(activity, "加载失败");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read on the OkHttp callback thread, and the real
                                // order data is wrapped inside an encrypted field of this reply.
                                String strOrder = response.body().string();
                                boolean json = Util.isJson(strOrder);

                                // A reply that is not JSON shows a toast and steps page back, so
                                // the next load asks for the same page again.
                                if (json) {
                                    Gson gson = new Gson();
                                    // The payload sits in encrypt_data, and only after decryption
                                    // does it become the OrderInfo JSON that message 2 parses.
                                    HomeEncryptBean orderEncryptDatas = gson.fromJson(strOrder.toString(), HomeEncryptBean.class);
                                    String orderDatas = orderEncryptDatas.getEncrypt_data();
                                    String aesKey = "YOUR_AES_KEY_16B";

                                    String decrypt = AESUtils.decrypt(aesKey, orderDatas);

                                    Message message = Message.obtain();
                                    // Message 2 carries the decrypted JSON string rather than a
                                    // parsed object, so the parsing happens on the Handler's
                                    // thread.
                                    message.what = 2;
                                    message.obj = decrypt;
                                    handler.sendMessage(message);
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (MineNewsXuQiuFinishFragment.this.page == pageNum) {
                                                MineNewsXuQiuFinishFragment.this.page--;
                                            }
                                            ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                        }
                                    });
                                }
                            }
                        }
                );
            }
        }).start();
    }

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the fragment. Message 1 carries a page-1 OrderInfo, and message 2 carries the decrypted JSON
     * of a later page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    // Old rows are cleared only when the new page 1 came back with code 200, so a
                    // failed reload shows a toast and keeps the rows already on screen.
                    if (AllDatas.size() > 0 && orderInfo.getCode() == 200) {
                        AllDatas.clear();
                    }

                    String message = orderInfo.getMsg();

                    if (orderInfo.getCode() == 200) {
                        // A null data field becomes an empty list, so the adapter and later
                        // appends always have a list to work on.
                        AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                        int look_state_num = orderInfo.getLook_state_num();
                        if (tabBadgeView == null) {
                            // A broadcast reloaded the list before the tab was first shown; the
                            // badge is looked up, and set, when initData runs.
                        } else if (tabPosition == 2) {
                            // The badge shows look_state_num, so a value of 3 shows a badge of 3,
                            // while zero hides the badge.
                            if (look_state_num != 0) {
                                tabBadgeView.setVisibility(View.VISIBLE);
                                tabBadgeView.setBadgeCount(look_state_num);
                            } else {
                                tabBadgeView.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other tab selected at init time hides the badge.
                            tabBadgeView.setVisibility(View.GONE);
                        }

                        // Each page-1 load gets a fresh adapter, and the row listeners read de_id
                        // from AllDatas by the row position the adapter reports.
                        adapter = new ReceiverFinishUserAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnPingJiaClickListener(new ReceiverFinishUserAdapter.OnPingJiaClickListener() {
                            @Override
                            public void onPingJiaClick(View view, int position) {
                                // The review screen receives only the tapped order's de_id.
                                String deid = AllDatas.get(position).getDe_id();

                                Intent intent = new Intent(activity, ServerPingJiaActivity.class);
                                intent.putExtra("de_id", deid);
                                activity.startActivity(intent);
                            }
                        });

                        adapter.setOnTouSuClickListener(new ReceiverFinishUserAdapter.OnTouSuClickListener() {
                            @Override
                            public void onTouSuClick(View view, int position) {
                                // The complaint screen is started from the fragment rather than
                                // the activity, but like the review screen it receives just de_id.
                                String de_id = AllDatas.get(position).getDe_id();
                                Intent intent = new Intent(activity, TouSuActivity.class);
                                intent.putExtra("de_id", de_id);
                                startActivity(intent);
                            }
                        });

                    } else {
                        ToastUtil.showLong(activity, message);
                        refreshLayout.setRefreshing(false);
                    }

                    break;

                case 2:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    // The decrypted string is parsed again into OrderInfo; its code is not
                    // checked, only whether data is present.
                    OrderInfo orderMore = gson.fromJson(data.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> moreOrderData = orderMore.getData();

                    // A page with no data leaves the list and the page number as they are; for
                    // example, an empty page 4 keeps page at 4, and the next load-more asks for 5.
                    if (moreOrderData != null) {
                        AllDatas.addAll(moreOrderData);
                        // Notifies the adapter built by the most recent page-1 load.
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {
        //recyclerView滑动事件监听
    }

    /**
     * Taps are routed by return_code: "4" opens the order detail screen, and any other value,
     * including null, opens the completed-review screen; both receive de_id.
     */
    @Override
    public void onClick(int position) {
        OrderInfo.OrderData orderData = AllDatas.get(position);
        String returnCode = orderData.getReturn_code();
        String de_id = orderData.getDe_id();
        if ("4".equals(returnCode)) {

            Intent intent = new Intent(activity, OrderDetailOkActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);

        } else {
            Intent intent = new Intent(activity, PingJiaCompleteActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(int position) {

    }

    /**
     * unregisterReceiver removes every filter a receiver was registered with, so one call per
     * receiver undoes all eight registrations made in initUI.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (orderChangeReceiver != null) {
            activity.unregisterReceiver(orderChangeReceiver);
        }
        if (requestReceiver != null) {
            activity.unregisterReceiver(requestReceiver);
        }
        // 释放打赏成功广播接收者
        if (shangSuccessReceiver != null) {
            activity.unregisterReceiver(shangSuccessReceiver);
        }
    }

    /**
     * Waits one second, then checks connectivity; with a network it raises page and fetches it, so
     * page 2 becomes 3 and page 3 is requested.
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
                    // The footer is stopped as soon as the request starts, not when its reply
                    // arrives; the reply is appended later through message 2.
                    recyclerView.stopLoadMore();
                }
            }
        }, 1000);
    }

    /**
     * Runs the same page-1 reload as the swipe layout's listener, delayed by one second, for the
     * list's own refresh callback.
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

    // 取消订单,确认完成，联系服务者状态广播接收者
    BroadcastReceiver orderChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String cancel = intent.getExtras().getString("calcel");
            String finish = intent.getExtras().getString("finish");
            String success = intent.getExtras().getString("success");
            String tousuo = intent.getExtras().getString("tousuo");

            // Each extra is checked separately, so an intent carrying two non-empty extras issues
            // two page-1 requests.
            if (!TextUtils.isEmpty(finish)) {
                page = 1;
                getDatas(page);
            }

            if (!TextUtils.isEmpty(cancel)) {
                page = 1;
                getDatas(page);
            }

            if (!TextUtils.isEmpty(success)) {
                page = 1;
                getDatas(page);
            }

            if (!TextUtils.isEmpty(tousuo)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    BroadcastReceiver shangSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shangSuccess = intent.getExtras().getString("shangSuccess");

            // A non-empty shangSuccess extra resets page to 1 and reloads, in the same way as the
            // other receivers.
            if (!TextUtils.isEmpty(shangSuccess)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    BroadcastReceiver requestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String shenqing = intent.getExtras().getString("shengqing");
            String dissension = intent.getExtras().getString("dissenion");
            // A non-empty shengqing or dissenion extra resets page to 1 and reloads; if both are
            // set, two reloads are issued.
            if (!TextUtils.isEmpty(shenqing)) {
                page = 1;
                getDatas(page);
            }

            if (!TextUtils.isEmpty(dissension)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    // 请求拨打电话权限的请求码
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults decides the outcome: a grant opens the call dialog
        // for phoneNumber, and anything else shows the no-permission toast.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // 如果请求被取消，那么结果数组将是空的。
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showCallDiglog(phoneNumber);
                } else {
                    // 没有获取到权限，做特殊处理
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The positive button dials tel directly with ACTION_CALL, which needs the phone permission
     * handled above; the negative button has no listener of its own.
     */
    private void showCallDiglog(final String tel) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(tel)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        //设置拨打电话的动作
                        intent.setAction(Intent.ACTION_CALL);
                        //设置拨打电话的号码
                        intent.setData(Uri.parse("tel:" + tel));
                        //开启打电话的意图
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Badge inside the third tab, looked up in initData; it stays null until then, and message 1
     * checks for null before touching it.
     */
    BadgeView tabBadgeView;
}
