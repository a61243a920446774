// Stand-in for the image-loading hook of jaiky's image picker (com.jaiky.imagespickers, not
// available here): the app supplies it (GlideLoader) and the picker uses it for thumbnails.
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader extends java.io.Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
