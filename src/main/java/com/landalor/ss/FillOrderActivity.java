/*
 * Runs the fresh-goods checkout screen. It fills the views from a cart snapshot passed in the
 * intent, lets the user choose an address and one of two payment methods, and starts payment. A
 * broadcast carrying a chosen address reaches addressReceiver, which calls ToRefresh. ToRefresh
 * posts the address to the server and redraws the order through handler case 1. The pay button
 * calls WeiXinPay or pay. Each one posts on a worker thread, decrypts the reply and hands it to
 * handler as what 3 or 2. Case 2 passes the sign to showPay, which runs the Alipay SDK and reports
 * back as SDK_PAY_FLAG. The shared state is latestOrderId, which once set replaces orderId in all
 * later requests, and cloudProgressDialog, which the pay button shows and the handler or failure
 * callbacks dismiss.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderShopingDetailAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ShoppingCartBean;
import com.server.net.NetWork;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 功能描述：订单结算-生鲜
 * @ClassName: FillOrderActivity
 */
public class FillOrderActivity extends BaseActivity {

    /**
     * Message code for the Alipay SDK's result. It is kept apart from codes 1, 2 and 3, which
     * carry decrypted server replies.
     */
    private static final int SDK_PAY_FLAG = 100;

    @InjectView(R.id.btnAddAddress)
    Button addAddressButton;
    @InjectView(R.id.btn_go_pay)
    Button goPayButton;
    @InjectView(R.id.rlAddAddress) //添加地址
            RelativeLayout addAddressLayout;
    @InjectView(R.id.rlAddressDetail) //地址详情
            RelativeLayout addressDetailLayout;
    @InjectView(R.id.tvName) //名字
            TextView nameText;
    @InjectView(R.id.tvPhone) //电话
            TextView phoneText;
    @InjectView(R.id.tvAddress) //地址
            TextView addressText;
    @InjectView(R.id.recyView) //列表
            RecyclerView recyclerView;
    @InjectView(R.id.tvUseFreight) //运费
            TextView freightText;
    @InjectView(R.id.tvMoney) //金额
            TextView moneyText;
    @InjectView(R.id.tvTotalMoney) //总计
            TextView totalMoneyText;
    @InjectView(R.id.rlWeiXinPay) //微信支付
            RelativeLayout weiXinPayLayout;
    @InjectView(R.id.cbWeiXinPay) //微信支付
         CheckBox       weiXinPayCheckBox;
    @InjectView(R.id.rlAliPay) //支付宝支付
            RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay) //支付宝支付
            CheckBox       aliPayCheckBox;
    @InjectView(R.id.tvFuiKuangAction) //应付款
            TextView fukuangText;
    @InjectView(R.id.tvCallBack) //关闭
            ImageView callBackView;

    /**
     * Read only in initData2. Handler case 1 declares a local variable with the same name, so
     * refreshed server data is never written back into this field.
     */
    ShoppingCartBean.ShoppingCartInfo info;//生鲜结算对象

    /**
     * Taken from the intent. It is passed to the success screen after an Alipay payment and saved
     * to preferences before a WeChat payment.
     */
    String orderSn; //订单自定义流水号
    /**
     * The order id from the intent. Requests use it only while latestOrderId is still empty.
     */
    String orderId; //订单ID

    /**
     * Set from each successful update_order reply. All three request builders prefer it when it is
     * non-empty.
     */
    String latestOrderId; //最新的订单Id

    /**
     * Rebuilt by each request method before its worker thread starts. The thread reads this field
     * when it runs, not a copy.
     */
    Map<String,String> requestParams;

    /**
     * A single OkHttp client shared by the address refresh and both payment requests.
     */
    OkHttpClient httpClient = new OkHttpClient();

    IWXAPI api; //微信api

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates the
     * activity. So handleMessage runs on the main thread, and worker-thread replies can update
     * views here.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Code 1 is an update_order reply, 2 is the Alipay order reply, 3 is the WeChat order
            // reply and SDK_PAY_FLAG is the SDK's payment result. Every obj except SDK_PAY_FLAG's
            // is already-decrypted JSON text.
            switch (msg.what){
                case 1: //生鲜这块数据
                    String json =(String)msg.obj;
                    // The decrypted reply is parsed into ShoppingCartBean. Only code 200 redraws
                    // the screen; any other code shows the server's msg instead.
                    ShoppingCartBean data = new Gson().fromJson(json.toString(),ShoppingCartBean.class);
                    String msgInfo = data.getMsg();
                    int code = data.getCode();
                    if (code == 200){
                        ShoppingCartBean.ShoppingCartInfo info = data.getData();
                        ShoppingCartBean.ShoppingAddressInfo addressInfo = info.getAddress_android();
                        // A null address leaves the name, phone and address texts unchanged.
                        // Layout visibility is not changed here, because addressReceiver already
                        // set it before the refresh was sent.
                        if (addressInfo != null){
                            String name = addressInfo.getName();
                            String phone = addressInfo.getPhone();
                            String address = addressInfo.getAddress();
                            nameText.setText(name);
                            phoneText.setText(phone);
                            addressText.setText(address);
                        }
                        ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goodsInfos = info.getGoods();
                        // Each refresh builds a new adapter and layout manager, replacing the
                        // goods list entirely.
                        OrderShopingDetailAdapter adapter = new OrderShopingDetailAdapter(context,goodsInfos);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        String price = info.getPrice();
                        String amount = info.getAmount();
                        String freight = info.getFreight();
                        // Prefixes amounts with the yuan sign and a space, so a price of "12.50"
                        // shows as "¥ 12.50". Freight is shown as the server sends it, without a
                        // sign.
                        moneyText.setText("\u00A5 "+price);
                        totalMoneyText.setText("\u00A5 "+amount);
                        freightText.setText(freight);
                        fukuangText.setText("\u00A5 "+amount);
                        // Later pay requests send this id as order_id in place of the one from the
                        // intent.
                        latestOrderId = info.getOrder_id();
                    }else{
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,msgInfo);
                    }
                    break;
                case SDK_PAY_FLAG: //支付宝支付
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    System.out.println("支付结果"+resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as success. Any other status, including
                    // a null one, shows the failure toast and keeps the user on this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // On success, opens the success screen with orderSn and finishes checkout,
                        // so Back does not return to a paid order.
                        Intent intent = new Intent(context, FreshOrderSuccessActivity.class);
                        intent.putExtra("orderSn",orderSn);
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2: //支付宝支付宝
                    String sign = "";
                    String resultJson = (String)msg.obj;
                        try {
                            JSONObject jsonObject = new JSONObject(resultJson.toString());
                            // A missing code, data or sign key throws JSONException. That lands in
                            // the catch block, which dismisses the dialog and shows the network
                            // error.
                            int codess = jsonObject.getInt("code");
                            JSONObject object2 = jsonObject.getJSONObject("data");
                            sign = object2.getString("sign");
                            // The dialog is dismissed only for code 200, but showPay still runs
                            // with whatever sign was parsed for any code.
                            if (codess == 200){
                                cloudProgressDialog.dismiss();
                            }
                            showPay(sign);

                        } catch (Exception e) {
                            e.printStackTrace();
                            cloudProgressDialog.dismiss();
                            ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        }
                    break;
                case 3: //微信支付

                    String wxPay = (String)msg.obj;
                    String appId; //应用id
                    String partnerId; //商户号
                    String prepayId; //预支付交易会话ID
                    String nonceStr; //随机字符串
                    String timeStamp; //时间戳
                    String packageValue; //扩展字段
                    String wxSign; //微信签名

                    try {
                        JSONObject jsonObject = new JSONObject(wxPay.toString());
                        // A non-200 code is thrown as an exception so it takes the same catch path
                        // as malformed JSON: dismiss the dialog and show the network error.
                        int ddcode = jsonObject.getInt("code");
                        if (ddcode == 200){
                            cloudProgressDialog.dismiss();
                        } else {
                            throw new Exception("code " + ddcode);
                        }
                        JSONObject object3 = jsonObject.getJSONObject("data");

                        // The lowercase keys of the server's data object are copied one by one
                        // into the PayReq fields the WeChat SDK sends.
                        PayReq payReq = new PayReq();
                        appId = object3.getString("appid");
                        partnerId = object3.getString("partnerid");
                        prepayId = object3.getString("prepayid");
                        nonceStr = object3.getString("noncestr");
                        timeStamp = object3.getString("timestamp");
                        packageValue = object3.getString("package");
                        wxSign = object3.getString("sign");

                        payReq.appId = appId;
                        payReq.partnerId = partnerId;
                        payReq.prepayId = prepayId;
                        payReq.nonceStr = nonceStr;
                        payReq.timeStamp = timeStamp;
                        payReq.packageValue = packageValue;
                        payReq.sign = wxSign;
                        payReq.extData = "app data";

                        // The app is registered with the WeChat API before sendReq.
                        api.registerApp("YOUR_WECHAT_APP_ID"); // 将该app注册到微信

                        api.sendReq(payReq);
                        // orderSn is committed synchronously to the private "userWeiXinpay"
                        // preferences. Unlike the Alipay path, this path does not open the success
                        // screen or finish the activity.
                        SharedPreferences sharedPreferences = getSharedPreferences("userWeiXinpay", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("orderSn",orderSn);
                        editor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                    }
                    break;
            }
        }

    };

    /**
     * Receives an address choice by broadcast. If name, phone and address are all empty, the
     * add-address layout is shown. Otherwise the detail layout is shown and filled in.
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String address = intent.getStringExtra("address");
            String aid = intent.getStringExtra("aid");

            // All three values must be empty to count as "no address". For example, a non-empty
            // phone with an empty name and address still shows the detail layout.
            if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(address)){
                addAddressLayout.setVisibility(View.VISIBLE);
                addressDetailLayout.setVisibility(View.GONE);
            }else{
                addAddressLayout.setVisibility(View.GONE);
                addressDetailLayout.setVisibility(View.VISIBLE);
                nameText.setText(name);
                phoneText.setText(phone);
                addressText.setText(address);
            }
            // Called in both branches, so an empty address still sends update_order, with whatever
            // aid the broadcast carried.
            ToRefresh(aid);
        }
    };

    /**
     * Sends aid and order_id to update_order on a worker thread. A JSON reply is decrypted and
     * sent to handler as what 1. A network failure or non-JSON reply only shows a toast. The
     * progress dialog is not touched on this path.
     */
    private void ToRefresh(String aid) {
        requestParams = new HashMap<String, String>();
        requestParams.put("aid",aid);
        // Prefers the id from the last refresh, so repeated address changes keep updating the same
        // order the server last returned.
        if (!TextUtils.isEmpty(latestOrderId)){
            requestParams.put("order_id",latestOrderId);
        }else{
            requestParams.put("order_id",orderId);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shop.example/app.php/Apiv3/Fresh/update_order";
                NetWork.doPost(httpClient, url, requestParams,new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callback may run off the main thread, so the toast is posted through
                        // runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"服务器异常,请稍后再试");
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        // Util.isJson decides whether the body can hold the encrypted wrapper.
                        // Anything else is reported as a server error.
                        boolean isFlag = Util.isJson(json);
                        if (isFlag){
                            // The body is parsed as HomeEncryptBean, and its encrypt_data is
                            // decrypted with AESUtils. The handler receives the plaintext JSON.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",new Gson().fromJson(json.toString(),HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.obj = decrypt;
                            message.what = 1;
                            handler.sendMessage(message);
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,"服务器异常,请稍后重试");
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    //微信支付
    private void WeiXinPay(final int payType) {
        // Requests WeChat payment data for the order. The caller passes 2, sent as the string "2".
        requestParams = new HashMap<String, String>();
        requestParams.put("pay_type","" + payType);
        if (!TextUtils.isEmpty(latestOrderId)){
            requestParams.put("order_id",latestOrderId);
        }else{
            requestParams.put("order_id",orderId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Same endpoint as pay. Only pay_type tells the server which payment method to
                // prepare.
                String url = "https://www.shop.example/app.php/Apiv3/FreshPay/pay";
                NetWork.doPost(httpClient, url, requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"网络异常,请稍后重试");
                                // The pay button showed the dialog before this call, so every
                                // failure path here dismisses it.
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        boolean isFlag = Util.isJson(json);
                        if (isFlag){
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",new Gson().fromJson(json.toString(),HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.obj = decrypt;
                            // Code 3 routes the decrypted reply to the PayReq branch of the
                            // handler.
                            message.what = 3;
                            handler.sendMessage(message);
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,"服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    //支付宝支付
    private void pay(final int payType) {
        // Requests an Alipay order string. The caller passes 1, sent as the string "1".
        requestParams = new HashMap<String, String>();
        requestParams.put("pay_type","" + payType);
        if (!TextUtils.isEmpty(latestOrderId)){
            requestParams.put("order_id",latestOrderId);
        }else{
            requestParams.put("order_id",orderId);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shop.example/app.php/Apiv3/FreshPay/pay";
                NetWork.doPost(httpClient, url, requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed request uses the loading_error string, while a non-JSON
                                // reply below uses data_net_error.
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        boolean isFlag = Util.isJson(json);
                        if (isFlag){
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",new Gson().fromJson(json.toString(),HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.obj = decrypt;
                            // Code 2 routes the reply to the branch that extracts sign and calls
                            // showPay.
                            message.what = 2;
                            handler.sendMessage(message);
                        }else{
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
     * payV2 waits until the payment flow ends and returns its result map, so it runs on its own
     * thread. The true argument asks the SDK to show its loading UI. The map goes back to the main
     * thread as SDK_PAY_FLAG.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(FillOrderActivity.this);
                Map<String,String> result = alipay.payV2(sign,true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected int getLayoutId() {
        // The layout has to contain every id that the view injector requires.
        return R.layout.activity_fill_order;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // Creates the WeChat API object used later by handler case 3.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // The "cardshopp" extra is read without a null check, and info is used right away.
        info = (ShoppingCartBean.ShoppingCartInfo)getIntent().getSerializableExtra("cardshopp");
        ShoppingCartBean.ShoppingAddressInfo addressInfo = info.getAddress_android();
        // Sets the address layouts from the snapshot. The pay button later treats a visible
        // add-address layout as "no address chosen".
        if (addressInfo != null){
            addAddressLayout.setVisibility(View.GONE);
            addressDetailLayout.setVisibility(View.VISIBLE);
            String name = addressInfo.getName();
            String phone = addressInfo.getPhone();
            String address = addressInfo.getAddress();
            nameText.setText(name);
            phoneText.setText(phone);
            addressText.setText(address);
        }else{
            addAddressLayout.setVisibility(View.VISIBLE);
            addressDetailLayout.setVisibility(View.GONE);
        }
        orderSn = info.getOrder_sn();

        ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goodsInfos = info.getGoods();

        OrderShopingDetailAdapter adapter = new OrderShopingDetailAdapter(context,goodsInfos);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        String price = info.getPrice();
        String amount = info.getAmount();
        String freight = info.getFreight();
        moneyText.setText("\u00A5 "+price);
        totalMoneyText.setText("\u00A5 "+amount);
        freightText.setText(freight);
        fukuangText.setText("\u00A5 "+amount);

        orderId = info.getOrder_id();

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加地址
        addAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both address entries send users with an empty getUserId_2 to LoginActivity
                // instead of the address picker.
                if (TextUtils.isEmpty(getUserId_2())){
                    Intent intent = new Intent(context,LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showLong(context,"请登录");
                }else{
                    Intent intent = new Intent(context, ChooseAddressActivity.class);
                    startActivity(intent);
                }
            }
        });

        //地址详情
        addressDetailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(getUserId_2())){
                    Intent intent = new Intent(context,LoginActivity.class);
                    startActivity(intent);
                    ToastUtil.showLong(context,"请登录");
                }else{
                    Intent intent = new Intent(context, ChooseAddressActivity.class);
                    startActivity(intent);
                }
            }
        });

        //去支付
        goPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: network, then address, then payment method. Only the first
                // failing check shows its toast, and the dialog appears only when all three pass.
                if (!NetWork.isNetworkAvailable(context)){
                    ToastUtil.showShort(context,"请检查网络设置");
                }else if (addAddressLayout.getVisibility() == View.VISIBLE){
                    ToastUtil.showLong(context,"请添加或选择地址");
                }else if (!weiXinPayCheckBox.isChecked() && !aliPayCheckBox.isChecked()){
                    ToastUtil.showLong(context,"请选择支付方式");
                }else{
                    cloudProgressDialog.show();
                    if (weiXinPayCheckBox.isChecked()){
                        // WeChat requests use pay_type 2 and Alipay requests use pay_type 1. The
                        // checkbox listeners below keep at most one box checked.
                        WeiXinPay(2);
                    }
                    if (aliPayCheckBox.isChecked()){
                        pay(1);
                    }
                }
            }
        });

        // The receiver only gets broadcasts whose action equals this string.
        IntentFilter filter = new IntentFilter("asdgsgsggsdgsdgsgsdgsdgfasfasf");
        // From API 33 the flag form registers the receiver as not exported, so broadcasts from
        // other apps are not delivered to it. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(addressReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(addressReceiver,filter);
        }

        //微信支付
        weiXinPayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinPayCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
            }
        });

        // Mirrors the WeChat listener: tapping Alipay always leaves Alipay checked and WeChat
        // unchecked.
        aliPayCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The receiver is unregistered when the screen is destroyed, so it does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (addressReceiver != null){
            unregisterReceiver(addressReceiver);
        }
    }
}
