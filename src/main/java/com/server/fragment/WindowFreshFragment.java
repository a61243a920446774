/*
 * Embeds a shop web page in a pull-to-refresh web view and connects the page's login requests to
 * the app's own account. onViewCreated wires the views, subscribes to the browser's auth, chooser
 * and state events, shows the progress dialog and loads a fixed page address. When the page asks
 * for auth, the stored user id is either sent to the backend for a token or used to open the login
 * screen for a result. A backend token reaches the SDK and the browser through the handler. Page
 * load outcomes set isError to choose between the load layout's error and success states.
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
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.server.Tools.ToastUtil;
import com.server.bean.IndexBean;
import com.server.bean.YouZanLoginBean;
import com.server.cache.ACache;
import com.server.request.RequestUtils;
import com.server.widget.FreshLoadDataLayout;
import com.landalor.ss.LoginActivity;
import com.landalor.ss.MainActivity;
import com.landalor.ss.R;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdkx5.YouzanBrowser;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class WindowFreshFragment extends WebViewFragment{
    OkHttpClient httpClient=new OkHttpClient();
    private YouzanBrowser mView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Request code for the login screen. onActivityResult treats any other request code as a
     * file-chooser result.
     */
    private static final int CODE_REQUEST_LOGIN = 0x1000;
    private boolean isSuccess = false;
    /**
     * isError is set by a main-frame error and read in onPageFinished. It is cleared after every
     * finish, so one failed load does not mark the next load as failed.
     */
    private boolean isError = false;
    ImageView callBackView;
    ImageView homeButton;
    Map<String, String> loginParams;
    String userId;
    FreshLoadDataLayout loadDataLayout;
    TextView closeView;

    /**
     * Posts the user id to the backend. On success it hands the response bean to the handler as
     * message what=1, and handleMessage does the token sync.
     */
    private void login(String userId) {
        loginParams = new HashMap<>();
        loginParams.put("user_id", userId);
        RequestUtils.youzanLogin(loginParams, new Observer<YouZanLoginBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull YouZanLoginBean youZanLoginBean) {
                Message message=Message.obtain();
                message.what=1;
                message.obj=youZanLoginBean;
                handler.sendMessage(message);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a network failure only a toast is shown: neither sync nor syncNot reaches the
                // browser, so the page stays unauthenticated.
                ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));

            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_window_fresh;
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WindowFreshFragment newInstance() {
        Bundle args = new Bundle();
        WindowFreshFragment fragment = new WindowFreshFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run before setupYouzan and before any load, because mView is first assigned here.
     */
    private void setupViews(View root) {
        mView = getWebView();
        mRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.fresh);
         callBackView= (ImageView) root.findViewById(R.id.tvCallBack);
         homeButton= (ImageView) root.findViewById(R.id.ivBackHome);
         loadDataLayout= (FreshLoadDataLayout) root.findViewById(R.id.ldl);
        closeView= (TextView) root.findViewById(R.id.tvClose);
         LinearLayout llBottm= (LinearLayout) getActivity().findViewById(R.id.llBottm);
        LinearLayout llBottmPost= (LinearLayout) getActivity().findViewById(R.id.llBottmPost);
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView arg0, WebResourceRequest arg1, WebResourceError arg2) {
                super.onReceivedError(arg0, arg1, arg2);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    WebResourceRequest req) {
                if (Build.VERSION.SDK_INT >= 21) {
                    req.getUrl();
                }

                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (Build.VERSION.SDK_INT >= 21) {
                    System.out.println("dfhdhdfhgfgjgjgjgj"+url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

        });
         // The back arrow steps back through the web history first. Once there is no history left,
         // it opens MainActivity and passes the cached "homeData" object as the "indexBean" extra.
         callBackView.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if(mView.canGoBack()){
                     getWebView().pageGoBack();
                 }else{
                     ACache mCache = ACache.get(context);
                     IndexBean bean= (IndexBean) mCache.getAsObject("homeData");
                     Intent intent = new Intent(context, MainActivity.class);
                     intent.putExtra("indexBean", bean);
                     startActivity(intent);

                 }
             }
         });
        // Unlike the back arrow, the home button ignores web history and always opens MainActivity
        // with the cached home data.
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ACache mCache = ACache.get(context);
                IndexBean bean= (IndexBean) mCache.getAsObject("homeData");
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("indexBean", bean);
                startActivity(intent);


            }
        });
        // Close ends the whole host activity, not only this fragment.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Tracks the load outcome. Errors count only for the main frame, so a failing image or
        // script does not switch the page to the error state.
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView,url,bitmap);

            }

            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webview, request, error);
                if (request.isForMainFrame()) {
                    isError = true;
                    isSuccess = false;
                    loadDataLayout.showError();
                    cloudProgressDialog.dismiss();
                }
            }

            @Override

            public void onPageFinished(WebView view, String url) {
                // Trace: a main-frame error sets isError to true and calls showError.
                // onPageFinished then skips showSuccess, resets isError to false and dismisses the
                // dialog, so a later reload can succeed.
                if (!isError) {


                    isSuccess = true;
                    loadDataLayout.showSuccess();
                }
                isError = false;
                cloudProgressDialog.dismiss();
                super.onPageFinished(view,url);
            }
        });
        loadDataLayout.setBindView(mView);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the browser's state event enables it in setupYouzan.
        mRefreshLayout.setEnabled(false);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads after 1000 ms and stops the spinner right away, when the reload starts
                // rather than when the page finishes.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mView.reload();
                        mRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
            }
        });
        // The user id is read once here. The auth event reads it again, because logging in can
        // change it.
        SharedPreferences sp=context.getSharedPreferences("user", Context.MODE_APPEND);
        userId= sp.getString("user_id","");
    }

    /**
     * Registers three handlers on the browser: auth requests, file-chooser requests and page-state
     * changes.
     */
    private void setupYouzan() {
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean isLaunchLogin) {
                SharedPreferences sp=context.getSharedPreferences("user", Context.MODE_APPEND);
                userId=sp.getString("user_id","");
                // A missing or empty id opens the login screen with CODE_REQUEST_LOGIN. Otherwise
                // the id is exchanged for a token through login.
                if(TextUtils.isEmpty(userId)){
                    startActivityForResult(new Intent(context, LoginActivity.class), CODE_REQUEST_LOGIN);
                }else{
                    login(userId);

                }
            }
        });
        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int i) {
                // Starts the chooser with the request code the SDK supplies. The result comes back
                // through onActivityResult's else branch into receiveFile.
                startActivityForResult(intent, i);
            }
        });
        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // The page has reported its state, so the spinner stops and the user may pull to
                // refresh.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed login calls syncNot, which tells the browser that no login
        // happened.
        if (CODE_REQUEST_LOGIN == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
            } else {
               mView.syncNot();
            }
        } else {
           mView.receiveFile(requestCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Delegates back presses to the page history. The returned flag tells the caller whether
        // the press was consumed.
        return getWebView().pageGoBack();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // Only what == 1, the login response, is handled; other messages are ignored.
            switch (msg.what) {
                case 1:
                    YouZanLoginBean bean= (YouZanLoginBean) msg.obj;
                    // Code 200 copies the access token and the cookie key and value into a
                    // YouzanToken. It is synced to the SDK and then to this browser. Any other
                    // code shows the server's message.
                    if(bean.getCode()==200){
                       String accessToken = bean.getToken().getData().getAccess_token();
                       String cookieKey = bean.getToken().getData().getCookie_key();
                        String cookieValue = bean.getToken().getData().getCookie_value();
                        YouzanToken token = new YouzanToken();
                           // 设置授权token
                        //拿access_token来去 WebView jsSdk登录
                        token.setAccessToken(accessToken);
                        token.setCookieKey(cookieKey);
                        token.setCookieValue(cookieValue);
                            /**
                             * 同步授权登录状态到SDK
                             */
                        YouzanSDK.sync(context, token);
                        mView.sync(token);
                    }else{
                        ToastUtil.showLong(context,bean.getMsg());
                    }
                    break;
            }
        };
    };

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews(view);
        setupYouzan();
        // The dialog shown here is dismissed in onPageFinished or on a main-frame error.
        cloudProgressDialog.show();
        // Mixed-content settings exist only from API 21, and both branches then load the same
        // address.
        if (Build.VERSION.SDK_INT >= 21) {
            mView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            mView.loadUrl("https://j.youzan.com/FD_IU9");
        } else {
            mView.loadUrl("https://j.youzan.com/FD_IU9");
        }
    }

}
