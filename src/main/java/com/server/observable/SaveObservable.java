/*
 * All the work happens inside call at subscription time, on whatever thread subscribes. The
 * constructor only stores the bitmap and context, and each new subscriber writes another file.
 */
package com.server.observable;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

/**
 * RxJava 1 source that saves a picture to the gallery folder (external storage /pic/,
 * "<millis>.jpg", JPEG), tells the media scanner, emits the file's path and completes; a null
 * bitmap or a write error ends in onError.
 */
public class SaveObservable implements Observable.OnSubscribe<String> {
    private final Bitmap drawingCache;
    private final Context context;

    public SaveObservable(Bitmap drawingCache, Context context) {
        this.drawingCache = drawingCache;
        this.context = context;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        // A null bitmap fails before any folder or file is created.
        if (drawingCache == null) {
            subscriber.onError(new NullPointerException("图片为空"));
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), "pic");
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If the folder still does not exist, opening the
            // stream throws, and that reaches onError through the catch below.
            dir.mkdirs();
        }
        File imgFile = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imgFile);
            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            subscriber.onError(e);
            return;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The broadcast is sent only after the stream is closed, so the media scanner sees the
        // complete file before the path is emitted.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imgFile)));
        subscriber.onNext(imgFile.getAbsolutePath());
        subscriber.onCompleted();
    }
}
