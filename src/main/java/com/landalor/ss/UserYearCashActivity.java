/*
 * Shows a deposit amount passed in the intent and lets the user pay it through Alipay or WeChat
 * Pay. The recharge button opens a chooser that sets payType and calls checkBtn. checkBtn asks the
 * server for a signed order and posts the raw response to handler as message 1. handler then
 * branches on payType: for Alipay it runs PayTask on a new thread, whose result comes back as
 * SDK_PAY_FLAG; for WeChat it builds a PayReq for the IWXAPI created in initData2. A successful
 * Alipay result, or a serverType broadcast, stores login_type 2 and opens MainActivity.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.alipay.sdk.app.PayTask;
import com.server.Tools.DensityUtil;
import com.server.Tools.PayResult;
import com.server.Tools.ToastUtil;
import com.server.request.RequestUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UserYearCashActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.btnRecharge)
    Button rechargeButton;
    @InjectView(R.id.tvYearMoneyXieYi)
    TextView agreementText;
    @InjectView(R.id.tvDep)
    TextView depositText;
    @InjectView(R.id.tvTextYaun)
    TextView yuanText;
    /**
     * Rebuilt on each checkBtn call and holds the form fields sent to the pay endpoint.
     */
    Map<String, String> params;
    /**
     * 1 means Alipay and 2 means WeChat. The dialog sets it before the request, and handler reads
     * it again to decide how to parse the response.
     */
    int payType;

    /**
     * Comes from the is_show extra and is sent as is_shop. When the extra is absent the field is
     * null, and the string concatenation sends the text "null".
     */
    String isShop;

    /**
     * What code for the Alipay result. It differs from 1, which carries the order response.
     */
    private static final int SDK_PAY_FLAG = 100;

    private AlertDialog.Builder builder;
    /**
     * Kept in a field so the option click listeners can dismiss the chooser.
     */
    private AlertDialog dialog;
    /**
     * Created in initData2. The WeChat branch of handler calls it, so it must be set before any
     * payment.
     */
    IWXAPI wxApi;

    OkHttpClient okHttpClient = new OkHttpClient();


    /**
     * Created with the activity's thread, so work posted from the network callback or the Alipay
     * thread runs here, where it may touch views and start activities.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the map that PayTask.payV2 returns in showPay.
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                        // commit writes synchronously, so login_type is stored before MainActivity
                        // starts.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("login_type","2");
                        edit.commit();

                        ToastUtil.showLong(context,"您的信息正在审核中....");
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        // Closing this screen keeps back navigation from returning to the payment
                        // page.
                        finish();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }

                // Order response from checkBtn as a JSON string. Its sign field is a plain string
                // for Alipay and an object of WeChat request fields otherwise.
                case 1: {
                    String json = (String) msg.obj;
                    if (payType == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(json.toString());
                            // getInt and getString throw JSONException when a key is missing,
                            // which leads to the catch and its failure toast.
                            final int code = jsonObject.getInt("code");
                            final String orderStr = jsonObject.getString("sign");
                            // Hands the signed order string to showPay, which calls Alipay off the
                            // UI thread.
                            showPay(orderStr);

                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        // Covers every payType other than 1; the dialog only ever sets 2 here.
                        try {
                            JSONObject jsonObject = new JSONObject(json.toString());
                            int code = jsonObject.getInt("code");
                            JSONObject sign = jsonObject.getJSONObject("sign");
                            // Each PayReq field is copied from the sign object key of the same
                            // meaning, for example partnerid into partnerId.
                            PayReq payReq = new PayReq();
                            payReq.appId = sign.getString("appid");
                            payReq.partnerId = sign.getString("partnerid");
                            payReq.prepayId = sign.getString("prepayid");
                            payReq.nonceStr = sign.getString("noncestr");
                            payReq.timeStamp = sign.getString("timestamp");
                            payReq.packageValue = sign.getString("package");
                            payReq.sign = sign.getString("sign");
                            payReq.extData = "app data";
                            // 在支付之前，如果应用没有注册到微信，应该先调用，IWXMsg.registerApp将应用注册到微信
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            // This handler has no case for the WeChat outcome.
                            wxApi.sendReq(payReq);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Sits outside the try, so it runs even when building the request failed.
                        // It writes to the userServer file, which serverReceiver later clears.
                        SharedPreferences sharedPreferences = getSharedPreferences("userServer", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("login_type", "2");
                        edit.commit();

                    }


                    break;
                }


            }
        }
    };

    /**
     * Sends pay_type, is_shop and user_id for the chosen type. Both outcomes dismiss the progress
     * dialog shown by the option click. If reading the body throws, no message is sent and that
     * dismiss is skipped.
     */
    private void checkBtn(int payType) {

        String user_id = getUserId_2();

        params = new HashMap<>();
        params.put("pay_type", payType + "");
        params.put("is_shop", isShop + "");
        params.put("user_id", user_id);

        RequestUtils.payYearMoney(params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    // string() reads the whole body in one pass.
                    msg.obj = responseBody.string();
                    handler.sendMessage(msg);
                    // Posting through handler moves the JSON handling onto the handler's thread,
                    // whatever thread this callback runs on.
                    cloudProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Builds the pay chooser from the cash_pay_diglog layout. Only the cancel row or one of the
     * two pay rows closes it.
     */
    private void showDiglog() {
        builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View inflate = LayoutInflater.from(context).inflate(R.layout.cash_pay_diglog, null);
        builder.setView(inflate);
        builder.create();
        // Still takes effect, because show() creates its dialog from the builder's current
        // settings. Back presses and outside taps then do not close the chooser.
        builder.setCancelable(false);
        dialog = builder.show();
        DensityUtil.setWindowSize(context, dialog);

        RelativeLayout rlAliPaya = (RelativeLayout) inflate.findViewById(R.id.rlAliPaya);
        RelativeLayout rlWeiXinPaya = (RelativeLayout) inflate.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout rlCancel = (RelativeLayout) inflate.findViewById(R.id.rlCancela1);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rlAliPaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog goes up before the request and is dismissed in checkBtn's
                // callbacks.
                cloudProgressDialog.show();
                dialog.dismiss();
                // Must be set before checkBtn, because handler reads this field when the response
                // arrives.
                payType = 1;
                checkBtn(payType);
            }
        });
        rlWeiXinPaya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                dialog.dismiss();
                payType = 2;
                checkBtn(payType);
            }
        });
    }

    public static final String action = "app.broadcast.ljkljkljkljklhhjjll";
    /**
     * Acts on any received intent whose serverType extra is non-empty. It stores login_type 2 in
     * the user prefs, wipes every userServer pref and opens MainActivity without finishing this
     * screen.
     */
    BroadcastReceiver serverReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // isEmpty is true for both a null and an empty extra, so such broadcasts are ignored.
            if (!TextUtils.isEmpty(intent.getStringExtra("serverType"))) {
                SharedPreferences sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("login_type","2");
                edit.commit();

                SharedPreferences sharedPreferences2 = getSharedPreferences("userServer", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.clear();
                edit2.commit();
                ToastUtil.showLong(context,"您的信息正在审核中....");
                Intent intent1 = new Intent(context, MainActivity.class);
                startActivity(intent1);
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
        // Pairs with the registration in initData2. unregisterReceiver throws
        // IllegalArgumentException if that registration never happened.
        if (serverReceiver != null) {
            unregisterReceiver(serverReceiver);
        }
    }

    /**
     * Sets up WeChat, the click listeners, the deposit text and the receiver. It must run before
     * the chooser can be used, because handler needs wxApi.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog();
            }
        });

        Intent intent = getIntent();
        // The extra key is is_show, while the request parameter is is_shop.
        isShop = intent.getStringExtra("is_show");
        String depMoney = intent.getStringExtra("depmoney");
        // A missing depmoney extra gives null, which TextView shows as empty text.
        depositText.setText(depMoney);
        yuanText.setVisibility(View.VISIBLE);

        // Only broadcasts with exactly this action reach serverReceiver.
        IntentFilter intentFilter = new IntentFilter("zcbvbvvncnnnvnf");

        context.registerReceiver(serverReceiver, intentFilter);

        // Opens HomeBannerActivity with the agreement page address in its url extra.
        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "https://www.company.example/index.php/UserGuide/shopvip_agreement");
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_year_cash;
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and its result map is
     * posted back as SDK_PAY_FLAG. The true argument asks Alipay to show its loading view.
     */
    private void showPay(final String orderInfo) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(UserYearCashActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
