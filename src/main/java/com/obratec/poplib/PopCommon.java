/*
 * Drop-down menu built on PopupWindow. It shows a 150dp-wide white list with rounded corners under
 * an anchor view, filled from PopModel items through PopAdapter. A tap on a row reports it to the
 * listener and then closes the menu. Every close, whether by item tap or touch outside, reports
 * onDismiss. The listener may be null.
 */
package com.obratec.poplib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 下拉选择菜单：showPop(anchor, xOff, yOff) 在 anchor 下方列出各 PopModel。
 * 点一项先把它交给 OnPopCommonListener.onItemClick 再关闭菜单；菜单关闭（选了一项或点外面）时调 onDismiss。
 */
public class PopCommon extends PopupWindow {

    public interface OnPopCommonListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void onDismiss();
    }

    private PopAdapter adapter;

    /**
     * Sizes are computed from the display density: at density 2, the width is 300px and the corner
     * radius 8px.
     */
    public PopCommon(Context context, List<PopModel> popModels, final OnPopCommonListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        ListView listView = new ListView(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(4 * density);
        // Border and divider are 1px, not scaled by density.
        bg.setStroke(1, Color.rgb(220, 220, 220));
        listView.setBackgroundDrawable(bg);
        listView.setDividerHeight(1);
        adapter = new PopAdapter(popModels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
                // Dismissing after the callback means onItemClick always runs before onDismiss.
                dismiss();
            }
        });
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
        setContentView(listView);
        setWidth((int) (150 * density));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the list or the back key close the
        // menu.
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent so that only the list's rounded, bordered background is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 在 anchor 下方显示，xOff/yOff 为相对 anchor 左下角的偏移（像素）
     */
    public void showPop(View anchor, int xOff, int yOff) {
        // Offsets are in pixels, not dp.
        showAsDropDown(anchor, xOff, yOff);
    }
}
