/*
 * Lets a user top up a balance: the screen shows the balance passed in, offers six fixed recharge
 * amounts and lets the user pick Alipay or WeChat. A recharge click turns the chosen label into an
 * amount and sends it with the user id and pay type to the server on a worker thread, and the
 * decrypted reply reaches the handler as message 1. The handler reads the shared payType and
 * either hands data.sign to showPay, whose Alipay result returns as SDK_PAY_FLAG, or builds a
 * WeChat PayReq. An Alipay success, or a success relayed by the registered receiver, is broadcast
 * on action and closes the activity.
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
import com.server.adapter.PingTaiMoneyAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class ServerPingTaiMoneyActivity extends BaseActivity{

    /**
     * Message.what for the Alipay result, distinct from the 1 used for the server's order reply so
     * the handler can route both.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * Action on which a successful recharge is broadcast inside this package, both from the Alipay
     * path and when payResultReceiver relays a success.
     */
    public static final java.lang.String action = "jason.broadcast.etutrukkkasfas";

    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;

    @InjectView(R.id.tvMoney)
    TextView moneyText;

    @InjectView(R.id.gridViewMoney)
    MyGridView moneyGridView;

    @InjectView(R.id.btnRecharge)
    Button rechargeButton;

    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout weiXinPayLayout;

    @InjectView(R.id.cbWeiXinPay)
    CheckBox weiXinPayCheckBox;

    @InjectView(R.id.rlAliPay)
    RelativeLayout aliPayLayout;

    @InjectView(R.id.cbAliPay)
    CheckBox aliPayCheckBox;

    @InjectView(R.id.rechargeXieYi)
    TextView rechargeAgreementText;

    @InjectView(R.id.tvMingXi)
    TextView moneyDetailText;

    double selectedMoney;//选中的充值金额

    Button selectedButton;//选中的按钮

    /**
     * Rebuilt on every TogetData call and read from the worker thread; it holds money, user_id and
     * type, all as strings.
     */
    Map<String, String> requestParams;

    IWXAPI wxApi;//微信支付
    /**
     * The handler reads this when the server reply arrives to choose which JSON shape to parse, so
     * it must still match the type that was sent.
     */
    int payType = 1;//选中的支付方式，支付宝 = 1  微信支付 = 2

    /**
     * Offer labels shown in the grid; the recharge click compares the selected button's text
     * against these exact strings.
     */
    private List<String> datas = new ArrayList<>();

    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Bound to the thread that creates the activity, so results from the network and Alipay worker
     * threads reach the UI through sendMessage.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Decrypted JSON text from TogetData; a parse error or a missing key drops
                    // into the catch, which shows a network error toast.
                    String result = (String) msg.obj;
                    // Dismissed before the branch so the dialog closes for either pay type, even
                    // when parsing then fails.
                    cloudProgressDialog.dismiss();
                    if(payType == 1){//阿里支付宝
                        try {
                            JSONObject jsonObject = new JSONObject(result.toString());
                            int code = jsonObject.getInt("code");
                            // The order string for payV2 is data.sign; a missing data object or
                            // sign throws into the catch below.
                            String resultData = jsonObject.getJSONObject("data").getString("sign");
                            showPay(resultData);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    }else{
                        try {
                            //weixin
                            JSONObject jsonObject = new JSONObject(result.toString());
                            int code = jsonObject.getInt("code");
                            if(code == 200){
                                cloudProgressDialog.dismiss();
                            }
                            // WeChat replies must carry appid, partnerid, prepayid, noncestr,
                            // timestamp, package and sign inside data; each fills the matching
                            // PayReq field, and any missing key throws into the catch.
                            JSONObject resultDataJsonObject = jsonObject.getJSONObject("data");
                            PayReq request = new PayReq();
                            request.appId = resultDataJsonObject.getString("appid");
                            request.partnerId = resultDataJsonObject.getString("partnerid");
                            request.prepayId = resultDataJsonObject.getString("prepayid");
                            request.nonceStr = resultDataJsonObject.getString("noncestr");
                            request.timeStamp = resultDataJsonObject.getString("timestamp");
                            request.packageValue = resultDataJsonObject.getString("package");
                            request.sign = resultDataJsonObject.getString("sign");
                            request.extData = "app data";
                            //发送到微信的订单状态

                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            // sendReq hands the request to the WeChat app; no WeChat payment
                            // result comes back through this handler.
                            boolean isSend = wxApi.sendReq(request);

                            // Records order = "1" in the userWeiXinPingTai preferences once the
                            // request is sent, so code reading that file can see a WeChat recharge
                            // was started; commit writes synchronously.
                            SharedPreferences preferences = getSharedPreferences("userWeiXinPingTai", MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putString("order", "1");
                            editor.commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    }
                    break;

                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in showPay; PayResult reads the
                    // status and result text from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other status shows the failure
                    // toast and leaves the activity open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // setPackage keeps the success broadcast inside this app, and
                        // payResultReceiver only acts when the pingtaiSuccess extra is present.
                        Intent intent = new Intent(action);
                        intent.setPackage(getPackageName());
                        intent.putExtra("pingtaiSuccess", "pingtaiSuccess");
                        sendBroadcast(intent);
                        finish();
                        Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Listens for the ServerPingTaiMoneyActivity action registered in initData2; a non-empty
     * pingtaiSuccess extra is re-broadcast on action within this package and the screen closes,
     * while an empty or absent extra is ignored.
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String bundle = intent.getStringExtra("pingtaiSuccess");
            if (!TextUtils.isEmpty(bundle)) {
                Intent intent1 = new Intent(action);
                intent1.setPackage(getPackageName());
                intent1.putExtra("pingtaiSuccess", bundle);
                sendBroadcast(intent1);
                finish();
            }
        }
    };

    /**
     * Sends amount, user and pay type to the recharge endpoint from a new thread; for example 50
     * with WeChat sends money "50.0" and type "2". Success reaches the handler as message 1
     * carrying decrypted JSON, while a failure or a non-JSON reply dismisses the progress dialog
     * and shows a toast.
     */
    private void TogetData(final double money, final int type, final String user_id) {
        requestParams = new HashMap<>();
        requestParams.put("money", "" + money);
        requestParams.put("user_id", user_id);
        requestParams.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/Recharge/service_money", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // UI work goes through runOnUiThread because this callback may run on a
                        // worker thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body once; a JSON reply is expected to wrap the
                        // encrypted payload in encrypt_data.
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            // Unwraps encrypt_data through HomeEncryptBean and decrypts it with
                            // AESUtils; the plain text is the JSON the handler parses according to
                            // payType.
                            String realData = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message msg_success = Message.obtain();
                            msg_success.what = 1;
                            msg_success.obj = realData;
                            handler.sendMessage(msg_success);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    private void initData() {
        // Read once here, so every later recharge click sends this same user id.
        final String user_id = getUserId_2();
        // Cleared first so a second call to initData does not duplicate the six offers.
        datas.clear();
        datas.add("充20送2");
        datas.add("充50送8");
        datas.add("充100送20");
        datas.add("充200送50");
        datas.add("充500送120");
        datas.add("充1000送300");


        final PingTaiMoneyAdapter adapter = new PingTaiMoneyAdapter(context, datas);
        moneyGridView.setAdapter(adapter);

        adapter.setOnItemClickListener(new PingTaiMoneyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps the clicked cell's button, whose label later decides the amount sent.
                selectedButton = (Button) view.findViewById(R.id.btnMoney);
                adapter.changeState(position);
            }
        });

        // The two layouts act as a radio pair: each click checks its own box, clears the other and
        // sets payType.
        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weiXinPayCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
                payType = 2;
            }
        });

        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                payType = 1;
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectedButton stays null until a grid item is clicked, so the request is
                // blocked with a prompt.
                if (selectedButton == null) {
                    ToastUtil.showLong(context, "请选择充值金额");
                } else {
                    // payType is taken again from the checkbox so the request matches what is
                    // shown; with neither box checked it falls back to Alipay.
                    if (weiXinPayCheckBox.isChecked()) {
                        payType = 2;
                    } else {
                        payType = 1;
                    }

                    // Maps the label back to an amount, so "充200送50" gives 200; a label matching
                    // none of these leaves selectedMoney at its previous value, 0.0 before any
                    // match.
                    String buttonText = selectedButton.getText().toString();
                    if (buttonText.equals("充20送2")) {
                        selectedMoney = 20;
                    } else if (buttonText.equals("充50送8")) {
                        selectedMoney = 50;
                    } else if (buttonText.equals("充100送20")) {
                        selectedMoney = 100;
                    } else if (buttonText.equals("充200送50")) {
                        selectedMoney = 200;
                    } else if (buttonText.equals("充500送120")) {
                        selectedMoney = 500;
                    } else if (buttonText.equals("充1000送300")) {
                        selectedMoney = 1000;
                    }
                    // The dialog is closed later either by TogetData's failure paths or by the
                    // handler on message 1.
                    cloudProgressDialog.show();
                    TogetData(selectedMoney, payType, user_id);

                }
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    private void showPay(final String sign) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and its result map
        // goes back to the handler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ServerPingTaiMoneyActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(sign, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    protected int getLayoutId() {
        // Layout holding every view bound by the view injector.
        return R.layout.activity_server_ping_tai_money;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // The WeChat API object is created before initData, so it is ready when a WeChat order
        // reply reaches the handler.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        Intent intent = getIntent();
        // Balance passed in by the caller under server_money and shown as given; a missing extra
        // displays "¥ null".
        final String moneyString = intent.getStringExtra("server_money");
        moneyText.setText("¥ " + moneyString);

        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        initData();
        // Registered for the ServerPingTaiMoneyActivity action; on Android 13 and later
        // RECEIVER_NOT_EXPORTED stops other apps from delivering to it.
        IntentFilter filter = new IntentFilter("ServerPingTaiMoneyActivity");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }

        rechargeAgreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the recharge agreement page in HomeBannerActivity, passing its url and a
                // label under xieyi.
                Intent intent = new Intent(context,HomeBannerActivity.class);
                intent.putExtra("url", "https://www.shop-service.example/index.php/UserGuide/seller-recharge-protocal.html");
                intent.putExtra("xieyi", "商家充值协议");
                startActivity(intent);
            }
        });
        moneyDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ServerMoneyMingXiActivity.class));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData2 so the receiver does not outlive the activity.
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }
}
