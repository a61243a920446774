package com.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars. setScore lights the first whole-number-of-score stars (the fraction is
 * dropped, values are kept within 0..5). Once a ChangeListener is set, tapping star n lights
 * stars 1..n and reports n.
 */
public class StarLinearLayout extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private int score;
    private ChangeListener changeListener;

    public StarLinearLayout(Context context) {
        this(context, null);
    }

    public StarLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        int gap = size / 4;
        for (int i = 0; i < STAR_COUNT; i++) {
            final int number = i + 1;
            ImageView star = new ImageView(context);
            star.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = gap;
            }
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (changeListener != null) {
                        setScore(number);
                        changeListener.Change(number);
                    }
                }
            });
            star.setClickable(false);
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

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
        for (ImageView star : stars) {
            star.setClickable(changeListener != null);
        }
    }

    private void showScore() {
        for (int i = 0; i < STAR_COUNT; i++) {
            stars[i].setImageResource(i < score ? android.R.drawable.btn_star_big_on
                    : android.R.drawable.btn_star_big_off);
        }
    }

    public interface ChangeListener {
        void Change(int starNum);
    }
}
