/*
 * Lists the user's entries of type 2 and lets each be edited or deleted. getData requests the list
 * through RequestUtils.tiYanList and hands the result to handler, which rebuilds the adapter and
 * wires its row and delete clicks to that same list. A row tap opens EditTiYanActivity with the
 * row's fields as extras; a delete tap asks for confirmation, then delete posts to an encrypted
 * endpoint from a worker thread and, on code 200, calls getData again. A receiver registered in
 * initUI for two actions refreshes the list when a broadcast carries a non-empty success extra,
 * and onDestroy unregisters it.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OffLineTiYanAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.LineTiYanBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.EditTiYanActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 线下
 */
public class OffLineTiYanFragment extends BaseFragment {

    /**
     * Set by OffLineTiYanFragment$$ViewInjector and cleared again by its reset.
     */
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * The list request's parameters. delete builds its own map.
     */
    Map<String, String> params;

    /**
     * Used only by delete; the list request goes through RequestUtils instead.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Only message 1 is handled; it carries the LineTiYanBean from getData's onNext.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    LineTiYanBean lineTiYanBean = (LineTiYanBean) msg.obj;
                    // On code 200 the adapter and layout manager are built anew for each reply;
                    // any other code shows the server's msg.
                    if (lineTiYanBean.getCode() == 200) {
                        // Both click listeners index into this list, the one the adapter was built
                        // with, so positions match the rows shown until the next reply replaces
                        // both.
                        final List<LineTiYanBean.LineTiYanInfo> list = lineTiYanBean.getData();
                        OffLineTiYanAdapter adapter = new OffLineTiYanAdapter(activity, list);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        //recyclerView 点击
                        adapter.setOnItemClickListener(new OffLineTiYanAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String image = list.get(position).getImage();
                                String server_name = list.get(position).getService_name();
                                String server_price = list.get(position).getService_price();
                                String serer_id = list.get(position).getService_id();
                                String spec = list.get(position).getService_spec();
                                String start_time = list.get(position).getStart_time();
                                String limit_time = list.get(position).getLimit_time();
                                String num = list.get(position).getNum();
                                // Extra keys must match what EditTiYanActivity reads; the service
                                // id goes under "serer_id" as spelled.
                                Intent intent = new Intent(activity, EditTiYanActivity.class);
                                intent.putExtra("image", image);
                                intent.putExtra("server_name", server_name);
                                intent.putExtra("server_price", server_price);
                                intent.putExtra("serer_id", serer_id);
                                intent.putExtra("spec", spec);
                                intent.putExtra("start_time", start_time);
                                intent.putExtra("limit_time", limit_time);
                                intent.putExtra("num", num);
                                startActivity(intent);
                            }
                        });
                        //删除
                        adapter.setOnDelClickListener(new OffLineTiYanAdapter.OnDelClickListener() {
                            @Override
                            public void onDelClick(View view, int position) {
                                //点击删除提示删除对话框
                                String userId = getUserId();
                                // The dialog gets the current user id and this row's service id;
                                // nothing is deleted until its positive button is pressed.
                                String serviceId = list.get(position).getService_id();
                                showDeleteDiglog(userId, serviceId);

                            }
                        });
                    } else {
                        ToastUtil.showLong(activity, lineTiYanBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }
                    break;

            }
        }
    };
    /**
     * Both registered actions share this receiver; a broadcast refreshes the list only when its
     * success extra is non-empty, and TextUtils.isEmpty treats a missing extra as empty too.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String success = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(success)) {
                recyclerView.refresh();
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_off_line;
    }

    @Override
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        //关闭加载更多
        recyclerView.setLoadingMoreEnabled(false);
        // Read once here, so every pull-to-refresh requests the list for the user who was current
        // when the UI was built.
        final String userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(userId);
            }

            @Override
            public void onLoadMore() {
                // With load-more disabled there is no next page to fetch, so this only ends the
                // loading state.
                recyclerView.loadMoreComplete();
            }
        });
        //注册广播
        IntentFilter intentFilter = new IntentFilter("hghkgd.action");
        // The same receiver is registered once per filter; the single unregisterReceiver call in
        // onDestroy removes both registrations.
        activity.registerReceiver(receiver, intentFilter);
        IntentFilter intentfilter = new IntentFilter("hghkgd.actionf");
        activity.registerReceiver(receiver, intentfilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Needs initUI to have registered the receiver, because unregistering a receiver that
            // was never registered throws IllegalArgumentException.
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public void initData() {
        String userId = getUserId();
        //请求数据
        cloudProgressDialog.show();
        // The progress dialog shown just before is dismissed by getData's onNext or onError.
        getData(userId);
    }

    /**
     * 删除对话框
     *
     * @param serviceId
     */
    private void showDeleteDiglog(final String userId, final String serviceId) {
        // The positive button shows the progress dialog and starts delete; the negative button's
        // listener does nothing itself.
        MyAlertDialog dialog = DiglogUtils.diglogInstance(activity, "是否删除？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onFailure, a non-JSON body, both code branches and an unreadable decrypted
                // reply dismiss this dialog.
                cloudProgressDialog.show();
                delete(userId, serviceId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * 删除网络请求
     *
     * @param serviceId
     */
    private void delete(final String userId, String serviceId) {
        //删除
        final Map<String, String> params = new HashMap<>();
        // Same user_id and type 2 as the list request, plus the service id of the tapped row.
        params.put("user_id", userId);
        params.put("type", "2");
        params.put("service_id", serviceId);
        // The post is started from a new thread; its callbacks switch to the UI thread through
        // runOnUiThread before touching the dialog or toasts.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shopapp.example/app.php/Apiv3/NewB/handle_experience_price_service", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        //发送Handler
                        if (Util.isJson(result)) {
                            // Only a JSON reply is decrypted; its encrypt_data field must decrypt
                            // to JSON with an int code and a string msg.
                            HomeEncryptBean encryptBean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                            String encryptData = encryptBean.getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData);
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Code 200 dismisses the dialog and fetches the list again, which
                                // rebuilds the adapter through handler message 1; any other code
                                // shows msg.
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    //删除成功
                                    //刷新数据
                                    getData(userId);

                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Reached when the decrypted text is not a JSON object or lacks
                                // code or msg; the dialog is dismissed and a generic data error is
                                // shown.
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(activity, getString(R.string.data_net_error));
                                    }
                                });
                            }

                        } else {
                            // A body that is not JSON gets the same generic data error.
                            getActivity().runOnUiThread(new Runnable() {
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
     * 获取数据
     *
     * @param userId
     */
    private void getData(String userId) {

        // The params field is replaced on every call, so it holds the fields of the most recent
        // list request.
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "2");
        // onNext dismisses the dialog, forwards the bean to handler as message 1 and ends the
        // refresh as successful; onError ends it as failed and shows a data error; onSubscribe and
        // onComplete do nothing.
        RequestUtils.tiYanList(params, new Observer<LineTiYanBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull LineTiYanBean lineTiYanBean) {
                cloudProgressDialog.dismiss();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = lineTiYanBean;
                handler.sendMessage(msg);
                recyclerView.refreshComplete(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(activity, getString(R.string.data_net_error));

            }

            @Override
            public void onComplete() {

            }
        });


    }

}
