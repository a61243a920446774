/*
 * Lets a logged-in user change the phone number on their account, gated by a four-digit code. The
 * send button makes a random code and asks for READ_PHONE_STATE if needed. sendVerify then signs
 * the code with the phone and time, and getHttpDatas posts it to the SMS endpoint. A success
 * starts the 60-second TimeCount, which locks the button and clears the code when it ends. The
 * modify button checks the typed code and number against verifyCode and newPhone, then posts the
 * user id, password and number. On success it saves them to the "user" preferences and opens
 * LoginActivity. Both replies are AES-decrypted JSON in which "code" 200 means success.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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

public class AlertPhoneActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.etCurrentPwd)
    EditText currentPwdInput;
    @InjectView(R.id.etNewPwd)
    EditText newPhoneInput;
    @InjectView(R.id.btnSend)
    Button sendCodeButton;
    @InjectView(R.id.btnModify)
    Button modifyButton;
    @InjectView(R.id.tvTextCode)
    EditText textCodeInput;
    /**
     * Shared by both requests: each rebuilds it before posting, so it only holds the latest
     * request's parameters.
     */
    Map<String, String> requestParams;
    /**
     * Request code sent with the READ_PHONE_STATE request and matched again in
     * onRequestPermissionsResult.
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1;
    TimeCount countTimer;
    /**
     * The code last generated by the send button; the modify button succeeds only when the typed
     * code equals it. It is reset to empty when the SMS request is refused or the countdown ends,
     * and an empty typed code is refused before the comparison, so an empty verifyCode never
     * matches.
     */
    String verifyCode = "";
    /**
     * Number the current code was sent for; the modify check also requires the number field to
     * still equal it.
     */
    String newPhone;
    OkHttpClient httpClient = new OkHttpClient();
    private final SecureRandom codeRandom = new SecureRandom();
    public static final String action = "jason.broadcast.action";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_phone;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // A 60 000 ms countdown ticking every 1 000 ms, created once here and started again on
        // each successful send.
        countTimer = new TimeCount(60000, 1000);
        SharedPreferences spref = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Read once at setup; the modify request sends this value.
        final String user_id = spref.getString("user_id", "");
        final String oldPhone = spref.getString("phone", "");
        sendCodeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length of the untrimmed text is checked, while newPhone below keeps the
                // trimmed value. For example, "13800138000" (11 characters) passes and
                // "1380013800" (10) is rejected.
                if (newPhoneInput.getText().toString().length() < 11) {
                    ToastUtil.showShort(context, "请正确输入新的手机号");
                } else {
                    // Cleared first so the digits don't append to the previous code. Each
                    // nextInt(10) adds one digit from 0 to 9, so 7, 0, 3, 9 gives "7039".
                    verifyCode = "";
                    for (int i = 0; i < 4; i++) {
                        int verify = codeRandom.nextInt(10);
                        verifyCode += verify;
                    }
                    newPhone = newPhoneInput.getText().toString().trim();
                    // Sending waits for READ_PHONE_STATE. If it is missing, the request is made,
                    // and onRequestPermissionsResult resumes with the verifyCode and newPhone
                    // fields set just above.
                    if (ContextCompat.checkSelfPermission(AlertPhoneActivity.this, Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AlertPhoneActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE},
                                WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
                    } else {
                        sendVerify(verifyCode, newPhone);
                    }
                }
            }
        });

        modifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final String cPwd = currentPwdInput.getText().toString().trim();
                final String nPhone = newPhoneInput.getText().toString().trim();
                final String tCode = textCodeInput.getText().toString().trim();

                if (TextUtils.isEmpty(cPwd)) {
                    ToastUtil.showShort(context, "请输入登录密码");
                } else if (TextUtils.isEmpty(nPhone)) {
                    ToastUtil.showShort(context, "请输入新的号码");
                } else if (TextUtils.isEmpty(tCode) || !tCode.equals(verifyCode) || !nPhone.equals(newPhone)) {
                    ToastUtil.showShort(context, "验证码有误");
                } else {

                    // Builds the edit request from the stored user id, the typed password and the
                    // new number.
                    requestParams = new HashMap<>();
                    requestParams.put("user_id", user_id);
                    requestParams.put("password", cPwd);
                    requestParams.put("mobile_phone", nPhone);
                    NetWork.doPost(httpClient, "https://www.mall.example/app.php/Apiv3/User/edit_phone", requestParams, new Callback() {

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
                            // body().string() reads the whole body and can only be called once per
                            // response.
                            final String data = response.body().string();
                            // A body that is not JSON skips decryption and goes to the else
                            // branch, which shows the data error toast.
                            if (Util.isJson(data)) {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        cloudProgressDialog.show();
                                    }
                                });
                                Gson hgson = new Gson();
                                // The reply is an envelope whose encrypt_data field is
                                // AES-decrypted into a JSON object that carries code and msg.
                                HomeEncryptBean bean = hgson.fromJson(data.toString(), HomeEncryptBean.class);
                                String encrypt_data = bean.getEncrypt_data();
                                //解密
                                String result = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    // getInt and getString throw when a key is missing, and a null
                                    // or non-JSON result throws too; the catch below turns each of
                                    // these into the data error toast.
                                    Integer code = jsonObject.getInt("code");
                                    String msg = jsonObject.getString("msg");
                                    System.out.println("code" + code);
                                    // One side is an int literal, so code is unboxed and the
                                    // values are compared, not the references.
                                    if (code == 200) {
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showShort(context, "修改成功");
                                            }
                                        });
                                        // This runs on the callback thread: the new phone and the
                                        // password just typed are committed to the "user"
                                        // preferences before LoginActivity opens and this screen
                                        // closes.
                                        SharedPreferences mSpref = getSharedPreferences("user", Context.MODE_APPEND);
                                        SharedPreferences.Editor editor = mSpref.edit();
                                        editor.putString("phone", nPhone);
                                        editor.putString("password", cPwd);
                                        editor.commit();

                                        Intent intent = new Intent(context, LoginActivity.class);
                                        startActivity(intent);
                                        finish();

                                    } else {

                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showShort(context, "修改失败");
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
            }
        });

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Signs the code request by joining epoch millis, phone and code and hashing the result twice
     * with MD5Utils.md5Password. For example, time "1234", phone "13800138000" and code "7039"
     * give the input "1234138001380007039". With no network it only shows a toast and sends
     * nothing. Otherwise it shows the progress dialog, which the request's callbacks dismiss.
     */
    private void sendVerify(String verifyCode, String newPhone) {
        final String devid = DeviceUtil.getDeviceId(context);
        Calendar mCal = Calendar.getInstance();
        long timeLong = mCal.getTimeInMillis();//获取从1970到现在的时间
        String time = timeLong + "";
        String md5Str = time + newPhone + verifyCode;//加密前的原数据
        String md5Once = MD5Utils.md5Password(md5Str);//一次签名
        String sign = MD5Utils.md5Password(md5Once);//两次签名
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            getHttpDatas("" + newPhone, verifyCode, devid, time, sign);
        }
    }


    /**
     * 获取验证码
     */
    private void getHttpDatas(String newPhone, String verifyCode, String devid, String time, String sign) {
        // The code itself is sent next to the sign built from it, the time and the phone; the
        // server's reply decides whether it counts.
        requestParams = new HashMap<>();
        requestParams.put("phone", newPhone);
        requestParams.put("code", verifyCode);
        requestParams.put("uuid", devid);
        requestParams.put("time", time);
        requestParams.put("sign", sign);

        // The post is issued from a new thread, and the Callback's UI work is still posted with
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //发送请求

                try {
                    NetWork.doPost(httpClient, "https://www.mall.example/app.php/Apiv3/Sms/validate", requestParams, new Callback() {
                        //回调不是主线程
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getString(R.string.loading_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            final String data = response.body().string();
                            //解析数据
                            if (Util.isJson(data)) {
                                Gson hgson = new Gson();
                                HomeEncryptBean bean = hgson.fromJson(data.toString(), HomeEncryptBean.class);
                                String encrypt_data = bean.getEncrypt_data();
                                //解密
                                String result = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    int code = jsonObject.getInt("code");
                                    final String msg = jsonObject.getString("msg");
                                    // Only code 200 starts the countdown that locks the send
                                    // button. Any other code shows the server's msg and clears
                                    // verifyCode, so a code the server refused can't pass the
                                    // modify check.
                                    if (code == 200) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                countTimer.start();
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                                // The method parameter verifyCode shadows the field
                                                // inside getHttpDatas, so the field has to be named
                                                // through AlertPhoneActivity.this to clear it.
                                                AlertPhoneActivity.this.verifyCode = "";
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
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
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Drives the send button while a code is live. Each tick shows the seconds left and keeps the
     * button unclickable. When it finishes it clears verifyCode and re-enables the button, so a
     * code older than 60 s no longer passes the modify check.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            verifyCode = "";
            setButtonInfo("重新获取", "#f95353", true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 59 400 ms left shows (59).
            String str = "(" + millisUntilFinished / 1000 + ")" + "秒";
            setButtonInfo(str, "#c1c1c1", false);
        }
    }


    /**
     * With state false, taps are ignored, which blocks new sends during the countdown.
     */
    private void setButtonInfo(String info, String color, boolean state) {
        sendCodeButton.setText(info);
        sendCodeButton.setClickable(state);
    }

    @Override
    protected void onDestroy() {
        // Cancelled so that no later tick or onFinish touches the button after the activity is
        // destroyed.
        if (countTimer != null) {
            countTimer.cancel();
        }
        super.onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the send only when the first result is granted; an empty results array counts as
        // denied. It reuses the verifyCode and newPhone stored before the permission request.
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendVerify(verifyCode, newPhone);
                } else {
                    ToastUtil.showLong(context, "拒绝无法获取验证码");
                }
                break;
            default:
                break;
        }
    }

}
