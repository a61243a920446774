/*
 * Shows a list of plain strings, one per row, each in the text view of a simple item layout; a
 * null list is shown as an empty list, and rows do not react to taps.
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

public class RelaxDetailTextAdapter extends RecyclerView.Adapter<RelaxDetailTextAdapter.MyRollRecyclerViewHolder> {
    private Context context;
    /**
     * Kept as passed in; changes made to it later show once the adapter is notified.
     */
    List<String> textList;

    public RelaxDetailTextAdapter(Context context, List<String> textList){
        this.context = context;
        this.textList = textList;
    }

    @Override
    public int getItemCount() {
        return textList != null ? textList.size():0;
    }

    @Override
    public void onBindViewHolder(MyRollRecyclerViewHolder holder, int position) {
        // The string is shown exactly as given, with no label added.
        holder.textView.setText(textList.get(position));
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.relax_detail_text_item,null);
        return new MyRollRecyclerViewHolder(view);
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        public MyRollRecyclerViewHolder(View view) {
            super(view);

            textView = view.findViewById(R.id.tvText);
        }
    }

}
