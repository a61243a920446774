/*
 * Shows a paged list of orders, filtered by an order-state label and a distance label, and lets
 * the user open or delete an entry. The first page comes from the "grabBean" cache or from
 * getHttpDatas and reaches the handler as message 1, which rebuilds the adapter over AllDatas.
 * Later pages come from getMoreDatas as message 2, which appends to that list. Refresh, load more,
 * both pop-up menus and the broadcast receiver read the two labels, replace their untouched
 * defaults with "全部" and "全国", and reset page to 1 before asking for a first page.
 */
package com.server.fragment;

import android.app.Activity;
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
import com.server.base.BaseLazyLoadFragment;
import com.server.bean.GrabBean;
import com.server.bean.HomeEncryptBean;
import com.server.cache.ACache;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.landalor.ss.GrabOrderDetailActivity;
import com.landalor.ss.R;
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
 * 抢单
 */
public class GrabFragment extends BaseLazyLoadFragment implements OrderLFRecyclerView.LFRecyclerViewListener, OrderLFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Number of the page most recently asked for. Every first-page path sets it to 1, and the
     * load-more runnables raise it just before calling getMoreDatas.
     */
    private int page = 1;
    /**
     * Generation counter for first-page requests, raised by each getHttpDatas call. Example: at 3,
     * a load more records 3, then a filter change raises it to 4; when the old page arrives with
     * arg1 3, the handler drops it.
     */
    private int refreshCount = 0;
    @InjectView(R.id.recyView)
    OrderLFRecyclerView recyclerView;
    @InjectView(R.id.ivGif)
    ImageView gifImage;
    @InjectView(R.id.tvOrderState)
    TextView stateText;
    @InjectView(R.id.imageView1)
    ImageView iconImage;
    @InjectView(R.id.tvOrderKm)
    TextView kmText;
    /**
     * Used only by delete. The list requests go through RequestUtils instead.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * city, longitude and latitude are read once in initData and default to "" when not saved.
     * Only city is left out of a request when empty.
     */
    String city;
    String longitude;
    String latitude;
    /**
     * Rebuilt on every list request, so it always holds only the last call's parameters.
     */
    private Map<String, String> maps;
    /**
     * rangeKm and orderType are fields, so a label that matches none of the texts in getHttpDatas
     * or getMoreDatas keeps the value from the previous request. Before any match they are 0.
     */
    int rangeKm;
    int orderType;
    /**
     * One list shared with the adapter. Case 1 points this field at new data and builds a new
     * adapter over it, case 2 appends, and delete removes. Every click position indexes into it.
     */
    private List<GrabBean.GrabInfo> AllDatas = new ArrayList<>();
    GrabRecyAdapter adapter;
    ACache cache;
    /**
     * Created with no Looper argument, so it runs on the looper of the thread that builds the
     * fragment. Both list paths post here, so list and adapter changes happen on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    GrabBean bean = (GrabBean) msg.obj;
                    // Empties the old list in place before anything else. On a 200 code the field
                    // is then pointed at the new data.
                    if (AllDatas.size() > 0) {
                        AllDatas.clear();
                    }
                    if (bean.getCode() == 200) {
                        // A null data list becomes an empty one, so the adapter and click lookups
                        // work on an empty list rather than null.
                        AllDatas = bean.getData() != null ? bean.getData() : new ArrayList<GrabBean.GrabInfo>();
                        Glide.with(activity).load(bean.getImage()).into(gifImage);
                        // Each first-page result gets a new adapter over the new list. Later
                        // appends in case 2 notify this adapter.
                        adapter = new GrabRecyAdapter(activity, AllDatas, getActivity());
                        recyclerView.setAdapter(adapter);
                        recyclerView.setNestedScrollingEnabled(false);
                        adapter.setOnItemDelClickListener(new GrabRecyAdapter.OnItemDelClickListener() {
                            @Override
                            public void onItemDelClick(View view, int position) {
                                // The position comes from the adapter at click time. delete
                                // removes the row by de_id.
                                String de_id = AllDatas.get(position).getDe_id();
                                // The delete call sends this user id along with the order's de_id.
                                String user_id = getUserId();
                                showDelDiglog(de_id, user_id, position);
                            }
                        });
                    }
                    break;
                case 2:
                    GrabBean moreDatas = (GrabBean) msg.obj;
                    List<GrabBean.GrabInfo> data = moreDatas.getData();
                    // Pages that arrive after a newer first-page request are ignored. Example:
                    // arg1 is 2, but a refresh has raised refreshCount to 3, so the stale page is
                    // not appended to the new list.
                    if (data != null && msg.arg1 == refreshCount) {
                        if (data.size() > 0) {
                            AllDatas.addAll(data);
                            // A change duration of 0 keeps the change animation from running on
                            // rows shown by the insert.
                            recyclerView.getItemAnimator().setChangeDuration(0);
                            // The insert starts where the new rows begin. Example: 10 rows plus 5
                            // new makes 15, so 5 rows are inserted starting at index 10.
                            adapter.notifyItemRangeInserted(AllDatas.size() - data.size(), data.size());
                        } else {
                            // An empty page means there is nothing more, so the list shows its
                            // no-data state.
                            recyclerView.setNoDateShow();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static GrabFragment newInstance() {
        Bundle args = new Bundle();
        GrabFragment fragment = new GrabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_grab;
    }

    @Override
    public void initData() {
        // Location saved under the "userJingAndWei" preferences. The keys "city", "jingdu" and
        // "weidu" fill city, longitude and latitude.
        SharedPreferences share = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        city = share.getString("city", "");
        longitude = share.getString("jingdu", "");
        latitude = share.getString("weidu", "");
        cache = ACache.get(activity);
        // A cached result skips the network. It goes through the same handler message 1 as a fresh
        // one, so both paths build the list the same way.
        GrabBean grabCache = (GrabBean) cache.getAsObject("grabBean");
        //获取需求数据
        if (grabCache == null) {
            // The progress dialog is shown only on the network path. The callbacks in getHttpDatas
            // dismiss it.
            cloudProgressDialog.show();
            getHttpDatas(page, city, longitude, latitude, "全部", "全国");
        } else {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = grabCache;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void initUI() {
        // Turns on pull-to-refresh and load more. Automatic load more is on too, so onLoadMore is
        // called without a manual pull. The fragment is the listener for clicks, refresh and load
        // more, and for scroll changes.
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The no-data state is shown until a result arrives.
        recyclerView.setNoDateShow();
        // 订单状态
        stateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is placed 15dp from the left and directly under the label. Example: a
                // label whose top is at 300px and whose height is 40px puts the menu at y 340.
                int[] outLocation = new int[2];
                stateText.getLocationOnScreen(outLocation);
                int xOff = DensityUtil.dp2px(15);// 可以自己调整偏移
                int yPos = outLocation[1];// 相对于屏幕顶部 Y 方向位置
                int yoffInDp = yPos + stateText.getHeight();// 计算显示 Y 方向 位置
                showMenuOrderPop(stateText, xOff, yoffInDp);

            }
        });
        // km
        kmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] outLocation = new int[2];
                kmText.getLocationOnScreen(outLocation);
                // Same placement as the state menu: 15dp across and the label's bottom edge as y.
                int xoffInDp = DensityUtil.dp2px(15);// 可以自己调整偏移
                int showY = outLocation[1] + kmText.getHeight();// 计算显示 Y 方向 位置
                showMenuKmPop(kmText, xoffInDp, showY);
            }
        });
        // 定义一个IntentFilter并指定一个action
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        // 注册一个广播，说明是接收含有特定action的信息
        activity.registerReceiver(orderReceiver, filter);
    }

    /**
     * 设置listview点击
     *
     * @param position
     */
    @Override
    public void onClick(int position) {
        // Reads the tapped entry by its adapter position. The two ints are sent as strings, so a
        // demand state of 1 becomes "1".
        int demand_state = AllDatas.get(position).getDemand_state();
        String de_id = AllDatas.get(position).getDe_id();
        int self_demand = AllDatas.get(position).getSelf_demand();
        Intent intent = new Intent(activity, GrabOrderDetailActivity.class);
        intent.putExtra("de_id", de_id);
        intent.putExtra("self_demand", "" + self_demand);
        intent.putExtra("state_code", "" + demand_state);
        startActivity(intent);
    }

    /**
     * 长按
     *
     * @param position
     */
    @Override
    public void onLongClick(int position) {

    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // page is reset at once, but the request goes out 1000 ms later. stopRefresh runs as soon
        // as the request is sent, not when the response comes back.
        page = 1;
        final String state = stateText.getText().toString();
        final String range = kmText.getText().toString();
        // The four branches differ only in replacing the untouched default labels "订单状态" and
        // "选择距离" with "全部" and "全国", which getHttpDatas can map.
        if ("订单状态".equals(state) && "选择距离".equals(range)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHttpDatas(page, city, longitude, latitude, "全部", "全国");
                    recyclerView.stopRefresh(true);
                }
            }, 1000);
        } else if ("订单状态".equals(state) && !"选择距离".equals(range)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHttpDatas(page, city, longitude, latitude, "全部", range);
                    recyclerView.stopRefresh(true);
                }
            }, 1000);
        } else if (!"订单状态".equals(state) && "选择距离".equals(range)) {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHttpDatas(page, city, longitude, latitude, state, "全国");
                    recyclerView.stopRefresh(true);
                }
            }, 1000);
        } else {
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHttpDatas(page, city, longitude, latitude, state, range);
                    recyclerView.stopRefresh(true);
                }
            }, 1000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initUI. orderReceiver is set when the field is created.
        if (orderReceiver != null) {
            // 注销广播
            activity.unregisterReceiver(orderReceiver);
        }
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore() {
        // With no network, load more stops at once and page stays as it is.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            recyclerView.stopLoadMore();
        } else {
            final String state = stateText.getText().toString();
            final String range = kmText.getText().toString();
            // The same default-label replacement as onRefresh, but the request goes through
            // getMoreDatas for the next page.
            if ("订单状态".equals(state) && "选择距离".equals(range)) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Raised only when the delayed request actually fires. If that request
                        // fails, page is lowered again.
                        page++;
                        getMoreDatas(page, city, longitude, latitude, "全部", "全国");
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            } else if ("订单状态".equals(state) && !"选择距离".equals(range)) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, "全部", range);
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            } else if (!"订单状态".equals(state) && "选择距离".equals(range)) {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, state, "全国");
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            } else {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        getMoreDatas(page, city, longitude, latitude, state, range);
                        recyclerView.stopLoadMore();
                    }
                }, 1000);
            }
        }
    }

    /**
     * 滑动
     *
     * @param view
     * @param dx
     * @param dy
     */
    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {
    }

    /**
     * 获取首页需求数据
     *
     * @param pageNo
     * @param city
     * @param longItude
     * @param latItude
     */
    private void getHttpDatas(int pageNo, String city, String longItude, String latItude, String state, String range) {
        // Raising the counter before the request makes any load more already under way stale, so
        // its page is not added to the new list.
        refreshCount++;
        String user_id = getUserId();
        maps = new HashMap<>();
        // user_id is left out when it is empty or null.
        if (!TextUtils.isEmpty(user_id)) {
            maps.put("user_id", user_id);
        }
        maps.put("page", "" + pageNo);
        if (!TextUtils.isEmpty(city)) {
            maps.put("city", city);
        }
        // lng and lat are always sent, even as empty strings.
        maps.put("lng", longItude);
        maps.put("lat", latItude);
        // Maps the distance label to a kilometre count. Example: "10KM" gives 10, "全城" gives 100
        // and "全国" gives 1000.
        if ("3KM".equals(range)) {
            rangeKm = 3;
        } else if ("5KM".equals(range)) {
            rangeKm = 5;
        } else if ("10KM".equals(range)) {
            rangeKm = 10;
        } else if ("15KM".equals(range)) {
            rangeKm = 15;
        } else if ("全城".equals(range)) {
            rangeKm = 100;
        } else if ("全国".equals(range)) {
            rangeKm = 1000;
        }
        // Maps the state label to a type: "全部" gives 0, "待接单" gives 1 and "已结束" gives 2.
        if ("全部".equals(state)) {
            orderType = 0;
        } else if ("待接单".equals(state)) {
            orderType = 1;
        } else if ("已结束".equals(state)) {
            orderType = 2;
        }

        maps.put("searchRange", "" + rangeKm);
        maps.put("type", "" + orderType);
        RequestUtils.daTingList(maps, new Observer<GrabBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull GrabBean grabBean) {
                // Only a 200 code replaces the list and the cache. Any other code shows the
                // server's msg and leaves the list as it was.
                if (grabBean.getCode() == 200) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = grabBean;
                    handler.sendMessage(msg);
                    cloudProgressDialog.dismiss();
                    // Saves the whole first-page result under "grabBean" with a lifetime argument
                    // of 3600 (1 * 60 * 60). initData reads it back from there.
                    cache.put("grabBean", grabBean, 1 * 60 * 60);
                } else {
                    ToastUtil.showLong(activity, grabBean.getMsg());
                }
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request shows the network-error text and clears the progress dialog.
                // The list is left unchanged.
                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 更多
     *
     * @param pageNo
     * @param city
     * @param longItude
     * @param latItude
     */
    private void getMoreDatas(final int pageNo, String city, String longItude, String latItude, String state, String range) {
        // Records which first-page request this page belongs to. The handler compares this value
        // with refreshCount when the page arrives.
        final int requestRefreshCount = refreshCount;
        String user_id = getUserId();
        maps = new HashMap<>();
        // Unlike getHttpDatas, user_id is put here even when it is empty.
        maps.put("user_id", user_id);
        maps.put("page", "" + pageNo);
        if (!TextUtils.isEmpty(city)) {
            maps.put("city", city);
        }
        maps.put("lng", longItude);
        maps.put("lat", latItude);
        if ("3KM".equals(range)) {
            rangeKm = 3;
        } else if ("5KM".equals(range)) {
            rangeKm = 5;
        } else if ("10KM".equals(range)) {
            rangeKm = 10;
        } else if ("15KM".equals(range)) {
            rangeKm = 15;
        } else if ("全城".equals(range)) {
            rangeKm = 100;
        } else if ("全国".equals(range)) {
            rangeKm = 1000;
        }
        if ("全部".equals(state)) {
            orderType = 0;
        } else if ("待接单".equals(state)) {
            orderType = 1;
        } else if ("已结束".equals(state)) {
            orderType = 2;
        }

        maps.put("searchRange", "" + rangeKm);
        maps.put("type", "" + orderType);
        RequestUtils.daTingList(maps, new Observer<GrabBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull GrabBean demandLisBean) {
                // Every response is posted whatever its code. Case 2 then keeps it only when its
                // data is not null and its generation is current.
                Message msg = Message.obtain();
                msg.what = 2;
                msg.arg1 = requestRefreshCount;
                msg.obj = demandLisBean;
                handler.sendMessage(msg);

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Undoes the raise only if no other path has changed page since. Example: page 3
                // fails while page is still 3, so page becomes 2; if a refresh has already set it
                // to 1, it stays 1.
                if (page == pageNo) {
                    page--;
                }
                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // 广播接收者
    BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Either the "order" extra or the "msg" extra, when not empty, reloads the first page
            // with the current filters. If both are present, two requests are sent.
            final String msg = intent.getStringExtra("order");
            // The untouched default labels are swapped for "全部" and "全国", which getHttpDatas maps.
            String state = stateText.getText().toString();
            String range = kmText.getText().toString();
            if ("订单状态".equals(state)) state = "全部";
            if ("选择距离".equals(range)) range = "全国";
            if (!TextUtils.isEmpty(msg)) {
                page = 1;
                getHttpDatas(page, city, longitude, latitude, state, range);
            }
            String msgwall = intent.getStringExtra("msg");
            if (!TextUtils.isEmpty(msgwall)) {
                page = 1;
                getHttpDatas(page, city, longitude, latitude, state, range);
            }
        }
    };

    /**
     * 显示订单状态
     *
     * @param anchor
     * @param xOff
     * @param yOff
     */
    private void showMenuOrderPop(View anchor, int xOff, int yOff) {
        // Three state options, in menu order: "全部", "待接单" and "已结束".
        PopModel aLlPop = new PopModel();
        aLlPop.setItemDesc("全部");
        PopModel oBligation = new PopModel();
        oBligation.setItemDesc("待接单");
        PopModel oShipped = new PopModel();
        oShipped.setItemDesc("已结束");
        List<PopModel> models = new ArrayList<>();
        models.add(aLlPop);
        models.add(oBligation);
        models.add(oShipped);

        PopCommon menuPop = new PopCommon(getActivity(), models, new PopCommon.OnPopCommonListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any choice starts again from page 1 with the new state and the current distance.
                page = 1;
                if (position == 0) {
                    stateText.setText("全部");
                    // The label is set first and then read back, so the request and later
                    // refreshes use the same text.
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("选择距离".equals(range)) {
                        getHttpDatas(page, city, longitude, latitude, state, "全国");
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else if (position == 1) {
                    stateText.setText("待接单");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("选择距离".equals(range)) {
                        getHttpDatas(page, city, longitude, latitude, state, "全国");
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else if (position == 2) {
                    stateText.setText("已结束");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("选择距离".equals(range)) {
                        getHttpDatas(page, city, longitude, latitude, state, "全国");
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else {
                    // Positions after 2 set "已取消". getHttpDatas does not map that text, so
                    // orderType keeps its last value.
                    stateText.setText("已取消");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("选择距离".equals(range)) {
                        getHttpDatas(page, city, longitude, latitude, state, "全国");
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                }
            }
        });
        menuPop.showPop(anchor, xOff, yOff);
    }

    /**
     * 显示距离
     *
     * @param anchor
     * @param xOff
     * @param yOff
     */
    private void showMenuKmPop(View anchor, int xOff, int yOff) {
        // Five distance options, in menu order: "5KM", "10KM", "15KM", "全城" and "全国".
        PopModel km5 = new PopModel();
        km5.setItemDesc("5KM");
        PopModel km10 = new PopModel();
        km10.setItemDesc("10KM");
        PopModel km15 = new PopModel();
        km15.setItemDesc("15KM");
        PopModel allCity = new PopModel();
        allCity.setItemDesc("全城");
        PopModel allCountry = new PopModel();
        allCountry.setItemDesc("全国");
        List<PopModel> models = new ArrayList<>();
        models.add(km5);
        models.add(km10);
        models.add(km15);
        models.add(allCity);
        models.add(allCountry);
        PopCommon menuPop = new PopCommon(getActivity(), models, new PopCommon.OnPopCommonListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in the state menu, the label is set, read back, and a first page is
                // requested. An untouched state label is sent as "全部".
                page = 1;
                if (position == 0) {
                    kmText.setText("5KM");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("订单状态".equals(state)) {
                        getHttpDatas(page, city, longitude, latitude, "全部", range);
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else if (position == 1) {
                    kmText.setText("10KM");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("订单状态".equals(state)) {
                        getHttpDatas(page, city, longitude, latitude, "全部", range);
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else if (position == 2) {
                    kmText.setText("15KM");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("订单状态".equals(state)) {
                        getHttpDatas(page, city, longitude, latitude, "全部", range);
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else if (position == 3) {
                    kmText.setText("全城");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("订单状态".equals(state)) {
                        getHttpDatas(page, city, longitude, latitude, "全部", range);
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                } else {
                    kmText.setText("全国");
                    final String state = stateText.getText().toString();
                    final String range = kmText.getText().toString();
                    if ("订单状态".equals(state)) {
                        getHttpDatas(page, city, longitude, latitude, "全部", range);
                    } else {
                        getHttpDatas(page, city, longitude, latitude, state, range);
                    }
                }

            }
        });
        menuPop.showPop(anchor, xOff, yOff);
    }

    /**
     * 删除判断
     *
     * @param de_id
     * @param user_id
     * @param position
     */
    private void showDelDiglog(final String de_id, final String user_id, final int position) {
        // Confirming shows the progress dialog and starts delete. Every outcome of delete
        // dismisses the dialog again.
        MyAlertDialog builder = DiglogUtils.diglogNoTitle(activity, "是否删除需求？");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                delete(de_id, user_id, position);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();
    }

    /**
     * Runs the task on the UI thread only while the fragment has an activity. Once it is detached,
     * the task is dropped.
     */
    private void runOnUi(Runnable r) {
        Activity current = getActivity();
        if (current != null) {
            current.runOnUiThread(r);
        }
    }

    /**
     * 删除
     *
     * @param de_id
     * @param user_id
     * @param position
     */
    private void delete(final String de_id, String user_id, int position) {
        // A local map, so the delete parameters never touch the maps field used by the list
        // requests.
        final Map<String, String> maps = new HashMap<>();
        maps.put("de_id", de_id);
        maps.put("user_id", user_id);
        // A separate thread makes the doPost call, and each result goes back to the UI through
        // runOnUi.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service.example/app.php/Apiv3/Demand/demand_del", maps, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUi(new Runnable() {
                            public void run() {
                                ToastUtil.showShort(activity, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body text is checked by Util.isJson. A body that is not JSON shows
                        // the network-error text.
                        String strResult = response.body().string();
                        if (Util.isJson(strResult)) {
                            // The JSON holds an encrypt_data field, read through HomeEncryptBean.
                            // AESUtils decrypts it into a second JSON text that carries code and
                            // msg.
                            String decryptString = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(strResult.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                // A decrypted text that is not valid JSON, or lacks code or msg,
                                // throws and goes to the catch below.
                                JSONObject json = new JSONObject(decryptString.toString());
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                // On 200 the server's msg is shown and the entry is removed from
                                // the list. Any other code shows msg only.
                                if (code == 200) {
                                    runOnUi(new Runnable() {
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(activity, msg);
                                            // The order is looked up by de_id in the current list.
                                            // Items after the removed one move up by one, so their
                                            // rows are rebound to keep click positions correct.
                                            // For example, removing index 2 of 5 leaves 4 items,
                                            // and the old indexes 3 and 4 become 2 and 3.
                                            int index = -1;
                                            for (int i = 0; i < AllDatas.size(); i++) {
                                                if (TextUtils.equals(de_id, AllDatas.get(i).getDe_id())) {
                                                    index = i;
                                                    break;
                                                }
                                            }
                                            // If no entry has this de_id, for example after a
                                            // refresh replaced the list, nothing is changed.
                                            if (index >= 0) {
                                                adapter.notifyItemRemoved(index);
                                                AllDatas.remove(index);
                                                // Rebinds the rows from index through the end of the
                                                // list.
                                                adapter.notifyItemRangeChanged(index, AllDatas.size());
                                            }
                                        }
                                    });

                                } else {
                                    runOnUi(new Runnable() {
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Any failure while parsing or reading shows the network-error
                                // text and clears the dialog.
                                e.printStackTrace();
                                runOnUi(new Runnable() {
                                    public void run() {
                                        ToastUtil.showShort(activity, getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUi(new Runnable() {
                                public void run() {
                                    ToastUtil.showShort(activity, getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

}
