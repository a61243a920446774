/*
 * Lists the user's posted tasks page by page and lets each be opened, edited or cancelled.
 * Pull-to-refresh, the first lazy load, a broadcast with a non-empty "success" extra and a
 * completed cancel all set page to 1 and call getDataList. Its result reaches the handler as
 * message 1, which replaces dataList and the adapter. Load-more raises page and calls getMoreList,
 * whose message 2 appends to that list and adapter, so it needs a message 1 to have run first.
 * Cancel replies are read in the OkHttp callback and every UI change they cause is posted to the
 * handler.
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
import com.server.adapter.RelaxAllOrderAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.RelaxPostListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxFinishActivity;
import com.landalor.ss.RelaxLoadingActivity;
import com.landalor.ss.RelaxNoPassActivity;
import com.landalor.ss.RelaxPostEditActivity;
import com.landalor.ss.RelaxStartDetailActivity;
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

public class RelaxAllOrderFragment extends LazyloadFragment {
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Rebuilt by each list request; delete builds its own local map instead.
     */
    Map<String, String> params;
    String userId;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * One-based page of the most recent list request: refresh resets it to 1, load-more raises it
     * first, and getMoreList lowers it again when that page fails.
     */
    int page = 1;
    RelaxAllOrderAdapter adapter;

    /**
     * Backing list for the adapter, which item clicks index by position. Message 1 swaps in the
     * server's list; message 2 appends to it in place so the current adapter sees the new rows.
     */
    List<RelaxPostListBean.RelaxPostListInfo> dataList = new ArrayList<>();
    /**
     * A no-argument Handler runs on the looper of the thread that creates the fragment; the list
     * observers and the cancel callbacks route all list and dialog updates through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each refresh sets a new adapter and layout manager, so the three listeners are
                // attached again to the new adapter.
                case 1://刷新
                    RelaxPostListBean info = (RelaxPostListBean) msg.obj;
                    dataList = info.getData();
                    adapter = new RelaxAllOrderAdapter(activity, dataList);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    // Listeners read the field dataList at click time, so after a later refresh
                    // they index the current list.
                    adapter.setOnItemCancelListener(new RelaxAllOrderAdapter.OnItemCancelListener() {
                        @Override
                        public void onItemCancelClick(View view, int position) {
                            final String taskId = dataList.get(position).getTask_id();
                            showCancelDiglog(taskId);
                        }
                    });
                    adapter.setOnItemEditListener(new RelaxAllOrderAdapter.OnItemEditListener() {
                        @Override
                        public void onItemEditClick(View view, int position) {
                            String taskId = dataList.get(position).getTask_id();
                            showEditDiglog(taskId);
                        }
                    });
                    adapter.setOnItemClickListener(new RelaxAllOrderAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // State 1 opens RelaxStayPayDetailActivity, 2
                            // RelaxStartDetailActivity, 3 RelaxLoadingActivity, 4
                            // RelaxFinishActivity and 5 RelaxNoPassActivity, each with the task
                            // id; any other state does nothing.
                            int taskState = dataList.get(position).getTask_state();
                            String taskId = dataList.get(position).getTask_id();
                            if (taskState == 1) {//待支付
                                Intent intent = new Intent(activity, RelaxStayPayDetailActivity.class);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            } else if (taskState == 2) {//待开始
                                Intent intent = new Intent(activity, RelaxStartDetailActivity.class);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            } else if (taskState == 3) {
                                Intent intent = new Intent(activity, RelaxLoadingActivity.class);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            } else if (taskState == 4) {
                                // Unlike the other states, this screen is sent only the task id,
                                // not the user id.
                                Intent intent = new Intent(activity, RelaxFinishActivity.class);
                                intent.putExtra("task_id", taskId);
                                startActivity(intent);
                            } else if (taskState == 5) {
                                Intent intent = new Intent(activity, RelaxNoPassActivity.class);
                                intent.putExtra("task_id", taskId);
                                intent.putExtra("user_id", userId);
                                startActivity(intent);
                            }

                        }
                    });
                    break;
                case 2://更多
                    RelaxPostListBean info2 = (RelaxPostListBean) msg.obj;
                    List<RelaxPostListBean.RelaxPostListInfo> data2 = info2.getData();
                    // A null page of data leaves both the list and the adapter unchanged.
                    if (data2 != null) {
                        dataList.addAll(data2);
                        // The insert starts where the old rows ended. Example: 10 rows plus 5 new
                        // makes 15, so the range reported is position 15 - 5 = 10 with count 5.
                        adapter.notifyItemRangeInserted(dataList.size() - data2.size(), data2.size());
                    }
                    break;
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_all_order;
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Read once here; every list and cancel request in this fragment sends this id.
        userId = getUserId();

        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // When offline, load-more leaves page unchanged and calls loadMoreComplete so the
                // footer stops loading.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    // page is raised before the request; getMoreList rolls it back if this page
                    // fails.
                    page++;
                    getMoreList(userId, page);
                }
            }

            @Override
            public void onRefresh() {
                page = 1;
                getDataList(userId, page);
            }
        });

        // receiver is a field, initialised when the fragment is built, so it is already set here.
        // It is registered on the activity and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter("jason.broadcast.gfhjghgjkl");
        activity.registerReceiver(receiver, filter);
        IntentFilter filter1 = new IntentFilter("jason.brojj");
        activity.registerReceiver(receiver, filter1);
        IntentFilter filter2 = new IntentFilter("jason.broadcast.gfhjghgjkl");
        activity.registerReceiver(receiver, filter2);
    }

    @Override
    protected void loadData2() {
        // First lazy load: puts the list into its refresh state and requests page 1 directly.
        recyclerView.refresh();
        page = 1;
        getDataList(userId, page);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a non-empty "success" extra triggers a reload; other broadcasts for these
            // actions are ignored.
            String success = intent.getStringExtra("success");
            if (!TextUtils.isEmpty(success)) {
                page = 1;
                getDataList(userId, page);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            // Unregisters from the same activity that initView registered it with.
            activity.unregisterReceiver(receiver);
        }
    }

    /**
     * Requests one page of type "6" and hands a code-200 reply to the handler as message 1. The
     * page parameter shadows the field.
     */
    private void getDataList(String userid, int page) {
        params = new HashMap<>();
        params.put("user_id", userid);
        params.put("type", "6");//默认全部
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean info) {
                // Stops the refresh header before the code check. A non-200 reply therefore also
                // ends it, keeps the old list and shows the server's msg.
                recyclerView.refreshComplete(true);
                if (info.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = info;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(activity, info.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request ends the refresh with false and shows the error message
                // appended to the network-error string.
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request as getDataList, but a code-200 reply goes to the handler as message 2 to be
     * appended.
     */
    private void getMoreList(String userid, int page) {
        params = new HashMap<>();
        params.put("user_id", userid);
        params.put("type", "6");//默认全部
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean info) {
                recyclerView.loadMoreComplete();
                if (info.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = info;
                    handler.sendMessage(message);
                } else {
                    // Rolls back only if the field still holds this page, so a refresh or a newer
                    // load-more made meanwhile is kept. Example: page 3 fails with the field at 3,
                    // so it becomes 2 and the next load-more asks for 3 again; if a refresh has
                    // set it to 1, it stays 1.
                    if (RelaxAllOrderFragment.this.page == page) RelaxAllOrderFragment.this.page = page - 1;
                    ToastUtil.showLong(activity, info.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                // Same rollback as for a non-200 reply.
                if (RelaxAllOrderFragment.this.page == page) RelaxAllOrderFragment.this.page = page - 1;
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Asks for confirmation first; only the positive button sends the cancel request.
     */
    private void showCancelDiglog(String taskId) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "确定取消？");
        myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before the cancel request. The network-failure path, a reply that is not
                // JSON and each path that parses the reply dismiss it.
                cloudProgressDialog.show();
                delete(taskId, userId);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        myAlertDialog.show();
    }
    //删除，取消
    private void delete(String taskId, String userid) {
        // Local and final so the thread and callback capture this map, not the shared params
        // field.
        final Map<String, String> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("user_id", userid);
        // The POST is started from a new thread and reports through the OkHttp Callback. Each
        // branch below posts its UI work to handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-backend.example/app.php/Apiv3/MakeMoney/cancel_publish_task", params, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // An OkHttp body can be read only once, so the string is kept for both the
                        // JSON check and the parse.
                        String string = response.body().string();
                        // Only a JSON body is parsed; any other body closes the dialog with an
                        // error toast.
                        if (Util.isJson(string)) {
                            //有数据
                            Gson gson = new Gson();
                            // The reply is a JSON wrapper whose encrypt_data is AES-decrypted with
                            // a fixed key into JSON holding code and msg.
                            HomeEncryptBean bean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            String key = "YOUR_AES_KEY_16B";//解密
                            String json = AESUtils.decrypt(key, bean.getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getInt and getString throw when code or msg is missing, which
                                // lands in the catch below.
                                int resultCode = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (resultCode == 200) {
                                    //成功
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            page = 1;
                                            getDataList(userid, page);
                                        }
                                    });

                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity, msg);
                                        }
                                    });
                                }
                            } catch (final Exception e) {
                                // Any exception from parsing the decrypted text still closes the
                                // dialog and shows the exception's message.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(activity, e.getMessage());
                                    }
                                });
                            }
                        } else {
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

    /**
     * Confirms before opening RelaxPostEditActivity with only the task id; the negative button
     * does nothing.
     */
    private void showEditDiglog(String taskId) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "是否编辑？");
        myAlertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {//编辑
                Intent intent = new Intent(activity, RelaxPostEditActivity.class);
                intent.putExtra("task_id", taskId);
                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        myAlertDialog.show();
    }
}
