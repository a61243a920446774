/*
 * Shows one order's details for the de_id passed in the launching Intent and lets the user send a
 * cancel request for it. initData2 starts a background POST through ToGetData. The JSON envelope
 * of the response is decrypted, and the result goes to the main-thread handler, which fills the
 * views, reveals optional price rows and wires clicks to other screens and to a phone call.
 * cancelTouSu runs only after a confirmation dialog; it posts the same de_id and, on code 200,
 * broadcasts action and finishes. loadingLayout, the shared params map and the shopPhone field
 * link these steps.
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The fields are package-private so the injector in the same package can assign them; they are
 * null before injection and after reset.
 */
public class OrderUserTouSuoLoadingActivity extends BaseActivity {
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
    TextView phone;
    @InjectView(R.id.tvAddress)
    TextView address;
    @InjectView(R.id.tvTime)
    TextView time;
    @InjectView(R.id.tvContent)
    TextView content;
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhone;
    @InjectView(R.id.rlHead)
    RelativeLayout head;
    @InjectView(R.id.tvServerType)
    TextView serverType;
    @InjectView(R.id.tvOrderState)
    TextView orderState;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;
    @InjectView(R.id.tvmerchantAddress)
    TextView merchantAddress;
    @InjectView(R.id.tvDeOrder)
    TextView deOrder;
    @InjectView(R.id.rlOrderZong)
    RelativeLayout orderTotal;
    @InjectView(R.id.tvCatName)
    TextView catName;
    @InjectView(R.id.btnCancelTouSu)
    Button cancelButton;
    @InjectView(R.id.chajiaLine)
    View chaJiaLine;
    @InjectView(R.id.rlChaJiaText)
    RelativeLayout chaJiaLayout;
    @InjectView(R.id.tvChaJia)
    TextView chaJia;
    @InjectView(R.id.dashangLine)
    View dashangLine;
    @InjectView(R.id.rlDashang)
    RelativeLayout dashangLayout;
    @InjectView(R.id.tvDaShang)
    TextView daShang;
    /**
     * Shows the loading, success or error state: load() runs before each detail request,
     * loadSuccess() on code 200 and loadError() on any failure. Its retry handler sends the
     * request again.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    /**
     * A single client is reused for both the detail request and the cancel request.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Replaced with a fresh map holding only de_id just before each request starts.
     */
    Map<String,String> params;


    /**
     * Set by the handler after a successful load. It is read later, at click time and again in
     * onRequestPermissionsResult after a grant, so it has to be a field rather than a local.
     */
    String shopPhone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_tou_suo_loading;
    }
    /**
     * onRequestPermissionsResult matches this code to tell that a result belongs to the call
     * permission request.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Wires the back button, starts the first load, and sets the retry and cancel handlers. All of
     * them use the de_id read once from the Intent, which is null if the launcher left out that
     * extra.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        final String deId = getIntent().getStringExtra("de_id");
        //网络请求
        loadingLayout.load();
         // The loading state is shown before the request starts, so a failed request can replace
         // it with the error state.
         ToGetData(deId);
        // Retry from the error view repeats the same two steps with the same de_id.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });
        // The button only opens a confirmation dialog; the cancel request itself runs from that
        // dialog's positive button.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelTouSu(deId);
            }
        });

    }

    /**
     * Posts de_id on a new thread. Each outcome ends either in the handler's message 1 or, on the
     * UI thread, in an error toast plus loadError.
     */
    private void ToGetData(final String deId) {

        params=new HashMap<>();
        params.put("de_id",deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                loadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body at once, and OkHttp allows it only once
                        // per response.
                        String data = response.body().string();
                        // Only a JSON envelope is decrypted; any other body is reported as a data
                        // or network error.
                        if(Util.isJson(data)){
                            HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            // The envelope's encrypt_data field is decrypted with a fixed key. The
                            // result is a JSON string that the handler parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());

                            // Message.obtain takes a Message from the shared pool. what=1 is the
                            // only case the handler acts on, and obj carries the decrypted string
                            // to the main thread.
                            Message message = Message.obtain();
                            message.what=1;
                            message.obj=decrypt;
                            handler.sendMessage(message);
                        }else{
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
     * Posts de_id to the cancel endpoint. The progress dialog shown by the confirm button is
     * dismissed on each of the five outcomes: network failure, code 200, any other code, a parse
     * exception and a non-JSON body.
     */
    private void cancelTouSu(final String deId) {
        getUserId_2();

        // Overwrites params, which ToGetData also assigns, with a map holding only de_id.
        params=new HashMap<>();
        params.put("de_id",deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Order/cancel_dispute", params, new Callback() {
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
                        String data = response.body().string();
                        if(Util.isJson(data)){
                            HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                // The code is read from the decrypted JSON. 200 counts as success;
                                // any other value, say 400, shows the failure toast and keeps the
                                // screen open.
                                int code = jsonObject.getInt("code");
                                if(code==200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The broadcast uses the public action constant with a
                                            // success extra, so receivers registered for that
                                            // action learn of the cancellation.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success","取消成功");
                                            sendBroadcast(intent);
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context,"取消成功");
                                            finish();

                                        }
                                    });
                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,"取消失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                // Reached when the decrypted text is not valid JSON, has no
                                // integer code, or is null. The user sees a server error toast and
                                // the dialog closes.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,"服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        }else{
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
     * Shows a yes/no dialog. Only the positive button shows the progress dialog and sends the
     * cancel request; the negative listener adds no action of its own.
     */
    private void showCancelTouSu(final String deId) {
        MyAlertDialog dialog = DiglogUtils.diglogInstance(context, "确定取消投诉?");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                cancelTouSu(deId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();

    }


    /**
     * The positive button starts ACTION_CALL with a tel: URI. That action dials directly and needs
     * the CALL_PHONE permission, which the caller checks first.
     */
    private void showDiglog(final String phoneNumber) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phoneNumber)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Created on the main thread along with the activity, so it binds to the main looper and
     * handleMessage runs where views may be changed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String decrypt = (String) msg.obj;
                    UserOrderDetailBean bean = new Gson().fromJson(decrypt.toString(), UserOrderDetailBean.class);
                    // Only code 200 fills the views. Otherwise the server's msg is shown and the
                    // error state replaces the loading state.
                    if(bean.getCode()==200){
                        loadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean data = bean.getData();
                        String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String pay = data.getPay();
                        String name = data.getName();
                        String phone = data.getPhone();
                        shopPhone = data.getShop_phone();
                        String address = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content = data.getContent();

                        Glide.with(context).load(service_image).into(icon);
                        userName.setText(service_name);
                        // Price and spec are joined with no separator: "30" and "/h" show as
                        // "30/h". A quantity of "2" shows as "x2", and a pay of "60" shows as
                        // 共:60元.
                        money.setText(service_price+service_spec);
                        num.setText("x"+service_num);
                        totalMoney.setText("共:"+pay+"元");
                        // The qualified form is needed because the local Strings name, phone,
                        // address and content shadow the fields of the same names.
                        OrderUserTouSuoLoadingActivity.this.name.setText(name);
                        OrderUserTouSuoLoadingActivity.this.phone.setText(phone);
                        OrderUserTouSuoLoadingActivity.this.address.setText(address);
                        time.setText(arrtime);
                        OrderUserTouSuoLoadingActivity.this.content.setText(content);

                        String service_type_value = data.getService_type_value();
                        serverType.setText(service_type_value);

                        // Final so the shop click listener below can capture it.
                        final String su_id = data.getSu_id();

                        //订单详情
                        final String deId = data.getDe_id();
                        //投诉的显示
                        String de_order = data.getDe_order();
                        deOrder.setText(de_order);
                        //投诉的状态
                        data.getType_value();
                        String pubtime = data.getPubtime();

                        final String shop_name = data.getShop_name();

                        // pubtime is converted by DensityUtil.serverToClientTime2 before it is
                        // shown as the state time.
                        String serverTime = DensityUtil.serverToClientTime2(pubtime);
                        orderStateTime.setText(serverTime);
                        catName.setText(shop_name);

                        //投诉状态
                        String return_msg=data.getReturn_msg();
                        orderState.setText(return_msg);

                        //商家地址
                        String su_address = data.getSu_address();
                        merchantAddress.setText(su_address);

                        double add_price = data.getAdd_price();
                        double reward_money = data.getReward_money();

                        // The extra price and reward rows keep the visibility set in the layout
                        // unless their amount is above zero. A double of 15 prints as "15.0元",
                        // because Java formats doubles with a decimal part.
                        if(add_price>0){
                            chaJiaLine.setVisibility(View.VISIBLE);
                            chaJiaLayout.setVisibility(View.VISIBLE);
                            chaJia.setText(add_price+"元");
                        }
                        if(reward_money>0){
                            dashangLine.setVisibility(View.VISIBLE);
                            dashangLayout.setVisibility(View.VISIBLE);
                            daShang.setText(reward_money+"元");
                        }

                        // Opens UserOrderFollowActivity with the de_id from the response, not the
                        // one from the Intent.
                        orderTotal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(context, UserOrderFollowActivity.class);
                                intent.putExtra("de_id",deId);
                                startActivity(intent);
                            }
                        });

                        // Opens MerchantShopActivity for the su_id taken from the response.
                        head.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id",su_id);
                                startActivity(intent);
                            }
                        });
                        // This listener is attached only after a successful load, so each click
                        // reads the shopPhone set by the latest such load.
                        callPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK is the API level as a string; "28", for
                                // example, parses to 28. From 23 on, CALL_PHONE is a runtime
                                // permission, so it is checked first and requested if missing.
                                // After a grant, onRequestPermissionsResult opens the dialog.
                                if(Integer.valueOf(Build.VERSION.SDK)>=23){
                                    if(ContextCompat.checkSelfPermission(OrderUserTouSuoLoadingActivity.this, Manifest.permission.CALL_PHONE)!=PackageManager.PERMISSION_GRANTED){
                                        ActivityCompat.requestPermissions(OrderUserTouSuoLoadingActivity.this, new String[]{Manifest.permission.CALL_PHONE},MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    }else{
                                        showDiglog(shopPhone);
                                    }
                                }else{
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

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Acts only on the call permission request code; any other code is passed to the super call
     * and nothing else.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // an interrupted request delivers empty results
                boolean b = grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED;
                // On a grant, the dialog opens at once with the stored shopPhone; on a denial, a
                // toast says the call cannot be made without the permission.
                if(b){
                    showDiglog(shopPhone);
                }else{
                    ToastUtil.showShort(context,"没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    /**
     * Broadcast action sent by cancelTouSu on success. It is public and static, so other classes
     * can use it to register receivers.
     */
    public static final String action = "jason.broadcast.asfsasfafsff";
}
