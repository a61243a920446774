/*
 * Sets or changes the user's payment password after a code check. Tapping the verify button makes
 * a four-digit code on the device, stores it in the PayTempCode preferences and posts it with a
 * double-MD5 sign to the validate endpoint; a 200 reply starts a 60-second countdown on that
 * button. Tapping save compares the typed code with the stored one and, if they match and the
 * password is long enough, posts the password. That reply is AES-decrypted and passed to handler,
 * which records is_pay_password and closes the screen. Both requests share client and the params
 * field, and reply callbacks reach the views only through runOnUiThread or handler.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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

/*设置支付密码*/
public class PayPwdActivity extends BaseActivity {
    @InjectView(R.id.tvTextCode)
    EditText etCode;// 验证码
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack; // 返回键
    @InjectView(R.id.tvPhone)
    TextView mPhone; // 下面提示说明
    @InjectView(R.id.btnVerfy)
    Button mBntVerfy; // 重新获取验证码
    @InjectView(R.id.btnSave)
    Button mBtnSave; // 保存
    @InjectView(R.id.tvpayPwd)
    EditText mEtPwd; // 密码密码
    @InjectView(R.id.tvTitle)
    TextView mTitle; // 标题
    /**
     * Countdown shown on mBntVerfy. It is built in initData2 and cancelled in onDestroy, so it is
     * null until initData2 runs.
     */
    TimeCount time;
    public static final String action = "jfjfggjgertjurjj";
    OkHttpClient client = new OkHttpClient();
    /**
     * Shared by both request methods. Each one replaces the map just before starting its thread,
     * and the thread reads the field when it runs.
     */
    Map<String, String> params;
    String phone; // 手机号码
    /**
     * Holds the four-digit code from the most recent verify tap. It is cleared after each handled
     * validate reply and when the countdown ends, while the copy saved in the PayTempCode
     * preferences stays.
     */
    String verifyCode = "";
    /*提交验证码请求*/
    private void getHttpDatas(final String phone, final String code, final String uuid, final String time,
                              final String sign) {
        // Phone, code, device id, millisecond timestamp and sign are sent together, and sign was
        // computed in sendVerify from these same values.
        params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("uuid", uuid);
        params.put("time", time);
        params.put("sign", sign);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // On a failed call, only a toast is shown and the dialog is hidden; the code
                    // already saved in preferences is kept.
                    NetWork.doPost(client, "https://api.example/app.php/Apiv3/Sms/validate", params, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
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
                            String responseStr = response.body().string();
                            if (Util.isJson(responseStr)) {
                                // The reply is a JSON wrapper whose encrypt_data field is
                                // AES-decrypted with the fixed key to get the inner JSON with code
                                // and msg.
                                HomeEncryptBean info4 = new Gson().fromJson(responseStr.toString(), HomeEncryptBean.class);
                                String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", info4.getEncrypt_data());
                                try {
                                    JSONObject json = new JSONObject(decrypt.toString());
                                    int resultCode = json.getInt("code");
                                    final String resultMsg = json.getString("msg");
                                    // Only 200, 201 and 202 are handled here. 200 alone starts the
                                    // countdown, and all three show msg, hide the dialog and clear
                                    // verifyCode.
                                    switch (resultCode) {
                                        case 200:
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    PayPwdActivity.this.time.start();
                                                    ToastUtil.showLong(context, resultMsg);
                                                    cloudProgressDialog.dismiss();
                                                    verifyCode = "";
                                                }
                                            });
                                            break;
                                        case 201:
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, resultMsg);
                                                    cloudProgressDialog.dismiss();
                                                    verifyCode = "";
                                                }
                                            });
                                            break;
                                        case 202:
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, resultMsg);
                                                    cloudProgressDialog.dismiss();
                                                    verifyCode = "";
                                                }
                                            });
                                            break;
                                    }

                                } catch (Exception e) {
                                    // Reached when the decrypted text is not valid JSON or lacks
                                    // code or msg; a server error toast is shown.
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, "服务器异常");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                // A body that is not JSON skips decryption and shows the same
                                // server error.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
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
    /*获取验证码,发送到手机号码*/
    private void sendVerify(String verifyCode, String phone) {
        // Time is the current epoch milliseconds as text, and sign is MD5 applied twice to
        // time+phone+code. For example, a time T, phone 13812345678 and code 0427 hash the string
        // T138123456780427 twice.
        String uuid = DeviceUtil.getDeviceId(context);
        String time = Calendar.getInstance().getTimeInMillis() + "";
        String sign = MD5Utils.md5Password(MD5Utils.md5Password(time + phone + verifyCode));
        // Without a network, nothing is sent or stored, so save later finds an empty or older
        // tempCode.
        if (NetWork.isNetworkAvailable(context)) {
            cloudProgressDialog.show();
            getHttpDatas(phone + "", verifyCode, uuid, time, sign);
            // The code is saved right after the request is started, before any reply, so save
            // compares against it whatever the validate result was. commit writes synchronously.
            SharedPreferences temp = getSharedPreferences("PayTempCode", MODE_PRIVATE);
            SharedPreferences.Editor tempEditor = temp.edit();
            tempEditor.putString("tempCode", verifyCode);
            tempEditor.commit();
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }
    }
    /*验证码定时器*/
    class TimeCount extends CountDownTimer {
        /**
         * Takes the total duration and the tick interval in milliseconds; initData2 passes 60000
         * and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//第一个参数是总时间，第二个是间隔时间
        }

        /**
         * When the countdown ends, the button is made clickable again with the retry label and the
         * in-memory code is dropped.
         */
        @Override
        public void onFinish() {
            verifyCode = "";
            setButtonInfo("重新获取", "#f95353", true);
        }

        /**
         * Each tick shows the whole seconds left, rounded down: 45300 ms left gives (45)秒, and the
         * button stays unclickable.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            String str = "(" + (millisUntilFinished / 1000) + ")秒";
            setButtonInfo(str, "#c1c1c1", false);
        }
    }

    /**
     * Sets the verify button's label and clickability; passing false blocks new sends while the
     * countdown runs.
     */
    private void setButtonInfo(String info, String color, boolean clickable) {
        mBntVerfy.setText(info);
        mBntVerfy.setClickable(clickable);
    }
    /*设置支付密码*/
    private void setPwdData(String userId, String mPwd) {
        // Posts the user id and the trimmed password. The decrypted reply is handed to handler as
        // what 1, so JSON parsing and view work run on handler's thread.
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("password", mPwd);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.example/app.php/Apiv3/User/edit_pay_password", params, new Callback() {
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
                        String mjson = response.body().string();
                        if (Util.isJson(mjson)) {
                            HomeEncryptBean info = new Gson().fromJson(mjson.toString(), HomeEncryptBean.class);
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", info.getEncrypt_data());
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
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
    /**
     * Created with the activity on the UI thread, so handleMessage runs there. Only what 1, sent
     * by setPwdData, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(json.toString());
                        int isPayPwd = 0;
                        // On code 200 the dialog closes. Only an is_pay_password of 1 saves isPay
                        // "1" to userPayPwd, shows msg and closes the screen; any other value
                        // leaves the screen open with no toast.
                        if (jsonObject.getInt("code") == 200) {
                            cloudProgressDialog.dismiss();
                            JSONObject jsData = jsonObject.getJSONObject("data");
                            isPayPwd = jsData.getInt("is_pay_password");

                            if (isPayPwd == 1) {
                                SharedPreferences sp = getSharedPreferences("userPayPwd", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sp.edit();
                                editor.putString("isPay", isPayPwd + "");
                                editor.commit();
                                ToastUtil.showLong(context, jsonObject.getString("msg"));
                                finish(); // 结束本界面
                            }
                        } else {
                            ToastUtil.showLong(context, jsonObject.getString("msg"));
                            cloudProgressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        // Any parse failure, including a missing data object or a missing
                        // is_pay_password, shows the data error toast.
                        e.printStackTrace();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_pwd;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void onDestroy() {
        // time is null if initData2 never ran. Cancelling stops ticks that would otherwise touch
        // the button after destruction.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Runs 60 seconds, ticking every second; it is started only by a 200 validate reply.
        time = new TimeCount(60000, 1000);// 构造CountDownTimer对象
        // 返回键
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here and captured by the save listener.
        final String userId = getUserId_2();
        SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
        phone = sp.getString("phone", "");
        // Numbers of seven or more characters have characters 4 to 7 masked, so 13812345678
        // becomes 138****5678. Shorter values, including the empty default, are shown as they are.
        String pwdPhone = phone.length() < 7 ? phone : phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
        mPhone.setText("请输入手机号" + pwdPhone + "收到的验证码");
        // 获取验证码
        mBntVerfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh code is made on every tap from four SecureRandom digits appended as
                // text, so leading zeros are kept: 0, 4, 2, 7 gives 0427.
                verifyCode = "";
                SecureRandom random = new SecureRandom();
                for (int i = 0; i < 4; i++) {
                    verifyCode += random.nextInt(10);
                }
                // Without READ_PHONE_STATE, the send waits for onRequestPermissionsResult with
                // request code 1, which reuses this verifyCode.
                if (ContextCompat.checkSelfPermission(PayPwdActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PayPwdActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                } else {
                    sendVerify(verifyCode, phone);
                }
            }
        });
        // 设置支付密码
        mBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: a code was typed, a code was stored, the two codes
                // match, then the password length.
                String mCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(mCode)) {
                    ToastUtil.showLong(context, "请输入验证码");
                } else {
                    SharedPreferences mSharedPerferences = getSharedPreferences("PayTempCode", MODE_PRIVATE);
                    String tempCode = mSharedPerferences.getString("tempCode", "");
                    if (TextUtils.isEmpty(tempCode)) {
                        ToastUtil.showLong(context, "请获取正确的验证码");
                    } else if (!tempCode.equals(mCode)) {
                        ToastUtil.showLong(context, "验证码有误");
                    } else if (mEtPwd.getText().length() < 6) {
                        ToastUtil.showLong(context, "支付密码需要设置为6位数");
                    } else {
                        String mPwd = mEtPwd.getText().toString().trim();
                        // The dialog is hidden later by the failure toast, by the non-JSON branch,
                        // or by handler.
                        cloudProgressDialog.show();
                        setPwdData(userId, mPwd);
                    }
                }
            }
        });
        // 判断是否点击了修改换设置
        if (getIntent().getStringExtra("ispayPwd").equals("1")) {
            // The ispayPwd extra must be present. A value of "1" titles the screen as changing a
            // password; any other value titles it as setting one.
            mTitle.setText("更改支付密码");
        } else {
            mTitle.setText("设置支付密码");
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Sends only if the first result is granted. An empty result array counts as
                // refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendVerify(verifyCode, phone);
                } else {
                    ToastUtil.showLong(context, "拒绝无法获取验证码");
                }
        }
    }
}
