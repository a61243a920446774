/*
 * Shows one post that has four media slots: the author, the text, four thumbnails, the counters, a
 * history strip and a comment list. From it the viewer can comment, like, share, chat and send a
 * friend request. initData2 reads the post id, shows the loading state and calls getHttpData,
 * whose observer queues message 1 to handler. handleMessage then binds every view and installs
 * every click listener from the returned bean. The comment, like and share-count requests each
 * post a parameter map from a new thread through NetWork.doPost on the shared OkHttpClient,
 * decrypt the response envelope with AESUtils, and switch back with runOnUiThread before touching
 * views. A successful comment calls getHttpData again, so the whole binding in handleMessage runs
 * once per load.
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

//用户发布的动态详情
public class UserDynamicDetailFourImgActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView backButton;//返回按钮
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    @InjectView(R.id.ivHead)
    CircleImageView headImage;//八卦达人头像
    @InjectView(R.id.tvUserName)
    TextView userNameText;//八卦达人的名字
    @InjectView(R.id.tvUserCate)
    TextView userCateText;//八卦达人的八卦类型
    @InjectView(R.id.ivGuanZhu)
    ImageView followIcon;//关注
    @InjectView(R.id.tvContent)
    TextView contentText;
    /**
     * The row holding image1 and image2; imageGroup2 holds image3 and image4. The shown code only
     * binds these rows and never changes them.
     */
    @InjectView(R.id.llType_4_1)
    LinearLayout imageGroup1;
    @InjectView(R.id.ivImage_1)
    RoundImageView image1;
    @InjectView(R.id.ivImage_2)
    RoundImageView image2;
    @InjectView(R.id.llType_4_2)
    LinearLayout imageGroup2;
    @InjectView(R.id.ivImage_3)
    RoundImageView image3;
    @InjectView(R.id.ivImage_4)
    RoundImageView image4;
    @InjectView(R.id.tvAdress)
    TextView addressText;//发布的地址
    @InjectView(R.id.time)
    TextView timeText;//发布的时间
    @InjectView(R.id.tvYueDu)
    TextView readCountText;//八卦阅读次数
    @InjectView(R.id.rlZan)
    RelativeLayout zanLayout;
    @InjectView(R.id.tvDianZan)
    TextView likeCountText;//八卦点赞次数
    @InjectView(R.id.ivDianZan)
    ImageView likeIcon;
    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;
    @InjectView(R.id.tvLiuLan)
    TextView browseCountText;//八卦留言次数
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    @InjectView(R.id.tvShare)
    TextView shareCountText;//八卦分享次数
    @InjectView(R.id.recyPingComment)
    RecyclerView commentRecycler;//评论条目
    @InjectView(R.id.recyViewHistory)
    RecyclerView historyRecycler;//历史条目
    @InjectView(R.id.fabActionButton)
    FloatingActionButton chatFab;
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.LLAll)
    LinearLayout contentLayout;
    /**
     * Each icon is made visible over its thumbnail when that slot's type is not "image".
     * handleMessage only ever sets them to VISIBLE, so any other visibility comes from the layout.
     */
    @InjectView(R.id.ivVideoPlay1 )
    ImageView videoPlayIcon1;//视频播放按钮
    @InjectView(R.id.ivVideoPlay2 )
    ImageView videoPlayIcon2;
    @InjectView(R.id.ivVideoPlay3 )
    ImageView videoPlayIcon3;
    @InjectView(R.id.ivVideoPlay4 )
    ImageView videoPlayIcon4;


    /**
     * Post id taken from the "info_id" extra. It is used for loading, liking, sharing and the
     * video player extra; commentItem instead gets the id returned in the detail data.
     */
    String infoId;
    /**
     * Read once in initData2 from getUserId_2. The like and share clicks call getUserId_2 again at
     * click time instead of using this value.
     */
    String userId;
    /**
     * A non-empty "comment_show" extra makes every successful load scroll down to the end of
     * contentLayout.
     */
    String showComment;

    /**
     * Holds the data of the last successful response; handleMessage replaces it on every load.
     */
    InformationServerBean.DataBean detailData;

    /**
     * commentDialog comes from CommentDialog.getInstance in initData2. Every comment entry point
     * calls it to create the popup.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * The popup that the dialog created last. commentItem dismisses it when the request finishes.
     */
    Dialog commentPopup;
    /**
     * Id of the top-level comment being answered. It is null for a new comment on the post, in
     * which case commentItem sends no comment_id.
     */
    String replyCommentId;
    /**
     * Id of the reply being answered; sendBack uses it only while isReplyToSub is true.
     */
    String subReplyCommentId;
    boolean isReplyToSub = false;//判断评论或回复评论

    Map<String, String> requestParams;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

//        http发送
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on every thumbnail click. It holds only the full-size URLs of entries typed "image",
     * in list order, so its indexes differ from slot numbers whenever a non-image entry comes
     * before the tapped slot.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

    /**
     * Created on the thread that constructs the activity, so it uses that thread's Looper and
     * handleMessage can touch views. Only what == 1 is handled; any other message is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the bean that getHttpData's onNext passes on.
                    final InformationServerBean informationServerBean = (InformationServerBean) msg.obj;
                    // Code 200 binds everything below. Any other code shows the error state with
                    // the server's msg.
                    if (informationServerBean.getCode() == 200) {
                        detailData = informationServerBean.getData();
                        final String headimg = detailData.getHeadimg();//发布者的头像
                        final String userName = detailData.getUser_name();//发布者的昵称
                        detailData.getIs_collect();
                        final String content = detailData.getContent();//发布的内容
                        String infoAddress = detailData.getInfo_address();//发布的地址
                        final String time = detailData.getTime();//发布信息的时间
                        // The four get calls below need at least four entries; with fewer, get
                        // throws IndexOutOfBoundsException on the handler's thread. Thumbnails use
                        // getUrl_small, while the click handlers open getUrl.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList = detailData.getImage_obj();//消息的图片
                        final String imageType0 = imageList.get(0).getType();//获取图片的类型
                        final String imageUrl0 = imageList.get(0).getUrl_small();//获取缩略图的网络地址
                        final String imageType1 = imageList.get(1).getType();//获取图片的类型
                        final String imageUrl1 = imageList.get(1).getUrl_small();//获取缩略图的网络地址
                        final String imageType2 = imageList.get(2).getType();//获取图片的类型
                        final String imageUrl2 = imageList.get(2).getUrl_small();//获取缩略图的网络地址
                        final String imageType3 = imageList.get(3).getType();//获取图片的类型
                        final String imageUrl3 = imageList.get(3).getUrl_small();//获取缩略图的网络地址

                        // Thumbnails are loaded only when Util.isValidContextForGlide accepts the
                        // context. Otherwise they are left as they are, but the click listeners
                        // below are still installed.
                        if(Util.isValidContextForGlide(context)) {
                            //加载图片
                            Glide.with(context).load(imageUrl0).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image1);
                            Glide.with(context).load(imageUrl1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image2);
                            Glide.with(context).load(imageUrl2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image3);
                            Glide.with(context).load(imageUrl3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image4);
                        }

                        //判断资源是图片还是视频
                        if (!"image".equals(imageType0)) {
                            videoPlayIcon1.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType1)) {
                            videoPlayIcon2.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType2)) {
                            videoPlayIcon3.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType3)) {
                            videoPlayIcon4.setVisibility(View.VISIBLE);
                        }

                        //展示图片
                        image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // currentItem starts at the tapped slot. It is lowered for each
                                // non-image entry before that slot, turning a slot number into an
                                // index within photoUrls. For this first slot it stays 0 unless entry 0 is
                                // itself a video. Then it becomes -1, but the video branch runs
                                // and the value is not used.
                                int currentItem = 0;
                                // Every entry is scanned, including those after the tapped slot,
                                // so photoUrls holds all images of the post and the viewer can
                                // page through them.
                                for (int i = 0; i < imageList.size(); i++) {
                                    String Url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(Url);
                                    } else if (currentItem >= i) {
                                        currentItem--;
                                    }
                                }
                                // The photo viewer opens only when the tapped slot is itself an
                                // image. Its extra keys are the same strings as EXTRA_PHOTOS and
                                // EXTRA_CURRENT_ITEM.
                                if ("image".equals(imageType0)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra("extra_photos", photoUrls);
                                    intent.putExtra("extra_current_item", currentItem);
                                    context.startActivity(intent);
                                } else {
                                    // A video slot opens the player with that entry's full URL,
                                    // plus the author, name and text captured when the data was
                                    // bound.
                                    String imageUrl = imageList.get(0).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", imageUrl);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // Example for this slot with types video, image, image, image: the
                                // currentItem starts at 1 and the video at index 0 lowers it to 0, the
                                // first entry of photoUrls.
                                int currentItem = 1;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String Url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(Url);
                                    } else if (currentItem >= i) {
                                        currentItem--;
                                    }
                                }
                                // Same choice as for image1, decided by the type of slot 1.
                                if ("image".equals(imageType1)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra("extra_photos", photoUrls);
                                    intent.putExtra("extra_current_item", currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String imageUrl = imageList.get(1).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", imageUrl);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        image3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // Example for this slot with types image, video, image, video: the
                                // currentItem starts at 2 and the video at index 1 lowers it to 1. The
                                // video at index 3 lies past currentItem and is skipped, so
                                // photoUrls[1] is this slot's image.
                                int currentItem = 2;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String Url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(Url);
                                    } else if (currentItem >= i) {
                                        currentItem--;
                                    }
                                }
                                if ("image".equals(imageType2)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra("extra_photos", photoUrls);
                                    intent.putExtra("extra_current_item", currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String imageUrl = imageList.get(2).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", imageUrl);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        image4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                photoUrls.clear();
                                // Example for this slot with types image, video, image, image: the
                                // currentItem starts at 3 and the video at index 1 lowers it to 2.
                                // photoUrls then holds three images, and photoUrls[2] is the
                                // fourth slot's image.
                                int currentItem = 3;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String Url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(Url);
                                    } else if (i < 3) {
                                        currentItem--;
                                    }
                                }
                                if ("image".equals(imageType3)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra("extra_photos", photoUrls);
                                    intent.putExtra("extra_current_item", currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String imageUrl = imageList.get(3).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", imageUrl);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });


                        //开启聊天
                        final String mobile_phone = detailData.getMobile_phone();
                        // The chat screen receives the publisher's mobile number under the
                        // "userId" extra. The check is on userName, not on the number; an empty
                        // name shows an error toast instead.
                        chatFab.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!TextUtils.isEmpty(userName)) {
                                    startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", userName));
                                } else {
                                    ToastUtil.showLong(context, "获取数据错误");
                                }
                            }
                        });


                        // All counters arrive as strings and are shown as they are, except
                        // lookcount, which is formatted below.
                        final String commentcount = detailData.getCommentcount();//评论的数量
                        final String likecount = detailData.getLikecount();
                        final String sharecount = detailData.getSharecount();
                        final String lookcount = detailData.getLookcount();//阅读的数量
                        final String catName = detailData.getCat_name();
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = detailData.getHistroy();

                        userCateText.setText(catName);
                        shareCountText.setText(sharecount);

                        // A value of 1 selects the liked icon below; every other value shows the
                        // normal icon.
                        int is_like = detailData.getIs_like();

                        if(Util.isValidContextForGlide(context)) {
                            // Loaded as a bitmap into the CircleImageView, and only when the same
                            // context check as the thumbnails passes.
                            Glide.with(context).load(headimg).asBitmap().into(headImage);
                        }
                        userNameText.setText(userName);

                        // lookcount must parse as a number, or Double.valueOf throws
                        // NumberFormatException. Above 10000 it is shown in units of ten thousand
                        // with one decimal: "12345" gives 1.2345, formatted as "1.2", giving
                        // 阅读1.2万+. Exactly "10000" stays 阅读10000. String.format uses the default
                        // locale, so the decimal separator follows it.
                        if(!TextUtils.isEmpty(lookcount)){
                            double v = Double.valueOf(lookcount);
                            if (v > 10000){
                                String format = String.format("%.1f", (v / 10000));
                                readCountText.setText("阅读"+format+"万+");
                            }else {
                                readCountText.setText("阅读"+lookcount);
                            }
                        }

                        if (is_like == 1) {
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }
                        contentText.setText(content);
                        addressText.setText(infoAddress);
                        timeText.setText(time);
                        // likeCountText and browseCountText take the raw strings. The like request
                        // later overwrites likeCountText with the server's new count.
                        likeCountText.setText(likecount);
                        browseCountText.setText(commentcount);

                        //历史条目设置配置器
                        ServerLishiAdapter serverLishiAdapter = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        // Horizontal, so the history entries form a single scrolling row.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        historyRecycler.setLayoutManager(layoutManager);
                        historyRecycler.setAdapter(serverLishiAdapter);
                        // Picks the detail screen from info_type (1, 2 or anything else) and
                        // imagess_count. Counts 1, 2, 4, 5, 7 and 8 have their own screens, while
                        // 3, 6 and any other count share the general screen of that family. Each
                        // screen receives only the "info_id" extra. Type 1 with count 4 opens this
                        // same activity again.
                        serverLishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String info_id = histroy.get(position).getInfo_id();
                                final int imagess_count = histroy.get(position).getImagess_count();
                                final int info_type = histroy.get(position).getInfo_type();

                                // Type 1 routes to the UserDynamicDetail screens.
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


                        // The adapter receives the returned comments, the post id from the
                        // response, the viewer id captured at start, and activity.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = detailData.getComment();//获取评论的集合
                        final String info_id = detailData.getInfo_id();
                        CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, info_id, userId, activity);
                        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(context);
                        commentRecycler.setLayoutManager(commentLayoutManager);
                        commentRecycler.setAdapter(commentInformationAdapter);
                        // Turned off so the list does not run its own nested scroll inside
                        // scrollView.
                        commentRecycler.setNestedScrollingEnabled(false);
                        // A null subReplyList marks a tap on a top-level comment at mainPosition;
                        // otherwise subPosition indexes the tapped reply in subReplyList. Only the
                        // id that matches the new isReplyToSub value is overwritten, and sendBack
                        // reads just that id.
                        commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int mainPosition, int subPosition, List<CommentInfo> subReplyList) {
                                if (subReplyList == null) {
                                    replyCommentId = comment.get(mainPosition).getComment_id();
                                    isReplyToSub = false;
                                } else {
                                    subReplyCommentId = subReplyList.get(subPosition).getComment_id();
                                    isReplyToSub = true;
                                }
                                // The listener is set again before each popup is created.
                                // sendBackListener is assigned below, after these listeners, but
                                // it is read at click time, by which point it is set.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentPopup = commentDialog.onCreateDialog(context);
                                commentPopup.show();
                            }
                        });
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A new comment on the post clears both ids. isReplyToSub keeps
                                // its last value, but either branch of sendBack then passes a null
                                // id, so commentItem sends no comment_id.
                                replyCommentId = null;
                                subReplyCommentId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                commentPopup =  commentDialog.onCreateDialog(context);
                                commentPopup.show();
                            }
                        });

                        // Inside sendBack, content is the text typed into the dialog; it shadows
                        // the post text captured above.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String content) {
                                if (isReplyToSub) {
                                    commentItem(info_id, userId, content, subReplyCommentId);
                                } else {
                                    commentItem(info_id, userId, content, replyCommentId);
                                }
                            }
                        };
                        // Set here as well, so the dialog instance has the current listener even
                        // before any click sets it again.
                        commentDialog.setOnsendBackListener(sendBackListener);


                        //设置分享平台
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Login is checked at click time. showShare gets type 2, which
                                // setHttpData sends after a share completes.
                                String userId_2 = getUserId_2();
                                if (TextUtils.isEmpty(userId_2)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    showShare(headimg, userName, content, 2, infoId, userId_2);
                                }
                            }
                        });

                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends type 1. On code 200, setHttpDianZan shows the returned
                                // likecount and the selected icon; the shown code never sets the
                                // normal icon again after a click.
                                String userId1 = getUserId_2();
                                if (TextUtils.isEmpty(userId1)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    setHttpDianZan(userId1, infoId, 1);
                                }

                            }
                        });

                        //点击关注可以添加对方为好友
                        final  String mobile_phone1 = detailData.getMobile_phone();

                        followIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Compares the chat client's current user with the publisher's
                                // mobile number. A match shows a snackbar instead of the
                                // friend-request dialog.
                                if (EMClient.getInstance().getCurrentUser().equals(mobile_phone1)) {
                                    SnackbarHelper.showSnackbarToast(context, followIcon, getString(R.string.not_add_myself));
                                }else {
                                    showDiglog(mobile_phone1);
                                }
                            }
                        });


                    } else {
                        // Non-200 code: the loading layout shows its error state, and none of the
                        // views or listeners above are set for this load.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, informationServerBean.getMsg());
                    }
                    break;
            }
        }
    };



    /**
     * Sends a comment on the post, or a reply when cid is non-empty, and reloads the detail on
     * success. Arguments that are empty or null are left out of the map, so a null cid posts a
     * top-level comment.
     */
    private void commentItem(String infoId, String userId, String content, String cid) {
        // Each request method builds its own local map, which that method's background thread
        // posts.
        final Map<String, String> requestParams = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            requestParams.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(infoId)) {
            requestParams.put("info_id", infoId);
        }
        if (!TextUtils.isEmpty(content)) {
            requestParams.put("comment", content);
        }
        if (!TextUtils.isEmpty(cid)) {
            requestParams.put("comment_id", cid);
        }

        // The post starts from a new thread, and every view change in the callbacks goes through
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_comment", requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A network failure hides the progress, closes the popup and shows
                        // loading_error.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentDialog.hideProgressdialog();
                                commentPopup.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body once. The body is an envelope whose
                        // encrypt_data field AESUtils decrypts into the JSON for
                        // CommentSuccessBean.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            final HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String encryptData = homeEncryptBean.getEncrypt_data();
                            String json_data = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            Gson gsons = new Gson();
                            final CommentSuccessBean commentSuccessBean = gsons.fromJson(json_data, CommentSuccessBean.class);
                            int mCode = commentSuccessBean.getCode();
                            // Code 200 calls getHttpData straight from this callback, so the full
                            // rebind in handleMessage runs again with the new comment list. Other
                            // codes show the server's msg.
                            if (mCode == 200) {
                                getHttpData(infoId, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, commentSuccessBean.getMsg());
                                    }
                                });
                            }
                            // Once the body was JSON this runs whatever the code, hiding the
                            // progress and closing the popup.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    commentPopup.dismiss();
                                }
                            });
                        } else {
                            // Non-JSON body: only the progress is hidden and the popup stays
                            // shown.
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
     * Loads the post detail through RequestUtils.informationDetail and hands the bean to handler
     * as message 1. user_id is added only when known. info_id is put even when null, which HashMap
     * accepts.
     */
    private void getHttpData(String infoId, String userId) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("info_id", infoId);
        if (!TextUtils.isEmpty(userId)) {
            requestParams.put("user_id", userId);
        }
        RequestUtils.informationDetail(requestParams, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean value) {
                // Message.obtain reuses pooled messages, and the bean travels in obj. The message
                // is only queued, so binding happens when the handler's thread reaches it.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = value;
                handler.sendMessage(message);

                // Switches the loading layout to its content state for every response, whatever
                // its code. A non-200 code then switches it to the error state in handleMessage.
                loadingLayout.loadSuccess();

                if (!TextUtils.isEmpty(showComment)) {
                    // new Handler() needs a Looper on the thread running onNext. When that is the
                    // main thread, the bind message was queued earlier with no delay, so the
                    // scroll 200 ms later reads contentLayout.getBottom() after the views are
                    // filled.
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
                // A failed request shows net_error and the error state; nothing is bound.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Reports a share of the post, sending type as its decimal string (2 from showShare). Code 200
     * shows msg and sets shareCountText to data.sharecount. Code 201 only shows msg. Any other
     * code changes nothing on screen.
     */
    private void setHttpData(String userId, String infoId, int type) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("info_id", infoId);
        requestParams.put("type", type + "");

       new Thread(new Runnable() {
           public void run() {
               NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_like", requestParams, new Callback() {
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
                       // string() consumes the body; the JSON check decides between decrypting the
                       // envelope and the data_net_error toast.
                       String result = response.body().string();
                       if (Util.isJson(result)) {
                           Gson gson = new Gson();
                        final HomeEncryptBean homeEncryptBean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                           String encryptData = homeEncryptBean.getEncrypt_data();
                           String sData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                           try {
                               // getInt, getString and getJSONObject throw JSONException for a
                               // missing key, and a null sData makes toString throw. Both end in
                               // the catch below, which only prints the trace.
                               JSONObject jsonObject = new JSONObject(sData.toString());
                               final int code = jsonObject.getInt("code");
                               final String msg = jsonObject.getString("msg");
                               if(code==200) {
                                   JSONObject data = jsonObject.getJSONObject("data");
                                  final String sharecount = data.getString("sharecount");
                                   runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           ToastUtil.showLong(context, msg);
                                           shareCountText.setText(sharecount);
                                       }
                                   });

                               }else if(code==201){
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

    //设置点赞相应的网络请求
    private void setHttpDianZan(String userId, String infoId, int type) {
        // Same request shape as setHttpData: user_id, info_id and type, where the like icon sends
        // type 1. Code 200 shows msg, sets likeCountText to data.likecount and selects the like
        // icon. Code 201 only shows msg.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("info_id", infoId);
        requestParams.put("type", type + "");
        new Thread(new Runnable() {
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-app.example/app.php/Apiv3/Infomation/infomation_like", requestParams, new Callback() {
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
                        String mResult = response.body().string();
                        if (Util.isJson(mResult)) {
                            Gson gson = new Gson();
                            final HomeEncryptBean homeEncryptBean = gson.fromJson(mResult.toString(), HomeEncryptBean.class);
                            String encryptData = homeEncryptBean.getEncrypt_data();
                            String sData = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptData);
                            try {
                                final JSONObject jsonObject = new JSONObject(sData.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                // data and likecount are read before switching threads, so a
                                // missing field is caught here and no UI update is queued.
                                if (code == 200) {
                                   final JSONObject data = jsonObject.getJSONObject("data");
                                   final String likecount = data.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeCountText.setText(likecount);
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
     * Asks for confirmation, then sends a contact request to mobile_phone, used as the chat id,
     * with the Add_a_friend text as the reason. addContact runs on a new thread, and both outcomes
     * report back on the UI thread.
     */
    private void showDiglog(final String mobile_phone) {
        MyAlertDialog alertDialog = DiglogUtils.diglogInstance(context,"是否申请添加好友?");
        alertDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String reason = getResources().getString(R.string.Add_a_friend);
                            EMClient.getInstance().contactManager().addContact(mobile_phone, reason);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String string = getResources().getString(R.string.send_successful);
                                    Toast.makeText(getApplicationContext(), string, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (Exception e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String string1 = getResources().getString(R.string.Request_add_buddy_failure);
                                    // If the exception has no message, getMessage returns null and
                                    // the concatenation shows the text "null".
                                    Toast.makeText(getApplicationContext(), string1 + e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    }
                }).start();
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            // Cancel has an empty handler.
            @Override
            public void onClick(View v) {
            }
        });

        alertDialog.show();
    }

    //分享
    private void showShare(String headimg, String userName, String content, final int type, final String infoId, final String userId) {
        // Only onComplete reports anything: it calls setHttpData with the captured user, post and
        // type. A cancelled or failed share leaves the count as it is.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                setHttpData(userId, infoId, type);
            }
            @Override
            public void onCancel(Platform arg0, int arg1) {
            }
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
            }
        });
// 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // Title, text and image come from the author's name, the post text and the author's head
        // image. The same share page for the post is used as title link, link and site URL.
        oks.setTitle(userName);
        oks.setTitleUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        oks.setText(content);
        oks.setImageUrl(headimg);
        oks.setUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.shop-app.example/index.php/Share/share/id/" + infoId);
        // 启动分享GUI
        oks.show(context);
    }

    @Override
    protected int getLayoutId() {
        // Layout whose ids the generated injector looks up.
        return R.layout.activity_user_dynamic_detail_four_img;
    }

    /**
     * The order matters here. commentDialog must be set before getHttpData, because handleMessage
     * calls commentDialog.setOnsendBackListener while binding. loadingLayout.load() shows the
     * loading state until the request answers.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        //设置主题
        ScreenUtils.setTheme(context,this);
        //返回键 关闭
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        infoId = getIntent().getStringExtra("info_id");
        // The viewer id is captured once here and used for loading, for the comment adapter and
        // for comment posts.
        userId = getUserId_2();
        showComment = getIntent().getStringExtra("comment_show");
        commentDialog = CommentDialog.getInstance();
        loadingLayout.load();
        getHttpData(infoId, userId);

    }


    /**
     * The same key strings the thumbnail listeners pass to showPhotosActivity.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";//图片展示的索引
}
