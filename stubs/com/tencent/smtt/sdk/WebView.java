// Stand-in for the Tencent X5 (TBS) browser SDK's WebView (the X5 core is not available here). As
// the SDK does when its core is missing, it is a FrameLayout running the system
// android.webkit.WebView inside it (getView()); X5 callbacks (WebViewClient) and settings
// (WebSettings) are passed through to that system view.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

import java.util.Map;

/**
 * Runs every page in one system android.webkit.WebView that fills this FrameLayout, and forwards
 * navigation calls to it unchanged. A single SystemClient, installed at construction, reads the
 * client field on each callback, so setWebViewClient may be called before or after loading starts.
 * It wraps system requests and errors in the X5 types; with no client set, every URL loads in the
 * view and onPageLoaded still runs.
 */
public class WebView extends FrameLayout {
    private final android.webkit.WebView system;
    private final WebSettings settings;
    private WebViewClient client;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        system = new android.webkit.WebView(context);
        addView(system, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(system.getSettings());
        system.setWebViewClient(new SystemClient());
    }

    /** The system WebView the page runs in. */
    public View getView() {
        return system;
    }

    /** For subclasses: the system WebView, typed. */
    protected android.webkit.WebView getSystemWebView() {
        return system;
    }

    public void loadUrl(String url) {
        system.loadUrl(url);
    }

    public void reload() {
        system.reload();
    }

    public boolean canGoBack() {
        return system.canGoBack();
    }

    public void goBack() {
        system.goBack();
    }

    public String getUrl() {
        return system.getUrl();
    }

    public String getTitle() {
        return system.getTitle();
    }

    /** Frees the page; the view is not usable afterwards. */
    public void destroy() {
        removeView(system);
        system.destroy();
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    /** For subclasses: called after the client's onPageFinished. */
    protected void onPageLoaded(String url) {
    }

    private final class SystemClient extends android.webkit.WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            return client != null && client.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
            return client != null && client.shouldOverrideUrlLoading(WebView.this, new Request(request));
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            if (client != null) {
                client.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            if (client != null) {
                client.onPageFinished(WebView.this, url);
            }
            onPageLoaded(url);
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    final android.webkit.WebResourceError error) {
            if (client != null) {
                client.onReceivedError(WebView.this, new Request(request), new WebResourceError() {
                    @Override
                    public int getErrorCode() {
                        return error.getErrorCode();
                    }

                    @Override
                    public CharSequence getDescription() {
                        return error.getDescription();
                    }
                });
            }
        }
    }

    private static final class Request implements WebResourceRequest {
        private final android.webkit.WebResourceRequest request;

        Request(android.webkit.WebResourceRequest request) {
            this.request = request;
        }

        @Override
        public Uri getUrl() {
            return request.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return request.isForMainFrame();
        }

        @Override
        public String getMethod() {
            return request.getMethod();
        }

        @Override
        public Map<String, String> getRequestHeaders() {
            return request.getRequestHeaders();
        }
    }
}
