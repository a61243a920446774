/*
 * Shows a web page in a WebView, taking its address from the url intent extra and an optional
 * title from the xieyi extra. initData2 wires the close and back buttons, configures WebSettings,
 * and loads the page only when url is non-empty and the network is up. A WebChromeClient drives
 * the top HProgressBarLoading bar, and load errors from the WebViewClient run errorOperation; both
 * paths end in finishOperation, which fades the bar out. The WebViewClient also routes tel: and a
 * few app schemes to external intents and loads every other link in the same WebView.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.server.Tools.ToastUtil;
import com.server.net.NetWork;
import com.server.widget.HProgressBarLoading;

public class HomeBannerActivity extends BaseActivity {

    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.rlCallBack)
    RelativeLayout rlCallBack;
    @InjectView(R.id.tvTextTitle)
    TextView tvTextTitle;
    @InjectView(R.id.top_progress)
    HProgressBarLoading topProgress;
    @InjectView(R.id.tvClose)
    TextView tvClose;

    /**
     * Start address from the intent. The back handlers close the activity when the WebView is on
     * this page instead of going back.
     */
    String url;
    /**
     * homeUrl and appStoreUrl are compared with the WebView's current address by the rlCallBack
     * handler; being on either page closes the activity.
     */
    String homeUrl="http://www.mobile-store.example/index.php/Mobile/home.html";
    String appStoreUrl="https://a.app.qq.com/o/simple.jsp?pkgname=server.shop.com.shopserver&channel=0002160650432d595942&fromcase=60001";
    /**
     * True while the final run of the bar to 100 is animating, so repeated progress callbacks at
     * 80 or above don't restart it. The animation's end listener sets it back to false.
     */
    private  boolean isContinue=false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_banner;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
        String xieyi=getIntent().getStringExtra("xieyi");
        if (!TextUtils.isEmpty(xieyi))
        {
            tvTextTitle.setText(xieyi);
        }
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Walks back through WebView history, but closes the activity when there is no history or
        // the current page is url, homeUrl or appStoreUrl. For example, after one link followed
        // from url, the first tap goes back to url and the second tap closes.
        rlCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (webView.canGoBack()) {
                    if (webView.getUrl().equals(url)) {
                        finish();
                    } else if (webView.getUrl().equals(homeUrl)){
                        finish();
                    }else if (webView.getUrl().equals(appStoreUrl)){
                        finish();
                    }else {
                        webView.goBack();
                    }

                } else {
                    finish();
                }
            }
        });

        // If url is empty, nothing is loaded and no message is shown. If only the network is
        // missing, a getData_error toast appears instead.
        if (!TextUtils.isEmpty(url)) {
            boolean networkAvailable = NetWork.isNetworkAvailable(context);
            if (networkAvailable) {
                webView.getSettings().setJavaScriptEnabled(true);

                WebSettings settings = webView.getSettings();

                settings.setSupportZoom(true);
                settings.setTextSize(WebSettings.TextSize.NORMAL);
                settings.setUseWideViewPort(true);
                settings.setBuiltInZoomControls(true);

                settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

                settings.setLoadWithOverviewMode(true);
                //        打开js支持
                settings.setJavaScriptEnabled(true);
                // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and goes to
                // the network only when no copy exists.
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//加载缓存否则网络
                settings.setAllowFileAccess(true);
                settings.setSupportZoom(true);
                settings.setBuiltInZoomControls(true);
                settings.setAppCacheEnabled(true);
                settings.setDomStorageEnabled(true);

                //定位
                settings.setGeolocationEnabled(true);

                // The app cache lives in the app's private cache directory, which getDir creates
                // if it is absent.
                settings.setAppCachePath(getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

                settings.setDisplayZoomControls(false);
                settings.supportMultipleWindows();
                settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
                //        保存密码
                settings.setSavePassword(true);
                settings.setSaveFormData(true);
                //JavaScript脚本可以自动地打开新窗口
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setLoadsImagesAutomatically(true);

                webView.loadUrl(url);
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                        new AlertDialog.Builder(HomeBannerActivity.this)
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
                        super.onProgressChanged(view, newProgress);
                        if (View.VISIBLE != topProgress.getVisibility()) {
                            topProgress.setVisibility(View.VISIBLE);
                        }
                        if (newProgress >= 80) {

                            if (!isContinue) {
                                topProgress.setCurProgress(100, 2000, new HProgressBarLoading.OnEndListener() {
                                    @Override
                                    public void onEnd() {
                                        finishOperation(true);
                                        isContinue = false;
                                    }
                                });
                                isContinue = true;
                            }
                        } else {
                            topProgress.setNormalProgress(newProgress);
                        }

                    }
                });


                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        webView.getSettings().setBlockNetworkImage(false);
                        if (!webView.getSettings().getLoadsImagesAutomatically()) {
                            webView.getSettings().setBlockNetworkImage(false);
                            webView.getSettings().setLoadsImagesAutomatically(true);
                        }

                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // 在开始加载网页时会回调
                        if (android.os.Build.VERSION.SDK_INT > 21) {
                            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        webView.getSettings().setBlockNetworkImage(false);
                    }


                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        errorOperation();
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        // 证书错误时不继续加载
                        handler.cancel();
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            Uri url = request.getUrl();
                            try {
                                if (url.toString().startsWith("tel:")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("openapp.jdmobile://")) {  //打开京东
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("ctrip://")) {  //打开携程
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("youku://")) {  //打开优酷
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else {
                                    view.loadUrl(url.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Here url is the activity's url field, because the Uri named url
                            // exists only inside the if block.
                            view.loadUrl(url);
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (android.os.Build.VERSION.SDK_INT >= 21) {

                            try {
                                if (url.toString().startsWith("tel:")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("openapp.jdmobile://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("ctrip://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("youku://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else {
                                    view.loadUrl(url.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            view.loadUrl(url);
                        }

                        return true;
                    }

                });

            } else {
                ToastUtil.showShort(context, getString(R.string.getData_error));
            }

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 错误操作
     */
    private void errorOperation() {
        if (View.GONE == topProgress.getVisibility()) {
            topProgress.setVisibility(View.VISIBLE);
        }
        topProgress.setCurProgress(80, 3500, new HProgressBarLoading.OnEndListener() {
            @Override
            public void onEnd() {

                topProgress.setCurProgress(100, 2000, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(false);
                    }
                });
            }
        });
    }

    /**
     * 结束操作
     */
    private void finishOperation(final boolean isSuccess) {
        topProgress.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * 动画方式消失progressbar
     */
    private void hideProgressWithAnim() {
        // When the fade ends the bar becomes GONE, and the next onProgressChanged makes it visible
        // again.
        AnimationSet dismissAnim = getDismissAnim(context);
        dismissAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        topProgress.startAnimation(dismissAnim);
    }

    private AnimationSet getDismissAnim(Context context) {
        // A single alpha animation from fully opaque to transparent over 500 ms.
        AnimationSet set = new AnimationSet(context, null);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0f);
        alphaAnimation.setDuration(500);
        set.addAnimation(alphaAnimation);
        return set;
    }


    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            if (webView.getUrl().equals(url)) {
                finish();
            } else if (webView.getUrl().equals(homeUrl)){
                finish();
            }else {
                webView.goBack();
            }

        } else {
            finish();
        }
    }


}
