/*
 * Shows one merchant order and lets the user navigate to its address or phone the listed contact.
 * initData2 reads the de_id extra, shows the progress dialog and calls getDatas, which posts the
 * id from a new thread; the reply is decrypted there and passed as a Message to handler, which
 * fills the views and attaches the address and call listeners. The phone field links the call
 * button, the runtime permission request and onRequestPermissionsResult. submitOrder posts the
 * same kind of request to a finish endpoint and, on code 200, broadcasts action and closes the
 * screen.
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

/**
 * Order data is fetched once per launch, from initData2; the views stay empty until handler
 * receives the decrypted reply.
 */
public class MerchantOrderLoadActivity extends BaseActivity {


    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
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
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;
    @InjectView(R.id.tvServrType)
    TextView serverTypeView;
    @InjectView(R.id.rlClick)
    RelativeLayout clickLayout;
    @InjectView(R.id.tvOrderState)
    TextView orderStateView;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTimeView;

    /**
     * Request body for the next POST; getDatas and submitOrder each replace it with a new map
     * holding only de_id before starting their thread.
     */
    Map<String, String> params;
    /**
     * Contact number from the last successful detail reply; it stays null until then, and both the
     * call button and the permission callback read it.
     */
    String phone;
    /**
     * Must match the case label in onRequestPermissionsResult, which tests the literal 1.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @InjectView(R.id.tvDe_Order)
    TextView deOrderText;
    @InjectView(R.id.tvBChaJia)
    TextView chaJiaText;
    @InjectView(R.id.rlChajia)
    RelativeLayout chaJiaLayout;

    /**
     * One client shared by every request this activity sends.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Broadcast action sent after an order is confirmed finished, carrying the extra "success";
     * receivers must register for this exact string.
     */
    public static final String action = "jason.sfgdfhfhfrrwhdffhdd";

    /**
     * Posts the order id on a new thread. The outcome reaches the UI either through handler with
     * what 1 for a decodable reply, or through runOnUiThread for failures, and each of those
     * failure paths dismisses the progress dialog that initData2 opened.
     */
    private void getDatas(final String id) { //获取订单详情
        params = new HashMap<>();
        params.put("de_id", id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Order/shop_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in json for both the check
                        // and the parse.
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            Gson gson = new Gson();
                            // The reply is an envelope whose encrypt_data field holds the
                            // ciphertext; the decrypted JSON is handed to handler rather than
                            // parsed here, so the views are touched only on the handler's thread.
                            HomeEncryptBean encryptBean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
                        } else {
                            MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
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
     * Created while the activity is constructed, so it handles messages on the looper of the
     * thread that built the activity; only what 1 is handled and other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean detailBean = gson.fromJson(data.toString(), UserOrderDetailBean.class);
                    // Only code 200 fills the views; any other code shows the server's msg and
                    // leaves them empty.
                    if (detailBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        String service_name = detailBean.getData().getService_name();
                        String service_image = detailBean.getData().getService_image();
                        String service_price = detailBean.getData().getService_price();
                        String service_spec = detailBean.getData().getService_spec();
                        String service_num = detailBean.getData().getService_num();
                        String pay = detailBean.getData().getPay();
                        String money = detailBean.getData().getMoney();
                        String name = detailBean.getData().getName();
                        // Kept in the field, not a local, so the permission callback can still
                        // dial it later.
                        phone = detailBean.getData().getPhone();
                        String address = detailBean.getData().getAddress();
                        String arrtime = detailBean.getData().getArrtime();
                        String content = detailBean.getData().getContent();
                        String service_type_value = detailBean.getData().getService_type_value();
                        Glide.with(context).load(service_image).into(iconView);
                        userNameView.setText(service_name);
                        // Price and spec are joined with no separator, e.g. "30" and "/h" give
                        // "30/h"; numView gets "x3" for a count of "3", and totalMoneyView "共:90元"
                        // for money "90".
                        moneyView.setText(service_price + service_spec);
                        numView.setText("x" + service_num);
                        totalMoneyView.setText("共:" + money + "元");
                        nameView.setText(name);
                        phoneView.setText(phone);
                        addressView.setText(address);
                        timeView.setText(arrtime);
                        contentView.setText(content);
                        serverTypeView.setText(service_type_value);
                        final String de_order = detailBean.getData().getDe_order();
                        String return_msg = detailBean.getData().getReturn_msg();
                        String pubtime = detailBean.getData().getPubtime();
                        // The raw pubtime is converted by DensityUtil before display, while
                        // orderStateView shows the server's return_msg text as is.
                        String temp = DensityUtil.serverToClientTime2(pubtime);
                        orderStateView.setText(return_msg);
                        orderStateTimeView.setText(temp);
                        deOrderText.setText(de_order);
                        double add_price = detailBean.getData().getAdd_price();
                        // The extra-price row is made visible only for a positive amount and is
                        // otherwise left as the layout sets it; the double uses Java's default
                        // formatting, so 12 becomes "12.0元" and 12.5 becomes "12.5元".
                        if (add_price > 0) {
                            chaJiaLayout.setVisibility(View.VISIBLE);
                            chaJiaText.setText(add_price+"元");
                        }
                        // Captured as finals for the listener; the navigation screen receives them
                        // as strings under su_lat and su_long.
                        final String lat = detailBean.getData().getDe_lat();
                        final String lng = detailBean.getData().getDe_lng();
                        // Listeners are set on each successful reply, replacing any earlier ones,
                        // so they use the coordinates and number from that reply.
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat", lat);
                                intent.putExtra("su_long", lng);
                                startActivity(intent);
                            }
                        });
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // From API level 23 CALL_PHONE is a runtime permission: if it is
                                // not yet granted, the method requests it and returns, and the
                                // dialog opens later from onRequestPermissionsResult once the user
                                // agrees. Below 23 the install-time grant is assumed and the
                                // dialog opens at once.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(MerchantOrderLoadActivity.this, Manifest.permission.CALL_PHONE);
                                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(MerchantOrderLoadActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                        return;
                                    } else {
                                        showDiglog(phone);
                                    }
                                } else {
                                    showDiglog(phone);
                                }
                            }
                        });
                    } else {
                        // The error msg comes from the decrypted reply; the progress dialog is
                        // closed here as well so it does not stay on screen.
                        ToastUtil.showLong(context, detailBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Asks before dialling: the number is shown as the dialog text, and only the positive button
     * starts the call.
     */
    private void showDiglog(final String phoneNumber) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phoneNumber)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL dials at once without a dialer screen, which is why
                        // CALL_PHONE must be held first; a number 123 becomes the URI tel:123.
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Runs the startup for this screen: the back icon closes the activity, and the order id comes
     * from the "de_id" extra. The progress dialog is shown before getDatas so each reply path has
     * one to dismiss. A missing extra yields a null id, which is put into params as is.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        Intent intent = getIntent();
        String id = intent.getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_order_load;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Marks the order with the given de_id as finished on the server. Unlike getDatas, the
     * decrypted text is read with JSONObject for just code and msg, and every outcome is handled
     * through runOnUiThread.
     */
    private void submitOrder(final String data) {
        params = new HashMap<>();
        params.put("de_id", data);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            try {
                                // A null decrypt result or a missing code or msg field throws here
                                // and lands in the catch below, which shows the generic server
                                // error.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On success the screen dismisses the dialog, shows the server's
                                // msg, tells receivers of action that the order was confirmed, and
                                // closes.
                                if (code == 200) {
                                    MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "确认成功");
                                            sendBroadcast(intent);
                                            finish();

                                        }
                                    });
                                } else {
                                    MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            MerchantOrderLoadActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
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
     * Handles the answer to the CALL_PHONE request made by the call button. A grant opens the call
     * dialog for the number stored in phone; a denial or a cancelled request shows a toast and no
     * call is made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 1 is the value of MY_PERMISSIONS_REQUEST_CALL_PHONE; other request codes fall to
            // default and are ignored.
            case 1:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(phone);
                } else {
                    // Permission Denied
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }

    }
}
