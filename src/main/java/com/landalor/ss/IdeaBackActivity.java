/*
 * Collects the user's feedback text and sends it to the server with their user id. The submit view
 * trims the text and rejects empty input with a toast. Otherwise it shows the progress dialog and
 * calls sendHttpData, which posts from a worker thread and handles the reply in OkHttp callbacks.
 * The reply is AES-decrypted JSON in which code 200 means success. Every outcome dismisses the
 * dialog on the UI thread, and only success closes the screen.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 意见反馈
 */
public class IdeaBackActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.etDetail)
    EditText detailEdit;
    @InjectView(R.id.tvSign)
    TextView signView;
    /**
     * Rebuilt for each submission and read from the worker thread started by sendHttpData.
     */
    Map<String, String> postParams;
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Relies on the injected views being bound first, since all three are used here.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        signView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes input that is only whitespace count as empty. The user id is fetched
                // through getUserId_2 even when the text turns out empty.
                String str = detailEdit.getText().toString().trim();
                String getRelUserId = getUserId_2();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShort(context, "请输入您宝贵的意见啦!");
                } else {
                    cloudProgressDialog.show();
                    sendHttpData(getRelUserId, str);
                }
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_idea_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Sends user_id and content through NetWork.doPost from a new thread. Callbacks run off the UI
     * thread, so all UI work is posted with runOnUiThread. Every branch dismisses the dialog shown
     * by the submit handler.
     */
    public void sendHttpData(String id, String info) {
        postParams = new HashMap<>();
        postParams.put("user_id", id);
        postParams.put("content", info);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app.example/app.php/Apiv3/Infomation/feedback", postParams, new okhttp3.Callback() {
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
                        String a_data = response.body().string();
                        boolean json = Util.isJson(a_data);
                        if (json) {
                            Gson gs = new Gson();
                            HomeEncryptBean homeEncryptBean = gs.fromJson(a_data.toString(), HomeEncryptBean.class);
                            String key_aes = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            try {
                                JSONObject jo = new JSONObject(key_aes.toString());
                                int c = jo.getInt("code");
                                Integer code = Integer.valueOf(c);
                                if (200 == code) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, "提交反馈成功");
                                            cloudProgressDialog.dismiss();
                                            // finish runs after the dismiss on the UI thread, so
                                            // the dialog is closed before the activity goes away.
                                            finish();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context, "反馈失败");
                                            cloudProgressDialog.dismiss();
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
}
