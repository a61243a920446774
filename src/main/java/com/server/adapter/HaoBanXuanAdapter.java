/*
 * Shows a list of services in a RecyclerView, one row per HaoBanXuanInfo from the list given to
 * the constructor. onCreateViewHolder inflates a row, and MyViewHolder looks up its views once.
 * onBindViewHolder then fills those views from the item at that position: it loads the picture
 * with Glide and shows a struck-through original price only when one is present. Row taps go to
 * the listener set through setOnItemClickListener, which is read at tap time.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.Tools.Util;
import com.server.bean.HaoBanXuanBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class HaoBanXuanAdapter extends RecyclerView.Adapter<HaoBanXuanAdapter.MyViewHolder>
{
    /**
     * Used both for inflating rows and as the context Glide loads with.
     */
    private Context mContext;
    /**
     * Held by reference, so changes to the caller's list appear after a notify call; a null list
     * gives an empty view.
     */
    List<HaoBanXuanBean.HaoBanXuanInfo> items;


    public HaoBanXuanAdapter(Context context, List<HaoBanXuanBean.HaoBanXuanInfo> serverCategories)
    {
        mContext = context;
        items = serverCategories;
    }

    @Override
    public int getItemCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id names a slot rather than a particular service.
        return i;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        String service_name = items.get(position).getService_name();
        String image = items.get(position).getImage();
        String service_spec = items.get(position).getService_spec();
        String service_price = items.get(position).getService_price();
        String service_old_price = items.get(position).getService_old_price();
        String shop_name = items.get(position).getShop_name();
        String km = items.get(position).getKm();

        // The image load is skipped when Util.isValidContextForGlide rejects the context; the
        // placeholder shows until the picture arrives.
        if (Util.isValidContextForGlide(mContext)) {
            Glide.with(mContext).load(image)
                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                    .into(holder.image);
        }
        holder.serviceName.setText(service_name);
        holder.price.setText(service_price);
        holder.spec.setText(service_spec);
        // Distance gets a unit suffix, e.g. a km of "1.5" shows as "1.5KM".
        holder.km.setText(km+"KM");
        // Only the exact string "0.00" hides the old price; "12.00" shows as "原价12.00" struck
        // through, and any other string, including "0", also shows it.
        if(!"0.00".equals(service_old_price)){
            holder.oldPrice.setVisibility(View.VISIBLE);
            holder.oldPrice.setText("原价"+service_old_price);
            // setFlags replaces every paint flag at once, which is why anti-aliasing is switched
            // back on right after.
            holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldPrice.getPaint().setAntiAlias(true);//抗锯齿
        }else {
            holder.oldPrice.setVisibility(View.GONE);
        }
        holder.shopName.setText(shop_name);

        // The tap reports the position captured at bind time, and the listener is looked up on
        // each tap, so one set after binding still receives clicks.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (mOnItemClickListener != null)
                {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(mContext).inflate(R.layout.recyview_jieri_item, parent, false);

        MyViewHolder holder = new MyViewHolder(v);

        return holder;
    }


    /**
     * Looks up each row view once at creation, so binding needs no further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {

        RoundImageView image;
        TextView serviceName; //服务名称
        TextView price; //服务价格
        TextView spec; //服务规格
        TextView km; //距离
        TextView oldPrice; //老价格
        TextView shopName; //商家店铺名称
        RelativeLayout root;

        public MyViewHolder(View view)
        {
            super(view);
            image = (RoundImageView) view.findViewById(R.id.ivImages);
            serviceName = (TextView) view.findViewById(R.id.tvCategory);
            price = (TextView) view.findViewById(R.id.tvMoney);
            spec = (TextView) view.findViewById(R.id.tvSpec);
            oldPrice = (TextView) view.findViewById(R.id.tvOldMoney);
            shopName = (TextView) view.findViewById(R.id.tvCatName);
            root = (RelativeLayout) view.findViewById(R.id.rlRoot);
            km = (TextView) view.findViewById(R.id.tvKm);

        }
    }

    /**
     * RecyclerView的点击事件
     */
    private OnItemClickListener mOnItemClickListener = null;


    public static interface OnItemClickListener
    {
        void onItemClick(View view, int position);
    }

    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        this.mOnItemClickListener = listener;
    }
}
