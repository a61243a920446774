/*
 * Runs a phone registration screen with a verification-code step and three ShareSDK sign-in
 * buttons. A btnSend click builds a random four-digit verifyCode and makes sure READ_PHONE_STATE
 * is granted; sendVerify then signs the code and posts it through getHttpDatas. A 200 reply saves
 * the code under tempCode in PayTempCodeRegin and starts the 60-second TimeCount that locks
 * btnSend. btnNext accepts only a typed code equal to tempCode, stores the phone and code in
 * reginUserData and opens SettingPwdActivity. Each sign-in button authorizes a platform whose
 * onComplete hands the account id, name and icon to QQLogin, which opens BindPhoneActivity or
 * saves the profile and opens MainActivity.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DeviceUtil;
import com.server.Tools.MD5Utils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Register;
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

public class ReginUserActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.btnNext)
    Button btnNext;
    @InjectView(R.id.etCardNumber)
    EditText mCardNumber;
    @InjectView(R.id.etPhone)
    EditText mPhone;
    @InjectView(R.id.etYaoqing)
    EditText mYaoQing;
    @InjectView(R.id.rlXieYi)
    RelativeLayout rLXieYi;
    @InjectView(R.id.btnSend)
    Button btnSend;
    @InjectView(R.id.inWeiboLogin)
    ImageView mWeiBo;
    @InjectView(R.id.ivQQLogin)
    ImageView mQQ;
    @InjectView(R.id.ivWeiXinLogin)
    ImageView mWeiXin;
    /**
     * One OkHttpClient serves both requests, QQLogin and getHttpDatas, and each of those starts
     * its own new thread to call NetWork.doPost.
     */
    OkHttpClient httpClient = new OkHttpClient();
    //获取验证码时间
    TimeCount time;
    /**
     * Holds the four digits built on the latest btnSend click. onRequestPermissionsResult reads it
     * when the permission is granted later. It is cleared after a 200, 201 or 202 reply and when
     * the countdown finishes.
     */
    String verifyCode = "";

    /**
     * Trimmed phone text saved at the btnSend click, so that a send resumed from
     * onRequestPermissionsResult uses the number entered at that click.
     */
    String phoneNumber;

    /**
     * A single static SecureRandom supplies the digits of verifyCode for every instance.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Posts type, uid, user_name and headimg from a new thread. The reply's encrypt_data field is
     * decrypted into JSON carrying code and msg. type is 1 from weixinLogin, 2 from qqLogin and 3
     * from sinaweiboLogin. Callers show cloudProgressDialog first; the failure, non-JSON,
     * parse-error, 200 and other-code branches each dismiss it on the UI thread.
     */
    private void QQLogin(final String uid, final String user_name, final String headimg, final int type) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("type", type + "");
        requestParams.put("uid", uid);
        requestParams.put("user_name", user_name);
        requestParams.put("headimg", headimg);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/authLogin", requestParams, new Callback() {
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
                        // Reads the whole body into one string; an OkHttp body can be read only
                        // once, so data is the copy used below.
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            Gson gsonInformationData = new Gson();
                            HomeEncryptBean homeEncryptBean = gsonInformationData.fromJson(data.toString(), HomeEncryptBean.class);
                            String decrypt = homeEncryptBean.getEncrypt_data();
                            // encrypt_data is decrypted with AESUtils and a fixed key; the
                            // resulting text is the JSON whose code, msg and is_mobile drive the
                            // branches below.
                            String decrypt1 = AESUtils.decrypt("YOUR_AES_KEY_16B", decrypt);
                            // A missing key or malformed text makes getInt or getString throw
                            // JSONException, which lands in the catch below and shows
                            // data_net_error.
                            try {
                                JSONObject staus = new JSONObject(decrypt1.toString());
                                final int code = staus.getInt("code");
                                final String msg = staus.getString("msg");
                                if (code == 200) {
                                    // When is_mobile is "0", the user goes to BindPhoneActivity
                                    // with the platform uid and the type as a string. For any
                                    // other value, the same decrypted text is parsed again into
                                    // Register and its data is copied into the "user" preferences.
                                    if ("0".equals(staus.getString("is_mobile"))) {
                                        Intent intent = new Intent(context, BindPhoneActivity.class);
                                        intent.putExtra("user_id", uid);
                                        intent.putExtra("type", type + "");
                                        startActivity(intent);
                                    } else {
                                        Gson gsonInformationData1 = new Gson();
                                        Register register = gsonInformationData1.fromJson(decrypt1.toString(), Register.class);
                                        // Ten profile values go into the "user" file. login_type
                                        // and beReal are joined with "" so they are stored as
                                        // strings whatever their getter returns.
                                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = sharedPreferences.edit();
                                        editor.putString("name", register.data.getUser_name());
                                        editor.putString("phone", register.data.getMobile_phone());
                                        editor.putString("image", register.data.getHeadimg());
                                        editor.putString("user_id", register.data.getUser_id());
                                        editor.putString("orderCount", register.data.getOrder_count());
                                        editor.putString("idnumber", register.data.getIdnumber());
                                        editor.putString("wait_pj", register.data.getWait_pj());
                                        editor.putString("login_type", register.data.getLogin_type() + "");
                                        editor.putString("beReal", register.data.getBeReal() + "");
                                        editor.putString("zfb", register.data.getZfb());
                                        // commit writes synchronously, so the profile is stored
                                        // before MainActivity is started on the next lines.
                                        editor.commit();
                                        Intent i = new Intent(context, MainActivity.class);
                                        startActivity(i);
                                    }
                                    // The same msg toast and dismiss follow both the bind-phone
                                    // and the profile branch.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    // Any code other than 200 only shows the server's msg; nothing
                                    // is saved and no screen is opened.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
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
                                    ToastUtil.showShort(context, getResources().getString(R.string
                                            .data_net_error));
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
     * Posts phone, code, the device id as uuid, time, sign and is_reg "1" from a new thread. On a
     * 200 reply it starts the countdown and saves code and uuid to PayTempCodeRegin. On 201 or 202
     * it only shows msg, dismisses the dialog and clears verifyCode.
     */
    private void getHttpDatas(final String phone, final String code, final String uuid, final String time, final String sign) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("phone", phone);
        requestParams.put("code", code);
        requestParams.put("uuid", uuid);
        requestParams.put("time", time);
        requestParams.put("sign", sign);
        requestParams.put("is_reg","1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This try catches only what doPost itself throws and prints it. Errors inside the
                // callback are handled by that callback's own branches.
                try {
                    NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Sms/validate", requestParams, new Callback() {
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
                            String data = response.body().string();
                            if (Util.isJson(data)) {
                                Gson gsonInformationData = new Gson();
                                HomeEncryptBean homeEncryptBean = gsonInformationData.fromJson(data.toString(), HomeEncryptBean.class);
                                String decrypt = homeEncryptBean.getEncrypt_data();
                                String decrypt1 = AESUtils.decrypt("YOUR_AES_KEY_16B", decrypt);
                                try {
                                    JSONObject jsonObject = new JSONObject(decrypt1.toString());
                                    int resultCode = jsonObject.getInt("code");
                                    final String msg = jsonObject.getString("msg");
                                    if (resultCode == 200) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The time parameter of getHttpDatas is a String and
                                                // shadows the field, so the TimeCount has to be
                                                // reached through ReginUserActivity.this. The
                                                // countdown starts only after the server accepted
                                                // the send.
                                                ReginUserActivity.this.time.start();
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                                // verifyCode is cleared here, so from now on the
                                                // sent digits exist only as tempCode, which btnNext
                                                // compares with the typed code.
                                                verifyCode = "";
                                                //使用SharedPreferences保存验证码
                                                SharedPreferences sharedpreferences = getSharedPreferences("PayTempCodeRegin", Context
                                                        .MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                // code is the verifyCode that sendVerify passed in,
                                                // and uuid is the device id from DeviceUtil.
                                                editor.putString("tempCode", code);
                                                editor.putString("uuid",uuid);
                                                editor.commit();
                                            }
                                        });
                                    } else if (resultCode == 201) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                                verifyCode = "";
                                            }
                                        });
                                    } else if (resultCode == 202) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msg);
                                                cloudProgressDialog.dismiss();
                                                verifyCode = "";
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
     * Countdown for btnSend. Each tick shows the remaining whole seconds in grey and keeps the
     * button unclickable. At the end the button reads 重新获取 in red, becomes clickable again, and
     * verifyCode is cleared.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            verifyCode = "";
            setButtonInfo("重新获取", "#f95353", true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with the 60000/1000 timer from initData2, 59500
            // ms left gives "(59)秒".
            String info = "(" + millisUntilFinished / 1000 + ")秒";
            setButtonInfo(info, "#c1c1c1", false);
        }
    }


    /**
     * Authorizes the ShareSDK QQ platform. On completion it reads the id, name and icon from the
     * platform's db, posts the progress dialog to the UI thread and calls QQLogin with type 2.
     * onError and onCancel do nothing, so no dialog is shown and no request is made in those
     * cases.
     */
    private void qqLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(false);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String uid = platform.getDb().getUserId();
                String user_name = platform.getDb().getUserName();
                String headimg = platform.getDb().getUserIcon();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.show();
                    }
                });
                QQLogin(uid, user_name, headimg, 2);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qq.authorize();
    }


    /**
     * Color.parseColor takes "#RRGGBB" text such as "#f95353". Passing flag false makes btnSend
     * ignore taps for the length of the countdown.
     */
    private void setButtonInfo(String info, String color, boolean flag) {
        btnSend.setText(info);
        btnSend.setTextColor(Color.parseColor(color));
        btnSend.setClickable(flag);
    }

    /**
     * time is the current epoch milliseconds as text, and sign is md5Password applied twice to
     * time + phone + code. For example, time "1000", phone "12345678901" and code "0427" hash the
     * string "1000123456789010427". DeviceUtil.getDeviceId runs here, which is why the caller asks
     * for READ_PHONE_STATE first.
     */
    private void sendVerify(String verifyCodeTest, String phone) {
        String device_id = DeviceUtil.getDeviceId(context);
        String time = Calendar.getInstance().getTimeInMillis() + "";
        String sign = MD5Utils.md5Password(MD5Utils.md5Password(time + phone + verifyCodeTest));
        // Without a network connection the dialog is never shown and no request goes out; only a
        // toast appears.
        if (NetWork.isNetworkAvailable(context)) {
            cloudProgressDialog.show();
            getHttpDatas(phone + "", verifyCodeTest, device_id, time, sign);
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }
    }

    /**
     * Ties the permission request made in btnSend's listener to its case in
     * onRequestPermissionsResult.
     */
    private static final int READ_PHONE_STATE_REQUEST_CODE = 20;

    /**
     * Same flow as qqLogin, on the SinaWeibo platform, and it calls QQLogin with type 3.
     */
    private void sinaweiboLogin() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.SSOSetting(false);
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String uid = platform.getDb().getUserId();
                String user_name = platform.getDb().getUserName();
                String headimg = platform.getDb().getUserIcon();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.show();
                    }
                });
                QQLogin(uid, user_name, headimg, 3);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weibo.authorize();
    }

    /**
     * Same flow as qqLogin, on the Wechat platform, and it calls QQLogin with type 1.
     */
    private void weixinLogin() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.SSOSetting(false);
        wechat.showUser(null);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String uid = platform.getDb().getUserId();
                String user_name = platform.getDb().getUserName();
                String headimg = platform.getDb().getUserIcon();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.show();
                    }
                });
                QQLogin(uid, user_name, headimg, 1);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        wechat.authorize();
    }


    /**
     * A granted READ_PHONE_STATE resumes the send that the click deferred, using the saved
     * verifyCode and phoneNumber. An empty grantResults, which happens when the request is
     * interrupted, counts as denied here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case READ_PHONE_STATE_REQUEST_CODE: {//读取手机状态权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendVerify(verifyCode, phoneNumber);
                } else {
                    ToastUtil.showLong(context, "拒绝无法获取验证码");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching btnSend after the activity
        // is gone.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Sixty seconds with one-second ticks. It must exist before any send succeeds, because
        // getHttpDatas starts it on a 200 reply.
        time = new TimeCount(60000, 1000);
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //注册
        SharedPreferences msharedPreferences = getSharedPreferences("reginUserData", Context.MODE_PRIVATE);
        String mobile_phone = msharedPreferences.getString("phone", "");
        String yanzheng = msharedPreferences.getString("yanzheng", "");
        // The saved code is restored only together with a saved phone; btnNext always writes both
        // at once.
        if (!TextUtils.isEmpty(mobile_phone)) {
            mPhone.setText(mobile_phone);
            mPhone.setSelection(mPhone.getText().length());
            mCardNumber.setText(yanzheng);
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String cardNumber = mCardNumber.getText().toString().trim();
                String stphone = mPhone.getText().toString().trim();
                String yaoqing = mYaoQing.getText().toString().trim();
                if (TextUtils.isEmpty(stphone)) {
                    ToastUtil.showShort(context, "请输入手机号码！");
                } else if (TextUtils.isEmpty(cardNumber)) {
                    ToastUtil.showShort(context, "请输入验证码！");
                } else {
                    // 获取SharedPreferences对象
                    SharedPreferences sharedPreferences = getSharedPreferences("PayTempCodeRegin", MODE_PRIVATE);
                    String tempCode = sharedPreferences.getString("tempCode", "");
                    // Compares the typed code with the code saved by the last send that returned
                    // 200.
                    if (tempCode.equals(cardNumber)) {
                        SharedPreferences msharedPreferences = getSharedPreferences("reginUserData", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = msharedPreferences.edit();
                        edit.putString("phone", stphone);
                        edit.putString("yanzheng", cardNumber);
                        edit.commit();
                        Intent intent = new Intent(context, SettingPwdActivity.class);
                        Bundle bundle = new Bundle();
                        // stphone is known to be non-empty at this point, so the condition always
                        // holds and the bundle is always attached.
                        if (!TextUtils.isEmpty(yaoqing) || !TextUtils.isEmpty(stphone)) {
                            bundle.putString("yaoqing", yaoqing);
                            bundle.putString("phone", stphone);
                            intent.putExtras(bundle);
                        }
                        startActivity(intent);
                    } else {
                        ToastUtil.showShort(context, "请输入正确的验证码！");
                    }
                }
            }
        });

        rLXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "http://www.shop.example/index.php/Banner/userAgreement");
                startActivity(intent);
            }
        });

        //发送验证码
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length is checked on the untrimmed text, so at least 11 characters are
                // required; the number is trimmed when it is saved below.
                if (mPhone.getText().toString().length() < 11) {
                    ToastUtil.showLong(context, "请正确输入手机号码");
                } else {
                    //随机四个验证码
                    verifyCode = "";
                    // Four digits from 0 to 9 are joined as text, so leading zeros are kept: 0, 4,
                    // 2, 7 gives "0427".
                    for (int i = 0; i < 4; i++) {
                        //产生的是0-9之间的随机数
                        int num = RANDOM.nextInt(10);
                        verifyCode += num;
                    }
                    //获取手机号
                    phoneNumber = mPhone.getText().toString().trim();
                    //检查权限
                    if (ContextCompat.checkSelfPermission(ReginUserActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the permission the send waits for onRequestPermissionsResult,
                        // which calls sendVerify only if the permission is granted.
                        ActivityCompat.requestPermissions(ReginUserActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE},
                                READ_PHONE_STATE_REQUEST_CODE);
                    } else {
                        sendVerify(verifyCode, phoneNumber);
                    }
                }
            }
        });
        mWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sinaweiboLogin();
            }
        });
        mQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqLogin();
            }
        });
        mWeiXin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinLogin();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regin_user;
    }

    //禁止滑动
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
