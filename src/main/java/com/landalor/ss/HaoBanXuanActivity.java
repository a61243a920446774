/*
 * Lists hot services from RequestUtils.hotServerList in a two-column grid, with pull-to-refresh
 * and paging. initData2 reads the city and coordinates saved in the userJingAndWei preferences.
 * With no city it only shows a toast; otherwise it loads page 1 and installs the loading listener.
 * Each response goes to the handler as a message: what 1 replaces the list and builds a new
 * adapter, and what 2 appends a page to the current list. The page field is shared by the listener
 * and the load-more error path.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.HaoBanXuanAdapter;
import com.server.bean.HaoBanXuanBean;
import com.server.request.RequestUtils;
import com.server.widget.MyXRecyclerView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class HaoBanXuanActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Rebuilt as a new map on every request, so no two requests share parameters.
     */
    Map<String, String> params;
    HaoBanXuanAdapter adapter;
    String longitude;
    String latitude;

    /**
     * Current page number: set to 1 on the first load and on refresh, and raised by one before
     * each load-more request.
     */
    int page = 1;

    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Backing list for the adapter. A full load replaces it with the server's list, and load-more
     * grows it in place.
     */
    private List<HaoBanXuanBean.HaoBanXuanInfo> haoBanXuanInfos = new ArrayList<>();

    /**
     * Created while the activity is constructed, so it binds to that thread's looper, and
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    HaoBanXuanBean obj = (HaoBanXuanBean) msg.obj;

                    int code = obj.getCode();
                    if (code == 200) {
                        // The old list is emptied before the field points at the server's new
                        // list.
                        if (haoBanXuanInfos.size() > 0) {
                            haoBanXuanInfos.clear();
                        }
                        haoBanXuanInfos = obj.getData();
                        adapter = new HaoBanXuanAdapter(context, haoBanXuanInfos);
                        // A new layout manager and adapter are set on every successful full load,
                        // including each refresh.
                        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                        recyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(new HaoBanXuanAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The user id is read when the item is clicked, not when the list
                                // loads.
                                String userId2 = getUserId_2();

                                String su_id = haoBanXuanInfos.get(position).getSu_id();
                                String service_id = haoBanXuanInfos.get(position).getService_id();
                                Intent intent = new Intent(context, StarMerchantActivity.class);
                                intent.putExtra("service_id", service_id);
                                intent.putExtra("user_id", userId2);
                                startActivity(intent);
                            }
                        });
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, "加载失败");
                    }
                    break;
                case 2:
                    HaoBanXuanBean more = (HaoBanXuanBean) msg.obj;
                    List<HaoBanXuanBean.HaoBanXuanInfo> data = more.getData();

                    // A page with no data list leaves the list unchanged.
                    if (data != null) {
                        haoBanXuanInfos.addAll(data);
                        // Only the appended range is announced. With 10 items shown and 10 new
                        // ones, the size is 20, so the range starts at 20 - 10 = 10 and covers 10
                        // items.
                        adapter.notifyItemRangeInserted(haoBanXuanInfos.size() - data.size(), data.size());
                    }
                    break;
            }
        }
    };

    /**
     * Full load of one page. The refresh flag tells the callbacks whether to end the
     * pull-to-refresh indicator with success or failure.
     */
    private void getHttpData(String cityName, int page, boolean refresh, String longitude, String latitude) {
        params = new HashMap<>();
        params.put("page", page + "");
        params.put("city", cityName);
        // Only the longitude is checked; when it is present, the latitude is sent as read, even if
        // empty.
        if (!TextUtils.isEmpty(longitude)) {
            params.put("lat", latitude);
            params.put("lng", longitude);
        }

        RequestUtils.hotServerList(params, new Observer<HaoBanXuanBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull HaoBanXuanBean obj) {

                // The bean is passed to the handler as message what 1, so the list is rebuilt in
                // handleMessage.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = obj;
                handler.sendMessage(message);
                cloudProgressDialog.dismiss();
                if (refresh) {
                    recyclerView.refreshComplete(true);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                cloudProgressDialog.dismiss();
                if (refresh) {
                    recyclerView.refreshComplete(false);
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Appends a page using the same parameters as getHttpData. The result goes to the handler as
     * message what 2, and the progress dialog is not touched.
     */
    private void getMore(String cityName, int page, String longitude, String latitude) {
        params = new HashMap<>();
        params.put("page", page + "");
        params.put("city", cityName);
        if (!TextUtils.isEmpty(longitude)) {
            params.put("lat", latitude);
            params.put("lng", longitude);
        }

        RequestUtils.hotServerList(params, new Observer<HaoBanXuanBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull HaoBanXuanBean moreObj) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = moreObj;
                handler.sendMessage(message);
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                // Steps the counter back only if no later request has moved it. If page 3 fails
                // while page is still 3, page drops to 2, so the next load-more asks for 3 again;
                // if page has already reached 4, it is left alone.
                if (HaoBanXuanActivity.this.page == page) {
                    HaoBanXuanActivity.this.page--;
                }

                recyclerView.loadMoreComplete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //具体数据绑定
        SharedPreferences sp = context.getSharedPreferences("userJingAndWei", MODE_PRIVATE);
        // Empty defaults mean a missing city stops loading, while missing coordinates only drop
        // lat and lng from the request.
        String city = sp.getString("city", "");

        longitude = sp.getString("jingdu", "");
        latitude = sp.getString("weidu", "");

        if (TextUtils.isEmpty(city)) {
            ToastUtil.showLong(context, "获取位置信息失败,请稍后重试");
        } else {
            cloudProgressDialog.show();
            // Setting 1 before the first request means the first load-more asks for page 2.
            page = 1;
            getHttpData(city, page, false, longitude, latitude);

            recyclerView.setRefreshProgressStyle(5);
            recyclerView.setLoadingMoreProgressStyle(17);

            recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
            // The listener is set only in this branch. It keeps the local city, and reads the
            // longitude and latitude fields each time it runs.
            recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    getHttpData(city, page, true, longitude, latitude);
                }

                @Override
                public void onLoadMore() {
                    // Raised before the request; getMore's error path lowers it again if that
                    // request fails.
                    page++;
                    getMore(city, page, longitude, latitude);

                }
            });

        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hao_ban_xuan;
    }

    /**
     * Adds nothing to the base onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
