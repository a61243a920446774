/*
 * Shows city names as a single-choice list: the chosen row is drawn in a highlight colour and the
 * other rows in a normal colour. A Vector of flags, one per city and sized when the adapter is
 * built, records which row is chosen. lastPosition remembers the latest choice so changeState can
 * clear it before marking the new one. Row taps are reported by position through the listener, and
 * the selection changes only when changeState is called.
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

public class RelaxAreaCityAdapter extends RecyclerView.Adapter<RelaxAreaCityAdapter.MyViewHolder>
        implements  View.OnClickListener{
    /**
     * -1 means nothing is chosen yet, so the first changeState call has nothing to clear.
     */
    private int lastPosition = -1;
    /**
     * Matched to the list by index: flag i being true means row i is highlighted.
     */
    private Vector<Boolean> vector = new Vector<>();
    private RelaxAreaCityAdapter.OnItemClickListener mOnItemClickListener = null;
    private Context mContext;
    private LayoutInflater inflater;
    List<RelaxAllCityBean.RelaxAllProvinceCityInfo> cityList;
    public RelaxAreaCityAdapter(Context mContext,
                                    List<RelaxAllCityBean.RelaxAllProvinceCityInfo> cityList) {

        this.mContext = mContext;
        this.cityList = cityList;
        inflater = LayoutInflater.from(mContext);
        // The list must not be null here, since size() is called without a check; every flag
        // starts as false.
        for (int i = 0; i < cityList.size(); i++) {
            vector.add(false);
        }

    }
    // Clears the previous selection and toggles the item at position
    public void changeState(int position) {
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        // Clearing runs first, so choosing the same row again keeps it chosen: with lastPosition 4
        // and position 4, flag 4 is set false and then flipped back to true. Choosing 7 after 4
        // leaves flag 4 false and sets flag 7 true.
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        // Rebinds every row, since both the old row and the new row change colour.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return cityList != null ? cityList.size():0;
    }

    @Override
    public long getItemId(int i) {
        // The item id is just the position.
        return i;
    }

    @Override
    public void onBindViewHolder(RelaxAreaCityAdapter.MyViewHolder holder, int position) {

        holder.nameText.setText(cityList.get(position).getName());

        // Both colours are set explicitly so a recycled view does not keep the highlight of the
        // row it showed before.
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
            // The cast unboxes the position that onBindViewHolder stored as the tag.
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public RelaxAreaCityAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.relax_area_item, parent, false);
        RelaxAreaCityAdapter.MyViewHolder viewHolder = new RelaxAreaCityAdapter.MyViewHolder(view);
        view.setOnClickListener(RelaxAreaCityAdapter.this);
        return viewHolder;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        public MyViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tvText);
        }
    }

    public void setOnItemClickListener(RelaxAreaCityAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }


}
