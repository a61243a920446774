// Stand-in for the Youzan shop SDK (not available here). sync keeps the shop login token and puts
// its cookie (cookieKey=cookieValue) on the shop domain in the system CookieManager, so shop pages
// see the user as logged in; userLogout forgets the token and removes that cookie.
package com.youzan.androidsdk;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

public class YouzanSDK {
    /** The shop pages' domain the login cookie is set on. */
    public static final String SHOP_URL = "https://youzan.com";

    private static YouzanToken token;

    public static void sync(Context context, YouzanToken newToken) {
        synchronized (YouzanSDK.class) {
            token = newToken;
        }
        setCookie(SHOP_URL, newToken);
    }

    public static void userLogout(Context context) {
        YouzanToken old;
        synchronized (YouzanSDK.class) {
            old = token;
            token = null;
        }
        if (old != null && !TextUtils.isEmpty(old.getCookieKey())) {
            CookieManager.getInstance().setCookie(SHOP_URL,
                    old.getCookieKey() + "=; domain=.youzan.com; path=/; max-age=0");
        }
    }

    public static synchronized YouzanToken getToken() {
        return token;
    }

    /** Puts the token's cookie on the shop domain (and the page URL given). */
    public static void setCookie(String url, YouzanToken t) {
        if (t == null || TextUtils.isEmpty(t.getCookieKey())) {
            return;
        }
        CookieManager.getInstance().setCookie(url,
                t.getCookieKey() + "=" + (t.getCookieValue() == null ? "" : t.getCookieValue())
                        + "; domain=.youzan.com; path=/");
    }
}
