/*
 * Shows one fresh-goods order that is being delivered. It has the same order details, courier
 * contact and goods list as the receiver screen, plus a countdown widget set from the order's
 * remaining delivery time. initData2 stores order_id from the intent. When the network is
 * available, it shows the progress dialog and calls ToGetData, which posts the id on a new thread,
 * decrypts a JSON reply and sends it to handler as a what=1 message. handler parses the reply,
 * fills the views, then configures and starts the countdown. Leaving through the back icon or the
 * back key stops the countdown timer.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class FreshGoodsSongActivity extends BaseActivity {

    @InjectView(R.id.countdownProgress)
    CountDownProgress countDownProgress;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.tvOrderBianHao)
    TextView orderNumberView;       //订单编号
    @InjectView(R.id.tvCreateTime)
    TextView createTimeView;      //创建时间
    @InjectView(R.id.tvPayTime)
    TextView payTimeView;       //付款时间
    @InjectView(R.id.tvCourierOrder)
    TextView courierOrderView;          //跑腿费
    @InjectView(R.id.tvTotaoMoney)
    TextView totalView;         //商品总金额
    @InjectView(R.id.tvName)
    TextView nameView;         //配送员姓名
    @InjectView(R.id.tvPhone)
    TextView phoneView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    Map<String,String> params;
    OkHttpClient client = new OkHttpClient();
    /**
     * Set from the intent extra in initData2 and passed on to ToGetData.
     */
    String order_id;
    /**
     * Built on the main thread without a Looper argument, so handleMessage runs there and may
     * update views and the countdown widget.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Only what=1 is sent, carrying the decrypted JSON string. what=2 is accepted but
            // ignored.
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    ShoppingCartBean shoppingCartBean = gson.fromJson(data.toString(), ShoppingCartBean.class);    //返回的实体类

                    int code = shoppingCartBean.getCode();
                    // The dialog is dismissed in both branches. A code other than 200 shows the
                    // server's msg in a long toast, and the countdown is never started.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();

                        ShoppingCartBean.ShoppingCartInfo dataInfo = shoppingCartBean.getData();

                        String amount = dataInfo.getAmount();                                                 //总价
                        String order_sn = dataInfo.getOrder_sn();                                                 //订单编号
                        // remain_time is the only field this screen reads that the receiver screen
                        // does not. It is passed to setCountdownTime unchanged.
                        long remain_time = dataInfo.getRemain_time();                                            //配送倒计时时间
                        String addtime = dataInfo.getAddtime();                                               //下单时间
                        String pay_time = dataInfo.getPay_time();                                              //支付时间
                        String freight = dataInfo.getFreight();                                                  //跑腿费
                        String paytime = DensityUtil.serverToClientTime2(pay_time);
                        String crt = DensityUtil.serverToClientTime2(addtime);

                        orderNumberView.setText(order_sn);
                        createTimeView.setText(crt);
                        payTimeView.setText(paytime);
                        courierOrderView.setText(freight);
                        totalView.setText("¥ " + amount);
                        // Both the countdown time and the during value are set before
                        // startCountDownTime below, so the timer starts with this reply's values.
                        countDownProgress.setCountdownTime(remain_time);
                        countDownProgress.setDuring(1000L);

                        String courier = dataInfo.getCourier();                                       //配送员姓名
                        String courier_phone = dataInfo.getCourier_phone();                       //配送员电话
                        nameView.setText(courier);
                        phoneView.setText(courier_phone);

                        //开始计时
                        countDownProgress.startCountDownTime(new CountDownProgress.OnCountdownFinishListener() {
                            @Override
                            public void countdownFinished() {

                            }
                        });
                        // A fresh adapter and layout manager are created for each successful
                        // reply, replacing the previous list.
                        ArrayList<ShoppingCartBean.ShoppingGoodsInfo> goods = dataInfo.getGoods();   //返回的商品信息


                        OrderShopingDetailGoodsAdapter ossdgAdapter = new OrderShopingDetailGoodsAdapter(context, goods);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(ossdgAdapter);

                    } else {
                        cloudProgressDialog.dismiss();
                        String msg1 = shoppingCartBean.getMsg();
                        ToastUtil.showLong(context, msg1);
                    }
                    break;
                case 2:
                    break;
            }
        }
    };

    /**
     * Sends a single order_id key. A missing intent extra is sent as a null value.
     */
    private void ToGetData(String order_id) {
        //post请求
        params = new HashMap<>();
        params.put("order_id",order_id);
        // The post runs on a new thread so initData2 returns at once. The UI is touched only
        // through runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/Fresh/my_fresh_order_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // This runs off the main thread, so the toast and dismiss are posted to
                        // the UI thread.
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
                        // The body string is read once. Non-JSON content skips decryption and
                        // shows the data-error toast.
                        String data = response.body().string();

                        if (Util.isJson(data)) {
                            // The payload sits in the wrapper's encrypt_data field. It is
                            // decrypted with the fixed AES key before handler parses it as
                            // ShoppingCartBean.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_goods_song;
    }

    @Override
    protected void initData2(Bundle bundle) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the countdown before the activity finishes. The back key path does the
                // same in onBackPressed.
                countDownProgress.stopTimer();
                finish();
            }
        });

        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");

        boolean isNetworkAvailable = NetWork.isNetworkAvailable(context);
        if (!isNetworkAvailable) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            ToGetData(order_id);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        countDownProgress.stopTimer();
    }
}
