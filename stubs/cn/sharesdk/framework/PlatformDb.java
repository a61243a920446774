// Stand-in for ShareSDK's PlatformDb (not available here): the account a Platform signed in with
// (nulls before a successful sign-in).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId, userName, userIcon;

    synchronized void put(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized String getUserIcon() {
        return userIcon;
    }
}
