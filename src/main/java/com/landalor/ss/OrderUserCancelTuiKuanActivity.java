/*
 * Shows one user order and lets the user mark it finished, apply for a refund, call the shop or
 * open the merchant page. initData2 reads the de_id extra, shows cloudProgressDialog and calls
 * ToGetData. Its callback decrypts the encrypt_data field of the reply and passes the text to
 * handler as message 1, which fills the views and attaches the button listeners. The request
 * methods all post de_id with the shared httpClient and params, switch to the UI thread for toasts
 * and dismissal, and on code 200 broadcast on action and finish the screen. shopPhone links the
 * order data to the calling flow and the permission result.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.json.JSONObject;

public class OrderUserCancelTuiKuanActivity extends BaseActivity {
    /**
     * These fields are written by OrderUserCancelTuiKuanActivity$$ViewInjector.inject and nulled
     * by its reset, so their names and types must match what that injector assigns.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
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
    @InjectView(R.id.submitFinish)
    Button submitFinishButton;
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;
    @InjectView(R.id.tvServerType)
    TextView serverTypeView;
    @InjectView(R.id.applyTuiKuan)
    Button applyTuiKuanButton;
    /**
     * Each request method replaces this map before starting its thread, and the worker reads the
     * field itself, so the map it posts is whichever one was assigned most recently.
     */
    Map<String, String> params;
    /**
     * One client is shared by every request method in this class.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, which
     * is the main thread, so handleMessage may update views. Only what 1 is handled; it carries
     * the decrypted order JSON from ToGetData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj holds the decrypted text, which Gson maps onto UserOrderDetailBean.
                    String decrypt = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderDetailBean userOrderDetailBean = gson.fromJson(decrypt.toString(), UserOrderDetailBean.class);
                    // Only code 200 fills the screen and attaches listeners. Any other code shows
                    // the server's msg instead. Both branches dismiss the dialog opened in
                    // initData2.
                    if (userOrderDetailBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        UserOrderDetailBean.DataBean data = userOrderDetailBean.getData();
                        String service_name = data.getService_name();
                        String service_image = data.getService_image();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String pay = data.getPay();
                        final String money = data.getMoney();
                        String name = data.getName();
                        // Kept in a field rather than a local because the call click and
                        // onRequestPermissionsResult both dial it later.
                        shopPhone = data.getShop_phone();
                        String address = data.getAddress();
                        String arrtime = data.getArrtime();
                        String content = data.getContent();
                        Glide.with(context).load(service_image).into(iconView);
                        userNameView.setText(service_name);
                        // Texts are concatenated without separators. For example, num "2" shows as
                        // "x2", and money "88" shows as "共:88元".
                        moneyView.setText(service_price+service_spec);
                        numView.setText("x"+service_num);
                        totalMoneyView.setText("共:"+money+"元");
                        nameView.setText(name);
                        phoneView.setText(shopPhone);
                        addressView.setText(address);
                        timeView.setText(arrtime);
                        contentView.setText(content);
                        serverTypeView.setText(data.getService_type_value());
                        // de_id and su_id are captured as finals for the listeners below. Those
                        // listeners are attached only here, so until a code-200 reply arrives
                        // these views have no click handling from this class.
                        final String de_id = data.getDe_id();
                        final String suId = data.getSu_id();
                        headLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the merchant page and passes only su_id.
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id",suId);
                                startActivity(intent);
                            }
                        });
                        submitFinishButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is shown before the request, and each outcome in
                                // submitOrder dismisses it.
                                cloudProgressDialog.show();
                                submitOrder(de_id);
                            }
                        });
                        applyTuiKuanButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user id is read at click time and handed, with de_id, to the
                                // refund dialog, which uses both when submitting.
                                String user_id2 = getUserId_2();
                                showTuiDigLog(de_id,user_id2);
                            }
                        });
                        callPhoneView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//打电话
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {//自Android M(API 23)版本起，应用所需要的危险权限（例如拨打电话、定位等权限）需要在应用运行时授权
                                    // If CALL_PHONE is not granted, the system prompt's answer
                                    // returns in onRequestPermissionsResult under
                                    // MY_PERMISSIONS_REQUEST_CALL_PHONE, and that method opens the
                                    // dial dialog. If it is already granted, the dialog opens at
                                    // once.
                                    if (ContextCompat.checkSelfPermission(OrderUserCancelTuiKuanActivity.this,
                                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
//询问是否允许该权限
                                        ActivityCompat.requestPermissions(OrderUserCancelTuiKuanActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(shopPhone);
                                    }
                                } else {
                                    showDiglog(shopPhone);
                                }
                            }
                        });
                    }else{
                        // A non-200 code shows the server's msg and leaves the listeners unset.
                        ToastUtil.showLong(context,userOrderDetailBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
            }
        }
    };
    /**
     * Request code matched in onRequestPermissionsResult. It equals the handler's message what
     * only by value, since the two are separate channels.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Null until a code-200 order reply sets it.
     */
    String shopPhone;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_user_cancel_tui_kuan;
    }
    /**
     * Fetches the order detail for de_id on a new thread. A transport failure toasts
     * loading_error, and a non-JSON body toasts data_net_error, both on the UI thread with the
     * dialog dismissed. A JSON body goes to handler instead of being handled here.
     */
    private void ToGetData(String de_id) {
        params = new HashMap<>();
        params.put("de_id",de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_price_order_info", params, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string, because an OkHttp response body can
                        // only be consumed once.
                        final String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson2 = new Gson();
                            HomeEncryptBean encryptBean = gson2.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            // The reply wraps the real payload in encrypt_data. After AES
                            // decryption with a fixed key, the payload is the JSON that handler
                            // parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            // Sending through handler moves parsing and view updates onto the main
                            // thread, where the handler was created.
                            handler.sendMessage(message);
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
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
     * Posts de_id to the cancel-refund endpoint on a new thread. It handles replies like the other
     * request methods but puts the server msg into the broadcast under "msg".
     */
    private void cancelTuiKuan1(String de_id) {
        params = new HashMap<>();
        params.put("de_id",de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/NewA/cancel_refund_order", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson2 = new Gson();
                            HomeEncryptBean encryptBean = gson2.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            try {
                                // The decrypted payload must contain an integer code and a string
                                // msg. A missing key or malformed text throws into the catch
                                // below, which only prints the stack trace.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            // The broadcast uses the shared action string, and its
                                            // extra key tells receivers which operation finished.
                                            // finish then closes this screen.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("msg",msg);
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                }else{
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
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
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
     * apply_desc is added only when it equals one of the two exact reasons. Any other text, such
     * as a changed checkbox label, sends the request without apply_desc. de_id and user_id are
     * always sent.
     */
    private void getTuiKuang(String de_id,String apply_desc,String user_id) {
        params = new HashMap<>();
        params.put("de_id",de_id);
        if("服务未开始".equals(apply_desc)){
            params.put("apply_desc",apply_desc);
        }else if("服务者未到达".equals(apply_desc)){
            params.put("apply_desc",apply_desc);
        }
        params.put("user_id",user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Unlike cancelTuiKuan1, this method toasts and dismisses on every failure path,
                // including parse errors and non-JSON bodies.
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/applyRefund", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson2 = new Gson();
                            HomeEncryptBean encryptBean = gson2.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                            // Sends the extra "tuiKuan", where submitOrder sends
                                            // "submitOrder" and cancelTuiKuan1 sends "msg", so a
                                            // receiver of action can tell the results apart.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("tuiKuan","申请退款");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                }else{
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
                                        ToastUtil.showLong(context,"服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,"服务器异常");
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
     * Shows the number s with Cancel and Call buttons. Cancel has a null listener, and Call starts
     * ACTION_CALL with a tel: URI. ACTION_CALL needs CALL_PHONE, which is why both callers check
     * or request that permission before getting here.
     */
    private void showDiglog(final String s) {
        CircleDialog.Builder builder = new CircleDialog.Builder(this);
        builder.setTitle("温馨提示")
                .setText(s)
                .setNegative("取消",null)
                .setPositive("呼叫",new View.OnClickListener(){

                    @Override
                    public void onClick(View v) {
                        //点击拨打按钮，用intent启动拨打电话
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + s));
                        startActivity(intent);
                    }
                })
                .show();
    }
    /**
     * Holds the dialog returned by builder.show, so the cancel and submit buttons can dismiss it.
     * It is reassigned each time showTuiDigLog runs.
     */
    AlertDialog tuiDialog;
    /**
     * Builds the refund reason dialog from tuikuang_diglog. Its two checkboxes act as one choice,
     * and the checked box's label becomes apply_desc for getTuiKuang.
     */
    private void showTuiDigLog(final String de_id, final String user_id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View  view = LayoutInflater.from(context).inflate(R.layout.tuikuang_diglog, null);//获取自定义布局
        builder.setView(view);
        final CheckBox cbWeiDao = (CheckBox) view.findViewById(R.id.cbWeiDao);
        final CheckBox cbWeiKaishi = (CheckBox) view.findViewById(R.id.cbWeiKaishi);
        Button cancelButton = (Button) view.findViewById(R.id.btnCancel);
        Button submitButton = (Button) view.findViewById(R.id.btnSubmit);
        // Checking one box unchecks the other, and that change fires the other box's listener in
        // its unchecked branch, which only resets that box's color to black. At most one box stays
        // checked, coloured blue.
        cbWeiDao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbWeiDao.setTextColor(getResources().getColor(R.color.blue));
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.black));
                    cbWeiKaishi.setChecked(false);
                }else{
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cbWeiKaishi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cbWeiDao.setTextColor(getResources().getColor(R.color.black));
                    cbWeiDao.setChecked(false);
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.blue));
                }else{
                    cbWeiKaishi.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tuiDialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no box checked, a toast appears and the dialog stays open. Otherwise the
                // progress dialog is shown, the request starts and this dialog closes. The inner
                // checks pick whichever box is checked, and the listeners keep it to one.
                if(cbWeiDao.isChecked() || cbWeiKaishi.isChecked()){
                    if(cbWeiDao.isChecked()){
                        String apply_desc = cbWeiDao.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(de_id,apply_desc,user_id);
                    }else if(cbWeiKaishi.isChecked()){
                        String apply_desc = cbWeiKaishi.getText().toString();
                        cloudProgressDialog.show();
                        getTuiKuang(de_id,apply_desc,user_id);
                    }
                    tuiDialog.dismiss();
                }else{
                    ToastUtil.showShort(context,"至少选择一个服务哦");
                }
            }
        });
        // The listeners above are all in place before show, so tuiDialog is set before any button
        // can be clicked.
        tuiDialog = builder.show();
    }
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String de_id = intent.getStringExtra("de_id");
        cloudProgressDialog.show();
        ToGetData(de_id);
    }
    /**
     * Broadcast action sent on every code-200 result. Receivers must register this exact string.
     */
    public static final String action = "jason.broadcast.asfafjgfjg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to BaseActivity's onCreate; this screen's setup lives in initData2.
        super.onCreate(savedInstanceState);

    }
    /**
     * Posts de_id to the order-finish endpoint. On code 200 it dismisses the dialog, toasts msg,
     * broadcasts "submitOrder" on action and finishes. Other codes, parse errors and non-JSON
     * bodies only toast and dismiss.
     */
    private void submitOrder(final String de_id) {
        params = new HashMap<>();
        params.put("de_id",de_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Publish/myOrder_finish", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson2 = new Gson();
                            HomeEncryptBean encryptBean = gson2.fromJson(result.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B",encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context, msg);
                                            Intent intent = new Intent(action);
                                            intent.putExtra("submitOrder","确认订单");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                }else{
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
                                        ToastUtil.showLong(context,"服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,"服务器异常");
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
        }
    }
}
