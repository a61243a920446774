/*
 * Shows one merchant post that carries four image or video entries, with its author, text,
 * counters, comments and the author's earlier posts. From this screen the user can follow, like,
 * share, comment and open the media. initData2 reads info_id and comment_show from the intent and
 * calls getHttpData, which posts the response to handler as message 1. handleMessage fills every
 * view and attaches all click listeners from that one response. collectNet, commentItem,
 * setHttpDianZan and setHttpData each post on a new thread through the shared httpClient, decrypt
 * an AES-wrapped JSON reply and return to the UI thread with runOnUiThread. Following and
 * commenting reload the whole page on success, while liking and sharing only patch their counters
 * in place.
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
 * getLayoutId returns this screen's layout. context, activity, cloudProgressDialog and
 * getUserId_2, used throughout, are not declared here and come from BaseActivity.
 */
public class MerchantDynamicFourImgDetailActivity extends BaseActivity {
    /**
     * Intent keys this activity sends to showPhotosActivity. EXTRA_PHOTOS carries the URLs of the
     * image entries only. EXTRA_CURRENT_ITEM is a position within that filtered list, not within
     * the four slots.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
    /**
     * Single instance taken from CommentDialog.getInstance in initData2. Every comment click sets
     * sendBackListener on it and builds a fresh Dialog from it.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * Holds the Dialog most recently built by commentDialog.onCreateDialog. commentItem dismisses
     * whatever this field refers to when a reply arrives.
     */
    Dialog commentInputDialog;
    @InjectView(R.id.loadingLayout)
            CommonLoadingLayout loadingLayout;
    @InjectView(R.id.tvCallBack)
            ImageView backButton;//返回上一页按钮
    @InjectView(R.id.ivHead)//头像
            CircleImageView headImage;
    @InjectView(R.id.tvUserName)//用户名
            TextView userNameText;
    @InjectView(R.id.tvUserCate)//分类名
            TextView categoryText;
    /**
     * followIcon and followedText are shown alternately, based on is_collect in each response.
     * Taps on either one send the same collectNet request.
     */
    @InjectView(R.id.ivGuanZhu)//未关注按钮
            ImageView followIcon;
    @InjectView(R.id.tvGuangDian)//已关注按钮
            TextView followedText;
    @InjectView(R.id.tvContent)//信息描述
            TextView contentText;
    @InjectView(R.id.tvAdress)//地址
            TextView addressText;
    @InjectView(R.id.time)//发布时间
            TextView timeText;
    @InjectView(R.id.tvYueDu)//阅读量
            TextView readCountText;
    @InjectView(R.id.rlZan)//点赞布局
            RelativeLayout likeLayout;
    @InjectView(R.id.tvDianZan)//点赞数
            TextView likeCountText;
    @InjectView(R.id.ivDianZan)//点赞图标
            ImageView likeIcon;
    @InjectView(R.id.rlComment)//评论布局
            RelativeLayout commentLayout;
    /**
     * Set when a top-level comment row is tapped and cleared by the general comment button. It is
     * sent as comment_id only while isSubReply is false, so a null value produces a new top-level
     * comment.
     */
    String replyCommentId;//一级评论id
    /**
     * Set from the tapped reply row and sent as comment_id only while isSubReply is true.
     */
    String subCommentId;//二级评论id
    @InjectView(R.id.tvLiuLan)//评论数
            TextView commentCountText;
    @InjectView(R.id.rlShare)//分享布局
            RelativeLayout shareLayout;
    @InjectView(R.id.tvShare)//分享数
            TextView shareText;
    @InjectView(R.id.recyPingComment)//评论列表
            RecyclerView commentRecycler;
    @InjectView(R.id.recyViewHistory)//历史发布列表
            RecyclerView historyRecycler;
    @InjectView(R.id.rlShops)//商铺
            RelativeLayout shopLayout;
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout serviceLayout;
    @InjectView(R.id.rlCollect)
    RelativeLayout collectLayout;
    @InjectView(R.id.llType_4_1)
    LinearLayout typeLayout1;
    @InjectView(R.id.ivImage_1)
    RoundImageView image1;
    @InjectView(R.id.ivImage_2)
    RoundImageView image2;
    @InjectView(R.id.llType_4_2)
    LinearLayout typeLayout2;
    @InjectView(R.id.ivImage_3)
    RoundImageView image3;
    @InjectView(R.id.ivImage_4)
    RoundImageView image4;
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.llBaoZhang)
    LinearLayout guaranteeLayout;
    @InjectView(R.id.ivVideoPlay1)
    ImageView videoPlayIcon1;
    @InjectView(R.id.ivVideoPlay2)
    ImageView videoPlayIcon2;
    @InjectView(R.id.ivVideoPlay3)
    ImageView videoPlayIcon3;
    @InjectView(R.id.ivVideoPlay4)
    ImageView videoPlayIcon4;
    /**
     * The info_id from the intent. The follow, share and like requests and the video player extras
     * use it, while the comment adapter and reply listener use the info_id carried in the
     * response.
     */
    String infoId;//信息id
    /**
     * Read once in initData2. Share and like taps call getUserId_2 again at tap time, whereas
     * follow, comment and reload requests use this stored value.
     */
    String userId;//用户id
    /**
     * Any non-empty comment_show extra triggers the scroll in getHttpData after every successful
     * load, reloads included.
     */
    String commentShow;//非空时加载完成后滚动页面
    boolean isSubReply = false;//是评论还是回复
    /**
     * Replaced by a new map on every getHttpData call. The POST helpers each build their own local
     * map instead.
     */
    Map<String, String> params;
    /**
     * One client is shared by all four POST helpers, so their requests share OkHttp's connection
     * pool.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * The data block of the most recent response with code 200. Each reload overwrites it.
     */
    InformationServerBean.DataBean detailData;
    /**
     * Shared by all four slot click listeners. Each tap clears it and refills it, in list order,
     * with the URLs of the image entries before passing it to showPhotosActivity.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();
    /**
     * Created during field initialisation, so it is bound to the Looper of the thread constructing
     * the activity, which for an Activity is the main thread. getHttpData sends each response here
     * so view updates run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // getHttpData sends its responses with what = 1, so only that case does any work.
            switch (msg.what) {
                case 1:
                    InformationServerBean informationServerBean = (InformationServerBean) msg.obj;
                    // Any code other than 200 puts the loading layout into its error state and
                    // shows the server msg. The views and listeners from an earlier load are left
                    // as they were.
                    if (informationServerBean.getCode() != 200) {
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, informationServerBean.getMsg());
                        return;
                    } else {
                        // Everything below reads from this single response. The listeners created
                        // here capture its values, so each reload replaces all of them together.
                        detailData = informationServerBean.getData();
                        final String headimg = detailData.getHeadimg();
                        final String user_name = detailData.getUser_name();
                        int is_collect = detailData.getIs_collect();
                        final String content = detailData.getContent();
                        final String info_address = detailData.getInfo_address();
                        String time = detailData.getTime();
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList = detailData.getImage_obj();
                        //获取第一个视频或图片的数据
                        final String type1 = imageList.get(0).getType();
                        // Entries 0 to 3 are read without a size check. Slots image1 to image4
                        // show url_small of entries 0, 1, 2 and 3, and the slot listeners open url
                        // of the same entries.
                        final String url_small0 = imageList.get(0).getUrl_small();
                        //获取第二个视频或图片的数据
                        final String type2 = imageList.get(1).getType();
                        final String url_small1 = imageList.get(1).getUrl_small();
                        //获取第三个视频或图片的数据
                        final String type3 = imageList.get(2).getType();
                        final String url_small2 = imageList.get(2).getUrl_small();
                        //获取第四个视频或图片的数据
                        final String type4 = imageList.get(3).getType();
                        final String url_small3 = imageList.get(3).getUrl_small();
                        // Thumbnails load only while Util.isValidContextForGlide accepts the
                        // context. Otherwise the four slots keep whatever they already showed.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(url_small0).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image1);
                            Glide.with(context).load(url_small1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image2);
                            Glide.with(context).load(url_small2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image3);
                            Glide.with(context).load(url_small3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image4);
                        }
                        // Any type other than exactly "image", including null, shows the play
                        // overlay on that slot. This code only ever makes an overlay visible and
                        // never hides one.
                        if (!"image".equals(type1)) {
                            videoPlayIcon1.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type2)) {
                            videoPlayIcon2.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type3)) {
                            videoPlayIcon3.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(type4)) {
                            videoPlayIcon4.setVisibility(View.VISIBLE);
                        }
                        // A tap on slot 1 opens the photo viewer when entry 0 is an image, and
                        // otherwise plays entry 0 as a video.
                        image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedPhotos.clear();
                                // imageCount starts at this slot's index and loses one for each
                                // non-image entry ahead of the slot. The result is the slot's
                                // position among image entries only. For slot 1 nothing comes
                                // first, so it stays 0.
                                int imageCount = 0;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        selectedPhotos.add(url);
                                    } else if (imageCount >= i) {
                                        imageCount -= 1;
                                    }
                                }
                                // Only an image slot uses the filtered list. A video slot ignores
                                // selectedPhotos and passes its own full url to
                                // HxShortVideoPlayActivity, plus the author's head image, name,
                                // content and the page's infoId.
                                if ("image".equals(type1)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, selectedPhotos);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, imageCount);
                                    context.startActivity(intent);
                                } else {
                                    String url0 = imageList.get(0).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url0);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedPhotos.clear();
                                // Example with entry 0 a video and entry 1 an image. At i = 0 the
                                // entry is not an image and 1 >= 0, so imageCount drops to 0.
                                // Entry 1 is then the first URL in selectedPhotos, and the viewer
                                // opens at position 0.
                                int imageCount = 1;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        selectedPhotos.add(url);
                                    } else if (imageCount >= i) {
                                        imageCount -= 1;
                                    }
                                }
                                if ("image".equals(type2)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, selectedPhotos);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, imageCount);
                                    context.startActivity(intent);
                                } else {
                                    String url1 = imageList.get(1).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url1);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedPhotos.clear();
                                // Example with types video, image, image, video. At i = 0
                                // imageCount drops from 2 to 1, and entries 1 and 2 go into
                                // selectedPhotos. At i = 3 the test 1 >= 3 fails, so slot 3 opens
                                // at position 1, the second photo.
                                int imageCount = 2;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        selectedPhotos.add(url);
                                    } else if (imageCount >= i) {
                                        imageCount -= 1;
                                    }
                                }
                                if ("image".equals(type3)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, selectedPhotos);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, imageCount);
                                    context.startActivity(intent);
                                } else {
                                    String url2 = imageList.get(2).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedPhotos.clear();
                                // Slot 4 starts at 3 and, unlike the other slots, tests i < 3
                                // directly, counting every non-image among entries 0 to 2.
                                int imageCount = 3;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String url = imageList.get(i).getUrl();
                                    String type = imageList.get(i).getType();
                                    if ("image".equals(type)) {
                                        selectedPhotos.add(url);
                                    } else if (i < 3) {
                                        imageCount -= 1;
                                    }
                                }
                                if ("image".equals(type4)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, selectedPhotos);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, imageCount);
                                    context.startActivity(intent);
                                } else {
                                    String url3 = imageList.get(3).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url3);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        //评论数
                        String commentcount = detailData.getCommentcount();
                        //点赞数
                        String likecount = detailData.getLikecount();
                        //分享数
                        String sharecount = detailData.getSharecount();
                        //阅读量
                        String lookcount = detailData.getLookcount();
                        String cat_name = detailData.getCat_name();
                        // Kept final because the history click listener reads the tapped entry
                        // from this list by position.
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = detailData.getHistroy();

                        categoryText.setText(cat_name);
                        shareText.setText(sharecount);

                        int is_like = detailData.getIs_like();

                        if (Util.isValidContextForGlide(context)) {
                            // asBitmap makes Glide decode the head image into a static Bitmap for
                            // the CircleImageView, and only while the same context check as the
                            // thumbnails passes.
                            Glide.with(context)
                                    .load(headimg)
                                    .asBitmap()
                                    .into(headImage);
                        }
                        userNameText.setText(user_name);

                        // An empty lookcount leaves readCountText as it was. Otherwise the text is
                        // parsed with Double.valueOf, which throws NumberFormatException for text
                        // that is not a number.
                        if (!TextUtils.isEmpty(lookcount)) {
                            Double readCount = Double.valueOf(lookcount);
                            // Counts strictly above 10000 are shown in units of ten thousand with
                            // one decimal. For example, 12345 becomes 1.2345, is formatted as 1.2
                            // and shows as 阅读1.2万+. Exactly 10000 is not above the limit and shows
                            // as 阅读10000.
                            boolean isEntero = readCount > 10000;
                            if (isEntero) {
                                double entero = readCount / 10000;
                                String format = String.format("%.1f", entero);
                                readCountText.setText("阅读" + format + "万+");
                            } else {
                                readCountText.setText("阅读" + lookcount);
                            }
                        }
                        // is_like 1 shows the selected like icon, and any other value shows the
                        // normal one. A successful like also switches the icon without a reload.
                        if (is_like == 1) {
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // is_collect 1 shows followedText in place of followIcon, and any other
                        // value shows the follow icon. After a successful collectNet, the reload
                        // recomputes this pair from the new response.
                        if (is_collect == 1) {
                            followedText.setVisibility(View.VISIBLE);
                            followIcon.setVisibility(View.GONE);
                        } else {
                            followedText.setVisibility(View.GONE);
                            followIcon.setVisibility(View.VISIBLE);
                        }
                        contentText.setText(content);
                        addressText.setText(info_address);
                        timeText.setText(time);
                        likeCountText.setText(likecount);
                        commentCountText.setText(commentcount);

                        // 获取商铺数据
                        final String su_id = detailData.getSu_id();
                        detailData.getShop_phone();
                        //关注商铺
                        followIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // collectNet dismisses this progress dialog on every outcome.
                                // followIcon, followedText and collectLayout all send the same
                                // user_id and su_id.
                                cloudProgressDialog.show();
                                //设置关注数据
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        followedText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                //设置关注数据
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        collectLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                //设置关注数据
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        // Opens MerchantShopActivity keyed by the su_id of this response.
                        shopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        // The author's mobile_phone is passed to ChatChatActivity as its userId
                        // extra, with user_name as the name extra.
                        final String mobile_phone = detailData.getMobile_phone();
                        serviceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ChatChatActivity.class)
                                        .putExtra("userId", mobile_phone)
                                        .putExtra("name", user_name));
                            }
                        });
                        //历史发布列表数据
                        ServerLishiAdapter lishiAdapter = new ServerLishiAdapter(context, histroy);
                        // 创建一个线性布局管理器
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        // 设置布局管理器
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        // The history list scrolls horizontally. Its adapter and item listener are
                        // rebuilt on every reload from that response's histroy list.
                        historyRecycler.setLayoutManager(layoutManager);
                        // 设置Adapter
                        historyRecycler.setAdapter(lishiAdapter);
                        // Routes a tapped history entry to a detail screen chosen by info_type and
                        // then by imagess_count, passing only its info_id.
                        lishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String info_id = histroy.get(position).getInfo_id();
                                int imagess_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                //1 用户,2 商家
                                if (info_type == 1) {
                                    //开启用户动态详情
                                    if (imagess_count == 1) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 2) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 3) {
                                        // For user posts, counts 3 and 6 and any count outside 1
                                        // to 8 all open UserDynamicDetailActivity. Counts 1, 2, 4,
                                        // 5, 7 and 8 each have their own screen.
                                        Intent intent1 = new Intent(context, UserDynamicDetailActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 4) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 5) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 6) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 7) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else if (imagess_count == 8) {
                                        Intent intent1 = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    } else {
                                        Intent intent1 = new Intent(context, UserDynamicDetailActivity.class);
                                        intent1.putExtra("info_id", info_id);
                                        startActivity(intent1);
                                    }
                                } else if (info_type == 2) {
                                    //开启商家动态详情
                                    if (imagess_count == 1) {
                                        Intent intent2 = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 2) {
                                        Intent intent2 = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 3) {
                                        Intent intent2 = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 4) {
                                        // A merchant post with four entries opens this same
                                        // activity again, as a new screen for the tapped info_id.
                                        Intent intent2 = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 5) {
                                        Intent intent2 = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 6) {
                                        Intent intent2 = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 7) {
                                        Intent intent2 = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 8) {
                                        Intent intent2 = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else {
                                        Intent intent2 = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    }
                                } else {
                                    //开启信息详情
                                    if (imagess_count == 1) {
                                        // Any info_type other than 1 or 2 reaches this branch and
                                        // opens an information detail screen, following the same
                                        // count mapping as above.
                                        Intent intent2 = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 2) {
                                        Intent intent2 = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 3) {
                                        Intent intent2 = new Intent(context, InforMationDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 4) {
                                        Intent intent2 = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 5) {
                                        Intent intent2 = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 6) {
                                        Intent intent2 = new Intent(context, InforMationDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 7) {
                                        Intent intent2 = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else if (imagess_count == 8) {
                                        Intent intent2 = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    } else {
                                        Intent intent2 = new Intent(context, InforMationDetailActivity.class);
                                        intent2.putExtra("info_id", info_id);
                                        startActivity(intent2);
                                    }
                                }

                            }
                        });

                        //评论列表数据
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = detailData.getComment();
                        // The response's own info_id, captured by the comment adapter and the
                        // reply listener. The other requests on this page use infoId from the
                        // intent.
                        final String info_id = detailData.getInfo_id();
                        // The adapter also receives userId and activity. Taps on its rows come
                        // back through the listener set below.
                        CommentInformationAdapter commentAdapter =
                                new CommentInformationAdapter(context, comment, info_id, userId, activity);
                        // 创建一个线性布局管理器
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                        // 设置布局管理器
                        commentRecycler.setLayoutManager(layoutManager1);
                        // 设置Adapter
                        commentRecycler.setAdapter(commentAdapter);
                        // Nested scrolling is off so the comment list scrolls together with the
                        // outer MyScrollViews instead of on its own.
                        commentRecycler.setNestedScrollingEnabled(false);
                        //针对每条评论的回复列表点击监听
                        commentAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int commentPosition, int subPosition,List<CommentInfo> list) {
                                // A null reply list means a top-level comment row was tapped, so
                                // its comment_id becomes the reply target. Otherwise the tapped
                                // reply entry's comment_id is used and isSubReply is set to true.
                                if (list==null){
                                    replyCommentId = comment.get(commentPosition).getComment_id();
                                    isSubReply = false;
                                }else {
                                    subCommentId = list.get(subPosition).getComment_id();
                                    isSubReply = true;
                                }
                                // sendBackListener is replaced on every reload, so it is set again
                                // before each opening. A new Dialog is built each time, so
                                // commentInputDialog always refers to the one on screen.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });

                        //添加评论
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing both ids makes the next send a top-level comment.
                                // Whichever id sendBack picks is null, and commentItem leaves out
                                // an empty comment_id, even if isSubReply is still true from an
                                // earlier reply.
                                replyCommentId = null;
                                subCommentId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });
                        //评论框的回调数据
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String comment) {
                                // Goes through commentItem, which reloads the whole page on
                                // success. This listener is set again on every reload and before
                                // each dialog opens, so it holds the info_id of this page's latest
                                // response.
                                if (!isSubReply){
                                    //评论
                                    commentItem(info_id, userId, comment, replyCommentId);
                                }else {//回复评论
                                    commentItem(info_id, userId, comment, subCommentId);
                                }
                            }
                        };
                        // Also registered once per load, not only on clicks, so the dialog
                        // singleton holds this page's latest listener.
                        commentDialog.setOnsendBackListener(sendBackListener);
                        //分享
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads getUserId_2 at tap time rather than the stored userId. An
                                // empty result stops here with a login toast.
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                    return;
                                }
                                // Type 2 is held by showShare's callback and sent by setHttpData
                                // once a share completes.
                                showShare(headimg, user_name, content, 2, infoId, userId);
                            }
                        });
                        //点赞
                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                    return;
                                }
                                // Sends type 1. setHttpDianZan updates the count and icon only
                                // when the reply code is 200.
                                setHttpDianZan(userId, infoId, 1);
                            }
                        });
                        break;
                    }

            }
        }
    };

    /**
     * Posts user_id and su_id on a new thread. The callback's UI work always goes through
     * runOnUiThread. Code 200 shows the message and reloads the page with getHttpData; any other
     * code only shows the message. The progress dialog shown by the click is dismissed on every
     * reply and failure.
     */
    private void collectNet(final String userId, final String su_id, final String infoId) {
        // Built before the thread starts, so the request always sees both entries.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("su_id", su_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/NewA/collect_su", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string, since an OkHttp response body can
                        // be consumed only once.
                        final String resultStr = response.body().string();
                        if (Util.isJson(resultStr)) {
                            // The outer JSON only wraps encrypt_data. The code and msg that decide
                            // the outcome come from decrypting it with AESUtils.
                            String resultData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class).getEncrypt_data();
                            resultData = AESUtils.decrypt("YOUR_AES_KEY_16B", resultData);
                            try {
                                // A decrypted payload without code or msg throws here and ends in
                                // the catch below, which shows the data error toast.
                                JSONObject jsonObject = new JSONObject(resultData.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // Called from this callback thread, not inside runOnUiThread.
                                    // The response still reaches the views through handler.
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
     * Each parameter is added only when non-empty, so a top-level comment goes without comment_id.
     * On 200 the page reloads; any other code shows the server message. In both cases the input
     * dialog and its progress indicator are closed afterwards. A non-JSON body shows an error
     * toast and hides only the progress indicator.
     */
    private void commentItem(final String info_id, final String userId, final String comment, final String comment_id) {
        // Empty values are dropped, so the server only receives the keys that have content.
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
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

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Infomation/infomation_comment", params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure both the progress indicator and the input
                                // dialog close, with a short loading-error toast.
                                commentDialog.hideProgressdialog();
                                commentInputDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        if (Util.isJson(string)) {
                            String fromcode = new Gson().fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String fromJson = AESUtils.decrypt("YOUR_AES_KEY_16B", fromcode);
                            // Parsed directly into CommentSuccessBean, unlike the other helpers,
                            // which read code and msg through JSONObject.
                            final CommentSuccessBean bean = new Gson().fromJson(fromJson, CommentSuccessBean.class);
                            if (bean.getCode() == 200) {
                                //刷新数据
                                getHttpData(info_id, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });

                            }
                            // Runs after both branches, so the input dialog closes whether the
                            // comment was accepted or rejected.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    commentInputDialog.dismiss();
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
     * Requests the detail for infoId and hands the result to handler as message 1. Called by
     * initData2 and again after each successful follow or comment. An empty userId leaves user_id
     * out of the request.
     */
    private void getHttpData(final String infoId, final String userId) {
        params = new HashMap<>();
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
                // Message.obtain takes a message from the shared pool. The bean travels in obj,
                // and what = 1 selects the branch in handleMessage.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = informationServerBean;
                handler.sendMessage(message);
                // loadSuccess is called for every delivered response. For a code other than 200,
                // handleMessage switches the layout to loadError.
                loadingLayout.loadSuccess();
                if (!TextUtils.isEmpty(commentShow)){
                    // Scrolls 200 ms later to the bottom edge of guaranteeLayout. getBottom is
                    // only meaningful once that view has been laid out, and the scroll repeats on
                    // every reload while commentShow is non-empty.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, guaranteeLayout.getBottom());
                        }
                    },200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request shows a toast and the error state. No retry is made here.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Reports a completed share by posting user_id, info_id and type to the same infomation_like
     * endpoint that setHttpDianZan uses. On code 200 it shows msg and puts data.sharecount into
     * shareText. Code 201 shows only msg, other codes show nothing, and JSON errors are only
     * printed.
     */
    private void setHttpData(final String userId, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        // Type is sent as text. showShare always passes 2 here.
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Infomation/infomation_like", params, new okhttp3.Callback() {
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
                        final String resultStr = response.body().string();
                        if (Util.isJson(resultStr)) {
                            String resultData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class).getEncrypt_data();
                            resultData = AESUtils.decrypt("YOUR_AES_KEY_16B", resultData);
                            try {
                                JSONObject jsonObject = new JSONObject(resultData.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    final String sharecount = jsonObject1.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            //设置分享后的新数据
                                            shareText.setText(sharecount);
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
     * Posts a like with the given type. On code 200 it shows msg, sets likeCountText from
     * data.likecount and switches the icon to selected. No branch here switches the icon back, so
     * it stays selected until a reload reads is_like again.
     */
    private void setHttpDianZan(final String userId, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Infomation/infomation_like", params, new okhttp3.Callback() {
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
                        final String resultStr = response.body().string();
                        if (Util.isJson(resultStr)) {
                            String resultData = new Gson().fromJson(resultStr.toString(), HomeEncryptBean.class).getEncrypt_data();
                            resultData = AESUtils.decrypt("YOUR_AES_KEY_16B", resultData);
                            try {
                                JSONObject jsonObject = new JSONObject(resultData.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    final String likeCount = jsonObject1.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            //设置点赞后的新数据
                                            likeCountText.setText(likeCount);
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
                                // JSON errors in the decrypted payload are only printed, and the
                                // user sees no message.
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
     * Opens the OnekeyShare picker with the author name as title, the post text as text and the
     * head image as picture. One share page URL built from infoId serves as title link, link and
     * site. Only a completed share calls setHttpData; errors and cancels do nothing.
     */
    private void showShare(String head, String userName, String content, final int type, final String infoId, final String userId) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // 当内容分享成功的时候会进入此回调
                setHttpData(userId, infoId, type);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        oks.disableSSOWhenAuthorize();

        oks.setTitle(userName);
        // The same URL is used for the title link, the link and the site. All three change
        // together if infoId changes.
        oks.setTitleUrl("https://www.appserver.example/index.php/Share/share/id/" + infoId);
        oks.setText(content);
        oks.setImageUrl(head);
        oks.setUrl("https://www.appserver.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.appserver.example/index.php/Share/share/id/" + infoId);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Reads the intent extras, prepares the comment dialog and starts the first load.
     * commentDialog must be set before any response is handled, because handleMessage registers
     * sendBackListener on it.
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

        // A null info_id is still put into the request map and sent as is.
        infoId = getIntent().getStringExtra("info_id");
        // May be empty, in which case getHttpData omits user_id and the comment request omits it
        // as well.
        userId = getUserId_2();
        commentShow = getIntent().getStringExtra("comment_show");
        //评论框
        commentDialog = CommentDialog.getInstance();

        // Puts the loading layout into its loading state. getHttpData later switches it to success
        // or error.
        loadingLayout.load();

        //获取数据
        getHttpData(infoId, userId);
    }

    @Override
    protected int getLayoutId() {
        // The layout whose ids $$ViewInjector looks up. Every one of its 35 required ids must
        // exist here.
        return R.layout.activity_merchant_dynamic_four_img_detail;
    }

    /**
     * Adds nothing beyond BaseActivity's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
