/*
 * Lets the user choose Alipay or WeChat for a payment, fetches a signed order from the server and
 * starts the matching SDK. The pay button shows the progress dialog and calls checkPay; the reply
 * comes back to the handler as message 1, which either starts Alipay's PayTask on a worker thread
 * through showPay or sends a WeChat PayReq. payType is shared by the row listeners, checkPay and
 * the handler. Success on either path sends the jason.pay broadcast and closes every activity
 * tracked by ActivityCollector: the Alipay path does it in the handler, the WeChat path in a
 * receiver that reacts to a broadcast carrying a de_id extra.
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
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.server.Tools.ActivityCollector;
import com.server.Tools.PayResult;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.request.RequestUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ZhuPayXuFeiActivity extends BaseActivity {
    /**
     * The what value for Alipay results from showPay, kept apart from 1, which carries the
     * server's order reply.
     */
    private static final int SDK_PAY_FLAG = 100;

    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.rlAliPay)
    RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay)
    CheckBox aliPayCheckBox;
    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout weiXinPayLayout;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox weiXinPayCheckBox;
    @InjectView(R.id.btnPay)
    Button payButton;
    Map<String, String> payParams;
    IWXAPI wxApi;
    /**
     * Read from the morenPayId intent extra; sent as id only when not empty.
     */
    String defaultPayId;
    /**
     * 1 selects Alipay and 2 WeChat; read when the request is built and again when its reply is
     * parsed.
     */
    int payType = 1;
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Built while the activity is constructed on the main thread, so results from the network
     * callback and the pay thread are handled where views can be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String strJson = (String) msg.obj;
                    try {
                        JSONObject jsonObj = new JSONObject(strJson.toString());
                        int code = jsonObj.getInt("code");
                        String msg2 = jsonObj.getString("msg");
                        // Any code other than 200 shows the server's msg and dismisses the dialog
                        // without starting a payment.
                        if (code == 200) {
                            // Uses payType as it is when the reply arrives: 1 expects sign as an
                            // order string, anything else expects sign as an object with the
                            // WeChat fields.
                            if (payType == 1) {
                                String sign = jsonObj.getString("sign");
                                showPay(sign);
                            } else {
                                JSONObject json = jsonObj.getJSONObject("sign");
                                PayReq req = new PayReq();
                                req.appId = json.getString("appid");
                                req.partnerId = json.getString("partnerid");
                                req.prepayId = json.getString("prepayid");
                                req.nonceStr = json.getString("noncestr");
                                req.timeStamp = json.getString("timestamp");
                                req.packageValue = json.getString("package");
                                req.sign = json.getString("sign");
                                req.extData = "app data";
                                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                wxApi.sendReq(req);
                                // Stores de_id as 2 in the ShangPay preferences once the WeChat
                                // request is sent; the receiver clears this file when its
                                // broadcast comes in.
                                SharedPreferences sp = getSharedPreferences("ShangPay", Context.MODE_PRIVATE);
                                SharedPreferences.Editor ed = sp.edit();
                                ed.putString("de_id", "2");
                                ed.commit();
                            }
                        } else {
                            SnackbarHelper.showSnackbarToast(context, payButton, msg2);
                            cloudProgressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        cloudProgressDialog.dismiss();
                        SnackbarHelper.showSnackbarToast(context, payButton, getString(R.string.data_net_error));
                    }
                    break;
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus "9000" means the payment succeeded
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The jason.pay broadcast with orderSuccess is sent before finishAll,
                        // which also closes this activity because initData2 added it to
                        // ActivityCollector.
                        Intent intent = new Intent(action);
                        intent.putExtra("orderSuccess", "orderSuccess");
                        sendBroadcast(intent);
                        ActivityCollector.finishAll();
                        ToastUtil.showLong(context, "支付成功");
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhu_pay_xu_fei;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Example: Alipay with morenPayId present sends pay_type=1, user_id and id; WeChat without it
     * sends pay_type=2 and user_id.
     */
    private void checkPay() {
        String userId = getUserId_2();
        payParams = new HashMap<String, String>();
        payParams.put("pay_type", payType + "");
        payParams.put("user_id", userId);
        if (!TextUtils.isEmpty(defaultPayId)) {
            payParams.put("id", defaultPayId);
        }

        RequestUtils.payYearMoney(payParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // Reads the full body as text for handleMessage to parse.
                    msg.obj = responseBody.string();
                    handler.sendMessage(msg);
                    // The dialog is closed here after the body is read, so the handler's success
                    // paths leave it alone.
                    cloudProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request closes the dialog and shows the generic network error text.
                cloudProgressDialog.dismiss();
                SnackbarHelper.showSnackbarToast(context, payButton, getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * payV2 blocks until Alipay finishes, so it runs on its own thread and posts the result map to
     * handler as SDK_PAY_FLAG.
     */
    private void showPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ZhuPayXuFeiActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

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
	
	public static final String action = "jason.pay";
    @Override
    protected void initData2(final Bundle bundle) {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZhuPayXuFeiActivity.this.finish();
            }
        });
        // Must exist before the handler's WeChat branch calls registerApp and sendReq on it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        defaultPayId = getIntent().getStringExtra("morenPayId");
        // The rows behave as a radio pair: each checks its box, unchecks the other and sets
        // payType.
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
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                checkPay();
            }
        });
        // Registering with ActivityCollector lets finishAll close this screen along with the rest
        // on success.
        ActivityCollector.addActivity(ZhuPayXuFeiActivity.this);

        IntentFilter filter = new IntentFilter("ShangPayActivity");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts from
        // other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String type = intent.getStringExtra("de_id");
            // Only a non-empty de_id extra counts; other intents on this action are ignored.
            if (!TextUtils.isEmpty(type)) {
                SharedPreferences sp = getSharedPreferences("ShangPay", Context.MODE_PRIVATE);
                SharedPreferences.Editor ed = sp.edit();
                // Clears the de_id entry that the WeChat branch stored, then repeats the Alipay
                // success steps: broadcast, toast and finishAll.
                ed.clear();
                ed.commit();
                Intent intent2 = new Intent(action);
                intent2.putExtra("orderSuccess", "orderSuccess");
                sendBroadcast(intent2);
                ToastUtil.showLong(context, "支付成功");
                ActivityCollector.finishAll();
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver set up in initData2 so it stops receiving after destruction.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
