/*
 * Lists the gifts available for help and opens the detail page for any one of them. initData2 sets
 * up the LFRecyclerView, shows the progress dialog and calls TogetData, which posts on a new
 * thread. TogetData decrypts the encrypted field of the JSON reply and sends it to handler as
 * message 1. On code 200 the handler shows a notice dialog, replaces items and attaches a new
 * HelpMainAdapter. Both the adapter's item listener and onClick turn a position into a gift_id
 * from items and start HelpMainDetailActivity.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.HelpMainAdapter;
import com.server.bean.HelpMianBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 助力页面
 */


public class HelpMianActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView) LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack) ImageView backIcon;
    @InjectView(R.id.tvZhuLi) TextView zhuLiText;
    /**
     * Replaced by a new adapter on each successful response.
     */
    HelpMainAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    int page = 1;
    /**
     * Starts empty and is replaced with the response list. The adapter is given this same list, so
     * the positions it reports index into it directly.
     */
    List<HelpMianBean.HelpMianInfo> items = new ArrayList<>();

    /**
     * Bound to the main thread, so it can update the list and show dialogs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String response = (String) msg.obj;
                    HelpMianBean helpMianBean = new Gson().fromJson(response.toString(), HelpMianBean.class);
                    String ms = helpMianBean.getMsg();
                    int code = helpMianBean.getCode();
                    // Only code 200 counts as success. Any other code shows msg in a toast, and
                    // both branches dismiss the progress dialog.
                    if (code == 200) {
                        cloudProgressDialog.dismiss();
                        // The notice dialog appears on every successful load, before the list is
                        // filled.
                        showDigLog();
                        items = helpMianBean.getData();
                        adapter = new HelpMainAdapter(context, items);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HelpMainAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Looks up position in items, the list that was just handed to the
                                // adapter.
                                String gift_id = items.get(position).getGift_id();
                                Intent intent = new Intent(context, HelpMainDetailActivity.class);
                                intent.putExtra("gift_id", gift_id);
                                startActivity(intent);
                            }
                        });

                    } else {
                        ToastUtil.showLong(context, ms);
                        cloudProgressDialog.dismiss();
                    }
                    break;
            }
        }
    };


    /**
     * Posts with no parameters. Like the detail screen, it decrypts encrypt_data and passes the
     * plaintext to the handler on the main thread.
     */
    private void TogetData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Gift/gift_list", new okhttp3.Callback() {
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
                        String object_json = response.body().string();
                        // A body that Util.isJson rejects leads to the data_net_error toast, not
                        // the handler.
                        if (Util.isJson(object_json)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(object_json.toString(), HomeEncryptBean.class);
                            String home_encrypt = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", home_encrypt);
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = decrypt;
                            handler.sendMessage(message);
                        } else {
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
     * Shows a notice with a fixed title and the zhuli_diglog_text string. The confirm listener
     * adds no action of its own.
     */
    private void showDigLog() {
        DiglogUtils.showMyAlertDialog(context).builder().setTitle("温馨提示").
                setMsg(getString(R.string.zhuli_diglog_text)).
                setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backIcon.setOnClickListener(new View.OnClickListener() {//返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Turns on pull-to-refresh, load-more and automatic load-more. This activity itself
        // receives item clicks, refresh and load-more calls, and scroll changes.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();// 没有数据的时候显示,可以不调用
        // Each handled outcome of TogetData dismisses this dialog.
        cloudProgressDialog.show();// 加载框
        TogetData();
        zhuLiText.setOnClickListener(new View.OnClickListener() {//助理页面
            @Override
            public void onClick(View v) {
                // Opens MineHelpMianActivity, which needs no extras.
                Intent intent = new Intent(context, MineHelpMianActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_mian;
    }

    @Override
    public void onClick(int position) {
        // Follows the same path as the adapter's listener, looking the position up in items.
        String gift_id = items.get(position).getGift_id();
        Intent intent = new Intent(context, HelpMainDetailActivity.class);
        intent.putExtra("gift_id", gift_id);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onLoadMore() {
        // 加载更多
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.stopLoadMore();
            }
        }, 2000);
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    public void onRefresh() {
        // 刷新
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.stopRefresh(true);
            }
        }, 2000);

    }
}
