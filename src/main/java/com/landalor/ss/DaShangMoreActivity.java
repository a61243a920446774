/*
 * Shows a paged list of DaShangBean records for one shop, whose id arrives as the intent extra
 * "shop_su_id". initData2 loads page 1, pull-to-refresh reloads page 1, and scrolling to the end
 * fetches the next page. Both requests post their DaShangBean to handler, which rebuilds the
 * adapter for what 1 or appends rows for what 2. page and refreshCount are shared state:
 * refreshCount marks which refresh a load-more belongs to, so pages requested before a refresh are
 * dropped.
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
import com.server.adapter.MerchantDaShangMyAdapter;
import com.server.bean.DaShangBean;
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

//更多打赏人员
public class DaShangMoreActivity extends BaseActivity {

    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;

    @InjectView(R.id.tvCallBack)
    ImageView backView;


    Map<String,String> params;
    int page = 1;
    /**
     * Bumped on every pull-to-refresh; getMore stamps its reply with this value and the handler
     * ignores replies whose stamp no longer matches.
     */
    int refreshCount = 0;
    MerchantDaShangMyAdapter adapter;
    /**
     * Replaced by the page-1 list on each successful load and extended in place by load-more
     * results.
     */
    List<DaShangBean.DaShangMyInfo> dataList=new ArrayList<>();
    @Override
    protected void initData2(Bundle savedInstanceState) {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        final String shopSuId=getIntent().getStringExtra("shop_su_id");

        // Both callbacks of getData dismiss the dialog, so this show is closed whether the request
        // succeeds or fails.
        cloudProgressDialog.show();
        page=1;
        getData(shopSuId,page);
        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);

        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);
        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshCount++;
                page=1;
                getData(shopSuId,page);
            }

            @Override
            public void onLoadMore() {
                // When offline, page is left unchanged and loadMoreComplete only resets the
                // footer, so the next scroll asks for the same page again.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, "请检查网络设置");
                    recyclerView.loadMoreComplete();
                } else {
                    page++;
                    getMore(shopSuId,page);
                }
            }
        });
    }


    /**
     * Loads one page as a full replacement; onNext hands the bean to handler as what 1, and the
     * refresh header is closed with true on success or false on error.
     */
    private void getData(String shop_su_id, int page) {
        params =new HashMap<>();
        params.put("su_id", shop_su_id);
        params.put("page", page+"");
        RequestUtils.moreDaShang(params, new Observer<DaShangBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DaShangBean daShangBean) {
                cloudProgressDialog.dismiss();
                Message msg=Message.obtain();
                msg.what=1;
                msg.obj=daShangBean;
                handler.sendMessage(msg);
                recyclerView.refreshComplete(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                recyclerView.refreshComplete(false);
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });


    }

    private void getMore(String shop_su_id, final int page) {
        // Captured before the request so the reply can be matched to the refresh it was issued
        // under; e.g. sent with 2, then a refresh makes refreshCount 3, and the handler discards
        // the reply.
        final int requestRefreshCount = refreshCount;
        params =new HashMap<>();
        params.put("su_id", shop_su_id);
        params.put("page", page+"");
        RequestUtils.moreDaShang(params, new Observer<DaShangBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull DaShangBean daShangBean) {
                cloudProgressDialog.dismiss();
                Message msg=Message.obtain();
                msg.what=2;
                msg.arg1=requestRefreshCount;
                msg.obj=daShangBean;
                handler.sendMessage(msg);
                recyclerView.loadMoreComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Gives the page number back only if no later load or refresh has moved it: a
                // failed request for page 3 while page is still 3 sets page to 2, so the next load
                // asks for 3 again; after a refresh set page to 1, it is left alone.
                if (DaShangMoreActivity.this.page == page) {
                    DaShangMoreActivity.this.page--;
                }
                cloudProgressDialog.dismiss();
                recyclerView.loadMoreComplete();
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // A non-200 code keeps the current list and adapter and shows the server's
                    // message.
                    DaShangBean daShangBean= (DaShangBean) msg.obj;
                    if (daShangBean.getCode()==200){
                        dataList=daShangBean.getData()!=null?daShangBean.getData():new ArrayList<DaShangBean.DaShangMyInfo>();
                        adapter=new MerchantDaShangMyAdapter(context,dataList);
                        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                    }else{
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context,daShangBean.getMsg());
                    }
                    break;
                case 2:
                    DaShangBean daShangBean1= (DaShangBean) msg.obj;
                    List<DaShangBean.DaShangMyInfo> daShangList=daShangBean1.getData();
                    // Drops the page when no adapter exists yet, meaning no successful page-1
                    // load, or when a refresh happened after the request was sent.
                    if (adapter==null||msg.arg1!=refreshCount){
                        break;
                    }
                    // Only a null data list is taken as the end and stops further loads through
                    // setNoMore; an empty list adds nothing but still notifies the adapter.
                    if (daShangList!=null){
                        dataList.addAll(daShangList);
                        adapter.notifyDataSetChanged();
                    }else{
                        recyclerView.setNoMore(true);
                    }
                    break;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_da_shang_more;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
