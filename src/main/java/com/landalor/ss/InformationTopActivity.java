/*
 * Takes payment for pinning an item or promoting a product, through one of three routes chosen by
 * payType: Alipay (1), WeChat Pay (2) or the rlTuiGuanPay option (3), which first collects a
 * password on a custom keyboard dialog. On start it either loads a price list into the grid, when
 * no is_product extra is given, or shows a fixed amount and loads a balance into tvSong. Every
 * request runs on its own thread, posts through OkHttp and AES-decrypts the encrypt_data field of
 * the JSON reply. Price and pay replies reach the main-thread handler as messages 1 and 3; Alipay
 * results come back as SDK_PAY_FLAG. WeChat completion is only picked up through
 * topSuccessReceiver.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.CommonDialog;
import com.server.Tools.DiglogUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InformationTopAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationTopBean;
import com.server.net.NetWork;
import com.server.widget.CustomerKeyboard;
import com.server.widget.MyGridView;
import com.server.widget.PasswordEditText;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 信息置顶
 */
public class InformationTopActivity extends BaseActivity implements CustomerKeyboard.CustomerKeyboardClickListener, PasswordEditText.PasswordFullListener {

    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.tvMoney)
    TextView mMoney;
    @InjectView(R.id.btnPay)
    Button mBtnPay;
    @InjectView(R.id.rlWeiXinPay)
    RelativeLayout mRlWeiXinPay;
    @InjectView(R.id.cbWeiXinPay)
    CheckBox cbWeiXinPay;
    @InjectView(R.id.rlAliPay)
    RelativeLayout mRlAliPay;
    @InjectView(R.id.cbAliPay)
    CheckBox cbAliPay;
    @InjectView(R.id.rlTuiGuanPay)
    RelativeLayout mRlTuiGuanPay;
    @InjectView(R.id.cbTuiGuanPay)
    CheckBox cbTuiGuanPay;
    @InjectView(R.id.llPrice)
    LinearLayout mLLPrice;
    @InjectView(R.id.tvFuhao)
    TextView mTextFuHao;
    @InjectView(R.id.rlLiZi)
    RelativeLayout mRlLiZi;
    @InjectView(R.id.gridView)
    MyGridView gridView;
    @InjectView(R.id.tvTitleName)
    TextView mTitleName;
    /**
     * Starts at 3, so the rlTuiGuanPay route is in effect until the user taps another payment row.
     * The handler reads this field, not the value passed to HttpGoPay, when it decides how to
     * treat a pay reply.
     */
    int payType = 3;
    private CustomerKeyboard mCustomerKeyboard;
    private ImageView mDeleteCancel;
    private PasswordEditText mPasswordEt;
    /**
     * Kept as a field so that the close icon and passwordFull can dismiss the keyboard dialog that
     * showDiglog opened.
     */
    CommonDialog.Builder builder;
    /**
     * Chosen to differ from the 1 and 3 used for server replies, so the handler can tell Alipay
     * SDK results apart from HTTP results.
     */
    private static final int SDK_PAY_FLAG = 100;
    private TextView tvWrong;
    /**
     * Created on the main thread when the activity is built, so messages sent from the network and
     * Alipay threads are handled there and can touch views and dialogs.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    // The pay reply, already decrypted to a JSON string by HttpGoPay, comes with
                    // message 3. The progress dialog shown before the request is dismissed first,
                    // whichever route follows.
                    String payJson = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    // For Alipay the reply is used only for data.sign, a signed order string
                    // handed unchanged to showPay. A missing key throws and is only logged, so no
                    // payment starts and no message is shown.
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(payJson.toString());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            String sign = jsonObject1.getString("sign");
                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (payType == 2) {
                        try {
                            JSONObject jsonObject = new JSONObject(payJson.toString());
                            JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            // For WeChat, each PayReq field is copied from the same-named key
                            // under data, except packageValue, which comes from the "package" key.
                            PayReq request = new PayReq();
                            request.appId = jsonObject1.getString("appid");
                            request.partnerId = jsonObject1.getString("partnerid");
                            request.prepayId = jsonObject1.getString("prepayid");
                            request.nonceStr = jsonObject1.getString("noncestr");
                            request.timeStamp = jsonObject1.getString("timestamp");
                            request.packageValue = jsonObject1.getString("package");
                            request.sign = jsonObject1.getString("sign");
                            request.extData = "app data"; // optional
                            // The app is registered under the same id used to create wxApi before
                            // the request is sent. sendReq only hands the request to the WeChat
                            // app; the outcome is not returned to this handler.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Marks a WeChat payment as started. The flag is written even when
                        // building the request failed, and topSuccessReceiver clears the whole
                        // preference file once a success arrives.
                        SharedPreferences share = getSharedPreferences("WeiXinPayInformationTopActivity", MODE_PRIVATE);
                        SharedPreferences.Editor edit = share.edit();
                        edit.putString("topPay", "1");
                        edit.commit();
                    } else {
                        // For option 3 the reply is the final result itself, with a numeric code
                        // and a message, and no external SDK is involved.
                        try {
                            JSONObject Jobject = new JSONObject(payJson.toString());
                            int code = Jobject.getInt("code");
                            String msg2 = Jobject.getString("msg");
                            // Only code 200 counts as success. The success broadcast goes out
                            // before finish, and both branches show the server's msg.
                            if (code == 200) {
                                Intent intent = new Intent(action);// 发广播
                                intent.putExtra("topSuccess", "置顶成功");
                                sendBroadcast(intent);
                                InformationTopActivity.this.finish();
                                ToastUtil.showLong(context, msg2);
                            } else {
                                ToastUtil.showLong(context, msg2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Same success handling as option 3: broadcast on action with the
                        // topSuccess extra, then close the activity.
                        Intent intent = new Intent(action);// 发广播
                        intent.putExtra("topSuccess", "置顶成功");
                        sendBroadcast(intent);
                        InformationTopActivity.this.finish();
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case 1:
                    // Message 1 carries the decrypted price list from getHttpDatas. It is mapped
                    // onto InformationTopBean, whose data list fills the grid.
                    String inform = (String) msg.obj;
                    Gson gson = new Gson();
                    InformationTopBean topBean = gson.fromJson(inform.toString(), InformationTopBean.class);
                    // The progress dialog is dismissed on both branches. On a non-200 code the
                    // grid stays empty, so the pay button keeps showing the "choose an amount"
                    // toast.
                    if (topBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        final List<InformationTopBean.DataBean> dataList = topBean.getData();
                        final InformationTopAdapter adapter = new InformationTopAdapter(context, dataList);
                        gridView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new InformationTopAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Tapping a price reveals the currency sign and shows that item's
                                // money. It also stores the item's s_id for HttpGoPay, and
                                // adapter.changeState updates the grid for the selected position.
                                mTextFuHao.setVisibility(View.VISIBLE);
                                // The button reference matters only as a non-null marker that some
                                // amount was picked; the pay button checks it before paying in
                                // price-list mode.
                                selectedMoneyButton = (Button) view.findViewById(R.id.btnMoney);
                                int money = dataList.get(position).getMoney();
                                selectedSId = dataList.get(position).getS_id();
                                mMoney.setText(money + "");
                                adapter.changeState(position);
                            }
                        });
                    } else {
                        ToastUtil.showLong(InformationTopActivity.this.context, topBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    @InjectView(R.id.tvSong)
    TextView tvSong;

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * posted back to the handler as SDK_PAY_FLAG and handled on the main thread.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(InformationTopActivity.this);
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
     * One client is shared by all three requests on this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Builds the form for the pay call. id is sent only when infoId is non-empty, and pay_password
     * only when password is non-empty. For example, WeChat in price-list mode sends type,
     * pay_type=2, user_id, id and s_id, with no pay_password.
     */
    private void HttpGoPay(String infoId, String type, int payType, String userId, int sId, String password) {
        requestParams = new HashMap<>();
        requestParams.put("type", type);
        requestParams.put("pay_type", payType + "");
        requestParams.put("user_id", userId);
        if (!TextUtils.isEmpty(infoId)) {
            requestParams.put("id", infoId);
        }
        requestParams.put("s_id", sId + "");
        if (!TextUtils.isEmpty(password)) {
            requestParams.put("pay_password", password);
        }
        // The post runs off the main thread; every UI change in the callbacks goes through
        // runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/NewB/service_money_pay", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        InformationTopActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in a local for the JSON
                        // check and parsing.
                        String jsonData = response.body().string();
                        final String AESSS = "YOUR_AES_KEY_16B";
                        // A non-JSON body is treated as a network error. A JSON body is expected
                        // to wrap the real payload in encrypt_data.
                        if (Util.isJson(jsonData)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(jsonData.toString(), HomeEncryptBean.class);
                            //Aes解密
                            String jsonDataJeimi = encryptBean.getEncrypt_data();
                            // The decrypted string is the actual reply, which holds code, msg and
                            // data. The same key is used by all three requests.
                            final String cloudDataObjectJeimi = AESUtils.decrypt(AESSS, jsonDataJeimi);
                            Message message = Message.obtain();
                            // 3 routes the decrypted reply to the pay-result branch of the
                            // handler.
                            message.what = 3;
                            message.obj = cloudDataObjectJeimi;
                            handler.sendMessage(message);
                        } else {
                            InformationTopActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.net_error));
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
     * Created in initData2, before any click handler can trigger a WeChat payment.
     */
    IWXAPI wxApi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_top;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The WeChat API is built here with the same app id that the handler registers before
        // sending a pay request.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InformationTopActivity.this.finish();
            }
        });
        // userId, infoId and serviceType are stored in fields because the pay, balance and
        // password callbacks read them later.
        userId = getUserId_2();//获取用户id
        infoId = getIntent().getStringExtra("info_id");
        serviceType = getIntent().getStringExtra("type");
        // The title depends only on the type extra: "1" and "3" have their own titles, and any
        // other value, including a missing extra, gets the third one.
        if ("1".equals(serviceType)) {
            mTitleName.setText("动态置顶支付");
        } else if ("3".equals(serviceType)) {
            mTitleName.setText("商品优化支付");
        } else {
            mTitleName.setText("置顶成为明星商家");
        }
        String isProduct = getIntent().getStringExtra("is_product");
        // Without an is_product extra the screen is in price-list mode: amounts come from the
        // server and mLLPrice is shown. With it, the screen is in goods mode: the list is hidden,
        // a fixed 98 is displayed, and the balance request fills tvSong.
        if (TextUtils.isEmpty(isProduct)) {//信息置顶
            cloudProgressDialog.show();
            getHttpDatas(serviceType);
            mLLPrice.setVisibility(View.VISIBLE);
            mTextFuHao.setVisibility(View.GONE);
            mRlLiZi.setVisibility(View.GONE);
        } else {
            //商品优化
            mLLPrice.setVisibility(View.GONE);
            mTextFuHao.setVisibility(View.VISIBLE);
            mRlLiZi.setVisibility(View.VISIBLE);
            // In goods mode no grid item is ever picked, so selectedSId stays at its default 0 and
            // HttpGoPay sends s_id as "0".
            mMoney.setText("98");
            cloudProgressDialog.show();
            getSongData("goods");
        }
        // mRlLiZi is visible only in goods mode. Tapping it shows an example image in a dialog.
        mRlLiZi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDigLog("https://www.shop.example/Public/eg.png");
            }
        });
        // Each payment row sets payType and checks only its own box, so exactly one of the three
        // boxes is checked after any row is tapped.
        mRlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                cbAliPay.setChecked(true);
                cbWeiXinPay.setChecked(false);
                cbTuiGuanPay.setChecked(false);
            }
        });
        mRlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 2;
                cbAliPay.setChecked(false);
                cbWeiXinPay.setChecked(true);
                cbTuiGuanPay.setChecked(false);
            }
        });
        mRlTuiGuanPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 3;
                cbAliPay.setChecked(false);
                cbWeiXinPay.setChecked(false);
                cbTuiGuanPay.setChecked(true);
            }
        });
        // The pay button picks its path from the current mode, which is read from the visibility
        // of mLLPrice set above.
        mBtnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLLPrice.getVisibility() == View.VISIBLE) {
                    // In price-list mode an amount must be chosen first. All payment routes then
                    // pay directly without a password, with an empty password string.
                    if (selectedMoneyButton == null) {
                        ToastUtil.showLong(context, "请选择支付金额");
                    } else {
                        cloudProgressDialog.show();
                        HttpGoPay(infoId, serviceType, payType, userId, selectedSId, "");
                    }
                } else {
                    // In goods mode option 3 needs the password dialog, and the payment is sent
                    // from passwordFull. Alipay and WeChat pay at once.
                    if (payType == 3) {
                        showDiglog();
                    } else {
                        cloudProgressDialog.show();
                        HttpGoPay(infoId, serviceType, payType, userId, selectedSId, "");
                    }
                }
            }
        });
        // The receiver listens on "InformationTopActivity", not on the action constant this
        // activity sends, so its own success broadcasts do not loop back into it. onDestroy
        // unregisters it.
        IntentFilter intentFilter = new IntentFilter("InformationTopActivity");
        registerReceiver(topSuccessReceiver, intentFilter);
    }

    /**
     * Requests the balance for the given type and this user. Unlike the other two requests, the
     * reply is parsed here and applied with runOnUiThread rather than through the handler.
     */
    private void getSongData(final String type) {
        requestParams = new HashMap<>();
        requestParams.put("type", type);
        requestParams.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/get_service_user_balance", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        InformationTopActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonData = response.body().string();
                        final String AESSS = "YOUR_AES_KEY_16B";
                        if (Util.isJson(jsonData)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(jsonData.toString(), HomeEncryptBean.class);
                            String jsonDataJeimi = encryptBean.getEncrypt_data();
                            final String cloudDataObjectJeimi = AESUtils.decrypt(AESSS, jsonDataJeimi);
                            try {
                                // The decrypted reply holds code, msg and data. data is read as a
                                // string and shown as-is in tvSong.
                                JSONObject jsonObject = new JSONObject(cloudDataObjectJeimi);
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                final String balance = jsonObject.getString("data");
                                if (code == 200) {
                                    InformationTopActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvSong.setText(balance);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    InformationTopActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(InformationTopActivity.this.context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                InformationTopActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.net_error));
                                    }
                                });
                            }
                        } else {
                            InformationTopActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.net_error));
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
     * Shows the image at url in a dialog built from show_imag. Glide loads it as a bitmap, and
     * tapping the image closes the dialog.
     */
    private void showDigLog(String url) {
        View layout = LayoutInflater.from(context).inflate(R.layout.show_imag, null);
        final AlertDialog alertDialog = DiglogUtils.showDiglogs(context, layout);
        ImageView imageView = (ImageView) layout.findViewById(R.id.image);
        Glide.with(context).load(url).asBitmap().into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Opens a bottom, full-width dialog holding the password field and a custom keyboard. Its
     * views are looked up through the builder once the dialog has been created.
     */
    private void showDiglog() {
        builder = new CommonDialog.Builder(this);
        builder.setView(R.layout.dialog_customer_keyboard)
                .fromBottom()
                .fullWidth()
                .create()
                .show();
        mPasswordEt = (PasswordEditText) builder.getView(R.id.password_edit_text);
        mCustomerKeyboard = (CustomerKeyboard) builder.getView(R.id.custom_key_board);
        mDeleteCancel = (ImageView) builder.getView(R.id.delete_dialog);
        tvWrong = (TextView) builder.getView(R.id.tvWrong);
        mCustomerKeyboard.setOnCustomerKeyboardClickListener(this);
        // The field is disabled, so digits arrive only through the custom keyboard via click and
        // delete. passwordFull fires once the field is full.
        mPasswordEt.setEnabled(false);
        mPasswordEt.setOnPasswordFullListener(this);
        mDeleteCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Called by the custom keyboard for each digit key; the digit is appended to the password
     * field.
     */
    @Override
    public void click(String number) {
        mPasswordEt.addPassword(number);
    }

    /**
     * Called by the custom keyboard's delete key; it removes the last entered digit.
     */
    @Override
    public void delete() {
        mPasswordEt.deleteLastPassword();
    }

    String infoId;
    String serviceType;
    String userId;
    /**
     * Rebuilt by each request method before its thread starts, and read by that thread when it
     * posts.
     */
    Map<String, String> requestParams;
    Button selectedMoneyButton;  //被选中的按钮 (选中的金额)
    /**
     * Set from the tapped price item's s_id. It stays 0 when no item is tapped.
     */
    int selectedSId;      //选中的Id值

    /**
     * Loads the price options for the given type. The decrypted reply goes to the handler as
     * message 1, which fills the grid.
     */
    private void getHttpDatas(final String type) {
        requestParams = new HashMap<>();
        requestParams.put("type", type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/newB/get_service_sell_price", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        InformationTopActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String jsonData = response.body().string();
                        final String AESSS = "YOUR_AES_KEY_16B";
                        if (Util.isJson(jsonData)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(jsonData.toString(), HomeEncryptBean.class);
                            //Aes解密
                            String jsonDataJeimi = encryptBean.getEncrypt_data();
                            final String cloudDataObjectJeimi = AESUtils.decrypt(AESSS, jsonDataJeimi);
                            Message message = Message.obtain();
                            // 1 routes the decrypted reply to the price-list branch of the
                            // handler.
                            message.what = 1;
                            message.obj = cloudDataObjectJeimi;
                            handler.sendMessage(message);
                        } else {
                            InformationTopActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(InformationTopActivity.this.context, InformationTopActivity.this.getResources().getString(R.string.net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters the receiver registered in initData2, so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topSuccessReceiver != null) {
            unregisterReceiver(topSuccessReceiver);
        }
    }

    /**
     * Handles a success reported by another component on the "InformationTopActivity" action. Only
     * an intent with a non-empty topSuccess extra counts.
     */
    BroadcastReceiver topSuccessReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topSuccess = intent.getStringExtra("topSuccess");
            if (!TextUtils.isEmpty(topSuccess)) {
                // Clears the flag written when a WeChat payment started, so a finished payment is
                // not seen as still pending.
                SharedPreferences share = getSharedPreferences("WeiXinPayInformationTopActivity", MODE_PRIVATE);
                SharedPreferences.Editor edit = share.edit();
                edit.clear();
                edit.commit();
                // Passes the success on under the action constant, the same broadcast the Alipay
                // and option 3 success paths send, then closes this screen.
                Intent intent1 = new Intent(action);// 发广播
                intent1.putExtra("topSuccess", "置顶成功");
                sendBroadcast(intent1);
                InformationTopActivity.this.finish();
            }
        }
    };

    @Override
    public void passwordFull(String password) {
        if (builder != null) {
            builder.dismiss();
        }
        cloudProgressDialog.show();
        HttpGoPay(infoId, serviceType, payType, userId, selectedSId, password);
    }

    /**
     * Broadcast action sent on every success path of this screen, always with the topSuccess
     * extra.
     */
    public static final String action = "jason.broadcdfgthgfererdf";
}
