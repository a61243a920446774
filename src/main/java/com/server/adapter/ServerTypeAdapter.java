/*
 * Backs an adapter view of type buttons, one for each string in infoDatas, and tracks which
 * positions are toggled on. chiceState flips one position's flag, turns on selection mode and
 * refreshes the view. Each getView then styles its button through the private getView overload:
 * orange for a chosen position, the plain type background otherwise. A tap on a button is passed
 * with its position to the optional OnItemClickListener.
 */
package com.server.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.landalor.ss.R;

import java.util.List;

public class ServerTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> infoDatas;
    private List<String> pfls;
    //每个item选中状态
    private boolean isChice[];
    /**
     * Only chiceState changes this, and only to true. While it is false, every button gets the
     * unselected background whatever isChice holds.
     */
    boolean selectMode = false; // 选择模式(选择时为true，没有选择为false)

    public ServerTypeAdapter(Context context, List<String> infoDatas) {
        this.mContext = context;
        this.infoDatas = infoDatas;
        // The array is sized once from the list, so infoDatas must be non-null and keep its
        // length. Positions index the array directly.
        isChice = new boolean[infoDatas.size()];
        for (int i = 0; i < infoDatas.size(); i++) {
            isChice[i] = false;
        }
    }

    /**
     * This private overload only shares the framework method's name. Text stays white in every
     * case, and only the background changes.
     */
    private void getView(int position, Button button) {
        if (!selectMode) { // 不在选择模式
            button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
            button.setBackgroundResource(R.drawable.btn_bg_type);
            return;
        }
        // 在选择模式
        if (isChice[position]) { // 被选中
            button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
            button.setBackgroundResource(R.drawable.btn_bg_orange);
        } else { // 没被选中
            button.setTextColor(mContext.getResources().getColor(R.color.myWhite));
            button.setBackgroundResource(R.drawable.btn_bg_type);
        }
    }

    public void chiceState(int position) {
        selectMode = true;
        // Toggling the same position twice returns it to unselected. notifyDataSetChanged makes
        // visible rows run getView again, so the new background appears.
        isChice[position] = !isChice[position];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infoDatas != null ? infoDatas.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the type string.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null convertView means a fresh row. Otherwise the holder stored in the tag is reused,
        // which avoids another findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.server_type_item, null);
            holder.typeButton = (Button) convertView.findViewById(R.id.btnType);//文本内容
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String info = infoDatas.get(position);
        holder.typeButton.setText(info);
        // A new listener on each call captures the current position, so a reused button reports
        // the type it now shows.
        holder.typeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }

            }
        });
        // Styling runs on every call because a reused button may still carry another position's
        // orange background.
        getView(position, holder.typeButton);
        return convertView;
    }

    class ViewHolder {
        //item内容
        Button typeButton;
    }

    // define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
