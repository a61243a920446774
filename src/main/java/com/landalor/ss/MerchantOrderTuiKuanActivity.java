/*
 * Shows one order's refund request to the merchant and lets them agree to it or refuse it.
 * initData2 reads the order id, shows the progress dialog and calls getDatas, which posts on a
 * worker thread, decrypts the reply and hands the JSON text to the handler. The handler runs on
 * the main thread, fills the views and wires the address and call taps. Both action buttons open
 * showTuiDigLog, whose submit calls getTuiKuang. On a 200 reply, getTuiKuang broadcasts the action
 * string and closes the screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.AlertDialog;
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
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

import org.json.JSONObject;

public class MerchantOrderTuiKuanActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;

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
    LinearLayout callPhoneLayout;

    @InjectView(R.id.tvServrType)
    TextView serverTypeView;

    @InjectView(R.id.btnSubmit)
    TextView submitButton;

    @InjectView(R.id.rlClick)
    RelativeLayout clickLayout;

    @InjectView(R.id.tvOrderState)
    TextView orderStateView;

    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTimeView;

    @InjectView(R.id.tvDe_Order)
    TextView deOrderView;


    @InjectView(R.id.tvDisAgreeTuiKuan)
    TextView disAgreeTuiKuanView;

    /**
     * Request code passed to requestPermissions for CALL_PHONE and matched again in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Holds the refund dialog most recently shown by showTuiDigLog. Its cancel and submit handlers
     * dismiss it through this field.
     */
    AlertDialog dialog;

    /**
     * The handler sets this before it gives the call layout its listener, so the confirm dialog
     * and the permission callback both use the number loaded for this order.
     */
    String phone;

    /**
     * Request body for the next post. getDatas and getTuiKuang each replace it with a new map
     * before starting their thread.
     */
    Map<String, String> params;

    /**
     * One client instance used by both the detail load and the refund post.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Action of the broadcast sent after a refund decision succeeds. A receiver must register this
     * exact string to hear it.
     */
    public static final String action = "jason.sfgdfhfhfrrwhdffhdd";

    /**
     * Created on the main thread, so handleMessage runs there and may update views. getDatas sends
     * it what 1 with the decrypted JSON string as obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other value falls to default and is ignored.
            switch (msg.what) {
                case 1:
                    final String format_data1 = (String) msg.obj;
                    Gson gson = new Gson();
                    // Parses the decrypted text into the order detail. A malformed string makes
                    // Gson throw here, before either dismiss below can run.
                    final UserOrderDetailBean data = gson.fromJson(format_data1.toString(), UserOrderDetailBean.class);
                    int code = data.getCode();
                    // Only code 200 fills the screen. Any other code shows the server's msg and
                    // closes the progress dialog, and no tap listeners are set.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean dataBean = data.getData();

                        String service_name = dataBean.getService_name();
                        String service_image = dataBean.getService_image();
                        String service_price = dataBean.getService_price();
                        String service_spec = dataBean.getService_spec();
                        String service_num = dataBean.getService_num();
                        dataBean.getPay();
                        String money = dataBean.getMoney();

                        String name = dataBean.getName();
                        // Stored in the field rather than a local so that
                        // onRequestPermissionsResult, which runs after this method returns, can
                        // still dial it.
                        phone = dataBean.getPhone();
                        String address = dataBean.getAddress();

                        String arrtime = dataBean.getArrtime();
                        String content = dataBean.getContent();

                        String service_type_value = dataBean.getService_type_value();


                        // Glide loads the service image into the icon asynchronously, while the
                        // text views below are set at once from the bean.
                        Glide.with(context)
                                .load(service_image)
                                .into(iconView);
                        userNameView.setText(service_name);
                        // Price and spec are joined with no separator: for example, "50" and "元/次"
                        // display as "50元/次".
                        moneyView.setText(service_price + service_spec);
                        // A quantity of "3" displays as "x3".
                        numView.setText("x" + service_num);
                        // A total of "150" displays as "共:150元".
                        totalMoneyView.setText("共:" + money + "元");

                        nameView.setText(name);//姓名
                        phoneView.setText(phone);
                        addressView.setText(address);
                        timeView.setText(arrtime);//预约时间
                        contentView.setText(content);//备注
                        serverTypeView.setText(service_type_value);


                        String de_order = dataBean.getDe_order();
                        String return_msg = dataBean.getReturn_msg();
                        String time = DensityUtil.serverToClientTime2(dataBean.getPubtime());
                        orderStateView.setText(return_msg);
                        orderStateTimeView.setText(time);
                        deOrderView.setText(de_order);


                        //点击地址
                        final String lat = dataBean.getDe_lat();
                        // The coordinates are captured as finals so a tap on the address opens the
                        // navigation screen for this order's destination. They are passed as
                        // strings under su_lat and su_long.
                        final String lng = dataBean.getDe_lng();
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat", lat);
                                intent.putExtra("su_long", lng);
                                startActivity(intent);
                            }
                        });

                        //打电话
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            // Below API 23 the permission is granted at install, so the confirm
                            // dialog opens at once. From 23 on, the runtime check runs first, and
                            // a request's answer comes back through onRequestPermissionsResult.
                            @Override
                            public void onClick(View v) {
                                /**
                                 * 如果手机版本大于(等于)6.0则动态的获取权限
                                 */
                                if (Integer.valueOf(Build.VERSION.SDK) < 23) {
                                    showDiglog(phone);
                                } else {
                                    //检查是否获取该权限
                                    if (ContextCompat.checkSelfPermission(MerchantOrderTuiKuanActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                        //申请权限
                                        ActivityCompat.requestPermissions(MerchantOrderTuiKuanActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);

                                    } else {
                                        //已经拥有权限
                                        showDiglog(phone);
                                    }
                                }

                            }
                        });
                    } else {
                        // The error path leaves the address and call layout without listeners, so
                        // tapping them does nothing.
                        ToastUtil.showLong(context, data.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
                default:
                    break;
            }

        }


    };


    /**
     * Reads the order id from the de_id extra. The detail load and both refund buttons use that
     * same id, and the progress dialog shown here is closed by one of the load's reply branches.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        //订单编号
        final String deOrderId = getIntent().getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(deOrderId);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog sends the box the merchant checks, whichever button opened it.
                showTuiDigLog(deOrderId, 1);//同意
            }
        });

        // Opens the same refund dialog as the submit button.
        disAgreeTuiKuanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTuiDigLog(deOrderId, 2);//不同意
            }
        });

    }


    /**
     * Posts the decision with de_id, back_desc and state on a new thread. The callback runs off
     * the main thread, so each branch sends its toast, dismiss or finish through runOnUiThread.
     */
    private void getTuiKuang(final String de_order, final String back_desc, final int state) {
        params = new HashMap<>();
        params.put("de_id", de_order);//订单id
        params.put("back_desc", back_desc);//备注
        // Concatenating with an empty string turns the int 1 into "1".
        params.put("state", state + "");//1同意  2 表示不同意
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop-service.example/app.php/Apiv3/User/refundQuery", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure a retry toast is shown and the progress dialog
                        // closes. The refund dialog has already been dismissed by then, so the
                        // merchant must open it again to retry.
                        MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // Reads the whole body once as text, since OkHttp's string() consumes it.
                        final String res = response.body().string();
                        // Only a JSON body is unwrapped. Its encrypt_data field is AES-decrypted
                        // into the JSON that carries code and msg, and any other body is reported
                        // as a server error.
                        if (Util.isJson(res)) {
                            Gson gson_last = new Gson();
                            HomeEncryptBean bean_last = gson_last.fromJson(res.toString(), HomeEncryptBean.class);
                            String data_last = bean_last.getEncrypt_data();
                            final String format_data_last = AESUtils.decrypt("YOUR_AES_KEY_16B", data_last);

                            try {

                                JSONObject submit = new JSONObject(format_data_last.toString());
                                // getInt and getString throw if code or msg is missing, which
                                // sends control to the catch below.
                                int code = submit.getInt("code");
                                final String msg = submit.getString("msg");
                                // On 200 the broadcast goes out before finish(), so listeners hear
                                // of the change while this screen closes. On any other code the screen stays
                                // open with the server's msg.
                                if (code == 200) {

                                    MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            //用广播接受回调
                                            Intent intent = new Intent(action);
                                            // Receivers get a success extra along with the action.
                                            intent.putExtra("success", "成功");
                                            sendBroadcast(intent);

                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            finish();
                                        }
                                    });

                                } else {
                                    MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A decrypt or JSON error here is shown as a server error and
                                // closes the progress dialog.
                                e.printStackTrace();
                                MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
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
     * Loads the order's details by de_id. Unlike getTuiKuang, it does not parse the decrypted text
     * here but passes it to the handler, which parses it on the main thread.
     */
    private void getDatas(final String id) {

        params = new HashMap<>();
        params.put("de_id", id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop-service.example/app.php/Apiv3/Order/shop_price_order_info", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A network failure shows the loading_error string and closes the
                                // progress dialog, leaving every view empty.
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();

                        if (Util.isJson(data)) {
                            Gson gson = new Gson();

                            HomeEncryptBean mHomeEncryptBean = gson.fromJson(data.toString(), HomeEncryptBean.class);
                            String data1 = mHomeEncryptBean.getEncrypt_data();


                            final String format_data1 = AESUtils.decrypt("YOUR_AES_KEY_16B", data1);

                            // Message.obtain takes a message from the pool; what 1 is the only
                            // case the handler reads.
                            Message mes = Message.obtain();
                            mes.what = 1;
                            mes.obj = format_data1;


                            handler.sendMessage(mes);

                        } else {
                            MerchantOrderTuiKuanActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A body that is not JSON shows data_net_error and closes the
                                    // progress dialog without filling any view.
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
     * Layout for this screen. It must contain every id the injector requires, or injection fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_order_tui_kuan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Answers the request made by the call layout. Only the first result is checked because one
     * permission was asked for, and an empty result array falls to the denial toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                //如果请求被中断，那么grantResults数组为空
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }

            }
        }

    }

    /**
     * Shows the number in a confirm dialog, and only the positive button dials. ACTION_CALL places
     * the call directly, which is why CALL_PHONE is needed; for example, number 123 becomes the
     * uri tel:123.
     */
    private void showDiglog(final String phoneNumber) {
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText(phoneNumber)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phoneNumber));
                        startActivity(intent);

                    }
                })
                .show();
    }

    /**
     * Builds a new dialog from the agree_tuikaun layout on each call and stores the shown dialog
     * in the dialog field.
     */
    private void showTuiDigLog(final String deOrderId, final int state) {
        //退款处理对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.agree_tuikaun, null);
        builder.setView(view);
        final CheckBox agreeBox = (CheckBox) view.findViewById(R.id.cbAgree);
        final CheckBox disAgreeBox = (CheckBox) view.findViewById(R.id.cbDisAgree);
        Button cancleButton = (Button) view.findViewById(R.id.btnCancel);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        final EditText descView = (EditText) view.findViewById(R.id.etDesc);
        // The two boxes act as a radio pair: tapping one checks it, unchecks the other, colours
        // the chosen one blue and the other black.
        agreeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeBox.setTextColor(getResources().getColor(R.color.blue));
                disAgreeBox.setTextColor(getResources().getColor(R.color.black));
                disAgreeBox.setChecked(false);
                agreeBox.setChecked(true);
            }
        });

        disAgreeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeBox.setTextColor(getResources().getColor(R.color.black));
                disAgreeBox.setTextColor(getResources().getColor(R.color.blue));
                agreeBox.setChecked(false);
                disAgreeBox.setChecked(true);
            }
        });

        // Cancel closes the dialog without sending anything, so the progress dialog is never
        // shown.
        cancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Submit checks in order. A box must be checked, then the trimmed reason must be
        // non-empty, so a reason of only spaces is refused. Only then is the request sent.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!agreeBox.isChecked() && !disAgreeBox.isChecked()) {
                    ToastUtil.showShort(context, "至少选择一个哦");
                } else {
                    final String desc = descView.getText().toString().trim();
                    if (TextUtils.isEmpty(desc)) {
                        ToastUtil.showLong(context, "请阐述理由");
                    } else {
                        // The checked box decides the state sent, 1 to agree and 2 to
                        // disagree, whichever button opened the dialog.
                        if (agreeBox.isChecked()) {
                            cloudProgressDialog.show();
                            getTuiKuang(deOrderId, desc, 1);
                        } else if (disAgreeBox.isChecked()) {
                            cloudProgressDialog.show();
                            getTuiKuang(deOrderId, desc, 2);
                        }

                        // Closes the dialog right after starting the request. The progress dialog
                        // stays up until one of getTuiKuang's branches dismisses it.
                        dialog.dismiss();
                    }
                }


            }
        });
        // show() builds and shows the dialog in one call. The returned dialog is stored before any
        // button can be tapped, so the cancel and submit handlers dismiss this instance.
        dialog = builder.show();
    }
}
