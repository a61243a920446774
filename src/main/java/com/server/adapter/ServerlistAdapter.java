/*
 * Shows the service list in the server_list layout with edit and delete controls on each row. Each
 * row has the name, the current price with its spec, an original price that is always struck
 * through, and a Glide image. The row itself gets no click listener. Instead, the delete and mark
 * buttons pass their row position to OnItemDelListener and OnItemEditListener. Both listeners are
 * optional and are read when the click happens.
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
import com.server.bean.ServerlistBean;
import com.landalor.ss.R;

import java.util.List;

public class ServerlistAdapter extends RecyclerView.Adapter<ServerlistAdapter.MyViewHolder> {
    private Context mContext;
    List<ServerlistBean.ServerInfo> serverInfos;

    public ServerlistAdapter(Context context, List<ServerlistBean.ServerInfo> serverInfos) {
        this.mContext = context;
        this.serverInfos = serverInfos;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return serverInfos != null ? serverInfos.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they do not follow an entry that moves.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String now_money = serverInfos.get(position).getService_price();
        String name = serverInfos.get(position).getService_name();
        String old_money = serverInfos.get(position).getService_old_price();
        String img = serverInfos.get(position).getImage();
        String unit = serverInfos.get(position).getService_spec();

        holder.nameText.setText(name);
        // Unlike the star adapters, the original price is shown as given: no label, and no zero
        // check that would hide it.
        holder.oldMoneyText.setText(old_money);

        // Joined without a separator, so "80" and "/visit" show as "80/visit".
        holder.moneyText.setText(now_money+unit);

        // setFlags leaves only strike-through set and clears anti-aliasing. The following call
        // restores anti-aliasing, so the order matters.
        holder.oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        holder.oldMoneyText.getPaint().setAntiAlias(true);//抗锯齿

        // The image URL is loaded as a static bitmap, with the request tied to mContext.
        Glide.with(mContext)
                .load(img)
                .asBitmap()
                .into(holder.headImage);

        // Replaced on every bind, this listener reports the position from the most recent bind of
        // this holder.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemDelListener!=null){
                    mOnItemDelListener.onDelClick(v,position);
                }
            }
        });

        // The mark button drives the edit callback, not deletion.
        holder.markButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemEditListener!=null){
                    mOnItemEditListener.onEditClick(v,position);
                }
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the root element's layout_ attributes are not applied as
        // layout params here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_list, null);
        return new MyViewHolder(v);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView headImage;
        TextView moneyText;
        TextView nameText;
        TextView oldMoneyText;
        Button deleteButton;
        Button markButton;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tvTextProject);
            moneyText = (TextView) itemView.findViewById(R.id.tvNowMoney);
            oldMoneyText = (TextView) itemView.findViewById(R.id.tvOldMoney);
            headImage = (ImageView) itemView.findViewById(R.id.ivHead);
            deleteButton = (Button) itemView.findViewById(R.id.delete);
            markButton = (Button) itemView.findViewById(R.id.mark);
        }
    }

    //删除item
    // define interface
    public static interface OnItemDelListener {
        void onDelClick(View view, int position);
    }

    /**
     * While null, delete taps do nothing.
     */
    private OnItemDelListener mOnItemDelListener = null;


    public void setOnItemDelClickListener(OnItemDelListener listener) {
        this.mOnItemDelListener = listener;
    }

    //编辑
    // define interface
    public static interface OnItemEditListener {
        void onEditClick(View view, int position);
    }

    /**
     * While null, mark-button taps do nothing.
     */
    private OnItemEditListener mOnItemEditListener = null;


    public void setOnItemEditListener(OnItemEditListener listener) {
        this.mOnItemEditListener = listener;
    }
}
