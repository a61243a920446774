/*
 * Builds the dialog's whole layout in code inside Builder.create: a white rounded panel with a
 * title, a message, a thin line and a row of two equal buttons, placed in a dialog whose window
 * background is cleared. Builder only collects button texts and listeners; the title and message
 * keep their defaults because they have no setters. Each create() call makes a new dialog, and the
 * click handlers capture that dialog so they can pass it to the listener or dismiss it.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 支付成功提示框：标题、说明和两个按钮（"确定"、"联系客服"）。按钮文字为空时用这两个默认文字。
 */
public class CustomPaySuccessDigLog extends Dialog {

    public CustomPaySuccessDigLog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title = "支付成功";
        private String message = "您的订单已支付成功，服务人员会尽快与您联系";
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomPaySuccessDigLog create() {
            final CustomPaySuccessDigLog dialog = new CustomPaySuccessDigLog(context);
            // Must come before setContentView, because Android rejects window features requested
            // after the content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The sizes below are dp values multiplied by this factor: at density 2 the corners
            // are 20 px, the padding 40 px, the button row 92 px high and the panel 560 px wide.
            float density = context.getResources().getDisplayMetrics().density;

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(10 * density);
            root.setBackgroundDrawable(bg);
            int pad = (int) (20 * density);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, pad / 2);
            root.addView(titleView);

            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextColor(Color.DKGRAY);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, 0, pad, pad);
            root.addView(messageView);

            View line = new View(context);
            line.setBackgroundColor(Color.rgb(230, 230, 230));
            // Height 1 is a raw pixel, so the line stays one pixel thick at any density.
            root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            int buttonHeight = (int) (46 * density);
            // An empty or null text falls back to the default label, since TextUtils.isEmpty
            // treats both alike.
            TextView negative = button(TextUtils.isEmpty(negativeText) ? "联系客服" : negativeText, Color.GRAY);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener set, the dialog stays open unless the listener dismisses it;
                    // without one, the tap just closes the dialog.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 on both buttons splits the row evenly around the 1 px divider.
            buttons.addView(negative, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.rgb(230, 230, 230));
            buttons.addView(divider, new LinearLayout.LayoutParams(1, buttonHeight));
            TextView positive = button(TextUtils.isEmpty(positiveText) ? "确定" : positiveText, Color.rgb(255, 120, 0));
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            buttons.addView(positive, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            root.addView(buttons);

            // Fixes the panel at 280 dp wide, with its height following the content.
            dialog.setContentView(root, new LinearLayout.LayoutParams((int) (280 * density), LinearLayout.LayoutParams.WRAP_CONTENT));
            if (dialog.getWindow() != null) {
                // Clearing the window background leaves only the rounded panel visible, so the
                // default dialog frame does not box in its corners.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }

        /**
         * Both buttons share these text settings and differ only in color: gray for the negative
         * button, orange for the positive one.
         */
        private TextView button(String text, int color) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            return button;
        }
    }
}
