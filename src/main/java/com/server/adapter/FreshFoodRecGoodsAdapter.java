/*
 * Binds FreshFoodBean category entries into rows that use a separate item layout, each with an
 * image, texts, an add icon and a counting shop button. Binding resets a row to the add-icon state
 * and wires its listeners. Tapping the icon either opens a notice dialog or shows the button and
 * adds one item, depending on two flags on the item. Successful adds report the count, the row
 * image, the position and the add icon; deletes report the same without the icon. Image taps and
 * row taps go to their own callbacks, which the setters may register at any time because the
 * fields are read when an event fires.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.mylhyl.circledialog.CircleDialog;
import com.server.bean.FreshFoodBean;
import com.server.widget.MyAnimShopButton;
import com.landalor.ss.R;

import java.util.ArrayList;

public class FreshFoodRecGoodsAdapter extends RecyclerView.Adapter<FreshFoodRecGoodsAdapter.MyViewHolder> implements
        View.OnClickListener {
    private Context context;
    private LayoutInflater inflater;
    private int DicussStar;
    private  OnAddClick onAddClick=null;
    private  OnDelClick onDelClick=null;
    private int buyNum;
    private ImageView buyImg;
    private CallBackListener mCallBackListener;

    private OnItemClickListener mOnItemClickListener = null;
    FragmentActivity activity;
    private ViewGroup anim_mask_layout;// 动画层
    int selectedFlag=0;
    ArrayList<FreshFoodBean.FoodCategoryRecInfo> goodsList;
    /**
     * Keeps the list by reference and the activity that hosts the notice dialog.
     */
    public FreshFoodRecGoodsAdapter(Context contexts, ArrayList<FreshFoodBean.FoodCategoryRecInfo> goodsList1,FragmentActivity a) {
        context = contexts;
        goodsList = goodsList1;
        inflater = LayoutInflater.from(context);
        activity=a;
    }

    @Override
    public int getItemCount() {
        // With no list set the adapter shows nothing instead of failing.
        return goodsList == null ? 0:goodsList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view , int position);
    }



    /**
     * Finds the row's views once when the layout is inflated.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsImage ;
        TextView nameText,descText,moneyText;
        ImageView addImage;
        MyAnimShopButton shopButton;
        public MyViewHolder(View view){
            super(view);
            goodsImage = ( ImageView) view.findViewById(R.id.item_chlid_image);
            nameText = (TextView)  view.findViewById(R.id.item_chlid_name);
            descText = (TextView) view.findViewById(R.id.item_chlid_content);
            moneyText = (TextView) view.findViewById(R.id.item_chlid_money);
            addImage = (ImageView) view.findViewById(R.id.ivAFAFAF);
            shopButton=(MyAnimShopButton) view.findViewById(R.id.btn2) ;
        }
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Final locals are captured by the listeners below and belong to the item bound at this
        // position.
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
        // Recycled rows are reset, so a row never shows the quantity left over from the item it
        // showed before.
        holder.shopButton.setCount(0);
        holder.addImage.setVisibility(View.VISIBLE);
        holder.shopButton.setVisibility(View.GONE);



        holder.addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If either flag is 0, the dialog opens and nothing else changes; for example,
                // isSellout 0 with isSetup 1 opens it. Both must be nonzero for the button to
                // appear.
                if(isSellout==0||isSetup==0){
                    showDiglog(activity);
                }else{
                    holder.addImage.setVisibility(View.GONE);
                    holder.shopButton.setVisibility(View.VISIBLE);
                    // Triggers the button's add action, so revealing the button also adds an item.
                    holder.shopButton.onAddClick();
                }
            }
        });

        // Listeners are set again on each bind, replacing those of the previous item.
        holder.shopButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onDelSuccess(int count) {
                // At zero the row returns to showing the add icon with the button hidden; for
                // example, a count of 1 and one delete give 0.
                if (count == 0){
                    holder.addImage.setVisibility(View.VISIBLE);
                    holder.shopButton.setVisibility(View.GONE);
                }
                if (onDelClick!=null){
                    onDelClick.onDelClick(count,holder.goodsImage,position);
                }
            }

            // Failures are ignored.
            @Override
            public void onDelFaild(int count, FailType failType) {

            }

            @Override
            public void onAddSuccess(int count) {
                if (onAddClick!=null){
                    // Also passes the add icon, which is hidden whenever the shop button is
                    // visible and therefore at every add.
                    onAddClick.onAddClick(count,holder.goodsImage,position,holder.addImage);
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
                if (mCallBackListener!=null){
                    // The tapped image view goes to CallBackListener when one is registered.
                    mCallBackListener.callBackImg(holder.goodsImage);
                }
            }
        });

        // onClick reads this back, so it is updated on each bind.
        holder.itemView.setTag(position);


    }
    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Relies on the row having been bound and tagged; the tag is unboxed to int.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    /**
     * Shows a dialog with a title, a message and one confirm button with no handler of its own.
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
        // Uses a layout of its own and registers the adapter as each row's click listener.
        View view =LayoutInflater.from(parent.getContext()).inflate(R.layout.fresh_rec_goods_item_rec,null);
        MyViewHolder myViewHolder=new MyViewHolder(view);
        view.setOnClickListener(this);
        return myViewHolder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
     /**
      * Gets the new count, the row image, the position and the row's add icon.
      */
     public interface OnAddClick {
         void onAddClick(int count, ImageView img,int position,ImageView buyG);
     }

     public void setOnItemAddClickListener(OnAddClick oa){
         onAddClick=oa;
     }

     /**
      * Gets the count after a successful delete, which may be 0, the row image and the position.
      */
     public interface OnDelClick {
         void onDelClick(int count, ImageView img, int position);
     }
     public void setOnItemDelClickListener(OnDelClick od){
         onDelClick=od;
     }

     public void setCallBackListener(CallBackListener callBack) {
         this.mCallBackListener = callBack;
     }

     public interface CallBackListener {
         public void callBackImg(ImageView img);
     }

}
