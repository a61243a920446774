/*
 * Withdrawal screen. The user picks one of six fixed amounts and one of two payout methods, then
 * types a password on a custom keypad in a bottom dialog. When the password is full, passwordFull
 * closes the dialog, shows the progress dialog and calls tiXian. tiXian posts the user id, amount,
 * password and method from a background thread. The reply is decrypted and parsed: on success the
 * screen broadcasts the action string and closes, and every other outcome only shows a message.
 * selectedMoney and payType are the shared state that the click handlers write and passwordFull
 * reads.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.CommonDialog;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.RelaxTiXianMoneyAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.CustomerKeyboard;
import com.server.widget.GridSpacingItemDecoration;
import com.server.widget.PasswordEditText;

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
 * 闲钱赚--提现界面
 */
public class RelaxTiXianActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.tvMoney)
    TextView moneyText;

    @InjectView(R.id.rlAliPay)
    RelativeLayout aliPayLayout;
    @InjectView(R.id.cbAliPay)
    CheckBox aliPayCheckBox;

    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout weiXinPayLayout;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox weiXinPayCheckBox;

    @InjectView(R.id.btnRecord)
    Button recordButton;
    @InjectView(R.id.btnSubmit)
    Button submitButton;

    OkHttpClient httpClient = new OkHttpClient();
    Map<String, String> params;

    /**
     * Holds the amount labels shown in the grid. onItemClick reads them back by position, so
     * labels and positions must stay in step.
     */
    List<String> moneyItems = new ArrayList<>();
    int payType = 1;    //1:支付宝  2:微信
    int selectedMoney = 10; //选择的金额  默认为10块

    //密码框开始
    private CustomerKeyboard mCustomerKeyboard;
    private PasswordEditText mPasswordEt;
    private ImageView mDeleteCancel;
    private TextView tvWrong;//输入密码错误！提示
    /**
     * Kept as a field so the close icon and passwordFull can dismiss the dialog built in
     * showDiglog. It is null until the first submit.
     */
    CommonDialog.Builder dialogBuilder;
    //密码框开始结束

    String userId;// 登录帐号ID

    /**
     * Builds and shows a new dialog on every submit, then looks up its views. The lookups come
     * after create().show() so they find the inflated layout. Digits reach the password box only
     * through the custom keypad, which calls click and delete on this activity.
     */
    private void showDiglog() {
        dialogBuilder = new CommonDialog.Builder(this);
        dialogBuilder.setView(R.layout.dialog_customer_keyboard).fromBottom().fullWidth().create().show();
        mPasswordEt = (PasswordEditText) dialogBuilder.getView(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) dialogBuilder.getView(R.id.custom_key_board);
        mDeleteCancel = (ImageView) dialogBuilder.getView(R.id.delete_dialog);
        tvWrong = (TextView) dialogBuilder.getView(R.id.tvWrong);

        // 禁用系统输入法
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        mPasswordEt.setEnabled(false);
        // 设置监听
        mPasswordEt.setOnPasswordFullListener(this);
        //取消
        mDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBuilder.dismiss();
            }
        });
    }

    /**
     * Intent action broadcast after a successful withdrawal. Any receiver registered for this
     * exact string is notified.
     */
    public static final String action = "jason.broadcast.gfdh";

    /**
     * 用户资产提现
     * user_id	用户id
     money	提现金额
     password	提现密码
     get_type	提现方式
     */
    private void tiXian(final String userId, final int money, final String password,final int getType) {
        // The request parameters go into the shared params field, which is replaced on each call.
        // money and getType are sent as decimal strings, so 10 becomes "10".
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("money", money + "");
        params.put("password", password);
        params.put("get_type", getType+"");

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/MakeMoney/cash_income_money", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Callback methods update the UI only through runOnUiThread, because
                        // toasts and dialogs must be touched on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.data_net_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The reply is an envelope whose encrypt_data field holds the real
                        // payload. A body that is not JSON falls to the network-error branch
                        // below.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            String encryptStr = encryptBean.getEncrypt_data();
                            //解密
                            String responseData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptStr);
                            // The decrypted text must carry an integer code and a string msg. If
                            // either is missing, or the text is not JSON, the catch shows the
                            // exception message instead.
                            try {
                                JSONObject jsonObject = new JSONObject(responseData);
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");

                                // Only code 200 counts as success. Any other code keeps the screen
                                // open so the user can retry, and shows the server's msg.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();

                                            //提现成功后,发送广播
                                            ToastUtil.showLong(context, msg);
                                            //发送广播
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success", "success");
                                            sendBroadcast(intent);

                                            // Closing after the broadcast returns the user to the
                                            // previous screen.
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }

                            } catch (final Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context, e.getMessage());
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }



    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Read once here and passed to tiXian when the password is complete.
        userId = getUserId_2();

        //获取intent的值
        String incomeMoney = getIntent().getStringExtra("income_money");
        // The income_money extra is shown as given, not parsed, and plays no part in the amount
        // sent.
        moneyText.setText(incomeMoney);

        //默认支付宝
        aliPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row click checks its own box, unchecks the other and sets payType. This
                // keeps the two boxes exclusive and payType in step with them.
                aliPayCheckBox.setChecked(true);
                weiXinPayCheckBox.setChecked(false);
                payType = 1;
            }
        });

        weiXinPayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aliPayCheckBox.setChecked(false);
                weiXinPayCheckBox.setChecked(true);
                payType = 2;
            }
        });

        //初始化金额数据
        moneyItems.clear();
        // The order here is the grid order. With three columns, the six amounts fill two rows.
        moneyItems.add("10元");
        moneyItems.add("20元");
        moneyItems.add("30元");
        moneyItems.add("50元");
        moneyItems.add("80元");
        moneyItems.add("100元");

        //创建adapter
        final RelaxTiXianMoneyAdapter adapter = new RelaxTiXianMoneyAdapter(context, moneyItems);
        //给RecyclerView设置adapter
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 50, false));
        recyclerView.setAdapter(adapter);
        // Highlights position 0, which matches the default selectedMoney of 10.
        adapter.changeState(0); //设置默认选择第一个,改变adapter的index
        //点击事件
        adapter.setOnItemClickListener(new RelaxTiXianMoneyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String typeItem = moneyItems.get(position);
                // Maps the tapped label to its amount. Any label not matched above falls through
                // to 100, so a new label needs its own branch. Tapping "50元" at position 3 sets 50
                // and moves the highlight to position 3.
                if ("10元".equals(typeItem)) {
                    selectedMoney = 10;
                } else if ("20元".equals(typeItem)) {
                    selectedMoney = 20;
                } else if ("30元".equals(typeItem)) {
                    selectedMoney = 30;
                } else if ("50元".equals(typeItem)) {
                    selectedMoney = 50;
                } else if ("80元".equals(typeItem)) {
                    selectedMoney = 80;
                } else {
                    selectedMoney = 100;
                }
                adapter.changeState(position);
            }
        });
        //提现记录
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The recoder extra makes the list screen show its record title instead of the
                // in-progress one.
                Intent intent = new Intent(context, RelaxTiXianLoadingActivity.class);
                intent.putExtra("recoder", "recoder");
                startActivity(intent);
            }
        });
        //提交申请
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting only opens the password dialog. The request is sent later, from
                // passwordFull.
                showDiglog();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_ti_xian;
    }

    @Override
    public void click(String number) {
        // Keypad digit taps are appended to the password box, which has passwordFull registered as
        // its full listener.
        mPasswordEt.addPassword(number);
    }

    @Override
    public void delete() {
        // Keypad delete removes the last entered digit.
        mPasswordEt.deleteLastPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void passwordFull(String passwordStr) {
        // The null check covers passwordFull arriving before any dialog was built.
        if (dialogBuilder != null) {
            dialogBuilder.dismiss();
        }
        // The progress dialog is shown before the request starts. Each reply path dismisses it.
        cloudProgressDialog.show();
        // Sends the current amount and method, as last set by the grid and the payment rows.
        tiXian(userId,selectedMoney,passwordStr,payType);
    }

}
