/*
 * Shows province names as a single-choice list in which the chosen row gets the highlight colour.
 * The selection lives in a Vector of flags, one per province, filled when the adapter is built.
 * lastPosition records the latest choice so changeState can clear it before it marks the new one.
 * Row taps are passed on by position to the listener, and the highlight moves only through
 * changeState.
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

public class RelaxAreaProvinceAdapter extends RecyclerView.Adapter<RelaxAreaProvinceAdapter.MyViewHolder>
        implements  View.OnClickListener{
    /**
     * -1 marks that nothing has been chosen, so the first changeState does no clearing.
     */
    private int lastPosition = -1;
    /**
     * Flag i is true when row i is the highlighted province; the flags follow list order.
     */
    private Vector<Boolean> vector = new Vector<>();
    private  OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private LayoutInflater inflater;
    List<RelaxAllCityBean.RelaxAllProvinceInfo> provinceList;
    public RelaxAreaProvinceAdapter(Context mContext,
                                    List<RelaxAllCityBean.RelaxAllProvinceInfo> provinceList) {

        this.mContext = mContext;
        this.provinceList = provinceList;
        inflater = LayoutInflater.from(mContext);
        // The list is used without a null check here, so it must not be null; all flags begin as
        // false.
        for (int i = 0; i < provinceList.size(); i++) {
            vector.add(false);
        }

    }
    // Clears the previous selection and toggles the item at position
    public void changeState(int position) {
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        // Because the old flag is cleared before the toggle, choosing the same row twice leaves it
        // chosen: with lastPosition 3 and position 3, flag 3 goes false and then true. Choosing 6
        // after 3 leaves only flag 6 true.
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        // Every row is rebound so both the cleared row and the new row redraw their colour.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return provinceList != null ? provinceList.size():0;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions.
        return i;
    }

    @Override
    public void onBindViewHolder(RelaxAreaProvinceAdapter.MyViewHolder holder, int position) {

        holder.nameText.setText(provinceList.get(position).getName());

        // Setting a colour in both cases stops a reused view from keeping the highlight of its
        // previous province.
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
            // The tag holds the position set in onBindViewHolder; the cast unboxes it.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RelaxAreaProvinceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.relax_area_item, parent, false);
        RelaxAreaProvinceAdapter.MyViewHolder viewHolder = new RelaxAreaProvinceAdapter.MyViewHolder(view);
        view.setOnClickListener(RelaxAreaProvinceAdapter.this);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        public MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvText);
        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
