/*
 * Shows a merchant one service-demand order, loaded from the server by the de_id passed in the
 * starting intent. initData2 shows the progress dialog and calls getDatas, which posts de_id from
 * a worker thread. A JSON reply carries an encrypted payload, which is decrypted and passed to
 * handler as message 1. The handler parses it on the main thread, fills the injected views, and
 * wires the address (navigation) and call-phone clicks. The phone field links the handler, the
 * permission callback and showDiglog. The failure, non-JSON, error-code and success branches each
 * dismiss the dialog shown before the request.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 需求订单-> 查看服务详情-商家
 */
public class MerchantOrderServerTouSuActivity extends BaseActivity {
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
    @InjectView(R.id.tvDe_Order)
    TextView deOrderView;

    /**
     * Assigned by the handler on a 200 reply before the call-phone listener is attached, so a
     * click or a later permission grant sees the loaded number.
     */
    String phone;
    /**
     * Rebuilt on each getDatas call and read by the worker thread; it holds the single de_id
     * parameter.
     */
    Map<String, String> params;
    OkHttpClient client = new OkHttpClient();
    public static final String action = "jason.sfgdfhfhfrrwhdffhdd";
    /**
     * Request code that onRequestPermissionsResult matches to recognise the CALL_PHONE request
     * made from the call-phone click.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Posts de_id and routes the outcome through the handler or a toast. It returns at once,
     * because the request runs on its own thread.
     */
    private void getDatas(String de_id) {
        params = new HashMap<>();
        params.put("de_id", de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The code treats both callbacks as off the main thread: every toast, dialog or
                // view change below goes through runOnUiThread or the handler.
                NetWork.doPost(client, "https://api.example/app.php/Apiv3/Order/service_demand_order_info", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body can be read only once, so it is stored as a string before being
                        // checked and parsed.
                        String result = response.body().string();
                        // A reply that is not JSON counts as a data error rather than a network
                        // failure, with a different toast.
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean dataBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            // Only the encrypt_data field matters here. Its decrypted text is
                            // expected to be the JSON that the handler parses into
                            // UserOrderDetailBean.
                            String result_zj = AESUtils.decrypt("YOUR_AES_KEY_16B", dataBean.getEncrypt_data());
                            Message msg = Message.obtain();
                            // The value 1 must match the handler's only case, or the message is
                            // silently dropped.
                            msg.what = 1;
                            msg.obj = result_zj;
                            handler.sendMessage(msg);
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
        }
        ).
                start();


    }

    private
    @SuppressWarnings("Duplicates")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result_zj = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean userData = gson.fromJson(result_zj.toString(), UserOrderDetailBean.class);
                    // Only code 200 fills the screen. Any other code shows the server's msg in a
                    // long toast and leaves the views empty, with no click listeners attached.
                    if (userData.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean dataBean = userData.getData();
                        String service_name = dataBean.getService_name();
                        String service_image = dataBean.getService_image();
                        String service_price = dataBean.getService_price();
                        String service_spec = dataBean.getService_spec();
                        String service_num = dataBean.getService_num();
                        dataBean.getPay();
                        String money = dataBean.getMoney();
                        String name = dataBean.getName();
                        phone = dataBean.getPhone();
                        String address = dataBean.getAddress();
                        String arrtime = dataBean.getArrtime();
                        String content = dataBean.getContent();
                        String service_type_value = dataBean.getService_type_value();
                        Glide.with(context).load(service_image).into(iconView);
                        userNameView.setText(service_name);
                        // Price and spec are joined with no separator; for example, "30" and "元/次"
                        // display as "30元/次".
                        moneyView.setText(service_price + service_spec);
                        // The quantity gets an "x" prefix, so a count of 2 displays as "x2".
                        numView.setText("x" + service_num);
                        // For example, a money value of "60" displays as "共:60元".
                        totalMoneyView.setText("共:" + money + "元");
                        nameView.setText(name);
                        phoneView.setText(phone);
                        addressView.setText(address);
                        timeView.setText(arrtime);
                        contentView.setText(content);
                        serverTypeView.setText(service_type_value);
                        String de_order = dataBean.getDe_order();
                        String type_value = dataBean.getType_value();
                        String pubtime = dataBean.getPubtime();
                        // The raw pubtime is converted before display and shown beside the order
                        // state.
                        String serverTime = DensityUtil.serverToClientTime2(pubtime);
                        orderStateView.setText(type_value);
                        orderStateTimeView.setText(serverTime);
                        deOrderView.setText(de_order);
                        // The order's de_lat/de_lng travel under the extra keys su_lat and
                        // su_long, so the navigation screen has to read those names.
                        String su_lat = dataBean.getDe_lat();
                        String su_long = dataBean.getDe_lng();
                        // Both click listeners are attached only after a successful load, so taps
                        // before then do nothing.
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat", su_lat);
                                intent.putExtra("su_long", su_long);
                                startActivity(intent);
                            }
                        });

                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // API level 23 is where runtime permissions start. Below it,
                                // CALL_PHONE is granted at install, and the dialog opens directly.
                                int SDK_INT = Integer.valueOf(android.os.Build.VERSION.SDK);
                                if (SDK_INT >= 23) {
                                    int checkPermission = ContextCompat.checkSelfPermission(MerchantOrderServerTouSuActivity.this, Manifest.permission.CALL_PHONE);
                                    if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                                        // The tap does not have to be repeated: a grant arrives in
                                        // onRequestPermissionsResult with this request code, and
                                        // that method opens the dialog.
                                        ActivityCompat.requestPermissions(MerchantOrderServerTouSuActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        //有电话处理权限，直接处理
                                        showDiglog(phone);
                                    }
                                } else {
                                    showDiglog(phone);
                                }
                            }
                        });

                    } else {
                        ToastUtil.showLong(context, userData.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }


        }
    };

    /**
     * Asks for confirmation before dialling. The negative button has no listener and only closes
     * the dialog. The positive button starts ACTION_CALL with a tel: URI, which places the call
     * directly and needs the CALL_PHONE permission checked by the callers.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(MerchantOrderServerTouSuActivity.this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent = new Intent();
                        callIntent.setAction(Intent.ACTION_CALL);
                        callIntent.setData(Uri.parse("tel:" + phone));
                        startActivity(callIntent);
                    }
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Nothing is added here; this screen's loading is done in initData2.
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the injector requires, or binding fails.
        return R.layout.activity_merchant_order_server_tou_su;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String de_id = intent.getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(de_id);
        // The back control simply finishes the activity; it does not wait for or cancel the
        // request in flight.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults, which Android delivers when the request is interrupted,
                // counts as a denial here, like an explicit refusal.
                boolean grant = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (grant) {
                    //有权限，直接处理电话
                    showDiglog(phone);

                } else {
                    // On denial the user gets a short toast and no call is offered; a later tap on
                    // the call-phone area asks again.
                    ToastUtil.showShort(context,"没权限无法进行打电话操作哦！！");
                }
                break;
            default:
        }
    }
}
