/*
 * Binds LineTiYanBean.LineTiYanInfo records to in_line_tiyan_item rows, showing image with
 * placeholder, name, id, price with spec, a stock number and a converted time. A click on the
 * tvXiaJia button goes to the XiaJia callback, and a click on the rlRelative layout goes to the
 * item callback. Both get the position captured at bind time. remove() deletes from the list
 * shared with the caller, then rebinds the following rows so their captured positions move down
 * with them.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.DensityUtil;
import com.server.bean.LineTiYanBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

/**
 * Row clicks are wired on the inner rlRelative layout per bind, not on the row root through a tag,
 * so no view tag is used.
 */
public class InLineTiYanAdapter extends RecyclerView.Adapter<InLineTiYanAdapter.MyRollRecyclerViewHolder> {

    /**
     * All callbacks start null; each click handler checks its field at click time and does nothing
     * while it is unset.
     */
    private OnXiaJiaClickListener mOnXiaJiaClickListener = null;
    private OnHouseClickListener mOnHouseClickListener = null;
    private OnItemClickListener mOnItemClickListener = null;

    private Context mContext;

    /**
     * Same list object the caller passed in. A null list means zero rows, though binding and
     * remove() require it non-null.
     */
    List<LineTiYanBean.LineTiYanInfo> tiYanInfos;

    public InLineTiYanAdapter(Context context, List<LineTiYanBean.LineTiYanInfo> tiYanInfos) {
        mContext = context;
        this.tiYanInfos = tiYanInfos;
    }

    @Override
    public int getItemCount() {
        return tiYanInfos != null ? tiYanInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, final int position) {


        String catName = tiYanInfos.get(position).getService_name();
        String orderId = tiYanInfos.get(position).getService_id();
        String price = tiYanInfos.get(position).getService_price();
        String spec = tiYanInfos.get(position).getService_spec();
        String imageUrl = tiYanInfos.get(position).getImage();
        // This record's stock comes from getNum, and its time comes from getTime rather than an
        // add-time field.
        String stock = tiYanInfos.get(position).getNum();
        String time = DensityUtil.serverToClientTime3(tiYanInfos.get(position).getTime());

        // The placeholder drawable is shown while the image loads. A new request on the same
        // ImageView replaces the earlier one from a recycled row.
        Glide.with(mContext).load(imageUrl)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.headImage);
        holder.catName.setText(catName);
        holder.orderId.setText(orderId);
        // Price and spec are joined with no separator, so "50" and "x" give "50x", and a null part
        // shows as "null".
        holder.price.setText(price + spec);
        // The stock label uses its own fixed prefix before the number.
        holder.stock.setText("库存:" + stock);
        holder.time.setText(time);

        // Replaced on every bind so a recycled holder never reports its previous entry. position
        // here is the index at this bind.
        holder.offShelfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnXiaJiaClickListener != null) {
                    mOnXiaJiaClickListener.onXiaJiaClick(view, position);
                }
            }
        });

        // The item callback fires only for taps on the rlRelative layout, with the bound position.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means the XML root's layout parameters are not applied, and RecyclerView
        // assigns defaults.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.in_line_tiyan_item, null);
        MyRollRecyclerViewHolder vh = new MyRollRecyclerViewHolder(v);
        return vh;

    }

    /**
     * postion must be a valid index, or List.remove throws IndexOutOfBoundsException. The rows
     * after it are rebound, so their clicks report their new positions.
     */
    public void remove(int postion) {
        tiYanInfos.remove(postion);
        notifyItemRemoved(postion);
        // Example: 3 items, removing index 0 leaves size 3 minus 1 = 2, so rows 0 and 1 are
        // rebound with their new indices.
        notifyItemRangeChanged(postion, tiYanInfos.size() - postion);
    }

    /**
     * 自定义的ViewHolder类
     */
    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        RoundImageView headImage;
        TextView catName;
        TextView orderId;
        TextView price;
        TextView time;
        TextView offShelfButton;
        TextView stock;
        RelativeLayout itemLayout;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            headImage = (RoundImageView) view.findViewById(R.id.ivHead);
            catName = (TextView) view.findViewById(R.id.tvCatName);
            orderId = (TextView) view.findViewById(R.id.tvOrder);
            price = (TextView) view.findViewById(R.id.tvMoney);
            time = (TextView) view.findViewById(R.id.tvTime);
            offShelfButton = (TextView) view.findViewById(R.id.tvXiaJia);
            stock = (TextView) view.findViewById(R.id.tvNum);
            itemLayout = (RelativeLayout) view.findViewById(R.id.rlRelative);
        }
    }

    /**
     * Overwrites any earlier item callback; null disables row clicks.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Bound rows read this field at click time, so a new callback applies to them immediately.
     */
    public void setOnXiaJiaClickListener(OnXiaJiaClickListener onXiaJiaClickListener) {
        mOnXiaJiaClickListener = onXiaJiaClickListener;
    }

    public interface OnXiaJiaClickListener {
        void onXiaJiaClick(View view, int position);
    }


    public void setOnHouseClickListener(OnHouseClickListener onHouseClickListener) {
        mOnHouseClickListener = onHouseClickListener;
    }

    public interface OnHouseClickListener {
        void onHouseClick(View view, int position);
    }
}
