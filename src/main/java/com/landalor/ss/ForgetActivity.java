/*
 * A password-reset screen. A tap on the send button makes a four-digit code on the device and
 * checks READ_PHONE_STATE. It then posts the code, the phone, the device id, a timestamp and a
 * signature, and a server reply of 200 starts a 60-second lock on the button. The OK button checks
 * the entered code and phone against the stored verifyCode and phone, then posts the new password.
 * Both replies are JSON wrappers whose encrypt_data is AES-decrypted and read for code and msg.
 * All UI work goes back through runOnUiThread.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DeviceUtil;
import com.server.Tools.MD5Utils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {

    @InjectView(R.id.etPhone)
    EditText phoneEdit;
    @InjectView(R.id.btnSend)
    Button sendButton;
    @InjectView(R.id.etNewPassword)
    EditText newPasswordEdit;
    @InjectView(R.id.etSubMitPassword)
    EditText submitPasswordEdit;
    @InjectView(R.id.etVery)
    EditText verifyEdit;
    @InjectView(R.id.btnOk)
    Button okButton;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    /**
     * Built in initData2 and started only when the send request returns code 200. onDestroy
     * cancels it.
     */
    TimeCount timeCount;
    /**
     * The trimmed phone number a code was last requested for. The OK handler requires the current
     * input to equal it.
     */
    String phone;
    /**
     * Rebuilt before each request as the form fields to post.
     */
    Map<String, String> params;
    /**
     * The last generated four-digit code, kept as a string. An empty string means no code is
     * valid, since the OK handler rejects an empty input before it compares.
     */
    String verifyCode = "";
    /**
     * One OkHttp client that both the send and the password requests share.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Tags the READ_PHONE_STATE request so onRequestPermissionsResult can pick out its result.
     */
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 20;

    /**
     * Posts the send request from a new thread. On 200 it starts the countdown. On 201 or 202 it
     * clears verifyCode. Any other code only shows msg. Every branch dismisses the progress dialog
     * that sendVerify showed.
     */
    private void getHttpDatas(String mobie, String code, String deviceId, String time, String sing) {
        params = new HashMap<>();
        params.put("phone", mobie);
        params.put("code", code);
        params.put("uuid", deviceId);
        params.put("time", time);
        params.put("sign", sing);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This try only catches exceptions that doPost throws directly. Transport
                    // errors come to onFailure.
                    NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Sms/validate", params, new Callback() {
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
                            // Reads the whole body into a string once. A body can be read only one
                            // time, so str is reused below.
                            String str = response.body().string();

                            // A reply that is not JSON goes to the generic data-error toast at the
                            // end.
                            if (Util.isJson(str)) {
                                //返回数据为json结构
                                HomeEncryptBean gankBean1 = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                                // The readable result sits inside encrypt_data. After decryption
                                // it is parsed as a JSON object that holds an int code and a
                                // string msg.
                                String jsonpp = AESUtils.decrypt("YOUR_AES_KEY_16B", gankBean1.getEncrypt_data());
                                try {
                                    JSONObject jsonGet = new JSONObject(jsonpp.toString());
                                    int code = jsonGet.getInt("code");
                                    // Declared final because the posted Runnables read it.
                                    final String msg = jsonGet.getString("msg");
                                    // Only this branch starts the timer. If sending fails, the
                                    // button stays clickable and the user can retry at once.
                                    if (code == 200) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                //成功
                                                timeCount.start();
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    } else if (code == 201) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                                verifyCode = "";
                                            }
                                        });
                                    } else if (code == 202) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                                verifyCode = "";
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Makes the signature as md5(md5(time + phone + code)), with time in epoch milliseconds. For
     * example, time "1000", phone "13800000000" and code "0427" hash "1000138000000000427" twice.
     * With no network it shows a toast and returns, without the dialog and without a request.
     */
    private void sendVerify(String code, String phone) {
        String deviceId = DeviceUtil.getDeviceId(context);
        String time = Calendar.getInstance().getTimeInMillis() + "";
        String sing = MD5Utils.md5Password(MD5Utils.md5Password(time + phone + code));
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // Shown before the request. Every callback branch in getHttpDatas dismisses it.
            cloudProgressDialog.show();
            getHttpDatas(phone + "", code, deviceId, time, sing);
        }
    }

    /**
     * Sets the send button's label and whether it takes clicks. TimeCount uses it to lock the
     * button while counting and to unlock it at the end.
     */
    private void setButtonInfo(String strInfo, String colorInfo, boolean setClick) {
        sendButton.setText(strInfo);  //显示
        sendButton.setClickable(setClick);  //倒计时过程中不可点击
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // 60000 ms in all, with a tick every 1000 ms. This gives about sixty label updates before
        // onFinish.
        timeCount = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {  //获取验证码
            @Override
            public void onClick(View v) {
                // A new code is made on every press, even if the phone check below fails, so the
                // previous code stops matching.
                verifyCode = "";
                SecureRandom random = new SecureRandom();
                // Appends four digits from 0 to 9 as characters and keeps leading zeros. For
                // example, 0, 4, 2, 7 gives "0427".
                for (int i = 0; i < 4; i++) {
                    int a = random.nextInt(10);
                    verifyCode += a;
                }
                // The length check uses the untrimmed text, while the stored phone below is
                // trimmed.
                if (phoneEdit.getText().toString().length() < 11) {
                    ToastUtil.showShort(context, "请正确输入手机号码");
                } else {
                    phone = phoneEdit.getText().toString().trim();  //正确电话号码
                    // Without the permission, it asks for it and stops here.
                    // onRequestPermissionsResult resumes sending with the verifyCode and phone
                    // stored just now.
                    if (ContextCompat.checkSelfPermission(ForgetActivity.this, Manifest
                            .permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ForgetActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        sendVerify(verifyCode, phone);
                    }
                }
            }
        });
        // The checks run in order: a code was entered, the two passwords are equal, then the code
        // and the phone match what was last sent. Each failure shows a toast and returns before
        // any network call.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local phone hides the field. The field is read below as
                // ForgetActivity.this.phone.
                String phone = phoneEdit.getText().toString().trim();
                String newPassword = newPasswordEdit.getText().toString().trim();
                String submitPassword = submitPasswordEdit.getText().toString().trim();
                int verifyStart = verifyEdit.getText().toString().trim().length();
                if (verifyStart == 0) {
                    ToastUtil.showShort(context, "请输入验证码");
                    return;
                } else {
                    if (!newPassword.equals(submitPassword)) {
                        ToastUtil.showShort(context, "与当前密码不一致");
                        return;
                    }
                    // The code must equal verifyCode, and the phone must be unchanged since the
                    // code was requested. After the timer ends or a 201/202 reply, verifyCode is
                    // "", so this check always fails.
                    if (!verifyEdit.getText().toString().trim().equals(verifyCode) || !phone.equals(ForgetActivity.this.phone)) {
                        ToastUtil.showShort(context, "验证码有误");
                        return;
                    }
                }
                cloudProgressDialog.show();
                params = new HashMap<>();
                params.put("mobile_phone", phone);
                params.put("password", newPassword);

                // Called straight from the click handler, without the extra thread that
                // getHttpDatas uses.
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/edit_pwd", params, new Callback() {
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

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String dataJson = response.body().string();
                        if (Util.isJson(dataJson)) {
                            HomeEncryptBean homeData = new Gson().fromJson(dataJson.toString(), HomeEncryptBean.class);
                            // Unwrapped the same way as the send reply: the decrypted encrypt_data
                            // holds code and msg.
                            String jsonpp = AESUtils.decrypt("YOUR_AES_KEY_16B", homeData.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(jsonpp.toString());
                                Integer code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                // Only 200 counts as success. The toast and dismiss are posted to
                                // the UI thread, and finish() is called right here in the
                                // callback.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, "修改成功");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    finish();
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, "修改失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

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
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish do not touch the button after the activity is
        // gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    /**
     * An empty grantResults means the request was cancelled, and it is treated like a denial. On a
     * grant it sends the code stored when the user tapped send.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendVerify(verifyCode, phone);  //同意获取权限后请求网络
                } else {
                    ToastUtil.showLong(context, "拒绝无法获取验证码");

                }
                break;
        }
    }

    //继承CountDownTimer，倒计时期间按钮不可点击
    class TimeCount extends CountDownTimer
    {
        public TimeCount(long millisInFuture, long countDownInterval) //第一个参数是总时长 第二个参数是间隔时长
        {
            super(millisInFuture, countDownInterval);

        }

        /**
         * Clears verifyCode, so a code works only until 60 s after a successful send. It then
         * makes the button clickable again with a retry label.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            verifyCode = "";
            setButtonInfo("重新获取", "#f95353", true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            // Integer division cuts off the remainder. For example, 45300 ms left shows "(45)秒".
            String strTime = "(" + millisUntilFinished / 1000 + ")秒";
            setButtonInfo(strTime, "#c1c1c1", false);
        }
    }
}
