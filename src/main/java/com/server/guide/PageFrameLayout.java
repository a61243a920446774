/*
 * Builds a swipeable guide from layout resources. setUpViews inflates one page per id into a
 * ViewPager it creates, and lays a row of dot ImageViews and an enter button over the pager near
 * the bottom edge. A page-change listener calls updateDots, which keeps the dot images and the
 * button's visibility in step with the current page. Nothing is shown until setUpViews runs, and
 * enter() is reached only through the button.
 */
package com.server.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landalor.ss.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页容器：setUpViews 把给定的各页布局放进可左右滑动的 ViewPager，底部一排圆点标出当前页
 * （当前页用 selectedDot 图，其余用 normalDot 图）。最后一页显示"立即体验"：记下已看过引导
 * （SplashActivity 读的 isFisrtEnter），进入 MainActivity。
 */
public class PageFrameLayout extends FrameLayout {

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private Button enterButton;
    /**
     * Shared with the PagerAdapter, which adds and removes these same view objects as pages scroll
     * in and out, so each layout is inflated only once.
     */
    private List<View> pages = new ArrayList<View>();
    /**
     * Drawable ids stored by setUpViews and read by updateDots on every page change.
     */
    private int selectedDot;
    private int normalDot;

    public PageFrameLayout(Context context) {
        super(context);
    }

    public PageFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUpViews(int[] layoutIds, int selectedDot, int normalDot) {
        this.selectedDot = selectedDot;
        this.normalDot = normalDot;
        // Clearing children and pages first lets setUpViews be called again without stacking a
        // second pager, dot row or button.
        removeAllViews();
        pages.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        viewPager = new ViewPager(getContext());
        for (int layoutId : layoutIds) {
            // Inflated with the pager as parent so the layout params fit, but not attached;
            // instantiateItem attaches each page when it is needed.
            pages.add(inflater.inflate(layoutId, viewPager, false));
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dotsLayout = new LinearLayout(getContext());
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Six dp in pixels, e.g. 12 at density 2.0; the dot row then sits 60 px above the bottom
        // and the button 120 px, so the button stays clear of the dots.
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        // One dot per layout id, matching pages.size(); each dot has no image until updateDots
        // sets one.
        for (int i = 0; i < layoutIds.length; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dotsLayout.addView(dot, params);
        }
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = margin * 5;
        addView(dotsLayout, dotsParams);

        enterButton = new Button(getContext());
        enterButton.setText("立即体验");
        enterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                enter();
            }
        });
        LayoutParams enterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        enterParams.bottomMargin = margin * 10;
        addView(enterButton, enterParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
        // The listener only reacts to page changes, so the first page's dot and button state is
        // set here directly.
        updateDots(0);
    }

    private void enter() {
        Context context = getContext();
        // commit writes synchronously, so both flags are stored before MainActivity starts.
        context.getSharedPreferences("isFisrtEnter", Context.MODE_PRIVATE).edit()
                .putString("isFisrtEnter", "1").commit();
        context.getSharedPreferences("isFisrtRedpackage", Context.MODE_PRIVATE).edit()
                .putString("noFirst", "noFirst").commit();
        context.startActivity(new Intent(context, MainActivity.class));
        // finish is called only when the view's context is an Activity, which takes the guide
        // screen off the back stack.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private void updateDots(int position) {
        // The button shows only on the last page; with no layout ids the last index is -1, so it
        // stays hidden.
        enterButton.setVisibility(position == pages.size() - 1 ? VISIBLE : GONE);
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ((ImageView) dotsLayout.getChildAt(i)).setImageResource(i == position ? selectedDot : normalDot);
        }
    }
}
