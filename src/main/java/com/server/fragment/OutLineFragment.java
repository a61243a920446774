/*
 * Lists the user's service items, reloads them on pull-to-refresh, and lets each item be deleted
 * or moved to the warehouse after a confirm dialog. getHttpData fetches the list through
 * RequestUtils and passes the raw body to handler, which rebuilds the adapter and wires both item
 * buttons. The buttons open showDiglogHouse or showDiglog, and confirming starts delete or xiaJia
 * on a background thread. Those methods decrypt the reply and, on code 200, call getHttpData again
 * so the list shows the change. Request paths dismiss the shared progress dialog when they end,
 * except when the result arrives after the fragment has been detached.
 */
package com.server.fragment;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.OutLineAdapter;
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
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class OutLineFragment extends BaseLazyLoadFragment {
    /**
     * Shared by delete and xiaJia.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * getHttpData, delete and xiaJia each replace this with a fresh map before sending, and the
     * request reads it when it runs.
     */
    Map<String, String> params;
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    OutLineAdapter adapter;
    /**
     * Positions from the adapter's click callbacks are indexes into this list, so it must be the
     * list the current adapter shows.
     */
    private List<ServerlistBean.ServerInfo> serverInfos = new ArrayList<>();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_out_line;
    }

    @Override
    public void initData() {
        String userId = getUserId();
        // Shows the progress dialog that getHttpData's result or error dismisses.
        cloudProgressDialog.show();
        getHttpData(userId);
    }

    @Override
    public void initUI() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // The user id is read once here and reused by every pull-to-refresh on this view.
        final String userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getHttpData(userId);
            }

            @Override
            public void onLoadMore() {
                // The whole list arrives in one request, so load-more has nothing to fetch and is
                // ended at once.
                recyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * type is fixed to 0. initData, pull-to-refresh and every successful delete or xiaJia come
     * through here, and each reloads the whole list.
     */
    private void getHttpData(String userId) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "0");
        RequestUtils.getList(params, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                try {
                    Message message = Message.obtain();
                    message.what = 1;
                    // The body is read once into a string and sent to handler. No decrypt step is
                    // applied, unlike in delete and xiaJia, and handler parses it directly as
                    // ServerlistBean.
                    message.obj = responseBody.string();
                    handler.sendMessage(message);
                    // The dialog and refresh indicator close as soon as the message is queued,
                    // before handler has parsed it.
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    SnackbarHelper.showSnackbar(activity, recyclerView, getString(R.string.loading_error));
                    cloudProgressDialog.dismiss();
                    recyclerView.refreshComplete(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Network or stream errors end the same way as a failed body read.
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
     * The no-argument constructor binds this handler to the looper of the thread that creates the
     * fragment. Message 1 is the list reply from getHttpData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String obj = (String) msg.obj;
                    ServerlistBean serverlistBean = new Gson().fromJson(obj.toString(), ServerlistBean.class);
                    int code = serverlistBean.getCode();
                    // A non-200 code keeps the current list and adapter and shows nothing.
                    if (code == 200) {
                        if (serverInfos.size() > 0) {
                            // Clears the old list, which the previous adapter still holds, before
                            // the field points to the new data.
                            serverInfos.clear();
                        }
                        serverInfos = serverlistBean.getData();
                        // A new adapter and layout manager are set after every successful load, so
                        // the listeners below are registered again each time.
                        adapter = new OutLineAdapter(activity, serverInfos);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        // Both listeners read serverInfos when clicked, not when registered, so
                        // they use the list current at the time of the click.
                        adapter.setOnXiaJiaClickListener(new OutLineAdapter.OnXiaJiaClickListener() {
                            @Override
                            public void onXiaJiaClick(View view, int position) {
                                // OnXiaJiaClick opens the delete confirm in showDiglogHouse, not
                                // xiaJia.
                                String service_id = serverInfos.get(position).getService_id();
                                String userId = getUserId();
                                showDiglogHouse(service_id, userId, position);
                            }
                        });
                        adapter.setOnHouseClickListener(new OutLineAdapter.OnHouseClickListener() {
                            @Override
                            public void onHouseClick(View view, int position) {
                                // OnHouseClick opens showDiglog, which calls xiaJia with is_sell
                                // set to 2.
                                String service_id = serverInfos.get(position).getService_id();
                                String userId = getUserId();
                                showDiglog(service_id, userId, position);
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void showDiglogHouse(final String service_id, final String userId, final int position) {
        // Confirming shows the progress dialog and starts delete; cancelling sends nothing.
        MyAlertDialog dialog = DiglogUtils.diglogInstance(activity, "是否删除该商品？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                delete(service_id, position);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.show();
    }

    /**
     * Sends only service_id. On code 200 the list is reloaded through getHttpData and is not
     * edited locally.
     */
    private void delete(String service_id, final int position) {
        params = new HashMap<>();
        params.put("service_id", service_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop-service.example/app.php/Apiv3/User/del_service_price", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A detached fragment has no host activity, so the failure is dropped and
                        // the progress dialog stays as it is.
                        final Activity hostActivity = getActivity();
                        if (hostActivity == null) {
                            return;
                        }
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read before the host check, so it is consumed even when the
                        // result is then dropped.
                        final String responseText = response.body().string();
                        final Activity hostActivity = getActivity();
                        if (hostActivity == null) {
                            return;
                        }
                        // 对返回的data数据解密
                        if (Util.isJson(responseText)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(responseText.toString(), HomeEncryptBean.class);
                            String encrypt_data = encryptBean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // getInt and getString throw if code or msg is missing. Such errors
                            // show a data error and dismiss the dialog.
                            try {
                                JSONObject object = new JSONObject(json.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // Code 200 reloads the list with a freshly read user id. Any other
                                // code shows the server's msg.
                                if (code == 200) {
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            String userId = getUserId();
                                            getHttpData(userId);
                                        }
                                    });
                                } else {
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            // A body that is not JSON is reported as a data error.
                            hostActivity.runOnUiThread(new Runnable() {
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
     * Sends service_id, user_id and is_sell for one item; showDiglog passes is_sell 2. The reply
     * is handled as in delete: decrypt, read code and msg, then reload the list on 200 or show msg
     * otherwise.
     */
    private void xiaJia(String serviceId, String userId, final int position, String isSell) {
        params = new HashMap<>();
        params.put("service_id", serviceId);
        params.put("user_id", userId);
        params.put("is_sell", isSell);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://api.shop-service.example/app.php/Apiv3/Publish/handle_price_service", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final Activity hostActivity = getActivity();
                        if (hostActivity == null) {
                            return;
                        }
                        hostActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String responseText = response.body().string();
                        // As in delete, the body is consumed before the detached-fragment check.
                        final Activity hostActivity = getActivity();
                        if (hostActivity == null) {
                            return;
                        }
                        if (Util.isJson(responseText)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(responseText.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Any exception from parsing the decrypted text, or from a missing
                            // code or msg, ends in the catch below with a data error.
                            try {
                                JSONObject object = new JSONObject(json);
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            String userId = getUserId();
                                            getHttpData(userId);
                                        }
                                    });
                                } else {
                                    hostActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hostActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            hostActivity.runOnUiThread(new Runnable() {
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


    private void showDiglog(final String serviceId, final String userId, final int position) {
        // Confirming shows the progress dialog and calls xiaJia with is_sell set to 2; cancelling
        // sends nothing.
        MyAlertDialog dialog = DiglogUtils.diglogInstance(activity, "是否将该商品放入仓库？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                xiaJia(serviceId, userId, position, "2");
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        dialog.show();
    }
}
