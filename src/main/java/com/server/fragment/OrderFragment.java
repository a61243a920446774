/*
 * Shows the user's orders in a pull-to-refresh list and keeps them in step with the server. Page 1
 * comes through RequestUtils and reaches the handler as message 1, which replaces the list, builds
 * a new adapter and updates the first tab's badge. Later pages are fetched with OkHttp from a new
 * thread, decrypted and sent as message 2, which appends to that list. The page field holds the
 * last page requested and is set back to 1 by each refresh and by the three broadcast receivers.
 * SubmitOrder posts a completion request and reloads page 1 when it succeeds.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderRecyAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.BGARefreshLayout;
import com.server.widget.DefineBAGRefreshView;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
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
 *    Desc: 订单Fragment
 */
public class OrderFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.define_bga_load)
    BGARefreshLayout refreshLayout;
    /**
     * Built anew by each successful page-1 reply, and message 2 notifies whichever instance is
     * current, so loading more needs a page-1 reply to have arrived first.
     */
    private OrderRecyAdapter orderRecyAdapter;
    /**
     * Rows on screen. Message 1 replaces this reference with the reply's list, or an empty one.
     * Message 2 adds to whatever list it then points at, which is the same list the current
     * adapter holds.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<>();
    DefineBAGRefreshView refreshViewHolder;
    /**
     * Last page requested. It is raised before a load-more request and lowered again only by that
     * request's failure paths.
     */
    private int page = 1;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Parameters of the latest getDatas or SubmitOrder call; each call assigns a new map rather
     * than editing the old one.
     */
    private Map<String, String> maps;
    /**
     * Read once in initData, so the badge rule in message 1 follows the tab selected at that
     * moment, not later selections.
     */
    int selectedTabPosition;
    BadgeView badgeView;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the fragment; getDatas and getMore hand their results to it instead of touching the list
     * themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderInfo orderInfo = (OrderInfo) msg.obj;
                    // Empties the list the current adapter holds only when a new page 1 replaces
                    // it; a reply whose code is not 200 keeps the rows shown.
                    if (AllDatas.size() > 0 && orderInfo.getCode() == 200) {
                        AllDatas.clear();
                    }
                    String code = orderInfo.getMsg();
                    if (orderInfo.getCode() == 200) {
                        // A null data field becomes an empty list, so the adapter is never given
                        // null.
                        AllDatas = orderInfo.getData() != null ? orderInfo.getData() : new ArrayList<OrderInfo.OrderData>();
                        int look_state_num = orderInfo.getLook_state_num();
                        //badgeAt 选中第1个TAB
                        if (selectedTabPosition == 0) {
                            // Example: look_state_num 3 with the first tab selected shows a badge
                            // reading 3, while 0 hides it; any other selected tab hides it
                            // whatever the count.
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                        // A new adapter and layout manager are installed on each page-1 reply
                        // instead of notifying the old adapter.
                        orderRecyAdapter = new OrderRecyAdapter(activity, AllDatas);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        //刷新适配器
                        recyclerView.setAdapter(orderRecyAdapter);
                    } else {
                        // A failure code shows the server's msg text and stops the refresh spinner
                        // here; on success the spinner is left to onNext, which calls
                        // endRefreshing after sending this message.
                        ToastUtil.showLong(activity,
                                code);
                        refreshLayout.endRefreshing();
                    }
                    break;
                case 2:
                    // The payload is the decrypted JSON text from getMore, parsed into the same
                    // OrderInfo shape as page 1. The footer is closed before parsing, and a null
                    // data list appends nothing.
                    String str = (String) msg.obj;
                    refreshLayout.endLoadingMore();
                    OrderInfo newbean = new Gson().fromJson(str.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> datas = newbean.getData();
                    if (datas != null) {
                        AllDatas.addAll(datas);
                        orderRecyAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initData() {
        // With no connection only the spinner is stopped; the tab and badge lookup below runs
        // either way.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            refreshLayout.endRefreshing();
        } else {
            // beginRefreshing shows the header, and the delegate method is then called directly,
            // which itself resets page and calls getDatas before the two lines that follow do the
            // same.
            refreshLayout.beginRefreshing();
            onBGARefreshLayoutBeginRefreshing(refreshLayout);
            page = 1;
            getDatas(page);
        }
        // The tab layout belongs to the host activity, not this fragment's view. Its first tab
        // must have a custom view containing the badge, or the lookups below fail on null.
        TabLayout mTabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = mTabLayout.getTabAt(0);//第一个TAB
        selectedTabPosition = mTabLayout.getSelectedTabPosition();
        /*------------------------------------------------------小标*/
        View view = tab.getCustomView();
        badgeView = (BadgeView) view.findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        // Registers this fragment for the layout's refresh and load-more callbacks, implemented
        // below.
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格,这米设置下拉刷新
        if (refreshViewHolder == null) {
            refreshViewHolder = new DefineBAGRefreshView(activity, true, true);
            refreshLayout.setRefreshViewHolder(refreshViewHolder);
        }
        // cancelFinishReceiver and demandDisputeReceiver are each registered under more than one
        // filter, and paySuccessReceiver under one; all three answer by reloading page 1.
        IntentFilter cancelFinish = new IntentFilter("jason.broadcast.actassd");//订单完成和取消
        IntentFilter ReceiverTaking = new IntentFilter("jason.broadcast.action");
        IntentFilter ReceiverPublish = new IntentFilter("jason.broadcast.action");
        activity.registerReceiver(cancelFinishReceiver, cancelFinish);
        activity.registerReceiver(cancelFinishReceiver, ReceiverTaking);
        activity.registerReceiver(cancelFinishReceiver, ReceiverPublish);

        IntentFilter deFactory = new IntentFilter("jason.broadcast.actasafafaf");
        IntentFilter DissionAction = new IntentFilter("jason.broadcast.actionwwwr");
        activity.registerReceiver(demandDisputeReceiver, deFactory);
        activity.registerReceiver(demandDisputeReceiver, DissionAction);

        IntentFilter paySuccess = new IntentFilter("asfasfasgfjfjfjhjdssds");
        activity.registerReceiver(paySuccessReceiver, paySuccess);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts from page 1, and the reply replaces the list in message 1.
        page = 1;
        getDatas(page);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returns true whether or not a request was sent. With no network the footer is closed at
        // once and page is left unchanged.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            this.refreshLayout.endLoadingMore();
        } else {
            // Example: with page 1 shown, page becomes 2 and getMore(2) runs; a failure puts it
            // back to 1.
            page++;
            getMore(page);
        }
        return true;
    }


    //获取网络数据
    private void getDatas(int page) {
        // type is fixed at 1 and page is sent as text; getMore sends the same three keys.
        String user_id = getUserId();
        maps = new HashMap<>();
        maps.put("user_id", user_id);
        maps.put("type", "1");
        maps.put("page", page + "");
        RequestUtils.merchantXuQiu(maps, new Observer<OrderInfo>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderInfo orderInfo) {
                // The reply goes to the handler as what 1, and the header is closed right after it
                // is queued.
                Message m = Message.obtain();
                m.what = 1;
                m.obj = orderInfo;
                handler.sendMessage(m);
                refreshLayout.endRefreshing();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors show the data-error string and stop the spinner; page and the rows on
                // screen stay as they were.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.endRefreshing();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //获取更多
    private void getMore(int page) {
        String user_id = getUserId();
        // A local final map, separate from the shared maps field, so a later getDatas or
        // SubmitOrder call cannot replace what this request sends.
        final Map<String, String> pageMaps = new HashMap<>();
        pageMaps.put("user_id", user_id);
        pageMaps.put("type", "1");
        pageMaps.put("page", page + "");
        // The request is started from a new thread, and its outcome comes back through the
        // Callback below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Order/service_demand_order_list", pageMaps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // page is rolled back only if it still equals the failed request's
                                // page. Example: getMore(3) fails while page is 3, so page becomes
                                // 2; if a refresh had reset it to 1 meanwhile, 1 differs from 3
                                // and stays.
                                if (OrderFragment.this.page == page) {
                                    OrderFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                                refreshLayout.endLoadingMore();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read in full here. A JSON reply carries the rows
                        // AES-encrypted in encrypt_data, and the decrypted text is what message 2
                        // parses.
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            Gson gson = new Gson();
                            HomeEncryptBean resultAllBean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = resultAllBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message m = Message.obtain();
                            m.what = 2;
                            m.obj = decrypt;
                            handler.sendMessage(m);
                        } else {
                            // UI work from this callback goes through the fragment's
                            // handler, never straight to the views.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Same rollback rule as onFailure: a non-JSON body undoes the
                                    // increment only if page has not changed since the request.
                                    if (OrderFragment.this.page == page) {
                                        OrderFragment.this.page--;
                                    }
                                    ToastUtil.showLong(activity, "服务器异常");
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
     * Reloads page 1 when the intent's finish or calcel extra is non-empty; when both are set, two
     * page-1 requests are sent.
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
     * Reloads page 1 when the intent's shengqing or dissenion extra is non-empty, by the same rule
     * as cancelFinishReceiver.
     */
    BroadcastReceiver demandDisputeReceiver = new BroadcastReceiver() {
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
     * Reloads page 1 only when the shangSuccess extra is non-empty.
     */
    BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String payState = intent.getExtras().getString("shangSuccess");
            if (!TextUtils.isEmpty(payState)) {
                page = 1;
                getDatas(page);
            }
        }
    };


    @Override
    public void onDestroy() {
        // Unregisters the three receivers from the host activity they were registered on in
        // initUI.
        super.onDestroy();
        if (cancelFinishReceiver != null) {
            activity.unregisterReceiver(cancelFinishReceiver);
        }
        if (demandDisputeReceiver != null) {
            activity.unregisterReceiver(demandDisputeReceiver);
        }
        if (paySuccessReceiver != null) {
            activity.unregisterReceiver(paySuccessReceiver);
        }
    }

    private void SubmitOrder(String deID) {
        // Replaces the shared maps field with a map holding only de_id, which the new thread then
        // sends.
        maps = new HashMap<>();
        maps.put("de_id", deID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every outcome below closes the progress dialog on the UI thread, and a non-200
                // code shows the server's msg.
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Publish/myOrder_finish", maps, new Callback() {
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
                        String res = response.body().string();
                        if (Util.isJson(res)) {//判断是否为json格式
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(res.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                // getInt and getString throw when code or msg is missing; the
                                // catch below shows the data error and closes the dialog.
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                    // On code 200 the list is reloaded from page 1 and
                                    // finishActivity is called. Both run in this callback, not
                                    // inside the runOnUiThread block above.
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
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            //服务器异常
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

    private void showDiglog(final String phone) {
        // Builds a prompt showing the number; the negative button has no listener attached.
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_CALL with a tel: URI dials the number directly and needs the
                        // CALL_PHONE permission granted.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }
}
