/*
 * Shows district names as a single-choice list in which only the chosen row is drawn in the
 * highlight colour. A Vector of booleans, sized from the district list when the adapter is built,
 * holds one selection flag per row. lastPosition lets changeState clear the earlier choice before
 * it flips the new one. Taps on a row only report the row's position to the listener; the
 * highlight changes only when changeState is called.
 */
package com.server.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.server.bean.RelaxAllCityBean;
import com.landalor.ss.R;

import java.util.List;
import java.util.Vector;

public class RelaxAreaDistrictAdapter extends RecyclerView.Adapter<RelaxAreaDistrictAdapter.MyViewHolder>
        implements  View.OnClickListener{
    /**
     * Set to -1 until the first choice, so changeState skips clearing on that first call.
     */
    private int lastPosition = -1;
    /**
     * One flag per district, matched to list positions; at most one flag is true after any
     * changeState call.
     */
    private Vector<Boolean> vector = new Vector<>();
    private RelaxAreaDistrictAdapter.OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private LayoutInflater inflater;
    List<RelaxAllCityBean.RelaxAllDistrictInfo> districtList;
    public RelaxAreaDistrictAdapter(Context mContext,
                                List<RelaxAllCityBean.RelaxAllDistrictInfo> districtList) {

        this.mContext = mContext;
        this.districtList = districtList;
        inflater = LayoutInflater.from(mContext);
        // size() is called with no null check, so a null list fails here; all flags start as
        // false.
        for (int i = 0; i < districtList.size(); i++) {
            vector.add(false);
        }

    }
    // Clears the previous selection and toggles the item at position
    public void changeState(int position) {
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        // Re-tapping keeps the row chosen: with lastPosition 2 and position 2, flag 2 is cleared
        // and then flipped to true. Moving from 2 to 5 clears flag 2 and sets flag 5.
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        // The whole list is rebound because two rows, the old choice and the new one, change
        // colour.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return districtList != null ? districtList.size():0;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the item id.
        return i;
    }

    @Override
    public void onBindViewHolder(RelaxAreaDistrictAdapter.MyViewHolder holder, int position) {

        holder.nameText.setText(districtList.get(position).getName());

        // Both branches set a colour, so a recycled row that was highlighted is reset when it
        // shows an unselected district.
        if (vector.elementAt(position)) {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.colorOrder));
        } else {
            holder.nameText.setTextColor(mContext.getResources().getColor(R.color.informa_cate_clolor));
        }

        holder.itemView.setTag(position);




    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Reads back the Integer tag stored during binding and unboxes it to the position.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RelaxAreaDistrictAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.relax_area_item, parent, false);
        RelaxAreaDistrictAdapter.MyViewHolder viewHolder = new RelaxAreaDistrictAdapter.MyViewHolder(view);
        view.setOnClickListener(RelaxAreaDistrictAdapter.this);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        public MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvText);
        }
    }

    public void setOnItemClickListener(RelaxAreaDistrictAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
