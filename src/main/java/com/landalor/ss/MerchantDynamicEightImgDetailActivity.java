/*
 * Shows one merchant dynamic post that carries exactly eight pictures or videos, together with its
 * author, counters, comments and a list of related history items. initData2 reads the info_id and
 * comment_show extras and calls getHttpData. The reply is passed in a Message to handler, which
 * binds every view and installs every click listener on the main thread. The like, share, follow
 * and comment actions each start a thread that posts through NetWork.doPost, decrypts the
 * encrypt_data field of the reply and returns to the views through runOnUiThread. A successful
 * comment or follow calls getHttpData again, so the whole bind runs anew; infoData, the comment
 * target ids, replyMode and photoUrls are shared across these callbacks.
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

/**
 * Relies on BaseActivity for context, activity, cloudProgressDialog and getUserId_2, and on the
 * layout returned by getLayoutId holding every id injected below; a missing id makes injection
 * throw.
 */
public class MerchantDynamicEightImgDetailActivity extends BaseActivity {
    /**
     * The view fields are package-private rather than private so the injector in the same package
     * can assign them directly. They stay null until injection has run.
     */
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    @InjectView(R.id.ivHead)
    CircleImageView headImage;
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    @InjectView(R.id.tvUserCate)
    TextView userCateText;
    /**
     * followIcon and followText are alternatives. When is_collect is 1, followText is shown and
     * followIcon hidden; any other value does the reverse. Both send the same follow request.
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
    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    /**
     * likeCountText and likeIcon are set from likecount and is_like on each bind, and again when a
     * like request returns code 200.
     */
    @InjectView(R.id.rlZan)
    RelativeLayout likeLayout;
    @InjectView(R.id.tvDianZan)
    TextView likeCountText;
    @InjectView(R.id.ivDianZan)
    ImageView likeIcon;
    /**
     * Tapping commentLayout opens the comment dialog with no comment chosen. commentCountText
     * shows the commentcount string exactly as the server sent it.
     */
    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;
    @InjectView(R.id.tvLiuLan)
    TextView commentCountText;
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    @InjectView(R.id.tvShare)
    TextView shareText;
    @InjectView(R.id.recyPingComment)
    RecyclerView commentList;
    @InjectView(R.id.recyViewHistory)
    RecyclerView historyList;
    @InjectView(R.id.rlShops)
    RelativeLayout shopLayout;
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout serviceLayout;
    @InjectView(R.id.rlCollect)
    RelativeLayout collectLayout;

    /**
     * The eight RoundImageView slots below map in order to entries 0 to 7 of image_obj, and each
     * slot has the ivVideoPlay overlay with the same number.
     */
    @InjectView(R.id.llType__8_1)
    LinearLayout typeLayout1;
    @InjectView(R.id.llType__8_2)
    LinearLayout typeLayout2;
    @InjectView(R.id.llType__8_3)
    LinearLayout typeLayout3;
    @InjectView(R.id.ivImageType8_1)
    RoundImageView image1;
    @InjectView(R.id.ivImageType8_2)
    RoundImageView image2;
    @InjectView(R.id.ivImageType8_3)
    RoundImageView image3;
    @InjectView(R.id.ivImageType8_4)
    RoundImageView image4;
    @InjectView(R.id.ivImageType8_5)
    RoundImageView image5;
    @InjectView(R.id.ivImageType8_6)
    RoundImageView image6;
    @InjectView(R.id.ivImageType8_7)
    RoundImageView image7;
    @InjectView(R.id.ivImageType8_8)
    RoundImageView image8;
    /**
     * scrollView is scrolled to the bottom edge of guaranteeLayout after a load whenever
     * comment_show is non-empty.
     */
    @InjectView(R.id.scrollView)
    MyScrollViews scrollView;
    @InjectView(R.id.llBaoZhang)
    LinearLayout guaranteeLayout;
    @InjectView(R.id.ivVideoPlay1)
    ImageView videoPlay1;
    @InjectView(R.id.ivVideoPlay2)
    ImageView videoPlay2;
    @InjectView(R.id.ivVideoPlay3)
    ImageView videoPlay3;
    @InjectView(R.id.ivVideoPlay4)
    ImageView videoPlay4;
    @InjectView(R.id.ivVideoPlay5)
    ImageView videoPlay5;
    @InjectView(R.id.ivVideoPlay6)
    ImageView videoPlay6;
    @InjectView(R.id.ivVideoPlay7)
    ImageView videoPlay7;
    @InjectView(R.id.ivVideoPlay8)
    ImageView videoPlay8;
    /**
     * The info_id extra of the intent. It is sent with the detail, like, share and follow requests
     * and passed on to the video player, while comments use the info_id taken from the reply.
     */
    String infoId;
    /**
     * Data part of the latest successful detail reply, replaced on every bind. Listeners installed
     * during a bind read the values they captured in final locals at that moment, not this field.
     */
    InformationServerBean.DataBean infoData;
    /**
     * Login id read once in initData2. It may be empty, in which case the detail request leaves
     * out user_id. The share and like clicks read the current login again instead of using this
     * field.
     */
    String userId;
    /**
     * Only getHttpData replaces this map. The other request methods build their own local map,
     * which their thread posts.
     */
    Map<String, String> params;
    /**
     * The comment_show extra; any non-empty value makes each successful load scroll down to the
     * bottom of guaranteeLayout.
     */
    String commentShow;
    /**
     * The dialog helper obtained from getInstance; it is reused for every comment, and
     * onCreateDialog is called on it each time the dialog opens.
     */
    CommentDialog commentDialog;
    /**
     * Built anew on each bind so that it captures that bind's comment_info_id.
     */
    CommentDialog.SendBackListener sendBackListener;
    /**
     * The Dialog most recently shown for a comment; commentItem's callbacks dismiss it.
     */
    Dialog sendDialog;
    /**
     * Id of the second-level reply tapped last. It is sent as comment_id only while replyMode is
     * true.
     */
    String replyId;
    /**
     * Chooses between replyId and commentId when the dialog sends its text. The comment list click
     * sets it; commentLayout leaves it unchanged.
     */
    boolean replyMode = false;
    /**
     * Id of the top-level comment tapped last, or null after commentLayout is tapped. When it is
     * null, commentItem leaves comment_id out of the form.
     */
    String commentId;
    /**
     * One OkHttpClient shared by every request this screen posts.
     */
    OkHttpClient httpClient = new OkHttpClient();
    //点击图片对应的所有网络图片的url
    ArrayList<String> photoUrls = new ArrayList<>();
    /**
     * Extra keys under which the image-only URL list and its start index are put for
     * showPhotosActivity.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_dynamic_eight_img_detail;
    }

    /**
     * Sets up the screen in order: theme, back button, extras and then the first load.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        ScreenUtils.setTheme(this.context, this);
        //返回
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null when there is no info_id extra, and that null is then put
        // into the request map as the value.
        infoId = getIntent().getStringExtra("info_id");
        // Taken before the first request so that getHttpData can decide whether to send user_id.
        userId = getUserId_2();
        commentShow = getIntent().getStringExtra("comment_show");
        //评论
        commentDialog = CommentDialog.getInstance();
        // Shows the loading state before the request starts; onNext later calls loadSuccess and
        // onError calls loadError.
        loadingLayout.load();
        getHttpData(infoId, userId);
    }

    /**
     * Requests the detail for info_id and adds user_id only when one is known. It is called from
     * initData2 and again from the comment and follow callbacks. However it is reached, the reply
     * reaches the views only through handler, whose looper is the main thread's because the field
     * is built together with the activity.
     */
    private void getHttpData(String info_id, String userId) {
        // A fresh map each call, so a user_id from an earlier call does not linger when userId is
        // now empty.
        params = new HashMap<>();
        params.put("info_id", info_id);
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);

        }
        // The bean is handled in onNext only when the request succeeds; onError handles failures,
        // and onSubscribe and onComplete do nothing.
        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                // Hands the bean to handler with what = 1 instead of binding here; handleMessage
                // reads it back from msg.obj.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = informationServerBean;
                handler.sendMessage(message);
                // loadSuccess runs right after the message is sent, before handleMessage has bound
                // any data. If the code is not 200, handleMessage then switches the layout to
                // loadError.
                loadingLayout.loadSuccess();
                // The scroll happens only when the screen was opened with a non-empty comment_show
                // extra.
                if (!TextUtils.isEmpty(commentShow)) {
                    //主线程
                    Handler handler1 = new Handler();
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            // guaranteeLayout.getBottom() is read when the delayed task runs, 200
                            // ms after posting, rather than at posting time.
                            scrollView.smoothScrollTo(0, guaranteeLayout.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a network failure, shows the net_error text and puts loadingLayout into its
                // error state; nothing is retried.
                ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Created together with the activity, so it handles messages on the main thread and may touch
     * views. Only what == 1 is handled: it binds the detail and installs every listener, replacing
     * any that an earlier bind installed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The cast relies on getHttpData being the only sender of what == 1.
                    final InformationServerBean informationServerBean = (InformationServerBean) msg.obj;
                    // Only code 200 binds. Any other code reaches the else branch at the end,
                    // which shows the reply's msg and the error state.
                    if (informationServerBean.getCode() == 200) {
                        //数据完整
                        infoData = informationServerBean.getData();
                        final String head = infoData.getHeadimg();
                        final String user_name = infoData.getUser_name();
                        final int is_collect = infoData.getIs_collect();
                        String cat_name = infoData.getCat_name();
                        final String content = infoData.getContent();
                        final String info_address = infoData.getInfo_address();
                        String time = infoData.getTime();
                        String commentcount = infoData.getCommentcount();
                        String likecount = infoData.getLikecount();
                        String sharecount = infoData.getSharecount();
                        String lookcount = infoData.getLookcount();
                        // image_obj must hold at least eight entries. Entries 0 to 7 are read
                        // unconditionally, and a shorter list throws IndexOutOfBoundsException
                        // here on the main thread. Entries beyond eight get no slot, but they
                        // still enter the photo list built by the click handlers.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList = infoData.getImage_obj();
                        String imageType1 = imageList.get(0).getType();
                        // Slots show the url_small thumbnails, while taps use each entry's full
                        // getUrl value.
                        String imageUrl1 = imageList.get(0).getUrl_small();
                        String imageType2 = imageList.get(1).getType();
                        String imageUrl2 = imageList.get(1).getUrl_small();
                        String imageType3 = imageList.get(2).getType();
                        String imageUrl3 = imageList.get(2).getUrl_small();
                        String imageType4 = imageList.get(3).getType();
                        String imageUrl4 = imageList.get(3).getUrl_small();
                        String imageType5 = imageList.get(4).getType();
                        String imageUrl5 = imageList.get(4).getUrl_small();
                        String imageType6 = imageList.get(5).getType();
                        String imageUrl6 = imageList.get(5).getUrl_small();
                        String imageType7 = imageList.get(6).getType();
                        String imageUrl7 = imageList.get(6).getUrl_small();
                        String imageType8 = imageList.get(7).getType();
                        String imageUrl8 = imageList.get(7).getUrl_small();
                        // Images load only when isValidContextForGlide returns true; otherwise the
                        // slots keep what they showed before, and the rest of the bind still runs.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(imageUrl1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image1);
                            Glide.with(context).load(imageUrl2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image2);
                            Glide.with(context).load(imageUrl3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image3);
                            Glide.with(context).load(imageUrl4).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image4);
                            Glide.with(context).load(imageUrl5).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image5);
                            Glide.with(context).load(imageUrl6).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image6);
                            Glide.with(context).load(imageUrl7).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image7);
                            Glide.with(context).load(imageUrl8).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(image8);
                        }
                        // Any type other than "image", including null, shows the play overlay on
                        // that slot.
                        if (!"image".equals(imageType1)) {
                            videoPlay1.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType2)) {
                            videoPlay2.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType3)) {
                            videoPlay3.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType4)) {
                            videoPlay4.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType5)) {
                            videoPlay5.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType6)) {
                            videoPlay6.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType7)) {
                            videoPlay7.setVisibility(View.VISIBLE);
                        }
                        if (!"image".equals(imageType8)) {
                            videoPlay8.setVisibility(View.VISIBLE);
                        }
                        //给每个图片设置点击事件
                        image1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // photoUrls is the shared field, so each tap clears it and
                                // rebuilds it from the whole imageList, keeping in order only the
                                // entries whose type is "image". currentItem starts at this slot's
                                // index and is lowered for skipped entries so that it indexes into
                                // that shorter list.
                                photoUrls.clear();
                                int currentItem = 0;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        // For slot 1, currentItem starts at 0, so only a non-image
                                        // entry 0 lowers it, and in that case imageType1 is not
                                        // "image" and the video branch runs. When entry 0 is an
                                        // image, the index stays 0 and the viewer opens at the
                                        // first url.
                                        if (currentItem >= i) {
                                            currentItem--;
                                        }
                                    }
                                }
                                // The viewer receives the image-only list under EXTRA_PHOTOS and
                                // the start index under EXTRA_CURRENT_ITEM.
                                if ("image".equals(imageType1)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    // Videos play through HxShortVideoPlayActivity, which receives
                                    // the full url of this slot's entry along with the post's head
                                    // image, user name, content and info_id.
                                    String url = imageList.get(0).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Slots 2 to 8 repeat slot 1's listener. Only the starting currentItem,
                        // the type tested and the index of the video url change, and from slot 4
                        // on currentItem drops once for each non-image entry before the slot.
                        image2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example: with types [video, image, ...], i = 0 is a non-image
                                // entry and 1 >= 0, so currentItem drops to 0, which is entry 1's
                                // position in photoUrls.
                                int currentItem = 1;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (currentItem >= i) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType2)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(1).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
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
                                photoUrls.clear();
                                // Example: entries 0 and 1 are videos and entry 2 is an image. i =
                                // 0 takes currentItem from 2 to 1, and i = 1 takes it from 1 to 0
                                // (1 >= 1). photoUrls starts with entry 2, so the viewer opens on
                                // it. Later non-image entries have i above currentItem and leave
                                // it alone.
                                int currentItem = 2;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (currentItem >= i) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType3)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(2).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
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
                                photoUrls.clear();
                                // Example: entry 1 is a video and the rest are images. Only i = 1
                                // is below 3, so currentItem becomes 2, and in photoUrls = [url0,
                                // url2, url3, ...] entry 3 sits at index 2.
                                int currentItem = 3;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (i < 3) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType4)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(3).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", user_name);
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
                                // Example: entries 0 and 4 are videos. Only i = 0 counts, since 4
                                // is not below 4, but imageType5 is then not "image" and the video
                                // branch plays entry 4 directly.
                                int currentItem = 4;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (i < 4) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType5)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(4).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        image6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example: when all eight entries are images, nothing is lowered,
                                // currentItem stays 5 and photoUrls holds all eight full urls.
                                int currentItem = 5;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (i < 5) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType6)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(5).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        image7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example: entries 6 and 7 are videos. Neither is below 6, so
                                // currentItem stays 6 for the image branch, but imageType7 is a
                                // video here, so entry 6 is played instead.
                                int currentItem = 6;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (i < 6) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType7)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(6).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        image8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Example: entries 2 and 5 are videos. Both are below 7, so
                                // currentItem ends at 5, which is the place of entry 7 in
                                // photoUrls = [0, 1, 3, 4, 6, 7].
                                int currentItem = 7;
                                for (int i = 0; i < imageList.size(); i++) {
                                    String image_url = imageList.get(i).getUrl();
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(image_url);
                                    } else {
                                        if (i < 7) {
                                            currentItem--;
                                        }
                                    }
                                }
                                if ("image".equals(imageType8)) {
                                    Intent intent = new Intent(context,
                                            showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
                                    context.startActivity(intent);
                                } else {
                                    String url = imageList.get(7).getUrl();//播放的链接
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("head", head);
                                    intent.putExtra("userName", user_name);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        final String cat_name1 = cat_name;
                        final String head1 = head;
                        // histroy feeds the horizontal history list; the click handler reads its
                        // items by adapter position.
                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = infoData.getHistroy();
                        userCateText.setText(cat_name1);
                        shareText.setText(sharecount);
                        final String user_name1 = user_name;
                        final int is_like = infoData.getIs_like();
                        if (Util.isValidContextForGlide(context)) {
                            // Loads the author head image as a bitmap into the circle view; like
                            // the slots, it is skipped when the context check fails.
                            Glide.with(context).load(head1).asBitmap().into(headImage);
                        }
                        userNameText.setText(user_name1);
                        // An empty lookcount leaves readCountText as it was. Above 10000 the count
                        // is shown in units of ten thousand with one decimal: "15300" gives 1.53,
                        // formatted as "1.5" and shown as 阅读1.5万+. "10000" itself is not above the
                        // limit and shows 阅读10000. Double.valueOf throws NumberFormatException for
                        // text that is not a number.
                        if (!TextUtils.isEmpty(lookcount)) {
                            double lookCount = Double.valueOf(lookcount);
                            if (lookCount > 10000) {
                                //保留一位小数
                                String lookCount1 = String.format("%.1f", lookCount / 10000);
                                readCountText.setText("阅读" + lookCount1 + "万+");
                            } else {
                                readCountText.setText("阅读" + lookcount);
                            }
                        }
                        // is_like == 1 sets the selected like icon; every other value, including
                        // 0, sets the normal one.
                        if (is_like == 1) {
                            //已经点过赞
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // Rebinding after a follow request flips these two views, because the
                        // reload brings the new is_collect.
                        if (is_collect == 1) {
                            //已关注
                            followText.setVisibility(View.VISIBLE);
                            followIcon.setVisibility(View.GONE);
                        } else {
                            //未关注
                            followText.setVisibility(View.GONE);
                            followIcon.setVisibility(View.VISIBLE);
                        }
                        contentText.setText(content);
                        addressText.setText(info_address);
                        timeText.setText(time);
                        likeCountText.setText(likecount);
                        commentCountText.setText(commentcount);
                        // su_id identifies the merchant for follow, collect and the shop page.
                        // followIcon, followText and collectLayout all send the same collect_su
                        // request below; the state afterwards comes from the reloaded is_collect,
                        // not from which view was tapped.
                        final String su_id = infoData.getSu_id();
                        //商家电话
                        infoData.getShop_phone();
                        //关注取消关注
                        followIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // cloudProgressDialog is shown before the request thread starts,
                                // and collectNet's callbacks dismiss it on every outcome.
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        //取消关注
                        followText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        //收藏
                        collectLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                collectNet(userId, su_id, infoId);
                            }
                        });
                        //点击去商家店铺信息页
                        shopLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The shop page receives only su_id.
                                Intent shopIntent = new Intent(context, MerchantShopActivity.class);
                                shopIntent.putExtra("su_id", su_id);
                                startActivity(shopIntent);
                            }
                        });
                        // The chat screen receives the merchant's mobile_phone as its userId extra
                        // and the author name as name.
                        final String mobile_phone = infoData.getMobile_phone();
                        //客服
                        serviceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", user_name1));
                            }
                        });
                        //历史纪录
                        ServerLishiAdapter historyAdapter = new ServerLishiAdapter (context,histroy);
                        LinearLayoutManager manager2 = new LinearLayoutManager(context);
                        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        historyList.setLayoutManager(manager2);
                        historyList.setAdapter(historyAdapter);
                        historyAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // Routes first by info_type (1, 2 or any other value) and then by
                                // imagess_count from 1 to 8. Counts 3, 6 and any value outside 1
                                // to 8 share the general detail screen of that group. Each target
                                // receives only the info_id extra.
                                String ids = histroy.get(position).getInfo_id();
                                int imagess_count = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();
                                if (info_type==1){
                                    if (imagess_count==1){
                                        Intent intent = new Intent(context,UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==2){
                                        Intent intent = new Intent(context,UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==3){
                                        Intent intent = new Intent(context,UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==4){
                                        Intent intent = new Intent(context,UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==5){
                                        Intent intent = new Intent(context,UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==6){
                                        Intent intent = new Intent(context,UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==7){
                                        Intent intent = new Intent(context,UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==8){
                                        Intent intent = new Intent(context,UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(context,UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }
                                }else if (info_type==2){
                                    if (imagess_count==1){
                                        Intent intent = new Intent(context,MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==2){
                                        Intent intent = new Intent(context,MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==3){
                                        Intent intent = new Intent(context,MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==4){
                                        Intent intent = new Intent(context,MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==5){
                                        Intent intent = new Intent(context,MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==6){
                                        Intent intent = new Intent(context,MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==7){
                                        Intent intent = new Intent(context,MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==8){
                                        // A history item of type 2 with eight images opens a new
                                        // instance of this activity on top of the current one.
                                        Intent intent = new Intent(context,MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(context,MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }
                                }else{
                                    if (imagess_count==1){
                                        Intent intent = new Intent(context,InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==2){
                                        Intent intent = new Intent(context,InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==3){
                                        Intent intent = new Intent(context,InforMationDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==4){
                                        Intent intent = new Intent(context,InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==5){
                                        Intent intent = new Intent(context,InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==6){
                                        Intent intent = new Intent(context,InforMationDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==7){
                                        Intent intent = new Intent(context,InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else if (imagess_count==8){
                                        Intent intent = new Intent(context,InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(context,InforMationDetailActivity.class);
                                        intent.putExtra("info_id",ids);
                                        startActivity(intent);
                                    }
                                }

                            }
                        });
                        //评论列表
                        ArrayList<InformationServerBean.DataBean.CommentBean> comment = infoData.getComment();
                        // The comment list, the adapter and sendBackListener use the info_id from
                        // the reply, not the intent extra.
                        final String comment_info_id = infoData.getInfo_id();
                        // The adapter receives the comment list, this info_id, the login id
                        // captured in initData2 and the activity.
                        CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, comment_info_id, userId, activity);
                        LinearLayoutManager manager1 = new LinearLayoutManager(context);
                        commentList.setLayoutManager(manager1);
                        commentList.setAdapter(commentInformationAdapter);
                        // With nested scrolling off, the list does not scroll on its own and moves
                        // with the outer scrollView.
                        commentList.setNestedScrollingEnabled(false);
                        commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            //position：一级评论的位置；lec2_position：二级回复在集合中的位置；level2_data 为空表示点击的是一级评论
                            public void onItemClick(View view, final int position, int lec2_position, List<CommentInfo> level2_data) {
                                //非二级回复
                                if (level2_data == null) {
                                    // Tapping a top-level comment stores its id; tapping a reply
                                    // stores that reply's id in replyId instead. Either way the
                                    // other id keeps its old value, and replyMode tells sendBack
                                    // which one to use.
                                    commentId = comment.get(position).getComment_id();
                                    replyMode = false;
                                } else {
                                    //二级回复
                                    replyId = level2_data.get(lec2_position).getComment_id();
                                    replyMode = true;
                                }
                                // Setting the listener again before each show makes the dialog
                                // report to the sendBackListener of the latest bind.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                sendDialog = commentDialog.onCreateDialog(context);
                                sendDialog.show();
                            }
                        });
                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both ids are nulled, so whichever one replyMode selects is null
                                // and commentItem sends no comment_id.
                                commentId = null;
                                replyId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                sendDialog = commentDialog.onCreateDialog(context);
                                sendDialog.show();
                            }
                        });
                        // Set again on every bind and before each dialog opens, so the listener
                        // uses this page's latest comment_info_id. replyMode decides which
                        // remembered id is sent as comment_id.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String str) {
                                // The text goes to commentItem with the reply's info_id and the
                                // login id captured in initData2.
                                if (replyMode) {
                                    commentItem(comment_info_id, userId, str, replyId);
                                } else {
                                    commentItem(comment_info_id, userId, str, commentId);
                                }
                            }
                        };
                        // Registered once here as well, so the dialog has a listener even before
                        // any comment is tapped.
                        commentDialog.setOnsendBackListener(sendBackListener);
                        //设置分享
                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the login again at tap time, so a login made after the
                                // page loaded is used here.
                                String userId = getUserId_2();
                                if (!TextUtils.isEmpty(userId)) {
                                    // Shares using the author's head image as picture, the user
                                    // name as title and the content as text. The 2 is passed on as
                                    // type to the share record request.
                                    showShare(head1, user_name1, content, 2, infoId, userId);
                                } else {
                                    ToastUtil.showLong(context, "请登录后使用");
                                }
                            }
                        });
                        likeIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                if (!TextUtils.isEmpty(userId)) {
                                    // Sends type 1. On code 200 the icon becomes the selected one
                                    // whatever it showed before, and the count comes from the
                                    // reply.
                                    setHttpDianZan(userId, infoId, 1);
                                } else {
                                    ToastUtil.showLong(context, "请登录后使用");
                                }
                            }
                        });
                    } else {
                        // For a reply with a code other than 200, shows the error state and the
                        // server's msg, and nothing is bound.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, informationServerBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Posts user_id, info_id and type on a new thread. The reply is JSON whose encrypt_data field
     * is decrypted into a JSON string carrying code, msg and data. Code 200 updates the like count
     * and icon, 201 only shows msg, and any other code shows nothing.
     */
    private void setHttpDianZan(String userId, String infoId, int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        params.put("type", type + "");
        // The request is started from a fresh thread, and the callback code wraps every view
        // change in runOnUiThread.
        new Thread(new Runnable() {
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // A failed call only shows loading_error; the like views stay as
                                // they were.
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        // string() reads the whole body, and it cannot be read a second time
                        // afterwards.
                        String responseData = response.body().string();
                        //当服务器返回数据时候 使用Gson 解析
                        if (Util.isJson(responseData)) {
                            // Everything below works on the decrypted text, not on the raw reply.
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseData.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(s.toString());
                                // 获取状态码
                                int code = jsonObject.getInt("code");
                                // 获取msg
                                String msg = jsonObject.getString("msg");
                                // Only this branch reads data; its likecount string is shown as it
                                // is.
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final String likecount = data.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeCountText.setText(likecount);
                                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                                        }
                                    });

                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                // Any parse problem, such as a missing data or likecount key, is
                                // only printed, and no toast is shown.
                                e.printStackTrace();
                            }
                        } else {
                            // A reply that is not JSON shows data_net_error.
                            runOnUiThread(new Runnable() {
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
     * 分享，分享成功后上报分享记录
     */
    private void showShare(String imgurl, String title, String description, int type, String infoId, String userId) {
        // OnekeyShare builds the share sheet. Its onComplete calls setHttpData with the userId,
        // infoId and type passed in here, while onError and onCancel do nothing.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Runs only after the platform reports that the share completed, so cancelled
                // shares are not recorded.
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
        // Title, text and image come from the post, and titleUrl, url and siteUrl all point to the
        // same share page built from infoId.
        oks.setTitle(title);
        oks.setTitleUrl("https://www.merchant-service.example/index.php/Share/share/id/" + infoId);
        oks.setText(description);
        oks.setImageUrl(imgurl);

        oks.setUrl("https://www.merchant-service.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.merchant-service.example/index.php/Share/share/id/" + infoId);

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 分享记录，更改数据
     */
    private void setHttpData(String userId, String infoId, int type) {
        // Builds the form the same way setHttpDianZan does and sends the type passed in, which is
        // 2 from showShare.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", infoId);
        params.put("type", type + "");

        new Thread(new Runnable() {
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-service.example/app.php/Apiv3/Infomation/infomation_like", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showLong(context, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        String responseData = response.body().string();
                        //当服务器返回数据时候 使用Gson 解析
                        if (Util.isJson(responseData)) {
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseData.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(s.toString());
                                // 获取状态码
                                int code = jsonObject.getInt("code");
                                // 获取msg
                                String msg = jsonObject.getString("msg");
                                // Code 200 puts the returned sharecount into shareText; 201 only
                                // shows msg.
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final String sharecount = data.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            shareText.setText(sharecount);
                                        }
                                    });

                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });

                                }
                            } catch (Exception e) {
                                // Parse problems are only printed, as in setHttpDianZan.
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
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
     * Posts a comment for infoId. Every empty argument is left out of the form, so comment_id is
     * present only when a comment or reply id was chosen in the list.
     */
    private void commentItem(final String infoId, final String userId, final String comment, final String commentId) {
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
        if (!TextUtils.isEmpty(commentId)) {
            params.put("comment_id", commentId);
        }

        new Thread(new Runnable() {
            public void run() {
                // The result arrives in the callbacks below, which hide the dialog's progress
                // indicator on every path.
                NetWork.doPost(httpClient, "https://www.merchant-service.example/app.php/Apiv3/Infomation/infomation_comment", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // On failure, hides the progress indicator, dismisses sendDialog
                                // and shows loading_error.
                                commentDialog.hideProgressdialog();
                                sendDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        String responseData = response.body().string();
                        //当服务器返回数据时候 使用Gson 解析
                        if (Util.isJson(responseData)) {
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseData.toString(), HomeEncryptBean.class).getEncrypt_data());

                            // The decrypted text is parsed straight into CommentSuccessBean, and
                            // only its code and msg are used.
                            final CommentSuccessBean commentSuccessBean = new Gson().fromJson(s, CommentSuccessBean.class);
                            if (commentSuccessBean.getCode() == 200) {
                                // On success, reloads the whole detail with the reply's info_id
                                // and the same user id, which rebuilds the comment list and counts
                                // through handler.
                                getHttpData(infoId, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showLong(context, commentSuccessBean.getMsg());
                                    }
                                });
                            }
                            // Runs after either code, so the progress indicator and the dialog
                            // close whether or not the server accepted the comment.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    sendDialog.dismiss();
                                }
                            });

                        } else {
                            // For a reply that is not JSON, shows data_net_error and hides the
                            // progress indicator, while sendDialog stays shown.
                            runOnUiThread(new Runnable() {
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
     * Sends the follow or collect request for su_id. Every reply closes the progress dialog; only
     * 200 reloads the detail, so the follow views are rebound from the new is_collect.
     */
    private void collectNet(String userId, String su_id, final String infoId) {
        // The form carries only user_id and su_id; infoId is used only for the reload after
        // success.
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("su_id", su_id);
        new Thread(new Runnable() {
            public void run() {
                NetWork.doPost(httpClient, "https://www.merchant-service.example/app.php/Apiv3/NewA/collect_su", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                ToastUtil.showLong(context, getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    public void onResponse(Call call, okhttp3.Response response) throws IOException {
                        String responseData = response.body().string();
                        //当服务器返回数据时候 使用Gson 解析
                        if (Util.isJson(responseData)) {
                            String s = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(responseData.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(s.toString());
                                // 获取状态码
                                int code = jsonObject.getInt("code");
                                // 获取msg
                                final String msg = jsonObject.getString("msg");
                                // On code 200, shows msg and closes the dialog on the UI thread,
                                // while the reload below starts from this callback.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    //刷新详情
                                    getHttpData(infoId, userId);
                                } else {
                                    // Any code other than 200 shows the server's msg and closes
                                    // the dialog, with no reload.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Decrypted text that is not valid JSON, or that lacks code or
                                // msg, ends up here. This path also closes the progress dialog and
                                // shows data_net_error.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showLong(context, getString(R.string.data_net_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            // A reply that is not JSON closes the dialog as well, so
                            // cloudProgressDialog is dismissed on every outcome.
                            runOnUiThread(new Runnable() {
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
}
