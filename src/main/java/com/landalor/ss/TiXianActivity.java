/*
 * Runs the withdrawal screen. It shows the balance passed in the intent and lets the user pick
 * Alipay (get_type 1) or WeChat (get_type 2) as the payout method. It checks that the chosen
 * account is bound and the amount is at least 1, then asks for the payment password and posts the
 * withdrawal. Alipay binding goes toAuth → handler message 1 → confirmation dialog → showPay →
 * handler message SDK_PAY_FLAG, and WeChat binding goes weiXinBind → handler message 3 →
 * bindWeiXin. Each JSON server reply wraps an encrypt_data field that AESUtils decrypts into JSON
 * carrying code and msg.
 */
package com.landalor.ss;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class TiXianActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.tvBindAliPay)
    TextView bindAliPayText;
    @InjectView(R.id.tvBindWeiXinPay)
    TextView bindWeiXinText;
    @InjectView(R.id.tvMoney)
    TextView moneyText;
    @InjectView(R.id.tvAll)
    TextView allButton;
    @InjectView(R.id.etNumberMoney)
    EditText moneyInput;
    @InjectView(R.id.btnSubmit)
    Button submitButton;
    @InjectView(R.id.ivWeiXinPay)
    ImageView weiXinPayImage;
    @InjectView(R.id.ivAlipay)
    ImageView alipayImage;
    @InjectView(R.id.tvMingXi)
    TextView detailText;
    /**
     * The handler uses this what code for the message that showPay posts with the Alipay SDK
     * result. The handler's other codes, 1 and 3, come from toAuth and weiXinBind, so this value
     * must stay distinct from them.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * Raw isAlipay intent extra, where "0" means no Alipay account is bound. It is read again at
     * submit time and is never updated by a binding, because a successful binding finishes the
     * activity instead.
     */
    String isAlipay;
    /**
     * One client shared by ToGetData, bindWeiXin and toAuth, so all their requests go through the
     * same OkHttp connection pool.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Payout method set by tapping an icon. It is null until a tap, "1" after the Alipay icon and
     * "2" after the WeChat icon, and submit refuses to continue while it is empty.
     */
    private String get_Type;
    /**
     * Action of the broadcast sent after a successful withdrawal or Alipay binding, carrying the
     * extra bindText=success.
     */
    public static final String action = "jason.broadcast.ghkjghkgkghttr";
    /**
     * Held in a field so the cancel and submit listeners built in showDiaLog can dismiss it; each
     * call to showDiaLog replaces it.
     */
    private AlertDialog dialog1;

    /**
     * Posts the withdrawal with user_id, money, password and get_type on a new thread. On code 200
     * it toasts success, broadcasts action and finishes; on any other code it shows the server's
     * msg. Network failure, undecodable JSON and a non-JSON body each show an error toast. All of
     * these branches dismiss the progress dialog that showDiaLog showed before calling here.
     */
    private void ToGetData(final String userId, String money, String password, String get_type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("money", money);
        params.put("password", password);
        params.put("get_type", get_type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shopapp.example/app.php/Apiv3/Recharge/get_moneyToAlipay", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Callback code may run off the main thread, so toasts and dialog changes
                        // are posted through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() reads the whole body once. The wrapper is parsed with
                        // Gson only if Util.isJson accepts the text.
                        final String jsonString = response.body().string();
                        if (Util.isJson(jsonString)) {
                            final String getInfoJsonSininfo;
                            String valueEncrypt = jsonString;
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(valueEncrypt.toString(), HomeEncryptBean.class);
                            getInfoJsonSininfo = bean.getEncrypt_data();
                            // Decrypting encrypt_data yields the real reply JSON, the same scheme
                            // that bindWeiXin and toAuth use.
                            final String getRrealData = AESUtils.decrypt("YOUR_AES_KEY_16B", getInfoJsonSininfo);
                            try {
                                JSONObject jsonObject = new JSONObject(getRrealData.toString());
                                int code = jsonObject.getInt("code");
                                // msg is read before the branch so the else case can show the
                                // server's own text. A reply without code or msg makes JSONObject
                                // throw into the catch below.
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, getResources().getString(R.string.ti_xian_success));
                                            cloudProgressDialog.dismiss();
                                            // Any receiver registered for action learns of the
                                            // withdrawal before this screen closes.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("bindText", "success");
                                            sendBroadcast(intent);
                                            finish();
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
                            } catch (Exception e1) {
                                e1.printStackTrace();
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
     * Sends the uid and nickname from the WeChat login to the server for user_id. On code 200 the
     * returned data string becomes the shown WeChat account and is saved under wx in the user
     * preferences.
     */
    private void bindWeiXin(String userId, String uid, String nick_Name) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("uid", uid);
        params.put("nick_name", nick_Name);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shopapp.example/app.php/Apiv3/User/check_wx_openid", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String jsonString = response.body().string();
                        if (Util.isJson(jsonString)) {
                            final String getInfoJsonSininfo;
                            String valueEncrypt = jsonString;
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(valueEncrypt.toString(), HomeEncryptBean.class);
                            getInfoJsonSininfo = bean.getEncrypt_data();
                            final String getRrealData = AESUtils.decrypt("YOUR_AES_KEY_16B", getInfoJsonSininfo);
                            try {
                                JSONObject jsonObject = new JSONObject(getRrealData.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // data is read for every reply, so a reply without data goes to
                                // the catch even when its code is 201.
                                final String data = jsonObject.getString("data");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindWeiXinText.setText(data);
                                            // Saving wx is what links this to the rest of the
                                            // screen: initData2 shows it on the next visit, and
                                            // the submit check reads it at click time, so a
                                            // binding made here counts at once. commit writes
                                            // synchronously.
                                            SharedPreferences preferences = context.getSharedPreferences("user", MODE_PRIVATE);
                                            SharedPreferences.Editor editor = preferences.edit();
                                            editor.putString("wx", data);
                                            editor.commit();

                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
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
     * Opens the payment-password dialog after the submit listener has checked the withdrawal.
     * Cancel only closes it. Submit trims the password and refuses an empty one with a toast,
     * leaving the dialog open; otherwise it closes the dialog, shows the progress dialog and calls
     * ToGetData with the password and payType.
     */
    private void showDiaLog(String userId, String money, String payType) {

        View layoutView = LayoutInflater.from(context).inflate(R.layout.input_pay_pwd_diglog, null);
        dialog1 = DiglogUtils.showDiglogs(context, layoutView);
        Button btnSubmit = (Button) layoutView.findViewById(R.id.btnSubmit);
        Button btnCacel = (Button) layoutView.findViewById(R.id.btnCacel);
        EditText etPayPwd = (EditText) layoutView.findViewById(R.id.etPayPwd);

        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payPwd = etPayPwd.getText().toString().trim();
                if (TextUtils.isEmpty(payPwd)) {
                    ToastUtil.showLong(context, "请输入支付密码");
                } else {
                    dialog1.dismiss();
                    cloudProgressDialog.show();
                    ToGetData(userId, money, payPwd, payType);
                }
            }
        });

    }

    /**
     * Asks the user to confirm a 0.01 payment that binds the Alipay account. Only the positive
     * button goes on to showPay with the signed order string from toAuth; the negative button just
     * closes the dialog.
     */
    private void showDigLog(final String info) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("是否支付0.01元绑定您的支付宝账号？(支付金额将进入您的金额里面)")
                .setNegative("取消", null)
                .setPositive("绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPay(info);
                    }
                })
                .show();
    }

    /**
     * Runs PayTask.payV2 on its own thread because the call blocks while the Alipay flow is open.
     * The result map is then posted to the handler under SDK_PAY_FLAG, so it is read on the main
     * thread.
     */
    private void showPay(final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(TiXianActivity.this);
                Map<String, String> result = alipay.payV2(info, true);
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
     * Requests an Alipay authorization order for user_id. A JSON reply is decrypted and sent raw
     * to the handler as message 1, which dismisses the progress dialog shown by the bind click.
     * Network failure or a non-JSON body dismisses that dialog here with an error toast instead.
     */
    private void toAuth(final String userId) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shopapp.example/app.php/Apiv3/Recharge/get_alipayAuth", params, new Callback() {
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
                        final String jsonString = response.body().string();
                        if (Util.isJson(jsonString)) {
                            final String getInfoJsonSininfo;
                            String valueEncrypt = jsonString;
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(valueEncrypt.toString(), HomeEncryptBean.class);
                            getInfoJsonSininfo = bean.getEncrypt_data();
                            final String getRrealData = AESUtils.decrypt("YOUR_AES_KEY_16B", getInfoJsonSininfo);
                            // Message.obtain reuses a pooled Message. The decrypted string is
                            // parsed on the main thread by case 1, not on this thread.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = getRrealData;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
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
     * Built without a Looper argument while the activity is constructed, so handleMessage runs on
     * the main thread. It routes background results by what: 1 from toAuth, SDK_PAY_FLAG from
     * showPay and 3 from weiXinBind, and it ignores any other code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String value = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    try {
                        // Expects JSON shaped like {code, data:{sign}} and uses only sign. A
                        // missing data object or sign falls to the catch with a data error toast.
                        JSONObject jsonObject = new JSONObject(value.toString());
                        final int code = jsonObject.getInt("code");
                        JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                        final String sign = jsonObjectData.getString("sign");
                        showDigLog(sign);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                    }
                    break;

                case SDK_PAY_FLAG: { //支付宝回调
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    System.out.println("支付结果" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // Only resultStatus "9000" counts as a successful binding payment; any other
                    // status, such as an abandoned payment, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(action);
                        intent.putExtra("bindText", "success");
                        sendBroadcast(intent);
                        finish();
                        Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // The platform from weiXinBind's onComplete holds the authorized WeChat user, and
                // its stored user id and name become the uid and nick_name that bindWeiXin sends.
                case 3:
                    Platform platform = (Platform) msg.obj;
                    String userId = getUserId_2();
                    String uid = platform.getDb().getUserId();
                    String nick_Name = platform.getDb().getUserName();
                    bindWeiXin(userId, uid, nick_Name);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Starts WeChat authorization through ShareSDK. Only onComplete acts, posting the platform to
     * the handler as message 3 so the binding continues there. onError and onCancel are empty, so
     * a failed or cancelled login leaves the screen unchanged with no message.
     */
    private void weiXinBind() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        platform.showUser(null);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hash) {
                Message msg = Message.obtain();
                msg.what = 3;
                msg.obj = platform;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.authorize();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ti_xian;
    }

    /**
     * Fills the screen from the intent extras isAlipay, alipay_id, balanceText and ispayPwd and
     * from the stored wx preference, then attaches the click listeners.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final String userId = getUserId_2();
        isAlipay = getIntent().getStringExtra("isAlipay");
        String alipay_id = getIntent().getStringExtra("alipay_id");
        String balanceText = getIntent().getStringExtra("balanceText");
        String ispayPwd = getIntent().getStringExtra("ispayPwd");

        // An empty or missing balanceText shows 0.00, which is then also what the all button
        // copies.
        if (TextUtils.isEmpty(balanceText)) {
            moneyText.setText("0.00");
        } else {
            moneyText.setText(balanceText);
        }

        // isAlipay "0" shows the not-bound label; any other value shows alipay_id as the bound
        // account.
        if (isAlipay.equals("0")) {
            bindAliPayText.setText("未绑定");
        } else {
            bindAliPayText.setText(alipay_id);
        }

        // A non-empty wx preference, written by bindWeiXin, is what marks WeChat as bound on this
        // screen.
        final SharedPreferences preferences = context.getSharedPreferences("user", MODE_PRIVATE);
        String wx = preferences.getString("wx", "");
        if (!TextUtils.isEmpty(wx)) {
            bindWeiXinText.setText(wx);
        } else {
            bindWeiXinText.setText("未绑定");
        }

        // Any ispayPwd other than "1", including a missing extra, sends the user to PayPwdActivity
        // to set a payment password first, passing the value on unchanged.
        if (!"1".equals(ispayPwd)) {
            Intent intent = new Intent(context, PayPwdActivity.class);
            intent.putExtra("ispayPwd", ispayPwd);
            startActivity(intent);
            finish();
        }

        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantIncomeDetailActivity.class);
                startActivity(intent);
            }
        });

        weiXinPayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //get_type	提现方式 支付宝 1 微信 2
                get_Type = "2";
                // Both icons are swapped so exactly one method looks selected; the Alipay listener
                // below does the mirror image.
                weiXinPayImage.setImageResource(R.mipmap.tianxian_weixin_select);
                alipayImage.setImageResource(R.mipmap.tixian_alipay);
            }
        });

        // 支付宝选择
        alipayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Type = "1";
                weiXinPayImage.setImageResource(R.mipmap.tianxian_weixin);
                alipayImage.setImageResource(R.mipmap.tixian_alipay_select);
            }
        });

        // 绑定支付宝
        bindAliPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                } else {
                    cloudProgressDialog.show();
                    toAuth(userId);
                }
            }
        });

        // 绑定微信
        bindWeiXinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinBind();
            }
        });

        // 全部提现
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the shown balance text into the amount box as is, e.g. 128.50, and puts
                // the cursor at its end; submit still parses and checks it.
                String balance = moneyText.getText().toString();
                moneyInput.setText(balance);
                moneyInput.setSelection(moneyInput.getText().length());
            }
        });

        // 确定提现请求
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a method is chosen, that method's account is bound, an
                // amount is entered and the amount is at least 1. Only then does the password
                // dialog open.
                if (TextUtils.isEmpty(get_Type)) {
                    ToastUtil.showLong(context, "请选择提现方式");
                } else {
                    if ("1".equals(get_Type)) {
                        if (isAlipay.equals("0")) {
                            ToastUtil.showLong(context, "您需要绑定支付宝账号哦");
                            return;
                        }
                    } else {
                        // Any get_Type other than "1" is checked as WeChat.
                        if (TextUtils.isEmpty(preferences.getString("wx", ""))) {
                            ToastUtil.showLong(context, "您需要绑定微信账号哦");
                            return;
                        }
                    }

                    String money = moneyInput.getText().toString();
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(money);
                    } catch (NumberFormatException e) {
                        // 空或只有小数点时按0元处理
                    }
                    // The empty check wins even though parsing ran first: "" leaves amount 0 but
                    // gets the enter-amount toast, not the minimum one. "0.5" gets the minimum
                    // toast, while "1" passes because only values below 1 are rejected.
                    if (TextUtils.isEmpty(money)) {
                        ToastUtil.showLong(context, "请输入提现金额");
                    } else if (amount < 1) {
                        ToastUtil.showLong(context, "提现最小额度需大于1元");
                    } else {
                        // money goes on as typed, not as the parsed amount, so "1.50" reaches the
                        // server as that exact string.
                        showDiaLog(userId, money, get_Type);
                    }

                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
