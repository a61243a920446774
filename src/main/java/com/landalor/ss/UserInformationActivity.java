/*
 * Shows the signed-in user's profile from the "user" shared preferences and routes taps on each
 * row to editing screens or to two account-binding flows. Alipay binding posts the user id,
 * decrypts the reply and passes its sign value through the handler to a confirmation dialog. From
 * there it goes to the Alipay SDK, whose result comes back through the same handler as
 * SDK_PAY_FLAG. WeChat binding authorizes through ShareSDK, then posts the openId and name to the
 * server and stores the returned name under "wx". A receiver registered in initUI and removed in
 * onDestroy refreshes the avatar and nickname while the screen is open.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 用户信息界面
 */
public class UserInformationActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.tvCallBack)
    ImageView backView; //返回
    @InjectView(R.id.llPhoneNumber)
    RelativeLayout phoneLayout; //手机号码
    @InjectView(R.id.llNickName)
    RelativeLayout nickNameLayout; //昵称布局
    @InjectView(R.id.llIcon)
    RelativeLayout iconLayout; //头像布局
    @InjectView(R.id.tvAliPayNumber)
    TextView aliPayNumberText; //支付宝号码
    @InjectView(R.id.tvNumber)
    TextView nickNameText; //昵称
    @InjectView(R.id.tvPhoneNumber)
    TextView phoneNumberText; //手机号
    @InjectView(R.id.llAliPay)
    RelativeLayout aliPayLayout; //支付宝
    @InjectView(R.id.civIcon)
    CircleImageView avatarImage; //头像
    @InjectView(R.id.rlModifyPwd)//修改密码
            RelativeLayout modifyPwdLayout;
    @InjectView(R.id.rlAddress)//修改地址
            RelativeLayout addressLayout;
    @InjectView(R.id.llWeiXin) //微信绑定
            RelativeLayout weiXinLayout;
    @InjectView(R.id.tvWeiXinName)//微信昵称
            TextView weiXinNameText;
    /**
     * Holds the same action string that the Alipay success path broadcasts with.
     */
    public static final String action = "fgjfjggjgfgjgfdffddf";
    /**
     * Request body shared by toAuth and bindWeiXin; each call replaces it with a fresh map before
     * starting its thread.
     */
    Map<String, String> params;
    /**
     * Set from preferences in initUI and read later by the WeChat onComplete callback, so initUI
     * must have run before a WeChat bind can finish.
     */
    String userId;
    /**
     * One client reused for both POST requests made from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Message code for Alipay SDK results, distinct from code 1, which carries the decrypted
     * toAuth reply.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * Created while the activity is constructed on the main thread, so both cases run there and
     * may touch views and show dialogs; worker threads only post messages to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(response.toString());
                        // The value is discarded; getInt only makes a reply without a numeric code
                        // fall into the catch below.
                        jsonObject.getInt("code");
                        // The sign inside data is the order string later handed unchanged to the
                        // Alipay SDK; for example, a reply of {code, data:{sign:S}} opens the
                        // dialog with S.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String sign = data.getString("sign");
                        showDigLog(sign);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                    }

                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    System.out.println("支付结果" + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success broadcasts an intent with a bindSuccess extra, then closes this
                        // screen.
                        Intent intent = new Intent("fgjfjggjgfgjgfdffddf");
                        intent.putExtra("bindSuccess", "绑定成功");
                        sendBroadcast(intent);
                        finish();
                        Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

            }
        }
    };

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // All setup lives in initUI, which relies on the injected view fields already being set.
        initUI();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_information;
    }

    public void initUI() {
        // Every clickable row routes to this activity's onClick, which switches on the view id.
        backView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        weiXinLayout.setOnClickListener(this);

        // Missing keys read as empty strings, which the checks below treat as not set.
        SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        String zfb = sp.getString("zfb", "");
        String name = sp.getString("name", "");
        String phone = sp.getString("phone", "");
        String image = sp.getString("image", "");
        userId = sp.getString("user_id", "");
        // An empty Alipay or WeChat value shows the unbound label instead.
        if (TextUtils.isEmpty(zfb)) {
            aliPayNumberText.setText("未绑定");
        } else {
            aliPayNumberText.setText(zfb);
        }
        String wxName = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("wx", "");
        if (!TextUtils.isEmpty(wxName)) {
            weiXinNameText.setText(wxName);
        } else {
            weiXinNameText.setText("未绑定");
        }

        // The nickname is written only when a user id also exists; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(userId)) {
            nickNameText.setText(name);
        }
        if (!TextUtils.isEmpty(phone)) {

            // Keeps the first three characters and everything from index seven on, so 13812345678
            // becomes 138****5678; the phone needs at least seven characters or substring throws.
            String replace = phone.substring(0, 3)+"****"+phone.substring(7, phone.length());
            phoneNumberText.setText(replace);
        } else {
            phoneNumberText.setText("暂无");
        }

        if (!TextUtils.isEmpty(image)) {
            Glide.with(context).load(image).asBitmap().into(avatarImage);
        }

        // One receiver is registered under four filters, two of them with the same action; the
        // single unregister in onDestroy removes all of them.
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        IntentFilter filterOne = new IntentFilter("jason.broadcast.actionasfff");
        IntentFilter filterTwo = new IntentFilter("jason.broadcast.actionfgjjh");
        registerReceiver(userInfoReceiver, filter);
        registerReceiver(userInfoReceiver, filterOne);
        registerReceiver(userInfoReceiver, filterTwo);

        IntentFilter filterThree = new IntentFilter("jason.broadcast.actionfgjjh");
        registerReceiver(userInfoReceiver, filterThree);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCallBack:
                finish();
                break;
            case R.id.rlAddress:
                startActivity(new Intent(context, ChooseChangeAddressActivity.class));
                break;
            case R.id.llIcon:
                startActivity(new Intent(context, IconChangeActivity.class));
                break;
            case R.id.llNickName:
                startActivity(new Intent(context, AlertNickNameActivity.class));
                break;
            case R.id.llPhoneNumber:
                startActivity(new Intent(context, AlertPhoneActivity.class));
                break;
            case R.id.llAliPay:
                // Reads user_id from preferences again into a local that shadows the field, then
                // starts the Alipay flow.
                String userId = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user_id", "");
                toAuth(userId);
                break;
            case R.id.llWeiXin:
                // Starts WeChat authorization; the server call follows only from its onComplete.
                weiXinBind();
                break;
            case R.id.rlModifyPwd:
                startActivity(new Intent(context, AlterPwdActivity.class));
                break;
            case R.id.ivFanhui:
                finish();
                break;
            default:
                break;
        }
    }

    BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Applies each extra only when it is non-empty, so one broadcast may update just the
            // avatar or just the name; getExtras is used directly, so the intent must carry
            // extras.
            String imgUrl = intent.getExtras().getString("imgUrl");
            String userName = intent.getExtras().getString("userName");
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(context).load(imgUrl).asBitmap().into(avatarImage);
            }
            if (!TextUtils.isEmpty(userName)) {
                nickNameText.setText(userName);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
    }


    /**
     * 支付宝绑定
     */
    private void toAuth(String user_id) {
        // First step of Alipay binding: the POST runs on a new thread, and a JSON reply is
        // decrypted and sent to the handler as message 1, which opens the confirmation dialog.
        params = new HashMap<>();
        params.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Recharge/get_alipayAuth", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        // Only a JSON body is treated as a reply; its encrypt_data field is
                        // AES-decrypted before anything reads it.
                        boolean json = Util.isJson(result);
                        if (json) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            // Leaves the callback thread through the handler rather than
                            // runOnUiThread, so parsing of the decrypted text happens in
                            // handleMessage.
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * 支付宝
     */
    private void showPay(final String orderInfo) {
        // Runs payV2 on its own thread and posts the returned status map to the handler as
        // SDK_PAY_FLAG, where its status decides the outcome.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(UserInformationActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);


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
     * 微信绑定
     */
    private void weiXinBind() {

        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        plat.showUser(null);
        // onError and onCancel are empty, so a failed or cancelled login gives no feedback; only
        // onComplete continues the flow.
        plat.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                //获取到的openId
                String uid = platform.getDb().getUserId();
                String wechatName = platform.getDb().getUserName();
                // Passes the field userId, filled by initUI, together with the openId and WeChat
                // name read from the platform's stored session.
                bindWeiXin(userId, uid, wechatName);

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.authorize();
    }

    /**
     * 微信绑定
     */
    private void bindWeiXin(String user_id, String wx_id, String nick) {
        // Posts user_id, uid and nick_name on a new thread; the decrypted reply's code decides the
        // outcome: 200 shows and stores data as the WeChat name, 201 only toasts msg, and any
        // other code does nothing.
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("uid", wx_id);
        params.put("nick_name", nick);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/check_wx_openid", params, new Callback() {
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
                        String result = response.body().string();
                        boolean json = Util.isJson(result);
                        if (json) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                // A missing code, msg or data key, or a body that does not decrypt
                                // to JSON, throws into the catch and shows the network error
                                // toast.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                final String data = jsonObject.getString("data");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            weiXinNameText.setText(data);
                                            // Saving under wx is what lets initUI show the bound
                                            // name on the next visit; commit writes synchronously.
                                            SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor edit = sp.edit();
                                            edit.putString("wx", data);
                                            edit.commit();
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
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 弹出对话框
     */
    private void showDigLog(final String orderInfo) {
        // Only the positive button continues, passing the sign from the toAuth reply to showPay;
        // the negative button has no listener.
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("是否支付0.01元绑定您的支付宝账号？(支付金额将进入您的金额里面)")
                .setNegative("取消", null)
                .setPositive("绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPay(orderInfo);
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userInfoReceiver != null) {
            // Drops every filter registered in initUI, so the system no longer delivers broadcasts
            // to a receiver tied to this destroyed activity.
            unregisterReceiver(userInfoReceiver);
        }

    }
}
