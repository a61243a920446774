/*
 * Shows one merchant order and lets the merchant finish it or phone the buyer. The order id comes
 * from the launching intent and is posted on a new thread. The reply's encrypt_data field is
 * AES-decrypted and passed as a string to a Handler, which fills the views and only then attaches
 * the click actions. Submitting posts the same id to a finishing endpoint; a code of 200 sends a
 * broadcast on the action constant and closes the screen. Calling checks the CALL_PHONE runtime
 * permission before a confirmation dialog. The shared fields requestParams and phoneNumber link
 * these steps, and the progress dialog is shown before each request and dismissed when its result
 * or error is reported.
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

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

//商家订单中心详情
public class MerchantOrderServerActivity extends BaseActivity {



    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;//时间
    @InjectView(R.id.tvDe_Order)
    TextView deOrder;//订单编号

    @InjectView(R.id.tvCallBack)//返回键
            ImageView callBack;
    @InjectView(R.id.ivIcon)//服务类目icon
            ImageView icon;
    @InjectView(R.id.tvUserName)//服务名称
            TextView userName;
    @InjectView(R.id.tvMoney)//服务单价
            TextView money;
    @InjectView(R.id.tvNum)//购买数量
            TextView num;
    @InjectView(R.id.tvTotalMoney)//合计价格
            TextView totalMoney;
    @InjectView(R.id.tvName)//买家名字
            TextView name;
    @InjectView(R.id.tvPhone)//买家电话
            TextView phone;
    @InjectView(R.id.tvAddress)//买家地址
            TextView address;
    @InjectView(R.id.tvTime)//预定时间
            TextView time;
    @InjectView(R.id.tvContent)//备注
            TextView content;
    @InjectView(R.id.tvCallPhone)//拨打电话
            LinearLayout callPhone;
    @InjectView(R.id.tvServrType)//服务类型
            TextView serverType;
    @InjectView(R.id.rlClick)
            RelativeLayout clickLayout;
    @InjectView(R.id.tvSubmit)//提交订单
            TextView submit;
    @InjectView(R.id.tvOrderState)//订单状态
            TextView orderState;


    /**
     * Set only when the detail loads with code 200. The call button's handler and the permission
     * callback both read it, so it is null until then.
     */
    String phoneNumber ;
    /**
     * One client instance is shared by the detail request and the finish request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt as a new map before each request. The worker thread reads this field when it runs,
     * not a local copy.
     */
    Map<String, String> requestParams;
    /**
     * Broadcast action sent after an order is confirmed finished. A receiver must register this
     * exact string to hear it.
     */
    public static final String action = "jason.sfgdfhfhfrrwhdffhdd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_order_server;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The order id is expected as the "de_id" string extra. The progress dialog is shown first
        // so the load callbacks have something to dismiss.
        String de_id = getIntent().getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(de_id);
    }

    //商家订单中心详情
    private void getDatas(final String de_id) {
        // A single "de_id" parameter identifies the order on the server.
        requestParams = new HashMap<String, String>();
        requestParams.put("de_id", de_id);
        // The post is started from a separate thread. The callbacks below change the UI only
        // through runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant.example/app.php/Apiv3/Order/shop_price_order_info", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A transport failure, such as no connection or a timeout, only
                                // shows a toast and clears the dialog; nothing retries the load.
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body into one string; an OkHttp response body can be
                        // read only once.
                        String string = response.body().string();
                        // A reply that is not JSON skips decryption and shows the data_net_error
                        // message.
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            // The outer reply is an envelope whose encrypt_data field holds the
                            // real payload. Once decrypted, that payload is the order-detail JSON
                            // parsed in the handler.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // what = 1 matches the only case in handleMessage. The decrypted text
                            // travels as obj and is parsed on the main thread.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
     * A Handler built with no looper argument binds to the thread that creates it. Because it is
     * created during activity construction, handleMessage runs where the views can be changed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String message = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean userOrderDetailBean = gson.fromJson(message.toString(), UserOrderDetailBean.class);
                    int code = userOrderDetailBean.getCode();
                    // Only code 200 fills the screen. Any other code shows the server's msg and
                    // leaves the views and their click actions unset.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();
                        String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String pay = data.getPay();
                        String money = data.getMoney();
                        String name = data.getName();
                        phoneNumber = data.getPhone();
                        String address2 = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content2 = data.getContent();
                        String service_type_value = data.getService_type_value();

                        Glide.with(context).load(service_image).into(icon);
                        userName.setText(service_name);
                        // Price and spec are joined with no separator; for example, price "30" and
                        // spec "元/次" display as "30元/次".
                        MerchantOrderServerActivity.this.money.setText(service_price + service_spec);
                        // For example, a quantity of "2" displays as "x2".
                        num.setText("x" + service_num);
                        // The total is wrapped as 共:…元; for example, "60" displays as "共:60元".
                        totalMoney.setText("共:" + money + "元");
                        MerchantOrderServerActivity.this.name.setText(name);
                        phone.setText(phoneNumber);
                        address.setText(address2);
                        time.setText(arrtime);
                        content.setText(content2);
                        serverType.setText(service_type_value);

                        final String de_id = data.getDe_id();
                        String de_order = data.getDe_order();
                        String return_msg = data.getReturn_msg();
                        String pubtime = data.getPubtime();
                        // The server's publish time is converted by the helper before it is
                        // displayed beside the status text.
                        String pubTime = DensityUtil.serverToClientTime2(pubtime);

                        //状态
                        orderState.setText(return_msg);
                        orderStateTime.setText(pubTime);

                        //订单编号
                        deOrder.setText(de_order);

                        String de_lat = data.getDe_lat();
                        // Final copies of the coordinates are needed so the anonymous listener
                        // below can capture them.
                        final String lat = de_lat;
                        String de_lng = data.getDe_lng();
                        final String lng = de_lng;

                        // Tapping the address opens the navigation screen with the order's
                        // coordinates under the extras su_lat and su_long. The values are passed
                        // as the strings the server returned.
                        address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat", lat);
                                intent.putExtra("su_long", lng);
                                startActivity(intent);
                            }
                        });
                        // This listener is attached only after a successful load, so tapping
                        // submit earlier does nothing. The captured de_id comes from the loaded
                        // data, not from the intent.
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                submitOrder(de_id);
                            }
                        });

                        callPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK is the API level as a string. Level 23 is
                                // where runtime permissions begin, so older devices go straight to
                                // the dialog.
                                if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 23) {
                                    if (ContextCompat.checkSelfPermission(MerchantOrderServerActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // The outcome arrives in onRequestPermissionsResult with
                                        // request code 1, which opens the dialog itself if the
                                        // permission is granted.
                                        ActivityCompat.requestPermissions(MerchantOrderServerActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phoneNumber);
                                    }
                                } else {
                                    showDiglog(phoneNumber);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, userOrderDetailBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Shows the number with cancel and call buttons. The call button fires ACTION_CALL, which
     * dials immediately rather than opening the dialer, so it depends on the CALL_PHONE permission
     * checked above.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(this)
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
     * Sends the order id to the finishing endpoint. Unlike the detail load, the decrypted reply is
     * parsed right in the callback, and only the UI work is posted to the main thread.
     */
    private void submitOrder(String de_id) {
        requestParams = new HashMap<String, String>();
        requestParams.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant.example/app.php/Apiv3/Publish/myOrder_finish", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            final String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // The reply uses the same envelope and key as the detail load; the
                            // decrypted text is a small JSON object holding code and msg.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                // getInt and getString throw if the key is missing or of the wrong
                                // type, and the catch below handles that.
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The broadcast carries the extra "success" so any
                                            // receiver registered for the action knows the order
                                            // was finished. The dialog is dismissed, the server's
                                            // msg is shown, and then the screen closes.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "确认完成");
                                            sendBroadcast(intent);
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                            finish();
                                        }
                                    });
                                } else {
                                    // A non-200 code keeps the screen open and shows the server's
                                    // msg, so the merchant can try again.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // Any failure while parsing or reading the decrypted reply ends
                                // here and shows data_net_error instead of the server's msg.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            // A non-JSON reply to the finish request shows net_error, a different
                            // string from the one the detail load uses for the same case.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });

                        }
                    }
                });
            }
        }).start();
    }


    //打电话权限
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                //请求被中断时结果数组为空
                boolean isAllGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isAllGranted) {
                    // Uses the number saved by the detail load; permission is asked only from the
                    // call button, which exists only after that load.
                    showDiglog(phoneNumber);
                } else {
                    // A denial only shows a toast; the permission is not requested again until the
                    // button is tapped again.
                    ToastUtil.showShort(
                            context,
                            "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }

    }
}
