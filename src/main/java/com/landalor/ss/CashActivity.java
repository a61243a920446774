/*
 * Pays the deposit that finishes a service or shop registration, using Alipay or WeChat. initData2
 * loads the saved form values and qualification image paths, and the recharge button opens a
 * dialog for choosing the payment method. checkBtn uploads the form fields and images as one
 * multipart request and hands the reply text to the handler as message 1. The handler then starts
 * an Alipay task, whose result returns as SDK_PAY_FLAG, or sends a WeChat request. A payment
 * success or a broadcast handled by serverTypeReceiver marks the user as logged in with type "2"
 * and opens MainActivity.
 */
package com.landalor.ss;

import android.annotation.SuppressLint;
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
import com.server.Tools.SharedPrefsStrListUtil;
import com.server.Tools.ToastUtil;
import com.server.request.RequestUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class CashActivity extends BaseActivity {

    /**
     * Built again on each showDiglog call; dialog holds the shown instance so the row listeners
     * can dismiss it.
     */
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    /**
     * 1 means Alipay and 2 means WeChat. It is set by the dialog rows before checkBtn, and handler
     * case 1 reads it to decide how to parse the upload reply.
     */
    int payType;
    @InjectView(R.id.tvCallBack)
    ImageView backBtn;
    @InjectView(R.id.btnRecharge)
    Button rechargeBtn;
    @InjectView(R.id.tvCashXieYi)
    TextView agreementText;
    @InjectView(R.id.tvDep)
    TextView depositText;
    @InjectView(R.id.tvTextYaun)
    TextView yuanText;


    /**
     * Distinct from 1, the code used for the upload reply, so handleMessage can tell the two
     * messages apart.
     */
    private static final int SDK_PAY_FLAG = 100;
    IWXAPI wxApi;

    String totalMoney;
    String shopHours;
    String shopName;
    private String totalImageFeng;//封面
    String longitude;
    String latitude;

    String shopDays;
    String district;
    String city;

    String regAddress;

    String address;
    String category;
    String advantage;

    String isShop;
    String servicePhone;

    String serviceType;


    private String totalImageZiZhi;
    /**
     * Filled at the end of initData2. checkBtn sizes its part array from this list, so the list
     * must be loaded before any upload.
     */
    List<String> qualificationPaths;


    OkHttpClient httpClient = new OkHttpClient();
    List<File> files = new ArrayList<>();

    /**
     * Both the upload callback and the Alipay worker thread post here, so the result handling
     * below runs on this handler's thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success. Any other status, including a
                    // cancelled payment, shows the failure toast and stays on this screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                        editor.putString("login_type", "2");
                        editor.commit();
                        ToastUtil.showLong(context, "您的信息正在审核中....");
                        Intent intent = new Intent(context, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                // Upload reply. For Alipay, "sign" is the order string passed to showPay. For
                // WeChat, "sign" is an object whose keys map one to one onto the PayReq fields.
                case 1: {
                    String response = (String) msg.obj;
                    if (payType == 1) {
                        try {
                            // A reply that is not valid JSON or lacks "sign" ends in the failure
                            // toast.
                            JSONObject result = new JSONObject(response.toString());
                            int code = result.getInt("code");
                            String sign = result.getString("sign");

                            showPay(sign);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(context, "失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        try {
                            JSONObject result = new JSONObject(response.toString());
                            int code = result.getInt("code");
                            JSONObject info = result.getJSONObject("sign");

                            PayReq request = new PayReq();
                            request.appId = info.getString("appid");
                            request.partnerId = info.getString("partnerid");
                            request.prepayId = info.getString("prepayid");
                            request.nonceStr = info.getString("noncestr");
                            request.timeStamp = info.getString("timestamp");
                            request.packageValue = info.getString("package");
                            request.sign = info.getString("sign");
                            request.extData = "app data";

                            // The app is registered just before sending; this activity does not
                            // receive the WeChat result.
                            wxApi.registerApp("YOUR_WECHAT_APP_ID");
                            wxApi.sendReq(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Runs after the try block, so "login_type" becomes "2" in "userServer"
                        // whether or not the request was built.
                        SharedPreferences.Editor editor = getSharedPreferences("userServer", MODE_PRIVATE).edit();
                        editor.putString("login_type", "2");
                        editor.commit();
                    }
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * The parameter carries the same value as the payType field. Only "advantage" is optional;
     * every other text field is always sent. Longitude and latitude go out as su_long and su_lat.
     */
    private void checkBtn(int payType) {
        String userId = getUserId_2();
        String tuoJingDu = longitude;
        String tuoWeiDu = latitude;

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("user_id", convertToRequestBody(userId));
        if (!TextUtils.isEmpty(advantage)) {
            map.put("advantage", convertToRequestBody(advantage));
        }

        // Sent as text, so 1 becomes "1" and 2 becomes "2".
        map.put("pay_type", convertToRequestBody(payType + ""));
        map.put("money", convertToRequestBody(totalMoney));
        map.put("cate", convertToRequestBody(category));
        map.put("districts", convertToRequestBody(district));

        map.put("su_long", convertToRequestBody(tuoJingDu));
        map.put("su_lat", convertToRequestBody(tuoWeiDu));
        map.put("is_shop", convertToRequestBody(isShop));
        map.put("su_address", convertToRequestBody(address));
        map.put("reg_address", convertToRequestBody(regAddress));
        map.put("shop_phone", convertToRequestBody(servicePhone));
        map.put("shop_name", convertToRequestBody(shopName));
        map.put("image", convertToRequestBody(totalImageFeng));
        map.put("service_type", convertToRequestBody(serviceType));
        map.put("shop_hours", convertToRequestBody(shopHours));
        map.put("shop_day", convertToRequestBody(shopDays));
        map.put("city_name", convertToRequestBody(city));


        // One part for each saved path, filled in order through k. For example, 3 paths give
        // parts[0..2], each under the form name "aptitude[]" with the file's own name.
        MultipartBody.Part[] multiparts = new MultipartBody.Part[qualificationPaths.size()];
        // Cleared so a repeated payment attempt does not keep File objects from the previous one.
        files.clear();
        int k = 0;
        for (String path : qualificationPaths) {
            File tempFile = new File(path);
            files.add(tempFile);
            // Each file is labelled image/jpeg whatever its actual format.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), tempFile);
            MultipartBody.Part multiPart = MultipartBody.Part.createFormData("aptitude[]", tempFile.getName(), requestFile);

            multiparts[k] = multiPart;
            k++;
        }

        RequestUtils.uploadImages(map, multiparts, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody body) {
                try {
                    // Reads the reply body into a String here and lets the handler parse it. The
                    // progress dialog is dismissed only after the message is sent.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = body.string();
                    handler.sendMessage(msg);

                    cloudProgressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Wraps a form value as a text/plain part for the multipart map.
     */
    private RequestBody convertToRequestBody(String param) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), param);
        return requestBody;
    }

    private void showDiglog() {
        builder = new AlertDialog.Builder(context, R.style.UpdateDialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.cash_pay_diglog, null);
        builder.setView(contentView);
        builder.create();
        // Not cancelable, so only the three rows below can close the choice dialog.
        builder.setCancelable(false);
        dialog = builder.show();
        DensityUtil.setWindowSize(context, dialog);
        RelativeLayout rlAliPay = (RelativeLayout) contentView.findViewById(R.id.rlAliPaya);
        RelativeLayout rlWeiXinPay = (RelativeLayout) contentView.findViewById(R.id.rlWeiXinPaya);
        RelativeLayout rlCancel = (RelativeLayout) contentView.findViewById(R.id.rlCancela1);

        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the progress dialog, closes the choice, records Alipay as 1 and starts the
                // upload; the WeChat row does the same with 2.
                cloudProgressDialog.show();
                dialog.dismiss();
                payType = 1;
                //支付宝
                checkBtn(payType);
            }
        });

        rlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                dialog.dismiss();
                payType = 2;
                //微信
                checkBtn(payType);
            }
        });
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map returns
     * through the handler as SDK_PAY_FLAG.
     */
    private void showPay(String sign) {
        final String orderInfo = sign;   // 订单信息

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(CashActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);


                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }


    @Override
    protected void initData2(Bundle bundle) {
        // Created here because handler case 1 uses wxApi for WeChat payments.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog();
            }
        });

        // Values saved by earlier registration steps. Each defaults to "" when missing, so an
        // unsaved field is sent as an empty string.
        SharedPreferences sharedPreferences = getSharedPreferences("saveInputData", MODE_PRIVATE);
        longitude = sharedPreferences.getString("tuoJingDu", "");
        latitude = sharedPreferences.getString("tuoWeiDu", "");
        district = sharedPreferences.getString("tuoDistrict", "");
        city = sharedPreferences.getString("tuoDistrictCity", "");

        regAddress = sharedPreferences.getString("dingWeiAddress", "");
        address = sharedPreferences.getString("tuoAddress", "");
        category = sharedPreferences.getString("cate", "");
        advantage = sharedPreferences.getString("advanted", "");

        shopName = sharedPreferences.getString("shopName", "");
        totalImageFeng = sharedPreferences.getString("totalImageFeng", "");

        shopHours = sharedPreferences.getString("weekTime", "");
        shopDays = sharedPreferences.getString("weekDatas", "");
        servicePhone = sharedPreferences.getString("kefu", "");
        serviceType = sharedPreferences.getString("serverType", "");
        totalImageZiZhi = sharedPreferences.getString("totalImageZiZhi", "");

        // The intent's "is_show" extra supplies the is_shop form value.
        isShop = getIntent().getStringExtra("is_show");
        totalMoney = getIntent().getStringExtra("TotalMoney");
        String depMoney = getIntent().getStringExtra("depmoney");
        // depmoney is only displayed; the amount actually uploaded is the separate TotalMoney
        // extra.
        depositText.setText(depMoney);
        yuanText.setVisibility(View.VISIBLE);

        IntentFilter filter = new IntentFilter("zcbvbvvncnnnvnf");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        context.registerReceiver(serverTypeReceiver, filter);

        agreementText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "https://shop.example/index.php/UserGuide/deposit_agreement");
                startActivity(intent);
            }
        });

        // Stored under "zizhiList"; checkBtn uploads one image per entry.
        qualificationPaths = SharedPrefsStrListUtil.getStrListValue(context, "zizhiList");
    }

    public static final String action = "morgan.broadcast.ljkljkljkljklhhjjll";

    /**
     * Acts only when the broadcast carries a non-empty "serverType". It sets "login_type" to "2"
     * in "user", empties "userServer" and opens MainActivity without finishing this activity.
     */
    BroadcastReceiver serverTypeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String serverType = intent.getStringExtra("serverType");
            if (!TextUtils.isEmpty(serverType)) {
                SharedPreferences.Editor editor = getSharedPreferences("user", MODE_PRIVATE).edit();
                editor.putString("login_type", "2");
                editor.commit();

                SharedPreferences.Editor editor2 = getSharedPreferences("userServer", MODE_PRIVATE).edit();
                editor2.clear();
                editor2.commit();

                ToastUtil.showLong(context, "您的信息正在审核中....");
                Intent intent2 = new Intent(context, MainActivity.class);
                startActivity(intent2);
            }
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initData2.
        if (serverTypeReceiver != null) {
            unregisterReceiver(serverTypeReceiver);
        }
    }
}
