/*
 * Lists the user's trial services in a pull-to-refresh list, where tapping a row opens
 * EditTiYanActivity with that row's fields and a row button takes the item off sale after a
 * confirm dialog. getData asks RequestUtils.tiYanList for an already parsed LineTiYanBean and
 * passes it to the handler, which builds a new adapter and wires both listeners. xiajia posts the
 * removal from a new thread, and on code 200 it broadcasts the action constant and reloads. The
 * receiver registered in initUI on its own filter action reloads and selects the first tab, and
 * onDestroy removes it.
 */
package com.server.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InLineTiYanAdapter;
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

public class InLineTiYanFragment extends BaseFragment {

    /**
     * Used by every xiajia request.
     */
    OkHttpClient client = new OkHttpClient();
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Only getData writes this field; xiajia declares a local map of the same name that shadows
     * it.
     */
    Map<String, String> requestParams;
    /**
     * Bound to the looper of the thread that constructs the fragment; getData's onNext sends what
     * 1 with the LineTiYanBean as obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The bean arrives already parsed by the request layer, so only its code is
                    // checked here.
                    LineTiYanBean tiYanBean = (LineTiYanBean) msg.obj;
                    if (tiYanBean.getCode() == 200) {
                        // list is final so the click listeners below read this load's rows by
                        // adapter position.
                        final List<LineTiYanBean.LineTiYanInfo> list = tiYanBean.getData();
                        final InLineTiYanAdapter adapter = new InLineTiYanAdapter(activity, list);
                        LinearLayoutManager manager = new LinearLayoutManager(activity);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                        adapter.setOnXiaJiaClickListener(new InLineTiYanAdapter.OnXiaJiaClickListener() {
                            @Override
                            public void onXiaJiaClick(View view, int position) {
                                String user_id = getUserId();
                                String service_id = list.get(position).getService_id();
                                // Passes user_id first and service_id second, matching
                                // showDeleteDiglog's parameter order.
                                showDeleteDiglog(user_id, service_id);
                            }
                        });
                        adapter.setOnItemClickListener(new InLineTiYanAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String image = list.get(position).getImage();
                                String service_name = list.get(position).getService_name();
                                String service_price = list.get(position).getService_price();
                                String service_id = list.get(position).getService_id();
                                String service_spec = list.get(position).getService_spec();
                                String start_time = list.get(position).getStart_time();
                                String limit_time = list.get(position).getLimit_time();
                                String num = list.get(position).getNum();

                                // Extras are read back by exact key, so serer_id, server_name and
                                // the other keys must keep this spelling wherever they are read.
                                Intent intent1 = new Intent(activity, EditTiYanActivity.class);
                                intent1.putExtra("image",image);
                                intent1.putExtra("server_name",service_name);
                                intent1.putExtra("server_price",service_price);
                                intent1.putExtra("serer_id",service_id);
                                intent1.putExtra("spec",service_spec);
                                intent1.putExtra("start_time",start_time);
                                intent1.putExtra("limit_time",limit_time);
                                intent1.putExtra("num",num);
                                startActivity(intent1);
                            }
                        });
                    } else {
                        // Any non-200 code shows the server's msg and leaves the previous adapter
                        // on screen.
                        ToastUtil.showLong(activity,tiYanBean.getMsg());
                        cloudProgressDialog.dismiss();
                    }

                    break;
            }

        }
    };

    private void getData(String userId) {
        // Each call builds a fresh map with user_id and type 1.
        requestParams = new HashMap<>();
        requestParams.put("user_id",userId);
        requestParams.put("type", "1");
        RequestUtils.tiYanList(requestParams, new Observer<LineTiYanBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull LineTiYanBean value) {
                // The dialog closes before the message is handled, and refreshComplete(true) only
                // reports that a bean arrived, not that its code was 200.
                cloudProgressDialog.dismiss();
                Message message = Message.obtain();
                message.what = 1;
                message.obj = value;
                handler.sendMessage(message);
                recyclerView.refreshComplete(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors close the dialog, end the refresh with false and show data_net_error as a
                // toast.
                cloudProgressDialog.dismiss();
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(activity,getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Only the confirm button acts: it shows the progress dialog and calls xiajia, while the
     * cancel handler is empty.
     */
    private void showDeleteDiglog(final String user_id, final String serviceId) {
        final MyAlertDialog diglog = DiglogUtils.diglogInstance(activity, "是否下架？");
        diglog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                xiajia(user_id,serviceId);

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        diglog.show();
    }

    /**
     * Posts user_id, type 1 and service_id from a new thread and reports back on the UI thread
     * through runOnUiThread.
     */
    private void xiajia(final String user_id, final String serviceId) {
        // A local final map, so the thread always posts this call's own values.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", user_id);
        requestParams.put("type", "1");
        requestParams.put("service_id", serviceId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.shop-api.example/app.php/Apiv3/NewB/handle_experience_price_service", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Moves the loading_error toast and the dialog dismissal onto the main
                        // thread.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //等同于handler.sendMessage(msg);
                                ToastUtil.showLong(activity,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the body once: a non-JSON body shows data_net_error, a decrypted
                        // code 200 broadcasts and reloads, and any other code shows the server's
                        // msg.
                        String string = response.body().string();
                        if (Util.isJson(string)){
                            Gson gson = new Gson();
                            HomeEncryptBean homeBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            // The payload sits in encrypt_data, and the decrypted text must be a
                            // JSON object holding code and msg.
                            String encrypt_data = homeBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // JSONObject throws if the decrypted text is not JSON or lacks code or
                            // msg. The catch prints the trace, closes the dialog and shows an error.
                            try {
                                final JSONObject json = new JSONObject(decrypt);
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                if (code ==200){
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Sends the action constant with success set, so any
                                            // receiver registered for that action gets a non-empty
                                            // extra.
                                            Intent intent = new Intent(action);
                                            intent.putExtra("success","success");
                                            activity.sendBroadcast(intent);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // getData is started from this callback thread, outside
                                    // runOnUiThread, right after the broadcast is posted.
                                    getData(user_id);
                                }else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showLong(activity,msg);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(activity,getString(R.string.data_net_error));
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
        // The injector looks up R.id.recyView in this layout.
        return R.layout.fragment_in_line_ti_yan;
    }

    @Override
    public void initData() {
        String userId = getUserId();
        // The progress dialog opens for the first load, and getData's onNext or onError dismisses
        // it.
        cloudProgressDialog.show();
        getData(userId);
    }

    @Override
    public void initUI() {
        // userId is read once and reused by every pull-to-refresh.
        final String userId = getUserId();
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Load-more is turned off, and onLoadMore below only ends the footer if it is ever
        // triggered.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData(userId);
            }

            @Override
            public void onLoadMore() {
                recyclerView.loadMoreComplete();
            }
        });
        // Looked up in the host activity rather than this fragment's view; the receiver selects
        // tab 0 through it, so the host layout must contain tabLayoutYan.
        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayoutYan);

        // The receiver listens on this filter action; the action constant below is the one xiajia
        // broadcasts.
        IntentFilter filter = new IntentFilter("hghkgd.action");
        activity.registerReceiver(receiver,filter);

    }

    TabLayout tabLayout;
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String success = intent.getStringExtra("success");
            // An empty or missing success extra is ignored; otherwise the list reloads and the
            // first tab is selected.
            if (!TextUtils.isEmpty(success)) {
                String userId = getUserId();
                getData(userId);
                tabLayout.getTabAt(0).select();
            }
        }
    };
    /**
     * Action that xiajia broadcasts after a successful removal.
     */
    public static final String action = "hghkgd.actionf";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initUI.
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
    }

}
