/*
 * Referral-sharing screen. It loads a fixed share image and shows the "recommend_code" intent
 * extra when it is present. It wires click handlers that copy the code, show a QR-code dialog or
 * open a share panel. The QR code and every share link put the code after "key=" in the same
 * registration address. Saving the QR image renders the view to a bitmap and writes it through
 * SaveObservable on an I/O thread, and SaveSubscriber reports the result on the main thread. The
 * detail text opens TuiGuangRecordActivity.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.server.Tools.DiglogUtils;
import com.server.Tools.QRCode;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.observable.AndroidScheduler;
import com.server.observable.SaveObservable;
import com.server.widget.RoundImageView;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class TuiGuangActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view injector; initData2 reads them, so it relies
     * on the injector having run.
     */
    @InjectView(R.id.tvCallBack)
    ImageView backImageView;

    @InjectView(R.id.imageView)
    ImageView shareImageView;

    @InjectView(R.id.tvTuiGuangDetail)
    TextView detailTextView;

    @InjectView(R.id.llMa)
    LinearLayout codeLayout;

    @InjectView(R.id.tvMa)
    TextView codeTextView;

    @InjectView(R.id.tvCopy)
    TextView copyTextView;

    @InjectView(R.id.rlWeiXin)
    RelativeLayout weixinLayout;

    @InjectView(R.id.rlWeiXinFriends)
    RelativeLayout weixinFriendsLayout;

    @InjectView(R.id.rlQQfriends)
    RelativeLayout qqFriendsLayout;

    @InjectView(R.id.rlWeiBo)
    RelativeLayout weiboLayout;

    @InjectView(R.id.rlSaoMa)
    RelativeLayout scanLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Glide loads the fixed image asynchronously into shareImageView, so it appears once
        // loading finishes.
        Glide.with(context)
                .load("http://www.appvendor.example/Public/share_image.png")
                .into(shareImageView);

        Intent intent = getIntent();
        // Captured by every listener below. When it is null or empty the code row is not made
        // visible here, but the buttons still use the value; for example, the link text then ends
        // in "key=null", because string concatenation writes null as "null".
        final String recommend_code = intent.getStringExtra("recommend_code");
        if (!TextUtils.isEmpty(recommend_code)) {
            codeLayout.setVisibility(View.VISIBLE);
            codeTextView.setText(recommend_code);
        }

        copyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CopyToClipboard(context, recommend_code);
            }
        });

        scanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiglog(recommend_code);
            }
        });

        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Numbers 1 to 4 select WeChat, WeChat Moments, QQ and Sina Weibo inside
                // showShare. The referral code is passed as the urls argument.
                showShare("https://www.appvendor.example/logo.png", "注册免费领30元现金", "下载这个应用免费领30元现金", recommend_code, 1);
            }
        });

        weixinFriendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare("https://www.appvendor.example/logo.png", "注册免费领30元现金", "下载这个应用免费领30元现金", recommend_code, 2);
            }
        });

        qqFriendsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare("https://www.appvendor.example/logo.png", "注册免费领30元现金", "下载这个应用免费领30元现金", recommend_code, 3);
            }
        });

        weiboLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare("https://www.appvendor.example/logo.png", "注册免费领30元现金", "下载这个应用免费领30元现金", recommend_code, 4);
            }
        });


        detailTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the record screen with no extras.
                Intent intent1 = new Intent(context, TuiGuangRecordActivity.class);
                startActivity(intent1);
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tui_guang;
    }

    private void share(int paltform) {
        if (paltform == 1) {
            ShareSDK.getPlatform(Wechat.NAME).authorize();
        } else if (paltform == 2) {
            ShareSDK.getPlatform(WechatMoments.NAME).authorize();
        } else if (paltform == 3) {
            ShareSDK.getPlatform(QQ.NAME).authorize();
        } else if (paltform == 4) {
            ShareSDK.getPlatform(QQ.NAME).authorize();
        }
    }

    /**
     * Builds and shows a one-key share panel for the platform chosen by number; any value other
     * than 1 to 4 sets no platform. The urls argument is the referral code itself and is appended
     * to the registration address as its key parameter.
     */
    private void showShare(String icon, String title, String content, String urls, int paltform) {
        final OnekeyShare oks = new OnekeyShare();
        if (paltform == 1) {
            oks.setPlatform(Wechat.NAME);
        } else if (paltform == 2) {
            oks.setPlatform(WechatMoments.NAME);
        } else if (paltform == 3) {
            oks.setPlatform(QQ.NAME);
        } else if (paltform == 4) {
            oks.setPlatform(SinaWeibo.NAME);
        }
        // All three handlers are empty, so a completed, failed or cancelled share gives the user
        // no feedback.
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

        oks.setTitle(title);

        // Title link, content link and site link are the same address. With code "AB12", each ends
        // in "?key=AB12".
        oks.setTitleUrl("https://www.appvendor.example/share/regist.html?key=" + urls);
        // text是分享文本
        oks.setText(content);
        // 设置网络图片的url
        oks.setImageUrl(icon);
        oks.setUrl("https://www.appvendor.example/share/regist.html?key=" + urls);
        oks.setSiteUrl("https://www.appvendor.example/share/regist.html?key=" + urls);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Inflates the QR layout and shows it through DiglogUtils. It fills the image with a QR code
     * of the registration link, with the app icon as logo. Tapping the save area starts the save
     * and dismisses the dialog right away, while the save itself finishes asynchronously.
     */
    private void showDiglog(String code) {
        final View view = LayoutInflater.from(context).inflate(R.layout.er_weima_layout, null);
        final AlertDialog dialog = DiglogUtils.showDiglogsMiss(context, view);
        final RoundImageView codeImageView = (RoundImageView) view.findViewById(R.id.ivEtCode);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.RlSave);
        // The QR bitmap is generated on the main thread each time the scan row is tapped.
        Bitmap bitmap = QRCode.createQRCodeWithLogo("https://www.appvendor.example/share/regist.html?key=" + code, BitmapFactory.decodeResource(getResources(), R.mipmap.icon));
        codeImageView.setImageBitmap(bitmap);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the view as currently drawn on screen, at its laid-out size, rather than
                // the bitmap generated above.
                saveImageView(getViewBitmap(codeImageView));
                dialog.dismiss();
            }
        });

    }

    /**
     * Returns null for a null view; otherwise it draws the view into a new bitmap of the view's
     * width and height. A view with zero width or height makes createBitmap throw.
     */
    private Bitmap getViewBitmap(View view) {
        if (view == null) {
            return null;
        }
        // ARGB_8888 uses 4 bytes per pixel, so a 600 by 600 view takes 1,440,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void saveImageView(Bitmap bmp) {

        // The save runs on the I/O scheduler, and its completion or error is delivered on the main
        // thread, where the snackbar is shown.
        Observable.create(new SaveObservable(bmp, context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new SaveSubscriber());

    }

    /**
     * Rx delivers at most one of onCompleted and onError, so each save shows at most one of the
     * two messages. Strings emitted through onNext are ignored.
     */
    private class SaveSubscriber extends Subscriber<String> {

        @Override
        public void onCompleted() {
            // scanLayout only serves as the anchor view for the snackbar.
            SnackbarHelper.showSnackbarToast(context, scanLayout, "保存成功");
        }

        @Override
        public void onError(Throwable e) {
            SnackbarHelper.showSnackbarToast(context, scanLayout, "保存失败");
        }

        @Override
        public void onNext(String s) {

        }
    }

    /**
     * Replaces the clipboard's primary clip with the text under the label "Label", then confirms
     * with a toast.
     */
    private void CopyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        ToastUtil.showLong(context, "复制成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
