/*
 * Shows image URLs passed in the "datas" extra as a three-column grid and lets the user pick one.
 * The picked URL reaches the caller only through a broadcast on action1, not as an activity
 * result, and the screen then closes.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import com.server.adapter.PhotosListAdapter;

import java.util.ArrayList;

public class PhotosListActivity extends BaseActivity {
    /**
     * Action of the broadcast that carries the picked URL; a receiver must register with this
     * exact string.
     */
    public static final String action1 = "jason.broadcast.actassd23322323";
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.recyView)
    RecyclerView recyclerView;

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Final so the click listener reads the same list the adapter displays, which lets the
        // position index straight into it.
        final ArrayList<String> dataList = getIntent().getStringArrayListExtra("datas");
        GridLayoutManager manager = new GridLayoutManager(context,3);
        PhotosListAdapter adapter = new PhotosListAdapter(context,dataList);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PhotosListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // hand the chosen image url back to the listener of action1
                String  imgUrl = dataList.get(position);
                Intent intent = new Intent(action1);
                intent.putExtra("imgUrl",imgUrl);
                sendBroadcast(intent);
                // Finishing right after sending closes the picker on the first tap.
                finish();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photos_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
