/*
 * Shows one fresh-goods order and pays for it through Alipay or WeChat. initData2 reads order_id
 * from the launching intent and loads the order. Each server call runs on a new thread, decrypts
 * the encrypt_data field of the JSON reply with AESUtils and hands the plain text to handler. The
 * what code on that message picks how the text is parsed on the main thread. The order id and the
 * server-issued order number live in fields that later requests and the success screen read. A
 * broadcast carrying a newly chosen address updates the address block and asks the server to
 * update the order.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.server.adapter.OrderShopingDetailGoodsAdapter;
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
 * The view fields are filled by the generated injector. context, cloudProgressDialog and
 * getUserId_2 are not declared here and come from BaseActivity.
 */
public class FreshGoodsDetailActivity extends BaseActivity {
    @InjectView(R.id.tvName)
    TextView nameView;
    @InjectView(R.id.tvPhone)
    TextView phoneView;
    @InjectView(R.id.tvAddress)
    TextView addressView;
    @InjectView(R.id.recyView)
    RecyclerView goodsRecyclerView;
    @InjectView(R.id.rlAddressDetail)
    RelativeLayout addressDetailLayout;
    @InjectView(R.id.rlAddAddress)
    RelativeLayout addAddressLayout;
    @InjectView(R.id.btnAddAddress)
    Button addAddressButton;
    @InjectView(R.id.tvOrderState)
    TextView orderSnView;
    @InjectView(R.id.tvShangPinTotal)
    TextView totalMoneyView;
    @InjectView(R.id.tvPaoTuiFei)
    TextView freightView;
    @InjectView(R.id.tvFuiKuangAction)
    TextView totalView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout weixinPayLayout;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox weixinCheckBox;
    @InjectView(R.id.rlAliPay)
    RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay)
    CheckBox aliPayCheckBox;
    @InjectView(R.id.btn_go_pay)
    Button goPayButton;
    /**
     * One client is shared by every request this screen sends.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method rebuilds this map just before starting its thread. The thread reads this
     * field, not a copy of it, when it calls doPost.
     */
    Map<String,String> params;
    /**
     * The what code for the Alipay SDK result, kept apart from the codes 1 to 3 used for server
     * replies.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * The order number from the last order-details reply. It is shown on screen and handed to
     * FreshOrderSuccessActivity after a successful payment.
     */
    String orderSn;
    /**
     * Taken from the launching intent's order_id extra and sent with refresh and payment requests.
     * It stays null when the network check in initData2 fails.
     */
    String orderId;
    /**
     * Guards the unregister call in onDestroy. It is set right after registration.
     */
    boolean receiverRegistered;

    /**
     * Created in initData2 before the network check, and used by the what 3 branch of handler to
     * send the WeChat payment request.
     */
    IWXAPI wxApi;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Loads the order for order_id. A JSON reply reaches handler as what 1. A network failure or a
     * non-JSON body shows an error toast and closes the progress dialog on the main thread.
     */
    private void ToGetData(String order_id) {
        params = new HashMap<>();
        params.put("order_id",order_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback bodies never touch views themselves. All UI work is passed to
                // runOnUiThread or to handler.
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Fresh/my_fresh_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // string() reads the whole body into memory and can be called only once
                        // per response.
                        String result = response.body().string();
                        // The JSON reply wraps the real payload: Gson maps it to HomeEncryptBean,
                        // and its encrypt_data string is decrypted into the JSON that handler
                        // parses.
                        if (Util.isJson(result)) {
                            String s = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",s);
                            Message message = Message.obtain();
                            // what 1 routes the reply to the order-details branch of handler, the
                            // same branch ToRefresh uses.
                            message.what=1;
                            message.obj=decrypt;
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
     * Asks the server to update the order with address id aid, adding order_id only when orderId
     * is non-empty. The reply goes to handler as what 1, like ToGetData's, so the screen is
     * redrawn from the updated order. Failures only show a toast.
     */
    private void ToRefresh(String aid) {
        params=new HashMap<>();
        params.put("aid",aid);
        if(!TextUtils.isEmpty(orderId)){
            params.put("order_id",orderId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Fresh/update_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"服务器异常,请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            String s = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",s);
                            Message message = Message.obtain();
                            message.what=1;
                            message.obj=decrypt;
                            handler.sendMessage(message);
                        } else {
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
    /**
     * Built with no Looper argument, so it binds to the thread that constructs the activity, which
     * is the main thread. That lets handleMessage update views. what 1 carries order details, 2 an
     * Alipay order string, 3 WeChat pay parameters, and SDK_PAY_FLAG the Alipay result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String)msg.obj;
                    ShoppingCartBean shoppingCartBean = new Gson().fromJson(result.toString(), ShoppingCartBean.class);
                    // Only code 200 fills the screen. Any other code closes the dialog and shows
                    // the server's msg.
                    if(shoppingCartBean.getCode()==200){
                        cloudProgressDialog.dismiss();
                        ShoppingCartBean.ShoppingCartInfo shoppingCartInfo = shoppingCartBean.getData();
                        ShoppingCartBean.ShoppingAddressInfo address_android = shoppingCartInfo.getAddress_android();
                        // A null address_android means the order has no address, so the
                        // add-address block is shown instead of the details block. The two blocks
                        // are always switched as a pair.
                        if(address_android!=null){
                            addAddressLayout.setVisibility(View.GONE);
                            addressDetailLayout.setVisibility(View.VISIBLE);
                            String name = address_android.getName();
                            String address = address_android.getAddress();
                            String phone = address_android.getPhone();
                            nameView.setText(name);
                            phoneView.setText(phone);
                            addressView.setText(address);
                        }else {
                            addAddressLayout.setVisibility(View.VISIBLE);
                            addressDetailLayout.setVisibility(View.GONE);
                        }
                        ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goods = shoppingCartInfo.getGoods();
                        // A new adapter and layout manager are set on each reply, so a refresh
                        // replaces the list rather than updating it.
                        OrderShopingDetailGoodsAdapter adapter = new OrderShopingDetailGoodsAdapter(context, goods);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        goodsRecyclerView.setLayoutManager(linearLayoutManager);
                        goodsRecyclerView.setAdapter(adapter);
                        // Kept in a field because the SDK_PAY_FLAG branch passes it to the success
                        // screen.
                        orderSn = shoppingCartInfo.getOrder_sn();
                        String total = shoppingCartInfo.getAmount();
                        String paoTuiFei = shoppingCartInfo.getFreight();
                        String totalMoney = shoppingCartInfo.getPrice();
                        orderSnView.setText(orderSn);
                        // The server's strings are shown as they are, behind a yen sign. For
                        // example, a price of 12.50 is shown as ¥ 12.50.
                        totalMoneyView.setText("¥ "+totalMoney);
                        freightView.setText("¥ "+paoTuiFei);
                        totalView.setText("¥ "+total);
                    }else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,shoppingCartBean.getMsg());
                    }
                    break;
                // Reads data.sign from the pay reply and passes it to showPay as the Alipay order
                // string. If the body is not JSON, or lacks code, data or sign, the catch closes
                // the dialog and shows a failure toast. Once sign is found, showPay runs whatever
                // the code is.
                case 2:
                    String aliPay = (String)msg.obj;
                    try {
                        JSONObject json = new JSONObject(aliPay.toString());
                        int code = json.getInt("code");
                        JSONObject data = json.getJSONObject("data");
                        String sign = data.getString("sign");
                        if(code==200){
                            cloudProgressDialog.dismiss();
                        }
                        showPay(sign);
                    }catch (Exception e){
                        e.printStackTrace();
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,"支付失败");
                    }
                    break;
                // Builds a PayReq from the data fields appid, partnerid, prepayid, noncestr,
                // timestamp, package and sign, registers the app id and hands the request to the
                // WeChat SDK. A missing field throws before sendReq and ends in the failure toast.
                case 3:
                    String weiXinPay = (String)msg.obj;
                    try {
                        JSONObject json = new JSONObject(weiXinPay.toString());
                        int code = json.getInt("code");
                        if(code==200){
                            cloudProgressDialog.dismiss();
                        }
                        JSONObject map = json.getJSONObject("data");
                        PayReq request = new PayReq();
                        request.appId =  map.getString("appid");
                        request.partnerId = map.getString("partnerid");
                        request.prepayId = map.getString("prepayid");
                        request.nonceStr =  map.getString("noncestr");
                        request.timeStamp = map.getString("timestamp");
                        request.packageValue = map.getString("package");
                        request.sign = map.getString("sign");
                        request.extData = "app data";
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        wxApi.sendReq(request);
                    }catch (Exception e){
                        e.printStackTrace();
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,"支付失败");
                    }
                    break;
                // obj is the map returned by PayTask.payV2 in showPay, wrapped in PayResult. On
                // success the order number is passed to FreshOrderSuccessActivity and this screen
                // finishes, so going back does not return to the paid order. Any other status only
                // shows a toast.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功",
                                Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context,FreshOrderSuccessActivity.class);
                        intent.putExtra("orderSn",orderSn);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "支付失败",
                                Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Calls the same pay endpoint as pay, but the reply is tagged what 3, so handler reads it as
     * WeChat parameters. The go-pay button calls this with payType 2.
     */
    private void WeiXinPay(int payType) {
        params = new HashMap<>();
        // payType+"" turns the int into its decimal string, so 2 becomes "2".
        params.put("pay_type",payType+"");
        params.put("order_id",orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/FreshPay/pay", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            String s = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",s);
                            Message message = Message.obtain();
                            message.what=3;
                            message.obj=decrypt;
                            handler.sendMessage(message);
                        } else {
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
    /**
     * Requests the Alipay order string for orderId. The go-pay button calls this with payType 1.
     * The reply is tagged what 2, so handler passes data.sign on to showPay.
     */
    private void pay(int payType) {
        params = new HashMap<>();
        params.put("pay_type",payType+"");
        params.put("order_id",orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/FreshPay/pay", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            String s = new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",s);
                            Message message = Message.obtain();
                            message.what=2;
                            message.obj=decrypt;
                            handler.sendMessage(message);
                        } else {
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
    /**
     * PayTask.payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread.
     * The second argument, true, lets the SDK show its loading indicator. The result map goes back
     * to handler as SDK_PAY_FLAG.
     */
    private void showPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(FreshGoodsDetailActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * The back image and the WeChat API are set up unconditionally. Loading the order, the
     * remaining click handlers and the address receiver are set up only if the network is
     * available at this moment. Without a network, the screen stays empty and those views do
     * nothing.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if(!NetWork.isNetworkAvailable(context)){
            ToastUtil.showShort(context,"请检查网络设置");
        }else {
            orderId = getIntent().getStringExtra("order_id");
            // Closed again by the what 1 branch of handler or by ToGetData's error paths.
            cloudProgressDialog.show();
            ToGetData(orderId);
            addressDetailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ChooseAddressActivity.class);
                    startActivity(intent);
                }
            });
            addAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty user id from getUserId_2 is treated as logged out and leads to
                    // LoginActivity instead of address selection.
                    if(TextUtils.isEmpty(getUserId_2())){
                        Intent intent = new Intent(context, LoginActivity.class);
                        startActivity(intent);
                        ToastUtil.showLong(context, "请登录");
                    }else {
                        Intent intent = new Intent(context, ChooseAddressActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // Tapping a payment row checks its box and unchecks the other box, so a row tap leaves
            // exactly one method selected.
            weixinPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    weixinCheckBox.setChecked(true);
                    aliPayCheckBox.setChecked(false);
                }
            });
            aliPayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    aliPayCheckBox.setChecked(true);
                    weixinCheckBox.setChecked(false);
                }
            });
            goPayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!NetWork.isNetworkAvailable(context)){
                        ToastUtil.showShort(context,"请检查网络设置");
                    }else {
                        cloudProgressDialog.show();
                        // WeChat sends pay_type 2 and Alipay pay_type 1. With neither box checked,
                        // the dialog is closed again and the user is asked to choose a method.
                        if(weixinCheckBox.isChecked()){
                            WeiXinPay(2);
                        }
                        if(aliPayCheckBox.isChecked()){
                            pay(1);
                        }
                        if(!weixinCheckBox.isChecked() && !aliPayCheckBox.isChecked()){
                            cloudProgressDialog.dismiss();
                            ToastUtil.showShort(context,"请选择支付方式");
                        }
                    }
                }
            });
            // addressReceiver gets only broadcasts sent with exactly this action string.
            IntentFilter intentFilter = new IntentFilter("asdgsgsggsdgsdgsgsdgsdgfasfasf");
            // From API 33, registerReceiver takes an export flag, and RECEIVER_NOT_EXPORTED limits
            // the receiver to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(addressReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(addressReceiver,intentFilter);
            }
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the receiver is only registered when the network was available at start
        if(addressReceiver!=null && receiverRegistered){
           // unregisterReceiver throws IllegalArgumentException for a receiver that was never
           // registered, which the flag prevents.
           unregisterReceiver(addressReceiver);
        }
    }
    /**
     * Registered without a Handler, so onReceive runs on the main thread and can set views
     * directly. It reads name, phone, address and aid from the broadcast, redraws the address
     * block, then calls ToRefresh so the server's updated order is shown through handler.
     */
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String address = intent.getStringExtra("address");
            String aid = intent.getStringExtra("aid");
            // TextUtils.isEmpty treats null as empty, so the add-address block appears only when
            // all three extras are missing or empty. A name alone, with no phone or address, still
            // shows the details block.
            if(TextUtils.isEmpty(name)&&TextUtils.isEmpty(phone)&&TextUtils.isEmpty(address)){
                addAddressLayout.setVisibility(View.VISIBLE);
                addressDetailLayout.setVisibility(View.GONE);
            }else {
                addAddressLayout.setVisibility(View.GONE);
                addressDetailLayout.setVisibility(View.VISIBLE);
                nameView.setText(name);
                phoneView.setText(phone);
                addressView.setText(address);
            }
            // Runs in both branches, so the server is asked to update the order even when the
            // broadcast carries no address.
            ToRefresh(aid);
        }
    };
}
