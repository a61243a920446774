/*
 * An Intent for PhotoPickerActivity: each setter stores one option as an extra under the library's
 * key before the Intent is started.
 */
package com.server.Tools;

import android.content.Context;
import android.content.Intent;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

import java.util.ArrayList;

/**
 * Opens the photo picker (PhotoPickerActivity); the chosen paths come back under
 * "select_result".
 */
public class PhotoPickerMyIntent extends Intent {

    public PhotoPickerMyIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * When true, the picker also offers taking a photo with the camera.
     */
    public void setShowCarema(boolean bool) {
        this.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, bool);
    }

    public void setMaxTotal(int total) {
        this.putExtra(PhotoPickerActivity.EXTRA_SELECT_COUNT, total);
    }

    public void setSelectModel(SelectModel model) {
        this.putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, model);
    }

    /** 已选择的照片地址 */
    public void setSelectedPaths(ArrayList<String> imagePathis) {
        // Paths marked as already chosen when the picker opens.
        this.putStringArrayListExtra(PhotoPickerActivity.EXTRA_DEFAULT_SELECTED_LIST, imagePathis);
    }
}
