/*
 * Binds FreshFoodBean goods entries into shopping rows, each with an image, name, description,
 * price, an add icon and a counting shop button. onCreateViewHolder inflates a row and registers
 * the adapter as its click listener. onBindViewHolder fills the row, resets it to the add-icon
 * state and wires the per-row listeners. The callback fields set through the public setters are
 * read when an event fires, not when a row is bound, so a setter called after binding still takes
 * effect. Add and delete results go from the shop button to OnAddClick and OnDelClick, image taps
 * to CallBackListener, and row taps to OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.mylhyl.circledialog.CircleDialog;
import com.server.bean.FreshFoodBean;
import com.server.widget.MyAnimShopButton;
import com.server.widget.NumberAddSubView;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshFoodGoodsAdapter extends RecyclerView.Adapter<FreshFoodGoodsAdapter.MyViewHolder> implements
        View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private int DicussStar;
    private int ChooseCount;
    private int buyNum;
    private ImageView buyImg;
    private CallBackListener mCallBackListener;
    private  OnAddClick onAddClick=null;
    private  OnDelClick onDelClick=null;
    private OnShowAddOrDelClick onShowAddOrDel =null;
    private OnItemClickListener mOnItemClickListener = null;
    private OnShowClick onShowClick=null;
    FragmentActivity activity;
    ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> goodsList;

    /**
     * The list is held by reference, so the adapter shows later changes to it once the caller
     * notifies it; the activity hosts the notice dialog shown for unavailable goods.
     */
    public FreshFoodGoodsAdapter(Context contexts, ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> goodsList1,FragmentActivity a) {
        context = contexts;
        goodsList = goodsList1;
        inflater = LayoutInflater.from(context);
        activity=a;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data is set.
        return goodsList == null ? 0:goodsList.size();
    }

    /**
     * Receives row taps with the adapter position read back from the row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }



    /**
     * Looks up the row's child views once per inflated layout, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage ;
        TextView nameText,descText,moneyText;
        ImageView addImage;
        MyAnimShopButton shopButton;
        LinearLayout frontLayout;
        public MyViewHolder(View view){
            super(view);
            goodsImage = ( ImageView) view.findViewById(R.id.item_chlid_image);
            nameText = (TextView)  view.findViewById(R.id.item_chlid_name);
            descText = (TextView) view.findViewById(R.id.item_chlid_content);
            moneyText = (TextView) view.findViewById(R.id.item_chlid_money);
            addImage = (ImageView) view.findViewById(R.id.ivAFAFAF);
            shopButton=(MyAnimShopButton) view.findViewById(R.id.btn2) ;
            frontLayout=(LinearLayout)view.findViewById(R.id.id_front);
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The values are final so the anonymous listeners below can capture them; each listener
        // sees the item bound at this position.
        final String image=goodsList.get(position).getGoods_image();
        goodsList.get(position).getGoods_id();
        final  String desc= goodsList.get(position).getGoods_desc();
        final String money =goodsList.get(position).getPrice() ;
        final  String name= goodsList.get(position).getGoods_name();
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
        holder.moneyText.setText(money);
        holder.nameText.setText(name);
        // Rows are recycled, so the count and the icon and button visibility are reset on every
        // bind; without this, a reused row would show the quantity and button of the item it last
        // displayed.
        holder.shopButton.setCount(0);
        holder.addImage.setVisibility(View.VISIBLE);
        holder.shopButton.setVisibility(View.GONE);

        if(goodsList!=null){
            if(name==goodsList.get(0).getGoods_name()){
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)  holder.frontLayout.getLayoutParams();
                layoutParams3.setMargins(0, 0, 0, 0);
            }else {
                LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams)  holder.frontLayout.getLayoutParams();
                layoutParams3.setMargins(0, 10, 0, 0);
            }
        }


        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flags are checked at tap time. If either one is 0, the notice dialog opens
                // and the row stays unchanged; for example, isSellout 1 with isSetup 0 still opens
                // the dialog. Only when both flags are nonzero does the icon give way to the shop
                // button.
                if(isSellout==0||isSetup==0){
                    showDiglog(activity);
                }else{
                    holder.addImage.setVisibility(View.GONE);
                    holder.shopButton.setVisibility(View.VISIBLE);
                    // Calls the button's own add action, so the tap that reveals the button also
                    // adds an item.
                    holder.shopButton.onAddClick();
                }
            }
        });

        // Registered again on each bind, so events report this holder's image and the position it
        // was last bound to.
        holder.shopButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onDelSuccess(int count) {
                // Deleting down to zero puts the row back in its bound state. For example, a count
                // of 1 and one delete give 0, so the button hides and the add icon returns.
                if (count == 0){
                    holder.addImage.setVisibility(View.VISIBLE);
                    holder.shopButton.setVisibility(View.GONE);
                }
                // Runs on every successful delete, including the one that reaches zero.
                if (onDelClick!=null){
                    onDelClick.onDelClick(count,holder.goodsImage,position);
                }
            }

            @Override
            public void onDelFaild(int count, FailType failType) {

            }

            @Override
            public void onAddSuccess(int count) {
                if (onAddClick!=null){
                    onAddClick.onAddClick(count,holder.goodsImage,position);
                }
            }





            @Override
            public void onAddFailed(int count, FailType failType) {

            }
        });

        holder.goodsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.goodsImage == null) {
                    return;
                }
                // The tapped ImageView is handed over only when a CallBackListener has been set.
                if (mCallBackListener!=null){
                    mCallBackListener.callBackImg(holder.goodsImage);
                }
            }
        });

        // onClick reads this tag back, so it must be set on each bind to match the row's current
        // position.
        holder.itemView.setTag(position);


    }
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Assumes the row was bound and tagged first; the Integer tag is unboxed to int.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

     /**
      * Builds and shows a dialog with a title, a message and one confirm button that has no
      * handler of its own.
      */
     private void showDiglog(final FragmentActivity activity){
         new CircleDialog.Builder(activity)
                 .setTitle("温馨提示")
                 .setText("即将上线,敬请期待")
                 .setPositive("确定", null)
                 .show();
     }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_rec_goods_item,null);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        // The adapter is registered once per inflated row, which is why onClick needs the tag to
        // find the position.
        view.setOnClickListener(this);
        return myViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
     /**
      * Called after a successful add with the new count, the row image and the row position.
      */
     public interface OnAddClick {
         void onAddClick(int count, ImageView img, int position);
     }

     public void setOnItemAddClickListener(OnAddClick oa){
         onAddClick=oa;
     }

     /**
      * Same arguments as OnAddClick but after a successful delete, so the count may be 0.
      */
     public interface OnDelClick {
         void onDelClick(int count, ImageView img, int position);
     }
     public void setOnItemDelClickListener(OnDelClick od){
         onDelClick=od;
     }


     public interface OnShowClick{
         void onShowClick( ImageView img, LinearLayout llImageFront);
     }

     public void setOnItemShowClickListener(OnShowClick ac){
         onShowClick=ac;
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

      public interface OnShowAddOrDelClick{
          void onShowClick(ImageView img, NumberAddSubView buyNum,int postion);
      }

    public void setOnItemShowAddOrDelClickListener(OnShowAddOrDelClick oserdc){
         onShowAddOrDel=oserdc;
    }
}
