/*
 * Static file helpers that share no state: clearing a folder, de-duplicating a list, checking
 * whether a file exists and how big it is, finding the path of a picked Uri, saving a JPEG,
 * rounding money and reading or writing UTF-8 text. getPath picks its lookup by the Uri's
 * provider, and for content and media documents it queries the "_data" column through
 * getDataColumn. write2Path calls checkExist first, so a missing file and its parent folders are
 * created before writing. readFromPath expects the file to exist and throws otherwise.
 */
package com.server.Tools;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * Files: recording/cover folders, text cache files, picked media paths, list de-duplication.
 */
public class FileUtils {

    /**
     * Deletes everything inside the folder (recursively); the folder itself stays.
     */
    public static void deleteAllFiles(File root) {
        // listFiles returns null when root is not a folder or cannot be read, and the method then
        // does nothing.
        File[] files = root.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Subfolders are emptied first because File.delete removes a folder only when it is
            // empty.
            if (f.isDirectory()) {
                deleteAllFiles(f);
            }
            f.delete();
        }
    }

    /**
     * 去重, keeping the first occurrence of each entry in its order.
     */
    public static ArrayList<String> removeDuplicate(ArrayList<String> list) {
        // LinkedHashSet keeps insertion order, so ["a","b","a"] becomes ["a","b"]; a null entry is
        // kept once.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }

    /**
     * 文件或文件夹是否存在
     */
    public static boolean Exists(String path) {
        // A null path gives false instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * The file at path, created empty (with its folders) when it does not exist yet.
     */
    public static File checkExist(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            File parent = file.getParentFile();
            // Parent folders must exist before createNewFile, which throws IOException when they
            // are missing.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
        return file;
    }

    /**
     * 文件大小(字节)
     */
    public static long getFileSize(File file) throws Exception {
        // Checked explicitly because File.length returns 0 for a missing file, which would look
        // like an empty file.
        if (!file.exists()) {
            throw new IOException("文件不存在: " + file.getPath());
        }
        return file.length();
    }

    /**
     * The file path of a picked document/media Uri (file, content or documents provider).
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Document Uris come from the system document picker from KitKat on, and their document id
        // names the item, as "primary:DCIM/a.jpg", which maps to the external storage folder plus
        // "/DCIM/a.jpg".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String authority = uri.getAuthority();
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // Only the primary volume is mapped; an id on any other volume falls through to
                // return null.
                if ("primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                try {
                    // Download document ids must be numeric; a non-numeric id throws
                    // NumberFormatException and yields null.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids look like "image:42": the part before the colon picks the MediaStore
                // table and the number is matched against _id.
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null || split.length < 2) {
                    return null;
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        // Plain content Uris are queried directly, while file Uris already carry the path.
        if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        // "_data" is the MediaStore column holding the file path; null is returned when no row or
        // no such column comes back.
        String column = "_data";
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index > -1) {
                    return cursor.getString(index);
                }
            }
        } finally {
            // finally closes the cursor even when the query or the read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Saves bitmap as JPEG under external storage /pic/ and returns the file's path (null on
     * failure).
     */
    public static String saveBitmapToSDCard(Bitmap bitmap, String name) {
        if (bitmap == null) {
            return null;
        }
        // The folder is made on first use, and a file with the same name in it is overwritten.
        File dir = new File(Environment.getExternalStorageDirectory(), "pic");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 asks for the least compression, so the largest file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Rounds a money amount to two decimals (half up).
     */
    public static double formatDouble1(double d) {
        // Double.toString gives the shortest decimal text, so 2.675 stays exactly 2.675 and rounds
        // to 2.68, whereas new BigDecimal(2.675) holds 2.67499… and would give 2.67.
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * The whole text of a file (UTF-8).
     */
    public static String readFromPath(File file) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            StringBuilder sb = new StringBuilder();
            // Reads in chunks of 4096 chars until read returns -1.
            char[] buf = new char[4096];
            int len;
            while ((len = reader.read(buf)) != -1) {
                sb.append(buf, 0, len);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }

    /**
     * Writes text to the file at path (UTF-8), replacing what it held.
     */
    public static void write2Path(String path, String content) throws IOException {
        File file = checkExist(path);
        // false opens the file for overwriting instead of appending.
        Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");
        try {
            // A null content leaves an empty file.
            writer.write(content == null ? "" : content);
        } finally {
            writer.close();
        }
    }
}
