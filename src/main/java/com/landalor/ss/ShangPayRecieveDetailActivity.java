/*
 * Shows one order's details, fetched by id from the server. initData2 reads "de_id" from the
 * launching intent, shows cloudProgressDialog and calls getHttpValue with the user id.
 * getHttpValue posts both ids from a new thread, and its callback decrypts the reply's
 * encrypt_data with AESUtils. It then passes the plain text to handler as message 1. handler runs
 * on the main looper, parses the text as ShangPayBean and fills the injected views on code 200;
 * otherwise it toasts the server's msg.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class ShangPayRecieveDetailActivity extends BaseActivity {

    /**
     * Declared as an ImageView although its id starts with tv; initData2 uses it only as a back
     * control that finishes the activity.
     */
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




    /**
     * A single client per activity instance, used by the request getHttpValue sends.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Form fields for the request, rebuilt by each getHttpValue call before the background thread
     * reads them.
     */
    private Map<String, String> maps;
    /**
     * de_id and user_id are sent as form values under keys of the same names; a null de_id from a
     * missing extra is stored as-is, since HashMap accepts null values.
     */
    private void getHttpValue(String de_id,String user_id) {
        maps = new HashMap();
        maps.put("de_id", de_id);
        maps.put("user_id", user_id);
        // The post starts off the main thread, and the callbacks below touch the UI only through
        // runOnUiThread or handler.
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
                                // Toasts and the dialog must be used on the main thread, so the
                                // failure path posts there before dismissing.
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
                                // Only text that Util.isJson accepts is parsed; anything else
                                // takes the else branch and shows data_net_error.
                                if(Util.isJson(result)){
                                    Gson gson = new Gson();
                                    String key = "YOUR_AES_KEY_16B";
                                    // The outer JSON is an envelope whose encrypt_data field holds
                                    // the payload; the decrypted text is itself the JSON that
                                    // handler parses as ShangPayBean.
                                    HomeEncryptBean resultInfo = gson.fromJson(result.toString(), HomeEncryptBean.class);
                                    String encrypt_data = resultInfo.getEncrypt_data();
                                    String decrypt = AESUtils.decrypt(key, encrypt_data);
                                    // Message.obtain takes a pooled message; what = 1 is the only
                                    // case handleMessage acts on.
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
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main looper and may update views directly.
     */
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    String obj = (String) msg.obj;
                    ShangPayBean shangPayBean= gson.fromJson(obj.toString(),ShangPayBean.class);
                    // Only code 200 fills the views; any other code leaves them empty and shows
                    // the server's msg for longer.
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
                        // Glide fetches headimg asynchronously and sets it into headView when
                        // loaded.
                        Glide.with(context).load(headimg).into(headView);
                        textNameView.setText(service_name);
                        // Price and spec are joined with no separator, so "30" and "/hour" display
                        // as "30/hour".
                        moneyView.setText(service_price+service_spec);
                        // A service_num of "2" displays as "X2".
                        countView.setText("X"+service_num);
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
        return R.layout.activity_shang_pay_recieve_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        // getStringExtra returns null when the launcher sent no "de_id" extra.
        Intent intent = getIntent();
        String de_id = intent.getStringExtra("de_id");
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String user_id = getUserId_2();
        // The dialog is shown before the request because the request's failure, non-JSON, success
        // and error-code branches each dismiss it.
        cloudProgressDialog.show();
        getHttpValue(de_id,user_id);
    }

}
