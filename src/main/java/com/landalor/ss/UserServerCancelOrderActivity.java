/*
 * Shows one cancelled order and offers links to its follow-up page, the merchant's shop and a
 * phone call to the merchant. initData2 reads the de_id extra, shows the loading state and calls
 * ToGetData, which posts the id from a background thread; a JSON reply's encrypt_data is
 * AES-decrypted and passed as message 1 to handler. On code 200, handler parses the decrypted text
 * into UserOrderDetailBean, fills the views and sets their click listeners. A bad code, network
 * failure or non-JSON reply puts loadingLayout in its error state, whose retry repeats the
 * request. Calling goes through the CALL_PHONE permission check, resumed in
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

/**
 * 已取消的订单界面
 */

public class UserServerCancelOrderActivity extends  BaseActivity{
    //打电话请求码
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    @InjectView(R.id.tvmerchantAddress)
    TextView merchantAddressView;//商家地址
    @InjectView(R.id.tvDeOrder)
    TextView deOrderView;//订单号
    @InjectView(R.id.rlOrderZong)
    RelativeLayout orderTotalLayout;//点击订单
    @InjectView(R.id.tvCatName)
    TextView catNameView;//便利店店名
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;//加载等待页面
    /**
     * One client per activity, reused by every retry so later requests share its connection pool.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Replaced on every ToGetData call and read by the background thread through this field, so it
     * holds whichever order id was stored last.
     */
    Map<String,String> params;//网络请求参数
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;//返回
    @InjectView(R.id.ivIcon)
    ImageView iconView;//图标
    @InjectView(R.id.tvUserName)
    TextView userNameView;//服务名字
    @InjectView(R.id.tvMoney)
    TextView moneyView;//花费金额
    @InjectView(R.id.tvNum)
    TextView numView;//数量
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoneyView;//总共花费
    @InjectView(R.id.tvName)
    TextView nameView;//联系人
    @InjectView(R.id.tvPhone)
    TextView phoneView;//电话号码
    @InjectView(R.id.tvAddress)
    TextView addressView;//地址
    @InjectView(R.id.tvTime)
    TextView timeView;//到达时间
    @InjectView(R.id.tvContent)
    TextView contentView;//备注
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;//联系卖家
    @InjectView(R.id.tvServerType)
    TextView serverTypeView;//服务类型
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;//服务人员
    /**
     * Null until a load succeeds. handler sets it, and both the call dialog and the permission
     * callback read it at click time, so they dial the number from the latest successful load.
     */
    String shopPhone;//卖家电话号码
    public static final String action = "jason.broadcast.asfafjgfjg";//广播action
    //订单状态
    @InjectView(R.id.tvOrderState)
    TextView orderStateView;
    //时间
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTimeView;
    /**
     * Built when the activity is constructed on the main thread, so it is bound to the main looper
     * and handleMessage may update views. Messages with any what other than 1 are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String object = (String)msg.obj;
                    // msg.obj is the decrypted text posted by ToGetData, expected to be the
                    // order-detail JSON.
                    UserOrderDetailBean userOrderDetailBean = new Gson().fromJson(object.toString(),UserOrderDetailBean.class);
                    // Any code other than 200 takes the else branch: the server's msg is shown,
                    // and the error state offers a retry.
                    if(userOrderDetailBean.getCode()==200){
                        //等待页面隐藏
                        loadingLayout.loadSuccess();
                        //获取数据成功，对数据进行处理
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();
                        //服务名字
                        final String service_name = data.getService_name();
                        //服务图片
                        String service_image = data.getService_image();
                        //服务价格
                        String service_price = data.getService_price();
                        //服务详情
                        String service_spec = data.getService_spec();
                        //服务数量
                        String service_num = data.getService_num();
                        //总共价钱
                        String pay = data.getPay();
                        String money = data.getMoney();
                        //联系人
                        String name = data.getName();
                        //电话
                        shopPhone = data.getShop_phone();
                        //地址
                        String address = data.getAddress();
                        //到货时间
                        String arrtime = data.getArrtime();
                        //备注
                        String content = data.getContent();
                        Glide.with(context).load(service_image).into(iconView);
                        userNameView.setText(service_name);
                        // Price and spec are joined with nothing between them, e.g. "30" and "/h"
                        // give "30/h".
                        moneyView.setText(service_price+service_spec);
                        // A count of "2" displays as "x2". The total line below wraps money, e.g.
                        // "60" becomes "共:60元".
                        numView.setText("x"+service_num);
                        totalMoneyView.setText("共:"+money+"元");
                        nameView.setText(name);
                        phoneView.setText(shopPhone);
                        addressView.setText(address);
                        timeView.setText(arrtime);
                        contentView.setText(content);
                        serverTypeView.setText(data.getService_type_value());
                        //订单id
                        final String deId = data.getDe_id();
                        //还需要传入商家的id
                        final String su_id = data.getSu_id();
                        //订单
                        String de_order = data.getDe_order();
                        deOrderView.setText(de_order);
                        //订单状态
                        String type_value = data.getType_value();
                        //时间
                        String pubtime = data.getPubtime();
                        //商家name
                        String shop_name = data.getShop_name();
                        // pubtime from the server is passed through
                        // DensityUtil.serverToClientTime2 before display, so the state time shows
                        // the converted form rather than the raw value.
                        String s = DensityUtil.serverToClientTime2(pubtime);
                        orderStateTimeView.setText(s);
                        //便利店名字
                        catNameView.setText(shop_name);
                        String return_msg = data.getReturn_msg();
                        orderStateView.setText(return_msg);
                        //商家地址
                        String su_address = data.getSu_address();
                        merchantAddressView.setText(su_address);
                        //订单详情跳转
                        orderTotalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,UserOrderFollowActivity.class);
                                intent.putExtra("de_id",deId);
                                startActivity(intent);
                            }
                        });
                        //跳转到服务店铺
                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context,MerchantShopActivity.class);
                                //传入su_id
                                intent.putExtra("su_id",su_id);
                                startActivity(intent);
                            }
                        });
                        //呼叫店铺
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build.VERSION.SDK is the API level as a string. From API 23,
                                // CALL_PHONE must be granted at run time; on older levels it is
                                // granted at install, so the dialog opens directly.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    // 检查申请拨打电话权限.
                                    if (ContextCompat.checkSelfPermission(UserServerCancelOrderActivity.this, Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {//表示未授权时
                                        // 进行权限请求
                                        ActivityCompat.requestPermissions(UserServerCancelOrderActivity.this,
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
                    }else{
                        //获取数据失败
                        ToastUtil.showLong(context,userOrderDetailBean.getMsg());
                        //显示加载失败
                        loadingLayout.loadError();
                    }
                    break;
            }
        }
    };

    /**
     * Stores the order id in params and runs NetWork.doPost on a new thread. Views are never
     * touched directly inside the callbacks: failures go through runOnUiThread and success goes
     * through handler, so every UI change happens on the main thread.
     */
    private void ToGetData(String deId) {
        params = new HashMap<>();
        params.put("de_id",deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.orderhub.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network or I/O failure, shows a short toast and the error state,
                        // whose retry handler set in initData2 calls this method again.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                //显示重新加载按钮
                                loadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body into a string. An OkHttp body can be consumed only
                        // once, so the text is kept in this variable for both the check and the
                        // parse.
                        String string = response.body().string();
                        // A reply that is not JSON skips decryption and shows the network-data
                        // error instead.
                        if(Util.isJson(string)){
                            //是json
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            //获取加密后的数据
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // handler parses the decrypted text, not the outer wrapper, as
                            // UserOrderDetailBean.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Message.obtain takes a message from the shared pool. what is set to
                            // 1 because that is the only case handler acts on.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        }else{
                            //请求数据出现问题
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
                                    loadingLayout.loadError();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Confirms before dialling. The negative button passes no listener and just closes the dialog.
     * The positive one starts ACTION_CALL with a tel: URI, which dials at once and needs the
     * CALL_PHONE permission, so callers reach here only after the permission check or on pre-23
     * devices.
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
                        intent.setData(Uri.parse("tel:"+phone));
                        startActivity(intent);
                    }
                })
                .show();
    }


    /**
     * Wires the back button to finish, then starts the first load. deId is read once and captured,
     * so every retry from the loading view requests the same order.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final String deId = getIntent().getStringExtra("de_id");
        // load() shows the waiting state before the request. It stays until handler calls
        // loadSuccess or a failure path calls loadError.
        loadingLayout.load();
        ToGetData(deId);
        //设置加载点击事件
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });

    }

    /**
     * Layout for this screen. It must contain every id the injector binds, since each binding is
     * required.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_server_cancel_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode){
            // Only the code sent from the call button is handled; other request codes get just the
            // superclass handling above.
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                //如果请求失败则返回数组为空
                boolean success = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                // On grant, the dialog opens with the stored shopPhone. CALL_PHONE was the sole
                // permission requested, so grantResults[0] is its result.
                if(success){
                    showDiglog(shopPhone);
                }else{
                    ToastUtil.showShort(context,"没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }
}
