/*
 * Shows one order's details, as the receive-detail screen does, and adds a submit button that
 * confirms the order. initData2 loads the details through getHttpValue and handler, then wires
 * submitButton to ToGetData, which posts the same ids to confirm_used_order. ToGetData decrypts
 * that reply itself and reads code and msg with JSONObject. On 200 it toasts msg, broadcasts an
 * Intent carrying action, and finishes. Both requests share httpClient, maps and
 * cloudProgressDialog, and each branch shown dismisses the dialog that its caller showed.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ShangPayBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class ShangPaySuccessDetailActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.ivHead)
    ImageView headView;
    @InjectView(R.id.tvTextName)
    TextView textNameView;
    @InjectView(R.id.tvMoney)
    TextView moneyView;
    @InjectView(R.id.tvCount)
    TextView countView;
    @InjectView(R.id.tvInformation)
    TextView informationView;
    @InjectView(R.id.tvType)
    TextView typeView;
    @InjectView(R.id.tvAddress)
    TextView addressView;
    @InjectView(R.id.tvTime)
    TextView timeView;
    @InjectView(R.id.tvDetail)
    TextView detailView;
    @InjectView(R.id.btnSubmit)
    Button submitButton;

    /**
     * Broadcast action sent after a successful confirmation; only receivers registered for this
     * same string get the Intent.
     */
    public static final String action = "asfasfasgfjfjfjhjdssds";



    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt by whichever of ToGetData or getHttpValue runs last, and read by that call's
     * background thread.
     */
    private Map<String, String> maps;
    /**
     * Sends the confirm request for de_id and user_id and handles its reply entirely in the
     * callback, without going through handler.
     */
    private void ToGetData(String de_id,String user_id){
        maps = new HashMap();
        maps.put("de_id", de_id);
        maps.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(
                        httpClient,
                        "https://api.shop.example/app.php/Apiv3/User/confirm_used_order",
                        maps,
                        new okhttp3.Callback() {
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
                                String result = response.body().string();
                                if(Util.isJson(result)){
                                    Gson gson = new Gson();
                                    // The decryption below runs outside the try, so only the JSON
                                    // parsing after it is covered by the catch.
                                    String key = "YOUR_AES_KEY_16B";
                                    HomeEncryptBean resultInfo = gson.fromJson(result.toString(), HomeEncryptBean.class);
                                    String encrypt_data = resultInfo.getEncrypt_data();
                                    String decrypt = AESUtils.decrypt(key, encrypt_data);
                                    try {
                                        // getInt and getString throw when "code" or "msg" is
                                        // absent. That exception lands in the catch below, which
                                        // dismisses the dialog and shows an error toast.
                                        JSONObject jsonObject = new JSONObject(decrypt.toString());
                                         // code decides the branch; the server's msg is shown in
                                         // both the success and the error case.
                                         int code = jsonObject.getInt("code");
                                        // final so the UI runnables below can capture it.
                                        final String   msg = jsonObject.getString("msg");
                                        // On 200 the dialog is dismissed, msg is shown, the
                                        // broadcast is sent and the screen closes, all on the main
                                        // thread.
                                        if (code == 200){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    cloudProgressDialog.dismiss();
                                                    ToastUtil.showLong(context, msg);
                                                   String action1 = ShangPaySuccessDetailActivity.action;
                                                    Intent intent1 = new Intent(action1);
                                                    // The extra carries fixed text under "shangSuccess"
                                                    // for whichever receiver handles action.
                                                    intent1.putExtra("shangSuccess", "成功");
                                                    sendBroadcast(intent1);
                                                    // finish comes after sendBroadcast, so the broadcast
                                                    // is already sent when the screen closes.
                                                    finish();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {   //  网络提示需要放到页面前端显示
                                                @Override
                                                public void run() {
                                                    cloudProgressDialog.dismiss();
                                                    ToastUtil.showLong(context, msg);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                }else{  //返回的结果异常，用toast显示。。。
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
     * Loads the order's details as in the receive screen: the decrypted reply goes to handler as
     * message 1, and the failure and non-JSON paths toast and dismiss.
     */
    private void getHttpValue(String de_id,String user_id) {
        maps = new HashMap();
        maps.put("de_id", de_id);
        maps.put("user_id", user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(
                        httpClient,
                        "https://api.shop.example/app.php/Apiv3/Order/user_demand_order_info",
                        maps,
                        new okhttp3.Callback() {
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
                                // string() consumes the body, so result is the only copy of the
                                // reply text.
                                String result = response.body().string();
                                if(Util.isJson(result)){
                                    Gson gson = new Gson();
                                    String key = "YOUR_AES_KEY_16B";
                                    HomeEncryptBean resultInfo = gson.fromJson(result.toString(), HomeEncryptBean.class);
                                    String encrypt_data = resultInfo.getEncrypt_data();
                                    // The decrypted text is the ShangPayBean JSON that handler
                                    // parses on the main thread.
                                    String decrypt = AESUtils.decrypt(key, encrypt_data);
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = decrypt;
                                    handler.sendMessage(msg);
                                }else{  //返回的结果异常，用toast显示。。。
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
     * Bound to the main looper because it is created while the activity is constructed, so it can
     * set views directly.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    String obj = (String) msg.obj;
                    ShangPayBean shangPayBean= gson.fromJson(obj.toString(),ShangPayBean.class);
                    // Only code 200 fills the views; any other code leaves them empty and toasts
                    // the server's msg.
                    if (shangPayBean.code == 200) {
                        cloudProgressDialog.dismiss();
                        ShangPayBean.ShangPayInfo data = shangPayBean.getData();
                        String headimg = data.getHeadimg();//头像
                        String service_name = data.getService_name();
                        String service_price = data.getService_price();
                        String service_spec = data.getService_spec();
                        String service_num = data.getService_num();
                        String name = data.getName();
                        String phone = data.getPhone();
                        String service_type_value = data.getService_type_value();
                        String address = data.getAddress();
                        String lasttime = data.getLasttime();
                        String content = data.getContent();
                        Glide.with(context).load(headimg).into(headView);
                        textNameView.setText(service_name);
                        // Price and spec are joined with no separator, so "30" and "/hour" display
                        // as "30/hour".
                        moneyView.setText(service_price+service_spec);
                        // A service_num of "2" displays as "X2".
                        countView.setText("X"+service_num);
                        // Name and phone are separated by three spaces.
                        informationView.setText(name+"   "+phone);
                        typeView.setText(service_type_value);
                        addressView.setText(address);
                        timeView.setText(lasttime);
                        detailView.setText(content);

                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, shangPayBean.getMsg());
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shang_pay_success_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // final so the submit listener can capture it; it is null if the launcher sent no "de_id"
        // extra.
        final String de_id = intent.getStringExtra("de_id");
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read once here, and the same value is used for both the detail load and every later
        // confirm.
        final String user_id = getUserId_2();
        // Shown before the detail load because that request's branches dismiss it.
        cloudProgressDialog.show();
        getHttpValue(de_id,user_id);
        // Each tap shows the dialog again and sends a new confirm request; ToGetData's reply
        // branches dismiss it.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                ToGetData(de_id, user_id);
            }
        });
    }
}
