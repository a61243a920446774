/*
 * Builds a title-less dialog around an inflated layout. It has a transparent window background and
 * wrap-content height, and it can optionally sit at the bottom of the screen and span its full
 * width. The Builder keeps the inflated view and the last created dialog, so views can be looked
 * up and the dialog closed through the same Builder.
 */
package com.server.Tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog around a layout of the caller's (e.g. the payment password keyboard), made with
 * CommonDialog.Builder: setView(layout), fromBottom(), fullWidth(), create().show(); getView(id)
 * finds a view of the layout, dismiss() closes the dialog.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean fromBottom;
        private boolean fullWidth;
        /**
         * Only the most recently created dialog is kept; calling create again replaces it, and
         * dismiss then affects only the new one.
         */
        private CommonDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutId) {
            // Inflated without a parent, so the root's layout params are dropped. Sizing comes
            // from the window attributes set in create. Call this before create.
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        /** 从底部弹出 */
        public Builder fromBottom() {
            fromBottom = true;
            return this;
        }

        /** 宽度铺满屏幕 */
        public Builder fullWidth() {
            fullWidth = true;
            return this;
        }

        public CommonDialog create() {
            dialog = new CommonDialog(context);
            // Must come before setContentView, which follows, because a window feature cannot be
            // requested once content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (contentView != null) {
                dialog.setContentView(contentView);
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // Lets the layout's own background and corners show instead of the default dialog
                // frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (fromBottom) {
                    window.setGravity(Gravity.BOTTOM);
                }
                WindowManager.LayoutParams lp = window.getAttributes();
                if (fullWidth) {
                    // Without fullWidth, the width is left at the window's default.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                }
                // Height is always wrap-content, whichever options were chosen.
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            }
            return dialog;
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int viewId) {
            // Looks only inside the inflated layout and returns null when setView was never
            // called. A wrong T fails with a ClassCastException at the caller's assignment.
            return contentView == null ? null : (T) contentView.findViewById(viewId);
        }

        public void dismiss() {
            // Does nothing before create has been called.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
