/*
 * Shows a web page in a WebView and takes its address from the "url" extra of the starting intent.
 * initData2 makes the back layout finish the activity, shows cloudProgressDialog, applies the
 * WebSettings and starts loading. It then installs a WebViewClient that closes the dialog when a
 * page finishes or an error arrives. That client also cancels any page that has a certificate
 * error and takes over every link: tel: and three app schemes go to the system with ACTION_VIEW,
 * and other links load in the same view.
 */
package com.landalor.ss;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.InjectView;

public class KeFuMineActivity extends BaseActivity {
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.rlCallBack)
    RelativeLayout callBackLayout;
    /**
     * Set once in initData2 from the intent; on older platforms the request-based link handler
     * loads this address again.
     */
    String pageUrl;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_ke_fu_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        // The caller must pass the address under the "url" extra; there is no fallback value.
        pageUrl = getIntent().getStringExtra("url");

        callBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Shown before loading starts, and closed only by onPageFinished or onReceivedError in the
        // WebViewClient set below.
        cloudProgressDialog.show();
        webView.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webView.getSettings();
        //支持缩放，默认为true。是下面那个的前提。
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        //设置webview推荐使用的窗口。使用html的viewport标签或者使用wideviewport
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);// 设置显示缩放按钮

        //缩放至屏幕的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);


        //其他细节操作
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        // LOAD_DEFAULT uses cached resources while they are valid and fetches from the network
        // otherwise.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //默认缓存模式
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true);  //设置出现缩放工具
        settings.setAppCacheEnabled(true); //开启应用缓存
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);  //启用地理定位
        settings.setDisplayZoomControls(false);
        settings.supportMultipleWindows();  // 设置 WebView 是否支持多个窗口
        settings.setAllowContentAccess(true);  //是否可访问Content Provider的资源，默认值 true
        settings.setSavePassword(true);
        settings.setSaveFormData(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);  //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);     //支持自动加载图片
        //加载地址
        webView.loadUrl(pageUrl);
        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient());


        //设置WebViewClient类
        webView.setWebViewClient( new WebViewClient(){

            //加载完成
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cloudProgressDialog.dismiss();
            }

            //加载失败
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload also reports failures of sub-resources such as images, so the
                // dialog can close while the main page is still loading.
                super.onReceivedError(view, request, error);
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load as well, so a page served with a
                // certificate error is never shown.
                super.onReceivedSslError(view, handler, error);
                // 证书校验失败时取消加载页面
                handler.cancel();
            }




            // Handles every link the page follows. From Lollipop on, the URL is matched by prefix:
            // for example "tel:123" becomes an ACTION_VIEW intent that the system routes to a
            // dialer, while an http page address loads in this same WebView. Every branch returns
            // true, so the WebView never navigates on its own and this method alone decides where
            // each link goes.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                //电话和外部应用的链接交给系统打开
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0
                    Uri url = request.getUrl();
                    // startActivity throws ActivityNotFoundException when no installed app handles
                    // the scheme; the catch prints it, and the tap has no visible effect.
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
                        }
                        else {
                            view.loadUrl(url.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                else {
                    // Below Lollipop the requested URL is ignored and pageUrl, the starting page,
                    // is loaded again.
                    view.loadUrl(pageUrl);
                }

                return true;
            }

            // String overload, used by platform versions that do not call the request-based one.
            // It routes tel: and three app schemes to ACTION_VIEW; anything else loads in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //电话和外部应用的链接交给系统打开
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0
                    // Uses the same prefix routing as the request overload; url is already a
                    // String, so toString returns it unchanged.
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
                        }
                        else {
                            view.loadUrl(url.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Below Lollipop this overload loads the clicked URL itself, not pageUrl.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }
}
