/*
 * Shows a list of hot service entries, each with an image, category name and price, and reports
 * item taps by position. Each view created in onCreateViewHolder sends its clicks to this
 * adapter's onClick. onClick reads the position tag written during binding and passes it to the
 * registered listener, if one is set.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HotRecommendBean;
import com.landalor.ss.R;

import java.util.List;

public class HotMerchantAdapter extends RecyclerView.Adapter<HotMerchantAdapter.MyViewHolder> implements View.OnClickListener {

    private Context mContext;
    List<HotRecommendBean.HotServiceInfo> merchantList;

    public HotMerchantAdapter(Context context, List<HotRecommendBean.HotServiceInfo> merchantList) {
        this.mContext = context;
        this.merchantList = merchantList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return merchantList != null ? merchantList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String cat_name = merchantList.get(position).getCat_name();
        String image = merchantList.get(position).getImage();
        String service_price = merchantList.get(position).getService_price();
        holder.categoryText.setText(cat_name);
        // asBitmap makes Glide decode the source as a still bitmap, so an animated source shows a
        // single frame.
        Glide.with(mContext).load(image).asBitmap().into(holder.merchantImage);//显示图片
        holder.moneyText.setText(service_price);

        //记录位置，点击时通过getTag读取
        holder.itemView.setTag(position);

    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the item layout's root layout parameters,
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_merchant_item, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        //给view设置监听
        view.setOnClickListener(this);
        return holder;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView merchantImage;
        TextView categoryText, moneyText;


        public MyViewHolder(View view) {
            super(view);
            merchantImage = view.findViewById(R.id.ivImages);
            categoryText = view.findViewById(R.id.tvCategory);
            moneyText = view.findViewById(R.id.tvMoney);
        }

    }

    // setOnItemClickListener 方法，用于设置外部监听。。。
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null switches click reporting off.
        this.mOnItemClickListener = onItemClickListener;
    }

    // 声明接口实例，并不是真正的接口
    private OnItemClickListener mOnItemClickListener = null;

    // 点击接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }


}
