/*
 * Shows the user's wallet balance and red-packet amount, fetched from the server, and refetches
 * them when certain broadcasts arrive. `initData2` wires the clicks, shows the progress dialog,
 * calls `TogetData` and registers the two receivers. `TogetData` posts `user_id` from a worker
 * thread. The callback decrypts the reply's `encrypt_data` and passes the plain JSON to `handler`
 * as `what` 1, which fills the two text views and stores the Alipay binding state. `onClick`
 * forwards that state and the displayed amounts to the withdraw and red-packet screens.
 * `rechargeReceiver` also empties the `userWeiXinRecharge` preferences that RechargeActivity
 * writes after sending a WeChat request.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PurseBalanceBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 钱包管理界面
 */
public class PurseUserActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;                       // 返回按钮
    @InjectView(R.id.llBalance)
    RelativeLayout balanceLayout;               // 余额 布局
    @InjectView(R.id.tvDetail)
    TextView detailText;                        // 收益明细
    @InjectView(R.id.LLChongzhi)
    RelativeLayout rechargeLayout;              // 充值 布局
    @InjectView(R.id.RLRedPackge)
    RelativeLayout redPacketLayout;             // 红包 布局
    @InjectView(R.id.tvInfoBalance)
    TextView balanceText;                       // 余额 显示
    @InjectView(R.id.tvRedPack)
    TextView redPacketText;                     // 红包 显示

    /**
     * Rebuilt on every `TogetData` call, holding only `user_id`.
     */
    Map<String, String> params;                 // 请求参数
    /**
     * Stays 0 until the first successful reply. It is forwarded to other screens as text, so 1
     * becomes "1".
     */
    int isAlipay;                               // 是否绑定支付宝  0否1是
    /**
     * Null until a successful reply sets it; it is forwarded unchanged in the red-packet and
     * balance intents.
     */
    String alipayId;                            // 支付宝账号(用户绑定的支付宝账号)

    /**
     * Set only when the network check in `initData2` passes. Both receivers send this value on
     * every refetch.
     */
    String userId;                              // 用户id

    /**
     * Becomes true only in the online branch of `initData2`. `onDestroy` checks it because
     * unregistering a receiver that was never registered throws.
     */
    private boolean receiversRegistered = false; // 广播是否已注册


    /**
     * One client is shared by every balance request this screen makes.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     *            Handle 实例化
     */
    private Handler handler = new Handler() {
        // Runs on the thread that created the handler, the activity's main thread, so it may touch
        // views. Only `what` 1 is handled; other codes are ignored.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;

                    // `msg.obj` is the decrypted JSON text produced in `onResponse`.
                    PurseBalanceBean purseBalanceBean = new Gson().fromJson(data.toString(), PurseBalanceBean.class);
                    String msg1                       = purseBalanceBean.getMsg();      // 提示信息
                    int code                          = purseBalanceBean.getCode();     // 成功标识
                    // Only code 200 carries usable data. Any other code shows the server's own
                    // message and leaves the displayed values and Alipay state unchanged.
                    if (code == 200) {      // 成功
                        cloudProgressDialog.dismiss();

                        PurseBalanceBean.PurseBalanceInfo balanceInfo = purseBalanceBean.getData();
                        String balance                    = balanceInfo.getWallet_balance();        // 余额
                        String redPacket                  = balanceInfo.getRed_packet();            // 红包
                        isAlipay                          = balanceInfo.getIs_alipay();             // 是否绑定支付宝  0否1是
                        alipayId                          = balanceInfo.getAlipay_login_id();       // 用户绑定的支付宝账号

                        // The amounts are shown exactly as the server's strings, with no
                        // formatting, and are later read back from these views in `onClick`.
                        balanceText.setText(balance);
                        redPacketText.setText(redPacket);

                    } else {
                        ToastUtil.showLong(context, msg1);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 接受广播
     */
    BroadcastReceiver balanceReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refetches only when the `bindText` extra is non-empty; an intent without it is
            // ignored. This receiver is registered for two actions in `initData2`.
            String bindText = intent.getStringExtra("bindText");
            if (!TextUtils.isEmpty(bindText)) {
                TogetData(userId);
            }
        }

    };

    /**
     * 接受消息
     */
    BroadcastReceiver rechargeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action this receiver listens on equals `RechargeActivity.action`, so a
            // successful Alipay recharge, which sends `chongzhi`, triggers a refetch here.
            String chongzhi = intent.getStringExtra("chongzhi");
            if (!TextUtils.isEmpty(chongzhi)) {
                TogetData(userId);
            }
            // The preferences are cleared on every broadcast to this receiver, even when
            // `chongzhi` is empty. This removes the `order` marker RechargeActivity stores after
            // launching a WeChat payment.
            SharedPreferences preferences = getSharedPreferences("userWeiXinRecharge", MODE_PRIVATE); // 存在则打开它，否则创建新的Preferences
            SharedPreferences.Editor editor = preferences.edit();    // 让setting处于编辑状态
            editor.clear();
            editor.commit();
        }

    };

    /**
     * 请求网络获取余额,红包数据
     */
    private void TogetData(final String userid) {
        // A fresh map per call, so the request carries only `user_id`, whatever was posted before.
        params = new HashMap<String, String>();
        params.put("user_id", userid);

        // The post is started off the main thread, where Android forbids network access.
        new Thread(new Runnable() {

            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shopapi.example/app.php/Apiv3/User/get_user_balance", params, new Callback() {

                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        // The toast and dialog must be touched on the UI thread, hence
                        // `runOnUiThread`.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call arg0, final Response arg1) throws IOException {
                        // The body can be read as a string only once, so the result is kept for
                        // both the JSON check and the parse.
                        String strResult = arg1.body().string();
                        // A reply that is not JSON is treated as a server error, and the dialog is
                        // dismissed here because the handler will never run.
                        if (Util.isJson(strResult)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(strResult.toString(), HomeEncryptBean.class);

                            String encrypt_data = encryptBean.getEncrypt_data();
                            // The envelope's `encrypt_data` field is decrypted with the fixed key;
                            // the plain text is the JSON the handler parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // `Message.obtain` takes a pooled message. `what` 1 is the only code
                            // the handler acts on.
                            android.os.Message msg = android.os.Message.obtain();
                            msg.what = 1;
                            msg.obj  = decrypt;
                            handler.sendMessage(msg);

                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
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
     * Wires the screen and starts loading. The back button finishes the activity directly, while
     * the other four clickable views share this class's `onClick`.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        balanceLayout.setOnClickListener(this);
        detailText.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
        redPacketLayout.setOnClickListener(this);

        // When offline, only a toast appears: no fetch, no receivers, and `userId` stays null.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // The dialog is shown before the request; every reply path (handler, failure,
            // non-JSON) dismisses it.
            cloudProgressDialog.show();
            userId = getUserId_2();
            TogetData(userId);
            // Two actions are routed to `balanceReceiver` and two to `rechargeReceiver`.
            // Registering a receiver again with another filter lets it receive either action.
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("jason.broadcast.ghkjghkgkghttr");
            registerReceiver(balanceReceiver, myIntentFilter);

            IntentFilter newFilter = new IntentFilter();
            newFilter.addAction("jason.broadcast.kndbdfhjjmdddh");
            registerReceiver(balanceReceiver, newFilter);

            IntentFilter rechargeFilter = new IntentFilter();
            rechargeFilter.addAction("jason.broadcast.etutrukkk");
            registerReceiver(rechargeReceiver, rechargeFilter);

            IntentFilter weixinFilter = new IntentFilter();
            weixinFilter.addAction("dfhfdhgfjgfkklkklSs");
            registerReceiver(rechargeReceiver, weixinFilter);
            receiversRegistered = true;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purse_user;
    }

    /**
     * 各按钮点击行为
     */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The back button is absent because it has its own
        // listener.
        switch (v.getId()) {
            case R.id.tvDetail:
                Intent intom = new Intent(context, IncomeDetailActivity.class);
                startActivity(intom);
                break;
            case R.id.LLChongzhi:                            // 充值
                Intent intent2 = new Intent(context, RechargeActivity.class);
                startActivity(intent2);
                break;
            case R.id.RLRedPackge:                           // 红包
                // The red-packet amount is taken from the displayed text, so before the first
                // successful reply it is whatever the layout shows.
                String redPack                              = redPacketText.getText().toString();
                Intent intent3                              = new Intent(context, RedPackageActivity.class);
                intent3.putExtra("isAlipay", "" + isAlipay);                          // 是否绑定支付宝
                intent3.putExtra("alipay_id", alipayId);                          // 用户绑定的支付宝账号
                intent3.putExtra("textRedPack", redPack);                         // 红包金额数
                startActivity(intent3);
                break;
            // Opens the withdraw screen with the same two Alipay extras plus the displayed
            // balance, for example "12.50" as `balanceText`.
            case R.id.llBalance:                            // 余额
                String purse                               = balanceText.getText().toString();
                Intent intent1a                            = new Intent(context, TiXianActivity.class);
                intent1a.putExtra("isAlipay", "" + isAlipay);                         // 是否绑定支付宝
                intent1a.putExtra("alipay_id", alipayId);                         // 用户绑定的支付宝账号
                intent1a.putExtra("balanceText", purse);                           // 余额金额数，
                startActivity(intent1a);
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both receivers were registered together, so the one flag covers both unregister calls.
        if (receiversRegistered && balanceReceiver != null) {
            unregisterReceiver(balanceReceiver);
        }
        if (receiversRegistered && rechargeReceiver != null) {
            unregisterReceiver(rechargeReceiver);
        }

    }

}
