/*
 * Shows the order list for the user whose id getUserId returns, in a lazily loaded fragment with
 * pull-to-refresh, paging, and cancel and pay actions on each order. First-page loads go through
 * getDatas, whose result reaches the handler as message 1 and replaces AllDatas and the adapter.
 * Later pages go through getMore, which posts decrypted JSON as message 2 to be appended. Cancels
 * run on their own thread, then reset page to 1 and reload. initData's first request sends the
 * userId that initUI reads, and two receivers registered in initUI also reload page 1 until
 * onDestroy unregisters them.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.server.adapter.OrderUserAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.OrderUserDetailActivity;
import com.landalor.ss.R;
import com.landalor.ss.ToGoPayActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 我的订单列表
 */

public class OrderUserFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Rebuilt by getDatas and cancelTuiKuan1; the latest call replaces the map the previous one
     * filled. The other requests build a map of their own.
     */
    Map<String, String> requestParams;
    /**
     * Rebuilt on every successful first-page load in the handler and null until the first one; the
     * listeners set on it read AllDatas by position.
     */
    OrderUserAdapter adapter;
    /**
     * Page number of the last load requested. Callers set it to 1 before each getDatas call,
     * onLoadMore increments it, and getMore's failure paths roll it back.
     */
    int page = 1;
    String userId;
    /**
     * One client reused by cancelOrder, cancelTuiKuan1 and getMore for their posts.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Backing list for the adapter. Handler message 1 replaces it, message 2 appends to it, and
     * click callbacks index into it by adapter position.
     */
    private java.util.ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    /**
     * Created with no argument, so it delivers on the looper of the thread that builds the
     * fragment. Network callbacks use it both for messages 1 and 2 and for posted toasts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 comes from getDatas and carries the whole first page.
                    OrderMerchantBean data = (OrderMerchantBean) msg.obj;
                    // On code 200 the old list is cleared, then the field is pointed at the
                    // response's list and a new adapter is built on it. This keeps the listeners
                    // below indexing the same list the view shows.
                    if (AllDatas.size() > 0 && data.getCode() == 200) {
                        AllDatas.clear();
                    }
                    if (data.getCode() == 200) {
                        AllDatas = data.getData();
                        int look_state_num = data.getLook_state_num();
                        // selectedTabPosition was read once in initData, and the count shows only
                        // if tab 0 was selected then. For example, a look_state_num of 3 gives a
                        // visible badge reading 3, while 0 or any other tab hides it.
                        if (selectedTabPosition == 0) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                        adapter = new OrderUserAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnCancelClickListener(new OrderUserAdapter.OnCancelClickListener() {
                            @Override
                            public void onCancelClick(View view, int position) {
                                // position indexes AllDatas, which this adapter was built on; the
                                // order's de_id is what cancelOrder posts.
                                String id = AllDatas.get(position).getDe_id();
                                showCancelDiglog(id);
                            }

                        });
                        adapter.setOnGoPayClickListener(new OrderUserAdapter.OnGoPayClickListener() {
                            @Override
                            public void onGoPayClick(View view, int position) {
                                // The pay screen receives the order number under the de_order
                                // extra.
                                String orderId = AllDatas.get(position).getDe_order();
                                Intent intent = new Intent(activity, ToGoPayActivity.class);
                                intent.putExtra("de_order",orderId);
                                startActivity(intent);
                            }
                        });

                    } else {
                        // Non-200 codes keep the previous list and adapter and only show the
                        // server message.
                        ToastUtil.showLong(activity, data.getMsg());
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    // Message 2 comes from getMore and carries decrypted JSON text, which is
                    // parsed here on the handler's thread.
                    String obj = (String) msg.obj;
                    Gson gson = new Gson();
                    OrderMerchantBean orderMerchanBean = gson.fromJson(obj.toString(), OrderMerchantBean.class);
                    java.util.ArrayList<OrderMerchantBean.DataBean> list = orderMerchanBean.getData();
                    // A null data list appends nothing. Otherwise the items go after the rows
                    // already shown, e.g. 10 shown plus 10 from page 2 gives 20.
                    if (list != null) {
                        AllDatas.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    /**
     * Posts a cancel for one order on a new thread; the caller has already shown
     * cloudProgressDialog, and each outcome dismisses it through the handler. The user id is read
     * once here and reused for the reload after success.
     */
    private void cancelOrder(final String deId) {
        final String currentUserId = getUserId();
        final Map<String, String> cancelParams = new HashMap<>();
        cancelParams.put("de_id", deId);
        cancelParams.put("user_id", currentUserId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Publish/myOrder_off", cancelParams, new okhttp3.Callback() {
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
                        // string() consumes the body, so the text is kept in data for both the
                        // check and the parse.
                        final String data = response.body().string();
                        // Only JSON bodies are parsed, and anything else shows the server-error
                        // toast. The body wraps an encrypted payload whose decrypted JSON carries
                        // code.
                        if (Util.isJson(data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBeans = gson.fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBeans.getEncrypt_data();
                            String decrytptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject object = new JSONObject(decrytptData.toString());
                                int code = object.getInt("code");
                                // On code 200 the list reloads from page 1 with type 1, the same
                                // type initData uses.
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "取消订单成功");
                                        }
                                    });
                                    page = 1;
                                    getDatas(currentUserId, page, 1);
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
                                // A decrypted payload that is not valid JSON, or that lacks code,
                                // lands here and shows the generic data error.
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
     * Posts de_id to the endpoint in the call on a new thread, using the shared requestParams map.
     * UI work goes through getActivity().runOnUiThread, except on the parse-error path, which uses
     * the handler.
     */
    private void cancelTuiKuan1(String deId) {
        requestParams = new HashMap<String, String>();
        requestParams.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/NewA/cancel_refund_order", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        final String data = response.body().string();
                        if (Util.isJson(data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBeans = gson.fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBeans.getEncrypt_data();
                            String decrytptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject object = new JSONObject(decrytptData.toString());
                                int code = object.getInt("code");
                                // msg is read before branching so both toasts can show it; a
                                // missing msg makes getString throw, and control goes to the catch
                                // block.
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // Success reloads page 1 with type 5 rather than the type 1
                                    // used elsewhere, and the userId field supplies the user.
                                    page = 1;
                                    getDatas(userId, page, 5);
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
     * Loads one page of orders for the given type and hands it to the handler as message 1. The
     * page and userId parameters shadow the fields, so this method never changes the page field;
     * each caller sets it first. The refresh spinner stops on both success and error.
     */
    private void getDatas(String userId, int page, int tabType) {
        requestParams = new HashMap<String, String>();
        requestParams.put("user_id", userId);
        requestParams.put("page", page + "");
        requestParams.put("type", tabType + "");
        RequestUtils.userServerOrder(requestParams, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean orderMerchantBean) {
                // The bean goes through the handler so list and adapter changes happen on the
                // handler's thread.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderMerchantBean;
                handler.sendMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches a later page on a new thread with a map of its own, then sends the decrypted text as
     * message 2 to be appended. page is the value onLoadMore has already moved the field to.
     */
    private void getMore(final String userId, final int page, final int type) {
        final Map<String, String> pageParams = new HashMap<>();
        pageParams.put("user_id", userId);
        pageParams.put("page", page + "");
        pageParams.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_price_order_list", pageParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The rollback happens only if no newer request changed the field.
                                // For example, a failed page 3 with the field still at 3 sets it
                                // to 2, so the next load-more asks for 3 again; if a refresh
                                // already reset it to 1, it stays 1.
                                if (OrderUserFragment.this.page == page) {
                                    OrderUserFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String data = response.body().string();
                        if (Util.isJson(data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBeans = gson.fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBeans.getEncrypt_data();
                            String decrytptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message msg1 = Message.obtain();
                            msg1.what = 2;
                            // Parsing the decrypted text is left to the handler's message 2
                            // branch.
                            msg1.obj = decrytptData;
                            handler.sendMessage(msg1);
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (OrderUserFragment.this.page == page) {
                                        OrderUserFragment.this.page--;
                                    }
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
     * Asks for confirmation before cancelOrder. The positive button checks the network first, and
     * only when it is available shows cloudProgressDialog, which cancelOrder's callbacks dismiss.
     */
    private void showCancelDiglog(final String orderId) {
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
                            cancelOrder(orderId);
                        }
                    }
                }).setNegative("取消", null)
                .show();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_order_user;
    }

    @Override
    public void initData() {
        // measure(0, 0) runs before setRefreshing(true), so the layout has measured dimensions
        // when the spinner is asked to show.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(userId, page, 1);
        // The tab bar lives in the host activity, and tab 0's custom view holds the badge that
        // handler message 1 updates. selectedTabPosition is captured only here, so later tab
        // switches do not change how the badge is shown. Both fields are assigned after the
        // request starts; the handler reads them when the response message arrives.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        selectedTabPosition = tabLayout.getSelectedTabPosition();
        badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeView);
    }

    int selectedTabPosition;
    BadgeView badgeView;

    @Override
    public void initUI() {
        // Refresh gestures go to refreshLayout, not the list. Load-more is on and automatic, which
        // leads to onLoadMore.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
        // userId is set here and read by each later reload and page request that uses the field,
        // including the first one in initData.
        userId = getUserId();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(userId, page, 1);
            }
        });
        // Each receiver registered here is unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("jason.aaf.fdhjgfjgfjgjdfdf");
        activity.registerReceiver(payResultReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter("jason.aaf.dfhdfhfdfhfhsdfh");
        activity.registerReceiver(cancelOrderReceiver, intentFilter1);
    }

    /**
     * Reloads page 1 when the broadcast carries a non-empty success extra. The named preferences
     * file is cleared on every broadcast, whether or not it did.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(message)){
                page = 1;
                getDatas(userId, page, 1);
            }
            SharedPreferences shareGps = context.getSharedPreferences("UserWeiXinPay", context.MODE_PRIVATE);
            SharedPreferences.Editor editor = shareGps.edit();
            editor.clear();
            // commit() writes synchronously on the receiving thread.
            editor.commit();
        }
    };
    /**
     * Reloads page 1 only when the cancelOrder extra is non-empty; a missing or empty extra is
     * ignored.
     */
    BroadcastReceiver cancelOrderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String isCancel = intent.getStringExtra("cancelOrder");
            if (!TextUtils.isEmpty(isCancel)){
                page = 1;
                getDatas(userId, page, 1);
            }
        }
    };

    @Override
    public void onClick(int itemPosition) {
        String type_value = AllDatas.get(itemPosition).getType_value();
        String id = AllDatas.get(itemPosition).getDe_id();
        if ("待付款".equals(type_value)) {
            Intent intent = new Intent(activity, OrderUserDetailActivity.class);
            intent.putExtra("de_id", id);
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(int itemPosition) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null)
            activity.unregisterReceiver(payResultReceiver);
        if (cancelOrderReceiver != null)
            activity.unregisterReceiver(cancelOrderReceiver);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        // Waits 1.5 s on a Handler bound to the calling thread. It then reloads page 1 and stops
        // the list's refresh indicator without waiting for the response.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page, 1);
                recyclerView.stopRefresh(true);
            }
        }, 1500);
    }

    @Override
    public void onLoadMore() {
        // After 1.5 s, either stops load-more when offline or advances page and requests it; from
        // page 1 this asks getMore for page 2. stopLoadMore runs right after the request starts,
        // not when it finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    page++;
                    getMore(userId, page, 1);
                    recyclerView.stopLoadMore();
                }
            }
        }, 1500);
    }
}
