/*
 * Shows the detail screen of one post with five media tiles. It fetches the post named by the
 * info_id extra, fills the author header, counters, tiles, history strip and comment list, and
 * wires up every click. initData2 starts the request. onNext passes the bean to handler as message
 * 1, and handleMessage does all view binding and listener setup, so any re-fetch rebuilds the
 * whole screen. Comments, likes and shares are posted through NetWork.doPost on new threads; each
 * reply is AES-wrapped JSON that is decoded and then returned to the views with runOnUiThread. The
 * reply-target fields are set by comment taps and read later, when the comment dialog sends its
 * text.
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
 * context, activity and getUserId_2 are not declared here; they come from BaseActivity, which also
 * calls getLayoutId and initData2.
 */
public class UserDynamicDetailFiveImgActivity extends BaseActivity {

    /**
     * The five RoundImageView tiles map by position to entries 0 to 4 of the server's media list.
     * imageGroup1 and imageGroup2 are the two rows that hold them.
     */
    @InjectView(R.id.llType_5_1)
    LinearLayout imageGroup1;
    @InjectView(R.id.ivImageType5_1)
    RoundImageView image1;
    @InjectView(R.id.ivImageType5_2)
    RoundImageView image2;
    @InjectView(R.id.llType_5_2)
    LinearLayout imageGroup2;
    @InjectView(R.id.ivImageType5_3)
    RoundImageView image3;
    @InjectView(R.id.ivImageType5_4)
    RoundImageView image4;
    @InjectView(R.id.ivImageType5_5)
    RoundImageView image5;
    /**
     * Goes through load() before the request, loadSuccess() when a response is delivered, and
     * loadError() on a network error or a non-200 code.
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
    TextView userCateText;
    /**
     * Tapping this sends a friend request through EMClient (see showDiglog) rather than calling
     * the backend.
     */
    @InjectView(R.id.ivGuanZhu)
    ImageView followIcon;

    @InjectView(R.id.tvContent)
    TextView contentText;
    @InjectView(R.id.tvAdress)
    TextView addressText;
    @InjectView(R.id.time)
    TextView timeText;

    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    @InjectView(R.id.rlZan)
    RelativeLayout likeLayout;
    @InjectView(R.id.tvDianZan)
    TextView likeCountText;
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
     * Nested scrolling is turned off once data arrives, so the comment list moves with mainScroll
     * instead of scrolling on its own.
     */
    @InjectView(R.id.recyPingComment)
    RecyclerView commentRecycler;
    @InjectView(R.id.recyViewHistory)
    RecyclerView historyRecycler;

    /**
     * Opens a chat with the author, using the author's phone number as the chat id.
     */
    @InjectView(R.id.fabActionButton)
    FloatingActionButton chatFab;
    @InjectView(R.id.scrollView)
    MyScrollViews mainScroll;
    @InjectView(R.id.LLAll)
    LinearLayout contentLayout;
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

    /**
     * Intent keys for showPhotosActivity: the list of full-size image urls and the position in
     * that list to open at.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    /**
     * Read once from the info_id extra. Used for the fetch, the like, the share link and the video
     * player. Posting a comment uses the info_id from the response instead.
     */
    String infoId;//资讯Id
    /**
     * Captured once in initData2 and may be empty when nobody is logged in. Comments send this
     * stored value, while the like and share taps call getUserId_2 again at click time.
     */
    String userId;//用户ID
    /**
     * Any non-empty value makes the screen scroll to the comment area after a response arrives.
     */
    String commentShow;//评论展示
    /**
     * Decides which of the two reply ids sendBackListener passes on. A tap on a child reply sets
     * it to true; a tap on a top-level comment sets it to false.
     */
    boolean isSubReply = false;//是否回复给二级回复

    /**
     * Holds the post from the most recent response with code 200; each reload replaces it.
     */
    InformationServerBean.DataBean dynamicData;
    String replyCommentId;//回复评论的ID
    String subReplyCommentId;//回复略回复的ID
    /**
     * A shared instance obtained once. Every open calls onCreateDialog, which creates a new Dialog
     * that is kept in currentDialog.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;

    Map<String, String> params;
    /**
     * One client is shared by the comment, share-report and like posts.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The comment-input dialog that was opened last. commentItem's callbacks dismiss whichever
     * dialog is stored here.
     */
    Dialog currentDialog;
    /**
     * Cleared and refilled on every tile tap, then handed to the photo viewer; all five tiles
     * share this one list.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_detail_five_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle bundle) {
        ScreenUtils.setTheme(context, this);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        infoId = this.getIntent().getStringExtra("info_id");
        userId = getUserId_2();
        commentShow = getIntent().getStringExtra("comment_show");

        commentDialog = CommentDialog.getInstance();

        // load() is called before the request starts, so that the success or error call from the
        // callback is what replaces it.
        loadingLayout.load();
        getHttpData(infoId, userId);

    }

    /**
     * Fetches the post detail, sending user_id only when it is non-empty. commentItem also calls
     * this from its background callback after a successful comment, which reloads and rebinds the
     * whole screen.
     */
    private void getHttpData(String infoId, String userId) {
        final Map<String, String> params = new HashMap<>();
        params.put("info_id", infoId);
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                // The bean is not bound here. It is queued to handler as message 1, and
                // handleMessage does all of the view work.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = informationServerBean;
                handler.sendMessage(message);

                // This is called for every delivered response, including one whose code is not
                // 200. handleMessage switches to the error state in that case.
                loadingLayout.loadSuccess();

                // The runnable fires 200 ms later, normally after message 1 has been handled, so
                // contentLayout.getBottom() reflects the bound content. Scrolling to that bottom
                // edge brings the comment area below it into view.
                if (!TextUtils.isEmpty(commentShow)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 滚动至评论位置
                            mainScroll.smoothScrollTo(0, contentLayout.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A network or parse failure shows a toast and the error state; no retry is
                // started from here.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Created when the activity is constructed, so it handles messages on the main thread, where
     * all view work for a loaded post happens. Only what == 1 is handled; any other value is
     * ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InformationServerBean bean = (InformationServerBean) msg.obj;
                    // Only code 200 binds data and attaches listeners. Any other code shows the
                    // server's msg and the error state, and leaves the views as they were.
                    if (bean.getCode() == 200) {
                        dynamicData = bean.getData();
                        final String headImg = dynamicData.getHeadimg();
                        final String userName = dynamicData.getUser_name();
                        dynamicData.getIs_collect();
                        final String content = dynamicData.getContent();
                        String info_address = dynamicData.getInfo_address();
                        String time = dynamicData.getTime();
                        // The tiles read positions 0 to 4 directly, so the list needs at least
                        // five entries; a shorter list throws IndexOutOfBoundsException before
                        // anything is shown. Entries beyond the fifth get no tile, but the tap
                        // handlers still add their full urls to photoUrls.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imgsList = dynamicData.getImage_obj();

                        // The types and small urls are read once per load and captured by the tile
                        // listeners below. The full-size urls are read from imgsList again on each
                        // tap.
                        final String type_1 = imgsList.get(0).getType();
                        final String smallImg_1 = imgsList.get(0).getUrl_small();
                        final String type_2 = imgsList.get(1).getType();
                        final String smallImg_2 = imgsList.get(1).getUrl_small();
                        final String type_3 = imgsList.get(2).getType();
                        final String smallImg_3 = imgsList.get(2).getUrl_small();
                        final String type_4 = imgsList.get(3).getType();
                        final String smallImg_4 = imgsList.get(3).getUrl_small();
                        final String type_5 = imgsList.get(4).getType();
                        final String smallImg_5 = imgsList.get(4).getUrl_small();
                        // When the context is not usable for Glide this step is skipped, and the
                        // tiles keep whatever image the layout gives them.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(smallImg_1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image1);
                            Glide.with(context).load(smallImg_2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image2);
                            Glide.with(context).load(smallImg_3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image3);
                            Glide.with(context).load(smallImg_4).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image4);
                            Glide.with(context).load(smallImg_5).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image5);
                        }
                        // Any type other than the exact string image, null included, counts as a
                        // video and shows the play overlay for that tile.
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
                        image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // photoUrls is shared by all tiles and rebuilt on every tap. It
                                // holds the full-size urls of "image" entries only, in list order.
                                // index starts at the tapped position and is lowered for each
                                // non-image entry before it, so it can point into that shorter
                                // list. startIndex is used only when the tapped entry itself is an
                                // image.
                                photoUrls.clear();
                                int index = 0;
                                for (int i = 0; i < imgsList.size(); i++) {
                                    String url = imgsList.get(i).getUrl();
                                    String type = imgsList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else if (index >= i) {
                                        // 如果还没找到当前点击图片，后面的位置前移一位
                                        index--;
                                    }
                                }
                                // 起始位置
                                int startIndex = index;
                                if ("image".equals(type_1)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, startIndex);
                                    context.startActivity(intent);
                                } else {
                                    // For a non-image entry, the tile's own full url goes to the
                                    // video player along with the author's avatar, name, text and
                                    // the post id.
                                    String videoUrl = imgsList.get(0).getUrl();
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
                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example with types video, image, image, image, image. Tapping
                                // tile 2 starts with index 1. At i = 0 the video lowers it to 0,
                                // and photoUrls ends up with four urls, so the viewer opens at
                                // position 0, which is the tapped image.
                                int index = 1;
                                for (int i = 0; i < imgsList.size(); i++) {
                                    String url = imgsList.get(i).getUrl();
                                    String type = imgsList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else if (index >= i) {
                                        // 如果还没找到当前点击图片，后面的位置前移一位
                                        index--;
                                    }
                                }
                                // 起始位置
                                int startIndex = index;
                                if ("image".equals(type_2)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, startIndex);
                                    context.startActivity(intent);
                                } else {
                                    String videoUrl = imgsList.get(1).getUrl();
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
                        image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example with types video, video, image, image, image. At i = 0
                                // index goes from 2 to 1. At i = 1 the test 1 >= 1 still holds, so
                                // it drops to 0. The tapped third tile therefore opens as photo 0
                                // of three.
                                int index = 2;
                                for (int i = 0; i < imgsList.size(); i++) {
                                    String url = imgsList.get(i).getUrl();
                                    String type = imgsList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else if (index >= i) {
                                        // 如果还没找到当前点击图片，后面的位置前移一位
                                        index--;
                                    }
                                }
                                // 起始位置
                                int startIndex = index;
                                if ("image".equals(type_3)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, startIndex);
                                    context.startActivity(intent);
                                } else {
                                    String videoUrl = imgsList.get(2).getUrl();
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
                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Here the test is i < 3, so every non-image entry before the
                                // tapped tile lowers index. Example with types video, video,
                                // video, image, image: index goes 3, 2, 1, 0, and the viewer opens
                                // at photo 0 of two.
                                int index = 3;
                                for (int i = 0; i < imgsList.size(); i++) {
                                    String url = imgsList.get(i).getUrl();
                                    String type = imgsList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else if (i < 3) {
                                        // 如果还没找到当前点击图片，后面的位置前移一位
                                        index--;
                                    }
                                }
                                // 起始位置
                                int startIndex = index;
                                if ("image".equals(type_4)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, startIndex);
                                    context.startActivity(intent);
                                } else {
                                    String videoUrl = imgsList.get(3).getUrl();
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
                        image5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Same counting with i < 4. Example with types image, video,
                                // image, video, image: entries 1 and 3 lower index from 4 to 2.
                                // photoUrls holds entries 0, 2 and 4, so the viewer opens at
                                // position 2, which is the tapped tile.
                                int index = 4;
                                for (int i = 0; i < imgsList.size(); i++) {
                                    String url = imgsList.get(i).getUrl();
                                    String type = imgsList.get(i).getType();
                                    if ("image".equals(type)) {
                                        photoUrls.add(url);
                                    } else if (i < 4) {
                                        // 如果还没找到当前点击图片，后面的位置前移一位
                                        index--;
                                    }
                                }
                                // 起始位置
                                int startIndex = index;
                                if ("image".equals(type_5)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, startIndex);
                                    context.startActivity(intent);
                                } else {
                                    String videoUrl = imgsList.get(4).getUrl();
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

                        String commentcount = dynamicData.getCommentcount();
                        String likecount = dynamicData.getLikecount();
                        String sharecount = dynamicData.getSharecount();
                        String lookcount = dynamicData.getLookcount();
                        String cat_name = dynamicData.getCat_name();
                        int is_like = dynamicData.getIs_like();
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = dynamicData.getHistroy();

                        userCateText.setText(cat_name);
                        shareCountText.setText(sharecount);
                        // asBitmap makes Glide decode the avatar as a Bitmap, so an animated
                        // avatar shows a single frame.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(headImg).asBitmap().into(headImage);
                        }
                        userNameText.setText(userName);
                        // Counts above 10000 are shown in units of ten thousand with one decimal:
                        // 12345 becomes 1.2345 and then 阅读1.2万+, and 15678 rounds to 阅读1.6万+.
                        // Exactly 10000 stays 阅读10000. An empty value leaves the text unchanged; a
                        // non-numeric value makes Double.valueOf throw NumberFormatException.
                        if (!TextUtils.isEmpty(lookcount)) {
                            double lookcountDouble = Double.valueOf(lookcount);
                            if (lookcountDouble > 10000) {
                                lookcountDouble = lookcountDouble / 10000;
                                String countStr = String.format("%.1f", lookcountDouble);
                                readCountText.setText("阅读" + countStr + "万+");
                            } else {
                                readCountText.setText("阅读" + lookcount);
                            }
                        }
                        // Only the value 1 shows the selected like icon; any other value shows the
                        // normal icon.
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

                        // A horizontal strip of related posts. Each tap starts a new detail screen
                        // for the tapped entry on top of this one.
                        ServerLishiAdapter lishiAdapter = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        historyRecycler.setLayoutManager(linearLayoutManager);
                        historyRecycler.setAdapter(lishiAdapter);
                        lishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String lishiInfoId = histroy.get(position).getInfo_id();
                                int img_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                // info_type 1 picks the UserDynamicDetail screens, 2 picks the
                                // MerchantDynamic ones, and any other value picks the
                                // InforMationDetail ones. Within each group, counts 1, 2, 4, 5, 7
                                // and 8 have their own screen, while 3, 6 and every other count go
                                // to the generic detail screen. Only info_id is passed on.
                                if (info_type == 1) {
                                    if (img_count == 1) {
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 2) {
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 4) {
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 5) {
                                        // With type 1 and five images, this opens another instance
                                        // of this same activity on top of the current one.
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    }

                                } else if (info_type == 2) {
                                    if (img_count == 1) {
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 2) {
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 3) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 4) {
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 5) {
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 6) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 7) {
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 8) {
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    }
                                } else {// 资讯
                                    if (img_count == 1) {
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 2) {
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 3) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 4) {
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 6) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 7) {
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else if (img_count == 8) {
                                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", lishiInfoId);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                        //用户电话
                        final String contactMobile = dynamicData.getMobile_phone();
                        //点击加号
                        chatFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only userName is checked before the chat opens. The phone number
                                // read above is passed through as the chat userId exactly as
                                // received.
                                if (!TextUtils.isEmpty(userName)) {
                                    startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", contactMobile).putExtra("name", userName));
                                } else {
                                    ToastUtil.showLong(context, "获取数据错误");
                                }
                            }
                        });

                        // The info_id from the response, not the intent's infoId, goes to the
                        // adapter and later to every comment post.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = dynamicData.getComment();
                        final String info_id = dynamicData.getInfo_id();
                        CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, info_id, userId, activity);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        commentRecycler.setLayoutManager(layoutManager);
                        commentRecycler.setAdapter(commentInformationAdapter);
                        commentRecycler.setNestedScrollingEnabled(false);
                        commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int childPosition, List<CommentInfo> childComment) {
                                // A null childComment means a top-level comment was tapped, and
                                // its id becomes replyCommentId. Otherwise the tapped child
                                // reply's id becomes subReplyCommentId. The other id keeps its
                                // earlier value, and isSubReply decides which of the two is sent.
                                if (childComment == null) {
                                    replyCommentId = comment.get(position).getComment_id();
                                    isSubReply = false;
                                } else {
                                    subReplyCommentId = childComment.get(childPosition).getComment_id();
                                    isSubReply = true;
                                }
                                // The listener is attached again on every open because
                                // commentDialog is a shared instance. The field is read at click
                                // time, by which point the assignment further down has already
                                // run.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                currentDialog = commentDialog.onCreateDialog(context);
                                currentDialog.show();
                            }
                        });

                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both ids are cleared, so no comment_id is sent whichever way
                                // isSubReply points, and the text posts as a top-level comment on
                                // the post.
                                replyCommentId = null;
                                subReplyCommentId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                currentDialog = commentDialog.onCreateDialog(context);
                                currentDialog.show();
                            }
                        });
                        // Uses the info_id from this response and reads userId and the reply
                        // fields at send time. It is created after the listeners that attach it,
                        // which works because those listeners only read the field when they are
                        // clicked.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String str) {
                                if (isSubReply) {
                                    commentItem(info_id, userId, str, subReplyCommentId);
                                } else {
                                    commentItem(info_id, userId, str, replyCommentId);
                                }
                            }
                        };
                        // Attaching it here as well means the dialog has this listener even before
                        // any comment or the comment button has been tapped.
                        commentDialog.setOnsendBackListener(sendBackListener);

                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // userId is read again at click time, so a login made after the
                                // page opened is used. Without one, only a toast is shown. The
                                // fixed type 2 is passed on to setHttpData when a share completes.
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    showShare(headImg, userName, content, 2, infoId, userId);
                                }
                            }
                        });

                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // Always sends type 1, and the icon changes only after a reply
                                    // with code 200. Tapping again sends the same request again.
                                    setHttpDianZan(userId, infoId, 1);
                                }
                            }
                        });

                        // The same phone field that the chat button uses serves as the account id
                        // for the friend request.
                        final String emchatId = dynamicData.getMobile_phone();
                        followIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Comparing against the logged-in chat user stops a friend request
                                // to oneself; that case shows a snackbar instead.
                                String myId = EMClient.getInstance().getCurrentUser();
                                if (myId.equals(emchatId)) {
                                    SnackbarHelper.showSnackbarToast(context, followIcon, getString(R.string.not_add_myself));
                                } else {
                                    showDiglog(emchatId);
                                }
                            }
                        });
                    } else {
                        // A response whose code is not 200 leaves the earlier content and
                        // listeners as they were and shows the server's msg.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Posts a comment or a reply. Each parameter is sent only when non-empty, so a null comment_id
     * produces a top-level comment. The post runs on a new thread, and every callback that touches
     * views goes through runOnUiThread. On success the whole post is fetched again, so the new
     * comment and the updated counts appear.
     */
    private void commentItem(final String infoId, final String userId, String content, String comment_id) {
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(infoId)) {
            params.put("info_id", infoId);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("comment", content);
        }
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.backend.example/app.php/Apiv3/Infomation/infomation_comment";
                NetWork.doPost(httpClient, url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure the progress indicator is hidden, the input
                                // dialog is closed and an error toast is shown; the typed text is
                                // not kept.
                                commentDialog.hideProgressdialog();
                                currentDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is JSON whose encrypt_data field holds AES-encrypted JSON. It
                        // is decrypted with AESUtils and then parsed as CommentSuccessBean.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean encryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encryptString = encryptBean.getEncrypt_data();
                            String jsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptString);
                            final CommentSuccessBean successBean = gson.fromJson(jsonString, CommentSuccessBean.class);
                            if (successBean.getCode() == 200) {
                                // The reload is started from this background callback; its result
                                // still reaches the views through handler.
                                getHttpData(infoId, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, successBean.getMsg());
                                    }
                                });
                            }
                            // The progress indicator and the dialog are closed after any reply
                            // that parses as JSON, whether or not it succeeded. A non-JSON reply
                            // hides only the progress indicator and leaves the dialog open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    currentDialog.dismiss();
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
     * Reports a finished share. It posts type (2 when called from showShare) to the same url that
     * setHttpDianZan uses and, on code 200, shows the returned msg and sharecount. Code 201 shows
     * only msg, and any other code does nothing.
     */
    private void setHttpData(final String userId, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.backend.example/app.php/Apiv3/Infomation/infomation_like";
                NetWork.doPost(httpClient, url, params, new Callback() {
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
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean jsonBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String jsonString = jsonBean.getEncrypt_data();
                            String outputJsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", jsonString);
                            try {
                                // getInt, getString and getJSONObject throw JSONException when a
                                // key is missing, which lands in the catch block and shows no
                                // message.
                                JSONObject json = new JSONObject(outputJsonString.toString());
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                if (code == 200) {
                                    JSONObject dataObject = json.getJSONObject("data");
                                    final String sharecount = dataObject.getString("sharecount");
                                    runOnUiThread(new Runnable() {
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
     * Sends a like with the given type. On code 200 it shows msg, sets the like count to the
     * returned likecount and switches the icon to selected. Code 201 shows only msg, any other
     * code does nothing, and JSON errors are only printed.
     */
    private void setHttpDianZan(final String userId, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.backend.example/app.php/Apiv3/Infomation/infomation_like";
                NetWork.doPost(httpClient, url, params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean jsonBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String jsonString = jsonBean.getEncrypt_data();
                            String outputJsonString = AESUtils.decrypt("YOUR_AES_KEY_16B", jsonString);
                            try {
                                JSONObject json = new JSONObject(outputJsonString.toString());
                                int code = json.getInt("code");
                                final String msg = json.getString("msg");
                                if (code == 200) {
                                    JSONObject dataObject = json.getJSONObject("data");
                                    final String likecount = dataObject.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeCountText.setText(likecount);
                                            // The icon is set to the selected state on every reply
                                            // with code 200, whatever it showed before.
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
     * Asks for confirmation, then sends a friend request to emchatId through EMClient's contact
     * manager, using the Add_a_friend string as the message. The request runs on a new thread, and
     * any exception from it is caught. Both success and failure are reported on the UI thread,
     * with the exception message appended on failure.
     */
    private void showDiglog(final String emchatId) {
        final MyAlertDialog myDialog = DiglogUtils.diglogInstance(context, "是否申请添加好友?");
        myDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            String msg = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(emchatId, msg);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // 提示发送成功
                                    String s = getResources().getString(R.string.send_successful);
                                    Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    // 提示发送失败
                                    String s1 = getResources().getString(R.string.Request_add_buddy_failure);
                                    Toast.makeText(getApplicationContext(), s1 + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        });
        myDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myDialog.show();
    }

    /**
     * Opens the ShareSDK one-key share sheet for this post. The title is the author's name, the
     * text is the post content, the image is the avatar url, and all link fields use the share url
     * built from info_id. Only a completed share reports back, through setHttpData; errors and
     * cancellations are ignored.
     */
    private void showShare(String koImgUrl, String title, String content, final int type, final String info_id, final String user_id) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Called when a share completes on any platform. It reports the share to the
                // backend with the type, post id and user id captured from showShare's arguments.
                setHttpData(user_id, info_id, type);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        // The share url is only the fixed base followed by info_id, and the same value is used for
        // the title url, the link and the site url.
        String shareUrl = "https://www.backend.example/index.php/Share/share/id/" + info_id;
        oks.setTitleUrl(shareUrl);
        oks.setText(content);
        oks.setImageUrl(koImgUrl);
        oks.setUrl(shareUrl);
        oks.setSiteUrl(shareUrl);
        oks.show(context);
    }
}
