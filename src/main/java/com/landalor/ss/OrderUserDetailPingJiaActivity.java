/*
 * Shows one service order fetched by its de_id and lets the user act on it. From this screen the
 * user can call the shop, open the follow, shop, rating and complaint screens, and pay an extra
 * price difference or a tip. initData2 reads de_id and calls ToGetData. ToGetData posts on a
 * worker thread, AES-decrypts the reply and sends it to the Handler as message 1, which fills the
 * views and installs the order-specific listeners. For payments, the difference and tip dialogs
 * collect an amount, and showPayDig sets payType and calls getChaJia or daShang. Their decrypted
 * reply arrives as message 2, which starts an Alipay task or sends a WeChat PayReq. An Alipay
 * result comes back as SDK_PAY_FLAG. chajiaReceiver also closes the screen when its broadcast
 * carries a chajiaSuccess extra.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class OrderUserDetailPingJiaActivity extends BaseActivity {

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
    @InjectView(R.id.btnPingJia)
    Button pingJiaButton;
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;
    @InjectView(R.id.tvServerType)
    TextView serverType;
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
    @InjectView(R.id.chajiaLine)
    View chajiaLine;
    @InjectView(R.id.rlChaJiaText)
    RelativeLayout chajiaTextLayout;
    @InjectView(R.id.tvChaJia)
    TextView chajiaText;
    @InjectView(R.id.dashangLine)
    View dashangLine;
    @InjectView(R.id.rlDashang)
    RelativeLayout dashangLayout;
    @InjectView(R.id.tvDaShang)
    TextView dashangText;
    @InjectView(R.id.btnChaJia)
    Button chajiaButton;
    @InjectView(R.id.llTouSu)
    LinearLayout touSuLayout;
    @InjectView(R.id.btnDaShang)
    Button dashangButton;


    /**
     * A single client is shared by the detail, tip and price-difference requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Holds the request body for the latest call. ToGetData, daShang and getChaJia each assign a
     * new map here just before starting the thread that posts it.
     */
    Map<String, String> params;
    /**
     * The request code passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Filled from the detail reply in message 1. Both the call button and the permission callback
     * dial this number.
     */
    String shopPhone;
    /**
     * The message code for Alipay results, kept distinct from codes 1 and 2, which the request
     * callbacks use.
     */
    private static final int SDK_PAY_FLAG = 100;
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    /**
     * The order id from the launching intent. It is reused for retries, the tip request, and the
     * rating and complaint screens.
     */
    String deId;
    /**
     * Created in initData2. registerApp is called on it only in message 2, just before sendReq.
     */
    IWXAPI wxApi;
    // 1: 支付宝, 2: 微信
    int payType;
    /**
     * Created during construction on the main thread, so it handles messages on that thread's
     * looper. Worker threads post here to reach the views: code 1 carries the decrypted detail
     * JSON, code 2 the decrypted payment-order JSON, and SDK_PAY_FLAG the Alipay result map.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // The string is already the decrypted JSON produced by ToGetData's callback.
                    String result = (String) message.obj;
                    UserOrderDetailBean userOrderDetailBean = new Gson().fromJson(result.toString(), UserOrderDetailBean.class);
                    // Only code 200 fills the screen. Any other code shows the server's msg and
                    // switches the loading widget to its error view.
                    if (userOrderDetailBean.getCode() == 200) {
                        loadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();
                        String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String pay = data.getPay();
                        String name = data.getName();
                        String phone = data.getPhone();
                        String address = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content = data.getContent();

                        Glide.with(context).load(service_image).into(icon);
                        userName.setText(service_name);
                        // The price and spec are joined with no separator. For example, price "30"
                        // and spec "/hour" display as "30/hour".
                        money.setText(service_price + service_spec);
                        // A count of "2" shows as "x2", and the line below turns a pay of "60"
                        // into "共:60元".
                        num.setText("x" + service_num);
                        totalMoney.setText("共:" + pay + "元");
                        // The qualifier is needed because the locals name, phone, address and
                        // content declared above shadow the view fields with the same names.
                        OrderUserDetailPingJiaActivity.this.name.setText(name);
                        OrderUserDetailPingJiaActivity.this.phone.setText(phone);
                        OrderUserDetailPingJiaActivity.this.address.setText(address);
                        time.setText(arrtime);
                        OrderUserDetailPingJiaActivity.this.content.setText(content);

                        // Saved in the field rather than a local, because
                        // onRequestPermissionsResult also needs the number after the permission
                        // prompt.
                        shopPhone = data.getShop_phone();
                        // These values are final so that the click listeners below can capture
                        // them.
                        final String headimg = data.getHeadimg();
                        final String su_id = data.getSu_id();
                        serverType.setText(data.getService_type_value());

                        // The de_id from the reply, not the intent's deId, is what the
                        // order-follow screen and the price-difference dialog receive.
                        final String deIdValue = data.getDe_id();
                        String de_order = data.getDe_order();
                        deOrder.setText(de_order);
                        data.getType_value();
                        String pubtime = data.getPubtime();
                        String shop_name = data.getShop_name();
                        String pu_time = DensityUtil.serverToClientTime2(pubtime);
                        orderStateTime.setText(pu_time);
                        catName.setText(shop_name);
                        String return_msg = data.getReturn_msg();
                        orderState.setText(return_msg);
                        String su_address = data.getSu_address();
                        merchantAddress.setText(su_address);
                        //打赏和策价
                        double add_price = data.getAdd_price();
                        // Both amounts are doubles. Concatenating one with text prints a decimal,
                        // so an add_price of 15 shows as "15.0元".
                        double reward_money = data.getReward_money();
                        // The difference and tip rows are only made visible here. When an amount
                        // is zero or less, they keep whatever visibility the layout gives them.
                        if (add_price > 0) {
                            chajiaLine.setVisibility(View.VISIBLE);
                            chajiaTextLayout.setVisibility(View.VISIBLE);
                            chajiaText.setText(add_price + "元");
                        }
                        if (reward_money > 0) {
                            dashangLine.setVisibility(View.VISIBLE);
                            dashangLayout.setVisibility(View.VISIBLE);
                            dashangText.setText(reward_money + "元");
                        }
                        // These listeners are attached only after a successful load, so before
                        // that the order-total row, header, tip, difference and call controls do
                        // nothing. Each reload replaces the listeners with ones that capture the
                        // new values.
                        orderTotalLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, UserOrderFollowActivity.class);
                                intent.putExtra("de_id", deIdValue);
                                startActivity(intent);
                            }
                        });

                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        dashangButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Only the header image is passed. The tip request that follows
                                // uses the intent's deId field.
                                showDaShangDiglog(headimg);
                            }
                        });
                        chajiaButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showChaDiglog(deIdValue);

                            }
                        });

                        callPhone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK is the API level as a string, parsed here.
                                // From level 23 the call permission must be granted at runtime;
                                // below that, the dialog opens directly.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(OrderUserDetailPingJiaActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // If permission is missing, nothing is dialed yet. The
                                        // flow continues in onRequestPermissionsResult, which
                                        // opens the dialog once the permission is granted.
                                        ActivityCompat.requestPermissions(OrderUserDetailPingJiaActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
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
                case 2:
                    String result1 = (String) message.obj;
                    // Closes the progress dialog that showPayDig opened before starting the
                    // request, whatever the outcome.
                    cloudProgressDialog.dismiss();
                    // payType decides how sign is read: a string for the Alipay SDK when it is 1,
                    // otherwise an object carrying the WeChat PayReq fields.
                    if (payType == 1) {
                        try {
                            JSONObject json = new JSONObject(result1.toString());

                            if (json.getInt("code") != 200) {
                                ToastUtil.showLong(context, json.optString("msg", getResources().getString(R.string.data_net_error)));
                                // This break leaves the whole switch, so a non-200 code shows msg,
                                // or a network error text when msg is absent, and stops there.
                                break;
                            }
                            String sign = json.getString("sign");
                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    } else {
                        try {
                            JSONObject json = new JSONObject(result1.toString());
                            if (json.getInt("code") != 200) {
                                ToastUtil.showLong(context, json.optString("msg", getResources().getString(R.string.data_net_error)));
                                break;
                            }
                            // Every PayReq field is copied from the server's sign object under its
                            // lower-case key. A missing key throws and falls into the catch.
                            JSONObject sign = json.getJSONObject("sign");
                            PayReq request = new PayReq();
                            request.appId = sign.getString("appid");
                            request.partnerId = sign.getString("partnerid");
                            request.prepayId = sign.getString("prepayid");
                            request.nonceStr = sign.getString("noncestr");
                            request.timeStamp = sign.getString("timestamp");
                            request.packageValue = sign.getString("package");
                            request.sign = sign.getString("sign");
                            request.extData = "app data";
                            // The app is registered with the WeChat API just before sending, using
                            // the same app id given to createWXAPI.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                            // Writes a marker into the preferences file named after this class.
                            // chajiaReceiver clears that file when a success broadcast arrives.
                            SharedPreferences sharedPreferences = getSharedPreferences("OrderUserDetailPingJiaActivity", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("suceess", "suceess");
                            editor.commit();


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                        }
                    }

                    break;
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    payResult.getResult();
                    // The status code from the Alipay result map, compared below.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the same action and chajiaSuccess extra that chajiaReceiver
                        // relays are broadcast, then the screen closes. Any other status only
                        // shows a short failure toast.
                        Intent intent = new Intent(action);
                        intent.putExtra("chajiaSuccess", "成功");
                        sendBroadcast(intent);
                        finish();
                    } else {

                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                        // 判断resultStatus 为非9000则代表可能支付失败
                    }
                    break;
            }

        }


    };

    /**
     * Loads the order details for deId. The POST runs from a new thread, and the callbacks reach
     * the views only through runOnUiThread or the handler. A failed call or a non-JSON body shows
     * a toast and the loading error view. The retry handler set in initData2 calls this again.
     */
    private void ToGetData(final String deId) {
        params = new HashMap<>();
        params.put("de_id", deId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {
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
                        // The response body can be read only once, so the text is kept in result.
                        final String result = response.body().string();
                        // A JSON reply is expected to wrap an encrypt_data field. That field is
                        // AES-decrypted with AESUtils, and the plain JSON goes to message 1.
                        if (Util.isJson(result)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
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
     * Sets up the screen once the views are bound. It wires back, retry, rating and complaint,
     * creates the WeChat API, starts the first load and registers chajiaReceiver.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // getStringExtra returns null when the extra is absent. The value is used as is by every
        // request and screen launched from here.
        deId = getIntent().getStringExtra("de_id");
        // Showing the loading state before the request lets message 1 or the failure path replace
        // it with content or the error view.
        loadingLayout.load();
        ToGetData(deId);
        // The loading widget's retry action repeats the same two steps as the first load.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                ToGetData(deId);
            }
        });
        pingJiaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ServerPingJiaActivity.class);
                intent.putExtra("de_id", deId);
                startActivity(intent);
            }
        });

        touSuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserTouSuServerActivity.class);
                intent.putExtra("de_id", deId);
                startActivity(intent);
            }
        });

        // Listens for the action string named after this class, separate from the public action
        // field. The registration is undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter("OrderUserDetailPingJiaActivity");
        registerReceiver(chajiaReceiver, intentFilter);
    }

    /**
     * BaseActivity inflates this layout, so every id that the injector looks up must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_detail_ping_jia;
    }

    /**
     * Adds nothing to the parent's onCreate; the setup lives in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Unregisters the receiver that initData2 registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != chajiaReceiver) {
            unregisterReceiver(chajiaReceiver);
        }
    }

    /**
     * Shows the number with cancel and call buttons. The call button fires ACTION_CALL with a tel:
     * URI, which dials immediately and relies on the CALL_PHONE permission checked before this
     * dialog opens.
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
     * grantResults can be empty when the request is interrupted, so its length is checked before
     * index 0 is read.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(shopPhone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Ignores intents whose chajiaSuccess extra is missing or empty. Otherwise it clears the
     * marker file written in message 2, re-broadcasts on the public action with the same extra,
     * and closes the screen.
     */
    BroadcastReceiver chajiaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String resultfinish = intent.getStringExtra("chajiaSuccess");
            if (!TextUtils.isEmpty(resultfinish)) {
                SharedPreferences sharedPreferences = getSharedPreferences("OrderUserDetailPingJiaActivity", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.commit();
                Intent mInten = new Intent(action);
                mInten.putExtra("chajiaSuccess", "成功");
                sendBroadcast(mInten);
                finish();
            }
        }
    };

    /**
     * Sends the tip request: de_id, the typed amount and payment ("1" or "2" from payType). The
     * reply takes the same message 2 path as getChaJia, so the handler treats tips and price
     * differences alike. Failures close the progress dialog that showPayDig opened.
     */
    private void daShang(String deId, String moneyValue) {
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("money", moneyValue);
        params.put("payment", payType + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Order/user_reward", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);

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
     * Sends the price-difference request. It has the same parameters and callback handling as
     * daShang and differs only in the endpoint it posts to.
     */
    private void getChaJia(String deId, String moneyValue) {
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("money", moneyValue);
        params.put("payment", payType + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/Order/user_add_price", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(result.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decrypt;
                            handler.sendMessage(message);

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
     * Collects the price difference for the given de_id. Only emptiness is checked: the trimmed
     * text, for example "25", is passed on unchanged. Type 1 tells showPayDig to call getChaJia.
     */
    private void showChaDiglog(final String deId) {
        final View inflate = View.inflate(context, R.layout.user_chajia_diglog, null);
        final AlertDialog alertDialog = DiglogUtils.showDiglogs(context, inflate);
        final EditText editText = (EditText) inflate.findViewById(R.id.etNumberMoney);

        Button cancelButton = (Button) inflate.findViewById(R.id.btnCancel);
        Button btnSubmit = (Button) inflate.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String moneyValue = editText.getText().toString().trim();
                if (TextUtils.isEmpty(moneyValue)) {
                    ToastUtil.showLong(context, "请输入价格");
                } else {
                    alertDialog.dismiss();
                    showPayDig(deId, moneyValue, 1);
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
     * Shows the shop's header image and collects a tip amount. Type 2 makes showPayDig call
     * daShang with the deId field.
     */
    private void showDaShangDiglog(String headimg) {
        final View inflate = View.inflate(context, R.layout.user_dashang_diglog, null);
        final AlertDialog alertDialog = DiglogUtils.showDiglogs(context, inflate);
        ImageView ivCancel = (ImageView) inflate.findViewById(R.id.ivCancel);
        final EditText editText = (EditText) inflate.findViewById(R.id.etNumberMoney);
        Button daShang = (Button) inflate.findViewById(R.id.btnDaShang);
        CircleImageView ivIcon = (CircleImageView) inflate.findViewById(R.id.ivIcon);
        Glide.with(context).load(headimg).into(ivIcon);

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        daShang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String moneyValue = editText.getText().toString().trim();
                if (TextUtils.isEmpty(moneyValue)) {
                    ToastUtil.showLong(context, "请输入打赏金额");
                } else {
                    alertDialog.dismiss();
                    showPayDig(deId, moneyValue, 2);
                }
            }
        });
    }

    /**
     * 调用支付宝支付
     */
    private void showPay(final String payInfo) {
        // payV2 blocks until the user finishes or leaves the Alipay flow, so it runs on its own
        // thread and posts the result map back to the handler.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderUserDetailPingJiaActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);

                // The map is posted as SDK_PAY_FLAG, where PayResult reads resultStatus from it.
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
     * Asks how to pay for an amount of the given type. The dialog cannot be cancelled by back or
     * outside taps, so it closes only through its cancel row or a payment choice.
     */
    private void showPayDig(final String de_id, final String price, final int type) {
        AlertDialog.Builder b = new AlertDialog.Builder(context, R.style.UpdateDialog);
        final LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.cash_pay_diglog, null);
        b.setView(v);
        b.create();

        // This is set on the builder before show, because show builds the dialog from the
        // builder's state at that moment.
        b.setCancelable(false);

        final AlertDialog dialog = b.show();
        DensityUtil.setWindowSize(context, dialog);

        RelativeLayout rlAliPaya = (RelativeLayout) v.findViewById(R.id.rlAliPaya);
        RelativeLayout rlWeiXinPaya = (RelativeLayout) v.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout rlCancel = (RelativeLayout) v.findViewById(R.id.rlCancela1);


        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        rlAliPaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payType must be set before the request method runs, because it is written into
                // the payment parameter and read again by message 2.
                cloudProgressDialog.show();
                dialog.dismiss();
                payType = 1;
                if (type == 1) {
                    getChaJia(de_id, price);
                } else {
                    daShang(de_id, price);
                }


            }
        });
        // This does the same as the Alipay row except that payType is 2, so message 2 builds a
        // WeChat PayReq.
        rlWeiXinPaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                dialog.dismiss();
                payType = 2;
                if (type == 1) {
                    getChaJia(de_id, price);
                } else {
                    daShang(de_id, price);
                }

            }
        });
    }

    /**
     * The broadcast action announcing a completed payment, sent by the Alipay success path and by
     * chajiaReceiver. It is public so other screens can register for it.
     */
    public static final String action = "jason.sfgdfhfhfrrwhdffhdfhdd";
}
