/*
 * Shows a paged list of orders from the server, filtered by the stored city and coordinates and by
 * a distance and a status picked from two popup menus. getHttpDatas loads page 1 and getMoreDatas
 * loads later pages. Their replies reach the handler, where message 1 replaces the list and
 * adapter and message 2 appends to them. The shared page and refreshCount fields link the two: a
 * reload raises refreshCount so late load-more replies are dropped, and a failed load-more lowers
 * page. Deletion is confirmed, sent on a worker thread, decrypted, and removes the row by de_id.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.OrderLFRecyclerView;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.GrabRecyAdapter;
import com.server.bean.GrabBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves as the list view's refresh, load-more, scroll and item-click listener, so the callbacks
 * near the end are driven by OrderLFRecyclerView.
 */
public class GrabActivity extends BaseActivity implements OrderLFRecyclerView.LFRecyclerViewListener,
        OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener{

    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;

    @InjectView(R.id.tvCallBack)
    ImageView callBackButton;

    @InjectView(R.id.ivGif)
    ImageView gifImage;

    @InjectView(R.id.tvOrderState)
    TextView orderStateText;

    @InjectView(R.id.imageView1)
    ImageView imageView1;

    @InjectView(R.id.tvOrderKm)
    TextView orderKmText;

    /**
     * Rebuilt on every page-1 reply and null until the first one arrives, which is why appends
     * check it first.
     */
    GrabRecyAdapter adapter;
    /**
     * These three are read once in initData2 from preferences, default to empty strings, and are
     * passed unchanged to every list request.
     */
    String city;
    String longitude;
    String latitude;
    /**
     * Sent as searchRange and set from the distance label by both fetch methods. A label matching
     * none of the known values keeps the previous value.
     */
    int searchRange;
    /**
     * Sent as type and set from the status label the same way. An unmatched label keeps the
     * previous value.
     */
    int orderType;
    /**
     * Parameters of the latest list fetch. Each fetch builds a new map, so an earlier request's
     * map is not changed.
     */
    private Map<String, String> maps;
    /**
     * Page the list has reached. Refresh, filter choices and broadcasts reset it to 1, onLoadMore
     * raises it, and a failed load-more lowers it again.
     */
    private int page = 1;
    /**
     * Generation counter for page-1 loads. Example: a load-more sent while it is 3 carries 3, a
     * filter change then raises it to 4, and that reply is ignored when it arrives.
     */
    private int refreshCount = 0;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * List shared with the adapter. Any append or removal here must be followed by adapter
     * notifications on the main thread.
     */
    private List<GrabBean.GrabInfo> AllDatas = new ArrayList<>();

    /**
     * Bound to the looper of the thread that creates the activity, so list and view changes made
     * in handleMessage run on the main thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    GrabBean bean = (GrabBean) msg.obj;
                    if (bean.getCode() == 200){
                        // A null data array becomes an empty list, so later appends and deletes
                        // still have a list to change.
                        AllDatas = bean.getData() != null ? bean.getData() : new ArrayList<GrabBean.GrabInfo>();
                        // A fresh adapter around the new list drops every row from the earlier
                        // page set.
                        adapter = new GrabRecyAdapter(context,AllDatas,GrabActivity.this);
                        recyclerView.setAdapter(adapter);
                        // The reply also carries an image that Glide loads into the header view
                        // each time page 1 arrives.
                        Glide.with(context).load(bean.getImage()).into(gifImage);

                        adapter.setOnItemDelClickListener(new GrabRecyAdapter.OnItemDelClickListener() {
                            @Override
                            public void onItemDelClick(View view,int position) {
                                // The position is read against AllDatas at click time, so it sees
                                // any appended pages.
                                String de_id = AllDatas.get(position).getDe_id();
                                String userId = getUserId_2();
                                showDelDiglog(de_id,userId,position);
                            }
                        });
                    }else{
                        // onNext sends only code-200 replies as message 1, so this branch runs
                        // only if one arrives some other way.
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,bean.getMsg());
                    }
                    break;
                case 2:
                    GrabBean bean1 = (GrabBean) msg.obj;
                    List<GrabBean.GrabInfo> datas = bean1.getData();
                    // Appends only when a page-1 adapter exists and the reply's generation matches
                    // refreshCount. A page requested before the latest reload is dropped.
                    if (datas != null && adapter != null && msg.arg1 == refreshCount){
                        AllDatas.addAll(datas);
                        adapter.notifyDataSetChanged();
                        // The change animation is set to zero before rebinding the first
                        // datas.size() rows, so that rebind shows no change animation.
                        recyclerView.getItemAnimator().setChangeDuration(0);
                        adapter.notifyItemRangeChanged(0, datas.size());
                    }
                    break;
            }
        }
    };

    BroadcastReceiver orderReceiver =  new BroadcastReceiver() { //为了注销广播时用
        @Override
        public void onReceive(final Context context, Intent intent) {
            String order = intent.getStringExtra("order"); //取order参数
            String orderState = orderStateText.getText().toString();
            String distance = orderKmText.getText().toString();
            // The two extras are checked separately, so an intent carrying both reloads page 1
            // twice. The labels are passed as shown, with no substitution for the unchosen 订单状态 or
            // 选择距离 texts.
            if (!TextUtils.isEmpty(order)) {
                page = 1;
                getHttpDatas(page, city, longitude, latitude, orderState, distance);
            }
            String msg = intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(msg)){
               page = 1;
               getHttpDatas(page, city, longitude, latitude, orderState, distance);
            }
        }
    };

    /**
     * Deletes one order on a worker thread. The reply is JSON whose encrypt_data is AES-decrypted
     * into JSON holding code and msg. Only code 200 changes the list, and every outcome dismisses
     * the progress dialog that the confirm button opened.
     */
    private void delete(final String de_id, final String userId, final int position) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("de_id",de_id);
        maps.put("user_id",userId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient,"https://www.shop-api.example/app.php/Apiv3/Demand/demand_del",maps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Each UI step in these callbacks goes through runOnUiThread, so the
                        // toast, the dialog and the list changes run on the main thread whatever
                        // thread the callback uses.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        // A body that is not JSON skips decryption and is reported as a data error
                        // in the else branch.
                        if (Util.isJson(data)) {
                            HomeEncryptBean bean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String jm = bean.getEncrypt_data();
                            String dejm = AESUtils.decrypt("YOUR_AES_KEY_16B", jm);
                            //解密后数据
                            JSONObject jsonObject = null;
                            try {
                                // If the decrypted text is null or is not valid JSON, the
                                // exception is caught below and shown as a data error.
                                jsonObject = new JSONObject(dejm.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(context,msg);
                                            // The order is looked up by de_id in the current list.
                                            // The removal is announced before the element leaves
                                            // the list. The rows from that index onward are then
                                            // rebound, so the positions they hold shift down by
                                            // one.
                                            int index = -1;
                                            // The search by id, rather than the tapped position,
                                            // finds the right row even if the list was reloaded or
                                            // extended while the request was out.
                                            for (int i = 0; i < AllDatas.size(); i++) {
                                                if (TextUtils.equals(de_id, AllDatas.get(i).getDe_id())) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                            // If the order is no longer in the list, for example
                                            // after a reload, the list stays as it is.
                                            if (index >= 0) {
                                                adapter.notifyItemRemoved(index);
                                                AllDatas.remove(index);
                                                adapter.notifyItemRangeChanged(index, AllDatas.size());
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showShort(context, getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getString(R.string.data_net_error));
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
     * Loads page 1 for the given filters. The distance label becomes a range in km and the status
     * label a type code. For example, 10KM gives searchRange 10, 全城 gives 100, 全国 gives 1000, and
     * 待接单 gives type 1. A 200 reply goes to the handler as message 1. Any other code or an error
     * only shows a toast and closes the progress dialog.
     */
    private void getHttpDatas(int page, final String city, final String longitude, final String latitude,
                              String orderState, String distances) {
        // This is raised before the request is sent, so a load-more already in flight is marked
        // stale even if this request fails.
        refreshCount++;
        final String userId = getUserId_2();
        maps = new HashMap<>();
        maps.put("user_id",userId);
        maps.put("page",""+page);
        // City is sent only when it is known. lng and lat are sent even when empty.
        if (!TextUtils.isEmpty(city)) {
            maps.put("city",city);
        }
        maps.put("lng",longitude);
        maps.put("lat",latitude);
        if ("3KM".equals(distances)){
            searchRange = 3;
        }else if ("5KM".equals(distances)){
            searchRange = 5;
        }else if ("10KM".equals(distances)){
            searchRange = 10;
        }else if ("15KM".equals(distances)){
            searchRange = 15;
        }else if ("全城".equals(distances)){
            searchRange = 100;
        }else if ("全国".equals(distances)){
            searchRange = 1000;
        }

        // Any label other than these three, such as 已取消 or the unchosen 订单状态, leaves orderType as
        // it was.
        if ("全部".equals(orderState)){
            orderType = 0;
        }else if ("待接单".equals(orderState)){
            orderType = 1;
        }else if ("已结束".equals(orderState)){
            orderType = 2;
        }
        maps.put("searchRange",""+searchRange);
        maps.put("type",""+orderType);
        RequestUtils.daTingList(maps, new Observer<GrabBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull GrabBean bean) {
                if (bean.getCode() == 200){
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                    cloudProgressDialog.dismiss();
                }else{
                    ToastUtil.showLong(context, bean.getMsg());
                }
                // The dialog is dismissed on every reply, including non-200 codes that show only a
                // toast.
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads a later page with the same parameter rules as getHttpDatas, but does not raise
     * refreshCount. The reply is tagged with the generation current at sending, so the handler can
     * drop it after a reload. Every reply, whatever its code, goes to the handler as message 2.
     */
    private void getMoreDatas(final int page, final String city, final String longitude, final String latitude,
                              String orderState, String distances) {
        final int requestRefreshCount = refreshCount;
        final String userId = getUserId_2();
        maps = new HashMap<>();
        maps.put("user_id",userId);
        maps.put("page",""+page);
        if (!TextUtils.isEmpty(city)) {
            maps.put("city",city);
        }
        maps.put("lng",longitude);
        maps.put("lat",latitude);
        if ("3KM".equals(distances)){
            searchRange = 3;
        }else if ("5KM".equals(distances)){
            searchRange = 5;
        }else if ("10KM".equals(distances)){
            searchRange = 10;
        }else if ("15KM".equals(distances)){
            searchRange = 15;
        }else if ("全城".equals(distances)){
            searchRange = 100;
        }else if ("全国".equals(distances)){
            searchRange = 1000;
        }

        if ("全部".equals(orderState)){
            orderType = 0;
        }else if ("待接单".equals(orderState)){
            orderType = 1;
        }else if ("已结束".equals(orderState)){
            orderType = 2;
        }
        maps.put("searchRange",""+searchRange);
        maps.put("type",""+orderType);
        RequestUtils.daTingList(maps, new Observer<GrabBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull GrabBean bean) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = requestRefreshCount;
                msg.obj = bean;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Rolls back only if page has not moved since this request. Example: page 3 fails
                // while page is still 3, so page becomes 2 and the next load-more asks for 3
                // again. If a refresh has reset page to 1 in the meantime, it stays 1.
                if (GrabActivity.this.page == page) {
                    GrabActivity.this.page--;
                }
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Only the confirm button shows the progress dialog and sends the delete. The cancel listener
     * is empty.
     */
    private void showDelDiglog(final String de_id, final String userId, final int position) {
        MyAlertDialog dialog =DiglogUtils.diglogNoTitle(context,"确认删除？");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                delete(de_id,userId,position);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dialog.show();
    }

    /**
     * Distance menu with five entries, 5KM, 10KM, 15KM, 全城 and 全国, matched by position. A choice
     * writes the label, resets page to 1 and reloads, sending 全部 when the status label still reads
     * 订单状态.
     */
    private void showMenuKmPop(View atView, int x, int y) {
        PopModel popModels_5km = new PopModel();
        popModels_5km.setItemDesc("5KM");

        PopModel popModels_10km = new PopModel();
        popModels_10km.setItemDesc("10KM");

        PopModel popModels_15km = new PopModel();
        popModels_15km.setItemDesc("15KM");

        PopModel popModels_qc = new PopModel();
        popModels_qc.setItemDesc("全城");

        PopModel popModels_all = new PopModel();
        popModels_all.setItemDesc("全国");
        List<PopModel> list = new ArrayList<>();
        list.add(popModels_5km);
        list.add(popModels_10km);
        list.add(popModels_15km);
        list.add(popModels_qc);
        list.add(popModels_all);
        PopCommon popCommon = new PopCommon(this, list, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if(position == 0){
                    orderKmText.setText("5KM");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("订单状态".equals(orderState)){
                        getHttpDatas(page, city, longitude, latitude, "全部", distances);
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }else if(position == 1){
                    orderKmText.setText("10KM");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("订单状态".equals(orderState)){
                        getHttpDatas(page, city, longitude, latitude, "全部", distances);
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }else if (position == 2){
                    orderKmText.setText("15KM");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("订单状态".equals(orderState)){
                        getHttpDatas(page, city, longitude, latitude, "全部", distances);
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }else if (position == 3){
                    orderKmText.setText("全城");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("订单状态".equals(orderState)){
                        getHttpDatas(page, city, longitude, latitude, "全部", distances);
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }else{
                    orderKmText.setText("全国");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("订单状态".equals(orderState)){
                        getHttpDatas(page, city, longitude, latitude, "全部", distances);
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        popCommon.showPop(atView, x, y);
    }

    /**
     * Status menu with three entries, 全部, 待接单 and 已结束, matched by position. A choice writes the
     * label and reloads page 1, sending 全国 when the distance label still reads 选择距离.
     */
    private void showMenuOrderPop(View atView, int x, int y) {
        PopModel popModels_all = new PopModel();
        popModels_all.setItemDesc("全部");

        PopModel popModels_dpd = new PopModel();
        popModels_dpd.setItemDesc("待接单");

        PopModel popModels_yjs = new PopModel();
        popModels_yjs.setItemDesc("已结束");

        List<PopModel> list = new ArrayList<>();
        list.add(popModels_all);
        list.add(popModels_dpd);
        list.add(popModels_yjs);

        PopCommon popCommon = new PopCommon(this, list, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                if(position == 0){
                    orderStateText.setText("全部");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("选择距离".equals(distances)){
                        getHttpDatas(page, city, longitude, latitude, orderState, "全国");
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }else if(position == 1){
                    orderStateText.setText("待接单");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("选择距离".equals(distances)){
                        getHttpDatas(page, city, longitude, latitude, orderState, "全国");
                    }else {
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }else if (position == 2){
                    orderStateText.setText("已结束");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("选择距离".equals(distances)){
                        getHttpDatas(page, city, longitude, latitude, orderState, "全国");
                    }else {
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                } else{
                    orderStateText.setText("已取消");
                    String orderState = orderStateText.getText().toString();
                    String distances = orderKmText.getText().toString();
                    if ("选择距离".equals(distances)){
                        getHttpDatas(page, city, longitude, latitude, orderState, "全国");
                    }else{
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                    }
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        popCommon.showPop(atView, x, y);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        SharedPreferences preferences = getSharedPreferences("userJingAndWei",
                MODE_PRIVATE);
        city = preferences.getString("city","");
        longitude = preferences.getString("jingdu","");
        latitude = preferences.getString("weidu","");
        callBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The dialog is shown before the first request, whose callbacks dismiss it.
        cloudProgressDialog.show();
        getHttpDatas(page, city, longitude, latitude, "全部", "全国");

        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Refresh, load-more and item clicks on the list call back into onRefresh, onLoadMore and
        // onClick below.
        recyclerView.setNoDateShow();

        orderStateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                orderStateText.getLocationOnScreen(location);
                // Each popup opens 15 dp from the left edge, just under the tapped label: y is the
                // label's top on screen plus its height.
                int x = DensityUtil.dp2px(15);
                int y = location[1] + orderStateText.getHeight();
                showMenuOrderPop(orderStateText, x, y);
            }
        });

        orderKmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                orderKmText.getLocationOnScreen(location);
                int x = DensityUtil.dp2px(15);
                int y = location[1] + orderKmText.getHeight();
                showMenuKmPop(orderKmText, x, y);
            }
        });

        IntentFilter filter = new IntentFilter("jason.broadcast.action"); //只有持有相同的action的接受者才能接收此广播
        // The receiver is registered here and unregistered in onDestroy.
        this.registerReceiver(orderReceiver, filter); //注册广播
    }

    @Override
    public void onClick(int position) {
        int demand_state = AllDatas.get(position).getDemand_state();
        String de_id = AllDatas.get(position).getDe_id();
        int self_demand = AllDatas.get(position).getSelf_demand();
        Intent intent = new Intent(context,GrabOrderDetailActivity.class);
        intent.putExtra("de_id",de_id);
        intent.putExtra("self_demand",""+self_demand);
        intent.putExtra("state_code",""+demand_state);
        startActivity(intent);
    }

    @Override
    public void onLongClick(final int position) {
    }

    @Override
    public void onRefresh() {
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查网络设置");
        }else {
            page = 1;
            final String orderState = orderStateText.getText().toString();
            final String distances = orderKmText.getText().toString();
            if ("订单状态".equals(orderState) && "选择距离".equals(distances)){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHttpDatas(page, city, longitude, latitude, "全部", "全国");
                        recyclerView.stopRefresh(true);
                    }
                }, 1000);
            }else if ("订单状态".equals(orderState) && !"选择距离".equals(distances)){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHttpDatas(page, city, longitude, latitude, "全部", distances);
                        recyclerView.stopRefresh(true);
                    }
                }, 1000);
            }else if (!"订单状态".equals(orderState) && "选择距离".equals(distances)){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHttpDatas(page, city, longitude, latitude, orderState, "全国");
                        recyclerView.stopRefresh(true);
                    }
                }, 1000);
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHttpDatas(page, city, longitude, latitude, orderState, distances);
                        recyclerView.stopRefresh(true);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context,"请检查网络设置");
            recyclerView.stopLoadMore();
        }else {
            final String orderState = orderStateText.getText().toString();
            final String distances = orderKmText.getText().toString();
            if ("订单状态".equals(orderState) && "选择距离".equals(distances)){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, "全部", "全国");
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            }else if ("订单状态".equals(orderState) && !"选择距离".equals(distances)){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, "全部", distances);
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            }else if (!"订单状态".equals(orderState) && "选择距离".equals(distances)){
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, orderState, "全国");
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            }else{
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, orderState, distances);
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int i, int i1) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver field is set when the activity is created, so this check always passes and
        // the registration made in initData2 is undone here.
        if (orderReceiver != null){
            unregisterReceiver(orderReceiver);
        }
    }
}
