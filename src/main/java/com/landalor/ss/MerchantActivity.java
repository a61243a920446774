/*
 * Runs a merchant's profile settings screen and binds WeChat and Alipay accounts to the user.
 * initUI fills the injected views from the private "user" SharedPreferences, sends every row's
 * clicks to one listener, and registers a receiver that refreshes the icon, nickname and Alipay
 * text when other screens broadcast changes. WeChat binding first authorizes through ShareSDK,
 * then posts the returned id and name to the server and stores the result under "wx". Alipay
 * binding posts the user id, decrypts the reply and hands it to the main-thread Handler, which
 * asks for confirmation and starts the Alipay SDK payment; the payment result comes back to the
 * same Handler.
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
import com.server.Tools.AESUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyAlertDialog;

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
 * @function:个人设置界面
 */

public class MerchantActivity extends BaseActivity implements View.OnClickListener{
    //返回
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    /** 联系方式*/
    @InjectView(R.id.llPhoneNumber)
    RelativeLayout phoneLayout;
    @InjectView(R.id.llNickName)
    RelativeLayout nickNameLayout;
    @InjectView(R.id.llIcon)
    RelativeLayout iconLayout;
    /** 支付宝账号*/
    @InjectView(R.id.tvAliPayNumber)
    TextView aliPayText;
    /**昵称*/
    @InjectView(R.id.tvNumber)
    TextView nickNameText;
    /** 手机号*/
    @InjectView(R.id.tvPhoneNumber)
    TextView phoneText;
    /** 用户头像*/
    @InjectView(R.id.civIcon)
    CircleImageView iconImage;
    /**修改支付宝账号*/
    @InjectView(R.id.llAliPay)
    RelativeLayout aliPayLayout;
    /**修改登录密码*/
    @InjectView(R.id.rlModifyPwd)
    RelativeLayout modifyPwdLayout;
    @InjectView(R.id.rlAddress)
    RelativeLayout addressLayout;

    @InjectView(R.id.llWeiXin)
    RelativeLayout weiXinLayout;
    @InjectView(R.id.tvWeiXinName)
    TextView weiXinText;
    /**
     * One shared OkHttpClient serves both the WeChat and the Alipay requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Message code for Alipay payment results. The Handler's other case, 1, carries the decrypted
     * authorization reply from toAuth.
     */
    private static final int SDK_PAY_FLAG = 100;
    Map<String, String> params;
    /**
     * Set from the "user_id" preference in initUI and read by the WeChat callback. It holds an
     * empty string, not null, when no id is stored.
     */
    String userId;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // initUI dereferences the injected views, so it relies on the view fields having been
        // bound before this runs.
        initUI();
    }

    /**
     * Sends the WeChat uid and nick name for userId to the server. On code 200 the reply's data
     * string becomes the displayed WeChat name and is saved as "wx", the key initUI reads on the
     * next visit. Any other code shows the server's msg, and transport failures, non-JSON replies
     * and JSON parse errors each end in an error toast.
     */
    private void bindWeiXin(String userId,String uid,String nickName){
        final Map<String, String> params = new HashMap<>();
        params.put("user_id",userId);
        params.put("uid",uid);
        params.put("nick_name",nickName);
        // The request starts from a new thread, and every UI change inside the callbacks goes
        // through runOnUiThread because views may only be touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path ="https://www.shop.example/app.php/Apiv3/User/check_wx_openid";
                NetWork.doPost(httpClient,path, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() consumes the body, so it is read once into
                        // responseString and reused from there.
                        final String responseString = response.body().string();
                        if (Util.isJson(responseString)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseString.toString(), HomeEncryptBean.class);

                            // The JSON reply only wraps an encrypted payload. After AES
                            // decryption, data holds the JSON with the code, msg and data fields
                            // read below.
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B",homeEncryptBean.getEncrypt_data());
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                int code = json.getInt("code");//数据返回Success
                                final String msg = json.getString("msg");//数据返回信息
                                final String data2 = json.getString("data");
                                if (code == 200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            weiXinText.setText(data2);
                                            // commit writes synchronously. The saved value is what
                                            // initUI shows the next time the screen opens.
                                            SharedPreferences.Editor editor = context.getSharedPreferences("user", MODE_PRIVATE).edit();
                                            editor.putString("wx",data2);
                                            editor.commit();
                                            ToastUtil.showLong(context,msg);
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Created as a field while the activity is constructed on the main thread, so it is bound to
     * the main looper and handleMessage can update views and show dialogs directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the Map returned by payV2 in showPay. The unchecked cast relies
                    // on showPay being the only sender of SDK_PAY_FLAG.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success it broadcasts the action constant with a bindSuccess extra so
                        // listeners elsewhere can react, then closes this screen before showing
                        // the toast.
                        Intent intent = new Intent(action);
                        intent.putExtra("bindSuccess","绑定成功");
                        sendBroadcast(intent);
                        finish();
                        Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 1:
                    // Case 1 carries the decrypted string posted by toAuth. It must be JSON whose
                    // data object has a sign, which becomes the payment order string; a missing
                    // key or a parse error lands in the catch and shows a data error toast.
                    String s = (String) msg.obj;
                    try {
                        JSONObject json = new JSONObject(s.toString());
                        int code = json.getInt("code");//数据返回Success
                        JSONObject data = json.getJSONObject("data");
                        String sign = data.getString("sign");
                        showDigLog(sign);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                    }
                    break;
            }
        }
    };

    /**
     * Asks the user to confirm the small payment that performs the Alipay binding. Only the
     * positive button continues to showPay with the signed order, because the negative button's
     * listener has an empty body.
     */
    private void showDigLog(final String sign) {
        MyAlertDialog myAlertDialog = new MyAlertDialog(context).builder().setTitle
                ("温馨提示")
                .setMsg("是否支付0.01元绑定您的支付宝账号？(支付金额将进入您的金额里面)")
                .setPositiveButton("绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPay(sign);
                    }
                })
                .setNegativeButton
                        ("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
        myAlertDialog.show();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its result map is not
     * acted on here but handed to the main-thread Handler under SDK_PAY_FLAG.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MerchantActivity.this);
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
     * Broadcast action sent after a successful Alipay binding. It is public so receivers in other
     * classes can build a matching IntentFilter.
     */
    public static final String action = "fgjfjggjgfgjgfdffddfafaa";

    /**
     * Requests a signed Alipay authorization order for userId. Unlike bindWeiXin, this method does
     * not parse the decrypted reply; it posts it as message 1 to the Handler, which extracts the
     * sign and opens the confirmation dialog. Failures and non-JSON replies show a short toast on
     * the UI thread.
     */
    private void toAuth(String userId){
        final Map<String, String> params = new HashMap<>();
        params.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String path = "https://www.shop.example/app.php/Apiv3/Recharge/get_alipayAuth";
                NetWork.doPost(httpClient,path, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string
                                        .loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseString = response.body().string();
                        if (Util.isJson(responseString)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(responseString
                                    .toString(), HomeEncryptBean.class);

                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B",homeEncryptBean
                                    .getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = data;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context,getResources().getString(R
                                            .string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Starts WeChat authorization through ShareSDK, and the listener is set before authorize so it
     * is in place when the result arrives. onError and onCancel have empty bodies, so only a
     * completed authorization leads to a server request.
     */
    private void weiXinBind(){
        Platform weixin = ShareSDK.getPlatform(
               Wechat.NAME);
        weixin.SSOSetting(false);
        weixin.showUser(null);
        weixin.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i , HashMap<String, Object> hashMap) {
                String userId = platform.getDb().getUserId();//获得用户id
                String userName = platform.getDb().getUserName();//获得用户名字
                // The local userId here is the WeChat user id. The account id sent to the server
                // is the activity field, reached through MerchantActivity.this.
                bindWeiXin(MerchantActivity.this.userId,userId,userName);
            }

            @Override
            public void onError(Platform platform , int i , Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform , int i) {

            }
        });// 设置事件回调
        weixin.authorize();//单独授权
    }

    @Override
    protected int getLayoutId(){
        // The layout returned here must contain every id the injector looks up, or the
        // required-view lookups fail.
        return R.layout.activity_merchant;
    }
    /**
     * Makes this activity the click listener for every row, then fills the views from the "user"
     * preferences, showing a placeholder when Alipay or WeChat is unbound or no phone is stored.
     * It also loads user_id into the userId field that WeChat binding uses later.
     */
    public void initUI(){
        callBackView.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        iconLayout.setOnClickListener(this);
        aliPayLayout.setOnClickListener(this);
        modifyPwdLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        weiXinLayout.setOnClickListener(this);

        SharedPreferences aliPrefereces = context.getSharedPreferences("user", MODE_PRIVATE);
        String zfb = aliPrefereces.getString("zfb","");
        String userName = aliPrefereces.getString("name","");
        String phoneNumber = aliPrefereces.getString("phone","");
        String image = aliPrefereces.getString("image","");
        userId = aliPrefereces.getString("user_id","");
        String address = aliPrefereces.getString("address","");
        if (TextUtils.isEmpty(zfb)){
            aliPayText.setText("未绑定");
        }else {
            aliPayText.setText(zfb);
        }
        // Reads the same "user" file again, this time for the key that bindWeiXin writes.
        String wx = context.getSharedPreferences("user", MODE_PRIVATE).getString("wx","");
        if (!TextUtils.isEmpty(wx)){
            weiXinText.setText(wx);
        }else {
            weiXinText.setText("未绑定");
        }
        // && binds tighter than ||, so the nickname is shown when the name and the user id are
        // both set, or whenever an address is set. For example, name "A" with an empty user id but
        // address "X" still shows "A".
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userId) || !TextUtils.isEmpty
                (address)) {
            nickNameText.setText(userName);
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            // Masks the middle of the number. For "12345678901" the first three characters "123"
            // and the characters from index 7, "8901", give "123****8901", so the number needs at
            // least seven characters for these substrings.
            String htoNum = phoneNumber.substring(0, 3);
            String lastNum = phoneNumber.substring(7, phoneNumber.length());
            String number = htoNum + "****" + lastNum;
            phoneText.setText(number);
        }else {
            phoneText.setText("暂无");
        }
        if (!TextUtils.isEmpty(image)){
            // Glide loads the image URL asynchronously into the circular view. With no stored
            // image, the layout's default picture stays.
            Glide.with(context).load(image).asBitmap().into(iconImage);
        }
        //注册广播执行刷新界面
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        IntentFilter filterIcon = new IntentFilter("jason.broadcast.actionasfff");
        // The same receiver is registered for three actions, and a single unregisterReceiver call
        // in onDestroy removes all three.
        registerReceiver(userInfoReceiver,filter);
        registerReceiver(userInfoReceiver,filterIcon);
        IntentFilter filterAddress = new IntentFilter("jason.broadcast.actionfgjjh");
        registerReceiver(userInfoReceiver,filterAddress);
    }

    //接受修改的用户消息，更新界面
   BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
       @Override
       public void onReceive(Context context, Intent intent) {
           // Each extra is optional, and an empty or absent value leaves the matching view
           // unchanged. This lets one receiver serve broadcasts that each carry only their own
           // field.
           String icon = intent.getExtras().getString("imgUrl");
           String userName = intent.getExtras().getString("userName");
           String address = intent.getExtras().getString("address");
           String zfb = intent.getExtras().getString("zfb");
           if (!TextUtils.isEmpty(icon)){
               Glide.with(context).load(icon).asBitmap().into(iconImage);
           }
           if (!TextUtils.isEmpty(userName)){
               nickNameText.setText(userName);
           }
           if (!TextUtils.isEmpty(zfb)) {
               aliPayText.setText(zfb);
           }
       }
   };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the registrations made in initUI, so the receiver stops delivering updates to
        // views of a destroyed activity.
        if (userInfoReceiver != null){
            unregisterReceiver(userInfoReceiver);
        }
    }

    //调转界面的点击事件
    @Override
    public void onClick(View v) {
        // One listener handles every row by view id. Most rows open a separate editing screen,
        // while the Alipay and WeChat rows start the binding flows defined in this class.
        switch (v.getId()){
            case R.id.tvCallBack:
                finish();
                break;
            case R.id.rlAddress:
                startActivity(new Intent(context,ChooseChangeAddressActivity.class));
                break;
            case R.id.llIcon:
                startActivity(new Intent(context,IconChangeActivity.class));
                break;
            case R.id.llNickName:
                startActivity(new Intent(context,AlertNickNameActivity.class));
                break;
            case R.id.llPhoneNumber:
               startActivity(new Intent(context,AlertPhoneActivity.class));
                break;
            case R.id.llAliPay:
                // Reads user_id from the preferences at click time instead of using the userId
                // field, though both come from the same key.
                toAuth(context.getSharedPreferences("user", MODE_PRIVATE).getString("user_id", ""));
                break;
            case R.id.llWeiXin:
                weiXinBind();
                break;
            case R.id.rlModifyPwd:
                startActivity(new Intent(context,AlterPwdActivity.class));
                break;
        }
    }
}
