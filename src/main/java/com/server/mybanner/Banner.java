/*
 * Image carousel. The constructor stacks a ViewPager, a dot row and a page-number label in this
 * FrameLayout, and the setters mostly just record options. start() turns imageUrls into
 * ImageViews, installs the adapter and indicators, and posts the autoplay task. The task, touch
 * handling and attach/detach share one main-looper Handler and the same Runnable, and every place
 * that posts it, apart from the task reposting itself, first removes any pending post so only one
 * timer chain runs. Image, style and loader changes show on the next start(); setBannerAnimation
 * applies at once.
 */
package com.server.mybanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.mybanner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：setImages 给出图片，start() 建好各页；自动播放时每 delayTime 毫秒翻到下一页（最后一页之后回到第一页），
 * 手指按住时暂停。点一页把它的位置（从 0 起）交给 OnBannerListener。
 * 指示器：setBannerStyle(1) 圆点，2 页码 "当前/总数"，0 不显示。
 */
public class Banner extends FrameLayout {

    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    private ViewPager viewPager;
    private LinearLayout dotsLayout;
    private TextView numText;
    private List<Object> imageUrls = new ArrayList<Object>();
    private List<ImageView> pages = new ArrayList<ImageView>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int bannerStyle = CIRCLE_INDICATOR;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reposts itself only while there are at least two pages and autoPlay is on; otherwise the
     * chain ends. With 3 pages, item 2 moves to (2 + 1) % 3 = 0.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1 && autoPlay) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size(), true);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // Added first, so the dot row and number label, added after it, draw on top of the pages.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dotsLayout, dotsParams);
        numText = new TextView(context);
        numText.setTextColor(Color.WHITE);
        numText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        numText.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable numBg = new GradientDrawable();
        // Translucent black pill behind the white page number.
        numBg.setColor(Color.argb(100, 0, 0, 0));
        numBg.setCornerRadius(dp(10));
        numText.setBackgroundDrawable(numBg);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        numParams.bottomMargin = dp(8);
        numParams.rightMargin = dp(10);
        addView(numText, numParams);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        // Copied into a new list, so later edits to the caller's list do not change the banner.
        this.imageUrls = new ArrayList<Object>(imageUrls);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        // true asks ViewPager to draw its pages in reverse order.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 按当前设置建好各页并开始播放
     */
    public Banner start() {
        // Cancels any pending autoplay post so that a repeated start() does not run two chains.
        handler.removeCallbacks(task);
        pages.clear();
        for (int i = 0; i < imageUrls.size(); i++) {
            // Without a loader each page is an empty ImageView; with one, the loader both creates
            // and fills it.
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            }
            // Copied into a final local so each click listener reports its own index, counted from
            // 0.
            final int position = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(imageView);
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
        buildIndicator();
        updateIndicator(0);
        if (autoPlay) {
            handler.postDelayed(task, delayTime);
        }
        return this;
    }

    private void buildIndicator() {
        dotsLayout.removeAllViews();
        // Dots appear only in circle style with at least two pages, and the number label only in
        // number style with at least one page; style 0 or any other value hides both.
        dotsLayout.setVisibility(bannerStyle == CIRCLE_INDICATOR && pages.size() > 1 ? VISIBLE : GONE);
        numText.setVisibility(bannerStyle == NUM_INDICATOR && pages.size() > 0 ? VISIBLE : GONE);
        // Dots are created only in circle style, so in other styles updateIndicator's loop has
        // nothing to colour.
        if (bannerStyle != CIRCLE_INDICATOR) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            dotsLayout.addView(dot, params);
        }
    }

    private void updateIndicator(int position) {
        // Set even when hidden; e.g. position 0 of 5 pages shows 1/5.
        numText.setText((position + 1) + "/" + pages.size());
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // A fresh oval is made for each dot on every call: opaque white for the current page,
            // translucent white for the rest.
            dot.setColor(i == position ? Color.WHITE : Color.argb(120, 255, 255, 255));
            dotsLayout.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            // A press pauses autoplay; release or cancel restarts a full delayTime wait rather
            // than resuming the old one.
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(task);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(task);
                handler.postDelayed(task, delayTime);
            }
        }
        // The event is always passed on, so the pager still swipes and the pages still get clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the chain while the banner is off screen; onAttachedToWindow starts it again.
        handler.removeCallbacks(task);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only after start() has built pages; removing first avoids a duplicate post if
        // the task is still queued.
        if (autoPlay && !pages.isEmpty()) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, delayTime);
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5 + 0.5, giving 17.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
