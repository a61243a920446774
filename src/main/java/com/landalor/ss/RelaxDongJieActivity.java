/*
 * Shows a back button and a list that supports pull-to-refresh and load-more. The loading listener
 * keeps page in step with the gestures: refresh sets it back to 1, and load-more advances it only
 * when the network is up. Each callback ends its indicator straight away. The adapter is built
 * from the context alone, and the activity itself issues no request.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.adapter.RelaxDongJieAdapter;
import com.server.net.NetWork;
import com.server.widget.MyXRecyclerView;

public class RelaxDongJieActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.recyView)
    MyXRecyclerView recyclerView;
    /**
     * The first page is 1, and onRefresh resets to it. After two load-mores with network the value
     * is 3 until the next refresh.
     */
    int page=1;
    @Override
    protected void initData2(Bundle bundle) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerView.setRefreshProgressStyle(5);
        recyclerView.setLoadingMoreProgressStyle(17);
        recyclerView.setArrowImageView(R.drawable.default_ptr_flip);

        recyclerView.setLoadingListener(new MyXRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page=1;
                // Ends the refresh header at once, since this callback fetches nothing.
                recyclerView.refreshComplete(true);
            }

            @Override
            public void onLoadMore() {
                // With no network the page stays the same, and the footer ends after a toast.
                if (!NetWork.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context,"请检查网络设置");
                } else {
                    page++;
                }
                recyclerView.loadMoreComplete();
            }
        });
        RelaxDongJieAdapter adapter=new RelaxDongJieAdapter(context);
        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_dong_jie;
    }
}
