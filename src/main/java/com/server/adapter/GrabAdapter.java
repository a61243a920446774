/*
 * Feeds a ListView with grab-order entries. Each row shows an avatar, title, money, address and
 * time from one GrabInfo. getView follows the convertView pattern: a new row is inflated from
 * grab_list_item only when no recycled view is offered. Its child views are cached in a ViewHolder
 * stored as the view's tag, so reuse skips the lookups.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.GrabBean;
import com.landalor.ss.R;

import java.util.List;

public class GrabAdapter extends BaseAdapter {

    private Context mContext;
    private List<GrabBean.GrabInfo> infoDatas;

    public GrabAdapter(Context context, List<GrabBean.GrabInfo> datas) {
        this.mContext = context;
        this.infoDatas = datas;
    }

    @Override
    public int getCount() {
        return infoDatas != null ? infoDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the GrabInfo. A caller that wants the record has to
        // index the data list itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // On first use the holder is built and attached with setTag. A recycled view from this
        // adapter already carries one, which the else branch reads back.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.grab_list_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivUserAvatar);
            holder.mRquire = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.mPrice = (TextView) convertView.findViewById(R.id.tvMoneyType);
            holder.mArrive = (TextView) convertView.findViewById(R.id.tvPosition);
            holder.mTime = (TextView) convertView.findViewById(R.id.tvTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All five displayed values are rewritten on each call, so a reused row keeps no text or
        // image from its earlier position.
        GrabBean.GrabInfo info = infoDatas.get(position);
        Glide.with(mContext).load(info.getHeadimg()).asBitmap().into(holder.imageView);
        holder.mRquire.setText(info.getTitle());
        holder.mPrice.setText(info.getMoney());
        holder.mArrive.setText(info.getAddress());
        holder.mTime.setText(info.getAddtime());

        return convertView;
    }

    class ViewHolder {
        public LinearLayout llItem;
        public TextView mTextTotalPrice;
        public TextView mTime;
        public TextView mPrice;
        public ImageView imageView;
        public TextView mRquire;
        public TextView mArrive;
        public RelativeLayout mRlBack;
        public ImageView mYuYue;
    }
}
