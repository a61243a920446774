/*
 * Shows one merchant post in detail, loads it from the server and wires the page's controls.
 * initData2 reads the post id and the optional comment_show extra from the intent, then calls
 * getHttpData, whose result goes to the handler. On code 200 the handler fills the page and
 * attaches the listeners. Follow, comment, like and share each post a form on a new thread,
 * decrypt the JSON reply and return to the UI thread. A successful follow or comment reloads the
 * whole post, which rebuilds every adapter and listener. The reply fields isReply, replyCommentId
 * and subCommentId are shared by the comment list, the comment button and the send callback.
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
import com.server.adapter.InformationOneImageDetailAdapter;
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
 * Uses context, activity, cloudProgressDialog and getUserId_2 from BaseActivity. getLayoutId and
 * initData2 are the hooks it overrides to supply the layout and start loading.
 */
public class MerchantDynamicOneImgDetailActivity extends BaseActivity {

    /**
     * The view injector fills these fields from the same ids. Each field's type must match the
     * view class in the layout, or its cast fails.
     */
    @InjectView(R.id.loadingLayout) CommonLoadingLayout loadingLayout;
    @InjectView(R.id.tvCallBack) ImageView backButton;
    @InjectView(R.id.ivHead) CircleImageView headImage;
    @InjectView(R.id.tvUserName) TextView userNameText;
    @InjectView(R.id.tvUserCate) TextView userCategoryText;
    @InjectView(R.id.ivGuanZhu) ImageView followButton;
    @InjectView(R.id.tvGuangDian) TextView followedText;
    @InjectView(R.id.tvContent) TextView contentText;
    @InjectView(R.id.ivRecyType_1) RecyclerView imageRecycler;
    @InjectView(R.id.tvAdress) TextView addressText;
    @InjectView(R.id.time) TextView timeText;
    @InjectView(R.id.tvYueDu) TextView readCountText;
    @InjectView(R.id.rlZan) RelativeLayout likeLayout;
    @InjectView(R.id.tvDianZan) TextView likeCountText;
    @InjectView(R.id.ivDianZan) ImageView likeIcon;
    @InjectView(R.id.rlComment) RelativeLayout commentLayout;
    @InjectView(R.id.tvLiuLan) TextView commentCountText;
    @InjectView(R.id.rlShare) RelativeLayout shareLayout;
    @InjectView(R.id.tvShare) TextView shareCountText;
    @InjectView(R.id.recyPingComment) RecyclerView commentRecycler;
    @InjectView(R.id.recyViewHistory) RecyclerView historyRecycler;
    @InjectView(R.id.rlShops) RelativeLayout shopLayout;
    @InjectView(R.id.rlCellKeFu1) RelativeLayout serviceLayout;
    @InjectView(R.id.rlCollect) RelativeLayout collectLayout;
    @InjectView(R.id.scrollView) MyScrollViews scrollView;
    @InjectView(R.id.llBaozhang) LinearLayout guaranteeLayout;

    /**
     * Replaced with a new map on every getHttpData call; the follow, comment, like and share
     * requests build their own local maps instead.
     */
    Map<String, String> params;
    /**
     * Post id from the info_id intent extra. Follow, like and share send it, and collectNet passes
     * it on so the page can reload after a follow.
     */
    String infoId;
    /**
     * Read once in initData2 and possibly empty. The share and like clicks call getUserId_2 again
     * at click time instead of using this field.
     */
    String userId;
    /**
     * Replaced by the handler on each successful load, so it always holds the data last shown.
     */
    InformationServerBean.DataBean detailData;
    /**
     * Obtained in initData2 before the first request is made, so it is already set when the
     * handler and the comment clicks call it.
     */
    CommentDialog commentDialog;
    /**
     * Built by the handler after the comment click listeners are attached. Clicks are dispatched
     * later on the same thread, so it is set by the time any of them runs.
     */
    CommentDialog.SendBackListener sendBackListener;
    //是否回复子评论
    boolean isReply = false;
    //回复评论的id
    String replyCommentId;
    /**
     * Id of the tapped sub-comment; sendBack uses it instead of replyCommentId while isReply is
     * true.
     */
    String subCommentId;
    /**
     * Holds the comment_show extra. When it is non-empty, every successful load scrolls the page
     * down to the guarantee layout.
     */
    String showComment;
    /**
     * Holds the dialog built on the most recent comment tap; commentItem hides its progress and
     * dismisses it when a request ends.
     */
    Dialog commentInputDialog;
    /**
     * One OkHttp client shared by the follow, comment, like and share requests.
     */
    OkHttpClient httpClient = new OkHttpClient();

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs there. getHttpData posts its result here so that all view updates happen
     * on that thread.
     */
    private Handler handler = new Handler() {

        @Override public void handleMessage(Message msg) {
            // Only what 1, sent by getHttpData's onNext, is handled; any other value is ignored.
            switch (msg.what) {
                case 1:
                    InformationServerBean info = (InformationServerBean) msg.obj;
                    int code = info.getCode();
                    // With any code other than 200, the page shows the error state with the
                    // server's message and no listeners are attached.
                    if (code == 200) {

                        // Each final local below is captured by the click listeners, so a listener
                        // always acts on the data of the load that created it.
                        detailData = info.getData();
                        //获取用户信息
                        final String headimg = detailData.getHeadimg();
                        final String userName = detailData.getUser_name();
                        // is_collect decides further down which of the follow button and the
                        // followed label is shown.
                        final int is_collect = detailData.getIs_collect();
                        final String content = detailData.getContent();
                        final String info_address = detailData.getInfo_address();
                        final String time = detailData.getTime();

                        //获取图片
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList =
                                detailData.getImage_obj();
                        //适配图片显示类型
                        LinearLayoutManager linearLayoutManager =
                                new LinearLayoutManager(context);
                        //设置适配器
                        final InformationOneImageDetailAdapter imageAdapter =
                                new InformationOneImageDetailAdapter(context,
                                        imageList);
                        //设置布局
                        imageRecycler.setLayoutManager(linearLayoutManager);
                        //设置适配器
                        imageRecycler.setAdapter(imageAdapter);
                        // Cleared first because a reload would otherwise append the same urls
                        // again. Only entries of type image are copied, so with videos mixed in
                        // this list is shorter than imageList.
                        photoUrls.clear();
                        for (int i = 0; i < imageList.size(); i++) {
                            if ("image".equals(imageList.get(i).getType())) {
                                photoUrls.add(imageList.get(i).getUrl());
                            }
                        }
                        //图片点击事件
                        imageAdapter.setOnItemClickListener(
                                new InformationOneImageDetailAdapter.OnItemClickListener() {
                                    // An entry of type image opens the photo viewer with every
                                    // image url and the tapped position as the current item. Any
                                    // other type is treated as a video and opens the short-video
                                    // player with the url and the post's avatar, user name,
                                    // content and id.
                                    @Override public void onItemClick(View v, int position) {
                                        String type = imageList.get(position).getType();
                                        String url = imageList.get(
                                                position).getUrl();
                                        if ("image".equals(type)) {
                                            Intent intent = new Intent(context,
                                                    showPhotosActivity.class);
                                            intent.putStringArrayListExtra(EXTRA_PHOTOS,
                                                    photoUrls);
                                            intent.putExtra(
                                                    EXTRA_CURRENT_ITEM,
                                                    position);
                                            context.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(context,
                                                    HxShortVideoPlayActivity.class);
                                            intent.putExtra("url", url);
                                            intent.putExtra("head", headimg);
                                            intent.putExtra("userName", userName);
                                            intent.putExtra("content", content);
                                            intent.putExtra("info_id", infoId);
                                            startActivity(intent);
                                        }
                                    }
                                });

                        //获取点赞数、分享数、浏览量
                        final String commentcount = detailData.getCommentcount();
                        final String likecount = detailData.getLikecount();
                        final String sharecount = detailData.getSharecount();
                        final String lookcount = detailData.getLookcount();
                        //获取个人信息
                        final String cat_name = detailData.getCat_name();

                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy =
                                detailData.getHistroy();

                        // Category, share count and user name are set directly from the strings
                        // the server returns, with no formatting.
                        userCategoryText.setText(cat_name);
                        shareCountText.setText(sharecount);
                        final int is_like = detailData.getIs_like();
                        //加载头像
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context)
                                    .load(headimg)
                                    .asBitmap()
                                    .into(headImage);
                        }

                        userNameText.setText(userName);
                        //阅读量
                        if (!TextUtils.isEmpty(lookcount)) {
                            double lookCount = Double.valueOf(lookcount);
                            if (lookCount > 10000.0) {
                                String s =
                                        String.format("%.1f", Double.valueOf(lookCount / 10000));
                                readCountText.setText("阅读" +
                                        s + "万+");
                            } else {
                                readCountText.setText("阅读" +
                                        lookcount);
                            }
                        }

                        // Only is_like 1 shows the selected icon; any other value shows the normal
                        // one.
                        if (is_like == 1) {
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }


                        // is_collect 1 means the merchant is already followed, so the followed
                        // label shows and the follow button is hidden; any other value shows the
                        // reverse.
                        if (is_collect == 1) {
                            followedText.setVisibility(View.VISIBLE);
                            followButton.setVisibility(View.GONE);
                        } else {
                            followedText.setVisibility(View.GONE);
                            followButton.setVisibility(View.VISIBLE);
                        }
                        //内容
                        contentText.setText(content);
                        addressText.setText(info_address);
                        timeText.setText(time);
                        likeCountText.setText(likecount);
                        commentCountText.setText(commentcount);

                        // Merchant id, shared by the follow controls and the shop button.
                        final String su_id = detailData.getSu_id();
                        // The follow button, the followed label and the collect layout make the
                        // same collectNet call. No flag separates following from unfollowing, so
                        // the same request is sent in both states. The progress dialog shown here
                        // is dismissed by collectNet on every outcome.
                        followButton.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        followedText.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        collectLayout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });

                        // Opens the merchant's shop, passing only su_id.
                        shopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        // The merchant's phone number is passed to the chat screen as its userId
                        // extra. The chat opens only when userName is non-empty; otherwise a
                        // data-error toast shows.
                        final String mobile_phone = detailData.getMobile_phone();
                        serviceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                //联系商家
                                if (!TextUtils.isEmpty(userName)) {
                                    startActivity(
                                            new Intent(context, ChatChatActivity.class).putExtra(
                                                    "userId", mobile_phone)
                                                    .putExtra("name", userName));
                                } else {
                                    ToastUtil.showLong(context, "获取数据错误");
                                }
                            }
                        });

                        //适配器历史浏览
                        ServerLishiAdapter historyAdapter =
                                new ServerLishiAdapter(context,
                                        histroy);
                        LinearLayoutManager layoutManager =
                                new LinearLayoutManager(context);
                        // Horizontal, so the history cards scroll sideways in a single row.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        historyRecycler.setLayoutManager(layoutManager);
                        historyRecycler.setAdapter(historyAdapter);

                        //历史点击事件
                        historyAdapter.setOnItemClickListener(
                                new ServerLishiAdapter.OnItemClickListener() {
                                    // Routes by info_type, then by image count. Type 1 goes to the
                                    // UserDynamicDetail screens, type 2 to the MerchantDynamic
                                    // screens, and any other type to the InforMationDetail
                                    // screens. Counts 1, 2, 4, 5, 7 and 8 each have their own
                                    // screen; 3, 6 and every other count use the general detail
                                    // screen. For example, type 2 with 6 images opens
                                    // MerchantDynamicDetailActivity. Each screen receives only
                                    // info_id.
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        final String info_id =
                                                histroy.get(position).getInfo_id();
                                        final int image_count =
                                                histroy.get(position).getImagess_count();
                                        int info_type = histroy.get(position).getInfo_type();

                                        if (info_type == 1) {
                                            if (image_count == 1) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailOneImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 2) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailTwoImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 3) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 4) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailFourImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 5) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailFiveImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 6) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 7) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailSevenImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 8) {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailEightImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(context,
                                                        UserDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            }
                                        } else if (info_type == 2) {
                                            // Count 1 opens this same activity again for the other
                                            // post, as a new screen on top of this one.
                                            if (image_count == 1) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicOneImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 2) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicTwoImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 3) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 4) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicFourImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 5) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicFiveImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 6) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 7) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicSevenImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 8) {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicEightImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(context,
                                                        MerchantDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            }
                                        } else {
                                            if (image_count == 1) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailOneImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 2) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailTwoImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 3) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 4) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailFourImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 5) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailFiveImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 6) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 7) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailSevenImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else if (image_count == 8) {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailEightImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(context,
                                                        InforMationDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                });

                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment =
                                detailData.getComment();

                        // Comments and the reload after a comment use this id returned by the
                        // server. Follow, like and share use infoId from the intent.
                        final String info_id = detailData.getInfo_id();
                        //评论
                        final CommentInformationAdapter commentAdapter =
                                new CommentInformationAdapter(
                                        context, comment,
                                        info_id, userId, activity);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                        //设置布局
                        commentRecycler.setLayoutManager(layoutManager1);
                        //设置适配器
                        commentRecycler.setAdapter(commentAdapter);
                        // Nested scrolling is turned off so the comment list moves with the outer
                        // scroll view instead of scrolling on its own.
                        commentRecycler.setNestedScrollingEnabled(false);

                        //评论的点击事件(给评论回复评论)
                        commentAdapter.setOnItemClickListener(
                                new CommentInformationAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position,
                                            int subpostion,
                                            List<CommentInfo> list) {
                                        // A null list means a top-level comment was tapped: its id
                                        // becomes replyCommentId and isReply is cleared. Otherwise
                                        // the sub-comment at subpostion was tapped: its id goes to
                                        // subCommentId and isReply is set. The listener is
                                        // attached again before the dialog is built.
                                        if (list == null) {
                                            //给评论回复评论
                                            replyCommentId =
                                                    comment.get(position).getComment_id();
                                            isReply = false;
                                        } else {
                                            //回复子评论
                                            subCommentId = list.get(subpostion).getComment_id();
                                            isReply = true;
                                        }
                                        //评论对话框
                                        commentDialog.setOnsendBackListener(sendBackListener);
                                        // A fresh input dialog is built on every tap and stored,
                                        // so commentItem closes the one now on screen.
                                        commentInputDialog = commentDialog.onCreateDialog(context);
                                        commentInputDialog.show();
                                    }
                                });
                        //对文章评论
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {

                                // Clearing both ids makes the next send a comment on the post
                                // whatever isReply holds, because commentItem leaves comment_id
                                // out when it is null.
                                replyCommentId = null;
                                subCommentId = null;
                                //评论对话框
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });
                        //评论内容回调
                        sendBackListener =
                                new CommentDialog.SendBackListener() {
                                    @Override
                                    public void sendBack(String content) {
                                        // isReply picks which stored id becomes comment_id. For
                                        // example, after tapping a sub-comment, sendBack posts
                                        // with subCommentId.
                                        if (isReply) {
                                            commentItem(info_id, userId, content, subCommentId);
                                        } else {
                                            commentItem(info_id, userId, content, replyCommentId);
                                        }
                                    }
                                };
                        // Also attached here, so the dialog has a callback before the first tap.
                        commentDialog.setOnsendBackListener(sendBackListener);
                        //动态分享
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {

                                // Reads the user id again at click time instead of using the
                                // userId field; an empty id only shows a login prompt. Type 2 is
                                // passed through to setHttpData when the share completes.
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    showShare(headimg, userName, content, 2, infoId, userId);
                                }
                            }
                        });

                        //点赞
                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View v) {

                                // An empty id only shows the login prompt; otherwise a like
                                // request of type 1 is sent.
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    setHttpDianZan(userId, infoId, 1);
                                }
                            }
                        });
                    } else {
                        // Shows the loading layout's error state together with the server's
                        // message.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, info.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Urls of the current post's image-type entries, rebuilt by the handler on each load and
     * passed to the photo viewer.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

    //关注
    private void collectNet(final String userId, String su_id, final String infoId) {
        // Sends only user_id and su_id; infoId and userId are kept for the reload that follows
        // success. The request runs on a new thread. The JSON reply carries encrypt_data, which is
        // decrypted and parsed for code and msg. Every outcome dismisses, on the UI thread, the
        // progress dialog the caller showed.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("su_id", su_id);

        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-app.example/app.php/Apiv3/NewA/collect_su", params,
                        new Callback() {
                            @Override public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        ToastUtil.showLong(context,
                                                getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // The body is read once as a string, then reused for both the JSON
                                // check and parsing.
                                String result = response.body().string();
                                // A body that is not JSON is reported as a data error and nothing
                                // is parsed.
                                if (Util.isJson(result)) {
                                    //加密数据
                                    HomeEncryptBean bean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                                    //解密数据
                                    String json = AESUtils.decrypt("YOUR_AES_KEY_16B",bean.getEncrypt_data());
                                    try {
                                        //解析数据
                                        JSONObject object = new JSONObject(json.toString());
                                        // getInt and getString throw when a key is missing; the
                                        // catch below turns that into a data-error toast.
                                        final int code = object.getInt("code");
                                        final String msg = object.getString("msg");

                                        // 200 shows the message and reloads. Any other code only
                                        // shows the message.
                                        if (code == 200) {
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                            // The reload starts from the network thread right
                                            // after the toast is queued. The result still reaches
                                            // the views through the handler, which repaints the
                                            // follow state.
                                            getHttpData(infoId, userId);
                                        } else {
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // Covers a reply that cannot be parsed as JSON after
                                        // decryption, or that lacks code or msg.
                                        e.printStackTrace();
                                        runOnUiThread(new Runnable() {
                                            @Override public void run() {
                                                ToastUtil.showLong(context,
                                                        getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            ToastUtil.showLong(context,
                                                    getString(R.string.data_net_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });
            }
        }).

                start();
    }

    //评论
    private void commentItem(String info_id, String userId, String content, String comment_id) {
        // Each field is added only when non-empty. A null comment_id is therefore not sent at all,
        // and a blank text sends no comment key.
        final Map<String, String> params =new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(info_id)) {
            params.put("info_id", info_id);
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
                // The request runs on a new thread and the callbacks arrive off the UI thread, so
                // every dialog and toast call is posted back with runOnUiThread.
                NetWork.doPost(httpClient, "https://www.merchant-app.example/app.php/Apiv3/Infomation/infomation_comment",
                        params, new Callback() {
                            @Override public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        commentDialog.hideProgressdialog();
                                        commentInputDialog.dismiss();
                                        ToastUtil.showShort(context,
                                                context.getResources().getString(R.string.loading_error));
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // On code 200 the whole post reloads so the new comment appears;
                                // any other code shows the server's message. In both cases the
                                // dialog's progress is then hidden and the input dialog closed.
                                String result = response.body().string();
                                if (Util.isJson(result)) {
                                    HomeEncryptBean bean = new Gson().fromJson(result.toString(), HomeEncryptBean.class);
                                    String json = AESUtils.decrypt("YOUR_AES_KEY_16B",bean.getEncrypt_data());
                                    CommentSuccessBean successBean =
                                            new Gson().fromJson(json, CommentSuccessBean.class);
                                    if (successBean.getCode() == 200) {
                                        getHttpData(info_id, userId);
                                    } else {
                                        runOnUiThread(new Runnable() {
                                            @Override public void run() {
                                                ToastUtil.showLong(context, successBean.getMsg());
                                            }
                                        });
                                    }
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            commentDialog.hideProgressdialog();
                                            commentInputDialog.dismiss();
                                        }
                                    });
                                } else {
                                    // A non-JSON reply hides the progress indicator but leaves the
                                    // input dialog open.
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            ToastUtil.showShort(context,
                                                    context.getResources().getString(R.string.data_net_error));
                                            commentDialog.hideProgressdialog();
                                        }
                                    });
                                }
                            }
                        });
            }
        }).start();
    }

    //获取文章详情信息
    private void getHttpData(String info_id, String userId) {
        // Replaces the shared params map and sends user_id only when it is non-empty. onNext hands
        // the result to the handler as message 1 and marks loading as done. When showComment is
        // set, it also queues a smooth scroll to the bottom of the guarantee layout after 200 ms,
        // which places it behind the message just sent.
        params = new HashMap<>();
        params.put("info_id", info_id);
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override public void onSubscribe(@NonNull Disposable d) {

            }

            @Override public void onNext(@NonNull InformationServerBean info) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = info;
                handler.sendMessage(msg);
                //取消加载
                loadingLayout.loadSuccess();
                if (!TextUtils.isEmpty(showComment)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            scrollView.smoothScrollTo(0, guaranteeLayout.getBottom());
                        }
                    }, 200);
                }
            }

            // A failed request shows a network-error toast and switches the loading layout to its
            // error state.
            @Override public void onError(@NonNull Throwable e) {

                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override public void onComplete() {

            }
        });
    }

    //增加分享数
    private void setHttpData(String user_id, String info_id, final int type) {
        // Posts the type to the same endpoint as setHttpDianZan; showShare calls this with type 2
        // once a share completes. Code 200 shows the message and the new count from
        // data.sharecount, and code 201 shows only the message. Other codes and parse failures
        // only print a stack trace or do nothing.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-app.example/app.php/Apiv3/Infomation/infomation_like",
                        params,
                        new Callback() {
                            @Override public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        ToastUtil.showLong(context, "网络连接失败,请稍后重试");
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                if (Util.isJson(result)) {

                                    HomeEncryptBean encryptBean = new Gson().fromJson(result,HomeEncryptBean.class);
                                    String json = AESUtils.decrypt("YOUR_AES_KEY_16B",encryptBean.getEncrypt_data());
                                    try {
                                        JSONObject object = new JSONObject(json.toString());
                                        final int code = object.getInt("code");
                                        final String msg = object.getString("msg");
                                        // The share count is read from the reply here, not counted
                                        // up locally, so the label shows what the server returns.
                                        if (code == 200) {
                                            final JSONObject data = object.getJSONObject("data");
                                            final String sharecount = data.getString("sharecount");
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                    shareCountText.setText(sharecount);
                                                }
                                            });
                                        } else if (code == 201) {
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            ToastUtil.showLong(context, getString(R.string.data_net_error));
                                        }
                                    });
                                }
                            }
                        });
            }
        }).

                start();
    }

    private void setHttpDianZan(String user_id, String info_id, final int type) {
        // Called by the like icon with type 1. Code 200 shows data.likecount and switches the icon
        // to selected, and code 201 shows only the message. Only a reload can switch the icon back
        // to normal.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-app.example/app.php/Apiv3/Infomation/infomation_like",
                        params,
                        new Callback() {
                            @Override public void onFailure(Call call, IOException e) {
                                runOnUiThread(new Runnable() {
                                    @Override public void run() {
                                        ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String result = response.body().string();
                                if (Util.isJson(result)) {
                                    HomeEncryptBean encryptBean = new Gson().fromJson(result,HomeEncryptBean.class);
                                    String json = AESUtils.decrypt("YOUR_AES_KEY_16B",encryptBean.getEncrypt_data());
                                    try {
                                        JSONObject object = new JSONObject(json.toString());
                                        final int code = object.getInt("code");
                                        final String msg = object.getString("msg");
                                        if (code == 200) {
                                            final JSONObject data = object.getJSONObject("data");
                                            final String likecount = data.getString("likecount");
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                    likeCountText.setText(likecount);
                                                    likeIcon.setImageResource(R.mipmap.dianzan_select);
                                                }
                                            });
                                        } else if (code == 201) {
                                            runOnUiThread(new Runnable() {
                                                @Override public void run() {
                                                    ToastUtil.showLong(context, msg);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override public void run() {
                                            ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                        }
                                    });
                                }
                            }
                        });
            }
        }).

                start();
    }

    //动态分享
    private void showShare(final String url, final String title, final String text,
                           final int type, final String infoId, final String userId) {
        // The avatar url becomes the share image, the user name the title and the post text the
        // body. All three links point at the share page for infoId. Only a completed share calls
        // setHttpData; errors and cancels do nothing.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override public void onComplete(Platform platform, int i,
                    HashMap<String, Object> hashMap) {
                //增加分享数
                setHttpData(userId, infoId, type);
            }

            @Override public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override public void onCancel(Platform platform, int i) {

            }
        });
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl("https://www.merchant-app.example/index.php/Share/share/id/" + infoId);
        oks.setText(text);
        oks.setImageUrl(url);
        oks.setUrl("https://www.merchant-app.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.merchant-app.example/index.php/Share/share/id/" + infoId);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Adds nothing to the base onCreate; the page setup is in initData2.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Layout inflated for this screen; it must contain every id the view injector looks up.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_merchant_dynamic_one_img_detail;
    }

    /**
     * The order matters. infoId, userId, showComment and commentDialog are set before getHttpData,
     * because the handler and onNext read them when the reply arrives.
     */
    @Override protected void initData2(Bundle savedInstanceState) {

        //切换状态栏
        ScreenUtils.setTheme(context, this);
        //返回上一个界面
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });

        // A missing info_id extra leaves infoId null, and getHttpData then sends a null info_id.
        infoId = getIntent().getStringExtra("info_id");
        userId = getUserId_2();
        showComment = getIntent().getStringExtra("comment_show");
        //创建评论对话框
        commentDialog = CommentDialog.getInstance();

        // The loading state stays up until onNext marks success or onError marks failure.
        loadingLayout.load();
        //获取数据
        getHttpData(infoId, userId);
    }
    /**
     * Intent extra keys for the photo viewer: the url list and the index of the tapped image.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
}
