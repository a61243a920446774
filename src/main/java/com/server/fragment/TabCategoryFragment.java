/*
 * Shows one cake category as a two-column grid of services. newInstance puts the category object
 * into the arguments under the key info. initView reads it back, gives its service list to a
 * CakeCustomMakeAdapter and, on a tap, opens the category detail screen with that service's id.
 * The fragment therefore has to be built through newInstance before initView runs.
 */
package com.server.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.server.adapter.CakeCustomMakeAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.CateCakeBean;
import com.landalor.ss.CakeCateDetailActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class TabCategoryFragment extends LazyloadFragment {


    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    /**
     * The category object goes into the Bundle with putSerializable, so it must be Serializable.
     */
    public static TabCategoryFragment newInstance(CateCakeBean.CategoryCakeInfo items) {

        Bundle args = new Bundle();

        TabCategoryFragment fragment = new TabCategoryFragment();
        args.putSerializable("info", items);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_tab_category;
    }

    @Override
    protected void loadData2() {

    }

    @Override
    protected void initView() {

        // getArguments() is null for a fragment not built through newInstance, and this line then
        // throws.
        CateCakeBean.CategoryCakeInfo info = (CateCakeBean.CategoryCakeInfo) getArguments().getSerializable("info");
        final ArrayList<CateCakeBean.CateCakeServiceInfo> services = info.getService();
        CakeCustomMakeAdapter adapter = new CakeCustomMakeAdapter(activity, services);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CakeCustomMakeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // services is the same list handed to the adapter, so the tapped position indexes
                // it directly. The id is sent under the key server_id.
                String serverid = services.get(position).getService_id();

                Intent intent = new Intent(activity, CakeCateDetailActivity.class);

                intent.putExtra("server_id", serverid);

                startActivity(intent);

            }
        });

    }

}
