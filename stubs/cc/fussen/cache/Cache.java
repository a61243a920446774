// Stand-in for fussen's Cache (cc.fussen.cache, not available here): a small disk cache. Each key
// is one file in the chosen directory (default: the app's cache dir) holding the value as Gson
// JSON; getCache reads it back as the given class, or null if absent or unreadable.
package cc.fussen.cache;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class Cache {
    private static final String TAG = "Cache";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson = new Gson();
    private File dir;

    private Cache(Context context) {
        dir = context.getCacheDir();
    }

    public static Cache with(Context context) {
        return new Cache(context);
    }

    public Cache path(String path) {
        if (path != null && path.length() > 0) {
            dir = new File(path);
        }
        return this;
    }

    public void saveCache(String key, Object value) {
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return;
        }
        File file = file(key);
        File tmp = new File(dir, file.getName() + ".tmp");
        OutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            out.write(gson.toJson(value).getBytes(UTF8));
            out.close();
            out = null;
            if (!tmp.renameTo(file)) {
                file.delete();
                tmp.renameTo(file);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public <T> T getCache(String key, Class<T> type) {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, n);
            }
            return gson.fromJson(new String(buffer.toByteArray(), UTF8), type);
        } catch (IOException | JsonParseException e) {
            Log.w(TAG, "cannot read " + file, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private File file(String key) {
        return new File(dir, "cache_" + key.replaceAll("[^A-Za-z0-9._-]", "_"));
    }
}
