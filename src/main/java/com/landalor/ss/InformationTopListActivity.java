/*
 * Shows a paged list of the current user's information posts, fetched from a server whose JSON
 * reply wraps an AES-encrypted payload. getHttpDatas loads a page that replaces the list, and
 * getMoreDatas loads one that is appended. Both post from a background thread and hand the
 * decrypted text to the handler with what 1 or 2. Startup, pull-to-refresh and a broadcast with a
 * non-empty topSuccess extra reset pageNumber to 1, while load-more raises it. Tapping an item
 * opens InformationTopActivity, and the receiver is registered in initData2 and unregistered in
 * onDestroy.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InformationTopListAdapterAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.PostedListBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class InformationTopListActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    InformationTopListAdapterAdapter listAdapter;
    /**
     * Page last requested. Startup and refresh set it to 1, and each load-more adds one before
     * fetching, so after two load-mores the request asks for page 3.
     */
    int pageNumber = 1;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Backs the adapter: case 1 replaces it with the server's list and case 2 appends to it, and
     * onClick positions index into it.
     */
    ArrayList<PostedListBean.PosteDataInfo> infoList = new ArrayList<>();
    String userId;
    Map<String, String> requestParams;
    /**
     * Requests page for user_id. On a JSON reply it decrypts the encrypt_data field and sends the
     * plain text as what 1, which the handler treats as a full reload. A network failure or a
     * non-JSON body instead shows a toast and dismisses the progress dialog.
     */
    private void getHttpDatas(final String user_id, final int page) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("page", "" + page);
        requestParams = params;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://shop.example/app.php/Apiv3/Infomation/myInfomation_list";
                NetWork.doPost(httpClient, url, params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callbacks touch the UI only through runOnUiThread or the handler, so
                        // they can run off the main thread.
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
                        // string() consumes the whole body, so it is read once and kept in json.
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            String encrypt_data = new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data();
                            // The decrypted text is expected to be the JSON of a PostedListBean,
                            // which the handler parses.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message msg = Message.obtain();
                            //成功
                            msg.what = 1;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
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
     * Sends the same request as getHttpDatas and differs only in posting what 2, so the handler
     * appends the page instead of replacing the list.
     */
    private void getMoreDatas(final String user_id, final int page) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("user_id", user_id);
        params.put("page", "" + page);
        requestParams = params;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://shop.example/app.php/Apiv3/Infomation/myInfomation_list";
                NetWork.doPost(httpClient, url, params, new okhttp3.Callback() {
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
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            String encrypt_data = new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            Message msg = Message.obtain();
                            //成功
                            msg.what = 2;
                            msg.obj = decrypt;
                            handler.sendMessage(msg);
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
     * Built with the no-argument constructor while the activity is created, so it handles messages
     * on the main thread and may touch the adapter and the RecyclerView.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    PostedListBean myPostedListBean = new Gson().fromJson(json.toString(), PostedListBean.class);
                    int code = myPostedListBean.getCode();
                    // Only code 200 replaces the list; any other code shows the server's msg and
                    // keeps the current items.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        if (infoList.size() > 0) {
                            infoList.clear();
                        }
                        PostedListBean.PosteInfo list = myPostedListBean.getData();
                        // infoList becomes the new list object and a new adapter is built around
                        // it, so later appends in case 2 change this adapter's data.
                        infoList = list.getInfo();
                        listAdapter = new InformationTopListAdapterAdapter(context, infoList);
                        recyclerView.setAdapter(listAdapter);
                    } else {
                        ToastUtil.showLong(context, myPostedListBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String json2 = (String) msg.obj;
                    // No code check here: a missing data block or info list simply adds nothing.
                    PostedListBean myPostedListBean2 = new Gson().fromJson(json2.toString(), PostedListBean.class);
                    PostedListBean.PosteInfo list2 = myPostedListBean2.getData();
                    ArrayList<PostedListBean.PosteDataInfo> info = list2 == null ? null : list2.getInfo();
                    if (info != null) {
                        infoList.addAll(info);
                        recyclerView.getItemAnimator().setChangeDuration(0);
                        // The start index is the old size. For example, 10 items plus 5 new ones
                        // gives a size of 15, and 5 insertions are notified from index 10.
                        listAdapter.notifyItemRangeInserted(infoList.size() - info.size(), info.size());
                        ToastUtil.showLong(context, "加载了" + info.size() + "条数据");
                    }
                    break;
            }
        }
    };

    public InformationTopListActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_top_list;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // userId is read once here and reused by refresh, load-more and the broadcast receiver.
        userId = getUserId_2();
        //LFRecyclerView
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        //RecyclerView动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //RecyclerView没有数据时显示的view
        recyclerView.setNoDateShow();
        // The dialog shown here is dismissed by the handler's case 1 or by the failure paths of
        // the request.
        cloudProgressDialog.show();
        pageNumber = 1;
        getHttpDatas(userId, pageNumber);
        // Hears broadcasts from another screen; the sender has to use this same action string.
        IntentFilter intentFilter = new IntentFilter("jason.broadcdfgthgfererdf");
        registerReceiver(refreshReceiver, intentFilter);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onClick(int position) {
        //动作详情页面
        String info_id = infoList.get(position).getInfo_id();
        Intent intent = new Intent(context, InformationTopActivity.class);
        intent.putExtra("info_id", info_id);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        // After 1.5 s this resets to page 1 and reloads. stopRefresh runs as soon as the request
        // starts, because the fetch is asynchronous.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageNumber = 1;
                getHttpDatas(userId, pageNumber);
                recyclerView.stopRefresh(true);
            }
        }, 1500);                     //1.5秒后执行Runnable中的run方法
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // pageNumber is raised before fetching, so from page 1 the first load-more asks
                // for page 2.
                pageNumber++;
                getMoreDatas(userId, pageNumber);
                recyclerView.stopLoadMore();
            }
        }, 1500);  //1.5秒后执行Runnable中的run方法
    }

    //广播接收者
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新
            String TopSuccess = intent.getStringExtra("topSuccess");
            // A missing or empty topSuccess extra is ignored; any other value reloads page 1.
            if (!TextUtils.isEmpty(TopSuccess)) {
                pageNumber = 1;
                getHttpDatas(userId, pageNumber);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in initData2, so it no longer fires after the activity is
        // gone.
        if (refreshReceiver != null) {
            unregisterReceiver(refreshReceiver);
        }
    }
}
