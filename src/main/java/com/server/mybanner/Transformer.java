/*
 * Provides DepthPage, a ViewPager.PageTransformer that ViewPager calls for each visible page with
 * a position relative to the current page (0 is centred, -1 one page left, 1 one page right).
 */
package com.server.mybanner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页动画
 */
public class Transformer {

    /** 纵深：离开的一页留在原处缩小淡出，新的一页从上面滑入 */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {
            int pageWidth = page.getWidth();
            if (position < -1) {
                page.setAlpha(0f);
            } else if (position <= 0) {
                page.setAlpha(1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else if (position <= 1) {
                // Shifting the page by -position × width cancels its normal slide, so it stays in
                // place. At position 0.5 it shows at alpha 0.5 and scale 0.75 + 0.25 × 0.5 =
                // 0.875.
                page.setAlpha(1 - position);
                page.setTranslationX(pageWidth * -position);
                float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            } else {
                page.setAlpha(0f);
            }
        }
    };
}
