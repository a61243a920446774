/*
 * Exposes the external storage root, read once when the class loads, as the cache directory.
 */
package com.server.Tools;

import android.os.Environment;

public class Constant {

    public static final String IO_BUFFER_SIZE = "2*" + "1024";

    public static String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String ENVIROMENT_DIR_CACHE = sdpath;

}
