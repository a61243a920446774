/*
 * Subclasses supply displayImage for the actual loading; createImageView gives each banner page a
 * fresh ImageView that is center-cropped unless a subclass overrides it.
 */
package com.server.mybanner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图的图片加载方式：createImageView 建每一页的 ImageView，displayImage 把 path 指的图片放进去
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
