// Stand-in for CircleDialog (com.mylhyl:circleDialog, not available here): a builder for a
// rounded-corner support DialogFragment showing a title, a message, a list of items and
// negative/positive buttons. Tapping an item calls the AdapterView.OnItemClickListener with its
// position; tapping a button calls its View.OnClickListener (if any). Either closes the dialog.
// The views are built in code.
package com.mylhyl.circledialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.ArrayList;
import java.util.List;

public final class CircleDialog {

    private CircleDialog() {
    }

    /** Everything a Builder collected; handed to the fragment. */
    static class Params {
        String title;
        int titleColor = Color.BLACK;
        String text;
        List<String> items;
        AdapterView.OnItemClickListener itemListener;
        String negativeText;
        View.OnClickListener negativeListener;
        String positiveText;
        View.OnClickListener positiveListener;
        boolean cancelable = true;
        final DialogParams dialogParams = new DialogParams();
        final ButtonParams negativeParams = new ButtonParams();
        /**
         * This builder has no method that changes positiveParams, so the positive button always
         * keeps the ButtonParams defaults; the library's builder has configPositive for it.
         */
        final ButtonParams positiveParams = new ButtonParams();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final Params params = new Params();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setTitleColor(int color) {
            params.titleColor = color;
            return this;
        }

        public Builder setText(String text) {
            params.text = text;
            return this;
        }

        /** items: a String[] (or any array / List; each element is shown with toString()). */
        public Builder setItems(Object items, AdapterView.OnItemClickListener listener) {
            List<String> list = new ArrayList<>();
            if (items instanceof Object[]) {
                for (Object o : (Object[]) items) {
                    list.add(String.valueOf(o));
                }
            } else if (items instanceof List) {
                for (Object o : (List<?>) items) {
                    list.add(String.valueOf(o));
                }
            }
            params.items = list;
            params.itemListener = listener;
            return this;
        }

        public Builder setNegative(String text, View.OnClickListener listener) {
            params.negativeText = text;
            params.negativeListener = listener;
            return this;
        }

        public Builder setPositive(String text, View.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public Builder configDialog(ConfigDialog configDialog) {
            if (configDialog != null) {
                configDialog.onConfig(params.dialogParams);
            }
            return this;
        }

        public Builder configNegative(ConfigButton configButton) {
            if (configButton != null) {
                configButton.onConfig(params.negativeParams);
            }
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public DialogFragment show() {
            CircleDialogFragment fragment = new CircleDialogFragment();
            fragment.params = params;
            fragment.setCancelable(params.cancelable);
            fragment.show(activity.getSupportFragmentManager(), "CircleDialog");
            return fragment;
        }
    }

    public static class CircleDialogFragment extends DialogFragment {
        Params params;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, 0);
            if (params == null) {
                // Re-created by the system without its builder's listeners: nothing to show.
                dismissAllowingStateLoss();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog == null || dialog.getWindow() == null || params == null) {
                return;
            }
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = params.items != null ? Gravity.BOTTOM : Gravity.CENTER;
            window.setAttributes(lp);
            if (params.dialogParams.animStyle != 0) {
                window.setWindowAnimations(params.dialogParams.animStyle);
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            if (params == null) {
                return null;
            }
            Context context = inflater.getContext();
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(8);
            root.setPadding(0, pad, 0, pad);

            LinearLayout card = card(context);
            root.addView(card, matchWrap());
            if (params.title != null) {
                TextView title = text(context, params.title, 18, params.titleColor);
                title.setTypeface(Typeface.DEFAULT_BOLD);
                title.setPadding(dp(16), dp(16), dp(16), params.text == null ? dp(12) : dp(4));
                card.addView(title, matchWrap());
            }
            if (params.text != null) {
                TextView text = text(context, params.text, 15, 0xFF333333);
                text.setPadding(dp(16), dp(12), dp(16), dp(16));
                card.addView(text, matchWrap());
            }
            if (params.items != null) {
                ListView list = new ListView(context);
                list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1,
                        android.R.id.text1, params.items) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        TextView v = (TextView) super.getView(position, convertView, parent);
                        v.setGravity(Gravity.CENTER);
                        v.setTextColor(0xFF007AFF);
                        return v;
                    }
                });
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (params.itemListener != null) {
                            params.itemListener.onItemClick(parent, view, position, id);
                        }
                        dismissAllowingStateLoss();
                    }
                });
                card.addView(list, matchWrap());
            }

            if (params.items != null) {
                // Action-sheet style: the buttons sit in their own card under the items.
                if (params.negativeText != null || params.positiveText != null) {
                    LinearLayout buttons = card(context);
                    buttons.setOrientation(LinearLayout.HORIZONTAL);
                    addButtons(context, buttons);
                    LinearLayout.LayoutParams lp = matchWrap();
                    lp.topMargin = dp(8);
                    root.addView(buttons, lp);
                }
            } else if (params.negativeText != null || params.positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                LinearLayout buttons = new LinearLayout(context);
                buttons.setOrientation(LinearLayout.HORIZONTAL);
                addButtons(context, buttons);
                card.addView(buttons, matchWrap());
            }
            return root;
        }

        private void addButtons(Context context, LinearLayout row) {
            if (params.negativeText != null) {
                row.addView(button(context, params.negativeText, params.negativeParams, params.negativeListener),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            if (params.negativeText != null && params.positiveText != null) {
                View line = new View(context);
                line.setBackgroundColor(0xFFDDDDDD);
                row.addView(line, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (params.positiveText != null) {
                row.addView(button(context, params.positiveText, params.positiveParams, params.positiveListener),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
        }

        private TextView button(Context context, String label, ButtonParams bp, final View.OnClickListener listener) {
            TextView b = text(context, label, 16, bp.textColor);
            b.setClickable(true);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismissAllowingStateLoss();
                }
            });
            return b;
        }

        private TextView text(Context context, String s, int sp, int color) {
            TextView t = new TextView(context);
            t.setText(s);
            t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            t.setTextColor(color);
            t.setGravity(Gravity.CENTER);
            return t;
        }

        private LinearLayout card(Context context) {
            LinearLayout card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(dp(12));
            card.setBackgroundDrawable(bg);
            return card;
        }

        private LinearLayout.LayoutParams matchWrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        private int dp(int dp) {
            return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
