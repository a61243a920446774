/*
 * Shows a paged list of service entries for the current user, fetched by a POST through
 * NetWork.doPost with user_id and page. The JSON reply holds an encrypt_data field that AESUtils
 * decrypts into the JSON that is actually listed. getHttpDatas loads page 1 and getMore loads
 * later pages, each from a new thread. Their callbacks post the decrypted text to the main-thread
 * handler, where what=1 replaces the list and what=2 appends to it. Refresh and load-more from
 * LFRecyclerView send their request only after a two-second delay. The field page is shared:
 * refresh sets it to 1, load-more raises it first, and a failed load-more lowers it back.
 */
package com.server.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.DaoZhangAdapter;
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.ServerTotalBean;
import com.server.net.NetWork;
import com.landalor.ss.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Acts as its own LFRecyclerView listener for refresh, load-more, item clicks and scroll changes.
 * initUI registers it for each of them.
 */
public class DaoZhangFragment extends BaseLazyLoadFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange ,OnItemClickListener{

    /**
     * Filled in by DaoZhangFragment$$ViewInjector and set back to null by its reset.
     */
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    OkHttpClient httpClient=new OkHttpClient();
    DaoZhangAdapter adapter;
    /**
     * Read once in initData and reused for every refresh and load-more request.
     */
    String  userId;
    /**
     * Replaced by handler case 1 and appended to by case 2.
     */
    ArrayList<ServerTotalBean.ServerTotalInfo> serverInfos=new ArrayList<>();
    /**
     * The last page requested, sent to the server as a decimal string (page 2 is sent as "2").
     */
    int page=1;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_dao_zhang;
    }

    @Override
    public void initData() {
        userId=getUserId();
        // When offline, only a toast is shown and no request is made, so the list stays empty
        // until the user refreshes.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity,"请检查网络设置");
        }else {
            cloudProgressDialog.show();
            page=1;
            getHttpDatas(userId,page);
        }
    }

    @Override
    public void initUI() {
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setNoDateShow();
        recyclerView.setAutoLoadMore(true);//设置自动加载至/关闭
        recyclerView.setOnItemClickListener(this);//item单击和长按
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//动画
        recyclerView.setNoDateShow();//没有数据
    }

    //获取数据
    private void getHttpDatas(String userId,int page) {
        // Builds the form values for the request, for example user_id and "1" for the first page.
        final Map<String,String> params=new HashMap<>();
        params.put("user_id",userId);
        params.put("page",""+page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.api-server.example/app.php/Apiv3/NewA/service_dz", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callback can arrive after the fragment has left its activity.
                        // getActivity() is null then, and the error toast is skipped.
                        final android.app.Activity act=getActivity();
                        if (act==null) return;
                        // Toasts and the dialog are touched only through runOnUiThread or the
                        // handler, because these callbacks are not relied on to run on the main
                        // thread.
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(activity,act.getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read here, off the main thread. An IOException from reading
                        // it propagates out of onResponse.
                        String json=response.body().string();
                        // Only a reply that Util.isJson accepts goes through decryption. Any other
                        // reply shows the data error toast and dismisses the dialog.
                        if (Util.isJson(json)){
                            String aesKey="YOUR_AES_KEY_16B";
                            Gson gson=new Gson();
                            // The outer JSON is parsed only to get encrypt_data. Its decrypted
                            // text is parsed into ServerTotalBean later, in the handler.
                            HomeEncryptBean encryptBean=gson.fromJson(json.toString(),HomeEncryptBean.class);
                            String encrypt_date=encryptBean.getEncrypt_data();
                            String result= AESUtils.decrypt(aesKey,encrypt_date);//解密后数据
                            Message message=Message.obtain();
                            message.what=1;
                            message.obj=result;
                            handler.sendMessage(message);
                        }else {
                            final android.app.Activity act=getActivity();
                            if (act==null) return;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(activity,act.getResources().getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    //加载更多数据
    private void getMore(String userId,final int page) {
        // Same request as getHttpDatas for a later page, but the result goes to handler case 2 to
        // be appended. On failure, it steps page back.
        final Map<String,String> params=new HashMap<>();
        params.put("user_id",userId);
        params.put("page",""+page);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.api-server.example/app.php/Apiv3/NewA/service_dz", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        final android.app.Activity act=getActivity();
                        if (act==null) return;
                        act.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity,act.getResources().getString(R.string.loading_error));
                                // Page is stepped back only if it still equals the page this
                                // request asked for, so a refresh that set it to 1 in the meantime
                                // is kept. Example: page 3 fails, page becomes 2.
                                if (DaoZhangFragment.this.page == page) {
                                    DaoZhangFragment.this.page--;
                                }
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String json=response.body().string();
                        if (Util.isJson(json)){
                            String aesKey="YOUR_AES_KEY_16B";
                            Gson gson=new Gson();
                            HomeEncryptBean encryptBean=gson.fromJson(json.toString(),HomeEncryptBean.class);
                            String encrypt_date=encryptBean.getEncrypt_data();
                            String result= AESUtils.decrypt(aesKey,encrypt_date);//解密后数据
                            Message message=Message.obtain();
                            message.what=2;
                            message.obj=result;
                            handler.sendMessage(message);
                        }else {
                            final android.app.Activity act=getActivity();
                            if (act==null) return;
                            act.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity,act.getResources().getString(R.string.data_net_error));
                                    // A non-JSON reply also steps the page back, so the next
                                    // load-more retries the same page.
                                    if (DaoZhangFragment.this.page == page) {
                                        DaoZhangFragment.this.page--;
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }
    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onClick(int position) {

    }

    @Override
    public void onLoadMore() {
        // After 2000 ms the page is raised and the request sent. stopLoadMore runs right after
        // sending, not when the reply arrives. Example: page 1 becomes 2.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                page++;
                getMore(userId,page);
                recyclerView.stopLoadMore();//停止加载数据
            }
        }, 2000);

    }

    @Override
    public void onRefresh() {
        // After 2000 ms the page goes back to 1 and page 1 is requested again. stopRefresh(true)
        // runs as soon as the request is started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                getHttpDatas(userId,page);
                recyclerView.stopRefresh(true);
            }
        }, 2000);// 2s后停止刷新。
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    /**
     * Runs on the Looper of the thread that created the fragment. Case 1 replaces the list and
     * adapter; case 2 appends to the list and redraws.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    String json=(String)msg.obj;
                    ServerTotalBean bean=new Gson().fromJson(json.toString(), ServerTotalBean.class);
                    // The progress dialog is dismissed whatever the code is.
                    cloudProgressDialog.dismiss();
                    // The old list object is emptied before the field is pointed at the newly
                    // parsed list.
                    if (serverInfos.size()>0){
                        serverInfos.clear();
                    }
                    // A null data array becomes an empty list, so the adapter never receives null.
                    serverInfos=bean.getData()!=null?bean.getData():new ArrayList<ServerTotalBean.ServerTotalInfo>();
                    adapter=new DaoZhangAdapter(activity,serverInfos);
                    recyclerView.setAdapter(adapter);
                    break;
                case 2:
                    String json2=(String)msg.obj;
                    ServerTotalBean bean2=new Gson().fromJson(json2.toString(), ServerTotalBean.class);
                    // Appends go into the list object that case 1 passed to the adapter. This
                    // relies on case 1 having already created the adapter.
                    ArrayList<ServerTotalBean.ServerTotalInfo> serverInfos2=bean2.getData();
                    if (serverInfos2!=null){
                        serverInfos.addAll(serverInfos2);
                    }
                    // The whole list is redrawn even when data was null and nothing was added.
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
