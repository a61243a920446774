/*
 * Hosts a Youzan SDK browser page inside a fragment and connects it to the app's login, file
 * chooser and sharing. onViewCreated first wires the buttons and the page-load listener in
 * setupViews, then subscribes the browser's auth, chooser and state events in setupYouzan, then
 * shows the progress dialog and loads a fixed start page. When the page asks for auth, a stored
 * user_id is sent to the login request. Its reply is posted to the handler, which syncs the
 * returned token into both the SDK and the browser; with no user_id the login screen opens
 * instead. The isError flag is shared between the error callback and the page-finished callback to
 * decide which load state to show.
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

/**
 * 热销推荐
 */
public class HotRecommendFragment extends WebViewFragment {
    /**
     * Request code that marks the login screen's result in onActivityResult; any other code is
     * treated as a file chooser result.
     */
    private static final int CODE_REQUEST_LOGIN = 4096;

    LinearLayout backLayout;
    TextView shareButton;
    FreshLoadDataLayout freshLoadLayout;
    TextView closeButton;
    OkHttpClient httpClient = new OkHttpClient();
    String userId;
    private YouzanBrowser mView;
    private SwipeRefreshLayout mRefreshLayout;

    Map<String, String> loginParams;
    private boolean isSuccess = false;
    private boolean isError = false;

    /**
     * Created with no Looper argument, so it handles messages on the thread that builds the
     * fragment, and the login observer posts its replies here. Only what 1 is handled: a code of
     * 200 syncs the token, and any other code shows the server's msg as a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    YouZanLoginBean mloginBean = (YouZanLoginBean) msg.obj;
                    if (mloginBean.getCode() == 200) {
                        // The access token and the cookie key and value are copied into one
                        // YouzanToken, which is then synced into both the SDK and this browser
                        // view.
                        YouZanLoginBean.TokenBean.DataBean data = mloginBean.getToken().getData();
                        String acess_token = data.getAccess_token();
                        String cookie_key = data.getCookie_key();
                        String cookie_value = data.getCookie_value();
                        YouzanToken youzanToken = new YouzanToken();
                        youzanToken.setAccessToken(acess_token);
                        youzanToken.setCookieKey(cookie_key);
                        youzanToken.setCookieValue(cookie_value);
                        YouzanSDK.sync(context, youzanToken);
                        mView.sync(youzanToken);
                    } else {
                        ToastUtil.showLong(context, mloginBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Sends user_id to the login request and hands the reply to the handler as what 1. A failed
     * request only shows the network-error toast, so the page is left unsynced. loginParams is
     * replaced on every call.
     */
    private void login(String user_id) {
        loginParams = new HashMap<>();
        loginParams.put("user_id", user_id);
        RequestUtils.youzanLogin(loginParams, new Observer<YouZanLoginBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YouZanLoginBean mloginBean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = mloginBean;
                handler.sendMessage(message);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Creates the fragment with an empty argument bundle; nothing is read from it here.
     */
    public static HotRecommendFragment newInstance() {
        Bundle args = new Bundle();
        HotRecommendFragment fragment = new HotRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_recommend;
    }

    /**
     * Must run before setupYouzan, which subscribes on the mView assigned here. Besides the
     * buttons, it installs the WebViewClient that drives freshLoadLayout, keeps pull-to-refresh
     * off until the state event, and caches the stored user_id.
     */
    private void setupViews(View view) {
        mView = getWebView();
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fresh);
        backLayout = (LinearLayout) view.findViewById(R.id.llCallBack);
        shareButton = (TextView) view.findViewById(R.id.tvShare);
        freshLoadLayout = (FreshLoadDataLayout) view.findViewById(R.id.ldl);
        closeButton = (TextView) view.findViewById(R.id.tvClose);
        TextView fresh = (TextView) view.findViewById(R.id.tvFresh);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first walks the browser history, and only hands back to the activity when
                // there is no earlier page.
                if (mView.canGoBack()) {
                    getWebView().pageGoBack();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.sharePage();
            }
        });
        fresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Measuring before setRefreshing(true) gives the layout a size, so the spinner can
                // appear even before a layout pass. Only the state event and the pull-to-refresh
                // handler call setRefreshing(false).
                mRefreshLayout.measure(0, 0);
                mRefreshLayout.setRefreshing(true);
                mView.reload();

            }
        });
        // Share requests from the page carry a goods model, and its image, title, description and
        // link are passed to showShare.
        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {
                String imgUrl = goodsShareModel.getImgUrl();
                String title = goodsShareModel.getTitle();
                String desc = goodsShareModel.getDesc();
                String link = goodsShareModel.getLink();
                showShare(imgUrl, title, desc, link);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing with a zero transition closes the activity without an exit animation.
                getActivity().finish();
                getActivity().overridePendingTransition(0, 0);
            }
        });
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A main-frame error sets isError before this runs, so a failed load keeps the
                // error view. isError is reset here so the next load starts clear, and the dialog
                // shown in onViewCreated is dismissed either way.
                if (!isError) {
                    isSuccess = true;
                    freshLoadLayout.showSuccess();
                }
                isError = false;
                cloudProgressDialog.dismiss();
                super.onPageFinished(view, url);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            // Only errors on the main document switch to the error view; failing sub-resources
            // such as images or scripts are ignored. The annotation marks this override as needing
            // API 23.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame()) {
                    isError = true;
                    isSuccess = false;
                    freshLoadLayout.showError();
                    cloudProgressDialog.dismiss();
                }

            }
        });
        freshLoadLayout.setBindView(mView);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the browser reports its state through AbsStateEvent,
        // which turns it on.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reload is delayed one second, and the spinner stops right after reload is called
                // rather than when the page finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mView.reload();
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        // The empty default means no user is logged in. The auth event reads the preference again,
        // so a login made after this point is still seen.
        userId = context.getSharedPreferences("user",
                Context.MODE_APPEND).getString("user_id", "");
    }

    /**
     * Subscribes the browser's auth, chooser and state events, so it needs the mView already set
     * by setupViews.
     */
    private void setupYouzan() {
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, final boolean shouldShowLoginUi) {
                SharedPreferences to_login = context.getSharedPreferences("user",
                        Context.MODE_APPEND);

                // An empty user_id opens LoginActivity for result under CODE_REQUEST_LOGIN;
                // otherwise login exchanges the id for a token.
                userId = to_login.getString("user_id", "");
                if (TextUtils.isEmpty(userId)) {
                    startActivityForResult(new Intent(context, LoginActivity.class), CODE_REQUEST_LOGIN);
                } else {
                    login(userId);
                }
            }
        });
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int i) {
                // Launches the page's chooser intent with the request code the page supplies; the
                // result returns through onActivityResult to receiveFile.
                startActivityForResult(intent, i);
            }
        });
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Stops any spinner started by the fresh button and turns pull-to-refresh on.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A login that does not end with RESULT_OK is reported to the browser through syncNot, and
        // an OK login does nothing here. Every other request code is handed with its data to
        // receiveFile.
        if (CODE_REQUEST_LOGIN == requestCode) {
            if (resultCode != Activity.RESULT_OK) {
                mView.syncNot();
            }
        } else {
            mView.receiveFile(requestCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns the result of pageGoBack to the caller.
        return getWebView().pageGoBack();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        setupYouzan();
        // This dialog is dismissed by onPageFinished or by a main-frame error.
        cloudProgressDialog.show();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mixed-content mode lets the browser load some insecure resources on a
            // secure page. Both branches load the same address.
            mView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mView.loadUrl("https://j.youzan.com/FD_IU9");
        } else {
            mView.loadUrl("https://j.youzan.com/FD_IU9");
        }
    }

    /**
     * Opens the one-key share panel for the page's goods. The link serves as the title link, the
     * target URL and the site URL, and the description is the text. The three result callbacks
     * have empty bodies, so the outcome of a share is not acted on.
     */
    private void showShare(String imgUrl, String title, String desc, String link) {
        OnekeyShare oks = new OnekeyShare();
        // callback 是对分享结果处理的监听回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
            }

            @Override
            public void onError(Platform platform, int action, Throwable arg2) {
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        oks.disableSSOWhenAuthorize();
        // 分享页面的标题
        oks.setTitle(title);
        // 分享页面的连接地址
        oks.setTitleUrl(link);
        // 分享内容描述信息
        oks.setText(desc);
        // 分享图片地址
        oks.setImageUrl(imgUrl);
        // 点击分享信息后跳转的地址
        oks.setUrl(link);
        // 分享页面的连接地址
        oks.setSiteUrl(link);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Contract for a host that takes the fragment's YouzanBrowser.
     */
    public interface FragmentInteraction {
        void process(YouzanBrowser view);
    }
}
