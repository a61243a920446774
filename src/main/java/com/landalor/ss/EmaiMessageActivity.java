/*
 * Shows the user's message list with pull-to-refresh and load-more paging. initData2 clears the
 * stored red-dot markers, broadcasts that, and starts the first page load. getHttpData and getMore
 * post requests on background threads and pass the decrypted reply to the handler, which on the
 * main thread replaces the list (what 1) or appends to it (what 2). The page and refreshCount
 * fields are shared by the swipe callbacks, the request methods and the handler, and refreshCount
 * lets the handler drop load-more replies that predate a refresh.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.scu.miomin.shswiperefresh.core.SHSwipeRefreshLayout;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.EmailInformationAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.MineEmailBean;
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

public class EmaiMessageActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    @InjectView(R.id.refesh)
    SHSwipeRefreshLayout refreshLayout;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    /**
     * Rebuilt on each successful first-page reply, so it is null until the first load succeeds,
     * and load-more replies are ignored until then.
     */
    EmailInformationAdapter adapter;
    /**
     * The page last requested: refresh resets it to 1, load-more increases it, and a failed
     * load-more decreases it again.
     */
    int page = 1;
    /**
     * Counts refreshes; each getMore records it at send time so that an older reply can be
     * recognised.
     */
    int refreshCount = 0;
    List<MineEmailBean.EmailInfo> emailList = new ArrayList<>();
    OkHttpClient client = new OkHttpClient();

    /**
     * 1获取数据,2加载更多
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Created on the main thread with no looper argument, so messages sent from network
            // threads are handled here on the main thread and can touch views.
            switch (msg.what) {

                case 1:
                    String data = (String) msg.obj;
                    MineEmailBean bean = new Gson().fromJson(data.toString(), MineEmailBean.class);
                    int code = bean.getCode();
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        if (emailList.size() > 0) {
                            emailList.clear();
                        }
                        // The field now points at the server's list, or at a new empty one, so the
                        // adapter is rebuilt around it. The item click below reads this field at
                        // click time.
                        emailList = bean.getData() != null ? bean.getData() : new ArrayList<MineEmailBean.EmailInfo>();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(layoutManager);
                        adapter = new EmailInformationAdapter(context, emailList);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new EmailInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int pos) {
                                // pos indexes the emailList field as it stands when the item is
                                // clicked.
                                String content = emailList.get(pos).getContent();
                                Intent intent = new Intent(context, EmailMessageDetailActivity.class);
                                intent.putExtra("content", content);
                                startActivity(intent);
                            }
                        });
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, "加载失败");
                    }
                    break;
                case 2:
                    String dataOther = (String) msg.obj;
                    MineEmailBean beanOther = new Gson().fromJson(dataOther.toString(), MineEmailBean.class);
                    List<MineEmailBean.EmailInfo> data2 = beanOther.getData();
                    // Appends only if the page is non-null, an adapter exists and no refresh has
                    // happened since the request. For example, a load-more sent at refreshCount 0
                    // that returns after one refresh carries arg1 0 against 1 and is dropped.
                    if (data2 != null && adapter != null && msg.arg1 == refreshCount) {
                        emailList.addAll(data2);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    //获取网络数据
    Map<String, String> params;

    /**
     * Loads a page and, via what 1, replaces the list; used for the first load and for each
     * refresh.
     */
    private void getHttpData(String user_id, int page) {

        // The thread captures this local final map, so concurrent requests don't share parameters.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", "" + page);

        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(client, "https://www.shop-api.example/app.php/Apiv3/User/myNews",
                        params, new Callback() {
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
                                final String data = response.body().string();
                                if (Util.isJson(data)) {
                                    HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                                    // Decrypted on the network thread; parsing into MineEmailBean
                                    // happens later in the handler.
                                    String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = datas;
                                    handler.sendMessage(message);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });

            }
        }).start();
    }

    private void getMore(String user_id, final int page) {
        // Captured before the thread starts, so the reply stays tied to the refresh generation in
        // force when it was sent.
        final int requestRefreshCount = refreshCount;
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("page", "" + page);

        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(client, "https://www.shop-api.example/app.php/Apiv3/User/myNews",
                        params, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Undoes the increment made in onLoading so that the same
                                        // page is asked for next time. It is skipped if page has
                                        // changed since, e.g. when a refresh reset it to 1 while
                                        // page 3 was loading.
                                        if (EmaiMessageActivity.this.page == page) {
                                            EmaiMessageActivity.this.page--;
                                        }
                                        ToastUtil.showShort(context, "加载失败,请稍后重试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                final String data = response.body().string();
                                if (Util.isJson(data)) {
                                    HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                                    String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", bean.getEncrypt_data());
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    // arg1 carries the refresh generation that the handler checks.
                                    message.arg1 = requestRefreshCount;
                                    message.obj = datas;
                                    handler.sendMessage(message);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, "服务器异常");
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
        return R.layout.activity_emai_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Action of the broadcast sent when the markers are cleared.
     */
    public static final String action = "jason.broadcast.action";

    @Override
    protected void initData2(Bundle savedInstanceState) {

        //   清除红点
        SharedPreferences sp = context.getSharedPreferences("Point", Context.MODE_APPEND);
        // Every entry in the 'Point' preferences is removed. commit writes synchronously, so the
        // file is already empty when the broadcast below goes out.
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
        Intent intent = new Intent(action);
        intent.putExtra("clear", "已取消");
        sendBroadcast(intent);

        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String user_id = getUserId_2();

        // Without a connection no request is sent, and the list stays empty until a refresh.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
            cloudProgressDialog.dismiss();
        } else {
            cloudProgressDialog.show();
            getHttpData(user_id, page);
        }

        // Inflated without a parent; the load-more state callback updates its text and progress
        // bar.
        View footView = LayoutInflater.from(context).inflate(R.layout.listview_footer_item, null);
        final TextView pullToRefreshLoadmoreText = (TextView) footView.findViewById(R.id.pull_to_refresh_loadmore_text);
        final ProgressBar progressBar = (ProgressBar) footView.findViewById(R.id.pull_to_refresh_load_progress);

        refreshLayout.setFooterView(footView);
        refreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a 2000 ms delay, a refresh bumps refreshCount to invalidate pending
                // load-more replies and restarts at page 1. It ends the spinner at once, without
                // waiting for the reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshCount++;
                        page = 1;
                        getHttpData(user_id, page);
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoading() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is advanced before the request, and onFailure in getMore rolls it
                        // back.
                        page++;
                        getMore(user_id, page);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }

            @Override
            public void onRefreshPulStateChange(float percent, int state) {
                // States 1, 2 and 3 show 'pull down to refresh', 'release to refresh' and a
                // loading label; any other state leaves the text as it is.
                switch (state) {
                    case 1:
                        refreshLayout.setRefreshViewText("下拉刷新");
                        break;
                    case 2:
                        refreshLayout.setRefreshViewText("松开刷新");
                        break;
                    case 3:
                        refreshLayout.setRefreshViewText("玩命加载中...");
                        break;
                }
            }

            @Override
            public void onLoadmorePullStateChange(float percent, int state) {
                // The footer uses the same three states, and its progress bar appears only while
                // loading (state 3).
                switch (state) {
                    case 1:
                        pullToRefreshLoadmoreText.setText("上拉加载");
                        progressBar.setVisibility(View.GONE);
                        break;
                    case 2:
                        pullToRefreshLoadmoreText.setText("松开加载");
                        progressBar.setVisibility(View.GONE);
                        break;
                    case 3:
                        pullToRefreshLoadmoreText.setText("玩命加载中...");
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }
}
