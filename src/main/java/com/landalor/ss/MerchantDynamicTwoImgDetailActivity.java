/*
 * Shows one posting with its images or videos, its author, counters, browsing history and
 * comments. initData2 reads info_id from the intent and calls getHttpData. That result goes to the
 * handler, which fills every view, builds the media grid, history list and comment list, and
 * attaches each click listener. Follow, comment, like and share each post a parameter map on a new
 * thread through the shared OkHttpClient. They decrypt the JSON reply and reach views only through
 * runOnUiThread. A successful follow or comment calls getHttpData again, so the whole page is
 * rebound from fresh data, while like and share only patch one counter.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.server.adapter.InformationTwoImageDetailAdapter;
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
 * context, activity, cloudProgressDialog and getUserId_2, used throughout, are inherited from
 * BaseActivity.
 */
public class MerchantDynamicTwoImgDetailActivity extends BaseActivity {

    /**
     * Intent extra keys for showPhotosActivity. They carry the image url list and the index to
     * open at, and both are set by the media grid click.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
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
    @InjectView(R.id.ivRecyType_2)
    RecyclerView ivRecyType_2;
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.llBaozhang)
    LinearLayout llBaozhang;
    /**
     * Set by every successful detail reply in the handler, and null until the first one arrives.
     */
    InformationServerBean.DataBean dataBean;
    /**
     * The info_id extra of the launching intent. The follow reload, share, like and the video
     * player all key on it.
     */
    String mInfoId;
    /**
     * Read once in initData2 and used by follow, the comment adapter and the first load. Share and
     * like call getUserId_2 again when tapped instead.
     */
    String mUserId;
    /**
     * The comment_show extra. Any non-empty value makes each loaded detail scroll to the bottom of
     * llBaozhang.
     */
    String mCommentShow;
    /**
     * Target ids for the next comment send. commentId is set by a tap on a top-level comment and
     * replyCommentId by a tap on a reply. isReply picks which one sendBack passes to commentItem.
     */
    String commentId;
    String replyCommentId;
    boolean isReply=false;
    /**
     * Taken from CommentDialog.getInstance in initData2. It must exist before the first detail
     * reply, because the bind registers the send listener on it.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * The dialog most recently built by commentDialog.onCreateDialog. commentItem's callbacks
     * dismiss whichever one this holds.
     */
    Dialog inputDialog;
    /**
     * Only getHttpData assigns a map here. The other request methods build their own local map,
     * which their background thread posts.
     */
    Map<String, String> params;
    /**
     * One client shared by the follow, comment, like and share posts of this page.
     */
    OkHttpClient okHttpClient=new OkHttpClient();
    /**
     * A single list reused for the photo viewer. It is cleared and refilled on each media grid
     * tap.
     */
    ArrayList<String>photos=new ArrayList<>();
    /**
     * Created while the activity is constructed, so it runs on that thread's looper. It handles
     * only what 1, which getHttpData sends with an InformationServerBean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InformationServerBean  itemBean= (InformationServerBean) msg.obj;
                    // Code 200 rebinds every view and replaces every adapter and listener, so a
                    // reload after a follow or comment repaints the whole page. Any other code
                    // shows the error state and the server's msg.
                    if (itemBean.getCode() == 200) {
                        dataBean = itemBean.getData();
                        final String headimg = dataBean.getHeadimg();//头像
                        final String user_name = dataBean.getUser_name();//用户名
                        int is_collect = dataBean.getIs_collect();//是否收藏过
                        String content = dataBean.getContent();//内容
                        String info_address = dataBean.getInfo_address();//店铺地址
                        String time = dataBean.getTime();//发布时间
                        // Kept final because the grid click below reads this bind's list.
                        final List<InformationServerBean.DataBean.VideoImgInfo> image_obj = dataBean.getImage_obj();//多图

                        // The media grid shows image_obj in two columns through a new adapter on
                        // each bind.
                        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                        InformationTwoImageDetailAdapter adapter2 = new InformationTwoImageDetailAdapter(context, image_obj);
                        ivRecyType_2.setLayoutManager(layoutManager);
                        ivRecyType_2.setAdapter(adapter2);
                        adapter2.setOnItemClickListener(new InformationTwoImageDetailAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // type and url are read before the loop below changes position, so
                                // they describe the item actually tapped.
                                String type = image_obj.get(position).getType();
                                String url = image_obj.get(position).getUrl();
                                photos.clear();
                                // 只收集图片，并把点击位置换算成图片列表中的下标
                                for (int i=0;i<image_obj.size();i++){
                                    String type1 = image_obj.get(i).getType();
                                    if ("image".equals(type1)){
                                        photos.add(image_obj.get(i).getUrl());
                                    }else {
                                        // Each non-image at or before the tapped index moves the
                                        // target down by one. With types video, image, image and a
                                        // tap at 2: i=0 is a video and 2>=0 gives 1. i=1 and i=2
                                        // add the two images, so the viewer opens at index 1, the
                                        // tapped image.
                                        if (position>=i){
                                            position--;
                                        }
                                    }
                                }
                                // Image taps open the viewer over all images of the posting. Any
                                // other type opens the video player with its url, the poster's
                                // head image, name, text and this page's info_id.
                                if ("image".equals(type)){
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS,photos);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, position);
                                    context.startActivity(intent);
                                }else {
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url",url);
                                    intent.putExtra("head",headimg);
                                    intent.putExtra("userName",user_name);
                                    intent.putExtra("content",content);
                                    intent.putExtra("info_id",mInfoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // The counts arrive as strings and are shown unchanged, except lookcount,
                        // which is scaled below.
                        String commentcount = dataBean.getCommentcount();//评论数
                        String likecount = dataBean.getLikecount();//点赞数
                        String sharecount = dataBean.getSharecount();//分享数
                        String lookcount = dataBean.getLookcount();//浏览次数
                        String cat_name = dataBean.getCat_name();
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = dataBean.getHistroy();//浏览记录
                        tvUserCate.setText(cat_name);
                        tvShare.setText(sharecount);

                        int is_like = dataBean.getIs_like();//点赞情况
                        // The head image is loaded only when Util.isValidContextForGlide accepts
                        // the context. Otherwise ivHead keeps its old image.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(headimg).asBitmap().into(ivHead);
                        }
                        tvUserName.setText(user_name);
                        // An empty lookcount leaves tvYueDu as it was. Above 10000 it is shown in
                        // units of ten thousand with one decimal: 25000 gives 2.5 and the text
                        // 阅读2.5万+. Exactly 10000 still shows 阅读10000.
                        if (!TextUtils.isEmpty(lookcount)) {
                            Double aDouble = Double.valueOf(lookcount);
                            if (aDouble > 10000) {
                                aDouble = aDouble / 10000;
                                String s = String.format("%.1f", aDouble);
                                tvYueDu.setText("阅读" + s + "万+");
                            } else {
                                tvYueDu.setText("阅读" + lookcount);
                            }
                        }
                        // Only is_like 1 shows the selected icon. Every other value shows the
                        // normal one.
                        if (is_like==1){
                            mZan.setImageResource(R.mipmap.dianzan_select);
                        }else {
                            mZan.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // is_collect 1 shows the text and hides the icon, and any other value does
                        // the reverse. The icon, the text and rlCollect all send the same follow
                        // request, and the rebind after it sets these again.
                        if (is_collect == 1) {
                            mTextGaunZhu.setVisibility(View.VISIBLE);
                            mIvGuanZhu.setVisibility(View.GONE);
                        } else {
                            mTextGaunZhu.setVisibility(View.GONE);
                            mIvGuanZhu.setVisibility(View.VISIBLE);
                        }
                        tvContent.setText(content);
                        tvAdress.setText(info_address);
                        mTime.setText(time);
                        tvDianZan.setText(likecount);
                        tvCommentCount.setText(commentcount);
                        // The poster's id. It is sent by collectNet and handed to the shop page.
                        final String su_id = dataBean.getSu_id();
                        mIvGuanZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // collectNet's callbacks dismiss this dialog on every reply and
                                // failure.
                                cloudProgressDialog.show();
                                collectNet(mUserId,su_id,mInfoId);
                            }
                        });
                        mTextGaunZhu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(mUserId,su_id,mInfoId);
                            }
                        });
                        rlCollect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(mUserId,su_id,mInfoId);
                            }
                        });
                        rlShops.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id",su_id);
                                startActivity(intent);
                            }
                        });
                        // The chat page receives the poster's mobile_phone as its userId extra and
                        // user_name as the name to show.
                        final String mobile_phone = dataBean.getMobile_phone();
                        rlCellKeFu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ChatChatActivity.class)
                                        .putExtra("userId", mobile_phone)
                                        .putExtra("name", user_name));
                            }
                        });
                        // The browsing history is laid out in one horizontal row.
                        ServerLishiAdapter adapter1 = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                        layoutManager1.setOrientation( LinearLayoutManager.HORIZONTAL);
                        recyViewHistory.setLayoutManager(layoutManager1);
                        recyViewHistory.setAdapter(adapter1);
                        adapter1.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String info_id = histroy.get(position).getInfo_id();//具体信息的ID
                                int imagess_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                // info_type picks the family of detail pages: 1 user, 2 merchant,
                                // anything else general posts. The image count then picks the page
                                // within the family. Counts 3 and 6, and any count outside 1 to 8,
                                // open the family's general page. For example, info_type 2 with 4
                                // images opens MerchantDynamicFourImgDetailActivity, and info_type
                                // 2 with 2 opens this activity again.
                                if (info_type==1){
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
                                }else if (info_type==2)
                                {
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
                                }else {
                                    //其他类型资讯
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
                        // comment and info_id are captured by the listeners below, so a tap or
                        // send acts on the list and id of the bind that created them.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = dataBean.getComment();
                        final String info_id = dataBean.getInfo_id();
                        // The comment adapter also gets info_id, mUserId and the activity.
                        CommentInformationAdapter adapter = new CommentInformationAdapter(context, comment,info_id,mUserId,activity);

                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);//竖向
                        recyPingComment.setLayoutManager(layoutManager2);
                        recyPingComment.setAdapter(adapter);
                        // With nested scrolling off, the comment list moves with the outer
                        // scrollView rather than scrolling on its own.
                        recyPingComment.setNestedScrollingEnabled(false);
                        adapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, int p, List<CommentInfo> comments) {
                                // comments is null for a tap on a top-level comment, whose id
                                // comes from comment at position. Otherwise p indexes a reply
                                // inside comments, and that reply's id is used.
                                if (comments==null){
                                    commentId = comment.get(position).getComment_id();
                                    isReply=false;
                                }
                                else{
                                    replyCommentId = comments.get(p).getComment_id();//评论且回复，点击时将评论的ID传给作用，否则为空
                                    isReply=true;
                                }
                                // Each tap builds a fresh dialog from commentDialog and stores it
                                // in inputDialog, so commentItem's callbacks close this one.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                inputDialog=commentDialog.onCreateDialog(context);
                                inputDialog.show();
                            }
                        });

                        rlComment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing both ids makes the next send a plain comment. Whatever
                                // isReply is left from an earlier reply tap, the id passed on is
                                // null, so commentItem leaves comment_id out.
                                commentId=null;
                                replyCommentId=null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                inputDialog=commentDialog.onCreateDialog(context);
                                inputDialog.show();
                            }
                        });
                        // The listener is registered again on every bind and before each dialog
                        // opens, so sendBack posts against this page's current info_id.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String inputText) {
                                // isReply is read at send time, so the target is whichever comment
                                // or reply was tapped last.
                                if (isReply){
                                    commentItem(info_id,mUserId,inputText,replyCommentId);
                                }else {
                                    commentItem(info_id,mUserId,inputText,commentId);
                                }
                            }
                        };
                        // Registered right away as well, so the shared dialog instance already
                        // points at this bind's listener before any tap.
                        commentDialog.setOnsendBackListener(sendBackListener);
                        rlShare.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sharing requires a login. The id is read at tap time rather than
                                // taken from mUserId.
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // The poster's head image becomes the share image and the
                                    // posting's text the share text. Type 2 is what setHttpData
                                    // reports after a completed share.
                                    showShare(headimg,user_name,content,2,mInfoId,userId);
                                }
                            }
                        });
                        mZan.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // Type 1 is sent for a like. The reply patches the count and
                                    // icon without a reload.
                                    setHttpDianZan(userId, mInfoId, 1);
                                }
                            }
                        });
                    }
                    else {
                        // Only the error state and the server msg are shown. Views from an earlier
                        // bind stay as they were.
                        mLoadingLayout.loadError();
                        ToastUtil.showLong(context,itemBean.getMsg());
                    }
                    break;

            }
        }
    };

    /**
     * Sends a follow request for the poster su_id on behalf of userId on a new thread; all UI work
     * goes through runOnUiThread. Code 200 shows msg and reloads the detail for info_id. Any other
     * code only shows msg and dismisses the dialog.
     */
    private void collectNet(String userId, String suid, String  info_id) {
        // Only user_id and su_id are posted. info_id serves only the reload after success.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);//登录用户
        params.put("su_id", suid);//关注人
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Every toast and dialog step inside the callbacks goes through runOnUiThread,
                // whichever thread delivers them.
                NetWork.doPost(okHttpClient, "https://www.shop-service.example/app.php/Apiv3/NewA/collect_su", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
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
                        // The body is a JSON wrapper. Util.isJson gates it, Gson reads it as
                        // HomeEncryptBean, and its encrypt_data is decrypted with AESUtils into
                        // the JSON that carries code and msg.
                        String string2 = response.body().string();
                        if (Util.isJson(string2)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string2.toString(), HomeEncryptBean.class).getEncrypt_data());
                            //获取状态
                            try {
                                JSONObject object=new JSONObject(decrypt.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code==200){
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });

                                    // The reload rebinds the follow icon and text from the new
                                    // is_collect. It is started from this callback and delivers
                                    // through the handler.
                                    getHttpData(info_id, userId);

                                }else{
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        }else {
                            // A body that is not JSON skips decryption and is reported as a data
                            // error.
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
     * Posts a comment or reply for info_id on a new thread. Only non-empty values are added, so a
     * null comment_id posts a top-level comment and empty text leaves comment out. Code 200
     * reloads the detail so the new comment appears, and any other code shows the server msg. Both
     * then hide the dialog's progress and close inputDialog. A body that is not JSON only hides
     * the progress and leaves inputDialog shown.
     */
    private void commentItem(final String info_id, String userId, String comments, String comment_id) {
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(info_id)) {
            params.put("info_id", info_id);
        }
        if (!TextUtils.isEmpty(comments)) {
            params.put("comment", comments);
        }
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shop-service.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed request closes the input, hides its progress and shows the
                        // loading error.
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
                    public void onResponse(Call call, Response response) throws IOException {
                        String string2 = response.body().string();
                        if (Util.isJson(string2)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(string2.toString(), HomeEncryptBean.class).getEncrypt_data());
                            // The decrypted text is mapped straight onto CommentSuccessBean, and
                            // only its code and msg are read.
                            final CommentSuccessBean bean = new Gson().fromJson(decrypt, CommentSuccessBean.class);
                            if (bean.getCode() == 200) {
                                //再次请求
                                getHttpData(info_id, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });

                            }
                            // Runs after either branch above, so the dialog closes on success and
                            // on a rejected comment alike.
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
     * Loads the detail for info_id through RequestUtils, adding user_id only when it is known.
     * Each result is posted to the handler as what 1, and loadSuccess is called for every result
     * whatever its code. The handler's non-200 branch then calls loadError. An error shows the
     * network message and the error state.
     */
    private void getHttpData(String info_id, String userId) {
        params = new HashMap<>();
        params.put("info_id", info_id);//资讯ID
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }

        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = informationServerBean;
                handler.sendMessage(message);
                mLoadingLayout.loadSuccess();
                // The 200 ms delay gives the queued bind time to fill and lay out the views before
                // the scroll targets the bottom of llBaozhang.
                if (!TextUtils.isEmpty(mCommentShow)){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, llBaozhang.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                mLoadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Reports a finished share to the like endpoint with the given type, which is 2 from
     * showShare. Code 200 shows msg and sets tvShare from data.sharecount, and code 201 shows msg
     * only. Any other code, and any parse failure, changes nothing on screen. A failed request
     * shows a fixed retry message.
     */
    private void setHttpData(String userId, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shop-service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {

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
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseStr.toString(), HomeEncryptBean.class).getEncrypt_data());
                            //获取状态
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");

                                if (code == 200) {
                                    // data must hold sharecount. If data or sharecount is missing,
                                    // the exception is caught below and only printed.
                                    JSONObject data = object.getJSONObject("data");
                                    final String sharecount = data.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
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
     * Same flow as setHttpData but for likes. Code 200 sets tvDianZan from data.likecount and
     * switches the icon to selected, and code 201 shows msg only. The normal icon comes back only
     * when the handler rebinds from is_like.
     */
    private void setHttpDianZan(String userId, final String info_id, final int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(okHttpClient, "https://www.shop-service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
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
                        String responseStr = response.body().string();
                        if (Util.isJson(responseStr)) {
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseStr.toString(), HomeEncryptBean.class).getEncrypt_data());
                            //获取状态
                            try {
                                JSONObject object = new JSONObject(decrypt.toString());
                                final int code = object.getInt("code");
                                final String msg = object.getString("msg");
                                if (code == 200) {
                                    JSONObject data = object.getJSONObject("data");
                                    final String likecount = data.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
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
                                e.printStackTrace();
                            }
                        } else {
                            // A body that is not JSON shows the data error instead.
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
     * Opens the one-key share panel. The title is userName, the text is descrip and the image is
     * url, and the title, page and site links are all the share page built from info_id. Only a
     * completed share calls setHttpData with type, userId and info_id. Errors and cancels do
     * nothing.
     */
    private void showShare(String url, final String userName, final String descrip, final int type, final String info_id, final String userId) {

        final OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId, info_id, type);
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
        oks.setTitleUrl("https://www.shop-service.example/index.php/Share/share/id/" + info_id);
        oks.setText(descrip);
        oks.setImageUrl(url);
        oks.setUrl("https://www.shop-service.example/index.php/Share/share/id/" + info_id);
        oks.setSiteUrl("https://www.shop-service.example/index.php/Share/share/id/" + info_id);
        oks.show(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_dynamic_two_img_detail;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(context,this);
        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mInfoId = getIntent().getStringExtra("info_id");
        mUserId = getUserId_2();
        // May be absent. Only a non-empty value turns on the scroll after each load.
        mCommentShow= getIntent().getStringExtra("comment_show");
        commentDialog = CommentDialog.getInstance();
        mLoadingLayout.load();
        getHttpData(mInfoId, mUserId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
