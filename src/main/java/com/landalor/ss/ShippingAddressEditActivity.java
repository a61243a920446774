/*
 * Shows an existing shipping address filled in from the starting intent, lets the user change it
 * and posts the result, with the address id, to the edit_user_address endpoint. Tapping the
 * address row opens LocationAddAddressActivity, whose answer returns as a broadcast that one
 * receiver turns into new coordinates, district and street text. On submit the form is checked,
 * and ToGetData builds the parameters and sends them on a new thread. When no new location
 * arrived, ToGetData falls back to the intent's coordinates. Code 200 broadcasts action1 and
 * closes the screen; every other path shows a message and dismisses the progress dialog.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 用户地址页面
 */

public class ShippingAddressEditActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.etName)
    EditText mEtName;      //联系人
    @InjectView(R.id.etPhone)
    EditText mEditPhone;  //手机号
    @InjectView(R.id.tvAddress)
    TextView mAddress;     //地址
    @InjectView(R.id.etMenHao)
    EditText mEtMenPai;   //门牌号
    @InjectView(R.id.btnFinish)
    Button mFinish;
    @InjectView(R.id.shouHuoAddress)
    RelativeLayout mRlShouhuoAddress;
    /**
     * These values are taken from the starting intent in initData2. aid and user_id are sent
     * unchanged with every edit, and lng and lat serve only as fallback coordinates.
     */
    String name;
    String phone;
    Map<String, String> map;
    String aid;   //地址的id
    String user_id;
    String lng;
    String lat;

    OkHttpClient client = new OkHttpClient();
    /**
     * Last values from the location receiver. They stay null until a broadcast arrives, and that
     * null is what makes ToGetData fall back to lng and lat.
     */
    String mJingDu, changedAddress;
    String mWeiDu, dictrcit;
    /**
     * Action of the broadcast sent after the server accepts the edit, with the server message in
     * the extra msg.
     */
    public static final String action1 = "asfaffasffasasfasfaaf";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the single registration made in initData2.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
    }

    //网络请求 post
    private void ToGetData(String user_id, String district, String lat, String lng, String address, String name,
                           String phone, String house, String aid) {
        // A fresh map is built for each submit. district is left out entirely when no location
        // broadcast supplied one, rather than being sent empty.
        map = new HashMap<>();
        map.put("user_id", user_id);
        if (!TextUtils.isEmpty(district)) {
            map.put("district", district);
        }
        // fall back to the coordinates passed in with the intent
        if (!TextUtils.isEmpty(lng)) {
            map.put("lng", lng);
        } else {
            map.put("lng", this.lng);
        }
        // Example: with no new location chosen, mWeiDu is null, so the caller's lat is empty and
        // the intent's lat is sent instead; after a pick, the received value wins.
        if (!TextUtils.isEmpty(lat)) {
            map.put("lat", lat);
        } else {
            map.put("lat", this.lat);
        }
        map.put("address", address);
        map.put("name", name);
        map.put("phone", phone);
        map.put("house", house);
        map.put("aid", aid);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The POST starts from a new thread, and its callback may run off the main thread,
                // so each UI step is posted with runOnUiThread.
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/Fresh/edit_user_address",map, new okhttp3.Callback() {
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
                        // The body is read once, and anything that is not JSON goes to the
                        // data_net_error branch. A JSON reply carries its payload encrypted in
                        // encrypt_data, which AESUtils decrypts into a JSON object with an int
                        // code and a string msg.
                        String result = response.body().string();
                        if (Util.isJson(result)){
                            Gson gson = new Gson();
                            HomeEncryptBean dataBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String data = dataBean.getEncrypt_data();
                            final String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // Only code 200 counts as saved. For example, code 200 broadcasts
                                // action1 with msg and finishes the screen, while any other code
                                // shows msg and keeps the form so the user can correct it.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Intent send = new Intent(action1);
                                            send.putExtra("msg",msg);
                                            sendBroadcast(send);
                                            finish();
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Decrypted text that is not JSON, or that lacks code or msg, ends
                                // here with the generic data error toast.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            runOnUiThread(new Runnable() {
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
        return R.layout.activity_shipping_address_edit;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // A missing extra reads as null, and setText with null leaves the field empty, so
        // validation then asks the user for that value.
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        aid = intent.getStringExtra("aid");
        user_id = intent.getStringExtra("user_id");
        String address = intent.getStringExtra("address");
        String house = intent.getStringExtra("house");

        // The coordinates are kept in fields rather than shown, because ToGetData uses them only
        // as a fallback.
        lng = intent.getStringExtra("lng");
        lat = intent.getStringExtra("lat");
        mEtName.setText(name);
        mEditPhone.setText(phone);
        mAddress.setText(address);
        mEtMenPai.setText(house);

        mRlShouhuoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LocationAddAddressActivity.class);
                startActivity(intent);
            }
        });

        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        IntentFilter filter_press1 = new IntentFilter("jason.broadcast.actioddasdafffasfasffaffasfsfaf");
        // Only the street address receiver exists here, so a location broadcast updates
        // coordinates, district and the address text, and no city.
        registerInternalReceiver(broadcast, filter_press1);

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name, phone and house number are trimmed; the address text, named city here, is
                // taken as shown and sent as address.
                String name = mEtName.getText().toString().trim();      //联系人
                String phone = mEditPhone.getText().toString().trim();      //收货人号码
                String city = mAddress.getText().toString();               //地址
                String menHao = mEtMenPai.getText().toString().trim();  //门牌号
                // Checks stop at the first failure, each with its own toast, and the phone length
                // test comes last. For example, an empty phone gets the fill-in message, while the
                // seven-digit 1380013 gets the invalid number message.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showLong(context, "请填写联系人姓名");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showLong(context, "请填写收货人号码");
                } else if (TextUtils.isEmpty(city)) {
                    ToastUtil.showLong(context, "请选择联系地址");
                } else if (TextUtils.isEmpty(menHao)) {
                    ToastUtil.showLong(context, "请填写您的楼号或门牌");
                } else if (phone.length() < 11) {
                    ToastUtil.showLong(context, "请输入正确的手机号码");
                    return;
                } else {
                    // The dialog is shown before the request, and each reply path in ToGetData
                    // dismisses it. The caller's mWeiDu becomes lat and mJingDu becomes lng.
                    cloudProgressDialog.show();
                    ToGetData(user_id,dictrcit,mWeiDu,mJingDu, city, name, phone, menHao, aid);
                }
            }
        });
    }

    private void registerInternalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions use the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    BroadcastReceiver broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every extra is stored, nulls included, so a broadcast without coordinates puts
            // ToGetData back on the intent's fallback. The address text changes only when
            // changeAddress is non-empty.
            mJingDu = intent.getStringExtra("mJingDu");
            mWeiDu = intent.getStringExtra("mWeiDu");
            dictrcit = intent.getStringExtra("dictrcit");
            changedAddress = intent.getStringExtra("changeAddress");
            if (!TextUtils.isEmpty(changedAddress)) {
                mAddress.setText(changedAddress);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
