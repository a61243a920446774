package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.server.Tools.ActionItem;

import java.util.ArrayList;

/**
 * 标题栏下拉菜单：show(anchor) 在 anchor 下方显示 addAction 加入的各项，
 * 点一项关闭菜单，并把该项和它的位置（按加入顺序，从 0 起）交给 OnItemOnClickListener。
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private Context context;
    private ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
    private OnItemOnClickListener itemOnClickListener;
    private BaseAdapter adapter;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.context = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ListView listView = new ListView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(4));
        bg.setStroke(1, Color.rgb(220, 220, 220));
        listView.setBackgroundDrawable(bg);
        listView.setDividerHeight(1);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return actionItems.size();
            }

            @Override
            public Object getItem(int position) {
                return actionItems.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(TitlePopup.this.context);
                textView.setText(actionItems.get(position).mTitle);
                textView.setTextColor(Color.DKGRAY);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setPadding(dp(20), dp(12), dp(20), dp(12));
                return textView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(actionItems.get(position), position);
                }
            }
        });
        setContentView(listView);
    }

    public void addAction(ActionItem action) {
        if (action != null) {
            actionItems.add(action);
            adapter.notifyDataSetChanged();
        }
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    /**
     * 在 anchor 正下方显示
     */
    public void show(View anchor) {
        showAsDropDown(anchor, 0, dp(4));
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
