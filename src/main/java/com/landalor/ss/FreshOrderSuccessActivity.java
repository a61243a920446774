/*
 * Shows the result of a paid fresh-goods order. It reads the order number from the launching
 * intent and posts it to the order_pay_success endpoint on a background thread. The network
 * callback decrypts the reply and passes the JSON to a main-thread Handler as a what=1 Message, so
 * parsing and all view updates happen there. The countdown widget is stopped when the screen is
 * left through the finish button or Back.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.FreshOrderSuccessAdapter;
import com.server.bean.FreshOrderSuccessBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.CountDownProgress;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class FreshOrderSuccessActivity extends BaseActivity {

    //新鲜购买在线支付成功
    @InjectView(R.id.countdownProgress)
    CountDownProgress countDownProgress;
    @InjectView(R.id.tvFinish)
    TextView finishButton;
    @InjectView(R.id.recyViewItem)
    RecyclerView goodsList;
    @InjectView(R.id.tvOrderBianHao)
    TextView orderNumberView;
    @InjectView(R.id.tvCreateTime)
    TextView createTimeView;
    @InjectView(R.id.tvPayTime)
    TextView payTimeView;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Holds the order_sn parameter and is rebuilt on each ToGetData call. The worker thread reads
     * it through this field.
     */
    Map<String, String> requestParams;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_order_success;
    }

    /**
     * Wires the finish button, wipes the userWeiXinpay preferences, then starts the fetch only
     * when a network is available. Offline it just shows a toast, leaving the progress dialog
     * hidden and the views empty.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownProgress.stopTimer();
                finish();
            }
        });
        SharedPreferences wechatData = getSharedPreferences("userWeiXinpay", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = wechatData.edit();
        // clear() followed by commit() removes every stored key synchronously, before the request
        // below is started.
        edit.clear();
        edit.commit();
        Intent intent = getIntent();
        // Null when the launching intent lacks the extra; it is still passed on unchanged as
        // order_sn.
        String orderSn = intent.getStringExtra("orderSn");
        boolean netWork = NetWork.isNetworkAvailable(context);
        if (!netWork) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // The dialog is dismissed on each outcome below: network failure, a body Util.isJson
            // rejects, or either branch of the handler.
            cloudProgressDialog.show();
            ToGetData(orderSn);
        }
    }

    /**
     * Builds the parameter map first, then starts a thread that calls NetWork.doPost. The reply
     * reaches the UI through runOnUiThread or the handler, never directly.
     */
    private void ToGetData(String orderSn) {
        requestParams = new HashMap<>();
        requestParams.put("order_sn", orderSn);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/order_pay_success", requestParams, new Callback() {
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        // string() reads the whole body into memory and can be called only once
                        // per response.
                        String receiveData = response.body().string();
                        if (Util.isJson(receiveData)) {
                            String aesKey = "YOUR_AES_KEY_16B";
                            Gson gson = new Gson();
                            // The reply is an envelope whose encrypt_data field holds the
                            // encrypted payload. AESUtils.decrypt turns it back into the JSON
                            // string the handler parses.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(receiveData.toString(), HomeEncryptBean.class);
                            String encryptData = homeEncryptBean.getEncrypt_data();
                            String json = AESUtils.decrypt(aesKey, encryptData);
                            // Message.obtain reuses a pooled message. what=1 is the only case the
                            // handler acts on, and obj carries the decrypted JSON.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = json;
                            handler.sendMessage(message);
                        } else {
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
     * that thread's looper and handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String jsonData = (String) msg.obj;
                    Gson gson1 = new Gson();
                    FreshOrderSuccessBean freshOrderSuccessBean1 = gson1.fromJson(jsonData.toString(), FreshOrderSuccessBean.class);
                    String msg1 = freshOrderSuccessBean1.getMsg();
                    int code = freshOrderSuccessBean1.getCode();
                    // Only code 200 fills the screen. Any other code shows the server msg in a
                    // long toast and closes the activity.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        FreshOrderSuccessBean.FreshOrderSuccessInfo data = freshOrderSuccessBean1.getData();
                        ArrayList<FreshOrderSuccessBean.FreshOrderGoodsInfo> goods = data.getGoods();
                        FreshOrderSuccessAdapter adapter = new FreshOrderSuccessAdapter(context, goods);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        goodsList.setLayoutManager(layoutManager);
                        goodsList.setAdapter(adapter);
                        String order_sn = data.getOrder_sn();
                        String create_time = data.getCreate_time();
                        data.getRemain_time();

                        long expected_time = data.getExpected_time();
                        orderNumberView.setText("订单编号 : " + order_sn);
                        createTimeView.setText("创建时间 : " + create_time);
                        payTimeView.setText("支付时间 : " + create_time);
                        // A zero expected_time leaves the countdown unstarted. Otherwise the value
                        // is scaled by 1000, so an expected_time of 90 becomes 90000 for
                        // setCountdownTime.
                        if (expected_time != 0) {
                            countDownProgress.setCountdownTime(expected_time * 1000L);
                            countDownProgress.setDuring(1000);
                            // The finish listener is empty, so nothing happens when the countdown
                            // ends.
                            countDownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
                                @Override
                                public void countdownFinished() {
                                }
                            });
                        }
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, msg1);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the default Back handling, which finishes the activity, then stops the countdown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownProgress.stopTimer();
    }
}
