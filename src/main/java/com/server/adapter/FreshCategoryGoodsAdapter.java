/*
 * Lists the goods of a fresh-food category in a RecyclerView, one row per FoodCategoryGoodsInfo.
 * Binding uses Glide to load the goods image as a bitmap into a rounded image view, and shows the
 * name, spec, price and current count. The adapter keeps the caller's list by reference, so counts
 * changed on the beans appear after the caller notifies the adapter.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.FreshFoodBean;
import com.server.shoppingcart.ZQRoundOvalImageView;
import com.landalor.ss.R;

import java.util.List;

public class FreshCategoryGoodsAdapter extends RecyclerView.Adapter<FreshCategoryGoodsAdapter.MyViewHolder> {
    private Context mContext;
    List<FreshFoodBean.FoodCategoryGoodsInfo> goodsList;
    private LayoutInflater inflater;
    public FreshCategoryGoodsAdapter(Context context,List<FreshFoodBean.FoodCategoryGoodsInfo> goodsList){
        this.mContext=context;
        this.goodsList=goodsList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return goodsList != null ? goodsList.size() : 0;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        String goods_name=goodsList.get(position).getGoods_name();
        String price=goodsList.get(position).getPrice();
        String goods_spec=goodsList.get(position).getGoods_spec();
        String goods_image=goodsList.get(position).getGoods_image();
        int shopCount=goodsList.get(position).getShopCount();

        // asBitmap decodes the image as a still bitmap for the custom rounded view.
        Glide.with(mContext).load(goods_image).asBitmap().into(holder.zqRoundOvalImageView);
        holder.textView.setText(goods_name);
        holder.mTextSpec.setText(goods_spec);
        // The price is shown as received, with no currency formatting.
        holder.tvMoney.setText(price);
        // Appending "" turns the int into text, because TextView.setText(int) would treat the
        // number as a string resource id.
        holder.btnNum.setText(shopCount+"");
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView =LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_category_goods,null);
        return  new MyViewHolder(convertView);
    }

    /**
     * Caches every control of the row. Binding fills only the image, name, spec, price and count,
     * so the add, close and delete buttons, the check box and the front view keep their layout
     * state unless they are set elsewhere.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private View frontView;
        private Button button;
        private ZQRoundOvalImageView zqRoundOvalImageView;
        private TextView textView, tvMoney,mTextSpec;
        private Button btnAdd, btnNum, btnClose;
        private CheckBox checkBox;
        public MyViewHolder(View itemView) {
            super(itemView);
            zqRoundOvalImageView = (ZQRoundOvalImageView) itemView.findViewById(R.id.item_chlid_image);
            textView = (TextView) itemView.findViewById(R.id.item_chlid_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_chlid_check);
            button = (Button) itemView.findViewById(R.id.btn_delete);
            frontView = itemView.findViewById(R.id.id_front);
            tvMoney= (TextView) itemView.findViewById(R.id.item_chlid_money);
            btnAdd= (Button) itemView.findViewById(R.id.item_chlid_add);
            btnNum= (Button) itemView.findViewById(R.id.item_chlid_num);
            btnClose= (Button) itemView.findViewById(R.id.item_chlid_close);
            mTextSpec= (TextView) itemView.findViewById(R.id.item_chlid_content);
        }
    }
}
