/*
 * Shows a paged list of merchant service orders with pull-to-refresh, load-more, a confirm button
 * and a call button on each row. Page 1 comes from RequestUtils.merchantServerList and reaches the
 * main-thread handler as message 1, which swaps in a new list and adapter and updates the badge on
 * the first tab. Later pages are posted with OkHttp on a new thread, AES-decrypted and sent as
 * message 2, which appends them. Confirming an order posts its de_id and reloads page 1 on
 * success. The page field is shared by these paths: reloads set it to 1, load-more raises it, and
 * a failed load-more lowers it again.
 */
package com.server.fragment;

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
import com.server.adapter.OrderMerchantAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.MerchantOrderServerActivity;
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

/*
订单
 */
public class OrderMerchantFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Filled by OrderMerchantFragment$$ViewInjector and set back to null by its reset.
     */
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    OrderMerchantAdapter adapter;
    /**
     * Number of the last page requested; reloads set it to 1 and each load-more trigger raises it
     * by one before its request.
     */
    int page = 1;
    /**
     * Phone of the row whose call button was tapped last, kept so the permission callback can open
     * the dialog for that number after the user answers.
     */
    String mobilePhone;
    /**
     * Selected tab index, read once in initData; the badge is shown only while it is 0.
     */
    int tabPosition;
    BadgeView badgeView;
    /**
     * Used by getMore and submitOrder for their direct POSTs; page 1 goes through RequestUtils
     * instead.
     */
    OkHttpClient httpClient = new OkHttpClient();
    Map<String, String> params;
    /**
     * Backing list for the adapter: message 1 replaces the reference with the server's list and
     * message 2 appends to it, and click positions index into it.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    /**
     * Handler() binds to the looper of the thread constructing the fragment; message 1 carries a
     * parsed first page and message 2 the decrypted JSON text of a later page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    OrderMerchantBean merchantBean = (OrderMerchantBean) message.obj;

                    // The old rows are cleared and the old adapter notified before the reference
                    // is swapped, so a non-200 reply leaves the list empty.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    if (merchantBean.getCode() == 200) {
                        AllDatas = merchantBean.getData();
                        int lookNum = merchantBean.getLook_state_num();
                        // Example: look_state_num 3 with tab 0 selected shows a badge reading 3; a
                        // count of 0, or any other tab, hides it.
                        if (tabPosition == 0) {
                            if (lookNum != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(lookNum);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        }else{
                            badgeView.setVisibility(View.GONE);
                        }


                        // A new adapter is built on every first-page load, so both row listeners
                        // below are attached again each time.
                        adapter = new OrderMerchantAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnSubmitFinishClickListener(new OrderMerchantAdapter.OnSubmitClickListener() {
                            @Override
                            public void onSubmitClick(View view, int position) {
                                // The row is looked up in AllDatas at tap time; submitOrder
                                // dismisses the progress dialog shown here on every outcome.
                                String deId = AllDatas.get(position).getDe_id();
                                cloudProgressDialog.show();
                                submitOrder(deId);
                            }
                        });

                        adapter.setmOnCallClickListener(new OrderMerchantAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View view, int position) {
                                mobilePhone = AllDatas.get(position).getMobile_phone();

                                // Runtime permission checks apply only from API 23; below that
                                // CALL_PHONE is granted at install, so the dialog opens at once.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest
                                            .permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        //申请授权
                                        OrderMerchantFragment.this.requestPermissions(new String[]{android.Manifest
                                                .permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);

                                    } else {
                                        showDiglog(mobilePhone);
                                    }
                                } else {
                                    showDiglog(mobilePhone);
                                }

                            }
                        });

                    } else {
                        ToastUtil.showLong(activity, merchantBean.getMsg());
                        refreshLayout.setRefreshing(false);

                    }

                    break;
                case 2:
                    String result = (String) message.obj;
                    // Parses the decrypted text of a later page; when data is null nothing is
                    // appended and the adapter is not notified.
                    OrderMerchantBean beanMore = new Gson().fromJson(result.toString(), OrderMerchantBean.class);
                    ArrayList<OrderMerchantBean.DataBean> data = beanMore.getData();
                    if (data != null) {
                        AllDatas.addAll(data);
                        adapter.notifyDataSetChanged();
                    }


                    break;
            }
        }
    };
    String userId;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_order_merchant;
    }

    @Override
    public void initData() {
        // Starts the spinner and asks for page 1 of type 1; measure(0, 0) runs first so the
        // indicator can appear before the layout's first pass.
        String userId = getUserId();
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(userId, page, 1);

        // Reads the hosting activity's TabLayout; tab 0's custom view must contain R.id.badgeView,
        // which message 1 dereferences.
        TabLayout mTabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        tabPosition = mTabLayout.getSelectedTabPosition();
        badgeView = (BadgeView) tab.getCustomView().findViewById(R.id.badgeView);

    }

    @Override
    public void initUI() {
        // The list's own pull-to-refresh is turned off because the outer VpSwipeRefreshLayout
        // handles refresh, so the list itself only drives load-more.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        //设置RecyclerView 点击事件
        recyclerView.setOnItemClickListener(this);

        recyclerView.setLFRecyclerViewListener(this);
        // 滑动的回调
        recyclerView.setScrollChangeListener(this);
        // 设置Item 增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();

        // Kept in the field so the swipe listener, receiver, load-more and submit paths all send
        // the same user_id.
        userId = getUserId();
        // A swipe reloads page 1 at once, while onRefresh below waits 1.5 seconds.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(userId, page, 1);


            }
        });

        //注册广播
        IntentFilter filter =
                new IntentFilter("jason.sfgdfhfhfrrwhdffhdd");
        // A broadcast with this action and a non-empty success extra reloads page 1; onDestroy
        // unregisters the receiver.
        activity.registerReceiver(receiver, filter);

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String yes = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(yes)) {
                page = 1;
                getDatas(userId, page, 1);
            }
        }
    };

    /**
     * Opens the order's detail screen, passing the row's de_id under the same key the confirm
     * request uses.
     */
    @Override
    public void onClick(int position) {
        String deId = AllDatas.get(position).getDe_id();
        Intent intent=new Intent(activity, MerchantOrderServerActivity.class);
        intent.putExtra("de_id",deId);
        startActivity(intent);

    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // After 1.5 seconds it checks the network, then raises page and fetches it, for example
        // page 1 becomes 2 and message 2 appends page 2; stopLoadMore runs right away, not after
        // the reply.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 网络判断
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

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        // Delayed reload of page 1 for the list's own refresh gesture, which initUI turns off;
        // stopRefresh runs before the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page, 1);
                recyclerView.stopRefresh(true);


            }
        }, 1500);
    }

    /**
     * Sends user_id, page and type as strings and fills the shared params field; a reply goes to
     * the handler as message 1, and every call here passes type 1.
     */
    private void getDatas(String userId, int page, int type) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", type + "");
        RequestUtils.merchantServerList(params, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean merchantBean) {
                // RequestUtils has already parsed the reply; the handler does the view work, and
                // the spinner is stopped here whatever the code is.
                Message message = Message.obtain(); // 实例化消息对象
                message.what = 1; // 消息标识
                message.obj = merchantBean;
                handler.sendMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // An error keeps the current list, shows a toast and stops the spinner.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * page is final so the callbacks can compare it with the field: the field is lowered only if
     * nothing changed it meanwhile, e.g. field 3 with request 3 gives 2, but after a reload set it
     * to 1 it stays 1.
     */
    private void getMore(final String userId, final int page, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The callbacks pass their work to the handler or runOnUiThread before touching
                // views or showing toasts.
                NetWork.doPost(httpClient, "https://www.shopserver.example/app.php/Apiv3/Order/service_price_order_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                if (OrderMerchantFragment.this.page == page) {
                                    OrderMerchantFragment.this.page--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A body that Util.isJson accepts is read as an envelope whose
                        // encrypt_data is AES-decrypted into the page's JSON; any other body
                        // counts as a server error.
                        String responseText = response.body().string();
                        if (Util.isJson(responseText)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseText
                                    .toString(), HomeEncryptBean.class).getEncrypt_data());

                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    if (OrderMerchantFragment.this.page == page) {
                                        OrderMerchantFragment.this.page--;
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
     * Request code that ties the CALL_PHONE request in the call listener to its result here.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults, as when the request is cancelled, counts as denied.
                boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (result) {
                    showDiglog(mobilePhone);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;

        }
    }

    /**
     * Shows the number with cancel and call buttons; call starts ACTION_CALL with a tel: URI,
     * which needs CALL_PHONE granted.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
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
     * Confirms one order by de_id; the decrypted reply must be JSON with an int code and a string
     * msg, and msg is shown in both branches.
     */
    private void submitOrder(final String deId) {
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shopserver.example/app.php/Apiv3/Order/shop_confirm_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String responseText = response.body().string();
                        if (Util.isJson(responseText)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseText
                                    .toString(), HomeEncryptBean.class).getEncrypt_data());
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String message = jsonObject.getString("msg");

                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, message);
                                        }
                                    });
                                    // A successful confirm restarts paging so the refreshed list
                                    // begins again at page 1.
                                    page = 1;
                                    getDatas(userId, page, 1);

                                } else {

                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(activity, message);
                                            cloudProgressDialog.dismiss();

                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A missing code or msg, decrypted text that is not JSON, or a
                                // null decrypt result lands here and only shows a toast and
                                // dismisses the dialog.
                                e.printStackTrace();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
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
        // Balances registerReceiver in initUI so the activity stops delivering broadcasts to this
        // destroyed fragment.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }

    }
}
