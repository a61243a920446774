/*
 * Fetches a list for the user id returned by getUserId_2 and shows it in a RecyclerView; tapping
 * an entry either shows a toast or broadcasts the entry's id inside the app and closes the screen.
 * initData2 shows the progress dialog and calls TogetData, whose background thread posts user_id.
 * The OkHttp callback decrypts the response's encrypt_data field and hands the JSON text to the
 * main-thread handler. The handler parses it, binds a new adapter on code 200 and otherwise shows
 * the server message. The isClick extra, stored in clickState, decides what a tap does.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.YouHuiQuanAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.YouHuiQuanBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class YouHuiQuanActivity extends BaseActivity {

    /**
     * Filled by YouHuiQuanActivity$$ViewInjector from the ids tvCallBack and recyViewImage.
     */
    @InjectView(R.id.tvCallBack)
    ImageView  callBackView ;

    @InjectView(R.id.recyViewImage)
    RecyclerView  couponRecyclerView;
    /**
     * Read in initData2 after the request starts; the handler runs on the same main thread only
     * after initData2 returns, so this is set before any entry can be tapped.
     */
    String clickState ;
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Built with the no-argument Handler constructor, so it binds to the thread creating the
     * activity and handleMessage runs there, where touching views is allowed.
     */
    private Handler handler  = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                   final String data = (String) msg.obj;
                    final Gson gson  =new Gson();

                    YouHuiQuanBean youHuiQuanBean = gson.fromJson(data.toString(), YouHuiQuanBean.class);
                    String msgStr = youHuiQuanBean.getMsg();
                    int code = youHuiQuanBean.getCode();
                    // Only code 200 binds data; each new response builds a fresh adapter and
                    // layout manager rather than updating an existing one.
                    if(code==200) {
                        cloudProgressDialog.dismiss();
                       final List<YouHuiQuanBean.DataBean> dataList = youHuiQuanBean.getData();
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        final YouHuiQuanAdapter youHuiQuanAdapter = new YouHuiQuanAdapter(context, dataList);
                        couponRecyclerView.setLayoutManager(linearLayoutManager);
                        couponRecyclerView.setAdapter(youHuiQuanAdapter);
                        youHuiQuanAdapter.setOnItemClickListener(new YouHuiQuanAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Only the exact string "0" blocks selection; a missing extra
                                // leaves clickState null and falls through to the broadcast
                                // branch.
                                if("0".equals(clickState)) {
                                    ToastUtil.showLong(context, "申请成为商户使用");
                                }else {
                                    String coupon_id = dataList.get(position).getId();
                                    // The broadcast carries the tapped entry's id under "id" and
                                    // is limited to this app's package by setPackage, then the
                                    // screen closes.
                                    Intent intent = new Intent(action);
                                    intent.putExtra("id", coupon_id);
                                    intent.setPackage(getPackageName());
                                    sendBroadcast(intent);
                                    finish();
                                }
                            }
                        });
                    }else {
                        // A non-200 code shows the server's msg text and still dismisses the
                        // dialog, so the spinner never stays up on this path.
                        ToastUtil.showLong(context, msgStr);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };

    public static  final String action="jason.drhrhdhdfh.afaafafa";

    /**
     * Rebuilt on each TogetData call, holding only user_id.
     */
    Map<String, String> requestParams;
    /**
     * Starts the request off the main thread. Each of its three outcomes (failure, non-JSON body,
     * decrypted data) ends by dismissing the dialog shown in initData2, either directly on the UI
     * thread or through the handler.
     */
    private void TogetData( String uid) {
        requestParams = new HashMap<String, String>();
        requestParams.put("user_id", uid);
        String url = "https://www.coupon-api.example/app.php/Apiv3/User/get_user_coupon";
        //创建线程进行网络请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, url, requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //请求post失败
                        YouHuiQuanActivity.this.runOnUiThread(new Runnable() {

                            public void run() {
                                // OkHttp callbacks do not run on the main thread, so the toast and
                                // dialog dismissal are posted through runOnUiThread.
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in info for both the JSON
                        // check and the parse.
                        String info = response.body().string();
                        boolean json = Util.isJson(info);
                        if (json) {
                            final Gson gson = new Gson();
                            // The response is a wrapper whose encrypt_data field holds the
                            // AES-encrypted payload; the decrypted text is the JSON that the
                            // handler parses as YouHuiQuanBean.
                            final HomeEncryptBean homeEncryptBean = gson.fromJson(info.toString(), HomeEncryptBean.class);
                            final String encrypt_data = homeEncryptBean.getEncrypt_data();
                            final String dataString = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            // what = 1 is the only case the handler handles; Message.obtain takes
                            // a message from the system pool instead of allocating.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = dataString;
                            handler.sendMessage(message);
                        } else {
                            // A body that is not JSON shows the data error string instead of being
                            // parsed.
                            YouHuiQuanActivity.this.runOnUiThread(new Runnable() {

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
        return R.layout.activity_you_hui_quan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



    }

    /**
     * Order matters: the back listener is set first, then the dialog is shown before the request
     * so every response path has a dialog to dismiss, and clickState is read last.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String uid = getUserId_2();
        //加载优惠券数据
        cloudProgressDialog.show();
        TogetData(uid);
        //判断点击状态  0 代表点击没有用的
         clickState = getIntent().getStringExtra("isClick");
    }
}
