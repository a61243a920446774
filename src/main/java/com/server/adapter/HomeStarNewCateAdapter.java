/*
 * Builds one row per category for a home screen list. Each row shows the category name, a
 * horizontal nested list of that category's goods, and a "more" area. Binding a row creates a
 * fresh HomeStarNewCateChildAdapter over the category's goods. A tap on a nested item opens
 * CakeCateDetailActivity with that item's service id, and the "more" area opens
 * CakeCustomMakeActivity with the category id and name. The row count comes from cateList, which
 * the caller supplies and may pass as null.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.bean.IndexBeanParcelable;
import com.landalor.ss.CakeCateDetailActivity;
import com.landalor.ss.CakeCustomMakeActivity;
import com.landalor.ss.R;

import java.util.ArrayList;

public class HomeStarNewCateAdapter extends RecyclerView.Adapter<HomeStarNewCateAdapter.MyViewHolder> {

    private Context mContext;
    ArrayList<IndexBeanParcelable.IndexCatGoodsInfo> cateList;

    public HomeStarNewCateAdapter(Context context, ArrayList<IndexBeanParcelable.IndexCatGoodsInfo> cateList) {
        this.mContext = context;
        this.cateList = cateList;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before data arrives.
        return cateList != null ? cateList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the adapter position, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // catName and cat_id are final so the anonymous click listeners below can capture them for
        // the intent extras.
        final String catName = cateList.get(position).getCat_name();
        final String cat_id=cateList.get(position).getCat_id();
        final ArrayList<IndexBeanParcelable.IndexCatGoodsChildInfo> goodsList = cateList.get(position).getCat_goods();
        holder.categoryText.setText(catName);

        // A new child adapter and layout manager are made on every bind, so a recycled row gets a
        // nested list for its new category instead of keeping the previous one's.
        HomeStarNewCateChildAdapter adapter = new HomeStarNewCateChildAdapter(mContext, goodsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeStarNewCateChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Here position is the child adapter's index into this row's goodsList and shadows
                // the outer row position. The id goes under the key "server_id", which the detail
                // activity must read as written.
                String servier_id=goodsList.get(position).getService_id();
                Intent intent=new Intent(mContext, CakeCateDetailActivity.class);
                intent.putExtra("server_id",servier_id);
                mContext.startActivity(intent);
            }
        });
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, CakeCustomMakeActivity.class);
                intent.putExtra("cat_id",cat_id);
                intent.putExtra("cat_name",catName);
                mContext.startActivity(intent);
            }
        });
        holder.itemView.setTag(position);
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater does not apply the item layout's own root layout
        // parameters, and RecyclerView gives the view default ones instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_star_new_cate_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    /**
     * Caches each row's views once per inflated item, so rebinding skips repeated findViewById
     * lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView categoryText, moreText;
        RecyclerView recyclerView;
        LinearLayout moreLayout;


        public MyViewHolder(View view) {
            super(view);
            categoryText = view.findViewById(R.id.tvCategory);
            moreText = view.findViewById(R.id.tvMore);
            moreLayout = view.findViewById(R.id.llMore);
            recyclerView = view.findViewById(R.id.recyViewItem);
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    // 声明接口实例，并不是真正的接口
    private OnItemClickListener mOnItemClickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
