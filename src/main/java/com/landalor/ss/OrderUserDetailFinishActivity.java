/*
 * Shows the details of one finished order and lets the user cancel a pending request or call the
 * shop. initData2 reads de_id from the intent and ToGetData posts it on a new thread. The reply's
 * encrypt_data is AES-decrypted, and the plain JSON is passed as message 1 to a main-thread
 * handler, which fills the views and attaches the click listeners. The loading layout moves
 * between load, success and error, and its retry handler repeats the same request. Cancelling is
 * confirmed in a dialog, posts the order id, and on code 200 broadcasts `action` and closes the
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
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
import com.server.widget.MyAlertDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * context, cloudProgressDialog and getUserId_2 are not declared here and come from BaseActivity;
 * getLayoutId and initData2 are its hooks.
 */
public class OrderUserDetailFinishActivity extends BaseActivity{

    /**
     * The view fields below are filled by the injector before initData2 touches them; the Chinese
     * notes name what each one displays.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.ivIcon)
    ImageView icon;
    @InjectView(R.id.tvUserName)
    TextView userName;             //服务名字
    @InjectView(R.id.tvMoney)
    TextView money;                //服务价格
    @InjectView(R.id.tvNum)
    TextView num;                  //服务数量
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoney;           //服务总价格
    @InjectView(R.id.tvName)
    TextView name;                  //发布者名字
    @InjectView(R.id.tvPhone)
    TextView phone;                 //发布者电话
    @InjectView(R.id.tvAddress)
    TextView address;               //发布者地址
    @InjectView(R.id.tvTime)
    TextView time;                  //发布者 服务时间
    @InjectView(R.id.tvContent)
    TextView content;               //发布者留言
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;
    @InjectView(R.id.tvServerType)
    TextView serverType;                    //服务类型
    @InjectView(R.id.tvOrderState)
    TextView orderState;                    //订单状态
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;                 //订单状态时间
    @InjectView(R.id.tvmerchantAddress)
    TextView merchantAddress;                //商家地址
    @InjectView(R.id.tvDeOrder)
    TextView deOrder;                        //订单号
    @InjectView(R.id.rlOrderZong)
    RelativeLayout orderTotalLayout;         //订单追踪
    @InjectView(R.id.tvCatName)
    TextView shopName;                       //店铺名称
    @InjectView(R.id.btnCancelApply)
    Button cancelApplyButton;                //取消申请
    @InjectView(R.id.chajiaLine)
    View chaJiaLine;                          //差价
    @InjectView(R.id.rlChaJiaText)
    RelativeLayout chaJiaLayout;
    @InjectView(R.id.tvChaJia)
    TextView chaJiaPrice;
    @InjectView(R.id.dashangLine)
    View rewardLine;                         //打赏
    @InjectView(R.id.rlDashang)
    RelativeLayout rewardLayout;
    @InjectView(R.id.tvDaShang)
    TextView rewardPrice;

    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;

    /**
     * A single client per activity instance, shared by the detail request and the cancel request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method replaces this map before starting its thread. The thread reads the field
     * when doPost runs, not when the map was built.
     */
    Map<String, String> requestParams;

    /**
     * A Handler built without a Looper attaches to the looper of the constructing thread, which is
     * the main thread for an activity field initializer. That is why handleMessage may update
     * views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Only what == 1 is handled. ToGetData sends it with the decrypted JSON string as obj.
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;//收到的请求json数据
                    UserOrderDetailBean bean  = new  Gson().fromJson(json.toString(),UserOrderDetailBean.class);

                    // 200 is the success code. Any other code shows the server's msg in a long
                    // toast and puts the loading layout into its error state.
                    if (bean.getCode()==200){
                       loadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean dataBean = bean.getData();
                        String serImage = dataBean.getService_image();
                        String serName  = dataBean.getService_name();
                        String serPrice = dataBean.getService_price();
                        String serSpect = dataBean.getService_spec();
                        String serNum   = dataBean.getService_num();
                        String serTotal = dataBean.getPay();
                        String userName = dataBean.getName();
                        String userPhone = dataBean.getPhone();
                        // Kept in a field rather than a local, because the call listener and
                        // onRequestPermissionsResult read it after this method returns.
                        shopPhone       = dataBean.getShop_phone();
                        final String userAddress = dataBean.getAddress();
                        String time      = dataBean.getArrtime();
                        String content   = dataBean.getContent();
                        Glide.with(context).load(serImage).into(icon);
                        // The local userName shadows the TextView field, so the field is reached
                        // through the outer-class reference; time and content below work the same
                        // way.
                        OrderUserDetailFinishActivity.this.userName.setText(serName);
                        // Price and spec are joined with no separator; for example, "30" and
                        // "/hour" become "30/hour".
                        money.setText(serPrice+serSpect);
                        num.setText("x"+serNum);
                        // A pay value of "60" is shown as "共:60元".
                        totalMoney.setText("共:"+serTotal+"元");

                        name.setText(userName);
                        phone.setText(userPhone);
                        address.setText(userAddress);
                        OrderUserDetailFinishActivity.this.time.setText(time);
                        OrderUserDetailFinishActivity.this.content.setText(content);
                        serverType.setText(dataBean.getService_type_value());

                        String uid        = dataBean.getSu_id();
                        final String deId = dataBean.getDe_id();
                        final String de_order = dataBean.getDe_order();
                        deOrder.setText(de_order);
                        String type_value = dataBean.getType_value();
                        String pubTime    = dataBean.getPubtime();
                        String shopname   = dataBean.getShop_name();
                        String time2      = DensityUtil.serverToClientTime2(pubTime);
                        orderStateTime.setText(time2);
                        shopName.setText(shopname);
                        String state      = dataBean.getReturn_msg();
                        orderState.setText(state);
                        // This local address shadows the field. It holds the merchant's su_address
                        // and goes to merchantAddress, not to the publisher's address view.
                        String address    = dataBean.getSu_address();
                        merchantAddress.setText(address);
                        final double addPrice = dataBean.getAdd_price();
                        final double rewardMoney  = dataBean.getReward_money();
                        // The price-difference row is only made visible when add_price is
                        // positive. A double of 5.0 prints as "5.0元". Otherwise the row keeps the
                        // visibility the layout gave it.
                        if (addPrice>0){
                            chaJiaLine.setVisibility(View.VISIBLE);
                            chaJiaLayout.setVisibility(View.VISIBLE);
                            chaJiaPrice.setText(addPrice+"元");
                        }
                        // The reward row follows the same rule: shown only for a positive
                        // reward_money, so 0 leaves it as the layout declared.
                        if (rewardMoney > 0) {
                            rewardLine.setVisibility(View.VISIBLE);
                            rewardLayout.setVisibility(View.VISIBLE);
                            rewardPrice.setText(rewardMoney + "元");
                        }
                        // These listeners are attached only after a code-200 reply, so the buttons
                        // have no action from this class before the data arrives. Each one
                        // captures the order id from this reply.
                        cancelApplyButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCancelApply(deId);
                            }
                        });

                        orderTotalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserOrderFollowActivity.class);
                                intent.putExtra("de_id",deId);
                                startActivity(intent);
                            }
                        });

                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                // uid is never reassigned, so the anonymous listener can capture
                                // it even though it is not declared final.
                                intent.putExtra("su_id", uid);
                                startActivity(intent);
                            }
                        });


                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build.VERSION.SDK is the API level as a string and is parsed to
                                // an int. From 23 on, CALL_PHONE must be granted at runtime; below
                                // that, the dialog is shown at once.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    //判断有没有权限
                                    if (ContextCompat.checkSelfPermission(OrderUserDetailFinishActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // Request code 1 makes the result arrive in
                                        // onRequestPermissionsResult, which shows the dial dialog
                                        // if permission was granted.
                                        ActivityCompat.requestPermissions(OrderUserDetailFinishActivity.this,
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

                    }else {
                        ToastUtil.showLong(context,bean.getMsg());
                        loadingLayout.loadError();

                    }

                    break;
            }
        }
    };

    String shopPhone;


    /**
     * Fetches one order by id on a background thread. Every outcome returns to the main thread,
     * through the handler on success or through runOnUiThread on errors, because only there are
     * views touched.
     */
    private void ToGetData(final String deId){

        requestParams = new HashMap<>();
        requestParams.put("de_id",deId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Order/user_price_order_info", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read as a string only once, so it is stored and reused
                        // for the JSON check and the parse.
                        String result = response.body().string();
                        // A reply that is not JSON is treated like a network problem: a
                        // data_net_error toast and the error state.
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // The decrypted text is the real reply, with code, msg and data, which
                            // the handler parses as UserOrderDetailBean.
                            String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Message.obtain takes a message from the system pool instead of
                            // allocating a new one.
                            Message msg = Message.obtain();
                            msg.obj = jsonString;//最直接的请求得到的json
                            msg.what = 1;
                            handler.sendMessage(msg);
                        } else {
                            OrderUserDetailFinishActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    loadingLayout.loadError();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        OrderUserDetailFinishActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                loadingLayout.loadError();
                            }
                        });
                    }
                });
            }
        }).start();
    }




    /**
     * The layout for this screen; it must contain every id the injector looks up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_detail_finish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back icon simply finishes the activity.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();

        // getStringExtra returns null when the extra is absent; the id is stored as final so the
        // retry handler can reuse it.
        final String deId = intent.getStringExtra("de_id");

        // The spinner is shown before the request starts. The retry handler below repeats the same
        // two steps with the same id.
        loadingLayout.load();
        ToGetData(deId);

        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });

    }

    /**
     * Request code for the CALL_PHONE permission; it only has to match the case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    /**
     * Broadcast action sent after a successful cancel; a receiver must register this exact string
     * to be notified.
     */
    public static final String action = "app.broadcast.actionfasffgjjh";

    /**
     * Posts the order id to the cancel-refund endpoint. The failure, success, error and non-JSON
     * branches below each dismiss cloudProgressDialog, which showCancelApply shows before calling
     * this.
     */
    private void cancelTuiKuan(String deId) {
        getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("de_id",deId);
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient,"https://api.shop.example/app.php/Apiv3/NewA/cancel_refund_order",requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)){
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            JSONObject jsonObject = null;
                            // The decrypt, the JSON parse and getInt("code") share one try block.
                            // A missing code or bad ciphertext lands in the catch and shows
                            // "服务器异常".
                            try {
                                String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                jsonObject = new JSONObject(jsonString.toString());
                                int code = jsonObject.getInt("code");
                                // On 200, the broadcast with extra success is sent before
                                // finish(), so listeners learn of the cancel while this screen
                                // closes.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            //发送广播
                                            Intent i = new Intent(action);
                                            i.putExtra("success", "success");
                                            sendBroadcast(i);
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context,"取消成功");
                                            finish();
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,"取消失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,"服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,"服务器异常");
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
     * Asks for confirmation before cancelling. Only the positive button shows the progress dialog
     * and sends the request; the negative button has an empty listener.
     */
    private void showCancelApply(final String deId){

        MyAlertDialog alertDialog = DiglogUtils.diglogInstance(context, "确定取消申请?");
        alertDialog
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cloudProgressDialog.show();
                        cancelTuiKuan(deId);

                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

        alertDialog.show();
    }


    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why CALL_PHONE
     * is required first. A null phone would produce the URI "tel:null".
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
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the CALL_PHONE request code is handled. A single permission was requested, so only
        // the first result is checked, and an empty array counts as denied.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授过权则弹出呼叫确认框
                    showDiglog(shopPhone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
        }
    }


}
