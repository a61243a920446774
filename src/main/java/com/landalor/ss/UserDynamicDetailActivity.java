/*
 * Shows the detail of one user post and lets the reader comment, reply, like, share, chat with the
 * author and send a friend request. getHttpData fetches the post and hands the result to the
 * handler as a message; the handler fills the header, text, counters, media grid, history strip
 * and comment list and wires every click action. commentItem, setHttpData and setHttpDianZan each
 * post a form on a new thread with the shared OkHttpClient, decrypt the encrypt_data field of the
 * JSON reply, and change views only through runOnUiThread. A successful comment runs getHttpData
 * again, so the whole page is bound anew. initData2 must set infoId, userId and commentDialog
 * before the first fetch, because the request and the handler use them.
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
import android.widget.AdapterView;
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
import com.server.adapter.ItemDetailAdapter;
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
import com.server.widget.MyGridView;
import com.server.widget.MyScrollViews;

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
 * 用户动态详情页面
 */

public class UserDynamicDetailActivity extends BaseActivity {

    /**
     * Intent extra keys passed to showPhotosActivity: EXTRA_PHOTOS carries the list of image URLs
     * and EXTRA_CURRENT_ITEM the index of the tapped image within that list.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";

    @InjectView(R.id.tvCallBack)
    ImageView backButton;

    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;

    @InjectView(R.id.ivHead)
    CircleImageView headImage;

    @InjectView(R.id.tvUserName)
    TextView userName;

    @InjectView(R.id.tvUserCate)
    TextView userCate;

    @InjectView(R.id.ivGuanZhu)
    ImageView followButton;

    /**
     * likeButton shows the liked state (selected or normal icon, chosen from is_like) and also
     * sends the like request when tapped.
     */
    @InjectView(R.id.ivDianZan)
    ImageView likeButton;

    @InjectView(R.id.tvContent)
    TextView contentText;

    /**
     * Grid of the post's images and videos; each bind gives it a new ItemDetailAdapter and a click
     * listener built from that bind's list.
     */
    @InjectView(R.id.gvImages)
    MyGridView imageGrid;

    /**
     * 评论
     */
    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;

    /**
     * 分享
     */
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;

    /**
     * 分享数量
     */
    @InjectView(R.id.tvShare)
    TextView shareCountText;

    /**
     * 点赞数
     */
    @InjectView(R.id.tvDianZan)
    TextView likeCountText;

    /**
     * 地点
     */
    @InjectView(R.id.tvAdress)
    TextView addressText;

    /**
     * 浏览数
     */
    @InjectView(R.id.tvYueDu)
    TextView lookCountText;

    /**
     * 时间
     */
    @InjectView(R.id.time)
    TextView timeText;

    /**
     * Filled from commentcount by the handler, even though its view id is tvLiuLan.
     */
    @InjectView(R.id.tvLiuLan)
    TextView commentCountText ;

    @InjectView(R.id.recyViewHistory)
    RecyclerView historyRecycler ;

    @InjectView(R.id.recyPingComment)
    RecyclerView commentRecycler ;


    @InjectView(R.id.fabActionButton)
    FloatingActionButton  chatFab ;

    @InjectView(R.id.LLAll)
    LinearLayout contentLayout ;


    @InjectView(R.id.scrollView)
    MyScrollViews scrollView ;



    /**
     * Set by the handler when the detail response has code 200; it stays null before that and
     * after any other code.
     */
    InformationServerBean.DataBean detail;
    /**
     * Post id from the "info_id" intent extra; share and like read this field, while comments use
     * the id returned in the detail.
     */
    String infoId;
    /**
     * 图片路径
     */
    ArrayList<String> photoUrls = new ArrayList<>();


    /**
     * Read once in initData2 through getUserId_2 and may be empty; share and like read the user id
     * again at click time instead of using this field.
     */
    String userId;

    /**
     * The "comment_show" extra; any non-empty value makes getHttpData scroll to the bottom of
     * contentLayout after each successful load.
     */
    String commentShow ;

    /**
     * Id of the top-level comment being answered; null when commenting on the post itself through
     * commentLayout.
     */
    String commentId ;

    /**
     * Id of the tapped reply inside a comment thread; sendBack uses it instead of commentId when
     * isReply is true.
     */
    String replyCommentId ;

    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;

    /**
     * Set by the comment adapter's click listener and read by sendBack to choose between
     * replyCommentId and commentId.
     */
    boolean isReply = false ;

    /**
     * Holds the dialog most recently created by commentDialog.onCreateDialog; commentItem
     * dismisses it after a JSON reply or a failed request.
     */
    Dialog sendDialog ;

    /**
     * Each request method builds its own local map, which that method's background thread posts.
     */
    Map<String, String> params;

    /**
     * A single client shared by commentItem, setHttpData and setHttpDianZan.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Created with the no-argument Handler constructor while the activity is being constructed, so
     * it is tied to that thread's looper and handleMessage runs on it. getHttpData sends what = 1
     * with an InformationServerBean as obj; any other what is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InformationServerBean serverBean = (InformationServerBean) msg.obj;
                    // On code 200 every view and listener is bound again from the new data, and
                    // this also happens after each successful comment. Any other code shows the
                    // load error state and the server message.
                    if (serverBean.getCode() == 200) {
                        detail = serverBean.getData();
                        final String headimg = detail.getHeadimg();
                        final String user_name = detail.getUser_name();
                        detail.getIs_collect();
                        String content = detail.getContent();
                        String info_address = detail.getInfo_address();
                        String time = detail.getTime();
                        // images is captured by the grid click listener below, so taps index the
                        // list from this bind.
                        final List<InformationServerBean.DataBean.VideoImgInfo> images = detail.getImage_obj();
                        // A new adapter replaces the old one on each bind, so a refetch after
                        // commenting rebuilds the grid.
                        ItemDetailAdapter detailAdapter = new ItemDetailAdapter(context, images);
                        imageGrid.setAdapter(detailAdapter);
                        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {

                                String type = images.get(position1).getType();
                                String url = images.get(position1).getUrl();
                                // photoUrls is rebuilt on every tap from the "image" entries only.
                                // position1 is shifted down once for each non-image entry at or
                                // before the tapped index, so that it can index photoUrls.
                                // Example: types [image, video, image], tap 2 gives photoUrls of
                                // 2 URLs and position1 1.
                                photoUrls.clear();
                                final int tapped = position1;

                                for (int i = 0; i < images.size(); i++) {
                                    if ("image".equals(images.get(i).getType())) {
                                        photoUrls.add(images.get(i).getUrl());
                                    } else {
                                        if (tapped >= i) {
                                            position1--;
                                        }
                                    }
                                }

                                // Any type other than "image" opens the video player with the URL,
                                // the author's head image and name, the text and the infoId field.
                                if ("image".equals(type)) {
                                    Intent intentPhoto = new Intent(context, showPhotosActivity.class);
                                    intentPhoto.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intentPhoto.putExtra(EXTRA_CURRENT_ITEM, position1);
                                    context.startActivity(intentPhoto);
                                } else {
                                    Intent intentVideos = new Intent(context, HxShortVideoPlayActivity.class);
                                    intentVideos.putExtra("url", url) ;
                                    intentVideos.putExtra("head", headimg) ;
                                    intentVideos.putExtra("userName", user_name) ;
                                    intentVideos.putExtra("content", content) ;
                                    intentVideos.putExtra("info_id",infoId) ;
                                    startActivity(intentVideos);
                                }

                            }
                        });
                        // mobile_phone serves as the chat user id, as the id compared with the
                        // logged-in user, and as the id sent in the friend request.
                        final String mobile_phone = detail.getMobile_phone();
                        chatFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The chat opens only when user_name is non-empty; mobile_phone
                                // itself is not checked.
                                if (!TextUtils.isEmpty(user_name)) {
                                    startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", user_name));
                                } else {
                                    ToastUtil.showLong(context, "获取数据错误");
                                }
                            }
                        });
                        String commentcount = detail.getCommentcount();
                        String likecount = detail.getLikecount();
                        String sharecount = detail.getSharecount();
                        String lookcount = detail.getLookcount();
                        String cat_name = detail.getCat_name();
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = detail.getHistroy();


                        userCate.setText(cat_name);


                        shareCountText.setText(sharecount);

                        int is_like = detail.getIs_like();

                        // Glide is called only when Util.isValidContextForGlide accepts the
                        // context; otherwise the avatar is left unchanged.
                        if (Util.isValidContextForGlide(context)) {

                            Glide.with(context).load(headimg).asBitmap().into(headImage);
                        }
                        userName.setText(user_name);
                        // lookcount must parse as a number here. Values above 10000 are shown in
                        // units of ten thousand with one decimal place: "25300" becomes 2.53,
                        // which formats as "2.5" and gives 阅读2.5万+. A value of exactly "10000" is
                        // shown as 阅读10000, and an empty lookcount leaves the text as it was.
                        if (!TextUtils.isEmpty(lookcount)) {
                            double numyue = Double.valueOf(lookcount);

                            if (numyue > 10000) {

                                double yueDu = numyue / 10000;
                                final String yue = String.format("%.1f", yueDu);

                                lookCountText.setText("阅读" + yue + "万+");
                            } else {

                                lookCountText.setText("阅读" + lookcount);
                            }


                        }
                        // Only is_like == 1 shows the selected icon; any other value shows the
                        // normal one.
                        if (is_like == 1) {
                            likeButton.setImageResource(R.mipmap.dianzan_select);
                        } else {

                            likeButton.setImageResource(R.mipmap.dianzan_normal);
                        }
                        contentText.setText(content);
                        addressText.setText(info_address);
                        timeText.setText(time);
                        likeCountText.setText(likecount);
                        commentCountText.setText(commentcount);
                        // History posts scroll horizontally; the adapter and layout manager are
                        // replaced on each bind.
                        ServerLishiAdapter serverLishiAdapter = new ServerLishiAdapter(context, histroy) ;
                        LinearLayoutManager lishiLayoutManager = new LinearLayoutManager(context);
                        lishiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                        historyRecycler.setLayoutManager(lishiLayoutManager);

                        historyRecycler.setAdapter(serverLishiAdapter);
                        serverLishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // This local infoId shadows the field. The target screen depends
                                // on info_type (1, 2, or anything else) and on the image count.
                                // Counts 1, 2, 4, 5, 7 and 8 each have their own screen, while 3,
                                // 6 and any other count share the general screen for that type,
                                // which for info_type 1 is this activity again. Each screen gets
                                // only the "info_id" extra.
                                String infoId = histroy.get(position).getInfo_id();
                                int imagess_number = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                if (info_type == 1) {
                                    if (imagess_number == 1) {
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 2) {

                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 4) {

                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 5) {
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else {

                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }

                                } else if (info_type == 2) {

                                    if (imagess_number == 1) {

                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 2) {

                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 3) {

                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 4) {

                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 5) {

                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 6) {

                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 7) {

                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 8) {

                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else {

                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }

                                } else {

                                    if (imagess_number == 1) {

                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 2) {

                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 3) {

                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 4) {

                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_number == 6) {

                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 7) {

                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else if (imagess_number == 8) {

                                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);

                                    } else {

                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }

                                }
                            }
                        });

                        // comment is captured by the adapter listener, so a tap on a top-level row
                        // reads its id from this bind's list.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = detail.getComment() ;

                        // This infoId comes from the detail and shadows the field. The comment
                        // adapter and sendBackListener use it, while share and like use the field
                        // through UserDynamicDetailActivity.this.infoId.
                        final String infoId = detail.getInfo_id();

                        // The adapter receives the userId field as read in initData2, not a fresh
                        // lookup.
                        CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, infoId, userId, activity);
                        LinearLayoutManager  layoutManager = new LinearLayoutManager(context) ;
                        commentRecycler.setLayoutManager(layoutManager);
                        commentRecycler.setAdapter(commentInformationAdapter);
                        // Nested scrolling is turned off so the comment list moves with the outer
                        // MyScrollViews instead of scrolling on its own.
                        commentRecycler.setNestedScrollingEnabled(false);




                        commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int childPosition, List<CommentInfo> lists) {
                                // A null lists means a top-level comment row was tapped; otherwise
                                // childPosition indexes the tapped reply inside lists. isReply
                                // then picks which id sendBack passes on.
                                if (lists == null) {
                                   commentId = comment.get(position).getComment_id() ;
                                    isReply = false ;
                                }else {
                                    replyCommentId = lists.get(childPosition).getComment_id() ;
                                    isReply = true ;
                                }

                                // A new dialog is created and stored in sendDialog on every tap,
                                // so commentItem later dismisses the one that is on screen.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                sendDialog =  commentDialog.onCreateDialog(context) ;
                                sendDialog.show();

                            }


                        });

                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both ids are cleared so that no comment_id is sent. isReply
                                // keeps its last value, but because both ids are now null, either
                                // branch of sendBack passes null.
                                commentId = null ;
                                replyCommentId = null ;

                                commentDialog.setOnsendBackListener(sendBackListener);
                                sendDialog =  commentDialog.onCreateDialog(context) ;
                                sendDialog.show();
                            }
                        });

                        // Assigned after the click listeners above were registered; they read this
                        // field only when clicked, which is after this bind has finished.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String sendData) {

                                if (isReply) {
                                    // Sends the text together with the detail's infoId and the
                                    // userId field; commentItem leaves out any of these that are
                                    // empty.
                                    commentItem(infoId, userId, sendData, replyCommentId);
                                }else {
                                    commentItem(infoId, userId, sendData,  commentId);
                                }
                            }
                        };
                        // Also set here so that commentDialog holds this bind's listener even
                        // before any tap sets it again.
                        commentDialog.setOnsendBackListener(sendBackListener);

                        /**
                         * 分享
                         */
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // The user id is read again at tap time, so a login that happens
                                // after the page loaded is picked up; an empty id only shows the
                                // login toast.
                                String userId = getUserId_2();

                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                }else {

                                    // Type 2 is passed through showShare to setHttpData once
                                    // sharing completes; the author's head image is used as the
                                    // shared image.
                                    showShare(headimg, user_name, content, 2, UserDynamicDetailActivity.this.infoId, userId);
                                }

                            }
                        });
                        /**
                         * 点赞
                         */
                        likeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                String userId = getUserId_2();

                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                }else {

                                    // Every tap sends type 1, whether or not the post is already
                                    // shown as liked.
                                    setHttpDianZan(userId, UserDynamicDetailActivity.this.infoId, 1);

                                }
                            }
                        });

                        /**
                         * 关注（添加好友）
                         */
                        followButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Following yourself is refused with a snackbar when the logged-in
                                // EMClient user equals the author's mobile_phone; otherwise a
                                // confirm dialog sends the friend request.
                                String currentUser = EMClient.getInstance().getCurrentUser();
                                if (currentUser.equals(mobile_phone)) {

                                    SnackbarHelper.showSnackbarToast(context, followButton, getString(R.string.not_add_myself));
                                    return;
                                } else {
                                    showDiglog(mobile_phone);
                                }
                            }
                        });


                    } else {

                        // The error state and the server message are shown for every non-200 code.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, serverBean.getMsg());

                    }
                    break;
            }
        }
    };



    /**
     * Builds the form from the non-empty arguments only, so a null or empty comment_id leaves that
     * key out. The post runs on a new thread. On a JSON reply with code 200, the detail is fetched
     * again and the whole page is re-bound with the new comment; any other code shows its msg.
     * Every JSON reply hides the progress and dismisses sendDialog. A non-JSON reply only hides
     * the progress, and a failed request also dismisses the dialog.
     */
    private void commentItem(String infoId, String user_id, String comments,  String comment_id) {

        final Map<String, String> params = new HashMap<>() ;

        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id", user_id) ;

        }

        if (!TextUtils.isEmpty(infoId)) {
            params.put("info_id", infoId) ;

        }

        if (!TextUtils.isEmpty(comments)) {
            params.put("comment",comments) ;

        }

        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);

        }

        String path = "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_comment" ;

        new Thread(new Runnable() {
            @Override
            public void run() {


                // The callback methods change views only inside runOnUiThread, because Android
                // views may be touched only from the UI thread.
                NetWork.doPost(httpClient, path,params, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                commentDialog.hideProgressdialog();
                                sendDialog.dismiss() ;
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read into a string once. The outer JSON carries
                        // encrypt_data, which AESUtils decrypts into the JSON that is parsed as a
                        // CommentSuccessBean.
                        String body = response.body().string();

                        if (Util.isJson(body)) {

                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(body.toString(), HomeEncryptBean.class) ;

                            String encryptedData = homeEncryptBean.getEncrypt_data();

                            final String encryptHomeData = AESUtils.decrypt("YOUR_AES_KEY_16B",encryptedData) ;

                            final CommentSuccessBean commentSuccessBean = new Gson().fromJson(encryptHomeData,CommentSuccessBean.class) ;

                            if (commentSuccessBean.getCode() == 200) {

                                // getHttpData is called from this callback; its result reaches the
                                // views through the handler message, not directly.
                                getHttpData(infoId, user_id);
                            }else{

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtil.showLong(context,commentSuccessBean.getMsg() );
                                    }
                                });

                            }

                            // Runs for code 200 and for any other code, so the dialog closes
                            // whether or not the comment was accepted.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    commentDialog.hideProgressdialog();
                                    sendDialog.dismiss() ;
                                }
                            });


                        }else {

                            // A non-JSON body hides the progress but leaves sendDialog open.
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
     * Layout id given to BaseActivity; every R.id bound by the injector must exist in this layout.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The intent extras and userId are read, and commentDialog is obtained, before getHttpData
     * runs, because the request needs infoId and the handler later calls into commentDialog.
     * loadingLayout shows the loading state until onNext or onError ends it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        ScreenUtils.setTheme(context, this);

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        infoId = intent.getStringExtra("info_id");

        userId = getUserId_2() ;

        commentShow = intent.getStringExtra("comment_show") ;

        commentDialog = CommentDialog.getInstance() ;

        loadingLayout.load();

        getHttpData(infoId, userId);
    }

    /**
     * info_id is always put, even when null; user_id is put only when non-empty. onNext does not
     * bind views itself but sends a what = 1 message to handler. loadSuccess is called here for
     * every delivered response whatever its code, and the handler calls loadError for a non-200
     * code.
     */
    private void getHttpData(String info_id, String user_id) {

        final Map<String, String> params = new HashMap<>();
        params.put("info_id", info_id);

        if (!TextUtils.isEmpty(user_id)){
            params.put("user_id", user_id);
        }

        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean serverBean) {
                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = serverBean;
                handler.sendMessage(message);

                loadingLayout.loadSuccess();
                if (!TextUtils.isEmpty(commentShow)) {

                    // The 200 ms delay gives the queued bind message and the following layout pass
                    // time to run, so contentLayout.getBottom reflects the filled content when the
                    // scroll starts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            scrollView.smoothScrollTo(0, contentLayout.getBottom());
                        }
                    }, 200);

                }

            }

            @Override
            public void onError(@NonNull Throwable e) {

                // A network or parse error only shows a toast and the error state; the request is
                // not retried.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Posts the type with the user and post ids to the same path as setHttpDianZan; showShare
     * calls it with type 2 after a completed share. On code 200 it shows the server msg and writes
     * data.sharecount into shareCountText. Code 201 only shows msg, and other codes change
     * nothing. A failed request toasts a fixed message, and a non-JSON body toasts data_net_error.
     */
    private void setHttpData(String userId, String info_id, int type) {

        final Map<String, String> params = new HashMap<>() ;
        params.put("user_id", userId) ;
        params.put("info_id", info_id) ;
        params.put("type", type + "") ;

        String path = "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_like" ;
        new Thread(new Runnable() {
            @Override
            public void run() {


                NetWork.doPost(httpClient, path, params, new okhttp3.Callback() {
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

                        // The reply is parsed in two steps: first the outer JSON for encrypt_data,
                        // then the decrypted text as a JSONObject with code, msg and data.
                        String body = response.body().string();

                        if (Util.isJson(body)) {

                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(body.toString(), HomeEncryptBean.class);

                            String encryptData = homeEncryptBean.getEncrypt_data();

                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);

                            try {
                                JSONObject object = new JSONObject(decrypt.toString());

                                // getInt and getString throw JSONException when code or msg is
                                // missing; that lands in the catch, which prints the trace and
                                // leaves the UI unchanged.
                                int code = object.getInt("code");
                                final String msg2 = object.getString("msg") ;

                                if (code == 200) {

                                    JSONObject object3 = object.getJSONObject("data");
                                    final String count = object3.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(context, msg2);
                                            shareCountText.setText(count);
                                        }
                                    });

                                }else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(context, msg2);

                                        }
                                    });

                                }


                            }catch (Exception e) {

                                e.printStackTrace();

                            }
                        }else {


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
     * Sends the same request as setHttpData, with type 1 from the like button. On code 200 it
     * shows msg, writes data.likecount into likeCountText and switches to the selected icon; code
     * 201 only shows msg. A failed request toasts loading_error, and a non-JSON body toasts
     * data_net_error.
     */
    private void setHttpDianZan(String userId, String info_id, int type) {

        final Map<String, String> params = new HashMap<>() ;
        params.put("user_id", userId) ;
        params.put("info_id", info_id) ;
        params.put("type", type + "") ;

        String path = "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_like" ;
        new Thread(new Runnable() {
            @Override
            public void run() {


                NetWork.doPost(httpClient, path, params, new okhttp3.Callback() {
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

                        String body = response.body().string();

                        if (Util.isJson(body)) {

                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(body.toString(), HomeEncryptBean.class);

                            String encryptData = homeEncryptBean.getEncrypt_data();

                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);

                            try {
                                JSONObject object = new JSONObject(decrypt.toString());

                                int code = object.getInt("code");
                                final String msg2 = object.getString("msg") ;

                                if (code == 200) {

                                    JSONObject object3 = object.getJSONObject("data");
                                    final String count = object3.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(context, msg2);
                                            likeCountText.setText(count);
                                            // The icon is switched to selected only here, on
                                            // success; a 201 reply leaves it as it was.
                                            likeButton.setImageResource(R.mipmap.dianzan_select);

                                        }
                                    });

                                }else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            ToastUtil.showLong(context, msg2);

                                        }
                                    });

                                }


                            }catch (Exception e) {

                                e.printStackTrace();

                            }
                        }else {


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
     * 添加好友
     */
    private void showDiglog(final String userName) {


        // The parameter named userName receives mobile_phone from the follow button. Confirming
        // runs addContact with the Add_a_friend reason on a new thread, off the UI thread. Both
        // the success toast and the failure toast, which carries the exception message, are shown
        // through runOnUiThread.
        final MyAlertDialog alertDialog = DiglogUtils.diglogInstance(context, "是否申请添加好友?");

        alertDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new Thread(new Runnable() {
                    public void run() {

                        try {

                            String reason = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(userName, reason);

                            runOnUiThread(new Runnable() {
                                public void run() {
                                    String s1 = getResources().getString(R.string.send_successful);
                                    Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (final Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String s2 = getResources().getString(R.string.Request_add_buddy_failure);
                                    Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();

            }
        });

        // Cancel has an empty handler, so no request is sent.
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        alertDialog.show();


    }

    /**
     * @param imageUrl 分享图片路径
     * @param title    分享标题
     * @param msgText  分享内容
     * @param type     分享类型
     */
    private void showShare(final String imageUrl, final String title, final String msgText, final int type, final String infoId, final String userId) {

        // Builds a OnekeyShare for the post with the given title, text and image, and uses the
        // same share page, keyed by infoId, as title URL, URL and site URL. Only onComplete has an
        // effect, calling setHttpData with the given type; errors and cancels are ignored.
        OnekeyShare oks = new OnekeyShare();
        // 分享回调监听
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // setHttpData starts its own thread and reaches views only through runOnUiThread,
                // so calling it from this callback needs no thread switch.
                setHttpData(userId, infoId, type);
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
        // 连接
        oks.setTitleUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        oks.setText(msgText);

        oks.setImageUrl(imageUrl);

        oks.setUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);

        oks.setSiteUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);

        oks.show(context);
    }


}
