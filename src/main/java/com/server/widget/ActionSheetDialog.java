/*
 * Builds a bottom sheet dialog from code. A rounded panel holds an optional title above a
 * scrolling item list, and a separate rounded cancel row sits below it. builder() must run first,
 * because it creates the dialog, the title view and the item container that every other method
 * uses. addSheetItem only records entries, and show() turns the recorded list into rows each time
 * it runs before opening the dialog. Each row closes the sheet and then calls its listener with a
 * 1-based position.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom action sheet: an optional title, one row per added item and a "取消" row. Tapping an
 * item closes the sheet and reports the item's 1-based position to that item's listener.
 * Built fluently: {@code new ActionSheetDialog(ctx).builder().setTitle(..).addSheetItem(..).show()}.
 */
public class ActionSheetDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout itemsLayout;
    /**
     * Grows with each addSheetItem and is never cleared, so calling show again lists the same
     * items.
     */
    private final List<SheetItem> sheetItems = new ArrayList<SheetItem>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The same 8dp serves as the outer padding and as the gap above the cancel row.
        int pad = dp(8);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundDrawable(rounded());
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.GRAY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setPadding(0, dp(12), 0, dp(12));
        // Stays hidden until setTitle, and show checks this visibility to place the first divider.
        titleView.setVisibility(View.GONE);
        panel.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lets a long item list scroll inside the panel.
        ScrollView scrollView = new ScrollView(context);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(itemsLayout);
        panel.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The cancel row only closes the sheet and calls no listener.
        TextView cancel = row("取消", Color.parseColor("#1E88E5"));
        cancel.setBackgroundDrawable(rounded());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelParams.topMargin = pad;
        root.addView(cancel, cancelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window lets the rounded panels and the gaps between them show.
            // Left|bottom gravity with zero offsets and full width pins the sheet to the bottom
            // edge.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // Must be called before show, since show decides from the title's visibility whether a
        // divider goes above the first row.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem text of the row
     * @param color   text colour, blue when null
     * @param listener called with the row's 1-based position after the sheet closes
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color,
                                          OnSheetItemClickListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Clears old rows so a repeated show rebuilds the list instead of duplicating it.
        itemsLayout.removeAllViews();
        for (int i = 0; i < sheetItems.size(); i++) {
            // Positions are 1-based: the first item reports 1.
            final int index = i + 1;
            final SheetItem item = sheetItems.get(i);
            // A divider goes before every row except the first, and before the first too when a
            // title is shown. So three items give two dividers, or three with a title.
            if (i > 0 || titleView.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.LTGRAY);
                itemsLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            // A null colour falls back to Blue, whose hex string is parsed below.
            SheetItemColor color = item.color == null ? SheetItemColor.Blue : item.color;
            TextView row = row(TextUtils.isEmpty(item.name) ? "" : item.name, Color.parseColor(color.getName()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs.
                    dialog.dismiss();
                    if (item.itemClickListener != null) {
                        item.itemClickListener.onClick(index);
                    }
                }
            });
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        }
        dialog.show();
    }

    private TextView row(String text, int color) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        row.setTextColor(color);
        row.setClickable(true);
        return row;
    }

    private GradientDrawable rounded() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        return background;
    }

    private int dp(float value) {
        // applyDimension returns a float and the cast truncates, e.g. 12dp at density 2.625 is
        // 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * The only colour, whose name is a hex string passed to Color.parseColor in show.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds one addSheetItem call's values until show builds its row.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }
}
