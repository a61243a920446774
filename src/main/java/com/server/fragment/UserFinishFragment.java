/*
 * Shows a user's finished orders as a paged list and handles each row's actions: review, tip,
 * delete and order again. The first page comes through RequestUtils.userServerOrder and reaches
 * handler as message 1, which rebuilds the adapter and its row listeners; later pages come from
 * getMore as decrypted JSON in message 2 and are appended to AllDatas. A tip goes through
 * showDaShangDiglog and showPayDig, which sets payType before daShang posts the amount; message 3
 * then starts an Alipay or WeChat payment by payType, and a successful Alipay result reloads page
 * one. Raw OkHttp answers carry an encrypt_data field that is AES-decrypted before parsing, and
 * the broadcasts registered in initUI can also reload the list.
 */
package com.server.fragment;

import android.app.AlertDialog;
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderUserFinishAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.AgainOrderBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderMerchantBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.OrderGoPayActivity;
import com.landalor.ss.OrderUserDetailPingJiaActivity;
import com.landalor.ss.OrderUserServerFinishOtherActivity;
import com.landalor.ss.R;
import com.landalor.ss.ServerPingJiaActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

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
 用户已完成订单
 */

public class UserFinishFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Filled in by UserFinishFragment$$ViewInjector; the list calls back into this fragment
     * through onLoadMore, onRefresh and onClick.
     */
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    /**
     * Outer pull-to-refresh container; its listener set in initUI reloads page one, and getDatas's
     * callbacks stop its spinner.
     */
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;
    /**
     * Replaced by a new instance on every successful first-page load; message 2 only notifies
     * whichever adapter is current.
     */
    OrderUserFinishAdapter adapter;
    /**
     * Last requested page: reset to 1 on every reload, raised by onLoadMore, and stepped back by
     * getMore's failure paths only while no newer request has changed it.
     */
    int page = 1;
    /**
     * Request parameters shared by getDatas and delOrder; each of those calls replaces the whole
     * map.
     */
    Map<String, String> params;
    /**
     * Read once in initUI and reused for every list request.
     */
    String userId;
    /**
     * One OkHttp client shared by getData, daShang, getMore and delOrder.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Labels the handler case that receives the Alipay result posted by showPay.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * 1 means Alipay and 2 WeChat; showPayDig sets it before daShang sends it as the payment
     * parameter, and message 3 reads it again to choose how the answer is parsed.
     */
    int payType;
    /**
     * Created in initData; message 3 uses it to send the WeChat pay request.
     */
    IWXAPI wxApi;
    /**
     * Rows now shown; positions reported by the adapter's buttons and by the list's onClick are
     * used directly as indexes into this list.
     */
    private ArrayList<OrderMerchantBean.DataBean> AllDatas = new ArrayList<>();
    /**
     * Selected tab of the host's TabLayout, read once in initData; the badge can show only while
     * this is 2.
     */
    int tabPosition;
    /**
     * Badge inside the custom view of the host's third tab, looked up in initData.
     */
    BadgeView badgeView;
    /**
     * Main-thread handler that receives results by message code: 1 first page, 2 next page, 3 tip
     * answer, SDK_PAY_FLAG payment result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    OrderMerchantBean orderUserAllBean = (OrderMerchantBean) msg.obj;
                    // The old rows are cleared only when the new answer has code 200, so a
                    // rejected reload leaves the list as it was.
                    if (AllDatas.size() > 0 && orderUserAllBean.getCode() == 200) {
                        AllDatas.clear();
                    }
                    if (orderUserAllBean.getCode() == 200) {
                        AllDatas = orderUserAllBean.getData();
                        // The count of rows to look at becomes the badge number: e.g. 3 with
                        // tabPosition 2 shows a badge reading 3, while 0, or any other selected
                        // tab, hides the badge.
                        int look_state_num = orderUserAllBean.getLook_state_num();
                        if (tabPosition == 2) {
                            if (look_state_num != 0) {
                                badgeView.setVisibility(View.VISIBLE);
                                badgeView.setBadgeCount(look_state_num);
                            } else {
                                badgeView.setVisibility(View.GONE);
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }


                        // A new adapter is built on each successful load, so all four row
                        // listeners below must be attached again each time.
                        adapter = new OrderUserFinishAdapter(activity, AllDatas);
                        recyclerView.setAdapter(adapter);
                        // Review button: opens ServerPingJiaActivity with the row's de_id.
                        adapter.setOnGoPingJiaClickListener(new OrderUserFinishAdapter.OnGoPingJiaClickListener() {
                            @Override
                            public void onPingJiaClick(View view, int position) {
                                String de_id = AllDatas.get(position).getDe_id();
                                //跳转到评价界面
                                Intent intent = new Intent(activity, ServerPingJiaActivity.class);
                                intent.putExtra("de_id", de_id);
                                startActivity(intent);
                            }
                        });
                        // Tip button: passes the row's de_id and its su_headimg; showDaShangDiglog
                        // receives the image in its parameter named money and only loads it into
                        // the avatar.
                        adapter.setOnDaShangClickListener(new OrderUserFinishAdapter.OnDaShangClickListener() {
                            @Override
                            public void onDaShangClick(View view, int position) {
                                String de_id = AllDatas.get(position).getDe_id();
                                String su_headimg = AllDatas.get(position).getSu_headimg();
                                //去打赏
                                showDaShangDiglog(de_id, su_headimg);
                            }
                        });

                        // Delete asks for confirmation first; the request is sent only from the
                        // dialog's positive button.
                        adapter.setOnDelOrderClickListener(new OrderUserFinishAdapter.OnDelOrderClickListener() {
                            @Override
                            public void onDelOrderClick(View view, int position) {
                                showDelDiglog(AllDatas.get(position).getDe_id());
                            }
                        });

                        // Again button shows the progress dialog here; getData dismisses it when
                        // the answer, or a network failure, is handled.
                        adapter.setOnAgainOrderClickListener(new OrderUserFinishAdapter.OnAgainOrderClickListener() {
                            @Override
                            public void onAgainOrderClick(View view, int position) {
                                String de_id = AllDatas.get(position).getDe_id();
                                cloudProgressDialog.show();
                                getData(de_id);
                            }
                        });

                    } else {
                        // Server rejected the reload: its message is shown and the spinner
                        // stopped, with list and adapter left unchanged.
                        ToastUtil.showLong(activity, orderUserAllBean.getMsg());
                        refreshLayout.setRefreshing(false);

                    }
                    break;
                // Next page arrives as decrypted JSON text from getMore and is parsed here; a page
                // with no data list leaves the rows unchanged while page stays advanced.
                case 2:
                    String obj1 = (String) msg.obj;

                    Gson gson1 = new Gson();
                    OrderMerchantBean orderUserAllBean1 = gson1.fromJson(obj1.toString(), OrderMerchantBean.class);
                    ArrayList<OrderMerchantBean.DataBean> data_list = orderUserAllBean1.getData();
                    if (data_list != null) {
                        AllDatas.addAll(data_list);
                        // Appends rather than replaces, so existing rows keep their positions.
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Answer to daShang's tip request; the progress dialog opened in showPayDig is
                // closed here for either payment type.
                case 3:
                    String obj2 = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    if (payType == 1) {
                        try {
                            // For Alipay the sign field is a single string passed unchanged to
                            // PayTask.payV2 through showPay.
                            JSONObject jsonData = new JSONObject(obj2.toString());
                            int aInt = jsonData.getInt("code");
                            final String signed = jsonData.getString("sign");
                            showPay(signed);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                        }
                    } else {
                        //微信支付
                        try {
                            // For WeChat the sign field is an object whose appid, partnerid,
                            // prepayid, noncestr, timestamp, package and sign values are copied
                            // into a PayReq; any missing key throws and ends in the error toast.
                            JSONObject jsonDatas = new JSONObject(obj2.toString());
                            int aInt = jsonDatas.getInt("code");
                            JSONObject jsonData = jsonDatas.getJSONObject("sign");
                            PayReq request = new PayReq();
                            request.appId = jsonData.getString("appid");
                            request.partnerId = jsonData.getString("partnerid");
                            request.prepayId = jsonData.getString("prepayid");
                            request.nonceStr = jsonData.getString("noncestr");
                            request.timeStamp = jsonData.getString("timestamp");
                            request.packageValue = jsonData.getString("package");
                            request.sign = jsonData.getString("sign");
                            request.extData = "app data"; // optional 此处可以添加支付结果回掉的参数
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(activity, activity.getResources().getString(R.string.data_net_error));
                            return;
                        }
                        // The key "suceess" is written only after a WeChat request was sent.
                        // resultReceiver clears the whole file on each broadcast it receives.
                        SharedPreferences sp = activity.getSharedPreferences("UserFinishFragment", 0);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("suceess", "suceess");
                        edit.commit();
                    }

                    break;
                // Result map from PayTask.payV2, sent by showPay's background thread.
                case SDK_PAY_FLAG://支付宝支付
                    PayResult payResult1 = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult1.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult1.getResultStatus();
                    // Only status 9000 counts as paid and reloads page one; any other status just
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        page = 1;
                        getDatas(userId, page, 3);
                    } else {
                        Toast.makeText(activity, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
    /**
     * Fetches an order's service details by de_id and, on code 200, opens OrderGoPayActivity to
     * buy the same service again with quantity 1.
     */
    private void getData(String de_id) {
        final Map<String, String> againParams = new HashMap<>();
        againParams.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Callbacks run on an OkHttp worker thread, so toasts and dialog calls are posted
                // to the handler, which still runs them after the user has left the screen.
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Order/again_order", againParams, new Callback() {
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body holds an encrypt_data field; it is AES-decrypted and the plain
                        // text parsed as AgainOrderBean.
                        String json = response.body().string();
                        if(Util.isJson(json)){
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String s = bean.getEncrypt_data();
                            String decData = AESUtils.decrypt("YOUR_AES_KEY_16B", s);
                            Gson gson1 = new Gson();
                            final AgainOrderBean againOrderBean = gson1.fromJson(decData, AgainOrderBean.class);
                            if(againOrderBean.getCode()==200){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                                AgainOrderBean.AgainOrderInfo data = againOrderBean.getData();
                                String service_type = data.getService_type();
                                String service_price = data.getService_price();
                                String service_name = data.getService_name();
                                // Only the first service image is passed on, so the list needs at
                                // least one entry; the other extras copy the service fields as
                                // they are.
                                List<String> service_image = data.getService_image();
                                String serviceImage = service_image.get(0);
                                String service_id = data.getService_id();
                                Intent intent = new Intent(activity, OrderGoPayActivity.class);
                                intent.putExtra("name", service_name);
                                intent.putExtra("price", service_price);
                                intent.putExtra("image", serviceImage);
                                intent.putExtra("type", service_type);
                                intent.putExtra("server_id", service_id);
                                intent.putExtra("valueNum", "1");
                                activity.startActivity(intent);
                            }else{
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(activity, againOrderBean.getMsg());
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else{
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(activity, activity.getResources().getString(R.string.data_net_error));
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
     * Sends the tip amount for an order together with payType, which showPayDig must have set
     * first; the decrypted answer goes to handler as message 3, which starts the payment.
     */
    private void daShang(String de_id, String money) {
        final Map<String, String> rewardParams = new HashMap<>();
        rewardParams.put("de_id", de_id);
        rewardParams.put("money", money);
        // payType travels as its decimal text, "1" or "2".
        rewardParams.put("payment", payType + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Order/user_reward", rewardParams, new Callback() {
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
                        // Valid JSON is decrypted and forwarded unparsed; code and sign are read
                        // in message 3.
                        String json = response.body().string();
                        if(Util.isJson(json)){
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String s = bean.getEncrypt_data();
                            String decData = AESUtils.decrypt("YOUR_AES_KEY_16B", s);
                            Message message = Message.obtain();
                            message.what = 3;
                            message.obj = decData;
                            handler.sendMessage(message);
                        }else{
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
     * Requests one more page off the main thread; the page parameter shadows the field, and the
     * decrypted JSON goes to handler as message 2 to be appended.
     */
    private void getMore(String userId, int page, int type) {
        final Map<String, String> pageParams = new HashMap<>();
        pageParams.put("user_id", userId);
        pageParams.put("page", page + "");
        pageParams.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Order/user_price_order_list", pageParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls the field back only if it still equals this request's
                                // page: e.g. field 3 and a request for 3 gives 2, but a refresh
                                // that already reset it to 1 is left alone.
                                if (UserFinishFragment.this.page == page) {
                                    UserFinishFragment.this.page--;
                                }
                                ToastUtil.showShort(activity, "加载失败");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if(Util.isJson(json)){
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String s = bean.getEncrypt_data();
                            String decData = AESUtils.decrypt("YOUR_AES_KEY_16B", s);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decData;
                            handler.sendMessage(message);
                        }else{
                            // A non-JSON answer rolls page back the same way and also closes the
                            // progress dialog.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (UserFinishFragment.this.page == page) {
                                        UserFinishFragment.this.page--;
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
     * Reloads the list from the given page and type; the answer reaches handler as message 1,
     * which replaces the rows instead of appending. Every caller passes page 1 and type 3.
     */
    private void getDatas(String userId, int page, int type) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        params.put("type", type + "");
        // onSubscribe and onComplete do nothing; only onNext and onError touch the screen.
        RequestUtils.userServerOrder(params, new Observer<OrderMerchantBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull OrderMerchantBean orderEncryptBean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = orderEncryptBean;
                handler.sendMessage(message);
                // The spinner is stopped on both outcomes; a non-200 code also stops it again in
                // message 1.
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
    public int getRootViewId() {
        return R.layout.fragment_user_finish;
    }

    /**
     * Turns on auto load-more and turns off the list's own pull refresh, so reloading comes from
     * the outer refresh layout, then reads userId before any request uses it.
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
        userId = getUserId();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(userId, page, 3);
            }
        });
        //注册广播，收到后刷新列表
        IntentFilter intentFilter = new IntentFilter("jason.sfgdfhfhfrrwhdffhdfhdd");
        // Whichever of these actions arrives, resultReceiver runs; it reloads page one only when
        // the intent carries chajiaSuccess or orderSuccess.
        activity.registerReceiver(resultReceiver, intentFilter);

        IntentFilter intentFilter0 = new IntentFilter("jason.broadcast.asfafjgfjg");
        activity.registerReceiver(resultReceiver, intentFilter0);

        IntentFilter intentFilter1 = new IntentFilter("jason.sfgdfhfhfrrwhdffhdfhdd");
        activity.registerReceiver(resultReceiver, intentFilter1);

        //接收 OrderUserDetailPingJiaActivity
        IntentFilter intentfilter2 = new IntentFilter("OrderUserDetailPingJiaActivity");
        activity.registerReceiver(resultReceiver,intentfilter2);

        IntentFilter intentfilter3 = new IntentFilter("sample.broadcast.gfhjghghryrydfdf");
        activity.registerReceiver(resultReceiver,intentfilter3);
    }

    /**
     * Message 1 reads badgeView and tabPosition, which are assigned only at the end of this
     * method, after the first request has already been sent.
     */
    @Override
    public void initData() {
        // measure(0, 0) gives the layout a size so setRefreshing(true) shows the spinner before
        // the first layout pass.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);
        page = 1;
        getDatas(userId, page, 3);
        wxApi = WXAPIFactory.createWXAPI(activity,"YOUR_WECHAT_APP_ID", true);
        // The tab layout belongs to the host activity; tab 2 must have a custom view, or the badge
        // lookup throws a NullPointerException.
        TabLayout tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        TabLayout.Tab tabAt = tabLayout.getTabAt(2);
        tabPosition = tabLayout.getSelectedTabPosition();
        View customView = tabAt.getCustomView();
        badgeView = (BadgeView) customView.findViewById(R.id.badgeView);
    }

    /**
     * Only return_code 3 opens OrderUserDetailPingJiaActivity; any other code, e.g. 0 or 2, opens
     * OrderUserServerFinishOtherActivity. Both receive the row's de_id.
     */
    @Override
    public void onClick(int position) {
        String de_id = AllDatas.get(position).getDe_id();
        if(AllDatas.get(position).getReturn_code()==3){
            //跳转到评价详情页面
            Intent intent = new Intent(activity, OrderUserDetailPingJiaActivity.class);
            intent.putExtra("de_id",de_id);
            startActivity(intent);
        }else{
            //跳转到订单其他页面
            Intent intent1 = new Intent(activity, OrderUserServerFinishOtherActivity.class);
            intent1.putExtra("de_id",de_id);
            startActivity(intent1);
        }

    }

    @Override
    public void onLongClick(int position) {
    }

    /**
     * Only the positive button acts: it shows the progress dialog and starts delOrder, whose
     * result paths dismiss it.
     */
    private void showDelDiglog(final String de_id) {
        MyAlertDialog alertDialog = DiglogUtils.diglogInstance(activity, "确定删除订单？");
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                delOrder(de_id);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        alertDialog.show();
    }

    /**
     * Deletes the order by de_id and, on code 200 in the decrypted JSON, resets page to 1 and
     * calls getDatas straight from the callback with a userId read at call time.
     */
    private void delOrder(String de_id) {
        final String userId = getUserId();
        params = new HashMap<>();
        params.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Order/user_del_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failure and result toasts run through the activity's UI thread, while
                        // the parse-error branch below goes through handler.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        String json = response.body().string();
                        if(Util.isJson(json)){
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String s = bean.getEncrypt_data();
                            String decData = AESUtils.decrypt("YOUR_AES_KEY_16B", s);
                            try {
                                JSONObject object = new JSONObject(decData.toString());
                                // Success is code 200 in the decrypted JSON; any other code shows
                                // the failure toast, and unparseable text is caught below.
                                if (200 == object.getInt("code")) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, "删除成功");
                                        }
                                    });

                                    page = 1;
                                    getDatas(userId, page, 3);
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, "删除失败");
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
                        }else{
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
     * Tip dialog: the second parameter is loaded by Glide as the avatar image, and only a
     * non-blank amount moves on to the payment choice.
     */
    private void showDaShangDiglog(final String de_id, String money) {
        View view = View.inflate(activity, R.layout.user_dashang_diglog, null);
        final android.app.AlertDialog dialog = DiglogUtils.showDiglogs(activity, view);
        ImageView ivCancel = (ImageView) view.findViewById(R.id.ivCancel);
        final EditText etNumberMoney = (EditText) view.findViewById(R.id.etNumberMoney);
        Button btnDaShang = (Button) view.findViewById(R.id.btnDaShang);
        CircleImageView ivIcon = (CircleImageView) view.findViewById(R.id.ivIcon);
        Glide.with(activity).load(money).into(ivIcon);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnDaShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed first, so input made only of spaces counts as empty and shows the prompt
                // toast.
                String trim = etNumberMoney.getText().toString().trim();
                if (!TextUtils.isEmpty(trim)) {
                    dialog.dismiss();
                    showPayDig(de_id, trim);
                } else {
                    ToastUtil.showLong(activity, "请输入打赏金额");
                }
            }
        });
    }

    /**
     * Payment picker for a tip: each choice sets payType before daShang, and since
     * setCancelable(false) blocks back and outside touches, only the rlCancela1 row closes it
     * without paying.
     */
    private void showPayDig(final String de_id, final String money) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.UpdateDialog);
        //填充布局
        View inflate = LayoutInflater.from(activity).inflate(R.layout.cash_pay_diglog, null);
        builder.setView(inflate);
        builder.create();
        builder.setCancelable(false);
        final AlertDialog dialogs = builder.show();
        //设置弹出框大小
        DensityUtil.setWindowSize(activity, dialogs);
        RelativeLayout rlAliPay = (RelativeLayout)inflate.findViewById(R.id.rlAliPaya);
        RelativeLayout rlWeiXinPay = (RelativeLayout)inflate.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout rlCancel = (RelativeLayout) inflate.findViewById(R.id.rlCancela1);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogs.dismiss();
            }
        });
        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                dialogs.dismiss();
                payType = 1;
                daShang(de_id, money);
            }
        });
        rlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                dialogs.dismiss();
                payType = 2;
                daShang(de_id, money);
            }
        });
    }

    /**
     * Gets the result map from payV2 on its own thread and hands it to handler as SDK_PAY_FLAG,
     * where status 9000 reloads the list.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(sign, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 在后台线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * resultReceiver was registered with five filters; one unregisterReceiver call removes it from
     * all of them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (resultReceiver != null) {
            activity.unregisterReceiver(resultReceiver);
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1.5 s before the request, and page advances only when the network is available.
        // stopLoadMore runs right after the request is sent, not when it answers, or at once
        // without a network.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    // e.g. from page 2 this requests page 3; getMore steps it back to 2 if that
                    // request fails.
                    page++;
                    getMore(userId, page, 3);
                    recyclerView.stopLoadMore();
                }
            }
        }, 1500L);
    }

    /**
     * Pull refresh from the list itself, which initUI turns off; after 1.5 s it reloads page one
     * and ends the list's refresh without waiting for the answer.
     */
    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(userId, page, 3);
                recyclerView.stopRefresh(true);
            }
        }, 1500L);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    /**
     * Reloads page one when the intent has a non-empty chajiaSuccess or orderSuccess extra; with
     * both set it sends two requests.
     */
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String chajiaSuccess = intent.getStringExtra("chajiaSuccess");
            if (!TextUtils.isEmpty(chajiaSuccess)) {
                page = 1;
                getDatas(userId, page, 3);
            }
            String orderSuccess = intent.getStringExtra("orderSuccess");
            if (!TextUtils.isEmpty(orderSuccess)) {
                page = 1;
                getDatas(userId, page, 3);
            }

            // Mode 0 is Context.MODE_PRIVATE, and commit writes the cleared file before returning.
            SharedPreferences sp = context.getSharedPreferences("UserFinishFragment", 0);
            SharedPreferences.Editor edit = sp.edit();
            edit.clear();
            edit.commit();
        }
    };
}
