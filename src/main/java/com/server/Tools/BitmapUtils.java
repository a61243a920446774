package com.server.Tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps: scaling down picked photos, saving them to storage, Base64 text, view snapshots and
 * file paths of content Uris.
 */
public class BitmapUtils {

    /**
     * Decodes the image at path scaled down so that it fits within width x height (power-of-two
     * sample size).
     */
    public static Bitmap compressBySize(String pathName, int targetWidth, int targetHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, opts);
        opts.inSampleSize = calculateInSampleSize(opts, targetWidth, targetHeight);
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, opts);
    }

    /**
     * 根据路径获得图片并压缩，返回bitmap (fits 480 x 800).
     */
    public static Bitmap getSmallBitmap(String filePath) {
        return compressBySize(filePath, 480, 800);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (height / (inSampleSize * 2) >= reqHeight && width / (inSampleSize * 2) >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    /**
     * 保存图片到本地: external storage /folder/fileName (JPEG).
     */
    public static void saveImageToBenDi(Context context, Bitmap bmp, String fileName, String folder) {
        File appDir = new File(Environment.getExternalStorageDirectory(), folder);
        writeJpeg(context, bmp, appDir, fileName);
    }

    /**
     * 保存图片到相册: external storage /pic/fileName (JPEG), then tells the media scanner.
     */
    public static void saveImageToGallery(Context context, Bitmap bmp, String fileName) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "pic");
        writeJpeg(context, bmp, appDir, fileName);
    }

    private static void writeJpeg(Context context, Bitmap bmp, File dir, String fileName) {
        if (bmp == null) {
            return;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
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
        // 通知图库更新
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The file path behind a file:// or content:// Uri, or null.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Same as getRealFilePath (相册选择的图片路径).
     */
    public static String getUriPath(Context context, Uri uri) {
        return getRealFilePath(context, uri);
    }

    /**
     * A local file for path: the path itself when it is a file, a content Uri's file, else the
     * image is downloaded (Glide's disk cache) and the cached file's path is returned. Blocks:
     * call it off the main thread.
     */
    public static String getImagePath(Context context, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://") || path.startsWith("file://")) {
            return getRealFilePath(context, Uri.parse(path));
        }
        if (new File(path).exists()) {
            return path;
        }
        try {
            File file = Glide.with(context).load(path)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * bitmap转为base64 (JPEG)
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The image an ImageView shows, as a bitmap (null when it shows none).
     */
    public static Bitmap getViewBitmap(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : imageView.getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : imageView.getHeight();
        if (w <= 0 || h <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Draws a view (laid out here at its wrap-content size) into a bitmap, e.g. a map marker view.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 判断ImageView是否还没有图片
     */
    public static boolean isImageEmpty(Context context, ImageView imageView) {
        return imageView.getDrawable() == null;
    }
}
