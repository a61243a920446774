/*
 * Paged list screen showing the user's entries of the type requested below. It is titled either as
 * a record or as in progress, depending on the recoder extra. getDataList fetches page 1 for the
 * first load and for pull-to-refresh, and getDataMoreList fetches later pages for load more. Both
 * post successful replies to handler, which builds or extends the adapter on the main thread. page
 * is shared by the listener and both requests, and is rolled back when a later page fails so the
 * same page is asked for again.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * 闲钱赚---提现(中)
 * 支持下拉刷新和加载更多
 */
public class RelaxTiXianLoadingActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    @InjectView(R.id.tvTitle)
    TextView titleText;

    Map<String, String> params;
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * The last page requested. It is 1 after a load or refresh, and goes up by one for each load
     * more.
     */
    int page = 1;
    RelaxMingXiAdapter adapter;
    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> dataList = new ArrayList<>();

    private static final int WHAT_FIRST_INIT_SUCCESS = 1;
    private static final int WHAT_ADD_MORE_LOAD = 2;

    /**
     * Created during field setup on the thread that builds the activity, so handleMessage runs
     * there and can touch the list.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_FIRST_INIT_SUCCESS://初始化界面
                    // A first load or refresh replaces the whole list and builds a new adapter,
                    // dropping whatever pages were shown before.
                    RelaxEarnMoneyBean moneyBean = (RelaxEarnMoneyBean)msg.obj;
                    dataList = moneyBean.getData();
                    adapter = new RelaxMingXiAdapter(context, dataList);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setAdapter(adapter);
                    break;
                case WHAT_ADD_MORE_LOAD://load more
                    List<RelaxEarnMoneyBean.RelaxEarnMoneyInfo> moreDataList = ((RelaxEarnMoneyBean)msg.obj).getData();
                    // A null page leaves the list as it is. With 10 rows shown and 5 new ones,
                    // addAll makes 15 and the insert is reported at position 10 for 5 items.
                    if (moreDataList != null){
                        dataList.addAll(moreDataList);
                        adapter.notifyItemRangeInserted(dataList.size() - moreDataList.size(), moreDataList.size());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void getDataList(String userId, final int page){
        params = new HashMap<>();
        params.put("user_id",userId);
        params.put("type","3");
        params.put("page",page+"");
        RequestUtils.relaxMoneyList(params, new Observer<RelaxEarnMoneyBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxEarnMoneyBean bean) {
                // The refresh indicator is stopped before the code check, so it also ends on a
                // server error. Only code 200 reaches the handler.
                recyclerView.refreshComplete(true);
                if (bean.getCode() == 200){
                    Message message = Message.obtain();
                    message.what = WHAT_FIRST_INIT_SUCCESS;
                    message.obj = bean;
                    handler.sendMessage(message);
                }else{
                    ToastUtil.showLong(context, bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(context, getString(R.string.data_net_error)+e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void getDataMoreList(String userId, final int page){
        params = new HashMap<>();
        params.put("user_id",userId);
        params.put("type","3");
        params.put("page",page+"");
        RequestUtils.relaxMoneyList(params, new Observer<RelaxEarnMoneyBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull RelaxEarnMoneyBean bean) {
                recyclerView.loadMoreComplete();
                if (bean.getCode() == 200){
                    Message message = Message.obtain();
                    message.what = WHAT_ADD_MORE_LOAD;
                    message.obj = bean;
                    handler.sendMessage(message);
                }else{
                    // The page is rolled back only if no newer request has moved it. If page 3
                    // fails while page is still 3, it returns to 2, so the next load more asks for
                    // 3 again. If a refresh has since set it to 1, nothing changes.
                    if (RelaxTiXianLoadingActivity.this.page == page){
                        RelaxTiXianLoadingActivity.this.page = page - 1;
                    }
                    ToastUtil.showLong(context, bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                recyclerView.loadMoreComplete();
                // The same rollback applies on a transport error.
                if (RelaxTiXianLoadingActivity.this.page == page){
                    RelaxTiXianLoadingActivity.this.page = page - 1;
                }
                ToastUtil.showLong(context, getString(R.string.data_net_error)+e.getMessage());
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
        //提现记录 标题
        String recoder = getIntent().getStringExtra("recoder");
        // A non-empty recoder extra, as sent by the withdrawal screen's record button, selects the
        // record title.
        if (!TextUtils.isEmpty(recoder)){
            titleText.setText("提现记录");
        }else{
            titleText.setText("提现中");
        }
        recyclerView.setRefreshProgressStyle(5); //设置下拉刷新的样式
        recyclerView.setLoadingMoreProgressStyle(17);//设置pull to load more的样式
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);

        String userId = getUserId_2();

        // The first load is started directly, before the loading listener below is registered.
        recyclerView.refresh();
        page = 1;
        getDataList(userId,page);  //第一次加载数据

        //刷新和加载更多
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onLoadMore() {
                // Without a network, the spinner is closed at once and page is not raised, so
                // there is nothing to undo.
                if (!NetWork.isNetworkAvailable(context)){
                    ToastUtil.showShort(context,"请检查网络设置");
                    recyclerView.loadMoreComplete();
                }else{
                    page++;
                    getDataMoreList(userId,page);
                }
            }

            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and reuses the first-load request, so the handler
                // rebuilds the list.
                page = 1;
                getDataList(userId,page);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_ti_xian_loading;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
