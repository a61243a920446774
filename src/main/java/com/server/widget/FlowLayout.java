/*
 * Holds tag views generated from strings and lays them out itself. onMeasure walks the visible
 * children to count lines and find the widest line, and onLayout repeats the same left-to-right
 * walk to place them. Both passes skip GONE children and start a new line only when the current
 * one already holds a tag, so a tag wider than the row still gets a line of its own. setData and
 * setListData append tags, and cleanTag removes them.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;
import java.util.Random;

/**
 * 流式标签布局：标签从左到右排，一行放不下就换行。点击标签把它的文字交给 OnTagClickListener。
 */
public class FlowLayout extends ViewGroup {

    public interface OnTagClickListener {
        void TagClick(String text);
    }

    private OnTagClickListener onTagClickListener;
    private boolean colorful;
    /**
     * Used only in colorful mode, to pick each tag's background.
     */
    private Random random = new Random();
    private int horizontalSpacing;
    private int verticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 10dp gaps between tags in a row and between rows.
        horizontalSpacing = dp(10);
        verticalSpacing = dp(10);
    }

    /**
     * 为 true 时每个标签用随机的底色、白字
     */
    public void setColorful(boolean colorful) {
        this.colorful = colorful;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /**
     * Adds to the existing tags rather than replacing them; call cleanTag first to start over.
     */
    public void setData(String[] data) {
        for (String text : data) {
            addTag(text);
        }
    }

    public void setListData(List<String> data) {
        for (String text : data) {
            addTag(text);
        }
    }

    /**
     * 清空全部标签
     */
    public void cleanTag() {
        removeAllViews();
    }

    private void addTag(final String text) {
        TextView tag = new TextView(getContext());
        tag.setText(text);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setSingleLine(true);
        tag.setPadding(dp(12), dp(5), dp(12), dp(5));
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(14));
        if (colorful) {
            // Each channel is 80 + nextInt(150), so each falls between 80 and 229.
            background.setColor(Color.rgb(80 + random.nextInt(150), 80 + random.nextInt(150), 80 + random.nextInt(150)));
            tag.setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.rgb(240, 240, 240));
            tag.setTextColor(Color.DKGRAY);
        }
        tag.setBackgroundDrawable(background);
        tag.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    // Passes the tag's own text, captured when the tag was made.
                    onTagClickListener.TagClick(text);
                }
            }
        });
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The row width available to tags is the spec size minus horizontal padding. With no width
        // limit, nothing wraps.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Example with maxWidth 300, spacing 30 and three 120px tags: the first line starts at
            // 120. Adding the second gives 120+30+120=270, which fits. Adding the third would give
            // 270+30+120=420, which does not, so the third tag opens a second line.
            if (lineWidth > 0 && lineWidth + horizontalSpacing + w > maxWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + verticalSpacing;
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? horizontalSpacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY takes the given width. AT_MOST takes the widest line plus padding, capped at the
        // spec size. UNSPECIFIED takes the widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // Two lines of 60px tags with 30px spacing give 60+30+60=150 plus vertical padding;
        // resolveSize then fits that to the height spec.
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps when the tag would pass the right padding edge, but never before the first tag
            // of a line.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: at density 1.5, dp(5) is 7.5+0.5=8.0, giving 8.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
