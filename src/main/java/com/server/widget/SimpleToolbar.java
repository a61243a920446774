/*
 * Home-screen top bar built in code as one horizontal row: location icon, current position text, a
 * stretching rounded search box and a sign-in icon, all using platform drawables. The four views
 * are public fields so the host screen sets their text and click listeners directly.
 */
package com.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 首页顶部栏：定位图标、当前位置、搜索框、签到图标
 */
public class SimpleToolbar extends LinearLayout {

    /** 定位图标 */
    public ImageView mDingWei;
    /** 当前位置 */
    public TextView mTvPosition;
    /** 搜索框 */
    public TextView tvTitle;
    /** 签到图标 */
    public ImageView mIvSign;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 10dp side padding and a 48dp minimum height; children are centred vertically.
        int pad = dp(10);
        setPadding(pad, 0, pad, 0);
        setMinimumHeight(dp(48));

        mDingWei = new ImageView(context);
        mDingWei.setImageResource(android.R.drawable.ic_menu_mylocation);
        addView(mDingWei, new LayoutParams(dp(24), dp(24)));

        mTvPosition = new TextView(context);
        mTvPosition.setTextColor(Color.BLACK);
        mTvPosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // One line, cut with an ellipsis at 90dp, so a long place name cannot squeeze the search
        // box; "定位中" stays until the caller sets a position.
        mTvPosition.setSingleLine(true);
        mTvPosition.setEllipsize(TextUtils.TruncateAt.END);
        mTvPosition.setMaxWidth(dp(90));
        mTvPosition.setText("定位中");
        LayoutParams positionParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        positionParams.leftMargin = dp(4);
        addView(mTvPosition, positionParams);

        tvTitle = new TextView(context);
        tvTitle.setText("搜索服务、商家");
        tvTitle.setTextColor(Color.GRAY);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        tvTitle.setPadding(dp(12), 0, dp(12), 0);
        GradientDrawable searchBg = new GradientDrawable();
        searchBg.setColor(Color.rgb(240, 240, 240));
        // A 16dp radius is half the 32dp box height, so the ends are fully rounded.
        searchBg.setCornerRadius(dp(16));
        tvTitle.setBackgroundDrawable(searchBg);
        // Width 0 with weight 1 gives the search box all width left after the icons and position
        // text.
        LayoutParams titleParams = new LayoutParams(0, dp(32), 1);
        titleParams.leftMargin = dp(10);
        titleParams.rightMargin = dp(10);
        addView(tvTitle, titleParams);

        mIvSign = new ImageView(context);
        mIvSign.setImageResource(android.R.drawable.ic_menu_my_calendar);
        addView(mIvSign, new LayoutParams(dp(24), dp(24)));
    }

    private int dp(float value) {
        // Rounds to the nearest pixel by adding 0.5 before truncating.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
