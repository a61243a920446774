/*
 * Shows a paged list of posts in a pull-to-refresh list and opens RelaxLoadingActivity for a
 * tapped row. A refresh or loadData2 asks for page 1 through getDataList. Reaching the end raises
 * page and calls getMoreList. Both send user_id, type "3" and page to RequestUtils.relaxPostList.
 * Code-200 responses go to handler as message 1, which replaces the list and adapter, or message
 * 2, which appends rows. Message 2 relies on an adapter already built by message 1.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxloadingAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxPostListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxLoadingActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxLoadingFragment extends LazyloadFragment {
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Stays null until the first page-1 response reaches handler, and a new one is built for each
     * later page-1 response.
     */
    RelaxloadingAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    Map<String, String> params;
    /**
     * Page of the last request: 1 after refresh or loadData2, plus one per load-more, lowered
     * again by getMoreList when that page fails.
     */
    int page = 1;
    /**
     * Replaced by each page-1 result and extended by later pages. Item clicks read this field when
     * the tap happens.
     */
    List<RelaxPostListBean.RelaxPostListInfo> dataList = new ArrayList<>();
    String userId;

    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDataList(userId, page);
            }

            @Override
            public void onLoadMore() {
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    page++;
                    getMoreList(userId, page);
                }
            }
        });
    }

    @Override
    protected void loadData2() {
        recyclerView.refresh();
        page = 1;
        getDataList(userId, page);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_loading;
    }

    /**
     * Any response ends the refresh indicator with true and an error ends it with false. Only code
     * 200 is passed on to handler; any other code just shows the server's message.
     */
    private void getDataList(String userId, int pageNum) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "3");
        params.put("page", "" + pageNum);//page   int   分页参数
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull RelaxPostListBean value) {
                recyclerView.refreshComplete(true);
                if (value.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = value;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(activity, value.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.refreshComplete(false);
                //加载失败
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Created without a looper argument, so messages run on the looper of the thread that builds
     * the fragment. The observers post results here rather than touching the adapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    RelaxPostListBean data = (RelaxPostListBean) msg.obj;
                    // The response's list is used as is; the new adapter and layout manager
                    // replace what was shown before.
                    dataList = data.getData();
                    adapter = new RelaxloadingAdapter(activity, dataList);
                    LinearLayoutManager mlayoutManager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(mlayoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RelaxloadingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String task_id = dataList.get(position).getTask_id();
                            Intent intent = new Intent(activity, RelaxLoadingActivity.class);
                            intent.putExtra("task_id", task_id);
                            intent.putExtra("user_id", userId);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    RelaxPostListBean more = (RelaxPostListBean) msg.obj;
                    List<RelaxPostListBean.RelaxPostListInfo> moreData = more.getData();
                    if (moreData != null) {
                        dataList.addAll(moreData);
                        // New rows start where the old list ended. With 10 rows and 5 received,
                        // size becomes 15, so start is 10 and count is 5. A null page adds
                        // nothing.
                        adapter.notifyItemRangeInserted(dataList.size() - moreData.size(), moreData.size());
                    }
                    break;

            }
        }
    };

    /**
     * Same request as getDataList for a following page. It closes the load-more indicator instead
     * and sends code-200 results as message 2.
     */
    private void getMoreList(String userId, int pageNum) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "3");
        params.put("page", "" + pageNum);//page   int   分页参数
        RequestUtils.relaxPostList(params, new Observer<RelaxPostListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull RelaxPostListBean value) {
                recyclerView.loadMoreComplete();
                if (value.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = value;
                    handler.sendMessage(message);
                } else {
                    // Gives the page back only if no other call has moved page since. If page 3
                    // fails while page is still 3, page becomes 2 and the next load-more asks for
                    // 3 again. If a refresh has reset page to 1, it stays 1.
                    if (page == pageNum) page = pageNum - 1;
                    ToastUtil.showLong(activity, value.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                if (page == pageNum) page = pageNum - 1;
                //加载失败
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
