/*
 * Lists services, each with an image, name, type, process, price joined to its spec, and a
 * struck-through old price. Rows are built in onCreateViewHolder and filled in onBindViewHolder,
 * which also tags each row view with its position. A tap reaches the adapter's own onClick, which
 * reads that tag and forwards the position to the registered OnItemClickListener. When no listener
 * is set, taps do nothing.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.MerChantShopBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class CuXiaoShopAdapter extends RecyclerView.Adapter<CuXiaoShopAdapter.MyViewHolder>
        implements View.OnClickListener {
    List<MerChantShopBean.DataBean.CuXiaoServiceBean> services;
    private Context mContext;

    public CuXiaoShopAdapter(Context mContext, List<MerChantShopBean.DataBean.CuXiaoServiceBean> services) {
        this.mContext = mContext;
        this.services = services;
    }

    @Override
    public int getItemCount() {
        if (services != null) {
            return services.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {

        // Ids equal positions, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cuxiao_shop_item, null);
        //实例化viewholder
        MyViewHolder holder = new MyViewHolder(v);
        // The adapter serves as the click listener for every row, and onClick finds the position
        // through the tag set while binding.
        v.setOnClickListener(this);
        return holder;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String mServiceType = services.get(position).getService_type();
        String mName = services.get(position).getService_name();
        String mHead = services.get(position).getService_image();
        String mPrice = services.get(position).getService_price();
        String mServiceProcess = services.get(position).getService_process();
        String mDan = services.get(position).getService_spec();
        String mOldPrice = services.get(position).getService_old_price();
        // The placeholder shows until the service image has loaded.
        Glide.with(mContext).load(mHead).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(holder.head);
        holder.name.setText(mName);
        holder.type.setText(mServiceType);
        holder.process.setText(mServiceProcess);
        // Price and spec are joined with nothing between them; for example, "30" and "/hour" show
        // as "30/hour".
        holder.price.setText(mPrice+""+mDan);
        holder.oldPrice.setText(mOldPrice);
        // setFlags replaces all paint flags with strike-through alone, which drops anti-aliasing,
        // so the next line turns it back on.
        holder.oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        holder.oldPrice.getPaint().setAntiAlias(true);
        // Read by onClick to report the position, and refreshed on each bind because views are
        // recycled.
        holder.itemView.setTag(position);

    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    //按钮的监听回调
    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }

    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView price;
        RoundImageView head;
        TextView type;
        TextView dan;
        TextView process;
        TextView oldPrice;

        public MyViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tvTextName);
            price = (TextView) view.findViewById(R.id.tvMoney);
            head = (RoundImageView) view.findViewById(R.id.ivHead);
            type = (TextView) view.findViewById(R.id.tyType);
            dan = (TextView) view.findViewById(R.id.tvDan);
            process = (TextView) view.findViewById(R.id.tvProcess);
            oldPrice = (TextView) view.findViewById(R.id.tvOldMoney);

        }
    }


}
