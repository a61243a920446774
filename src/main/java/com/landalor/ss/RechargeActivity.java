/*
 * A recharge screen where the user picks a preset amount or types one, chooses Alipay or WeChat,
 * and starts a payment. The recharge button sends `money`, `user_id` and `type` from a worker
 * thread. The decrypted reply reaches `handler` as `what` 1, where `payType` decides the next
 * step. For Alipay, the signed order string goes to `showPay`, which runs the Alipay SDK on
 * another thread and returns its result as `SDK_PAY_FLAG`. For WeChat, a `PayReq` built from the
 * reply is sent through `wxApi` and an `order` marker is saved. A successful Alipay result
 * broadcasts `action` with a `chongzhi` extra, which PurseUserActivity uses to refetch the
 * balance, and then closes the screen.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.RechargeMoneyAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyGridView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 钱包界面-充值界面
 */
public class RechargeActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)                ImageView backButton;           // 返回按钮
    @InjectView(R.id.gridViewMoney)             MyGridView moneyGridView;       // 钱所在GridView
    @InjectView(R.id.rlWeiXinPay)               RelativeLayout weixinPayLayout; // 微信支付 布局
    @InjectView(R.id.cbWeiXinPay)               CheckBox weixinCheckBox;        // 微信支付 checkbox
    @InjectView(R.id.rlAliPay)                  RelativeLayout aliPayLayout;    // 支付宝支付 布局
    @InjectView(R.id.cbAliPay)                  CheckBox aliPayCheckBox;        // 支付宝支付 checkbox控件
    @InjectView(R.id.btnRecharge)               Button rechargeButton;          // 充值 按钮
    @InjectView(R.id.tvMoney)                   TextView moneyText;             // 显示现有金额
    @InjectView(R.id.rechargeXieYi)             TextView agreementText;         // 充值协议
    @InjectView(R.id.edit_money)                EditText moneyEdit;             // 填写充值金额

    /**
     * Grid labels. The item click listener compares the tapped text against these same literals,
     * so a changed label must also change that if chain.
     */
    private List<String> datas                  = new ArrayList<String>();      // 封装数据

    Map<String, String> params;                 // 请求参数

    /**
     * Created in `initData2` and used by the handler to register and send the WeChat pay request.
     */
    IWXAPI wxApi;

    OkHttpClient httpClient                     = new OkHttpClient();

    /**
     * Set by the layout clicks and again from the checkbox on every recharge press. The handler
     * reads it to choose which reply format to parse.
     */
    int payType                                 = 1;                            // 支付方式  1为支付宝支付 2为微信支付  默认1
    /**
     * Equals the action PurseUserActivity registers `rechargeReceiver` for.
     */
    public static final String action           = "jason.broadcast.etutrukkk";
    /**
     * 500 matches grid position 2 ("充500送30"), which `initData` preselects, so amount and
     * highlight agree before any tap.
     */
    int selectedMoney                           = 500;                          // 选中的充值金额

    /**
     * Kept distinct from code 1 so the handler can tell an Alipay SDK result from a server reply.
     */
    private static final int SDK_PAY_FLAG       = 100;                          // 支付宝消息

    /**
     * Handle实例化
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:

                    String data = (String) msg.obj;
                    // The dialog is closed as soon as a reply arrives, before either branch can
                    // fail.
                    cloudProgressDialog.dismiss();

                    if (payType == 1) {            // 支付宝支付
                        try {
                            // Expects a `data` object holding `sign`. That string is passed whole
                            // to Alipay as the order info.
                            JSONObject jsonObject      = new JSONObject(data.toString());
                            int code                   = jsonObject.getInt("code");
                            JSONObject jsonObject1     = jsonObject.getJSONObject("data");
                            String sign                = jsonObject1.getString("sign");
                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                        }

                    } else {            // 微信支付
                        try {

                            JSONObject jsonObject = new JSONObject(data.toString());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                            // Every field of the WeChat request is copied from the reply's `data`
                            // object under the key named in each `getString`; a missing key jumps
                            // to the catch.
                            PayReq request   = new PayReq();

                            request.appId = jsonObject1.getString("appid");
                            request.partnerId = jsonObject1.getString("partnerid");
                            request.prepayId= jsonObject1.getString("prepayid");

                            request.nonceStr= jsonObject1.getString("noncestr");
                            request.timeStamp= jsonObject1.getString("timestamp");
                            request.packageValue= jsonObject1.getString("package");
                            request.sign= jsonObject1.getString("sign");
                            request.extData= "app data"; // optional
                            // The app id is registered with the WeChat API before the request is
                            // sent.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                            // Leaving here skips the preference write, so the `order` marker is
                            // stored only after a request was actually sent.
                            break;
                        }

                        // Marks a WeChat recharge as started. PurseUserActivity's
                        // `rechargeReceiver` clears this same file.
                        SharedPreferences preferences = getSharedPreferences("userWeiXinRecharge", MODE_PRIVATE); // 存在则打开它，否则创建新的Preferences
                        SharedPreferences.Editor editor = preferences.edit();    // 让setting处于编辑状态
                        editor.putString("order", "1");
                        editor.commit();                                        // 调用commit方法才会将数据保存
                    }
                    break;
                case SDK_PAY_FLAG: {            // 支付宝支付接口回调
                    // `msg.obj` is the map returned by `payV2` in `showPay`.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The `chongzhi` extra is non-empty, so PurseUserActivity's receiver
                        // refetches the balance. The broadcast is sent before `finish`.
                        Intent intent = new Intent(RechargeActivity.action);
                        intent.putExtra("chongzhi", "chongzhi");
                        sendBroadcast(intent);

                        finish();
                        Toast.makeText(context, "充值成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "充值失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }

        }
    };

    /**
     * 请求网络获取充值的数据
     */
    private void TogetData(double money, int type, final String userid) {
        // Values are sent as text. The preset 500 arrives here as the double 500.0, so `money`
        // becomes "500.0".
        params = new HashMap<String, String>();
        params.put("money", "" + money);
        params.put("user_id", userid);
        params.put("type", "" + type);                     // 支付方式

        // The post is started off the main thread, where Android forbids network access.
        new Thread(new Runnable() {

            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.shopapi.example/app.php/Apiv3/Recharge/user_recharge", params, new Callback() {

                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // The failure path shows a string resource and dismisses the
                                // dialog on the UI thread, because the handler will not be
                                // reached.
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call arg0, final Response arg1) throws IOException {
                        String strResult = arg1.body().string();
                        // A non-JSON body is treated as a server error. Otherwise the decrypted
                        // JSON is handed to the handler as `what` 1.
                        if (Util.isJson(strResult)) {
                            Gson gson                = new Gson();
                            HomeEncryptBean bean     = gson.fromJson(strResult.toString(), HomeEncryptBean.class);
                            String encrypt_data      = bean.getEncrypt_data();
                            String decrypt           = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            android.os.Message msg   = android.os.Message.obtain();
                            msg.what                 = 1;
                            msg.obj                  = decrypt;
                            handler.sendMessage(msg);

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
            }
        }).start();
    }

    /**
     * GridView数据填充
     */
    private void initData() {
        // Cleared first so that repeated calls do not append a second set of labels.
        datas.clear();
        datas.add("充100送3");
        datas.add("充200送10");
        datas.add("充500送30");
        datas.add("充1000送70");
        datas.add("充2000送150");
        datas.add("充3000送300");

        final RechargeMoneyAdapter adapter = new RechargeMoneyAdapter(context, datas);
        moneyGridView.setAdapter(adapter);
        // Preselects position 2, the 500 option, matching the initial `selectedMoney`.
        adapter.changeState(2);

        adapter.setOnItemClickListener(new RechargeMoneyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moves the highlight to the tapped position, then maps the tapped button's text
                // to an amount. For example, "充1000送70" gives 1000; a label with no match leaves
                // `selectedMoney` as it was.
                adapter.changeState(position);
                Button moneyBtn           = (Button) view.findViewById(R.id.btnMoney);
                String moneySelected      = moneyBtn.getText().toString();
                if (moneySelected.equals("充100送3")) {
                    selectedMoney        = 100;
                } else if (moneySelected.equals("充200送10")) {
                    selectedMoney        = 200;
                } else if (moneySelected.equals("充500送30")) {
                    selectedMoney        = 500;
                } else if (moneySelected.equals("充1000送70")) {
                    selectedMoney        = 1000;
                } else if (moneySelected.equals("充2000送150")) {
                    selectedMoney        = 2000;
                } else if (moneySelected.equals("充3000送300")) {
                    selectedMoney        = 3000;
                }
            }
        });
    }

    /**
     * 调起支付宝接口事件
     *
     * @param result
     */
    private void showPay(final String result) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // `payV2` does not return until the Alipay flow ends, so it runs on its own
                // thread, and its result map reaches the handler as `SDK_PAY_FLAG`.
                PayTask alipay               = new PayTask(RechargeActivity.this);
                Map<String, String> stringMap = alipay.payV2(result, true);
                Message msg                  = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = stringMap;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        // Shown with a yuan sign in front, so "12.5" displays as "¥12.5".
        String walletBalance   = getIntent().getStringExtra("walletBalance");
        moneyText.setText("¥" + walletBalance);
        wxApi                  = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // Captured once, so every recharge press in this activity posts the same user id.
        final String userId    = getUserId_2();

        weixinPayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Both layout clicks keep the two checkboxes mutually exclusive and set `payType`
                // to match.
                weixinCheckBox.setChecked(true);
                aliPayCheckBox.setChecked(false);
                payType        = 2;
            }
        });

        aliPayLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                aliPayCheckBox.setChecked(true);
                weixinCheckBox.setChecked(false);
                payType   = 1;
            }
        });

        initData();                     // 初始化GridView

        rechargeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // `payType` is recomputed from the WeChat checkbox at press time, so an unchecked
                // WeChat box always means Alipay.
                if (weixinCheckBox.isChecked()) {
                    payType = 2;
                } else {
                    payType = 1;
                }
                // The dialog is shown before the input is checked; the parse-failure branch
                // dismisses it again.
                cloudProgressDialog.show();
                String editHint = moneyEdit.getText().toString().trim();

                // A typed amount overrides the grid selection. "50" sends 50.0, "abc" shows a
                // toast and sends nothing, and an empty field sends `selectedMoney`.
                if(!TextUtils.isEmpty(editHint)){
                    double money;
                    try {
                        money = Double.parseDouble(editHint);
                    } catch (NumberFormatException e) {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(context, "请输入正确的充值金额");
                        return;
                    }
                    TogetData(money, payType, userId);
                }else{
                    TogetData(selectedMoney, payType, userId);
                }
            }
        });

        agreementText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the recharge agreement page in HomeBannerActivity, passing its url and
                // title as extras.
                Intent intent = new Intent(context,HomeBannerActivity.class);
                intent.putExtra("url","https://www.shopapi.example/index.php/UserGuide/recharge_protocal.html" );
                intent.putExtra("xieyi","用户充值协议" );
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
