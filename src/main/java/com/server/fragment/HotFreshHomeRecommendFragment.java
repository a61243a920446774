/*
 * Hosts a shop page in a YouzanBrowser and logs it in with the app's own account. newInstance
 * stores the URL, and onViewCreated wires the views and browser events before loading it. The
 * WebViewClient callbacks then switch the FreshLoadDataLayout between success and error and
 * dismiss the progress dialog. When the page raises an auth event, a stored user_id starts a token
 * request through RequestUtils, whose response passes through the handler into YouzanSDK.sync and
 * mView.sync; with no stored id, LoginActivity is opened instead. onActivityResult splits results
 * by request code between that login flow and file chooser results, which go back to the page.
 */
package com.server.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.server.Tools.ToastUtil;
import com.server.bean.YouZanLoginBean;
import com.server.request.RequestUtils;
import com.server.widget.FreshLoadDataLayout;
import com.landalor.ss.LoginActivity;
import com.landalor.ss.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class HotFreshHomeRecommendFragment extends WebViewFragment {
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Assigned from getWebView in setupViews, so every method below that uses it relies on
     * setupViews having run first.
     */
    private YouzanBrowser mView;
    private static final String DISCONNECT_ERROR_MSG = "net::ERR_INTERNET_DISCONNECTED";
    private SwipeRefreshLayout mRefreshLayout;
    private boolean isSuccess = false;
    FreshLoadDataLayout loadDataLayout;
    /**
     * Raised only by a main-frame load error and cleared by the next onPageFinished, so a failed
     * load finishes without being shown as a success; isSuccess records the outcome of the last
     * load.
     */
    private boolean isError = false;
    LinearLayout callBackLayout;
    TextView shareView;
    /**
     * The stored account id, read in setupViews and read again on each auth event; an empty string
     * means no user is logged in.
     */
    String userId;
    TextView closeView;
    Map<String, String> loginParams;

    /**
     * Requests a shop token for the given user id; only the user_id parameter is sent.
     */
    private void login(String userId) {
        loginParams = new HashMap<>();
        loginParams.put("user_id",userId);
        RequestUtils.youzanLogin(loginParams, new Observer<YouZanLoginBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YouZanLoginBean response) {
                // The response is not used here but handed to the handler as message what 1, where
                // it is turned into a token.
                Message message = Message.obtain();
                message.what=1;
                message.obj=response;
                handler.sendMessage(message);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request only shows a toast, and no token is synced.
                ToastUtil.showLong(mContext,getResources().getString(R.string.data_net_error));


            }

            @Override
            public void onComplete() {

            }
        });
    }

    private android.os.Handler handler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    YouZanLoginBean loginBean = (YouZanLoginBean) msg.obj;
                    // Only code 200 carries token data; any other code shows the response's msg
                    // text instead.
                    if (loginBean.getCode() == 200) {
                        YouZanLoginBean.TokenBean.DataBean data = loginBean.getToken().getData();
                        String access_token = data.getAccess_token();
                        String cookie_key = data.getCookie_key();
                        String cookie_value = data.getCookie_value();
                        YouzanToken token = new YouzanToken();
                        token.setAccessToken(access_token);
                        token.setCookieKey(cookie_key);
                        token.setCookieValue(cookie_value);
                        // The same token, built from the access token and the cookie key and
                        // value, is handed both to YouzanSDK and to this browser instance.
                        YouzanSDK.sync(mContext, token);
                        mView.sync(token);
                    } else {
                        ToastUtil.showLong(mContext, loginBean.getMsg());
                    }
                    break;
            }
        }
    };
    /**
     * Request code used for LoginActivity; any other code that reaches onActivityResult is treated
     * as a file chooser result.
     */
    private static final int CODE_REQUEST_LOGIN = 4096;

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_fresh_home_recommend;

    }
    /**
     * The URL travels in the arguments Bundle under "url" and is read back in onViewCreated.
     */
    public static HotFreshHomeRecommendFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        HotFreshHomeRecommendFragment fragment = new HotFreshHomeRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful login needs no action here; only a non-OK result is reported to the
        // browser.
        if (CODE_REQUEST_LOGIN == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
            } else {
                // The login was cancelled or failed, so syncNot tells the browser that no token is
                // coming.
                mView.syncNot();
            }
        } else {
            // Chooser intents are started with the page's own request code (see the
            // AbsChooserEvent handler), so the chosen file is passed back to the page here.
            mView.receiveFile(requestCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back presses go to the browser's history, and pageGoBack's boolean result is returned to
        // the caller.
        return getWebView().pageGoBack();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before setupYouzan, because it assigns mView, which setupYouzan
        // subscribes to.
        setupViews(view);
        setupYouzan();
        // The dialog is dismissed by onPageFinished or by a main-frame error in the WebViewClient
        // set up in setupViews.
        cloudProgressDialog.show();
        String url = getArguments().getString("url");
        // On API 21 and later, mixed content is allowed in compatibility mode and the text size is
        // pinned to normal; both branches load the same URL.
        if (Build.VERSION.SDK_INT >= 21) {
            WebSettings settings = mView.getSettings();
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            settings.setTextSize(WebSettings.TextSize.NORMAL);
            mView.loadUrl(url);
        } else {
            mView.loadUrl(url);
        }
    }

    /**
     * Binds the toolbar buttons, the load-state layout and the pull-to-refresh layout to the
     * browser, and reads the stored user id.
     */
    private void setupViews(View view) {
        mView = getWebView();
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fresh);
        callBackLayout = ((LinearLayout) view.findViewById(R.id.llCallBack));
        shareView = ((TextView) view.findViewById(R.id.tvShare));
        loadDataLayout = ((FreshLoadDataLayout) view.findViewById(R.id.ldl));
        closeView = ((TextView) view.findViewById(R.id.tvClose));
        TextView fresh = ((TextView) view.findViewById(R.id.tvFresh));
        callBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through the page history while it has entries; once it has none, the
                // button closes the hosting activity.
                if (mView.canGoBack()) {
                    getWebView().pageGoBack();
                } else {
                    getActivity().finish();
                }
            }
        });
        fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRefreshLayout.measure(0,0);
                // Shows the refresh spinner while the page reloads; the spinner is hidden again by
                // the AbsStateEvent handler in setupYouzan.
                mRefreshLayout.setRefreshing(true);
                mView.reload();
            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.sharePage();
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Shows the success view only if no main-frame error was flagged during this load.
                if (!isError) {
                    isSuccess = true;
                    loadDataLayout.showSuccess();
                }
                // The flag is cleared for the next load, and the dialog is dismissed whatever the
                // outcome.
                isError = false;
                cloudProgressDialog.dismiss();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself shows the error view; a failed subresource,
                // such as an image, leaves the page counted as a success.
                if (request.isForMainFrame()) {
                    isError = true;
                    isSuccess = false;
                    loadDataLayout.showError();
                    cloudProgressDialog.dismiss();
                }


            }
        });

        loadDataLayout.setBindView(mView);

        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays disabled until the page's AbsStateEvent fires and enables it.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull waits 1000 ms, then reloads and hides the spinner; the spinner is hidden
                // as soon as the reload starts, not when the page finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.reload();
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 1000L);
            }
        });
        // Reads the same "user" preferences and "user_id" key as the auth event, with an empty
        // default when nobody is logged in.
        userId = mContext.getSharedPreferences("user", Context.MODE_APPEND).getString("user_id", "");
    }

    /**
     * Subscribes to the browser's auth, file chooser, state and share events.
     */
    private void setupYouzan() {
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean b) {
                // Read again on each auth event, because a login may have stored an id since
                // setupViews ran.
                SharedPreferences sp = context.getSharedPreferences("user",Context.MODE_APPEND);
                userId = sp.getString("user_id","");
                if (TextUtils.isEmpty(userId)) {
                    // The login result returns through onActivityResult under CODE_REQUEST_LOGIN.
                    startActivityForResult(new Intent(context, LoginActivity.class), CODE_REQUEST_LOGIN);
                }else{
                    login(userId);
                }

            }
        });
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int i) {
                // The page supplies the request code, and the result comes back through
                // onActivityResult to receiveFile.
                startActivityForResult(intent, i);
            }
        });
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // The page has finished its state change, so the spinner stops and pull-to-refresh
                // is enabled from then on.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
            }
        });
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                // The page's goods share data is passed unchanged to showShare.
                String imgUrl = goodsShareModel.getImgUrl();
                String title = goodsShareModel.getTitle();
                String desc = goodsShareModel.getDesc();
                String link = goodsShareModel.getLink();
                showShare(imgUrl, title, desc, link);
            }
        });
    }

    /**
     * Opens the share panel, using the link as the title link, the content URL and the site URL,
     * the description as the text, and the image URL for the picture.
     */
    private void showShare(String imgUrl, String title, String desc, String link) {
        final OnekeyShare oks = new OnekeyShare();
        // The share outcome is ignored: all three callbacks are empty.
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
        // 在自动授权时禁用SSO方式
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(link);
        // text是分享文本
        oks.setText(desc);
        oks.setImageUrl(imgUrl);
        oks.setUrl(link);
        oks.setSiteUrl(link);
        oks.show(mContext);
    }
}
