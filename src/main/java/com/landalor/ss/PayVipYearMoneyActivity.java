/*
 * Loads the user's yearly service-charge details and shows them. initData2 shows the progress
 * dialog and calls getData, which posts user_id on a background thread through NetWork.doPost. A
 * JSON reply is unwrapped from HomeEncryptBean, decrypted with AESUtils and handed to handler as
 * message 1; a failed request or a non-JSON reply instead shows a toast on the UI thread. handler
 * parses the decrypted text as YearMoneyXuFeiBean and, on code 200, fills the list and the time
 * text and gives the pay button its click action. The dialog is dismissed on the failure, non-JSON
 * and handler paths.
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
import com.server.Tools.ActivityCollector;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.YearMoneyTextAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.YearMoneyXuFeiBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class PayVipYearMoneyActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.btnPayYearMoney)
    Button payButton;
    @InjectView(R.id.tvTime)
    TextView timeView;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;


    /**
     * Request body for getData; each call replaces it with a new map, and the request thread reads
     * it.
     */
    Map<String,String>params;
    OkHttpClient httpClient=new OkHttpClient();
    /**
     * The no-argument Handler is built with the activity on the main thread, so it uses that
     * thread's Looper and handleMessage may touch views and the dialog. getData's response
     * callback sends it message 1 from another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    cloudProgressDialog.dismiss();
                    YearMoneyXuFeiBean yearMoneyXuFeiBean=new Gson().fromJson(json.toString(), YearMoneyXuFeiBean.class);
                    // On any code other than 200 the server's msg appears in a snackbar, and the
                    // listener below is never set.
                    if (yearMoneyXuFeiBean.getCode()==200){
                        final List<String>contentList=yearMoneyXuFeiBean.getData().getContent_array();
                        final String id=yearMoneyXuFeiBean.getData().getId();
                        final String money=yearMoneyXuFeiBean.getData().getService_charge();
                        final String time=yearMoneyXuFeiBean.getData().getService_charge_time();
                        // A null content_array leaves the RecyclerView without an adapter or
                        // layout manager, but the time text and the pay action are still set.
                        if (contentList != null){
                            YearMoneyTextAdapter yearMoneyTextAdapter=new YearMoneyTextAdapter(context,contentList);
                            LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(yearMoneyTextAdapter);
                        }
                        timeView.setText(time);
                        // The pay button gets its action only here, after a successful reply, so a
                        // tap before then does nothing in this class.
                        payButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context,YearMoneyTypeXuFeiActivity.class);
                                startActivity(intent);
                            }
                        });
                    }else {

                        SnackbarHelper.showSnackbarToast(context, payButton, yearMoneyXuFeiBean.getMsg());
                        cloudProgressDialog.dismiss();
                        return;
                    }
                    break;
            }

        }
    };

    private void getData(String userId) {

        params=new HashMap<>();
        params.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every UI change in these callbacks goes through runOnUiThread or handler, so
                // neither callback relies on running on the main thread.
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/User/service_charge_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() consumes the body and can be called only once per response, so
                        // the text is kept in netJson for both the check and the parse.
                        String netJson = response.body().string();
                        if (Util.isJson(netJson)) {
                            // The reply is an envelope: its encrypt_data field is decrypted, and
                            // the plain JSON text becomes the message object for case 1.
                            String decryptduoMert = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(netJson.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decryptduoMert;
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
    protected int getLayoutId() {
        return R.layout.activity_pay_vip_year_money;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActivityCollector.addActivity(this);
        String userId=getUserId_2();
        // The dialog is shown before getData so that the dismiss calls on the failure, non-JSON
        // and handler paths have something to close.
        cloudProgressDialog.show();
        getData(userId);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
