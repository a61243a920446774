// Stand-in for ShareSDK's Platform (social sign-in; the platforms cannot be reached here).
// authorize() and showUser() answer on the main looper: onComplete with the user a test put on the
// platform (ShareSDK.setTestUser), else onCancel. The signed-in user is then kept in getDb().
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private String testUserId, testUserName, testUserIcon;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** true = no SSO through the platform's app (web authorisation instead); neither exists here. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        signIn(ACTION_AUTHORIZING);
    }

    /** account null = the signing-in user. */
    public void showUser(String account) {
        signIn(ACTION_USER_INFOR);
    }

    public PlatformDb getDb() {
        return db;
    }

    synchronized void setTestUser(String userId, String userName, String userIcon) {
        testUserId = userId;
        testUserName = userName;
        testUserIcon = userIcon;
    }

    private void signIn(final int action) {
        final String id, userName, icon;
        synchronized (this) {
            id = testUserId;
            userName = testUserName;
            icon = testUserIcon;
        }
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null) {
                    if (l != null) {
                        l.onCancel(Platform.this, action);
                    }
                    return;
                }
                db.put(id, userName, icon);
                if (l != null) {
                    HashMap<String, Object> res = new HashMap<>();
                    if (action == ACTION_USER_INFOR) {
                        res.put("id", id);
                        res.put("nickname", userName);
                        res.put("icon", icon);
                    }
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }
}
