/*
 * Shows the tracking steps of one order as a vertical list. initData2 reads the "de_id" extra and,
 * when it is present, shows the progress dialog and calls ToGetData, which posts the id from a new
 * thread. The reply's encrypt_data field is decrypted with AESUtils and handed to handler as
 * message 1, so parsing and list setup run on the main thread. Request failures and non-JSON
 * replies are toasted through runOnUiThread instead. The failure, non-JSON, success and error-code
 * branches each dismiss the dialog.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.UserOrderFollowAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.UserOrderGengBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class UserOrderFollowActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    /**
     * One client per activity instance, built by the instance initializer before any request can
     * start.
     */
    OkHttpClient httpClient;

    {
        httpClient = new OkHttpClient();
    }

    /**
     * Form fields of the latest request; each ToGetData call replaces the map, and the worker
     * thread reads it from this field rather than from a local.
     */
    Map<String, String> params;

    private void ToGetData(String mDe_id) {
        params = new HashMap<>();
        params.put("de_id", mDe_id);
        // Starts the post off the main thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Order/order_station", params, new Callback() {

                    @Override
                    public void onFailure(Call arg0, IOException arg1) {
                        // This callback does not run on the main thread, so the toast and the
                        // dialog dismissal are posted back to it.
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call arg0, Response arg1) throws IOException {
                        // The body can be read as a string only once, so the text is kept in
                        // netResult for both the JSON check and the parse.
                        final String netResult = arg1.body().string();
                        // A reply that is not JSON skips decryption and shows the data_net_error
                        // toast instead.
                        if(Util.isJson(netResult)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(netResult.toString(), HomeEncryptBean.class);

                            String encrypt_data1 = encryptBean.getEncrypt_data();
                            // Only the encrypt_data field is decrypted; the plain text is the JSON
                            // that handler parses into UserOrderGengBean.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data1);

                            Message message = Message.obtain();
                            message.obj = decrypt;
                            // what = 1 selects the only case handled in handleMessage; any other
                            // value would be ignored there.
                            message.what = 1;
                            handler.sendMessage(message);
                        }else {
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
     * Created during construction on the main thread, so handleMessage runs on the main thread,
     * where the RecyclerView can be changed.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    String data = (String) msg.obj;
                    Gson gson = new Gson();
                    UserOrderGengBean bean = gson.fromJson(data.toString(), UserOrderGengBean.class);
                    int code = bean.getCode();
                    // 200 means success; any other code shows the server's msg as a long toast and
                    // leaves the list as it was.
                    if (code == 200) {
                        List<UserOrderGengBean.UserOrderGengInfo> data2 = bean.getData();
                        // A new adapter and layout manager are built for each successful reply,
                        // replacing any earlier ones.
                        UserOrderFollowAdapter adapter = new UserOrderFollowAdapter(context, data2);
                        LinearLayoutManager mManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(mManager);
                        recyclerView.setAdapter(adapter);

                        cloudProgressDialog.dismiss();
                    } else {
                        ToastUtil.showLong(context, bean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }

        ;
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order_follow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle instanceState) {
        // 点击返回
        callBackButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        Intent intent = getIntent();
        String mDeId = intent.getStringExtra("de_id");
        // TextUtils.isEmpty is true for both null and "", so a missing or empty id only shows a
        // toast: no request is sent and the progress dialog is never shown.
        if (TextUtils.isEmpty(mDeId)) {
            ToastUtil.showLong(context, "暂无跟踪信息");
        } else {
            cloudProgressDialog.show();
            ToGetData(mDeId);
        }
    }

}
