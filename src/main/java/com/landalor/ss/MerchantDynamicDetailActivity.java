/*
 * Shows one merchant post in detail. The activity reads info_id from its intent and requests the
 * post through RequestUtils.informationDetail. It hands the reply to a main-thread Handler, which
 * fills the bound views and wires click listeners for images, collect, shop, chat, related posts,
 * comments, share and like. Those actions post form requests on new threads through NetWork.doPost
 * with one shared OkHttpClient, decrypt the encrypted reply with AESUtils and report back through
 * runOnUiThread. Collect and comment success call getHttpData again, which reloads and rewires the
 * whole screen. State shared across these paths lives in fields: mData, mInfoId, mUserId, mParams,
 * the comment target ids with mReplyToSub, and the comment dialog objects.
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
import android.widget.AdapterView;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * getLayoutId and initData2 override hooks of BaseActivity. context, activity, cloudProgressDialog
 * and getUserId_2 are used here without being declared in this class.
 */
public class MerchantDynamicDetailActivity extends BaseActivity {

    /**
     * Each view field is assigned by the generated injector from the id in its annotation. The
     * layout returned by getLayoutId must therefore contain all of these ids.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout mLoadingLayout;
    @InjectView(R.id.tvCallBack)
    ImageView tvCallBack;
    @InjectView(R.id.ivHead)
    CircleImageView ivHead;
    @InjectView(R.id.tvUserName)
    TextView tvUserName;
    @InjectView(R.id.tvUserCate)
    TextView tvUserCate;
    @InjectView(R.id.ivGuanZhu)
    ImageView mIvGuanZhu;
    /**
     * Shown instead of mIvGuanZhu when the post is collected; both views send the same collect
     * request.
     */
    @InjectView(R.id.tvGuangDian)
    TextView mTextGaunZhu;
    @InjectView(R.id.tvContent)
    TextView tvContent;
    @InjectView(R.id.tvAdress)
    TextView tvAdress;
    @InjectView(R.id.time)
    TextView mTime;
    @InjectView(R.id.tvYueDu)
    TextView tvYueDu;
    @InjectView(R.id.rlZan)
    RelativeLayout rlZan;
    @InjectView(R.id.tvDianZan)
    TextView tvDianZan;
    @InjectView(R.id.ivDianZan)
    ImageView mZan;
    @InjectView(R.id.rlComment)
    RelativeLayout rlComment;
    /**
     * Despite its id, this view shows the comment count from the detail reply.
     */
    @InjectView(R.id.tvLiuLan)
    TextView tvCommentCount;
    @InjectView(R.id.rlShare)
    RelativeLayout rlShare;
    @InjectView(R.id.tvShare)
    TextView tvShare;
    @InjectView(R.id.recyPingComment)
    RecyclerView recyPingComment;
    @InjectView(R.id.recyViewHistory)
    RecyclerView recyViewHistory;
    @InjectView(R.id.rlShops)
    RelativeLayout rlShops;
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout rlCellKeFu;
    @InjectView(R.id.rlCollect)
    RelativeLayout rlCollect;
    @InjectView(R.id.gvImages)
    MyGridView gvImages;
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.llBaoZhang)
    LinearLayout llBaoZhang;
    /**
     * Data of the most recent reply with code 200, replaced by each successful reload. The
     * listeners set in that load read their own captured locals, not this field.
     */
    InformationServerBean.DataBean mData;
    /**
     * Post id taken from the intent extra info_id. Collect, like and share send this value, while
     * comment sending uses the info_id returned in the reply.
     */
    String mInfoId;
    /**
     * User id read once in initData2. When it is empty, getHttpData leaves user_id out of the
     * request, but collectNet still puts it.
     */
    String mUserId;
    /**
     * Intent extra comment_show; any non-empty value makes each successful load scroll down to
     * llBaoZhang.
     */
    String mCommentShow;
    /**
     * Target of a reply to a top-level comment; it is null for a new comment on the post.
     */
    String mCommentId;
    /**
     * Target of a reply to a sub-comment; it is read only while mReplyToSub is true.
     */
    String mSubCommentId;
    /**
     * Chooses which of the two ids sendBack passes as comment_id. A click on rlComment nulls both
     * ids but leaves this flag as it was. The result is the same either way, because the chosen id
     * is then null.
     */
    boolean mReplyToSub = false;
    /**
     * Set in initData2 before the first load starts. The handler and commentItem call it, so it
     * must exist before any reply arrives.
     */
    CommentDialog mCommentDialog;
    CommentDialog.SendBackListener mSendBackListener;
    /**
     * Dialog last built by onCreateDialog. commentItem dismisses it when a send fails or gets a
     * JSON reply.
     */
    Dialog mCommentInputDialog;
    /**
     * One OkHttp client shared by every doPost call of this activity.
     */
    OkHttpClient mClient = new OkHttpClient();
    /**
     * Each request method assigns a new map here before starting its thread, which passes that
     * map to doPost.
     */
    Map<String, String> mParams;
    /**
     * Image URLs of the current post, rebuilt on each grid tap and handed to showPhotosActivity as
     * EXTRA_PHOTOS.
     */
    ArrayList<String> mPhotoUrls = new ArrayList<>();
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Created during activity construction on the main thread, so it uses the main looper and its
     * handleMessage may touch views. Only what 1, the detail reply from getHttpData, is handled;
     * other values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    InformationServerBean serverBean = (InformationServerBean) msg.obj;
                    // Any code other than 200 switches to the error layout and shows the server's
                    // msg. Listeners and views from an earlier successful load stay as they were.
                    if (serverBean.getCode() == 200) {
                        mData = serverBean.getData();
                        final String headImageUrl = mData.getHeadimg();
                        final String userName = mData.getUser_name();
                        final int is_collect = mData.getIs_collect();
                        // These locals are final because the listeners below capture them. A later
                        // reload creates new listeners with new values.
                        final String content = mData.getContent();

                        final String info_address = mData.getInfo_address();
                        final String time = mData.getTime();

                        // Each entry carries a type and a url. Only type image counts as a photo;
                        // everything else opens the video player.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList = mData.getImage_obj();
                        // A new ItemDetailAdapter is built on each load from this reply's image
                        // list.
                        ItemDetailAdapter adapter = new ItemDetailAdapter(context, imageList);
                        gvImages.setAdapter(adapter);
                        gvImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Read for the tapped entry before position is shifted below, so
                                // they describe the entry that was actually tapped.
                                String type = imageList.get(position).getType();
                                String url = imageList.get(position).getUrl();
                                // Cleared so that taps do not pile up URLs from earlier taps.
                                mPhotoUrls.clear();
                                // Keeps the original index, because position itself is decremented
                                // inside the loop.
                                final int tapped = position;
                                // 跳过非图片项，使下标对应图片列表
                                for (int i = 0; i < imageList.size(); i++) {

                                    // Matches the exact string image; a null type counts as
                                    // non-image.
                                    if ("image".equals(imageList.get(i).getType())) {
                                        mPhotoUrls.add(imageList.get(i).getUrl());

                                    } else {
                                        // Each non-image entry at or below the tapped position
                                        // lowers it by one, and every check compares against the
                                        // tapped position. Example: types [video, image,
                                        // image], tap 2: entry 0 is a video, so position becomes
                                        // 1, the index of entry 2 in the two-item photo list.
                                        if (tapped >= i) {
                                            position--;
                                        }
                                    }
                                }


                                // The screen depends on the tapped entry's own type. For an image,
                                // position now indexes mPhotoUrls. Example: types [image, video,
                                // image] with a tap on 2 give position 1 and a two-URL list.
                                if ("image".equals(type)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, mPhotoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                    context.startActivity(intent);
                                } else {
                                    // A video gets its url plus the post's head image, user name,
                                    // content and mInfoId.
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", headImageUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", mInfoId);
                                    startActivity(intent);
                                }


                            }
                        });
                        String commentcount = mData.getCommentcount();
                        String likecount = mData.getLikecount();
                        final String sharecount = mData.getSharecount();
                        String lookcount = mData.getLookcount();
                        String cat_name = mData.getCat_name();
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = mData.getHistroy();
                        // Category, share, like and comment counts are shown exactly as the reply
                        // sends them; only the read count below is reformatted.
                        tvUserCate.setText(cat_name);
                        tvShare.setText(sharecount);
                        final int is_like = mData.getIs_like();
                        // The head image is skipped when Util.isValidContextForGlide rejects the
                        // context.
                        if (Util.isValidContextForGlide(context))
                            Glide.with(context).load(headImageUrl).asBitmap().into(ivHead);
                        tvUserName.setText(userName);
                        // An empty or null lookcount leaves tvYueDu unchanged. Values above 10000
                        // are shown in units of 10000 with one decimal, rounded by String.format:
                        // 23456 gives 2.3456, shown as 2.3, and 99999 gives 10.0. Exactly 10000 is
                        // shown unchanged. A non-numeric value makes Double.valueOf throw.
                        if(!TextUtils.isEmpty(lookcount)){
                            double read_count = Double.valueOf(lookcount);
                            if(read_count>10000){
                                String result = String.format("%.1f", read_count / 10000);
                                tvYueDu.setText("阅读"+result+"万+");
                            }else{
                                tvYueDu.setText("阅读"+lookcount);
                            }
                        }
                        // The icon follows is_like: 1 gives the selected icon, any other value
                        // gives the normal one.
                        if (is_like == 1) {
                            mZan.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            mZan.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // is_collect 1 shows mTextGaunZhu and hides mIvGuanZhu; any other value
                        // does the reverse. Exactly one of the two is visible after each load.
                        if(is_collect==1){
                            mTextGaunZhu.setVisibility(View.VISIBLE);
                            mIvGuanZhu.setVisibility(View.GONE);
                        }else{
                            mTextGaunZhu.setVisibility(View.GONE);
                            mIvGuanZhu.setVisibility(View.VISIBLE);
                        }
                        tvContent.setText(content);
                        tvAdress.setText(info_address);
                        mTime.setText(time);
                        tvDianZan.setText(likecount);
                        tvCommentCount.setText(commentcount);
                        // Captured by the three collect listeners and the shop listener, so they
                        // keep this load's value.
                        final String su_id = mData.getSu_id();
                        // All three collect controls send the same request with mUserId. That id
                        // is empty if the user was not logged in when the screen opened. The state
                        // shown only changes on the reload that follows.
                        mIvGuanZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(mUserId, su_id, mInfoId);
                            }
                        });
                        mTextGaunZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(mUserId, su_id, mInfoId);
                            }
                        });
                        // rlCollect sends the same request as the two header controls.
                        rlCollect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cloudProgressDialog.show();
                                collectNet(mUserId, su_id, mInfoId);
                            }
                        });
                        // The shop screen gets this load's su_id.
                        rlShops.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", su_id);
                                startActivity(intent);
                            }
                        });
                        // The chat screen gets the merchant's mobile_phone as its userId extra and
                        // the user name as name.
                        final String mobile_phone = mData.getMobile_phone();
                        rlCellKeFu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", userName));
                            }
                        });
                        // Related posts list, laid out horizontally; each load replaces its
                        // adapter, and clicks index into this load's histroy list.
                        ServerLishiAdapter adapter2 = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager manager1 = new LinearLayoutManager(context);
                        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyViewHistory.setLayoutManager(manager1);
                        recyViewHistory.setAdapter(adapter2);

                        adapter2.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Routing depends on info_type and imagess_count. Type 1 uses the
                                // user screens, type 2 the merchant screens, and every other type
                                // the information screens. Counts 1, 2, 4, 5, 7 and 8 have a
                                // screen of their own, while 3, 6 and any other count go to the
                                // group's general screen. Example: type 2 with 6 images reopens
                                // this activity for the new info_id.
                                String info_id = histroy.get(position).getInfo_id();
                                int imagess_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                if (info_type == 1) {
                                    if (imagess_count == 1) {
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
                        // Comment list and the info_id of this reply; the send listener below
                        // captures this info_id.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = mData.getComment();
                        final String info_id = mData.getInfo_id();
                        // The comment adapter also gets info_id, mUserId and activity. Its item
                        // clicks report the position, the sub-position and the sub-list, handled
                        // below.
                        CommentInformationAdapter adapter1 = new CommentInformationAdapter(context, comment, info_id, mUserId, activity);
                        LinearLayoutManager manager2 = new LinearLayoutManager(context);
                        recyPingComment.setLayoutManager(manager2);
                        recyPingComment.setAdapter(adapter1);
                        // Nested scrolling is off, so the list scrolls together with the outer
                        // scrollView.
                        recyPingComment.setNestedScrollingEnabled(false);
                        adapter1.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int subPosition, final List<CommentInfo> subComment) {
                                // A null subComment means a top-level comment was tapped, and
                                // position picks it from comment. Otherwise subPosition picks the
                                // sub-comment. Only the chosen id is written, and mReplyToSub says
                                // which one sendBack reads.
                                if (subComment == null) {
                                    mCommentId = comment.get(position).getComment_id();
                                    mReplyToSub = false;
                                } else {
                                    mSubCommentId = subComment.get(subPosition).getComment_id();
                                    mReplyToSub = true;
                                }

                                // The current listener is set again before each new input dialog,
                                // so a send uses the listener from the latest load.
                                mCommentDialog.setOnsendBackListener(mSendBackListener);
                                // A new dialog is built on every click and kept in
                                // mCommentInputDialog, which commentItem later dismisses.
                                mCommentInputDialog = mCommentDialog.onCreateDialog(context);
                                mCommentInputDialog.show();
                            }
                        });
                        rlComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both ids are cleared, so commentItem sends no comment_id and the
                                // text becomes a new comment on the post.
                                mCommentId=null;
                                mSubCommentId=null;
                                mCommentDialog.setOnsendBackListener(mSendBackListener);
                                mCommentInputDialog = mCommentDialog.onCreateDialog(context);
                                mCommentInputDialog.show();
                            }
                        });
                        // The listener is set again on every successful load with the info_id from
                        // that response, and again before each dialog opens.
                        mSendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(final String comments) {
                                // Uses the info_id captured from this reply together with mUserId,
                                // not mInfoId.
                                if (mReplyToSub) {
                                    commentItem(info_id, mUserId, comments, mSubCommentId);
                                } else {
                                    commentItem(info_id, mUserId, comments, mCommentId);
                                }
                            }
                        };
                        mCommentDialog.setOnsendBackListener(mSendBackListener);
                        rlShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The user id is read at click time rather than taken from
                                // mUserId. An empty id shows a login prompt toast instead of
                                // sharing.
                                String userId_2 = getUserId_2();
                                if (TextUtils.isEmpty(userId_2)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // type 2 travels through showShare to setHttpData once the
                                    // share completes.
                                    showShare(headImageUrl, userName, content, 2, mInfoId, userId_2);
                                }
                            }
                        });

                        mZan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same login check as for sharing; without a user id no like is
                                // sent.
                                String userId_2 = getUserId_2();
                                if (TextUtils.isEmpty(userId_2)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // A like sends type 1 for mInfoId; the icon and count change
                                    // only after the reply.
                                    setHttpDianZan(userId_2, mInfoId, 1);
                                }
                            }
                        });


                    } else {
                        mLoadingLayout.loadError();
                        ToastUtil.showLong(context, serverBean.getMsg());
                    }
                    break;

            }
        }
    };

    /**
     * Sends the collect request for merchant su_id. infoId and userId are only used to reload
     * after a 200 reply. The caller shows cloudProgressDialog, and every reply and failure path
     * dismisses it.
     */
    private void collectNet(final String userId, String su_id, final String infoId) {
        // A fresh map per call; it replaces mParams, which the other requests also reassign.
        mParams = new HashMap<>();
        mParams.put("user_id", userId);
        mParams.put("su_id",su_id);
        // The thread uses this local reference, so a later request that replaces mParams cannot
        // change what this call posts.
        final Map<String, String> params = mParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(mClient, "https://www.merchant.example/app.php/Apiv3/NewA/collect_su",params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failure callbacks switch to the UI thread before touching the toast and
                        // the dialog.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once as text. A JSON body is expected to hold
                        // encrypt_data, which AESUtils decrypts into JSON with code and msg.
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // Everything from parsing the decrypted text onward sits inside the
                            // try. A null decrypt result, bad JSON, or a missing code or msg all
                            // end in the generic data error toast.
                            try {
                                JSONObject jsonObject=new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // Code 200 shows msg, closes the progress dialog and reloads; any
                                // other code only shows msg and closes the dialog.
                                if(code==200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // The reload is started here, outside runOnUiThread; its reply
                                    // redraws the collect state.
                                    getHttpData(infoId, userId);
                                }else{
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
     * Layout for this screen; it has to contain every id bound by the injector.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_dynamic_detail;
    }

    /**
     * Posts a new comment or a reply. Each parameter is added only when non-empty, so a null
     * comment_id makes a top-level comment. A reply with code 200 reloads the page, and the input
     * dialog closes on a transport failure or on any JSON reply. A non-JSON reply only hides the
     * progress indicator and leaves the input dialog open.
     */
    private void commentItem(final String info_id, final String userId_2, final String comment, final String comment_id) {
        mParams = new HashMap<>();
        if (!TextUtils.isEmpty(userId_2)) {
            mParams.put("user_id", userId_2);
        }
        if (!TextUtils.isEmpty(info_id)) {
            mParams.put("info_id", info_id);
        }
        if (!TextUtils.isEmpty(comment)) {
            mParams.put("comment", comment);
        }
        if (!TextUtils.isEmpty(comment_id)) {
            mParams.put("comment_id", comment_id);
        }
        // Same local copy of the map as in collectNet.
        final Map<String, String> params = mParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(mClient, "https://www.merchant.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On a transport failure, both the progress indicator and the input dialog
                        // are closed.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCommentDialog.hideProgressdialog();
                                mCommentInputDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String data = response.body().string();
                        if (Util.isJson(data)) {

                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // The decrypted text is parsed with Gson into CommentSuccessBean
                            // rather than read through JSONObject.
                            final CommentSuccessBean commentSuccessBean = new Gson().fromJson(decrypt, CommentSuccessBean.class);
                            if (commentSuccessBean.getCode() == 200) {

                                // On success the whole detail is reloaded, which rebuilds the
                                // comment list from the new reply.
                                getHttpData(info_id, userId_2);

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, commentSuccessBean.getMsg());
                                    }
                                });
                            }
                            // Runs after either branch, so the dialog closes whether or not the
                            // code was 200.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCommentDialog.hideProgressdialog();
                                    mCommentInputDialog.dismiss();
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                    mCommentDialog.hideProgressdialog();
                                }
                            });
                        }

                    }
                });


            }
        }).start();
    }

    /**
     * Requests the detail for info_id, adding user_id only when it is non-empty, and forwards each
     * result to handler as message 1, where the views are filled. The first load and every reload
     * after collect or comment come through here.
     */
    private void getHttpData(String info_id, String userId_2) {

        // The map replaces mParams and is handed straight to informationDetail; no thread is
        // started here.
        mParams = new HashMap<>();
        mParams.put("info_id", info_id);
        if (!TextUtils.isEmpty(userId_2)) {
            mParams.put("user_id", userId_2);
        }
        RequestUtils.informationDetail(mParams, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                // The bean is posted rather than applied here; handleMessage applies it on the
                // main thread.
                Message message1 = Message.obtain();
                message1.what = 1;
                message1.obj = informationServerBean;
                handler.sendMessage(message1);
                // loadSuccess is called for any reply code; for a code other than 200,
                // handleMessage then calls loadError.
                mLoadingLayout.loadSuccess();
                // With comment_show set, this scrolls after 200 ms to the y offset of llBaoZhang's
                // bottom edge, and it does so again on every reload.
                if(!TextUtils.isEmpty(mCommentShow)){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, llBaoZhang.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed request shows a toast and the error layout; nothing retries.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                mLoadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Reads the intent extras and the user id, takes the CommentDialog instance, shows the loading
     * state and starts the first load. mCommentDialog is set before getHttpData, so the handler
     * can use it.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context,this);

        // The back control only finishes the activity.
        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing info_id extra leaves mInfoId null, and getHttpData still puts that null under
        // info_id.
        mInfoId = getIntent().getStringExtra("info_id");
        mUserId = getUserId_2();
        mCommentShow = getIntent().getStringExtra("comment_show");
        mCommentDialog = CommentDialog.getInstance();
        // load() shows the loading state; onNext or onError in getHttpData replaces it.
        mLoadingLayout.load();
        getHttpData(mInfoId, mUserId);


    }

    /**
     * Adds nothing beyond the base implementation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Reports a completed share. It posts user_id, info_id and type to the same path as
     * setHttpDianZan and, on code 200, shows data.sharecount in tvShare. Code 201 shows only msg,
     * other codes show nothing, and parse errors are printed without a toast.
     */
    private void setHttpData(final String userId_2, final String info_id, final int i) {
        mParams = new HashMap<>();
        mParams.put("user_id", userId_2);
        mParams.put("info_id", info_id);
        // type is sent as its decimal text; for example, 2 becomes "2".
        mParams.put("type", "" + i);
        final Map<String, String> params = mParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(mClient, "https://www.merchant.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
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
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            // Same envelope and decryption as in collectNet.
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    // A 200 reply must hold data.sharecount; without it,
                                    // getJSONObject or getString throws and the catch below only
                                    // prints the trace.
                                    JSONObject data1 = jsonObject.getJSONObject("data");
                                    final String sharecount = data1.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            // The share count is the only view updated; tvDianZan
                                            // stays as it was.
                                            tvShare.setText(sharecount);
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
     * Sends a like for info_id with type 1. A 200 reply updates tvDianZan from data.likecount and
     * switches to the selected icon, and 201 shows only msg. No path here sets the normal icon
     * back.
     */
    private void setHttpDianZan(final String userId_2, final String info_id, final int i) {

        mParams = new HashMap<>();
        mParams.put("user_id", userId_2);
        mParams.put("info_id", info_id);
        mParams.put("type", "" + i);
        final Map<String, String> params = mParams;
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(mClient, "https://www.merchant.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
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
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            // Same envelope and decryption as in collectNet.
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            String encrypt_data = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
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
                                            // Count and icon change together, both driven by this
                                            // reply.
                                            tvDianZan.setText(likecount);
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

                            } catch (Exception e) {
                                // Parse errors are printed only; the user sees no message.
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
 * Opens the share UI for this post. The title is the user name, the text is the content and the
 * image is the head image. The three page addresses are the same share page with info_id appended.
 * Only a completed share calls back, through setHttpData with type; errors and cancels do nothing.
 */
private void showShare(String headImg, String title, String content, final int type, final String info_id, final String userId_2) {
    OnekeyShare oks = new OnekeyShare();
    oks.setCallback(new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Reports with the same userId_2, info_id and type the share was opened with.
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
    oks.setTitle(title);
    oks.setTitleUrl("https://www.merchant.example/index.php/Share/share/id/" + info_id);
    oks.setText(content);
    oks.setImageUrl(headImg);
    oks.setUrl("https://www.merchant.example/index.php/Share/share/id/" + info_id);
    oks.setSiteUrl("https://www.merchant.example/index.php/Share/share/id/" + info_id);
// 启动分享GUI
    oks.show(context);
}
}
