/*
 * Shows a web page from the intent's "url" extra, with an optional title taken from the "xieyi"
 * extra. The back area, the submit button and system back each either close the screen or step
 * back through the page history. The submit button also broadcasts the action constant with a
 * "success" extra before it navigates. Loading starts only when a url is given and the network is
 * available. The settings are then applied, the page is loaded, and the chrome and view clients
 * drive the progress bar, geolocation prompts, image blocking during loads and the hand-off of
 * some URL schemes to other apps.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.net.NetWork;

public class WebViewRuXieYiActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView webView;
    String url;
    @InjectView(R.id.rlCallBack)
    RelativeLayout callBackLayout;
    @InjectView(R.id.tvTextTitle)
    TextView titleText;
    /**
     * Reaching this address, or the app store page below, ends the screen instead of stepping back
     * through history.
     */
    String homeUrl = "http://www.shop.example/index.php/Mobile/home.html";
    String appStoreUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=server.shop.com.shopserver&channel=0002160650432d595942&fromcase=60001";
    @InjectView(R.id.progressBar1)
    ProgressBar progressBar;
    @InjectView(R.id.btnSubmit)
    Button submitButton;
    /**
     * This is the broadcast action sent by the submit button; receivers must register for this
     * exact string to get the "success" extra.
     */
    public static final String action = "jason.yuiyuhjj";
    @Override
    protected void initData2(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        String xieYi = getIntent().getStringExtra("xieyi");
        // The layout's default title is kept when the extra is missing or empty.
        if (!TextUtils.isEmpty(xieYi)){
            titleText.setText(xieYi);
        }
        // With history, the screen finishes when the current page is the start url, homeUrl or
        // appStoreUrl, and otherwise goes back one page; with no history it finishes. Example:
        // start url, then a link, then a press returns to the start url, and a second press
        // finishes.
        callBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()){
                    if (webView.getUrl().equals(url)){
                        finish();
                    }else if (webView.getUrl().equals(homeUrl)){
                        finish();
                    }else if (webView.getUrl().equals(appStoreUrl)){
                        finish();
                    }else {
                        webView.goBack();
                    }
                }else {
                    finish();
                }
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast goes out on every press before the navigation decision, so a press
                // that only steps back still reports success.
                Intent intent = new Intent(action);
                intent.putExtra("success","success");
                sendBroadcast(intent);
                if (webView.canGoBack()){
                    if (webView.getUrl().equals(url)){
                        finish();
                    }else if (webView.getUrl().equals(homeUrl)){
                        finish();
                    }else if (webView.getUrl().equals(appStoreUrl)){
                        finish();
                    }else {
                        webView.goBack();
                    }
                }else {
                    finish();
                }
            }
        });
        // With no url nothing loads and the web view stays blank; with no network, only a toast
        // asking the user to check network settings is shown.
        if (!TextUtils.isEmpty(url)){
            if (!NetWork.isNetworkAvailable(context)) {
                ToastUtil.showShort(context, "请检查网络设置");
            }else {
                webView.getSettings().setJavaScriptEnabled(true);
                WebSettings webSettings = webView.getSettings();
                // 设置支持缩放
                webSettings.setSupportZoom(true);
                // 设置文本缩放倍数
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                // 设置是否使用宽视窗；默认为 false
                webSettings.setUseWideViewPort(true);
                // 设置是否支持缩放；默认为 false
                webSettings.setBuiltInZoomControls(true);
                // 设置排版引擎
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                // 设置是否开启概览模式；在 LOAD URL 时概览整个屏幕。默认为 false
                webSettings.setLoadWithOverviewMode(true);
                // 设置是否支持 JavaScript；默认为 false
                webSettings.setJavaScriptEnabled(true);
                // 设置缓存模式
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                // 设置是否允许访问文件；默认为 true
                webSettings.setAllowFileAccess(false);
                // 设置是否支持缩放；默认为false
                webSettings.setSupportZoom(true);
                // 设置是否显示内置的缩放控件；默认为false
                webSettings.setBuiltInZoomControls(true);
                // 设置是否支持应用缓存；默认为 false
                webSettings.setAppCacheEnabled(true);
                // 设置是否开启 DOM 存储 API 权限；默认为 false
                webSettings.setDomStorageEnabled(true);
                // 设置是否开启定位功能；默认为 false
                webSettings.setGeolocationEnabled(true);
                // 设置应用缓存位置
                webSettings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE)
                        .getPath());
                // Zoom remains available by pinch gesture while the on-screen zoom buttons stay
                // hidden.
                webSettings.setDisplayZoomControls(false);
                webSettings.supportMultipleWindows();
                //是否允许访问Content Provider的资源，默认值 true
                webSettings.setAllowContentAccess(true);
                //保存密码
                webSettings.setSavePassword(true);
                //保存表单数据
                webSettings.setSaveFormData(true);
                // Page scripts may open new windows without a user gesture.
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                // Images are allowed in general; onPageStarted still blocks network images until
                // onPageFinished lifts the block.
                webSettings.setLoadsImagesAutomatically(true);
                webView.loadUrl(url);
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin,
                                                                   final GeolocationPermissions.Callback callback) {
                        // The dialog cannot be dismissed without a choice: OK grants the origin's
                        // request and Cancel denies it. The false third argument means the
                        // decision is not remembered for later requests.
                        new AlertDialog.Builder(WebViewRuXieYiActivity.this)
                                .setMessage(origin + " 请求获取您的位置信息")
                                .setCancelable(false)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, true, false);
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, false, false);
                                    }
                                })
                                .show();
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        // At 100 the bar hides; any lower value shows it again and updates the
                        // progress, so each new navigation brings it back.
                        if (newProgress == 100) {
                            progressBar.setVisibility(View.GONE);
                        } else {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                        super.onProgressChanged(view, newProgress);
                    }
                });
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // The bar is hidden on finish as well, independent of the progress
                        // reports.
                        progressBar.setVisibility(View.GONE);
                        super.onPageFinished(view, url);
                        // This lifts the network-image block set in onPageStarted, so the page
                        // text renders first and the images follow.
                        webView.getSettings().setBlockNetworkImage(false);
                        // Because loadsImagesAutomatically was set to true before loading, this
                        // branch runs only if that setting has been switched off since.
                        if (!webView.getSettings().getLoadsImagesAutomatically()) {
                            // 设置图片浏览器上图片的显示
                            webView.getSettings().setBlockNetworkImage(false);
                            // 设置自动加载图片
                            webView.getSettings().setLoadsImagesAutomatically(true);
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        progressBar.setVisibility(View.VISIBLE);
                        super.onPageStarted(view, url, favicon);
                        // Network image fetches stay blocked for the duration of the load and are
                        // unblocked in onPageFinished.
                        webView.getSettings().setBlockNetworkImage(true);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Only the default handling runs here; a load error neither hides the
                        // progress bar nor closes the screen.
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        // 证书无效时不继续加载
                        handler.cancel();
                    }

                    // The tel: scheme and three app-specific schemes are handed to the system
                    // through ACTION_VIEW, and any other address is loaded in this web view. The
                    // method always returns true, so the web view never navigates on its own. If
                    // no app handles a scheme, startActivity throws, the exception is printed and
                    // the page stays as it is.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Uri requestUri = request.getUrl();
                            try {
                                if (requestUri.toString().startsWith("tel:")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else if (requestUri.toString().startsWith("openapp.jdmobile://")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else if (requestUri.toString().startsWith("ctrip://")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else if (requestUri.toString().startsWith("youku://")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else {
                                    view.loadUrl(requestUri.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // This overload has no url parameter, so url here refers to the
                            // activity's start address; the platform calls this overload only on
                            // API 24 and above.
                            view.loadUrl(url);
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String requestUri) {
                        // The dispatch is the same as in the request overload; below Lollipop the
                        // address is loaded directly without any scheme checks.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                            try {
                                // Example: "tel:123" opens the dialer through ACTION_VIEW, and the
                                // web view stays on the current page.
                                if (requestUri.toString().startsWith("tel:")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else if (requestUri.toString().startsWith("openapp.jdmobile://")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else if (requestUri.toString().startsWith("ctrip://")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else if (requestUri.toString().startsWith("youku://")) {
                                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUri.toString()));
                                    startActivity(intent);
                                }else {
                                    view.loadUrl(requestUri.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            view.loadUrl(requestUri);
                        }
                        return true;
                    }
                });
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_ru_xie_yi;
    }

    @Override
    public void onBackPressed() {
        // This follows the back area's rule, except that the app store page is not a stop here;
        // pressing back on that page steps back when history exists.
        if (webView.canGoBack()){
            if (webView.getUrl().equals(url)){
                finish();
            }else if (webView.getUrl().equals(homeUrl)){
                finish();
            }else {
                webView.goBack();
            }
        }else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
