/*
 * Shows a web page from the "url" extra and adds a button that calls the number from the "phone"
 * extra. The WebView setup, progress dialog and link routing follow the same steps as
 * KeFuMineActivity's initData2. A call takes three steps. First, on API 23 and up, the button
 * checks the CALL_PHONE permission; when it is missing the button requests it and resumes in
 * onRequestPermissionsResult. Next, showDiglog displays a notice whose positive button opens
 * showCall. Only showCall's confirm button starts ACTION_CALL.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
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

import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.widget.MyAlertDialog;

public class KeFuShopActivity extends BaseActivity {
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.rlCallBack)
    RelativeLayout callBackLayout;
    @InjectView(R.id.tvCallPhone)
    TextView callPhoneView;
    String pageUrl;
    /**
     * Read once from the "phone" extra and passed unchanged through both dialogs into the tel:
     * URI.
     */
    String phoneNumber;

    /**
     * Must match the case in onRequestPermissionsResult; a mismatch would drop the grant result,
     * and no dialog would follow.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0x01;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ke_fu_shop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Second confirmation, with the number as its message. The confirm button builds the URI by
     * prefixing the number: "123" gives "tel:123". ACTION_CALL places the call without going
     * through the dialer and needs the CALL_PHONE permission, which is why the click handler
     * checks it before any dialog appears.
     */
    private void showCall(final String phone, Context context) {
        MyAlertDialog myAlertDialog=DiglogUtils.diglogInstance(context,phone);
        myAlertDialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // A null number would become "tel:null", because string concatenation turns null
                // into that text.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();

    }

    /**
     * First dialog, showing a fixed notice about how to mention the app and how to book through
     * it. Choosing to call hands phone and context on to showCall, so the user confirms twice
     * before dialing.
     */
    private void showDiglog(final String phone, final Context context) {

        MyAlertDialog myAlertDialog=DiglogUtils.diglogInstance(context,"联系时请说明是在“这好办”看到的信息；为了全程保障您的服务权益，如果预约服务，请务必通过这好办APP在线下单");
        myAlertDialog.setPositiveButton("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCall(phone,context);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // Both extras are read with no default, so the caller must supply the page address and the
        // number.
        pageUrl = getIntent().getStringExtra("url");
        phoneNumber = getIntent().getStringExtra("phone");

        callBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Closed by onPageFinished or onReceivedError in the client set below.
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
                super.onReceivedError(view, request, error);
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default implementation also cancels, so pages with certificate errors never
                // load.
                super.onReceivedSslError(view, handler, error);
                // 证书校验失败时取消加载页面
                handler.cancel();
            }




            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                //电话和外部应用的链接交给系统打开
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0
                    Uri url = request.getUrl();
                    // Catches the ActivityNotFoundException that startActivity throws when nothing
                    // handles a scheme, so the tap is only logged and otherwise ignored.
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
                    // Below Lollipop the clicked URL is not used; the starting pageUrl is loaded
                    // again.
                    view.loadUrl(pageUrl);
                }

                return true;
            }

            // Used by platform versions that do not call the request-based overload. It routes
            // tel: and three app schemes externally and loads the rest in place.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //电话和外部应用的链接交给系统打开
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //5.0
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
                    // This overload loads the clicked URL below Lollipop.
                    view.loadUrl(url);
                }
                return true;
            }
        });


        // Dialing depends on the runtime permission model: from API 23 the permission must be
        // granted before showDiglog runs, either already or through the request result.
        callPhoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Build.VERSION.SDK holds the version as a string and is parsed here; 23 is the
                // first level where permissions are granted at run time.
                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                    if (ContextCompat.checkSelfPermission(KeFuShopActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {

                        // The request returns at once; the user's answer arrives later in
                        // onRequestPermissionsResult, which opens the dialog on a grant.
                        ActivityCompat.requestPermissions(KeFuShopActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                       showDiglog(phoneNumber,context);
                    }
                } else {
                    showDiglog(phoneNumber,context);
                }

            }
        });
    }

    /**
     * Only the call-phone request code is handled here; any other code is passed to super and
     * nothing more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // grantResults is empty when the request is interrupted, so the length check
                // treats that as a denial. Only index 0 is read because just one permission was
                // requested.
                boolean allGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (allGranted) {
                    showDiglog(phoneNumber,context);

                } else {
                    // On denial only a short toast is shown and nothing is dialed; tapping the
                    // button again repeats the permission request.
                    ToastUtil.showShort(KeFuShopActivity.this, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }
}
