/*
 * Shows the details of one demand order identified by the de_id and orderType intent extras.
 * initData2 wires the back button, sets the solved or pending label from orderType and, when the
 * network is up, sends both values through getHttpValue on a worker thread. A JSON reply is
 * decrypted and posted to handler as message 1, which parses it into OrderDetailInfo and fills the
 * address, city, price, finish time, audience and content rows. The failure, non-JSON,
 * missing-data and success paths each dismiss the progress dialog shown before the request.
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

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderDetailInfo;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class DissensionDetailActivity extends BaseActivity {


    @InjectView(R.id.tvCallBack)
    ImageView callBack;//返回
    @InjectView(R.id.tvTextAddressRight)
    TextView positionText;//标题下的位置
    @InjectView(R.id.tvTextFanWeiRight)
    TextView fanWeiText;//服务范围
    @InjectView(R.id.tvTextMoneyRight)
    TextView moneyText;//定价
    @InjectView(R.id.tvTextOkRight)
    TextView okTimeText;//是否完成
    @InjectView(R.id.tvTextSexRight)
    TextView sexText;//服务人群
    @InjectView(R.id.tvTextGenXingRight)//备注
            TextView contentText;
    @InjectView(R.id.tvisOk1)
    TextView isOkText;//是否解决
    @InjectView(R.id.ivPic)
    ImageView photoView;//上传照片
    @InjectView(R.id.btnModify)
    Button modifyButton;//修改

    /**
     * Rebuilt by each getHttpValue call, and read by the worker thread when it runs.
     */
    private Map<String, String> maps;
    OkHttpClient httpClient = new OkHttpClient();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dissension_detail;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();

        String orderType = intent.getStringExtra("orderType");
        String deId = intent.getStringExtra("de_id");

        System.out.println("安抚" + orderType + "ss  " + deId);
        //网络请求
        if (!NetWork.isNetworkAvailable(context)) {

            ToastUtil.showShort(context, "请检查网络设置");

        } else {
            cloudProgressDialog.show();

            getHttpValue(deId, orderType);
        }
        // Only orderType "6" shows the pending label. Any other value, including a missing extra,
        // shows the solved label.
        if ("6".equals(orderType)) {
            isOkText.setText("待解决");
        } else {
            isOkText.setText("已解决");
        }


    }

    private void getHttpValue(String deId, String orderType) {

        maps = new HashMap<>();
        maps.put("de_id", deId);
        maps.put("order_type", orderType);

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Sends de_id and order_type as form values and handles the reply in the callback
                // below.
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/user_demand_order_info", maps, new Callback() {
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
                        // Only a JSON reply is decrypted and passed on. Other text shows a data
                        // error and closes the dialog.
                        if (Util.isJson(result)) {

                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            // The decrypted text is the JSON that handler parses into
                            // OrderDetailInfo.
                            String strDecr = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());

                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = strDecr;
                            handler.sendMessage(msg);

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
     * Created during activity construction with the no-argument constructor, so it handles
     * messages on that thread's looper and may set the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    String userInfo = (String) msg.obj;

                    Gson gsons = new Gson();

                    // The response code is not checked here; missing data shows an error.
                    OrderDetailInfo ffb = userInfo == null ? null : gsons.fromJson(userInfo.toString(), OrderDetailInfo.class);
                    // A null message text or a missing data object shows a data error and stops
                    // here, leaving every row unset.
                    if (ffb == null || ffb.getData() == null) {
                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                        break;
                    }


                    positionText.setText(ffb.getData().getAddress());
                    fanWeiText.setText(ffb.getData().getCity());
                    // The price text gets the yuan unit appended.
                    moneyText.setText(ffb.getData().getPay() + "元");
                    String com = ffb.getData().getFinish_time();

                    // A null finish_time shows the not-finished label. Otherwise the server time
                    // string is converted by DensityUtil.serverToClientTime before display.
                    if (com == null) {
                        okTimeText.setText("未完成");
                    } else {
                        String s = DensityUtil.serverToClientTime(com);
                        okTimeText.setText(s);
                    }
                    //性别
                    String sex = ffb.getData().getSex();

                    // Codes "0", "1" and "2" map to the any, male and female labels. Any other
                    // value leaves sexText as it was.
                    if ("0".equals(sex)) {
                        sexText.setText("不限");
                    } else if ("1".equals(sex)) {
                        sexText.setText("男");
                    } else if ("2".equals(sex)) {
                        sexText.setText("女");
                    }

                    contentText.setText(ffb.getData().getContent());
                    //照片和声音
                    ffb.getData().getPhoto();
                    ffb.getData().getVoice();


                    // Reached only after every row has been filled.
                    cloudProgressDialog.dismiss();
                    break;


                default:
                    break;
            }
        }
    };

}
