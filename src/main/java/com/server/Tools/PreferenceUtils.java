package com.server.Tools;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The city the home page last showed, to notice when the user is in another city.
 */
public class PreferenceUtils {
    private static final String PREFS = "save_address";
    private static final String KEY_ADDRESS = "address";

    public static void saveAddress(Context context, String address) {
        prefs(context).edit().putString(KEY_ADDRESS, address).commit();
    }

    /** The saved city, "" when none. */
    public static String getSaveAddress(Context context) {
        return prefs(context).getString(KEY_ADDRESS, "");
    }

    public static void clearAddress(Context context) {
        prefs(context).edit().remove(KEY_ADDRESS).commit();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
