/*
 * Shows the user's service list in a pull-to-refresh list and lets each row be taken off sale or
 * moved to storage after a confirm dialog. getHttpData sends the raw response body to the handler,
 * which parses it, builds a new adapter and wires the two row buttons. Each button opens
 * showDiglog or showDiglogHouse, and their confirm buttons call xiaJia with is_sell 0 or 2. A
 * successful xiaJia reloads through getHttpData, and pull-to-refresh and the broadcast receiver
 * registered in initUI and removed in onDestroy do the same. requestParams and serverInfos are
 * shared fields that each call replaces rather than edits.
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
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InLineAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerlistBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class InLineFragment extends BaseLazyLoadFragment {

    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Built from serverInfos on each successful load; click positions from this adapter are looked
     * up in serverInfos, so the two must stay in step.
     */
    InLineAdapter adapter;
    /**
     * Replaced with a new map by both getHttpData and xiaJia; xiaJia copies its reference into a
     * final local before its thread starts.
     */
    Map<String, String> requestParams;
    OkHttpClient client = new OkHttpClient();
    /**
     * Starts empty; after a code-200 load it refers to the list returned by getData, which both
     * row listeners index by position.
     */
    private List<ServerlistBean.ServerInfo> serverInfos = new ArrayList<>();
    /**
     * Created with no Looper argument, so it delivers on the looper of the thread that constructs
     * the fragment; getHttpData's onNext sends what 1 with the body String as obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String string = (String) msg.obj;
                    Gson gson = new Gson();
                    // The body is parsed here, outside onNext's try block, so a malformed body
                    // is caught on this thread.
                    ServerlistBean serverlistBean = null;
                    try {
                        serverlistBean = gson.fromJson(string.toString(), ServerlistBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A null bean from a parse failure, or any code other than 200, leaves the
                    // previous list and adapter on screen unchanged.
                    if (serverlistBean != null && serverlistBean.getCode() ==200){
                        // Empties the previous list object before the field is pointed at the
                        // newly parsed data.
                        if (serverInfos.size()!= 0)
                            serverInfos.clear();
                        serverInfos = serverlistBean.getData();
                        // Each successful load sets a new adapter and a new layout manager instead
                        // of updating the existing adapter.
                        adapter = new InLineAdapter(activity, serverInfos);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnXiaJiaClickListener(new InLineAdapter.OnXiaJiaClickListener() {
                            @Override
                            public void onXiaJiaClick(View view, int position) {
                                // The adapter position is used directly as an index into
                                // serverInfos as it stands when the button is clicked.
                                String service_id = serverInfos.get(position).getService_id();
                                String userId = getUserId();
                                //是否下架该商品
                                showDiglog(service_id, userId, position);
                            }
                        });
                        adapter.setOnHouseClickListener(new InLineAdapter.OnHouseClickListener() {
                            @Override
                            public void onHouseClick(View view, int position) {
                                String service_id = serverInfos.get(position).getService_id();
                                String userId = getUserId();
                                //入仓库
                                showDiglogHouse(service_id,userId,position);
                            }
                        });
                    }
                    break;
            }

        }
    };

    private void getHttpData(String userId) {
        requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        requestParams.put("type","1");
        // Each call builds a fresh map holding user_id and type 1; the request layer delivers the
        // body unparsed.
        RequestUtils.getList(requestParams, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody value) {
                try {
                    // value.string() reads the whole body here; if that read throws, the catch
                    // still dismisses the dialog and ends the refresh with false.
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj =value.string();
                    // Parsing waits for the handler, so refreshComplete(true) only means the body
                    // was read, not that its code was 200.
                    handler.sendMessage(message);
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors show a snackbar with loading_error, then reset the dialog and the refresh
                // state the same way as onNext.
                SnackbarHelper.showSnackbar(activity, recyclerView, getString(R.string.loading_error));
                cloudProgressDialog.dismiss();
                recyclerView.refreshComplete(false);
            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Asks whether to take the item off sale; only the confirm button acts, calling xiaJia with
     * is_sell 0, while the cancel handler is empty.
     */
    private void showDiglog(final String server_id , final String user_id , final int position) {
        final MyAlertDialog diglog = DiglogUtils.diglogInstance(activity, "是否下架该商品？");
        diglog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog opens before the request, and whichever xiaJia callback runs
                // dismisses it.
                cloudProgressDialog.show();
                xiaJia(server_id, user_id,position, "0");

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        diglog.show();
    }

    /**
     * Same flow as showDiglog, but asks whether to move the item into storage and sends is_sell 2.
     */
    private void showDiglogHouse(final String server_id , final String user_id , final int position) {
        final MyAlertDialog diglog = DiglogUtils.diglogInstance(activity, "是否将该商品放入仓库？");
        diglog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                xiaJia(server_id, user_id,position, "2");

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        diglog.show();
    }


    /**
     * Posts service_id, user_id and is_sell from a new thread, for example is_sell 0 from
     * showDiglog or 2 from showDiglogHouse, and reports the result on the UI thread.
     */
    private void xiaJia(String server_id,  String user_id, final int position,String isSell) {
        requestParams = new HashMap<>();
        requestParams.put("service_id",server_id);
        requestParams.put("user_id",user_id);
        requestParams.put("is_sell", isSell);
        // Captures this call's map, so a later getHttpData or xiaJia that replaces requestParams
        // cannot change what this thread posts.
        final Map<String, String> postParams = requestParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop-api.example/app.php/Apiv3/Publish/handle_price_service", postParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // runOnUiThread moves the toast and the dialog dismissal from the
                        // callback's thread onto the main thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //等同于handler.sendMessage(msg);
                                ToastUtil.showLong(activity,getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the body once and takes one of three paths: a non-JSON body shows
                        // data_net_error, a decrypted code 200 reloads the list, and any other
                        // code shows the server's msg.
                        String string = response.body().string();
                        if (Util.isJson(string)){
                            Gson gson = new Gson();
                            HomeEncryptBean homeBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            // The reply carries its payload in encrypt_data, and the decrypted
                            // text must be a JSON object holding code and msg.
                            String encrypt_data = homeBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // JSONObject throws if the decrypted text is not JSON or lacks code or
                            // msg. The catch below shows the data_net_error toast.
                            try {
                                final JSONObject json = new JSONObject(decrypt);
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                if (code ==200){
                                    // On code 200 the dialog closes and getHttpData runs on the
                                    // main thread, so the list is fetched again from the server.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            String userId = getUserId();
                                            getHttpData(userId);
                                        }
                                    });
                                }else {
                                    // msg is final so this runnable can show the server's own text
                                    // for the failed request.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity,getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //等同于handler.sendMessage(msg);
                                    ToastUtil.showLong(activity,getResources().getString(R.string.data_net_error));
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
    public int getRootViewId() {
        // The injector looks up R.id.recyView in this layout and fails if it is missing.
        return R.layout.fragment_in_line;

    }

    @Override
    public void initData() {
        String userId = getUserId();
        // The progress dialog opens for the first load, and getHttpData's onNext or onError
        // dismisses it.
        cloudProgressDialog.show();
        getHttpData(userId);
    }

    @Override
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // userId is read once here and reused by every pull-to-refresh.
        final String userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getHttpData(userId);
            }

            @Override
            public void onLoadMore() {
                // No paging is done: load-more ends at once without a request.
                recyclerView.loadMoreComplete();
            }
        });

        // Any broadcast on this action whose success extra is non-empty triggers a reload.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.asfsasfafsff");
        activity.registerReceiver(receiver, intentFilter);

    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String string = intent.getStringExtra("success");
            // An empty or missing success extra is ignored.
            if (!TextUtils.isEmpty(string)){
                String userId = getUserId();
                getHttpData(userId);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initUI.
        if (receiver != null){
            activity.unregisterReceiver(receiver);
        }
    }
}
