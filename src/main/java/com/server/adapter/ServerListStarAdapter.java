/*
 * Adapter for a list of services showing the name, the current price with its unit, an optional
 * struck-through original price, and an image. Two separate callbacks exist: a row tap goes
 * through the adapter's onClick using the position stored in the view tag, and a tap on the row's
 * order button goes to the OnItemBtnDanListener with the position captured at bind time. Either
 * callback fires only if its listener has been registered.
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
import com.server.bean.ServerlistStarBean;
import com.landalor.ss.R;

import java.util.List;

public class ServerListStarAdapter extends RecyclerView.Adapter<ServerListStarAdapter.MyViewHolder> implements View.OnClickListener{

    private OnItemClickListener mOnItemClickListener = null;
    private OnItemBtnDanListener onItemBtnDanListener = null;
    private Context mContext;
    List<ServerlistStarBean.ServerInfo> serverList;

    public ServerListStarAdapter(Context context,List<ServerlistStarBean.ServerInfo> serverList) {
        this.mContext = context;
        this.serverList=serverList;
    }

    @Override
    public int getItemCount() {
        return serverList != null ? serverList.size() : 0;
    }

    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across insertions or removals.
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        String   projectMoney=serverList.get(position).getService_price();
        String serverName=serverList.get(position).getService_name();
        String process=serverList.get(position).getService_process();
        String imageUrl=serverList.get(position).getImage();
        String categoryName=serverList.get(position).getCat_name();
        String serverOldPrice=serverList.get(position).getService_old_price();
        String service_spec=serverList.get(position).getService_spec();

        holder.projectText.setText(serverName);
        // Joins the price and the spec string directly: price "99" with spec "/hour" shows
        // "99/hour".
        holder.nowMoneyText.setText(projectMoney+service_spec);

        // Parses the old price as a number. "0" or "0.00" hides it, a non-numeric string throws
        // NumberFormatException, and null throws NullPointerException.
        if (Double.parseDouble(serverOldPrice)!=0){
            holder.oldMoneyText.setVisibility(View.VISIBLE);
            holder.oldMoneyText.setText("原价"+serverOldPrice);
            // setFlags replaces all paint flags with the strike-through flag, which is why
            // anti-aliasing is switched back on in the next step.
            holder.oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.oldMoneyText.getPaint().setAntiAlias(true);//抗锯齿
        }else {
            // Hidden explicitly so a recycled row does not keep the old price shown for a previous
            // item.
            holder.oldMoneyText.setVisibility(View.GONE);

        }

        Glide.with(mContext).load(imageUrl).asBitmap().into(holder.headImage);
        // A new listener is attached on each bind, replacing the previous one. It reports the
        // position this row was bound with and reads onItemBtnDanListener only at click time, so
        // setting it after binding still takes effect.
        holder.orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBtnDanListener != null) {
                    onItemBtnDanListener.onItemBtnDanClick(v,position);
                }
            }
        });
        // Whole-row taps use this tag. The order button uses the captured position instead.
        holder.itemView.setTag(position);
    }

    /**
     * Registers the order-button callback. Passing null turns button taps into no-ops.
     */
    public void setOnBtnDanClickListener(OnItemBtnDanListener onItemBtnDanListener) {
        this.onItemBtnDanListener = onItemBtnDanListener;
    }

    public interface OnItemBtnDanListener {
        void onItemBtnDanClick(View view, int position);
    }

    @Override
    public void onClick(View view) {
  /*在RecyclerView的onBindViewHolder函数中对Item View进行了设置Tag，这里就可以通过getTag方法获得当前点击Item的索引，
  *从而在回调函数中处理点击事件。
  */

        if (mOnItemClickListener != null) {
            // Casts the tag written in onBindViewHolder, which is always an Integer.
            mOnItemClickListener.onItemClick(view,(int)view.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_star_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        // The adapter serves as the row click listener for every created view.
        view.setOnClickListener(this);
        return holder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView projectText;
        TextView nowMoneyText;
        TextView oldMoneyText;
        ImageView headImage;
        Button orderButton;
        public MyViewHolder(View itemView) {
            super(itemView);
            projectText = (TextView) itemView.findViewById(R.id.tvTextProject);
            nowMoneyText = (TextView) itemView.findViewById(R.id.tvNowMoney);
            oldMoneyText = (TextView) itemView.findViewById(R.id.tvOldMoney);
            headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            orderButton= (Button) itemView.findViewById(R.id.btnXiaDan);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
