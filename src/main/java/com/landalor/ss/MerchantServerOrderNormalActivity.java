/*
 * Shows the details of one service order to a merchant. It reads the order id from the launching
 * intent, posts it to the server on a background thread, decrypts the reply and fills the bound
 * views. initData2 shows the progress dialog and calls getDatas, whose callback sends the
 * decrypted JSON to the main-thread handler as message 1. The failure, non-JSON, server-error and
 * success paths each dismiss that dialog. The handler stores the customer phone in a field, and
 * both the call button and onRequestPermissionsResult read it later to offer a call.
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

public class MerchantServerOrderNormalActivity extends BaseActivity {
    /**
     * This request code is passed to requestPermissions for CALL_PHONE and matched in
     * onRequestPermissionsResult, which ignores any other code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * There is one client per activity instance, and it is handed to NetWork.doPost for the detail
     * request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.ivIcon)
    ImageView iconView;//商品图片
    @InjectView(R.id.tvUserName)
    TextView userNameView;//商品标题
    @InjectView(R.id.tvMoney)
    TextView moneyView;//价格
    @InjectView(R.id.tvNum)
    TextView numView;//数量
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoneyView;//总价
    @InjectView(R.id.tvName)
    TextView nameView;//姓名
    @InjectView(R.id.tvPhone)
    TextView phoneView;//电话
    @InjectView(R.id.tvAddress)
    TextView addressView;//地址
    @InjectView(R.id.tvTime)
    TextView timeView;//上门服务时间
    @InjectView(R.id.tvContent)
    TextView contentView;//服务描述
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;//客户电话
    @InjectView(R.id.tvServrType)
    TextView serverTypeView;//服务类型

    @InjectView(R.id.rlClick)
    RelativeLayout clickLayout;
    /**
     * The handler is created with the no-argument constructor while the activity is constructed,
     * so it is bound to the main thread's looper and handleMessage may update views. Only what ==
     * 1 is handled, and its obj carries the decrypted JSON string.
     */
    private Handler handler = new Handler() {//1.获取子线程数据
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;

                    // The string must parse as a UserOrderDetailBean. A code of 200 means success,
                    // and any other code shows the server's msg in a toast instead.
                    UserOrderDetailBean orderDetailBean = new Gson().fromJson(result.toString(), UserOrderDetailBean.class);
                    if (orderDetailBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean data = orderDetailBean.getData();
                        //1、获取接口参数
                        String goodTitle = data.getService_name();
                        String imgUrl = data.getService_image();
                        String price = data.getService_price();
                        String standard = data.getService_spec();
                        String num = data.getService_num();
                        data.getPay();
                        String totalPrice = data.getMoney();
                        String serverName = data.getName();
                        // The phone is kept in a field rather than a local, because the call
                        // listener and onRequestPermissionsResult run later and must dial the
                        // number from the latest successful load.
                        phone = data.getPhone();
                        String address = data.getAddress();
                        String time = data.getArrtime();
                        String content = data.getContent();
                        String serviceStyle = data.getService_type_value();
                        //2、设置商品图片
                        Glide.with(context).load(imgUrl).into(iconView);
                        userNameView.setText(goodTitle);//商品标题
                        // Price and spec are joined with no separator, so a price of 30 and a spec
                        // of 元/次 show 30元/次.
                        moneyView.setText(price + standard);//价格
                        // A num of 2 shows x2, and the next line wraps the total the same way, so
                        // 60 shows 共:60元.
                        numView.setText("x" + num);//数量
                        totalMoneyView.setText("共:" + totalPrice + "元");//总价
                        nameView.setText(serverName);//姓名
                        phoneView.setText(phone);//电话
                        addressView.setText(address);//地址
                        timeView.setText(time);//上门服务时间
                        contentView.setText(content);//服务描述
                        serverTypeView.setText(serviceStyle);//服务类型
                        final String de_order = data.getDe_order();//订单号
                        String returnMsg = data.getReturn_msg();
                        // pubtime is converted by DensityUtil.serverToClientTime2 before it is
                        // shown as the time of the state change.
                        String de_lat = DensityUtil.serverToClientTime2(data.getPubtime());//订单状态修改时间
                        orderStateView.setText(returnMsg);//服务状态
                        orderStateTimeView.setText(de_lat);
                        de_OrderText.setText(de_order);
                        String dispute_apply_desc = data.getDispute_apply_desc();
                        // The llUserTouSu row is only ever made visible here. Nothing in this
                        // class hides it, so when the description is null or empty it keeps its
                        // layout visibility.
                        if(!TextUtils.isEmpty(dispute_apply_desc)){
                            llUserTouSu.setVisibility(View.VISIBLE);
                            tvUserTouSu.setText(dispute_apply_desc);
                        }

                        // Latitude and longitude stay strings and are captured as finals, so the
                        // click listener can pass them to NavigationLocationActivity under the
                        // keys su_lat and su_long.
                        final String su_lat = data.getDe_lat();
                        final String su_long = data.getDe_lng();
                        // Listeners are attached only after a successful load, so before then
                        // these views have no click listener from this class.
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat", su_lat);
                                intent.putExtra("su_long", su_long);
                                startActivity(intent);
                            }
                        });
                        //拨打电话
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK holds the API level as a string. From level 23
                                // on, CALL_PHONE is a runtime permission, so it is checked first.
                                // When the check fails, the permission is requested and showing
                                // the dialog is left to onRequestPermissionsResult.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(MerchantServerOrderNormalActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(MerchantServerOrderNormalActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phone);
                                    }
                                } else {
                                    showDiglog(phone);
                                }
                            }
                        });

                    } else {
                        ToastUtil.showLong(context, orderDetailBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };
    @InjectView(R.id.tvOrderState)
    TextView orderStateView;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTimeView;
    /**
     * The map is rebuilt on every getDatas call and then read by the background thread that sends
     * it.
     */
    Map<String, String> requestParams;
    @InjectView(R.id.tvDe_Order)
    TextView de_OrderText;//订单号
    @InjectView(R.id.llUserTouSu)
    LinearLayout llUserTouSu;
    @InjectView(R.id.tvUserTouSu)
    TextView tvUserTouSu;
    /**
     * The phone is null until the first successful response. It is read by the call listener and
     * by onRequestPermissionsResult.
     */
    String phone;

    // 请求获取数据
    private void getDatas(String de_id) {
        //将请求参数添加到表单中
        requestParams = new HashMap<String, String>();
        // If the launching intent had no de_id extra, the value put here is null.
        requestParams.put("de_id", de_id);

        // 要访问的网络 URL 地址
        final String url = "https://www.service-app.example/app.php/Apiv3/Order/shop_price_order_info";
        //开启子线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // NetWork.doPost receives the client, the URL, the form parameters and this
                // callback. The callback reaches views and the dialog only through runOnUiThread
                // or the handler.
                NetWork.doPost(httpClient, url, requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string
                                        .loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // A response body can be read only once, so it is kept as a string for
                        // both the JSON check and the parsing.
                        String shopListResult = response.body().string();
                        if (Util.isJson(shopListResult)) {
                            // The reply is an envelope whose encrypt_data field holds the payload.
                            // Only that field is decrypted with AESUtils and passed on.
                            String encrypt_data = new Gson().fromJson(shopListResult.toString(),
                                    HomeEncryptBean
                                            .class).getEncrypt_data();
                            String decryptString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decryptString;
                            // The message is delivered to handleMessage case 1 on the main thread,
                            // which parses it, displays it and dismisses the dialog.
                            handler.sendMessage(message);
                        } else {
                            // A non-JSON body never reaches the handler, so the dialog is
                            // dismissed here along with a data error toast.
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

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the injector looks up, or the required lookups
        // fail.
        return R.layout.activity_merchant_server_order_normal;
    }

    /**
     * The progress dialog is shown before the request starts, because the request's callbacks and
     * the handler are what dismiss it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        String order_id = getIntent().getStringExtra("de_id");
        //显示加载dialog
        cloudProgressDialog.show();
        getDatas(order_id);//获取接口
        //返回
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This adds nothing to BaseActivity.onCreate.
        super.onCreate(savedInstanceState);
    }


    /**
     * Asks for confirmation before dialing. The dialog shows the number, the negative button only
     * closes it, and the positive button starts an android.intent.action.CALL intent with a tel:
     * URI, so phone 12345 becomes tel:12345.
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
                        intent.setAction("android.intent.action.CALL");
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent); //呼叫intent.CALL_PHONE要加权限
                    }
                })
                .show();

    }

    /**
     * Handles the answer to the request made from the call listener. When the permission is
     * granted, it shows the confirmation dialog for the stored phone; otherwise a toast says
     * calling is unavailable.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // grantResults is empty when the permission request was interrupted
                boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }
    }

    public static final String action = "jason.sfgdfhfhfrrwhdffhdd";
}
