/*
 * Shows the user's type-3 orders as a paged list with pull-to-refresh and auto load-more. Each
 * request POSTs user_id, type and page on a new thread. The reply's encrypt_data is AES-decrypted
 * and sent to handler as message 1 for the first page or message 2 for a later page. Message 1
 * replaces AllDatas and builds a new adapter, message 2 appends to it, and clicks read AllDatas by
 * position. Initial load, refresh and the broadcast receiver reset page to 1; load-more raises it
 * before asking, and the more-callback lowers it again on failure.
 */
package com.server.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.DissensionRecyAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.OrderInfo;
import com.server.net.NetWork;
import com.landalor.ss.DissensionDetailOkActivity;
import com.landalor.ss.OrderJieDanActivity;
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

public class DissensionFragment extends BaseFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    @InjectView(R.id.recyView)
    LFRecyclerView dissensionRecyclerView;
    OkHttpClient dissensionHttpClient = new OkHttpClient();
    private DissensionRecyAdapter dissensionRecyAdapter;
    /**
     * Rows currently shown: message 1 points this at the server's list, message 2 appends to it,
     * and onClick reads it by position.
     */
    private List<OrderInfo.OrderData> AllDatas = new ArrayList<OrderInfo.OrderData>();
    /**
     * 1-based page last asked for. It is reset by initData, refresh and the receiver, raised by
     * onLoadMore, and lowered by WebViewMore on failure.
     */
    private int page = 1;

    /**
     * Requests one page whose reply goes through CallBack to message 1, so it replaces the list
     * rather than appending. The map is filled on the calling thread and only the POST runs on the
     * new thread.
     */
    private void getDatas(int page) {
        final String user_id = getUserId();
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", user_id);
        maps.put("type", "3");
        maps.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(dissensionHttpClient, "https://www.appserver.example/app.php/Apiv3/NewA/orderList", maps, new CallBack());
            }
        }).start();
    }

    /**
     * Same request as getDatas, but the reply goes through WebViewMore to message 2, which
     * appends.
     */
    private void getMore(int page) {

        final String user_id = getUserId();
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", user_id);
        maps.put("type", "3");
        maps.put("page", page + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(dissensionHttpClient, "https://www.appserver.example/app.php/Apiv3/NewA/orderList", maps, new WebViewMore());
            }
        }).start();
    }

    /**
     * Reply handler for load-more pages. Both failure paths undo the page++ from onLoadMore on the
     * UI thread, so the next load-more asks for the same page again: page 2 fails, page returns to
     * 1, the next scroll asks for 2.
     */
    private class WebViewMore implements Callback {
        @Override
        public void onFailure(Call call, IOException e) {
            final Activity currentActivity = getActivity();
            // The callback runs off the UI thread and the fragment may be detached by then; if so,
            // nothing is shown and page stays raised.
            if (currentActivity == null) {
                return;
            }
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(activity, "加载失败");
                    page--;
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String backMsg = response.body().string();
            if (Util.isJson(backMsg)) {
                HomeEncryptBean homeEncryptBean = new Gson().fromJson(backMsg.toString(), HomeEncryptBean.class);
                String jsonData = homeEncryptBean.getEncrypt_data();
                // The payload arrives wrapped in encrypt_data; decrypting it yields the JSON that
                // handler parses as OrderInfo.
                String json = AESUtils.decrypt("YOUR_AES_KEY_16B", jsonData);
                Message message = Message.obtain();
                message.what = 2;
                message.obj = json;
                // handler was built with the no-argument Handler constructor, so the list update
                // runs on the looper of the thread that built the fragment, not on the network
                // thread.
                handler.sendMessage(message);
            }else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(activity, "服务器异常，请稍后重试");
                        page--;
                    }
                });
            }
        }
    }

    /**
     * Reply handler for the first page. Its failure and non-JSON paths dismiss the progress dialog
     * shown by initData, message 1 dismisses it on success, and page is not changed here.
     */
    private class CallBack implements Callback {

        @Override
        public void onFailure(Call call, IOException e) {
            final Activity currentActivity = getActivity();
            if (currentActivity == null) {
                return;
            }
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showShort(activity, currentActivity.getResources().getString(R.string.loading_error));
                    cloudProgressDialog.dismiss();
                }
            });
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            final String backMsg = response.body().string();
            if (Util.isJson(backMsg)) {
                HomeEncryptBean homeEncryptBean = new Gson().fromJson(backMsg.toString(), HomeEncryptBean.class);
                String jsonData = homeEncryptBean.getEncrypt_data();
                String json = AESUtils.decrypt("YOUR_AES_KEY_16B", jsonData);
                Message message = Message.obtain();
                message.what = 1;
                message.obj = json;
                handler.sendMessage(message);
            }else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_dissension;
    }

    @Override
    public void initData() {
        // Without a connection only a toast is shown: no request is made and the list stays as it
        // was.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            page = 1;
            getDatas(page);
        }
    }

    @Override
    public void initUI() {

        dissensionRecyclerView.setLoadMore(true);
        dissensionRecyclerView.setRefresh(true);
        dissensionRecyclerView.setAutoLoadMore(true);
        dissensionRecyclerView.setOnItemClickListener(this);
        dissensionRecyclerView.setLFRecyclerViewListener(this);
        dissensionRecyclerView.setScrollChangeListener(this);
        dissensionRecyclerView.setItemAnimator(new DefaultItemAnimator());
        dissensionRecyclerView.setNoDateShow();

        // Registered here and unregistered in onDestroy; while registered, a matching broadcast
        // reloads page 1 through refreshReceiver.
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actionaaasfff");
        activity.registerReceiver(refreshReceiver, intentFilter);


    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String json = (String) msg.obj;
                    // The old rows are cleared before the response code is checked, so a non-200
                    // reply still empties AllDatas.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    Gson gson = new Gson();
                    OrderInfo dissensionInfo = gson.fromJson(json.toString(), OrderInfo.class);
                    String msg_error = dissensionInfo.getMsg();
                    // Only code 200 replaces the list; any other code shows the server's msg text
                    // in a long toast.
                    if (dissensionInfo.code == 200) {
                        cloudProgressDialog.dismiss();
                        AllDatas = dissensionInfo.getData();
                        dissensionRecyAdapter = new DissensionRecyAdapter(activity, AllDatas);
                        dissensionRecyclerView.setAdapter(dissensionRecyAdapter);
                    } else {
                        ToastUtil.showLong(activity, msg_error);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    // No response code is checked here. A reply without data is ignored; otherwise
                    // the rows are appended and their count shown, e.g. 10 new rows give a toast
                    // reporting 10.
                    String json2 = (String) msg.obj;
                    Gson gson2 = new Gson();
                    OrderInfo dissensionMoreInfo = gson2.fromJson(json2.toString(), OrderInfo.class);
                    List<OrderInfo.OrderData> moreData = dissensionMoreInfo.getData();
                    if (moreData != null) {
                        AllDatas.addAll(moreData);
                        dissensionRecyAdapter.notifyDataSetChanged();
                        ToastUtil.showShort(activity, "加载了" + moreData.size() + "条数据");
                    }
                    break;
            }
        }
    };
    /**
     * Reloads page 1 when the broadcast carries a non-empty upload or cancelJiufen extra; if both
     * are set, two requests are made. No progress dialog is shown for these reloads.
     */
    BroadcastReceiver refreshReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String upLoad = intent.getExtras().getString("upload");
            String cancelJiufen = intent.getExtras().getString("cancelJiufen");
            if (!TextUtils.isEmpty(upLoad)) {
                page = 1;
                getDatas(page);
            }
            if (!TextUtils.isEmpty(cancelJiufen)) {
                page = 1;
                getDatas(page);
            }
        }
    };

    /**
     * position indexes AllDatas directly. return_code 14 opens OrderJieDanActivity and 15 opens
     * DissensionDetailOkActivity, each given the row's de_id; any other code does nothing.
     */
    @Override
    public void onClick(int position) {
        String orderType = AllDatas.get(position).getOrder_type();
        String returnCode = AllDatas.get(position).getReturn_code();
        if ("14".equals(returnCode)){
            Intent intent=new Intent(activity, OrderJieDanActivity.class);
            intent.putExtra("de_id",AllDatas.get(position).getDe_id());
            startActivity(intent);
        }else if ("15".equals(returnCode)){
            Intent intent=new Intent(activity, DissensionDetailOkActivity.class);
            intent.putExtra("de_id",AllDatas.get(position).getDe_id());
            startActivity(intent);
        }
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRefresh() {
        // After a 2-second delay page 1 is requested and the refresh indicator stops at once,
        // before the reply arrives.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getDatas(page);
                dissensionRecyclerView.stopRefresh(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadMore() {

        // After a 2-second delay: without a connection page is left unchanged; otherwise page is
        // raised first so getMore asks for the next page, e.g. 1 becomes 2. The indicator stops in
        // both cases as soon as the request starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    dissensionRecyclerView.stopLoadMore();
                } else {
                    page++;
                    getMore(page);
                    dissensionRecyclerView.stopLoadMore();
                }
            }
        }, 2000);
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int x, int y) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshReceiver is set when the fragment is built, so this check always passes and the
        // receiver registered in initUI is removed.
        if (refreshReceiver!=null){
            activity.unregisterReceiver(refreshReceiver);
        }
    }
}
