/*
 * Lets a signed-in user change their password. When OK is tapped, the three trimmed inputs are
 * checked in order, then the user id and both passwords are posted with OkHttp. The JSON reply
 * carries an encrypt_data field, which is AES-decrypted into inner JSON whose code picks the toast
 * to show. Callbacks run off the main thread, so UI work goes through runOnUiThread. On success
 * the new password is saved to the "user" preferences and the screen closes.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.SharedPreferences;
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
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 修改密码
 */

public class AlterPwdActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.etCurrentPwd)
    EditText currentPwdView;
    @InjectView(R.id.etNewPwd)
    EditText newPwdView;
    @InjectView(R.id.etConfimPwd)
    EditText confirmPwdView;
    @InjectView(R.id.btnOk)
    Button okButton;

    /**
     * Rebuilt on every valid submit, so a request never carries values from an earlier tap.
     */
    Map<String, String> params;
    /**
     * One client per activity instance, reused by every submit from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alter_pwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Read once at setup, so each click sends this value; a missing user_id becomes an empty
        // string and is still sent.
        SharedPreferences share = getSharedPreferences("user", Context.MODE_PRIVATE);
        final String userId = share.getString("user_id", "");

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes input of only spaces count as empty, and the spaces around a
                // password are never sent or saved.
                final String currentPwd = currentPwdView.getText().toString().trim();
                final String newPwd = newPwdView.getText().toString().trim();
                String confirmPwd = confirmPwdView.getText().toString().trim();

                // The checks stop at the first failure, so one toast at most appears, in this
                // order: current password, new password, confirm password, then a mismatch between
                // new and confirm.
                if (TextUtils.isEmpty(currentPwd)) {
                    ToastUtil.showLong(context, "请输入当前密码");
                } else if (TextUtils.isEmpty(newPwd)) {
                    ToastUtil.showLong(context, "请输入新密码");
                } else if (TextUtils.isEmpty(confirmPwd)) {
                    ToastUtil.showLong(context, "请输入确认密码");
                } else if (!newPwd.equals(confirmPwd)) {
                    ToastUtil.showShort(context, "新密码与确认密码不一致");
                } else {
                    // Shown before the request so that each outcome handled below has a dialog to
                    // dismiss.
                    cloudProgressDialog.show();
                    params = new HashMap<>();
                    params.put("user_id", userId);
                    params.put("oldpassword", currentPwd);
                    params.put("newpassword", newPwd);
                    // These callback methods run on OkHttp's background thread, not on the main
                    // thread.
                    NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/User/update_pwd", params, new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Only failures at the connection level arrive here, because a
                            // response with an HTTP error status still goes to onResponse.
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
                            // string() reads the whole body, and it can be called only once for
                            // each response.
                            String res = response.body().string();
                            // The body must be JSON with an encrypt_data field, and its decrypted
                            // text is itself JSON that holds the status code.
                            if (Util.isJson(res)) {
                                String encrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(res.toString(), HomeEncryptBean.class).getEncrypt_data());

                                try {
                                    JSONObject jsonObject = new JSONObject(encrypt_data.toString());
                                    // getInt throws when code is missing or not a number, and that
                                    // goes to the catch below with the generic data error toast.
                                    Integer errorCode = jsonObject.getInt("code");
                                    // 200 means the password changed, 201 a general failure and
                                    // 202 a wrong current password. Comparing the Integer with an
                                    // int literal unboxes it, so the comparison is by value.
                                    if (errorCode == 200) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showShort(context, "密码修改成功");
                                            }
                                        });
                                        //将修改后的密码保存到Sp里
                                        SharedPreferences preferences = getSharedPreferences("user", Context.MODE_APPEND);
                                        // The saved password is updated only after the server
                                        // reports success, which keeps the stored value in step
                                        // with the server.
                                        SharedPreferences.Editor editor = preferences.edit();
                                        editor.putString("password", newPwd);
                                        editor.commit();
                                        finish();
                                    } else if (errorCode == 201) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, "修改失败");
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    } else if (errorCode == 202) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showShort(context, "旧密码验证不通过");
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
            }
        });
        // The back icon closes the screen without submitting the form.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
