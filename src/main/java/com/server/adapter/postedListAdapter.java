/*
 * Lists posted entries in a RecyclerView: each row shows a review state, content text, a time and
 * a nested grid of images backed by PostedImagesAdapter. Row taps and taps on the delete area both
 * go to this adapter's onClick, which passes the tag position to the registered
 * OnItemClickListener. Long presses on a grid image go to OnItemLongClickListener, and
 * long-pressing the content copies it to the clipboard.
 */
package com.server.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.server.bean.PostedListBean;
import com.server.widget.MyGridView;
import com.landalor.ss.R;

import java.util.ArrayList;
import java.util.List;

public class postedListAdapter extends RecyclerView.Adapter<postedListAdapter.MyRollRecyclerViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener = null;
    private OnItemLongClickListener mOnItemLongClickListener = null;
    /**
     * Held as given by the constructor and read by position on each bind.
     */
    private ArrayList<PostedListBean.PosteDataInfo> posteDataInfos;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }

    public postedListAdapter(Context context, ArrayList<PostedListBean.PosteDataInfo> list) {
        this.context = context;
        this.posteDataInfos = list;
    }

    @Override
    public int getItemCount() {
        return posteDataInfos != null ? posteDataInfos.size() : 0;
    }

    public long getItemId(int position) {
        return position;
    }

    class MyRollRecyclerViewHolder extends RecyclerView.ViewHolder {
        EditText contentView;
        MyGridView imageGrid;
        RelativeLayout deleteLayout;
        private TextView mTime;
        TextView stateView;
        RelativeLayout viewLayout;

        public MyRollRecyclerViewHolder(View itemView) {
            super(itemView);
            stateView = (TextView) itemView.findViewById(R.id.tvShenHe);
            contentView = (EditText) itemView.findViewById(R.id.tvContent);
            imageGrid = (MyGridView) itemView.findViewById(R.id.imageGridView);
            deleteLayout = (RelativeLayout) itemView.findViewById(R.id.rlDelete);
            mTime = (TextView) itemView.findViewById(R.id.tvTime);
            viewLayout = (RelativeLayout) itemView.findViewById(R.id.rlView);
        }
    }

    @Override
    public void onBindViewHolder(final MyRollRecyclerViewHolder holder, int position) {
        String isPosted = posteDataInfos.get(position).getState();
        // Only "0" and "1" are mapped. "2" and any other state clear the text.
        if ("0".equals(isPosted)) {
            holder.stateView.setText("不通过");
        } else if ("1".equals(isPosted)) {
            holder.stateView.setText("通过");
        } else {
            holder.stateView.setText("");
        }
        final String content = posteDataInfos.get(position).getContent();
        holder.contentView.setText(content);
        String mTimea = posteDataInfos.get(position).getAddtime();
        holder.mTime.setText(mTimea);
        //设置长按显示复制的效果和粘贴的效果

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final ClipboardManager cmb = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                Vibrator vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                // 震动30毫秒
                vibrator.vibrate(30);
                cmb.setText(holder.contentView.getText().toString().trim());
                return false;
            }
        });

        // A fresh PostedImagesAdapter is built on each bind so a recycled grid shows this row's
        // images.
        List<PostedListBean.VideoImgInfo> videoImgInfos = posteDataInfos.get(position).getImage_obj();
        PostedImagesAdapter adapter = new PostedImagesAdapter(context, videoImgInfos);
        holder.imageGrid.setAdapter(adapter);
        // The position reported here is the cell index inside this row's grid, not the row
        // position, since the inner parameter hides the outer one. Returning false leaves the
        // press unconsumed.
        holder.imageGrid.setOnItemLongClickListener(new android.widget.AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemLongClickListener != null) {
                    mOnItemLongClickListener.onItemLongClick(view, position);
                }
                return false;
            }
        });


        // onClick reads this tag back as the row position. The delete view goes to the same
        // listener, so its first tap reaches the item-click callback.
        holder.itemView.setTag(position);
        holder.deleteLayout.setTag(position);
        holder.deleteLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Row taps and delete taps carry the same position, so the listener can tell them apart
        // only by the view argument.
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            mOnItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    @Override
    public MyRollRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.posted_list_item, null);
        MyRollRecyclerViewHolder viewHolder = new MyRollRecyclerViewHolder(view);
        // The row itself also routes taps to onClick.
        view.setOnClickListener(this);
        return viewHolder;
    }
}
