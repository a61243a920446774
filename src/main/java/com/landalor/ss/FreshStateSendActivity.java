/*
 * Shows one fresh-goods order's details. It takes order_id from the launching intent and posts it
 * to the my_fresh_order_info endpoint on a background thread. As in the payment-success screen,
 * the callback decrypts the reply and hands the JSON to a main-thread Handler as a what=1 Message,
 * which parses it into a ShoppingCartBean and fills the order number, times, courier fee, total,
 * countdown and goods list. The refund button opens FreshTuiKuangDetailActivity for the same order
 * and closes this screen; the back icon and Back both stop the countdown.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OrderShopingDetailGoodsAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ShoppingCartBean;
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

public class FreshStateSendActivity extends BaseActivity {

    @InjectView(R.id.countdownProgress)
    CountDownProgress countDownProgress;
    @InjectView(R.id.recyView)
    RecyclerView goodsList;
    @InjectView(R.id.tvOrderBianHao)
    TextView orderNumberView;
    @InjectView(R.id.tvCreateTime)
    TextView createTimeView;
    @InjectView(R.id.tvPayTime)
    TextView payTimeView;
    @InjectView(R.id.tvCourierOrder)
    TextView courierFeeView;
    @InjectView(R.id.tvTotaoMoney)
    TextView totalView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.btnTuiKuang)
    Button refundButton;
    /**
     * Set from the order_id extra in initData2 and read again later by the refund button's click
     * handler.
     */
    String orderId;
    OkHttpClient httpClient = new OkHttpClient();
    Map<String, String> requestParams;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_state_send;
    }

    /**
     * Offline, only a toast is shown. No request is made and the refund button gets no click
     * listener here.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countDownProgress.stopTimer();
                finish();
            }
        });
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        boolean networkAvailable = NetWork.isNetworkAvailable(context);
        if(!networkAvailable){
            ToastUtil.showShort(context,"请检查网络设置");
        }else {
            cloudProgressDialog.show();
            ToGetData(orderId);
            refundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This inner intent shadows the one read above and carries the same order_id
                    // to the refund screen. finish() then closes this screen, so Back from the
                    // refund screen does not return here.
                    Intent intent = new Intent(context, FreshTuiKuangDetailActivity.class);
                    intent.putExtra("order_id",orderId);
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Follows the same flow as the payment-success fetch, but against my_fresh_order_info with
     * order_id. Failures and non-JSON replies only show a toast and dismiss the dialog.
     */
    private void ToGetData(String orderId) {
        requestParams = new HashMap<>();
        requestParams.put("order_id",orderId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/my_fresh_order_info", requestParams, new Callback() {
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
                    public void onResponse(Call call, final Response response) throws IOException {
                        // string() consumes the body, so it is read once and kept in receiveData.
                        String receiveData = response.body().string();

                        if(Util.isJson(receiveData)){
                            String aesKey = "YOUR_AES_KEY_16B";
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(receiveData.toString(), HomeEncryptBean.class);
                            String encryptData = homeEncryptBean.getEncrypt_data();
                            // Decrypts the envelope's encrypt_data with the fixed key. The result
                            // is the JSON that the handler parses as ShoppingCartBean.
                            String json = AESUtils.decrypt(aesKey, encryptData);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = json;
                            handler.sendMessage(message);
                        }
                        else{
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Bound to the looper of the thread that constructs the activity, so view updates in
     * handleMessage run on the main thread. Only what=1 is handled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 1:
                    String jsonData = (String) msg.obj;
                    Gson gson1 = new Gson();
                    ShoppingCartBean freshOrderSuccessBean1 = gson1.fromJson(jsonData.toString(), ShoppingCartBean.class);
                    int code = freshOrderSuccessBean1.getCode();
                    // On any code other than 200 the server msg is shown and the dialog dismissed.
                    // Unlike the payment-success screen, the activity stays open with empty views.
                    if (code==200){
                        cloudProgressDialog.dismiss();
                        ShoppingCartBean.ShoppingCartInfo data = freshOrderSuccessBean1.getData();
                        String amount = data.getAmount();
                        String order_sn = data.getOrder_sn();
                        long remain_time = data.getRemain_time();
                        String addtime = data.getAddtime();
                        String pay_time = data.getPay_time();
                        String freight = data.getFreight();

                        // Only pay_time and addtime go through DensityUtil.serverToClientTime2
                        // before display; order_sn, freight and amount are shown as received.
                        String payTime = DensityUtil.serverToClientTime2(pay_time);
                        String addTime = DensityUtil.serverToClientTime2(addtime);
                        orderNumberView.setText(order_sn);
                        createTimeView.setText(addTime);
                        payTimeView.setText(payTime);
                        courierFeeView.setText(freight);
                        totalView.setText("\u00A5 " + amount);
                        // remain_time is passed as received, with no scaling and no zero check, so
                        // a countdown is started on every successful reply.
                        countDownProgress.setCountdownTime(remain_time);
                        countDownProgress.setDuring(1000);
                        // The listener does nothing when the countdown ends.
                        countDownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
                            @Override
                            public void countdownFinished() {
                            }
                        });
                        // The goods list is bound last, after the countdown has started, using a
                        // vertical LinearLayoutManager.
                        ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goods = data.getGoods();
                        OrderShopingDetailGoodsAdapter orderShopingDetailGoodsAdapter = new OrderShopingDetailGoodsAdapter(context, goods);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        goodsList.setLayoutManager(layoutManager);
                        goodsList.setAdapter(orderShopingDetailGoodsAdapter);
                    }else{
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,freshOrderSuccessBean1.getMsg());
                    }
                    break;
            }
        }
    };
    /**
     * Runs the default Back handling, which finishes the activity, then stops the countdown.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownProgress.stopTimer();
    }
}
