// Stand-in for the JPush SDK (the push service cannot be reached here; no pushes arrive). setAlias
// keeps the alias and answers gotResult(0, alias, no tags) on the main looper; onResume/onPause track
// whether an activity is in front.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    private static String alias;
    private static boolean resumed;

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            alias = newAlias;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, newAlias, Collections.<String>emptySet());
                }
            }
        });
    }

    public static synchronized String getAlias() {
        return alias;
    }

    public static synchronized void onResume(Context context) {
        resumed = true;
    }

    public static synchronized void onPause(Context context) {
        resumed = false;
    }
}
