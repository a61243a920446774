/*
 * Full-screen photo viewer. It reads a list of image paths or urls and a start position from the
 * intent, then pages through them in a ViewPager. Each page is a zoomable PhotoView filled by
 * Glide. A label shows "position/count" and is updated on every page change.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图: pages through the photos given under "extra_photos" (urls or local paths), starting at
 * "extra_current_item". Pinch to zoom; a tap closes the viewer.
 */
public class showPhotosActivity extends BaseActivity {
    /**
     * Key for an ArrayList<String> of image urls or local paths, each passed to Glide as given.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    /**
     * Key for the zero-based index of the photo shown first; an out-of-range value falls back to
     * 0.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    @InjectView(R.id.vpPhotos)
    ViewPager viewPager;
    @InjectView(R.id.tvIndex)
    TextView indexText;

    /**
     * Never null after initData2. The adapter and showIndex both read its size.
     */
    private ArrayList<String> photos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_photos;
    }

    @Override
    protected boolean isSlideBackEnabled() {
        // 左右滑动用于翻页
        return false;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        // A missing extra gives an empty list, so the pager shows no pages and the label stays
        // empty.
        if (photos == null) {
            photos = new ArrayList<>();
        }
        int current = getIntent().getIntExtra(EXTRA_CURRENT_ITEM, 0);
        // For example, a start index of 5 with 3 photos becomes 0, as does -1.
        if (current < 0 || current >= photos.size()) {
            current = 0;
        }
        viewPager.setAdapter(new PhotoPagerAdapter());
        viewPager.setCurrentItem(current);
        // Set directly because the listener is attached afterwards and does not report the initial
        // page.
        showIndex(current);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        if (photos.size() > 0) {
            // Shows a one-based position, e.g. position 1 of 5 photos reads "2/5".
            indexText.setText((position + 1) + "/" + photos.size());
        } else {
            indexText.setText("");
        }
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(showPhotosActivity.this).load(photos.get(position)).into(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                }
            });
            // Each page fills the pager. destroyItem removes the same view when the pager drops
            // it.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
