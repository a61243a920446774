/*
 * Shows the user's saved shipping addresses, lets the user edit, delete or pick one, and reloads
 * the list when told to. A background thread posts the user id to the address-list endpoint; the
 * JSON reply carries an AES-encrypted payload that is decrypted and handed to `handler` as message
 * 1. On the handler's thread that payload is parsed into `ChooseAddressBean`, and the adapter and
 * its three item listeners are built. Deleting posts the address's `aid` and, on code 200, fetches
 * the list again. Two broadcast receivers, registered only when the network was up at start, also
 * trigger a fresh fetch and are unregistered in `onDestroy`.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ChooseAddressAdapter;
import com.server.bean.ChooseAddressBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class ChooseAddressActivity extends BaseActivity  {


    /**
     * Broadcast action under which a picked address (name, phone, address, aid) is sent before
     * this screen finishes.
     */
    public static final String action1 = "asdgsgsggsdgsdgsgsdgsdgfasfasf";

    @InjectView(R.id.recyView)
    ListView addressListView;

    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    @InjectView(R.id.btnAddAddress)
    Button addAddressButton;

    Map<String, String> params;

    /**
     * One client is shared by the list request and the delete request.
     */
    OkHttpClient httpClient = new OkHttpClient();


    /**
     * The no-argument `Handler` binds to the Looper of the thread that builds this field. Work
     * posted here from the network callback therefore leaves the callback thread. Only `what == 1`
     * is acted on; any other message is ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 1:
                    // `obj` holds the decrypted JSON text placed there by `ToGetData`.
                    String jay = (String) msg.obj;
                    Gson gson = new Gson();
                    //复杂json的解析
                    ChooseAddressBean eventBackBean = gson.fromJson(jay.toString(), ChooseAddressBean.class);

                    // Code 200 is success. Any other code, for example 500, shows the server's
                    // `msg` in a long toast and dismisses the dialog, leaving the list as it was.
                    if (eventBackBean.getCode()==200){
                        cloudProgressDialog.dismiss();

                        // Declared final so the three listeners can capture it. Every `position`
                        // they receive indexes into this same list.
                        final List<ChooseAddressBean.ChooseAddressInfo> addresses = eventBackBean.getData();

                        // The screen width in pixels is measured here and passed to the adapter.
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        ChooseAddressAdapter adapter = new ChooseAddressAdapter(context,displayMetrics.widthPixels,addresses);

                        // A new adapter replaces the old one on every successful fetch, so the
                        // listeners always refer to the latest list.
                        addressListView.setAdapter(adapter);
                        adapter.setOnItemEditClickListener(new ChooseAddressAdapter.OnItemEditClickListener() {
                            @Override
                            public void onItemEditClick(View view, int position) {
                                // Editing passes `name`, `phone`, `aid`, `house` and `user_id` as
                                // extras; the street `address` is not passed.
                                Intent intent = new Intent(context,ShippingAddressEditActivity.class);

                                String name = addresses.get(position).getName();
                                String phone = addresses.get(position).getPhone();
                                String aid = addresses.get(position).getAid();
                                String house = addresses.get(position).getHouse();
                                String user_id = addresses.get(position).getUser_id();

                                intent.putExtra("name",name);
                                intent.putExtra("phone",phone);
                                intent.putExtra("aid",aid);
                                intent.putExtra("house",house);
                                intent.putExtra("user_id",user_id);

                                startActivity(intent);
                            }
                        });
                        adapter.setOnItemDeleteClickListener(new ChooseAddressAdapter.OnItemDeleteClickListener() {
                            @Override
                            public void onItemDeleteClick(View view, int position) {

                                // The server deletes by `aid` alone; the dialog stays up until
                                // `getDelete`'s callback dismisses it.
                                String aid = addresses.get(position).getAid();

                                if (NetWork.isNetworkAvailable(context)) {
                                    cloudProgressDialog.show();
                                    getDelete(aid);
                                } else {
                                    ToastUtil.showShort(context, "请检查网络设置");
                                }
                            }
                        });
                        adapter.setOnItemClickListener(new ChooseAddressAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {

                                String name = addresses.get(position).getName();
                                String phone = addresses.get(position).getPhone();
                                String address = addresses.get(position).getAddress();
                                String aid = addresses.get(position).getAid();

                                // `setPackage` limits delivery to receivers in this app. The
                                // screen then finishes, so the user returns to the screen that
                                // listens for `action1`.
                                Intent intent1 = new Intent(action1);
                                intent1.setPackage(getPackageName());
                                intent1.putExtra("name",name);
                                intent1.putExtra("phone",phone);
                                intent1.putExtra("address",address);
                                intent1.putExtra("aid",aid);

                                sendBroadcast(intent1);

                                finish();
                            }
                        });

                    }else {
                        ToastUtil.showLong(context, eventBackBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // The back icon is wired before the network check, so it works offline too.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String userId_2 = getUserId_2();

        // When offline, only a toast is shown. No list is fetched, the add button gets no listener
        // and neither receiver is registered.
        if (NetWork.isNetworkAvailable(context)) {
            cloudProgressDialog.show();
            ToGetData(userId_2);

            /*
            * 跳转到收货地址页面
            */
            addAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,ShippingAddressActivity.class);

                    startActivity(intent);
                }
            });

            //添加广播接收者--收到消息后更新该listview
            IntentFilter filter = new IntentFilter("sggssggsdgsdsgdsgsg");

            // Registered on `context`. Both receivers are removed in `onDestroy`.
            context.registerReceiver(refreshReceiver,filter);

            IntentFilter filter1 = new IntentFilter("asfaffasffasasfasfaaf");
            context.registerReceiver(reloadReceiver,filter1);
        } else {
            ToastUtil.showShort(context, "请检查网络设置");
        }

    }

    /**
     * 创建一个广播接收者
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only a non-empty `msg` extra triggers a reload; its text is otherwise unused. This
            // reload does not show the progress dialog.
            String msg = intent.getStringExtra("msg");

            if (!TextUtils.isEmpty(msg)){
                String userId_2 = getUserId_2();
                ToGetData(userId_2);
            }

        }
    };

    /**
     * 广播接收者--收到消息后刷新该listview
     */
    BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Same rule as `refreshReceiver`: a non-empty `msg` extra refetches the list, and its
            // content is ignored.
            String msg = intent.getStringExtra("msg");

            if (!TextUtils.isEmpty(msg)){
                String userId_2 = getUserId_2();
                ToGetData(userId_2);
            }
        }
    };

    /**
     * 界面销毁时,反注册广播接收者
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The try/catch is needed because `unregisterReceiver` throws `IllegalArgumentException`
        // for a receiver that was never registered. That is the case when `initData2` took the
        // offline branch.
        if (refreshReceiver != null) {
            try {
                unregisterReceiver(refreshReceiver);
            } catch (IllegalArgumentException e) {
                // 未注册时忽略
            }
        }

        if (reloadReceiver != null){
            try {
                unregisterReceiver(reloadReceiver);
            } catch (IllegalArgumentException e) {
                // 未注册时忽略
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 获取数据
     */
    private void ToGetData(String userId_2) {

        // The single form field is `user_id`; this local map shadows the `params` field.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id",userId_2);

        // The request is started from a new thread, and the callback results reach the UI only
        // through `runOnUiThread` or `handler`.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/user_address_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // A transport failure shows the `loading_error` string and dismisses the
                        // dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body is read in full as one string; it can be consumed only once.
                        String data = response.body().string();

                        // A reply that is not JSON shows `data_net_error` instead of being parsed.
                        if (Util.isJson(data.toString())){
                            Gson gson1 = new Gson();
                            // The outer reply is an envelope whose `encrypt_data` field holds the
                            // ciphertext. It is decrypted with the same key that `getDelete` uses.
                            HomeEncryptBean mainShowBean2 = gson1.fromJson(data.toString(), HomeEncryptBean.class);
                            //解密内容
                            String key1 = "YOUR_AES_KEY_16B";
                            String encrypt_data = mainShowBean2.getEncrypt_data();
                            String decrypt = AESUtils.decrypt(key1, encrypt_data);

                                // `Message.obtain` takes a pooled message. Setting `what` to 1
                                // selects the only case the handler handles.
                                Message msg = Message.obtain();
                                msg.obj = decrypt;
                                msg.what = 1;
                                handler.sendMessage(msg);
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
     * 删除地址
     */
    private void getDelete(final String aid) {

        final Map<String, String> params = new HashMap<String, String>();
        // The address to delete is identified only by its `aid`.
        params.put("aid",aid);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/del_user_address", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        String data = response.body().string();

                        // As in `ToGetData`, only a JSON reply is decrypted. Anything else falls
                        // through to the server-error toast.
                        if (Util.isJson(data.toString())){
                            Gson gson1 = new Gson();
                            final HomeEncryptBean mainShowBean2 = gson1.fromJson(data.toString(), HomeEncryptBean.class);
                            //解密内容
                            String key1 = "YOUR_AES_KEY_16B";
                            String encrypt_data = mainShowBean2.getEncrypt_data();
                            String decrypt = AESUtils.decrypt(key1, encrypt_data);

                            try {

                                // The decrypted payload must hold an integer "code" and a string
                                // "msg". A missing key or text that is not JSON throws, and the
                                // exception is logged, the dialog dismissed and a toast shown.
                                JSONObject data1 = new JSONObject(decrypt.toString());

                                int code = data1.getInt("code");
                                final String msg = data1.getString("msg");

                                // On code 200 the dialog is dismissed and the server's message
                                // shown. The list is then refetched by starting another
                                // `ToGetData` thread from this callback.
                                if (code == 200){

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(context,msg);
                                        }
                                    });
                                    // The user id is read again here rather than captured from the
                                    // earlier fetch.
                                    String userId_2 = getUserId_2();

                                    ToGetData(userId_2);
                                }else {
                                    // A non-200 code, such as 400, shows only the server's `msg`;
                                    // the list is not reloaded.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }


                            } catch (Exception e) {
                                // This catches parsing errors and any other exception from the
                                // steps above. Each one is logged and ends with the generic
                                // server-error toast.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context,"服务器异常,请稍后重试");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {

                            // A reply that is not JSON gets the same server-error toast and dialog
                            // dismissal as a parsing failure.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context,"服务器异常,请稍后重试");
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
