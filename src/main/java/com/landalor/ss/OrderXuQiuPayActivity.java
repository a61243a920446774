/*
 * Pays for an order handed in through Intent extras, by Alipay, WeChat Pay or wallet balance.
 * Setup fetches the wallet balance and whether a pay password exists, and tapping a row sets
 * payType to 1, 2 or 0. The pay button then calls getDatas at once, or for balance first opens a
 * bottom dialog whose custom keyboard fills a PasswordEditText until passwordFull fires. getDatas
 * posts on a background thread, decrypts the reply and hands it to handler as message 1. handler
 * then branches on payType to start Alipay (whose result returns as SDK_PAY_FLAG), send a WeChat
 * PayReq, or complete a balance payment.
 */
package com.landalor.ss;

import android.app.Activity;
import android.content.Intent;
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
import com.server.bean.PayResultBean;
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

/**
 * Acts as the listener for both the keyboard and the password field, so keys and the completed
 * password come back through click, delete and passwordFull.
 */
public class OrderXuQiuPayActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {
    private PasswordEditText mPasswordEt;
    private CustomerKeyboard mCustomerKeyboard;
    private ImageView mDeleteCancel;
    private TextView tvWrong;
    public static final String action = "demo.aaf.fdhjgfjgfjgjdfdf";
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.rlAliPay)
    RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay)
    CheckBox aliPayCheckBox;
    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout weiXinPayLayout;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox weiXinPayCheckBox;
    @InjectView(R.id.rlyuEPay)
    RelativeLayout balancePayLayout;
    @InjectView(R.id.tvMoney)
    TextView balanceText;
    @InjectView(R.id.cbYuEPay)
    CheckBox balancePayCheckBox;
    @InjectView(R.id.goPay)
    Button goPayButton;
    /**
     * Set only by a successful balance fetch; the value 0 blocks choosing balance payment.
     */
    int isPayPassword;
    /**
     * Stays null until the balance reply has code 200, so an empty value means balance payment
     * cannot be chosen yet.
     */
    String walletBalance;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Replaced with a new map on each request and read later by that request's background thread.
     */
    Map<String, String> requestParams;
    /**
     * Starts at 1, so pressing pay without tapping any row takes the Alipay route.
     */
    int payType = 1;
    IWXAPI wxApi;
    /**
     * Message code for the Alipay result, kept distinct from code 1, which carries the server's
     * pay reply.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * Null until the first balance payment attempt, which is why passwordFull checks it before
     * dismissing.
     */
    CommonDialog.Builder passwordDialog;
    /**
     * deOrder is sent as de_order. deOrderEnter is stored in preferences after payment, and money
     * is passed on to the success screen.
     */
    String deOrder, deOrderEnter, money;

    /**
     * Wires the views and starts the balance fetch. The progress dialog opened here is dismissed
     * by whichever path that fetch ends in.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        // The final argument asks the WeChat SDK to check the app's signature.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getStringExtra returns null for any absent extra, and these values are passed on
        // unchecked.
        deOrder = getIntent().getStringExtra("de_order");
        deOrderEnter = getIntent().getStringExtra("de_order_enter");
        money = getIntent().getStringExtra("de_order_enter_money");
        String userId = getUserId_2();
        cloudProgressDialog.show();
        getBallance(userId);

        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row checks its own box and unchecks the other two, keeping exactly one
                // method marked.
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                balancePayCheckBox.setChecked(false);
                payType = 1;
            }
        });

        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinPayCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
                balancePayCheckBox.setChecked(false);
                payType = 2;
            }
        });

        balancePayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance row checks two conditions in order: the fetch must have succeeded,
                // then a pay password must exist. For example, a reply with is_pay_password 0 and
                // wallet_balance "12.00" passes the first check but fails the second.
                if (TextUtils.isEmpty(walletBalance)) {
                    ToastUtil.showLong(context, "请检查网络设置");
                } else {
                    if (isPayPassword == 0) {
                        ToastUtil.showLong(context, "请先设置支付密码");
                    } else {
                        weiXinPayCheckBox.setChecked(false);
                        aliPayCheckBox.setChecked(false);
                        balancePayCheckBox.setChecked(true);
                        payType = 0;
                    }
                }
            }
        });

        goPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Balance payment waits for the password dialog and sends later from passwordFull.
                // Alipay and WeChat send straight away with a null password, so pay_password is
                // left out.
                if (payType == 0) {
                    showDiglog();
                } else {
                    cloudProgressDialog.show();
                    getDatas(deOrder, payType, null);
                }
            }
        });

        // Registers this screen so that ActivityCollector.finishAll after a successful payment
        // also closes it.
        ActivityCollector.addActivity(this);
    }

    /**
     * 提交支付请求
     */
    private void getDatas(String deOrders, int type, String payPassword) {
        requestParams = new HashMap<>();
        requestParams.put("de_order", deOrders);
        // The numeric type is sent as text, for example payType 2 becomes "2".
        requestParams.put("pay_type", "" + type);
        // Both null and empty passwords are left out of the request entirely.
        if (!TextUtils.isEmpty(payPassword)) {
            requestParams.put("pay_password", payPassword);
        }

        // The callbacks touch views only through runOnUiThread or handler, never directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Pay/pay", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A body that is not JSON skips decryption and shows the network error
                        // instead.
                        String data = response.body().string();
                        boolean datas = Util.isJson(data);
                        if (datas) {
                            // The JSON envelope carries encrypt_data, which is AES-decrypted into
                            // the JSON text that handler parses.
                            HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String results = bean.getEncrypt_data();
                            String got = AESUtils.decrypt("YOUR_AES_KEY_16B", results);
                            // The decrypted text goes to handler without parsing, and handler
                            // dismisses the progress dialog.
                            Message m = Message.obtain();
                            m.obj = got;
                            m.what = 1;
                            handler.sendMessage(m);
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
     * 获取钱包余额
     */
    private void getBallance(String userId) {
        // Replaces requestParams, the same field getDatas uses, with just the user id.
        requestParams = new HashMap<>();
        requestParams.put("user_id", userId);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Pay/wallet_balance", requestParams, new Callback() {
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
                        String data = response.body().string();
                        boolean datas = Util.isJson(data);
                        if (datas) {
                            HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String results = bean.getEncrypt_data();
                            String got = AESUtils.decrypt("YOUR_AES_KEY_16B", results);
                            try {
                                // The decrypted reply is expected to hold code, msg and a data
                                // object with is_pay_password and wallet_balance.
                                JSONObject jsonObject = new JSONObject(got.toString());
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // Only code 200 sets the two fields. Any other code shows msg and
                                // leaves walletBalance null, which keeps the balance row refusing
                                // to be selected.
                                if (code == 200) {
                                    JSONObject data1 = jsonObject.getJSONObject("data");
                                    isPayPassword = data1.getInt("is_pay_password");
                                    walletBalance = data1.getString("wallet_balance");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // walletBalance is written on the network thread and
                                            // then shown on the UI thread.
                                            balanceText.setText("当前余额: " + walletBalance);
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
     * 显示支付密码输入框
     */
    private void showDiglog() {
        // Builds a fresh dialog on each pay press, so the password field always starts empty.
        passwordDialog = new CommonDialog.Builder(this);
        passwordDialog.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
        mPasswordEt = (PasswordEditText) passwordDialog.getView(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) passwordDialog.getView(R.id.custom_key_board);
        mDeleteCancel = (ImageView) passwordDialog.getView(R.id.delete_dialog);
        tvWrong = (TextView) passwordDialog.getView(R.id.tvWrong);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        // Disabled so that input arrives only through the custom keyboard's click and delete
        // callbacks.
        mPasswordEt.setEnabled(false);
        // Once the field is full, it calls passwordFull with the complete password.
        mPasswordEt.setOnPasswordFullListener(this);

        mDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the dialog sends nothing, and the user can press pay again to reopen it.
                passwordDialog.dismiss();
            }
        });


    }

    @Override
    public void click(String number) {
        // Each key press appends one digit to the password.
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_xu_qiu_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reached only from the balance dialog, so payType is 0 here and the password is sent as
     * pay_password.
     */
    @Override
    public void passwordFull(String finishPassword) {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
        cloudProgressDialog.show();
        getDatas(deOrder, payType, finishPassword);
    }

    /**
     * Created in a field initializer on the main thread, so handleMessage runs on the UI thread
     * and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            JSONObject jsonObject;
            switch (msg.what) {
                // Branches on payType as it is now, not as it was when the request was sent.
                case 1:
                    String got = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    // For Alipay, data.sign holds the order string that showPay hands to the
                    // Alipay SDK.
                    if (payType == 1) {
                        try {
                            jsonObject = new JSONObject(got.toString());
                            int code = jsonObject.getInt("code");
                            // The progress dialog is already dismissed, so an early return leaves
                            // nothing open.
                            if (code != 200) {
                                ToastUtil.showLong(context, jsonObject.optString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            String orderInfo = data.getString("sign");
                            showPay(orderInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    } else if (payType == 2) {
                        try {
                            jsonObject = new JSONObject(got.toString());
                            int code = jsonObject.getInt("code");
                            if (code != 200) {
                                ToastUtil.showLong(context, jsonObject.optString("msg"));
                                return;
                            }
                            JSONObject data = jsonObject.getJSONObject("data");
                            // Each PayReq field is copied from the matching data key, and extData
                            // is a fixed string.
                            PayReq req = new PayReq();
                            req.appId = data.getString("appid");
                            req.partnerId = data.getString("partnerid");
                            req.prepayId = data.getString("prepayid");
                            req.nonceStr = data.getString("noncestr");
                            req.timeStamp = data.getString("timestamp");
                            req.packageValue = data.getString("package");
                            req.sign = data.getString("sign");
                            req.extData = "app data";

                            // The app is registered with WeChat before the request is sent.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            //发送请求
                            wxApi.sendReq(req);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                            return;
                        }
                        // Reached only when sendReq ran without an exception. It saves the amount
                        // and deOrderEnter for later use, since WeChat's result does not return to
                        // this handler.
                        SharedPreferences sp = getSharedPreferences("WeiXinPays", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("money", money);
                        editor.putString("getDe_id", deOrderEnter);
                        editor.commit();

                        SharedPreferences spa = getSharedPreferences("WeiXinPayssa", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editora = spa.edit();
                        editora.putString("getDe_id", deOrderEnter);
                        editora.commit();
                    } else {
                        // For balance, msg is required. A missing msg throws and shows the generic
                        // error even when code is 200.
                        try {
                            jsonObject = new JSONObject(got.toString());
                            int code = jsonObject.getInt("code");
                            String msga = jsonObject.getString("msg");
                            // On success it records deOrderEnter, opens PaySuccessActivity with
                            // the amount from the extras, and closes every registered activity.
                            if (code == 200) {
                                SharedPreferences sp = getSharedPreferences("WeiXinPayssa", Activity.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("getDe_id", deOrderEnter);
                                editor.commit();
                                Intent intent = new Intent(context, PaySuccessActivity.class);
                                intent.putExtra("money", money);
                                startActivity(intent);
                                ToastUtil.showLong(context, msga);
                                ActivityCollector.finishAll();

                            } else {
                                ToastUtil.showLong(context, msga);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    }
                    break;
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by payV2 in showPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The amount comes from resultInfo's
                        // alipay_trade_app_pay_response.total_amount, not from the money extra.
                        // For example, a result whose total_amount is "30.00" shows 30.00 on the
                        // success screen.
                        String face_value = new Gson().fromJson(resultInfo.toString(), PayResultBean.class).getAlipay_trade_app_pay_response().getTotal_amount();
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        intent.putExtra("money", face_value);
                        startActivity(intent);
                        // Writes the same getDe_id key that the WeChat and balance routes write.
                        SharedPreferences spa = getSharedPreferences("WeiXinPayssa", Activity.MODE_PRIVATE);
                        SharedPreferences.Editor editora = spa.edit();
                        editora.putString("getDe_id", deOrderEnter);
                        editora.commit();
                        ActivityCollector.finishAll();
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread. The second
     * argument shows the SDK's loading indicator.
     */
    private void showPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderXuQiuPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                // Posting with SDK_PAY_FLAG routes the result to the Alipay branch of handler on
                // the UI thread.
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
