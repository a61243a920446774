/*
 * Static helpers for text sent to the server: an MD5 hex digest and Base64 text of a bitmap or an
 * image file. Each returns an empty string or null on failure, so callers get no exception.
 */
package com.server.Tools;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signing (32 lower-case hex digits) and Base64 text of images for upload.
 */
public class MD5Utils {

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String md5Password(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(password.getBytes("UTF-8"));
            StringBuilder buffer = new StringBuilder();
            for (byte b : result) {
                // Masking with 0xff turns a signed byte into 0..255, so -1 gives "ff" and not
                // "ffffffff".
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                // Single-digit values are zero-padded, e.g. 0x0a gives "a" and then "0a", which
                // keeps the result at 32 characters.
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 图片转成base64字符串(JPEG)
     */
    public static String getBitmapStrBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The bitmap is always re-encoded as JPEG at quality 100, whatever its source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        byte[] bytes = bos.toByteArray();
        // NO_WRAP leaves out line breaks, so the text is one line fit for a form field or JSON.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 图片文件转成base64字符串
     */
    public static String GetImageStr(String imgFile) {
        InputStream in = null;
        try {
            in = new FileInputStream(imgFile);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // The file's raw bytes are copied unchanged in 8192-byte chunks, and the image is not
            // decoded.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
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
        }
    }
}
