/*
 * Shows the details of one order and lets the user call the order's contact phone. initData2 shows
 * the progress dialog and passes the Intent's "de_id" to ToGetData, which posts it from a new
 * thread. The reply's encrypt_data is decrypted and sent as message 1 to handler, which parses it
 * on the main thread, fills the views and stores the number in phone. Tapping the call text checks
 * the CALL_PHONE permission at runtime on API 23 and up. onRequestPermissionsResult resumes with
 * the same stored number once the permission is granted. showDiglog asks for confirmation before
 * starting ACTION_CALL.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderDetailBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class UserOrderGoPingJiaActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.ivIcon)
    ImageView iconView;
    @InjectView(R.id.tvUserName)
    TextView userNameView;
    @InjectView(R.id.tvMoney)
    TextView moneyView;
    @InjectView(R.id.tvNum)
    TextView numView;
    @InjectView(R.id.tvTotalMoney)
    TextView totalMoneyView;
    @InjectView(R.id.tvName)
    TextView nameView;
    @InjectView(R.id.tvPhone)
    TextView phoneView;
    @InjectView(R.id.tvAddress)
    TextView addressView;
    @InjectView(R.id.tvTime)
    TextView timeView;
    @InjectView(R.id.tvContent)
    TextView contentView;
    @InjectView(R.id.tvCallPhone)
    TextView callPhoneView;
    /**
     * One client per activity instance, built by the instance initializer before initData2 can
     * start a request.
     */
    OkHttpClient httpClient;

    {
        httpClient = new OkHttpClient();
    }

    /**
     * Form fields of the latest request; each ToGetData call replaces the map, and the worker
     * thread reads it from this field.
     */
    Map<String, String> params;
    /**
     * Set only by a successful reply. The click listener and onRequestPermissionsResult both read
     * it, and the listener is installed right after it is assigned.
     */
    String phone;

    private void ToGetData(String mDe_id) {
        params = new HashMap<>();
        params.put("de_id", mDe_id);
        new Thread(new Runnable() {

            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {

                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        // This callback does not run on the main thread, so the toast and the
                        // dialog dismissal are posted back to it.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call arg0, Response arg1) throws IOException {
                        // The body can be read as a string only once, so the text is kept for both
                        // the JSON check and the parse.
                        final String netResult = arg1.body().string();
                        // A reply that is not JSON skips decryption and shows the data_net_error
                        // toast instead.
                        if(Util.isJson(netResult)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(netResult.toString(), HomeEncryptBean.class);

                            String encrypt_data1 = encryptBean.getEncrypt_data();
                            // Only the encrypt_data field is decrypted; its plain text is the JSON
                            // that handler parses into UserOrderDetailBean.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data1);

                            Message message = Message.obtain();
                            message.obj = decrypt;
                            // what = 1 matches the only case in handleMessage; any other value
                            // would be ignored there.
                            message.what = 1;
                            handler.sendMessage(message);
                        }else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
     * Created during construction on the main thread, so handleMessage runs on the main thread,
     * where the views may be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean bean = gson.fromJson(data.toString(), UserOrderDetailBean.class);
                    int code = bean.getCode();
                    // 200 means success; any other code shows the server's msg as a long toast,
                    // leaves the views unfilled and installs no call listener.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean data2 = bean.getData();
                        String service_name = data2.getService_name();
                        String service_image = data2.getService_image();
                        String service_price = data2.getService_price();
                        String service_spec = data2.getService_spec();
                        String service_num = data2.getService_num();
                        data2.getPay();
                        String money = data2.getMoney();
                        String name = data2.getName();
                        phone = data2.getPhone();
                        String address = data2.getAddress();
                        String arrtime = data2.getArrtime();
                        String content = data2.getContent();
                        data2.getDe_id();
                        // Glide loads service_image asynchronously as a URL or path into iconView,
                        // so the text fields appear before the picture.
                        Glide.with(context).load(service_image).into(iconView);
                        userNameView.setText(service_name);
                        // Price and spec are joined with no separator; for example "30" and
                        // "/time" become "30/time".
                        moneyView.setText(service_price + service_spec);
                        // A count of "2" is shown as "x2".
                        numView.setText("x" + service_num);
                        // A money of "58" is shown as "实付金额:58元".
                        totalMoneyView.setText("实付金额:" + money + "元");
                        nameView.setText(name);
                        phoneView.setText(phone);
                        addressView.setText(address);
                        timeView.setText(arrtime);
                        contentView.setText(content);
                        // Installed on each successful reply, replacing any earlier listener;
                        // before the first success, tapping the call text does nothing.
                        callPhoneView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK holds the API level as text, so it is parsed
                                // before the comparison; runtime permissions apply from API 23.
                                if (Integer.valueOf(Build.VERSION.SDK).intValue() >= 23) {//6.0才用动态权限
                                    if (ContextCompat.checkSelfPermission(UserOrderGoPingJiaActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        // No dialog appears on this path; the user's answer
                                        // arrives in onRequestPermissionsResult under request code
                                        // MY_PERMISSIONS_REQUEST_CALL_PHONE.
                                        ActivityCompat.requestPermissions(UserOrderGoPingJiaActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else    //6.0以上已开启了权限
                                    {
                                        showDiglog(phone);
                                    }
                                } else  //6.0以下，无需动态权限
                                {
                                    showDiglog(phone);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, bean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Request code shared by requestPermissions and the case in onRequestPermissionsResult; the
     * two must stay equal for the call to resume after a grant.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;


    @Override
    protected int getLayoutId() {
        // Layout that must contain every id bound by the injector, including tvCallPhone.
        return R.layout.activity_user_order_go_ping_jia;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle instanceState) {
        // 点击返回
        callBackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        Intent intent = getIntent();
        // de_id is passed to ToGetData as is, even when the extra is missing, and the dialog is
        // shown before the request starts.
        String mDeId = intent.getStringExtra("de_id");
        cloudProgressDialog.show();
        ToGetData(mDeId);
    }

    public static final String action = "jason.broadcast.asfafjgfjg";

    /**
     * The dialog shows the number as its text; only the positive button has a listener, and it
     * places the call.
     */
    private void showDiglog(final String number) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(number)
                .setNegative("取消", null)
                .setPositive("呼叫", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_CALL dials at once without the dialer's own confirmation, which
                        // is why it needs the CALL_PHONE permission checked in the click listener.
                        intent.setAction(Intent.ACTION_CALL);
                        // A number of "12345" becomes the URI "tel:12345".
                        intent.setData(Uri.parse("tel:" + number));
                        startActivity(intent);
                    }
                })
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // grantResults can be empty when the request is interrupted, so the length is
                // checked before index 0. Only one permission is requested, so index 0 is
                // CALL_PHONE.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Uses the phone stored by the last successful reply, since the permission
                    // prompt interrupted the click that wanted it.
                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                // Ends handling for this request code; other codes fall out of the switch with
                // only the super call done.
                return;

        }
    }
}
