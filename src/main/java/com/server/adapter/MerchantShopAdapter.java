/*
 * Lists a merchant's hot services in merchant_shop_item rows, each showing an image, name, type,
 * process and price joined with spec. onCreateViewHolder inflates a row and registers the adapter
 * as its click listener. onBindViewHolder fills the views and tags the row with its position.
 * onClick forwards that position to the listener given through setOnItemClickListener; a null list
 * gives no rows.
 */
package com.server.adapter;

import android.content.Context;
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

public class MerchantShopAdapter extends RecyclerView.Adapter<MerchantShopAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    /**
     * Kept as passed in; bound by index on every onBindViewHolder call.
     */
    List<MerChantShopBean.DataBean.HotServiceBean> hotServiceList;
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    /**
     * While null, onClick ignores taps.
     */
    private OnItemClickListener mOnItemClickListener = null;
    public MerchantShopAdapter(Context mContext, List<MerChantShopBean.DataBean.HotServiceBean> hotServiceList) {
        this.mContext = mContext;
        this.hotServiceList = hotServiceList;
    }

    @Override
    public int getItemCount() {
        return hotServiceList!=null?hotServiceList.size():0;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        String shopType = hotServiceList.get(i).getService_type();//类型
        String shopName = hotServiceList.get(i).getService_name();
        String shopImage = hotServiceList.get(i).getService_image();
        String shopPrice = hotServiceList.get(i).getService_price();
        String shopProcess = hotServiceList.get(i).getService_process();
        String shopSpec = hotServiceList.get(i).getService_spec();
        // Glide shows the placeholder drawable until the image finishes loading.
        Glide.with(mContext).load(shopImage).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(myViewHolder.imageView);
        myViewHolder.nameText.setText(shopName);
        myViewHolder.typeText.setText(shopType);
        myViewHolder.processText.setText(shopProcess);
        // Price and spec are joined with no separator, e.g. "99" and "/次" give "99/次".
        myViewHolder.priceText.setText(shopPrice+shopSpec);
        //将position保存在itemView的Tag中，以便点击时进行获取
        myViewHolder.itemView.setTag(i);
    }


    @Override
    public void onClick(View v) {
        // The tag is the Integer position set during onBindViewHolder.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the layout_width and layout_height in the row's XML are not applied;
        // the RecyclerView supplies its LayoutManager's default params instead.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_shop_item,null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * Caches the row's views once per inflation so rebinding only sets values.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView priceText ;
        TextView danText ;
        TextView processText;
        TextView  typeText;
        RoundImageView imageView;
     public MyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tvTextName);
            priceText = (TextView) view.findViewById(R.id.tvMoney);
            imageView = (RoundImageView) view.findViewById(R.id.ivHead);
            typeText = (TextView) view.findViewById(R.id.tyType);
            danText = (TextView) view.findViewById(R.id.tvDan);
            processText = (TextView) view.findViewById(R.id.tvProcess);
        }
    }
}
