/*
 * Shows star price entries from an InfomationDetailBean response, using the same
 * server_list_star_item layout and binding steps as ServerListStarDetailAdapter. Each row shows a
 * name, the current price with its spec, an original price that is struck through or hidden when
 * zero, and a Glide image. onCreateViewHolder registers this adapter as each row's click listener.
 * onBindViewHolder writes the position into the row tag, which onClick later passes to the
 * optional OnItemClickListener. The order button gets its own listener on each bind, which calls
 * the optional OnItemBtnDanListener with the position of that bind.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.InfomationDetailBean;
import com.landalor.ss.R;

import java.util.List;

public class ServerListStarTaiAdapter extends RecyclerView.Adapter<ServerListStarTaiAdapter.MyViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    List<InfomationDetailBean.StarPriceInfo> starPriceInfos;

    public ServerListStarTaiAdapter(Context context, List<InfomationDetailBean.StarPriceInfo> starPriceInfos) {
        this.mContext = context;
        this.starPriceInfos = starPriceInfos;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return starPriceInfos != null ? starPriceInfos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot, not the entry.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String now_money = starPriceInfos.get(position).getService_price();
        String img = starPriceInfos.get(position).getImage();
        String cateName = starPriceInfos.get(position).getCat_name();
        String old_money = starPriceInfos.get(position).getService_old_price();
        String name = starPriceInfos.get(position).getService_name();
        String unit = starPriceInfos.get(position).getService_spec();

        holder.projectNameText.setText(name);

        // No separator is added between price and spec, so "30" and "/time" become "30/time".
        holder.nowMoneyText.setText(now_money+unit);

        // Double.parseDouble throws on null or non-numeric text, so every entry needs a numeric
        // original price. Zero in any form, such as "0.0", hides the view; "120" shows "原价120".
        if ( Double.parseDouble(old_money)==0 ){
            holder.oldMoneyText.setVisibility(View.GONE);
        }else {
            // A recycled holder may still be GONE from a previous zero-price entry, so the view is
            // made visible again here.
            holder.oldMoneyText.setVisibility(View.VISIBLE);
            holder.oldMoneyText.setText("原价"+old_money);
            // setFlags overwrites all paint flags, anti-aliasing included. Anti-aliasing is
            // therefore set again afterwards, and swapping these two calls would leave the text
            // jagged.
            holder.oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.oldMoneyText.getPaint().setAntiAlias(true);//抗锯齿
        }

        // The image URL is decoded as a static bitmap, and the request is bound to mContext.
        Glide.with(mContext)
                .load(img)
                .asBitmap()
                .into(holder.headImage);

        // A new listener on each bind keeps the captured position in step with the row now shown
        // by this holder.
        holder.orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnDanListener!=null){
                    onItemBtnDanListener.onItemBtnDanClick(v,position);
                }
            }
        });

        // Stored as a boxed Integer and unboxed by the cast in onClick. It is rewritten on every
        // bind because holders move between positions.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // A null root means no layout params come from the parent at inflate time. The adapter
        // becomes the row listener once, when the view is created.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_star_item, null);
        final MyViewHolder holder = new MyViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView projectNameText;
        TextView nowMoneyText;
        TextView oldMoneyText;
        Button orderButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            projectNameText = (TextView) itemView.findViewById(R.id.tvTextProject);
            nowMoneyText = (TextView) itemView.findViewById(R.id.tvNowMoney);
            oldMoneyText = (TextView) itemView.findViewById(R.id.tvOldMoney);
            headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            orderButton = (Button) itemView.findViewById(R.id.btnXiaDan);
        }
    }

    // define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * A null value silently drops order-button taps.
     */
    private OnItemBtnDanListener onItemBtnDanListener = null;

    public void setOnBtnDanClickListener(OnItemBtnDanListener onBtnDanClickListener){
        this.onItemBtnDanListener = onBtnDanClickListener;
    };

    public static interface OnItemBtnDanListener{
        void onItemBtnDanClick(View view, int position);
    }
}
