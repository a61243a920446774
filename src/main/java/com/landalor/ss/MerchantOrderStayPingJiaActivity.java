/*
 * Shows the details of one order loaded from the server, and lets the user open its address on a
 * map or call its phone number. initData2 reads "de_id" from the intent, shows cloudProgressDialog
 * and calls getDatas. getDatas posts the id on a worker thread; the JSON reply's encrypt_data is
 * AES-decrypted and sent to handler as message 1. The handler parses the reply on the main thread,
 * fills the views and attaches the address and call listeners. The phone field is shared: the
 * handler sets it, and both the call listener and onRequestPermissionsResult read it to build the
 * call dialog. Every outcome of the request ends by dismissing cloudProgressDialog.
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
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 商户端待评价订单
 */
public class MerchantOrderStayPingJiaActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)//返回
            ImageView mCallBack;
    @InjectView(R.id.ivIcon)//服务图片
            ImageView mIcon;
    @InjectView(R.id.tvUserName)//服务名称
            TextView mUserName;
    @InjectView(R.id.tvMoney)//薪资
            TextView mMoney;
    @InjectView(R.id.tvNum)//人数
            TextView mNum;
    @InjectView(R.id.tvTotalMoney)//总价
            TextView mTotalMoney;
    @InjectView(R.id.tvName)//姓名
            TextView mName;
    @InjectView(R.id.tvPhone)//手机号
            TextView mPhone;
    @InjectView(R.id.tvAddress)//地址
            TextView mAddress;
    @InjectView(R.id.tvTime)//上门时间
            TextView mTime;
    @InjectView(R.id.tvContent)//需求说明
            TextView mContent;
    /**
     * Despite its name this is a LinearLayout; tapping it starts the permission check and call
     * dialog set up in the handler.
     */
    @InjectView(R.id.tvCallPhone)//打电话图标
            LinearLayout mTextCall;
    @InjectView(R.id.tvServrType)//服务类型
            TextView mServerType;
    @InjectView(R.id.rlClick)
            RelativeLayout rlClick;
    @InjectView(R.id.tvOrderState)//订单状态
            TextView tvOrderState;
    @InjectView(R.id.tvOrderStateTime)//订单时间
            TextView tvOrderStateTime;
    @InjectView(R.id.tvDe_Order)//订单号
            TextView tvDe_Order;
    @InjectView(R.id.tvBChaJia)//补差价
            TextView tvBChaJia;
    /**
     * Only ever made visible, when add_price is above zero; otherwise it keeps whatever visibility
     * the layout gives it.
     */
    @InjectView(R.id.rlChaJia)//补差价
            RelativeLayout rlChaJia;
    /**
     * A single client is kept for the activity and reused by every getDatas call.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Replaced with a new map on each getDatas call and then read by the worker thread that sends
     * the request.
     */
    Map<String, String> params;
    public static final String action = "jason.sfgdfhfhfrrwhdffhddasf";
    /**
     * Null until message 1 is handled. It is set before the call listener is attached, so a tap
     * always sees the loaded number.
     */
    String phone;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Created with no Looper argument, so the handler is bound to the thread that builds the
     * activity, the main thread. That is why handleMessage may touch views, while the network
     * callback has to hand its result over through sendMessage.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Only what == 1 is handled; messages with any other what value are ignored.
                case 1:
                    String json = (String) msg.obj;
                    UserOrderDetailBean homeBean = new Gson().fromJson(json.toString(), UserOrderDetailBean.class);
                    // Code 200 means success. Any other code shows the server's msg in a long
                    // toast instead of filling the views.
                    if (homeBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        //请求数据成功

                        UserOrderDetailBean.DataBean data = homeBean.getData();
                        String name = data.getService_name();
                        String image = data.getService_image();
                        String price = data.getService_price();
                        String unit = data.getService_spec();
                        String num = data.getService_num();
                        data.getPay();
                        String totalMoney = data.getMoney();
                        String maijiaName = data.getName();
                        phone = data.getPhone();
                        String address = data.getAddress();
                        String time = data.getArrtime();
                        String content = data.getContent();
                        String service_type_value = data.getService_type_value();
                        Glide.with(context).load(image).into(mIcon);
                        mUserName.setText(name);
                        // Values are joined as plain strings. For example, price "50" and spec
                        // "/h" show "50/h", num "3" shows "x3", and money "150" shows "共:150元".
                        mMoney.setText(price+unit);
                        mNum.setText("x"+num);
                        mTotalMoney.setText("共:"+totalMoney+"元");
                        mName.setText(maijiaName);
                        mPhone.setText(phone);
                        mAddress.setText(address);
                        mTime.setText(time);
                        mContent.setText(content);
                        mServerType.setText(service_type_value);

                        String de_order = data.getDe_order();
                        String return_msg = data.getReturn_msg();
                        String pubtime = data.getPubtime();
                        // pubtime is converted by DensityUtil.serverToClientTime2 before it is
                        // shown as the order time.
                        String s = DensityUtil.serverToClientTime2(pubtime);

                        tvOrderState.setText(return_msg);
                        tvOrderStateTime.setText(s);
                        tvDe_Order.setText(de_order);
                        //补差价
                        double add_price = data.getAdd_price();
                        // A double is turned into text by Java's default formatting, so 15.5 shows
                        // "15.5元" and 20 shows "20.0元".
                        if (add_price>0){
                            rlChaJia.setVisibility(View.VISIBLE);
                            tvBChaJia.setText(add_price+"元");
                        }
                        // Copied into final locals so the anonymous listener below can capture
                        // them.
                        final String deLat = data.getDe_lat();
                        final String deLng = data.getDe_lng();
                        //点击地址跳转地图
                        mAddress.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context,NavigationLocationActivity.class);
                                intent.putExtra("su_lat",deLat);
                                intent.putExtra("su_long",deLng);
                                startActivity(intent);
                            }
                        });
                        //点击打电话
                        mTextCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK holds the API level as a string, so it is
                                // parsed before the compare. From API 23 on, CALL_PHONE must be
                                // granted at runtime; on older levels the dialog is shown straight
                                // away.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    // 检查该权限是否已经获取
                                    int i = ContextCompat.checkSelfPermission(MerchantOrderStayPingJiaActivity.this, Manifest.permission.CALL_PHONE);
                                    // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
                                    if (i != PackageManager.PERMISSION_GRANTED) {
                                        // 如果没有授予该权限，就去提示用户请求
                                        ActivityCompat.requestPermissions(MerchantOrderStayPingJiaActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(phone);
                                    }
                                } else {
                                    showDiglog(phone);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context,homeBean.getMsg());
                        cloudProgressDialog.dismiss();

                    }
                    break;
            }
        }
    };
    /**
     * 网络请求获取订单详情数据
     */
    private void getDatas(final String de_id) {
        params = new HashMap<>();
        params.put("de_id",de_id);
        // The request is started from a new thread. The OkHttp callbacks run off the main thread,
        // so every UI change below goes through runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client,"https://api.shop.example/app.php/Apiv3/Order/shop_price_order_info", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows the loading_error string and closes the progress
                        // dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole response body, and can only be called once per
                        // response.
                        String neewstext = response.body().string();
                        // A body that is not JSON shows data_net_error and never reaches the
                        // handler.
                        if (Util.isJson(neewstext)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(neewstext.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // The decrypted text is the JSON that case 1 parses into
                            // UserOrderDetailBean.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Message.obtain takes a message from the shared pool, and what = 1
                            // selects the handler's only case.
                            Message message = Message.obtain();
                            message.obj = decrypt;
                            message.what = 1;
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
     * Adds nothing beyond the superclass; the screen is set up in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the back button finish the activity, then starts loading the order whose id arrives as
     * the "de_id" intent extra.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String de_id = getIntent().getStringExtra("de_id");
        // Shown before the request starts so that each success, failure or error path can dismiss
        // it.
        cloudProgressDialog.show();
        getDatas(de_id);
    }
    /**
     * 提示是否拨打电话
     */
    private void showDiglog(final String phone) {
        // ACTION_CALL places the call at once without opening the dialer, so this confirmation
        // dialog is the only step before the call. "取消" just closes it, and "呼叫" dials the given
        // number.
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        //直接呼出指定号码
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .show();
    }
    /**
     * Layout used for this screen; it must contain every id the injector looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_order_stay_ping_jia;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // 如果请求被取消，grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(context,"没权限无法进行打电话操作哦！！");
                }
                break;
            default:
    break;
        }
    }
}
