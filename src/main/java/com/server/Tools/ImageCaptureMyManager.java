package com.server.Tools;

import android.content.Context;

/**
 * Camera capture helper of the project-edit screen (the screen only creates it).
 */
public class ImageCaptureMyManager {
    private final Context mContext;

    public ImageCaptureMyManager(Context mContext) {
        this.mContext = mContext;
    }
}
