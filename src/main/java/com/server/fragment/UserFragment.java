/*
 * Shows the user's orders (list type 2) in a paged list with a swipe-to-refresh spinner, and lets
 * the user ask for a refund or mark an order finished. Page-1 loads go through RequestUtils and
 * arrive at the handler as message 1, which replaces the rows, builds a new adapter, wires its
 * refund and finish buttons and sets the tab badge. Later pages are posted with OkHttp on a new
 * thread, decrypted, and delivered as message 2 to be appended. The shared page field is set to 1
 * by every reload, raised by load-more and lowered again when that load fails. Refund, finish and
 * cancel-refund requests dismiss the progress dialog when they end and reload page 1 on code 200,
 * as do broadcasts carrying a msg, tuiKuan or submitOrder extra.
 */
package com.server.fragment;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderUserLoadAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.OrderUserDetailLoadActivity;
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

public class UserFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Set by the generated injector from the root view and set back to null by its reset.
     */
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Page last requested; every reload sets it to 1, load-more raises it before asking, and a
     * failed load-more lowers it back.
     */
    int page = 1;
    /**
     * Rebuilt by each getDatas call and also reassigned by cancelTuiKuan1, so it holds whichever
     * parameters were built last.
     */
    Map<String, String> requestParams;
    /**
     * One client shared by getMore and the refund, finish and cancel-refund posts.
     */
    OkHttpClient httpClient = new OkHttpClient();
    String userId;
    /**
     * Rows on screen; a page-1 result replaces the list, a later page appends to it, and click and
     * button positions from the adapter index into it.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    OrderUserLoadAdapter orderAdapter;
    /**
     * Index of the selected tab when initData ran; the badge can be shown only when it is 1.
     */
    int tabPosition;
    /**
     * Message 1 carries a page-1 OrderMerchantBean, message 2 a decrypted JSON string for a later
     * page; other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderMerchantBean result = (OrderMerchantBean) msg.obj;
                    // Clears the list the current adapter was built with before the field is
                    // pointed at the new rows; a non-200 result clears nothing.
                    if (AllDatas.size() > 0 && result.getCode() == 200) {
                        AllDatas.clear();
                    }
                    if (result.getCode() == 200) {
                        AllDatas = result.getData();
                        int look_state_num = result.getLook_state_num();
                        // Example: tabPosition 1 and look_state_num 3 show the badge with 3;
                        // look_state_num 0 hides it; any other tab hides it whatever the count.
                        if (tabPosition == 1) {
                            if (look_state_num != 0) {
                                orderBadge.setVisibility(View.VISIBLE);
                                orderBadge.setBadgeCount(look_state_num);
                            } else {
                                orderBadge.setVisibility(View.GONE);
                            }
                        } else {
                            orderBadge.setVisibility(View.GONE);
                        }
                        // A fresh adapter is made on every page-1 result, which is why both button
                        // listeners below are set again each time.
                        orderAdapter = new OrderUserLoadAdapter(activity, AllDatas);
                        recyclerView.setAdapter(orderAdapter);

                        orderAdapter.OnOnApplyTuiKuanClickListener(new OrderUserLoadAdapter.OnApplyTuiKuanClickListener() {
                            @Override
                            public void onApplyTuiKuanClick(View view, int position) {
                                // Reads the row at click time and asks getUserId afresh rather
                                // than using the cached userId field.
                                String de_id = AllDatas.get(position).getDe_id();
                                String userId = getUserId();
                                showTuiDigLog(de_id, userId);
                            }
                        });
                        orderAdapter.OnSubmitFinishClickListener(new OrderUserLoadAdapter.OnSubmitFinishClickListener() {
                            @Override
                            public void onSubmitFinishClick(View view, int position) {
                                String de_id = AllDatas.get(position).getDe_id();
                                // The progress dialog shown here is dismissed by submitOrder's
                                // callbacks on every outcome.
                                cloudProgressDialog.show();
                                submitOrder(de_id);
                            }
                        });
                    } else {
                        // A non-200 code leaves AllDatas and the current adapter as they were.
                        ToastUtil.showLong(activity, result.getMsg());
                        refreshLayout.setRefreshing(false);
                    }
                    break;
                case 2:
                    String Info = (String) msg.obj;
                    // Expects decrypted JSON in the OrderMerchantBean shape, and needs
                    // orderAdapter to exist already, which only a handled message 1 provides.
                    ArrayList<OrderMerchantBean.DataBean> data = new Gson().fromJson(Info.toString(), OrderMerchantBean.class).getData();
                    // A null or absent data field leaves the rows and the adapter untouched.
                    if (data != null) {
                        AllDatas.addAll(data);
                        orderAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
    /**
     * The refund dialog last built by showTuiDigLog; its own buttons read this field to dismiss
     * it.
     */
    AlertDialog refundDialog;
    /**
     * Badge inside the custom view of tab 1 of the hosting activity's TabLayout, looked up in
     * initData.
     */
    BadgeView orderBadge;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_user;
    }

    @Override
    public void initData() {
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        // Uses the userId field, so initUI must have set it first; 2 is the list type sent with
        // every list request in this class.
        getDatas(userId, page, 2);
        // Needs the activity to hold a TabLayout with a tab at index 1 whose custom view contains
        // badgeView, or the lookups below throw.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tabAt = tabLayout.getTabAt(1);
        // tabPosition and orderBadge are set after the load starts; message 1 needs both, which
        // holds because sendMessage only queues, so when initData runs on the handler's thread
        // message 1 is handled after it returns.
        tabPosition = tabLayout.getSelectedTabPosition();
        orderBadge = (BadgeView) tabAt.getCustomView().findViewById(R.id.badgeView);
    }

    @Override
    public void initUI() {
        // Load-more fires on its own near the end of the list, while the list's own
        // pull-to-refresh is off; refreshing comes from refreshLayout.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(false);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setNoDateShow();
        // Cached for list requests; the refund and finish paths call getUserId again instead.
        userId = getUserId();
        // A swipe reloads page 1 at once; the spinner is turned off by getDatas's onNext or
        // onError.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(userId, page, 2);
            }
        });
        //注册广播
        IntentFilter filter = new IntentFilter("jason.broadcast.asfafjgfjg");
        // Registered with the hosting activity and unregistered from it in onDestroy.
        activity.registerReceiver(orderUpdateReceiver, filter);
        IntentFilter filter1 = new IntentFilter("jason.broadcast.asfafjgfjg");
        activity.registerReceiver(orderUpdateReceiver, filter1);
    }

    //联网获取数据
    private void getDatas(String userId, int page, int type) {
        // Fresh map per call; numbers travel as decimal strings, e.g. page 1 and type 2 become "1"
        // and "2".
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("page", "" + page);
        requestParams.put("type", "" + type);
        // onNext hands the result to message 1 and stops the spinner; onError shows a toast and
        // stops it; onSubscribe and onComplete do nothing.
        RequestUtils.userServerOrder(requestParams, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean value) {

                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = value;
                // The message is only queued, so the spinner is stopped before message 1 is
                // handled.
                handler.sendMessage(msg);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onClick(int position) {
        // Opens the detail screen for the clicked row, passing its de_id as the "de_id" extra.
        String de_id = AllDatas.get(position).getDe_id();
        Intent intent = new Intent(activity, OrderUserDetailLoadActivity.class);
        intent.putExtra("de_id", de_id);
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms before loading. Without a network the page is not advanced and the
        // footer is stopped, so the next load-more asks for the same page again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean networkAvailable = NetWork.isNetworkAvailable(activity);
                if (!networkAvailable) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    // Raised before the request, e.g. page 2 becomes 3 and getMore asks for 3; the
                    // footer is stopped at once, not when the response comes back.
                    page += 1;
                    getMore(userId, page, 2);
                    recyclerView.stopLoadMore();
                }
            }
        }, 1000);
    }

    /**
     * Posts the list request straight through OkHttp on a new thread; success hands the decrypted
     * body to message 2, failure or a non-JSON body rolls page back and shows a toast.
     */
    private void getMore(String user_id, int page, int type) {
        // Built before the thread starts and held final so the anonymous classes can read it.
        final Map<String, String> pageParams = new HashMap<>();
        pageParams.put("user_id", user_id);
        pageParams.put("page", "" + page);
        pageParams.put("type", "" + type);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Order/user_price_order_list", pageParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp callbacks run off the main thread, so toasts are posted to the
                        // handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // page here is the parameter captured for this request and shadows
                                // the field; e.g. a failed request for 3 lowers the field from 3
                                // to 2, but if a reload already set it to 1 it stays 1.
                                if (UserFragment.this.page == page) {
                                    UserFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body can be read once, so its text is kept in this string.
                        String string = response.body().string();
                        boolean isJsonPas = Util.isJson(string);
                        if (isJsonPas) {
                            // The outer JSON is parsed as HomeEncryptBean and its encrypt_data
                            // decrypted with AES; parsing of the decrypted rows is left to message
                            // 2 on the handler.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
                        } else {
                            // A body that is not JSON is treated like a failed request: page is
                            // rolled back and the network error text is shown.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (UserFragment.this.page == page) {
                                        UserFragment.this.page--;
                                    }
                                    ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int x, int y) {

    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms, reloads page 1 and stops the list's own refresh header; this path does
        // not touch refreshLayout's spinner directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page, 2);
                recyclerView.stopRefresh(true);
            }
        }, 1000);
    }

    /**
     * The de_id and userId parameters shadow the field of the same name and are captured by the
     * submit button's listener.
     */
    private void showTuiDigLog(String de_id, String userId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.tuikuang_diglog, null);
        builder.setView(view);

        CheckBox cbWeiDao = (CheckBox) view.findViewById(R.id.cbWeiDao);
        CheckBox cbKaishi = (CheckBox) view.findViewById(R.id.cbWeiKaishi);
        Button btnCancel = (Button) view.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);

        // The two boxes act as one choice: checking one turns it blue and unchecks the other, and
        // that setChecked(false) fires the other's listener, which turns its text black.
        cbWeiDao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Example: with cbKaishi checked, checking cbWeiDao turns cbWeiDao blue and
                    // cbKaishi unchecked and black.
                    cbWeiDao.setTextColor(getResources().getColor(R.color.blue));
                    cbKaishi.setTextColor(getResources().getColor(R.color.black));
                    cbKaishi.setChecked(false);
                } else {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cbKaishi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                    cbWeiDao.setChecked(false);
                    cbKaishi.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    cbKaishi.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits only when a box is checked and sends that box's label as the refund
                // reason; the refund dialog closes while the progress dialog stays until
                // getTuiKuang's callbacks dismiss it.
                if (cbWeiDao.isChecked() || cbKaishi.isChecked()) {
                    boolean networkAvailable = NetWork.isNetworkAvailable(activity);
                    if (cbWeiDao.isChecked()) {
                        String msg = cbWeiDao.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(de_id, msg, userId);
                    } else if (cbKaishi.isChecked()) {
                        String msg = cbKaishi.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(de_id, msg, userId);
                    }
                    refundDialog.dismiss();
                } else {
                    ToastUtil.showShort(activity, "至少选择一个服务哦");
                }
            }
        });
        // Assigned after the listeners are set; they read the field only when clicked, after show
        // has returned.
        refundDialog = builder.show();
    }

    /**
     * Sends a refund request for de_id and user id, then reports the server's msg and dismisses
     * the progress dialog on every outcome.
     */
    private void getTuiKuang(String de_id, String msg, String userId) {
        final Map<String, String> refundParams = new HashMap<>();
        refundParams.put("de_id", de_id);
        // apply_desc is added only when msg equals one of these two fixed labels; any other text
        // sends the request without it.
        if ("服务未开始".equals(msg)) {
            refundParams.put("apply_desc", msg);
        } else if ("服务者未到达".equals(msg)) {
            refundParams.put("apply_desc", msg);
        }

        refundParams.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Failure, a non-JSON body or a decrypted body that will not parse each end in an
                // error toast.
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/applyRefund", refundParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, activity.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String string = response.body().string();
                        boolean isJsonPas = Util.isJson(string);
                        if (isJsonPas) {
                            // The decrypted JSON must hold an int code and a string msg; if either
                            // is missing JSONObject throws and the catch branch shows the network
                            // error text.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Code 200 shows msg and reloads from page 1. Any other code
                                // shows msg without reloading.
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // The reload is started here, inside the OkHttp callback, not
                                    // through the handler.
                                    page = 1;
                                    getDatas(userId, page, 2);
                                } else {
                                    handler.post(new Runnable() {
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
     * Asks the server to mark order de_id finished; only de_id is sent, and code 200 reloads page
     * 1.
     */
    private void submitOrder(String de_id) {
        // Read on the calling thread and captured for the reload after a 200 response.
        String currentUserId = getUserId();
        final Map<String, String> finishParams = new HashMap<>();
        finishParams.put("de_id", de_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Publish/myOrder_finish", finishParams, new Callback() {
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        String result = response.body().string();
                        boolean json = Util.isJson(result);
                        if (json) {
                            // Same envelope as the other posts: outer JSON as HomeEncryptBean,
                            // decrypted encrypt_data as JSON with code and msg.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                        }
                                    });
                                    page = 1;
                                    getDatas(currentUserId, page, 2);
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
                            // A non-JSON body shows a fixed server-error text instead of the
                            // network error string.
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
     * Sends a cancel-refund request for de_id using the same decrypt-and-check flow; most
     * callbacks return to the UI through getActivity().runOnUiThread, so the fragment must still
     * be attached when they arrive.
     */
    private void cancelTuiKuan1(String de_id) {
        // Reassigns the shared requestParams field, which the background thread reads when it
        // starts the post.
        requestParams = new HashMap<>();
        requestParams.put("de_id", de_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/NewA/cancel_refund_order", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");//网络异常，请稍后重试
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String result = response.body().string();
                        boolean json = Util.isJson(result);
                        if (json) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // Code 200 resets page to 1 and reloads from inside the
                                    // callback, as the refund and finish paths do.
                                    page = 1;
                                    getDatas(userId, page, 2);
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
                                // Only the parse-failure path goes through the handler rather than
                                // runOnUiThread.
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
     * Reloads page 1 when the intent carries a non-empty msg, tuiKuan or submitOrder string extra;
     * intents with none of them change nothing.
     */
    BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // TextUtils.isEmpty treats a missing extra (null) and an empty string alike, so
            // neither causes a reload.
            if (!TextUtils.isEmpty(intent.getStringExtra("msg"))) {
                page = 1;
                getDatas(userId, page, 2);
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("tuiKuan"))) {
                page = 1;
                getDatas(userId, page, 2);
            }

            if (!TextUtils.isEmpty(intent.getStringExtra("submitOrder"))) {
                page = 1;
                getDatas(userId, page, 2);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same activity the receiver was registered with in initUI.
        if (orderUpdateReceiver != null) {
            activity.unregisterReceiver(orderUpdateReceiver);
        }
    }
}
