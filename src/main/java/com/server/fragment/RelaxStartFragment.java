/*
 * Shows the current user's paged task list, requested with type "2", and rebuilds it on refresh
 * and appends to it on load-more. Requests go through RequestUtils, and each accepted reply is
 * wrapped in a Message for the Handler, which makes every change to dataList and the adapter. A
 * what 1 message replaces the list and installs a new adapter, and a what 2 message appends to the
 * existing one, so a first page must have arrived before any later page can be shown. The page
 * field holds the last page asked for and is lowered again when a load-more request fails.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxStartAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxPostListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxStartDetailActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

//发布任务
public class RelaxStartFragment extends LazyloadFragment {

    /**
     * Filled by the companion view injector from the view with id recyView, and cleared again on
     * reset.
     */
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    RelaxStartAdapter adapter;
    String userId;
    /**
     * Rebuilt for every request; the request callbacks never read it.
     */
    Map<String, String> params;
    OkHttpClient client = new OkHttpClient();
    /**
     * Last page number requested: refresh sets it to 1, each load-more raises it by one, and a
     * failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Replaced by each first-page reply and extended by each later page; the item-click handler
     * looks items up here by position.
     */
    List<RelaxPostListBean.RelaxPostListInfo> dataList = new ArrayList<>();

    /**
     * Built with no looper argument, so messages run on the thread that constructs the fragment;
     * what 1 carries a first page and what 2 a further page.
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
                    // A new adapter and layout manager are installed on every first-page reply,
                    // not just the first one.
                    adapter = new RelaxStartAdapter(activity, dataList);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RelaxStartAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // The position comes from the adapter and indexes dataList as it
                            // stands at click time.
                            String task_id = dataList.get(position).getTask_id();
                            Intent intent = new Intent(activity, RelaxStartDetailActivity.class);
                            intent.putExtra("task_id", task_id);
                            intent.putExtra("user_id", userId);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    relaxPostListBean = (RelaxPostListBean) msg.obj;
                    List<RelaxPostListBean.RelaxPostListInfo>  moreList = relaxPostListBean.getData();
                    // A null page adds nothing and leaves page as it is.
                    if(moreList!=null){
                        dataList.addAll(moreList);
                        // New rows start where the old list ended: with 10 items and 5 more,
                        // dataList grows to 15, and rows 10 to 14 are reported inserted.
                        adapter.notifyItemRangeInserted(dataList.size() - moreList.size(), moreList.size());
                    }
                    break;
            }
        }
    };


    /**
     * Requests one page with type "2"; a success is sent to the handler as what 1, which replaces
     * the whole list.
     */
    private void getDataList(String userId, int page) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "2");
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean relaxPostListBean) {
                // The refresh indicator is closed before the code check, so it stops whether or
                // not the server accepts the request.
                recyclerView.refreshComplete(true);
                // Only code 200 reaches the handler; any other code leaves the list untouched and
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
                // The toast appends the exception message to the network error string.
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
        params.put("type", "2");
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
                    // Lowers page only if no later refresh or load-more has changed it meanwhile:
                    // asking for page 3 and failing sets page back to 2, so the next load-more
                    // asks for 3 again; if a refresh had already set it to 1, it stays 1.
                    if (RelaxStartFragment.this.page == page) RelaxStartFragment.this.page = page - 1;
                    ToastUtil.showLong(activity, relaxPostListBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                if (RelaxStartFragment.this.page == page) RelaxStartFragment.this.page = page - 1;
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
        // Read once here and reused for every later request and every detail intent.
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
                    ToastUtil.showShort(activity,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                    return;
                }
                page++;
                getMoreList(userId,page);
            }
        });
    }

    @Override
    protected void loadData2() {
        recyclerView.refresh();
        // Reset before the request so that a later load-more continues from page 2.
        page = 1;
        getDataList(userId, page);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_start;
    }
}
