/*
 * Shows one merchant's shop page: it reads su_id from the launching intent, requests the shop
 * detail, and fills the page when the result arrives through a Handler message. initData2 wires
 * the back button and reads the stored phone, then initTooBar attaches the tab listeners, starts
 * the first request through getHttpData and registers a retry that repeats it. The scroll listener
 * swaps a floating tab row in once scrollY passes searchLayoutTop, which onWindowFocusChanged
 * takes from the header's bottom edge, and it highlights a tab by checking where marker views sit
 * on screen. Calling the shop goes callIcon, then a runtime permission check, then showDiglog,
 * then showCall.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CuXiaoShopAdapter;
import com.server.adapter.MerchantDaShangAdapter;
import com.server.adapter.MerchantDiscussAdapter;
import com.server.adapter.MerchantShopAdapter;
import com.server.adapter.MerchantTiYanAdapter;
import com.server.adapter.MerchantTiYanHengAdapter;
import com.server.adapter.ServerShopTuiAdapter;
import com.server.adapter.ZhengShuAdapter;
import com.server.bean.MerChantShopBean;
import com.server.chat.ChatChatActivity;
import com.server.request.RequestUtils;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyScrollView;
import com.server.widget.RoundImageView;
import com.server.widget.WhiteStarLinearLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Layout id comes from getLayoutId; views are injected into the annotated fields by the generated
 * MerchantShopActivity$$ViewInjector.
 */
public class MerchantShopActivity extends BaseActivity {

    /**
     * Fields stay package-private so the generated injector in the same package can assign them.
     */
    @InjectView(R.id.tvCallBack) ImageView callBackView;

    /**
     * The four cells of the tab row that scrolls with the content; their listeners only scroll and
     * never restyle.
     */
    @InjectView(R.id.rlDetail) RelativeLayout detailLayout;
    @InjectView(R.id.rlHot) RelativeLayout hotLayout;
    @InjectView(R.id.rlCuXiao) RelativeLayout cuXiaoTabLayout;
    @InjectView(R.id.rlPingJia) RelativeLayout pingJiaTabLayout;


    /**
     * Icon, title and underline trios of the scrolling tab row; none of the listeners here changes
     * them.
     */
    @InjectView(R.id.imageViewDetail) ImageView detailIcon;
    @InjectView(R.id.tvDetail) TextView detailTitle;
    @InjectView(R.id.detailLine) View detailLine;

    @InjectView(R.id.ivHot) ImageView hotIcon;
    @InjectView(R.id.tvHot) TextView hotTitle;
    @InjectView(R.id.hotLine) View hotLine;

    @InjectView(R.id.ivCuXiao) ImageView cuXiaoIcon;
    @InjectView(R.id.tvCuXiao) TextView cuXiaoTitle;
    @InjectView(R.id.cuxiaoLine) View cuXiaoLine;

    @InjectView(R.id.ivPingJia) ImageView pingJiaIcon;
    @InjectView(R.id.tvPingJia) TextView pingJiaTitle;
    @InjectView(R.id.pingJiaLine) View pingJiaLine;

    /**
     * The floating copy of the tab row; its trios below are the ones restyled to show the active
     * tab.
     */
    @InjectView(R.id.rlDetailHidden) RelativeLayout detailHiddenLayout;
    @InjectView(R.id.rlHotHidden) RelativeLayout hotHiddenLayout;
    @InjectView(R.id.rlCuXiaoHidden) RelativeLayout cuXiaoHiddenLayout;
    @InjectView(R.id.rlPingJiaHidden) RelativeLayout pingJiaHiddenLayout;

    @InjectView(R.id.imageViewDetailHidden) ImageView detailIconHidden;
    @InjectView(R.id.tvDetailHidden) TextView detailTitleHidden;
    @InjectView(R.id.detailLineHidden) View detailLineHidden;

    @InjectView(R.id.ivHotHidden) ImageView hotIconHidden;
    @InjectView(R.id.tvHotHidden) TextView hotTitleHidden;
    @InjectView(R.id.hotLineHidden) View hotLineHidden;

    @InjectView(R.id.ivCuXiaoHidden) ImageView cuXiaoIconHidden;
    @InjectView(R.id.tvCuXiaoHidden) TextView cuXiaoTitleHidden;
    @InjectView(R.id.cuxiaoLineHidden) View cuXiaoLineHidden;

    @InjectView(R.id.ivPingJiaHidden) ImageView pingJiaIconHidden;
    @InjectView(R.id.tvPingJiaHidden) TextView pingJiaTitleHidden;
    @InjectView(R.id.pingJiaLineHidden) View pingJiaLineHidden;

    /**
     * Header views filled from the response in handleMessage.
     */
    @InjectView(R.id.ivHead) RoundImageView headImage;
    @InjectView(R.id.shopName) TextView shopNameView;
    @InjectView(R.id.satisfied) TextView satisfiedView;
    @InjectView(R.id.slArriveStar) WhiteStarLinearLayout starView;
    @InjectView(R.id.tvServriceCount) TextView serviceCountView;
    @InjectView(R.id.PerOrCompany) TextView companyTypeView;
    @InjectView(R.id.tvAddress) TextView addressView;
    /**
     * headLayout's bottom edge is the scroll threshold, while the two LinearLayouts are the
     * scrolling and floating tab rows that swap at that threshold.
     */
    @InjectView(R.id.rlHead) RelativeLayout headLayout;
    @InjectView(R.id.llShowViewHidden) LinearLayout showViewHiddenLayout;
    @InjectView(R.id.llShowView) LinearLayout showViewLayout;
    @InjectView(R.id.llServerType) LinearLayout serverTypeLayout;

    @InjectView(R.id.rlServerType) RelativeLayout serverTypeRowLayout;
    /**
     * Receives the card_url image from the response.
     */
    @InjectView(R.id.ivBaoZhengMoney) ImageView baoZhengMoneyIcon;
    @InjectView(R.id.llPrice) LinearLayout priceLayout;
    /**
     * Its on-screen top is compared with zero to decide when the reviews tab is highlighted.
     */
    @InjectView(R.id.llYouShi)
    ImageView youShiIcon;
    /**
     * Starts the call flow, and its on-screen top marks the detail section.
     */
    @InjectView(R.id.ivCall) ImageView callIcon;

    @InjectView(R.id.rlDaShang)
    RelativeLayout daShangLayout;
    @InjectView(R.id.tvDaShangMore)
    TextView daShangMoreView;
    @InjectView(R.id.recyViewDaShang)
    RecyclerView daShangRecycler;
    @InjectView(R.id.recyViewTi)
    RecyclerView tiYanRecycler;
    @InjectView(R.id.llTiYan)
    LinearLayout tiYanLayout;

    @InjectView(R.id.tvWeek) TextView weekView;
    @InjectView(R.id.tvTime) TextView timeView;
    @InjectView(R.id.tvChooseType) TextView typeView;
    @InjectView(R.id.recyImages) RecyclerView aptitudeRecycler;
    @InjectView(R.id.tvProject) TextView projectView;
    /**
     * Clickable row toggling the qualification images; hidden when the response has none.
     */
    @InjectView(R.id.gfafafafs) LinearLayout zhengShuLayout;
    @InjectView(R.id.recyView) RecyclerView hotRecycler;
    @InjectView(R.id.recyViewCuXiao) RecyclerView cuXiaoRecycler;
    @InjectView(R.id.llCuXiao) LinearLayout cuXiaoLayout;
    @InjectView(R.id.tvAdavanted) TextView advantageView;
    @InjectView(R.id.tvDiscussCount) TextView discussCountView;
    @InjectView(R.id.recyViewPingJia) RecyclerView pingJiaRecycler;
    @InjectView(R.id.rlUserPJ) RelativeLayout userPingJiaLayout;
    @InjectView(R.id.recyViewItem) RecyclerView tuiRecycler;
    @InjectView(R.id.srcollview) MyScrollView scrollView;
    @InjectView(R.id.textView4) TextView text4View;

    @InjectView(R.id.rlServrPrice) RelativeLayout serverPriceLayout;
    @InjectView(R.id.rlCuXiaoT)RelativeLayout cuXiaoBarLayout;
    @InjectView(R.id.tvReMaiMore) TextView reMaiMoreView;
    @InjectView(R.id.tvCuXiaoCuXiao) TextView cuXiaoMoreView;


    /**
     * Visibility of this container is the expand/collapse state: GONE means collapsed.
     */
    @InjectView(R.id.rvZhengShuRecy) RelativeLayout zhengShuContainer;
    @InjectView(R.id.rlKeFu) RelativeLayout kefuLayout;
    @InjectView(R.id.ivCompanyOrPer) ImageView companyOrPersonIcon;
    /**
     * The two arrows reflect that state: down while collapsed, up while expanded.
     */
    @InjectView(R.id.tvXia) ImageView arrowDownIcon;
    @InjectView(R.id.tvShang) ImageView arrowUpIcon;
    @InjectView(R.id.loadingLayout) CommonLoadingLayout loadingLayout;

    /**
     * Stored in fields so the item click listeners index into the list from the latest successful
     * load.
     */
    List<MerChantShopBean.DataBean.HotServiceBean> hotServices;
    List<MerChantShopBean.DataBean.CuXiaoServiceBean> activityServices;

    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Reused across loads: cleared and refilled on each success, then passed to the photo viewer
     * from the avatar click.
     */
    ArrayList<String> shopImages = new ArrayList<>();
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    /**
     * Rebuilt on every getHttpData call and passed to RequestUtils.homeStarDetail.
     */
    private Map<String, String> maps;

    /**
     * Reports false to the base activity for the slide-back setting.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * Only delegates; view setup happens in initData2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stays 0 until the window first gains focus; with 0, any scrollY (always >= 0) shows the
     * floating tab row.
     */
    private int  searchLayoutTop;

    /**
     * Layout inflated for this activity; it must contain every id the injector looks up or
     * injection throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_shop;
    }

    /**
     * Keys for the photo list and start index handed to showPhotosActivity.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";

    /**
     * userPhone comes from stored preferences; shopPhone stays null until a successful load sets
     * it, and the call flow reads it at click time.
     */
    String userPhone;
    String shopPhone;
    /**
     * Wires the back arrow, reads the stored phone, then runs initTooBar, which also starts
     * loading.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads key "phone" from the "user" preference file, defaulting to an empty string when
        // absent.
        userPhone = context.getSharedPreferences("user", Context.MODE_APPEND).getString("phone", "");
        initTooBar();
    }


    /**
     * Attaches the tab listeners, starts the first request, registers the retry handler and the
     * scroll listener, in that order.
     */
    private void initTooBar() {
        // Floating promotions tab: marks itself active in the floating row, dims the other three,
        // and scrolls to the top.
        cuXiaoHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                detailIconHidden.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                hotIconHidden.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.red));
                cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_select);
                cuXiaoLineHidden.setVisibility(View.VISIBLE);

                pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);

                scrollView.smoothScrollTo(0, 0);
            }
        });
        cuXiaoTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        // Scroll target is half the value Util.getHeight returns; for 1920 the view scrolls to y =
        // 960.
        hotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int height = Util.getHeight(MerchantShopActivity.this);
                scrollView.smoothScrollTo(0, height / 2);
            }
        });
        // Floating hot tab: highlights hot, dims the rest, and scrolls to the same half-height
        // position as the scrolling hot tab.
        hotHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                detailIconHidden.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotTitleHidden.setTextColor(getResources().getColor(R.color.red));
                hotIconHidden.setImageResource(R.mipmap.merchant_hot_select);
                hotLineHidden.setVisibility(View.VISIBLE);

                cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_normal);
                cuXiaoLineHidden.setVisibility(View.GONE);

                pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);
                int height = Util.getHeight(MerchantShopActivity.this);
                scrollView.smoothScrollTo(0, height / 2);
            }
        });
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is the call icon's vertical position as returned by
                // Util.getLocation plus the present scroll offset.
                int[] location3 = Util.getLocation(callIcon);
                scrollView.smoothScrollTo(0, location3[1] + scrollView.getScrollY());
            }
        });
        // Floating detail tab: highlights detail, then scrolls to getHeight plus 600, so 1920
        // gives y = 2520.
        detailHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailTitleHidden.setTextColor(getResources().getColor(R.color.red));
                detailIconHidden.setImageResource(R.mipmap.merchant_select);
                detailLineHidden.setVisibility(View.VISIBLE);

                hotTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                hotIconHidden.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_normal);
                cuXiaoLineHidden.setVisibility(View.GONE);

                pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);
                int height = Util.getHeight(MerchantShopActivity.this);
                scrollView.smoothScrollTo(0, height+600);
            }
        });
        // Scroll target is twice the value Util.getHeight returns; for 1920 it is y = 3840.
        pingJiaTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int height = Util.getHeight(MerchantShopActivity.this);
                scrollView.smoothScrollTo(0, height * 2);
            }
        });
        // Floating reviews tab: highlights reviews, dims the rest, and scrolls to the same doubled
        // height.
        pingJiaHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                detailIconHidden.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                hotIconHidden.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_normal);
                cuXiaoLineHidden.setVisibility(View.GONE);

                pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.red));
                pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_select);
                pingJiaLineHidden.setVisibility(View.VISIBLE);
                int height = Util.getHeight(MerchantShopActivity.this);
                scrollView.smoothScrollTo(0, height * 2);
            }
        });

        // su_id arrives from the launching intent, including when a recommended shop below reopens
        // this activity.
        final String suId = getIntent().getStringExtra("su_id");

        // Captured once as final, so later retries send the id read here even if the login state
        // changes afterwards.
        final String userId = getUserId_2();
        // The loading state is shown before the request; the handler or onError replaces it with
        // success or error.
        loadingLayout.load();
        getHttpData(suId, userId);


        ScreenUtils.setTheme(context,this);

        // Retry path from the error state repeats the same load-then-request pair with the same
        // suId and userId.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                getHttpData(suId, userId);
            }
        });
        // 滚动时切换悬浮标签栏，并按当前可见区域高亮对应标签
        scrollView.setScrollChangedListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // Hidden row takes over once the scroll reaches the header's bottom edge; for
                // searchLayoutTop 400, scrollY 399 keeps the scrolling row, and 400 swaps.
                if (scrollY >= searchLayoutTop) {
                    showViewLayout.setVisibility(View.INVISIBLE);
                    showViewHiddenLayout.setVisibility(View.VISIBLE);
                } else {
                    showViewLayout.setVisibility(View.VISIBLE);
                    showViewHiddenLayout.setVisibility(View.INVISIBLE);
                }
                // Promotions is the default highlight; the three position checks below can
                // override it, and the last one that passes wins.
                detailTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                detailIconHidden.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                hotIconHidden.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.red));
                cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_select);
                cuXiaoLineHidden.setVisibility(View.VISIBLE);

                pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);
                // The second entry of the returned array is compared with 0, so hot becomes active
                // once the promotions block reaches or passes the top.
                int[] location1 = Util.getLocation(cuXiaoLayout);
                if (location1[1] <= 0) {
                    detailTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    detailIconHidden.setImageResource(R.mipmap.merchant_normal);
                    detailLineHidden.setVisibility(View.GONE);

                    hotTitleHidden.setTextColor(getResources().getColor(R.color.red));
                    hotIconHidden.setImageResource(R.mipmap.merchant_hot_select);
                    hotLineHidden.setVisibility(View.VISIBLE);

                    cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_normal);
                    cuXiaoLineHidden.setVisibility(View.GONE);

                    pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_normal);
                    pingJiaLineHidden.setVisibility(View.GONE);
                }
                // Checked after promotions, so detail overrides hot when both markers are at or
                // above the top.
                int[] location3 = Util.getLocation(callIcon);
                if (location3[1] <= 0) {
                    detailTitleHidden.setTextColor(getResources().getColor(R.color.red));
                    detailIconHidden.setImageResource(R.mipmap.merchant_select);
                    detailLineHidden.setVisibility(View.VISIBLE);

                    hotTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    hotIconHidden.setImageResource(R.mipmap.merchant_hot_normal);
                    hotLineHidden.setVisibility(View.GONE);

                    cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_normal);
                    cuXiaoLineHidden.setVisibility(View.GONE);

                    pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_normal);
                    pingJiaLineHidden.setVisibility(View.GONE);
                }
                // Checked last, so reviews wins whenever its marker is at or above the top,
                // whatever the earlier checks set.
                int[] location2 = Util.getLocation(youShiIcon);
                if (location2[1] <= 0) {
                    detailTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    detailIconHidden.setImageResource(R.mipmap.merchant_normal);
                    detailLineHidden.setVisibility(View.GONE);

                    hotTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    hotIconHidden.setImageResource(R.mipmap.merchant_hot_normal);
                    hotLineHidden.setVisibility(View.GONE);

                    cuXiaoTitleHidden.setTextColor(getResources().getColor(R.color.home_color));
                    cuXiaoIconHidden.setImageResource(R.mipmap.merchant_cuxiao_normal);
                    cuXiaoLineHidden.setVisibility(View.GONE);

                    pingJiaTitleHidden.setTextColor(getResources().getColor(R.color.red));
                    pingJiaIconHidden.setImageResource(R.mipmap.merchant_pingjia_select);
                    pingJiaLineHidden.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper;
     * getHttpData posts what = 1 carrying the response, and no other value is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    MerChantShopBean data= (MerChantShopBean) msg.obj;
                    // Only code 200 fills the page; any other code shows the error state and the
                    // server message.
                    if (data.getCode()==200) {
                        loadingLayout.loadSuccess();
                        MerChantShopBean.DataBean merChant = data.getData();
                        final String shop_name = merChant.getShop_name();
                        String headimg = merChant.getHeadimg();
                        String satisfied = merChant.getSatisfied();
                        double star = merChant.getStar();
                        int serviceCount = merChant.getServiceCount();
                        final String is_shop = merChant.getIs_shop();
                        final String mobile_phone = merChant.getMobile_phone();


                        // shopImages is cleared first so a repeated load replaces the previous
                        // images instead of appending to them.
                        final List<String> shop_images = merChant.getShop_images();
                        shopImages.clear();
                        shopImages.addAll(shop_images);
                        // Glide loads run only when Util.isValidContextForGlide accepts the
                        // context.
                        if (Util.isValidContextForGlide(context)){
                            Glide.with(context).load(headimg).into(headImage);
                        }

                        shopNameView.setText(shop_name);

                        satisfiedView.setText(satisfied);
                        // "1".equals tolerates a null is_shop; any value except "1", including
                        // null, is shown as personal.
                        if ("1".equals(is_shop)){
                            companyTypeView.setText("企业");
                            companyOrPersonIcon.setImageResource(R.mipmap.shop_qiye);
                        }else {
                            companyTypeView.setText("个人");
                            companyOrPersonIcon.setImageResource(R.mipmap.shop_person);
                        }
                        // For serviceCount 12 the label reads 累计服务12次.
                        serviceCountView.setText("累计服务"+serviceCount+"次");

                        starView.setScore(star);
                        final String suAddress = merChant.getSu_address();
                        String shop_day = merChant.getShop_day();
                        String shop_hours = merChant.getShop_hours();
                        String service_type = merChant.getService_type();
                        String advantage = merChant.getAdvantage();
                        String discussCount = merChant.getDiscussCount();
                        final String user_id = merChant.getUser_id();
                        shopPhone = merChant.getShop_phone();



                        addressView.setText(suAddress);
                        weekView.setText(shop_day);
                        timeView.setText(shop_hours);
                        typeView.setText(service_type);
                        advantageView.setText(advantage);
                        // Wrapped in parentheses; for discussCount "8" it shows (8), and a null
                        // count shows (null) through string concatenation.
                        discussCountView.setText("("+ discussCount+")");

                        //体验商家
                        final List<MerChantShopBean.DataBean.MerchantTiYanInfo> experienceList = merChant.getExperience_service();
                        // A null or empty list leaves both experience views at whatever visibility
                        // they had before.
                        if (experienceList!=null&&experienceList.size()>0){
                            tiYanLayout.setVisibility(View.VISIBLE);
                            tiYanRecycler.setVisibility(View.VISIBLE);
                            // Up to two entries use the vertical adapter; three or more switch to
                            // the horizontal adapter, so a list of 3 scrolls sideways.
                            if (experienceList.size()<=2){
                                MerchantTiYanAdapter tiYanAdapter=new MerchantTiYanAdapter(context,experienceList);
                                LinearLayoutManager tiYanLayoutManager = new LinearLayoutManager(context);
                                tiYanRecycler.setLayoutManager(tiYanLayoutManager);
                                tiYanRecycler.setAdapter(tiYanAdapter);
                                tiYanRecycler.setNestedScrollingEnabled(false);
                                // Opens the service detail with the current login id read at click
                                // time; this path has no empty-id check.
                                tiYanAdapter.setOnItemClickListener(new MerchantTiYanAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        MerChantShopBean.DataBean.MerchantTiYanInfo merchantTiYanInfo = experienceList.get(position);
                                        String service_id = merchantTiYanInfo.getService_id();
                                        String userId = getUserId_2();
                                        Intent intent=new Intent(context,StarMerchantActivity.class);
                                        intent.putExtra("service_id",service_id);
                                        intent.putExtra("user_id",userId);
                                        startActivity(intent);
                                    }
                                });
                            }else {
                                MerchantTiYanHengAdapter tiYanAdapter=new MerchantTiYanHengAdapter(context,experienceList);
                                LinearLayoutManager tiYanLayoutManager = new LinearLayoutManager(context);
                                tiYanLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                                tiYanRecycler.setLayoutManager(tiYanLayoutManager);
                                tiYanRecycler.setAdapter(tiYanAdapter);
                                tiYanRecycler.setNestedScrollingEnabled(false);
                                tiYanAdapter.setOnItemClickListener(new MerchantTiYanHengAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        MerChantShopBean.DataBean.MerchantTiYanInfo merchantTiYanInfo = experienceList.get(position);
                                        String service_id = merchantTiYanInfo.getService_id();
                                        String userId = getUserId_2();
                                        Intent intent=new Intent(context,StarMerchantActivity.class);
                                        intent.putExtra("service_id",service_id);
                                        intent.putExtra("user_id",userId);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                        //打赏记录
                        final List<MerChantShopBean.DataBean.DaShangInfo> reward_log = merChant.getReward_log();
                        MerchantDaShangAdapter daShangAdapter=new MerchantDaShangAdapter(context,reward_log);
                        LinearLayoutManager daShangLayoutManager = new LinearLayoutManager(context);
                        daShangRecycler.setLayoutManager(daShangLayoutManager);
                        daShangRecycler.setAdapter(daShangAdapter);
                        final String su_id = merChant.getSu_id();
                        daShangMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context,DaShangMoreActivity.class);
                                intent.putExtra("shop_su_id",su_id);
                                startActivity(intent);
                            }
                        });
                        daShangAdapter.setOnItemClickListener(new MerchantDaShangAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent=new Intent(context,DaShangMoreActivity.class);
                                intent.putExtra("shop_su_id",su_id);
                                startActivity(intent);
                            }
                        });


                        // Opens the photo viewer at index 0 with shopImages, which is a field and
                        // so reflects the latest load.
                        headImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, shopImages);
                                intent.putExtra(EXTRA_CURRENT_ITEM, 0);
                                context.startActivity(intent);
                            }
                        });

                        final String su_lat = merChant.getSu_lat();
                        final String suLong = merChant.getSu_long();
                        // Passes the shop's coordinate strings and address to the navigation
                        // screen.
                        addressView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context, NavigationLocationActivity.class);
                                intent.putExtra("su_lat",su_lat);
                                intent.putExtra("su_long",suLong);
                                intent.putExtra("arrive_address",suAddress);
                                startActivity(intent);

                            }
                        });
                        // Starts chat with the merchant's mobile phone as the chat user id and the
                        // shop name as the title.
                        kefuLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context, ChatChatActivity.class).
                                        putExtra("userId", mobile_phone).putExtra("name", shop_name));
                            }
                        });
                        callIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Build.VERSION.SDK is a string parsed to an int; from API 23
                                // CALL_PHONE must be granted at run time, earlier versions go
                                // straight to the notice dialog.
                                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                                    if (ContextCompat.checkSelfPermission(MerchantShopActivity.this, Manifest.permission.CALL_PHONE)
                                            != PackageManager.PERMISSION_GRANTED) {
                                        // The request's result returns through
                                        // onRequestPermissionsResult, which continues the same
                                        // flow.
                                        ActivityCompat.requestPermissions(MerchantShopActivity.this, new String[]{Manifest.permission.CALL_PHONE},
                                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                                    } else {
                                        showDiglog(shopPhone, context);
                                    }
                                } else {
                                    showDiglog(shopPhone, context);
                                }
                            }
                        });
                        //资质图片
                        List<String> aptitudeImg = merChant.getAptitudeImg();
                        // With no qualification images the row is hidden and gets no click
                        // listener.
                        if (aptitudeImg.isEmpty()){
                            zhengShuLayout.setVisibility(View.GONE);
                        }else {
                            zhengShuLayout.setVisibility(View.VISIBLE);
                            LinearLayoutManager zhengShuManager = new LinearLayoutManager(context);
                            zhengShuManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                            ZhengShuAdapter zhengShuAdapter=new ZhengShuAdapter(context,aptitudeImg,is_shop);
                            aptitudeRecycler.setLayoutManager(zhengShuManager);
                            aptitudeRecycler.setAdapter(zhengShuAdapter);
                            //资质图片点击展开/收起
                            zhengShuLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Expanding shows the container at once and reveals the up
                                    // arrow when the animation ends; collapsing hides the up arrow
                                    // at once and hides the container when the animation ends.
                                    if (zhengShuContainer.getVisibility() == View.GONE) {
                                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.inputodown);
                                        aptitudeRecycler.startAnimation(animation);
                                        zhengShuContainer.setVisibility(View.VISIBLE);
                                        arrowDownIcon.setVisibility(View.GONE);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }
                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                arrowUpIcon.setVisibility(View.VISIBLE);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    } else {
                                        // Deferring GONE to onAnimationEnd lets the collapse
                                        // animation play on a still-visible container.
                                        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.outdowntoup);
                                        aptitudeRecycler.startAnimation(animation);
                                        arrowUpIcon.setVisibility(View.GONE);
                                        animation.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }
                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                zhengShuContainer.setVisibility(View.GONE);
                                                arrowDownIcon.setVisibility(View.VISIBLE);
                                            }
                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                    }
                                }
                            });
                        }
                        // Both "more" labels open the same list with the merchant's user_id.
                        reMaiMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context,SaleOrCuXiaoActivity.class);
                                intent.putExtra("user_id",user_id);
                                startActivity(intent);
                            }
                        });
                        cuXiaoMoreView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context,SaleOrCuXiaoActivity.class);
                                intent.putExtra("user_id",user_id);
                                startActivity(intent);
                            }
                        });
                        String cat_name = merChant.getCat_name();
                        projectView.setText(cat_name);
                        //热卖套餐
                        hotServices = merChant.getHot_service();
                        final MerchantShopAdapter shopAdapter=new MerchantShopAdapter(context, hotServices);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        hotRecycler.setLayoutManager(layoutManager);
                        hotRecycler.setAdapter(shopAdapter);
                        hotRecycler.setNestedScrollingEnabled(false);
                        // Requires a logged-in id at click time; with an empty id it shows a login
                        // prompt instead of opening the service.
                        shopAdapter.setOnItemClickListener(new MerchantShopAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context,"请登录后使用");
                                }else {
                                    MerChantShopBean.DataBean.HotServiceBean hotService = hotServices.get(position);
                                    String service_id = hotService.getService_id();
                                    Intent intent=new Intent(context,StarMerchantActivity.class);
                                    intent.putExtra("service_id",service_id);
                                    intent.putExtra("user_id",userId);
                                    startActivity(intent);
                                }

                            }
                        });
                        //促销优惠
                        activityServices = merChant.getActivity_service();
                        CuXiaoShopAdapter cuXiaoAdapter=new CuXiaoShopAdapter(context,activityServices);
                        LinearLayoutManager cuXiaoLayoutManager = new LinearLayoutManager(context);
                        cuXiaoRecycler.setLayoutManager(cuXiaoLayoutManager);
                        cuXiaoRecycler.setAdapter(cuXiaoAdapter);
                        cuXiaoRecycler.setNestedScrollingEnabled(false);
                        cuXiaoAdapter.setOnItemClickListener(new CuXiaoShopAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The empty check and the extra both use the login id read
                                // through getUserId_2 at click time.
                                String userId = getUserId_2();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(context,"请登录后使用");
                                }else {
                                    MerChantShopBean.DataBean.CuXiaoServiceBean cuXiaoServiceBean = activityServices.get(position);
                                    String service_id = cuXiaoServiceBean.getService_id();
                                    Intent intent=new Intent(context,StarMerchantActivity.class);
                                    intent.putExtra("service_id",service_id);
                                    intent.putExtra("user_id",userId);
                                    startActivity(intent);
                                }
                            }
                        });
                        //客户评价
                        List<MerChantShopBean.DataBean.DiscussListBean> discussList = merChant.getDiscussList();
                        final String su_id1 = merChant.getSu_id();
                        MerchantDiscussAdapter discussAdapter=new MerchantDiscussAdapter(context,discussList,su_id1);
                        LinearLayoutManager discussManager = new LinearLayoutManager(context);
                        pingJiaRecycler.setLayoutManager(discussManager);
                        pingJiaRecycler.setAdapter(discussAdapter);
                        pingJiaRecycler.setNestedScrollingEnabled(false);
                        userPingJiaLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(context,DiscussItemActivity.class);
                                intent.putExtra("suId",su_id1);
                                startActivity(intent);
                            }
                        });
                        discussAdapter.setOnItemClickListener(new MerchantDiscussAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent=new Intent(context,DiscussItemActivity.class);
                                intent.putExtra("suId",su_id1);
                                startActivity(intent);
                            }
                        });
                        //推荐
                        final List<MerChantShopBean.DataBean.RecommendBean> recommend = merChant.getRecommend();
                        ServerShopTuiAdapter tuiAdapter=new ServerShopTuiAdapter(context,recommend);
                        LinearLayoutManager tuiLayoutManager = new LinearLayoutManager(context);
                        tuiLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        tuiRecycler.setLayoutManager(tuiLayoutManager);
                        tuiRecycler.setAdapter(tuiAdapter);
                        tuiRecycler.setNestedScrollingEnabled(false);
                        tuiAdapter.setOnItemClickListener(new ServerShopTuiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                MerChantShopBean.DataBean.RecommendBean recommendBean = recommend.get(position);
                                String su_id2 = recommendBean.getSu_id();
                                Intent intent=new Intent(context,MerchantShopActivity.class);
                                intent.putExtra("su_id",su_id2);
                                startActivity(intent);
                            }
                        });
                        // The card_url image goes into the deposit icon.
                        String card_url = merChant.getCard_url();
                        if (Util.isValidContextForGlide(context)){
                            Glide.with(context).load(card_url).into(baoZhengMoneyIcon);
                        }
                    }else{
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, data.getMsg());
                    }

                    break;
            }
        }
    };

    /**
     * Builds the request map and calls homeStarDetail; a successful response is posted to the
     * handler. For suId "12" and an empty userId the map holds only su_id=12, because user_id is
     * added only when non-empty.
     */
    private void getHttpData(String suId,String userId) {
        maps = new HashMap<>();
        maps.put("su_id",suId);
        if (!TextUtils.isEmpty(userId)){
            maps.put("user_id",userId);
        }
        RequestUtils.homeStarDetail(maps, new Observer<MerChantShopBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }
            @Override
            public void onNext(@NonNull MerChantShopBean merChantShopBean) {
                // Message.obtain takes a pooled message; what = 1 is the only value handleMessage
                // handles.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = merChantShopBean;
                handler.sendMessage(message);
            }
            // Network failures show a toast and the error state, from which the retry handler can
            // reload.
            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(context,getResources().getString(R.string.net_error));
                loadingLayout.loadError();

            }
            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Second dialog in the call flow: its positive button dials the number directly with
     * ACTION_CALL and a tel: URI, which needs the CALL_PHONE permission granted.
     */
    private void showCall(final String phone, Context context) {
        MyAlertDialog builder = DiglogUtils.diglogInstance(context, phone);
        builder.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();

    }
    /**
     * Continues the call flow after the permission prompt; an empty grantResults, as when the
     * prompt is dismissed, falls into the refusal toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(shopPhone, context);
                } else {
                    ToastUtil.showShort(context, getString(R.string.perssion_no_toast));
                }
                return;
            }
        }
    }
    /**
     * First dialog in the call flow: shows a fixed notice text, and its positive button opens
     * showCall with the same phone and context.
     */
    private void showDiglog(final String phone, final Context context) {
        MyAlertDialog builder = DiglogUtils.diglogInstance(context, "联系时请说明是在“示例到家”看到的信息；为了全程保障您的服务权益，如果预约服务，请务必通过示例到家APP在线下单");
        builder.setPositiveButton("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCall(phone,context);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        builder.show();
    }
    /**
     * Picks the deposit message: "0" means not paid, and any other value, including null, shows
     * the paid message.
     */
    private void showDigLog(String depositState) {
        if ("0".equals(depositState)){
            new MyAlertDialog(this).builder().setMsg("该商户未缴纳服务保证金 ").setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }else {
            new MyAlertDialog(this).builder().setMsg("该商户已缴纳服务保证金，请放心消费！").setNegativeButton("确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).show();
        }
    }

    /**
     * The header's bottom is read here because it is laid out by the time the window has focus; it
     * is taken again on every focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            searchLayoutTop = headLayout.getBottom();
        }
    }

}
