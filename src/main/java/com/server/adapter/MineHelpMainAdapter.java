/*
 * Shows a list of gift entries in a RecyclerView, one row for each element of the list passed to
 * the constructor. Each row has a Glide-loaded image, a name, a price, and a line saying how many
 * helpers are needed and how many are still missing. The adapter itself is the click listener of
 * every row view. Binding stores the row's position as the view tag, and onClick reads that tag
 * back and forwards the view and position to the listener set through setOnItemClickListener, if
 * there is one.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.MineHelpMianBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * (助力)  mine_help_main_item  剩余  的适配器
 */
public class MineHelpMainAdapter extends RecyclerView.Adapter<MineHelpMainAdapter.MyViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context mContext;
    /**
     * Held by reference as passed in, so the adapter shows whatever the caller's list contains at
     * bind time.
     */
    List<MineHelpMianBean.MineHelpMianInfo> infos;

    public MineHelpMainAdapter(Context context, List<MineHelpMianBean.MineHelpMianInfo> infos) {
        mContext = context;
        this.infos = infos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows.
        if (infos != null) {
            return infos.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the index itself as the id, so an id follows the row position rather than the
        // entry shown there.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String gift_image = infos.get(position).getGift_image();
        String gift_name = infos.get(position).getGift_name();
        String gift_price = infos.get(position).getGift_price();
        int sell_num = infos.get(position).getSell_num();
        String gift_reg_num = infos.get(position).getGift_reg_num();
        int range = infos.get(position).getRange();

        Glide.with(mContext).load(gift_image).asBitmap().into(holder.image);
        holder.title.setText(gift_name);
        // Example: gift_reg_num "10" and range 3 give "需10人助力, 还差3人".
        holder.detail.setText("需"+gift_reg_num+"人助力, 还差"+range+"人");
        holder.money.setText(gift_price);
        // The tag is how the shared onClick learns which row was tapped; it is rewritten on every
        // bind because holders are recycled across positions.
        holder.itemView.setTag(position);

    }

    /**
     * 回调接口重写
     */
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag is cast straight to int, so this relies on onBindViewHolder having set it
            // before the row can be clicked.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_help_main_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView title;
        TextView detail;
        TextView money;
        Button getButton;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.ivHead);
            title = (TextView) view.findViewById(R.id.tvTitle);
            detail = (TextView) view.findViewById(R.id.tvDetail);
            money = (TextView) view.findViewById(R.id.tvMoney);
            getButton = (Button) view.findViewById(R.id.btnGet);

        }
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
