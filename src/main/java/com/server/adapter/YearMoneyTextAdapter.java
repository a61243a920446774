/*
 * Shows a list of plain strings, one text view per row, taken from the list handed to the
 * constructor. A null list shows no rows.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landalor.ss.R;

import java.util.List;

public class YearMoneyTextAdapter extends RecyclerView.Adapter<YearMoneyTextAdapter.MyViewHolder> {

    private Context mContext;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Kept by reference, so edits to the caller's list show only after the adapter is notified.
     */
    List<String> texts;
    private LayoutInflater inflater;


    public YearMoneyTextAdapter(Context context, List<String> result) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.texts = result;
    }

    @Override
    public int getItemCount() {
        if (null != texts ) {

            return texts.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {
        viewHolder.textView.setText(texts.get(position));

        // Stores the row's position on its view. It is rewritten on each bind, so a recycled row
        // carries its current position.
        viewHolder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without a parent. Every row uses the year_type_text_item layout regardless of
        // viewType.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.year_type_text_item, null);

        return new MyViewHolder(view);
    }

    /**
     * Caches the single text view so binding only sets text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tvText);


        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
