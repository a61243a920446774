/*
 * Screen for submitting a complaint about the record named by the "de_id" intent extra. The submit
 * click checks that the trimmed text is not empty, shows the progress dialog and starts getDatas.
 * getDatas posts user_id, de_id and content on a background thread. The response's encrypt_data is
 * AES-decrypted into JSON holding code and msg. On code 200 it sends a broadcast with the action
 * constant and closes the screen; any other code shows msg. Every outcome dismisses the dialog on
 * the UI thread.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class TouSuActivity extends BaseActivity
{

    /**
     * These three fields are filled by the generated view injector and are null before it runs and
     * after its reset.
     */
    @InjectView(R.id.etXuQiu)
    EditText contentEditText;

    @InjectView(R.id.bttOk)
    Button submitButton;

    @InjectView(R.id.tvCallBack)
    ImageView backImageView;

    /**
     * Request parameters, replaced by a new map on each getDatas call and read later by the
     * background thread.
     */
    private Map<String,String> maps;

    /**
     * Action string of the broadcast sent after a successful submission; a receiver has to
     * register this exact string to get it.
     */
    public static final String action = "jason.broadcast.gjjkghkg";
    /**
     * One client per activity instance, reused for every submission made from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        // Read once and captured by the submit listener. If the extra is absent, id is null and
        // goes into the request map as is.
        final String id = intent.getStringExtra("de_id");

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimming means whitespace-only input counts as empty: "   " becomes "", so only
                // the toast appears and no request is sent.
                String content = contentEditText.getText().toString().trim();
                if (TextUtils.isEmpty(content)){
                    ToastUtil.showLong(context,"请填写您要投诉的内容");
                    return;
                }else {
                    // The dialog is shown before the request starts, and each branch of the
                    // callback below dismisses it.
                    cloudProgressDialog.show();
                    getDatas(id,content);
                }

            }
        });

    }

    private void getDatas(String id,String content) {

        String user_id = getUserId_2();
        maps = new HashMap<>();
        maps.put("user_id", user_id);
        maps.put("de_id", id);
        maps.put("content",content);
        // runOnUiThread moves each dialog, toast, broadcast and finish call in the callbacks onto
        // the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appvendor.example/app.php/Apiv3/Order/apply_dispute", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                            }
                        });
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body at once; the body can be consumed only
                        // once.
                        String json = response.body().string();
                        // Only a body that Util.isJson accepts is parsed; anything else reaches
                        // the final else branch and shows the data error text.
                        if (Util.isJson(json)) {
                            Gson gson = new Gson();
                            // The outer JSON is only a wrapper; its encrypt_data holds the
                            // ciphertext. Decrypting it gives the inner JSON with code and msg.
                            HomeEncryptBean subBean = gson.fromJson(json.toString(), HomeEncryptBean.class);
                            String encrypt_data = subBean.getEncrypt_data();
                            String content = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                // getInt and getString throw when a key is missing. The exception
                                // is caught below, which closes the dialog and shows a toast.
                                JSONObject jsonObject = new JSONObject(content.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // For example, {"code":200,"msg":"ok"} leads to the broadcast and
                                // finish. {"code":400,"msg":"x"} shows "x" and keeps the screen
                                // open with the text still in place for another try.
                                if (code == 200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            // The "tousuo" extra travels with the broadcast so
                                            // that receivers of this action can read it.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("tousuo","投诉");
                                            sendBroadcast(intent);
                                            finish();
                                        }
                                    });
                                }else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context,msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Also reached when the decrypted content is not valid JSON.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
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
        // Layout resource returned to BaseActivity for this screen.
        return R.layout.activity_tou_su;
    }
}
