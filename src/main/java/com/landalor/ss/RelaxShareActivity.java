/*
 * Shows a task article in a WebView and lets the user share it for a reward. initData2 reads the
 * page URL, prices, task id, image and title from the launching Intent and location strings from
 * the "userJingAndWei" preferences. It then wires the back, detail and share buttons, configures
 * the WebView and loads the URL. The share button posts the task, user and location on a
 * background thread; the reply is decrypted, and on code 200 its share_url goes to showShare on
 * the UI thread. A top progress bar follows page loading, and isContinue keeps its closing
 * animation from starting twice.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.widget.HProgressBarLoading;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @function 分享中 轻松赚钱   文章
 */
public class RelaxShareActivity extends BaseActivity {
    /**
     * RelaxShareActivity$$ViewInjector fills these five fields from the layout ids, and the
     * listeners set in initData2 dereference them directly.
     */
    @InjectView(R.id.webView)
    WebView webView;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.top_progress)
    HProgressBarLoading topProgress;
    @InjectView(R.id.tvTaskDetail)
    TextView taskDetailView;
    @InjectView(R.id.btnShare)
    Button shareButton;
    /**
     * 是否停顿 逻辑标致符
     */
    private boolean isContinue = false;
    /**
     * This is the page loaded in the WebView. The WebResourceRequest overload of
     * shouldOverrideUrlLoading also reloads it below API 21.
     */
    String url;
    /**
     * lookPrice and topPrice are only concatenated into label text and never parsed, so a missing
     * extra shows up as the text "null".
     */
    String lookPrice;
    String topPrice;
    /**
     * Set from getUserId_2 in initData2 and sent as user_id by goShare.
     */
    String userId;
    /**
     * A single client is kept for the activity and reused by every share request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on each goShare call and read by the posting thread, so a second tap replaces the
     * map that the first request used.
     */
    Map<String, String> params;
    String image;
    String title;
    int sourceType = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relax_share;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userId = getUserId_2();
        url = getIntent().getStringExtra("url");
        lookPrice = getIntent().getStringExtra("look_price");
        topPrice = getIntent().getStringExtra("top_price");
        // taskId and the location strings are final locals captured by the share listener, so
        // their values are fixed when initData2 runs. Preference changes made later are not seen
        // by goShare.
        final String taskId = getIntent().getStringExtra("task_id");
        image = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        SharedPreferences userJingAndWei = context.getSharedPreferences("userJingAndWei", MODE_PRIVATE);
        final String province = userJingAndWei.getString("province", "");
        final String city = userJingAndWei.getString("city", "");
        // A missing preference key yields an empty string, which is still sent to the server as a
        // location name.
        final String district = userJingAndWei.getString("ditrct", "");
        taskDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog();
            }
        });
        // For example, lookPrice "0.5" gives the label "分享赚0.5元*好友阅读数".
        shareButton.setText("分享赚" + lookPrice + "元*好友阅读数");
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until one of the callback branches in goShare
                // dismisses it. A failed request, a non-JSON reply, a decrypt or parse exception,
                // a non-200 code and a 200 code each do so.
                cloudProgressDialog.show();
                goShare(taskId, province, city, district);
            }
        });
        // An empty url skips all WebView setup. Without a network only a toast appears. In both
        // cases no clients are installed and nothing is loaded.
        if (!TextUtils.isEmpty(url)) {
            if (!NetWork.isNetworkAvailable(context)) {
                ToastUtil.showShort(context, getString(R.string.getData_error));
            } else {
                WebSettings setting = webView.getSettings();
                setting.setJavaScriptEnabled(true);
                setting.setSupportZoom(true);// 支持缩放
                setting.setTextSize(WebSettings.TextSize.NORMAL);//文字大小
                setting.setUseWideViewPort(true);
                setting.setBuiltInZoomControls(true);
                setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                setting.setLoadWithOverviewMode(true);
                setting.setJavaScriptEnabled(true);
                // A cached copy of a page is used whenever one exists, even if it is expired, and
                // the network is used only otherwise.
                setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                //设置是否允许WebView使用File协议
                setting.setAllowFileAccess(true);
                // 加上支持缩放
                setting.setSupportZoom(true);
                setting.setBuiltInZoomControls(true);
                // 开启 Application Caches 功能
                setting.setAppCacheEnabled(true);
                setting.setDomStorageEnabled(true);
                setting.setGeolocationEnabled(true);
                // The cache lives in an app-private directory named "cache", and its path is
                // passed to setAppCachePath.
                String cachePath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
                //保存缓存的路径
                setting.setAppCachePath(cachePath);
                //设置Web视图是否应该使用其屏幕显示缩放控件的值。
                setting.setDisplayZoomControls(false);
                setting.supportMultipleWindows();
                setting.setAllowContentAccess(true); // 支持通过Content Provider访问内容
                setting.setSavePassword(true);
                setting.setSaveFormData(true);// 保存表单数据
                setting.setJavaScriptCanOpenWindowsAutomatically(true);
                setting.setLoadsImagesAutomatically(true);  // 支持自动加载图片
                webView.loadUrl(url);
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                        super.onGeolocationPermissionsShowPrompt(origin, callback);
                        new AlertDialog.Builder(RelaxShareActivity.this)
                                .setMessage(origin + " 请求获取您的位置信息")
                                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, true, false);
                                    }
                                })
                                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        callback.invoke(origin, false, false);
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        callback.invoke(origin, false, false);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (View.VISIBLE != topProgress.getVisibility()) {
                            topProgress.setVisibility(View.VISIBLE);
                        }
                        // Below 80 the bar tracks the real progress. The first event at 80 or more
                        // starts a 2000 ms animation to 100, and isContinue blocks the events that
                        // follow, for example 90 and 100. When the animation ends, finishOperation
                        // fades the bar and isContinue returns to false so a later load can
                        // animate again.
                        if (newProgress >= 80) {
                            if (!isContinue) {
                                topProgress.setCurProgress(100, 2000L, new HProgressBarLoading.OnEndListener() {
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
                        // Network images are unblocked once the page finishes, and automatic image
                        // loading is turned back on if it was off.
                        webView.getSettings().setBlockNetworkImage(false);
                        if (!webView.getSettings().getLoadsImagesAutomatically()) {
                            webView.getSettings().setBlockNetworkImage(false);
                            webView.getSettings().setLoadsImagesAutomatically(true);
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // The condition is strictly greater than 21, so mixed content mode is set
                        // only from API 22 upward.
                        if (Build.VERSION.SDK_INT > 21) {
                            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        webView.getSettings().setBlockNetworkImage(false);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Any resource error, including one for a sub-resource, runs
                        // errorOperation. That runs a slower bar animation to 80 and then to 100
                        // before hiding the bar.
                        errorOperation();
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        handler.cancel(); //停止加载
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            Uri url = request.getUrl();
                            try {
                                if (url.toString().startsWith("tel:")) {//如果是打电话 单独处理
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("openapp.jdmobile://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("ctrip://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("youku://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else {
                                    view.loadUrl(url.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            view.loadUrl(RelaxShareActivity.this.url);
                        }
                        return true;
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            try {
                                if (url.toString().startsWith("tel:")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("openapp.jdmobile://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("ctrip://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
                                    startActivity(intent);
                                } else if (url.toString().startsWith("youku://")) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(url.toString()));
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
            }
        }
    }

    /**
     * Shows the reward details in a dialog built by DiglogUtils. The close icon and the submit
     * button both only dismiss it.
     */
    private void showDiglog() {
        View contentView = View.inflate(context, R.layout.relax_task_detail_diglog, null);
        final AlertDialog alertDialog = DiglogUtils.showHomeWidthDiglog(context, contentView);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        Button btnSubmit = (Button) contentView.findViewById(R.id.btnSubmit);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.ivClose);
        // For example, lookPrice "0.5" and topPrice "50" give "阅读奖励 : 0.5元/阅读,最高可得50元".
        tvTitle.setText("阅读奖励 : " + lookPrice + "元/阅读,最高可得" + topPrice + "元");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 取消 淡化效果
     *
     * @param context
     * @return 渐变对象
     */
    private AnimationSet getDismissAnim(Context context) {
        // Fades from fully opaque (1.0) to transparent (0.0) over 500 ms.
        AnimationSet dismissAnim = new AnimationSet(context, null);
        Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(500);
        dismissAnim.addAnimation(alphaAnim);
        return dismissAnim;
    }

    /**
     * 隐藏页面加载时候的进度条
     */
    private void hideProgressWithAnim() {
        // The bar is set GONE only in onAnimationEnd, so it stays laid out while it fades.
        // onProgressChanged and errorOperation make it visible again.
        AnimationSet anim = getDismissAnim(context);
        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                topProgress.setVisibility(View.GONE);
            }
        });
        // Runs on the UI thread, because finishOperation is reached only from the progress bar's
        // end listeners.
        topProgress.startAnimation(anim);
    }

    /**
     * @param isSuccess 成功 还是失败
     * @function 完成提示操作
     */
    private void finishOperation(boolean isSuccess) {
        // The bar is snapped to 100 before fading, so the fade always shows a full bar whatever
        // the prior progress was.
        topProgress.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * @function 异常网络 顺滑到 80 之后再渐隐消失
     */
    private void errorOperation() {
        // A bar hidden by an earlier load is shown again so that the error animation can be seen.
        if (View.GONE == topProgress.getVisibility()) {
            topProgress.setVisibility(View.VISIBLE);
        }
        // Two animations run in sequence: 3500 ms to reach 80, and then, in the first animation's
        // onEnd, 2000 ms to reach 100. Only after that does finishOperation fade the bar, so the
        // error path takes about 5.5 s before the fade starts.
        topProgress.setCurProgress(80, 3500, new HProgressBarLoading.OnEndListener() {
            @Override
            public void onEnd() {
                topProgress.setCurProgress(100, 2000L, new HProgressBarLoading.OnEndListener() {
                    @Override
                    public void onEnd() {
                        finishOperation(false);
                    }
                });
            }
        });
    }

    //去 分享   先记录数据 拿到返回的 share_url  显示分享弹框
    private void goShare(final String taskId, String province, String city, String district) {
        // Each value goes in as read, so a null userId or location is stored as a null map entry.
        params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("user_id", userId);
        params.put("province_name", province);
        params.put("city_name", city);
        params.put("district_name", district);
        // Each tap starts a new thread. Every UI change in the callback goes through
        // runOnUiThread, because the dialog and toasts must be touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-api.example/app.php/Apiv3/MakeMoney/share_task", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(RelaxShareActivity.this.context, getString(R.string.data_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read fully into a string once; a read failure throws out of
                        // onResponse before any branch below runs.
                        String messageData = response.body().string();
                        // A reply that is not JSON is reported with the same network-error toast
                        // as a failed request.
                        if (Util.isJson(messageData)) {
                            try {
                                Gson gson = new Gson();
                                // The JSON envelope carries an encrypt_data string. It is
                                // AES-decrypted with the key below, and the plaintext is parsed
                                // again as JSON.
                                HomeEncryptBean data = gson.fromJson(messageData.toString(), HomeEncryptBean.class);
                                String encryptData = data.getEncrypt_data();
                                String key = "YOUR_AES_KEY_16B";
                                String content = AESUtils.decrypt(key, encryptData);
                                JSONObject jsonObject = new JSONObject(content);
                                // getInt and getString throw when code or msg is missing, which
                                // leads to the catch below. optString returns an empty share_url
                                // instead of throwing.
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                final String shareUrl = jsonObject.optString("share_url");
                                // Only code 200 opens sharing, using choice 2 and the title as
                                // both title and text. Any other code shows the server's msg.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            showShare(image, title, title, 2, shareUrl);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(RelaxShareActivity.this.context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(RelaxShareActivity.this.context, getString(R.string.data_net_error));
                                    }
                                });
                                e.getMessage();
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(RelaxShareActivity.this.context, getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a bottom dialog with a cancel button and one share entry. That entry calls showShare
     * with choice 2 and then closes the dialog.
     */
    private void showShareDiglog(final String shareUrl) {
        View contentView = View.inflate(context, R.layout.relax_share_bottom_diglog, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(context, contentView);
        Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);//分享的关闭按钮
        LinearLayout weiXinFriend = (LinearLayout) contentView.findViewById(R.id.weiXinFriend);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //微信朋友圈分享
        weiXinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare(image, title, title, 2, shareUrl);
                dialog.dismiss();
            }
        });
    }

    private void showShare(String imageUrl, String title, String content, int choice, String url) {
        // Maps choice to a platform: 1 is Wechat, 2 is WechatMoments, 3 is QZone, and any other
        // value is SinaWeibo. goShare and showShareDiglog both pass 2.
        OnekeyShare oks = new OnekeyShare();
        if (choice == 1) {//微信好友
            oks.setPlatform(Wechat.NAME);
        } else if (choice == 2) {//朋友圈
            oks.setPlatform(WechatMoments.NAME);
        } else if (choice == 3) {
            oks.setPlatform(QZone.NAME);
        } else {
            oks.setPlatform(SinaWeibo.NAME);
        }
        // The listener methods are empty, so a finished, failed or cancelled share has no effect
        // on this screen.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //标题的话
        oks.setTitle(title);
        // titleUrl是标题的网络链接，QQ和QQ空间等使用
        oks.setTitleUrl(url);
        // text是分享文本，所有平台都需要这个字段
        oks.setText(content);
        // The same url is used as title link, share link and site link. Each platform reads the
        // fields it supports.
        oks.setImageUrl(imageUrl);//网络图片url
        // url仅在微信（包括好友和朋友圈）中使用
        oks.setUrl(url);
        // site是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(url);
        // Shows the share with the activity's context. It has a platform set already, so it goes
        // straight to that platform.
        oks.show(context);
    }
}
