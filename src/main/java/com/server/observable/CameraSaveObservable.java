/*
 * Writes a bitmap as a JPEG to external storage inside an RxJava 1 OnSubscribe, so the write runs
 * on whatever scheduler the subscription uses and ends in either onNext then onCompleted or a
 * single onError.
 */
package com.server.observable;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class CameraSaveObservable implements Observable.OnSubscribe<String>{
    private Bitmap drawingCache = null;
    private Context context;
    private String ImageName;
    public CameraSaveObservable(Bitmap drawingCache,Context context,String ImageName, String path) {
        this.drawingCache = drawingCache;
        this.context = context;
        this.ImageName = ImageName;
        this.path = path;
    }

    private String path;

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // A null bitmap ends the stream with onError and writes nothing.
        if (null == drawingCache){
            subscriber.onError(new NullPointerException("imageview\u7684bitmap\u83b7\u53d6\u4e3anull,\u8bf7\u786e\u8ba4imageview\u663e\u793a\u56fe\u7247\u4e86"));
        }else {
            try {
                // mkdir creates only the last directory level, and its result is not checked.
                File file = new File(Environment.getExternalStorageDirectory(),path);
                if(!file.exists()){
                    file.mkdir();
                }
                // The image is resolved from ImageName against the storage root, not inside the
                // directory created above.
                File imgFile = new File(Environment.getExternalStorageDirectory(),ImageName);
                try (FileOutputStream fos = new FileOutputStream(imgFile)) {
                    drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                }
                // Emits the storage root path rather than the image file's path.
                subscriber.onNext(Environment.getExternalStorageDirectory().getPath());
                subscriber.onCompleted();
            } catch (IOException e) {
                subscriber.onError(e);
            }
        }
    }
}
