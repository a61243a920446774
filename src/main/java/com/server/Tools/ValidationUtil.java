package com.server.Tools;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * District names that an address text is checked against.
 */
public class ValidationUtil {
    /** assets file: a JSON array of {"id": ..., "name": "XX区"} */
    public static final String DISTRICT_FILE = "district.json";

    /**
     * The names of the districts in assets/district.json; an empty list when the file is missing
     * or unreadable.
     */
    public static List<String> JsonToId(Context context) {
        List<String> names = new ArrayList<>();
        InputStream in = null;
        try {
            in = context.getAssets().open(DISTRICT_FILE);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            JSONArray array = new JSONArray(new String(bos.toByteArray(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null && object.has("name")) {
                    names.add(object.getString("name"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return names;
    }
}
