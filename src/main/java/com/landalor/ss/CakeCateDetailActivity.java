/*
 * Shows the detail page for one service item. It fetches the item by city and service id, fills
 * the header texts, an auto-turning image banner and a list of detail images, and lets the user
 * call a phone number or pick a size and quantity before going on to an order page. initData2
 * starts the request. On success, getDetail's observer hands the response to the handler as
 * message 1, and only then are the views filled and the click and scroll listeners attached. The
 * size dialog stores the chosen service id, price and pr_id in activity fields that its submit
 * button later reads. The header fades in over the banner's measured height.
 */
package com.landalor.ss;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CakeChooseCunAdapter;
import com.server.adapter.ServerImgAdapter;
import com.server.bean.CakeCateDetailBean;
import com.server.request.RequestUtils;
import com.server.widget.GridSpacingItemDecoration;
import com.server.widget.MyAlertDialog;
import com.server.widget.ObservableScrollView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CakeCateDetailActivity extends BaseActivity {
    @InjectView(R.id.iv_back)
    ImageView backButton;
    @InjectView(R.id.tvTitle)
    TextView titleView;
    @InjectView(R.id.scrollView)
    ObservableScrollView observableScrollView;
    @InjectView(R.id.head_layout)
    LinearLayout headLayout;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner banner;
    @InjectView(R.id.tvName)
    TextView nameText;
    @InjectView(R.id.tvContent)
    TextView contentText;
    @InjectView(R.id.tvMoney)
    TextView moneyText;
    @InjectView(R.id.tv_sell_num)
    TextView sellNumText;
    @InjectView(R.id.recyViewImg)
    RecyclerView imageRecyclerView;
    @InjectView(R.id.rlCellKeFu)
    RelativeLayout serviceLayout;
    @InjectView(R.id.btnPay)
    Button payButton;
    /**
     * Banner height in pixels, captured once after layout. Until then it stays 0, which makes the
     * scroll listener treat any positive offset as past the banner.
     */
    private int imageHeight;
    /**
     * Query parameters for the most recent detail request, rebuilt on each getDetail call.
     */
    Map<String, String> params;
    public String KuFu="02100000000";
    /**
     * pr_id of the selected size. It defaults to the first entry when the size dialog opens and is
     * sent to the order page.
     */
    private String pr_id;
    //传给支付页面的输入金额
    private String inputMoney;
    //商品的id
    private String input_server_id;
    /**
     * Spec text of the size last tapped in the dialog, reset to an empty string after submitting.
     */
    private String server_cun;
    /**
     * Unit price of the tapped size, or null while the default first size is still in use. The
     * stepper listeners use this null check to choose between it and the first size's price.
     */
    private String choosePrice;
    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates the
     * activity. The view updates below therefore run on that thread, whatever thread the request
     * observer reports on.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // getDetail sends message 1 only, and only after a 200 code, so obj is always
                    // a CakeCateDetailBean here. Its data must be non-null or these getters throw.
                    CakeCateDetailBean bean = (CakeCateDetailBean) msg.obj;
                    final String name = bean.getData().getService_name();
                    String content = bean.getData().getService_process();
                    final String phone = bean.getData().getMobile_phone();
                     String money = bean.getData().getService_price();
                    String sell_number = bean.getData().getSell_number();
                    // images feeds both the banner and the pay button. The pay button reads its
                    // first entry as the order thumbnail, so it expects at least one image.
                    final ArrayList<String> images = bean.getData().getImage();
                    ArrayList<String> imageContent = bean.getData().getContent();
                    final ArrayList<CakeCateDetailBean.CakeCateDetailSkuInfo> mList = bean.getData().getService_sku();
                    //初始化标题
                    nameText.setText(name);
                    contentText.setText(content);
                    moneyText.setText(money);
                    sellNumText.setText(sell_number);
                    //设置图片轮播
                    banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        // The banner builds one NetworkImageHolderView per page and loads each URL
                        // from images into it. The two drawables are the dots for unselected and
                        // selected pages.
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, images)
                            .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    //图片详情数据
                    ServerImgAdapter mAdapter = new ServerImgAdapter(context, imageContent);
                    //图片详情列表不自行纵向滚动
                    LinearLayoutManager mManager = new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    // The manager refuses vertical scrolling and nested scrolling is off, so the
                    // list lays out at full height. The outer ObservableScrollView then does all
                    // the scrolling, and its offsets drive the header fade.
                    imageRecyclerView.setLayoutManager(mManager);
                    imageRecyclerView.setAdapter(mAdapter);
                    imageRecyclerView.setNestedScrollingEnabled(false);
                    imageRecyclerView.setFocusable(false);
                    serviceLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The call dialog opens only after CALL_PHONE is granted, because its
                            // call button fires ACTION_CALL, which needs that permission. On
                            // denial the toast lists the refused permissions.
                            Acp.getInstance(context).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.CALL_PHONE)
                                    .build(), new AcpListener() {
                                @Override
                                public void onGranted() {
                                    showDiglog(phone);

                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    ToastUtil.showLong(context, permissions.toString() + "权限拒绝将无法正常使用");
                                }
                            });
                        }
                    });

                    payButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mList, the first image and the name are captured from this response,
                            // so the size dialog always shows the data bound here.
                            cunDiglog(mList,images.get(0),name);
                        }
                    });

                    //初始化监听
                    initListener();
                    // Listeners are attached only after the views hold data. initListener also
                    // registers the banner height measurement.
                    break;
            }
        }
    };

    /**
     * 选择尺寸数据
     */
    private void cunDiglog(final ArrayList<CakeCateDetailBean.CakeCateDetailSkuInfo> mList,final String imageUrl,final String name) {
        // Opens a bottom sheet that lists the sizes in a three-column grid with a quantity
        // stepper. It keeps the chosen size's ids and price in activity fields and, on submit,
        // starts OrderGoPayActivity. mList must hold at least one entry, because the first size is
        // selected and read as the default before any tap.
        View view = View.inflate(context, R.layout.cake_choose_cun_diglog, null);
        final Dialog dialog = DiglogUtils.showBottomDiglog(context, view);
        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyView);
        ImageView closeImage= (ImageView) view.findViewById(R.id.ivClose);
        Button submitButton= (Button) view.findViewById(R.id.btnSubmit);
        ImageView mImage= (ImageView) view.findViewById(R.id.ivImg);
        final TextView mTextView= (TextView) view.findViewById(R.id.tvMoney);
        final AnimShopButton mAnimShopButton= (AnimShopButton) view.findViewById(R.id.animButton);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //适配器数据
        final  CakeChooseCunAdapter adapter=new CakeChooseCunAdapter(context,mList);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 30, false));
        recyclerView.setAdapter(adapter);
        // Highlights the first size so the grid matches the defaults set just below.
        adapter.changeState(0);
        final String city_price=mList.get(0).getCity_price();
        //默认的值
        input_server_id=mList.get(0).getService_id();
        pr_id=mList.get(0).getPr_id();
        inputMoney=mList.get(0).getCity_price();
        // Clearing choosePrice makes the stepper fall back to city_price until a size is tapped.
        // Reopening the dialog therefore does not reuse a price from an earlier opening.
        choosePrice=null;
        //默认的图片，金额
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                .into(mImage);
        // Shows the first size's unit price as is, not multiplied by the stepper's current count.
        mTextView.setText(city_price);
        //回传哪一个回来
        adapter.setOnItemClickListener(new CakeChooseCunAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //用于计算的金额
                choosePrice = mList.get(postion).getCity_price();
                //选择的尺寸
                server_cun = mList.get(postion).getService_specs();
                //商品Id
                input_server_id=mList.get(postion).getService_id();
                pr_id=mList.get(postion).getPr_id();
                inputMoney=mList.get(postion).getCity_price();
                //计算的数量
                int num = mAnimShopButton.getCount();
                // The total is unit price times current count. For example, price "88" with count
                // 2 gives 176.0, which Java's double formatting shows as "176.0". A price that is
                // not a number throws NumberFormatException.
                double totalMoney = Double.parseDouble(choosePrice) * num;
                mTextView.setText(totalMoney + "");
                // Moves the highlight to the tapped size after the fields are updated.
                adapter.changeState(postion);
            }

        });

        //加减监听
        mAnimShopButton.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int nowCount) {
                // Uses the tapped size's price if a size was tapped, otherwise the first size's
                // price, so the total follows the stepper either way.
                if (!TextUtils.isEmpty(choosePrice)){
                    double mMoney=Double.parseDouble(choosePrice);
                    double totalMoney=mMoney*nowCount;
                    mTextView.setText(totalMoney+"");
                }else{
                    double mMoney=Double.parseDouble(city_price);
                    double totalMoney=mMoney*nowCount;
                    mTextView.setText(totalMoney+"");
                }

            }

            @Override
            public void onAddFailed(int faildNumber, FailType type) {

            }

            @Override
            public void onDelSuccess(int nowCount) {
                // A count below 1 is set back to 1, and the displayed total is left as it was.
                if (nowCount<1){
                    mAnimShopButton.setCount(1);

                }else{
                    if (!TextUtils.isEmpty(choosePrice)){
                        double mMoney=Double.parseDouble(choosePrice);
                        double totalMoney=mMoney*nowCount;
                        mTextView.setText(totalMoney+"");
                    }else{
                        double mMoney=Double.parseDouble(city_price);
                        double totalMoney=mMoney*nowCount;
                        mTextView.setText(totalMoney+"");
                    }
                }

            }

            @Override
            public void onDelFaild(int faildNumber, FailType type) {

            }
        });
        //点击购买去结算
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击进入订单页面
                int betNum = mAnimShopButton.getCount();
                Intent intent=new Intent(context,OrderGoPayActivity.class);
                intent.putExtra("name",name);
                // price is the selected size's unit price, not the displayed total. The order page
                // gets the quantity separately in valueNum, as a string.
                intent.putExtra("price",inputMoney);
                intent.putExtra("image",imageUrl);
                intent.putExtra("type","上门");
                intent.putExtra("server_id",input_server_id);
                intent.putExtra("valueNum",betNum+"");
                intent.putExtra("pr_id",pr_id);
                startActivity(intent);
                // Clears the tapped spec before closing, so the next opening starts without it.
                server_cun="";
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests the detail for the given city and service id and routes the result through the
     * handler. Either parameter is left out when it is null or empty. The caller shows
     * cloudProgressDialog first, and both onNext and onError dismiss it.
     */
    private void getDetail(String city, String server_id) {
        params = new HashMap<>();
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(server_id)) {
            params.put("service_id", server_id);
        }
        RequestUtils.getCateCakeDetail(params, new Observer<CakeCateDetailBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CakeCateDetailBean cakeCateDetailBean) {
                cloudProgressDialog.dismiss();
                // Only code 200 fills the page. Any other code shows the server's message and
                // leaves the views empty.
                if (cakeCateDetailBean.getCode() == 200) {
                    // Message.obtain reuses a pooled message, and what 1 is the only case the
                    // handler acts on.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = cakeCateDetailBean;
                    handler.sendMessage(msg);
                } else {
                    ToastUtil.showLong(context, cakeCateDetailBean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On a failed request the exception message is shown and the page stays unfilled.
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context,e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * banner容器
     */
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Assigned by createView and used by UpdateUI, so the banner must create a holder's view
         * before updating it. Each holder owns one ImageView.
         */
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Loading is skipped when Util.isValidContextForGlide rejects the context, which
            // leaves the page's image empty.
            if (Util.isValidContextForGlide(context)){
                Glide.with(context)
                        .load(data)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image)
                        .into(imageView);
            }

        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // CENTER_CROP fills the banner page and crops the image edges rather than leaving
            // empty bands.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

    /**
     * Measures the banner once it is laid out, then fades the header according to the scroll
     * offset relative to that height.
     */
    private void initListener() {
        //banner高度监听
       banner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the height is recorded
                // once per registration.
                banner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                imageHeight = banner.getHeight();
            }
        });
        //滑动监听
        observableScrollView.setOnObservableScrollViewListener(new ObservableScrollView.OnObservableScrollViewListener() {
            @Override
            public void onObservableScrollViewListener(int l, int t, int oldl, int oldt) {
                // At the top, the header is fully transparent, the title is hidden and the back
                // icon's tint is removed.
                if (t <= 0) { //滑到顶部
                    headLayout.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    titleView.setVisibility(View.GONE);
                    backButton.clearColorFilter();
                } else if (t > 0 && t <= imageHeight) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
                    // Alpha grows linearly with the offset. For example, a 600 px banner scrolled
                    // 150 px gives scale 0.25 and alpha 63.75, so the header alpha is 63 and the
                    // back button background is 255 − 63 = 192. This branch requires imageHeight
                    // to be at least t, which is positive, so the division is never by zero.
                    float scale = (float) t / imageHeight;
                    float alpha = (255 * scale);
                    headLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    backButton.getBackground().setAlpha(255 - (int) alpha);
                    backButton.setColorFilter(getResources().getColor(R.color.orange));
                    // The scroll direction picks the back icon. When the offset grows, the icon
                    // switches to the dark version and the title is shown; when it shrinks, the
                    // title stays visible until the offset reaches 0.
                    if (oldt < t) {
                        //向上滑动
                        backButton.setImageResource(R.drawable.ic_back_dark);
                        titleView.setVisibility(View.VISIBLE);
                    } else if (oldt > t) {
                        //向下滑动
                        backButton.setImageResource(R.drawable.ic_back);
                    }
                } else {    //滑动到banner下面设置普通颜色
                    // Past the banner, the header is plain white and the back button's background
                    // is fully transparent. The tint and icon keep whatever the fade range last
                    // set.
                    headLayout.setBackgroundColor(Color.WHITE);
                    backButton.getBackground().setAlpha(0);
                }
            }
        });
    }



    /**
     * Shows a confirm dialog with the phone number. Confirming starts a call intent to that
     * number; the cancel button's own listener does nothing.
     */
    private void showDiglog(final String phone) {
        MyAlertDialog alertDialog = DiglogUtils.diglogNoTitle(context, phone);
        alertDialog.setPositiveButton("呼叫",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.CALL");
                        // The tel: URI is built from the raw phone string in the response.
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        alertDialog.show();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ScreenUtils.setCateDetilTheme(context, this);
        // City comes from the userJingAndWei preferences file and is empty when unset, in which
        // case getDetail sends no city parameter.
        SharedPreferences sharedPreferences = getSharedPreferences("userJingAndWei", 0);
       String city = sharedPreferences.getString("city", "");
       // server_id comes from the launching intent. If it is absent, getDetail sends no
       // service_id.
       String server_id=getIntent().getStringExtra("server_id");
        // Shown before the request starts; getDetail's callbacks dismiss it.
        cloudProgressDialog.show();
       getDetail(city,server_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cake_cate_detail;
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false ;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner!=null && !banner.isTurning()){
            // Each time the screen resumes, starts automatic page turning every 4000 ms unless the
            // banner is already turning.
            banner.startTurning(4000);
        }

    }
}
