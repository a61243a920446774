/*
 * Shows one post whose first seven media items fill seven thumbnail slots, together with its
 * author, counts, related posts and comments. It lets the user like, share, collect the merchant
 * and comment. initData2 reads the info_id extra and calls getHttpData, whose observer posts the
 * response bean to handler as message 1. handleMessage fills the views and binds the post's click
 * listeners from that bean, so each reload rebinds them. Like, share, collect and comment each
 * post from a new thread through the shared httpClient, decrypt an encrypt_data payload and return
 * to the UI with runOnUiThread; a successful collect or comment calls getHttpData again.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CommentInformationAdapter;
import com.server.adapter.ServerLishiAdapter;
import com.server.bean.CommentInfo;
import com.server.bean.CommentSuccessBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.chat.ChatChatActivity;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.CommentDialog;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.MyScrollViews;
import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Tied to one info_id. The request methods either read the infoId and userId fields or receive
 * them as arguments, and each detail response with code 200 rebuilds the screen's content and
 * listeners.
 */
public class MerchantDynamicSevenImgDetailActivity extends BaseActivity {

    /**
     * Switched to load() before the first detail request, then to loadSuccess or loadError
     * depending on the response.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.ivHead)
    CircleImageView headImage;
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    @InjectView(R.id.tvUserCate)
    TextView categoryText;
    /**
     * followIcon and followText are mutually exclusive: the handler shows exactly one of them from
     * is_collect, and both run the same collect request.
     */
    @InjectView(R.id.ivGuanZhu)
    ImageView followIcon;
    @InjectView(R.id.tvGuangDian)
    TextView followText;
    @InjectView(R.id.tvContent)
    TextView contentText;
    @InjectView(R.id.tvAdress)
    TextView addressText;
    @InjectView(R.id.time)
    TextView timeText;
    /**
     * Gets "阅读" plus the look count, shortened to tens of thousands above 10000. It is left
     * untouched when lookcount is empty.
     */
    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    @InjectView(R.id.rlZan)
    RelativeLayout likeLayout;
    @InjectView(R.id.tvDianZan)
    TextView likeCountText;
    /**
     * Doubles as the like button. Its image switches to dianzan_select after a like succeeds, and
     * only a reload with is_like other than 1 sets it back to normal.
     */
    @InjectView(R.id.ivDianZan)
    ImageView likeIcon;
    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;
    @InjectView(R.id.tvLiuLan)
    TextView commentCountText;
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    @InjectView(R.id.tvShare)
    TextView shareCountText;
    /**
     * Holds the comments and their replies. The handler turns its nested scrolling off so it moves
     * with the outer scrollView.
     */
    @InjectView(R.id.recyPingComment)
    RecyclerView commentRecycler;
    /**
     * Horizontal list of related posts from histroy. A tap opens a detail screen chosen by
     * info_type and imagess_count.
     */
    @InjectView(R.id.recyViewHistory)
    RecyclerView historyRecycler;
    @InjectView(R.id.rlShops)
    RelativeLayout shopLayout; //进入商户
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout serviceLayout; //联系客服
    @InjectView(R.id.rlCollect)
    RelativeLayout collectLayout; //收藏
    @InjectView(R.id.llType__7_1)
    LinearLayout typeLayout1;
    @InjectView(R.id.llType__7_2)
    LinearLayout typeLayout2;
    @InjectView(R.id.llType__7_3)
    LinearLayout typeLayout3;

    //图片
    @InjectView(R.id.ivImageType7_1)
    RoundImageView imageView1;
    @InjectView(R.id.ivImageType7_2)
    RoundImageView imageView2;
    @InjectView(R.id.ivImageType7_3)
    RoundImageView imageView3;
    @InjectView(R.id.ivImageType7_4)
    RoundImageView imageView4;
    @InjectView(R.id.ivImageType7_5)
    RoundImageView imageView5;
    @InjectView(R.id.ivImageType7_6)
    RoundImageView imageView6;
    @InjectView(R.id.ivImageType7_7)
    RoundImageView imageView7;

    /**
     * Scrolled programmatically only when the screen was opened with a non-empty comment_show
     * extra.
     */
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.llBaoZhang)
    LinearLayout insuranceLayout;

    /**
     * videoPlayIcon1 to videoPlayIcon7 mirror imageView1 to imageView7. The handler makes an icon
     * visible when its item's type is anything but "image", null included.
     */
    @InjectView(R.id.ivVideoPlay1)
    ImageView videoPlayIcon1;
    @InjectView(R.id.ivVideoPlay2)
    ImageView videoPlayIcon2;
    @InjectView(R.id.ivVideoPlay3)
    ImageView videoPlayIcon3;
    @InjectView(R.id.ivVideoPlay4)
    ImageView videoPlayIcon4;
    @InjectView(R.id.ivVideoPlay5)
    ImageView videoPlayIcon5;
    @InjectView(R.id.ivVideoPlay6)
    ImageView videoPlayIcon6;
    @InjectView(R.id.ivVideoPlay7)
    ImageView videoPlayIcon7;

    /**
     * Post id from the info_id extra. It is reused for reloads, for the video player and share
     * extras, and for the like and share count requests.
     */
    String infoId;
    /**
     * Read once in initData2. When it is empty, no user_id goes with the detail request; like and
     * share check the login again at tap time instead of using this field.
     */
    String userId;
    /**
     * Only its emptiness matters: when it is non-empty, each successful detail response also
     * schedules a scroll down to insuranceLayout.
     */
    String showComment;

    /**
     * Replaced by every response with code 200; the handler reads everything it shows from it.
     */
    InformationServerBean.DataBean infoData;
    /**
     * Holds the parameters of the most recent detail load (getHttpData). The other request methods
     * build their own local map, which their worker thread posts.
     */
    Map<String, String> params;
    /**
     * Decides which id sendBack passes to commentItem: true means replyTargetId, false means
     * commentTargetId. Only comment item taps change it.
     */
    boolean isReply = false;
    /**
     * comment_id of the tapped top-level comment. The bottom comment bar nulls it so that a new
     * comment goes out without a comment_id.
     */
    String commentTargetId;
    /**
     * comment_id of the tapped reply, taken from the list the adapter passes back.
     */
    String replyTargetId;
    /**
     * Obtained once from CommentDialog.getInstance(). Its send listener is set again before each
     * dialog is created from it.
     */
    CommentDialog commentDialog;
    /**
     * Built anew on each load. It reads isReply and both target ids when a comment is sent, not
     * when the listener is created.
     */
    CommentDialog.SendBackListener sendBackListener;
    /**
     * The dialog last created by commentDialog.onCreateDialog. commentItem dismisses it, so it has
     * to exist before any comment request runs.
     */
    Dialog commentInputDialog;
    /**
     * One client shared by the like, share, collect and comment requests.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Rebuilt on each thumbnail tap and handed to the slideshow. It is cleared first so that
     * repeated taps do not pile up URLs.
     */
    ArrayList<String> photoUrls = new ArrayList<String>();

    /**
     * Intent keys for the slideshow: the photo URL list here, and below it the starting index
     * within that list.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    /**
     * Layout resource for this screen; every id the injector binds must exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_dynamic_seven_img_detail;
    }

    /**
     * Sets the theme, wires the back button, reads the extras, shows loading and starts the first
     * detail request. Every other listener is bound later by the handler, from the loaded data.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context, this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Null if the extra is missing; getHttpData then still puts a null info_id into its
        // request map.
        infoId = getIntent().getStringExtra("info_id");
        userId = getUserId_2();

        // Tested only for emptiness, in getHttpData's onNext.
        showComment = getIntent().getStringExtra("comment_show");


        // Shared instance. Its send listener is attached in the handler once data has loaded.
        commentDialog = CommentDialog.getInstance();
        loadingLayout.load();
        // The only request started from setup. The other requests come from click listeners that
        // the handler binds after this one succeeds.
        getHttpData(infoId, userId);

    }

    /**
     * Fetches the post and hands the bean to the handler. It is also the reload path after a
     * successful collect or comment.
     */
    private void getHttpData(String infoId, String userId) {
        // Replaces the field on each call, so params always holds the latest detail request.
        params = new HashMap<>();
        params.put("info_id", infoId);
        // user_id is optional: with an empty or null userId the request carries only info_id.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                // Sent as what 1, the only code handleMessage acts on; all view filling happens
                // there.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = informationServerBean;
                handler.sendMessage(msg);
                // Runs straight after the message is queued, so the loading layout clears before
                // the handler has filled the views. A code other than 200 then switches it to
                // loadError inside the handler.
                loadingLayout.loadSuccess();

                if (!TextUtils.isEmpty(showComment)) {
                    // Posted after the message, so it runs after the views are filled. The 200 ms
                    // delay gives layout time to place insuranceLayout before getBottom is read.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // x stays 0. The scroll target is the bottom edge of insuranceLayout
                            // within the scroll content.
                            scrollView.smoothScrollTo(0, insuranceLayout.getBottom());
                        }
                    }, 200);
                }
            }

            // Covers failures reported to the observer: a toast plus the error state, with no
            // retry.
            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Handles messages on the looper of the thread that constructs the activity. It turns a detail
     * bean into filled views and freshly bound click listeners, replacing those from an earlier
     * load.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1:
                    InformationServerBean data = (InformationServerBean) msg.obj;
                    // Codes other than 200 show loadError and the server's msg. The previous views
                    // and listeners stay as they were.
                    if (data.getCode() == 200) {
                        infoData = data.getData();
                        final String headImg = infoData.getHeadimg();
                        final String userName = infoData.getUser_name();
                        final int is_collect = infoData.getIs_collect();
                        final String content = infoData.getContent();
                        final String info_address = infoData.getInfo_address();
                        final String time = infoData.getTime();

                        // Must hold at least seven items, because get(0) to get(6) throw
                        // IndexOutOfBoundsException otherwise. Items past index 6 get no
                        // thumbnail, but the tap loops still add them to the slideshow list.
                        List<InformationServerBean.DataBean.VideoImgInfo> imageObjs = infoData.getImage_obj();
                        // Thumbnails use getUrl_small, while taps use getUrl for both the
                        // slideshow and the video player.
                        final String type0 = imageObjs.get(0).getType();
                        final String url_0 = imageObjs.get(0).getUrl_small();

                        final String type1 = imageObjs.get(1).getType();
                        final String url_1 = imageObjs.get(1).getUrl_small();

                        final String type2 = imageObjs.get(2).getType();
                        final String url_2 = imageObjs.get(2).getUrl_small();

                        final String type3 = imageObjs.get(3).getType();
                        final String url_3 = imageObjs.get(3).getUrl_small();

                        final String type4 = imageObjs.get(4).getType();
                        final String url_4 = imageObjs.get(4).getUrl_small();

                        final String type5 = imageObjs.get(5).getType();
                        final String url_5 = imageObjs.get(5).getUrl_small();

                        final String type6 = imageObjs.get(6).getType();
                        final String url_6 = imageObjs.get(6).getUrl_small();

                        //加载图片
                        if (Util.isValidContextForGlide(context)) {
                            // When the context is not valid for Glide, all seven thumbnail loads
                            // are skipped; the text views and listeners below are still set.
                            Glide.with(context)
                                    .load(url_0)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView1);
                            Glide.with(context)
                                    .load(url_1)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView2);
                            Glide.with(context)
                                    .load(url_2)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView3);
                            Glide.with(context)
                                    .load(url_3)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView4);
                            Glide.with(context)
                                    .load(url_4)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView5);
                            Glide.with(context)
                                    .load(url_5)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView6);
                            Glide.with(context)
                                    .load(url_6)
                                    .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                                    .into(imageView7);
                        }

                        //加载播放图标
                        if (!"image".equals(type0)) {
                            // Any type other than exactly "image", null included, counts as a
                            // video here and in the tap handlers. The icons are only ever made
                            // visible, never hidden again on a later load.
                            videoPlayIcon1.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type1)) {
                            videoPlayIcon2.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type2)) {
                            videoPlayIcon3.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type3)) {
                            videoPlayIcon4.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type4)) {
                            videoPlayIcon5.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type5)) {
                            videoPlayIcon6.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type6)) {
                            videoPlayIcon7.setVisibility(View.VISIBLE);
                        }
                        //图片
                        //查看大图
                        imageView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Index of the tapped slot. The loop lowers it once for each
                                // non-image item before it, which gives the tapped photo's index
                                // within photoUrls.
                                int mPosition = 0;
                                // Emptied first so the slideshow gets only this tap's photos, in
                                // list order.
                                photoUrls.clear();
                                // Walks every item, not just the seven shown, so image items past
                                // index 6 join the slideshow too.
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        // Example: with [video, video, image], a tap on index 2
                                        // goes 2 → 1 → 0, the only photo.
                                        if (mPosition >= i) {
                                            mPosition--;
                                        }
                                    }
                                }
                                // Decided by the tapped item's own type. For a non-image item
                                // mPosition is ignored and the video branch runs.
                                if ("image".equals(type0)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    // photoUrls holds the full-size getUrl of image items only, in
                                    // list order.
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    // The video URL is the same item's getUrl. The avatar, user
                                    // name, content and infoId are passed alongside it.
                                    final String videoUrl = imageObjs.get(0).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    // headImg, userName and content are the values captured when
                                    // this load bound the listener, not values read again at tap
                                    // time.
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        imageView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // With start 1 the check mPosition >= i can lower it only at index
                                // 0 while the tapped item is an image. For example, types [video,
                                // image] tapped here open the slideshow at 0.
                                int mPosition = 1;
                                photoUrls.clear();
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (mPosition >= i) {
                                            mPosition--;
                                        }
                                    }
                                }
                                if ("image".equals(type1)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    final String videoUrl = imageObjs.get(1).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        imageView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Start 2. For an image tap only indices 0 and 1 can lower it:
                                // [image, video, image] gives 2 >= 1 at i = 1, so the start drops
                                // to 1, the second photo.
                                int mPosition = 2;
                                photoUrls.clear();
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (mPosition >= i) {
                                            mPosition--;
                                        }
                                    }
                                }
                                if ("image".equals(type2)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    final String videoUrl = imageObjs.get(2).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        imageView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // From this slot on, the test is the fixed bound i < 3, which
                                // lowers the start once per non-image item ahead of the tapped
                                // one.
                                int mPosition = 3;
                                photoUrls.clear();
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        // Example: types [image, video, video, image] tapped here.
                                        // i = 1 and i = 2 lower 3 to 1, which is this photo's
                                        // index in photoUrls.
                                        if (i < 3) {
                                            mPosition--;
                                        }
                                    }
                                }
                                if ("image".equals(type3)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    final String videoUrl = imageObjs.get(3).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        imageView5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Start 4. Each non-image item at indices 0 to 3 lowers it by one.
                                int mPosition = 4;
                                photoUrls.clear();
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        // Example: types [video, image, image, video, image]. i =
                                        // 0 and i = 3 lower 4 to 2, and photoUrls holds three
                                        // photos with this one last.
                                        if (i < 4) {
                                            mPosition--;
                                        }
                                    }
                                }
                                if ("image".equals(type4)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    final String videoUrl = imageObjs.get(4).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        imageView6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Start 5. Each non-image item at indices 0 to 4 lowers it by one.
                                int mPosition = 5;
                                photoUrls.clear();
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 5) {
                                            mPosition--;
                                        }
                                    }
                                }
                                if ("image".equals(type5)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    final String videoUrl = imageObjs.get(5).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        imageView7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Start 6, the last slot. If all six earlier items are videos, it
                                // drops to 0.
                                int mPosition = 6;
                                photoUrls.clear();
                                for (int i = 0; i < imageObjs.size(); i++) {
                                    final String url = imageObjs.get(i).getUrl();
                                    String type = imageObjs.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        // i < 6 leaves index 6 itself and every later item out of
                                        // the count.
                                        if (i < 6) {
                                            mPosition--;
                                        }
                                    }
                                }
                                if ("image".equals(type6)) {
                                    //幻灯片
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    // 记录当前选中的位置
                                    intent.putExtra(EXTRA_CURRENT_ITEM, mPosition);

                                    context.startActivity(intent);
                                } else {
                                    final String videoUrl = imageObjs.get(6).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headImg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        // The counts arrive as strings and go straight into their TextViews; only
                        // lookcount is parsed.
                        final String commentcount = infoData.getCommentcount();
                        final String likecount = infoData.getLikecount();
                        final String sharecount = infoData.getSharecount();
                        final String lookcount = infoData.getLookcount();
                        final String cat_name = infoData.getCat_name();
                        // Related-post list for the history row. Its taps index straight into it
                        // by adapter position.
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = infoData.getHistroy();

                        categoryText.setText(cat_name);
                        shareCountText.setText(sharecount);

                        final int is_like = infoData.getIs_like();
                        //头像
                        if (Util.isValidContextForGlide(context)) {
                            // Loads the avatar as a bitmap, with no placeholder set.
                            Glide.with(context)
                                    .load(headImg)
                                    .asBitmap()
                                    .into(headImage);
                        }
                        userNameText.setText(userName);
                        // An empty or null lookcount leaves readCountText with whatever text it
                        // already had.
                        if (!TextUtils.isEmpty(lookcount)) {
                            // A lookcount that is not numeric throws NumberFormatException here.
                            double count = Double.valueOf(lookcount);
                            // Strictly greater, so 10000 itself prints as "阅读10000".
                            if (count > 10000) {
                                double dd = count / 10000;
                                // Example: lookcount "25300" gives 2.53, and "%.1f" rounds it to
                                // "2.5", shown as "阅读2.5万+". String.format uses the default
                                // locale, so the decimal separator follows it.
                                String val = String.format("%.1f", dd);
                                readCountText.setText("阅读" + val + "万+");
                            } else {
                                // Shows the raw string unchanged, whatever form the server sent it
                                // in.
                                readCountText.setText("阅读" + lookcount);

                            }
                        }
                        // Only 1 counts as liked; any other value shows the normal icon.
                        if (is_like == 1) {//已经赞了
                            //点赞
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            //点赞
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // 1 shows followText and hides followIcon, and any other value does the
                        // reverse, so exactly one of them is visible.
                        if (is_collect == 1) {
                            followText.setVisibility(View.VISIBLE);
                            followIcon.setVisibility(View.GONE);
                        } else {
                            followText.setVisibility(View.GONE);
                            followIcon.setVisibility(View.VISIBLE);
                        }

                        contentText.setText(content);
                        addressText.setText(info_address);
                        timeText.setText(time);
                        likeCountText.setText(likecount);
                        commentCountText.setText(commentcount);

                        //关注
                        final String su_id = infoData.getSu_id();
                        final String shop_phone = infoData.getShop_phone();
                        // The follow icon, the follow text and collectLayout all send the same
                        // collect request for su_id. The visible follow view changes only through
                        // the reload that follows code 200.
                        followIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Shown before the worker thread starts; collectNet dismisses it
                                // in each branch it handles.
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        followText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        //收藏按钮
                        collectLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        //进入商户
                        shopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the shop screen with su_id as its only extra.
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        //联系客服
                        final String mobile_phone = infoData.getMobile_phone();
                        // Opens a chat, passing mobile_phone under the key "userId" and the post's
                        // user name under "name".
                        serviceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ChatChatActivity.class)
                                        .putExtra(
                                                "userId",
                                                mobile_phone)
                                        .putExtra("name",
                                                userName));
                            }
                        });

                        //历史
                        ServerLishiAdapter lishiAdapter = new ServerLishiAdapter(context, histroy);
                        // The adapter wraps histroy, so the positions it reports are indexes into
                        // that same list.
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        historyRecycler.setLayoutManager(linearLayoutManager);
                        historyRecycler.setAdapter(lishiAdapter);
                        //历史条目点击
                        lishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View v, int position) {
                                // Reads from the histroy captured when this load bound the
                                // adapter, at the reported position.
                                String info_id = histroy.get(position).getInfo_id();
                                int imagess_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                // info_type 1 picks the UserDynamic screens, 2 the MerchantDynamic
                                // screens, and any other value the InforMation screens.
                                if (info_type == 1) {
                                    //动态
                                    if (imagess_count == 1) {
                                        // Within each family, imagess_count 1, 2, 4, 5, 7 and 8
                                        // pick the screen whose name carries that count. 3, 6 and
                                        // every other count go to the plain detail screen.
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 2) {
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                } else if (info_type == 2) {
                                    //商户
                                    if (imagess_count == 1) {
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 2) {
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 3) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {
                                        // A count of 7 opens a new instance of this same screen
                                        // for the other post.
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                } else {
                                    //资讯
                                    if (imagess_count == 1) {
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 2) {
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 3) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {
                                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                        /*****************************
                         * 加载评论
                         **************************************************************/
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = infoData.getComment();
                        // This info_id comes from the response, while the like, share and reload
                        // requests use the infoId field from the intent.
                        final String info_id = infoData.getInfo_id();
                        // Built from the response's comments. Its item clicks report either a
                        // top-level position or a child position together with its reply list.
                        CommentInformationAdapter adapter = new CommentInformationAdapter(context, comment, info_id, userId, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        commentRecycler.setLayoutManager(layoutManager);
                        commentRecycler.setAdapter(adapter);
                        // Lets the list scroll as part of scrollView rather than on its own.
                        commentRecycler.setNestedScrollingEnabled(false);
                        adapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {

                            @Override
                            public void onItemClick(View v, int position, int childCommentPosition, List<CommentInfo> list) {
                                // A null list means a top-level comment was tapped: its comment_id
                                // becomes the target and isReply turns false.
                                if (list == null) {
                                    commentTargetId = comment.get(position).getComment_id();
                                    isReply = false;
                                } else {
                                    // Otherwise childCommentPosition indexes the reply list passed
                                    // in, and that reply's comment_id becomes the target.
                                    replyTargetId = list.get(childCommentPosition).getComment_id();
                                    isReply = true;
                                }
                                // Passes the field's current value, which this same load assigns a
                                // few lines below.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });
                        //底部评论控件点击
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both ids are nulled and isReply is left as it is. Either branch
                                // of sendBack then passes null, so commentItem sends no
                                // comment_id.
                                commentTargetId = null;
                                replyTargetId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });
                        //底部评论发送消息
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String text) {

                                // isReply alone picks the id; the other id field may still hold an
                                // older value, but it is not sent.
                                if (isReply) {
                                    //子评论
                                    commentItem(info_id, userId, text, replyTargetId);
                                } else {//评论
                                    commentItem(info_id, userId, text, commentTargetId);
                                }
                            }
                        };
                        // Attached right away as well, so the shared dialog already has this
                        // load's listener before any comment tap.
                        commentDialog.setOnsendBackListener(sendBackListener);

                        //点击分享
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads the user id again at tap time rather than using the userId
                                // field. An empty one blocks the share with a toast.
                                String mUserId = getUserId_2();
                                if (TextUtils.isEmpty(mUserId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // Type 2 becomes the type of the count request sent once the
                                    // share completes.
                                    showShare(headImg, userName, content, 2, infoId, mUserId);
                                }
                            }
                        });

                        //点击赞
                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same login check as share. The like request then goes out with
                                // type 1.
                                String mUserId = getUserId_2();
                                if (TextUtils.isEmpty(mUserId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    setHttpDianZan(mUserId, infoId, 1);
                                }
                            }
                        });
                    } else {
                        // Error path for a code other than 200: the error state plus the server's
                        // msg.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, data.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Opens the share sheet. Only a completed share reports back, calling setHttpData with the
     * given type; errors and cancels do nothing.
     */
    private void showShare(final String headImg, final String userName, final String content, final int type, final String infoId, final String userId) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Uses the userId that passed the login check at tap time.
                setHttpData(userId, infoId, type);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });

        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // The title is the poster's name, the text is the post content and the image is the avatar
        // URL. All three link fields point to the same share page built from infoId.
        oks.setTitle(userName);
        oks.setTitleUrl("https://www.app.example/index.php/Share/share/id/" + infoId);
        oks.setText(content);
        oks.setImageUrl(headImg);
        oks.setUrl("https://www.app.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.app.example/index.php/Share/share/id/" + infoId);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Sends a like for infoId with the given type; on code 200 it shows the returned likecount and
     * the selected icon. The request starts from a new thread, and every view change goes back
     * through runOnUiThread.
     */
    private void setHttpDianZan(String userId, String infoId, int type) {

        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        // type is sent as its decimal string, for example "1".
        params.put("type", "" + type);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app.example/app.php/Apiv3/Infomation/infomation_like", params, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // OkHttp runs this callback off the UI thread, so the toast is posted back
                        // to it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body at once, and the body cannot be read again
                        // afterwards.
                        final String json = response.body().string();
                        // A body that is not JSON skips decryption and shows data_net_error.
                        if (Util.isJson(json)) {
                            // The real payload is wrapped: Gson pulls encrypt_data from the outer
                            // JSON, and AESUtils decrypts it with a fixed key into the inner JSON
                            // text.
                            String jsonDecrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

                            try {

                                // The inner JSON carries code and msg, plus data on success.
                                JSONObject object = new JSONObject(jsonDecrypt.toString());
                                int code = object.getInt("code");
                                String msg = object.getString("msg");

                                // 200 updates the count and the icon, 201 only shows msg, and any
                                // other code shows nothing.
                                if (code == 200) {
                                    // likecount is read on the worker thread and handed to the UI
                                    // runnable as a final string.
                                    final String like = object.getJSONObject("data").getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);

                                            //点赞数改变
                                            likeCountText.setText(like);
                                            // Set to liked whatever the returned count is; no
                                            // request in this class switches it back.
                                            likeIcon.setImageResource(R.mipmap.dianzan_select);

                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }


                            } catch (Exception e) {
                                // Parse failures are only printed, and the user sees no message.
                                e.printStackTrace();
                            }

                        } else {
                            //联网失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Same endpoint and payload as setHttpDianZan, sent after a completed share with type 2. On
     * code 200 it shows the returned sharecount instead of likecount.
     */
    private void setHttpData(String userId, String infoId, int type) {

        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        params.put("type", "" + type);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app.example/app.php/Apiv3/Infomation/infomation_like", params, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String json = response.body().string();
                        if (Util.isJson(json)) {
                            String jsonDecrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

                            try {

                                JSONObject object = new JSONObject(jsonDecrypt.toString());
                                int code = object.getInt("code");
                                String msg = object.getString("msg");

                                // 200 refreshes shareCountText, 201 shows msg, and any other code
                                // shows nothing.
                                if (code == 200) {
                                    final String share = object.getJSONObject("data").getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);

                                            //分享数改变
                                            shareCountText.setText(share);
                                        }
                                    });

                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } else {
                            //联网失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Sends a collect request for merchant su_id on behalf of userId. Code 200 reloads the whole
     * post so the follow views pick up the new is_collect. Any other code only shows msg. infoId
     * serves only for that reload.
     */
    private void collectNet(final String userId, final String su_id, final String infoId) {
        // Only user_id and su_id are sent; infoId is used just for the reload.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("su_id", su_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The reply uses the same encrypted wrapper as the like request.
                NetWork.doPost(httpClient, "https://www.app.example/app.php/Apiv3/NewA/collect_su", params, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                // Dismissed on failure too, so the progress dialog does not stay
                                // up.
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String json = response.body().string();
                        if (Util.isJson(json)) {
                            String jsonDecrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

                            try {

                                JSONObject object = new JSONObject(jsonDecrypt.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                // On 200 the toast and the dismiss go to the UI thread, and then
                                // getHttpData is called from this callback thread to reload the
                                // post.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // The reload repaints followIcon and followText from the new
                                    // is_collect.
                                    getHttpData(infoId, userId);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }


                            } catch (Exception e) {
                                // A malformed inner JSON still dismisses the progress dialog and
                                // shows data_net_error.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            //联网失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });
            }
        }).start();
    }

    /**
     * Posts a comment or a reply: a null or empty commentId means a new top-level comment. Code
     * 200 reloads the post so the list shows it, and other codes show the server's msg.
     */
    private void commentItem(final String infoId, final String userId, final String content, final String commentId) {
        final Map<String, String> params = new HashMap<>();
        // Each field goes in only when non-empty, so a null commentId leaves comment_id out
        // entirely.
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(infoId)) {
            params.put("info_id", infoId);
        }
        // An empty text is sent without a comment key.
        if (!TextUtils.isEmpty(content)) {
            params.put("comment", content);
        }
        if (!TextUtils.isEmpty(commentId)) {
            params.put("comment_id", commentId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.app.example/app.php/Apiv3/Infomation/infomation_comment", params, new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure the spinner is hidden and the input dialog
                                // is closed.
                                commentDialog.hideProgressdialog();
                                commentInputDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String json = response.body().string();
                        if (Util.isJson(json)) {

                            String jsonDecrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

                            // The decrypted payload is parsed straight into CommentSuccessBean to
                            // get code and msg.
                            final CommentSuccessBean bean = new Gson().fromJson(jsonDecrypt, CommentSuccessBean.class);
                            if (bean.getCode() == 200) {
                                // Reloads through getHttpData; the handler then builds a new
                                // adapter holding the fresh comments.
                                getHttpData(infoId, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });

                            }
                            // Runs for 200 and for other codes alike: the spinner is hidden and
                            // the input dialog closed either way.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    commentInputDialog.dismiss();
                                }
                            });
                        } else {
                            // For a body that is not JSON the spinner is hidden, but the input
                            // dialog stays open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                    commentDialog.hideProgressdialog();

                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Only defers to the superclass; this screen's own setup is all in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
