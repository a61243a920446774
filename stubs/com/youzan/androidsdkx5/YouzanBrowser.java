// Stand-in for the Youzan shop SDK's X5 browser (not available here): an X5 WebView (so a
// FrameLayout running the system android.webkit.WebView, see com.tencent.smtt.sdk.WebView) that
// shows shop pages and passes page events to the events subscribed to it, on the main thread:
//  - AbsStateEvent when a page has finished loading;
//  - AbsChooserEvent when the page asks for a file (<input type=file>); the result comes back
//    through receiveFile(requestCode, data);
//  - AbsAuthEvent when the page calls window.YouzanJSBridge.login() (needLogin = true);
//  - AbsShareEvent when the page calls window.YouzanJSBridge.share(title, desc, link, imgUrl), or on
//    sharePage() with the current page's title and URL.
// sync(token) puts the login cookie on the shop domain and the page and reloads the page;
// syncNot() tells the browser the login was refused (the page stays as it is).
package com.youzan.androidsdkx5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    /** Request code of the file chooser intent given to AbsChooserEvent subscribers. */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x1001;

    private final List<Event> events = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ValueCallback<Uri[]> pendingFiles;

    public YouzanBrowser(Context context) {
        super(context);
        setUp();
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public YouzanBrowser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setUp() {
        android.webkit.WebView system = getSystemWebView();
        system.getSettings().setJavaScriptEnabled(true);
        system.getSettings().setDomStorageEnabled(true);
        system.addJavascriptInterface(new PageBridge(), "YouzanJSBridge");
        system.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                if (pendingFiles != null) {
                    pendingFiles.onReceiveValue(null);
                }
                pendingFiles = filePathCallback;
                Intent intent = fileChooserParams.createIntent();
                boolean asked = false;
                for (Event e : subscribed()) {
                    if (e instanceof AbsChooserEvent) {
                        ((AbsChooserEvent) e).call(getContext(), intent, REQUEST_CODE_FILE_CHOOSER);
                        asked = true;
                    }
                }
                if (!asked) {
                    pendingFiles = null;
                }
                return asked;
            }
        });
    }

    /** Keeps the event; page events of its kind are passed to it from now on. */
    public void subscribe(Event event) {
        if (event != null) {
            synchronized (events) {
                events.add(event);
            }
        }
    }

    /** The shop login worked: its cookie goes on the shop domain and this page, which is reloaded. */
    public void sync(YouzanToken token) {
        String url = getUrl();
        if (url != null) {
            YouzanSDK.setCookie(url, token);
        }
        YouzanSDK.setCookie(YouzanSDK.SHOP_URL, token);
        reload();
    }

    /** The shop login was refused or cancelled: the page stays logged out. */
    public void syncNot() {
    }

    /**
     * Result of the file chooser started for AbsChooserEvent: the chosen file(s) go to the page
     * (none when data is null). Returns false when no chooser of this browser was waiting.
     */
    public boolean receiveFile(int requestCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILE_CHOOSER || pendingFiles == null) {
            return false;
        }
        Uri[] files = null;
        if (data != null) {
            if (data.getClipData() != null) {
                files = new Uri[data.getClipData().getItemCount()];
                for (int i = 0; i < files.length; i++) {
                    files[i] = data.getClipData().getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                files = new Uri[]{data.getData()};
            }
        }
        pendingFiles.onReceiveValue(files);
        pendingFiles = null;
        return true;
    }

    /** Shares the current page: its title and URL go to the AbsShareEvent subscribers. */
    public void sharePage() {
        share(new GoodsShareModel(getTitle(), "", getUrl(), ""));
    }

    /** Goes one page back if there is one; false when the page is the first. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    protected void onPageLoaded(String url) {
        for (Event e : subscribed()) {
            if (e instanceof AbsStateEvent) {
                ((AbsStateEvent) e).call(getContext());
            }
        }
    }

    private void share(GoodsShareModel model) {
        for (Event e : subscribed()) {
            if (e instanceof AbsShareEvent) {
                ((AbsShareEvent) e).call(getContext(), model);
            }
        }
    }

    private List<Event> subscribed() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Called by the page's JavaScript (on a browser thread); events run on the main thread. */
    private final class PageBridge {
        @JavascriptInterface
        public void login() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Event e : subscribed()) {
                        if (e instanceof AbsAuthEvent) {
                            ((AbsAuthEvent) e).call(getContext(), true);
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(final String title, final String desc, final String link, final String imgUrl) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    YouzanBrowser.this.share(new GoodsShareModel(title, desc, link, imgUrl));
                }
            });
        }
    }
}
