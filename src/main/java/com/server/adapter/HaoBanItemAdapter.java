/*
 * Lists service offers. Each row shows an image, the service name, price, spec and shop name, and
 * an original price struck through when one is present. The adapter itself implements
 * View.OnClickListener and is attached to each row in onCreateViewHolder. onBindViewHolder saves
 * the bound position as the row's tag, and onClick passes that tag to the registered
 * OnItemClickListener.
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
import com.server.bean.HaoBanXuanBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class HaoBanItemAdapter extends RecyclerView.Adapter<HaoBanItemAdapter.MyViewHolder> implements View.OnClickListener {
    List<HaoBanXuanBean.HaoBanXuanInfo> items;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;

    public HaoBanItemAdapter(Context context, List<HaoBanXuanBean.HaoBanXuanInfo> items) {
        mContext = context;
        this.items = items;
    }

    @Override
    //返回item的长度
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so an item's id changes whenever it moves in the list.
        return i;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView image;
        TextView categoryView;
        TextView oldMoneyView;
        TextView moneyView;
        TextView specView;
        TextView catNameView;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (RoundImageView) itemView.findViewById(R.id.ivImages);
            categoryView = (TextView) itemView.findViewById(R.id.tvCategory);
            moneyView = (TextView) itemView.findViewById(R.id.tvMoney);
            specView = (TextView) itemView.findViewById(R.id.tvSpec);
            oldMoneyView = (TextView) itemView.findViewById(R.id.tvOldMoney);
            catNameView = (TextView) itemView.findViewById(R.id.tvCatName);
        }
    }

    // 加载 , 展示布局
    //绑定view， 一般在这个方法中设置图片和文字
    public void onBindViewHolder(HaoBanItemAdapter.MyViewHolder holder, int position) {
        String service_name = items.get(position).getService_name();
        String image = items.get(position).getImage();
        String service_spec = items.get(position).getService_spec();
        String service_price = items.get(position).getService_price();
        String service_old_price = items.get(position).getService_old_price();
        String shop_name = items.get(position).getShop_name();
        Glide.with(mContext).load(image).into(holder.image);
        holder.categoryView.setText(service_name);
        holder.moneyView.setText(service_price);
        holder.specView.setText(service_spec);
        // Only the exact string "0.00" hides the old price; values such as "0" or "0.0" still show
        // it. Both branches set visibility, so recycled rows are reset.
        if (!"0.00".equals(service_old_price)) {
            holder.oldMoneyView.setVisibility(View.VISIBLE);
            holder.oldMoneyView.setText("原价" + service_old_price);
            // setFlags replaces every paint flag, including anti-aliasing, with the strike-through
            // flag alone. That is why anti-aliasing is turned back on in the next line.
            holder.oldMoneyView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldMoneyView.getPaint().setAntiAlias(true);
        } else {
            holder.oldMoneyView.setVisibility(View.GONE);
        }
        holder.catNameView.setText(shop_name);

        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    //实现View.onClickListener接口
    @Override
    public void onClick(View v) {
        // Reads the position saved by onBindViewHolder. Taps before a listener is registered are
        // ignored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    //返回RecyclerView中具体item布局（点击事件）

    public HaoBanItemAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout_ attributes on the item's root are not applied
        // to the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyview_jieri_item, null);
        HaoBanItemAdapter.MyViewHolder gv = new HaoBanItemAdapter.MyViewHolder(view);
        //获取的View对象，在onClick方法中会使用到
        view.setOnClickListener(this);

        return gv;
    }

    //添加点击事件接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //添加点击事件方法
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
