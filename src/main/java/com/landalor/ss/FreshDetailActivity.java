/*
 * Shows a product detail screen: it reads "ditrct" and "goods_id" from the launching intent, posts
 * them from a background thread, decrypts the reply and hands the JSON to a main-thread handler
 * that fills the banner, text fields, content images, reviewer block and a horizontal
 * recommendation list. Tapping an available recommendation adds it once to shoppings, raises the
 * badge count and flies a copy of its image toward the cart icon. The bottom button sends
 * shoppings and the main item list to ShoppingCartActivity. isSellout, isSetup and detailInfo are
 * set only by the handler, so until a reply arrives the button sees zeros and shows the notice
 * dialog.
 */
package com.landalor.ss;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.FreshDetailRecommendadapter;
import com.server.adapter.FreshImagesAdapter;
import com.server.bean.FreshDetailBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * context, activity and cloudProgressDialog come from the superclass; the progress dialog is shown
 * before the request and dismissed on its failure, non-JSON and handler paths.
 */
public class FreshDetailActivity extends BaseActivity {
    @InjectView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    @InjectView(R.id.tvUserName)
    TextView mUserName;
    @InjectView(R.id.tvCategory)
    TextView mCategory;
    @InjectView(R.id.tvPrice)
    TextView mTextPrice;
    @InjectView(R.id.ivUserAvatar)
    CircleImageView mHeading;
    @InjectView(R.id.tvCommentUserName)
    TextView mCommentUserName;
    @InjectView(R.id.tvPingLun)
    TextView mTextPingLun;
    @InjectView(R.id.tvGuangDian)
    TextView mTextGuangDian;
    @InjectView(R.id.recyViewItem)
    RecyclerView mRecyViewItem;
    @InjectView(R.id.tvGuiGe)
    TextView mTextGuGe;
    @InjectView(R.id.tvWeight)
    TextView mTextWeight;
    @InjectView(R.id.tvPackage)
    TextView mTextPackage;
    @InjectView(R.id.tvShelf)
    TextView mTextShelf;
    @InjectView(R.id.tvStorage)
    TextView mTextStorage;
    @InjectView(R.id.recyImages)
    RecyclerView mRecyImages;
    @InjectView(R.id.badgeView)
    BadgeView mBadgeView;
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.ll_good_detail_bottom)
    LinearLayout container;
    @InjectView(R.id.iv_cart)
    ImageView shopImg;
    @InjectView(R.id.btnYuYue)
    Button btnAddShopp;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Replaced with a new map on each ToGetDetail call and read later by the request thread.
     */
    Map<String, String> params;
    /**
     * Number of distinct recommendations added on this screen; it drives the badge, which stays
     * hidden while it is 0.
     */
    private int goodsCount = 0;
    /**
     * Availability flags copied from the main item by the handler; a 0 in either one blocks the
     * cart button, and both stay 0 until a reply is handled.
     */
    int isSellout;
    int isSetup;
    /**
     * Null until the handler parses a successful reply; the cart button only adds it once both
     * flags are non-zero, which also requires that reply.
     */
    FreshDetailBean.FreshDetailDetailInfo detailInfo;
    /**
     * Recommendations tapped into the cart; contains in the listener keeps an equal item from
     * being added twice.
     */
    ArrayList<FreshDetailBean.FreshDetailRecommendInfo> shoppings = new ArrayList<>();
    /**
     * Holds the main item for the cart; it gets at most one entry because of the contains check on
     * the button.
     */
    ArrayList<FreshDetailBean.FreshDetailDetailInfo> shoppingsSelf = new ArrayList<>();
    //要加入到购物车中的自己买的商品



    /**
     * 获取精品预约详细
     */
    private void ToGetDetail(String ditrct, String goods_id) {
        // The district and goods id are sent under the keys "district" and "goods_id", whatever
        // names the intent used.
        params = new HashMap<>();
        params.put("goods_id", goods_id);
        params.put("district", ditrct);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback may run off the main thread, so every branch moves UI work onto it,
                // either through runOnUiThread or through handler.
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Fresh/goods_info", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        FreshDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Shows the loading-error string and closes the progress dialog
                                // shown in initData2.
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read into one string here and can be read only once, so all
                        // later parsing uses data.
                        String data = response.body().string();
                        // A non-JSON body skips decryption and ends with the data_net_error toast
                        // instead.
                        if (Util.isJson(data)) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(data.toString(), HomeEncryptBean.class);
                            // The reply wraps its payload in encrypt_data; AESUtils turns it back
                            // into the JSON string that handleMessage parses.
                            String jsonStr = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            // what = 1 is the only case handleMessage acts on; any other value is
                            // ignored.
                            Message msg = Message.obtain();
                            msg.what = 1;
                            msg.obj = jsonStr;
                            handler.sendMessage(msg);
                        } else {
                            FreshDetailActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so handleMessage can touch views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String dataStr = (String) msg.obj;
                    FreshDetailBean detailBean = new Gson().fromJson(dataStr.toString(), FreshDetailBean.class);
                    // Only code 200 fills the screen; any other code dismisses the dialog and
                    // shows the server's msg for longer.
                    if (detailBean.getCode() == 200) {
                        cloudProgressDialog.dismiss();
                        //头部信息
                        FreshDetailBean.FreshDetailInfo data = detailBean.getData();
                        ArrayList<String> images = data.getGoods_images();
                        detailInfo = data.getDetails();
                        String goodsName = detailInfo.getGoods_name();//商品名字
                        String goodsDesc = detailInfo.getGoods_desc();
                        String gooodSpec = detailInfo.getGoods_spec();
                        String price = detailInfo.getPrice();//商品价格
                        isSellout = detailInfo.getIs_sellout();
                        isSetup = detailInfo.getIs_setup();
                        // Each time the main item loads, its cart quantity is set to one.
                        detailInfo.setShopCount(1);

                        mUserName.setText(goodsName);
                        mCategory.setText(gooodSpec);
                        // The price string is shown after a yuan sign and a space, e.g. "12.50"
                        // becomes "¥ 12.50".
                        mTextPrice.setText("¥ " + price);
                        //内容详情
                        ArrayList<String> contentImages = data.getGoods_content();
                        FreshImagesAdapter freshImagesAdapter = new FreshImagesAdapter(context, contentImages);
                        // Vertical scrolling is turned off for this list, so vertical drags are
                        // not taken by it.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        mRecyImages.setLayoutManager(layoutManager);
                        mRecyImages.setAdapter(freshImagesAdapter);
                        //达人点评
                        String headimg = data.getEater_headimg();
                        String name = data.getEater_name();
                        String viewteValue = data.getEater_view();
                        String desc = data.getEater_desc();
                        Glide.with(context)
                                .load(headimg)
                                .asBitmap()
                                .into(mHeading);
                        mCommentUserName.setText(name);
                        mTextPingLun.setText(desc);
                        mTextGuangDian.setText(viewteValue);
                        //相关推荐
                        final ArrayList recommends = data.getRecommend();
                        FreshDetailRecommendadapter adapter = new FreshDetailRecommendadapter(context, recommends);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecyViewItem.setLayoutManager(manager);
                        mRecyViewItem.setAdapter(adapter);
                        adapter.setListener(new FreshDetailRecommendadapter.AddClickListener() {
                            @Override
                            public void add(View parentView, int position, ImageView imageView) {
                                // The flight starts from the ivGoodsAdd view inside the tapped
                                // item, found through parentView.
                                final ImageView shopImage = (ImageView) parentView.findViewById(R.id.ivGoodsAdd);
                                FreshDetailBean.FreshDetailRecommendInfo recommendInfo = (FreshDetailBean.FreshDetailRecommendInfo) recommends.get(position);
                                // Quantity is reset to one on every tap, even for an item already
                                // in shoppings.
                                recommendInfo.setShopCount(1);

                                int isSellout = recommendInfo.getIs_sellout();
                                int isSetup = recommendInfo.getIs_setup();
                                // Either flag at 0 means unavailable, e.g. is_sellout 0 with
                                // is_setup 1 still shows the dialog and adds nothing.
                                if (isSellout == 0 || isSetup == 0) {
                                    showDiglog(activity);
                                } else {
                                    // A second tap on an equal item does nothing: no count change
                                    // and no animation.
                                    if (!shoppings.contains(recommendInfo)) {
                                        shoppings.add(recommendInfo);
                                        goodsCount++;
                                        mBadgeView.setVisibility(View.VISIBLE);
                                        mBadgeView.setBadgeCount(goodsCount);
                                        startAnim(parentView,shopImage);
                                    }
                                }
                            }
                        });
                        //底部信息
                        String goods_spec = data.getGoods_spec();
                        String goods_weight = data.getGoods_weight();
                        String goods_pack = data.getGoods_pack();
                        String goods_expiration = data.getGoods_expiration();
                        String goods_storage = data.getGoods_storage();
                        // Each bottom value is shown after its own label and a colon.
                        mTextGuGe.setText("规格 :" + goods_spec);
                        mTextWeight.setText("重量 :" + goods_weight);
                        mTextPackage.setText("包装 :" + goods_pack);
                        mTextShelf.setText("保质期 :" + goods_expiration);
                        mTextStorage.setText("贮存方式 :" + goods_storage);
                        //初始化轮播
                        mBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, images)
                                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    } else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(context, detailBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     *
     * @param parentView 父布局
     * @param shopImage 起始位置的图片
     */
    public void startAnim(View parentView, ImageView shopImage){
        // x receives the window coordinates of the start image; setAnim measures the cart offset
        // from this point.
        int x[] = new int[2];
        shopImage.getLocationInWindow(x);
        // A fresh ImageView is made on every call, so fast repeated taps each get their own flying
        // copy.
        animImageView = new ImageView(this);
        Drawable drawable = shopImage.getDrawable();
        if(drawable!=null){
            // The image copy is scaled by Util.zoomDrawable to 200 dp by 200 dp, converted to
            // pixels with dip2Px.
            Drawable viewDrawable = Util.zoomDrawable(drawable,Util.dip2Px(context,200),Util.dip2Px(context,200));
            animImageView.setBackgroundDrawable(viewDrawable);
            setAnim(animImageView, x, shopImage);
        }else{
            // With no drawable on the start image, the small_shop resource is used instead.
            animImageView.setImageResource(R.mipmap.small_shop);
            setAnim(animImageView, x, shopImage);
        }
    }

    private ImageView animImageView;
    private ViewGroup anim_mask_layout;

    /**
     * 动画的执行者
     *
     * @param v 动画播放的视图
     * @param location 动画起始位置
     */
    private void setAnim(final View v, int[] location, View btnImage) {
        //获取创建的动画层
        anim_mask_layout = null;
        // A new animation layer is made per call; v is added to it and addViewToAnimLayout places
        // it at location and returns the view that gets animated.
        anim_mask_layout = Util.createAnimLayout(context);
        anim_mask_layout.addView(v);// 把动画小球添加到动画层
        View view = Util.addViewToAnimLayout(anim_mask_layout, v, location);//初始位置

        //获取购物车的位置
        int[] cart_location = new int[2];
        shopImg.getLocationInWindow(cart_location);//购物车的坐标（只绘制屏幕可见部分的坐标）
        // Offsets from start to cart, e.g. item at (300, 900) and cart at (60, 1700) give
        // endLocationX = -240 and endLocationY = 800.
        int endLocationX = cart_location[0] - location[0];
        int endLocationY = cart_location[1] - location[1];

        //计算位移
        TranslateAnimation transAnim = new TranslateAnimation(
                0,
                endLocationX,
                0,
                0);
        transAnim.setInterpolator(new LinearInterpolator());
        transAnim.setRepeatCount(0);// 动画重复执行的次数
        transAnim.setFillAfter(true);

        TranslateAnimation translate = new TranslateAnimation(
                0,
                0,
                0,
                endLocationY);
        translate.setInterpolator(new AccelerateInterpolator());
        //设置重复次数
        translate.setRepeatCount(0);
        transAnim.setFillAfter(true);

        //处理小球动画缩放
        ScaleAnimation  scaleAnim=new ScaleAnimation(1f,0.2f,1f,0.2f);
        scaleAnim.setInterpolator(new AccelerateInterpolator());
        //设置重复次数
        scaleAnim.setRepeatCount(0);
        scaleAnim.setFillAfter(true);

        // false lets each child keep its own interpolator; setDuration on the set gives all three
        // children 600 ms.
        AnimationSet setAnim = new AnimationSet(false);
        // The set does not hold its end state; onAnimationEnd hides the view anyway.
        setAnim.setFillAfter(false);
        setAnim.addAnimation(scaleAnim);
        setAnim.addAnimation(translate);
        setAnim.addAnimation(transAnim);
        setAnim.setDuration(600);// 动画的执行时间
        view.startAnimation(setAnim);


        // 动画监听事件
        setAnim.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The copy is hidden, not removed, when it reaches the cart.
                v.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_fresh_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The back icon finishes the screen; with no network only a toast is shown, so no request is
     * made and the cart button gets no listener.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The extra key is spelled "ditrct" and must match what the launching code puts in.
        String ditrct = intent.getStringExtra("ditrct");
        String goods_id = intent.getStringExtra("goods_id");
        if (!NetWork.isNetworkAvailable(context)) {
            ToastUtil.showShort(context, "请检查网络设置");
        } else {
            // The dialog is shown before the request starts so every response branch has one to
            // dismiss.
            cloudProgressDialog.show();
            ToGetDetail(ditrct, goods_id);
            //设置绑定view 购物车小球
            mBadgeView.setTextColor(Color.WHITE);
            mBadgeView.setBadgeBackground(Color.RED);
            mBadgeView.setTextSize(15);
            mBadgeView.setShape(1);
            // goodsCount is still 0 on a fresh screen, so the badge starts hidden.
            if (goodsCount == 0) {
                mBadgeView.setVisibility(View.INVISIBLE);
            } else {
                mBadgeView.setVisibility(View.VISIBLE);
            }
            btnAddShopp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flags are read at tap time, so tapping before the reply is handled shows the
                    // dialog.
                    if (isSellout == 0 || isSetup == 0) {
                        showDiglog(activity);
                    } else {
                        if (!shoppingsSelf.contains(detailInfo)) {//自己买的东西加入购物车
                            shoppingsSelf.add(detailInfo);
                        }
                        // putExtras merges bundles, so both list keys arrive in the same intent.
                        Intent intent1 = new Intent(context, ShoppingCartActivity.class);
                        Bundle bundle1 = new Bundle();
                        // The lists are not cleared after sending, so a later tap sends the
                        // earlier items again along with new ones.
                        bundle1.putSerializable("FreshDetailShoppings", shoppings);
                        intent1.putExtras(bundle1);

                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("FreshDetailShoppingsSelf", shoppingsSelf);
                        intent1.putExtras(bundle2);
                        startActivity(intent1);
                    }
                }
            });

        }
    }


    /**
     * createView builds and keeps one ImageView per holder, and UpdateUI loads the page URL into
     * that same view, so UpdateUI relies on createView having run first.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is given the application context instead of the activity's.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }
    }

    /**
     * mBanner is null before injection and after reset, hence the check.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        if (mBanner != null)
            mBanner.stopTurning();
    }

    @Override
    public void onResume() {
        // Turning starts only if not already running, with 4 * 1000 = 4000 ms per page.
        super.onResume();
        //开始自动翻页
        if (mBanner != null && !mBanner.isTurning())
            mBanner.startTurning(4 * 1000);
    }

    /**
     * Used by both availability checks: a titled notice with a single positive button.
     */
    private void showDiglog(FragmentActivity activity) {
        new CircleDialog.Builder(activity)
                .setTitle("温馨提示")
                .setText("即将上线,敬请期待")
                .setPositive("确定", null)
                .show();
    }
}
