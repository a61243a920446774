/*
 * Binds a payout account and real name to the current user, gated by a login-password check.
 * initData2 wires the buttons and at once opens a non-cancelable password dialog; its submit posts
 * the password, and code 200 dismisses the dialog to expose the form while any other code finishes
 * the screen. Confirm posts account, name and user_id; both requests parse an envelope whose
 * encrypt_data field is AES-decrypted into JSON carrying a code. A 200 on the bind saves zfb to
 * the "user" preferences, broadcasts it under action and finishes.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

public class BindAliPayActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView ivCallBack;
    @InjectView(R.id.btnOk)
    Button btnConfirm;
    @InjectView(R.id.etZhiFuBao)
    EditText etAlipayAccount;
    @InjectView(R.id.etXingMing)
    EditText etRealName;
    /**
     * One client is shared by both requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method replaces this with a fresh map just before starting its thread, and the
     * thread reads the field itself when it posts.
     */
    private Map<String,String> maps;
    /**
     * Action string of the broadcast sent after a successful bind, carrying the new account under
     * the extra "zfb"; receivers must register for this exact string.
     */
    public final static String action="jason.broadcast.action";
    /**
     * Set by showDigLog; dismissed by its cancel button and by a successful password check.
     */
    AlertDialog alertDialog;


    /**
     * Posts zfb, zfbName and user_id (empty when no user is stored) from a new thread; UI work in
     * the callbacks goes through runOnUiThread, and each callback branch dismisses the progress
     * dialog that the confirm handler showed.
     */
    private void getHttpDatas(final String zfb, final String zfbName) {
        final String user_id = getUserId_2();
        maps = new HashMap<>();
        maps.put("zfb",zfb);
        maps.put("zfbName",zfbName);
        maps.put("user_id",user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/edit_zfb", maps, new Callback() {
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
                        // The body is read once into a string, which every later step uses.
                        final String string = response.body().string();
                        // Bodies that are not JSON skip decryption and only show the
                        // data_net_error message.
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeDatas = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            // The envelope's encrypt_data field holds the real reply;
                            // AESUtils.decrypt turns it into the JSON text parsed next.
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", homeDatas.getEncrypt_data());
                            try {
                                final JSONObject jsonObject = new JSONObject(result.toString());
                                Integer code = jsonObject.getInt("code");
                                // data, zfb and zfbName are read before code is checked, so a
                                // reply such as {"code":400,"data":{}} throws at getString("zfb")
                                // and lands in the catch, showing data_net_error instead of the
                                // failure text.
                                JSONObject data_info = jsonObject.getJSONObject("data");
                                final String zfb = data_info.getString("zfb");
                                String zfbName = data_info.getString("zfbName");
                                // code is an Integer compared with an int literal, so it is
                                // unboxed and compared by value.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // commit writes synchronously, so the stored zfb is in
                                            // the "user" file before the broadcast goes out and
                                            // the screen finishes.
                                            SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                                            SharedPreferences.Editor edit = sp.edit();
                                            edit.putString("zfb", zfb);
                                            edit.commit();
                                            Intent intent = new Intent(action);
                                            intent.putExtra("zfb",zfb);
                                            sendBroadcast(intent);
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(BindAliPayActivity.this.context, "绑定成功");
                                            finish();
                                        }
                                    });
                                } else {
                                    // Any other code only shows a failure message and leaves the
                                    // form open for another try.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(BindAliPayActivity.this.context, "修改失败");
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any JSON error in the decrypted text ends here, with the same
                                // message as a non-JSON body.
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


    /**
     * Checks the entered login password for user_id; the outcome decides whether the bind form
     * becomes usable or the screen closes.
     */
    private void getPwdHttp(String pwd,final String user_id) {
        maps = new HashMap<>();
        maps.put("password",pwd);
        maps.put("user_id",user_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/checkPWD", maps, new Callback() {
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
                        final String string = response.body().string();
                        if (Util.isJson(string)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeDatas = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", homeDatas.getEncrypt_data());
                            try {
                                final JSONObject jsonObject = new JSONObject(result.toString());
                                Integer code = jsonObject.getInt("code");
                                // 200 removes the password dialog, uncovering the bind form behind
                                // it.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(BindAliPayActivity.this.context, "验证成功");
                                            alertDialog.dismiss();
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    // A rejected password closes the whole screen rather than
                                    // letting the user retry.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(BindAliPayActivity.this.context, "密码错误");
                                            cloudProgressDialog.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Parse errors and non-JSON bodies only show an error and dismiss
                                // the progress dialog, so the password dialog stays up for another
                                // attempt.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(BindAliPayActivity.this.context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(BindAliPayActivity.this.context, getResources().getString(R.string.data_net_error));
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
     * setCancelable(false) stops the back key from dismissing the dialog, so it only closes
     * through the cancel button or a successful password check.
     */
    private void showDigLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.diglog_alipay_yan, null);
        builder.setView(view);
        builder.setCancelable(false);
        final EditText edtPwd = (EditText) view.findViewById(R.id.edit_pwd);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) view.findViewById(R.id.btnCacel);
        // user_id is read once, when the dialog is built, and reused for every submit.
        final String user_id = getUserId_2();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = edtPwd.getText().toString();
                // The password is not trimmed, so only a truly empty field is rejected here.
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showShort(BindAliPayActivity.this.context, "请输入登录密码");
                } else {
                    // Shown before the request starts; the request's callbacks dismiss it.
                    cloudProgressDialog.show();
                    getPwdHttp(pwd,user_id);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the check also leaves the screen, so the form can't be reached
                // without a passing password.
                alertDialog.dismiss();
                finish();
            }
        });

        // builder.show() creates and displays the dialog and returns it, so alertDialog is set
        // before any button can be clicked.
        alertDialog = builder.show();
    }


    /**
     * The base onCreate inflates this layout before ButterKnife injects the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initData2(Bundle savedInstanceState) {
        ivCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both inputs are trimmed, so an account or name made only of spaces counts as
                // empty and is refused.
                String trim_zfb = etAlipayAccount.getText().toString().trim();
                String trim_name = etRealName.getText().toString().trim();
                if (TextUtils.isEmpty(trim_zfb) || TextUtils.isEmpty(trim_name)) {
                    ToastUtil.showShort(BindAliPayActivity.this.context, "请输入账号和姓名");
                } else {
                    cloudProgressDialog.show();
                    getHttpDatas(trim_zfb, trim_name);
                }
            }
        });

        // Opened as soon as the screen starts, so the password check comes before any bind
        // request.
        showDigLog();
    }


}
