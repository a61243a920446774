package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.landalor.ss.R;

/**
 * Switches between a bound web view and an error page (layout widget_fresh_load_error, whose
 * tvFresh the hosting fragment wires to reload). showError() hides the bound view and shows the
 * error page; showSuccess() does the reverse.
 */
public class FreshLoadDataLayout extends FrameLayout {

    private final View errorView;
    private View bindView;

    public FreshLoadDataLayout(Context context) {
        this(context, null);
    }

    public FreshLoadDataLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreshLoadDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        errorView = LayoutInflater.from(context).inflate(R.layout.widget_fresh_load_error, this, false);
        errorView.setClickable(true);
        errorView.setVisibility(GONE);
        addView(errorView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Inflated content is added after the constructor; keep the error page on top of it.
        errorView.bringToFront();
    }

    /** The content view that the error page replaces. */
    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    public void showError() {
        if (bindView != null) {
            bindView.setVisibility(GONE);
        }
        errorView.setVisibility(VISIBLE);
        errorView.bringToFront();
    }

    public void showSuccess() {
        errorView.setVisibility(GONE);
        if (bindView != null) {
            bindView.setVisibility(VISIBLE);
        }
    }
}
