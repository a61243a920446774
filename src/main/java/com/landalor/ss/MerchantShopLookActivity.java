/*
 * Shows a merchant's shop page: a header, business hours, certificates, hot and promoted services,
 * rewards and reviews, with a tab bar that follows the scroll position. initData2 wires the
 * buttons and calls initTooBar, which sets up the tab listeners, starts the request through
 * getHttpData and installs the retry and scroll listeners. The request's Observer posts the
 * MerChantShopBean to handler as a message with what 1, and handler fills the views and builds a
 * fresh adapter for each list. On scroll the page swaps in the pinned tab bar once scrollY passes
 * searchLayoutTop, which is set on window focus, and yueView picks the highlighted tab from marker
 * positions. onDestroy disposes the request and drops pending messages.
 */
package com.landalor.ss;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.server.Tools.ActivityCollector;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CuXiaoShopAdapter;
import com.server.adapter.MerchantDaShangAdapter;
import com.server.adapter.MerchantDiscussAdapter;
import com.server.adapter.MerchantShopAdapter;
import com.server.adapter.ZhengShuAdapter;
import com.server.bean.MerChantShopBean;
import com.server.request.RequestUtils;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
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
 * 商家店铺界面
 */
public class MerchantShopLookActivity extends BaseActivity {
    /**
     * Intent key for the index of the first photo shown by showPhotosActivity; this class only
     * ever passes 0.
     */
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Intent key under which photoUrls is handed to showPhotosActivity.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";

    /**
     * Finishes the activity on click, and its image toggles between two back icons with the scroll
     * position.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackIcon;//回退键
    /**
     * Visible tab bar: detailLayout scrolls by callIcon's current offset, hotLayout to half of
     * Util.getHeight, cuXiaoTabLayout to the top and pingJiaTabLayout to twice Util.getHeight.
     */
    @InjectView(R.id.rlDetail)
    RelativeLayout detailLayout;//详情
    @InjectView(R.id.rlHot)
    RelativeLayout hotLayout;//热卖
    @InjectView(R.id.rlCuXiao)
    RelativeLayout cuXiaoTabLayout;//促销
    @InjectView(R.id.rlPingJia)
    RelativeLayout pingJiaTabLayout;//评价
    @InjectView(R.id.imageViewDetail)
    ImageView detailIcon;
    @InjectView(R.id.tvDetail)
    TextView detailText;//详情
    @InjectView(R.id.detailLine)
    View detailLine;
    @InjectView(R.id.ivHot)
    ImageView hotIcon;
    @InjectView(R.id.tvHot)
    TextView hotText;//热卖
    @InjectView(R.id.hotLine)
    View hotLine;
    @InjectView(R.id.ivCuXiao)
    ImageView cuXiaoIcon;
    @InjectView(R.id.tvCuXiao)
    TextView cuXiaoText;//促销
    @InjectView(R.id.cuxiaoLine)
    View cuXiaoLine;
    @InjectView(R.id.ivPingJia)
    ImageView pingJiaIcon;
    @InjectView(R.id.tvPingJia)
    TextView pingJiaText;//评价
    @InjectView(R.id.pingJiaLine)
    View pingJiaLine;

    //隐藏的标签栏
    @InjectView(R.id.rlDetailHidden)
    RelativeLayout detailHiddenLayout;//详情
    /**
     * Pinned copy of the tab bar. A click on one of its tabs colors that tab red with its select
     * icon and shows its underline, while the other three get home_color, their normal icon and a
     * GONE underline.
     */
    @InjectView(R.id.rlHotHidden)
    RelativeLayout hotHiddenLayout;//热卖
    @InjectView(R.id.rlCuXiaoHidden)
    RelativeLayout cuXiaoHiddenLayout;//促销
    @InjectView(R.id.rlPingJiaHidden)
    RelativeLayout pingJiaHiddenLayout;//评价
    @InjectView(R.id.imageViewDetailHidden)
    ImageView detailHiddenIcon;
    @InjectView(R.id.tvDetailHidden)
    TextView detailHiddenText;//详情
    @InjectView(R.id.detailLineHidden)
    View detailLineHidden;
    @InjectView(R.id.ivHotHidden)
    ImageView hotHiddenIcon;
    @InjectView(R.id.tvHotHidden)
    TextView hotHiddenText;//热卖
    @InjectView(R.id.hotLineHidden)
    View hotLineHidden;
    @InjectView(R.id.ivCuXiaoHidden)
    ImageView cuXiaoHiddenIcon;
    @InjectView(R.id.tvCuXiaoHidden)
    TextView cuXiaoHiddenText;//促销
    @InjectView(R.id.cuxiaoLineHidden)
    View cuXiaoLineHidden;
    @InjectView(R.id.ivPingJiaHidden)
    ImageView pingJiaHiddenIcon;
    @InjectView(R.id.tvPingJiaHidden)
    TextView pingJiaHiddenText;//评价
    @InjectView(R.id.pingJiaLineHidden)
    View pingJiaLineHidden;


    /**
     * Loaded with Glide from headimg. A click opens showPhotosActivity with all shop images,
     * starting at the first one.
     */
    @InjectView(R.id.ivHead)
    RoundImageView headImage;//头像
    @InjectView(R.id.shopName)
    TextView shopNameText;//商家姓名
    @InjectView(R.id.satisfied)
    TextView satisfiedText;//满意度
    /**
     * Receives the response's star value as a double through setScore.
     */
    @InjectView(R.id.slArriveStar)
    WhiteStarLinearLayout starLayout;//星星
    @InjectView(R.id.tvServriceCount)
    TextView serviceCountText;//服务的次数
    @InjectView(R.id.PerOrCompany)
    TextView perOrCompanyText;//个人或者公司
    @InjectView(R.id.tvAddress)
    TextView addressText;//地址
    @InjectView(R.id.llServerType)
    LinearLayout serverTypeLayout;//服务种类
    @InjectView(R.id.rlServerType)
    RelativeLayout serverTypeContainer;//服务类型
    /**
     * Filled through Glide from card_url.
     */
    @InjectView(R.id.ivBaoZhengMoney)
    ImageView depositIcon;//保证金
    @InjectView(R.id.llPrice)
    LinearLayout priceLayout;//价格
    /**
     * Position marker for the evaluation tab in yueView.
     */
    @InjectView(R.id.llYouShi)
    ImageView youShiIcon;//优势
    /**
     * Position marker for the detail tab in yueView, and the view the detail tab scrolls to.
     */
    @InjectView(R.id.ivCall)
    ImageView callIcon;
    @InjectView(R.id.rlDaShang)
    RelativeLayout daShangLayout;//打赏
    @InjectView(R.id.tvDaShangMore)
    TextView daShangMoreText;//更多
    @InjectView(R.id.recyViewDaShang)
    RecyclerView daShangRecycler;//打赏
    @InjectView(R.id.btnModifyShop)
    Button modifyShopButton;//修改按钮

    //二级标题栏
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tvTitle)
    TextView titleText;//标题
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;//电话权限

    /**
     * Overwritten from shop_phone on every successful response.
     */
    String shopPhone;//商家电话


    //营业时间
    @InjectView(R.id.tvWeek)
    TextView weekText;//周
    @InjectView(R.id.tvTime)
    TextView timeText;//时间
    @InjectView(R.id.tvChooseType)
    TextView typeText;//选择类型
    //资质证书
    @InjectView(R.id.recyImages)
    RecyclerView aptitudeRecycler;//资质图片
    //主营项目
    @InjectView(R.id.tvProject)
    TextView serverCateText;//主营项目
    @InjectView(R.id.gfafafafs)
    LinearLayout zhengShuLayout;//证书整体布局
    //热卖
    @InjectView(R.id.recyView)
    RecyclerView hotRecycler;//recyview
    /**
     * Replaced on each successful response and handed to a new MerchantShopAdapter.
     */
    List<MerChantShopBean.DataBean.HotServiceBean> hotServices;//热卖
    @InjectView(R.id.recyViewCuXiao)
    RecyclerView cuXiaoRecycler;//促销
    /**
     * Replaced on each successful response with activity_service and handed to a new
     * CuXiaoShopAdapter.
     */
    List<MerChantShopBean.DataBean.CuXiaoServiceBean> cuXiaoServices;//促销
    /**
     * Position marker for the hot tab in yueView.
     */
    @InjectView(R.id.llCuXiao)
    LinearLayout cuXiaoListLayout;//线性布局
    //服务优势
    @InjectView(R.id.tvAdavanted)
    TextView advantageText;//优势
    //评价
    @InjectView(R.id.tvDiscussCount)
    TextView discussCountText;//评价几条
    @InjectView(R.id.recyViewPingJia)
    RecyclerView pingJiaRecycler;//评价
    //我要评价
    @InjectView(R.id.rlUserPJ)
    RelativeLayout userPingJiaLayout;//用户评价

    /**
     * Its scroll listener, set in initTooBar, drives the toolbar style, the tab bar swap and the
     * pinned tab highlight.
     */
    @InjectView(R.id.srcollview)
    MyScrollView scrollView;
    @InjectView(R.id.textView4)
    TextView extraText;//中间的文字

    //中间的布局
    @InjectView(R.id.rlServrPrice)
    RelativeLayout serverPriceLayout;
    @InjectView(R.id.rlCuXiaoT)
    RelativeLayout cuXiaoTitleLayout;
    @InjectView(R.id.tvReMaiMore)
    TextView reMaiMoreText;//更多热卖

    @InjectView(R.id.tvCuXiaoCuXiao)
    TextView cuXiaoMoreText;//更多促销

    @InjectView(R.id.rvZhengShuRecy)
    RelativeLayout zhengShuContainer;

    @InjectView(R.id.ivCompanyOrPer)
    ImageView companyOrPerIcon;//个人或者公司

    @InjectView(R.id.tvShang)
    ImageView shangIcon;

    /**
     * load() runs before each request; handler calls loadSuccess or loadError, and onError calls
     * loadError.
     */
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;//加载

    /**
     * Its bottom becomes searchLayoutTop when the window gains focus.
     */
    @InjectView(R.id.rlHead)
    RelativeLayout headLayout;//头部布局


    /**
     * These two bars are swapped with INVISIBLE rather than GONE, so each keeps its layout space
     * and the content below does not jump when they switch.
     */
    @InjectView(R.id.llShowViewHidden)
    LinearLayout showHiddenLayout;

    @InjectView(R.id.llShowView)
    LinearLayout showLayout;


    OkHttpClient httpClient = new OkHttpClient();

    /**
     * Cleared and refilled from shop_images on each success. The avatar click builds its intent
     * from this list at click time, so it sends the latest images.
     */
    ArrayList<String> photoUrls = new ArrayList<>();

    /**
     * Rebuilt on every getHttpData call, so a retry sends fresh parameters.
     */
    private Map<String, String> maps;

    /**
     * Holds the subscription from the most recent request; onDestroy disposes it.
     */
    private Disposable detailDisposable;

    /**
     * Created during field initialization, so it binds to the looper of the thread that builds the
     * activity. Results posted from the Observer are therefore applied to the views on that
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1, posted by onNext, carries a response; any other value does nothing.
            switch (msg.what) {
                case 1:
                    MerChantShopBean bean = (MerChantShopBean) msg.obj;
                    // A code of 200 means success. Any other code shows the error state and toasts
                    // the server's msg.
                    if (bean.getCode() == 200) {
                        loadingLayout.loadSuccess();
                        MerChantShopBean.DataBean data = bean.getData();
                        final String shopName = data.getShop_name();
                        String imageUrl = data.getHeadimg();
                        String satisfied = data.getSatisfied();
                        double stars = data.getStar();
                        int count = data.getServiceCount();
                        String isShop = data.getIs_shop();//判断是个人版还是企业版


                        List<String> shopImages = data.getShop_images();

                        // Clearing before addAll keeps images from an earlier response from
                        // building up. shop_images must not be null, because
                        // ArrayList.addAll(null) throws a NullPointerException.
                        photoUrls.clear();
                        photoUrls.addAll(shopImages);

                        Glide.with(context)
                                .load(imageUrl)
                                .into(headImage);
                        shopNameText.setText(shopName);
                        satisfiedText.setText(satisfied);
                        // Only the string "1" counts as a company; any other value, null included,
                        // shows the personal label and icon. Calling equals on the literal avoids
                        // a NullPointerException when is_shop is null.
                        if ("1".equals(isShop)) {
                            perOrCompanyText.setText("企业");
                            companyOrPerIcon.setImageResource(R.mipmap.shop_qiye);
                        } else {
                            perOrCompanyText.setText("个人");
                            companyOrPerIcon.setImageResource(R.mipmap.shop_person);
                        }
                        // A count of 12 gives "累计服务12次".
                        serviceCountText.setText("累计服务" + count + "次");
                        starLayout.setScore(stars);


                        String address = data.getSu_address();
                        String shopDay = data.getShop_day();
                        String shopHour = data.getShop_hours();
                        String serverType = data.getService_type();
                        String advantage = data.getAdvantage();
                        String discuss = data.getDiscussCount();
                        data.getUser_id();
                        shopPhone = data.getShop_phone();


                        addressText.setText(address);//地址
                        weekText.setText(shopDay);//几天
                        timeText.setText(shopHour);//具体时间
                        typeText.setText(serverType);//服务类型
                        advantageText.setText(advantage);//优势
                        // A discuss value of "8" gives "(8)"; because this is string
                        // concatenation, a null value shows "(null)".
                        discussCountText.setText("(" + discuss + ")");//评论

                        //打赏
                        List<MerChantShopBean.DataBean.DaShangInfo> reward_log = data.getReward_log();
                        // A new adapter is built from reward_log on each successful response,
                        // replacing the previous one.
                        final MerchantDaShangAdapter daShangAdapter = new MerchantDaShangAdapter(context, reward_log);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        daShangRecycler.setLayoutManager(layoutManager);
                        daShangRecycler.setAdapter(daShangAdapter);

                        // suId is captured as final by both listeners below, so the "more" text
                        // and a tap on any reward row open DaShangMoreActivity for the same shop
                        // under the key shop_su_id.
                        final String suId = data.getSu_id();
                        daShangMoreText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, DaShangMoreActivity.class);
                                intent.putExtra("shop_su_id", suId);
                                startActivity(intent);
                            }
                        });

                        daShangAdapter.setOnItemClickListener(new MerchantDaShangAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(context, DaShangMoreActivity.class);
                                intent.putExtra("shop_su_id", suId);
                                startActivity(intent);
                            }
                        });

                        //点击头像查看大图
                        headImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, showPhotosActivity.class);
                                intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                intent.putExtra(EXTRA_CURRENT_ITEM, 0);
                                context.startActivity(intent);
                            }
                        });
                        data.getSu_lat();
                        data.getSu_long();


                        //资质证书
                        List<String> aptitudeImg = data.getAptitudeImg();
                        // Certificate images scroll horizontally, and ZhengShuAdapter also
                        // receives isShop along with the image list.
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        ZhengShuAdapter zhengShuAdapter = new ZhengShuAdapter(context, aptitudeImg, isShop);
                        aptitudeRecycler.setLayoutManager(layoutManager1);
                        aptitudeRecycler.setAdapter(zhengShuAdapter);
                        // Turning off nested scrolling lets the list move with the outer scroll
                        // view instead of scrolling on its own inside it. The hot, promotion and
                        // review lists below do the same.
                        aptitudeRecycler.setNestedScrollingEnabled(false);

                        //主营项目
                        String cateName = data.getCat_name();
                        serverCateText.setText(cateName);

                        //热卖
                        hotServices = data.getHot_service();
                        final MerchantShopAdapter shopAdapter = new MerchantShopAdapter(context, hotServices);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                        hotRecycler.setLayoutManager(layoutManager2);
                        hotRecycler.setAdapter(shopAdapter);
                        hotRecycler.setNestedScrollingEnabled(false);

                        //促销
                        cuXiaoServices = data.getActivity_service();
                        CuXiaoShopAdapter cuXiaoShopAdapter = new CuXiaoShopAdapter(context, cuXiaoServices);
                        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
                        cuXiaoRecycler.setLayoutManager(layoutManager3);
                        cuXiaoRecycler.setAdapter(cuXiaoShopAdapter);
                        cuXiaoRecycler.setNestedScrollingEnabled(false);


                        //评价
                        List<MerChantShopBean.DataBean.DiscussListBean> discussList = data.getDiscussList();

                        String discussSuId = data.getSu_id();
                        // The review adapter also receives the shop's su_id along with the list.
                        MerchantDiscussAdapter discussAdapter = new MerchantDiscussAdapter(context, discussList, discussSuId);
                        LinearLayoutManager layoutManager4 = new LinearLayoutManager(context);
                        pingJiaRecycler.setLayoutManager(layoutManager4);
                        pingJiaRecycler.setAdapter(discussAdapter);
                        pingJiaRecycler.setNestedScrollingEnabled(false);

                        //保证金
                        String cardUrl = data.getCard_url();
                        // The deposit image loads from card_url in the same way the avatar loads
                        // from headimg.
                        Glide.with(context)
                                .load(cardUrl)
                                .into(depositIcon);

                    } else {
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, bean.getMsg());
                    }

                default:
                    break;
            }
        }
    };

    /**
     * Uses the injected views, so it must run after injection. It sets the back and modify-shop
     * click handlers, then calls initTooBar, which is where the first request starts.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        modifyShopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShangHuServerActivity.class);
                startActivity(intent);
            }
        });

        ActivityCollector.addActivity(this);
        initTooBar();
    }

    /**
     * Does more than set up the toolbar: it attaches the tab click listeners, starts the first
     * load, applies the initial theme, installs the retry handler and registers the scroll
     * listener that keeps the tabs in step with the page.
     */
    private void initTooBar() {
        //点击促销(隐藏栏)
        cuXiaoHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                detailHiddenIcon.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.red));
                cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_select);
                cuXiaoLineHidden.setVisibility(View.VISIBLE);

                pingJiaHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);

                // Every highlight set by a pinned-tab click can be replaced right away, because
                // the scroll listener restyles these same views on each call.
                scrollView.smoothScrollTo(0, 0);
            }
        });
        //点击促销
        cuXiaoTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollView.smoothScrollTo(0, 0);
            }
        });
        //点击热卖
        hotLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Util.getHeight supplies the base value; for example, 1920 gives a scroll target
                // of y = 960.
                int height = Util.getHeight(MerchantShopLookActivity.this);
                scrollView.smoothScrollTo(0, height / 2);
            }
        });
        //点击热卖(隐藏栏)
        hotHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                detailHiddenIcon.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotHiddenText.setTextColor(getResources().getColor(R.color.red));
                hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_select);
                hotLineHidden.setVisibility(View.VISIBLE);

                cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_normal);
                cuXiaoLineHidden.setVisibility(View.GONE);

                pingJiaHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);
                int height = Util.getHeight(MerchantShopLookActivity.this);
                scrollView.smoothScrollTo(0, height / 2);
            }
        });
        //点击详情
        detailLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls by callIcon's vertical coordinate as Util.getLocation reports it at
                // click time, so callIcon ends at the top whatever the current scroll position.
                int[] location = Util.getLocation(callIcon);
                scrollView.smoothScrollBy(0, location[1]);
            }
        });
        //点击详情(隐藏栏)
        detailHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailHiddenText.setTextColor(getResources().getColor(R.color.red));
                detailHiddenIcon.setImageResource(R.mipmap.merchant_select);
                detailLineHidden.setVisibility(View.VISIBLE);

                hotHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_normal);
                cuXiaoLineHidden.setVisibility(View.GONE);

                pingJiaHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);
                int height = Util.getHeight(MerchantShopLookActivity.this);
                // The target is the absolute offset height + 600; for example, 1920 gives 2520.
                // The visible detail tab instead scrolls by callIcon's relative position.
                scrollView.smoothScrollTo(0, height + 600);
            }
        });
        //点击评价
        pingJiaTabLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int height = Util.getHeight(MerchantShopLookActivity.this);
                // With a height of 1920, the target is y = 3840.
                scrollView.smoothScrollTo(0, height * 2);
            }
        });
        // su_id is read once from the launching intent, and the retry handler reuses the same
        // value and user id. getUserId_2 may return an empty value, in which case getHttpData
        // leaves user_id out.
        final String suId = getIntent().getStringExtra("su_id");
        final String userId = getUserId_2();
        //点击评价(隐藏栏)
        pingJiaHiddenLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                detailHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                detailHiddenIcon.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                hotHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_normal);
                cuXiaoLineHidden.setVisibility(View.GONE);

                pingJiaHiddenText.setTextColor(getResources().getColor(R.color.red));
                pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_select);
                pingJiaLineHidden.setVisibility(View.VISIBLE);
                int height = Util.getHeight(MerchantShopLookActivity.this);
                scrollView.smoothScrollTo(0, height * 2);
            }
        });

        // The loading state shows first and stays until handler or onError replaces it.
        loadingLayout.load();
        getHttpData(suId, userId);

        // This sets the initial theme; the scroll listener switches between setTheme and
        // setThemeLook as scrollY crosses 5.
        ScreenUtils.setTheme(context, MerchantShopLookActivity.this);

        // Retry repeats the same request, showing the loading state again first.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                getHttpData(suId, userId);
            }
        });

        scrollView.setScrollChangedListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                // With scrollY from 0 to 4, the toolbar keeps the image background, a white title
                // and the light back icon; from 5 up it turns white with a black title and the
                // dark back icon.
                if (scrollY >= 5) {
                    toolbar.setBackgroundResource(R.color.myWhite);
                    titleText.setTextColor(getResources().getColor(R.color.black));
                    callBackIcon.setImageResource(R.mipmap.ic_zhibojian_shu_back_pressed);

                    ScreenUtils.setThemeLook(context, MerchantShopLookActivity.this);
                } else {
                    toolbar.setBackgroundResource(R.mipmap.information_tab_back);
                    titleText.setTextColor(getResources().getColor(R.color.myWhite));
                    callBackIcon.setImageResource(R.mipmap.my_callback);

                    ScreenUtils.setTheme(context, MerchantShopLookActivity.this);
                }

                // searchLayoutTop stays 0 until the window first gains focus, so before then any
                // scrollY shows the pinned bar.
                if (scrollY >= searchLayoutTop) {
                    showLayout.setVisibility(View.INVISIBLE);
                    showHiddenLayout.setVisibility(View.VISIBLE);
                } else {
                    showLayout.setVisibility(View.VISIBLE);
                    showHiddenLayout.setVisibility(View.INVISIBLE);
                }

                //详情
                detailHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                detailHiddenIcon.setImageResource(R.mipmap.merchant_normal);
                detailLineHidden.setVisibility(View.GONE);

                //热卖
                hotHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_normal);
                hotLineHidden.setVisibility(View.GONE);

                //促销
                cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.red));
                cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_select);
                cuXiaoLineHidden.setVisibility(View.VISIBLE);

                //评价
                pingJiaHiddenText.setTextColor(getResources().getColor(R.color.home_color));
                pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_normal);
                pingJiaLineHidden.setVisibility(View.GONE);


                //根据各区域的位置切换选中的标签
                yueView(scrollY);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_merchant_shop_look;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending request, and removeCallbacksAndMessages(null) drops any
        // queued what == 1 message, so handler does not fill views after the activity is
        // destroyed.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Checks three markers in a fixed order and restyles the pinned tabs for each one whose
     * reported vertical coordinate is 0 or less. cuXiaoListLayout selects hot, callIcon selects
     * detail and youShiIcon selects evaluation. Later matches overwrite earlier ones: if
     * cuXiaoListLayout and callIcon are at or above 0 but youShiIcon is still positive, detail
     * ends up selected. If no marker qualifies, the promotion default set by the scroll listener
     * stays.
     */
    private void yueView(int i) {
        //促销下面的(热卖)
        int[] locations = Util.getLocation(cuXiaoListLayout);
        if (locations[1] <= 0) {
            detailHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            detailHiddenIcon.setImageResource(R.mipmap.merchant_normal);
            detailLineHidden.setVisibility(View.GONE);

            hotHiddenText.setTextColor(getResources().getColor(R.color.red));
            hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_select);
            hotLineHidden.setVisibility(View.VISIBLE);

            cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_normal);
            cuXiaoLineHidden.setVisibility(View.GONE);

            pingJiaHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_normal);
            pingJiaLineHidden.setVisibility(View.GONE);
        }

        int[] locations1 = Util.getLocation(callIcon);
        if (locations1[1] <= 0) {
            detailHiddenText.setTextColor(getResources().getColor(R.color.red));
            detailHiddenIcon.setImageResource(R.mipmap.merchant_select);
            detailLineHidden.setVisibility(View.VISIBLE);

            hotHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_normal);
            hotLineHidden.setVisibility(View.GONE);

            cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_normal);
            cuXiaoLineHidden.setVisibility(View.GONE);

            pingJiaHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_normal);
            pingJiaLineHidden.setVisibility(View.GONE);
        }
        int[] locations2 = Util.getLocation(youShiIcon);
        if (locations2[1] <= 0) {
            detailHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            detailHiddenIcon.setImageResource(R.mipmap.merchant_normal);
            detailLineHidden.setVisibility(View.GONE);

            hotHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            hotHiddenIcon.setImageResource(R.mipmap.merchant_hot_normal);
            hotLineHidden.setVisibility(View.GONE);

            cuXiaoHiddenText.setTextColor(getResources().getColor(R.color.home_color));
            cuXiaoHiddenIcon.setImageResource(R.mipmap.merchant_cuxiao_normal);
            cuXiaoLineHidden.setVisibility(View.GONE);

            pingJiaHiddenText.setTextColor(getResources().getColor(R.color.red));
            pingJiaHiddenIcon.setImageResource(R.mipmap.merchant_pingjia_select);
            pingJiaLineHidden.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Scroll offset at which the pinned tab bar takes over from the in-page one; it is 0 until
     * onWindowFocusChanged first runs.
     */
    private int searchLayoutTop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Taken after layout, once the window has focus, and refreshed each time focus
            // returns.
            searchLayoutTop = headLayout.getBottom();
        }
    }

    /**
     * Sends su_id in every request, even when it is null. user_id goes in only when it is
     * non-empty, so signed-out requests carry su_id alone.
     */
    private void getHttpData(String suId, String userId) {
        maps = new HashMap<>();
        maps.put("su_id", suId);
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }

        RequestUtils.homeStarDetail(maps, new Observer<MerChantShopBean>() {
              @Override
              public void onSubscribe(@NonNull Disposable d) {
                  // Kept so that onDestroy can cancel this request.
                  detailDisposable = d;
              }

              @Override
              public void onNext(@NonNull MerChantShopBean bean) {
                  // Message.obtain reuses a pooled message. Posting the bean to handler moves all
                  // view updates onto handler's thread, whatever thread delivers onNext.
                  Message message = Message.obtain();
                  message.what = 1;
                  message.obj = bean;
                  handler.sendMessage(message);
              }

              @Override
              public void onError(@NonNull Throwable e) {
                  // This path shows the net_error toast and the error state, from which the retry
                  // handler can send the request again.
                  ToastUtil.showShort(context, getResources().getString(R.string.net_error));
                  loadingLayout.loadError();
              }

              @Override
              public void onComplete() {

              }
          }

        );
    }
}
