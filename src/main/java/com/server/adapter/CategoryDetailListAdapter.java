/*
 * Lists service providers for a category. Each row shows a name, an avatar, a shop name, the price
 * joined with the spec, a satisfaction value and a merchant or normal icon, all read from the
 * ServerUserInfo at that position. getView recycles rows through a ViewHolder stored in the view
 * tag. It inflates and looks up the child views only when no recycled row is given.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.HomeCategoryBean;
import com.landalor.ss.R;

import java.util.List;

/**
 * 分类列表
 */

public class CategoryDetailListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private LayoutInflater mInflater = null;
    List<HomeCategoryBean.ServerUserInfo> serverUsers;

    public CategoryDetailListAdapter(Context context, List<HomeCategoryBean.ServerUserInfo> serverUserInfos) {
        this.mContext = context;
        this.serverUsers = serverUserInfos;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Both branches give the list size; the list must be non-null because size is called on it
        // directly.
        return serverUsers.size() == 0 ? 0 : serverUsers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns no item object, so a row's data is reachable only through the list passed to the
        // constructor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Rows are inflated with the inflater taken from the system service in the
            // constructor.
            convertView = mInflater.inflate(R.layout.category_detail_item, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
            holder.nickname = (TextView) convertView.findViewById(R.id.tvNickname);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.ivPerOrCom);
            holder.catName = (TextView) convertView.findViewById(R.id.tvCatName);
            holder.money = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.satisfaction = (TextView) convertView.findViewById(R.id.tvSatisfd);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String nickName = serverUsers.get(position).getService_name();
        String headUrl = serverUsers.get(position).getImage();
        // typeIconUrl holds the shop name, which is shown in the catName view below; the type icon
        // is chosen from isShop instead.
        String typeIconUrl = serverUsers.get(position).getShop_name();
        String isShop=serverUsers.get(position).getIs_shop();
        String catName = serverUsers.get(position).getService_spec();
        String money = serverUsers.get(position).getService_price();

        String satisfaction = serverUsers.get(position).getSatisfied();
        holder.nickname.setText(nickName);
        // The avatar is loaded again on every bind, so recycled rows take the image for their
        // current position.
        Glide.with(mContext).load(headUrl).into(holder.icon);
        holder.catName.setText(typeIconUrl);
        // Price and spec are joined with no separator, e.g. price "50" and spec "/hour" give
        // "50/hour".
        holder.money.setText(money + catName);
        holder.satisfaction.setText("满意度:"+satisfaction);     //满意度
        // Only an is_shop value of exactly "1" shows the merchant icon; anything else shows the
        // normal one, null included.
        if ("1".equals(isShop)){
            holder.typeIcon.setImageResource(R.mipmap.merchant_man);
        }else{
            holder.typeIcon.setImageResource(R.mipmap.merchant_normal);
        }

        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nickname;
        //个人间或者商家
        ImageView typeIcon;
        //分类名称
        TextView catName;
        //金额
        TextView money;
        //满意度
        TextView satisfaction;
    }
}
