/*
 * Holds food category goods records for a RecyclerView, inflating each row from fresh_list_item
 * and caching that row's title text, two images, two nested RecyclerViews and a layout in a view
 * holder. Data arrives through AddAll, which appends to an internal list and asks for a full
 * redraw. Four listener interfaces can be registered through setters and are kept in fields. Each
 * of them takes a position and an ImageView.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.bean.FreshFoodBean;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshGreenAdapter extends RecyclerView.Adapter<FreshGreenAdapter.MyRollRecyclerViewHolder> {

    private Context mContext;
    /**
     * Starts empty, and only AddAll changes it. AddAll appends rather than resetting, so rows only
     * accumulate, and passing the same list twice duplicates every entry.
     */
    ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> goodsList = new ArrayList<>();
    /**
     * Each listener stays null until its setter is called. The setters only store the reference
     * and may be called again to swap it.
     */
    private OnAddFoodClick onAddFoodClick = null;
    private OnDelFoodClick onDelFoodClick = null;
    private OnAddGoodsFoodClick onAddGoodsClick = null;
    private OnDelGoodsClick onDelGoodsClick = null;

    public interface OnAddFoodClick {
        void onAddFoodClick(int position, ImageView imageView);
    }

    public interface OnDelFoodClick {
        void onDelFoodClick(int position, ImageView imageView);
    }

    public interface OnAddGoodsFoodClick {
        void onAddGoodsClick(int position, ImageView imageView);
    }

    public interface OnDelGoodsClick {
        void onDelGoodsFoodClick(int position, ImageView imageView);
    }

    public FreshGreenAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * notifyDataSetChanged redraws every row without item-level animation. A null argument throws
     * from ArrayList.addAll before any refresh happens.
     */
    public void AddAll(ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> itemInfos) {
        this.goodsList.addAll(itemInfos);
        notifyDataSetChanged();
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_list_item, null);
        return new MyRollRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Looks up every child view once per inflated row, so later binds reuse the references instead
     * of calling findViewById again.
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView publicAdverImage;
        RecyclerView recyclerRec;
        ImageView adverImage;
        RecyclerView goodsRecycler;
        RelativeLayout zaoZhiDaoLayout;

        public MyRollRecyclerViewHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.tvZaoZhiDao);
            publicAdverImage = (ImageView) view.findViewById(R.id.ivPublicAdver);
            recyclerRec = (RecyclerView) view.findViewById(R.id.recyViewRec);
            adverImage = (ImageView) view.findViewById(R.id.ivAdv);
            goodsRecycler = (RecyclerView) view.findViewById(R.id.recyViewGoods);
            zaoZhiDaoLayout = (RelativeLayout) view.findViewById(R.id.rlZaoZhiDao);
        }
    }

    public void setOnItemAddFoodClickListener(OnAddFoodClick listener) {
        this.onAddFoodClick = listener;
    }

    public void setOnItemAddGoodsClickListener(OnAddGoodsFoodClick listener) {
        this.onAddGoodsClick = listener;
    }

    public void setOnItemDelFoodClickListener(OnDelFoodClick listener) {
        this.onDelFoodClick = listener;
    }

    public void setOnItemDelGoodsClickListener(OnDelGoodsClick listener) {
        this.onDelGoodsClick = listener;
    }
}
