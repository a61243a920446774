/*
 * Builds a fixed-title, non-cancelable dialog in code. The Builder stores up to two button labels
 * with their listeners, and create() assembles a white rounded card holding the title, a 1px rule
 * and a row of buttons. Each button passes its click to its own listener or, if it has none,
 * dismisses the dialog. The setters must run before create(), because create() reads the fields
 * once and later changes never reach a dialog that already exists.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * "提交成功" dialog with two buttons. Each button calls its DialogInterface.OnClickListener with
 * this dialog and BUTTON_POSITIVE / BUTTON_NEGATIVE; the listener decides whether to dismiss.
 */
public class CustomSuccessDialog extends Dialog {

    public CustomSuccessDialog(Context context) {
        super(context);
    }

    /**
     * Fluent builder: each setter returns the same Builder so calls can chain. A button whose text
     * stays null is left out of the layout.
     */
    public static class Builder {
        private final Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private DialogInterface.OnClickListener positiveButtonClickListener;
        private DialogInterface.OnClickListener negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public CustomSuccessDialog create() {
            final CustomSuccessDialog dialog = new CustomSuccessDialog(context);
            // Must come before setContentView below, because Android accepts window features only
            // before content is set. It removes the platform title bar so only the custom title
            // shows.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackgroundDrawable(background);

            TextView title = new TextView(context);
            title.setText("提交成功");
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            title.setPadding(dp(16), dp(24), dp(16), dp(24));
            root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            View line = new View(context);
            line.setBackgroundColor(Color.LTGRAY);
            // A full-width view 1px high, drawn in light gray, serves as the rule between the
            // title and the buttons.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            // Width 0 with weight 1 gives each present button an equal share of the row: two
            // buttons split it in half, and a single one fills it.
            if (positiveButtonText != null) {
                buttons.addView(button(dialog, positiveButtonText, Color.GRAY,
                        positiveButtonClickListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, dp(46), 1));
            }
            // The divider is added only when both buttons exist, so a lone button has no stray
            // line beside it.
            if (positiveButtonText != null && negativeButtonText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (negativeButtonText != null) {
                buttons.addView(button(dialog, negativeButtonText, Color.parseColor("#1E88E5"),
                        negativeButtonClickListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, dp(46), 1));
            }
            root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(root);
            // The back key and outside taps do not close the dialog, so closing depends entirely
            // on the button handlers.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background lets the rounded corners of the white card show
                // through.
                window.setBackgroundDrawableResource(android.R.color.transparent);
                // The window is 80% of the screen width, truncated to int; on a 1080px-wide
                // display that is 864px. The height wraps the content.
                int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Makes one text button. The listener and which are captured as final so the click handler
         * sends the right constant, BUTTON_POSITIVE or BUTTON_NEGATIVE.
         */
        private TextView button(final Dialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        // Fallback for a button that was set up with a null listener.
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        /**
         * Converts dp to pixels for the current display, dropping the fraction; at density 2.0,
         * dp(8) gives 16.
         */
        private int dp(float value) {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                    context.getResources().getDisplayMetrics());
        }
    }
}
