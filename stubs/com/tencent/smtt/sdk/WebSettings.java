// Stand-in for the Tencent X5 (TBS) browser SDK (not available here): the settings of an X5
// WebView, passed on to the system WebView's settings it runs on.
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings system;

    WebSettings(android.webkit.WebSettings system) {
        this.system = system;
    }

    public void setMixedContentMode(int mode) {
        system.setMixedContentMode(mode);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        system.setJavaScriptEnabled(enabled);
    }

    public void setDomStorageEnabled(boolean enabled) {
        system.setDomStorageEnabled(enabled);
    }

    public void setTextSize(TextSize size) {
        system.setTextZoom(size.value);
    }

    public TextSize getTextSize() {
        int zoom = system.getTextZoom();
        for (TextSize size : TextSize.values()) {
            if (size.value == zoom) {
                return size;
            }
        }
        return TextSize.NORMAL;
    }

    public enum TextSize {
        SMALLEST(50), SMALLER(75), NORMAL(100), LARGER(150), LARGEST(200);

        final int value;

        TextSize(int value) {
            this.value = value;
        }
    }
}
