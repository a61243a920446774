/*
 * Persists string lists in two private preferences files, one for the plain methods and one for
 * the Post methods, as a key_size count plus one key_i entry per index. All four public methods go
 * through putList and getList, so both files share that layout, and the same key in the two files
 * names two separate lists.
 */
package com.server.Tools;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists of texts kept in SharedPreferences (key_size plus key_0, key_1, ...). The "Post"
 * methods keep their lists apart from the others.
 */
public class SharedPrefsStrListUtil {
    private static final String PREFS = "str_list";
    private static final String PREFS_POST = "str_list_post";

    public static void putStrListValue(Context context, String key, ArrayList<String> list) {
        putList(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE), key, list);
    }

    public static List<String> getStrListValue(Context context, String key) {
        return getList(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE), key);
    }

    public static void putListValuePsot(Context context, String key, ArrayList<String> list) {
        putList(context.getSharedPreferences(PREFS_POST, Context.MODE_PRIVATE), key, list);
    }

    public static List<String> getStrListValuePost(Context context, String key) {
        return getList(context.getSharedPreferences(PREFS_POST, Context.MODE_PRIVATE), key);
    }

    private static void putList(SharedPreferences sp, String key, List<String> list) {
        SharedPreferences.Editor editor = sp.edit();
        // Old entries are removed first so a shorter list leaves no stale key_i behind. Writing 2
        // items over 5 removes key_0..key_4, then puts key_0, key_1 and size 2; the later puts win
        // within the same editor.
        int old = sp.getInt(key + "_size", 0);
        for (int i = 0; i < old; i++) {
            editor.remove(key + "_" + i);
        }
        // A null list is stored as size 0 and read back as an empty list.
        int size = list == null ? 0 : list.size();
        editor.putInt(key + "_size", size);
        for (int i = 0; i < size; i++) {
            editor.putString(key + "_" + i, list.get(i));
        }
        editor.commit();
    }

    private static List<String> getList(SharedPreferences sp, String key) {
        List<String> list = new ArrayList<>();
        int size = sp.getInt(key + "_size", 0);
        for (int i = 0; i < size; i++) {
            // The result always has exactly size elements and is never null; a missing key_i entry
            // becomes a null element.
            list.add(sp.getString(key + "_" + i, null));
        }
        return list;
    }
}
