// Stand-in for the JPush SDK (the push service cannot be reached here; no pushes arrive). setAlias
// answers gotResult(0, alias, no tags) on the main looper; onResume/onPause have nothing to report.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class JPushInterface {
    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, newAlias, Collections.<String>emptySet());
                }
            }
        });
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
