package com.server.Tools;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (AES/ECB/PKCS5Padding) with the key given as text (16 characters = AES-128).
 * encrypt gives Base64 text without line breaks; decrypt takes such text (the "encrypt_data"
 * of a server reply) and returns the plain text, or null when it cannot be decrypted.
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * 加密
     */
    public static String encrypt(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(UTF8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解密
     */
    public static String decrypt(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(UTF8), "AES"));
            byte[] sealed = Base64.decode(content, Base64.DEFAULT);
            if (sealed.length == 0) {
                return null; // Base64 skips what is not Base64, and Cipher turns no bytes into ""
            }
            return new String(cipher.doFinal(sealed), UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
