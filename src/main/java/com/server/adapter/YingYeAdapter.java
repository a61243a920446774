/*
 * Shows a list of strings as buttons in an AdapterView, highlighting those whose positions are in
 * seleteds. Callers receive taps through OnItemClickListener with the row position, then change
 * the selection with addSelected, removeSelected or removeselected. None of those methods refresh
 * the list, so the caller must call notifyDataSetChanged before the colors change; isItemSelected
 * answers from the same list.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class YingYeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> infoDatas;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Mode flag and per-row array toggled by chiceState.
     */
    boolean selectionMode = false;
    private boolean[] isChice;
    /**
     * Selected positions; getView and isItemSelected only test membership, so order does not
     * affect drawing.
     */
    private List<Integer> seleteds;

    public YingYeAdapter(Context mContext, List<String> infoDatas) {
        this.mContext = mContext;
        this.infoDatas = infoDatas;
        seleteds = new ArrayList<>();
    }

    private void getView(int position, Button button) {
        if (!selectionMode) {
            button.setTextColor(mContext.getResources().getColor(R.color.black));
            button.setBackgroundResource(R.drawable.btn_bg_white_chong);
        } else {
            if (isChice[position]) {
                button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
                button.setBackgroundResource(R.drawable.btn_bg_orange);
            } else {
                button.setTextColor(mContext.getResources().getColor(R.color.black));
                button.setBackgroundResource(R.drawable.btn_bg_white_chong);
            }
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Appends without checking for duplicates: adding 3 twice stores it twice, and a single
     * removeSelected(3) then leaves 3 still selected.
     */
    public void addSelected(int selected) {
        seleteds.add(selected);
    }


    /**
     * Takes Integer so List.remove(Object) removes the value, not the element at that index:
     * removeSelected(3) drops the entry 3 rather than whatever sits at index 3.
     */
    public void removeSelected(Integer setlected) {
        if (seleteds.contains(setlected)) {
            seleteds.remove(setlected);
        }
    }

    @SuppressWarnings("static-access")
    public void chiceState(int position) {
        selectionMode = true;
        if (isChice == null) {
            isChice = new boolean[getCount()];
        }
        isChice[position] = !isChice[position];
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoDatas != null ? infoDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        Button button;
    }

    public void removeselected() {
        seleteds.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        final ViewHolder holder;
        // A new row inflates the layout and stores its holder in the tag; recycled rows reuse the
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext,
                    R.layout.ying_ye_item, null);
            holder.button = (Button) convertView.findViewById(R.id.btnMoney);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String dataString = infoDatas.get(position);
        holder.button.setText(dataString);
        // A new listener is attached on every bind so a recycled button reports its current
        // position, not the one it was created for.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // Both branches set text color and background, so a recycled button never keeps another
        // row's selected look.
        if (seleteds.contains(position)) {
            //内容选中
            holder.button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
            holder.button.setBackgroundResource(R.drawable.btn_bg_orange);
        } else {
            holder.button.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.button.setBackgroundResource(R.drawable.btn_bg_white_chong);
        }

        return convertView;
    }

    public boolean isItemSelected(int position) {
        return seleteds.contains(position);
    }

}
