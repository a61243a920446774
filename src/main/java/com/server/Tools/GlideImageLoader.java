/*
 * Loads each banner picture into its ImageView with Glide, center-cropped.
 */
package com.server.Tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.server.mybanner.loader.ImageLoader;

/**
 * Loads the home banner's pictures with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Nothing is loaded when Util.isValidContextForGlide rejects the context.
        if (Util.isValidContextForGlide(context)) {
            Glide.with(context).load(String.valueOf(path)).centerCrop().into(imageView);
        }
    }
}
