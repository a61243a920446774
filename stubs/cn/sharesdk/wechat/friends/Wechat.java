// Stand-in for ShareSDK's WeChat platform (not available here): its platform name for ShareSDK.getPlatform.
package cn.sharesdk.wechat.friends;

public final class Wechat {
    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
