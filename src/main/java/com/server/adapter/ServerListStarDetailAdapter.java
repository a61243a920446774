/*
 * Shows a list of star price entries as rows of the server_list_star_item layout. Each row has a
 * name, the current price with its spec, an original price that is hidden when zero, and an image
 * loaded by Glide. onCreateViewHolder makes this adapter the click listener of the whole row.
 * onBindViewHolder fills the row, stores its position in the row's tag and attaches a new listener
 * to the order button. A row tap goes through onClick, which reads that tag and passes it to the
 * OnItemClickListener. An order-button tap goes straight to the OnItemBtnDanListener. Both
 * listeners are optional and are read when the click happens.
 */
package com.server.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.StarDetailBean;
import com.landalor.ss.R;

import java.util.List;

public class ServerListStarDetailAdapter extends RecyclerView.Adapter<ServerListStarDetailAdapter.MyViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    List<StarDetailBean.StarPriceInfo> starPriceInfos;

    public ServerListStarDetailAdapter(Context context, List<StarDetailBean.StarPriceInfo> starPriceInfos) {
        this.mContext = context;
        this.starPriceInfos = starPriceInfos;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before the data arrives.
        return starPriceInfos != null ? starPriceInfos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they stay stable only while the list keeps its
        // order.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String now_money = starPriceInfos.get(position).getService_price();
        String img = starPriceInfos.get(position).getImage();
        String cateName = starPriceInfos.get(position).getCat_name();
        String old_money = starPriceInfos.get(position).getService_old_price();
        String name = starPriceInfos.get(position).getService_name();
        String unit = starPriceInfos.get(position).getService_spec();

        holder.projectNameText.setText(name);

        // Price and spec are joined with no separator, so "50" and "/hour" show as "50/hour".
        holder.nowMoneyText.setText(now_money+unit);

        // old_money must be numeric text, because Double.parseDouble throws on null or non-numeric
        // values. Any value equal to zero, such as "0" or "0.00", hides the view; "98" shows
        // "原价98".
        if ( Double.parseDouble(old_money)==0 ){
            holder.oldMoneyText.setVisibility(View.GONE);
        }else {
            // Rows are recycled, so this undoes a GONE that an earlier zero-price binding may have
            // left on this view.
            holder.oldMoneyText.setVisibility(View.VISIBLE);
            holder.oldMoneyText.setText("原价"+old_money);
            // setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing. The next call turns anti-aliasing back on, so these two calls must
            // stay in this order.
            holder.oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            holder.oldMoneyText.getPaint().setAntiAlias(true);//抗锯齿
        }

        // Glide ties the request to mContext and decodes the image as a static bitmap.
        Glide.with(mContext)
                .load(img)
                .asBitmap()
                .into(holder.headImage);

        // The listener is replaced on every bind and captures this bind's position, so a recycled
        // button reports the row it currently shows.
        holder.orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnDanListener!=null){
                    onItemBtnDanListener.onItemBtnDanClick(v,position);
                }
            }
        });

        // onClick reads this tag back as the row position. It must be set on every bind because
        // one row view serves many positions over time.
        holder.itemView.setTag(position);
    }

    @Override
    public void onClick(View view) {
        if(mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root element's layout_ attributes are not turned into
        // layout params here. Registering the adapter once per new row view covers every later
        // bind of that holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_star_item, null);
        final MyViewHolder holder = new MyViewHolder(v);
        v.setOnClickListener(this);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView projectNameText;
        TextView nowMoneyText;
        TextView oldMoneyText;
        Button orderButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            projectNameText = (TextView) itemView.findViewById(R.id.tvTextProject);
            nowMoneyText = (TextView) itemView.findViewById(R.id.tvNowMoney);
            oldMoneyText = (TextView) itemView.findViewById(R.id.tvOldMoney);
            headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            orderButton = (Button) itemView.findViewById(R.id.btnXiaDan);
        }
    }

    // define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * While this is null, order-button taps are ignored.
     */
    private OnItemBtnDanListener onItemBtnDanListener = null;

    public void setOnBtnDanClickListener(OnItemBtnDanListener onBtnDanClickListener){
        this.onItemBtnDanListener = onBtnDanClickListener;
    };

    public static interface OnItemBtnDanListener{
        void onItemBtnDanClick(View view, int position);
    }
}
