/*
 * Shows one order, loaded by its de_id, and lets the user open the shop, pay, cancel the order or
 * phone the shop. initData2 reads de_id from the launching intent and calls ToGetData, which calls
 * NetWork.doPost from a new thread. In the callback, a JSON response has its encrypt_data field
 * AES-decrypted and the plain text sent to handler as message 1. Handler fills the views and
 * attaches the click listeners, using values from that response. A cancel goes through a
 * confirmation dialog to cancelOrder, which on success broadcasts action and closes the screen.
 * Calling the shop checks CALL_PHONE at run time on API 23 and up, and resumes in
 * onRequestPermissionsResult.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class OrderUserDetailActivity extends BaseActivity {
    //用来自定义广播的
    public static final String action = "jason.aaf.dfhdfhfdfhfhsdfh";
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.ivIcon)
    ImageView iconView;
    @InjectView(R.id.tvUserName)
    TextView userNameView;
    @InjectView(R.id.tvMoney)
    TextView moneyView;
    @InjectView(R.id.tvNum)
    TextView numView;
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoneyView;
    @InjectView(R.id.tvName)
    TextView nameView;
    @InjectView(R.id.tvPhone)
    TextView phoneView;
    @InjectView(R.id.tvAddress)
    TextView addressView;
    @InjectView(R.id.tvTime)
    TextView timeView;
    @InjectView(R.id.tvContent)
    TextView contentView;
    @InjectView(R.id.btnGPay)
    Button goPayButton;
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;
    @InjectView(R.id.tvServerType)
    TextView serviceTypeView;
    @InjectView(R.id.btnCancelOrder)
    Button cancelOrderButton;
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;
    @InjectView(R.id.tvOrderState)
    TextView orderStateView;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTimeView;
    @InjectView(R.id.tvmerchantAddress)
    TextView merchantAddressView;
    @InjectView(R.id.tvDeOrder)
    TextView deOrderView;
    @InjectView(R.id.tvCatName)
    TextView catNameView;
    /**
     * onRequestPermissionsResult matches on this code to know the answer belongs to the call
     * button's request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;

    /**
     * One client per activity instance, shared by the detail load and the cancel request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * ToGetData and cancelOrder replace this map just before each request, and the worker thread
     * each of them starts reads it.
     */
    Map<String, String> params;
    /**
     * Stays null until message 1 has been handled with code 200; the call listener and
     * onRequestPermissionsResult both read it.
     */
    String shopPhone;

    /**
     * 订单发送请求
     */
    private void ToGetData(String deid) {
        // Each call builds a fresh map, so the user_id that cancelOrder adds is never sent with a
        // reload.
        params = new HashMap<>();
        params.put("de_id", deid);

        // The request is started off the main thread; both callbacks below switch back to it
        // before touching any view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a transport failure, the toast and the error state of loadingLayout
                        // are shown on the main thread. doRequestData, set in initData2, runs the
                        // same load again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                loadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body and can be called only once per response.
                        String result = response.body().string();
                        //首先判断响应回来的东西是不是json类型
                        if (Util.isJson(result)) {
                            // The JSON is expected to wrap the real payload in an encrypt_data
                            // string. It is decrypted with the same fixed key that cancelOrder
                            // uses.
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // handler was created along with the activity on the main thread, so
                            // sending the message moves the decrypted text there. what = 1 is the
                            // only case handleMessage acts on.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            // A body that is not JSON gets the same error state as a network
                            // failure, but with the longer data-error toast.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    loadingLayout.loadError();
                                }
                            });
                        }


                    }
                });
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    //接收到解析过之后的数据
                    String jsonS = (String) msg.obj;
                    UserOrderDetailBean userOrderDetailBean = new Gson().
                            fromJson(jsonS.toString(), UserOrderDetailBean.class);
                    int code = userOrderDetailBean.getCode();
                    // Only code 200 fills the page. Any other code shows the server's msg and puts
                    // the layout into its error state.
                    if (code == 200) {
                        loadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean dataBean = userOrderDetailBean.getData();
                        String service_name = dataBean.getService_name();
                        String service_image = dataBean.getService_image();
                        String service_price = dataBean.getService_price();
                        String service_spec = dataBean.getService_spec();
                        String service_num = dataBean.getService_num();
                        dataBean.getPay();
                        String money = dataBean.getMoney();
                        String name = dataBean.getName();
                        String phone = dataBean.getPhone();
                        String address = dataBean.getAddress();
                        String arrtime = dataBean.getArrtime();
                        String content = dataBean.getContent();
                        String su_address = dataBean.getSu_address();

                        merchantAddressView.setText(su_address);

                        Glide.with(context).load(service_image).into(iconView);
                        userNameView.setText(service_name);
                        // Price and spec are joined with no separator, e.g. "30" and "/h" show as
                        // "30/h".
                        moneyView.setText(service_price + service_spec);//价格
                        // e.g. service_num "2" shows as "x2".
                        numView.setText("x" + service_num);
                        // e.g. money "60" shows as "共:60元".
                        totalMoneyView.setText("共:" + money + "元");//支付
                        nameView.setText(name);
                        phoneView.setText(phone);
                        addressView.setText(address);
                        timeView.setText(arrtime);
                        contentView.setText(content);//描述
                        // Kept in a field rather than a local, because the call listener and the
                        // permission callback read it later.
                        shopPhone = dataBean.getShop_phone();

                        //类型
                        final String de_order = dataBean.getDe_order();
                        // These values are final so the listeners set below can capture this
                        // response's ids. A reload that succeeds replaces the listeners with ones
                        // holding the new values.
                        final String suId = dataBean.getSu_id();
                        String type = dataBean.getService_type_value();
                        serviceTypeView.setText(type);
                        //订单id 取消订单用到
                        final String de_id = dataBean.getDe_id();
                        //定单号
                        deOrderView.setText(de_order);

                        //定单状态的时间
                        String pubtime = dataBean.getPubtime();
                        String shop_name = dataBean.getShop_name();
                        //格式化时间戳
                        String timestamp2String = DensityUtil.serverToClientTime2(pubtime);
                        orderStateTimeView.setText(timestamp2String);
                        catNameView.setText(shop_name);

                        //定单提示信息
                        String return_msg = dataBean.getReturn_msg();
                        orderStateView.setText(return_msg);


                        // This activity attaches listeners to the header, cancel, pay and call
                        // views only after a successful load, so before that it handles no taps on
                        // them.
                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //页面跳转到商家的详情页 初始化的时候要把id传过去
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", suId);
                                startActivity(intent);
                            }
                        });

                        //取消订单
                        cancelOrderButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancelling first asks for confirmation; only the dialog's
                                // positive button reaches cancelOrder.
                                showCancelDiglog(de_id);
                            }
                        });

                        //去付款
                        goPayButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //订单信息发送到支付界面
                                Intent intent = new Intent(context, ToGoPayActivity.class);
                                // The payment screen receives only the order number. finish then
                                // removes this screen from the back stack.
                                intent.putExtra("de_order", de_order);
                                startActivity(intent);
                                finish();
                            }
                        });

                        //打电话
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK is the API level as a string, e.g. "23"
                                // becomes 23 and takes the run-time permission path. Below 23 the
                                // call dialog opens at once.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    // If CALL_PHONE is not yet granted, the system prompt is shown
                                    // and the flow continues in onRequestPermissionsResult. If it
                                    // is granted, the dialog opens right away.
                                    if (ContextCompat.checkSelfPermission(OrderUserDetailActivity.this,
                                            Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // 没有打电话权限则申请
                                        ActivityCompat.requestPermissions(OrderUserDetailActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(shopPhone);
                                    }
                                } else {
                                    showDiglog(shopPhone);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, userOrderDetailBean.getMsg());
                        loadingLayout.loadError();
                    }
                    break;

            }
        }
    };

    /**
     * 为了取消订单弹出取消订单的提醒框
     */
    private void showCancelDiglog(final String de_id) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("确定取消订单?")
                .setPositive("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The progress dialog is shown before the request starts. Every path in
                        // cancelOrder's callbacks dismisses it again on the main thread.
                        cloudProgressDialog.show();
                        cancelOrder(de_id);
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    //弹出提示框
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(OrderUserDetailActivity.this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_CALL places the call without the dialer asking first, which is
                        // why CALL_PHONE must be held. The dialog above is the only confirmation
                        // the user gets.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * 取消订单
     */
    private void cancelOrder(String de_id) {
        // The user id comes from getUserId_2 and is sent as user_id alongside de_id.
        String userId_2 = getUserId_2();
        params = new HashMap<>();
        params.put("de_id", de_id);
        params.put("user_id", userId_2);
        // Same threading as ToGetData: the post starts on a new thread, and UI work returns to the
        // main thread through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Order/cancel_demand_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure only shows a toast and closes the progress dialog;
                        // the order screen stays open.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        //首先判断响应回来的东西是不是json类型
                        if (Util.isJson(result)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // Decoded the same way as the detail load, but read here instead of
                            // being handed to handler.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            //解析过之后的数据
                            try {
                                // Only code is read. getInt throws if code is missing or not a
                                // number, and a null decrypt result throws on toString; both cases
                                // land in the catch below.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                if (code == 200) {
                                    // On success the steps run in order: dismiss the progress
                                    // dialog, show a toast, broadcast action with cancelOrder set,
                                    // then finish.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, "取消订单成功");

                                            // An implicit broadcast carrying just the action
                                            // string, so any receiver registered for action gets
                                            // it.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("cancelOrder", "成功");
                                            sendBroadcast(intent);

                                            finish();
                                        }
                                    });
                                } else {
                                    // Any code other than 200 gets the same generic failure toast;
                                    // the server's message is not shown.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, "修改失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Parse errors get the same server-error toast as a body that is
                                // not JSON.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //接收传递过来的de_id
        final String deId = getIntent().getStringExtra("de_id");
        //初始化加载界面
        loadingLayout.load();
        // getStringExtra returns null when the extra is missing, and that null is put into the
        // request params as it is.
        ToGetData(deId);

        // Runs the same load whenever the loading layout asks for data again. deId is final so
        // this handler can capture it.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_detail;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to super before this activity checks its own request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults means the prompt was cancelled, and that is treated the
                // same as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // shopPhone was set by the successful load that attached the call listener, so
                    // it holds that response's number here.
                    showDiglog(shopPhone);
                } else {
                    // 没有权限时提醒用户无法打电话
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }
}
