/*
 * Shows a list of strings as toggle buttons and collects the ones the user picks. Each tap flips
 * that row's flag in checkedPositions, swaps the button background between the selected and
 * unselected images, and adds the string to or removes it from a static list. Other code reads
 * that list through getAdvantedlist. The list is static, so every instance shares it, and the
 * constructor empties it, which means creating a new adapter drops the previous selection.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class AdvantedAdpter extends RecyclerView.Adapter<AdvantedAdpter.MyRollRecyclerViewHolder> {
    private Context context;
    private List<String> datas;
    /**
     * Static, so one list serves all instances; it keeps the chosen strings in tap order, is
     * emptied by the constructor and loses one entry per deselect.
     */
    private static List<String> chooseAdvanteds=new ArrayList<>();
    /**
     * Selection flag per adapter position; a key that was never put reads as false, so every row
     * starts unselected.
     */
    SparseBooleanArray checkedPositions = new SparseBooleanArray();
    public AdvantedAdpter(Context context,List<String> datas){
        this.context=context;
        this.datas=datas;
        if (chooseAdvanteds.size()>0){
            chooseAdvanteds.clear();
        }
    }

    /**
     * Returns the live static list itself, not a copy, so callers see later taps and any change
     * they make to it alters the adapter's selection.
     */
    public static List<String> getAdvantedlist(){
        return chooseAdvanteds;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
    @Override
    public void onBindViewHolder(final MyRollRecyclerViewHolder holder, final int position) {
        String s=datas.get(position);
        holder.button.setText(s);
        // The background is taken from checkedPositions on every bind, so a recycled button shows
        // the state of its new position instead of its old one.
        holder.button.setBackgroundResource(checkedPositions.get(position)
                ? R.mipmap.btn_advanted_select : R.mipmap.btn_advanted_item);

        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkedPositions.get(position)) {
                    checkedPositions.put(position, false);
                    String a=datas.get(position);

                    // Removes only the first equal string; if datas holds the same text twice and
                    // both rows are chosen, one copy stays in the list after one row is
                    // deselected.
                    for (int i=0;i<chooseAdvanteds.size();i++){
                        String v1=chooseAdvanteds.get(i);
                        if (v1.equals(a)){
                            chooseAdvanteds.remove(i);
                            break;
                        }
                    }
                    holder.button.setBackgroundResource(R.mipmap.btn_advanted_item);
                }
                else {
                    checkedPositions.put(position, true);
                    String a=datas.get(position);
                    chooseAdvanteds.add(a);
                    holder.button.setBackgroundResource(R.mipmap.btn_advanted_select);
                }
            }
        });
    }
    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyview_advanted_item, null);
        MyRollRecyclerViewHolder holder = new MyRollRecyclerViewHolder(view);
        return holder;
    }
   class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        Button button;
        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);

            button=(Button)itemView.findViewById(R.id.btnText);

        }
    }


}
