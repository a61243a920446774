/*
 * Lists trial services in tiyan_shop_item rows, each showing an image, name, current price, spec,
 * process, and a struck-through old price joined with spec. onCreateViewHolder inflates a row and
 * makes the adapter its click listener. onBindViewHolder fills the views and tags the row with its
 * position. onClick forwards that position to the listener set via setOnItemClickListener; a null
 * list shows no rows.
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

/**
 * 体验项目的适配器
 */
public class MerchantTiYanAdapter extends RecyclerView.Adapter<MerchantTiYanAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept by reference from the constructor and read by index on each bind.
     */
    List<MerChantShopBean.DataBean.MerchantTiYanInfo> tiYanList;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * While null, onClick ignores taps.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public MerchantTiYanAdapter(Context mContext, List<MerChantShopBean.DataBean.MerchantTiYanInfo> tiYanList) {
        this.mContext = mContext;
        this.tiYanList = tiYanList;
    }

    @Override
    public int getItemCount() {
        return tiYanList!=null?tiYanList.size():0;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when the list order changes.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // All fields are read from element i, which getItemCount keeps within the list.
        String ty_image = tiYanList.get(i).getService_image();
        String ty_name = tiYanList.get(i).getService_name();
        String ty_money = tiYanList.get(i).getService_price();
        String shopOldMoney = tiYanList.get(i).getService_old_price();
        String process = tiYanList.get(i).getService_process();
        String spec = tiYanList.get(i).getService_spec();
        Glide.with(mContext).load(ty_image).into(myViewHolder.imageView);
        myViewHolder.nameText.setText(ty_name);
        myViewHolder.priceText.setText(ty_money);
        myViewHolder.specText.setText(spec);//规格
        myViewHolder.processText.setText(process);//过程
        // Old price and spec are joined directly, e.g. "199" and "/次" give "199/次"; the spec also
        // appears alone in specText.
        myViewHolder.oldPriceText.setText(shopOldMoney+spec);
        // setFlags replaces every paint flag with strike-through alone, which clears
        // anti-aliasing, so the next line must come after it to turn anti-aliasing back on.
        myViewHolder.oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        myViewHolder.oldPriceText.getPaint().setAntiAlias(true);//抗锯齿
        //将position保存在itemView的Tag中，以便点击时进行获取
        myViewHolder.itemView.setTag(i);
    }


    @Override
    public void onClick(View v) {
        // The tag is the position stored at the row's last bind.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root drops the XML root's layout params; the RecyclerView assigns defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tiyan_shop_item,null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Looks up the six views once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText ;
        TextView oldPriceText ;
        TextView processText ;
        TextView specText ;
        RoundImageView imageView;
     public MyViewHolder(View view) {
            super(view);
            oldPriceText = (TextView) view.findViewById(R.id.tvOldMoney);
            imageView = (RoundImageView) view.findViewById(R.id.ivHead);
            nameText = (TextView) view.findViewById(R.id.tvTextName);
            processText = (TextView) view.findViewById(R.id.tvProcess);
            priceText = (TextView) view.findViewById(R.id.tvMoney);
            specText = (TextView) view.findViewById(R.id.tvSpec);
        }
    }
}
