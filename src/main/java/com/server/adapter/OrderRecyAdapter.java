/*
 * Shows a list of OrderInfo.OrderData in a RecyclerView and picks between two row layouts based on
 * each entry's type_value. getItemViewType maps one literal type_value to type 2 and another to
 * type 1, and everything else falls to the default type. onCreateViewHolder then inflates
 * merchant_order_fail_item only for type 2 and merchant_order_item for every other type. Both
 * holder kinds get the same bound fields. Row taps are handled by this adapter, which has
 * registered itself on every row: onBindViewHolder stores the position as the row's tag, and
 * onClick reads that tag back and passes it to the OnItemClickListener.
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
import com.server.Tools.DensityUtil;
import com.server.bean.OrderInfo;
import com.landalor.ss.R;

import java.util.List;

/**
 * The adapter itself is the click listener for every row it creates, so one onClick method serves
 * all rows. It tells them apart by the position tag.
 */
public class OrderRecyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    /**
     * Kept by reference, and getItemViewType, onBindViewHolder and getItemCount all read this same
     * list.
     */
    List<OrderInfo.OrderData> items;


    public OrderRecyAdapter(Context context, List<OrderInfo.OrderData> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so neither getItemViewType nor onBindViewHolder is
        // called.
        return items != null ? items.size() : 0;
    }


    private static final int ITEM_TYPE_FOOTER = 100;
    /**
     * Returned for the first literal type_value. onCreateViewHolder gives this type the same
     * layout as the default type.
     */
    private static final int TYPE_PULL_One = 1;
    /**
     * The only type that onCreateViewHolder maps to the merchant_order_fail_item layout and
     * ViewHolderFail.
     */
    private static final int TYPE_RIGHT_Two = 2;

    /**
     * Compares type_value with two exact strings. For example, an entry matching the second string
     * returns 2 and gets the fail layout, while an entry matching neither returns the default from
     * the base class.
     */
    @Override
    public int getItemViewType(int position) {
        String type_value = items.get(position).getType_value();
        if (type_value.equals("用户未选择")) {
            return TYPE_PULL_One;
        } else if (type_value.equals("用户取消订单")) {
            return TYPE_RIGHT_Two;
        }
        // RecyclerView.Adapter returns 0 by default, and 0 is handled like type 1 in
        // onCreateViewHolder.
        return super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class decides the binding branch, so it has to match the view type that
        // onCreateViewHolder picked for this position.
        if (holder instanceof MyRollRecyclerViewHolder) {

            String pubtime = items.get(position).getPubtime();

            String cat_name = items.get(position).getCat_name();
            String heading = items.get(position).getHeading();
            String user_name = items.get(position).getUser_name();
            // money is a double, so joining it with strings prints it in Java's double format. For
            // example, 12 shows as "共:12.0元".
            double money = items.get(position).getMoney();
            int state_code = items.get(position).getState_code();

            String time = DensityUtil.serverToClientTime2(pubtime);

            ((MyRollRecyclerViewHolder) holder).timeView.setText(time);
            Glide.with(context).load(heading).into(((MyRollRecyclerViewHolder) holder).ivIcon);
            ((MyRollRecyclerViewHolder) holder).nameView.setText(user_name);
            ((MyRollRecyclerViewHolder) holder).totalView.setText("共:" + money + "元");
            ((MyRollRecyclerViewHolder) holder).categoryView.setText(cat_name);

            String type_value = items.get(position).getType_value();
            ((MyRollRecyclerViewHolder) holder).stateView.setText(type_value);

            // Setting the visibility in both branches stops a recycled row from keeping an earlier
            // entry's dot.
            if (state_code == 1) {
                ((MyRollRecyclerViewHolder) holder).redPointView.setVisibility(View.VISIBLE);
            } else {
                ((MyRollRecyclerViewHolder) holder).redPointView.setVisibility(View.GONE);
            }

            // Stores the current position on the row so that onClick can report it. Rebinding a
            // recycled row overwrites the tag, so the reported position is always the one from the
            // latest bind.
            holder.itemView.setTag(position);

        } else if (holder instanceof ViewHolderFail) {

            String pubtime = items.get(position).getPubtime();

            String cat_name = items.get(position).getCat_name();
            String heading = items.get(position).getHeading();
            String user_name = items.get(position).getUser_name();
            double money = items.get(position).getMoney();
            int state_code = items.get(position).getState_code();

            String time = DensityUtil.serverToClientTime2(pubtime);

            ((ViewHolderFail) holder).timeView.setText(time);
            Glide.with(context).load(heading).into(((ViewHolderFail) holder).ivIcon);
            ((ViewHolderFail) holder).nameView.setText(user_name);
            ((ViewHolderFail) holder).totalView.setText("共:" + money + "元");
            ((ViewHolderFail) holder).categoryView.setText(cat_name);

            String return_code = items.get(position).getReturn_code();
            String type_value = items.get(position).getType_value();
            ((ViewHolderFail) holder).stateView.setText(type_value);

            if (state_code == 1) {
                ((ViewHolderFail) holder).redPointView.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolderFail) holder).redPointView.setVisibility(View.GONE);
            }
            // Gives rows of the fail layout the same position tag, because onClick handles both
            // layouts the same way.
            holder.itemView.setTag(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // The tag holds an Integer set during binding. The cast unboxes it into the position
            // passed to the listener, and nothing happens while no listener is set.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        // Only type 2 gets the fail layout, so type 1 and the default type 0 share
        // merchant_order_item.
        if (viewType != TYPE_RIGHT_Two) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_order_item, null);
            // Both layouts register this adapter as their click handler. This must stay together
            // with the setTag calls in onBindViewHolder, because onClick depends on the tag.
            rowView.setOnClickListener(this);
            viewHolder = new MyRollRecyclerViewHolder(rowView);
        } else {

            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.merchant_order_fail_item, null);
            rowView.setOnClickListener(this);
            viewHolder = new ViewHolderFail(rowView);
        }
        return viewHolder;
    }

    /**
     * Looks up the same view ids as MyRollRecyclerViewHolder. Only the inflated layout differs,
     * which is why both bind branches fill identical fields.
     */
    class ViewHolderFail extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        TextView timeView, nameView, totalView, categoryView, stateView;

        ImageView redPointView;

        public ViewHolderFail(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            nameView = (TextView) view.findViewById(R.id.tvTextName);
            categoryView = (TextView) view.findViewById(R.id.tvCategory);
            stateView = (TextView) view.findViewById(R.id.tvTextState);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            totalView = (TextView) view.findViewById(R.id.totalMoney);
            redPointView = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        TextView timeView, nameView, totalView, categoryView, stateView;
        ImageView redPointView;

        public MyRollRecyclerViewHolder(View view) {
            super(view);
            ivIcon = (ImageView) view.findViewById(R.id.ivHead);
            nameView = (TextView) view.findViewById(R.id.tvTextName);
            categoryView = (TextView) view.findViewById(R.id.tvCategory);
            stateView = (TextView) view.findViewById(R.id.tvTextState);
            timeView = (TextView) view.findViewById(R.id.tvTime);
            totalView = (TextView) view.findViewById(R.id.totalMoney);
            redPointView = (ImageView) view.findViewById(R.id.ivRedPoint);
        }
    }


    //监听事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Set through setOnItemClickListener and read in onClick when a row is tapped, so it can be
     * set or replaced at any time.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(View view, int position);
    }

    private OnSubmitClickListener mOnSubmitClickListener = null;

    public void setmOnSubmitClickListener(OnSubmitClickListener listener) {
        this.mOnSubmitClickListener = listener;
    }


    public interface OnCallClickListener {
        void onCallClick(View view, int position);
    }

    private OnCallClickListener mOnCallClickListener = null;

    public void setmOnCallClickListener(OnCallClickListener listener) {
        this.mOnCallClickListener = listener;
    }
}
