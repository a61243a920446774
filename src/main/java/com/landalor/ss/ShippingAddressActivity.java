/*
 * Lets the user fill in a new shipping address and posts it to the add_user_address endpoint.
 * Tapping the city or address row opens LocationAddAddressActivity, and its result comes back as a
 * broadcast on one action string. Two receivers registered for that action copy the coordinates
 * and district into fields and show the city or street text. The finish button checks the inputs
 * in order; ToGetData then sends them on a new thread, decrypts the reply and, on code 200,
 * broadcasts action1 and closes the screen. The progress dialog shown before the request is
 * dismissed on every reply path.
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
 * 添加一个新地址
 */

public class ShippingAddressActivity extends BaseActivity {

    @InjectView(R.id.etName)
    EditText mEtName;        //联系人
   @InjectView(R.id.etPhone)
    EditText mEditPhone;     //手机号
    @InjectView(R.id.tvCity)
    TextView mCity;          //城市
    @InjectView(R.id.tvAddress)
    TextView mAddress;       //地址
    @InjectView(R.id.etMenHao)
    EditText mEtMenPai;    //门牌号
    @InjectView(R.id.rlCity)
    RelativeLayout mRlCity;
    @InjectView(R.id.btnFinish)
    Button mFinish;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.shouHuoAddress)
    RelativeLayout mRlShouhuoAddress;

    /**
     * Request parameters, rebuilt on each submit in ToGetData and read by the worker thread it
     * starts.
     */
    Map<String, String> map;
    /**
     * One client, created with the activity and reused for every request it sends.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * Only the two location receivers below write these five strings, and they hold the last
     * values received. mJingDu is sent as lng, mWeiDu as lat and dictrcit as district.
     */
    String mJingDu;
    String mWeiDu;
    String changeAddress, textCity, dictrcit;
    /**
     * Action of the broadcast sent after the server accepts the new address; it carries the
     * server's message in the extra msg.
     */
    public static final String action1="sggssggsdgsdsgdsgsg";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers were registered in initData2, so each is unregistered here to stop
        // further callbacks into the destroyed activity.
        if (broadcast != null) {
            unregisterReceiver(broadcast);
        }
        if (broadcast1 != null) {
            unregisterReceiver(broadcast1);
        }
    }


    //网络请求 post
    private void ToGetData(String user_id, String district, String lat, String lng, String address, String name, String phone, String house) {
        // A new map replaces the previous one, so a second submit carries no keys left over from
        // the first. The parameter named lat receives mWeiDu from the caller, and lng receives
        // mJingDu.
        map = new HashMap<>();
        map.put("user_id", user_id);
        map.put("district", district);
        map.put("lng", lng);
        map.put("lat", lat);
        map.put("address", address);
        map.put("name", name);
        map.put("phone", phone);
        map.put("house", house);

        // The POST is started from a new thread, and its callback may run off the main thread, so
        // every UI step below is posted with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop.example/app.php/Apiv3/Fresh/add_user_address",map, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure the user gets a loading error toast and the dialog
                        // shown before the request is closed.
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
                        // The body is read once as a string; a reply that is not JSON falls to the
                        // data_net_error branch at the end.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean dataBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String data = dataBean.getEncrypt_data();
                           // The payload sits encrypted in the encrypt_data field. AESUtils
                           // decrypts it, and the plaintext must be a JSON object with an int code
                           // and a string msg.
                           final String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", data);
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // Only code 200 counts as saved. For example, code 200 with a msg
                                // broadcasts action1 carrying that msg and finishes the screen,
                                // while any other code just shows msg and leaves the form open for
                                // another try.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Intent send = new Intent(action1);
                                            send.putExtra("msg",msg);
                                            sendBroadcast(send);
                                            finish();
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                           cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context, msg);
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
        return R.layout.activity_shipping_address;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The user id is read once here and captured by the finish listener, so every submit from
        // this screen sends the same id.
        String user_id = getUserId_2();
        mRlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGDLocation();
            }
        });
        mRlShouhuoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initGDLocation();
            }
        });

        // Both receivers use the same action, so one location broadcast reaches both. broadcast
        // sets the city text and broadcast1 sets the street address, and both write the same
        // coordinates and district.
        IntentFilter filter_press = new IntentFilter("jason.broadcast.actioddasdafffasfasffaffasfsfaf");
        registerInternalReceiver(broadcast,filter_press);

        IntentFilter filter_press1 = new IntentFilter("jason.broadcast.actioddasdafffasfasffaffasfsfaf");
        registerInternalReceiver(broadcast1,filter_press1);

        mFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = mEtName.getText().toString().trim();      //联系人
                String phone = mEditPhone.getText().toString().trim();      //手机号
                String city = mCity.getText().toString();               //城市
                String address = mAddress.getText().toString();     //地址
                String menHao = mEtMenPai.getText().toString().trim();  //门牌号
                // Checks run in this order and stop at the first empty value, each with its own
                // toast. Name, phone and house number are trimmed first, so whitespace alone
                // counts as empty; city and address are taken as shown.
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showLong(context,"请填写姓名");
                }else if (TextUtils.isEmpty(phone)){
                    ToastUtil.showLong(context,"请输入手机号");
                }else if (TextUtils.isEmpty(city)){
                    ToastUtil.showLong(context,"请获取位置信息");
                }else if (TextUtils.isEmpty(address)){
                    ToastUtil.showLong(context,"请获取详细地址");
                }else if (TextUtils.isEmpty(menHao)){
                    ToastUtil.showLong(context,"请填写您的楼号或门牌");
                }else {
                    // The dialog is shown only when the network is available, and each reply path
                    // in ToGetData dismisses it.
                    if (NetWork.isNetworkAvailable(context)){
                        cloudProgressDialog.show();
                        ToGetData(user_id,dictrcit,mWeiDu,mJingDu,address,name,phone,menHao);
                    }else{
                        ToastUtil.showShort(context,"请检查网络设置");
                    }
                }
            }
        });

    }

    private void registerInternalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 on, the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it; older versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    //定位
    public void initGDLocation() {
        // The picker is started without asking for a result; the chosen place comes back through
        // the broadcast action the receivers listen for.
        Intent intent = new Intent(context, LocationAddAddressActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    BroadcastReceiver broadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores whatever extras the broadcast carries, nulls included, then updates the city
            // text only when textCity is non-empty, so an empty value keeps the city already
            // shown.
            mJingDu = intent.getStringExtra("mJingDu");
            mWeiDu = intent.getStringExtra("mWeiDu");
            dictrcit = intent.getStringExtra("dictrcit");
            textCity = intent.getStringExtra("textCity");
            changeAddress = intent.getStringExtra("changeAddress");
            if(!TextUtils.isEmpty(textCity)) {
                mCity.setText(textCity);
            }
        }
    };

    BroadcastReceiver broadcast1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles coordinates and district the same way as broadcast, but shows changeAddress
            // in the address field instead of the city, again only when it is non-empty.
            mJingDu = intent.getStringExtra("mJingDu");
            mWeiDu = intent.getStringExtra("mWeiDu");
            dictrcit = intent.getStringExtra("dictrcit");
            changeAddress = intent.getStringExtra("changeAddress");
            if(!TextUtils.isEmpty(changeAddress)) {
                mAddress.setText(changeAddress);
            }
        }
    };
}
