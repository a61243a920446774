/*
 * Shows one share task. Intent extras supply the page URL, the prices, the earnings, the share
 * status, the image, the title and a hint text, which fill the status labels and dialogs. The
 * share button posts task, user and saved location to the server on a background thread, decrypts
 * the reply with AESUtils and, on code 200, opens the ShareSDK sheet for WechatMoments with the
 * returned link. When the network is up, a WebView shows the task page and its chrome client
 * drives the top progress bar. errorOperation and finishOperation animate that bar to 100 and fade
 * it out.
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
import com.server.widget.MyScrollViewWebView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

//休闲赚钱分享页
public class RelaxLoadMoneyShareDetailActivity extends BaseActivity
{
    @InjectView(R.id.webView)
    MyScrollViewWebView webView;
    @InjectView(R.id.tvCallBack)
    ImageView backView;
    @InjectView(R.id.top_progress)
    HProgressBarLoading topProgress;
    @InjectView(R.id.tvTaskDetail)
    TextView taskDetailView;
    @InjectView(R.id.tvState)
    TextView stateView;
    @InjectView(R.id.tvStateText)
    TextView stateTextView;
    @InjectView(R.id.tvGetMoney)
    TextView getMoneyView;
    @InjectView(R.id.ivWenHao)
    ImageView wenHaoView;
    @InjectView(R.id.btnShare)
    Button shareButton;
    @InjectView(R.id.btnShareFinish)
    Button shareFinishButton;
    /**
     * Read once in initData2 from getUserId_2 and sent as user_id by goShare.
     */
    String userId;
    /**
     * Rebuilt on each goShare call and read through this field by the posting thread.
     */
    Map<String, String> params;//请求参数
    /**
     * These strings are all read from intent extras in initData2. Any of them is null when its
     * extra is absent, and string concatenation then shows the text "null" in the labels and
     * dialogs.
     */
    String webUrl;
    String lookPrice;
    String topPrice;
    String incomeMoney;
    String isShare;
    String imageUrl;
    String shareTitle;


    /**
     * One client instance is reused for every share request made from this screen.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * True while the bar's final run to 100 is playing, so repeated progress callbacks at 80 or
     * above start that run only once. The run's end listener sets it back to false.
     */
    private boolean isContinue = false;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_relax_load_money_share_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Wires the click listeners, reads the task extras, picks the status texts and sets up the
     * WebView. taskId, proportion and the three location strings are captured as final locals, so
     * later clicks use the values read here rather than anything read afterwards.
     */
    @Override
    protected void initData2(Bundle savedInstanceState)
    {
        backView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });


        userId = getUserId_2();
        webUrl = getIntent().getStringExtra("url");
        lookPrice = getIntent().getStringExtra("look_price");
        topPrice = getIntent().getStringExtra("top_price");
        final String taskId = getIntent().getStringExtra("task_id");
        incomeMoney = getIntent().getStringExtra("income_money");
        isShare = getIntent().getStringExtra("is_share");
        imageUrl = getIntent().getStringExtra("image");
        shareTitle = getIntent().getStringExtra("title");
        final String proportion = getIntent().getStringExtra("proportion");
        // Missing location keys yield empty strings, and goShare still sends those empty values.
        // The district is read under the key "ditrct", so that exact key must match the one used
        // when it was saved.
        SharedPreferences preferences = context.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        final String province = preferences.getString("province", "");
        final String city = preferences.getString("city", "");
        final String district = preferences.getString("ditrct", "");
        // Only is_share equal to "2" counts as in progress and reveals the share button. Any other
        // value, null included, shows the completed state and the finish button. Both branches
        // show the same expected and earned lines, for example "预计收益:5元" when top_price is 5.
        if("2".equals(isShare)) {
            stateView.setText("进行中");
            stateTextView.setText("预计收益:"+topPrice+"元");
            getMoneyView.setText("已获收益:"+incomeMoney+"元");
            shareButton.setVisibility(View.VISIBLE);
        } else {
            stateView.setText("已完成");
            stateTextView.setText("预计收益:"+topPrice+"元");
            getMoneyView.setText("已获收益:"+incomeMoney+"元");
            shareFinishButton.setVisibility(View.VISIBLE);
        }
        wenHaoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWenHaoDiglog(proportion);
            }
        });

        // The progress dialog is shown before the request. Every outcome of goShare (failure,
        // non-200 code, parse error, non-JSON reply or success) dismisses it on the UI thread.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                goShare(taskId, province, city, district);
            }
        });

        taskDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDiglog();
            }
        });
        // With no URL the page area stays blank. With no network a short toast is shown instead of
        // loading.
        if (TextUtils.isEmpty(webUrl)) {

        } else { //加载webView
            if(NetWork.isNetworkAvailable(context)) {
                // Settings are applied before loadUrl so the first load uses them.
                // LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it is stale, and falls
                // back to the network only when nothing is cached.
                webView.getSettings().setJavaScriptEnabled(true);
                WebSettings webSettings = webView.getSettings();
                webSettings.setSupportZoom(true);
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                webSettings.setUseWideViewPort(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setJavaScriptEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webSettings.setAllowFileAccess(false);
                webSettings.setSupportZoom(true);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setAppCacheEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setGeolocationEnabled(true);

                // The application cache lives in a private app directory named cache, created by
                // getDir if absent.
                webSettings.setAppCachePath(this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());

                webSettings.setDisplayZoomControls(false);

                webSettings.supportMultipleWindows();
                webSettings.setAllowContentAccess(true);// 是否可访问Content Provider的资源
                webSettings.setSavePassword(true);
                webSettings.setSaveFormData(true);//设置WebView是否保存表单数据
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//js允许弹出窗口
                webSettings.setLoadsImagesAutomatically(true);
                webView.loadUrl(webUrl);

                // Asks the user before a page gets location access. The choice goes to the
                // callback with retain set to false, so the same origin is asked again on its next
                // request.
                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                        new AlertDialog.Builder(RelaxLoadMoneyShareDetailActivity.this)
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

                    // Below 80 the bar follows the real progress value. The first callback at 80
                    // or more starts a two-second run to 100, and later callbacks do nothing until
                    // that run's end listener calls finishOperation and clears isContinue.
                    // Example: callbacks of 30, 85 and 100 set the bar to 30, then start the run
                    // at 85, then leave it alone at 100.
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        if (View.VISIBLE != topProgress.getVisibility())
                            topProgress.setVisibility(View.VISIBLE);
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
                    // Turns network image blocking off once a page ends, and turns automatic image
                    // loading back on if it had been switched off.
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
                        // Only above API level 21 does the page accept mixed HTTP content inside
                        // HTTPS pages, under the compatibility mode. Blocking of network images is
                        // lifted again at the start of each page.
                        if (Build.VERSION.SDK_INT > 21) {
                            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                        }
                        webView.getSettings().setBlockNetworkImage(false);
                    }

                    // Any failed resource, not only the main document, starts errorOperation's
                    // slower progress run toward 100.
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        errorOperation();
                    }

                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        super.onReceivedSslError(view, handler, error);
                        // 证书有误时不继续加载
                        handler.cancel();
                    }

                    // String variant of the handler. tel: links and three fixed custom app schemes
                    // are handed to another app through an ACTION_VIEW intent, and every other URL
                    // loads in this WebView. Returning true keeps the WebView from navigating on
                    // its own. When startActivity fails, for example because no app handles the
                    // scheme, the exception is only logged and nothing loads.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (Build.VERSION.SDK_INT >= 21) {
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

                    // Request variant with the same routing, applied to the request's Uri turned
                    // into a string. On levels below 21 it loads the starting webUrl instead of
                    // the requested one.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        if (Build.VERSION.SDK_INT >= 21) {
                            Uri url = request.getUrl();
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
                            view.loadUrl(webUrl);
                        }
                        return true;
                    }
                });
            } else {
                ToastUtil.showShort(context, getString(R.string.getData_error));
            }

        }
    }

    //问号提示diglog
    private void showWenHaoDiglog(String str) {
        DiglogUtils.diglogInstance(context, str).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    /**
     * Builds the reward dialog from its own layout and fills the title from lookPrice and
     * topPrice. For example, 0.1 and 5 give "阅读奖励 : 0.1元/阅读,最高可得5元". The close icon and the submit
     * button both only dismiss it.
     */
    private void showDiglog() {
        View view = View.inflate(context, R.layout.relax_task_detail_diglog, null);
        final AlertDialog dialog = DiglogUtils.showHomeWidthDiglog(context, view);
        TextView tvTitle = (TextView)view.findViewById(R.id.tvTitle);
        Button btnSubmit = (Button)view.findViewById(R.id.btnSubmit);
        ImageView ivClose = (ImageView)view.findViewById(R.id.ivClose);
        tvTitle.setText("阅读奖励 : "+lookPrice+"元/阅读,最高可得"+topPrice+"元");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /*
    1.微信
    2.微信朋友圈
    3.QQ空间
    4.微博 */
    private void showShare(String image, String title, String desc, int type, String shareUrl) {
        OnekeyShare oks = new OnekeyShare();
        if(type == 1) {
            oks.setPlatform(Wechat.NAME);
        } else if(type == 2) {
            oks.setPlatform(WechatMoments.NAME);
        } else if(type == 3) {
            oks.setPlatform(QZone.NAME);
        } else {
            oks.setPlatform(SinaWeibo.NAME);
        }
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
        oks.disableSSOWhenAuthorize();
        // 标题
        oks.setTitle(title);
        // 标题链接
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(desc);
        // 分享链接
        oks.setUrl(shareUrl);
        // 网站地址
        oks.setSiteUrl(shareUrl);
        //网络图片的url
        oks.setImageUrl(image);

        oks.show(context);
    }

    /**
     * Bottom sheet with one share target. Tapping it shares to moments (type 2) with the given
     * link and the intent's image and title, then closes the sheet. Cancel only closes it.
     */
    private void showShareDiglog(final String shareUrl) {
        View view = View.inflate(context, R.layout.relax_share_bottom_diglog, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(context, view);
        Button btnCancel = (Button)view.findViewById(R.id.btnCancel);
        LinearLayout llSharePengYouQuan = (LinearLayout)view.findViewById(R.id.weiXinFriend);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        llSharePengYouQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare(imageUrl, shareTitle, shareTitle, 2, shareUrl);
                dialog.dismiss();
            }
        });

    }
    //去分享
    private void goShare(final String taskId, final String province, final String city, final String district) {
        params = new HashMap<>();
        params.put("task_id",taskId);
        params.put("user_id",userId);
        params.put("province_name",province);
        params.put("city_name",city);
        params.put("district_name",district);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.relaxshop.example/app.php/Apiv3/MakeMoney/share_task", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showLong(context,getString(R.string.data_net_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A JSON reply is expected to carry an encrypt_data field, which is
                        // decrypted with AESUtils. The decrypted text must contain code and msg,
                        // or getInt or getString throws into the catch below. share_url is
                        // optional and becomes an empty string when missing.
                        String json = response.body().string();
                        if (Util.isJson(json)) {
                            String data = new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B",data);
                            try {
                                JSONObject jsonObject = new JSONObject(decryptData);
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                final String shareUrl = jsonObject.optString("share_url");
                                // Only code 200 opens the share sheet, with the intent's image and
                                // title and the link taken from the reply. Any other code shows
                                // the server's msg as a long toast.
                                if (code == 200)
                                {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            showShare(imageUrl, shareTitle, shareTitle, 2, shareUrl);
                                        }
                                    });

                                }
                                else
                                {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (final Exception e){
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showLong(context,getString(R.string.getData_error));
                                    }
                                });
                                e.getMessage();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showLong(context,getString(R.string.getData_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }
    /**
     * 处理页面加载错误
     * */
    private void errorOperation() {
        if (View.GONE == topProgress.getVisibility())
            topProgress.setVisibility(View.VISIBLE);
        //进度先滑到80，再滑到100
        topProgress.setCurProgress(80, 3500L, new HProgressBarLoading.OnEndListener() {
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

    /**
     * 处理完成操作
     * @param isSuccess 是否成功了
     * */
    private void finishOperation(boolean isSuccess) {
        topProgress.setNormalProgress(100);
        hideProgressWithAnim();
    }

    /**
     * The bar becomes GONE only when the fade ends, so it keeps its place in the layout during the
     * 500 ms fade.
     */
    private void hideProgressWithAnim() {
        AnimationSet dismissAnim = getDismissAnim(context);
        dismissAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                topProgress.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        topProgress.startAnimation(dismissAnim);
    }

    /**
     * A set holding a single alpha animation from fully opaque to fully transparent over 500 ms.
     * The caller attaches its end listener to this set.
     */
    private AnimationSet getDismissAnim(Context context) {
        AnimationSet animationSet = new AnimationSet(context, null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        alphaAnim.setDuration(500);
        animationSet.addAnimation(alphaAnim);

        return animationSet;
    }

}
