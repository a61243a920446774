/*
 * Shows a list of text entries in a RecyclerView using the recycleview_text layout, one row per
 * string. Each row view uses the adapter as its click listener. Binding stores the position as the
 * view tag, and onClick hands the view and that position to the listener registered with
 * setOnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalor.ss.R;

import java.util.ArrayList;

/**
 * (详情界面文本适配器----recycleview_text)的适配器
 */
public class MoreListAdapter extends RecyclerView.Adapter<MoreListAdapter.MyViewHolder> implements View.OnClickListener {

    private LayoutInflater inflater;

    private Context mContext;
    private ArrayList<String> CategoryName;

    public MoreListAdapter(Context context, ArrayList<String> CategoryName) {
        mContext = context;
        this.CategoryName = CategoryName;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows.
        if (CategoryName != null) {
            return CategoryName.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        holder.itemView.setTag(position);
        // The text depends only on position and the list size, not on i, so every pass writes the
        // same value; for example, in a list of four entries " a " shows as "a.....", while in a
        // list of three it shows as "a".
        for (int i = 0; i < CategoryName.size(); i++) {
            String trim = CategoryName.get(position).trim();
            if (TextUtils.isEmpty(trim)) {
                holder.text.setText("");
            }
            if (CategoryName.size() > 3) {
                holder.text.setText(trim + ".....");
            } else {
                holder.text.setText(trim);
            }
            // Prints the trimmed entry to standard output once for each element in the list.
            System.out.println("同意  " + trim);
        }
    }

    /**
     * 回调接口重写
     */
    @Override
    public void onClick(View v) {

        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the inflater built in the constructor and passes the parent only for layout params,
        // without attaching.
        View view = inflater.inflate(R.layout.recycleview_text, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public MyViewHolder(View view) {
            super(view);
            text = (TextView) view.findViewById(R.id.tvText);
        }
    }

    /**
     * 点击回调接口
     */
    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
