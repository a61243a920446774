/*
 * Shows a paged list of the current user's earnings records, with pull-to-refresh and load-more.
 * initData2 sets up the list and requests page 1. onRefresh repeats that request, and onLoadMore
 * raises the shared page counter and asks for the next page. The request callbacks end the list's
 * indicators and post each accepted result to the handler, which replaces the list for what=1 and
 * appends to it for what=2. A failed load-more rolls the counter back, so the same page is asked
 * for again next time.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxMingXiAdapter;
import com.server.bean.RelaxEarnMoneyBean;
import com.server.net.NetWork;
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

public class RelaxMingXiActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_ming_xi;
    }

    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;

    Map<String, String> params;
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Last page requested. A refresh sets it to 1, each load-more adds one, and restorePage takes
     * one away when that request fails.
     */
    int page = 1;

    RelaxMingXiAdapter adapter;

    /**
     * Backing list for the adapter. A refresh swaps in the server's list object, and load-more
     * appends to it in place.
     */
    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> dataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Full refresh with type "1". refreshComplete is called before the code check, passing true on
     * any reply and false on a transport error. A 200 reply goes to the handler as what=1; any
     * other code shows the server message.
     */
    private void getDataList(String user_id, int page) {
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", "1");
        params.put("page", page + "");
        RequestUtils.relaxMoneyList(params, new Observer<RelaxEarnMoneyBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxEarnMoneyBean result) {
                recyclerView.refreshComplete(true);
                if (result.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(context, result.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(context, getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same request as getDataList, but for a later page. Success goes to the handler as what=2 so
     * the rows are appended rather than replacing the list.
     */
    private void getDataMoreList(String user_id, int page) {
        // Kept so the callbacks know which page this call asked for, even if page has moved by the
        // time they run.
        final int requestedPage = page;
        params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("type", "1");
        params.put("page", page + "");
        RequestUtils.relaxMoneyList(params, new Observer<RelaxEarnMoneyBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxEarnMoneyBean result) {
                recyclerView.loadMoreComplete();
                if (result.getCode() == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    // Rejecting a page undoes the increment. For example, if page 3 fails, page
                    // drops back to 2 and the next scroll asks for 3 again.
                    restorePage(requestedPage);
                    ToastUtil.showLong(context, result.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                restorePage(requestedPage);
                ToastUtil.showLong(context, getString(R.string.data_net_error) + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Steps back only if nothing moved page in the meantime. With page at 3 and requestedPage 3 it
     * becomes 2, but if a refresh already set page to 1 it stays 1.
     */
    private void restorePage(int requestedPage) {
        if (this.page == requestedPage) {
            this.page = requestedPage - 1;
        }
    }

    /**
     * Created without a Looper, so it handles messages on the thread that built the activity. Both
     * message kinds carry a RelaxEarnMoneyBean in obj.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    RelaxEarnMoneyBean result = (RelaxEarnMoneyBean) msg.obj;
                    // A refresh builds a new adapter and layout manager around the new list
                    // instead of updating the old adapter.
                    dataList = result.getData();
                    adapter = new RelaxMingXiAdapter(context, dataList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    break;

                case 2:
                    RelaxEarnMoneyBean result2 = (RelaxEarnMoneyBean) msg.obj;
                    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> moreDataList = result2.getData();
                    if (moreDataList != null) {
                        dataList.addAll(moreDataList);
                        // New rows start where the old list ended. With 10 rows plus 5 new ones,
                        // size is 15, so the insert starts at 15 - 5 = 10 and covers 5 items.
                        adapter.notifyItemRangeInserted(dataList.size() - moreDataList.size(), moreDataList.size());
                    }
                    break;

            }
        }
    };

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置下拉刷新样式
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        // Read once here; both listener callbacks reuse this value.
        final String userId = getUserId_2();
        recyclerView.refresh();
        page = 1;
        getDataList(userId, page);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {

            @Override
            public void onLoadMore() {
                // With no connection, page is left unchanged and the footer is closed at once, so
                // the user can scroll to try again.
                if (NetWork.isNetworkAvailable(context)) {
                    page++;
                    getDataMoreList(userId, page);
                } else {
                    ToastUtil.showShort(context,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                }
            }

            @Override
            public void onRefresh() {
                // Resets paging so the next load-more asks for page 2.
                page = 1;
                getDataList(userId, page);
            }
        });
    }
}
