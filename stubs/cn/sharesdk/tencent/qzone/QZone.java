// Stand-in for ShareSDK's QQ Zone platform (not available here): its platform name for ShareSDK.getPlatform.
package cn.sharesdk.tencent.qzone;

public final class QZone {
    public static final String NAME = "QZone";

    private QZone() {
    }
}
