/*
 * Collects a partner application (name, phone, address, ID number and an optional code), lets the
 * user pick Alipay or WeChat payment, posts the form to the server and then starts the chosen
 * payment. The submit button checks the fields and opens the payment dialog; the dialog sets
 * payType and calls ToGetData, which posts on a background thread, decrypts the reply and hands it
 * to handler as message 1. handler then either starts Alipay through showPay, whose result comes
 * back as SDK_PAY_FLAG, or sends a WeChat PayReq and stores a flag in preferences, which receiver
 * clears when a broadcast carries a non-empty friends extra.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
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

public class WorkBanActivity extends BaseActivity {
    @InjectView(R.id.btnSubmit)
    Button mBtnSubmit;
    @InjectView(R.id.etCode)
    EditText mEtCode;
    @InjectView(R.id.etNumber)
    EditText mEtNumber;
    @InjectView(R.id.etAddress)
    EditText mEtAddress;
    @InjectView(R.id.etPhone)
    EditText mEtPhone;
    @InjectView(R.id.etUserName)
    EditText mEtUserName;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;

    /**
     * Payment-choice dialog from showDiglog, kept as a field so the option listeners can dismiss
     * it.
     */
    private AlertDialog dialog;
    private AlertDialog.Builder builder;
    /**
     * WeChat API handle created in initData2 and used by handler to send the PayReq.
     */
    IWXAPI wxApi;

    /**
     * Rebuilt on every ToGetData call and read by the posting thread through this field.
     */
    Map<String, String> params;
    /**
     * 1 for Alipay and 2 for WeChat, set by the dialog buttons. handler reads this field, not the
     * value sent with the request, to choose how to parse the reply, and any value other than 1
     * takes the WeChat branch.
     */
    int payType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_ban;
    }

    /**
     * One client shared by every request from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Created with signature checking enabled by the third argument; the app id is registered
        // later, just before each WeChat request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //返回
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here and captured by the submit listener, so every submit on this screen uses
        // the same user id.
        final String userId = getUserId_2();
        //提交
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are trimmed first, so a field holding only spaces counts as empty. The
                // fields are checked in order and only the first empty one is reported; the parent
                // code is never checked because it is optional.
                String name = mEtUserName.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                String idNumber = mEtNumber.getText().toString().trim();
                String parentCode = mEtCode.getText().toString().trim();
                //姓名
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLong(context, "请输入姓名");
                    return;
                }
                //联系方式
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLong(context, "请输入联系方式");
                    return;
                }
                //联系地址
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showLong(context, "请输入联系地址");
                    return;
                }
                //身份证号码
                if (TextUtils.isEmpty(idNumber)) {
                    ToastUtil.showLong(context, "请输入身份证号码");
                    return;
                }
                // Nothing is sent yet; the dialog decides the pay type before any request is made.
                showDiglog(name, phone, address, idNumber, parentCode, userId);
            }
        });
        // Listens for the broadcast that ends the WeChat path (see receiver); it is unregistered
        // in onDestroy.
        IntentFilter filter = new IntentFilter("ewtyeututykmfjgfj");
        context.registerReceiver(receiver, filter);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the form and posts it off the main thread, and every UI step in the callback goes
     * back through runOnUiThread or handler. The payType parameter only fills the payment field;
     * the reply is read with the field of the same name.
     */
    private void ToGetData(final String name, final String phone, final String address, final String idNumber,
                           final String parentCode, final String userId, int payType) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("name", name);
        params.put("phone", phone);
        params.put("address", address);
        params.put("idnumber", idNumber);
        // The parent code is sent only when entered; for example, an empty code gives a map
        // without parent_code.
        if (!TextUtils.isEmpty(parentCode)) {
            params.put("parent_code", parentCode);
        }
        // Sent as text; for example, payType 2 becomes "2".
        params.put("payment", payType + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/apply_partner", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure, the progress dialog shown by the dialog buttons
                        // must be dismissed here, or it would stay on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        //解析
                        String result = response.body().string();
                        // The reply must be JSON whose encrypt_data holds the AES-encrypted
                        // payload; anything else is reported as a data error. The decrypted text
                        // is not parsed here but passed to handler as message 1, so the JSON
                        // handling and the dialog dismissal happen on the main thread.
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean dataBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String newStr = AESUtils.decrypt("YOUR_AES_KEY_16B", dataBean.getEncrypt_data());

                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = newStr;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });
            }
        }).start();

    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Two message kinds arrive: SDK_PAY_FLAG from showPay with the Alipay result map, and
            // 1 from ToGetData with the decrypted server reply.
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status 9000 counts as success and closes the screen; any other status
                    // shows a failure toast and leaves the form open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showLong(context,"恭喜您申请成功");
                        finish();
                    }else{
                        Toast.makeText(context,"申请失败",Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    String str = (String) msg.obj;
                    // Dismissed before parsing, so the progress dialog closes whatever the reply
                    // contains.
                    cloudProgressDialog.dismiss();
                    // On the Alipay path, a code of 200 must come with a sign string, which is
                    // passed unchanged to showPay, and any other code shows the server's msg. A
                    // missing field or bad JSON ends in the generic data-error toast.
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(str.toString());
                            int code = jsonObject.getInt("code");
                            String msg1 = jsonObject.getString("msg");
                            if (code == 200) {
                                String sign = jsonObject.getString("sign");
                                showPay(sign);
                            } else {
                                ToastUtil.showLong(context, msg1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(str.toString());
                            int code = jsonObject.getInt("code");
                            String msg2 = jsonObject.getString("msg");

                            // On the WeChat path, every PayReq field comes from the reply under
                            // its lowercase key, so one missing key throws into the catch below
                            // before any request is sent.
                            if (code == 200) {
                                PayReq req = new PayReq();
                                req.appId = jsonObject.getString("appid");
                                req.partnerId = jsonObject.getString("partnerid");
                                req.prepayId = jsonObject.getString("prepayid");
                                req.nonceStr = jsonObject.getString("noncestr");
                                req.timeStamp = jsonObject.getString("timestamp");
                                req.packageValue = jsonObject.getString("package");
                                req.sign = jsonObject.getString("sign");
                                req.extData = "app data"; // optional
                                // The app id is registered right before sending; sendReq hands the
                                // request to WeChat, and the outcome is not seen in this method.
                                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                                wxApi.sendReq(req);
                            } else {
                                ToastUtil.showLong(context, msg2);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                            // Returning here skips the preference write, so the flag is set only
                            // when the reply parsed.
                            return;
                        }
                        // Marks a pending WeChat application in userWorkBan; receiver clears this
                        // file when the completion broadcast arrives. commit writes synchronously
                        // on the main thread.
                        SharedPreferences preferences = getSharedPreferences("userWorkBan", MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences.edit();
                        edit.putString("friends", "friends");
                        edit.commit();
                    }
                    break;
            }
        }
    };

    /**
     * Must differ from 1, the code for server replies, so handler can tell the two messages apart.
     */
    private static final int SDK_PAY_FLAG = 100;

    //dialog
    private void showDiglog(final String name, final String phone, final String address,
                            final String idNumber, final String parentCode, final String userId) {
        // Built with setCancelable(false), so back presses and outside taps do not close it; only
        // the three options dismiss it.
        builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.work_ban_diglog_pay, null);
        builder.setView(view);
        builder.create();
        builder.setCancelable(false);
        dialog = builder.show();
        DensityUtil.setWindowSize(context, dialog);

        TextView tvAlipay = (TextView) view.findViewById(R.id.tvAlipay);
        TextView tvWeiXinPay = (TextView) view.findViewById(R.id.tvWeiXinPay);
        TextView tvCancel = (TextView) view.findViewById(R.id.tvCancel);

        //取消dialog
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击支付宝
        tvAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                dialog.dismiss();
                // Stored in the field before the request so handler can read it when the reply
                // arrives; for example, tapping Alipay sets 1, and the reply is then parsed for a
                // sign.
                payType = 1;
                ToGetData(name, phone, address, idNumber, parentCode, userId, payType);
            }
        });
        //点击微信支付
        tvWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                dialog.dismiss();
                // Setting 2 sends the reply down handler's WeChat branch.
                payType = 2;
                ToGetData(name, phone, address, idNumber, parentCode, userId, payType);
            }
        });
    }

    //显示支付宝支付
    private void showPay(final String sign) {
        // payV2 waits for the Alipay flow to finish, so it runs on its own thread, and the result
        // map is posted to handler as SDK_PAY_FLAG to be read on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(WorkBanActivity.this);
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
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast with a non-empty friends extra counts as completion: the stored flag
            // is cleared, success is shown and the screen closes. Broadcasts without that extra
            // are ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("friends"))) {
                SharedPreferences userWorkBan = getSharedPreferences("userWorkBan", MODE_PRIVATE);
                SharedPreferences.Editor edit = userWorkBan.edit();
                edit.clear();
                edit.commit();
                ToastUtil.showLong(context, "恭喜您申请成功");
                finish();
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData2; without it, the receiver would outlive the
        // activity.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
}
