package com.server.Tools;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

/**
 * Opens the photo preview (PhotoPreviewActivity) at one photo; the kept paths come back under
 * "preview_result".
 */
public class PhotoPreviewMyIntent extends Intent {

    public PhotoPreviewMyIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    /** 照片地址 */
    public void setPhotoPaths(ArrayList<String> paths) {
        this.putStringArrayListExtra(PhotoPreviewActivity.EXTRA_PHOTOS, paths);
    }

    /** 当前照片的下标 */
    public void setCurrentItem(int currentItem) {
        this.putExtra(PhotoPreviewActivity.EXTRA_CURRENT_ITEM, currentItem);
    }
}
