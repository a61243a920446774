// Stand-in for ShareSDK (social sign-in and sharing; the platforms cannot be reached here). One
// Platform per name. Sign-in never succeeds by itself: authorize/showUser report onCancel, unless a
// test's own call to setTestUser put a user on that platform.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public final class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform p = platforms.get(name);
        if (p == null) {
            p = new Platform(name);
            platforms.put(name, p);
        }
        return p;
    }

    /**
     * Test hook: the account the platform's next authorize/showUser signs in with; a null userId
     * takes it away again (sign-in is then cancelled).
     */
    public static void setTestUser(String platformName, String userId, String userName, String userIcon) {
        getPlatform(platformName).setTestUser(userId, userName, userIcon);
    }
}
