/*
 * Shows the details of a merchant's finished order and lets the merchant call the customer, open
 * navigation to the address and post a reply. initData2 reads the de_id extra, shows the progress
 * dialog and calls getDatas, which posts on a worker thread and decrypts the response. The
 * decrypted JSON goes through the handler, which fills the views and attaches the address and call
 * listeners. The phone field is shared by the handler, the call listener and
 * onRequestPermissionsResult. A reply goes from showAnswerDiglog to sendAnswer, which on success
 * broadcasts the action intent and closes the screen.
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
import com.server.Tools.DiglogUtils;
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

public class MerchantOrderFinishDetailActivity extends BaseActivity {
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
    TextView phoneText;
    @InjectView(R.id.tvAddress)
    TextView address;
    @InjectView(R.id.tvTime)
    TextView time;
    @InjectView(R.id.tvContent)
    TextView content;
    @InjectView(R.id.tvCallPhone)
    LinearLayout callPhoneLayout;
    @InjectView(R.id.tvServrType)
    TextView serverType;
    @InjectView(R.id.rlClick)
    RelativeLayout clickLayout;
    @InjectView(R.id.tvOrderState)
    TextView orderState;
    @InjectView(R.id.tvOrderStateTime)
    TextView orderStateTime;
    @InjectView(R.id.tvDe_Order)
    TextView deOrderText;
    @InjectView(R.id.tvBChaJia)
    TextView addPriceText;
    @InjectView(R.id.tvAnswer)
    TextView answerText;
    @InjectView(R.id.rlChaJia)
    RelativeLayout addPriceLayout;

    /**
     * Set from the loaded order inside the handler and null until that response arrives. Both the
     * call listener and the permission callback pass it to showDiglog.
     */
    String phone;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method replaces this map before it starts its thread, and the worker thread
     * reads the field when it posts.
     */
    Map<String, String> params;
    /**
     * Action of the broadcast sent after a successful reply, which also carries an extra under the
     * key huifu.
     */
    public static final String action= "jason.sfgdfhfhfrrwhdffhddasf";
    //动态注册打电话权限申请标识
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Created while the activity is constructed on the main thread, so its messages are handled
     * there and it can touch views. Only what == 1 is handled, and in that case msg.obj must be
     * the decrypted order JSON string.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    Gson gson = new Gson();
                    // A code of 200 fills the screen. Any other code shows the server's msg as a
                    // long toast. Both branches dismiss the progress dialog that initData2 showed.
                    UserOrderDetailBean listData = gson.fromJson(json.toString(), UserOrderDetailBean.class);
                    int code = listData.getCode();
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean data = listData.getData();
                        final String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        data.getPay();
                        String money = data.getMoney();
                        String name = data.getName();
                        phone = data.getPhone();
                        String address = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content = data.getContent();
                        String service_type_value = data.getService_type_value();
                        Glide.with(context).load(service_image).into(icon);
                        userName.setText(service_name);
                        // Price and spec are joined with no separator, so "50" and "/h" display as
                        // "50/h".
                        MerchantOrderFinishDetailActivity.this.money.setText(service_price+""+service_spec);
                        // A service_num of "3" displays as "x3", and a total of "150" displays on
                        // the next line as "共:150元".
                        MerchantOrderFinishDetailActivity.this.num.setText("x" + service_num);
                        totalMoney.setText("共:" + money + "元");
                        MerchantOrderFinishDetailActivity.this.name.setText(name);
                        phoneText.setText(phone);
                        MerchantOrderFinishDetailActivity.this.address.setText(address);
                        time.setText(arrtime);
                        MerchantOrderFinishDetailActivity.this.content.setText(content);
                        serverType.setText(service_type_value);
                        final String de_order = data.getDe_order();
                        String return_msg = data.getReturn_msg();
                        String pubtime = data.getPubtime();

                        // pubtime is converted by DensityUtil.serverToClientTime2 and shown next
                        // to the server's return message as the state time.
                        String time = DensityUtil.serverToClientTime2(pubtime);
                        orderState.setText(return_msg);
                        orderStateTime.setText(time);
                        deOrderText.setText(de_order);
                        double add_price = data.getAdd_price();
                        // Only a positive add price shows the container. Zero or a negative value
                        // leaves its visibility as the layout sets it. Java's double formatting
                        // turns 12.5 into "12.5元" and 10 into "10.0元".
                        if(add_price>0){
                            addPriceLayout.setVisibility(View.VISIBLE);
                            addPriceText.setText(add_price+"元");
                        }

                        // Coordinates are captured as final strings for the listener below and
                        // sent to NavigationLocationActivity under su_lat and su_long.
                        final String lat = data.getDe_lat();
                        final String lng = data.getDe_lng();

                        // These listeners are attached only after a successful load, so tapping
                        // the address or the call area does nothing until the order has arrived.
                        MerchantOrderFinishDetailActivity.this.address.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat", lat);
                                intent.putExtra("su_long", lng);
                                startActivity(intent);
                            }
                        });

                        // On API 23 and higher, the CALL_PHONE runtime permission is checked
                        // first. If it is missing, it is requested, and onRequestPermissionsResult
                        // opens the dialog once it is granted. Below 23 no runtime check is made
                        // and the dialog opens directly.
                        callPhoneLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK holds the API level as a string, so "23"
                                // parses to 23 here.
                                int version = Integer.valueOf(Build.VERSION.SDK);
                                //6.0才用动态权限
                                if (version >= 23) {
                                    if (ContextCompat.checkSelfPermission(MerchantOrderFinishDetailActivity.this, Manifest.permission.CALL_PHONE) !=
                                            PackageManager.PERMISSION_GRANTED) {
                                        ActivityCompat.requestPermissions(MerchantOrderFinishDetailActivity.this,
                                                new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    }else{
                                        showDiglog(phone);
                                    }
                                }else{
                                    showDiglog(phone);
                                }
                            }
                        });

                    } else {
                        String msg1 = listData.getMsg();
                        ToastUtil.showLong(context, msg1);
                        cloudProgressDialog.dismiss();
                    }

                    break;
            }
        }
    };


    /**
     * Sends de_id as the only parameter to the order-info endpoint. Every outcome (network
     * failure, non-JSON body, or a parsed response in the handler) dismisses the progress dialog,
     * so callers must show it before calling.
     */
    private void getDatas(String de_id){
        params=new HashMap<>();
        params.put("de_id",de_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.api-host.example/app.php/Apiv3/Order/shop_price_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is expected to be JSON whose encrypt_data field holds the
                        // AES-encrypted payload. It is decrypted with the key literal below before
                        // being parsed.
                        String reslut = response.body().string();
                        if (Util.isJson(reslut)) {
                            Gson gson2 = new Gson();
                            HomeEncryptBean homeBean = gson2.fromJson(reslut.toString(), HomeEncryptBean.class);
                            final String encrypt_data = homeBean.getEncrypt_data();
                            // The decrypted text is the JSON that handler case 1 parses into
                            // UserOrderDetailBean.
                            String json= AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            Message message = Message.obtain();
                            message.what = 1;
                            //将获取的数据的json保存进Message
                            message.obj=json;
                            //callback回调的是非主线程,只能使用这种方式来发送数据
                            handler.sendMessage(message);
                        }else{
                            // A body that Util.isJson rejects shows data_net_error and skips
                            // decryption.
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
     * Posts de_id, user_id and the reply text to the comment endpoint. It uses the same encrypted
     * envelope as getDatas, but reads code and msg with org.json instead of Gson and handles the
     * result directly through runOnUiThread rather than the handler.
     */
    private void sendAnswer(final String de_id, String user_id,String content){
        params=new HashMap<>();
        params.put("de_id",de_id);
        params.put("user_id",user_id);
        params.put("content",content);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.api-host.example/app.php/Apiv3/Order/su_comment", params, new Callback() {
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
                        String reslut = response.body().string();
                        if (Util.isJson(reslut)) {
                            Gson gson2 = new Gson();
                            HomeEncryptBean homeBean = gson2.fromJson(reslut.toString(), HomeEncryptBean.class);
                            final String encrypt_data = homeBean.getEncrypt_data();
                            String json= AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            try {
                                JSONObject object = new JSONObject(json.toString());
                                // A missing code or msg key, or any exception while parsing or
                                // decrypting the payload, is caught below and shows "服务器异常".
                                int code = object.getInt("code");
                                final String  msg = object.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            // On success, the dialog is dismissed, the reply
                                            // broadcast is sent and the server's msg is toasted
                                            // before finish closes the screen. The broadcast is
                                            // sent first so it does not depend on the activity
                                            // still being open.
                                            Intent intentReceiver = new Intent(action);
                                            intentReceiver.putExtra("huifu","回复");
                                            sendBroadcast(intentReceiver);
                                            ToastUtil.showLong(context, msg);
                                            finish();
                                        }
                                    });
                                }else{
                                    // A non-200 code keeps the screen open so the merchant can try
                                    // again, and shows the server's msg.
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
                        }else{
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id the view injector requires, or injection fails.
        return R.layout.activity_merchant_order_finish_detail;
    }

    /**
     * Wires the back button, reads de_id, shows the progress dialog and starts the load. It then
     * wires the reply button. de_id is final so the reply listener can capture it. If the extra is
     * absent, getStringExtra returns null and that null goes into the request parameters.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String de_id = getIntent().getStringExtra("de_id");
        cloudProgressDialog.show();
        getDatas(de_id);

        answerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read at click time through getUserId_2, not when the screen
                // opens.
                String user_id = getUserId_2();
                showAnswerDiglog(de_id,user_id);
            }
        });

    }

    /**
     * 拨打电话回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the call-phone request code is handled. An empty grantResults array, which Android
        // delivers when the request is interrupted, counts as denied and shows the no-permission
        // toast.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                boolean aBoolean = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
                if (aBoolean) {
                    showDiglog(phone);
                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    /**
     * 拨打电话
     */
    private void showDiglog(final String phoneNumber) {
        // Cancel only closes the dialog. Call starts ACTION_CALL with a tel: URI, so "12345"
        // becomes "tel:12345". ACTION_CALL dials without a further confirmation and needs the
        // CALL_PHONE permission.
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
                }).show();

    }

    /**
     *  回复弹出diglog
     */
    private void showAnswerDiglog(final String de_id,final String user_id) {
        // The reply form is inflated with no parent and shown through DiglogUtils.showDiglogs. Its
        // returned AlertDialog is what both buttons dismiss.
        View view = LayoutInflater.from(context).inflate(R.layout.merchant_answer_edittext, null);
        final AlertDialog dialog=DiglogUtils.showDiglogs(context,view);

        final EditText editText = (EditText) view.findViewById(R.id.etAnswer);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnClose = (Button) view.findViewById(R.id.btnCacel);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed, so whitespace-only text counts as empty. It keeps the
                // dialog open and shows a prompt toast instead of sending.
                String string = editText.getText().toString().trim();

                if(TextUtils.isEmpty(string)){
                    ToastUtil.showLong(context,"请输入您要回复的内容");
                }else{
                    // The input dialog is closed and the progress dialog shown before sendAnswer
                    // starts. sendAnswer dismisses the progress dialog on every outcome.
                    dialog.dismiss();
                    cloudProgressDialog.show();
                    sendAnswer(de_id,user_id,string);
                }
            }
        });
    }

}
