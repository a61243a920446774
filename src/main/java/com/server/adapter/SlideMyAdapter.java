/*
 * ListView adapter whose rows are horizontal scroll views with a content area and an action area
 * holding a button. On finger release each row snaps fully open or closed, depending on how far it
 * was dragged. Taps on the button go to the optional OnItemClickListener with the row position
 * taken from the button tag. notifyDataSetChanged then rebinds every row, and binding scrolls each
 * row back to closed.
 */
package com.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.server.bean.ServerlistBean;
import com.landalor.ss.R;

import java.util.List;

public class SlideMyAdapter extends BaseAdapter implements
        View.OnClickListener {

    List<ServerlistBean.ServerInfo>items;
    private Context mContext;
    /**
     * Assigned as the content area's layout width, so it is used as a pixel value.
     */
    private int mScreentWidth;
    private OnItemClickListener mOnItemClickListener = null;

    public SlideMyAdapter(Context context, int screentWidth, List<ServerlistBean.ServerInfo> shoplist) {
        mContext = context;
        mScreentWidth = screentWidth;
        this.items = shoplist;
    }

    @Override
    public int getCount() {
        return items!=null?items.size():0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position rather than the bean, as does getItemId; callers needing data must
        // index items themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Only newly inflated rows build a holder; recycled rows get theirs back from the tag set
        // below.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_list, parent, false);
            holder = new ViewHolder();

            // 首先都需要从convertView中获得HorizontalScrollView
            holder.itemHorizontalScrollView = (HorizontalScrollView) convertView
                    .findViewById(R.id.hsv);
            holder.actionLayout = convertView.findViewById(R.id.ll_action);
            holder.btOne = (Button) convertView.findViewById(R.id.button1);
            holder.projectText = (TextView) convertView.findViewById(R.id.tvTextProject);
            holder.processText = (TextView) convertView.findViewById(R.id.tvTextProcess);
            holder.moneyText = (TextView) convertView.findViewById(R.id.tvMoney);
            holder.imageView = (ImageView) convertView.findViewById(R.id.ivHead);
           holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.item_layout);
            holder.normalItemContentLayout = convertView
                    .findViewById(R.id.ll_content);
            // Sizing the content to the screen width makes it fill the visible row, so the rest of
            // the scroll view starts past the right edge.
            holder.normalItemContentLayout.getLayoutParams().width = mScreentWidth;

            convertView.setTag(holder);
        } else {
            // 当convertView不为空的时候，从convertView中获取holder对象
            holder = (ViewHolder) convertView.getTag();
        }
        // Refreshed on every bind because a recycled row may now stand for a different position.
        holder.btOne.setTag(position);

        // A new listener replaces the old one on each bind; it reads the holder from the row's
        // tag, not from the captured variable.
        convertView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        ViewHolder holder = (ViewHolder) v.getTag();
                        int scrollX = holder.itemHorizontalScrollView
                                .getScrollX();
                        // Snapping example: with actionW 200, a release at scrollX 90 is below 100
                        // and scrolls back to 0, while scrollX 120 scrolls to 200 and shows the
                        // whole action area.
                        int actionW = holder.actionLayout.getWidth();
                        /***
                         * 关键步骤在UP的时候判断，如果滚动大于action宽度一半，将ACTION显示
                         * 反之则隐藏，使用smoothScrollTo来实现平滑效果
                         */

                        if (scrollX < actionW / 2) {
                            holder.itemHorizontalScrollView
                                    .smoothScrollTo(0, 0);

                        } else {
                            holder.itemHorizontalScrollView.smoothScrollTo(
                                    actionW, 0);

                        }

                        // Only ACTION_UP is reported as handled; every other action returns false
                        // and passes on.
                        return true;
                }
                return false;
            }
        });

        // 使用数据设置相关显示
        if (holder.itemHorizontalScrollView.getScrollX() != 0) {
            // A recycled row may still be scrolled open from its previous position, so it is
            // closed before new data is shown.
            holder.itemHorizontalScrollView.scrollTo(0, 0);
        }
        String service_price = items.get(position).getService_price();
        String service_name = items.get(position).getService_name();
        String service_process = items.get(position).getService_process();
        String service_image = items.get(position).getImage();
        String cat_name = items.get(position).getCat_name();
        holder.projectText.setText(cat_name);
        holder.processText.setText(service_process);
        holder.moneyText.setText(service_price);
        // asBitmap loads the image as a still bitmap into the row's head ImageView.
        Glide.with(mContext).load(service_image).asBitmap().into(holder.imageView);
        // The adapter is the button's listener, and the position it reports comes from the tag set
        // earlier in this bind.
        holder.btOne.setOnClickListener(this);
        return convertView;
    }

    class ViewHolder {
        public TextView tvContent;
        public Button btOne;
        public HorizontalScrollView itemHorizontalScrollView;
        public View actionLayout;
        public View normalItemContentLayout;
        public LinearLayout itemLayout;
        TextView projectText;
        TextView processText;
        TextView moneyText;
        ImageView imageView;
    }

    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
        // Runs even with no listener set; the rebind resets every open row to scroll 0.
        notifyDataSetChanged();
    }

}
