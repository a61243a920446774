/*
 * Collects a delivery contact and submits it to a server as a new user address: a name, a phone,
 * an address picked on a map screen and a house number. initData2 wires the back, address and
 * finish clicks and registers addressReceiver. That receiver gets the picked address, its
 * coordinates and its district from LocationAddAddressActivity by broadcast and holds them in
 * fields until the finish click validates the inputs and calls ToGetData. ToGetData posts the form
 * on a new thread and decrypts the JSON reply; on code 200 it broadcasts action1 with the server
 * message and closes the screen. onDestroy unregisters the receiver.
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * context, cloudProgressDialog and getUserId_2 are used here but declared in BaseActivity.
 */
public class LianXiAddressActivity extends BaseActivity {

    @InjectView(R.id.etName)
    EditText nameEditText;
    @InjectView(R.id.etPhone)
    EditText phoneEditText;
    @InjectView(R.id.tvAddress)
    TextView addressText;
    @InjectView(R.id.etMenHao)
    EditText houseEditText;
    @InjectView(R.id.btnFinish)
    Button finishButton;
    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;
    @InjectView(R.id.shouHuoAddress)
    RelativeLayout shouHuoAddressLayout;
    /**
     * These four are filled only by addressReceiver and passed unchanged to ToGetData. They stay
     * null if the user never returns a location from the map screen.
     */
    String longitude;
    String latitude;
    String district;
    String changedAddress;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on each submit; the worker thread reads this field, not a local copy.
     */
    Map<String,String> params;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_lian_xi_address;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Read once during setup, so every submit from this screen sends the same id.
        final String userId = getUserId_2();
        shouHuoAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initGDLocation();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name, phone and house are trimmed before the checks, while the address text is
                // checked as it stands.
                final String usera = nameEditText.getText().toString().trim();
              final   String phone = phoneEditText.getText().toString().trim();
                final  String address = addressText.getText().toString();
                final  String house = houseEditText.getText().toString().trim();
                // Checks run in a fixed order, and only the first failing one shows a toast. For
                // example, phone "1380013" passes the emptiness test, then fails the length test
                // because 7 < 11. Only the minimum length is tested, so a 12-character phone also
                // passes. Only a form that passes all five checks reaches the request.
                if(TextUtils.isEmpty(usera)) {
                    ToastUtil.showLong(context, "请填写联系人姓名");
                }else if(TextUtils.isEmpty(phone)) {

                    ToastUtil.showLong(context, "请填写收货人电话");
                }else if(TextUtils.isEmpty(address)){

                    ToastUtil.showLong(context, "请选择联系地址");
                }else if(TextUtils.isEmpty(house)){
                    ToastUtil.showLong(context, "请填写您的楼号或门牌");
                }else if(phone.length()<11){
                    ToastUtil.showLong(context, "请输入正确的手机号码");
                }else{
                     // ToGetData's callback dismisses this on network failure, on success, on any
                     // other server code and on unparseable replies.
                     cloudProgressDialog.show();
                    ToGetData(userId,district,latitude,longitude,address,usera,phone,house);
                }
            }
        });
        IntentFilter filter = new IntentFilter(LocationAddAddressActivity.action1);
        // The export flag exists from API 33. RECEIVER_NOT_EXPORTED stops other apps from
        // delivering this action to the receiver; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(addressReceiver,filter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(addressReceiver,filter);
        }
    }

    /**
     * menhao is sent as "house" only when it is non-empty. The other seven keys are always put,
     * even when their values are null, such as district or the coordinates when no map pick
     * happened.
     */
    private void ToGetData(String userId, String district, String latitude, String longitude, String address, final String usera, final String phone, String menhao) {
        params = new HashMap<>();
        params.put("user_id",userId);
        params.put("district", district);
        params.put("lng",longitude);
        params.put("lat",latitude);
        params.put("address",address);
        params.put("name",usera);
        params.put("phone",phone);
        if (!TextUtils.isEmpty(menhao)){
            params.put("house",menhao);
        }
            // The post starts from a fresh thread. The callback may run off the main thread, so
            // every UI step below goes through runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    NetWork.doPost(httpClient,"https://api.example/app.php/Apiv3/Fresh/add_user_address",params,new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws
                                IOException {

                            // A response body can be read only once, so the text is kept in data
                            // for all later steps.
                            final String data = response.body().string();
                            if (Util.isJson(data)) {
                                String cata = null;
                                HomeEncryptBean homeBean = null;
                                    // The reply wraps its payload. encrypt_data is AES-decrypted
                                    // with a fixed key into a JSON string that holds code and msg.
                                    // These steps run outside the try below, so only the
                                    // JSONObject parse and the field reads fall into its catch.
                                    Gson catagoryGson = new Gson();
                                    homeBean = catagoryGson.fromJson(data.toString(), HomeEncryptBean.class);
                                    cata = homeBean.getEncrypt_data();
                                    cata = AESUtils.decrypt("YOUR_AES_KEY_16B",cata);
                                try {
                                    JSONObject object = new JSONObject(cata.toString());
                                    final int code = object.getInt("code");
                                    final String msg = object.getString("msg");
                                    // Only 200 counts as success. Any other code shows the
                                    // server's msg and leaves the screen open for another attempt.
                                    if (code==200){
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // action1 here resolves to this class's constant,
                                                // not LocationAddAddressActivity's. Receivers of
                                                // this class's action get the server message in the
                                                // "msg" extra.
                                                Intent intent=new Intent(action1);
                                                intent.putExtra("msg", msg);
                                                sendBroadcast(intent);
                                                finish();
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showLong(context,msg);
                                            }
                                        });
                                    }else{
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showLong(context,msg);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } else {
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                }
            }).start();
    }
    //接收地图页选择的地址
    BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        // Each broadcast overwrites all four fields, even with null. The visible address changes
        // only when changeAddress is non-empty.
        @Override
        public void onReceive(Context context, Intent intent) {

            longitude = intent.getStringExtra("mJingDu");
            latitude = intent.getStringExtra("mWeiDu");
            district = intent.getStringExtra("dictrcit");
            changedAddress = intent.getStringExtra("changeAddress");
            if (!TextUtils.isEmpty(changedAddress)) {
                addressText.setText(changedAddress);
            }
        }
    };
    /**
     * The action broadcast after a successful save. It differs from
     * LocationAddAddressActivity.action1, which this screen listens for.
     */
    public static final String action1="sggssggsdgsdsgdsgsg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData2, so the receiver does not outlive the activity.
        if (addressReceiver != null) {
            unregisterReceiver(addressReceiver);
        }
    }

    /**
     * The picked address comes back through addressReceiver rather than an activity result, so
     * nothing is read here after the map screen starts.
     */
    public void initGDLocation() {
        startActivity(new Intent(context,LocationAddAddressActivity.class));
    }
}
