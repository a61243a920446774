/*
 * Red-packet withdrawal screen, where the user picks WeChat, Alipay or wallet balance, picks an
 * amount and confirms with a payment password before the withdrawal is posted. It can also bind a
 * WeChat account through ShareSDK authorization, or an Alipay account by fetching a signed order
 * and paying it with the Alipay SDK. The shared state is get_Type and selectedMoneyButton, which
 * the method icons and amount grid set and the submit button reads. Background network and payment
 * work hands its results to the main thread through runOnUiThread or handler. Each success
 * broadcasts on action and closes the page.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.RedPackageAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyGridView;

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
 * Relies on the inherited members context, cloudProgressDialog and getUserId_2. The progress
 * dialog is shown before each server request and dismissed when its outcome arrives.
 */
public class RedPackageActivity extends BaseActivity {
    /**
     * These fields are package-visible because the generated ViewInjector in this package assigns
     * them directly.
     */
    @InjectView(R.id.tvCallBack) ImageView callBack;
    @InjectView(R.id.gridView) MyGridView moneyGrid;
    @InjectView(R.id.tvRedPackMoney) TextView redPackMoney;
    @InjectView(R.id.btnSubmit) Button submitButton;
    @InjectView(R.id.tvBindWeiXinPay) TextView bindWeiXinText;
    @InjectView(R.id.ivWeiXinPay) ImageView weiXinPayIcon;
    @InjectView(R.id.ivAlipay) ImageView alipayIcon;
    @InjectView(R.id.tvBindPay) TextView bindPayText;
    @InjectView(R.id.tvRedPackXi) TextView redPackDetailText;
    @InjectView(R.id.yu_e) ImageView balanceIcon;
    @InjectView(R.id.tvBindYu_e) TextView bindBalanceText;

    /**
     * Holds the isAlipay extra, where "0" means no Alipay account is bound. Submit refuses type
     * "1" while it is "0". It is not updated here after a successful binding, because that path
     * closes the page.
     */
    String alipayBound;
    /**
     * The button inside the last tapped amount cell, whose label submit parses. Null means no
     * amount is chosen. Each method switch resets it, because the grid gets a new adapter and the
     * old cell no longer belongs to it.
     */
    Button selectedMoneyButton;
    /**
     * Amount labels shared with the grid adapter. They are cleared and refilled whenever the
     * method changes. Every label ends in 元, which submit strips before parsing.
     */
    private List<String> moneyLists = new ArrayList<>();
    /**
     * One client is shared by the withdrawal, WeChat-binding and Alipay-auth requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Withdrawal method sent as get_type: "1" Alipay, "2" WeChat, "3" wallet balance. It starts at
     * "2" to match the WeChat icon that initData2 shows as selected.
     */
    private String get_Type = "2";
    /**
     * Sent after a successful withdrawal, a successful Alipay binding, or a non-"0" id-card
     * result. Its extra is bindText="success" or is_idcard with the received value.
     */
    public static final String action = "jason.broadcast.kndbdfhjjmdddh";
    /**
     * Kept as a field so the password dialog's own buttons can dismiss it. Each showDiaLog call
     * replaces it.
     */
    private AlertDialog dialog1;
    /**
     * Marks payment-result messages, kept apart from what=1, which carries the Alipay auth sign.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread. So handleMessage can touch views, and toAuth and showPay post their
     * worker-thread results here.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // 支付宝授权返回的签名信息
                    String str = (String)msg.obj;
                    // Closes the progress dialog that the bindPayText click opened before calling
                    // toAuth.
                    cloudProgressDialog.dismiss();
                    try{
                        // str is the decrypted response text from toAuth, parsed here rather than
                        // on the network thread.
                        JSONObject json = new JSONObject(str.toString());
                        int code = json.getInt("code");
                        JSONObject data = json.getJSONObject("data");
                        String sign = data.getString("sign");
                        // Only data.sign is used. The code field is read but never checked, so a
                        // reply without data or sign ends in the catch and shows an error.
                        showDigLog(sign);
                    }catch (Exception e){
                        e.printStackTrace();
                        ToastUtil.showLong(context,getString(R.string.data_net_error));
                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    System.out.println("支付结果"+resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // A successful 0.01 payment counts as a completed binding, so listeners
                        // are told and the page closes.
                        Intent intent2 = new Intent(action);
                        intent2.putExtra("bindText", "success");  //用于传递单个参数给广播接收者
                        RedPackageActivity.this.sendBroadcast(intent2);
                        finish();
                        Toast.makeText(RedPackageActivity.this.context, "绑定成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(context, "绑定失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_package;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Captured once, so every later request and the payment-password flow send the same user
        // id.
        final String userId = getUserId_2();
        alipayBound = getIntent().getStringExtra("isAlipay");
        String aliPayStr = getIntent().getStringExtra("alipay_id");
        String redPackMoneyS = getIntent().getStringExtra("textRedPack");
        String walletBalance = getIntent().getStringExtra("walletBalance");
        bindBalanceText.setText(walletBalance+"元");
        String isIdCard = getIntent().getStringExtra("is_idCard");
        redPackMoney.setText(redPackMoneyS);
        // With "0" the label reads 未绑定. Otherwise it shows the alipay_id extra as the bound
        // account.
        if(alipayBound.equals("0")){
            bindPayText.setText("未绑定");
        }else{
            bindPayText.setText(aliPayStr);
        }
        // Only the exact value "0" prompts for real-name verification. A null or any other value
        // does not.
        if("0".equals(isIdCard)){
            showRenZhengDiglog();
        }
        // Same 100 to 600 list as the WeChat icon builds, because the page opens with type "2".
        moneyLists.clear();
        moneyLists.add("100元");
        moneyLists.add("200元");
        moneyLists.add("300元");
        moneyLists.add("400元");
        moneyLists.add("500元");
        moneyLists.add("600元");
        final RedPackageAdapter moneyAdapter = new RedPackageAdapter(this.context,moneyLists);
        moneyGrid.setAdapter(moneyAdapter);
        // A tap remembers the cell's btnMoney button for submit, then passes the position to the
        // adapter's changeState.
        moneyAdapter.setOnItemClickListener(new RedPackageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedMoneyButton = (Button)view.findViewById(R.id.btnMoney);
                moneyAdapter.changeState(position);
            }
        });
        // The WeChat nickname lives under key "wx" in the "user" preferences, and an empty value
        // means unbound. bindWeiXin writes this key, and submit reads it again.
        SharedPreferences sp = context.getSharedPreferences("user", MODE_PRIVATE);
        final String wxName = sp.getString("wx","");
        if(!TextUtils.isEmpty(wxName)){
             bindWeiXinText.setText(wxName);
        }else{
            bindWeiXinText.setText("未绑定");
        }
        // Initial icon state: WeChat shows as selected, matching get_Type "2".
        weiXinPayIcon.setImageResource(R.mipmap.tianxian_weixin_select);
        alipayIcon.setImageResource(R.mipmap.tixian_alipay);
        balanceIcon.setImageResource(R.mipmap.back_yu_e);
        // Switching to WeChat sets type "2", drops the chosen amount and rebuilds the grid. The
        // same steps follow for the other two icons, differing only in type code, icons and
        // amounts.
        weiXinPayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Type = "2";
                selectedMoneyButton = null;
                weiXinPayIcon.setImageResource(R.mipmap.tianxian_weixin_select);
                alipayIcon.setImageResource(R.mipmap.tixian_alipay);
                balanceIcon.setImageResource(R.mipmap.back_yu_e);
                moneyLists.clear();
                moneyLists.add("100元");
                moneyLists.add("200元");
                moneyLists.add("300元");
                moneyLists.add("400元");
                moneyLists.add("500元");
                moneyLists.add("600元");
                // A new adapter replaces the old one, so any highlight from before the switch
                // disappears along with selectedMoneyButton.
                final RedPackageAdapter moneyAdapter = new RedPackageAdapter(context,moneyLists);
                moneyGrid.setAdapter(moneyAdapter);
                moneyAdapter.setOnItemClickListener(new RedPackageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectedMoneyButton = (Button)view.findViewById(R.id.btnMoney);
                        moneyAdapter.changeState(position);
                    }
                });
            }
        });
        // Alipay uses type "1" and the same 100 to 600 amounts as WeChat.
        alipayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Type = "1";
                selectedMoneyButton = null;
                weiXinPayIcon.setImageResource(R.mipmap.tianxian_weixin);
                alipayIcon.setImageResource(R.mipmap.tixian_alipay_select);
                balanceIcon.setImageResource(R.mipmap.back_yu_e);
                moneyLists.clear();
                moneyLists.add("100元");
                moneyLists.add("200元");
                moneyLists.add("300元");
                moneyLists.add("400元");
                moneyLists.add("500元");
                moneyLists.add("600元");
                final RedPackageAdapter moneyAdapter = new RedPackageAdapter(context,moneyLists);
                moneyGrid.setAdapter(moneyAdapter);
                moneyAdapter.setOnItemClickListener(new RedPackageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectedMoneyButton = (Button)view.findViewById(R.id.btnMoney);
                        moneyAdapter.changeState(position);
                    }
                });

            }
        });
        // Balance uses type "3", and its list runs from 50 to 500 instead of 100 to 600.
        balanceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                get_Type = "3";
                selectedMoneyButton = null;
                weiXinPayIcon.setImageResource(R.mipmap.tianxian_weixin);
                alipayIcon.setImageResource(R.mipmap.tixian_alipay);
                balanceIcon.setImageResource(R.mipmap.back_yu_e_select);
                moneyLists.clear();
                moneyLists.add("50元");
                moneyLists.add("100元");
                moneyLists.add("200元");
                moneyLists.add("300元");
                moneyLists.add("400元");
                moneyLists.add("500元");
                final RedPackageAdapter moneyAdapter = new RedPackageAdapter(context,moneyLists);
                moneyGrid.setAdapter(moneyAdapter);
                moneyAdapter.setOnItemClickListener(new RedPackageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        selectedMoneyButton = (Button)view.findViewById(R.id.btnMoney);
                        moneyAdapter.changeState(position);
                    }
                });

            }
        });
        // Starts Alipay binding whatever alipayBound holds. The progress dialog is shown here and
        // dismissed by whichever toAuth or handler outcome arrives.
        bindPayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                toAuth(userId);
            }
        });
        bindWeiXinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weiXinBind();
            }
        });
        // The checks run in order, and the first failure shows a toast. The order is method
        // chosen, Alipay bound for "1", WeChat bound for "2", then amount chosen. Type "3" needs
        // no binding. Example: the label "300元" becomes "300", is parsed to 300 and is passed with
        // the type to the password dialog.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信可能在本页面绑定，需重新读取
                String currentWxName = context.getSharedPreferences("user", MODE_PRIVATE).getString("wx","");
                if(TextUtils.isEmpty(get_Type)){
                    ToastUtil.showLong(RedPackageActivity.this.context,"请选择提现方式");
                }else if("1".equals(get_Type)&&alipayBound.equals("0")){
                    ToastUtil.showLong(RedPackageActivity.this.context,"您需要绑定支付宝账号哦");
                }else if("2".equals(get_Type)&&TextUtils.isEmpty(currentWxName)){
                    ToastUtil.showLong(RedPackageActivity.this.context,"您需要绑定微信账号哦");
                }else if(selectedMoneyButton==null){
                    ToastUtil.showLong(RedPackageActivity.this.context,"请选择提现金额");
                }else{
                    String moneyStr = selectedMoneyButton.getText().toString();
                    moneyStr = moneyStr.replace("元","");
                    // Safe to parse only because every grid label is digits followed by 元. A label
                    // in any other form would throw here.
                    int money = Integer.parseInt(moneyStr);
                    showDiaLog(userId,money,get_Type);
                }
            }
        });
        // Listens for the id-card result. From API 33 (TIRAMISU) it is registered as not exported,
        // so broadcasts from other apps do not reach it.
        IntentFilter filter = new IntentFilter("jason.brofdfdhdfhnnnn");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(idCardReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(idCardReceiver, filter);
        }
        // Opens the red-packet detail list and leaves this page on the back stack.
        redPackDetailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,UserRedPackageDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the withdrawal. The reply is JSON whose encrypt_data field is AES-decrypted into JSON
     * with code and msg. Code 200 shows msg, notifies listeners and closes the page. Any other
     * code shows msg, and an unreadable reply shows an error; both stay open.
     */
    private void ToGetData(int money, String userId, String payPwd,String get_Type) {
        // Amount, user id, entered payment password and method code are all sent as strings.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("money",""+money);
        requestParams.put("user_id",userId);
        requestParams.put("password",payPwd);
        requestParams.put("get_type",get_Type);
        // The request starts from a new thread. Every callback branch switches to runOnUiThread
        // before touching toasts or dialogs, so UI work always runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient,"https://www.shop-api.example/app.php/Apiv3/Recharge/get_red_packetToAlipay",requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        RedPackageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in str for both the JSON
                        // check and parsing.
                        String str = response.body().string();
                        // A non-JSON body skips decryption and shows the data error.
                        if(Util.isJson(str)) {
                            HomeEncryptBean homeData = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            String data = homeData.getEncrypt_data();
                            data = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                if (code == 200) {
                                    RedPackageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            Intent intent2 = new Intent(action);
                                            intent2.putExtra("bindText", "success");  //用于传递单个参数给广播接收者
                                            RedPackageActivity.this.sendBroadcast(intent2);
                                            finish();
                                        }
                                    });
                                } else {
                                    RedPackageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                RedPackageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else{
                            RedPackageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getString(R.string.data_net_error));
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
     * Sends the WeChat id and nickname from authorization together with the user id. With code
     * 200, the returned data text becomes the displayed name and is saved as "wx". Code 201 only
     * shows msg, and any other code changes nothing and shows nothing.
     */
    private void bindWeiXin(String userId, String wxId, String wxName) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        requestParams.put("uid",wxId);
        requestParams.put("nick_name",wxName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient,"https://www.shop-api.example/app.php/Apiv3/User/check_wx_openid",requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        RedPackageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        if(Util.isJson(str)) {
                            HomeEncryptBean homeData = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            String data = homeData.getEncrypt_data();
                            data = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            try {
                                JSONObject json = new JSONObject(data.toString());
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                // Read before the code check, so a reply without data goes to the
                                // catch even when its code is 201.
                                final String data1 = json.getString("data");
                                if (code == 200) {
                                    RedPackageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindWeiXinText.setText(data1);
                                            // commit writes synchronously, so a later submit that
                                            // reads "wx" again sees the newly bound name.
                                            SharedPreferences sp = context.getSharedPreferences("user",Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sp.edit();
                                            editor.putString("wx",data1);
                                            editor.commit();
                                            ToastUtil.showLong(context, msg);

                                        }
                                    });
                                } else if (code == 201) {
                                    RedPackageActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                RedPackageActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        }else{
                            RedPackageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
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
     * Opens WeChat authorization through ShareSDK. Only onComplete does anything: it reads the
     * WeChat id and name from the platform's stored data and sends them to bindWeiXin. Errors and
     * cancellation give no feedback. The listener is set before authorize, so the result is
     * caught.
     */
    private void weiXinBind() {
        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        platform.SSOSetting(false);
        platform.showUser(null);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                String userId = getUserId_2();
                String wxId = platform.getDb().getUserId();
                String wxName = platform.getDb().getUserName();
                bindWeiXin(userId,wxId,wxName);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.authorize();
    }
    /**
     * Reacts to the id-card broadcast. The value "0" prompts again. Any other value, including
     * null, is forwarded on action, and then the page closes.
     */
    BroadcastReceiver idCardReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            String isIdCard = intent.getStringExtra("is_idcard");
            if("0".equals(isIdCard)){
                showRenZhengDiglog();
            }else{
                Intent intent2 = new Intent(action);
                intent2.putExtra("is_idcard", isIdCard);  //用于传递单个参数给广播接收者
                RedPackageActivity.this.sendBroadcast(intent2);
                finish();
            }
        }
    };

    /**
     * The dialog cannot be dismissed, so the user must choose. Confirm opens AuthRealNameActivity
     * and keeps this page open, so idCardReceiver can still react to a later id-card broadcast.
     * Cancel closes the page.
     */
    private void showRenZhengDiglog() {
        new MyAlertDialog(this.context).builder().setTitle("红包提现需要实名认证").setMsg("是否实名认证?")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context,AuthRealNameActivity.class);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setCancelable(false).show();
    }

    /**
     * Collects the payment password for the already validated amount and method. An empty trimmed
     * password keeps the dialog open with a prompt. Otherwise the dialog closes, progress shows,
     * and ToGetData dismisses the progress in each of its outcomes.
     */
    private void showDiaLog(final String userId, final int money,final String get_Type){
        View view = LayoutInflater.from(context).inflate(R.layout.input_pay_pwd_diglog,null);
        dialog1 = DiglogUtils.showDiglogs(context,view);
        Button commitButton = (Button)view.findViewById(R.id.btnSubmit);
        Button cancelButton = (Button)view.findViewById(R.id.btnCacel);
        final EditText payPwdET = (EditText)view.findViewById(R.id.etPayPwd);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String payPwd = payPwdET.getText().toString().trim();
                if(TextUtils.isEmpty(payPwd)){
                    ToastUtil.showLong(context,"请输入支付密码");
                }else{
                    dialog1.dismiss();
                    cloudProgressDialog.show();
                    ToGetData(money,userId,payPwd,get_Type);
                }
            }
        });
    }

    /**
     * Asks the user to confirm a 0.01 payment that binds the Alipay account. Only the positive
     * button goes on to showPay with the sign. The negative one just closes the dialog.
     */
    private void showDigLog(final String sign) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("是否支付0.01元绑定您的支付宝账号？(支付金额将进入您的金额里面)")
                .setNegative("取消", null)
                .setPositive("绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPay(sign);
                    }
                })
                .show();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its second argument,
     * true, asks the SDK to show its loading view. The result map goes to handler as SDK_PAY_FLAG
     * for handling on the main thread.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RedPackageActivity.this);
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
     * Requests the signed Alipay order for this user. The decrypted reply is passed unparsed to
     * handler as what=1, which dismisses the progress and reads data.sign. Failure and non-JSON
     * replies dismiss the progress here instead.
     */
    private void toAuth(String userId) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient,"https://www.shop-api.example/app.php/Apiv3/Recharge/get_alipayAuth",requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        RedPackageActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String str = response.body().string();
                        if(Util.isJson(str)) {
                            HomeEncryptBean homeData = new Gson().fromJson(str.toString(), HomeEncryptBean.class);
                            String data = homeData.getEncrypt_data();
                            data = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            // The parsing and the dialog that follows happen on the main thread,
                            // through handler.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = data;
                            handler.sendMessage(msg);
                        }else{
                            RedPackageActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,getResources().getString(R.string.net_error));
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
     * Pairs with the registerReceiver call in initData2. Without it, the registration would
     * outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(idCardReceiver!=null){
            unregisterReceiver(idCardReceiver);
        }
    }
}
