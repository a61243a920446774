/*
 * Shows one order's details, loaded by the de_id extra, and offers actions on that order:
 * submitting it, sending a request with one of two checkbox reasons, paying an extra amount
 * through Alipay or WeChat, opening the follow and shop screens, and calling the shop. Each
 * network call builds the shared params map, runs NetWork.doPost on a new thread, unwraps the
 * encrypt_data field with AESUtils, and then either passes the plain text to handler (codes 1 and
 * 2) or parses it in place and switches to the UI thread. Handler case 1 fills the views and wires
 * every action button, so no action works until a detail load succeeds. A successful Alipay
 * result, a relayed success broadcast, or a 200 reply to the submit or apply request sends a
 * broadcast on action and closes the screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fields marked with InjectView are filled by the generated injector, which assigns them directly,
 * so they must stay package-private.
 */
public class OrderUserDetailLoadActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.ivIcon)
    ImageView icon;
    @InjectView(R.id.tvUserName)
    TextView userName;
    @InjectView(R.id.tvMoney)
    TextView money;
    @InjectView(R.id.tvNum)
    TextView num;
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoney;
    @InjectView(R.id.tvName)
    TextView name;
    @InjectView(R.id.tvPhone)
    TextView phone;
    @InjectView(R.id.tvAddress)
    TextView address;
    @InjectView(R.id.tvTime)
    TextView time;
    @InjectView(R.id.tvContent)
    TextView content;
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhone;
    @InjectView(R.id.btnSubmit)
    Button submitButton;
    @InjectView(R.id.btnApplyTuiKuan)
    Button applyTuiKuanButton;
    /**
     * One client is shared by every request this screen makes.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method replaces this map just before it starts its thread, and that thread
     * reads the field itself rather than a local copy.
     */
    Map<String, String> params;
    @InjectView(R.id.tvServerType)
    TextView serverType;
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;
    @InjectView(R.id.tvOrderState)
    TextView orderState;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;
    @InjectView(R.id.tvmerchantAddress)
    TextView merchantAddress;
    @InjectView(R.id.tvDeOrder)
    TextView deOrder;
    @InjectView(R.id.rlOrderZong)
    RelativeLayout orderTotalLayout;
    @InjectView(R.id.tvCatName)
    TextView catName;
    @InjectView(R.id.btnChaJia)
    Button chajiaButton;
    /**
     * Request code that onRequestPermissionsResult matches so it can open the call dialog once the
     * permission is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Set from the detail reply in handler case 1 and null before that. The call row's listener is
     * attached in the same step, so it only runs after this field has been set.
     */
    String shopPhone;
    /**
     * The what value for Alipay results. At 100 it stays apart from 1 and 2, the codes the same
     * handler uses for the detail reply and the extra-payment reply.
     */
    private static final int SDK_PAY_FLAG = 100;
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    /**
     * A value of 1 selects the Alipay branch in handler case 2, and any other value selects the
     * WeChat branch; the WeChat row sets 2. getChaJia also sends this value to the server as
     * payment.
     */
    int payType;
    /**
     * Created once in initData2 and used only in handler case 2, which registers the app and sends
     * the pay request.
     */
    IWXAPI wxApi;
    /**
     * Kept as a field because the dialog's own cancel and submit listeners are created before
     * builder.show returns it, yet must reach it later when clicked.
     */
    AlertDialog tuiDialog;
    /**
     * The action of every broadcast this screen sends. It carries chajiaSuccess after a payment
     * success, or msg after a successful submit or apply request.
     */
    public static final String action = "jason.broadcast.asfafjgfjg";
    /**
     * Reads de_id from the launching intent and starts the first load. It also gives the loading
     * layout a doRequestData handler that reloads with the same id, and then registers receiver
     * for the payment-success relay.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The WeChat API object is built here once, and handler case 2 registers the app with the
        // same id before each send.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        Intent intent = getIntent();
        final String deId = intent.getStringExtra("de_id");
        // load puts the layout into its loading state. Handler case 1 or a failure callback in
        // ToGetData later moves it to loadSuccess or loadError.
        loadingLayout.load();
        ToGetData(deId);
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });
        //注册广播，收到差价支付成功时关闭该页面
        IntentFilter intentFilter = new IntentFilter("OrderUserDetailPingJiaActivity");
        // receiver is a field initialized when the activity is constructed, so it already exists
        // at this registration.
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Acts only when the incoming intent has a non-empty chajiaSuccess. It clears the preferences
     * file that handler case 2 writes after a WeChat request, then re-sends the success on action
     * with the same extra the Alipay path uses, and closes the screen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("chajiaSuccess"))) {
                SharedPreferences sp = getSharedPreferences("OrderUserDetailPingJiaActivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();
                Intent intent1 = new Intent(action);
                intent1.putExtra("chajiaSuccess", "成功");
                sendBroadcast(intent1);
                finish();
            }
        }
    };

    /**
     * Loads the order detail for deId. On a JSON body, the encrypt_data field is decrypted and
     * sent to handler as what 1, where it is parsed as UserOrderDetailBean. A network failure or a
     * non-JSON body shows a toast and calls loadError, which leaves the retry path through
     * doRequestData open.
     */
    private void ToGetData(final String deId) {
        params = new HashMap<>();
        params.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callbacks below run off the main thread, so every view change goes through
                // runOnUiThread or handler.
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                loadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body can be read only once, so the text is kept in string for
                        // the checks and parsing that follow.
                        String string = response.body().string();
                        // Util.isJson guards the Gson parse. Only the encrypt_data field of the
                        // wrapper is used, and the other wrapper fields are ignored.
                        if (Util.isJson(string)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            // Passing the text to handler instead of runOnUiThread keeps parsing
                            // and view binding together in case 1 on the main thread.
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    loadingLayout.loadError();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Requests the extra payment for the entered amount. payType must already be set, as
     * showPayDig does before calling this, because it is copied into params here. The decrypted
     * reply goes to handler as what 2, which dismisses the progress dialog and starts the chosen
     * payment.
     */
    private void getChaJia(final String deId, final String money) {
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("money", money);
        // For example, a click on the WeChat row sets payType to 2, so payment is sent as "2".
        params.put("payment", payType + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_add_price", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                // showPayDig showed the progress dialog before this request, so
                                // each failure path here dismisses it.
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);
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
     * Sends the chosen reason for the order. liyou is the checked box's label, and apply_desc is
     * added only when that label equals one of the two literals, so a label matching neither sends
     * no apply_desc. Unlike the detail load, the reply is parsed here rather than in handler.
     */
    private void getTuiKuang(final String deId, final String liyou, String user_id) {
        params = new HashMap<>();
        params.put("de_id", deId);
        //用户没开始服务
        if ("服务未开始".equals(liyou)) {
            params.put("apply_desc", liyou);
        }
        //服务者没有到达
        else if ("服务者未到达".equals(liyou)) {
            params.put("apply_desc", liyou);
        }
        // user_id is the value read through getUserId_2 when the button was clicked.
        params.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/applyRefund", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // A missing code or msg key raises JSONException, and a null decrypt
                            // result would raise NullPointerException. The catch below turns both
                            // into the generic server-error toast.
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                // Declared final so the UI-thread runnables below can capture
                                // them.
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // A 200 code toasts msg, broadcasts it on action and closes the
                                // screen. Any other code only toasts and dismisses the dialog, so
                                // the user stays on the screen.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("msg", msg);
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
     * Built as a field initializer while the activity is constructed on the main thread, so it
     * handles messages on the main looper. It handles three what codes: SDK_PAY_FLAG from showPay,
     * 1 from ToGetData and 2 from getChaJia.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // obj is the map that payV2 returned on showPay's thread, wrapped in PayResult
                    // so its status can be read.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Uses the same action and extra as receiver's relay, so listeners treat
                        // both payment routes alike.
                        Intent intent = new Intent(action);
                        intent.putExtra("chajiaSuccess", "成功");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Detail reply. A 200 code switches the layout to success, binds the text fields,
                // and only then attaches click listeners that capture deId and su_id from this
                // reply. Any other code toasts the server's msg and shows the error state.
                case 1: {
                    String obj = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean userOrderDetailBean = gson.fromJson(obj.toString(), UserOrderDetailBean.class);
                    int code = userOrderDetailBean.getCode();
                    if (code == 200) {
                        loadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();
                        String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String pay = data.getPay();
                        String money = data.getMoney();
                        final String name = data.getName();
                        final String phone = data.getPhone();
                        String address = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content = data.getContent();
                        Glide.with(context).load(service_image).into(icon);
                        userName.setText(service_name);
                        // Qualified with the outer instance because the local strings money, name,
                        // phone, address and content shadow the fields of the same names.
                        OrderUserDetailLoadActivity.this.money.setText(service_price + service_spec);
                        // For example, a service_num of "3" is shown as x3.
                        num.setText("x" + service_num);
                        // Shows the server's money value as given, not a value computed from price
                        // and count; for example, "120" is shown inside the literal prefix and
                        // suffix.
                        totalMoney.setText("共:" + money + "元");
                        OrderUserDetailLoadActivity.this.name.setText(name);
                        OrderUserDetailLoadActivity.this.phone.setText(phone);
                        OrderUserDetailLoadActivity.this.address.setText(address);
                        OrderUserDetailLoadActivity.this.time.setText(arrtime);
                        OrderUserDetailLoadActivity.this.content.setText(content);
                        // Stored in a field because the call row's listener and
                        // onRequestPermissionsResult read it later.
                        shopPhone = data.getShop_phone();
                        String type_value = data.getService_type_value();
                        serverType.setText(type_value);
                        final String deId = data.getDe_id();
                        final String su_id = data.getSu_id();
                        String de_order = data.getDe_order();
                        deOrder.setText(de_order);
                        String order_state = data.getType_value();
                        String pubtime = data.getPubtime();
                        // pubtime is converted by DensityUtil.serverToClientTime2 before display,
                        // and the state line above it shows return_msg.
                        String s = DensityUtil.serverToClientTime2(pubtime);
                        orderStateTime.setText(s);
                        String shop_name = data.getShop_name();
                        catName.setText(shop_name);
                        String return_msg = data.getReturn_msg();
                        orderState.setText(return_msg);
                        String su_address = data.getSu_address();
                        merchantAddress.setText(su_address);

                        // Each successful load attaches these listeners again, replacing the
                        // previous ones, so after a retry they use the latest deId and su_id.
                        orderTotalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent_fllow = new Intent(context, UserOrderFollowActivity.class);
                                intent_fllow.putExtra("de_id", deId);
                                startActivity(intent_fllow);
                            }
                        });

                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });

                        submitButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //提交订单
                                cloudProgressDialog.show();
                                // The progress dialog is shown before submitOrder starts, and
                                // every outcome inside submitOrder dismisses it.
                                submitOrder(deId);
                            }
                        });

                        applyTuiKuanButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //申请退款
                                String user_id = getUserId_2();
                                // user_id is read at click time, then passed through the dialog to
                                // getTuiKuang.
                                showTuiDigLog(deId, user_id);
                            }
                        });

                        chajiaButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //加价
                                showChaDiglog(deId);
                            }
                        });

                        callPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打电话
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    // From API 23 on, CALL_PHONE is granted at run time. If it is
                                    // missing, the answer arrives in onRequestPermissionsResult,
                                    // which opens the dialog when granted. Below 23, the dialog
                                    // opens directly.
                                    int checkCallPhonePermission = ContextCompat.checkSelfPermission(OrderUserDetailLoadActivity.this, Manifest.permission.CALL_PHONE);
                                    if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(OrderUserDetailLoadActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(shopPhone);
                                    }
                                } else {
                                    showDiglog(shopPhone);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, userOrderDetailBean.getMsg());
                        loadingLayout.loadError();
                    }
                    break;
                }
                // Extra-payment reply. The progress dialog is dismissed first, whichever branch
                // runs. When payType is 1, sign is a string handed to showPay; otherwise sign is
                // an object whose fields fill the WeChat PayReq.
                case 2: {
                    String obj = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            int code = jsonObject.getInt("code");
                            String sign = jsonObject.getString("sign");
                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(obj.toString());
                            int code = jsonObject.getInt("code");
                            // Expects sign to hold appid, partnerid, prepayid, noncestr,
                            // timestamp, package and sign. A missing key throws, shows the error
                            // toast and returns before the preferences write below.
                            JSONObject sign = jsonObject.getJSONObject("sign");
                            PayReq request = new PayReq();
                            request.appId = sign.getString("appid");
                            request.partnerId = sign.getString("partnerid");
                            request.prepayId = sign.getString("prepayid");
                            request.nonceStr = sign.getString("noncestr");
                            request.timeStamp = sign.getString("timestamp");
                            request.packageValue = sign.getString("package");
                            request.sign = sign.getString("sign");
                            request.extData = "app data";
                            // 支付前先把应用注册到微信
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                            return;
                        }
                        // Written only after sendReq returns without an exception. receiver clears
                        // this file when the success broadcast arrives.
                        SharedPreferences sp = getSharedPreferences("OrderUserDetailPingJiaActivity", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("suceess", "suceess");
                        editor.commit();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Asks for the extra amount. A blank entry after trim keeps the dialog open and shows a toast.
     * Any other text closes the dialog and opens the payment chooser with that text, which is not
     * checked as a number here.
     */
    private void showChaDiglog(final String deId) {
        View view = View.inflate(context, R.layout.user_chajia_diglog, null);
        final AlertDialog alertDialog = DiglogUtils.showDiglogs(context, view);
        final EditText editText = (EditText) view.findViewById(R.id.etNumberMoney);
        Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入价格后关闭diglog，选择支付方式
                String money = editText.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showLong(context, "请输入价格");
                } else {
                    alertDialog.dismiss();
                    showPayDig(deId, money);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Confirmation dialog that shows the number. Only the positive button fires ACTION_CALL with a
     * tel: URI, which places the call directly, so both callers check CALL_PHONE before opening
     * this dialog.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phone)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Runs payV2 on a new thread instead of the main thread. Its result map reaches handler as
     * SDK_PAY_FLAG, and the success check is made there.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The activity is passed as the PayTask context.
                PayTask alipay = new PayTask(OrderUserDetailLoadActivity.this);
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
     * Payment-method chooser. Each payment row shows the progress dialog, closes the chooser, sets
     * payType and only then calls getChaJia, so the request carries the method just picked. Cancel
     * only closes the chooser.
     */
    private void showPayDig(final String deId, final String money) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.cash_pay_diglog, null);
        builder.setView(view);
        AlertDialog create = builder.create();
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.show();
        // The window size is applied after show, on the dialog that show returned.
        DensityUtil.setWindowSize(context, alertDialog);
        RelativeLayout payAli = (RelativeLayout) view.findViewById(R.id.rlAliPaya);
        RelativeLayout payWx = (RelativeLayout) view.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout cancelPay = (RelativeLayout) view.findViewById(R.id.rlCancela1);
        cancelPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        payAli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                alertDialog.dismiss();
                payType = 1;
                getChaJia(deId, money);
            }
        });
        payWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                alertDialog.dismiss();
                payType = 2;
                getChaJia(deId, money);
            }
        });
    }

    /**
     * Reason dialog with two checkboxes that act as a one-of-two choice. Checking one box unchecks
     * the other and recolors both. Unchecking only recolors, so both boxes can end up unchecked,
     * and submit rejects that case.
     */
    private void showTuiDigLog(final String deId, final String user_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.tuikuang_diglog, null);
        builder.setView(view);
        final CheckBox weiDao = (CheckBox) view.findViewById(R.id.cbWeiDao);
        final CheckBox weiKaishi = (CheckBox) view.findViewById(R.id.cbWeiKaishi);
        Button cancel = (Button) view.findViewById(R.id.btnCancel);
        Button submit = (Button) view.findViewById(R.id.btnSubmit);
        weiDao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weiDao.setTextColor(getResources().getColor(R.color.blue));
                    weiKaishi.setTextColor(getResources().getColor(R.color.black));
                    // Unchecking the other box fires its listener with false, which only resets
                    // that box's color.
                    weiKaishi.setChecked(false);
                } else {
                    weiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        weiKaishi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    weiDao.setTextColor(getResources().getColor(R.color.black));
                    weiDao.setChecked(false);
                    weiKaishi.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    weiKaishi.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuiDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither box checked, submit only shows a toast and the dialog stays open.
                // Otherwise the checked box's label becomes liyou, and the dialog closes right
                // after the request starts.
                if (!weiDao.isChecked() && !weiKaishi.isChecked()) {
                    ToastUtil.showShort(context, "至少选择一个服务哦");
                } else {
                    //检查网络
                    boolean networkAvailable = NetWork.isNetworkAvailable(context);
                    if (weiDao.isChecked()) {
                        //申请退款
                        String liyou = weiDao.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(deId, liyou, user_id);
                    } else if (weiKaishi.isChecked()) {
                        String liyou = weiKaishi.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(deId, liyou, user_id);
                    }
                    tuiDialog.dismiss();
                }
            }
        });

        // show assigns tuiDialog. The cancel and submit listeners read it only on click, which
        // happens after this assignment.
        tuiDialog = builder.show();
    }


    /**
     * Submits the order with de_id. The reply is parsed in place: a 200 code dismisses the dialog,
     * toasts msg, broadcasts it on action and closes the screen. Other codes toast and dismiss. A
     * non-JSON body or a parse error shows the generic server-error toast.
     */
    private void submitOrder(String deId) {
        final String user_id = getUserId_2();
        params = new HashMap<>();
        params.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, msg);
                                            Intent intent = new Intent(action);
                                            intent.putExtra("msg", msg);
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
    protected int getLayoutId() {
        // The layout resource this screen hands to its base class. Its ids must include every id
        // the injector requires.
        return R.layout.activity_order_user_detail_load;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Handles only the CALL_PHONE request code. An empty grantResults array counts as a denial,
     * and only a grant opens the call dialog with the stored shopPhone.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(shopPhone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            }
            default:
                break;
        }
    }
}
