// Stand-in for jaiky's picker entry point (com.jaiky.imagespickers, not available here): starts
// ImageSelectorActivity for a result under the config's request code; the chosen paths come back
// as the String ArrayList extra "select_result".
package com.jaiky.imagespickers;

import android.app.Activity;
import android.content.Intent;

public class ImageSelector {

    public static void open(Activity activity, ImageConfig config) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(ImageSelectorActivity.EXTRA_IMAGE_CONFIG, config);
        activity.startActivityForResult(intent, config.getRequestCode());
    }
}
