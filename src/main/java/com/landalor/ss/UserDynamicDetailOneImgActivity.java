/*
 * Shows one post's detail screen with the author, text, media list, counters, a history strip and
 * comments, and handles like, share, comment, reply, chat and friend-request actions. initData2
 * reads the post id and the optional comment_show flag, shows the loading state and calls
 * getHttpData. That result reaches the handler as message 1, which fills the views and installs
 * the action listeners. commentItem, setHttpDianZan and setHttpData post from new threads, decrypt
 * the reply's encrypt_data and switch back with runOnUiThread before touching views. A successful
 * comment calls getHttpData again, so message 1 reruns and rebuilds the adapters and listeners
 * from fresh data. The click listeners write commentId, replyCommentId and isReply, and
 * sendBackListener reads them when the dialog sends text.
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
import com.server.widget.MyAlertDialog;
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
 * 个人动态
 * 一图详情
 */

public class UserDynamicDetailOneImgActivity extends BaseActivity {
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout mLoadingLayout;
    @InjectView(R.id.tvCallBack)
    ImageView tvCallBack;
    @InjectView(R.id.ivHead)
    CircleImageView ivHead;
    @InjectView(R.id.tvUserName)
    TextView tvUserName; //姓名
    @InjectView(R.id.tvUserCate)
    TextView tvUserCate;
    @InjectView(R.id.ivGuanZhu)
    ImageView mIvGuanZhu;
    @InjectView(R.id.tvContent)
    TextView tvContent; //内容
    /**
     * Vertical list of the post's images and videos; its adapter is recreated on every message 1.
     */
    @InjectView(R.id.ivRecyType_1)
    RecyclerView ivRecyType_1;
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.time)
    TextView mTime; //时间
    @InjectView(R.id.tvYueDu)
    TextView tvYueDu; //浏览，阅读
    @InjectView(R.id.rlZan)
    RelativeLayout rlZan;
    @InjectView(R.id.tvDianZan)
    TextView tvDianZan; //点赞

    @InjectView(R.id.ivDianZan)
    ImageView mZan; //点赞图片
    @InjectView(R.id.rlComment)
    RelativeLayout rlComment;
    /**
     * Bound to the tvLiuLan id; it shows the commentcount string exactly as received.
     */
    @InjectView(R.id.tvLiuLan)
    TextView tvCommentCount; //评论数量

    @InjectView(R.id.rlShare)
    RelativeLayout rlShare;
    @InjectView(R.id.tvShare)
    TextView tvShare;

    @InjectView(R.id.recyPingComment)
    RecyclerView recyPingComment;

    /**
     * Horizontal strip of other posts from the detail's histroy list. A tap opens a detail screen
     * chosen by post type and image count.
     */
    @InjectView(R.id.recyViewHistory)
    RecyclerView recyViewHistory;
    /**
     * Detail data from the latest successful message 1. Each reload replaces it, and the listeners
     * read values captured when they were installed.
     */
    InformationServerBean.DataBean bean;
    /**
     * Post id from the info_id extra. Likes, shares, the detail request and the video player use
     * it, while comments use the info_id returned by the server instead.
     */
    String infoIId;
    /**
     * Read once in initData2 and passed to the detail request and to comments. Like and share call
     * getUserId_2 again at click time instead of using this field.
     */
    String userId;
    String replyCommentId; //回复中子评论的id
    String commentId; //评论id
    /**
     * Picks which id sendBackListener forwards: true sends replyCommentId, false sends commentId.
     */
    boolean isReply = false;
    /**
     * Taken from CommentDialog.getInstance in initData2 before the first request, since message 1
     * calls setOnsendBackListener on it.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * Dialog returned by the latest onCreateDialog call; commentItem's callbacks dismiss whichever
     * instance is stored here.
     */
    Dialog commentInputDialog;
    Map<String, String> params;

    @InjectView(R.id.fabActionButton)
    FloatingActionButton fabActionButton;
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.LLAll)
    LinearLayout LLAll;
    /**
     * Extra keys under which the photo viewer intent carries the image URL list and the tapped
     * index.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * One client shared by the comment, like and share-count posts.
     */
    OkHttpClient client = new OkHttpClient();
    /**
     * URLs of the media items whose type is image, in list order. It is cleared and refilled on
     * each message 1, so reloads do not pile up duplicates.
     */
    ArrayList<String> imageSpaces = new ArrayList<>();
    /**
     * Read from the comment_show extra and checked after every successful detail load, reloads
     * included.
     */
    String commentShow; //不为空时滚动到评论区

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * messages are handled on the main looper, where views may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; any other message is ignored.
            switch (msg.what) {
                case 1: //详情获取
                    InformationServerBean bean = (InformationServerBean) msg.obj;
                    // A non-200 code skips all view setup and switches the loading layout to its
                    // error state.
                    if (bean.getCode() == 200) {
                        UserDynamicDetailOneImgActivity.this.bean = bean.getData();
                        String head = UserDynamicDetailOneImgActivity.this.bean.getHeadimg();
                        final String userName = UserDynamicDetailOneImgActivity.this.bean.getUser_name();
                        int is_collect = UserDynamicDetailOneImgActivity.this.bean.getIs_collect();
                        final String content = UserDynamicDetailOneImgActivity.this.bean.getContent();
                        String address = UserDynamicDetailOneImgActivity.this.bean.getInfo_address();
                        String times = UserDynamicDetailOneImgActivity.this.bean.getTime();
                        final List<InformationServerBean.DataBean.VideoImgInfo> imagess = UserDynamicDetailOneImgActivity.this.bean.getImage_obj();
                        LinearLayoutManager typePingLayoutManager = new LinearLayoutManager(context);
                        final InformationOneImageDetailAdapter imagessAdapter = new InformationOneImageDetailAdapter(context, imagess);
                        ivRecyType_1.setLayoutManager(typePingLayoutManager);
                        ivRecyType_1.setAdapter(imagessAdapter);

                        // Example: items [image A, video B, image C] give imageSpaces [A, C],
                        // while the media list still holds all three.
                        imageSpaces.clear();
                        for (int i = 0; i < imagess.size(); i++) {
                            String url = imagess.get(i).getUrl();
                            if ("image".equals(imagess.get(i).getType())) {
                                imageSpaces.add(url);
                            }
                        }

                        // An image item opens the photo viewer with the whole image URL list and
                        // the tapped adapter position. Any other type opens the video player with
                        // that item's url plus the author's head, name, text and the post id.
                        imagessAdapter.setOnItemClickListener(new InformationOneImageDetailAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String type = imagess.get(position).getType();
                                String url = imagess.get(position).getUrl();
                                if ("image".equals(type)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, imageSpaces);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                    context.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoIId);
                                    startActivity(intent);
                                }
                            }
                        });

                        // Counts arrive as strings and are shown unchanged, except lookcount,
                        // which is scaled below.
                        String commentcount = UserDynamicDetailOneImgActivity.this.bean.getCommentcount();
                        String likecount = UserDynamicDetailOneImgActivity.this.bean.getLikecount();
                        String sharecount = UserDynamicDetailOneImgActivity.this.bean.getSharecount();
                        String lookcount = UserDynamicDetailOneImgActivity.this.bean.getLookcount();
                        String cat_name = UserDynamicDetailOneImgActivity.this.bean.getCat_name();

                        ArrayList<InformationServerBean.DataBean.ListBean> histroy = UserDynamicDetailOneImgActivity.this.bean.getHistroy();
                        tvUserCate.setText(cat_name);
                        tvShare.setText(sharecount);
                        int is_like = UserDynamicDetailOneImgActivity.this.bean.getIs_like();
                        // Glide is called only when the context passes the helper's check;
                        // otherwise the avatar is not loaded.
                        if (Util.isValidContextForGlide(UserDynamicDetailOneImgActivity.this.context)){
                            Glide.with(context).load(head).asBitmap().into(ivHead);
                        }
                        tvUserName.setText(userName);

                        // Views above 10000 are shown in units of 10000 with one decimal: 25300
                        // gives 2.53, formatted as 2.5 and shown with the 万+ suffix. Exactly 10000
                        // is not above the limit, so it shows as is. An empty lookcount leaves the
                        // text unchanged.
                        if (!TextUtils.isEmpty(lookcount)) {
                            double View_num = Double.valueOf(lookcount);
                            if (View_num > 10000) {
                                String perc = String.format("%.1f", View_num / 10000);
                                tvYueDu.setText("阅读" + perc + "万+");
                            } else {
                                tvYueDu.setText("阅读" + lookcount);
                            }
                        }

                        // Only is_like == 1 shows the selected icon; 0 or any other value shows
                        // the normal one.
                        if (is_like == 1) {
                            mZan.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            mZan.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // The author's phone serves as the chat user id passed to
                        // ChatChatActivity.
                        final String phone = UserDynamicDetailOneImgActivity.this.bean.getMobile_phone();
                        // Opens the chat screen for the author; an empty user name shows an error
                        // toast instead.
                        fabActionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(userName)) {
                                    startActivity(new Intent(context, ChatChatActivity.class)
                                            .putExtra("userId", phone)
                                            .putExtra("name", userName));
                                } else {

                                    ToastUtil.showLong(context, "获取数据错误");
                                }

                            }
                        });
                        tvContent.setText(content);
                        tvAdress.setText(address);
                        mTime.setText(times);
                        tvDianZan.setText(likecount);
                        tvCommentCount.setText(commentcount);

                        // Horizontal list. The click listener below captures the same histroy
                        // list, so tap positions index into it.
                        ServerLishiAdapter histroyAdapter = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(context);
                        historyLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyViewHistory.setLayoutManager(historyLayoutManager);
                        recyViewHistory.setAdapter(histroyAdapter);
                        histroyAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String infoId = histroy.get(position).getInfo_id();
                                int imagess_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                // Routes by info_type (1, 2, or anything else) and then by
                                // imagess_count. Counts 1, 2, 4, 5, 7 and 8 have their own
                                // screens, while 3, 6, 0 and counts above 8 go to the group's
                                // general detail screen. Example: info_type 2 with 7 images opens
                                // MerchantDynamicSevenImgDetailActivity. Every branch passes only
                                // info_id, and type 1 with one image reopens this same activity
                                // for the other post.
                                if (info_type == 1) {
                                    if (imagess_count == 1) {
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 2) {
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }
                                } else if (info_type == 2) {
                                    if (imagess_count == 1) {
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if(imagess_count == 2){ //2张图片
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }else if (imagess_count == 3) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }
                                } else {
                                    if (imagess_count == 1) {
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if(imagess_count == 2){ //2张图片
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    }else if (imagess_count == 3) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", infoId);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {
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
                        // The comment list and info_id come from the server's data; commentItem
                        // posts with this infoId and reloads with it.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = UserDynamicDetailOneImgActivity.this.bean.getComment();
                        final String infoId = UserDynamicDetailOneImgActivity.this.bean.getInfo_id();

                        // Built with the server's infoId and the userId read at start-up.
                        CommentInformationAdapter adapter = new CommentInformationAdapter(context, comment, infoId, userId, activity);
                        LinearLayoutManager recyCommentLayoutManager = new LinearLayoutManager(context);
                        recyPingComment.setLayoutManager(recyCommentLayoutManager);
                        recyPingComment.setAdapter(adapter);
                        // Nested scrolling is off so the list moves with the outer scroll view
                        // rather than scrolling on its own.
                        recyPingComment.setNestedScrollingEnabled(false);
                        // A null list means a top-level comment was tapped: its comment_id becomes
                        // commentId and isReply turns false. Otherwise id indexes the tapped entry
                        // in list, whose id goes to replyCommentId with isReply set to true.
                        adapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int id, List<CommentInfo> list) {
                                // position 回复内容的位置  id  回复中对应的子view的位置
                                if (list == null) {
                                    commentId = comment.get(position).getComment_id(); //评论id
                                    isReply = false;
                                } else {
                                    replyCommentId = list.get(id).getComment_id(); //评论id
                                    isReply = true;
                                }
                                // The listener is reattached and a new dialog is created on every
                                // tap, replacing commentInputDialog.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });

                        // Clears both ids, so whichever one isReply selects is null and
                        // commentItem leaves out comment_id, which posts a top-level comment.
                        rlComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //评论
                                commentId = null;
                                replyCommentId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentInputDialog = commentDialog.onCreateDialog(context);
                                commentInputDialog.show();
                            }
                        });
                        // Assigned after the listeners above are installed. They read the field
                        // only when tapped, so they pick up this instance.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String content) {
                                // content  留言内容
                                if (isReply) {
                                    commentItem(infoId, userId, content, replyCommentId);
                                } else {
                                    commentItem(infoId, userId, content, commentId);
                                }
                            }
                        };
                        // Attached here as well, so the dialog has a listener before any tap
                        // reattaches it.
                        commentDialog.setOnsendBackListener(sendBackListener);

                        // Share requires a logged-in user, checked at click time. It passes the
                        // author's head and name, the text, type 2 and the intent's post id.
                        rlShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 分享
                                String userId =  getUserId_2();
                                if (TextUtils.isEmpty(userId)){
                                    ToastUtil.showLong(context,"请登录后使用");
                                }else {
                                    showShare(head, userName, content, 2, infoIId, userId);
                                }

                            }
                        });

                        // Like also checks login at click time and sends type 1 for the intent's
                        // post id.
                        mZan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //点赞
                                String userId =  getUserId_2();
                                if (TextUtils.isEmpty(userId)){
                                    ToastUtil.showLong(context,"请登录后使用");
                                }else {
                                    setHttpDianZan(userId, infoIId, 1);
                                }

                            }
                        });

                        // Same mobile_phone value as phone above, captured separately for the
                        // friend-request listener.
                        final String contactPhone = UserDynamicDetailOneImgActivity.this.bean.getMobile_phone();
                        mIvGuanZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //加好友
                                if (EMClient.getInstance().getCurrentUser().equals(contactPhone)){
                                    SnackbarHelper.showSnackbarToast(context,mIvGuanZhu,getString(R.string.not_add_myself));

                                }else {
                                    showDiglog(contactPhone);
                                }
                            }
                        });
                    } else {
                        //code  不是 200的情况
                        mLoadingLayout.loadError();
                        // The toast text is the msg from the non-200 reply.
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
            }
        }
    };

    //评论
    private void commentItem(final String infoId, final String userId, final String comment, final String commentId) {
        // Builds the comment form and posts it from a new thread. Each field is added only when
        // non-empty, so a null commentId leaves out comment_id and posts a top-level comment.
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(infoId)) {
            params.put("info_id", infoId);
        }

        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }

        if (!TextUtils.isEmpty(commentId)) { //回复评论必传
            params.put("comment_id", commentId);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each callback switches to the UI thread with runOnUiThread before touching the
                // dialog or showing toasts.
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On a network failure the progress is hidden and the input dialog
                                // is closed.
                                commentDialog.hideProgressdialog();
                                commentInputDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read as one string. The reply is JSON whose encrypt_data
                        // field holds the AES-encrypted payload.
                        final String res = response.body().string();
                        if (Util.isJson(res)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(res.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            // The decrypted text is parsed as CommentSuccessBean to get code and
                            // msg.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            final CommentSuccessBean bean = gson.fromJson(decrypt, CommentSuccessBean.class);

                            if (bean.getCode() == 200) {
                                // On 200 the whole detail is fetched again, so the new comment,
                                // the counts and fresh listeners come from message 1.
                                getHttpData(infoId, userId);

                            } else {
                                //code  不是 200的情况
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });

                            }
                            // Runs for any parsed reply, success or not; a body that is not JSON
                            // leaves the input dialog open and only hides its progress.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    commentInputDialog.dismiss();
                                }
                            });
                        } else {
                            //失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Shows the generic data error string rather than a server
                                    // msg, since no code or msg was parsed.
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

    //详情接口请求数据
    private void getHttpData(String infoId, String userId) {
        // Builds the detail request: info_id is always put, even when null, and user_id only when
        // non-empty. RequestUtils hands the parsed bean to this observer.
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
            public void onNext(@NonNull InformationServerBean bean) {
                // The bean is passed to the handler instead of being applied here, so all view
                // work runs in handleMessage.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = bean;
                handler.sendMessage(message);
                // loadSuccess runs before the queued message is handled; on a non-200 code the
                // handler then replaces it with loadError.
                mLoadingLayout.loadSuccess();
                // When comment_show was given, the view scrolls to LLAll's bottom after 200 ms.
                // The delay gives the queued message time to fill the views, so the measured
                // bottom includes them.
                if (!TextUtils.isEmpty(commentShow)) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, LLAll.getBottom());
                        }
                    }, 200);

                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A request or parse failure shows a toast and the error state without involving
                // the handler.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                mLoadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    //分享成功后的接口
    private void setHttpData(final String userId, String infoId, int type) {
        // Reports a completed share. It posts to the same endpoint as setHttpDianZan, told apart
        // by type, which showShare sets to 2. On code 200 it shows msg and the returned
        // sharecount.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);

        params.put("info_id", infoId);
        params.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                ToastUtil.showLong(context, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String res = response.body().string();
                        if (Util.isJson(res)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(res.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                // Only codes 200 and 201 are handled. 201 shows msg without
                                // changing the count, and any other code does nothing.
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final String shareCount = data.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            tvShare.setText(shareCount);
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

                            } catch (Exception exception) {
                                // JSON errors, such as a missing key, are only logged and the user
                                // sees no message.
                                exception.printStackTrace();
                            }

                        } else {
                            //失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A non-JSON body gets the generic data error toast.
                                    ToastUtil.showLong(context, getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    //点赞接口
    private void setHttpDianZan(final String userId, String infoId, int type) {
        // Sends a like with type 1 from the like icon. On 200 the count text takes data.likecount,
        // held in the local named shareCount, and the icon turns selected; 201 only shows msg.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        params.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        //失败
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String res = response.body().string();
                        if (Util.isJson(res)) {
                            Gson gson = new Gson();
                            HomeEncryptBean homeEncryptBean = gson.fromJson(res.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);

                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final String shareCount = data.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            tvDianZan.setText(shareCount);
                                            mZan.setImageResource(R.mipmap.dianzan_select);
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

                            } catch (Exception exception) {
                                // As in setHttpData, parse errors end here with no feedback to the
                                // user.
                                exception.printStackTrace();
                            }

                        } else {
                            //失败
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

    //添加好友
    private void showDiglog(final String contactPhone){
        // Asks for confirmation before sending a friend request to the author's chat account.
        MyAlertDialog builder = DiglogUtils.diglogInstance(context,"是否申请添加好友?");
        builder.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // addContact runs on a new thread. Success or failure is reported by a toast on
                // the UI thread, and the failure text ends with the exception message.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String s = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(contactPhone, s);
                            runOnUiThread(new Runnable() {
                                @Override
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
        }).setNegativeButton("取消", new View.OnClickListener() {
            // Cancel has no action of its own.
            @Override
            public void onClick(View v) {

            }
        });
        // The dialog is shown at once; the request is sent only from the confirm button.
        builder.show();
    }
    //分享
    private void showShare(final String pic, final String title, final String content, final int type, final String infoId, final String userId) {

        // Opens the share menu. Only a completed share reports back, calling setHttpData with the
        // given user, post and type; errors and cancels do nothing.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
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

            // The title is the author's name, passed in as title.
            oks.setTitle(title);

        // The title URL, URL and site URL all point at the same share page for infoId.
        oks.setTitleUrl("https://www.service.example/index.php/Share/share/id/" + infoId);
        oks.setText(content);
        // The image is the author's avatar URL, passed in as pic.
        oks.setImageUrl(pic);
        oks.setUrl("https://www.service.example/index.php/Share/share/id/" + infoId);
            oks.setSiteUrl("https://www.service.example/index.php/Share/share/id/" + infoId);

        // 启动分享菜单
        oks.show(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_dynamic_detail_one_img;
    }

    /**
     * Runs the setup in order: theme, back button, intent extras, user id and comment dialog, then
     * the loading state and the first detail request. commentDialog must be assigned before
     * getHttpData, since the handler's message 1 uses it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context, this);
        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing info_id leaves infoIId null, and getHttpData still puts it into the form.
        infoIId = getIntent().getStringExtra("info_id");
        userId = getUserId_2();
        // Any non-empty comment_show value triggers the scroll to the comment area after each
        // load.
        commentShow = getIntent().getStringExtra("comment_show");
        commentDialog = CommentDialog.getInstance();
        mLoadingLayout.load();
        getHttpData(infoIId, userId);
    }

    /**
     * Only delegates to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
