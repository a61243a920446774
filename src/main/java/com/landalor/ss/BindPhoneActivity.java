/*
 * Binds a phone number to an existing user in two steps. Pressing send builds a random four-digit
 * code, signs it with a timestamp and device id, and posts it to the SMS validate endpoint. On
 * success a 60-second countdown locks the send button. Pressing the bind button compares the typed
 * code and phone with the stored ones, then posts the binding. A successful reply's profile is
 * saved to the "user" preferences, a chat account is registered and the main screen opens. Both
 * requests share the params and client fields and decrypt the same encrypted JSON envelope.
 */
package com.landalor.ss;

import android.Manifest;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.server.Tools.AESUtils;
import com.server.Tools.DeviceUtil;
import com.server.Tools.MD5Utils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Login;
import com.server.chat.DemoHelper;
import com.server.net.NetWork;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class BindPhoneActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.btnSend)
    Button sendButton;
    @InjectView(R.id.etPhone)
    EditText phoneInput;
    @InjectView(R.id.btnLogin)
    Button loginButton;
    @InjectView(R.id.etPassword)
    EditText verifyCodeInput;
    @InjectView(R.id.dsdsd)
    RelativeLayout agreementLayout;
    @InjectView(R.id.etYaoqing)
    EditText inviteCodeInput;

    /**
     * Rebuilt by each request method just before it starts its worker thread; that thread reads
     * this field when it runs.
     */
    Map<String, String> params;
    /**
     * Created in initData2 on the UI thread, started only on a code-200 validate reply, and
     * cancelled in onDestroy.
     */
    TimeCount timer;
    /**
     * Phone number the current code was generated for; the bind check requires the typed phone to
     * equal it.
     */
    String phone;
    /**
     * The locally generated code the bind check compares against; set to "" when the validate call
     * fails or the countdown ends, so no typed code can match until a new one is sent.
     */
    String vertifyCode = "";
    /**
     * One client reused by both the validate and bind requests.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * Posts the binding request. mCode is the invite code and becomes parent_id. On a code-200
     * reply it saves the returned profile, registers the chat account and opens MainActivity; any
     * other outcome only shows a message and dismisses the progress dialog.
     */
    private void getBindPhone(final String mobile_phone, final String user_id, final String type, final String mCode){

        params = new HashMap<>();
        params.put("mobile_phone",mobile_phone);
        params.put("uid",user_id);
        params.put("type",type);
        // An empty invite code is sent as parent_id "0" rather than omitting the key.
        if(!TextUtils.isEmpty(mCode)){
            params.put("parent_id",mCode);
        }else{
            params.put("parent_id","0");
        }

        // The post is started off the UI thread. Every view or dialog change inside the callbacks
        // is posted back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetWork.doPost(client,"https://www.appserver.example/app.php/Apiv3/User/boundMobile", params, new okhttp3.Callback() {
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so the string is kept and reused for
                            // both the JSON check and the parsing.
                            final String responseData = response.body().string();
                            if (Util.isJson(responseData)) {
                                Gson gson = new Gson();
                                // The reply is an envelope whose encrypt_data field holds
                                // AES-encrypted JSON. It is decrypted with the fixed key, and the
                                // plain text is then parsed as a Login.
                                String str001 = gson.fromJson(responseData.toString(),HomeEncryptBean.class).getEncrypt_data();
                                String result = AESUtils.decrypt("YOUR_AES_KEY_16B",str001);

                                Login mManage = gson.fromJson(result.toString(), Login.class);
                                final String msgStr = mManage.getMsg();

                                // Only code 200 counts as a successful bind; the message is shown
                                // in both cases.
                                if (mManage.code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msgStr);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // Each profile value is stored as a string, with numbers
                                    // turned into text by + "". commit writes synchronously on
                                    // this callback thread before the chat registration starts.
                                    SharedPreferences.Editor edit = getSharedPreferences(
                                            "user", 0).edit();
                                    edit.putString("name", mManage.data.getUser_name());
                                    edit.putString("phone", mManage.data.getMobile_phone());
                                    edit.putString("image", mManage.data.getHeadimg());
                                    edit.putString("zfb", mManage.data.getZfb());
                                    edit.putString("user_id", mManage.data.getUser_id());
                                    edit.putString("orderCount", mManage.data.getOrder_count());
                                    edit.putString("idnumber", mManage.data.getIdnumber());
                                    edit.putString("wait_pj", mManage.data.getWait_pj());
                                    edit.putString("login_type", mManage.data.getLogin_type() + "");
                                    edit.putString("distric", mManage.data.getDistric());
                                    edit.putString("address", mManage.data.getSu_address());
                                    edit.putString("service_order", mManage.data.getService_order());
                                    edit.putString("wait_order", mManage.data.getWait_order());
                                    edit.putString("money", mManage.data.getMoney() + "");
                                    edit.putString("wait_money", mManage.data.getWait_money() + "");
                                    edit.putString("star", mManage.data.getStar() + "");
                                    edit.putString("satisfied", mManage.data.getSatisfied());
                                    edit.putString("beReal", mManage.data.getBeReal() + "");
                                    edit.commit();

                                    // Registration runs on its own thread. MainActivity is started
                                    // right after without waiting for it, and this activity only
                                    // finishes once registration succeeds.
                                    reginHuanxin(mManage.data.getMobile_phone(), "CHAT_PASSWORD_PLACEHOLDER");
                                    // 跳转主页面
                                    startActivity(new Intent(context, MainActivity.class));


                                } else {
                                    // Server rejected the bind; its message is shown and nothing
                                    // is saved.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msgStr);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                // A reply that is not JSON gets the generic data error text.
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
                                    ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    // Covers exceptions thrown by doPost itself. These are only printed, so the
                    // progress dialog shown by the caller stays open.
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * Posts the phone, the generated code, the device id, the timestamp and the signature to the
     * validate endpoint. The reply code decides whether the countdown starts or the stored code is
     * cleared.
     */
    private void getHttpDatas(final String phoneString, final String verifyCodeString, final String uuid, final String time, final String sign) {

        // 异步请求网络数据
        params = new HashMap<>();
        params.put("phone", phoneString);
        params.put("code", verifyCodeString);
        params.put("uuid", uuid);
        params.put("time", time);
        params.put("sign", sign);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    NetWork.doPost(client,"https://www.appserver.example/app.php/Apiv3/Sms/validate",params, new okhttp3.Callback() {

                        //请求成功时回调
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // Same encrypted envelope as the bind reply, but parsed here with
                            // JSONObject for just code and msg.
                            String responseData = response.body().string();
                            if (Util.isJson(responseData)) {
                                Gson gson = new Gson();
                                String str001 = gson.fromJson(responseData.toString(),HomeEncryptBean.class).getEncrypt_data();
                                String result = AESUtils.decrypt("YOUR_AES_KEY_16B",str001);
                                try {
                                    JSONObject json = new JSONObject(result.toString());

                                    int code = json.getInt("code");
                                    final String msgStr = json.getString("msg");
                                    // 200 starts the countdown on the UI thread, where the timer
                                    // was created, so its ticks can update the send button.
                                    if (code == 200) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // 60秒倒计时
                                                timer.start();
                                                // 提示
                                                ToastUtil.showLong(context, msgStr);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    } else if (code == 201) {
                                        // 201 and every other code leave the send button usable
                                        // and clear vertifyCode, so a bind attempt with the old
                                        // digits is rejected.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msgStr);
                                                cloudProgressDialog.dismiss();
                                                vertifyCode = "";
                                            }
                                        });
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, msgStr);
                                                cloudProgressDialog.dismiss();
                                                vertifyCode = "";
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    // Bad decrypted JSON or a missing code or msg key ends up
                                    // here; the user sees the data error and vertifyCode is kept.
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

                        //请求失败时回调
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
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 注册环信账号
     */
    private void reginHuanxin(final String account, final String pwd) {

        // createAccount blocks on the network, so it runs on a separate thread. Any UI work after
        // it is posted back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // 注册失败会抛出HyphenateException
                    EMClient.getInstance().createAccount(account, pwd);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // After registration succeeds the account name is recorded with
                            // DemoHelper, then this screen closes.
                            DemoHelper
                                    .getInstance()
                                    .setCurrentUserName(account);
                            finish();
                        }
                    });
                } catch (final HyphenateException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Codes 2, 4, 202, 203 and 205 each map to their own string resource.
                            // Every other code falls back to the generic registration-failed text.
                            int errorCode = e.getErrorCode();
                            if (errorCode == 2) {
                                Toast.makeText(context, getResources().getString(R.string.network_anomalies),
                                        Toast.LENGTH_SHORT).show();
                            } else if (errorCode == 203) {
                                Toast.makeText(context,getResources().getString(R.string.User_already_exists),
                                        Toast.LENGTH_SHORT).show();
                            } else if (errorCode == 202) {
                                Toast.makeText(context,getResources().getString(R.string.registration_failed_without_permission),
                                        Toast.LENGTH_SHORT).show();
                            } else if (errorCode == 205) {
                                Toast.makeText(context,getResources().getString(R.string.illegal_user_name),
                                        Toast.LENGTH_SHORT).show();
                            } else if (errorCode == 4) {
                                Toast.makeText(context, getResources().getString(R.string.register_exceed_service_limit),
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,getResources().getString(R.string.Registration_failed),
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Builds the signed validate request and sends it only when a network is available. Otherwise
     * it shows a toast and leaves vertifyCode set.
     */
    private void sendVerify(String verify,String phone){
        // 验证码请求网络
        // 获取当前时刻的的毫秒数
        Calendar cal1 = Calendar.getInstance();
        // 手机唯一标识
        String mUUID = DeviceUtil.getDeviceId(context);
        String mTime =cal1.getTimeInMillis()+"";
        // The signature is MD5 applied twice to time + phone + code concatenated. For example,
        // time "1000", phone "139" and code "4821" give "10001394821", which is then hashed twice.
        String dd = mTime+phone+verify;
        final String sign = MD5Utils.md5Password(MD5Utils.md5Password(dd));
        // The dialog is shown only on the path that sends a request, because only those callbacks
        // dismiss it.
        if (NetWork.isNetworkAvailable(context)) {
            // 显示加载框
            cloudProgressDialog.show();
            getHttpDatas(phone+"", verify, mUUID, mTime, sign);
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }
    }

    /**
     * Sets the send button's label and whether it accepts clicks. The countdown uses it to lock
     * and unlock resending.
     */
    private void setButtonInfo(String s, String mRed,boolean mC) {
        sendButton.setText(s);
        sendButton.setClickable(mC);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancelling first stops further ticks from touching sendButton after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // Runs 60 000 ms in total with a tick every 1 000 ms.
        timer = new TimeCount(60000, 1000);
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,HomeBannerActivity.class);
                intent.putExtra("url","http://www.appserver.example/index.php/Banner/userAgreement");
                startActivity(intent);


            }
        });

        // Both values are only forwarded to getBindPhone; they are null if the intent lacks the
        // extras.
        final String user_id = getIntent().getStringExtra("user_id");
        final String type = getIntent().getStringExtra("type");
        // 发送验证码
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field so the bind check and the delayed permission callback see
                // the same number.
                phone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showShort(context, "请输入手机号码");
                } else {
                    vertifyCode = "";
                    // Four draws of 0–9 appended as text keep leading zeros; for example 0, 7, 3,
                    // 0 gives "0730".
                    SecureRandom random = new SecureRandom();
                    for (int i = 0; i < 4; i++) {
                        int n = random.nextInt(10);
                        vertifyCode += n;// 生成中随机数

                    }
                    // 判断权限
                    if (ContextCompat.checkSelfPermission(BindPhoneActivity.this,
                            Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        // 检查权限是否已经授予,没有就申请,有就直接进行
                        ActivityCompat.requestPermissions(BindPhoneActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
                    } else {
                        sendVerify(vertifyCode, phone);
                    }

                }
            }
        });

        // 绑定手机
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty checks come first, so an empty code never reaches the comparison.
                if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
                    ToastUtil.showShort(context, "请输入验证码");
                } else {
                    final String inviteCode = inviteCodeInput.getText().toString().trim();
                    final String phoneString = phoneInput.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneString)) {
                        ToastUtil.showShort(context, "请输入手机号码");
                    } else if (!verifyCodeInput.getText().toString().trim().equals(vertifyCode) || !phoneString.equals(phone)) {
                        ToastUtil.showShort(context, "验证码有误");
                    } else {
                        cloudProgressDialog.show();
                        getBindPhone(phoneString,user_id,type,inviteCode);

                    }
                }
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty grantResults array is treated as a denial, because the request may be
                // interrupted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendVerify(vertifyCode, phone);
                } else {
                    ToastUtil.showLong(context, "拒绝无法获取验证码");
                }
                //最后记得 break
                break;

            default:
                break;
        }
    }

    /**
     * Inner class, so its callbacks can change vertifyCode and the send button directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            vertifyCode = "";
            setButtonInfo("重新获取", "#f95353",true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction; for example 45 300 ms left shows "(45)秒" while
            // the button stays unclickable.
            String mS = "(" + millisUntilFinished / 1000 + ")" + "秒";
            setButtonInfo(mS, "#c1c1c1",false);
        }
    }
}
