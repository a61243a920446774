/*
 * Screen for applying to become a merchant. initData2 wires a back button, an apply button and a
 * link button. Applying needs a logged-in user; a user with login type "1" and a stored beReal of
 * "0" gets a dialog asking for name and ID number. Submitting runs a real-name check on a worker
 * thread, and only a passing result leads to getHttpShiMing. getHttpShiMing posts to the app
 * server, decrypts the reply and, on code 200, stores beReal in the "user" preferences. The result
 * branches each toast and dismiss the shared cloudProgressDialog through runOnUiThread, because
 * the network callbacks run off the UI thread.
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
import com.server.Tools.RealName;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.YanZhengBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 申请做商家的通道
 */

public class ApplyPartnerActivity extends BaseActivity {

    /**
     * Filled by ApplyPartnerActivity$$ViewInjector from R.id.tvCallBack, and set back to null by
     * its reset, like the two fields below.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.ivApplyServer)
    ImageView applyServerView;
    @InjectView(R.id.ivFriend)
    ImageView friendView;
    /**
     * Form fields for the server post, rebuilt on each call of getHttpShiMing and handed to
     * NetWork.doPost.
     */
    private Map<String, String> maps;

    /**
     * Assigned by showDigLog from builder.show(); the submit and cancel listeners dismiss the
     * dialog through this field, so it must be set before either button is clicked.
     */
    AlertDialog dialog;
    /**
     * One client shared by the verification GET in showDigLog and the POST in getHttpShiMing.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Sends the checked name, ID number and user id as real_name, idnumber and user_id. It returns
     * at once, and the result arrives in the callback below, which closes the progress dialog left
     * open by the submit handler.
     */
    private void getHttpShiMing(String name, String cardNumber, String userId) {
        maps = new HashMap<>();
        maps.put("real_name", name);
        maps.put("idnumber", cardNumber);
        maps.put("user_id", userId);

        NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/NewA/real_name", maps, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both the JSON
                // check and the parse.
                final String data = response.body().string();
                // A body that is not JSON skips decryption and shows the data_net_error message.
                if (Util.isJson(data)) {
                    Gson gson = new Gson();
                    // The reply is a wrapper whose encrypt_data field is AES-decrypted with the
                    // fixed key, and the decrypted text is itself JSON holding code, msg and data.
                    HomeEncryptBean encryptBean = gson.fromJson(data.toString(), HomeEncryptBean.class);
                    String encrypt_data = encryptBean.getEncrypt_data();
                    String decryData = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                    try {
                        JSONObject jsonObject = new JSONObject(decryData.toString());
                        // getInt and getString throw when code or msg is missing; that lands in
                        // the catch below, which shows data_net_error.
                        int code = jsonObject.getInt("code");
                        final String msg = jsonObject.getString("msg");
                        // On success, data.beReal is saved as a string, for example 1 becomes "1".
                        // The apply button re-reads this key on each click, so the next click
                        // opens PersonOrMerchanActivity instead of the dialog.
                        if (code == 200) {
                            JSONObject dataObj = jsonObject.getJSONObject("data");
                            final int beReal = dataObj.getInt("beReal");
                            SharedPreferences sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("beReal", beReal + "");
                            // commit writes synchronously, which is acceptable here because the
                            // callback is off the UI thread.
                            editor.commit();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, msg);
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        } else if (code == 201){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, msg);
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, msg);
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                            cloudProgressDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * Builds the verification dialog from chengwei_server. Submit rejects an empty name or ID
     * number and rejects submission when there is no network. Otherwise it shows the progress
     * dialog, closes this dialog and verifies on a new thread, because NetWork.doGet returns its
     * result directly.
     */
    private void showDigLog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The user id is read once when the dialog opens and captured for the later server post.
        final String userId = getUserId_2();
        final View view = LayoutInflater.from(this).inflate(R.layout.chengwei_server, null);
        builder.setView(view);
        final EditText nameView = (EditText) view.findViewById(R.id.edit_name);
        final EditText cardNumberView = (EditText) view.findViewById(R.id.edit_cardNumber);

        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnCacel = (Button) view.findViewById(R.id.btnCacel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Input is trimmed, so a field holding only spaces counts as empty.
                final String name = nameView.getText().toString().trim();
                final String cardNumber = cardNumberView.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNumber)) {
                    ToastUtil.showShort(context, "\u59d3\u540d\u6216\u8eab\u4efd\u8bc1\u53f7\u4e0d\u80fd\u4e3a\u7a7a\u54e6!");
                } else {
                    boolean networkAvailable = NetWork.isNetworkAvailable(context);
                    if (!networkAvailable) {
                        ToastUtil.showShort(context, "\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");

                    } else {
                        // The progress dialog stays up until one of the outcomes below dismisses
                        // it, or until getHttpShiMing's callback does.
                        cloudProgressDialog.show();
                        dialog.dismiss();

                        // RealName.getReal builds the full request URL from the entered name and
                        // card number.
                        final String url = RealName.getReal(name, cardNumber);
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    String s = NetWork.doGet(httpClient, url);
                                    // An empty response skips parsing and shows data_net_error.
                                    if (!TextUtils.isEmpty(s)) {
                                        Gson gson = new Gson();
                                        YanZhengBean yanZhengBean = gson.fromJson(s.toString(), YanZhengBean.class);
                                        String reason = yanZhengBean.getReason();
                                        final int error_code = yanZhengBean.getError_code();
                                        // Only error_code 0 together with result res 1 goes on to
                                        // the server post. Error_code 0 with any other res shows a
                                        // fixed message instead.
                                        if (error_code == 0) {
                                            YanZhengBean.ResultBean result = yanZhengBean.getResult();
                                            int res = result.getRes();
                                            if (res == 1) {
                                                //去本地服务器
                                                getHttpShiMing(name, cardNumber, userId);
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ToastUtil.showLong(context, "\u8bf7\u6b63\u786e\u8f93\u5165\u4e2a\u4eba\u4fe1\u606f");
                                                        cloudProgressDialog.dismiss();
                                                    }
                                                });
                                            }
                                        } else if (error_code == 210304) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u4fe1\u606f");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(context, reason);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            }
                        }).start();
                    }
                }

            }
        });
        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the input dialog; nothing is sent and no progress dialog is showing
                // at this point.
                dialog.dismiss();
            }
        });
        // show() both creates and displays the dialog, and its return value becomes the field the
        // two listeners dismiss.
        dialog = builder.show();

    }

    /**
     * BaseActivity inflates this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_partner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs after the views are bound. It sets the click handling for the back, apply and link
     * buttons.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // loginType is read once here and captured by the click handler. The handler re-reads
        // beReal from sp on each click, so a value stored by getHttpShiMing while this screen is
        // open still takes effect.
        SharedPreferences sp = getSharedPreferences("user", Context.MODE_PRIVATE);
        final String loginType = sp.getString("login_type", "");
        final String beReal = sp.getString("beReal", "");


        applyServerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user id means nobody is logged in, so a login-required message is shown
                // and nothing else happens.
                if (TextUtils.isEmpty(getUserId_2())) {

                    ToastUtil.showLong(context, "\u8bf7\u767b\u5f55\u540e\u4f7f\u7528");
                } else {
                    // Only login type "1" can apply. Any other value gets a different message,
                    // including "" when login_type was never stored.
                    if (loginType.equals("1")) {
                        // A stored "0" opens the verification dialog. Any other value, including
                        // "" when beReal was never stored, opens PersonOrMerchanActivity directly.
                        if ("0".equals(sp.getString("beReal", ""))) {

                            showDigLog();
                        } else {
                            Intent intent = new Intent(context, PersonOrMerchanActivity.class);
                            startActivity(intent);
                        }

                    } else {
                        ToastUtil.showLong(context, "\u60a8\u5df2\u7ecf\u662f\u5546\u5bb6\u4e86");
                    }
                }

            }
        });

        // Opens HomeBannerActivity with a fixed address passed in the "url" extra.
        friendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HomeBannerActivity.class);
                intent.putExtra("url", "https://jinshuju.net/f/tlRaA4");
                startActivity(intent);


            }
        });

    }
}
