/*
 * Lists the user's saved merchants in a two-column grid with pull-to-refresh and pull-up paging.
 * Each request posts user_id and page on a new thread, and the JSON reply carries an encrypted
 * payload that is decrypted and handed to the main-thread handler. There, what 1 replaces the list
 * and rebuilds the adapter, and what 2 appends a page. The page field is shared by the refresh,
 * load-more and removal paths: refresh and removal reset it to 1, and load-more advances it and
 * steps it back on network failure. Each error toast also dismisses the progress dialog.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.server.adapter.MerCollectAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.MerchantCollectBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class MerchantCollectActivity extends BaseActivity{

    @InjectView(R.id.recyView)
    RecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.srfl)
    SHSwipeRefreshLayout refreshLayout;
    /**
     * Created only once a first page loads with code 200; while it is null, load-more results are
     * dropped.
     */
    MerCollectAdapter adapter;
    String userId;
    /**
     * 1-based page last requested, written both on the UI thread and from network callbacks.
     */
    int page = 1;
    Map<String, String> params;
    /**
     * One client shared by every request this screen makes.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The list object the adapter displays: what 1 swaps in the server's list and what 2 appends
     * to it, so click positions index into it.
     */
    ArrayList<MerchantCollectBean.DataBean> merchantList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_collect;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Page 1 loads at once behind the progress dialog, which the handler or an error path
        // dismisses.
        userId = getUserId_2();
        page = 1;
        cloudProgressDialog.show();
        getData(userId, page);

        // The footer's label and spinner are captured here so the load-more pull-state callback
        // can update them.
        final View view = View.inflate(context, R.layout.listview_footer_item, null);
        final TextView footerTextView = (TextView) view.findViewById(R.id.pull_to_refresh_loadmore_text);
        final ProgressBar footerProgressBar = (ProgressBar) view.findViewById(R.id.pull_to_refresh_load_progress);

        refreshLayout.setFooterView(view);

        refreshLayout.setOnRefreshListener(new SHSwipeRefreshLayout.SHSOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both pull actions wait 2000 ms before issuing the request, and finishRefresh or
                // finishLoadmore then closes the indicator right after the request starts, not
                // when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Resetting to 1 makes getData replace the whole list, dropping any pages
                        // added by load-more.
                        page = 1;
                        getData(userId, page);
                        refreshLayout.finishRefresh();
                    }
                }, 2000);
            }

            @Override
            public void onLoading() {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // The page advances before the request and is rolled back when the
                        // request fails on the network.
                        page++;
                        getMore(userId, page);
                        refreshLayout.finishLoadmore();
                    }
                }, 2000);
            }

            @Override
            public void onRefreshPulStateChange(float v, int pullState) {
                // Each of the states 1 to 3 gets its own header text; any other state leaves the
                // current text in place.
                switch (pullState) {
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
            public void onLoadmorePullStateChange(float v, int pullState) {
                // The footer follows the same states, and its progress bar is visible only in
                // state 3.
                switch (pullState) {
                    case 1:
                        footerTextView.setText("上拉加载");
                        footerProgressBar.setVisibility(View.GONE);
                        break;
                    case 2:
                        footerTextView.setText("松开加载");
                        footerProgressBar.setVisibility(View.GONE);
                        break;
                    case 3:
                        footerTextView.setText("玩命加载中...");
                        footerProgressBar.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Posts user_id and su_id to the collect_su endpoint and is called from the item-delete
     * listener with the dialog already shown. A decrypted code of 200 shows msg and reloads page 1
     * so the grid reflects the change; any other code shows the server's msg.
     */
    private void collect(final String userId, final String suId) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("su_id", suId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/NewA/collect_su", params, new Callback() {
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
                        // The body can be read only once; it is expected to be JSON whose
                        // encrypt_data field holds the encrypted result.
                        String s = response.body().string();
                        if (Util.isJson(s)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(s.toString(), HomeEncryptBean.class);
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            JSONObject jsonObject;
                            // A malformed decrypted text or a missing code or msg field lands in
                            // the catch and shows a server-error toast.
                            try {
                                jsonObject = new JSONObject(data.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                    // This runs on the network callback thread, so getData starts
                                    // its own request from here; resetting page makes the next
                                    // load-more ask for page 2.
                                    page = 1;
                                    getData(userId, 1);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常");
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
     * Fetches one page for what 1, which replaces the whole list; the page argument shadows the
     * field and is sent as text, so page 1 becomes "1".
     */
    private void getData(final String userId, int page) {
        // A fresh map per call, shadowing the field of the same name, so overlapping requests
        // never share parameters.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/my_collect", params, new Callback() {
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
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            // Passing the decrypted text to the handler moves parsing and every
                            // view update onto the main thread; what 1 marks a full reload.
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = data;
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
     * Same request as getData but tagged what 2, so the handler appends instead of replacing; the
     * caller must already have advanced the page field, for example from 1 to 2 in onLoading.
     */
    private void getMore(final String userId, int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/User/my_collect", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                // After a failed request for page 3, the counter drops back to 2,
                                // so the next pull asks for page 3 again.
                                MerchantCollectActivity.this.page--;
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        if (Util.isJson(string)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String data = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = data;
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

    /**
     * Built as a field while the activity is constructed on the main thread, so handleMessage runs
     * there and may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    MerchantCollectBean collectBean = new Gson().fromJson(result.toString(), MerchantCollectBean.class);
                    // On code 200 the adapter and grid layout are rebuilt around the new list; the
                    // listeners read merchantList when clicked, so they also see items appended
                    // later.
                    if (collectBean.getCode() == 200){
                        cloudProgressDialog.dismiss();
                        merchantList = collectBean.getData();
                        adapter = new MerCollectAdapter(context, merchantList);
                        GridLayoutManager manager = new GridLayoutManager(context, 2);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        // Shows the dialog and calls collect with the item's su_id, and a
                        // successful reply then reloads page 1.
                        adapter.setOnItemDelListener(new MerCollectAdapter.OnItemDelListener() {
                            @Override
                            public void onItemDelClick(View view, final int position) {
                                String su_id = merchantList.get(position).getSu_id();
                                cloudProgressDialog.show();
                                collect(userId, su_id);
                            }
                        });
                        adapter.setOnItemClickListener(new MerCollectAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String su_id = merchantList.get(position).getSu_id();
                                // Opens MerchantShopActivity with the clicked item's su_id as the
                                // only extra.
                                Intent intent =new Intent(context,MerchantShopActivity.class);
                                intent.putExtra("su_id",su_id);
                                startActivity(intent);
                            }
                        });

                    }else {
                        ToastUtil.showLong(context,collectBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    String resultM = (String) msg.obj;
                    MerchantCollectBean collectM = new Gson().fromJson(resultM.toString(), MerchantCollectBean.class);
                    // Only a non-null data list is appended, and only after the first page has
                    // created the adapter; this branch leaves the dialog as it is.
                    ArrayList<MerchantCollectBean.DataBean> data = collectM.getData();
                    if (data != null && adapter != null) {
                        merchantList.addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };
}
