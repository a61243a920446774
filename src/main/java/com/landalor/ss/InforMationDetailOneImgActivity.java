/*
 * Loads one post by the info_id from the launching intent through RequestUtils.informationDetail
 * and passes the bean to a main-thread Handler. On a 200 code the Handler rebinds every section
 * from that data, and it rebuilds all adapters and click listeners each time. Like, share, collect
 * and comment each post form data with OkHttp on a new thread, AES-decrypt the JSON reply and
 * update views through runOnUiThread; collect and a successful comment then reload the whole page.
 * The add button and quantity stepper write a local cart through MyDataDao (shop rows) and
 * MyDataChildDao (service rows), and a broadcast receiver switches between the stepper and the add
 * button. The tab radio group and the scroll view drive each other through two flags, and fields
 * such as dataBean, serviceBean and suId stay null until a load succeeds.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CommentInformationAdapter;
import com.server.adapter.InformationDaShangAdapter;
import com.server.adapter.InformationOneImageDetailAdapter;
import com.server.adapter.ServerImgAdapter;
import com.server.adapter.ServerLishiAdapter;
import com.server.bean.CommentInfo;
import com.server.bean.CommentSuccessBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.bean.ServerShoppChildBean;
import com.server.chat.ChatChatActivity;
import com.server.db.MyDataChildDao;
import com.server.db.MyDataDao;
import com.server.db.ServerShoppBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.AdderView;
import com.server.widget.CommentDialog;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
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
 * Detail screen for an information post with one media item. It also shows the service price
 * card, local cart controls, follow, like, share, rewards, history and comments, all from one
 * informationDetail request.
 */
public class InforMationDetailOneImgActivity extends BaseActivity {
    @InjectView(R.id.ivRecyType_1)
    RecyclerView typeRecycler;
    @InjectView(R.id.tvCallBack)
    ImageView backIcon;
    @InjectView(R.id.adderview)
    AdderView adderView;
    @InjectView(R.id.ivAdd)
    ImageView addIcon;
    @InjectView(R.id.ivGuanZhu)
    ImageView collectIcon;
    @InjectView(R.id.tvGuangDian)
    TextView collectedText;
    @InjectView(R.id.ivHead)
    CircleImageView headImage;
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    @InjectView(R.id.tvContent)
    TextView contentText;
    @InjectView(R.id.tvAdress) //地址
            TextView addressText;
    @InjectView(R.id.time)
    TextView timeText;
    @InjectView(R.id.tvLiuLan)
    TextView readText;
    @InjectView(R.id.tvDianZan)
    TextView likeText;
    @InjectView(R.id.tvShare)
    TextView shareText;
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    @InjectView(R.id.rlZan)
    RelativeLayout likeLayout;
    @InjectView(R.id.ivDianZan)
    ImageView likeIcon;
    @InjectView(R.id.tvCategory)
    TextView categoryText;
    @InjectView(R.id.tvOldMoney)
    TextView oldPriceText;
    @InjectView(R.id.tvNowMoney)
    TextView nowPriceText;
    @InjectView(R.id.recyViewImage)//服务
            RecyclerView imageRecycler;
    @InjectView(R.id.recyPing)//评论
            RecyclerView commentRecycler;
    @InjectView(R.id.rlPingJia)
    RelativeLayout pingJiaLayout;
    @InjectView(R.id.recyViewItem)
    RecyclerView historyRecycler;
    @InjectView(R.id.rlCollect)
    RelativeLayout collectLayout;
    @InjectView(R.id.rlShops)
    RelativeLayout shopsLayout;
    @InjectView(R.id.ivShoppingasa)
    ImageView shoppingCartIcon;
    /**
     * Reports scroll offsets through OnScrollChangedListener, which is what moves the tab
     * selection while the user scrolls.
     */
    @InjectView(R.id.srcollview)
    MyScrollViews scrollView;
    @InjectView(R.id.radioGroup)
    RadioGroup tabRadioGroup;
    @InjectView(R.id.llChild)
    LinearLayout childLayout;
    @InjectView(R.id.ivGoPay)
    ImageView payIcon;
    @InjectView(R.id.tvUserFenSi)
    TextView categoryFansText;
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;
    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout chatLayout;
    @InjectView(R.id.rlDaShang)
    RelativeLayout rewardLayout;
    @InjectView(R.id.tvDaShangMore)
    TextView rewardMoreText;
    @InjectView(R.id.recyViewDaShang)
    RecyclerView rewardRecycler;
    /**
     * Set when a user scroll has just moved the tab selection. A tab tap that arrives while it is
     * set only clears both flags and does not scroll, so the next tap is the one that scrolls.
     */
    boolean isScrolling = false;
    /**
     * Set by a tab tap just before smoothScrollTo. The first scroll callback after that sees it,
     * clears both flags and skips tab syncing for that one event.
     */
    boolean isTabClicked = false;
    /**
     * Scratch lists that hold the single shop row and the single service row the add button writes
     * to the local cart; both are cleared before each use.
     */
    ArrayList<ServerShoppBean> shopList = new ArrayList<>();
    ArrayList<ServerShoppChildBean> shopChildList = new ArrayList<>();
    /**
     * Service ids collected by showHidden while it scans the stored cart rows; cleared at the
     * start of every call.
     */
    ArrayList<String> serviceIdList = new ArrayList<>();
    @InjectView(R.id.llMoney)
    LinearLayout moneyLayout;
    Map<String, String> params;
    /**
     * info_id as returned by the latest load; share and like use it. The reload after collect uses
     * extraInfoId from the intent instead.
     */
    String infoId;
    /**
     * Logged-in user id, read once in initData2. Loads, comments and collect use this value, while
     * share and like read the id again at tap time, so a login made later only reaches those two.
     */
    String userId;
    /**
     * su_id from the data root, set on each load. It keys the collect request, the shop page, the
     * cart rows and the cart broadcast check.
     */
    String suId;
    String serviceSuId;
    /**
     * Both beans are replaced on every successful load and read later by the cart, pay and delete
     * handlers, which therefore assume a page has loaded.
     */
    InformationServerBean.DataBean.ServiceBean serviceBean;
    InformationServerBean.DataBean dataBean;
    /**
     * Phone from the latest load; shown in the call dialogs once the call permission is granted.
     */
    String shopPhone;
    /**
     * Section views taken from childLayout in initContentView. Their getTop() values are both the
     * tab scroll targets and the bounds of the scroll listener's bands.
     */
    View serverView;
    View detailView;
    View commentView;
    /**
     * info_id from the launching intent; it drives the first load, every retry and the reload
     * after collect.
     */
    String extraInfoId;
    /**
     * Non-empty when the launcher wants the page to open scrolled down past the price card once
     * the data arrives.
     */
    String commentShow;
    /**
     * Quantity passed to the pay screen; the pay handler never lets it drop below 1.
     */
    int valueNum;
    /**
     * Shared CommentDialog from getInstance(); sendDialog is the Dialog it builds each time a
     * reply box opens, and the comment callbacks dismiss it.
     */
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    Dialog sendDialog;
    /**
     * Reply targets. groupCommentId holds a top-level comment's id and childCommentId a nested
     * reply's id; isChildReply picks which one sendBack passes on.
     */
    String groupCommentId;
    String childCommentId;
    boolean isChildReply = false;
    /**
     * Distinct shop names from the stored cart, rebuilt in the delete handler to decide whether
     * this post's shop has a cart row.
     */
    ArrayList<String> shopNameList = new ArrayList<>();
    /**
     * Image URLs only, rebuilt in list order on every tap on the media list and handed to the
     * photo viewer.
     */
    ArrayList<String> photoList = new ArrayList<>();
    /**
     * Intent keys for the photo URL list and the start index passed to showPhotosActivity.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    public static final String EXTRA_PHOTOS = "extra_photos";
    /**
     * Request code for the phone-call permission; onRequestPermissionsResult only acts on this
     * code.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private static final String OSS_ENDPOINT = "http://oss-cn-beijing.aliyuncs.com";
    private long mediaLength = 0;
    /**
     * One client shared by the share, like, comment and collect posts.
     */
    OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Created during activity construction on the main thread, so handleMessage runs on the main
     * thread and may touch views. getHttpData is the only sender and uses what == 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InformationServerBean informationServerBean = (InformationServerBean) msg.obj;
                    // Any code other than 200 shows the server msg and stops here, so the views
                    // keep whatever an earlier load bound.
                    if (informationServerBean.getCode() == 200) {
                        loadingLayout.loadSuccess();
                    } else {
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, informationServerBean.getMsg());
                        break;
                    }
                    // Everything from here binds from scratch on each load: new adapters and new
                    // listeners replace the previous ones, so a reload after a comment or collect
                    // refreshes the whole page.
                    dataBean = informationServerBean.getData();
                    final String headUrl = dataBean.getHeadimg();
                    final String userName = dataBean.getUser_name();
                    final int is_collect = dataBean.getIs_collect();
                    final String content = dataBean.getContent();
                    final String info_address = dataBean.getInfo_address();
                    final String time = dataBean.getTime();

                    String su_address = dataBean.getSu_address();
                    shopPhone = dataBean.getShop_phone();
                    infoId = dataBean.getInfo_id();
                    // Media entries each carry a type and a url; "image" opens the photo viewer
                    // and any other type is played as a video.
                    final List<InformationServerBean.DataBean.VideoImgInfo> imageList = dataBean.getImage_obj();
                    // The post's single image or video is shown in a one-column list.
                    LinearLayoutManager typeLayoutManager = new LinearLayoutManager(context);

                    final InformationOneImageDetailAdapter informationOneImageDetailAdapter = new InformationOneImageDetailAdapter(context, imageList);
                    typeRecycler.setLayoutManager(typeLayoutManager);
                    typeRecycler.setAdapter(informationOneImageDetailAdapter);
                    informationOneImageDetailAdapter.setOnItemClickListener(new InformationOneImageDetailAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            int clickPostion = position;
                            String imageType = imageList.get(position).getType();
                            String url = imageList.get(position).getUrl();
                            // The tapped position counts videos, but photoList holds only images,
                            // so each non-image entry at or before the tap lowers the index.
                            // Example: types [image, video, image] and a tap on 2: at i = 1 the
                            // video lowers clickPostion to 1, and photoList gets the two image
                            // URLs, whose index 1 is the tapped image.
                            photoList.clear();
                            for (int i = 0; i < imageList.size(); i++) {
                                if ("image".equals(imageList.get(i).getType())) {
                                    photoList.add(imageList.get(i).getUrl());
                                } else {
                                    if (position >= i) {
                                        clickPostion = clickPostion - 1;
                                    }
                                }
                            }
                            // Images open the viewer at the mapped index; any other type opens the
                            // video screen with the url plus the author's head, name, content and
                            // the post id.
                            if ("image".equals(imageType)) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoList);
                                intent.putExtra(EXTRA_CURRENT_ITEM, clickPostion);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                intent.putExtra("url",url);
                                intent.putExtra("head", headUrl);
                                intent.putExtra("userName", userName);
                                intent.putExtra("content", content);
                                intent.putExtra("info_id", infoId);
                                startActivity(intent);
                            }
                        }
                    });
                    ArrayList<String> imageurl = dataBean.getImageurl();
                    String commentcount = dataBean.getCommentcount();
                    String likecount = dataBean.getLikecount();
                    String sharecount = dataBean.getSharecount();
                    String lookcount = dataBean.getLookcount();
                    String cat_name = dataBean.getCat_name();
                    categoryFansText.setText(cat_name);




                    // Above 10000 the count is shown in units of ten thousand: "12345" becomes
                    // 1.2345, "%.1f" gives "1.2", and the text reads 阅读1.2万+. Exactly 10000 is not
                    // above the limit and shows 阅读10000. An empty lookcount leaves the view
                    // untouched; a non-empty one must parse as a number.
                    if (!TextUtils.isEmpty(lookcount)) {

                        double lookNum = Double.valueOf(lookcount);
                        if(lookNum > 10000){

                            String format = String.format("%.1f",lookNum/10000.0);

                            readCountText.setText("阅读"+format+"万+");
                        }else {
                            readCountText.setText("阅读"+lookcount);
                        }
                    }
                    final int is_like = dataBean.getIs_like();
                    if (Util.isValidContextForGlide(context)) {
                        Glide.with(context).load(headUrl).asBitmap().into(headImage);
                    }
                    userNameText.setText(userName);
                    // is_like 1 shows the selected like icon; every other value shows the normal
                    // icon.
                    if (is_like == 1) {
                        //已点赞
                        likeIcon.setImageResource(R.mipmap.dianzan_select);
                    } else {
                        //未点赞
                        likeIcon.setImageResource(R.mipmap.dianzan_normal);
                    }
                    // is_collect 1 shows the collected text in place of the follow icon; both
                    // views run collect(), whose reload sets this state again.
                    if (is_collect == 1) {
                        collectedText.setVisibility(View.VISIBLE);
                        collectIcon.setVisibility(View.GONE);
                    } else {
                        collectedText.setVisibility(View.GONE);
                        collectIcon.setVisibility(View.VISIBLE);
                    }
                    contentText.setText(content);
                    final List<InformationServerBean.DataBean.DaShangInfo> reward_log = dataBean.getReward_log();
                    // The reward log is shown as a vertical list; an empty log simply shows no
                    // rows.
                    InformationDaShangAdapter informationDaShangAdapter = new InformationDaShangAdapter(context, reward_log);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    rewardRecycler.setLayoutManager(linearLayoutManager);
                    rewardRecycler.setAdapter(informationDaShangAdapter);
                    final String su_id = dataBean.getSu_id();
                    // The more link and a tap on any reward row both open the same reward list for
                    // this shop's su_id; the tapped position is not passed.
                    rewardMoreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, DaShangMoreActivity.class);
                            intent.putExtra("shop_su_id", su_id);
                            startActivity(intent);
                        }
                    });
                    informationDaShangAdapter.setOnItemClickListener(new InformationDaShangAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(context, DaShangMoreActivity.class);
                            intent.putExtra("shop_su_id", su_id);
                            startActivity(intent);
                        }
                    });
                    addressText.setText(info_address);
                    timeText.setText(time);
                    // readText holds the comment count; the reading count goes to readCountText
                    // above.
                    readText.setText(commentcount);
                    likeText.setText(likecount);
                    shareText.setText(sharecount);
                    // service_price is an object holding the service card's fields; the add,
                    // stepper and pay handlers keep reading it after this call.
                    serviceBean = dataBean.getService_price();
                    final String mobile_phone = dataBean.getMobile_phone();
                    chatLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Chat opens with the author's mobile_phone as the chat user id and
                            // the author's name as the title.
                            startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobile_phone).putExtra("name", userName));
                        }
                    });
                    final ArrayList<String> service_content = serviceBean.getService_content();
                    final String service_name = serviceBean.getService_name();
                    final String service_spec = serviceBean.getService_spec();
                    final String service_price = serviceBean.getService_price();
                    double service_old_price = serviceBean.getService_old_price();

                    serviceSuId = serviceBean.getSu_id();
                    categoryText.setText(service_name);
                    // Price and spec are joined with no separator, so "99" and "/次" give "99/次".
                    // The old price is a double, so 120 prints as 原价120.0/次.
                    nowPriceText.setText(service_price + service_spec);
                    oldPriceText.setText("原价" + service_old_price + service_spec);
                    // setFlags replaces every paint flag with the strike-through flag alone, so
                    // anti-aliasing has to be set again on the next line.
                    oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldPriceText.getPaint().setAntiAlias(true);//抗锯齿
                    suId = dataBean.getSu_id();
                    // Other posts in a horizontal row; a tap opens the detail screen that matches
                    // the post's kind and media count.
                    final ArrayList<InformationServerBean.DataBean.ListBean> histroy = dataBean.getHistroy();
                    ServerLishiAdapter serverLishiAdapter = new ServerLishiAdapter(context, histroy);
                    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
                    linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    historyRecycler.setLayoutManager(linearLayoutManager2);
                    historyRecycler.setAdapter(serverLishiAdapter);
                    serverLishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String info_id = histroy.get(position).getInfo_id();
                            int imagess_count = histroy.get(position).getImagess_count();
                            int type = histroy.get(position).getInfo_type();
                            // info_type 1 opens user-dynamic screens, 2 opens merchant-dynamic
                            // screens, and any other value opens the information screens, this one
                            // included. In each group, counts 1, 2, 4, 5, 7 and 8 have their own
                            // screen, while 3, 6 and every other count, zero included, open the
                            // general detail screen. Only info_id is passed.
                            if (type == 1) {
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

                            } else if (type == 2) {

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
                    // The service's content list sits inside the scroll view with nested scrolling
                    // off, so the outer MyScrollViews scrolls it as part of the page.
                    ServerImgAdapter serverImgAdapter = new ServerImgAdapter(context, service_content);
                    LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(context);
                    imageRecycler.setLayoutManager(linearLayoutManager3);
                    imageRecycler.setAdapter(serverImgAdapter);
                    imageRecycler.setNestedScrollingEnabled(false);
                    final ArrayList<InformationServerBean.DataBean.CommentBean> comment = dataBean.getComment();
                    final String info_id = dataBean.getInfo_id();
                    // The adapter also gets the post id, the userId field and the activity, as
                    // well as the comment list.
                    final CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, info_id, userId, activity);
                    LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(context);
                    commentRecycler.setLayoutManager(linearLayoutManager4);
                    commentRecycler.setAdapter(commentInformationAdapter);
                    commentRecycler.setNestedScrollingEnabled(false);
                    commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int groupPostion, int childPosition, List<CommentInfo> ChildList) {
                            // ChildList is null for a tap on a top-level comment, whose id becomes
                            // the reply target; otherwise the tapped entry of ChildList is the
                            // target. The id not chosen keeps its old value, but isChildReply
                            // makes sendBack ignore it.
                            if (ChildList == null) {
                                groupCommentId = comment.get(groupPostion).getComment_id();
                                isChildReply = false;
                            } else {
                                childCommentId = ChildList.get(childPosition).getComment_id();
                                isChildReply = true;
                            }

                            commentDialog.setOnsendBackListener(sendBackListener);
                            // onCreateDialog builds a new Dialog on every open; sendDialog is
                            // overwritten so that the comment callbacks dismiss the one now
                            // showing.
                            sendDialog = commentDialog.onCreateDialog(context);
                            sendDialog.show();
                        }
                    });
                    commentLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both targets are cleared, so whichever branch sendBack takes passes
                            // a null id; commentItem then leaves comment_id out and the text is
                            // posted as a top-level comment.
                            groupCommentId = null;
                            childCommentId = null;
                            commentDialog.setOnsendBackListener(sendBackListener);
                            sendDialog = commentDialog.onCreateDialog(context);
                            sendDialog.show();
                        }
                    });
                    // The dialog instance comes from CommentDialog.getInstance(), and its send
                    // listener is set again on every reload and before each dialog opens. It posts
                    // against the info_id of this page's latest load.
                    sendBackListener = new CommentDialog.SendBackListener() {
                        @Override
                        public void sendBack(String content) {
                            // info_id is the value captured from this load, while userId is read
                            // from the field when the text is sent.
                            if (isChildReply) {
                                //孩子回复
                                commentItem(info_id, userId, content, childCommentId);
                            } else {
                                //组回复
                                commentItem(info_id, userId, content, groupCommentId);
                            }
                        }
                    };
                    commentDialog.setOnsendBackListener(sendBackListener);
                    // showHidden and the cart rows use the service_id from the data root, while
                    // the pay screen sends the service object's own service_id.
                    String service_id = dataBean.getService_id();
                    // Sets the stepper or the add button, and the stepper's count, from the local
                    // cart rows for this service.
                    showHidden(service_id);
                    //分享
                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Share and like both check login at tap time rather than relying on
                            // the userId field read at start-up.
                            String user_id = getUserId_2();

                            if (TextUtils.isEmpty(user_id)) {
                                ToastUtil.showLong(context, "请登录后使用");
                            } else {
                                // Type 2 marks a share on the endpoint that likes also use; the
                                // count is posted only after the share UI reports completion.
                                showShare(headUrl, userName, content, 2, infoId, user_id);
                            }
                        }
                    });
                    //赞
                    likeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String user_id = getUserId_2();
                            if (TextUtils.isEmpty(user_id)) {
                                ToastUtil.showLong(context, "请登录后使用");
                            } else {
                                // Type 1 marks a like on the same endpoint that showShare's
                                // completion callback calls with type 2.
                                setHttpDianZan(user_id, infoId, 1);
                            }

                        }
                    });
                    break;
            }

        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_mation_detail_one_img;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A load that returns a different info_id changes only infoId; retries and the reload
        // after collect keep using this intent value.
        extraInfoId = getIntent().getStringExtra("info_id");
        commentShow = getIntent().getStringExtra("comment_show");
        userId = getUserId_2();
        // commentDialog must exist before initView starts the load, because binding stores it in
        // listeners and calls setOnsendBackListener on it.
        commentDialog = CommentDialog.getInstance();
        initView(extraInfoId);
        // initContentView only reads children of the inflated layout, so it does not wait for the
        // load started just above.
        initContentView();

        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectedText.setVisibility(View.VISIBLE);
                collectIcon.setVisibility(View.GONE);
            }
        });
        // collect() is given the intent's info_id so its reload after success refreshes the same
        // post; the progress dialog shown here is dismissed in every outcome of collect().
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId, suId, extraInfoId);
            }
        });
        collectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId, suId, extraInfoId);
            }
        });
        // The whole collect row is another trigger for the same request.
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId, suId, extraInfoId);
            }
        });
        // The cart icon opens the cart screen; it is also the end point of the add animation.
        shoppingCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, InformationShopCardActivity.class);
                startActivity(intent);
            }
        });
        // The service tab is checked before the change listener is attached, so this first check
        // does not scroll.
        tabRadioGroup.check(R.id.rbtnServer);
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // isPressed() tells a user tap apart from the tabRadioGroup.check() calls made by the
                // scroll listener below. Programmatic checks are not pressed, so they never start
                // a scroll of their own.
                boolean pressed = tabRadioGroup.findViewById(checkedId).isPressed();//判断是否手动点击
                // Only a tap gets past this check; when the scroll listener checks a tab in code,
                // this branch is skipped.
                if (pressed) {
                    if (isScrolling) {
                        isTabClicked = isScrolling = false;
                    } else {
                        isTabClicked = true;
                        int scrollY = 0;
                        // Each tab scrolls to the top of its section; for example, a detailView
                        // top of 1600 scrolls the page to y = 1600. An unexpected id leaves
                        // scrollY at 0, the top of the page.
                        switch (checkedId) {
                            case R.id.rbtnServer:
                                scrollY = serverView.getTop();
                                break;
                            case R.id.rbtnDetail:
                                scrollY = detailView.getTop();
                                break;
                            case R.id.rbtnComment:
                                scrollY = commentView.getTop();
                                break;
                        }
                        scrollView.smoothScrollTo(0, scrollY);
                    }
                }
            }
        });
        scrollView.setOnScrollChangedListener(new MyScrollViews.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int vl, int t, int oldl, int oldt) {

                if (isTabClicked) {
                    isTabClicked = isScrolling = false;
                } else {
                    // The bands use only serverView and commentView: above serverView's top is the
                    // service tab, between the two tops the detail tab, below commentView's top
                    // the comment tab. With tops 800 and 2400, t = 500 picks service, t = 1500
                    // detail and t = 3000 comment. A t equal to either top, or a band whose tab is
                    // already checked, reaches the else and clears isScrolling.
                    isScrolling = true;
                    //判断 当前滚动的位置和子view中的位置
                    if (t < serverView.getTop() && tabRadioGroup.getCheckedRadioButtonId() != R.id.rbtnServer) {
                        tabRadioGroup.check(R.id.rbtnServer);
                    } else if (t > serverView.getTop() && t < commentView.getTop()
                            && tabRadioGroup.getCheckedRadioButtonId() != R.id.rbtnDetail) {
                        tabRadioGroup.check(R.id.rbtnDetail);
                    } else if (t > commentView.getTop() && tabRadioGroup.getCheckedRadioButtonId() != R.id.rbtnComment) {
                        tabRadioGroup.check(R.id.rbtnComment);
                    } else {
                        isScrolling = false;
                    }
                }
            }
        });
        payIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stepper value of zero or less, as before any add, is sent as 1, and a value of
                // 3 is sent as 3; every extra travels as a string, so valueNum goes as "3".
                int value = adderView.getValue();
                if (value <= 0) {
                    valueNum = 1;
                } else {
                    valueNum = value;
                }

                // The pay screen gets the service type from the data root and the name, price,
                // image and id from the service object; both must be loaded before this tap.
                String shop_name = dataBean.getService_type();
                String service_price = serviceBean.getService_price();
                String service_name = serviceBean.getService_name();
                String service_image_android = serviceBean.getService_image_android();
                String server_id = serviceBean.getService_id();

                Intent intent = new Intent(context, OrderGoPayActivity.class);

                intent.putExtra("name", service_name);
                intent.putExtra("price", service_price);
                intent.putExtra("image", service_image_android);
                intent.putExtra("type", shop_name);
                intent.putExtra("server_id", server_id);
                intent.putExtra("valueNum", valueNum + "");

                context.startActivity(intent);
            }
        });

        // Registered here and unregistered in onDestroy; only broadcasts with this exact action
        // string reach cartReceiver.
        IntentFilter intentFilter = new IntentFilter("djtyttkighdfdfdfhsdfs");
        registerReceiver(cartReceiver, intentFilter);
        ScreenUtils.setTheme(context, this);

    }

    /**
     * The child indices must match the layout's order; a missing child gives a null view and
     * breaks the tab scrolling and the scroll bands.
     */
    private void initContentView() {

        // These fixed child indices depend on the order of children in childLayout in the layout.
        // Moving or inserting a section there moves the scroll targets and the tab bands.
        serverView = childLayout.getChildAt(2); // 服务
        detailView = childLayout.getChildAt(4);
        commentView = childLayout.getChildAt(5);//评论

    }

    /**
     * A broadcast whose su_id equals this post's shop hides the stepper and shows the add button;
     * any other non-empty su_id does the reverse. A missing or empty su_id changes nothing.
     */
    BroadcastReceiver cartReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String su_id = intent.getStringExtra("su_id");
            if (!TextUtils.isEmpty(su_id)) {
                if (su_id.equals(suId)) {
                    adderView.setVisibility(View.INVISIBLE);
                    addIcon.setVisibility(View.VISIBLE);
                } else {
                    adderView.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.INVISIBLE);
                }

            }
        }
    };

    /**
     * Builds a ShareSDK one-key share with the author's name as title, the post content as text,
     * the avatar as image and the post's share page as title link, link and site link. Only
     * completion reports back, by posting the share to the server; errors and cancels do nothing.
     */
    private void showShare(final String headUrl, final String userName, final String content, final int type, final String infoId, final String userId_2) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId_2, infoId, type);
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
        // title标题
        oks.setTitle(userName);
        // titleUrl是标题的网络链接
        oks.setTitleUrl("https://www.shopserver.example/index.php/Share/share/id/" + infoId);
        oks.setText(content);
        oks.setImageUrl(headUrl);
        oks.setUrl("https://www.shopserver.example/index.php/Share/share/id/" + infoId);
        oks.setSiteUrl("https://www.shopserver.example/index.php/Share/share/id/" + infoId);
        // 启动分享GUI
        oks.show(context);
    }


    /**
     * Posts a share (type 2). On code 200 it shows the server msg and puts data.sharecount into
     * the share count; code 201 shows only the msg and any other code shows nothing. A failed
     * request or a non-JSON reply shows an error toast.
     */
    private void setHttpData(String user_id, String info_id, int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("info_id", info_id);
        params.put("type", type + "");
        // The request is started from a new thread; every view change in the callback is posted
        // back with runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopserver.example/app.php/Apiv3/Infomation/infomation_like";
                Callback callback = new okhttp3.Callback() {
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
                        final String string = response.body().string();
                        // The reply must be a JSON wrapper; its encrypt_data field is
                        // AES-decrypted into the real JSON with code, msg and data.
                        boolean json = Util.isJson(string);
                        if (json) {
                            String result;
                            Gson gson = new Gson();
                            //解密
                            result = AESUtils.decrypt("YOUR_AES_KEY_16B", gson.fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());

                            // Problems reading the decrypted JSON, such as a missing data or
                            // sharecount, are only printed, and no toast is shown.
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final String sharecount = data.getString("sharecount");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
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

                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                };
                NetWork.doPost(okHttpClient, url, params, callback);
            }
        }).start();
    }

    /**
     * Same flow as setHttpData for a like (type 1). Code 200 shows the new likecount and sets the
     * selected icon; this method only ever sets the selected icon, so other states appear after
     * the next full load.
     */
    private void setHttpDianZan(String user_id, String info_id, int type) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("info_id", info_id);
        params.put("type", type + "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopserver.example/app.php/Apiv3/Infomation/infomation_like";
                Callback callback = new okhttp3.Callback() {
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
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            String result;
                            Gson gson = new Gson();
                            //解密
                            result = AESUtils.decrypt("YOUR_AES_KEY_16B", gson.fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());

                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    final String likecount = data.getString("likecount");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeText.setText(likecount);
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
                };
                NetWork.doPost(okHttpClient, url, params, callback);
            }
        }).start();
    }

    /**
     * Posts a comment and adds each parameter only when it is non-empty, so a null comment_id
     * makes a top-level comment and a null user_id is simply left out. Code 200 reloads the whole
     * page to show the new comment; any other code shows the server msg.
     */
    private void commentItem(String info_id, String user_id, String comment_content, String comment_id) {
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(user_id)) {
            params.put("user_id", user_id);
        }
        if (!TextUtils.isEmpty(info_id)) {
            params.put("info_id", info_id);
        }
        if (!TextUtils.isEmpty(comment_content)) {
            params.put("comment", comment_content);
        }
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopserver.example/app.php/Apiv3/Infomation/infomation_comment";
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {


                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // On network failure both the dialog's progress indicator and the
                                // reply dialog close.
                                commentDialog.hideProgressdialog();
                                sendDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);

                        if (json) {
                            final String result;
                            Gson gson = new Gson();
                            //解密
                            result = AESUtils.decrypt("YOUR_AES_KEY_16B", gson.fromJson(string.toString(), HomeEncryptBean.class).getEncrypt_data());

                            {
                                // The decrypted text is mapped to CommentSuccessBean, which
                                // supplies only the code and msg that are checked here.
                                CommentSuccessBean commentSuccessBean = new Gson().fromJson(result,
                                        CommentSuccessBean.class);
                                if (commentSuccessBean.getCode() == 200) {
                                    // getHttpData is called from this callback thread; its result
                                    // still reaches the views through the main-thread handler.
                                    getHttpData(info_id, user_id);

                                }else {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context,commentSuccessBean.getMsg());

                                        }
                                    });
                                }

                                // After any reply that passes the JSON check, success or not, the
                                // progress hides and the reply dialog closes.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        commentDialog.hideProgressdialog();
                                        sendDialog.dismiss();

                                    }
                                });

                            }

                        } else {
                            // A non-JSON reply shows an error and hides only the progress, so the
                            // reply dialog stays open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                    commentDialog.hideProgressdialog();
                                }
                            });
                        }
                    }
                };

                NetWork.doPost(okHttpClient, url, params, callback);
            }
        }).start();
    }

    /**
     * Starts the first load and wires the retry, shop and cart controls. The cart handlers read
     * dataBean and serviceBean when tapped, so they need a finished load.
     */
    private void initView(String info_id) {
        loadingLayout.load();
        getHttpData(info_id, userId);
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                // Retry repeats the load with the same info_id and the current userId field.
                loadingLayout.load();
                getHttpData(info_id, userId);
            }
        });
        shopsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantShopActivity.class);
                // suId is null until a load succeeds.
                intent.putExtra("su_id", suId);
                startActivity(intent);
            }
        });

        // Adds this service to the local cart with count 1: shows the stepper at 1 and flies a
        // copy of the add icon to the cart icon. It writes a service row every time, but a shop
        // row only if no stored shop already has this su_id.
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adderView.setVisibility(View.VISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
                adderView.setValue(1);
                startAnim(addIcon);
                String server_name = serviceBean.getService_name();

                String server_spec = serviceBean.getService_spec();
                String server_price = serviceBean.getService_price();
                String server_ImageUlr = serviceBean.getService_image_android();
                // The service row and the shop row both take service_id from the data root, the
                // same id showHidden matches against.
                String server_id = dataBean.getService_id();

                // The author's user_name serves as the shop name; the stepper updates and the
                // delete check look rows up by it.
                String shopName_childBean = dataBean.getUser_name();
                String server_type = dataBean.getService_type();
                ServerShoppBean serverShoppBean = new ServerShoppBean();
                serverShoppBean.setShop_name(shopName_childBean);
                serverShoppBean.setCount(1);
                serverShoppBean.setService_id(server_id);
                serverShoppBean.setSu_id(suId);
                ServerShoppChildBean serverShoppChildBean = new ServerShoppChildBean();
                serverShoppChildBean.setService_id(server_id);
                serverShoppChildBean.setService_price(server_price);
                serverShoppChildBean.setService_name(server_name);
                serverShoppChildBean.setService_spec(server_spec);
                serverShoppChildBean.setShop_name(shopName_childBean);
                serverShoppChildBean.setService_image(server_ImageUlr);
                serverShoppChildBean.setSu_id(suId);
                serverShoppChildBean.setServer_type(server_type);
                serverShoppChildBean.setCount(1);
                shopList.clear();
                shopChildList.clear();
                shopList.add(serverShoppBean);
                shopChildList.add(serverShoppChildBean);
                // The service row is written before the shop check, so it is stored even when the
                // return below skips the shop row.
                MyDataChildDao.getInstance(context).insert(shopChildList);
                MyDataDao myDataDao = MyDataDao.getInstance(context);
                ArrayList<ServerShoppBean> list = myDataDao.queryAll();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        String su_id = list.get(i).getSu_id();
                        // return leaves onClick, so an existing row for this su_id stops a second
                        // shop row from being inserted; a null list counts as empty.
                        if (suId.equals(su_id)) {
                            return;
                        }
                    }
                }
                myDataDao.insert(shopList);

            }
        });
        // Each step up animates the add icon again and stores the new count under both the shop
        // name and the service name; going from 2 to 3 stores "3" in both.
        adderView.setOnValueAddListener(new AdderView.OnValueAddListener() {
            @Override
            public void onValueAddChange(int value) {
                startAnim(addIcon);
                String server_name = serviceBean.getService_name();

                String shopName = dataBean.getUser_name();
                MyDataDao.getInstance(context).update(shopName, value + "");
                MyDataChildDao.getInstance(context).update(server_name, value + "");


            }
        });
        adderView.setOnValueDelListener(new AdderView.OnValueDelListener() {
            @Override
            public void onValueDelChange(int value) {
                // The quantity went below 1: the add button comes back. If any stored shop has
                // this post's user_name, this service is removed, and this shop's row too when it
                // has no other service; other rows stay.
                if (value < 1) {
                    adderView.setVisibility(View.INVISIBLE);
                    addIcon.setVisibility(View.VISIBLE);

                    String server_name = serviceBean.getService_name();
                    String server_id = dataBean.getService_id();
                    String user_name = dataBean.getUser_name();
                    MyDataDao myDataDao = MyDataDao.getInstance(context);
                    MyDataChildDao myDataChildDao = MyDataChildDao.getInstance(context);
                    ArrayList<ServerShoppBean> list = myDataDao.queryAll();
                    final ArrayList<ServerShoppChildBean> list_child = myDataChildDao.queryAll();

                    // Example: stored shops A, B, A give the names [A, B]. With user_name B,
                    // contains is true and deleteService runs; with user_name C nothing is
                    // deleted, though the add button is already back.
                    shopNameList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        String shopName = list.get(i).getShop_name();
                        if (!shopNameList.contains(shopName)) {
                            shopNameList.add(shopName);
                        }

                    }
                    boolean contains = shopNameList.contains(dataBean.getUser_name());
                    if (contains) {
                        myDataChildDao.deleteService(server_id, user_name, myDataDao);
                    }

                } else {

                    // A value of 1 or more only stores the new count, as the add listener does.
                    String server_name = serviceBean.getService_name();
                    String shopName = dataBean.getUser_name();
                    MyDataDao.getInstance(context).update(shopName, value + "");
                    MyDataChildDao.getInstance(context).update(server_name, value + "");

                }

            }
        });
    }

    /**
     * Loads the post. user_id is sent only when non-empty, so a guest still gets the page. onNext
     * hands the bean to the handler; onError shows a toast and the error state, whose retry calls
     * this again.
     */
    private void getHttpData(String info_id, String userId_2) {
        final Map<String, String> params = new HashMap<>();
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
                // Message.obtain takes a message from the pool; the bean rides in obj and what = 1
                // selects the binding case.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = informationServerBean;
                handler.sendMessage(message);
                // The comment_show extra asks to open scrolled down past moneyLayout. The 200 ms delay
                // gives the bound content time to be laid out, so that getBottom() is no longer
                // the empty-layout value.
                if (!TextUtils.isEmpty(commentShow)) {
                    // The delayed scroll runs after every successful reply, reloads after comments
                    // or collect included, as long as comment_show was set.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, moneyLayout.getBottom());
                        }
                    }, 200);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

                ToastUtil.showLong(context, getResources().getString(R.string.net_error));

                loadingLayout.loadError();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Overlay made by Util.createAnimLayout for the flying icon; a new one is created on each
     * animation.
     */
    private ViewGroup anim_mask_layout;//动画层

    /**
     * Flies a copy of an icon from startLocation to the cart icon while shrinking it to 0.2 of its
     * size over 600 ms. X moves at a steady rate while Y speeds up, so the path bends instead of
     * running straight.
     */
    private void setAnim(final View v, int[] startLocation, View endView) {
        anim_mask_layout = null;
        anim_mask_layout = Util.createAnimLayout(context);
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        // The view returned here is the one that gets animated; v's visibility is switched by the
        // listener below.
        final View view = Util.addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的X、Y坐标
        shoppingCartIcon.getLocationInWindow(endLocation);// shoppingCar为装载购物车的容器
        // 计算位移
        final int endX = endLocation[0] - startLocation[0] + shoppingCartIcon.getWidth() / 2; // 动画位移的X坐标
        final int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);


        // Scaling uses the view's own origin as the pivot, shrinking to 20 percent on both axes.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0.2f, 1, 0.2f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);//动画重复执行的次数
        scaleAnimation.setFillAfter(true);

        // false keeps each child's own interpolator, linear for X and accelerating for Y and
        // scale, while the set's 600 ms duration is passed to all three children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);// 动画的执行时间
        view.startAnimation(set);
        // 动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The copy is hidden at the end so the shrunken icon does not stay at the cart.
                v.setVisibility(View.GONE);
            }
        });

    }

    private ImageView animImageView;

    /**
     * Copies Img's drawable, scaled to 100 dp square, onto a new ImageView and flies it from Img's
     * window position. A view with no drawable flies the add mipmap instead.
     */
    public void startAnim(ImageView Img) {

        int[] start_location = new int[2];
        Img.getLocationInWindow(start_location);

        animImageView = new ImageView(context);

        Drawable drawable = Img.getDrawable();
        if (drawable != null) {
            Drawable drawable_new = Util.zoomDrawable(drawable, Util.dip2Px(context, 100), Util.dip2Px(context, 100));
            animImageView.setImageDrawable(drawable_new);

            setAnim(animImageView, start_location, Img);
        } else {
            animImageView.setImageResource(R.mipmap.add);
            setAnim(animImageView, start_location, Img);
        }

    }

    /**
     * Sets the stepper or the add button from the stored service rows for service_id. An empty or
     * null list leaves both views as they were.
     */
    private void showHidden(String service_id) {
        ArrayList<ServerShoppChildBean> list = MyDataChildDao.getInstance(context).queryAll();
        if (list != null) {
            serviceIdList.clear();
            for (int i = 0; i < list.size(); i++) {
                int countNum = list.get(i).getCount();
                String server_id = list.get(i).getService_id();
                serviceIdList.add(server_id);

                // serviceIdList grows during the loop, so once the matching id has been seen every
                // later row keeps the stepper visible, and only the matching row sets the count.
                // Example: rows A(2), B(3) and service B: row A hides the stepper, row B shows it
                // at 3.
                if (serviceIdList.contains(service_id)) {
                    adderView.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.INVISIBLE);
                    if (service_id.equals(server_id)) {
                        adderView.setValue(countNum);
                    }

                } else {
                    adderView.setVisibility(View.INVISIBLE);
                    addIcon.setVisibility(View.VISIBLE);
                }


            }
        }
    }

    /**
     * Posts user_id and su_id to the collect endpoint; info_id is used only to reload the page on
     * code 200, and that reload refreshes the collected state. The caller's progress dialog is
     * dismissed in every outcome.
     */
    private void collect(final String user_id, final String shoppId, final String info_id) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user_id);
        params.put("su_id", shoppId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.shopserver.example/app.php/Apiv3/NewA/collect_su";
                Callback callback = new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            String result;
                            Gson gson = new Gson();
                            // Same wrapper as the other requests: encrypt_data is decrypted into
                            // JSON with code and msg.
                            HomeEncryptBean homeEncryptBean = gson.fromJson(string.toString(), HomeEncryptBean.class);
                            result = AESUtils.decrypt("YOUR_AES_KEY_16B", homeEncryptBean.getEncrypt_data());

                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                if (code == 200) {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // The reload runs from this callback thread; its result
                                    // reaches the views through the handler.
                                    getHttpData(info_id, user_id);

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
                                // Decrypted text that is not valid JSON, or that has no code or
                                // msg, ends here and shows a server error.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                };
                NetWork.doPost(okHttpClient, url, params, callback);
            }
        }).start();
    }

    /**
     * Shows a notice first; its positive button opens the call confirmation for the same number,
     * and cancel does nothing.
     */
    private void showDiglog(final String phone, final Context context) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(context, "联系时请说明是在“示例服务”看到的信息；为了全程保障您的服务权益，如果预约服务，请务必通过示例服务APP在线下单");
        myAlertDialog.setPositiveButton("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCall(phone, context);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        myAlertDialog.show();

    }

    /**
     * Shows the number with a call button; ACTION_CALL dials with no further step and needs the
     * CALL_PHONE permission.
     */
    private void showCall(final String phone, Context context) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(context, phone);
        myAlertDialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);

                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        myAlertDialog.show();

    }

    /**
     * For the call request code the first grant result decides: granted opens the call notice for
     * shopPhone from the latest load, denied shows a toast. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(shopPhone, context);
                } else {
                    ToastUtil.showShort(context, getString(R.string.perssion_no_toast));
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unregisters the cart receiver that initData2 registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cartReceiver != null) {
            unregisterReceiver(cartReceiver);
        }
    }
}
