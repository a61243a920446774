/*
 * Fetches a list for the logged-in user and shows it in a RecyclerView, then opens FreeGetActivity
 * with the tapped entry's re_id. initData2 reads the user id from getUserId_2. Only when that id
 * is non-empty does it show the progress dialog and call TogetData. TogetData posts user_id from a
 * new thread, decrypts the encrypt_data field of a JSON reply and sends the text to handler as
 * message 1. The handler parses it into MineHelpMianBean on the main thread and attaches the
 * adapter, and each error path dismisses the dialog with a toast.
 */
package com.landalor.ss;

import android.content.Intent;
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
import com.server.adapter.MineHelpMainAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.MineHelpMianBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class MineHelpMianActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    Map<String, String> params;
    OkHttpClient client = new OkHttpClient();
    /**
     * Built during construction on the main thread, so the adapter and layout work below runs on
     * the UI thread. Only what = 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    final String response = (String) msg.obj;
                    Gson g = new Gson();
                    final MineHelpMianBean bean = g.fromJson(response.toString(), MineHelpMianBean.class);
                    // The message is read before the code check but used only in the failure
                    // toast.
                    String beanMsg = bean.getMsg();
                    if (bean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        // infos is kept final so the click listener indexes the same list the
                        // adapter displays.
                        final List<MineHelpMianBean.MineHelpMianInfo> infos = bean.getData();
                        MineHelpMainAdapter mineHelpMainAdapter = new MineHelpMainAdapter(MineHelpMianActivity.this.context, infos);
                        // Overrides canScrollVertically to return false, so the RecyclerView does
                        // not scroll vertically by itself.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MineHelpMianActivity.this.context){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView.setAdapter(mineHelpMainAdapter);
                        // The listener is set after setAdapter and looks up the entry by position.
                        // For example, position 0 sends the first entry's re_id to
                        // FreeGetActivity.
                        mineHelpMainAdapter.setOnItemClickListener(new MineHelpMainAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                MineHelpMianBean.MineHelpMianInfo mineHelpMianInfo = infos.get(position);
                                String re_id = mineHelpMianInfo.getRe_id();
                                Intent intent = new Intent(MineHelpMianActivity.this.context, FreeGetActivity.class);
                                intent.putExtra("re_id", re_id);
                                startActivity(intent);

                            }
                        });
                    } else {
                        ToastUtil.showLong(context, beanMsg);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };
    /**
     * Follows the same request, decrypt and handler route as the order screen's getDatas, but
     * sends user_id. The map is rebuilt on each call and read from the worker thread.
     */
    private void TogetData(String userId) {
        params = new HashMap<>();
        params.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.merchant.example/app.php/Apiv3/Gift/user_get_gift_list", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure shows loading_error and dismisses the dialog that
                        // initData2 showed.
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
                        final String responseStr = response.body().string();
                        // A reply that is not JSON skips decryption and shows data_net_error.
                        if (Util.isJson(responseStr)) {
                            Gson g = new Gson();
                            final HomeEncryptBean home = g.fromJson(responseStr.toString(), HomeEncryptBean.class);
                            // 解密
                            String key = "YOUR_AES_KEY_16B";
                            String encrypt_data = home.getEncrypt_data();
                            // The decrypted text is the JSON that handler parses into
                            // MineHelpMianBean.
                            String dec = AESUtils.decrypt(key, encrypt_data);
                            //解密后的数据处理跟未加密一样
                            Message message = Message.obtain();
                            // what = 1 matches the only case in handler.
                            message.what = 1;
                            message.obj = dec;
                            handler.sendMessage(message);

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

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty user id only shows the login toast. No request is made and the dialog is
        // never shown, so there is nothing to dismiss.
        String userId = getUserId_2();
        if (TextUtils.isEmpty(userId)){
            ToastUtil.showLong(context,"请登录使用");
        }else{
            cloudProgressDialog.show();
            TogetData(userId);
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_help_mian;
    }


    /**
     * Only delegates to BaseActivity. The screen's setup happens in getLayoutId and initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }
}
