/*
 * Loads the saved delivery addresses for the current user id from getUserId_2, and lets the user
 * pick, edit, delete or add one. initData2 shows a progress dialog and starts ToGetData, which
 * posts the user id from a new thread, decrypts the JSON reply and hands the plaintext to the
 * handler; the handler fills the list and wires the row actions. A delete goes through getDelete,
 * which reloads through ToGetData on success, and the registered receiver reloads the same way
 * when another screen broadcasts a message. Picking a row broadcasts its fields within this
 * package and closes the screen.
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

public class ChooseChangeAddressActivity extends BaseActivity {

    @InjectView(R.id.recyView)
    ListView addressListView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;
    @InjectView(R.id.btnAddAddress)
    Button addAddressButton;

    /**
     * One client is shared by the list and delete requests.
     */
    OkHttpClient httpClient=new OkHttpClient();
    Map<String,String> requestParams;
    private boolean receiverRegistered;

    /**
     * Created during activity construction on the main thread, so the no-argument constructor ties
     * its messages to the main looper; the network callbacks post results here before touching
     * views for that reason.
     */
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; ToGetData sends it with the decrypted address-list JSON
            // as obj.
            switch (msg.what) {
                case 1:
                    String data= (String) msg.obj;
                    Gson gson=new Gson();
                    ChooseAddressBean addressBean=gson.fromJson(data.toString(),ChooseAddressBean.class);

                    int code=addressBean.getCode();
                    // On code 200 the dialog closes and a fresh adapter replaces the list's
                    // content; any other code closes the dialog and shows the server's msg.
                    if (code==200) {
                        cloudProgressDialog.dismiss();
                        final List<ChooseAddressBean.ChooseAddressInfo> addresses=addressBean.getData();
                        DisplayMetrics displayMetrics=new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        // The adapter receives the screen width in pixels from the default
                        // display, measured again on each load.
                        final ChooseAddressAdapter chooseAddressAdapter=new ChooseAddressAdapter(context,displayMetrics.widthPixels,addresses);

                        addressListView.setAdapter(chooseAddressAdapter);
                        // An empty but non-null list sends the user straight to
                        // LianXiAddressActivity, the same screen the add button opens; a null list
                        // just gets the adapter, with no redirect.
                        if (addresses!=null&&addresses.size()==0) {
                            Intent intent=new Intent(context,LianXiAddressActivity.class);
                            startActivity(intent);
                        }
                        // The three listeners capture this response's list, so positions index the
                        // list from this response; a later reload installs a new adapter with new
                        // listeners.
                        chooseAddressAdapter.setOnItemEditClickListener(new ChooseAddressAdapter.OnItemEditClickListener() {
                            @Override
                            public void onItemEditClick(View v, int position) {

                                Intent intent=new Intent(context,ShippingAddressEditActivity.class);
                                String name=addresses.get(position).getName();
                                String phone=addresses.get(position).getPhone();
                                String aid=addresses.get(position).getAid();
                                String street=addresses.get(position).getHouse();
                                String userId=addresses.get(position).getUser_id();
                                String address=addresses.get(position).getAddress();
                                String mJingDu=addresses.get(position).getLng();
                                String mWeiDu=addresses.get(position).getLat();
                                // Eight fields of the tapped address go to the edit screen as
                                // string extras, with the coordinates under lng and lat.
                                intent.putExtra("name",name);
                                intent.putExtra("phone",phone);
                                intent.putExtra("aid",aid);
                                intent.putExtra("house",street);
                                intent.putExtra("user_id",userId);
                                intent.putExtra("address",address);
                                intent.putExtra("lng",mJingDu);
                                intent.putExtra("lat",mWeiDu);
                                startActivity(intent);
                            }
                        });
                        chooseAddressAdapter.setOnItemDeleteClickListener(new ChooseAddressAdapter.OnItemDeleteClickListener() {
                            @Override
                            public void onItemDeleteClick(View v, int position) {
                                String aid=addresses.get(position).getAid();
                                // The dialog shown here is closed by getDelete's callbacks.
                                cloudProgressDialog.show();
                                getDelete(aid);
                            }
                        });
                        chooseAddressAdapter.setOnItemClickListener(new ChooseAddressAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                String name=addresses.get(position).getName();
                                String phone=addresses.get(position).getPhone();
                                String address=addresses.get(position).getAddress();
                                String aid=addresses.get(position).getAid();
                                // The pick is returned by broadcast on action1, limited to this
                                // app by setPackage, and the screen closes right after sending.
                                Intent intent=new Intent(action1);
                                intent.setPackage(getPackageName());
                                intent.putExtra("name",name);
                                intent.putExtra("phone",phone);
                                intent.putExtra("address",address);
                                intent.putExtra("aid",aid);
                                sendBroadcast(intent);
                                ChooseChangeAddressActivity.this.finish();
                            }
                        });

                    }else{
                        cloudProgressDialog.dismiss();
                        String msgStr=addressBean.getMsg();
                        ToastUtil.showLong(context,msgStr);
                    }

                    break;
            }
        }

    };
    /**
     * Reloads the list whenever a broadcast on either registered action carries a non-empty msg
     * extra; the msg text itself is not shown.
     */
    BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg=intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)) {
                String userId=getUserId_2();
                ToGetData(userId);
            }
        }
    };
    /**
     * Action string of the broadcast sent when a row is picked.
     */
    public static final String action1="fgjfjkfd";

    /**
     * Posts user_id to the address-list endpoint from a new thread; each callback reaches the UI
     * only through runOnUiThread or the handler.
     */
    private void ToGetData(String userId) {
        // Replaced on each call and shared with getDelete. Each request sends the map built in
        // its own call.
        final Map<String,String> params=new HashMap<>();
        requestParams=params;
        String url="https://api.shop.example/app.php/Apiv3/Fresh/user_address_list";
        params.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows the loading-error toast and closes the dialog;
                        // no retry is attempted.
                        ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        // The body is read once as a string, and Util.isJson decides whether it is
                        // parsed or treated as a data error.
                        String result=response.body().string();
                        boolean json = Util.isJson(result);
                        if (json) {
                            // the payload arrives AES-encrypted in encrypt_data
                            Gson gson=new Gson();
                            HomeEncryptBean encryptBean=gson.fromJson(result.toString(),HomeEncryptBean.class);
                            String encryptCode=encryptBean.getEncrypt_data();

                            // The decrypted text is passed on as is; the handler parses it as a
                            // ChooseAddressBean.
                            String result2= AESUtils.decrypt("YOUR_AES_KEY_16B",encryptCode);
                            Message msg=Message.obtain();
                            msg.obj=result2;
                            msg.what=1;
                            handler.sendMessage(msg);
                        }else{
                            // A non-JSON body shows the data-error toast and closes the dialog
                            // without touching the list.
                            ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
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

    /**
     * Deletes one address by aid, using the same request, decryption and thread handoff as
     * ToGetData, but reads the decrypted reply directly as JSON with code and msg instead of going
     * through the handler.
     */
    private void getDelete(String aid) {
        final Map<String,String> params=new HashMap<>();
        requestParams=params;
        String url="https://api.shop.example/app.php/Apiv3/Fresh/del_user_address";
        params.put("aid",aid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result=response.body().string();
                        boolean json = Util.isJson(result);
                        if (json) {
                            Gson gson=new Gson();
                            HomeEncryptBean encryptBean=gson.fromJson(result.toString(),HomeEncryptBean.class);
                            String encryptCode=encryptBean.getEncrypt_data();

                            String result2= AESUtils.decrypt("YOUR_AES_KEY_16B",encryptCode);

                                try {
                                    // Missing code or msg keys, or malformed text, land in the
                                    // catch below, which shows the data-error toast and closes the
                                    // dialog.
                                    JSONObject jsonObject=new JSONObject(result2.toString());
                                    int state=jsonObject.getInt("code");
                                    final String msg=jsonObject.getString("msg");
                                    // On 200 the server's msg is toasted and the list is reloaded;
                                    // ToGetData starts its own thread, so it can be called from
                                    // this callback thread.
                                    if (state==200) {
                                        ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cloudProgressDialog.dismiss();
                                                ToastUtil.showLong(context,msg);

                                            }
                                        });

                                        // The reload does not reopen the progress dialog; the list
                                        // simply refreshes when its response reaches the handler.
                                        String userId=getUserId_2();
                                        ToGetData(userId);

                                    }else{
                                        // Any other code shows the server's msg and closes the
                                        // dialog, and the list is left as it was.
                                        ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(context,msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,getResources().getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                        }else{
                            ChooseChangeAddressActivity.this.runOnUiThread(new Runnable() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_change_address;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back image closes the screen whether or not the network check below passes.
        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseChangeAddressActivity.this.finish();
            }
        });
        String userId=getUserId_2();

        // Without a network only a toast is shown: there is no load, no add-button action and no
        // receiver registration, so receiverRegistered stays false.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查网络设置");

        } else {
            // The dialog opened here is closed by the handler or by ToGetData's failure paths.
            cloudProgressDialog.show();
            ToGetData(userId);
            addAddressButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(context,LianXiAddressActivity.class);
                    startActivity(intent);
                }
            });
            // The same receiver is registered for two actions, and either one triggers a reload.
            IntentFilter intentFilter=new IntentFilter("sggssggsdgsdsgdsgsg");
            context.registerReceiver(refreshReceiver,intentFilter);
            IntentFilter intentFilter2=new IntentFilter("asfaffasffasasfasfaaf");
            context.registerReceiver(refreshReceiver,intentFilter2);
            // Records the registration so that onDestroy unregisters only when registerReceiver
            // actually ran.
            receiverRegistered=true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A single unregisterReceiver call removes the receiver from both filters; skipping it
        // when nothing was registered avoids the IllegalArgumentException that Android throws for
        // an unknown receiver.
        if (refreshReceiver!=null&&receiverRegistered) {
            unregisterReceiver(refreshReceiver);
        }

    }
}
