/*
 * Lets the user pay for a service order by Alipay, WeChat or wallet balance. On setup it reads the
 * order details from the launching intent and fetches the wallet balance; each option row sets
 * payType, ticks its own checkbox and clears the other two. The pay button either opens a password
 * dialog for balance payment, whose full password re-enters ToPay, or calls ToPay directly. ToPay
 * posts the order, decrypts the reply and passes it to handler, which starts the Alipay or WeChat
 * SDK or finishes on a balance result. Alipay results come back to handler, while WeChat success
 * arrives as a broadcast matched against the de_id saved in SharedPreferences.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import com.server.Tools.ActivityCollector;
import com.server.Tools.CommonDialog;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.CustomerKeyboard;
import com.server.widget.PasswordEditText;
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

public class ShangPayActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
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
    @InjectView(R.id.rlyuEPay)
    RelativeLayout balancePayLayout;
    @InjectView(R.id.cbYuEPay)
    CheckBox balancePayCheckBox;
    @InjectView(R.id.tvMoney)
    TextView moneyText;

    /**
     * Read in initData2 through getUserId_2 and sent as user_id with both the balance and the
     * order request.
     */
    String userId;//用户id
    /**
     * Passed through from the intent extra "count" as a string; it is never parsed here.
     */
    String count;//购买数量
    String serverId;//服务ID
    String serviceTypeValue;//类型
    String serviceTime;//时间
    String requirement;//需求
    /**
     * Optional; ToPay only adds pr_id to the order when this is non-empty.
     */
    String prId;//推荐人ID
    /**
     * deId comes from the de_id field of the order reply for Alipay and WeChat; aid is the intent
     * extra "aid" sent with each order.
     */
    String deId, aid;
    //    -------------------------支付方式------------------------
    int payType = 1;// 1:支付宝支付 2:微信支付 0:余额支付
    /**
     * Stays null until the balance request succeeds, so the balance row treats an empty value as a
     * failed load.
     */
    String walletBalance;//钱包余额
    /**
     * Filled from is_pay_password in the balance reply; 0 blocks choosing balance payment.
     */
    int isPayPassword; //1 设置支付密码  0:没有设置密码
    /**
     * Action of the broadcast sent after a successful Alipay or WeChat payment, carrying the extra
     * orderSuccess.
     */
    public static final String action = "sample.broadcast.gfhjghghryrydfdf";
    /**
     * Replaced with a fresh map by getBallance and by each ToPay call before its request thread
     * starts.
     */
    Map<String, String> params;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * 支付宝
     */
    private final static int SDK_PAY_FLAG = 100;

    /**
     * 微信
     */
    IWXAPI wxApi;
    /**
     * 余额支付相关
     */
    CommonDialog.Builder passwordDialog;
    /**
     * Dialog widgets, looked up again each time showDiglog builds a new password dialog.
     */
    private CustomerKeyboard mCustomerKeyboard;
    private PasswordEditText mPasswordEt;
    private ImageView mDeleteCancel;

    /**
     * Runs the setup: WeChat API, back button, intent extras, balance load, option listeners and
     * receiver registration, in that order.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        // Created once per setup; the same instance registers and sends each WeChat request in
        // handler.
        wxApi = WXAPIFactory.createWXAPI(ShangPayActivity.this, "YOUR_WECHAT_APP_ID", true);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The rest of the order comes from intent extras; any missing extra stays null and ToPay
        // puts it into params as is.
        userId = getUserId_2();//用户ID
        aid = getIntent().getStringExtra("aid");//商家ID
        serverId = getIntent().getStringExtra("server_id");//服务ID
        count = getIntent().getStringExtra("count");//数量
        serviceTypeValue = getIntent().getStringExtra("type");//类型
        serviceTime = getIntent().getStringExtra("time");//时间
        requirement = getIntent().getStringExtra("xuqiu");//需求
        prId = getIntent().getStringExtra("pr_id");//推荐人ID
        // The spinner shown here is dismissed in getBallance's callbacks once the balance loads or
        // an error is shown.
        cloudProgressDialog.show();
        getBallance(userId);

        //余额支付
        balancePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty walletBalance means the balance has not loaded, so the option is
                // refused until it has; a missing pay password is refused next.
                if (TextUtils.isEmpty(walletBalance)) {
                    ToastUtil.showLong(context, "请检查网络设置");

                } else {
                    if (isPayPassword == 0) {
                        ToastUtil.showLong(context, "请先设置支付密码");
                    } else {
                        // Each option row ticks its own checkbox and clears the other two, so
                        // payType and the ticked box stay in step.
                        weiXinPayCheckBox.setChecked(false);
                        aliPayCheckBox.setChecked(false);
                        balancePayCheckBox.setChecked(true);
                        payType = 0;
                    }
                }
            }
        });


        //微信支付
        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinPayCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
                balancePayCheckBox.setChecked(false);
                payType = 2;
            }
        });
        //支付宝支付
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                balancePayCheckBox.setChecked(false);
                payType = 1;
            }
        });

        //去支付
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance payment needs the password first, so it only opens the dialog;
                // passwordFull later calls ToPay with the typed password.
                if (payType == 0) {
                    //余额支付
                    showDiglog();

                } else {
                    cloudProgressDialog.show();
                    // Alipay and WeChat orders are sent without a password, so ToPay leaves
                    // pay_password out.
                    ToPay(aid, userId, serverId, serviceTypeValue, serviceTime, requirement, payType, count, null);
                }
            }
        });

        // Listens for broadcasts with action ShangPayActivity; paySuccessReceiver only acts when
        // their de_id matches the one stored for a WeChat order.
        IntentFilter filter = new IntentFilter("ShangPayActivity");
        registerReceiver(paySuccessReceiver, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shang_pay;
    }



    /**
     * 支付
     *
     * @param useId       用户Id
     * @param serviceType 服务类型
     * @param serviceTime 服务时间
     * @param content     描述
     * @param payType     支付方式
     */
    private void ToPay(final String aid, String useId, String serviceId, String serviceType, String serviceTime, String content
            , int payType, String count, String payPassword) {
        // Builds the order form: aid, user_id, service_id, count, service_type_value, service_time
        // and pay_type always; content, pay_password and pr_id only when non-empty.
        params = new HashMap<>();
        params.put("aid", aid);
        params.put("user_id", useId);
        params.put("service_id", serviceId);
        params.put("count", count);
        params.put("service_type_value", serviceType);
        params.put("service_time", serviceTime);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        // payType is sent as its decimal text, e.g. 2 becomes "2" for WeChat.
        params.put("pay_type", payType + "");
        if (!TextUtils.isEmpty(payPassword)) {
            params.put("pay_password", payPassword);
        }
        if (!TextUtils.isEmpty(prId)) {
            params.put("pr_id", prId);
            System.out.println("sdggggsdgsdggsd" + prId);
        }
        // The POST runs off the UI thread; replies reach the UI either through runOnUiThread or
        // through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/Publish/publish_service_price_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        String responesData = response.body().string();
                        // Only a JSON body is unwrapped; anything else shows data_net_error and
                        // drops the spinner.
                        if (Util.isJson(responesData)) {

                            /*******************************  得到返回的加密数据**********************************/
                            Gson gson = new Gson();
                            // The reply wraps the real result in encrypt_data, which is
                            // AES-decrypted with the same key as the balance reply.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responesData.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            /*******************************解析************************************/
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // what 1 marks a decrypted order reply; handleMessage turns it into an
                            // SDK call or a balance result on the handler's thread.
                            Message obtain = Message.obtain();
                            obtain.what = 1;
                            obtain.obj = decrypt;
                            handler.sendMessage(obtain);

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

    /**
     * handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Two message kinds arrive here: SDK_PAY_FLAG with the Alipay result map from showPay,
            // and 1 with a decrypted order reply from ToPay.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();

                    // Only resultStatus "9000" is treated as success; any other status just shows
                    // a failure toast and leaves the page open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(action);
                        intent.putExtra("orderSuccess", "orderSuccess");
                        sendBroadcast(intent);
                        // Success closes this page after ActivityCollector.finishAll and the
                        // success broadcast.
                        ActivityCollector.finishAll();
                        ToastUtil.showLong(context, "支付成功");
                        finish();
                    } else {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:

                    // The decrypted reply is still a JSON string; the spinner is dropped before
                    // parsing so it goes away whatever the outcome.
                    String mSign = (String) msg.obj;
                    cloudProgressDialog.dismiss();

                    // The branch follows the payType field as it is when the reply arrives, not
                    // the value ToPay was called with.
                    if (payType == 1) {// 支付宝支付
                        try {
                            // Alipay replies need de_id and data.sign; a missing key throws into
                            // the catch, which shows data_net_error instead of paying.
                            JSONObject js = new JSONObject(mSign.toString());
                            int code = js.getInt("code");
                            deId = js.getString("de_id");

                            JSONObject object = js.getJSONObject("data");
                            String sign = object.getString("sign");
                            showPay(sign);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }

                    } else if (payType == 2) {
                        try {
                            JSONObject js = new JSONObject(mSign.toString());
                            int code = js.getInt("code");
                            deId = js.getString("de_id");
                            JSONObject object = js.getJSONObject("data");
                            // Each PayReq field is copied from the same-named key of data, with
                            // package going to packageValue.
                            PayReq req = new PayReq();
                            req.appId = object.getString("appid");
                            req.partnerId = object.getString("partnerid");
                            req.prepayId = object.getString("prepayid");
                            req.nonceStr = object.getString("noncestr");
                            req.timeStamp = object.getString("timestamp");
                            req.packageValue = object.getString("package");
                            req.sign = object.getString("sign");
                            req.extData = "app data";

                            // Registers the app with WeChat, then hands the request to the WeChat
                            // app; the outcome comes back later, not to this handler.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(req);


                            // Saves de_id under the ShangPay preferences so paySuccessReceiver can
                            // match the later success broadcast to this order.
                            SharedPreferences.Editor mShared = getSharedPreferences("ShangPay", Context.MODE_PRIVATE).edit();
                            mShared.putString("de_id", deId);
                            mShared.commit();

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    } else {// 余额支付
                        // Balance replies carry code and msg; code 200 closes the page after
                        // finishAll, any other code only toasts msg.
                        try {
                            JSONObject jsonObject = new JSONObject(mSign.toString());
                            int code = jsonObject.getInt("code");
                            String msg2 = jsonObject.getString("msg");

                            if (code == 200) {
                                ActivityCollector.finishAll();
                                ToastUtil.showLong(context, msg2);
                                finish();
                            } else {
                                ToastUtil.showLong(context, msg2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
    };


    /**
     * Loads the wallet balance and whether a pay password is set, sending only user_id; the
     * results land in walletBalance and isPayPassword before the UI update is posted.
     */
    private void getBallance(String userId) {
        params = new HashMap<>();
        params.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/Pay/wallet_balance", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {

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
                        String responesData = response.body().string();

                        if (Util.isJson(responesData)) {
                            /*******************************  得到返回的加密数据**********************************/
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responesData.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            /*******************************解析************************************/
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Only code 200 fills the two fields; another code shows the
                                // server's msg and leaves walletBalance empty, which keeps balance
                                // payment blocked.
                                if (code == 200) {
                                    JSONObject object = jsonObject.getJSONObject("data");
                                    isPayPassword = object.getInt("is_pay_password");
                                    walletBalance = object.getString("wallet_balance");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Text becomes e.g. "当前余额: 12.50" when the server
                                            // returns 12.50.
                                            moneyText.setText("当前余额: " + walletBalance);//钱包余额
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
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


    /**
     * 输入支付密码
     */
    private void showDiglog() {
        // Builds a new bottom, full-width dialog each time and wires its keyboard and password box
        // to this activity's listeners.
        passwordDialog = new CommonDialog.Builder(ShangPayActivity.this);
        passwordDialog.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        mPasswordEt = (PasswordEditText) passwordDialog.getView(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) passwordDialog.getView(R.id.custom_key_board);
        mDeleteCancel = (ImageView) passwordDialog.getView(R.id.delete_dialog);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);

        // The box is disabled so digits come only from the custom keyboard through click and
        // delete.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
        // The close icon only dismisses the dialog; payType stays 0 and no order is sent.
        mDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
    }

    /**
     * 支付宝支付
     *
     * @param sign
     */
    private void showPay(final String sign) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and posts its
        // result map to handler as SDK_PAY_FLAG.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ShangPayActivity.this);
                Map<String, String> result = alipay.payV2(sign, true);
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
     * 自定义键盘监听
     */
    @Override
    public void click(String number) {
        // Forwards each digit pressed on the custom keyboard to the disabled password box.
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        // Removes the last entered digit from the password box.
        mPasswordEt.deleteLastPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData2.
        if (paySuccessReceiver != null) {
            unregisterReceiver(paySuccessReceiver);
        }
    }

    /**
     * 余额支付(接收密码)
     *
     * @param password
     */
    @Override
    public void passwordFull(String password) {
        // Closes the dialog before paying, then sends the order with the typed password as
        // pay_password and the current payType, which is 0 when the dialog was opened from the pay
        // button.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        cloudProgressDialog.show();
        ToPay(aid, userId, serverId, serviceTypeValue, serviceTime, requirement, payType, count, password);

    }

    BroadcastReceiver paySuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the broadcast's de_id is non-empty and equals the one saved by the
            // WeChat branch of handler; e.g. a saved 57 and an incoming 57 finish the page, a null
            // or other value is ignored.
            String de_id = intent.getStringExtra("de_id");
            SharedPreferences shared = getSharedPreferences("ShangPay", Context.MODE_PRIVATE);
            String pendingDeId = shared.getString("de_id", null);
            if (!TextUtils.isEmpty(de_id) && TextUtils.equals(de_id, pendingDeId)) {
                SharedPreferences.Editor mShared = shared.edit();
                // Clears the saved de_id first so a repeated broadcast for the same order does
                // nothing.
                mShared.clear();
                mShared.commit();
                ActivityCollector.finishAll();
                // Sends the same orderSuccess broadcast as the Alipay success path.
                Intent intent2 = new Intent(action);
                intent2.putExtra("orderSuccess", "orderSuccess");
                sendBroadcast(intent2);
                ToastUtil.showLong(context, "支付成功");
                finish();
            }

        }
    };


}
