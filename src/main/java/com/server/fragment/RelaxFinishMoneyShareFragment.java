/*
 * Shows a paged list of share tasks for the current user, fetched through
 * RequestUtils.relaxShareList with type 2. A refresh, from loadData2 or the pull listener,
 * requests page 1, and the handler then rebuilds the list and adapter. A load-more raises page,
 * requests that page, and the handler appends the items. The page field is shared by the listener
 * and the callbacks: it is reset to 1 on refresh and stepped back when a load-more fails. Tapping
 * an item opens one of two activities, chosen by its is_share value.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxFinishMoneyShareAdapter;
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

public class RelaxFinishMoneyShareFragment extends LazyloadFragment {

    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;


    /**
     * Set from getUserId() in initView and sent as user_id on every list request, so loadData2
     * relies on initView having run first.
     */
    String userId;
    OkHttpClient client = new OkHttpClient();
    /**
     * Last page requested. It is 1 after any refresh, is raised before each load-more, and is
     * stepped back when that load-more fails.
     */
    int page = 1;
    /**
     * Items currently shown. A refresh result replaces it and a load-more result extends it; the
     * click listener reads it at click time.
     */
    List<RelaxShareListBean.RelaxShareListInfo> shareList = new ArrayList<>();

    RelaxFinishMoneyShareAdapter adapter;
    /**
     * Rebuilt by each request method, holding user_id, type and page as strings.
     */
    Map<String, String> params;

    @Override
    protected int setContentView() {
        return R.layout.fragment_relax_finish_money_share;
    }



    @Override
    protected void initView() {
        recyclerView.setRefreshProgressStyle(5);//设置刷新样式
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        userId = getUserId();
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                // Without a network no request is made: a toast is shown, loadMoreComplete ends
                // the footer, and page is left unchanged.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {

                    // Page is raised before the request so that getDataMoreList can roll back
                    // exactly this step if the request fails.
                    page++;
                    getDataMoreList(userId, page);
                }
            }

            @Override
            public void onRefresh() {
                //执行刷新
                page = 1;
                // A refresh always restarts at page 1, and its result replaces the list instead of
                // appending to it.
                getDataList(userId, page);


            }
        });

    }

    @Override
    protected void loadData2() {
        // Starts the list over from page 1, as a pull-to-refresh would.
        recyclerView.refresh();
        page = 1;
        getDataList(userId, page);
    }

    /**
     * Fetches one page and, on code 200, hands the bean to the handler as what=1 so the list and
     * adapter are rebuilt. The page parameter shadows the field.
     */
    private void getDataList(String user_id, int page) {
        params = new HashMap<>();
        params.put("user_id", user_id);
        // Every request sends type 2 along with the user and the page.
        params.put("type", "2");
        params.put("page", page + "");

        RequestUtils.relaxShareList(params, new Observer<RelaxShareListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxShareListBean obj) {
                // The refresh header is ended before the code is checked, so it stops even when
                // the server reports an error; that error's msg is then shown in a toast.
                recyclerView.refreshComplete(true);
                if (obj.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = obj;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(activity, obj.getMsg());
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Marks the refresh as failed. Page is not touched because it is already 1.
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Fetches page pageS for appending. pageS is final so the callbacks can later compare it with
     * the page field.
     */
    private void getDataMoreList(String userId, final int pageS) {
        params = new HashMap<>();
        params.put("user_id", userId);
        params.put("type", "2");
        params.put("page", pageS + "");
        RequestUtils.relaxShareList(params, new Observer<RelaxShareListBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxShareListBean shareListBean) {
                // The footer is ended on every result, success or not.
                recyclerView.loadMoreComplete();
                if (shareListBean.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = shareListBean;
                    handler.sendMessage(message);
                } else {
                    // Rolls back only if no other request has moved page since. For example, page
                    // 3 failing while page is still 3 sets it to 2, so the next load-more asks for
                    // page 3 again; if a refresh has already set page to 1, it stays 1.
                    if (page == pageS) {
                        page = pageS - 1;
                    }
                    ToastUtil.showLong(activity, shareListBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Same rollback as for a non-200 code, so a network error also lets the same page
                // be retried.
                recyclerView.loadMoreComplete();
                if (page == pageS) {
                    page = pageS - 1;
                }
                ToastUtil.showLong(activity, activity.getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Applies request results to the list: what=1 rebuilds the list and adapter from a refresh,
     * and what=2 appends a load-more page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxShareListBean obj = (RelaxShareListBean) msg.obj;
                    // A null data field becomes an empty list, so the adapter and the click
                    // lookups get a list rather than null.
                    shareList = obj.getData() != null ? obj.getData() : new ArrayList<RelaxShareListBean.RelaxShareListInfo>();
                    adapter = new RelaxFinishMoneyShareAdapter(activity, shareList);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                    // A new layout manager and a new adapter are set on each refresh result.
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new RelaxFinishMoneyShareAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position indexes shareList as it is at click time, which includes
                            // pages appended after this listener was set.
                            String task_id = shareList.get(position).getTask_id();
                            String title = shareList.get(position).getTitle();
                            String image = shareList.get(position).getImage();
                            String is_share = shareList.get(position).getIs_share();
                            String income_money = shareList.get(position).getIncome_money();
                            String top_price = shareList.get(position).getTop_price();
                            String look_price = shareList.get(position).getLook_price();
                            String link = shareList.get(position).getLink();
                            String proportion = shareList.get(position).getProportion();
                            // An is_share of "1" opens RelaxShareActivity with six extras. Any
                            // other value, including null, opens the detail activity, which also
                            // receives income_money, is_share and proportion.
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
                    RelaxShareListBean shareListBean = (RelaxShareListBean) msg.obj;
                    // Relies on a what=1 result having created adapter first.
                    List<RelaxShareListBean.RelaxShareListInfo> list = shareListBean.getData();
                    if (list != null) {
                        shareList.addAll(list);
                        // The start index is the old size: with 10 items and 5 new ones, size
                        // becomes 15, so start is 10 and count is 5.
                        adapter.notifyItemRangeInserted(shareList.size() - list.size(), list.size());
                    }
                    break;

            }
        }
    };

}
