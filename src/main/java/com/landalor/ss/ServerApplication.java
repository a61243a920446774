package com.landalor.ss;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: gives the application context to code that has no Context of its own.
 */
public class ServerApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
