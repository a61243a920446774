/*
 * Lets the user pay for a task with either Alipay or WeChat Pay and reacts to the outcome.
 * Pressing pay shows a progress dialog, and goPay posts the user id, task id and pay type from a
 * new thread. The reply's encrypted payload is AES-decrypted and handed to the handler as message
 * 1. The handler then either runs the Alipay SDK through showPay, whose result comes back as
 * SDK_PAY_FLAG, or builds a WeChat PayReq. A successful Alipay status, or a "relaxPostActivity"
 * broadcast with a non-empty success extra, re-broadcasts success on action, shows a toast and
 * finishes every activity held by ActivityCollector.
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
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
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

public class RelaxGoPayActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;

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


    /**
     * One client is kept for the activity's lifetime and reused by every goPay call.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Replaced on each goPay call and read from the background thread that sends the request.
     */
    Map<String, String> params;

    /**
     * Written by the two layout click listeners. The handler reads this field when the server
     * reply arrives, not the value passed to goPay, so changing the selection while a request is
     * pending changes which branch handles the reply.
     */
    int payType = 1; //1支付宝，2微信


    /**
     * Intent action broadcast to other components once a payment is known to have succeeded.
     */
    public static final String action = "jason.broadcast.gfhjghgjkl";

    /**
     * Only delegates to the superclass; the views, listeners and receiver are set up in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Created in initData2, which must therefore run before a WeChat reply reaches the handler.
     */
    IWXAPI wxApi;

    /**
     * Kept distinct from message 1, which carries the decrypted server reply.
     */
    private static final int SDK_PAY_FLAG = 100;

    /**
     * The handler is created while the activity is being constructed, so it runs on the main
     * thread. That lets handleMessage dismiss the dialog and show toasts for work done on
     * background threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:

                    String data1 = (String) msg.obj;
                    // The dialog shown when pay was pressed is dismissed here, whichever payment
                    // branch follows.
                    cloudProgressDialog.dismiss();
                    if (payType == 1) {
                        try {
                            JSONObject object = new JSONObject(data1.toString());
                            // For Alipay, "data" is a plain string, the order info passed
                            // unchanged to the SDK.
                            String dataStr = object.getString("data");
                            showPay(dataStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                        }
                    } else {
                        try {
                            JSONObject object = new JSONObject(data1.toString());
                            // For WeChat, "data" is an object whose keys map one-to-one onto the
                            // PayReq fields. Any missing key throws and ends in the error toast.
                            JSONObject dataObject = object.getJSONObject("data");
                            PayReq request = new PayReq();
                            request.appId = dataObject.getString("appid");
                            request.partnerId = dataObject.getString("partnerid");
                            request.prepayId = dataObject.getString("prepayid");
                            request.nonceStr = dataObject.getString("noncestr");
                            request.timeStamp = dataObject.getString("timestamp");
                            request.packageValue = dataObject.getString("package");
                            request.sign = dataObject.getString("sign");
                            request.extData = "app data";
                            // The app is registered with the WeChat API before the request is
                            // sent.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);

                            // Marks the "relaxPay" preferences with success once the request has
                            // been handed to WeChat. payResultReceiver clears this file when a
                            // success broadcast arrives.
                            SharedPreferences sp = getSharedPreferences("relaxPay", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("success", "success");
                            editor.commit();


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                        }

                    }

                    break;

                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The broadcast goes out before finishAll, so listeners learn of the
                        // success even though this screen closes.
                        Intent intent = new Intent(action);
                        intent.putExtra("success", "success");
                        sendBroadcast(intent);
                        ToastUtil.showLong(context, "支付成功");
                        ActivityCollector.finishAll();

                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        // On failure the activity stays open and the pay button can be pressed
                        // again.
                        return;
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * The payType parameter shadows the field and is only sent to the server; the handler still
     * decides the branch from the field.
     */
    private void goPay(final String user_id, final String task_id, final int payType) {
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("task_id", task_id);
        params.put("pay_type", payType + "");
        // The request is started from a new thread. The callbacks use runOnUiThread or the handler
        // for every UI change, so they do not rely on arriving on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/MakeMoney/publish_task_pay", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.data_net_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so the string is kept in result.
                        String result = response.body().string();
                        // A non-JSON reply gets the same error toast and dialog dismissal as a
                        // network failure.
                        if (Util.isJson(result.toString())) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            // The reply's encrypt_data field holds the payload. After decryption
                            // it becomes message 1, and the handler parses it as JSON with a
                            // "data" member.
                            String content = homeBean.getEncrypt_data();
                            String decryptString = AESUtils.decrypt("YOUR_AES_KEY_16B", content);
                            Message m = Message.obtain();
                            m.what = 1;
                            m.obj = decryptString;
                            handler.sendMessage(m);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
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
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is
     * posted back to the handler under SDK_PAY_FLAG.
     */
    private void showPay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(RelaxGoPayActivity.this);
                // 调用支付接口，获取支付结果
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_go_pay;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The same app id string is registered again in the handler before each WeChat request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //添加界面
        ActivityCollector.addActivity(this);

        // Both values are captured once here, so every later pay click sends the same task and
        // user.
        final String task_id = getIntent().getStringExtra("task_id");
        final String user_id = getUserId_2();
        // Each layout click checks its own box and unchecks the other, keeping exactly one method
        // selected in step with payType.
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                payType = 1;
            }
        });

        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayCheckBox.setChecked(false);
                weiXinPayCheckBox.setChecked(true);
                payType = 2;
            }
        });

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed by the handler for a JSON reply, or by the failure and
                // non-JSON callbacks.
                cloudProgressDialog.show();
                goPay(user_id, task_id, payType);
            }
        });

        //监听广播，接收支付结果
        IntentFilter filter = new IntentFilter("relaxPostActivity");
        // From Android 13 on, the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, filter);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
    }

    /**
     * 接收支付结果
     */
    BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        // A success broadcast clears the "relaxPay" preferences that the WeChat branch wrote. It
        // then does the same announce-and-close steps as a successful Alipay result.
        @Override
        public void onReceive(Context context, Intent intent) {
            String success = intent.getStringExtra("success");

            // A null or empty extra is ignored, so the activity stays open.
            if (!TextUtils.isEmpty(success)) {
                SharedPreferences sp = getSharedPreferences("relaxPay", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();

                Intent intent1 = new Intent(action);
                intent1.putExtra("success", "success");
                sendBroadcast(intent1);
                ToastUtil.showLong(context, "支付成功");
                ActivityCollector.finishAll();
            }
        }
    };

}
