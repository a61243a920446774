/*
 * Caches text responses as files under Constant.ENVIROMENT_DIR_CACHE, each named
 * MD5Utils.md5Password(url) plus ".txt", and reads them back only while fresh enough for the
 * chosen model. setUrlCache writes the file. getUrlCache returns its content or null, checking the
 * file's modification age only while the network is available. getCacheDir picks an app cache
 * directory, and clearCache recursively deletes files while keeping the directories.
 */
package com.server.Tools;

import android.content.Context;
import android.os.Environment;

import com.server.net.NetWork;

import java.io.File;

public class ConfigCacheUtil {
    private static final String TAG = ConfigCacheUtil.class.getName();
    public static final int CONFIG_CACHE_SHORT_TIMEOUT = 5 * 60 * 1000;
    public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = 2 * 60 * 60 * 1000;
    public static final int CONFIG_CACHE_ML_TIMEOUT = 24 * 60 * 60 * 1000;
    /**
     * Seven days is 604,800,000 ms, which still fits in an int whose maximum is about 2.147e9.
     */
    public static final int CONFIG_CACHE_MAX_TIMEOUT = 24 * 60 * 60 * 1000 * 7;

    public static enum ConfigCacheModel {
        CONFIG_CACHE_MODEL_SHORT, CONFIG_CACHE_MODEL_MEDIUM, CONFIG_CACHE_MODEL_ML, CONFIG_CACHE_MODEL_LONG
    }

    /**
     * Returns null for a null url, a missing file, a stale file or a failed read. Example: SHORT
     * model, online, file written 6 minutes ago: exceedTime 360000 > 300000, so null.
     */
    public static String getUrlCache(String url, ConfigCacheModel model, Context context) {
        String jsonString = null;
        if (url != null) {
            String urlString = Constant.ENVIROMENT_DIR_CACHE + "/" + MD5Utils.md5Password(url) + ".txt";
            File file = new File(urlString);
            if (file != null && file.exists() && file.isFile()) {
                long exceedTime = System.currentTimeMillis() - file.lastModified();
                // Offline: serve the cached copy regardless of its age
                if (NetWork.isNetworkAvailable(context)) {
                    // A negative age means the file's timestamp lies in the future, which is
                    // treated as stale while online.
                    if (exceedTime >= 0) {
                        if (model == ConfigCacheModel.CONFIG_CACHE_MODEL_SHORT && exceedTime > CONFIG_CACHE_SHORT_TIMEOUT) {
                            return jsonString;
                        }
                        if (model == ConfigCacheModel.CONFIG_CACHE_MODEL_MEDIUM && exceedTime > CONFIG_CACHE_MEDIUM_TIMEOUT) {
                            return jsonString;
                        }
                        if (model == ConfigCacheModel.CONFIG_CACHE_MODEL_ML && exceedTime > CONFIG_CACHE_ML_TIMEOUT) {
                            return jsonString;
                        }
                        if (model == ConfigCacheModel.CONFIG_CACHE_MODEL_LONG && exceedTime > CONFIG_CACHE_MAX_TIMEOUT) {
                            return jsonString;
                        }
                        // Caps the age at seven days for any model, including a null model that
                        // matches none of the checks above.
                        if (exceedTime > CONFIG_CACHE_MAX_TIMEOUT) {
                            return jsonString;
                        }
                    } else {
                        return jsonString;
                    }
                }

                try {
                    // Reached when offline, or when online and the file passed every age check.
                    jsonString = FileUtils.readFromPath(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonString;
    }

    /**
     * Overwrites any earlier entry for the same url. Write failures are only printed, so callers
     * never learn of them.
     */
    public static void setUrlCache(String jsonData, String url) {
        if (Constant.ENVIROMENT_DIR_CACHE == null) {
            return;
        }
        File appDir = new File(Constant.ENVIROMENT_DIR_CACHE);
        // The directory is created only when external storage is mounted; otherwise the write
        // below may fail.
        if (!appDir.exists() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appDir.mkdirs();
        }
        String urlString = Constant.ENVIROMENT_DIR_CACHE + "/" + MD5Utils.md5Password(url) + ".txt";
        try {
            FileUtils.write2Path(urlString, jsonData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses independently of Constant.ENVIROMENT_DIR_CACHE, which the get and set methods use.
     */
    public static String getCacheDir(Context context) {
        String cachePath;
        // Non-removable external storage is used even when it is not reported as mounted, as long as
        // it gives a cache dir; otherwise the internal cache dir is used.
        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
                && context.getExternalCacheDir() != null) {
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return cachePath;
    }

    public static void clearCache(File dir) {
        // A null dir falls back to a fixed gdxz/cache folder, and only while external storage is
        // mounted.
        if (dir == null) {
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                try {
                    dir = new File(Environment.getExternalStorageDirectory().getPath() + "/gdxz/cache/");
                    if (dir.exists()) {
                        clearCache(dir);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {

            if (dir.isFile()) {
                dir.delete();
            } else if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                // listFiles can return null, for example on an I/O error, so the loop checks it
                // before reading length.
                for (int i = 0; files != null && i < files.length; i++) {
                    File temp = files[i];
                    clearCache(temp);
                }
            }
        }
    }
}
