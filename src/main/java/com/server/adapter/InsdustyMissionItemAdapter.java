/*
 * Drives a single-choice category grid. A Vector<Boolean> keeps one flag per item, and changeState
 * clears the previous choice, toggles the new one and refreshes the grid. When getView draws a
 * cell whose flag is true, it stores that category's name, id and is_real in static fields. It
 * then sends a broadcast with the action "jason.broadcast.actionggga" carrying those values, and
 * finishes the given IndustryMissionActivity unless that activity is already finishing. A
 * selection therefore reaches its listeners as a side effect of redrawing, not directly from the
 * click.
 */
package com.server.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.Child;
import com.landalor.ss.IndustryMissionActivity;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class InsdustyMissionItemAdapter extends BaseAdapter {
    private ArrayList<String> imagePaths;
    Map<String, String> extraMap;
    private String image;
    private LayoutInflater inflater;
    private Context context;
    private List<Child> mlistContentItem;
    static String currentCatName;

    /**
     * These are static, so they keep the last chosen category after the activity has finished, and
     * getCatName and getCatId can still read it.
     */
    private static String mCatName;
    private static String mCatId;
    private static String mReal;
    String pageTag;
    int maxSelect;
    IndustryMissionActivity missionActivity;


    public static String getCatName() {
        return mCatName;
    }

    public static String getCatId() {
        return mCatId;

    }


    /**
     * The vector is sized to the list in the constructor and indexed by position. If the list
     * grows afterwards, elementAt and setElementAt throw for the new positions.
     */
    private Vector<Boolean> vector = new Vector<Boolean>();
    // 被选中的条目的下标
    private int lastPosition = -1;

    /**
     * Example: with lastPosition 2, a click on 5 clears flag 2 and sets flag 5 to true. A second
     * click on 5 first clears flag 5 and then toggles it back to true, so the same cell stays
     * selected. The position must lie within the vector.
     */
    public void changeState(int position) {
        if (lastPosition != -1)
            vector.setElementAt(false, lastPosition);
        vector.setElementAt(!vector.elementAt(position), position);
        lastPosition = position;
        // 即时刷新变化
        notifyDataSetChanged();
    }

    public InsdustyMissionItemAdapter(Context context, List<Child> listContentItem, String pageTag, int maxSelect, IndustryMissionActivity activity) {
        this.context = context;
        this.mlistContentItem = listContentItem;
        inflater = LayoutInflater.from(context);
        this.pageTag = pageTag;
        imagePaths = new ArrayList<String>();
        extraMap = new HashMap<>();
        // listContentItem must be non-null here, because its size is read to give one false flag
        // per item.
        for (int i = 0; i < listContentItem.size(); i++) {
            vector.add(false);
        }
        this.maxSelect = maxSelect;
        this.missionActivity = activity;
    }

    @Override
    public int getCount() {
        if (mlistContentItem != null) {
            return mlistContentItem.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.industry_grid_header_miss_item, parent, false);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.backImage = (ImageView) convertView.findViewById(R.id.ivBack);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.checkBox = (CheckBox) convertView.findViewById(com.wang.avi.R.id.checkbox);
            holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.rlaa);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String title = null;
        title = mlistContentItem.get(position).getCat_name();
        currentCatName = title;
        String s = mlistContentItem.get(position).toString();
        String is_require = null;
        is_require = mlistContentItem.get(position).getIs_require();
        String Imaurl = null;
        String ImaurlBack = null;
        Imaurl = mlistContentItem.get(position).getCat_icon();
        holder.titleText.setText(title);
        Glide.with(context)
                .load(Imaurl).asBitmap().into(holder.selectImage);
        ImaurlBack = mlistContentItem.get(position).getCat_icon_select();
        String catName = null;
        String catId = null;
        String isReal = null;
        catName = mlistContentItem.get(position).getCat_name();
        catId = mlistContentItem.get(position).getCat_id();
        isReal = mlistContentItem.get(position).getIs_real();
        Glide.with(context)
                .load(Imaurl).asBitmap().into(holder.selectImage);
        // 设置背景状态  未选中选中
        if (vector.elementAt(position)) {
            mCatName = catName;
            mCatId = catId;
            mReal = isReal;
            // finish() makes isFinishing return true. Later redraws of the selected cell therefore
            // send no second broadcast and make no second finish call.
            if (!missionActivity.isFinishing()) {
                Intent timerIntent = new Intent("jason.broadcast.actionggga");
                timerIntent.putExtra("dataCatName", mCatName);
                timerIntent.putExtra("dataCatId", mCatId);
                timerIntent.putExtra("mReal", mReal);
                // The broadcast is implicit and goes out through the adapter's context. Any
                // receiver registered for this action string gets the three extras.
                context.sendBroadcast(timerIntent);
                missionActivity.finish();
            }

            holder.backgroundLayout.setBackgroundResource(R.drawable.btn_bg_orange);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.myWhite));
        } else {
            // Unselected cells set their background and text color explicitly, so a recycled cell
            // that was selected returns to white with black text.
            holder.backgroundLayout.setBackgroundResource(R.drawable.btn_bg_white_chong);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    class ViewHolder {
        ImageView selectImage;
        ImageView backImage;
        CheckBox checkBox;
        TextView titleText;
        RelativeLayout backgroundLayout;

    }
}
