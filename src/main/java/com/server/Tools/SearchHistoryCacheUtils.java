/*
 * Keeps two independent search-history texts under separate keys of one private preferences file.
 * Each key has a getter that returns null while absent, a setter that replaces the whole text, and
 * a clear that removes the key so the getter returns null again.
 */
package com.server.Tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 搜索历史: one comma-separated text per search screen, kept in SharedPreferences. getCache /
 * getCache1 give null while nothing is stored.
 */
public class SearchHistoryCacheUtils {
    private static final String PREFS = "search_history";
    private static final String KEY = "history";
    private static final String KEY1 = "history1";

    public static String getCache(Context context) {
        return prefs(context).getString(KEY, null);
    }

    public static void setCache(String history, Context context) {
        // commit() writes on the calling thread before returning.
        prefs(context).edit().putString(KEY, history).commit();
    }

    public static void ClearCache(Context context) {
        // After removal, getCache falls back to its null default.
        prefs(context).edit().remove(KEY).commit();
    }

    public static String getCache1(Context context) {
        return prefs(context).getString(KEY1, null);
    }

    public static void setCache1(String history, Context context) {
        prefs(context).edit().putString(KEY1, history).commit();
    }

    public static void ClearCache1(Context context) {
        prefs(context).edit().remove(KEY1).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
