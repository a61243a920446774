/*
 * Fills a BaseAdapter grid with Child categories, using the same item layout as the RecyclerView
 * version. Each cell shows an icon loaded by Glide, a title and a required badge. Its background
 * switches to the select_select image when the category's cat_id is in the SelectId list the
 * caller passed in. The adapter keeps references to the caller's lists, not copies, so changes the
 * caller makes show up on the next refresh. Inflated views are reused through a ViewHolder stored
 * in each view's tag.
 */
package com.server.adapter;

import android.support.v7.app.AppCompatActivity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.Child;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsdustyItemAdapter extends BaseAdapter {
    private ArrayList<String> imagePaths;
    Map<String, String> extraMap;
    private String image;
    private LayoutInflater inflater;
    private AppCompatActivity context;
    private List<Child> mlistContentItem;
    static String currentCatName;
    private ArrayList<String> SelectCatName;
    private ArrayList<String> SelectId;

    public InsdustyItemAdapter(AppCompatActivity context, List<Child> listContentItem, ArrayList<String> SelectCatName, ArrayList<String> SelectId) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        imagePaths = new ArrayList<String>();
        extraMap = new HashMap<>();
        this.mlistContentItem = listContentItem;
        this.SelectCatName = SelectCatName;
        this.SelectId = SelectId;
    }

    /**
     * Unlike the other adapters, this one has no null check, so the list must be non-null.
     */
    public int getCount() {
        return mlistContentItem.size();
    }

    /**
     * Returns the position, not the Child at that position.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // On first use of a view, its children are looked up once. Its background is also captured
        // before any selection image replaces it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.industry_grid_header_item, parent, false);
            holder.selectImage = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.titleText = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.requiredBadge = (TextView) convertView.findViewById(R.id.tvddd);
            holder.backgroundLayout = (RelativeLayout) convertView.findViewById(R.id.rlaa);
            holder.defaultBackground = holder.backgroundLayout.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String title = null;
        title = mlistContentItem.get(position).getCat_name();
        // currentCatName is static and ends up holding the title of the last cell drawn.
        currentCatName = title;
        String s = mlistContentItem.get(position).toString();
        String is_require = null;
        is_require = mlistContentItem.get(position).getIs_require();
        if ("1".equals(is_require)) {
            holder.requiredBadge.setVisibility(View.VISIBLE);
        } else {
            // Any value other than "1" hides the badge with GONE, so it also takes no space in the
            // layout.
            holder.requiredBadge.setVisibility(View.GONE);
        }


        String catId = mlistContentItem.get(position).getCat_id();
        // List.contains compares ids with equals, so selection is matched by cat_id rather than by
        // name or position.
        if (SelectId.contains(catId)) {
            holder.backgroundLayout.setBackgroundResource(R.mipmap.select_select);

        } else {
            // Restores the background captured at inflation, so a recycled cell that was selected
            // loses the select image.
            holder.backgroundLayout.setBackgroundDrawable(holder.defaultBackground);
        }
        holder.titleText.setText(title);
        String Imaurl = null;
        Imaurl = mlistContentItem.get(position).getCat_icon();
        Glide.with(context)
                .load(Imaurl).asBitmap().into(holder.selectImage);


        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter.
     */
    static class ViewHolder {
        ImageView selectImage;
        TextView titleText;
        TextView requiredBadge;
        RelativeLayout backgroundLayout;
        Drawable defaultBackground;

    }
}
