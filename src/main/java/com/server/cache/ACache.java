package com.server.cache;

import android.content.Context;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * A small disk cache (files under the app's cache folder, "ACache"). put(key, value) keeps a
 * value until it is replaced; put(key, value, saveTime) keeps it saveTime seconds, after which
 * getAsString / getAsObject answer null and drop the file. Objects are kept as their class name
 * plus Gson JSON, so getAsObject gives back an object of the class that was put.
 */
public class ACache {
    private static final String DIR_NAME = "ACache";
    private static final byte TYPE_STRING = 0;
    private static final byte TYPE_OBJECT = 1;
    private static final long NO_EXPIRY = -1L;
    private static final Map<String, ACache> instances = new HashMap<>();

    private final File cacheDir;
    private final Gson gson = new Gson();

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }

    public static ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), DIR_NAME);
        synchronized (instances) {
            String path = dir.getAbsolutePath();
            ACache cache = instances.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                instances.put(path, cache);
            }
            return cache;
        }
    }

    public void put(String key, String value) {
        write(key, TYPE_STRING, NO_EXPIRY, value);
    }

    /**
     * @param saveTime seconds the value stays valid
     */
    public void put(String key, String value, int saveTime) {
        write(key, TYPE_STRING, expiry(saveTime), value);
    }

    public void put(String key, Object value) {
        write(key, TYPE_OBJECT, NO_EXPIRY, value.getClass().getName() + "\n" + gson.toJson(value));
    }

    /**
     * @param saveTime seconds the value stays valid
     */
    public void put(String key, Object value, int saveTime) {
        write(key, TYPE_OBJECT, expiry(saveTime), value.getClass().getName() + "\n" + gson.toJson(value));
    }

    /**
     * The text put under key, or null (none, expired, or an object was put).
     */
    public String getAsString(String key) {
        return read(key, TYPE_STRING);
    }

    /**
     * The object put under key, or null (none, expired, or a text was put).
     */
    public Object getAsObject(String key) {
        String data = read(key, TYPE_OBJECT);
        if (data == null) {
            return null;
        }
        int split = data.indexOf('\n');
        if (split < 0) {
            return null;
        }
        try {
            Class<?> type = Class.forName(data.substring(0, split));
            return gson.fromJson(data.substring(split + 1), type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static long expiry(int saveTime) {
        return System.currentTimeMillis() + saveTime * 1000L;
    }

    private File file(String key) {
        return new File(cacheDir, String.valueOf(key.hashCode()) + "_" + Integer.toHexString(key.length()));
    }

    private synchronized void write(String key, byte type, long expiresAt, String data) {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(file(key)));
            out.writeLong(expiresAt);
            out.writeByte(type);
            out.writeUTF(key);
            byte[] bytes = data.getBytes("UTF-8");
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private synchronized String read(String key, byte type) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        boolean expired = false;
        try {
            in = new DataInputStream(new FileInputStream(file));
            long expiresAt = in.readLong();
            if (expiresAt != NO_EXPIRY && System.currentTimeMillis() > expiresAt) {
                expired = true;
                return null;
            }
            byte storedType = in.readByte();
            String storedKey = in.readUTF();
            if (storedType != type || !storedKey.equals(key)) {
                return null;
            }
            int length = in.readInt();
            byte[] bytes = new byte[length];
            in.readFully(bytes);
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (expired) {
                file.delete();
            }
        }
    }
}
