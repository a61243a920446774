/*
 * Lists StarShangJiaInfo entries in a BaseAdapter. Each row shows an image loaded by Glide, the
 * category name, a star score on a StarLinearLayout, the user name, and three medal icons whose
 * visibility follows the entry's medal flags. Inflated rows are reused through a ViewHolder kept
 * in the view tag.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.IndexBean;
import com.server.widget.StarLinearLayout;
import com.landalor.ss.R;

import java.util.ArrayList;

public class ItemStarAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<IndexBean.StarShangJiaInfo> starShangJiaInfos;

    public ItemStarAdapter(Context context, ArrayList<IndexBean.StarShangJiaInfo> starShangJiaInfos) {
        this.context = context;
        this.starShangJiaInfos = starShangJiaInfos;
    }

    @Override
    public int getCount() {
        // A null list shows zero rows.
        if (starShangJiaInfos != null) {
            return starShangJiaInfos.size();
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The view is inflated with no parent, so the root's layout parameters from the XML
            // are not applied.
            convertView = View.inflate(context, R.layout.recycleview_item_index, null);
            viewHolder.avatarImage = (ImageView) convertView.findViewById(R.id.ivImages);
            viewHolder.categoryText = (TextView) convertView.findViewById(R.id.tvCategory);
            viewHolder.starLayout = (StarLinearLayout) convertView.findViewById(R.id.slArriveStar);
            viewHolder.userNameText = (TextView) convertView.findViewById(R.id.tvUserName);
            viewHolder.leftMedal = (ImageView) convertView.findViewById(R.id.ivLeft);
            viewHolder.middleMedal = (ImageView) convertView.findViewById(R.id.ivZhong);
            viewHolder.rightMedal = (ImageView) convertView.findViewById(R.id.ivRight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String image = starShangJiaInfos.get(position).getImage();
        Glide.with(context)
                .load(image).asBitmap().into(viewHolder.avatarImage);
        String cat_name = starShangJiaInfos.get(position).getCat_name();
        viewHolder.categoryText.setText(cat_name);
        // The star value is passed to setScore as a float, so the layout is given fractional
        // scores unchanged.
        float star = starShangJiaInfos.get(position).getStar();
        viewHolder.starLayout.setScore(star);
        String user_name = starShangJiaInfos.get(position).getUser_name();
        viewHolder.userNameText.setText(user_name);
        // getMedal must return non-null, because its getters are called right away.
        IndexBean.MedalInfo medal = starShangJiaInfos.get(position).getMedal();
        int modelServer = medal.getModelServer();
        int serviceStar = medal.getServiceStar();
        int super1 = medal.getSuper1();
        // The eight branches cover every combination of the three flags being 0 or 1. serviceStar
        // drives the left icon, modelServer the middle and super1 the right. A 1 shows the icon
        // and a 0 makes it INVISIBLE, which keeps its space so the other icons do not move. Any
        // flag outside 0 and 1 matches no branch, so the icons keep whatever visibility the
        // recycled row had.
        if (serviceStar == 0 && modelServer == 0 && super1 == 0) {
            viewHolder.leftMedal.setVisibility(View.INVISIBLE);
            viewHolder.middleMedal.setVisibility(View.INVISIBLE);
            viewHolder.rightMedal.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 0) {
            viewHolder.leftMedal.setVisibility(View.VISIBLE);
            viewHolder.middleMedal.setVisibility(View.INVISIBLE);
            viewHolder.rightMedal.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 0 && modelServer == 1 && super1 == 0) {
            viewHolder.leftMedal.setVisibility(View.INVISIBLE);
            viewHolder.middleMedal.setVisibility(View.VISIBLE);
            viewHolder.rightMedal.setVisibility(View.INVISIBLE);
        } else if (serviceStar == 0 && modelServer == 0 && super1 == 1) {
            viewHolder.leftMedal.setVisibility(View.INVISIBLE);
            viewHolder.middleMedal.setVisibility(View.INVISIBLE);
            viewHolder.rightMedal.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 1 && super1 == 1) {
            viewHolder.leftMedal.setVisibility(View.VISIBLE);
            viewHolder.middleMedal.setVisibility(View.VISIBLE);
            viewHolder.rightMedal.setVisibility(View.VISIBLE);
        } else if (serviceStar == 0 && modelServer == 1 && super1 == 1) {
            viewHolder.leftMedal.setVisibility(View.INVISIBLE);
            viewHolder.middleMedal.setVisibility(View.VISIBLE);
            viewHolder.rightMedal.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 0 && super1 == 1) {
            viewHolder.leftMedal.setVisibility(View.VISIBLE);
            viewHolder.middleMedal.setVisibility(View.INVISIBLE);
            viewHolder.rightMedal.setVisibility(View.VISIBLE);
        } else if (serviceStar == 1 && modelServer == 1 && super1 == 0) {
            viewHolder.leftMedal.setVisibility(View.VISIBLE);
            viewHolder.middleMedal.setVisibility(View.VISIBLE);
            viewHolder.rightMedal.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView avatarImage;
        TextView categoryText;
        TextView userNameText;
        StarLinearLayout starLayout;
        ImageView leftMedal;
        ImageView middleMedal;
        ImageView rightMedal;
    }
}
