// Stand-in for jaiky's picker screen (com.jaiky.imagespickers, not available here): the photo grid
// of PhotoPickerActivity (camera cell included), set up from an ImageConfig: its selection mode,
// maximum, preselected paths and colours, with thumbnails shown by the config's ImageLoader.
package com.jaiky.imagespickers;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.SelectModel;

public class ImageSelectorActivity extends PhotoPickerActivity {
    static final String EXTRA_IMAGE_CONFIG = "imageConfig";

    private ImageConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        config = (ImageConfig) getIntent().getSerializableExtra(EXTRA_IMAGE_CONFIG);
        if (config == null) {
            config = new ImageConfig.Builder(null).build();
        }
        getIntent().putExtra(EXTRA_SELECT_MODE, config.isMutiSelect() ? SelectModel.MULTI : SelectModel.SINGLE);
        getIntent().putExtra(EXTRA_SELECT_COUNT, config.getMaxSize());
        getIntent().putExtra(EXTRA_SHOW_CAMERA, true);
        getIntent().putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, config.getPathList());
        super.onCreate(savedInstanceState);
        titleBar.setBackgroundColor(config.getTitleBgColor());
        titleView.setTextColor(config.getTitleTextColor());
        submitView.setTextColor(config.getTitleSubmitTextColor());
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(config.getSteepToolBarColor());
        }
    }

    @Override
    protected void displayImage(String path, ImageView imageView) {
        if (config.getImageLoader() != null) {
            config.getImageLoader().displayImage(this, path, imageView);
        } else {
            super.displayImage(path, imageView);
        }
    }
}
