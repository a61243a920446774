/*
 * Loads a service price list for the current user and shows it as a vertical list whose rows open
 * InformationTopActivity. initData2 shows the progress dialog and calls getHttpData, which posts
 * the user id from a new thread. A JSON reply is decrypted and passed to handler as message 1,
 * where it is parsed and bound. successReceiver repeats the request on a non-empty "topSuccess"
 * extra, and onDestroy unregisters it.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ProductListAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerlistBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ProductYouHuaActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    Map<String, String> params;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The list the adapter shows; the click listener reads it so that positions match the rows.
     */
    private List<ServerlistBean.ServerInfo> serverInfos = new ArrayList<>();


    /**
     * Created during field setup with no looper given, so it runs on the main thread; results from
     * the network thread come here to reach the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 carries the decrypted JSON text.
                case 1:
                    String data = (String) msg.obj;

                    ServerlistBean serverlistBean = new Gson().fromJson(data.toString(), ServerlistBean.class);
                    // Code 200 means success; any other code shows the server's msg as a long
                    // toast.
                    if (serverlistBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        if (serverInfos.size() > 0) {
                            serverInfos.clear();
                        }
                        // The field now points at the list from the response, so the listener
                        // below reads the rows being shown.
                        serverInfos = serverlistBean.getData();

                        // A fresh adapter and layout manager are set on each successful load,
                        // replacing any earlier ones.
                        ProductListAdapter adapter = new ProductListAdapter(context, serverInfos);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String id = serverInfos.get(position).getService_id();
                                Intent intent = new Intent(context, InformationTopActivity.class);
                                intent.putExtra("info_id", id);
                                intent.putExtra("type", "3");
                                intent.putExtra("is_product", "is_product");
                                startActivity(intent);
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, serverlistBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };


    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        String userId = getUserId_2();
        // The success, error-code, failure and non-JSON branches below each dismiss it.
        cloudProgressDialog.show();
        getHttpData(userId);
        // Registered after the first request has started; a later broadcast with this action
        // triggers a reload.
        IntentFilter filter = new IntentFilter("jason.broadcdfgthgfererdf");
        registerReceiver(successReceiver, filter);

    }

    private void getHttpData(String userId) {
        params = new HashMap<>();
        params.put("user_id", userId);
        // The request starts from a new thread; every view change below goes back to the main
        // thread through handler or runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/User/service_price_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a network failure, a short loading-error toast is shown and the
                        // dialog is dismissed on the main thread.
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
                        String resp = response.body().string();
                        if (Util.isJson(resp)) {
                            // the payload arrives AES-encrypted inside a JSON wrapper
                            HomeEncryptBean home = new Gson().fromJson(resp.toString(), HomeEncryptBean.class);
                            // The decrypted text is the JSON that handler parses as a
                            // ServerlistBean.
                            String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", home.getEncrypt_data());

                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = datas;
                            handler.sendMessage(msg);

                        } else {
                            // A reply that is not JSON gets a long network-error toast.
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
        return R.layout.activity_product_you_hua;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Listens for the action registered in initData2. Only a non-empty topSuccess extra starts a
     * reload, which reuses the same id lookup but does not show the progress dialog again.
     */
    BroadcastReceiver successReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("topSuccess"))) {
                String userId = getUserId_2();
                getHttpData(userId);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is set at construction, so this unregisters the receiver added in initData2
        // before the activity goes away.
        if (successReceiver != null) {
            unregisterReceiver(successReceiver);
        }
    }
}
