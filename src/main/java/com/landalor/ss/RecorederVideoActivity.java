package com.landalor.ss;

import android.os.Environment;

import com.server.video.VideoRecorderActivity;

import java.io.File;

/**
 * 拍摄视频 for the order and product screens: the same recorder, saving under im/video, where
 * those screens look for the file whose path comes back under "path".
 */
public class RecorederVideoActivity extends VideoRecorderActivity {

    @Override
    protected File getVideoDir() {
        return new File(Environment.getExternalStorageDirectory(), "im/video");
    }
}
