package com.landalor.ss;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.server.Tools.ToastUtil;

import java.util.HashMap;

import okhttp3.OkHttpClient;

/**
 * Shares an invitation link that carries a token built from the logged-in user's id.
 */
public class GetRedPackageActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.ivShare)
    ImageView shareButton;

    OkHttpClient httpClient=new OkHttpClient();

    /**
     * Opens the share sheet. The title, site and content links all carry token as the "key" query
     * value.
     */
    private void showShare(final String imgUrl, final String title, final String text, final String token) {
        OnekeyShare oks = new OnekeyShare();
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

        // title标题
        oks.setTitle(title);
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://www.kuaigou.example/share/share.html?key=" + token);
        // text是分享文本
        oks.setText(text);
        //分享网络图片
        oks.setImageUrl(imgUrl);
        // 分享链接
        oks.setUrl("https://www.kuaigou.example/share/share.html?key=" + token);
        // 分享内容的网站链接
        oks.setSiteUrl("https://www.kuaigou.example/share/share.html?key=" + token);
        // 启动分享GUI

        oks.show(GetRedPackageActivity.this.context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_red_package;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetRedPackageActivity.this.finish();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read on each tap, so a login made while this screen is open is seen.
                final String userId = getUserId_2();
                if (TextUtils.isEmpty(userId)){
                    ToastUtil.showLong(context,"请登录后使用");
                }else {
                    // The token is Base64 of a fixed prefix plus the user id, without line breaks,
                    // and is appended to the links as is.
                    String encodeToString = Base64.encodeToString(("kuaigou"+userId).getBytes(), Base64.NO_WRAP);

                    GetRedPackageActivity.this.showShare("https://www.kuaigou.example/logo.png","注册免费领30元现金","下载快购免费领30元现金",encodeToString);

                }
            }
        });

    }


}
