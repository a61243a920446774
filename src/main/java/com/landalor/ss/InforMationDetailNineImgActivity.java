/*
 * Shows one post's detail screen, loaded by a single detail request keyed by the info_id extra and
 * drawn by the main-thread handler's message 1. That handler fills detailsBean, serviceBean, suId,
 * phone and infoId, which the cart, pay, call, share and like handlers read, so those handlers
 * rely on a successful load first. Follow, comment, like and share post forms on worker threads
 * and decrypt an encrypt_data envelope. Follow and comment success re-run the detail request,
 * while like and share patch their counters in place. Cart taps write to a local shop table and
 * item table, and a su_id broadcast flips the add button and stepper.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.AdapterView;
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
import com.server.adapter.ItemDetailAdapter;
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
 * Detail screen for one information post with up to nine media items in a grid: author, the shop's
 * address, days and hours, an optional video, a call button, the attached service with its price
 * and cart controls, guarantee and order notes, history strip and comments. All data comes from one detail
 * request keyed by the "info_id" extra. Follow, like, share and comment requests each refresh part
 * of the page.
 */
public class InforMationDetailNineImgActivity extends BaseActivity {
    /**
     * Intent key for the index of the tapped picture, counted within the image-only url list sent
     * under EXTRA_PHOTOS, not within the mixed media grid.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Intent key for the list of image urls handed to showPhotosActivity; video items are left out
     * of that list.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    /**
     * Copy of the tapped icon that startAnim builds for each add or increment, so the flight
     * toward the cart icon never moves the real button.
     */
    private ImageView animImageView;
    /**
     * Overlay from Util.createAnimLayout that holds the flying copy; setAnim replaces it with a
     * fresh layer on every call instead of reusing the previous one.
     */
    private ViewGroup anim_mask_layout;
    @InjectView(R.id.tvCallBack)
    ImageView backButton;
    /**
     * Count stepper for the attached service. It and addButton are kept in opposite visibility:
     * the stepper while the service is in the cart tables, the plus button otherwise.
     */
    @InjectView(R.id.adderview)
    AdderView adderView;
    @InjectView(R.id.ivAdd)
    ImageView addButton;
    /**
     * Follow icon, shown while the loaded details report is_collect other than 1; collectedText
     * takes its place when is_collect is 1.
     */
    @InjectView(R.id.ivGuanZhu)
    ImageView guanZhuImage;
    @InjectView(R.id.tvGuangDian)
    TextView collectedText;
    @InjectView(R.id.ivHead)
    CircleImageView headImage;
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    @InjectView(R.id.tvContent)
    TextView contentText;
    @InjectView(R.id.tvAdress)
    TextView shopAddressText;
    /**
     * Receives the post's time string exactly as the server sends it.
     */
    @InjectView(R.id.time)
    TextView timeText;
    /**
     * Despite its id, this view receives the comment count from the detail reply.
     */
    @InjectView(R.id.tvLiuLan)
    TextView browseText;
    @InjectView(R.id.tvDianZan)
    TextView likeText;
    @InjectView(R.id.tvShare)
    TextView shareText;
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    @InjectView(R.id.rlZan)
    RelativeLayout likeLayout;
    @InjectView(R.id.ivDianZan)
    ImageView dianZanImage;
    @InjectView(R.id.tvCategory)
    TextView categoryText;
    @InjectView(R.id.tvOldMoney)
    TextView oldPriceText;
    @InjectView(R.id.tvNowMoney)
    TextView nowPriceText;
    /**
     * Vertical list of the service's content images, filled from serviceBean's service content
     * list.
     */
    @InjectView(R.id.recyViewImage)
    RecyclerView imageRecyclerView;
    @InjectView(R.id.recyPing)
    RecyclerView commentRecyclerView;
    @InjectView(R.id.rlPingJia)
    RelativeLayout commentLayout;
    /**
     * Horizontal strip of history posts; a tap opens the matching detail screen for that post's
     * type and image count.
     */
    @InjectView(R.id.recyViewItem)
    RecyclerView itemRecyclerView;

    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout kefuLayout;
    @InjectView(R.id.rlCollect)
    RelativeLayout collectLayout;
    @InjectView(R.id.rlShops)
    RelativeLayout shopLayout;
    @InjectView(R.id.ivShoppingasa)
    ImageView shoppingCartIcon;

    /**
     * Scroll view whose scroll callback moves the checked tab and whose smoothScrollTo serves the
     * tab taps.
     */
    @InjectView(R.id.srcollview)
    MyScrollViews scrollView;
    @InjectView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Container whose children at index 2, 4 and 5 are the service, detail and comment sections
     * used as scroll targets.
     */
    @InjectView(R.id.llChild)
    LinearLayout childLayout;
    /**
     * Pay button; it sends the stepper count, with a minimum of one, to the order screen.
     */
    @InjectView(R.id.ivGoPay)
    ImageView goPayImage;
    @InjectView(R.id.tvUserFenSi)
    TextView fansText;

    //网络加载控件
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;
    /**
     * Comment entry row; a tap opens the input dialog for a new top-level comment.
     */
    @InjectView(R.id.rlComment)
    RelativeLayout commentRowLayout;
    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    @InjectView(R.id.tvAddress)
    TextView addressText;
    @InjectView(R.id.tvWeek)
    TextView weekText;
    @InjectView(R.id.tvYingYeTime)
    TextView businessHoursText;
    @InjectView(R.id.tvChooseType)
    TextView chooseTypeText;
    @InjectView(R.id.tvSerBao)
    TextView serviceText;
    @InjectView(R.id.tvDingGou)
    TextView orderText;
    /**
     * Video block, shown only when the post has a video url.
     */
    @InjectView(R.id.llVideoPlay)
    RelativeLayout videoLayout;
    @InjectView(R.id.ivVideoImage)
    ImageView videoImage;
    @InjectView(R.id.ivCall)
    ImageView callImage;

    /**
     * Each request method builds its own local map, which that method's background thread posts.
     */
    Map<String, String> params;
    /**
     * Post id taken from the detail reply, not from the intent; the video, share and like handlers
     * read this field at tap time.
     */
    String infoId;
    String userId;
    /**
     * Shop id from the detail reply. It is compared with broadcast su_id values, stored in cart
     * rows and passed to the merchant page, and stays null until the first load succeeds.
     */
    String suId;
    String su_id;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * The service attached to the post; the handler fills it from detailsBean.getService_price(),
     * which returns this bean rather than a price.
     */
    InformationServerBean.DataBean.ServiceBean serviceBean;
    InformationServerBean.DataBean detailsBean;
    /**
     * Shop phone from the last detail reply; the call dialog reads this field, so a reload changes
     * the number used by the next call.
     */
    String phone;

    /**
     * Section views looked up in initContentView; their getTop() values, relative to childLayout,
     * are the tab scroll targets.
     */
    View itemServer;
    View itemDetail;
    View itemCommend;
    /**
     * The info_id extra; it keys the first request, the retry, and the follow reload.
     */
    String intentInfoId;
    /**
     * Count sent to the order screen; the pay handler sets it from the stepper with a floor of
     * one.
     */
    int buyCount;
    /**
     * Shared comment dialog helper from CommentDialog.getInstance(); each comment tap builds a new
     * Dialog from it and stores it in inputDialog.
     */
    com.server.widget.CommentDialog appointmentDialog;
    com.server.widget.CommentDialog.SendBackListener sendBackListener;
    /**
     * Most recently created input dialog; commentItem's callbacks dismiss this one.
     */
    Dialog inputDialog;
    /**
     * Id of the top-level comment being replied to; commentId2 holds a sub-comment id, and
     * isInnerPing chooses between them when the text is sent.
     */
    String commentId;
    String commentId2;
    /**
     * The comment_show extra; any non-empty value makes each successful detail load scroll to the
     * comment section 200 ms later.
     */
    String commentExtre;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_mation_detail_nine_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reacts to broadcasts carrying su_id. When it equals this page's suId the stepper is hidden
     * and the plus button shown; any other non-empty su_id does the opposite; a missing or empty
     * su_id changes nothing. Example: suId "12" with a broadcast of "12" shows the plus button,
     * while "7" shows the stepper.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String mSuid = intent.getStringExtra("su_id");
            if (!TextUtils.isEmpty(mSuid)) {
                if (mSuid.equals(suId)) {
                    adderView.setVisibility(View.INVISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                } else {
                    adderView.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call at the end of initData2.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Setup entry called with the saved bundle: reads the extras, starts the first detail load,
     * wires listeners that do not depend on loaded data, registers the su_id receiver and applies
     * the screen theme.
     */
    @Override
    protected void initData2(Bundle bundle) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The same id keys the first request, the retry and the follow reload, while the detail
        // reply later supplies infoId for the other handlers.
        intentInfoId = getIntent().getStringExtra("info_id");
        commentExtre = getIntent().getStringExtra("comment_show");

        // May be empty when no user is signed in; getHttpData then leaves user_id out of the
        // request.
        userId = getUserId_2();
        appointmentDialog = com.server.widget.CommentDialog.getInstance();

        initView(intentInfoId);
        initContentView();

        guanZhuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collectedText.setVisibility(View.VISIBLE);
                guanZhuImage.setVisibility(View.GONE);
            }
        });
        // Shows the progress dialog, which collect's callbacks dismiss on every path they take,
        // then sends the follow request.
        guanZhuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                collect(userId, suId, intentInfoId);
            }
        });
        // The same follow request is sent whether the user already follows or not; the state shown
        // afterwards comes from the details reloaded after a 200 reply.
        collectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cloudProgressDialog.show();
                collect(userId, suId, intentInfoId);
            }
        });

        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId, suId, intentInfoId);
            }
        });
        // Opens the cart screen, which works from the stored cart tables rather than from data on
        // this page.
        shoppingCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, InformationShopCardActivity.class);
                startActivity(intent);
            }
        });

        // The first tab is checked before the change listener is attached, so this initial check
        // scrolls nothing.
        radioGroup.check(R.id.rbtnServer);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                // Only a pressed button counts as a user tap; the radioGroup.check calls made by
                // the scroll listener leave the button unpressed and end here without scrolling.
                if (!radioGroup.findViewById(radioButtonId).isPressed()) {
                    return;
                }
                // When the last scroll moved the checked tab, tabClickSync is still true, so this
                // tap clears both flags and returns without scrolling. Otherwise tabClicked is set
                // so the scroll callbacks caused by smoothScrollTo do not move the checked tab
                // back.
                if (tabClickSync) {
                    tabClicked = false;
                    tabClickSync = false;
                    return;
                } else {
                    tabClicked = true;
                }
                // Target y is the top of the chosen section inside childLayout; an id outside the
                // three cases leaves it at 0, the top of the page.
                int currY = 0;
                switch (radioButtonId) {
                    case R.id.rbtnServer:
                        currY = itemServer.getTop();
                        break;
                    case R.id.rbtnDetail:
                        currY = itemDetail.getTop();
                        break;
                    case R.id.rbtnComment:
                        currY = itemCommend.getTop();
                        break;
                }
                scrollView.smoothScrollTo(0, currY);
            }
        });
        // Moves the checked tab to follow the scroll position. Example: with itemServer at 400 and
        // itemCommend at 1500, scrollX = 300 checks the first tab and scrollX = 800 checks the detail tab.
        scrollView.setOnScrollChangedListener(new MyScrollViews.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The first scroll callback after a tab tap clears both flags and skips the tab
                // update, so the tab the user picked stays checked.
                if (tabClicked) {
                    tabClickSync = false;
                    tabClicked = false;
                    return;
                } else {
                    tabClickSync = true;
                }
                if (scrollX < itemServer.getTop() && radioGroup.getCheckedRadioButtonId() != R.id.rbtnServer) {
                    radioGroup.check(R.id.rbtnServer);
                } else if (scrollX > itemServer.getTop() && scrollX < itemCommend.getTop() && radioGroup.getCheckedRadioButtonId() != R.id.rbtnDetail) {
                    radioGroup.check(R.id.rbtnDetail);
                } else if (scrollX > itemCommend.getTop() && radioGroup.getCheckedRadioButtonId() != R.id.rbtnComment) {
                    radioGroup.check(R.id.rbtnComment);
                } else {
                    // No tab changed, so tabClickSync is cleared and the next tab tap scrolls
                    // normally.
                    tabClickSync = false;
                }
            }
        });
        // Reads detailsBean and serviceBean, which are set only after a successful detail load.
        goPayImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adderInt = adderView.getValue();
                // A count of zero or less, as after the stepper went back to the plus button, is
                // sent as 1; for example a stepper value of 3 goes out as valueNum "3", and 0 goes
                // out as "1".
                if (adderInt <= 0) {
                    buyCount = 1;
                } else {
                    buyCount = adderInt;
                }

                String type = detailsBean.getService_type();
                String servicePrice = serviceBean.getService_price();
                String serviceName = serviceBean.getService_name();
                String serviceImage = serviceBean.getService_image_android();
                String serviceId = serviceBean.getService_id();
                Intent intent = new Intent(context, OrderGoPayActivity.class);
                intent.putExtra("name", serviceName);
                intent.putExtra("price", servicePrice);
                intent.putExtra("image", serviceImage);
                intent.putExtra("type", type);
                intent.putExtra("server_id", serviceId);
                // Every extra is a String; the count is turned into text by concatenation.
                intent.putExtra("valueNum", buyCount + "");
                context.startActivity(intent);
            }
        });
        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter("djtyttkighdfdfdfhsdfs");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(broadcastReceiver, intentFilter);

        ScreenUtils.setTheme(context, this);

    }

    private void initContentView() {
        // Index positions follow the layout's child order; moving a section in the layout changes
        // which view each tab scrolls to.
        itemServer = childLayout.getChildAt(2);
        itemDetail = childLayout.getChildAt(4);
        itemCommend = childLayout.getChildAt(5);

    }

    /**
     * Handshake between the tab listener and the scroll listener so that each does not undo the
     * other's change.
     */
    boolean tabClickSync = false;
    boolean tabClicked = false;

    /**
     * Starts the loading state, sends the first request, and installs a retry that repeats the
     * same request with the userId field's value at retry time.
     */
    private void initView(final String infoId) {
        loadingLayout.load();
        getHttpData(infoId, userId);
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                getHttpData(infoId, userId);
            }
        });

        // Opens the shop page for suId, which is null until the first detail load succeeds.
        shopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MerchantShopActivity.class);
                intent.putExtra("su_id", suId);
                startActivity(intent);
            }
        });

        //添加事件
        addButton.setOnClickListener(new View.OnClickListener() {
            // Swaps in the stepper at 1, plays the fly-to-cart animation, and records the service
            // as one item row plus one shop row, each with count 1. The cart lists are cleared
            // first so each insert carries only this pair.
            @Override
            public void onClick(View v) {
                adderView.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.INVISIBLE);
                adderView.setValue(1);
                startAnim(addButton);
                String serviceName = serviceBean.getService_name();
                String serviceSpec = serviceBean.getService_spec();
                String servicePrice = serviceBean.getService_price();
                String serviceImage = serviceBean.getService_image_android();
                // The item row takes its service id from detailsBean, while name, spec, price and
                // image come from serviceBean.
                String serviceId = detailsBean.getService_id();
                String shopName = detailsBean.getUser_name();
                String serverType = detailsBean.getService_type();
                ServerShoppBean serverShoppBean = new ServerShoppBean();
                serverShoppBean.setShop_name(shopName);
                serverShoppBean.setCount(1);
                serverShoppBean.setService_id(serviceId);
                serverShoppBean.setSu_id(suId);

                ServerShoppChildBean bean = new ServerShoppChildBean();
                bean.setService_id(serviceId);
                bean.setService_price(servicePrice);
                bean.setService_name(serviceName);
                bean.setService_spec(serviceSpec);
                bean.setShop_name(shopName);
                bean.setService_image(serviceImage);
                bean.setSu_id(suId);
                bean.setServer_type(serverType);
                bean.setCount(1);
                cartShops.clear();
                cartChildren.clear();
                cartShops.add(serverShoppBean);
                cartChildren.add(bean);

                //间接缓存一条数据
                MyDataChildDao.getInstance(context).insert(cartChildren);

                MyDataDao dao = MyDataDao.getInstance(context);
                //商铺已存在则不再插入
                ArrayList<ServerShoppBean> arryas = dao.queryAll();
                // An existing shop row with the same su_id ends the handler before the shop
                // insert; the item row was already written above. Example: stored su_ids "7" and
                // "12" with suId "12" returns at the second row.
                if (arryas != null) {
                    for (int i = 0; i < arryas.size(); i++) {
                        String su_ids = arryas.get(i).getSu_id();
                        if (suId.equals(su_ids)) {
                            return;
                        }
                    }
                }
                //插入商铺表
                dao.insert(cartShops);
            }
        });

        //购物车添加
        adderView.setOnValueAddListener(new AdderView.OnValueAddListener() {
            // Receives the stepper's new value, plays the animation again and writes the count as
            // text, such as 3 becoming "3", to the shop row found by author name and to the item
            // row found by service name.
            @Override
            public void onValueAddChange(int value) {

                startAnim(addButton);
                String serviceName = serviceBean.getService_name();
                String shopName = detailsBean.getUser_name();

                //更新到商铺表
                MyDataDao.getInstance(context).update(shopName, value + "");
                //更新到子项表
                MyDataChildDao.getInstance(context).update(serviceName, value + "");
            }
        });
        //购物车删除
        adderView.setOnValueDelListener(new AdderView.OnValueDelListener() {
            @Override
            public void onValueDelChange(int value) {
                // Dropping below 1 hides the stepper and removes the stored item; any value of 1
                // or more is written back as the new count.
                if (value < 1) {
                    adderView.setVisibility(View.INVISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                    //删除购物车物品
                    String serviceName = serviceBean.getService_name();
                    String serviceId = detailsBean.getService_id();
                    String shopName = detailsBean.getUser_name();


                    MyDataDao dao = MyDataDao.getInstance(context);
                    MyDataChildDao child = MyDataChildDao.getInstance(context);
                    ArrayList<ServerShoppBean> arrays = dao.queryAll();
                    ArrayList<ServerShoppChildBean> list = child.queryAll();
                    // Rebuilt on each removal as the distinct shop names across the stored shop
                    // rows, in table order.
                    shopNames.clear();

                    for (int i = 0; i < arrays.size(); i++) {
                        String shopess = arrays.get(i).getShop_name();
                        if (!shopNames.contains(shopess)) {
                            shopNames.add(shopess);
                        }
                    }
                    // When this page's author name is among those shops, this item is removed, and
                    // this shop's row too when it has no other item; other rows stay.
                    if (shopNames.contains(detailsBean.getUser_name())) {
                        child.deleteService(serviceId, shopName, dao);
                    }


                } else {
                    //更新
                    String serviceName = serviceBean.getService_name();
                    // Here the shop row is looked up by getUser_name(), as in the add listener.
                    String shopName = detailsBean.getUser_name();
                    MyDataDao.getInstance(context).update(shopName, value + "");
                    MyDataChildDao.getInstance(context).update(serviceName, value + "");
                }


            }
        });

    }

    /**
     * 收藏某一个店铺
     */
    private void collect(final String user, final String suid, final String infoId) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", user);
        params.put("su_id", suid);


        // The post is issued from a new worker thread; each callback switches to the main thread
        // with runOnUiThread before touching views or dialogs.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failure: a toast, and the progress dialog opened by the click
                        // handler is closed.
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
                        // The body is read once as a string and that string feeds both the JSON
                        // check and the envelope parse.
                        String responseXml = response.body().string();

                        // Util.isJson gates the parse; any other body ends in the server-error
                        // toast of the else branch.
                        if (Util.isJson(responseXml)) {
                            Gson gs = new Gson();
                            // The reply is an envelope whose encrypt_data field is decrypted with
                            // AESUtils into a JSON text carrying code and msg.
                            HomeEncryptBean en = gs.fromJson(responseXml.toString(), HomeEncryptBean.class);
                            String decryptData = en.getEncrypt_data();
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);

                            try {
                                JSONObject jsoin;
                                jsoin = new JSONObject(result.toString());
                                int code = jsoin.getInt("code");
                                final String msg = jsoin.getString("msg");
                                // 200 shows the server message and reloads the details so the
                                // follow state is redrawn. Any other code shows the message
                                // without reloading.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // The reload starts from this worker thread; the detail
                                    // observer hands its bean to the main-thread handler, which
                                    // redraws the follow icon.
                                    getHttpData(infoId, user);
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
                                // A malformed decrypted body is logged here, and the progress
                                // dialog is closed.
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
                // Form post through the shared OkHttpClient held in client.
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/NewA/collect_su", params, callback);
            }
        }).start();

    }

    /**
     * 资讯详情网络数据
     */
    private void getHttpData(String infoId, String user) {
        // info_id is sent every time; user_id only when non-empty, so a signed-out load omits the
        // key entirely.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("info_id", infoId);
        if (!TextUtils.isEmpty(user)) {
            params.put("user_id", user);
        }
        RequestUtils.informationDetail(params, new Observer<InformationServerBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationServerBean informationServerBean) {
                // The bean goes to the main-thread handler as message 1, the only message it
                // handles; all view updates for the load happen there.
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = informationServerBean;
                handler.sendMessage(msg);


                // The 200 ms delay gives the posted message time to be handled and the new content
                // laid out. Scrolling to the top of the comment section then brings it into view.
                if (!TextUtils.isEmpty(commentExtre)) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            //滚动到评论区域
                            scrollView.smoothScrollTo(0, itemCommend.getTop());
                        }
                    }, 200);

                }
            }

            // Shows a network-error toast and the loading layout's error state, whose retry
            // handler set in initView repeats this request.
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

    private int getCoordinateY(View view) {
        // Returns the view's on-screen y coordinate, taken from the second element of
        // getLocationOnScreen.
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Reused buffers: the add handler clears and refills cartShops and cartChildren before each
     * insert so one tap stores one shop and one item.
     */
    ArrayList<ServerShoppBean> cartShops = new ArrayList<>();
    ArrayList<ServerShoppChildBean> cartChildren = new ArrayList<>();
    /**
     * Service ids gathered by showHidden from the item table; cleared at the start of each
     * showHidden pass that finds a table.
     */
    ArrayList<String> serviceIds = new ArrayList<>();
    /**
     * One OkHttpClient shared by the follow, comment, like and share posts.
     */
    OkHttpClient client = new OkHttpClient();

    /**
     * True when the pending comment is a reply to a sub-comment, so sendBack sends commentId2;
     * false sends commentId.
     */
    boolean isInnerPing = false;


    /**
     * Takes the icon's window position as the starting point and makes a copy whose drawable is
     * scaled to a 100 dp square with Util.zoomDrawable; an icon with no drawable falls back to the
     * add image.
     */
    public void startAnim(ImageView imageView) {
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的X、Y坐标
        imageView.getLocationInWindow(start_location);// 获取按钮在窗口中的X、Y坐标（这也是动画开始的坐标）
        animImageView = new ImageView(context);


        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            //适配手机屏幕
            Drawable newDrawable = Util.zoomDrawable(drawable, Util.dip2Px(context, 100), Util.dip2Px(context, 100));
            animImageView.setImageDrawable(newDrawable);
            setAnim(animImageView, start_location, imageView);
        } else {
            animImageView.setImageResource(R.mipmap.add);
            setAnim(animImageView, start_location, imageView);

        }

    }

    /**
     * @param v            动画开始view;
     * @param start_loaion 动画开始坐标
     */
    private void setAnim(final View v, int[] start_loaion, View addImage) {
        // Builds a fresh overlay, places the copy at the start point and moves it to the cart
        // icon. x grows linearly and y accelerates, so the path curves downward. Example: start
        // (600, 900) and cart icon at (40, 1700) with width 80 give endX = -600 + 40 + 40 = -520
        // and endY = 800.
        anim_mask_layout = null;
        //核心方法
        anim_mask_layout = Util.createAnimLayout(context);
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = Util.addViewToAnimLayout(anim_mask_layout, v, start_loaion);
        int[] location = new int[2];
        shoppingCartIcon.getLocationInWindow(location);
        int endX = 0 - start_loaion[0] + location[0] + shoppingCartIcon.getWidth() / 2;
        int endY = location[1] - start_loaion[1];
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);
        // This constructor scales about the view's top-left corner, shrinking the copy to a fifth
        // of its size during the flight.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);//动画重复执行的次数
        scaleAnimation.setFillAfter(true);

        // false lets each child keep its own interpolator; the 600 ms duration set on the set
        // applies to all three children.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);//动画的执行时间
        view.startAnimation(set);
        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
    }

    /**
     * Created with the activity, so it runs on the main thread; message 1 carries the detail bean
     * and is the only case handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    final InformationServerBean en = (InformationServerBean) msg.obj;
                    int code = en.getCode();
                    // Code 200 fills the screen and wires every data-dependent handler; any other
                    // code shows the error state with the server's msg.
                    if (code == 200) {
                        loadingLayout.loadSuccess();
                        // From here on detailsBean, and below serviceBean, suId, phone and infoId,
                        // hold this reply; handlers wired earlier read these fields at tap time.
                        detailsBean = en.getData();
                        String headUrl = detailsBean.getHeadimg();
                        final String userName = detailsBean.getUser_name();
                        int collect = detailsBean.getIs_collect();
                        String content = detailsBean.getContent();
                        String address = detailsBean.getInfo_address();
                        String time = detailsBean.getTime();
                        String adress = detailsBean.getSu_address();
                        phone = detailsBean.getShop_phone();
                        infoId = detailsBean.getInfo_id();
                        // Mixed media list: each item has a type and a url, and only items typed
                        // "image" count as photos.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imageList = detailsBean.getImage_obj();

                        //加载图片
                        final ItemDetailAdapter imageAdapter = new ItemDetailAdapter(context, imageList);
                        imagesGrid.setAdapter(imageAdapter);
                        imagesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                                String urls = "";
                                String type = imageList.get(position).getType();
                                urls = imageList.get(position).getUrl();

                                photoUrls.clear();
                                final int tapped = position;
                                for (int i = 0; i < imageList.size(); i++) {
                                    if ("image".equals(imageList.get(i).getType())) {
                                        photoUrls.add(imageList.get(i).getUrl());
                                    } else {
                                        if (tapped >= i) {
                                            position--;
                                        }
                                    }
                                }

                                // A null or other type takes the video branch and plays that
                                // item's url with the post's author and text.
                                if ("image".equals(type)) {
                                    Intent intents = new Intent(context, showPhotosActivity.class);
                                    intents.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intents.putExtra(EXTRA_CURRENT_ITEM, position);
                                    context.startActivity(intents);
                                } else {
                                    //播放
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", urls);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        ArrayList<String> commemets = detailsBean.getImageurl();


                        // Counters are shown as the server sends them: comment count in
                        // browseText, then like and share counts.
                        String shares = detailsBean.getCommentcount();
                        String liks = detailsBean.getLikecount();
                        String mShare = detailsBean.getSharecount();
                        String lookeds = detailsBean.getLookcount();
                        // The category name goes into the fans text view.
                        String fenSi = detailsBean.getCat_name();

                        fansText.setText(fenSi);

                        // Counts above 10000 are shown in units of ten thousand with one decimal:
                        // 12345 becomes "1.2" followed by the suffix; 10000 itself and smaller
                        // counts are shown unchanged.
                        if (!TextUtils.isEmpty(lookeds)) {
                            double read = Double.valueOf(lookeds);
                            if (read > 10000) {
                                String format = String.format("%.1f", read / 10000);
                                readCountText.setText("阅读" + format + "万+");
                            } else {
                                readCountText.setText("阅读" + lookeds);
                            }
                        }

                        // is_like 1 shows the selected heart; any other value shows the normal
                        // one.
                        int like = detailsBean.getIs_like();

                        // The avatar load is skipped when Util.isValidContextForGlide rejects the
                        // context.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context)
                                    .load(headUrl)
                                    .asBitmap()
                                    .into(headImage);
                        }

                        userNameText.setText(userName);
                        if (like == 1) {
                            dianZanImage.setImageResource(R.mipmap.dianzan_select);
                        } else {
                            dianZanImage.setImageResource(R.mipmap.dianzan_normal);
                        }

                        // is_collect 1 means the user already follows: the followed label replaces
                        // the follow icon.
                        if (collect == 1) {
                            collectedText.setVisibility(View.VISIBLE);
                            guanZhuImage.setVisibility(View.GONE);
                        } else {
                            collectedText.setVisibility(View.GONE);
                            guanZhuImage.setVisibility(View.VISIBLE);
                        }

                        contentText.setText(content);


                        // Shop facts: street address, opening days and hours, and the service type.
                        addressText.setText(adress);
                        weekText.setText(detailsBean.getShop_day());
                        businessHoursText.setText(detailsBean.getShop_hours());
                        chooseTypeText.setText(detailsBean.getService_type());
                        // Guarantee and order notes from the reply's protectedX and needknow
                        // fields.
                        serviceText.setText(detailsBean.getProtectedX());
                        orderText.setText(detailsBean.getNeedknow());

                        // The video block shows only when the post has a video url; a tap plays it
                        // with the post's author and text.
                        final String videoUrl = detailsBean.getVideourl();
                        if (!TextUtils.isEmpty(videoUrl)) {
                            videoLayout.setVisibility(View.VISIBLE);
                            if (Util.isValidContextForGlide(context)) {
                                Glide.with(context).load(detailsBean.getVideopicurl()).into(videoImage);
                            }
                            videoLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", videoUrl);
                                    intent.putExtra("head", headUrl);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            videoLayout.setVisibility(View.GONE);
                        }

                        // From API 23 CALL_PHONE is granted at runtime, so the call dialog then
                        // opens from onRequestPermissionsResult.
                        callImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(InforMationDetailNineImgActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                } else {
                                    // Below API 23, or with the permission already granted, the
                                    // notice dialog opens at once.
                                    showDiglog(phone, context);
                                }
                            }
                        });

                        shopAddressText.setText(address);
                        timeText.setText(time);
                        browseText.setText(shares);
                        likeText.setText(liks);
                        shareText.setText(mShare);

                        serviceBean = detailsBean.getService_price();


                        // The shop's mobile phone is the chat user id passed to ChatChatActivity,
                        // with the author name as the title.
                        final String shopPhone = detailsBean.getMobile_phone();

                        kefuLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, ChatChatActivity.class).putExtra("userId", shopPhone).putExtra("name", userName);
                                startActivity(intent);
                            }
                        });
                        ArrayList<String> images = serviceBean.getService_content();
                        String name = serviceBean.getService_name();
                        String spec = serviceBean.getService_spec();
                        String price = serviceBean.getService_price();
                        // A double, so a whole price prints with ".0": price "88" with spec "/次"
                        // gives "88/次", and old price 99 gives "原价99.0/次".
                        double oldPrice = serviceBean.getService_old_price();
                        su_id = serviceBean.getSu_id();

                        categoryText.setText(name);
                        nowPriceText.setText(price + spec);
                        oldPriceText.setText("原价" + oldPrice + spec);
                        // setFlags replaces every paint flag with strike-through, so antialiasing
                        // is switched back on in the next line.
                        oldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        oldPriceText.getPaint().setAntiAlias(true);//抗锯齿


                        // suId is first set here; until this point the broadcast receiver and cart
                        // handlers compare against null.
                        suId = detailsBean.getSu_id();


                        final ArrayList<InformationServerBean.DataBean.ListBean> histroy = detailsBean.getHistroy();
                        ServerLishiAdapter serverLishiAdapter = new ServerLishiAdapter(context, histroy);
                        LinearLayoutManager manger = new LinearLayoutManager(context);

                        // The history strip scrolls sideways.
                        manger.setOrientation(LinearLayoutManager.HORIZONTAL);

                        itemRecyclerView.setLayoutManager(manger);
                        itemRecyclerView.setAdapter(serverLishiAdapter);
                        serverLishiAdapter.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String injectId = histroy.get(position).getInfo_id();
                                int imageCount = histroy.get(position).getImagess_count();
                                int info_type = histroy.get(position).getInfo_type();

                                if (info_type == 1) {
                                    if (imageCount == 1) {
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 2) {
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 3) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 4) {
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 5) {
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 6) {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 7) {
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 8) {
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    }
                                } else if (info_type == 2) {
                                    if (imageCount == 1) {
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 2) {
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 3) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 4) {
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 5) {
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 6) {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 7) {
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 8) {
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    }
                                } else {
                                    if (imageCount == 1) {
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 2) {
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 3) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 4) {
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 5) {
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 6) {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 7) {
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else if (imageCount == 8) {
                                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", injectId);
                                        startActivity(intent);
                                    }

                                }
                            }
                        });

                        // Service content images in a vertical list; nested scrolling is off so
                        // the page scrolls as one unit inside MyScrollViews.
                        ServerImgAdapter serverImgAdapter = new ServerImgAdapter(context, images);
                        LinearLayoutManager managerLinear = new LinearLayoutManager(context);
                        imageRecyclerView.setLayoutManager(managerLinear);

                        imageRecyclerView.setAdapter(serverImgAdapter);
                        imageRecyclerView.setNestedScrollingEnabled(false);

                        // The adapter also receives the post id, the user id and the activity.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = detailsBean.getComment();
                        final String info_id = detailsBean.getInfo_id();
                        CommentInformationAdapter commentInformationAdapter = new CommentInformationAdapter(context, comment, info_id, userId,activity);
                        LinearLayoutManager managerViewPing = new LinearLayoutManager(context);
                        commentRecyclerView.setLayoutManager(managerViewPing);
                        commentRecyclerView.setAdapter(commentInformationAdapter);
                        commentRecyclerView.setNestedScrollingEnabled(false);
                        commentInformationAdapter.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, final int position, int type, List<CommentInfo> subs) {
                                if (subs == null) {
                                    commentId = comment.get(position).getComment_id();
                                    isInnerPing = false;
                                } else {
                                    commentId2 = subs.get(type).getComment_id();
                                    isInnerPing = true;
                                }

                                appointmentDialog.setOnsendBackListener(sendBackListener);
                                inputDialog = appointmentDialog.onCreateDialog(context);
                                inputDialog.show();
                            }

                        });

                        commentRowLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Both ids are cleared, so whichever one sendBack picks is null
                                // and commentItem sends no comment_id, posting a top-level
                                // comment.
                                commentId = null;
                                commentId2 = null;

                                appointmentDialog.setOnsendBackListener(sendBackListener);
                                inputDialog = appointmentDialog.onCreateDialog(context);
                                inputDialog.show();
                            }
                        });


                        // Chooses the reply target when text is sent: commentId2 after a
                        // sub-comment tap, commentId otherwise.
                        sendBackListener = new com.server.widget.CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String msg) {
                                if (isInnerPing) {
                                    commentItem(info_id, userId, msg, commentId2);
                                } else {
                                    commentItem(info_id, userId, msg, commentId);
                                }
                            }
                        };
                        appointmentDialog.setOnsendBackListener(sendBackListener);
                        // Sets the stepper or plus button from the stored item rows for this
                        // post's service id.
                        showHidden(detailsBean.getService_id());

                        shareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String userId = getUserId_2();

                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // Argument order matters: the avatar url becomes the share
                                    // image, the author name the title and the post text the body;
                                    // type 2 is sent to the server after a completed share.
                                    showShare(headUrl, userName, content, 2, infoId, userId);
                                }

                            }
                        });

                        likeLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userIds = getUserId_2();
                                if (TextUtils.isEmpty(userIds)) {
                                    ToastUtil.showLong(context, "请登录后使用");
                                } else {
                                    // Type 1 marks a like; the reply updates the count and icon in
                                    // place without reloading.
                                    setHttpDianZan(userIds, infoId, 1);
                                }

                            }
                        });


                    } else {
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, en.getMsg());
                    }


                    break;
            }
        }
    };

    /**
     * Adds only non-empty values to the form; without comment_id the comment attaches to the post
     * itself.
     */
    private void commentItem(String info_id, String userId, String msg, String comment_id) {
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        if (!TextUtils.isEmpty(info_id)) {
            params.put("info_id", info_id);
        }
        if (!TextUtils.isEmpty(msg)) {
            params.put("comment", msg);
        }
        if (!TextUtils.isEmpty(comment_id)) {
            params.put("comment_id", comment_id);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Callback callback = new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Failure hides the dialog's progress, closes the input dialog and shows a
                        // toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                appointmentDialog.hideProgressdialog();
                                inputDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });


                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {


                        String responseXml = response.body().string();
                        if (Util.isJson(responseXml)) {
                            Gson gs = new Gson();
                            HomeEncryptBean en = gs.fromJson(responseXml.toString(), HomeEncryptBean.class);
                            String decryptData = en.getEncrypt_data();
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);

                            // The decrypted text is parsed straight into CommentSuccessBean.
                            CommentSuccessBean bean = new Gson().fromJson(result, CommentSuccessBean.class);
                            // Code 200 reloads the details so the new comment appears; other codes
                            // show the server's msg.
                            if (bean.getCode() == 200) {
                                getHttpData(info_id, userId);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        ToastUtil.showLong(context, bean.getMsg());
                                    }
                                });

                            }

                            // Runs after either code, closing the progress and the input dialog
                            // once the reply is handled.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    appointmentDialog.hideProgressdialog();
                                    inputDialog.dismiss();
                                }
                            });

                        } else {
                            // A reply that is not JSON shows a toast and hides the progress; the
                            // input dialog stays open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                    appointmentDialog.hideProgressdialog();
                                }
                            });

                        }

                    }
                };
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Infomation/infomation_comment", params, callback);
            }
        }).start();
    }

    /**
     * 点赞网络请求
     */

    private void setHttpDianZan(final String userId, final String info_id, final int i) {
        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("info_id", info_id);
        params.put("type", "" + i);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Callback callback = new Callback() {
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


                        String responseXml = response.body().string();
                        if (Util.isJson(responseXml)) {
                            Gson gs = new Gson();
                            HomeEncryptBean en = gs.fromJson(responseXml.toString(), HomeEncryptBean.class);
                            String decryptData = en.getEncrypt_data();
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);
                            JSONObject jsoin;
                            try {

                                jsoin = new JSONObject(result.toString());
                                int code = jsoin.getInt("code");
                                final String msg = jsoin.getString("msg");
                                // Code 200 carries the new like count in data.likecount and
                                // switches the heart to selected; code 201 only shows msg; any
                                // other code shows nothing.
                                if (code == 200) {

                                    JSONObject jsonObject = jsoin.getJSONObject("data");
                                    final String share = jsonObject.getString("likecount");

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeText.setText(share);
                                            dianZanImage.setImageResource(R.mipmap.dianzan_select);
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
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Infomation/infomation_like", params, callback);
            }
        }).start();


    }

    //显示是否显示添加

    private void showHidden(String id) {
        MyDataChildDao child = MyDataChildDao.getInstance(context);

        ArrayList<ServerShoppChildBean> lists = child.queryAll();
        // A null or empty table leaves both views as they are.
        if (lists != null) {
            serviceIds.clear();
            for (int i = 0; i < lists.size(); i++) {
                int count = lists.get(i).getCount();
                String idd = lists.get(i).getService_id();

                serviceIds.add(idd);
                if (serviceIds.contains(id)) {
                    adderView.setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.INVISIBLE);
                    if (id.equals(idd)) {
                        // The count is copied only from the row whose id matches.
                        adderView.setValue(count);
                    }
                } else {
                    adderView.setVisibility(View.INVISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
    //分享功能

    private void showShare(String imageUrl, String content, String titles, final int type, final String infoId, final String userIds) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userIds, infoId, type);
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
        oks.setTitle(content);
        // titleUrl跳转链接
        oks.setTitleUrl("https://www.service.example/index.php/Share/share/id/" + infoId);
        // text是分享文本
        oks.setText(titles);
        oks.setImageUrl(imageUrl);
        // url链接
        oks.setUrl("https://www.service.example/index.php/Share/share/id/" + infoId);
        // site链接
        oks.setSiteUrl("https://www.service.example/index.php/Share/share/id/" + infoId);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Posts to the same endpoint as the like request with the caller's type; on code 200 the new
     * share count comes from data.sharecount.
     */
    private void setHttpData(String userid, final String info_id, final int i) {

        final Map<String, String> params = new HashMap<>();
        params.put("user_id", userid);
        params.put("info_id", info_id);
        params.put("type", "" + i);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Callback callback = new Callback() {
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


                        String responseXml = response.body().string();
                        if (Util.isJson(responseXml)) {
                            Gson gs = new Gson();
                            HomeEncryptBean en = gs.fromJson(responseXml.toString(), HomeEncryptBean.class);
                            String decryptData = en.getEncrypt_data();
                            String result = AESUtils.decrypt("YOUR_AES_KEY_16B", decryptData);
                            JSONObject jsoin;
                            try {

                                jsoin = new JSONObject(result.toString());
                                int code = jsoin.getInt("code");
                                final String msg = jsoin.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsoin.getJSONObject("data");
                                    final String share = data.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            shareText.setText(share);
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
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                }
                            });

                        }

                    }
                };
                NetWork.doPost(client, "https://www.service.example/app.php/Apiv3/Infomation/infomation_like", params, callback);
            }
        }).start();


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(phone, context);

                } else {
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
            }
        }
    }

    /**
     * First step of the call flow: a notice dialog whose positive button opens a second dialog
     * with the number.
     */
    private void showDiglog(final String phone, final Context context) {
        String message = "联系时请说明是在“易达”看到的信息；为了全程保障您的服务权益，如果预约服务，请务必通过易达APP在线下单";
        MyAlertDialog alertDialog = DiglogUtils.diglogInstance(context, message);
        alertDialog.setPositiveButton("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCall(phone, context);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        alertDialog.show();
    }

    /**
     * Second step: shows the number and, on confirm, starts ACTION_CALL with a tel: uri, which
     * dials at once and needs the CALL_PHONE permission.
     */
    private void showCall(final String phone, Context context) {
        MyAlertDialog alertDialog = DiglogUtils.diglogInstance(context, phone);
        alertDialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        alertDialog.show();
    }

    /**
     * Grid of the post's media items, filled and wired by the handler on each successful load.
     */
    @InjectView(R.id.gvImages)
    MyGridView imagesGrid;
    /**
     * Distinct shop names from the shop table, rebuilt on each removal from the stepper.
     */
    ArrayList<String> shopNames = new ArrayList<>();
    /**
     * Image urls rebuilt on each grid tap and sent to the photo viewer.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

}
