/*
 * Shows a paged list of price services for one user and opens StarMerchantActivity when an item is
 * tapped. Each request posts page and user_id on a worker thread; the reply holds an AES-encrypted
 * field that is decrypted and sent to handler. The first page comes from one endpoint as message 1
 * and replaces the list. Later pages come from another endpoint as message 2 and are appended.
 * page, dataList and adapter are shared between the refresh and load-more callbacks, handler and
 * onClick.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.SaleOrCuXiaoAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.SaleOrCuXiaoBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class SaleOrCuXiaoActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,
        LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {

    @InjectView(R.id.recyView)
    LFRecyclerView mRecyView;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;

    /**
     * Current page number. It is set to 1 on start and on refresh, and increased by one before
     * each load-more request.
     */
    int page=1;

    SaleOrCuXiaoAdapter adapter;

    String user_id;

    OkHttpClient httpClient;

    /**
     * Starts empty so that handler can call size before the first load. Message 1 points it at the
     * parsed list, and message 2 appends to whatever list it then holds.
     */
    List<SaleOrCuXiaoBean.DataBean> dataList;

    {
        // Instance initialiser that runs before onCreate, so the client and the list exist before
        // initData2 sends the first request.
        httpClient=new OkHttpClient();
        dataList=new ArrayList<>();
    }

    /**
     * Loads a page from the full service-list endpoint and delivers it as message 1, which
     * replaces the list. The parameter map is filled before the thread starts and is only read
     * afterwards.
     */
    private void getHttpDatas(final String userId, final int page) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("page", page + "");
        map.put("user_id", userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.server.example/app.php/Apiv3/Index/get_price_service_all", map,
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                                SaleOrCuXiaoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Reads the whole body as text. A body that is not JSON goes to
                                // the else branch, which shows a data error toast and dismisses
                                // the dialog.
                                String result = response.body().string();
                                if (Util.isJson(result)) {
                                    HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);

                                    String encrypt_data = homeEncryptBean.getEncrypt_data();
                                    // The JSON wraps an encrypted string in encrypt_data. It is
                                    // decrypted with a fixed key, and the plain text is what
                                    // handler parses as SaleOrCuXiaoBean.
                                    encrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                                    // Sent as message 1 so that handler rebuilds the list instead
                                    // of appending to it.
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    msg.obj = encrypt_data;
                                    handler.sendMessage(msg);
                                } else {
                                    SaleOrCuXiaoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(context,
                                                    getResources().getString(R.string.data_net_error));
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
     * Same flow as getHttpDatas, but against a different endpoint, with the result sent as message
     * 2 so that handler appends it. Its non-JSON branch only shows a toast and does not touch the
     * dialog.
     */
    private void getMore(final int page, final String userId) {
        final Map<String, String> map = new HashMap<String, String>();
        map.put("user_id", userId);
        map.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.server.example/app.php/Apiv3/NewA/service_ds", map,
                        new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                SaleOrCuXiaoActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                if (Util.isJson(result)) {
                                    HomeEncryptBean homeEncryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);

                                    String encrypt_data = homeEncryptBean.getEncrypt_data();
                                    encrypt_data = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                                    Message msg = Message.obtain();
                                    msg.what = 2;
                                    msg.obj = encrypt_data;
                                    handler.sendMessage(msg);
                                } else {
                                    SaleOrCuXiaoActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));

                                        }
                                    });
                                }


                            }


                        });
            }
        }).start();

    }

    /**
     * Created along with the activity, so handleMessage runs on the main thread and may set
     * adapters. Message 1 rebuilds the list and message 2 appends to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String encrypt_data = (String) msg.obj;

                    SaleOrCuXiaoBean bean = new Gson().fromJson(encrypt_data.toString(), SaleOrCuXiaoBean.class);
                    // Only code 200 counts as success. Otherwise the server's msg is shown and the
                    // current list and adapter stay as they were.
                    if (bean.getCode() == 200) {
                        cloudProgressDialog.dismiss();

                        // Empties the old list object before dataList is pointed at the newly
                        // parsed data.
                        if (dataList.size()>0){
                            dataList.clear();
                        }

                         // From here on dataList is the bean's own list, so message 2 appends
                         // directly into it and the new adapter sees those items.
                         dataList = bean.getData();
                        adapter = new SaleOrCuXiaoAdapter(context, dataList);
                        mRecyView.setAdapter(adapter);
                    } else {
                        cloudProgressDialog.dismiss();

                        ToastUtil.showLong(context, bean.getMsg());

                    }

                    break;

                case 2:
                    String obj = (String) msg.obj;

                    // Message 2 does not check the response code. If data is null, nothing is
                    // appended, but the adapter is still created or refreshed below.
                    List<SaleOrCuXiaoBean.DataBean> data = new Gson().fromJson(obj.toString(), SaleOrCuXiaoBean.class).getData();
                    if (data != null) {
                        dataList.addAll(data);
                    }

                    // Uses the adapter from an earlier what = 1 result, or creates one if none exists.
                    if (adapter == null) {
                        adapter = new SaleOrCuXiaoAdapter(context, dataList);
                        mRecyView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sale_or_cu_xiao;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Read once from the launching intent, then reused for every request and passed on to the
        // merchant screen in onClick.
        user_id = getIntent().getStringExtra("user_id");

        cloudProgressDialog.show();
        page = 1;
        getHttpDatas(user_id, page);

        // Turns on pull to refresh, load more and automatic load more. Item taps, refresh and
        // load-more events, and scroll changes are all routed to this activity.
        mRecyView.setLoadMore(true);
        mRecyView.setRefresh(true);
        mRecyView.setAutoLoadMore(true);
        mRecyView.setOnItemClickListener(this);
        mRecyView.setLFRecyclerViewListener(this);
        mRecyView.setScrollChangeListener(this);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setNoDateShow();
    }

    @Override
    public void onRefresh() {
        // Waits two seconds before reloading page 1. stopRefresh is called as soon as the request
        // starts, not when its data arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                page = 1;
                getHttpDatas(user_id, page);
                mRecyView.stopRefresh(true);

            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Increments before requesting. For example, after the initial page 1 the first
                // load more asks for page 2 and the next asks for page 3. A failed request still
                // leaves page advanced.
                page = page + 1;
                getMore(page, user_id);
                mRecyView.stopLoadMore();

            }
        }, 2000);

    }

    /**
     * Scroll changes need no handling here.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onClick(int position) {
        // position is used as an index into dataList, so this relies on the adapter showing that
        // same list in the same order.
        String service_id = dataList.get(position).getService_id();
        Intent intent = new Intent(context, StarMerchantActivity.class);
        intent.putExtra("service_id", service_id);
        intent.putExtra("user_id", user_id);
        startActivity(intent);
    }

    /**
     * A long press has no action.
     */
    @Override
    public void onLongClick(int position) {

    }
}
