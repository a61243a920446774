/*
 * Shows one grid cell per Child category in a RecyclerView: the icon is loaded by Glide, then the
 * title, a required badge, and an orange highlight when the category name occurs in the string
 * returned by IndustryContentAdapter1.getString(). Each holder records the layout's default badge
 * visibility, background and text colors when it is created, so binding can restore them on cells
 * that are not highlighted. A click on a cell reaches this adapter's onClick, which reads the
 * position that binding stored in the view tag and passes it to the registered
 * OnItemClickListener. Checked positions live in a static SparseBooleanArray shared by every
 * instance.
 */
package com.server.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class InsdustryRecyAdapter1 extends RecyclerView.Adapter<InsdustryRecyAdapter1.MyViewHolder> implements View.OnClickListener {
    private ArrayList<String> imagePaths;
    Map<String, String> extraMap;
    private ArrayList<String> SelectCatName;
    private ArrayList<String> SelectId;
    private String image;
    private List<Child> mlistContentItem;
    private android.view.LayoutInflater LayoutInflater;
    private AppCompatActivity context;
    private OnItemClickListener mOnItemClickListener = null;
    static String currentCatName;
    /**
     * Static, so every instance of this adapter reads and writes the same checked positions, and
     * they outlive any one adapter.
     */
    public static SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

    /**
     * A position that was never put reads as false.
     */
    public static boolean isItemChecked(int position) {
        return mSelectedPositions.get(position);
    }

    public InsdustryRecyAdapter1(AppCompatActivity context, List<Child> listContentItem) {
        this.context = context;
        // The field has the same name as the LayoutInflater class, so the class is written fully
        // qualified here to reach its static from method.
        LayoutInflater = android.view.LayoutInflater.from(context);
        imagePaths = new ArrayList<String>();
        extraMap = new HashMap<>();
        this.mlistContentItem = listContentItem;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of throwing.
        if (mlistContentItem != null) {
            return mlistContentItem.size();
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String title = null;
        title = mlistContentItem.get(position).getCat_name();
        // currentCatName is static, so after a bind it holds the title of the row bound last,
        // across all instances.
        currentCatName=title;
        String s = mlistContentItem.get(position).toString();
        String is_require = null;
        is_require = mlistContentItem.get(position).getIs_require();
        // Only the exact string "1" shows the badge. Null or any other value restores the
        // visibility the holder captured, which undoes a VISIBLE left over from a recycled row.
        if ("1".equals(is_require)) {
            holder.requiredBadge.setVisibility(View.VISIBLE);
        } else {
            holder.requiredBadge.setVisibility(holder.defaultBadgeVisibility);
        }
        String catId = mlistContentItem.get(position).getCat_id();
        String catNames = null;
        // This is a substring test on the combined string, so a title also matches when it is part
        // of a longer name. For example, the title "AB" matches when the string contains "ABC". A
        // null title makes contains throw.
        catNames = IndustryContentAdapter1.getString().toString();
        if (catNames.contains(currentCatName)) {
            // Highlighted cells get the orange background and white text. The else branch puts
            // back the holder's captured defaults, so a recycled cell does not stay orange.
            holder.backgroundLayout.setBackgroundResource(R.drawable.btn_bg_orange);
            holder.titleText.setTextColor(context.getResources().getColor(R.color.myWhite));
        } else {
            holder.backgroundLayout.setBackgroundDrawable(holder.defaultBackground);
            holder.titleText.setTextColor(holder.defaultTextColors);
        }
        holder.titleText.setText(title);
        String Imaurl = null;
        Imaurl = mlistContentItem.get(position).getCat_icon();
        Glide.with(context)
                .load(Imaurl).asBitmap().into(holder.selectImage);
        // onClick reads this tag back as the adapter position. It must be set on every bind,
        // because recycled views carry the tag from the row they showed before.
        holder.itemView.setTag(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflate call has no parent, so the root's layout_* attributes from the XML are not
        // applied. The click listener is attached once per created view, and this adapter serves
        // as the one listener for all rows.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.industry_grid_header_item, null);
        MyViewHolder myViewHolder = new MyViewHolder(inflate);
        inflate.setOnClickListener(this);
        return myViewHolder;
    }

    /**
     * isSelectable and setSelectable only read and write the mIsSelectable flag. Nothing else in
     * this adapter reads it.
     */
    public boolean isSelectable() {
        return this.mIsSelectable;
    }

    /**
     * This writes to the static array, so the change is visible to every instance, and to
     * isItemChecked, at once.
     */
    public void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }


    private boolean mIsSelectable = false;


    public void setSelectable(boolean selectable) {
        mIsSelectable = selectable;

    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a listener is set. The cast needs the Integer tag that
        // onBindViewHolder stored.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Holds the cell's views and the defaults they had when first inflated. Binding uses these
     * defaults to reset cells that are not highlighted.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView selectImage;
        TextView titleText;
        TextView requiredBadge;
        RelativeLayout backgroundLayout;
        int defaultBadgeVisibility;
        Drawable defaultBackground;
        ColorStateList defaultTextColors;

        public MyViewHolder(View itemView) {
            super(itemView);
            selectImage = (ImageView) itemView.findViewById(R.id.ivSelect);
            titleText = (TextView) itemView.findViewById(R.id.tvTitle);
            requiredBadge = (TextView) itemView.findViewById(R.id.tvddd);
            backgroundLayout = (RelativeLayout) itemView.findViewById(R.id.rlaa);
            // These values are read in the constructor, before any bind changes the views, so they
            // are the layout's own defaults.
            defaultBadgeVisibility = requiredBadge.getVisibility();
            defaultBackground = backgroundLayout.getBackground();
            defaultTextColors = titleText.getTextColors();

        }
    }
}
