/*
 * Shows the service list in the server_list_news layout: name, current price with its spec, and a
 * Glide image, with no original price bound. Each bind attaches two listeners that capture that
 * bind's position. The delete button calls the optional OnItemDelListener, and the rlClick layout
 * calls the optional OnItemClickListener. Neither listener is needed for binding, and both are
 * read only when a tap happens.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.ServerlistBean;
import com.landalor.ss.R;

import java.util.List;

public class ServerlistNewsAdapter extends RecyclerView.Adapter<ServerlistNewsAdapter.MyViewHolder> {
    private Context mContext;
    List<ServerlistBean.ServerInfo> serverInfos;

    public ServerlistNewsAdapter(Context context, List<ServerlistBean.ServerInfo> serverInfos) {
        this.mContext = context;
        this.serverInfos = serverInfos;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return serverInfos != null ? serverInfos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they track slots rather than entries.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String now_money = serverInfos.get(position).getService_price();
        String name = serverInfos.get(position).getService_name();
        String img = serverInfos.get(position).getImage();
        String unit = serverInfos.get(position).getService_spec();

        holder.nameText.setText(name);

        // Price and spec are concatenated, so "45" and "/hour" show "45/hour".
        holder.moneyText.setText(now_money+unit);

        // Glide decodes the image as a static bitmap, and the request is tied to mContext.
        Glide.with(mContext)
                .load(img)
                .asBitmap()
                .into(holder.headImage);

        // A new listener per bind keeps the reported position equal to the row this holder shows
        // now.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelListener!=null){
                    mOnItemDelListener.onDelClick(v,position);
                }
            }
        });

        // Row taps are taken by the rlClick layout rather than the item view, so only taps inside
        // that layout reach the item listener.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,position);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with a null root, so the root's layout_ attributes are not applied as layout
        // params here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list_news, null);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView moneyText;
        TextView nameText;
        TextView oldMoneyText;
        Button deleteButton;
        RelativeLayout clickLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvTextProject);
            moneyText = (TextView) itemView.findViewById(R.id.tvNowMoney);
            oldMoneyText = (TextView) itemView.findViewById(R.id.tvOldMoney);
            headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            deleteButton = (Button) itemView.findViewById(R.id.delete);
            clickLayout = (RelativeLayout) itemView.findViewById(R.id.rlClick);

        }
    }

    //删除item
    // define interface
    public static interface OnItemDelListener {
        void onDelClick(View view, int position);
    }

    /**
     * While null, delete taps are ignored.
     */
    private OnItemDelListener mOnItemDelListener = null;

    public void setOnItemDelClickListener(OnItemDelListener listener) {
        this.mOnItemDelListener = listener;
    }

    //点击item
    // define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * While null, taps on the row layout are ignored.
     */
    private OnItemClickListener mOnItemClickListener = null;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
