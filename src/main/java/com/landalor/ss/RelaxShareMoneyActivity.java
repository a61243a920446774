/*
 * Shows a paged list of earnings records in a pull-to-refresh list. initData2 fetches page 1 at
 * start, then wires refresh to reload page 1 and load-more to ask for the next page. Both kinds of
 * request go through RequestUtils.relaxMoneyList with user_id, a fixed type of 2 and the page
 * number. A successful reply goes to the handler as message 1, which replaces the list and
 * adapter, or message 2, which appends to the list. The page field is shared by all these paths
 * and is rolled back when a load-more fails.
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
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public class RelaxShareMoneyActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * Rebuilt on every request, so it holds only the query of the most recent call.
     */
    Map<String, String> params;
    RelaxMingXiAdapter adapter;
    OkHttpClient httpClient = new OkHttpClient();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_share_money;
    }

    /**
     * Page last requested: set to 1 by any refresh, raised before each load-more and lowered again
     * if that load-more fails.
     */
    int page=1;
    /**
     * Backs the adapter. Message 1 replaces it with the reply's list; message 2 appends to it in
     * place, so the adapter made by message 1 sees the new rows.
     */
    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> infoList=new ArrayList<>();
    /**
     * Built with no Looper argument, so it runs on the thread that creates the activity; messages
     * 1 and 2 come from the two request observers.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A fresh adapter and layout manager are set on each refresh, so old rows and
                    // the scroll position are dropped.
                    RelaxEarnMoneyBean bean= (RelaxEarnMoneyBean) msg.obj;
                    infoList=bean.getData();
                    adapter=new RelaxMingXiAdapter(context,infoList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    break;
                case 2:
                    RelaxEarnMoneyBean bean1= (RelaxEarnMoneyBean) msg.obj;
                    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> ones=bean1.getData();
                    if(ones!=null){
                        // Example: with 20 rows shown and 10 arriving, rows 20 to 29 are reported
                        // as inserted instead of redrawing the whole list.
                        int start = infoList.size();
                        infoList.addAll(ones);
                        adapter.notifyItemRangeInserted(start, ones.size());
                    }
                    break;
            }
        }
    };
    /**
     * At the shown call sites page is always 1, and the reply resets the list through message 1.
     */
    private void getDataList(String user_id,int page){
        params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("type","2");
        params.put("page",page+"");
        RequestUtils.relaxMoneyList(params, new Observer<RelaxEarnMoneyBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull RelaxEarnMoneyBean relaxEarnMoneyBean) {
                // Stops the refresh indicator before the code is checked, so it also stops on
                // failure replies.
                recyclerView.refreshComplete(true);
                int code = relaxEarnMoneyBean.getCode();
                // Only code 200 changes the list; any other code just shows the server's message.
                if (code == 200) {
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = relaxEarnMoneyBean;
                    handler.sendMessage(message);
                } else {
                    ToastUtil.showLong(context, relaxEarnMoneyBean.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                recyclerView.refreshComplete(false);
                String error_msg = getString(R.string.data_net_error);
                ToastUtil.showLong(context, error_msg + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Sends the same request as getDataList, but the reply is appended through message 2 and the
     * page counter is restored on failure.
     */
    private void getDataMoreList(String user_id,int page){
        params=new HashMap<>();
        params.put("user_id",user_id);
        params.put("type","2");
        params.put("page",page+"");
        RequestUtils.relaxMoneyList(params, new Observer<RelaxEarnMoneyBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull RelaxEarnMoneyBean relaxEarnMoneyBean) {
                recyclerView.loadMoreComplete();
                int code = relaxEarnMoneyBean.getCode();
                if (code == 200) {
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = relaxEarnMoneyBean;
                    handler.sendMessage(message);
                } else {
                    // The parameter page is the page this request asked for, and the field is
                    // lowered only if no refresh or later load-more has moved it since. Example:
                    // page is 3 and the request for 3 fails, so page becomes 2 and the next
                    // load-more asks for 3 again.
                    if (RelaxShareMoneyActivity.this.page == page) {
                        RelaxShareMoneyActivity.this.page--;
                    }
                    ToastUtil.showLong(context, relaxEarnMoneyBean.getMsg());
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                // Same rollback as for a failure code, so a network error does not skip a page.
                if (RelaxShareMoneyActivity.this.page == page) {
                    RelaxShareMoneyActivity.this.page--;
                }
                String error_msg = getString(R.string.data_net_error);
                ToastUtil.showLong(context, error_msg + e.getMessage());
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
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        String user_id = getUserId_2();
        // The loading listener is set only after this call, so the first page is fetched by the
        // explicit call below.
        recyclerView.refresh();
        page=1;
        getDataList(user_id,page);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                getDataList(user_id,page);
            }

            @Override
            public void onLoadMore() {
                // When offline, page is not advanced and the indicator is stopped at once, so the
                // next attempt asks for the same page.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    page++;
                    getDataMoreList(user_id,page);
                }
            }
        });
    }
}
