/*
 * Loads and shows the details of one order, whose id comes from the "de_id" intent extra, and lets
 * the user pay an extra amount (chajia) or a reward (dashang) through the Alipay or WeChat SDK.
 * initData2 calls ToGetData, which posts on a worker thread, decrypts the reply with AESUtils and
 * sends it to the shared handler as message 1; the handler then fills the views and attaches the
 * click listeners. Both amount dialogs lead to showPayDig, which stores the chosen channel in
 * payment and calls getChaJia or daShang. Their decrypted replies come back as message 2, and an
 * Alipay result comes back as SDK_PAY_FLAG.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.server.adapter.DiscussImageAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
import com.server.widget.RoundImageView;
import com.server.widget.StarLinearLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The context and cloudProgressDialog members used throughout are inherited from BaseActivity. The
 * base class also supplies the layout through getLayoutId, and initData2 is where this screen does
 * its setup.
 */
public class OrderUserServerFinishOtherActivity extends BaseActivity {
    /**
     * Holds the parameters of the most recent POST. Each request method replaces it with a new map
     * and then starts its thread, and that thread reads the field when it runs.
     */
    Map<String, String> params;
    /**
     * Marks a message carrying the Alipay result map. It is distinct from code 1 (order detail
     * reply) and code 2 (payment order reply), so handleMessage can tell the three sources apart.
     */
    private static final int SDK_PAY_FLAG = 100;
    /**
     * Request code passed to requestPermissions, and matched again in onRequestPermissionsResult
     * so the call dialog can reopen once permission is granted.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * A single OkHttpClient shared by the detail, extra-amount and reward requests.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Filled from the detail reply. It is kept as a field because the call dialog can open later,
     * from onRequestPermissionsResult, after the handler's locals are gone.
     */
    String shopPhone;
    /**
     * Set to 1 when the Alipay row is tapped and to 2 when the WeChat row is tapped. It is sent as
     * the "payment" parameter, and handler case 2 reads it again to decide whether "sign" is a
     * string or an object.
     */
    int payment;
    IWXAPI wxApi;
    /**
     * Taken from the intent in initData2. It is used for the retry request, the complaint screen
     * and the reward request. The handler declares its own local deId from the reply, and that
     * local shadows this field.
     */
    String deId;
    /**
     * Broadcast action sent with a "chajiaSuccess" extra after a successful Alipay payment, and
     * again when chajiaReceiver fires.
     */
    public static final String action = "jason.sfgdfhfhfrrwhdffhdfhdd";
    /**
     * Views bound by ButterKnife to ids in the layout returned by getLayoutId. They are only used
     * after injection, from initData2 onward.
     */
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.ivIcon)
    ImageView mIcon;
    @InjectView(R.id.tvUserName)
    TextView mUserName;
    @InjectView(R.id.tvMoney)
    TextView mMoney;
    @InjectView(R.id.tvNum)
    TextView mNum;
    @InjectView(R.id.tvTotalMoney)
    TextView mTotalMoney;
    @InjectView(R.id.tvName)
    TextView mName;
    @InjectView(R.id.tvPhone)
    TextView mPhone;
    @InjectView(R.id.tvAddress)
    TextView mAddress;
    @InjectView(R.id.tvTime)
    TextView mTime;
    @InjectView(R.id.tvContent)
    TextView mContent;
    @InjectView(R.id.tvCallPhone)
    LinearLayout mTextCall;
    @InjectView(R.id.rlHead)
    RelativeLayout mRlHead;
    @InjectView(R.id.tvServerType)
    TextView mServerType;
    @InjectView(R.id.tvOrderState)
    TextView tvOrderState;
    @InjectView(R.id.tvOrderStateTime)
    TextView tvOrderStateTime;
    @InjectView(R.id.tvmerchantAddress)
    TextView tvmerchantAddress;
    @InjectView(R.id.tvDeOrder)
    TextView tvDeOrder;
    @InjectView(R.id.rlOrderZong)
    RelativeLayout rlOrderZong;
    @InjectView(R.id.tvCatName)
    TextView tvCatName;
    @InjectView(R.id.chajiaLine)
    View chajiaLine;
    @InjectView(R.id.rlChaJiaText)
    RelativeLayout rlChaJiaText;
    @InjectView(R.id.tvChaJia)
    TextView tvChaJia;
    @InjectView(R.id.dashangLine)
    View dashangLine;
    @InjectView(R.id.rlDashang)
    RelativeLayout rlDashang;
    @InjectView(R.id.tvDaShang)
    TextView tvDaShang;
    @InjectView(R.id.btnChaJia)
    Button mBtnChajia;
    @InjectView(R.id.llTouSu)
    LinearLayout mLLTouSu;
    @InjectView(R.id.btnDaShang)
    Button btnDaShang;
    @InjectView(R.id.rlPingJia)
    RelativeLayout mRlPingJia;
    @InjectView(R.id.slArriveStar)
    StarLinearLayout starLinearLayout;
    @InjectView(R.id.tvContentDis)
    TextView mDisContent;
    @InjectView(R.id.ivDisHead)
    RoundImageView mDisImage;
    @InjectView(R.id.tvNickName)
    TextView tvNickName;
    @InjectView(R.id.gvImages)
    RecyclerView gvImages;
    @InjectView(R.id.rlHuiFu)
    RelativeLayout rlHuiFu;
    @InjectView(R.id.tvHuiFu)
    TextView tvHuiFu;
    /**
     * The loading layout has three states: load() while waiting, loadSuccess() on code 200, and
     * loadError() on any failure. Its retry handler, set in initData2, calls ToGetData again.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout mLoadingLayout;


    /**
     * Posts de_id to the order detail endpoint. A network failure or a reply that is not JSON
     * shows a toast and switches the layout to its error state. A JSON reply has its encrypt_data
     * decrypted, and the plain text goes to the handler as message 1.
     */
    private void ToGetData(String deId) {
        params = new HashMap<>();
        params.put("de_id", deId);
        // The POST is started from a worker thread. The callbacks never touch views directly:
        // every UI change is posted through runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.server.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                mLoadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads and closes the whole body, so it is read exactly once and
                        // the local copy is used from then on.
                        String body = response.body().string();
                        // Only a JSON body is treated as a reply. Any other body, such as an HTML
                        // error page, takes the error path.
                        if (Util.isJson(body)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(body.toString(), HomeEncryptBean.class);
                            String data = homeEncryptBean.getEncrypt_data();
                            String secretKey = "YOUR_AES_KEY_16B";
                            // The decrypted text is expected to be JSON that matches
                            // UserOrderDetailBean. The handler parses it on the main thread.
                            String dataObject = AESUtils.decrypt(secretKey, data);
                            // obtain() takes a message from the platform's pool instead of
                            // allocating a new one.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = dataObject;
                            handler.sendMessage(msg);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                    mLoadingLayout.loadError();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * activity, which is the main thread. handleMessage can therefore update views. It dispatches
     * on what: 1 for the detail reply, 2 for the payment order reply, and SDK_PAY_FLAG for the
     * Alipay result.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean userOrderDetailBean = gson.fromJson(json.toString(), UserOrderDetailBean.class);
                    int code = userOrderDetailBean.getCode();
                    // Only code 200 fills the screen. Any other code shows the server's msg and
                    // puts the layout in its error state.
                    if (code == 200) {
                        mLoadingLayout.loadSuccess();
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();


                        // The locals are declared final because the click listeners created below
                        // capture them.
                        final String service_name = data.getService_name();
                        final String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String pay = data.getPay();
                        String name = data.getName();
                        String phone = data.getPhone();
                        String address = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content = data.getContent();


                        Glide.with(context).load(service_image).into(mIcon);
                        final String headimg = data.getHeadimg();
                        mUserName.setText(service_name);
                        // Price and spec are joined with no separator between them.
                        mMoney.setText(service_price + service_spec);
                        // Example: a service_num of "3" is shown as "x3".
                        mNum.setText("x" + service_num);
                        // The pay value is wrapped in a fixed prefix and a unit suffix.
                        mTotalMoney.setText("共:" + pay + "元");
                        mName.setText(name);
                        mPhone.setText(phone);
                        mAddress.setText(address);
                        mTime.setText(arrtime);
                        mContent.setText(content);
                        // Stored in the field rather than a local, because the permission callback
                        // needs it after this method returns.
                        shopPhone = data.getShop_phone();
                        final String su_id = data.getSu_id();
                        mServerType.setText(data.getService_type_value());
                        // This local, read from the reply, shadows the field. The follow screen
                        // and the extra-amount dialog use it, while the reward dialog uses the
                        // field taken from the intent.
                        final String deId = data.getDe_id();
                        String de_order = data.getDe_order();
                        tvDeOrder.setText(de_order);
                        // The return value is not used.
                        data.getType_value();


                        String pubtime = data.getPubtime();
                        String shop_name = data.getShop_name();
                        // pubtime is reformatted by DensityUtil.serverToClientTime2 before it is
                        // shown.
                        String formattedTime = DensityUtil.serverToClientTime2(pubtime);
                        tvOrderStateTime.setText(formattedTime);
                        tvCatName.setText(shop_name);
                        String return_msg = data.getReturn_msg();
                        tvOrderState.setText(return_msg);
                        String su_address = data.getSu_address();
                        tvmerchantAddress.setText(su_address);
                        double add_price = data.getAdd_price();
                        double reward_money = data.getReward_money();
                        // The extra-amount and reward rows are only made visible when their value
                        // is positive, and this method never hides them again. Example: an
                        // add_price of 12.0 is shown as "12.0" followed by the unit, because a
                        // double is concatenated.
                        if (add_price > 0) {
                            chajiaLine.setVisibility(View.VISIBLE);
                            rlChaJiaText.setVisibility(View.VISIBLE);
                            tvChaJia.setText(add_price + "元");
                        }
                        if (reward_money > 0) {
                            dashangLine.setVisibility(View.VISIBLE);
                            rlDashang.setVisibility(View.VISIBLE);
                            tvDaShang.setText(reward_money + "元");
                        }
                        String discuss_content = data.getDiscuss_content();
                        double discuss_star = data.getDiscuss_star();
                        // The star value is halved before display. Example: a discuss_star of 8
                        // gives a score of 4.0 passed to setScore.
                        double starScore = discuss_star / 2.0;

                        // The review block depends only on the review text. Empty or null text
                        // hides the whole block, even if images or stars exist.
                        if (!TextUtils.isEmpty(discuss_content)) {
                            ArrayList<String> discuss_image = data.getDiscuss_image();
                            mRlPingJia.setVisibility(View.VISIBLE);
                            starLinearLayout.setScore(starScore);
                            mDisContent.setText(discuss_content);
                            Glide.with(context).load(data.getHeadimg()).into(mDisImage);
                            tvNickName.setText(data.getUser_name());
                            // The review images are laid out in a three-column grid.
                            DiscussImageAdapter adapter = new DiscussImageAdapter(context, discuss_image);
                            GridLayoutManager manager = new GridLayoutManager(context, 3);
                            gvImages.setLayoutManager(manager);
                            gvImages.setAdapter(adapter);
                            gvImages.setVisibility(View.VISIBLE);
                        } else {
                            mRlPingJia.setVisibility(View.GONE);

                        }
                        String discuss_su_content = data.getDiscuss_su_content();
                        // The reply row is shown only for non-empty text. Otherwise it keeps the
                        // visibility set by the layout.
                        if (!TextUtils.isEmpty(discuss_su_content)) {
                            rlHuiFu.setVisibility(View.VISIBLE);
                            tvHuiFu.setText(discuss_su_content);
                        }

                        // The listeners are attached on every successful load. Setting a listener
                        // replaces the previous one, so a retry does not stack handlers.
                        rlOrderZong.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, UserOrderFollowActivity.class);
                                intent.putExtra("de_id", deId);
                                startActivity(intent);
                            }
                        });
                        mRlHead.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        btnDaShang.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showDaShangDiglog(headimg);
                            }
                        });
                        mBtnChajia.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showChaDiglog(deId);
                            }
                        });
                        // On API 23 and above, CALL_PHONE is a runtime permission. If it has not
                        // been granted, it is requested and the dialog opens from
                        // onRequestPermissionsResult. Below API 23, the dialog opens at once.
                        mTextCall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Build.VERSION.SDK is a string, so it is parsed before the
                                // comparison.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(OrderUserServerFinishOtherActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(OrderUserServerFinishOtherActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(shopPhone);
                                    }
                                } else {
                                    showDiglog(shopPhone);
                                }

                            }
                        });

                    } else {
                        // A non-200 reply shows the server's own message text.
                        ToastUtil.showLong(context, userOrderDetailBean.getMsg());
                        mLoadingLayout.loadError();
                    }

                    break;
                // Handles the reply from getChaJia or daShang. The progress dialog shown in
                // showPayDig is dismissed first, whatever the outcome. The shape of "sign" depends
                // on payment: a string for Alipay, an object for WeChat.
                case 2:
                    String json2 = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    if (payment == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(json2.toString());
                            // The value is not used, but getInt throws when "code" is missing.
                            // That sends the flow to the catch block and its toast.
                            jsonObject.getInt("code");
                            String sign = jsonObject.getString("sign");
                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, "服务器异常,请稍后重试");
                        }
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(json2.toString());
                            jsonObject.getInt("code");
                            JSONObject sign = jsonObject.getJSONObject("sign");
                            // The WeChat PayReq is filled from the sign object's lower-case keys.
                            // A missing key throws and ends in the catch block.
                            PayReq req = new PayReq();
                            req.appId = sign.getString("appid");
                            req.partnerId = sign.getString("partnerid");
                            req.prepayId = sign.getString("prepayid");
                            req.nonceStr = sign.getString("noncestr");
                            req.timeStamp = sign.getString("timestamp");
                            req.packageValue = sign.getString("package");
                            req.sign = sign.getString("sign");
                            req.extData = "app data";
                            // The app id is registered before sendReq. The WeChat app completes
                            // the payment, and its result is not delivered to this handler.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(req);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showLong(context, "服务器异常,请稍后重试");
                            // Returning here skips the preference write below, so the marker is
                            // only stored after a request has been sent.
                            return;
                        }
                        // Writes a marker to the "OrderUserDetailPingJiaActivity" preferences in
                        // private mode. chajiaReceiver clears this file.
                        SharedPreferences sp = getSharedPreferences("OrderUserDetailPingJiaActivity", 0);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("suceess", "suceess");
                        edit.commit();
                    }
                    break;
                case SDK_PAY_FLAG:
                    // Wraps the result map returned by payV2 in showPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is not used. Only resultStatus decides the outcome.
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, the action broadcast is sent and the screen closes. Any
                        // other status only shows a short toast and leaves the screen open.
                        Intent intent = new Intent(action);
                        intent.putExtra("chajiaSuccess", "成功");
                        sendBroadcast(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Asks for the extra amount. An empty or blank entry shows a toast and keeps the dialog open.
     * Any other trimmed text is passed on unchanged, with type 1, to showPayDig.
     */
    private void showChaDiglog(final String orderId) {
        final View view = View.inflate(context, R.layout.user_chajia_diglog, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(context, view);
        final EditText moneyEdit = (EditText) view.findViewById(R.id.etNumberMoney);
        Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showLong(context, "请输入价格");
                    return;
                } else {
                    dialog.dismiss();
                    showPayDig(orderId, money, 1);
                }

            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Shows the given avatar and asks for a reward amount. It applies the same empty check as
     * showChaDiglog, then calls showPayDig with the field deId and type 2.
     */
    private void showDaShangDiglog(String headImg) {
        final View view = View.inflate(context, R.layout.user_dashang_diglog, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(context, view);
        ImageView cancelImage = (ImageView) view.findViewById(R.id.ivCancel);
        final EditText moneyEdit = (EditText) view.findViewById(R.id.etNumberMoney);
        Button submitButton = (Button) view.findViewById(R.id.btnDaShang);
        CircleImageView headView = (CircleImageView) view.findViewById(R.id.ivIcon);
        Glide.with(context).load(headImg).into(headView);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money = moneyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(money)) {
                    ToastUtil.showLong(context, "请输入打赏金额");
                    return;
                } else {
                    dialog.dismiss();
                    showPayDig(deId, money, 2);
                }
            }
        });

    }

    /**
     * Lets the user pick a payment channel. The dialog cannot be cancelled by back or an outside
     * touch, so only the cancel row or a channel row closes it. The two channel rows differ only
     * in the payment value they set. type 1 routes to getChaJia and any other value routes to
     * daShang.
     */
    private void showPayDig(final String orderId, final String money, final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        //填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.cash_pay_diglog, null);
        builder.setView(view);//填入布局
        // The dialog built here is discarded. builder.show() below builds and shows the dialog
        // that is actually used.
        builder.create();
        builder.setCancelable(false);
        final AlertDialog payDialog = builder.show();
        // The window is sized after show(), because the dialog's window exists at that point.
        DensityUtil.setWindowSize(context, payDialog);
        RelativeLayout aliPayayout = (RelativeLayout) view.findViewById(R.id.rlAliPaya);
        RelativeLayout weiXinPayaout = (RelativeLayout) view.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout cancelButton = (RelativeLayout) view.findViewById(R.id.rlCancela1);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
        aliPayayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog stays up until handler case 2 runs, or until a failure path
                // dismisses it.
                cloudProgressDialog.show();
                payDialog.dismiss();
                // payment is set before the request starts, so the posted parameter and handler
                // case 2 both see the same channel.
                payment = 1;
                if (type == 1) {
                    getChaJia(orderId, money);
                } else {
                    daShang(orderId, money);
                }
            }
        });
        weiXinPayaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                payDialog.dismiss();
                payment = 2;
                if (type == 1) {
                    getChaJia(orderId, money);
                } else {
                    daShang(orderId, money);
                }
            }
        });
    }

    /**
     * Posts de_id, money and payment to the reward endpoint. It follows the same reply path as
     * getChaJia: a decrypted JSON reply becomes message 2, and failures dismiss the progress
     * dialog with a toast.
     */
    private void daShang(String deId, String money) {
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("money", money);
        // The channel is sent as text, "1" or "2".
        params.put("payment", "" + payment);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.server.example/app.php/Apiv3/Order/user_reward", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        if (Util.isJson(body)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(body.toString(), HomeEncryptBean.class);
                            String data = homeEncryptBean.getEncrypt_data();
                            String secretKey = "YOUR_AES_KEY_16B";
                            String dataObject = AESUtils.decrypt(secretKey, data);
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = dataObject;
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
        }).

                start();
    }

    /**
     * Posts de_id, money and payment to the extra-amount endpoint. The decrypted reply goes to
     * handler case 2, which reads the payment field to parse it.
     */
    private void getChaJia(String deId, String money) {
        params = new HashMap<>();
        params.put("de_id", deId);
        params.put("money", money);
        params.put("payment", "" + payment);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.server.example/app.php/Apiv3/Order/user_add_price", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, "加载失败");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String body = response.body().string();
                        if (Util.isJson(body)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(body.toString(), HomeEncryptBean.class);
                            String data = homeEncryptBean.getEncrypt_data();
                            String secretKey = "YOUR_AES_KEY_16B";
                            String dataObject = AESUtils.decrypt(secretKey, data);
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = dataObject;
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
     * Shows the number with cancel and call buttons. The negative button has a null listener, so
     * it only closes the dialog. The positive button starts ACTION_CALL with a tel: URI, which
     * needs CALL_PHONE.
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
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        startActivity(intent);

                    }
                })
                .show();

    }

    /**
     * Only the call permission request is handled here. A grant opens the call dialog with the
     * stored shopPhone, and a denial shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0 is read.
                boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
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
     * Sets up the screen in this order: the back button, the WeChat API, de_id from the intent,
     * the first load, the retry handler, the complaint entry, and the receiver. The receiver
     * registered here is unregistered in onDestroy.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The third argument turns on the SDK's signature check.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // If the extra is absent, deId is null and is sent as the request value as-is.
        deId = getIntent().getStringExtra("de_id");
        mLoadingLayout.load();
        ToGetData(deId);
        mLoadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                mLoadingLayout.load();
                ToGetData(deId);
            }
        });
        mLLTouSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserTouSuServerActivity.class);
                intent.putExtra("de_id", deId);
                startActivity(intent);
            }
        });
        // Listens for the "OrderUserDetailPingJiaActivity" action, which has the same name as the
        // preferences file used for the marker.
        IntentFilter filter = new IntentFilter("OrderUserDetailPingJiaActivity");
        registerReceiver(chajiaReceiver, filter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_server_finish_other;
    }

    /**
     * Only delegates to the base class. Setup happens in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on its own thread. Its second argument
     * shows the SDK's loading indicator. The result map is posted back to the handler as
     * SDK_PAY_FLAG.
     */
    private void showPay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderUserServerFinishOtherActivity.this);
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
     * Reacts only when the "chajiaSuccess" extra is non-empty. It then clears the marker
     * preferences, re-sends the action broadcast and closes this screen. Broadcasts without the
     * extra are ignored.
     */
    BroadcastReceiver chajiaReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String stringExtra = intent.getStringExtra("chajiaSuccess");
            if (!TextUtils.isEmpty(stringExtra)) {
                SharedPreferences sp1 = getSharedPreferences("OrderUserDetailPingJiaActivity",
                        0);
                SharedPreferences.Editor edit2 = sp1.edit();
                edit2.clear();
                edit2.commit();
                Intent intent2 = new Intent(action);
                intent2.putExtra("chajiaSuccess", "成功");
                sendBroadcast(intent2);
                finish();
            }
        }
    };

    /**
     * Pairs with the registerReceiver call in initData2, so the receiver does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chajiaReceiver != null) {
            unregisterReceiver(chajiaReceiver);
        }
    }
}
