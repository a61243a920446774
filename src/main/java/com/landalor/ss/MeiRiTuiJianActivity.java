/*
 * Shows a paged list of category entries for the city saved in shared preferences, and opens the
 * merchant shop screen for a tapped entry. initData2 wires the back button and list listeners,
 * then fetches page 1 through getHttpData. Pull-to-refresh fetches page 1 again and load-more
 * fetches the next page through getMore, each after a 2-second delay. Both requests hand their
 * result to the handler, where message 1 replaces the list and builds a new adapter while message
 * 2 appends to the existing list, so page 1 must load before any load-more. onDestroy clears the
 * collected subscriptions and pending handler messages.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.HomeCategoryAdapter;
import com.server.bean.CategoryHomeBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.OkHttpClient;

public class MeiRiTuiJianActivity extends BaseActivity implements LFRecyclerView.LFRecyclerViewListener,LFRecyclerView.LFRecyclerViewScrollChange
        ,OnItemClickListener{
    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    //当前第几页
    int page = 1;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on every request and holds the page number as a string plus the city.
     */
    Map<String, String> params;

    private ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfos = new ArrayList<>();
    /**
     * Collects each request's subscription so onDestroy can cancel those still running.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    HomeCategoryAdapter adapter;
    String city;

    /**
     * Created with the activity, so results posted here update the list on the main thread; it
     * also runs the delayed refresh and load-more tasks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    CategoryHomeBean bean1 = (CategoryHomeBean) msg.obj;
                    // The old rows are cleared first; when the response has no data the cleared
                    // list stays and the new adapter shows nothing.
                    if(categoryHomeInfos != null){
                        categoryHomeInfos.clear();
                    }
                    if(bean1.getData() != null){
                        categoryHomeInfos = bean1.getData();
                    }
                    //展示下拉列表
                    adapter = new HomeCategoryAdapter(context, categoryHomeInfos);
                    // Case 2 appends to categoryHomeInfos and notifies this adapter, so it relies
                    // on this adapter holding that same list object.
                    recyclerView.setAdapter(adapter);

                    break;
                case 2:
                    CategoryHomeBean bean2 = (CategoryHomeBean) msg.obj;
                    ArrayList<CategoryHomeBean.CategoryHomeInfo> categoryHomeInfo = bean2.getData();
                    // A null data list leaves the rows untouched; otherwise a second page of 10
                    // added to 10 shown rows gives 20.
                    if(categoryHomeInfo != null){
                        categoryHomeInfos.addAll(categoryHomeInfo);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    // 获取网络数据
    private void getHttpData(final int page, String city) {
        // 请求结束后关闭进度框
        params = new HashMap<>();
        params.put("page", page + "");
        params.put("city", city);
        // The observer only posts the bean to the handler, so the adapter work happens there, not
        // in this callback.
        RequestUtils.newShopLine(params, new Observer<CategoryHomeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull CategoryHomeBean bean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bean;
                handler.sendMessage(message);
                // Closes the progress dialog that initData2 showed; the error path closes it too.
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getMore(int page, String city) {
        // 加载下一页数据，追加到列表
        params = new HashMap<>();
        params.put("page", page + "");
        params.put("city", city);
        // Same request as getHttpData, but it posts message 2 so rows are appended, and it shows
        // no progress dialog.
        RequestUtils.newShopLine(params, new Observer<CategoryHomeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@NonNull CategoryHomeBean bean) {
                Message message = Message.obtain();
                message.what = 2;
                message.obj = bean;
                handler.sendMessage(message);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The field is named explicitly because the parameter shadows it; e.g. if page 3
                // fails, page drops back to 2 and the next load-more requests 3 again.
                MeiRiTuiJianActivity.this.page--;
                ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        // Passing null removes all pending messages and the delayed refresh or load-more
        // runnables, so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(int position) {
        // position indexes categoryHomeInfos, the list the adapter displays.
        String su_id = categoryHomeInfos.get(position).getSu_id();
        Intent intent = new Intent(context,MerchantShopActivity.class);
        intent.putExtra("su_id",su_id);
        startActivity(intent);
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The city is read from the "userJingAndWei" preferences and defaults to an empty string
        // when it is not stored.
        city = context.getSharedPreferences("userJingAndWei",Context.MODE_PRIVATE).getString("city","");

        // Without a network only a toast is shown and no page is requested, but the listeners
        // below are still set, so a later refresh can load page 1.
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            cloudProgressDialog.show();
            page = 1;
            getHttpData(page, city);
        }
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        // 设置是否可以自动加载更多
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        // 设置监听器
        recyclerView.setLFRecyclerViewListener(this);
        // 设置滑动监听器，这里并没有作用。
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNoDateShow();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mei_ri_tui_jian;
    }

    @Override
    public void onRecyclerViewScrollChange(View view, int newState, int dy) {

    }

    @Override
    public void onLoadMore() {

        // 加载更多
        // 延迟2秒后请求下一页
        handler.postDelayed(new Runnable() {
            public void run() {
                // The page advances before the request and is rolled back if it fails.
                page ++;
                getMore(page, city);
                // stopLoadMore is called as soon as the request is started, not when its result
                // arrives.
                recyclerView.stopLoadMore();
            }
        }, 2000);
    }


    @Override
    public void onRefresh() {
        // 刷新

        // 延迟2秒后重新请求第一页
        handler.postDelayed(new Runnable() {
            public void run() {
                // http 数据请求，获取数据。
                page = 1;
                getHttpData(page,city);
                //要停止刷新
                recyclerView.stopRefresh(true);

            }
        }, 2000);
    }
}
