/*
 * Loads one order by the de_id extra of the starting Intent and fills the bound views with it.
 * initData2 shows the progress dialog and calls getDatas, which posts de_id from a new thread. The
 * HTTP callback decrypts the encrypt_data field of a JSON reply with AESUtils and sends the plain
 * text to handler as message 1. The handler parses it on the main thread, fills the views, and
 * sets the address and phone click listeners. Every failure path dismisses the progress dialog
 * with a toast. The phone field is shared by handler, the permission callback and showDiglog, and
 * the call listener exists only after a successful load.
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
import android.text.TextUtils;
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

public class MerchantServerTouSuActivity extends BaseActivity {


    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult matches it to carry on
     * with the call once the user answers.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.ivIcon)
    ImageView icon;
    @InjectView(R.id.tvUserName)
    TextView userName;
    @InjectView(R.id.tvMoney)
    TextView money;
    @InjectView(R.id.tvNum)
    TextView num;
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoney;
    @InjectView(R.id.tvName)
    TextView name;
    @InjectView(R.id.tvPhone)
    TextView phoneText;
    @InjectView(R.id.tvAddress)
    TextView address;
    @InjectView(R.id.tvTime)
    TextView time;
    @InjectView(R.id.tvContent)
    TextView content;
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;
    @InjectView(R.id.tvServrType)
    TextView serverType;
    @InjectView(R.id.rlClick)
    RelativeLayout clickLayout;
    @InjectView(R.id.tvOrderState)
    TextView orderState;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;
    @InjectView(R.id.tvDe_Order)
    TextView tvDeOrder;
    @InjectView(R.id.llUserTouSu)
    LinearLayout userTouSuLayout;
    @InjectView(R.id.tvUserTouSu)
    TextView userTouSuText;
    /**
     * Replaced with a new map on every getDatas call and then read from the worker thread that
     * sends the request.
     */
    Map<String, String> params;
    OkHttpClient client = new OkHttpClient();
    /**
     * Set from the parsed order in handler. It stays null until the first successful response and
     * is read by both call paths.
     */
    String phone;
    public static final String action = "jason.sfgdfhfhfrrwhdffhdd";
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views. Only message 1, sent by onResponse, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://获得用户订单数据
                    final String response = (String) msg.obj;
                    Gson g = new Gson();
                    // msg.obj is the decrypted String, so toString returns the same text. The code
                    // assumes the text parses into UserOrderDetailBean.
                    final UserOrderDetailBean bean = g.fromJson(response.toString(), UserOrderDetailBean.class);
                    // Code 200 counts as success. Any other code shows the server's msg in a long
                    // toast.
                    if (bean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean dataBean = bean.getData();
                        String service_name = dataBean.getService_name();
                        String service_image = dataBean.getService_image();
                        String service_price = dataBean.getService_price();
                        String service_spec = dataBean.getService_spec();
                        String service_num = dataBean.getService_num();
                        dataBean.getPay();
                        String _money = dataBean.getMoney();
                        String _name = dataBean.getName();
                        phone = dataBean.getPhone();
                        String address = dataBean.getAddress();
                        String arrtime = dataBean.getArrtime();
                        String content = dataBean.getContent();
                        String service_type_value = dataBean.getService_type_value();
                        Glide.with(context).load(service_image)
                                .into(icon);
                        userName.setText(service_name);
                        // Price and spec are joined with no separator. For example, "30" and "/次"
                        // give "30/次".
                        money.setText(service_price + service_spec);
                        // A service_num of "3" is shown as "x3".
                        num.setText("x" + service_num);
                        // A money value of "45" is shown as "共:45元".
                        totalMoney.setText("共:" + _money + "元");
                        name.setText(_name);
                        // The field is qualified because local variables named address and content
                        // hide the TextView fields of the same names.
                        MerchantServerTouSuActivity.this.phoneText.setText(phone);
                        MerchantServerTouSuActivity.this.address.setText(address);
                        time.setText(arrtime);
                        MerchantServerTouSuActivity.this.content.setText(content);
                        MerchantServerTouSuActivity.this.serverType.setText(service_type_value);
                        String deOrder = dataBean.getDe_order();
                        String return_msg = dataBean.getReturn_msg();
                        // pubtime is converted by DensityUtil.serverToClientTime2 and shown under
                        // return_msg as the order's state time.
                        String serverToClientTime2 = DensityUtil.serverToClientTime2(dataBean.getPubtime());
                        MerchantServerTouSuActivity.this.orderState.setText(return_msg);
                        orderStateTime.setText(serverToClientTime2);
                        tvDeOrder.setText(deOrder);
                        String dispute_apply_desc = dataBean.getDispute_apply_desc();
                        // The dispute block is made visible only when dispute_apply_desc is
                        // non-empty. Otherwise it keeps whatever visibility the layout gives it.
                        if (! TextUtils.isEmpty(dispute_apply_desc)){
                            userTouSuLayout.setVisibility(View.VISIBLE);
                            userTouSuText.setText(dispute_apply_desc);
                        }

                        // Latitude and longitude are copied into finals so the listener can pass
                        // them. They go to NavigationLocationActivity as strings under su_lat and
                        // su_long.
                        final String latitude = dataBean.getDe_lat();
                        final String longitude = dataBean.getDe_lng();
                        // Each successful message replaces the previous listener, because
                        // setOnClickListener keeps only one.
                        MerchantServerTouSuActivity.this.address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent_test = new Intent(context, NavigationLocationActivity.class);
                                intent_test.putExtra("su_lat", latitude);
                                intent_test.putExtra("su_long", longitude);
                                startActivity(intent_test);
                            }
                        });
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The SDK string is parsed to an int. From API 23 on, CALL_PHONE
                                // must be granted at runtime. Below 23 it is granted at install,
                                // so the dialog opens straight away.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(MerchantServerTouSuActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // This request is asynchronous. The answer arrives in
                                        // onRequestPermissionsResult, which opens the dialog if
                                        // permission was granted.
                                        ActivityCompat.requestPermissions(MerchantServerTouSuActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);

                                    } else {
                                        showDiglog(phone);

                                    }
                                } else {
                                    showDiglog(phone);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, bean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Runs NetWork.doPost on a new thread. Its callbacks may arrive off the main thread, so all UI
     * work is posted through runOnUiThread or handler. Both callbacks dismiss the progress dialog
     * that initData2 showed.
     */
    private void getDatas(String de_id) {
        params = new HashMap<>();
        params.put("de_id",de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Sends de_id as the only parameter, taken from the params map built just above.
                NetWork.doPost(client, "https://api.merchant.example/app.php/Apiv3/Order/shop_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A network failure such as no connection or a timeout shows
                                // loading_error and ends the loading state.
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();

                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept as one string for both the
                        // JSON check and parsing.
                        final String responseStr = response.body().string();
                        // A reply that is not JSON skips decryption and shows data_net_error
                        // instead.
                        if (Util.isJson(responseStr)) {
                            Gson g = new Gson();
                            final HomeEncryptBean home = g.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            // 解密
                            String key = "YOUR_AES_KEY_16B";
                            String encrypt_data = home.getEncrypt_data();
                            // Decrypts encrypt_data with the fixed key. The result is the same
                            // JSON the handler would parse from an unencrypted reply.
                            String dec = AESUtils.decrypt(key, encrypt_data);
                            //解密后的数据处理跟未加密一样
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = dec;
                            handler.sendMessage(message);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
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
     * The progress dialog is shown before the request so the dismiss on each success or failure
     * path matches it. A missing de_id extra comes back as null and is still put into the request.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String de_id = intent.getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(de_id);

        // The back icon just finishes the activity. Any request still running continues in the
        // background.
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_server_tou_su;
    }


    /**
     * Only delegates to BaseActivity. The layout and initial data come from getLayoutId and
     * initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    /**
     * Only CALL_PHONE is ever requested, so grantResults[0] is its result. An interrupted request
     * gives an empty array and is treated as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                boolean isPermited = grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (isPermited) {
                    // Uses the phone field from the loaded order, which must already be set
                    // because the request starts from the call listener.
                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens a confirmation dialog showing the number. Only the positive button starts ACTION_CALL,
     * which places the call directly and relies on CALL_PHONE being granted.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(MerchantServerTouSuActivity.this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // A phone of "12345" becomes the URI "tel:12345".
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })

                .show();
    }
}
