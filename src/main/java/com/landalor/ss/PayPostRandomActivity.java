/*
 * Runs the paid-publish screen for an information item. It shows the amount from the launch
 * intent, loads a balance text from the server, and lets the user pick Alipay, WeChat Pay or a
 * third, password-protected option before posting the payment request. Both requests run on new
 * threads through NetWork.doPost, and each reply is JSON wrapping an AES-encrypted payload that is
 * decrypted before use. The main-thread handler turns a successful pay reply into an Alipay
 * PayTask run, a WeChat PayReq or an immediate finish, and it also receives the Alipay result. A
 * receiver registered in initData2 and unregistered in onDestroy closes the screen when a
 * PostSuccess broadcast arrives.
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

public class PayPostRandomActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {
    /**
     * Message code for the Alipay result; the pay-request reply uses 1, so the two codes must stay
     * distinct for handleMessage to tell them apart.
     */
    private static final int SDK_PAY_FLAG = 100;
    public static final String action = "jasonghkghkhkghjjhjjhjsssfa";

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.tvMoney)
    TextView moneyText;
    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout weiXinPayLayout;
    /**
     * Password dialog views, assigned only in showDiglog; click, delete and passwordFull rely on
     * that dialog having been opened first.
     */
    private CustomerKeyboard mCustomerKeyboard;
    private ImageView mDeleteCancel;
    private TextView tvWrong;
    private PasswordEditText mPasswordEt;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox weiXinPayCheckBox;

    @InjectView(R.id.rlAliPay)
    RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay)
    CheckBox aliPayCheckBox;

    @InjectView(R.id.rlTuiGuanPay)
    RelativeLayout tuiGuanPayLayout;
    @InjectView(R.id.cbTuiGuanPay)
    CheckBox tuiGuanPayCheckBox;

    @InjectView(R.id.btnPay)
    Button payButton;
    @InjectView(R.id.tvSong)
    TextView songText;
    /**
     * money comes from the launch intent and userId from getUserId_2; both are sent with every pay
     * request.
     */
    String money, userId;
    /**
     * Selected method: 1 is Alipay, 2 is WeChat Pay and 3 is the tuiGuanPay option. 3 is the
     * default, so pressing pay without choosing a row opens the password dialog.
     */
    int payType = 3;
    CommonDialog.Builder dialogBuilder;
    /**
     * Request map replaced by getGoPay and getSongData before each call; the background thread
     * reads this field when it runs rather than keeping its own reference.
     */
    Map<String, String> params;
    //微信
    IWXAPI wxApi;
    /**
     * Information id from the intent extra info_id, sent as info_id in the pay request.
     */
    String infoId;
    /**
     * One OkHttp client shared by the balance request and the pay request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Created on the main thread, so handleMessage runs there and can touch views. what 1 carries
     * the decrypted pay reply as a String, and SDK_PAY_FLAG carries the Alipay result Map.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String returnData = (String) msg.obj;
                    // Dismissed before parsing, so the progress dialog also closes when the reply
                    // is malformed and the outer catch only prints the trace.
                    cloudProgressDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        int code = jsonObject.getInt("code");
                        String message = jsonObject.getString("msg");
                        // Code 200 means the server accepted the order; payType then decides what
                        // the data object holds and what happens next.
                        if (code == 200) {
                            if (payType == 1) {
                                try {
                                    // For Alipay, data.sign is the complete order string handed to
                                    // PayTask.payV2 in showPay.
                                    String data = jsonObject.getJSONObject("data").getString("sign");
                                    showPay(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (payType == 2) {
                                try {
                                    JSONObject wxPayObject = jsonObject.getJSONObject("data");
                                    PayReq req = new PayReq();
                                    req.appId = wxPayObject.getString("appid");
                                    req.partnerId = wxPayObject.getString("partnerid");
                                    req.prepayId = wxPayObject.getString("prepayid");
                                    req.nonceStr = wxPayObject.getString("noncestr");
                                    req.timeStamp = wxPayObject.getString("timestamp");
                                    req.packageValue = wxPayObject.getString("package");
                                    req.sign = wxPayObject.getString("sign");
                                    // The app is registered with the WeChat API on every payment
                                    // before sendReq; the outcome comes back outside this handler.
                                    req.extData = "app data";
                                    wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                    wxApi.sendReq(req);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Records PostPay = 1 in private preferences as a pending WeChat
                                // payment; resultReceiver clears this store on success. The flag
                                // is written even if building the PayReq threw.
                                SharedPreferences sharedPreferences = getSharedPreferences("PayPostRandomActivity", MODE_PRIVATE);
                                SharedPreferences.Editor edit = sharedPreferences.edit();
                                edit.putString("PostPay", "1");
                                edit.commit();
                            } else {
                                try {
                                    // Third option: the server charges directly, so an accepted
                                    // reply already means the post is published.
                                    int code2 = jsonObject.getInt("code");
                                    String message2 = jsonObject.getString("msg");
                                    if (code2 == 200) {
                                        // ActivityCollector.finishAll closes the activities it
                                        // tracks, then this screen finishes, and the server
                                        // message is shown as a toast.
                                        ActivityCollector.finishAll();
                                        finish();
                                        ToastUtil.showLong(context, message2);
                                    } else {
                                        ToastUtil.showLong(context, message2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } else {
                            ToastUtil.showLong(context, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case SDK_PAY_FLAG:
//                    截取支付宝的信息
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // PayResult splits the map returned by payV2. Status 9000 is Alipay's success
                    // code and leads to closing all screens; any other status, including a user
                    // cancel, only shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ActivityCollector.finishAll();
                        finish();
                        Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }

    };

    private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";

    /**
     * Builds the pay request and posts it on a new thread; the caller shows cloudProgressDialog
     * first. A JSON reply is decrypted and passed to handler as what 1. A non-JSON reply or a
     * transport failure dismisses the dialog and shows a toast on the UI thread.
     */
    private void getGoPay(String pay_money, String user_id, String info_id, int pay_type, String pay_password) {
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("info_id", info_id);
        params.put("money", pay_money);
        // Concatenating with an empty string turns the int into text, for example 2 becomes "2".
        params.put("pay_type", pay_type + "");
        // Alipay and WeChat calls pass "", so pay_password is left out of the request; only
        // passwordFull passes a typed password.
        if (!TextUtils.isEmpty(pay_password)) {
            params.put("pay_password", pay_password);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Infomation/pub_infomation_pay", params, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body in one go, and the body can be consumed
                        // only once, so the text is kept in encrypt_data.
                        String encrypt_data = response.body().string();
                        // Util.isJson guards against HTML or empty error pages before Gson parses
                        // the outer wrapper.
                        if (Util.isJson(encrypt_data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(encrypt_data.toString(), HomeEncryptBean.class);
                            // The wrapper's encrypt_data field is decrypted with the fixed key;
                            // the result is the inner JSON with code, msg and data.
                            String resultData = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = resultData;
                            handler.sendMessage(message);
                        } else {
                            // OkHttp callbacks run off the main thread, so toasts and dialog
                            // changes are posted through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }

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
                });
            }
        }).start();

    }

    /**
     * Fetches the text shown in songText for the given type (initData2 passes "infomation").
     * Unlike getGoPay, it handles the decrypted reply inline instead of through handler. Every
     * path dismisses the progress dialog that initData2 showed.
     */
    private void getSongData(String type) {
        params = new HashMap<>();
        params.put("type", type);
        params.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/get_service_user_balance", params, new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String encrypt_data = response.body().string();
                        if (Util.isJson(encrypt_data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(encrypt_data.toString(), HomeEncryptBean.class);
                            String resultData = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(resultData);
                                int code = jsonObject.getInt("code");
                                final String message = jsonObject.getString("msg");
                                // data is read before code is checked, so a reply without data
                                // ends in the catch and shows net_error even when code is not 200.
                                final String data = jsonObject.getString("data");
                                if (code == 200) {
                                    // On success the data string is shown as is; the UI work is
                                    // posted to the main thread because this callback runs on an
                                    // OkHttp thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            songText.setText(data);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, message);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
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

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Opens a bottom-anchored, full-width dialog with the custom keyboard and the password field,
     * and wires both to this activity. The view lookups only work after create and show have built
     * the dialog.
     */
    private void showDiglog() {
        dialogBuilder = new CommonDialog.Builder(this);
        dialogBuilder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        mPasswordEt = (PasswordEditText) dialogBuilder.getView(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) dialogBuilder.getView(R.id.custom_key_board);
        mDeleteCancel = (ImageView) dialogBuilder.getView(R.id.delete_dialog);
        tvWrong = (TextView) dialogBuilder.getView(R.id.tvWrong);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        // Disabled so digits arrive only through the keyboard's click and delete callbacks, not
        // through the system keyboard.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
        // Closing the dialog sends nothing; the user can press pay again to reopen it.
        mDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. The result map is
     * then sent to handler as SDK_PAY_FLAG.
     */
    private void showPay(final String data) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayPostRandomActivity.this);
                Map<String, String> result = alipay.payV2(data, true);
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
     * Reads the intent extras, wires each payment row so exactly one checkbox is checked and
     * payType matches it, starts the balance request, and registers resultReceiver. The injected
     * views must already be bound before this runs.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
//        生成IWXAPI（微信）
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
//        资讯ID
        infoId = getIntent().getStringExtra("info_id");
        money = getIntent().getStringExtra("money");
        userId = getUserId_2();
        // money is shown exactly as passed in the intent, with no formatting.
        moneyText.setText(money);
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//        支付宝支付
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets payType and checks only its own box; the other two handlers mirror
                // this for 2 and 3.
                payType = 1;
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                tuiGuanPayCheckBox.setChecked(false);
            }
        });
//微信支付
        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                aliPayCheckBox.setChecked(false);
                weiXinPayCheckBox.setChecked(true);
                tuiGuanPayCheckBox.setChecked(false);
            }
        });
        tuiGuanPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
                aliPayCheckBox.setChecked(false);
                weiXinPayCheckBox.setChecked(false);
                tuiGuanPayCheckBox.setChecked(true);
            }
        });
//        确定支付
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 3 asks for a password first, and passwordFull sends the request once it
                // is complete; the other methods send at once with an empty password.
                if (payType == 3) {
                    showDiglog();
                } else {
                    cloudProgressDialog.show();
                    getGoPay(money, userId, infoId, payType, "");
                }
            }
        });
        // This progress dialog is dismissed by whichever getSongData callback finishes the
        // request.
        cloudProgressDialog.show();
        getSongData("infomation");
//        接收广播
        IntentFilter intentFilter = new IntentFilter("PayPostRandomActivity");
        // Only intents with the action PayPostRandomActivity reach resultReceiver; onDestroy
        // unregisters it.
        registerReceiver(resultReceiver, intentFilter);
    }

    /**
     * Ignores intents without a non-empty PostSuccess extra. Otherwise it clears the preferences
     * holding the PostPay flag, shows the success toast and closes all tracked activities and this
     * one.
     */
    BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String success = intent.getStringExtra("PostSuccess");
            if (!TextUtils.isEmpty(success)) {
                SharedPreferences sharedPreferences = getSharedPreferences("PayPostRandomActivity", MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.commit();
                ToastUtil.showLong(context, "发布成功");
                ActivityCollector.finishAll();
                finish();
            }
        }
    };

    /**
     * Layout whose ids the generated injector resolves.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_post_random;
    }

    /**
     * Keyboard digit press, appended to the password field.
     */
    @Override
    public void click(String number) {
        mPasswordEt.addPassword(number);
    }

    /**
     * Keyboard delete press, removing the last password digit.
     */
    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    /**
     * Adds nothing to BaseActivity's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver registered in initData2, so it stops receiving broadcasts once
        // the screen is gone.
        super.onDestroy();
        if (resultReceiver != null) {
            unregisterReceiver(resultReceiver);
        }
    }

    /**
     * Called by PasswordEditText once the password is complete. It closes the dialog if one exists
     * and sends the pay request with the current payType, which is 3 on this path, and the
     * password.
     */
    @Override
    public void passwordFull(String password) {
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
        cloudProgressDialog.show();
        getGoPay(money, userId, infoId, payType, password);
    }
}
