/*
 * Shows a paged, pull-to-refresh list of relax posts fetched with type "4" for the current user. A
 * refresh, from loadData2 or the pull gesture, sets page to 1 and calls getDataList. On success
 * that posts message 1, and the handler replaces list, builds a fresh adapter and sets the item
 * click listener. Load-more increments page and calls getMoreList, whose success posts message 2,
 * which appends to the existing list. The shared fields page, list and adapter link these steps:
 * message 2 relies on the adapter built by message 1, and a failed load-more steps page back.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxFinishAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxPostListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxFinishActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxFinishFragment extends LazyloadFragment {
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    OkHttpClient httpClient = new OkHttpClient();
    Map<String, String> params;
    String userId;
    /**
     * Page number sent with the next request: starts at 1, is reset to 1 by every refresh and is
     * raised by one before each load-more request.
     */
    int page = 1;
    /**
     * Backs the adapter: message 1 replaces it with the first page, message 2 appends later pages,
     * and item clicks look up task_id in it by position.
     */
    List<RelaxPostListBean.RelaxPostListInfo> list = new ArrayList<>();
    RelaxFinishAdapter adapter;
    /**
     * Observer callbacks only package the bean into a Message; all list and adapter changes happen
     * here, keyed by what: 1 for a first page, 2 for a further page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxPostListBean postListBean = (RelaxPostListBean) msg.obj;
                    list = postListBean.getData();
                    // Each first-page result builds a new adapter and layout manager rather than
                    // updating the old ones, so a refresh discards items appended by earlier
                    // load-more calls.
                    adapter = new RelaxFinishAdapter(activity, list);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RelaxFinishAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Reads the field list at click time, so positions of items appended
                            // later by message 2 resolve too.
                            String task_id = list.get(position).getTask_id();
                            Intent intent = new Intent(activity, RelaxFinishActivity.class);
                            intent.putExtra("task_id", task_id);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    RelaxPostListBean postListBean1 = (RelaxPostListBean) msg.obj;
                    List<RelaxPostListBean.RelaxPostListInfo> data1 = postListBean1.getData();
                    // A null data list leaves list and adapter unchanged, although page has
                    // already been increased.
                    if (data1 != null) {
                        list.addAll(data1);
                        // Must follow addAll, since the start index comes from the new size: with
                        // 10 items and 5 new ones, size becomes 15 and rows 10 to 14 are reported
                        // as inserted.
                        adapter.notifyItemRangeInserted(list.size() - data1.size(), data1.size());
                    }
                    break;
            }
        }
    };

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_finish;
    }

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Fetched once here and reused by every refresh and load-more request.
        userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(userId, page);
            }

            @Override
            public void onLoadMore() {
                // Without a network, only the load-more spinner is stopped; page is left unchanged
                // and no request is sent.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    // Incremented before the request; getMoreList undoes this if that request
                    // fails.
                    page++;
                    getMoreList(userId, page);
                }
            }
        });
    }

    @Override
    protected void loadData2() {
        // Shows the refresh indicator, then requests the first page directly.
        recyclerView.refresh();
        page = 1;
        getDataList(userId, page);
    }

    private void getDataList(String userId, int page) {
        // Each request builds a new map and stores it in the shared params field; page is sent as
        // a decimal string.
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "4");
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean bean) {
                // The refresh indicator is stopped for any response, but only code 200 reaches the
                // handler; any other code shows the server's message instead.
                recyclerView.refreshComplete(true);
                if (bean.getCode() == 200) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.showLong(activity, bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Passes false to the widget on failure, unlike the true passed at 147, and shows
                // the error text after the network-error prefix.
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getMoreList(String userId, int page) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "4");
        params.put("page", page + "");
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxPostListBean bean) {
                // Ends the load-more spinner before the code check, so it stops for any response.
                recyclerView.loadMoreComplete();
                if (bean.getCode() == 200) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                } else {
                    // Rolls page back only if no other call has changed it since: a failed request
                    // for page 3 sets page to 2, so the next load-more asks for 3 again; if a
                    // refresh has set page to 1 in the meantime, it is left alone.
                    if (RelaxFinishFragment.this.page == page) RelaxFinishFragment.this.page = page - 1;
                    ToastUtil.showLong(activity, bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                // Same rollback rule as a non-200 response, applied when the request itself fails.
                if (RelaxFinishFragment.this.page == page) RelaxFinishFragment.this.page = page - 1;
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
