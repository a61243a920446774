package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five white stars for dark backgrounds (shop headers). setScore lights the first
 * whole-number-of-score stars (the fraction is dropped, values are kept within 0..5); unlit stars
 * are drawn faded.
 */
public class WhiteStarLinearLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private int score;

    public WhiteStarLinearLayout(Context context) {
        this(context, null);
    }

    public WhiteStarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhiteStarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            star.setImageResource(android.R.drawable.btn_star_big_on);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = size / 4;
            }
            stars[i] = star;
            addView(star, params);
        }
        showScore();
    }

    public void setScore(double score) {
        int whole = (int) Math.floor(score);
        this.score = Math.max(0, Math.min(STAR_COUNT, whole));
        showScore();
    }

    private void showScore() {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setColorFilter(i < score ? Color.WHITE : Color.argb(90, 255, 255, 255),
                    PorterDuff.Mode.SRC_IN);
        }
    }
}
