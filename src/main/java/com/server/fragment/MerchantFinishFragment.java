/*
 * Shows a merchant's order list (request type 3) in a paged recycler view, with pull-to-refresh,
 * replies to reviews, phone calls and detail screens. Full loads go through getDatas, whose RxJava
 * result reaches the handler as message 1; the handler replaces AllDatas, builds a new adapter and
 * sets the badge on the third tab. Load-more increments page and calls getMore, which posts on a
 * background thread, decrypts the response and sends message 2 to append rows. A reply goes from
 * showAnswerDiglog to sendAnswer, which reloads page 1 on success. initData registers
 * refreshReceiver and onDestroy unregisters it, and the handler reads badgeView, which initData
 * assigns.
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
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderMerchantFinishAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.MerchantOrderFinishDetailActivity;
import com.landalor.ss.MerchantOrderPingjiaFinishActivity;
import com.landalor.ss.MerchantOrderStayPingJiaActivity;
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
 * Implements the recycler view's listener interfaces, so load-more, refresh, scroll and item
 * clicks are delivered to this fragment.
 */
public class MerchantFinishFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Set in initUI; read by the swipe listener, onLoadMore and onRefresh, while other reload
     * paths call getUserId again.
     */
    String userId;
    Map<String, String> params;
    OrderMerchantFinishAdapter adapter;
    /**
     * Current 1-based page. Every full reload resets it to 1, onLoadMore increments it, and a
     * failed getMore steps it back.
     */
    int page =1;
    /**
     * One client is shared by getMore and sendAnswer.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rows shown by the adapter. Message 1 replaces this reference with the server's list and
     * hands that list to a new adapter; message 2 appends to the same list, so the current adapter
     * sees the new rows.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    /**
     * Message 1 carries a whole OrderMerchantBean from getDatas; message 2 carries the decrypted
     * JSON string of a further page from getMore.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    final OrderMerchantBean bean = (OrderMerchantBean) msg.obj;
                    // The old list is cleared and the old adapter notified before the code check,
                    // so stale rows disappear even when the server returns an error.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                    if (bean.getCode() == 200) {
                        AllDatas = bean.getData();
                        int look_state_num = bean.getLook_state_num();
                        // tabPosition is read once in initData. The badge therefore depends on
                        // which tab was selected then, not on later tab switches. A count of 0
                        // hides it.
                        if (tabPosition == 2) {
                            if(look_state_num!=0){
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            }else{
                                badgeView.setVisibility(View.GONE);
                            }
                        }else{
                            badgeView.setVisibility(View.GONE);
                        }
                        // A fresh adapter is built on every full load, which is why both click
                        // listeners are registered again here each time.
                        adapter = new OrderMerchantFinishAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        adapter.setmOnCallClickListener(new OrderMerchantFinishAdapter.OnCallClickListener() {
                            @Override
                            public void onCallClick(View v, int position) {
                                // Kept in a field because, when permission has to be requested
                                // first, the number is read later in onRequestPermissionsResult.
                                phoneNumber = AllDatas.get(position).getMobile_phone();
                                // Build.VERSION.SDK is the API level as a string. Runtime
                                // permission checks apply only from API 23 onward, and older
                                // versions open the dialog directly.
                                if(Integer.valueOf(android.os.Build.VERSION.SDK)>=23){
                                    if (ContextCompat.checkSelfPermission(getActivity(),
                                            Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // Requested through the fragment, so the result comes back
                                        // to this fragment's onRequestPermissionsResult under
                                        // request code 1.
                                        requestPermissions(
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phoneNumber);
                                    }
                                }else{
                                    showDiglog(phoneNumber);
                                }
                            }
                        });


                        adapter.setOnAnswerFinishClickListener(new OrderMerchantFinishAdapter.OnAnswerClickListener() {
                            @Override
                            public void onAnswerClick(View view, int position) {
                                // The row's de_id and the current user id become the target of the
                                // reply sent from the dialog.
                                final String de_id = AllDatas.get(position).getDe_id();
                                final String useId = getUserId();
                                showAnswerDiglog(de_id,useId);
                            }
                        });

                    } else {
                        // On a non-200 code the list stays empty after the clear above, and only
                        // the server message is shown.
                        ToastUtil.showLong(activity, bean.getMsg());
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    String data2 = (String) msg.obj;

                    // Parses the decrypted string with the same bean type as a full load. It needs
                    // an adapter already built by message 1, and a null data list appends nothing
                    // and leaves page unchanged.
                    ArrayList<OrderMerchantBean.DataBean> list = new Gson().fromJson(data2.toString(), OrderMerchantBean.class).getData();
                    if (list != null) {
                        AllDatas.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }

        }
    };

    /**
     * Sends user_id, page and type through RequestUtils. onNext forwards the bean to the handler
     * as message 1. Both onNext and onError stop the swipe spinner, and onError also shows the
     * network-error string.
     */
    private void getDatas(final String userId, int page, int type) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", type+"");
        RequestUtils.merchantServerList(params, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean bean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bean;
                handler.sendMessage(message);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 加载更多数据
    private void getMore(final String userId, final int page, int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", type + "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Order/service_price_order_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "加载失败");
                                // Rolls back only if no other path has changed page since this
                                // request. For example, if page 3 fails while page is still 3, it
                                // becomes 2. If a refresh has meanwhile reset page to 1, 1 does
                                // not equal 3 and page stays 1.
                                if (MerchantFinishFragment.this.page == page) {
                                    MerchantFinishFragment.this.page--;
                                }
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String resultData = response.body().string();
                        // A body that is not JSON is treated as a failed load.
                        boolean json = Util.isJson(resultData);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(resultData.toString(), HomeEncryptBean.class);
                            String jiami = bean.getEncrypt_data();
                            String jiemi = AESUtils.decrypt("YOUR_AES_KEY_16B", jiami);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = jiemi;
                            handler.sendMessage(message);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                    if (MerchantFinishFragment.this.page == page) {
                                        MerchantFinishFragment.this.page--;
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    // 提交回复信息
    private void sendAnswer(String de_id,String user_id,String content) {
        final Map<String, String> params = new HashMap<>();
        params.put("de_id", de_id);
        params.put("user_id", user_id);
        params.put("content", content);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Order/su_comment", params, new Callback() {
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
                        String resultData = response.body().string();
                        boolean json = Util.isJson(resultData);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(resultData.toString(), HomeEncryptBean.class);
                            String jiami = bean.getEncrypt_data();
                            String jiemi = AESUtils.decrypt("YOUR_AES_KEY_16B", jiami);
                            try {
                                final JSONObject json1 = new JSONObject(jiemi.toString());
                                final int code = json1.getInt("code");
                                final String msg = json1.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                    // Set on the OkHttp callback thread; getDatas is then started
                                    // from that thread as well.
                                    page = 1;
                                    String userId = getUserId();
                                    getDatas(userId, page, 3);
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
                                        ToastUtil.showLong(activity, "服务器异常");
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
     * Opens a reply input dialog. Text that is empty after trimming keeps the dialog open with a
     * prompt. Otherwise the input dialog closes, the progress dialog is shown, and sendAnswer runs
     * with the row's de_id and user id.
     */
    private void showAnswerDiglog(String de_id,String useId){
        View view = LayoutInflater.from(activity).inflate(R.layout.merchant_answer_edittext, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(activity, view);
        final EditText etAnswer = (EditText)view.findViewById(R.id.etAnswer);
        final Button btnSubmit = (Button)view.findViewById(R.id.btnSubmit);
        Button btnCacel = (Button)view.findViewById(R.id.btnCacel);
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etAnswer.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtil.showLong(activity, "请输入您要回复的内容");
                    return;
                }else{
                    dialog.dismiss();
                    cloudProgressDialog.show();
                    sendAnswer(de_id,useId,content);


                }
            }
        });
    }

    // 处理打电话显示的对话框、
    private void showDiglog(final String phone) {
        // Confirmation dialog showing the number. The positive button starts ACTION_CALL with a
        // tel: URI, which places the call directly and so depends on CALL_PHONE having been
        // granted.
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
                })
                .show();
    }

    /**
     * The same code is passed to requestPermissions in the adapter's call listener, so this is how
     * the result is matched.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // An empty grantResults array, as when the request is cancelled, counts as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(phoneNumber);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
            }
        }
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_merchant_finish;
    }
    String phoneNumber;

    int tabPosition;
    BadgeView badgeView;
    @Override
    public void initData() {
        String userId = getUserId();
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(userId, page, 3);
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tab = tabLayout.getTabAt(2);
        tabPosition = tabLayout.getSelectedTabPosition();
        View view = tab.getCustomView();
        badgeView = (BadgeView) view.findViewById(R.id.badgeView);
        //创建IntentFilter对象
        IntentFilter filter = new IntentFilter("jason.sfgdfhfhfrrwhdffhddasf");
        //注册接收器
        activity.registerReceiver(refreshReceiver, filter);
    }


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
        userId = getUserId();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                getDatas(userId, page, 3);
            }
        });

    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    // page moves forward before the request is sent; a failed load steps it
                    // back.
                    page++;
                    getMore(userId, page, 3);
                    recyclerView.stopLoadMore();
                }
            }
        }, 1500);

    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                getDatas(userId, page, 3);
                recyclerView.stopRefresh(true);
            }
        }, 1500);
    }

// 接收刷新页面的广播
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("huifu");
            if (!TextUtils.isEmpty(value)) {
                page = 1;
                final String userId = getUserId();
                getDatas(userId, page, 3);
            }
        }
    };


    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销接收器
        if (refreshReceiver != null) {
            activity.unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void onClick(int position) {
        String de_id = AllDatas.get(position).getDe_id();
        int return_code = AllDatas.get(position).getReturn_code();
        if (return_code == 14) {//已完成
            Intent intent = new Intent(activity, MerchantOrderFinishDetailActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 13) {//待评价
            Intent intent = new Intent(activity, MerchantOrderStayPingJiaActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        } else if (return_code == 15) {//已评价
            Intent intent = new Intent(activity, MerchantOrderPingjiaFinishActivity.class);
            intent.putExtra("de_id", de_id);
            startActivity(intent);
        }

    }

    @Override
    public void onLongClick(int position) {

    }

}
