// Stand-in for ShareSDK's OnekeyShare share panel (not available here; what is set is sent nowhere).
// show(Context) reports the share as done: the callback gets onComplete(platform,
// Platform.ACTION_SHARE, empty map) on the main looper; platform is the one set by setPlatform, or
// null when none was set (the real panel would let the user choose).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

public class OnekeyShare {
    private String platform;
    private PlatformActionListener callback;

    public OnekeyShare() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final PlatformActionListener l = callback;
        final Platform p = platform == null ? null : ShareSDK.getPlatform(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(p, Platform.ACTION_SHARE, new HashMap<String, Object>());
                }
            }
        });
    }
}
