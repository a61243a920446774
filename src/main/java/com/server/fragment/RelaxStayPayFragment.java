/*
 * Shows the current user's paged task list, requested with type "1", with refresh, load-more and
 * per-item detail, edit and cancel actions. List replies pass through the Handler: what 1 replaces
 * dataList and installs a new adapter with click, cancel and edit listeners, and what 2 appends a
 * page to that adapter. The page field is lowered again when a load-more fails. Cancelling asks
 * for confirmation, then delete posts the request on a new thread and hands every outcome back to
 * the Handler, which reloads page 1 on success. A broadcast receiver, registered on the activity
 * in initView and removed in onDestroy, also reloads page 1.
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
import com.server.adapter.RelaxStayPayAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.RelaxPostListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxPostEditActivity;
import com.landalor.ss.RelaxStayPayDetailActivity;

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

import org.json.JSONObject;

//待支付
public class RelaxStayPayFragment extends LazyloadFragment {
    /**
     * Filled by the companion view injector from the view with id recyView, and cleared again on
     * reset.
     */
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;

    String userId;
    /**
     * Per-request map for list calls only; delete builds its own local map instead.
     */
    Map<String, String> params;
    OkHttpClient client = new OkHttpClient();
    /**
     * Last page number requested: refresh, the broadcast receiver and a successful cancel set it
     * to 1, each load-more raises it, and a failed load-more lowers it again.
     */
    int page = 1;
    RelaxStayPayAdapter adapter;
    List<RelaxPostListBean.RelaxPostListInfo> dataList = new ArrayList<>();

    /**
     * Built with no looper argument, so it runs on the thread that constructs the fragment. It
     * handles the list messages and also the Runnables that delete posts.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            RelaxPostListBean relaxPostListBean;
            switch (msg.what) {
                case 1:
                    relaxPostListBean = (RelaxPostListBean) msg.obj;
                    // Drops earlier items, so after a refresh only the returned page is listed.
                    dataList = relaxPostListBean.getData();
                    // A new adapter, and new click, cancel and edit listeners, are installed on
                    // every first-page reply.
                    adapter = new RelaxStayPayAdapter(activity, dataList);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    //点击查看详情
                    adapter.setOnItemClickListener(new RelaxStayPayAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position comes from the adapter and indexes dataList as it
                            // stands at click time.
                            String task_id = dataList.get(position).getTask_id();
                            Intent intent = new Intent(activity, RelaxStayPayDetailActivity.class);
                            intent.putExtra("task_id", task_id);
                            intent.putExtra("user_id", userId);
                            startActivity(intent);
                        }
                    });
                    //点击取消任务
                    adapter.setOnItemCancelListener(new RelaxStayPayAdapter.OnItemCancelListener() {
                        @Override
                        public void onItemCancelClick(View view, int position) {
                            // The task id is read when the button is pressed, before the dialog
                            // opens, so confirming acts on that item even if the list reloads
                            // while the dialog is shown.
                            final String task_id = dataList.get(position).getTask_id();
                            showCancelDiglog(task_id);
                        }

                    });
                    //编辑任务
                    adapter.setOnItemEditListener(new RelaxStayPayAdapter.OnItemEditListener() {
                        @Override
                        public void onItemEditClick(View view, int position) {
                            // Read at click time, as for cancel; the edit dialog only receives the
                            // id.
                            final String task_id = dataList.get(position).getTask_id();
                            showEditDiglog(task_id);
                        }
                    });
                    break;
                case 2:
                    relaxPostListBean = (RelaxPostListBean) msg.obj;
                    List<RelaxPostListBean.RelaxPostListInfo>  moreList = relaxPostListBean.getData();
                    // A null page adds nothing and leaves page as it is.
                    if(moreList!=null){
                        dataList.addAll(moreList);
                        // With 20 items and a further page of 10, dataList grows to 30, and rows
                        // 20 to 29 are reported inserted.
                        adapter.notifyItemRangeInserted(dataList.size() - moreList.size(), moreList.size());
                    }
                    break;
            }
        }
    };


    /**
     * Requests one page with type "1"; a success is sent to the handler as what 1, which replaces
     * the list and rebuilds the adapter.
     */
    private void getDataList(String userId, int page) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "1");
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean relaxPostListBean) {
                // The refresh indicator is closed before the code check, so it stops whatever code
                // the server returns.
                recyclerView.refreshComplete(true);
                // Only code 200 reaches the handler; any other code leaves the list as it is and
                // shows the server's msg.
                if (relaxPostListBean.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxPostListBean;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(activity, relaxPostListBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Same request as getDataList, but a success is sent as what 2, so the handler appends instead
     * of replacing.
     */
    private void getMoreList(String userId, int page) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "1");
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean relaxPostListBean) {
                recyclerView.loadMoreComplete();
                if (relaxPostListBean.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = relaxPostListBean;
                    handler.sendMessage(message);
                } else {
                    // Lowers page only if nothing has changed it since this request: a failed
                    // request for page 4 sets it back to 3, so the next load-more asks for 4
                    // again; if a refresh set it to 1 meanwhile, it stays 1.
                    if (RelaxStayPayFragment.this.page == page) RelaxStayPayFragment.this.page = page - 1;
                    ToastUtil.showLong(activity, relaxPostListBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                if (RelaxStayPayFragment.this.page == page) RelaxStayPayFragment.this.page = page - 1;
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Read once here and reused for list requests, detail intents and cancel requests.
        userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(userId, page);
            }

            @Override
            public void onLoadMore() {
                // With no network the load-more indicator is closed and page is not raised, so the
                // next attempt asks for the same page.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    page++;
                    getMoreList(userId, page);
                }
            }
        });
        //注册广播，收到后刷新列表
        IntentFilter filter = new IntentFilter("jason.broadcast.gfhjghgjkl");
        // The receiver field is already set here: field initializers run when the fragment is
        // constructed, before initView, even though its declaration comes later in the class.
        activity.registerReceiver(receiver, filter);
        IntentFilter filter1 = new IntentFilter("jason.brojj");
        activity.registerReceiver(receiver, filter1);
        IntentFilter filter2 = new IntentFilter("jason.broadcast.gfhjghgjkl");
        activity.registerReceiver(receiver, filter2);
    }

    /**
     * Reloads page 1 only when the intent carries a non-empty "success" string extra; any other
     * broadcast on the registered actions is ignored.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getStringExtra("success"))) {
                page = 1;
                getDataList(userId, page);
            }
        }
    };

    @Override
    protected void loadData2() {
        recyclerView.refresh();
        // Reset before the request so that a later load-more continues from page 2.
        page = 1;
        getDataList(userId, page);
    }

    /**
     * Confirming shows the progress dialog and starts delete; the negative button's handler does
     * nothing itself.
     */
    private void showCancelDiglog(final String taskId) {
        MyAlertDialog dialog = DiglogUtils.diglogInstance(activity, "确定取消？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete callbacks dismiss this dialog on network failure, on a reply that is
                // not JSON, on each parsed code and on parse errors.
                cloudProgressDialog.show();
                delete(taskId, userId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * Confirming opens the edit screen with only task_id, not the user id that the detail screen
     * gets; the list is not reloaded from here.
     */
    private void showEditDiglog(final String taskId) {
        MyAlertDialog dialog = DiglogUtils.diglogInstance(activity, "是否编辑？");
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, RelaxPostEditActivity.class);
                intent.putExtra("task_id", taskId);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }


    /**
     * Posts task_id and user_id on a new thread. Dialog, toast and list work in the callbacks is
     * posted to the fragment's handler.
     */
    private void delete(final String task_id, final String user_id) {
        // A cancel-request map of its own, read inside the Runnable.
        final Map<String, String> params = new HashMap<>();
        params.put("task_id", task_id);
        params.put("user_id", user_id);
        // delete returns at once without waiting; the progress dialog opened by the confirm button
        // stays up until one of the callback branches below dismisses it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every cancel request reuses the fragment's single OkHttpClient held in client.
                NetWork.doPost(client, "https://api.service.example/app.php/Apiv3/MakeMoney/cancel_publish_task", params, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                // This toast shows only the network error string, without the
                                // exception text.
                                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into res, and every branch below works from that
                        // string.
                        String res = response.body().string();
                        if (Util.isJson(res)) {//回来的是json,数据加密
                            // A JSON reply is parsed into HomeEncryptBean, and its encrypt_data
                            // field is AES-decrypted with a fixed key; the decrypted text is
                            // itself JSON holding code and msg.
                            final String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(res.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                // getInt and getString throw when code or msg is missing or has
                                // the wrong type, and that exception is handled by the catch
                                // below.
                                JSONObject jsonObject = new JSONObject(decrypt);
                                // Declared final so that the posted Runnables can capture them.
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // On success the progress dialog closes and page 1 is reloaded for
                                // the same user id that was passed to delete.
                                if (code == 200) {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            page = 1;
                                            getDataList(user_id, page);
                                        }
                                    });
                                } else {
                                    // Any other code shows the server's msg and leaves the list
                                    // unchanged.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });

                                }
                            } catch (final Exception e) {
                                // A parse failure shows the exception's own message rather than
                                // the network error string.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(activity, e.getMessage());
                                    }
                                });
                            }
                        } else {
                            // A reply that Util.isJson rejects gets the generic network error
                            // toast.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }
    @Override
    public void onDestroy() {
        // The base class is destroyed first; the receiver is then removed from the activity, so
        // that broadcasts stop reloading this fragment's list.
        super.onDestroy();
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

    @Override
    protected int setContentView() {
        // The layout must contain a view with id recyView, because the injector requires it.
        return R.layout.fragment_relax_stay_pay;
    }
}
