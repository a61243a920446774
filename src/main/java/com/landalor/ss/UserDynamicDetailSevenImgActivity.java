/*
 * Shows one post whose media list holds seven entries. A detail request's result is handed to a
 * main-thread Handler, which binds thumbnails, counts, author info, browsing history and comments,
 * and wires every click. The comment, share-count and like requests post form data over OkHttp
 * from a new thread, AES-decrypt the JSON envelope of the reply, and apply results with
 * runOnUiThread. A successful comment reloads the whole page through the same Handler path, so
 * every view and listener is bound again. initData2 must run first, because it reads the intent
 * extras and the login id and takes the shared comment dialog that the Handler uses.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.SnackbarHelper;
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
import com.server.widget.MyAlertDialog;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * View fields are filled by the generated injector for this class. The other state is set in
 * initData2 and refreshed each time the Handler receives a detail result.
 */
public class UserDynamicDetailSevenImgActivity extends BaseActivity {
    @InjectView(R.id.llType__7_1)
    LinearLayout typeLayout1;
    @InjectView(R.id.llType__7_2)
    LinearLayout typeLayout2;
    @InjectView(R.id.llType__7_3)
    LinearLayout typeLayout3;
    /**
     * Thumbnail slot 1 shows media entry 0; slots 2 to 7 follow in the same order. The small URL
     * is used for display, and taps open the full URL.
     */
    @InjectView(R.id.ivImageType7_1)
    RoundImageView typeImage1;
    @InjectView(R.id.ivImageType7_2)
    RoundImageView typeImage2;
    @InjectView(R.id.ivImageType7_3)
    RoundImageView typeImage3;
    @InjectView(R.id.ivImageType7_4)
    RoundImageView typeImage4;
    @InjectView(R.id.ivImageType7_5)
    RoundImageView typeImage5;
    @InjectView(R.id.ivImageType7_6)
    RoundImageView typeImage6;
    @InjectView(R.id.ivImageType7_7)
    RoundImageView typeImage7;
    /**
     * Set to loading in initData2, to success when a detail result arrives, and to error when the
     * request fails or the reply code is not 200.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    /**
     * 返回按钮
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;
    /**
     * 用户头像
     */
    @InjectView(R.id.ivHead)
    CircleImageView headImage;
    /**
     * 用户姓名
     */
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    /**
     * 用户分类
     */
    @InjectView(R.id.tvUserCate)
    TextView userCategoryText;
    /**
     * 关注按钮
     */
    @InjectView(R.id.ivGuanZhu)
    ImageView followIcon;
    /**
     * 内容
     */
    @InjectView(R.id.tvContent)
    TextView contentText;
    /**
     * 地址
     */
    @InjectView(R.id.tvAdress)
    TextView addressText;
    /**
     * 时间
     */
    @InjectView(R.id.time)
    TextView timeText;
    /**
     * 阅读次数
     */
    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    /**
     * 点赞
     */
    @InjectView(R.id.rlZan)
    RelativeLayout likeLayout;
    /**
     * 点赞次数
     */
    @InjectView(R.id.tvDianZan)
    TextView likeCountText;
    /**
     * The like icon shows the selected image when is_like is 1 and after a successful like
     * request. A tap sends a like request once the user is logged in.
     */
    @InjectView(R.id.ivDianZan)
    ImageView likeIcon;
    /**
     * 评论
     */
    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;
    /**
     * 评论次数
     */
    @InjectView(R.id.tvLiuLan)
    TextView commentCountText;
    /**
     * 分享
     */
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    /**
     * 分享次数
     */
    @InjectView(R.id.tvShare)
    TextView shareCountText;
    /**
     * 评论列表
     */
    @InjectView(R.id.recyPingComment)
    RecyclerView commentRecycler;
    /**
     * 浏览历史
     */
    @InjectView(R.id.recyViewHistory)
    RecyclerView historyRecycler;
    /**
     * 聊天按钮
     */
    @InjectView(R.id.fabActionButton)
    FloatingActionButton chatFab;
    /**
     * scrollView
     */
    @InjectView(R.id.scrollView)
    MyScrollViews contentScrollView;
    /**
     * 整个布局
     */
    @InjectView(R.id.LLAll)
    LinearLayout allLayout;
    /**
     * Play overlays for the seven slots. The Handler only ever makes them visible, so their
     * starting state comes from the layout.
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
     * Intent keys for the photo viewer: the list of full-size image URLs and the index of the
     * tapped image within that list.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * The most recent detail data, replaced on each load or reload.
     */
    InformationServerBean.DataBean dataBean;
    /**
     * The post id from the intent extra info_id. It is used for loading, video playback, sharing
     * and likes.
     */
    String infoId;
    /**
     * The login id, read once in initData2. It is used for loading the detail and for posting
     * comments, even if the login changes later.
     */
    String userId;
    /**
     * When the intent extra comment_show is non-empty, each load ends with a scroll to the bottom
     * of the content.
     */
    String commentShow;
    /**
     * The target of the next comment. A tap on a comment sets commentId, and a tap on a reply sets
     * replyCommentId; isReply decides which of the two sendBackListener passes on.
     */
    String commentId;
    String replyCommentId;
    boolean isReply = false;
    /**
     * The shared instance from CommentDialog.getInstance(), taken in initData2 before the first
     * load.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * The dialog most recently created and shown. commentItem's callbacks hide its progress and
     * dismiss it.
     */
    Dialog inputDialog;
    /**
     * One client shared by the comment, share and like requests.
     */
    OkHttpClient okHttpClient = new OkHttpClient(); //创建okhttpClient对象
    /**
     * Each request method builds its own local map, which that method's background thread posts.
     */
    Map<String, String> params;
    /**
     * Shared by all seven thumbnail clicks. Each click clears and refills it before passing it to
     * the photo viewer.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * UI thread and may update views. Only what == 1 is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj carries the detail bean placed there by getHttpData's onNext.
                    final InformationServerBean informationServerBean = (InformationServerBean) msg.obj;
                    int code = informationServerBean.getCode();
                    // Only code 200 binds the page. Any other code shows the error state and the
                    // server's msg.
                    if (code == 200) {
                        dataBean = informationServerBean.getData();
                        final String headimg = dataBean.getHeadimg();
                        final String userName = dataBean.getUser_name();
                        dataBean.getIs_collect();
                        final String content = dataBean.getContent();
                        final String info_address = dataBean.getInfo_address();
                        final String time = dataBean.getTime();
                        // Indexes 0 to 6 are read directly, so the list must hold at least seven
                        // entries, or get throws IndexOutOfBoundsException. Entries past the
                        // seventh are not shown, but the click loops below still walk the whole
                        // list.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList = dataBean.getImage_obj();
                        final String type_1 = imageList.get(0).getType();
                        final String url_1 = imageList.get(0).getUrl_small();
                        final String type_2 = imageList.get(1).getType();
                        final String url_2 = imageList.get(1).getUrl_small();
                        final String type_3 = imageList.get(2).getType();
                        final String url_3 = imageList.get(2).getUrl_small();
                        final String type_4 = imageList.get(3).getType();
                        final String url_4 = imageList.get(3).getUrl_small();
                        final String type_5 = imageList.get(4).getType();
                        final String url_5 = imageList.get(4).getUrl_small();
                        final String type_6 = imageList.get(5).getType();
                        final String url_6 = imageList.get(5).getUrl_small();
                        final String type_7 = imageList.get(6).getType();
                        final String url_7 = imageList.get(6).getUrl_small();
                        // Glide loads only while the context is still valid for it. Otherwise the
                        // thumbnails keep whatever they showed before.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(url_1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage1);
                            Glide.with(context).load(url_2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage2);
                            Glide.with(context).load(url_3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage3);
                            Glide.with(context).load(url_4).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage4);
                            Glide.with(context).load(url_5).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage5);
                            Glide.with(context).load(url_6).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage6);
                            Glide.with(context).load(url_7).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(typeImage7);
                        }
                        // Any type other than exactly "image", null included, is treated as a
                        // video and gets the play overlay.
                        if (!"image".equals(type_1)) {
                            videoPlayIcon1.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_2)) {
                            videoPlayIcon2.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_3)) {
                            videoPlayIcon3.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_4)) {
                            videoPlayIcon4.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_5)) {
                            videoPlayIcon5.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_6)) {
                            videoPlayIcon6.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type_7)) {
                            videoPlayIcon7.setVisibility(View.VISIBLE);
                        }
                        // Each slot's listener rebuilds the full-size image list and works out k,
                        // the tapped image's index in that list, from its own slot number. An
                        // image slot opens the photo viewer, and any other type plays that slot's
                        // full URL as a video.
                        typeImage1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // If slot 0 is an image, k stays 0: index 0 adds to the list, and
                                // k >= i is false for every later i. If slot 0 is a video, k is
                                // unused because the video branch runs.
                                int k = 0;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (k >= i) {
                                            k--;
                                        }
                                    }
                                }
                                // The decision uses the slot's type captured at bind time, not the
                                // loop above. The video intent carries the author's head image,
                                // the name, the text and the post id.
                                if ("image".equals(type_1)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(0).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        typeImage2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // k ends as the number of images before slot 1. A video at index 0
                                // gives 1 >= 0, so k = 0; an image there leaves k = 1, which is
                                // the tapped image's place in photoUrls.
                                int k = 1;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (k >= i) {
                                            k--;
                                        }
                                    }
                                }
                                if ("image".equals(type_2)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(1).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        typeImage3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // Example: types [video, video, image] start at k = 2, drop to 1
                                // at i = 0, and drop to 0 at i = 1 since 1 >= 1. The tapped image
                                // is therefore photoUrls[0]. With [image, video, image], k drops
                                // once at i = 1, giving 1.
                                int k = 2;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (k >= i) {
                                            k--;
                                        }
                                    }
                                }
                                if ("image".equals(type_3)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(2).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        typeImage4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // k drops once for each non-image entry before index 3. Example:
                                // [image, video, image, image, ...] gives k = 3 - 1 = 2, and
                                // photoUrls begins with entries 0, 2 and 3, so index 2 is this
                                // slot.
                                int k = 3;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 3) {
                                            k--;
                                        }
                                    }
                                }
                                if ("image".equals(type_4)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(3).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        typeImage5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // k = 4 minus the number of non-image entries at indexes 0 to 3,
                                // which is this slot's position among the image URLs collected in
                                // order.
                                int k = 4;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 4) {
                                            k--;
                                        }
                                    }
                                }
                                if ("image".equals(type_5)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(4).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        typeImage6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // k = 5 minus the number of non-image entries before index 5.
                                // Example: videos at 1 and 3 give k = 3.
                                int k = 5;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 5) {
                                            k--;
                                        }
                                    }
                                }
                                if ("image".equals(type_6)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(5).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        typeImage7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // k = 6 minus the number of non-image entries before index 6. If
                                // all seven are images, k = 6, the last image in the list.
                                int k = 6;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else {
                                        if (i < 6) {
                                            k--;
                                        }
                                    }
                                }
                                if ("image".equals(type_7)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, k);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(6).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // The chat opens with the post's mobile_phone as the chat user id. An
                        // empty userName is treated as bad data, and the tap only shows a toast.
                        final String mobile_phone = dataBean.getMobile_phone();
                        chatFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(userName)) {
                                    startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", userName));
                                } else {
                                    ToastUtil.showLong(context, "获取数据错误");
                                }
                            }
                        });
                        // The counts arrive as strings and are shown as they are, except for the
                        // read count, which is formatted below.
                        String commentcount = dataBean.getCommentcount();
                        final String likecount = dataBean.getLikecount();
                        final String sharecount = dataBean.getSharecount();
                        final String lookcount = dataBean.getLookcount();

                        String cat_name = dataBean.getCat_name();
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = dataBean.getHistroy();
                        userCategoryText.setText(cat_name);
                        shareCountText.setText(sharecount);
                        final int is_like = dataBean.getIs_like();
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(headimg).asBitmap().into(headImage);
                        }
                        userNameText.setText(userName);
                        // lookcount must be numeric, or Double.valueOf throws
                        // NumberFormatException. Example: "12345" is above 10000, 12345 / 10000 =
                        // 1.2345 formats to "1.2", and the text becomes 阅读1.2万+. "10000" is not
                        // above the limit and shows as 阅读10000.
                        if (!TextUtils.isEmpty(lookcount)) {
                            Double aDouble = Double.valueOf(lookcount);
                            if (aDouble > 10000) {
                                String format = String.format("%.1f", aDouble / 10000);
                                readCountText.setText("阅读" + format + "万+");
                            } else {
                                readCountText.setText("阅读" + lookcount);
                            }
                        }
                        // Only is_like == 1 shows the selected icon; every other value shows the
                        // normal one.
                        if (is_like == 1) {
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }
                        contentText.setText(content);
                        addressText.setText(info_address);
                        timeText.setText(time);
                        likeCountText.setText(likecount);
                        commentCountText.setText(commentcount);
                        // Browsing history is shown as a horizontal list, rebuilt with a new
                        // adapter on every load.
                        ServerLishiAdapter adapter = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        historyRecycler.setLayoutManager(linearLayoutManager);
                        historyRecycler.setAdapter(adapter);
                        // The tapped history item routes by info_type (1, 2 or any other value)
                        // and by images_count to a detail screen class, passing only info_id.
                        // Counts 3 and 6, and any count outside 1 to 8, go to the general screen
                        // of that group. Type 1 with a count of 7 starts this same activity class
                        // again.
                        adapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int childPosition) {
                                String info_id = histroy.get(childPosition).getInfo_id();
                                int images_count = histroy.get(childPosition).getImagess_count();
                                int info_type = histroy.get(childPosition).getInfo_type();
                                if (info_type == 1) {
                                    if (images_count == 1) {
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 2) {
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 4) {
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 5) {
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                } else if (info_type == 2) {
                                    if (images_count == 1) {
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 2) {
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 3) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 4) {
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 5) {
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 6) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 7) {
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 8) {
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    }
                                } else {
                                    if (images_count == 1) {
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 2) {
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 3) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 4) {
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 6) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 7) {
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", info_id);
                                        startActivity(intent);
                                    } else if (images_count == 8) {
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
                        // Comments use the post id from this reply, the login id read at start,
                        // and this activity.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = dataBean.getComment();
                        final String info_id = dataBean.getInfo_id();
                        CommentInformationAdapter adapter1 = new CommentInformationAdapter(context, comment, info_id, userId, activity);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                        commentRecycler.setLayoutManager(linearLayoutManager1);
                        commentRecycler.setAdapter(adapter1);
                        // Nested scrolling is turned off so that the outer scroll view, not the
                        // list, handles the scrolling.
                        commentRecycler.setNestedScrollingEnabled(false);
                        adapter1.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int parentPosition, int childPosition, List<CommentInfo> comment_s) {
                                // A null reply list means a top-level comment was tapped, so the
                                // reply goes to that comment's id. Otherwise it goes to the tapped
                                // reply's id.
                                if (comment_s == null) {
                                    commentId = comment.get(parentPosition).getComment_id();
                                    isReply = false;
                                } else {
                                    replyCommentId = comment_s.get(childPosition).getComment_id();
                                    isReply = true;
                                }
                                // The current listener is set again before each dialog is created,
                                // so a send always reaches the listener from the latest load.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                inputDialog = commentDialog.onCreateDialog(context);
                                inputDialog.show();
                            }
                        });
                        // A tap here clears both ids but leaves isReply as it was. Either way the
                        // id passed on is null, so commentItem leaves comment_id out and posts a
                        // new top-level comment.
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                commentId = null;
                                replyCommentId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                inputDialog = commentDialog.onCreateDialog(context);
                                inputDialog.show();
                            }
                        });
                        //获取评论的内容

                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String s) {
                                // commentDialog is the one instance returned by
                                // CommentDialog.getInstance(). Its send listener is set again on
                                // every reload and before each dialog opens, so it posts against
                                // the info_id of this page's latest load. The user id is the
                                // userId field read once at start, not the login id at send time.
                                if (isReply) {
                                    commentItem(info_id, userId, s, replyCommentId);
                                } else {
                                    commentItem(info_id, userId, s, commentId);
                                }
                            }
                        };
                        // The listener built for this load is registered at once, so the shared
                        // dialog does not keep the one from an earlier load.
                        commentDialog.setOnsendBackListener(sendBackListener);
                        // Sharing checks the login at tap time, not the userId read at start. The
                        // share type is 2, which showShare passes on to setHttpData when sharing
                        // completes.
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String userId_2 = getUserId_2();
                                if (TextUtils.isEmpty(userId_2)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    showShare(headimg, userName, content, 2, infoId, userId_2);
                                }
                            }
                        });
                        // A like needs a login, checked at tap time, and sends type 1.
                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String userId_2 = getUserId_2();
                                if (TextUtils.isEmpty(userId_2)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    setHttpDianZan(userId_2, infoId, 1);
                                }
                            }
                        });
                        final String mobile_phone1 = dataBean.getMobile_phone();
                        followIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The current chat login is compared with the post's mobile_phone.
                                // Following yourself is refused with a snackbar, and anyone else
                                // gets a friend-request dialog.
                                if (EMClient.getInstance().getCurrentUser().equals(mobile_phone1)) {
                                    SnackbarHelper.showSnackbarToast(context, followIcon, getString(R.string.not_add_myself));
                                } else {
                                    showDiglog(mobile_phone1);
                                }
                            }
                        });
                    } else {
                        // The error state replaces the loading view, and the server's msg explains
                        // the failure.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, informationServerBean.getMsg());
                    }
                    break;

            }
        }
    };

    /**
     * Posts a comment or a reply. Empty arguments are left out of the form, so a null comment_id
     * makes it a top-level comment. Example: replying to a reply sends that reply's id as
     * comment_id. View changes in the callbacks go through runOnUiThread, and code 200 reloads the
     * page.
     */
    private void commentItem(String info_id, String userId_2, String comment, String comment_id) {
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId_2)) {
            params.put("user_id", userId_2);
        }
        if (!TextUtils.isEmpty(info_id)) {
            params.put("info_id", info_id);
        }
        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        // The request is issued from a new thread so that NetWork.doPost does not run on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在子线程里做网络请求
                NetWork.doPost(okHttpClient, "https://www.service.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentDialog.hideProgressdialog();
                                inputDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        //请求成功
                        final String data = response.body().string();
                        // The body can be read only once, so it is kept in data. A JSON body is an
                        // envelope whose encrypt_data is AES-decrypted into the inner JSON with
                        // code, msg and data. A body that is not JSON shows data_net_error and
                        // hides the progress indicator; the input dialog is left open.
                        if (Util.isJson(data)) {
                            //用AES解密工具进行解密
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data());
                            final CommentSuccessBean bean = new Gson().fromJson(decrypt, CommentSuccessBean.class);
                            int code = bean.getCode();
                            // Code 200 reloads the detail with the same ids, so the new comment
                            // and the updated counts come from the server.
                            if (code == 200) {
                                getHttpData(info_id, userId_2);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });
                            }
                            // The dialog closes after any decrypted reply, whatever its code.
                            // Other codes also show the server's msg.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    inputDialog.dismiss();
                                }
                            });
                        } else {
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
     * Loads the post detail and passes it to the Handler as message 1. It is used for the first
     * load and after each successful comment.
     */
    private void getHttpData(String info_id, String userId_2) {
        final Map<String, String> params = new HashMap<>();
        // info_id is always added, even when it is null. user_id is added only when it is
        // non-empty, so a visitor who is not logged in still gets the detail.
        params.put("info_id", info_id);
        if (!TextUtils.isEmpty(userId_2)) {
            params.put("user_id", userId_2);
        }
        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                // Message.obtain takes a message from the shared pool, and what = 1 is the only
                // case the Handler acts on.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = informationServerBean;
                handler.sendMessage(msg);
                loadingLayout.loadSuccess();
                // The scroll is delayed by 200 ms so that the queued message has bound the content
                // first and allLayout's bottom reflects the filled layout. new Handler() binds to
                // the calling thread's looper.
                if (!TextUtils.isEmpty(commentShow)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contentScrollView.smoothScrollTo(0, allLayout.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request shows net_error and the error state. The page keeps any data
                // from an earlier load.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Records a completed share. showShare calls this with type 2. The form is user_id, info_id
     * and type; the decrypted reply's data.sharecount replaces the share count text on code 200.
     */
    private void setHttpData(final String userId_2, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId_2);
        params.put("info_id", info_id);
        params.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在子线程里做网络请求
                NetWork.doPost(okHttpClient, "https://www.service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        //请求成功
                        final String data = response.body().string();
                        // A body that is not JSON only shows data_net_error. Otherwise it is
                        // decrypted the same way as a comment reply.
                        if (Util.isJson(data)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Code 200 shows msg and the new share count, and 201 only shows
                                // msg. Any other code changes nothing on screen.
                                if (code == 200) {
                                    JSONObject data1 = jsonObject.getJSONObject("data");
                                    final String sharecount = data1.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            shareCountText.setText(sharecount);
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
     * Sends a like to the same endpoint that setHttpData uses, with the type from the caller (1
     * from the like icon). Code 200 shows msg, the new like count and the selected icon; code 201
     * shows only msg.
     */
    private void setHttpDianZan(final String userId_2, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId_2);
        params.put("info_id", info_id);
        params.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //在子线程里做网络请求
                NetWork.doPost(okHttpClient, "https://www.service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(final Call call, Response response) throws IOException {
                        //请求成功
                        final String data = response.body().string();
                        if (Util.isJson(data)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data1 = jsonObject.getJSONObject("data");
                                    final String likecount = data1.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeCountText.setText(likecount);
                                            // The icon is only ever set to selected here. A later
                                            // reload sets it again from is_like.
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
                                e.printStackTrace();
                            }
                        } else {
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
     * 加好友
     *
     * @param mobile_phone
     */
    private void showDiglog(final String mobile_phone) {
        // Asks for confirmation before sending a friend request to the given chat user id.
        final MyAlertDialog dialog = DiglogUtils.diglogInstance(context, "是否申请添加好友?");
        dialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The contact request runs on a new thread, and both outcomes report back with
                // runOnUiThread.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String s = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(mobile_phone, s);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String s1 = getResources().getString(R.string.send_successful);
                                    Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                                    Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        dialog.show();
    }

    /**
     * Opens the share sheet for this post. Only a completed share calls back to setHttpData with
     * the given type, user id and post id; errors and cancels are ignored.
     */
    private void showShare(final String headimg, final String userName, final String content, final int type, final String info_id, final String userId_2) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId_2, info_id, type);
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
        // 标题
        oks.setTitle(userName);
        // The title link, the shared link and the site link all point to the same share page with
        // info_id appended.
        oks.setTitleUrl("https://www.service.example/index.php/Share/share/id/" + info_id);
        // 分享文本
        oks.setText(content);
        // 图片的网络路径
        oks.setImageUrl(headimg);
        // 分享链接
        oks.setUrl("https://www.service.example/index.php/Share/share/id/" + info_id);
        oks.setSiteUrl("https://www.service.example/index.php/Share/share/id/" + info_id);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Runs the first load. The back button, the ids and the shared comment dialog are all set
     * before getHttpData, because the Handler registers sendBackListener on commentDialog.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context, this);
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The post id must be in the intent extra info_id, because every request and the share
        // link use it.
        infoId = getIntent().getStringExtra("info_id");
        userId = getUserId_2();
        // A non-empty comment_show extra makes each load scroll to the bottom.
        commentShow = getIntent().getStringExtra("comment_show");
        commentDialog = CommentDialog.getInstance();
        // The loading state is shown until getHttpData's result or error replaces it.
        loadingLayout.load();
        getHttpData(infoId, userId);
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound by the generated view injector, or injection
        // throws.
        return R.layout.activity_user_dynamic_detail_seven_img;
    }

    /**
     * Only calls the superclass; the screen's setup lives in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
