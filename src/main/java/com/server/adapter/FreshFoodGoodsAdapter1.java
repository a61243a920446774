/*
 * Binds FreshReFreshBean goods entries into shopping rows with an image, name, description and a
 * price with a yuan sign in front. Each row has an add icon that opens a button area holding the
 * counting shop button. Each bind resets the row so the icon shows and the button area is hidden,
 * then wires the icon, the shop button and the image to callbacks stored in the adapter. Add and
 * delete callbacks carry the new count and the row image but no position. Row taps go through the
 * adapter's own onClick, using the position stored in the row tag.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.server.bean.FreshReFreshBean;
import com.server.widget.MyAnimShopButton;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshFoodGoodsAdapter1 extends RecyclerView.Adapter<FreshFoodGoodsAdapter1.MyViewHolder> implements
        View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private int DicussStar;

    private CallBackListener mCallBackListener;
    private OnAddClick onAddClick = null;
    private OnDelClick onDelClick = null;

    private OnItemClickListener mOnItemClickListener = null;
    ArrayList<FreshReFreshBean.FoodCategoryGoodsInfo> goodsList;

    /**
     * The list is kept by reference; the context is used to load images with Glide.
     */
    public FreshFoodGoodsAdapter1(Context contexts, ArrayList<FreshReFreshBean.FoodCategoryGoodsInfo> goodsList1) {
        context = contexts;
        goodsList = goodsList1;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of failing.
        return goodsList == null ? 0 : goodsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * Holds the row's views, including the layout that wraps the shop button and is shown or
     * hidden as one unit.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView addImage;
        LinearLayout buttonLayout;
        MyAnimShopButton shopButton;
        ImageView goodsImage;
        TextView nameText, descText, moneyText;

        public MyViewHolder(View view) {
            super(view);
            goodsImage = (ImageView) view.findViewById(R.id.item_chlid_image);
            nameText = (TextView) view.findViewById(R.id.item_chlid_name);
            descText = (TextView) view.findViewById(R.id.item_chlid_content);
            moneyText = (TextView) view.findViewById(R.id.item_chlid_money);
            addImage = (ImageView) view.findViewById(R.id.ivAFAFAF);
            buttonLayout = (LinearLayout) view.findViewById(R.id.llButton);
            shopButton = (MyAnimShopButton) view.findViewById(R.id.btn2);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final String image = goodsList.get(position).getGoods_image();
        goodsList.get(position).getGoods_id();
        final String desc = goodsList.get(position).getGoods_desc();
        final String money = goodsList.get(position).getPrice();
        final String name = goodsList.get(position).getGoods_name();
        final int isSellout = goodsList.get(position).getIs_sellout();
        final int isSetup = goodsList.get(position).getIs_setup();

        /**
         * 加载图片
         */
        Glide.with(context)
                .load(image)
                .asBitmap()
                .into(holder.goodsImage);
        /**
         * 设置内容，金额，名字
         */
        holder.descText.setText(desc);
        // The price is shown after a yuan sign; for example, a price of "12.5" displays as
        // "￥12.5".
        holder.moneyText.setText("￥"+money);
        holder.nameText.setText(name);
        // Recycled rows keep their old state, so the count and visibility are reset here before
        // the new item is shown.
        holder.shopButton.setCount(0);
        holder.addImage.setVisibility(View.VISIBLE);
        holder.buttonLayout.setVisibility(View.GONE);

        // The icon tap only reveals the button area and does not add to the count; nothing is
        // added until the shop button itself is pressed.
        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.addImage.setVisibility(View.GONE);
                holder.buttonLayout.setVisibility(View.VISIBLE);
            }
        });

        holder.shopButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onDelSuccess(int count) {
                // Reaching zero hides the whole button area and shows the icon again. For example,
                // a count of 1 and one delete give 0.
                if (count == 0) {
                    holder.addImage.setVisibility(View.VISIBLE);
                    holder.buttonLayout.setVisibility(View.GONE);
                }
                if (onDelClick != null) {
                    // The callback gets no position, so the caller can tell rows apart only by the
                    // image view passed in.
                    onDelClick.onDelClick(count, holder.goodsImage);
                }
            }

            // Failed adds and deletes leave the row and the callbacks untouched.
            @Override
            public void onDelFaild(int count, FailType failType) {

            }

            @Override
            public void onAddSuccess(int count) {
                int buyNum = holder.shopButton.getCount();
                if (onAddClick != null) {
                    onAddClick.onAddClick(count, holder.goodsImage);
                }
            }

            @Override
            public void onAddFailed(int count, FailType failType) {

            }
        });

        // Image taps go to CallBackListener when one is set, separately from the row tap handler.
        holder.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.goodsImage == null) {
                    return;
                }
                if (mCallBackListener != null) {
                    mCallBackListener.callBackImg(holder.goodsImage);
                }
            }
        });

        // Read back by onClick; it is refreshed on each bind because holders move between
        // positions.
        holder.itemView.setTag(position);


    }

    @Override
    public void onClick(View view) {
        // Depends on the tag set during binding; the Integer tag is unboxed to int.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_rec_goods_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        // The adapter is the single click listener for every row, so positions come from the tag
        // rather than the listener.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the count after a successful add and the row's image.
     */
    public interface OnAddClick {
        void onAddClick(int count, ImageView img);
    }

    public void setOnItemAddClickListener(OnAddClick oa) {
        onAddClick = oa;
    }

    /**
     * Receives the count after a successful delete, which may be 0, and the row's image.
     */
    public interface OnDelClick {
        void onDelClick(int count, ImageView img);
    }

    public void setOnItemDelClickListener(OnDelClick od) {
        onDelClick = od;
    }

    public void setCallBackListener(CallBackListener callBack) {
        this.mCallBackListener = callBack;
    }

    /**
     * Receives the goods image that was tapped.
     */
    public interface CallBackListener {
        public void callBackImg(ImageView img);
    }

}
