/*
 * Shows the deposit amount passed in the launching intent and lets the user pay it through Alipay
 * or WeChat. Choosing a method in the dialog sets payType, shows the progress dialog and posts
 * user id and pay type on a background thread. The encrypted reply is decrypted and sent to the
 * handler as message 1, which branches on payType. The Alipay branch runs payV2 on another thread
 * and gets its result back as SDK_PAY_FLAG. The WeChat branch sends a PayReq and stores a
 * preference flag.
 */
package com.landalor.ss;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
import com.server.Tools.DensityUtil;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class PayPutCashActivity extends BaseActivity {
    @InjectView(R.id.tvDep)
    TextView textMoney;
    @InjectView(R.id.tvCallBack)
    ImageView closeButton;
    @InjectView(R.id.btnRecharge)
    Button rechargeButton;
    @InjectView(R.id.tvCashXieYi)
    TextView agreementText;
    @InjectView(R.id.tvTextYaun)
    TextView yuanText;
    /**
     * Action of the broadcast sent after a successful Alipay payment, carrying the extra "success"
     * = "success".
     */
    public static final String action = "jason.broadcast.actionwwwasfaasfr";
    /**
     * 1 means Alipay and 2 means WeChat. It is set in the dialog click handlers and read later by
     * the handler, so a server reply is parsed according to the most recently chosen method.
     */
    int payType;
    /**
     * Replaced on each toGetData call and read by the request thread that call starts.
     */
    Map<String, String> requestParams;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Keeps Alipay result messages apart from server replies, which use what = 1.
     */
    private static final int SDK_PAY_FLAG = 100;
    IWXAPI wxApi;
    /**
     * Created with the no-argument constructor while the activity is built, so it runs on that
     * thread's looper. Both background threads post here so that UI work happens on the main
     * thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned in showPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(action);
                        intent.putExtra("success", "success");
                        sendBroadcast(intent);
                        ToastUtil.showLong(context, "支付成功");
                        // Closes every activity tracked by ActivityCollector, and finish also
                        // closes this one.
                        ActivityCollector.finishAll();
                        finish();
                    } else {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Decrypted JSON text from toGetData; the progress dialog shown at the dialog
                // click is dismissed first.
                case 1: {
                    String info = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    // For Alipay, "sign" is a string of order info handed to showPay. For WeChat
                    // it is an object whose fields fill the PayReq.
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(info.toString());
                            int code = jsonObject.getInt("code");
                            String sign = jsonObject.getString("sign");
                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(info.toString());
                            int code = jsonObject.getInt("code");
                            JSONObject sign = jsonObject.getJSONObject("sign");
                            PayReq request = new PayReq();
                            request.appId = sign.getString("appid");
                            request.partnerId = sign.getString("partnerid");
                            request.prepayId = sign.getString("prepayid");
                            request.nonceStr = sign.getString("noncestr");
                            request.timeStamp = sign.getString("timestamp");
                            request.packageValue = sign.getString("package");
                            request.sign = sign.getString("sign");
                            request.extData = "app data";

                            // The app is registered with the same id passed to createWXAPI, right
                            // before the request is sent.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Sits after the try/catch, so the "putpay" flag is written whether or not
                        // the request was sent.
                        SharedPreferences preferences = getSharedPreferences("PutPay", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("putpay", "putpay");
                        editor.commit();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Wires the close, agreement and recharge clicks and fills the amount. textMoney shows the
     * "need_shop_deposit" extra exactly as passed, with no formatting.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // 关闭页面按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // wxApi must exist before a WeChat reply reaches the handler, which calls registerApp and
        // sendReq on it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the deposit agreement page by passing its address to HomeBannerActivity as
                // the "url" extra.
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "https://www.shop.example/index.php/UserGuide/deposit_agreement");
                startActivity(intent);
            }
        });
        String need_shop_deposit = getIntent().getStringExtra("need_shop_deposit");
        textMoney.setText(need_shop_deposit);
        yuanText.setVisibility(View.VISIBLE);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_put_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 设置 Dialog
     */
    private void showDiglog() {
        // Builds the payment-method chooser from cash_pay_diglog. The inflated view is kept so its
        // three rows can be looked up after showing.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.cash_pay_diglog, null);
        dialogBuilder.setView(view);
        dialogBuilder.create();
        dialogBuilder.setCancelable(false); //空白处不关闭 Diglog
        // show() returns the displayed dialog. It is kept final so each row's listener can dismiss
        // it.
        final AlertDialog dialog = dialogBuilder.show();
        //放置窗口大小
        DensityUtil.setWindowSize(context, dialog);
        RelativeLayout rlAli = (RelativeLayout) view.findViewById(R.id.rlAliPaya);
        RelativeLayout rlWeiXin = (RelativeLayout) view.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout rlCan = (RelativeLayout) view.findViewById(R.id.rlCancela1);
        rlCan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rlAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until the handler gets message 1 or a failure
                // callback dismisses it.
                cloudProgressDialog.show();
                dialog.dismiss();
                // Must be set before toGetData, because the handler reads this field and not the
                // argument.
                payType = 1;
                toGetData(payType);
            }
        });

        rlWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                dialog.dismiss();
                payType = 2;
                toGetData(payType);
            }
        });
    }

    /**
     * 支付宝支付业务
     */
    private void showPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
        // passed back through the handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(PayPutCashActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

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
     * Sends user_id from getUserId_2 and pay_type as decimal text, e.g. 2 becomes "2". The
     * response is parsed as HomeEncryptBean, and its encrypt_data is decrypted with AESUtils.
     */
    private void toGetData(int payType) {
        String user_id = getUserId_2();
        requestParams = new HashMap<>();
        requestParams.put("user_id", user_id);
        requestParams.put("pay_type", payType + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/add_shop_deposit", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callback is not assumed to run on the main thread, so the toast and
                        // the dismissal are posted with runOnUiThread.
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
                        // Reads the whole body into a string, which can only be done once per
                        // response.
                        String json = response.body().string();
                        boolean net = Util.isJson(json);
                        // Only a body that Util.isJson accepts is decoded. Any other body shows
                        // the network-error toast and ends the progress dialog.
                        if (net) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String getjson = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Message.obtain takes a message from the shared pool instead of
                            // allocating one.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = getjson;
                            handler.sendMessage(msg);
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
}
