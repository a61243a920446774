// Stand-in for Baidu Mobile Statistics (analytics; nothing is collected or sent here): does nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }

    public static void setDebugOn(boolean debugOn) {
    }
}
