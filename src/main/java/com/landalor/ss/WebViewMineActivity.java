/*
 * Shows a web page whose address comes in the "url" extra. initData2 configures the WebView, and a
 * WebViewClient keeps http(s) navigation inside it and hides the shared progress dialog when a
 * page finishes. A WebChromeClient copies each page title into the header. The back key walks the
 * page history before leaving, and onDestroy releases the WebView.
 */
package com.landalor.ss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * 第三方服务:  a partner's mobile site ("url") opened from ThirdServerActivity. Links open inside the page; back goes back in the page history first.
 */
public class WebViewMineActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView callBack;
    @InjectView(R.id.tvTitle)
    TextView titleText;
    @InjectView(R.id.webView)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_mine;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on for pages that need them; the wide viewport and
        // overview mode make a page fit the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            // Returning false lets the WebView load http and https links itself. For any other
            // scheme it returns true, which means the link is neither loaded nor sent anywhere
            // else, so tapping such a link does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只在本页打开 http(s) 链接
                return !(url.startsWith("http://") || url.startsWith("https://"));
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after every finished page, including later in-page navigations; it closes
                // the dialog shown before the first load.
                cloudProgressDialog.dismiss();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header follows the title of whatever page is currently loaded.
                titleText.setText(title);
            }
        });
        // With an empty or missing url nothing loads and the dialog is never shown, leaving a
        // blank page.
        if (!TextUtils.isEmpty(url)) {
            cloudProgressDialog.show();
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, back goes to the previous page and the event is consumed;
        // otherwise the activity handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's native resources before the activity tears down; the view must
        // not be used after this call.
        webView.destroy();
        super.onDestroy();
    }
}
