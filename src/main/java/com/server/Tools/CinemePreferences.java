/*
 * Keeps one shared wrapper around the private "cggameprf" SharedPreferences file and stores a JSON
 * string in it under a single key.
 */
package com.server.Tools;

import android.content.Context;
import android.content.SharedPreferences;

public class CinemePreferences {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static final String KEY_HOTJSON="HOTJSON";
    /**
     * Created lazily by getInstance, so the preferences file is opened with the context from the
     * first call.
     */
    private static CinemePreferences instance=null;
    private CinemePreferences(Context context) {
        preferences=context.getSharedPreferences("cggameprf",Context.MODE_PRIVATE);
        editor=preferences.edit();
    }

    public static synchronized  CinemePreferences getInstance(Context context){
        if(instance==null){
            instance=new CinemePreferences(context);
        }
        return instance;
    }
    public void setHotJson(String hotJson){
        editor.putString(KEY_HOTJSON,hotJson);
        // commit writes synchronously on the calling thread and replaces any earlier value under
        // this key.
        editor.commit();

    }



}
