/*
 * Lists entries of the user's wallet balance log in a list that supports pull-to-refresh and
 * load-more, tracking pages with a page counter. initData and onRefresh fetch page 1 through
 * ToGeData, and onLoadMore raises the counter and fetches the next page through ToGetMore. Each
 * request is posted from a new thread. A JSON reply holds an encrypted field, which is decrypted
 * and handed to the handler as message 1 (replace the rows) or message 2 (append rows). Errors
 * appear as toasts on the UI thread, and a failed load-more lowers the page counter again.
 */
package com.server.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.AllMerchantIncomeAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.AllIncomeBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.landalor.ss.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * In initUI the fragment registers itself with the list view as its refresh/load-more listener,
 * scroll listener and item click listener, so the list view's gestures drive the callbacks below.
 */
public class AllMerchantIncomeFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;

    AllMerchantIncomeAdapter adapter;
    /**
     * One client instance serves both the first-page requests and the load-more requests.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Set in initData. onLoadMore and onRefresh reuse it, so they depend on initData having run
     * first.
     */
    String userId;
    /**
     * The page to request next. initData and onRefresh reset it to 1, onLoadMore raises it before
     * sending the request, and ToGetMore lowers it when that request fails.
     */
    int page = 1;//页数

    /**
     * Rows shown by the adapter. Message 1 replaces this list with the server's data, and message
     * 2 appends later pages to it.
     */
    List<AllIncomeBean.AllIncomeInfo> incomeList = new ArrayList<>();

    @Override
    public int getRootViewId() {
        // Layout resource for this fragment's view.
        return R.layout.fragment_all_merchant_income;
    }

    @Override
    public void initData() {
        // With no network, nothing is requested and the list keeps its current rows.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            userId = getUserId();
            page = 1;
            // The dialog is dismissed by handler message 1 or by ToGeData's failure and non-JSON
            // callbacks.
            cloudProgressDialog.show();
            ToGeData(userId, 1, page);
        }
    }

    /*
    * 请求网络数据
    * */
    private void ToGeData(final String userId, final int type, final int page) {
        // Form fields for the POST. Numbers become strings by concatenation, so page 1 is sent as
        // "1". In this request user_rank is always "2".
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("user_rank", "2");

        // NetWork.doPost runs on a new thread, so the callbacks below also run off the UI thread.
        // For that reason, view updates go through runOnUiThread or the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/get_user_wallet_balance_log",
                        params, new Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                // getActivity returns null once the fragment is detached. In that
                                // case the error is dropped instead of shown.
                                Activity current = getActivity();
                                if (current == null) {
                                    return;
                                }
                                current.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = null;
                                // The whole body is read into one string. Util.isJson decides
                                // whether it is parsed or reported as a data error.
                                result = response.body().string();
                                if (Util.isJson(result)) {
                                    String data = null;
                                    // The reply wraps the real payload. encrypt_data is decrypted
                                    // with AESUtils, and the resulting JSON text becomes the
                                    // message object.
                                    HomeEncryptBean encryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                                    data = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());

                                    // Message.obtain takes a message from the shared pool. what =
                                    // 1 selects the handler branch that replaces the list.
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = data;
                                    handler.sendMessage(message);
                                } else {
                                    Activity current = getActivity();
                                    if (current == null) {
                                        return;
                                    }
                                    current.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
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
     * Sends the same request as ToGeData for a later page, with two differences: the reply is sent
     * as message 2 (append), and a failure undoes the increment made by onLoadMore. Inside this
     * method, page means the parameter; the field is reached as
     * AllMerchantIncomeFragment.this.page.
     */
    private void ToGetMore(final String userId, final int type, final int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", type + "");
        params.put("page", page + "");
        params.put("user_rank", "2");

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/get_user_wallet_balance_log",
                        params, new Callback() {
                            @Override
                            public void onFailure(Call call, final IOException e) {
                                Activity current = getActivity();
                                if (current == null) {
                                    return;
                                }
                                current.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The counter is lowered only if nothing has changed it
                                        // since. Example: onLoadMore raised page to 3 and the
                                        // request for page 3 fails, so page returns to 2 and the
                                        // next load-more asks for 3 again. If a refresh had
                                        // already reset page to 1, then 1 ≠ 3 and the counter is
                                        // left alone.
                                        if (AllMerchantIncomeFragment.this.page == page) {
                                            AllMerchantIncomeFragment.this.page--;
                                        }
                                        ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = null;
                                result = response.body().string();
                                if (Util.isJson(result)) {
                                    String data = null;
                                    HomeEncryptBean encryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                                    data = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());

                                    Message message = Message.obtain();
                                    // what = 2 selects the handler branch that appends rows.
                                    message.what = 2;
                                    message.obj = data;
                                    handler.sendMessage(message);
                                } else {
                                    Activity current = getActivity();
                                    if (current == null) {
                                        return;
                                    }
                                    current.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Same rollback as in onFailure, applied when the
                                            // reply is not JSON.
                                            if (AllMerchantIncomeFragment.this.page == page) {
                                                AllMerchantIncomeFragment.this.page--;
                                            }
                                            ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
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
     * The handler is created without a Looper argument, so it is bound to the looper of the thread
     * that constructs the fragment. Messages sent from the network threads are processed there,
     * and that is where the views are updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String result = (String) msg.obj;
                    // Message 1 carries the decrypted JSON of a first-page request.
                    AllIncomeBean newIncomeBean = new Gson().fromJson(result.toString(), AllIncomeBean.class);
                    String resultS = newIncomeBean.getMsg();
                    // Only code 200 replaces the rows. Any other code shows the server's msg and
                    // leaves the current list on screen.
                    if (newIncomeBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        // A new adapter is built over the new list, so rows from earlier pages
                        // disappear, for example after a refresh.
                        incomeList = newIncomeBean.getData();
                        adapter = new AllMerchantIncomeAdapter(activity, incomeList);
                        recyclerView.setAdapter(adapter);

                    } else {
                        ToastUtil.showLong(activity, resultS);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    // In message 2 the response code is not examined. Any non-null data list is
                    // appended to incomeList, the list handed to the adapter in case 1, and the
                    // adapter is then told to redraw.
                    String results = (String) msg.obj;
                    AllIncomeBean incomeBean = new Gson().fromJson(results.toString(), AllIncomeBean.class);
                    List<AllIncomeBean.AllIncomeInfo> moreList = incomeBean.getData();
                    if (moreList != null) {
                        incomeList.addAll(moreList);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    @Override
    public void initUI() {
        recyclerView.setLoadMore(true);//是否上拉加载
        recyclerView.setRefresh(true);//下拉刷新
        recyclerView.setAutoLoadMore(true);//自动上拉加载
        // 设置点击事件的监听器
        recyclerView.setOnItemClickListener(this);
        // 设置刷新资源的监听(下来刷新、上拉加载资源)
        recyclerView.setLFRecyclerViewListener(this);
        // 设置滚动变化监听
        recyclerView.setScrollChangeListener(this);
        // Uses the default animations when rows are added, removed or changed.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    /*
    * 点击事件处理
    * */
    @Override
    public void onClick(int position) {

    }

    /** RecyclerView滑动刷新资源的相关方法 **/
    @Override
    public void onLoadMore() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            // Ends the footer's loading state, because no request will be made to end it.
            recyclerView.stopLoadMore();
        } else {
            // The counter is raised now, before the delayed request. If that request fails,
            // ToGetMore lowers it again.
            page++;
            // The fetch starts 2000 ms later on this thread's looper. page is read when the
            // runnable runs, so it holds the value current at that moment.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGetMore(userId, 1, page);
                    // The footer stops as soon as the request is started, not when its rows
                    // arrive.
                    recyclerView.stopLoadMore();
                }
            }, 2000);
        }
    }

    /**
     * Long presses are ignored. This method and onClick exist because the fragment is registered
     * as the item click listener.
     */
    @Override
    public void onLongClick(int position) {

    }

    /**
     * Scrolling triggers nothing. This method is here to satisfy LFRecyclerViewScrollChange.
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
        /*recyclerView滑动的时候回掉的方法，dy正为向下滑动，负为向上滑动*/
    }

    /*刷新*/
    @Override
    public void onRefresh() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            // Returns to the first page, so the reply arrives as message 1 and replaces the list
            // instead of adding to it.
            page = 1;
            // After 2000 ms the first page is requested and the pull-to-refresh header is closed,
            // again before the reply arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToGeData(userId, 1, page);
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }
}
