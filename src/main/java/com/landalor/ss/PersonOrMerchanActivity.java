/*
 * Lets the user choose between a personal and a merchant application and opens the matching next
 * screen. initData2 wires the two rows so tapping one ticks its own box, clears the other and sets
 * is_Show. It then shows the progress dialog and calls GetData. GetData and netStepData each post
 * user_id on a background thread, decrypt the enveloped reply with AESUtils and report failures as
 * toasts on the UI thread. GetData's result goes through handler, which stores the personal and
 * shop price info for the next button; netStepData parses its reply itself and starts the screen
 * chosen by the returned user type.
 */
package com.landalor.ss;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PersonOrMerBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class PersonOrMerchanActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.cbPerson)
    CheckBox personCheckBox;
    @InjectView(R.id.cbCompany)
    CheckBox companyCheckBox;
    @InjectView(R.id.rlPerson)
    RelativeLayout personLayout;
    @InjectView(R.id.rlCompany)
    RelativeLayout companyLayout;
    @InjectView(R.id.ivNext)
    ImageView nextView;
    @InjectView(R.id.tvXiDetail)
    TextView personDetailView;
    @InjectView(R.id.tvXiCompany)
    TextView companyDetailView;

    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Request body shared by GetData and netStepData; each call replaces it with a new map.
     */
    Map<String, String> params;
    /**
     * Shop and personal price info from the last successful GetData reply; null until that reply
     * is handled.
     */
    PersonOrMerBean.PersonOrShopInfo shopInfo;
    PersonOrMerBean.PersonInfo personInfo;
    /**
     * Copied from personInfo or shopInfo by the next button, according to which box is ticked.
     */
    int deposit;
    int serviceCharge;
    int money;
    /**
     * 0 means person and 1 means merchant. The row taps and the next button set it, netStepData
     * branches on it, and later screens receive it as the string "0" or "1" in is_shop.
     */
    public int is_Show;
    /**
     * The no-argument Handler is created with the activity on the main thread, so handleMessage
     * runs there and may use the dialog. GetData's callback sends it message 1 with the decrypted
     * text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    PersonOrMerBean personOrMerBean = new Gson().fromJson(json.toString(), PersonOrMerBean.class);
                    // On code 200 only the two info objects are stored; nothing on screen changes
                    // until the next button reads them.
                    if (personOrMerBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        PersonOrMerBean.PersonOrMerInfo info = personOrMerBean.getData();
                        shopInfo = info.getShop();
                        personInfo = info.getPersonal();
                    } else {
                        ToastUtil.showLong(context, personOrMerBean.getMsg());
                        cloudProgressDialog.dismiss();
                        return;
                    }
                    break;
            }
        }
    };

    /**
     * Loads the personal and shop prices; the decrypted reply reaches handler as message 1.
     */
    private void GetData(String userId) {
        params = new HashMap<>();
        params.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callbacks do no UI work directly: toasts and dismiss go through
                // runOnUiThread, and the decrypted result goes through handler.
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Recharge/get_deposit_price", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() consumes the body, so it is read once and kept.
                        String netJson = response.body().string();
                        if (Util.isJson(netJson)) {
                            // encrypt_data from the HomeEncryptBean envelope is decrypted into the
                            // plain JSON text that handler parses as PersonOrMerBean.
                            String decryptduoMert = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(netJson.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decryptduoMert;
                            handler.sendMessage(message);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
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
     * Asks the server which application step the user is at and opens the matching screen. Unlike
     * GetData, it parses the reply here with JSONObject instead of passing it to handler.
     */
    private void netStepData(final String userID) {
        params = new HashMap<>();
        params.put("user_id", userID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/User/return_service_user_type", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String netJson = response.body().string();
                        if (Util.isJson(netJson)) {
                            String decryptduoMert = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(netJson.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                // code and msg are read before any branch, so a reply lacking
                                // either field goes straight to the catch block.
                                JSONObject jsonObject = new JSONObject(decryptduoMert.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // data holds the user type. Example: data 1 with cat_id 7 and
                                    // is_Show 0 opens UserUploadZiZhiActivity with inPutCat_id
                                    // "7"; the same reply with is_Show 1 opens
                                    // MerchantUploadZiZhiActivity.
                                    int userType = jsonObject.getInt("data");
                                    // Type 0 starts UserRuZhuActivity with only is_shop, with no
                                    // step or category extra.
                                    if (userType == 0) {
                                        Intent intent = new Intent(context, UserRuZhuActivity.class);
                                        intent.putExtra("is_shop", is_Show + "");
                                        startActivity(intent);
                                    } else if (userType == 1) {
                                        int cat_id = jsonObject.getInt("cat_id");
                                        if (is_Show == 0) {
                                            Intent intent = new Intent(context, UserUploadZiZhiActivity.class);
                                            intent.putExtra("inPutCat_id", cat_id + "");
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context, MerchantUploadZiZhiActivity.class);
                                            intent.putExtra("inPutCat_id", cat_id + "");
                                            startActivity(intent);
                                        }
                                    } else {
                                        // Any type other than 0 or 1 reopens UserRuZhuActivity
                                        // with is_step "1" and the returned cat_id; for example,
                                        // cat_id 3 becomes the extra "3".
                                        final int cat_id = jsonObject.getInt("cat_id");
                                        Intent intent = new Intent(context, UserRuZhuActivity.class);
                                        intent.putExtra("is_shop", is_Show + "");
                                        intent.putExtra("is_step", "1");
                                        intent.putExtra("cat_id", cat_id + "");
                                        startActivity(intent);
                                    }
                                } else {
                                    // A non-200 code shows the server's msg; msg is final so the
                                    // UI runnable can capture it.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                    return;
                                }
                            } catch (Exception e) {
                                // A JSONException from a missing or mistyped field lands here and
                                // is only printed.
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.net_error));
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
        return R.layout.activity_person_or_merchan;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String userId = getUserId_2();
        // Tapping a row, not only its check box, selects that type; these handlers always set the
        // two boxes opposite to each other.
        personLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                personCheckBox.setChecked(true);
                companyCheckBox.setChecked(false);
                is_Show = 0;
            }
        });
        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyCheckBox.setChecked(true);
                personCheckBox.setChecked(false);
                is_Show = 1;
            }
        });
        // This handler copies the stored price info once GetData has loaded it, and goes on without it.
        // Only the person box is checked: if it is not ticked, merchant is chosen, even when
        // neither box is ticked.
        nextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after tapping the company row, personCheckBox is unticked, so
                // shopInfo's deposit, service_charge and money are copied and is_shop is sent as
                // "1".
                if (personCheckBox.isChecked() == true) {
                    if (personInfo != null) {
                        deposit = personInfo.getDeposit();
                        serviceCharge = personInfo.getService_charge();
                        money = personInfo.getMoney();
                    }
                    // is_Show is set again from the box state, which also covers a box ticked
                    // directly rather than through its row.
                    is_Show = 0;
                } else {
                    if (shopInfo != null) {
                        deposit = shopInfo.getDeposit();
                        serviceCharge = shopInfo.getService_charge();
                        money = shopInfo.getMoney();
                    }
                    is_Show = 1;
                }
                // Every path here opens UserRuZhuActivity with only is_shop, and this activity
                // stays open underneath.
                Intent intent = new Intent(context, UserRuZhuActivity.class);
                intent.putExtra("is_shop", is_Show + "");
                startActivity(intent);
            }
        });
        // Colors the first five characters of each description black. The builder starts from the
        // plain String, so any earlier styling is dropped, and SPAN_EXCLUSIVE_EXCLUSIVE leaves
        // text inserted at either edge uncolored. The layout text must have at least five
        // characters, or setSpan throws IndexOutOfBoundsException.
        SpannableStringBuilder builder = new SpannableStringBuilder(personDetailView.getText().toString());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        builder.setSpan(blackSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        personDetailView.setText(builder);
        SpannableStringBuilder comBuilder = new SpannableStringBuilder(companyDetailView.getText().toString());
        comBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        companyDetailView.setText(comBuilder);
        // The dialog is shown before GetData so the dismiss calls on its failure, non-JSON and
        // handler paths have something to close.
        cloudProgressDialog.show();
        GetData(userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
