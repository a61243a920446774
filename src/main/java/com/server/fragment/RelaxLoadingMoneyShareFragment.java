/*
 * Shows a paged list of share tasks in a pull-to-refresh list and opens one of two screens for a
 * tapped row. Refresh and loadData2 request page 1 via getDataList. Reaching the end raises page
 * and calls getDataMoreList. Both send user_id, type "1" and page to RequestUtils.relaxShareList.
 * Code-200 results are posted to handler, where message 1 rebuilds the list and adapter and
 * message 2 appends to them. The append path therefore needs message 1 to have run first.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxLoadMoneyShareAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.RelaxShareListBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyXRecyclerView;
import com.landalor.ss.R;
import com.landalor.ss.RelaxLoadMoneyShareDetailActivity;
import com.landalor.ss.RelaxShareActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxLoadingMoneyShareFragment extends LazyloadFragment {
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Null until the first page-1 result is handled; rebuilt on each later page-1 result.
     */
    RelaxLoadMoneyShareAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt from scratch for every request, so no key carries over between calls.
     */
    Map<String, String> params;
    /**
     * Number of the last page requested. Refresh resets it to 1, and it rises by one before each
     * load-more request; a failed load-more gives it back.
     */
    int page = 1;
    /**
     * Rows behind the adapter. Clicks read fields from it by position when the tap happens.
     */
    List<RelaxShareListBean.RelaxShareListInfo> dataList = new ArrayList<>();
    /**
     * Set once in initView and sent with every request.
     */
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
                    getDataMoreList(userId, page);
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
        return R.layout.fragment_relax_loading_money_share;
    }

    /**
     * Fetches page pageNum as the first page. Any response ends the refresh indicator with true
     * and an error ends it with false, followed by the error text after the data_net_error string.
     * Only code 200 reaches handler; other codes show the server's message.
     */
    private void getDataList(String userId, int pageNum) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "1");
        params.put("page", "" + pageNum);//page   int   分页参数
        RequestUtils.relaxShareList(params, new Observer<RelaxShareListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull RelaxShareListBean value) {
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
     * Built without a looper argument, so it handles messages on the looper of the thread that
     * creates the fragment. All adapter and list changes from responses happen here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    RelaxShareListBean data = (RelaxShareListBean) msg.obj;
                    // A null list becomes an empty one, so the adapter and later appends in
                    // message 2 always have a list to work on.
                    dataList = data.getData() != null ? data.getData() : new ArrayList<RelaxShareListBean.RelaxShareListInfo>();
                    adapter = new RelaxLoadMoneyShareAdapter(activity, dataList);
                    LinearLayoutManager mlayoutManager = new LinearLayoutManager(activity);
                    recyclerView.setLayoutManager(mlayoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RelaxLoadMoneyShareAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String task_id = dataList.get(position).getTask_id();
                            String title = dataList.get(position).getTitle();
                            String image = dataList.get(position).getImage();
                            String is_share = dataList.get(position).getIs_share();
                            String income_money = dataList.get(position).getIncome_money();
                            String top_price = dataList.get(position).getTop_price();
                            String look_price = dataList.get(position).getLook_price();
                            String link = dataList.get(position).getLink();
                            String proportion = dataList.get(position).getProportion();
                            // Only an is_share of exactly "1" opens RelaxShareActivity. Any other
                            // value, null included, opens the detail screen. The detail screen
                            // also gets income_money, is_share and proportion.
                            if ("1".equals(is_share)) {
                                Intent intent = new Intent(activity, RelaxShareActivity.class);
                                intent.putExtra("url", link);
                                intent.putExtra("look_price", look_price);
                                intent.putExtra("top_price", top_price);
                                intent.putExtra("task_id", task_id);
                                intent.putExtra("title", title);
                                intent.putExtra("image", image);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(activity, RelaxLoadMoneyShareDetailActivity.class);
                                intent.putExtra("url", link);
                                intent.putExtra("look_price", look_price);
                                intent.putExtra("top_price", top_price);
                                intent.putExtra("income_money", income_money);
                                intent.putExtra("is_share", is_share);
                                intent.putExtra("task_id", task_id);
                                intent.putExtra("title", title);
                                intent.putExtra("image", image);
                                intent.putExtra("proportion", proportion);
                                startActivity(intent);
                            }

                        }
                    });
                    break;
                case 2:
                    RelaxShareListBean more = (RelaxShareListBean) msg.obj;
                    List<RelaxShareListBean.RelaxShareListInfo> moreData = more.getData();
                    if (moreData != null) {
                        dataList.addAll(moreData);
                        // New rows follow the old ones. With 20 rows and 10 received, size is 30,
                        // so the inserted range starts at 20 with count 10. A null page changes
                        // nothing.
                        adapter.notifyItemRangeInserted(dataList.size() - moreData.size(), moreData.size());
                    }
                    break;

            }
        }
    };

    /**
     * Loads a following page. It ends the load-more indicator rather than refresh and posts
     * code-200 results as message 2. pageNum is final because both observer callbacks compare it
     * with page.
     */
    private void getDataMoreList(String userId, final int pageNum) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "1");
        params.put("page", "" + pageNum);//page   int   分页参数
        RequestUtils.relaxShareList(params, new Observer<RelaxShareListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull RelaxShareListBean value) {
                recyclerView.loadMoreComplete();
                if (value.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = value;
                    handler.sendMessage(message);
                } else {
                    // Rolls page back only while it still equals this request's page. If page 4
                    // fails with page at 4, page becomes 3 and the next scroll retries 4. If a
                    // refresh already set page to 1, page is left alone.
                    if (page == pageNum) {
                        page = pageNum - 1;
                    }
                    ToastUtil.showLong(activity, value.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The indicator is closed before the rollback so the list can take another
                // load-more.
                recyclerView.loadMoreComplete();
                if (page == pageNum) {
                    page = pageNum - 1;
                }
                //加载失败
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
