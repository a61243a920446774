/*
 * Drives the login screen: a phone and password form plus QQ, WeChat and Weibo sign-in buttons.
 * Both password login and third-party login post a request on a new thread through NetWork.doPost.
 * Each decrypts the encrypt_data field of the response with AESUtils and branches on its code.
 * Results return to the UI thread through runOnUiThread or the handler, which show a toast and
 * dismiss the inherited progress dialog. On success the profile is written to the "user"
 * preferences and MainActivity opens with the cached home data, except that a third-party account
 * reporting is_mobile "0" is sent to BindPhoneActivity. initData2 wires the clicks and prefills
 * the form from credentials saved by an earlier successful password login.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.IndexBean;
import com.server.bean.Login;
import com.server.cache.ACache;
import com.server.chat.DemoDBManager;
import com.server.chat.DemoHelper;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginButtonActivity extends BaseActivity {
    /**
     * These fields are filled by LoginButtonActivity$$ViewInjector. They stay null until injection
     * runs, and their ids must match the ones used there.
     */
    @InjectView(R.id.etPhone)
    EditText inputPhone;
    @InjectView(R.id.etPassword)
    EditText passwordInput;
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.btnLogin)
    Button loginButton;
    @InjectView(R.id.tvWanJi)
    TextView forgetPasswordText;
    @InjectView(R.id.dsdsd)
    RelativeLayout agreementLayout;
    @InjectView(R.id.ivQQLogin)
    ImageView qqLoginButton;
    @InjectView(R.id.ivWeiXinLogin)
    ImageView weixinLoginButton;
    @InjectView(R.id.inWeiboLogin)
    ImageView weiboLoginButton;

    /**
     * Holds the request body for the call in progress. Each login method replaces it before
     * starting its thread, and that thread reads this field, not a local copy, when it posts.
     */
    Map<String, String> requestParams;
    private long exitTime = 0;
    /**
     * The handler is created while the activity is constructed, so handleMessage runs on the main
     * looper and may touch the dialog. Only what 1 is sent in this file, from Login on code 200.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Dismisses the dialog and shows the success toast. The move to MainActivity is
                // started separately, from the network thread.
                case 1:
                    LoginButtonActivity.this.cloudProgressDialog.dismiss();
                    ToastUtil.showShort(LoginButtonActivity.this.context, "登录成功");
                    break;
                case 2:
                    LoginButtonActivity.this.cloudProgressDialog.dismiss();
                    ToastUtil.showShort(LoginButtonActivity.this.context, "密码错误");
                case 3:
                    LoginButtonActivity.this.cloudProgressDialog.dismiss();
                    ToastUtil.showShort(LoginButtonActivity.this.context, "用户名不存在");
                case 4:
                    LoginButtonActivity.this.cloudProgressDialog.dismiss();
                    ToastUtil.showShort(LoginButtonActivity.this.context, "请检查账号密码是否输入错误");
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * One OkHttp client serves both login paths, so their requests share its connection pool.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Posts a third-party identity to the authLogin endpoint, and all three platform buttons use
     * it. They pass type 2 for QQ, 3 for Weibo and 1 for WeChat, sent as text, so 2 becomes "2".
     * The id, name and icon come from the platform's stored user record. The caller shows the
     * progress dialog beforehand, and the failure, non-JSON, code 200 and other-code branches each
     * dismiss it.
     */
    private void QQLogin(final String tWheCatID, final String tWheCatName, final String tUserIcon, final int tType) {
        requestParams = new HashMap<>();
        requestParams.put("type", tType + "");
        requestParams.put("uid", tWheCatID);
        requestParams.put("user_name", tWheCatName);
        requestParams.put("headimg", tUserIcon);
        // The post runs off the main thread, and the callback methods below are not on the UI
        // thread either. Any UI work inside them is therefore posted with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/authLogin", requestParams,
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });

                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // body().string() consumes the whole body, so the text is kept in
                                // tempResponse for the steps below.
                                String tempResponse = response.body().string();
                                // The raw body is an envelope. Only when it is JSON is its
                                // encrypt_data field decrypted, giving the real result JSON in
                                // temp.
                                if (Util.isJson(tempResponse)) {
                                    String temp = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(tempResponse.toString(),
                                            HomeEncryptBean.class).getEncrypt_data());
                                    // getInt and getString throw if code, msg or is_mobile is
                                    // absent. Such a failure, or invalid decrypted text, lands in
                                    // the catch below, which only prints the stack trace.
                                    try {
                                        final JSONObject loginJsonObject = new JSONObject(temp.toString());
                                        final int code = loginJsonObject.getInt("code");
                                        final String msg = loginJsonObject.getString("msg");
                                        // Each successful third-party login clears every key in
                                        // the "isFisrtRedpackage" preferences file, as the
                                        // password path does.
                                        if (code == 200) {
                                            SharedPreferences.Editor isFirstEditor = getSharedPreferences("isFisrtRedpackage", 0).edit();
                                            isFirstEditor.clear();
                                            isFirstEditor.commit();
                                            final String is_mobile = loginJsonObject.getString("is_mobile");
                                            // If is_mobile is "0", no profile is stored.
                                            // BindPhoneActivity opens with the platform user id
                                            // and the type, for example "2" after QQ. Any other
                                            // value stores the profile and opens MainActivity.
                                            if ("0".equals(is_mobile)) {
                                                Intent intent = new Intent(context, BindPhoneActivity.class);
                                                intent.putExtra("user_id", tWheCatID);
                                                intent.putExtra("type", tType + "");
                                                startActivity(intent);
                                            } else {
                                                // The decrypted JSON is parsed a second time into
                                                // Login so the typed data getters can be used.
                                                // Numeric values are appended to "" because every
                                                // entry in "user" is stored as a string.
                                                final Login login = new Gson().fromJson(temp.toString(), Login.class);
                                                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                                                editor.putString("name", login.data.getUser_name());
                                                editor.putString("phone", login.data.getMobile_phone());
                                                editor.putString("image", login.data.getHeadimg());
                                                editor.putString("zfb", login.data.getZfb());
                                                editor.putString("user_id", login.data.getUser_id());
                                                editor.putString("orderCount", login.data.getOrder_count());
                                                editor.putString("idnumber", login.data.getIdnumber());
                                                editor.putString("wait_pj", login.data.getWait_pj());
                                                editor.putString("login_type", login.data.getLogin_type() + "");
                                                editor.putString("distric", login.data.getDistric());
                                                editor.putString("address", login.data.getSu_address());
                                                editor.putString("service_order", login.data.getService_order());
                                                editor.putString("wait_order", login.data.getWait_order());
                                                editor.putString("money", login.data.getMoney() + "");
                                                editor.putString("wait_money", login.data.getWait_money() + "");
                                                editor.putString("star", login.data.getStar() + "");
                                                editor.putString("satisfied", login.data.getSatisfied());
                                                editor.putString("beReal", login.data.getBeReal() + "");
                                                editor.putString("rongtoken", login.data.getRongtoken());
                                                editor.commit();
                                                // The home data is taken from the ACache store under
                                                // "homeData" and handed to MainActivity as the
                                                // "indexBean" extra.
                                                ACache cache = ACache.get(context);
                                                IndexBean homeData = (IndexBean) cache.getAsObject("homeData");
                                                Intent intent = new Intent(context, MainActivity.class);
                                                intent.putExtra("indexBean", homeData);
                                                startActivity(intent);
                                            }
                                            // Runs after either branch, the bind-phone one or the
                                            // main one. It shows the server's msg text and closes
                                            // the dialog.
                                            LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            // Any code other than 200 shows the server's msg
                                            // exactly as returned.
                                            LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // If the body is not JSON, the data_net_error string is shown
                                    // instead.
                                    LoginButtonActivity.this.runOnUiThread(new Runnable() {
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
     * Signs the phone number into the Hyphenate chat client after a password login. It closes the
     * local chat database and records mobile as the current user name before calling login.
     */
    private void huanXinLogin(final String mobile) {
        DemoDBManager.getInstance().closeDB();
        DemoHelper.getInstance().setCurrentUserName(mobile);
        EMClient.getInstance().login(mobile, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {//回调
            @Override
            public void onSuccess() {
                // On success, all groups and conversations are loaded into the chat client.
                // Progress and errors are ignored, and Login opens MainActivity without waiting
                // for this callback.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Starts QQ authorization through ShareSDK. The listener is attached before authorize so the
     * result reaches it. On completion, the user id, name and icon are read from the platform's
     * getDb record, the dialog is shown on the UI thread, and QQLogin posts them with type 2.
     * Error and cancel do nothing, so no dialog or toast appears in those cases.
     */
    private void qqLogin() {
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.SSOSetting(false);  //设置false表示使用SSO授权方式
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String tWheCatID = platform.getDb().getUserId();
                final String tWheCatName = platform.getDb().getUserName();
                final String tUserIcon = platform.getDb().getUserIcon();
                LoginButtonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.show();
                    }
                });
                // Type 2 identifies QQ to authLogin. If the account needs a phone, the type is
                // also passed on to BindPhoneActivity as "2".
                QQLogin(tWheCatID, tWheCatName, tUserIcon, 2);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        qq.authorize();//单独授权,OnComplete返回的hashmap是空的
    }

    /**
     * Follows the same flow as qqLogin for Sina Weibo, except that the identity is posted with
     * type 3.
     */
    private void sinaweiboLogin() {
        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.SSOSetting(false);  //设置false表示使用SSO授权方式
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String tWheCatID = platform.getDb().getUserId();
                String tWheCatName = platform.getDb().getUserName();
                String tUserIcon = platform.getDb().getUserIcon();
                LoginButtonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.show();
                    }
                });
                QQLogin(tWheCatID, tWheCatName, tUserIcon, 3);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weibo.authorize();//单独授权,OnComplete返回的hashmap是空的
    }

    /**
     * Follows the same flow for WeChat, posting with type 1. Unlike the other two, it calls
     * showUser(null) before attaching the listener and before authorize.
     */
    private void weixinLogin() {

        Platform weixin = ShareSDK.getPlatform(Wechat.NAME);
        weixin.SSOSetting(false);  //设置false表示使用SSO授权方式
        weixin.showUser(null);
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                final String tWheCatID = platform.getDb().getUserId();
                String tWheCatName = platform.getDb().getUserName();
                String tUserIcon = platform.getDb().getUserIcon();
                LoginButtonActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.show();
                    }
                });
                QQLogin(tWheCatID, tWheCatName, tUserIcon, 1);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        weixin.authorize();//单独授权,OnComplete返回的hashmap是空的
    }


    /**
     * Password login posts mobile_phone and password to the login endpoint, then branches on the
     * decrypted Login code. 200 means success, 202 shows a wrong-password message, 203 shows a
     * no-such-user message, and any other code shows the server's msg. The login button calls it
     * after showing the dialog. Each branch dismisses the dialog, the success branch doing so
     * through the handler.
     */
    public void Login(final String mobile_phone, final String password) {
        requestParams = new HashMap<>();
        requestParams.put("mobile_phone", mobile_phone);
        requestParams.put("password", password);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-service.example/app.php/Apiv3/User/login", requestParams,
                        new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String tempResponse = response.body().string();
                                if (Util.isJson(tempResponse)) {

                                    // Decrypts the same way as QQLogin, but parses the result
                                    // straight into Login, so code and msg come from its fields.
                                    String temp = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(tempResponse.toString(),
                                            HomeEncryptBean.class).getEncrypt_data());
                                    Gson gson = new Gson();
                                    final Login login = gson.fromJson(temp, Login.class);
                                    if (login.code == 200) {
                                        // Success is signalled through the handler, which shows
                                        // the toast and dismisses the dialog on the main thread.
                                        // The rest of this branch keeps running on the network
                                        // thread.
                                        Message msg = Message.obtain();
                                        msg.what = 1;
                                        handler.sendMessage(msg);
                                        SharedPreferences.Editor isFirstEditor = getSharedPreferences("isFisrtRedpackage", 0).edit();
                                        isFirstEditor.clear();
                                        isFirstEditor.commit();

                                        // The trimmed phone and password are kept in
                                        // "logigButtonData" so initData2 can fill the form the
                                        // next time this screen opens.
                                        SharedPreferences.Editor editor = getSharedPreferences("logigButtonData", 0).edit();
                                        editor.putString("mobile_phone", mobile_phone);
                                        editor.putString("password", password);
                                        editor.commit();

                                        // The profile write is wrapped in a try block. An
                                        // exception here, such as one from a null login.data, is
                                        // printed, and the chat login and navigation below still
                                        // run.
                                        try {
                                            SharedPreferences.Editor editors = getSharedPreferences("user", MODE_PRIVATE).edit();
                                            editors.putString("name", login.data.getUser_name());
                                            editors.putString("phone", login.data.getMobile_phone());
                                            editors.putString("image", login.data.getHeadimg());
                                            editors.putString("zfb", login.data.getZfb());
                                            editors.putString("user_id", login.data.getUser_id());
                                            editors.putString("orderCount", login.data.getOrder_count());
                                            editors.putString("idnumber", login.data.getIdnumber());
                                            editors.putString("wait_pj", login.data.getWait_pj());
                                            editors.putString("login_type", login.data.getLogin_type() + "");
                                            editors.putString("distric", login.data.getDistric());
                                            editors.putString("address", login.data.getSu_address());
                                            editors.putString("service_order", login.data.getService_order());
                                            editors.putString("wait_order", login.data.getWait_order());
                                            editors.putString("money", login.data.getMoney() + "");
                                            editors.putString("wait_money", login.data.getWait_money() + "");
                                            editors.putString("star", login.data.getStar() + "");
                                            editors.putString("satisfied", login.data.getSatisfied());
                                            editors.putString("beReal", login.data.getBeReal() + "");
                                            editors.putString("rongtoken", login.data.getRongtoken());
                                            editors.commit();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The chat login is asynchronous, so MainActivity opens
                                        // whether or not it succeeds.
                                        huanXinLogin(mobile_phone);
                                        ACache cache = ACache.get(context);
                                        IndexBean homeData = (IndexBean) cache.getAsObject("homeData");
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("indexBean", homeData);
                                        startActivity(intent);


                                    } else if (login.code == 202) {
                                        LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, "密码错误");
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    } else if (login.code == 203) {
                                        LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, "用户名不存在");
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        LoginButtonActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, login.msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    // If the body is not JSON, the data_net_error string is shown
                                    // and the dialog closes.
                                    LoginButtonActivity.this.runOnUiThread(new Runnable() {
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
     * Sets up the screen. It prefills the form only when a saved phone exists; the saved password
     * is set too, even if it is empty. It then attaches a click handler to each injected view.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        final SharedPreferences sharedPreferences = getSharedPreferences("logigButtonData", 0);
        final String mobile_phone = sharedPreferences.getString("mobile_phone", "");
        final String password = sharedPreferences.getString("password", "");
        if (!TextUtils.isEmpty(mobile_phone)) {
            inputPhone.setText(mobile_phone);
            passwordInput.setText(password);
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed. If either is empty afterwards, a prompt is shown and
                // the method returns without sending a request; the empty if-branch is the path
                // that continues.
                final String mobile_phone = inputPhone.getText().toString().trim();
                final String password = passwordInput.getText().toString().trim();
                if (!TextUtils.isEmpty(mobile_phone) && !TextUtils.isEmpty(password)) {
                } else {
                    ToastUtil.showShort(context, "请输入手机号或密码");
                    return;
                }
                // With no network, only a toast is shown and the dialog never appears. Otherwise
                // the dialog is shown before Login so that Login's branches have something to
                // dismiss.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                } else {
                    cloudProgressDialog.show();
                    Login(mobile_phone, password);
                }
            }

        });
        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to LoginActivity and finishes this screen, so pressing back does not
                // return here.
                startActivity(new Intent(context, LoginActivity.class));
                finish();
            }
        });
        forgetPasswordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ForgetActivity on top, leaving this screen in the back stack.
                startActivity(new Intent(context, ForgetActivity.class));
            }
        });
        agreementLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the user agreement page in HomeBannerActivity, which receives the page
                // address in the "url" extra.
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "http://www.shop-service.example/index.php/Banner/userAgreement");
                startActivity(intent);
            }
        });
        qqLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                qqLogin();
            }
        });
        weixinLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weixinLogin();
            }
        });
        weiboLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sinaweiboLogin();
            }
        });
    }

    /**
     * This is the layout the base class inflates. It must contain every id that the injector looks
     * up.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_button;
    }

    /**
     * Turns off the base class's swipe-back gesture for this screen.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * Only delegates to the base class; all screen setup happens in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
