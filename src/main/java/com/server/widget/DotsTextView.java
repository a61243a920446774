/*
 * Animates trailing dots after a fixed base text by reposting one Runnable on the main-thread
 * Handler every 400ms while started is true. start() captures the text once and restarts the
 * cycle. Detaching stops the posts and restores the base text, and reattaching resumes them.
 */
package com.server.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 加载提示文字后面的省略号逐个出现（. .. ... 循环），start() 开始动画
 */
public class DotsTextView extends AppCompatTextView {

    private static final long PERIOD = 400;

    private Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence baseText;
    private int dots;
    private boolean started;

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            // dots cycles 1, 2, 3, 0, so the text shows one, two, three and then no dots, one full
            // cycle every 1.6s.
            dots = (dots + 1) % 4;
            StringBuilder builder = new StringBuilder(baseText);
            for (int i = 0; i < dots; i++) {
                builder.append('.');
            }
            setText(builder);
            if (started) {
                handler.postDelayed(this, PERIOD);
            }
        }
    };

    public DotsTextView(Context context) {
        super(context);
    }

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DotsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (!started) {
            started = true;
            // Only the first call captures the text, so a later start() never takes the dotted
            // text as its base.
            baseText = getText();
        }
        dots = 0;
        // Removing any pending tick first keeps a single tick chain even when start() runs
        // repeatedly.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, PERIOD);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 对话框再次显示时接着动
        if (started) {
            handler.removeCallbacks(tick);
            handler.postDelayed(tick, PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
        if (baseText != null) {
            dots = 0;
            setText(baseText);
        }
    }
}
