/*
 * Pays the order named by the de_order extra by one of three routes, picked by tapping a row: the
 * Alipay SDK, the WeChat SDK, or the wallet balance behind a payment password typed on a custom
 * keyboard. On start it loads the balance and whether a password is set, and the wallet row
 * refuses selection until both allow it. The pay button posts the order and route. The
 * AES-decrypted reply reaches the handler, which launches the chosen SDK or, for the wallet,
 * treats the reply as the final result. An Alipay or wallet success broadcasts the action within
 * this package and closes the screen.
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

public class ToGoPayActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener,PasswordEditText.PasswordFullListener{

    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.rlAliPay)
    RelativeLayout rlAliPay;
    @InjectView(R.id.cbAliPay)
    CheckBox cbAliPay;
    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout rlWeiXinPay;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox cbWeiXinPay;
    @InjectView(R.id.rlyuEPay)
    RelativeLayout rlyuEPay;
    @InjectView(R.id.tvMoney)
    TextView tvMoney;
    @InjectView(R.id.cbYuEPay)
    CheckBox cbYuEPay;
    @InjectView(R.id.goPay)
    Button mGoPay;
    /**
     * One client serves both requests sent from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * getBallance and getDatas each rebuild this map before a call, and the background thread they
     * start reads it when it sends.
     */
    Map<String,String> params;
    /**
     * Holds the selected route: 1 for Alipay (the default), 2 for WeChat, 0 for the wallet. It
     * decides the pay_type that is sent and how the handler reads the reply.
     */
    int payType = 1;
    IWXAPI wxApi;
    /**
     * Stays null until the balance request succeeds. The wallet row uses that to tell that the
     * balance was never loaded.
     */
    String walletBalance;
    String orderNo;
    private static final int SDK_PAY_FLAG = 100;
    // 账户是否设置密码
    int isPayPassword;
    /**
     * A new builder is made each time the password dialog opens, and passwordFull dismisses it.
     */
    CommonDialog.Builder passwordDialog;
    /**
     * Action of the success broadcast. The intents that use it are limited to this package with
     * setPackage.
     */
    public static  final String action = "jason.aaf.fdhjgfjgfjgjdfdf";

    /**
     * Loads the balance and the password flag for userId on a new thread. The reply is JSON whose
     * encrypt_data field is AES-decrypted into a second JSON with code, msg and data, and only
     * code 200 stores the two values. Every outcome, including a network failure and a body that
     * is not JSON, dismisses the progress dialog shown by initData2. All UI work is posted with
     * runOnUiThread.
     */
    private void getBallance(String userId){
        params = new HashMap<String, String>();
        params.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Pay/wallet_balance", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if (Util.isJson(json)){
                            Gson mGson = new Gson();
                            String content = AESUtils.decrypt("YOUR_AES_KEY_16B", mGson.fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                org.json.JSONObject jo = new org.json.JSONObject(content.toString());
                                // A missing code, msg or data key in the decrypted text throws
                                // into the catch below, which shows the data error.
                                final int code = jo.getInt("code");
                                final String msg = jo.getString("msg");
                                if (code==200){
                                    JSONObject jdata = jo.getJSONObject("data");
                                    // isPayPassword stays 0 until this line runs, and the wallet
                                    // row reads 0 as "no password set". These fields are read
                                    // later by the row click listeners.
                                    isPayPassword = jdata.getInt("is_pay_password");
                                    walletBalance = jdata.getString("wallet_balance");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvMoney.setText("当前余额: "+walletBalance);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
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
     * Sends the pay request for orderno, with paytype turned into its decimal string. For example,
     * a wallet payment sends pay_type "0" together with pay_password. The password is added only
     * when it is non-empty, so the Alipay and WeChat calls, which pass null, carry just de_order
     * and pay_type. A decrypted reply goes to handler as what 1 and is parsed there. Only a
     * network failure or a body that is not JSON is reported here.
     */
    private void getDatas(String orderno, int paytype,String password){
        params = new HashMap<String, String>();
        params.put("de_order",orderno);
        params.put("pay_type",paytype+"");
        if (!TextUtils.isEmpty(password)){
            params.put("pay_password",password);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Pay/pay", params, new Callback() {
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
                    public void onResponse(Call call, Response response) throws IOException {
                        String json = response.body().string();
                        if (Util.isJson(json)){
                            Gson mGson = new Gson();
                            String content = AESUtils.decrypt("YOUR_AES_KEY_16B", mGson.fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());
                            // Message.obtain takes a message from the shared pool. Posting it to
                            // handler moves parsing onto the thread that created the activity.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = content;
                            handler.sendMessage(msg);
                        }else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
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
     * The no-argument Handler is created while the activity is being constructed, so it uses that
     * thread's looper and handles every message on the main thread. what 1 carries the decrypted
     * pay reply from getDatas. SDK_PAY_FLAG carries the result map from the Alipay task in
     * showPay.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String contents=(String)msg.obj;
                    // Dismissing first means the progress dialog closes on every branch below,
                    // including a parse failure.
                    cloudProgressDialog.dismiss();
                    // The branch follows payType as it stands when the reply arrives.
                    if (payType==1){
                        try {
                            JSONObject jo = new JSONObject(contents.toString());
                            final int code = jo.getInt("code");
                            if (code!=200){
                                ToastUtil.showLong(context,jo.optString("msg"));
                                return;
                            }
                            JSONObject jo2 = jo.getJSONObject("data");
                            // For Alipay, the data holds a signed order string that showPay hands
                            // to the SDK. A non-200 code shows msg instead.
                            String sign = jo2.getString("sign");
                            showPay(sign);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else if (payType==2){
                        try {
                            JSONObject jo = new JSONObject(contents.toString());
                            int code = jo.getInt("code");
                            if (code!=200){
                                ToastUtil.showLong(context,jo.optString("msg"));
                                return;
                            }
                            JSONObject jdata = jo.getJSONObject("data");
                            // PayReq fields are copied from the data keys of the same names. A
                            // missing key throws, which skips sendReq and the preference write
                            // below.
                            final PayReq req = new PayReq();
                            req.appId = jdata.getString("appid");
                            req.partnerId = jdata.getString("partnerid");
                            req.prepayId = jdata.getString("prepayid");
                            req.nonceStr = jdata.getString("noncestr");
                            req.timeStamp = jdata.getString("timestamp");
                            req.packageValue =jdata.getString("package");
                            req.sign = jdata.getString("sign");
                            req.extData = "app data"; // optional
                            // Registers the same app id the API was created with in initData2,
                            // right before each send.
                            wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
                            wxApi.sendReq(req);
                            // Only this branch stores order "1" in the private UserWeiXinPay
                            // preferences. commit writes it synchronously.
                            SharedPreferences sharedPreferences= getSharedPreferences("UserWeiXinPay",
                                    Activity.MODE_PRIVATE);
                            SharedPreferences.Editor editor=sharedPreferences.edit();//获取编辑器
                            editor.putString("order", "1");
                            editor.commit();//提交修改
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }else{
                        // Wallet payments, and any payType other than 1 or 2, end here. The
                        // server's code is the final result, so no SDK is involved.
                        try {
                            JSONObject jo = new JSONObject(contents.toString());
                            final int code = jo.getInt("code");
                            final String message = jo.getString("msg");
                            if (code==200){
                                Intent intent = new Intent(action);
                                // setPackage limits delivery to receivers inside this app.
                                intent.setPackage(getPackageName());
                                intent.putExtra("success", "success");
                                sendBroadcast(intent);
                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                ToastUtil.showLong(context,message);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                // This branch leaves the progress dialog alone, because case 1 already dismissed
                // it before showPay ran.
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult(); // 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(action);
                        intent.setPackage(getPackageName());
                        intent.putExtra("success", "success");
                        sendBroadcast(intent);
                        finish();
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Every status other than 9000 gets the same failure toast, and the screen
                        // stays open so the user can try again.
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Order matters here. The WeChat API is created first, so the handler can register and send on
     * it. The order number is read before any pay tap. The progress dialog is shown before
     * getBallance, so each of its outcomes can dismiss it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER",true);
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 一些接收的参数
        orderNo = getIntent().getStringExtra("de_order");

        String userId  = getUserId_2();
        cloudProgressDialog.show();
        getBallance(userId);
        // The three row listeners keep only one checkbox checked and set payType to match. For
        // example, tapping the WeChat row checks only cbWeiXinPay and sets 2.
        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbAliPay.setChecked(true);
                cbWeiXinPay.setChecked(false);
                cbYuEPay.setChecked(false);
                payType = 1;
            }
        });
        rlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cbWeiXinPay.setChecked(true);
                cbAliPay.setChecked(false);
                cbYuEPay.setChecked(false);
                payType = 2;
            }
        });
        rlyuEPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the wallet needs a loaded balance and a set password. Until the
                // balance reply succeeds, walletBalance is null, so the network hint is shown
                // before the password hint is ever checked.
                if (TextUtils.isEmpty(walletBalance)){
                    ToastUtil.showLong(context,"请检查网络设置");
                }else if (isPayPassword==0){
                    ToastUtil.showLong(context,"请先设置支付密码");
                }else {
                    cbWeiXinPay.setChecked(false);
                    cbAliPay.setChecked(false);
                    cbYuEPay.setChecked(true);
                    payType = 0;
                }
            }
        });
        mGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A wallet payment first collects the password, and passwordFull sends the
                // request. The other routes send at once without a password.
                if (payType==0){
                    showDiglog();
                }else {
                    cloudProgressDialog.show();
                    getDatas(orderNo,payType,null);
                }
            }
        });
    }
    /**
     * payV2 blocks while the Alipay flow runs, so it is called on a new thread. Its result map is
     * posted back as SDK_PAY_FLAG, and the handler reads resultStatus from it.
     */
    private void showPay(final String sign) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ToGoPayActivity.this);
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
     * Opens the keyboard dialog at the bottom of the screen, full width. Digits from the custom
     * keyboard go to mPasswordEt, which is disabled so that only that keyboard fills it, and a
     * full password calls passwordFull. The views are fetched from the builder after the dialog is
     * shown. Each call builds a fresh dialog and rebinds these fields.
     */
    private void showDiglog() {
        passwordDialog = new CommonDialog.Builder(this);
        passwordDialog.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        mPasswordEt = passwordDialog.getView(R.id.password_edit_text);
        mCustomerKeyboard = passwordDialog.getView(R.id.custom_key_board);
        mDeleteCancel = passwordDialog.getView(R.id.delete_dialog);
        tvWrong = (TextView) passwordDialog.getView(R.id.tvWrong);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
        mDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_go_pay;
    }
    /**
     * These four fields are set only by showDiglog, so they are null before the first wallet
     * payment attempt.
     */
    private PasswordEditText mPasswordEt;
    private CustomerKeyboard mCustomerKeyboard;
    private ImageView mDeleteCancel;
    private TextView tvWrong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only the keyboard wired up in showDiglog calls this, so mPasswordEt is already bound when it
     * runs.
     */
    @Override
    public void click(String number) {
        //添加点击数字键盘后的响应事件
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        //添加点击删除键后的响应事件
        mPasswordEt.deleteLastPassword();
    }
    /**
     * Runs when the password field is full. It closes the dialog and sends the request with the
     * typed password and the current payType. That payType is normally 0, since only the wallet
     * route opens the dialog.
     */
    @Override
    public void passwordFull(String password) {
        //隐藏密码输入框对话框
        if (passwordDialog!=null){
            passwordDialog.dismiss();
        }
        cloudProgressDialog.show();
        getDatas(orderNo,payType,password);
    }
}
