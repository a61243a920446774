// Stand-in for the Youzan shop SDK (not available here): the shop login token the app's backend
// hands out (access token and the cookie that carries the login).
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken, cookieKey, cookieValue;

    public YouzanToken() {
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public void setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public void setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
    }
}
