/*
 * Binds a list of service entries into a RecyclerView. Each row shows the name, the current price
 * with its spec, a struck-through old price and an image loaded by Glide. onCreateViewHolder
 * inflates product_list_item and registers the adapter itself as the row click listener.
 * onBindViewHolder stores the row position as the view's tag, and onClick reads that tag back to
 * report the position to the OnItemClickListener. onClick reads the listener field on each click,
 * so a listener set after the rows are shown still takes effect.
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
import com.server.bean.ServerlistBean;
import com.server.widget.RoundImageView;
import com.landalor.ss.R;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> implements View.OnClickListener{
	private Context mContext;
    List<ServerlistBean.ServerInfo> serverInfos;
    public ProductListAdapter(Context context, List<ServerlistBean.ServerInfo> serverInfos) {
        this.mContext = context;
        this.serverInfos = serverInfos;
    }



    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return serverInfos !=  null ? serverInfos.size() : 0;
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
    	String now_price = serverInfos.get(position).getService_price();
		String name = serverInfos.get(position).getService_name();
		String old_price = serverInfos.get(position).getService_old_price();
		String user_image = serverInfos.get(position).getImage();
		String service_spec = serverInfos.get(position).getService_spec();
		holder.nameText.setText(name);
		// Price and spec are joined with no separator between them.
		holder.moneyText.setText(now_price+service_spec);
		// setFlags replaces all paint flags, anti-aliasing included, so anti-aliasing is switched
		// back on right after. The old price text is set here as well.
		holder.oldMoneyText.setText(old_price);
		holder.oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
		holder.oldMoneyText.getPaint().setAntiAlias(true);
		Glide.with(mContext).load(user_image).asBitmap().into(holder.headImage);
        // The tag must be an Integer, since onClick casts it back; each rebind overwrites it with
        // the row's current position.
        holder.itemView.setTag(position);
    }
	
	@Override
	public void onClick(View v) {
		// Clicks do nothing until a listener is set.
		if (mOnItemClickListener != null) {
			//注意这里使用getTag方法获取数据
			mOnItemClickListener.onItemClick(v,(Integer) v.getTag());
		}
		
	}

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_list_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(itemView);
        //将创建的View注册点击事件
        itemView.setOnClickListener(this);
        return myViewHolder;
    }
	
	/**
	 * Looks up the four row views once per holder so that binding does not search the layout
	 * again.
	 */
	public  class MyViewHolder  extends RecyclerView.ViewHolder{
        TextView nameText;
		TextView moneyText;
		TextView oldMoneyText;
		RoundImageView headImage;

        public MyViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.tvTextProject);
            moneyText = (TextView) view.findViewById(R.id.tvNowMoney);
            oldMoneyText = (TextView) view.findViewById(R.id.tvOldMoney);
            headImage = (RoundImageView) view.findViewById(R.id.ivHead);
        }
    }

	  //定义点击事件的接口
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
    //定义属性
    private OnItemClickListener mOnItemClickListener = null;
    //定义set方法
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
