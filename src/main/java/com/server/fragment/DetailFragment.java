/*
 * Shows one fresh-food category as a pull-to-refresh list with an auto-turning image banner as its
 * header. initUI reads the type argument and maps it to a category id and list index. initData
 * reads the stored district and requests data, and responses pass through the handler to getFruit.
 * getFruit fills the banner, creates the adapter once and wires its add, remove and item
 * callbacks. Those callbacks share goodsCount, hand the clicked goods to the hosting activity
 * through DataListener, and fly a copy of the button image toward the activity's cart view,
 * broadcasting the count. The handler path relies on initUI having set banner, recyclerView,
 * categoryIndex and dataListener first.
 */
package com.server.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DataListener;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.FreshDetailAdapter;
import com.server.base.BaseFragment;
import com.server.bean.FreshFoodBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.landalor.ss.FreshDetailActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.R;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.LFRecyclerView;
import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * 详细
 */
public class DetailFragment extends BaseFragment implements LFRecyclerView.LFRecyclerViewListener, LFRecyclerView.LFRecyclerViewScrollChange, OnItemClickListener {
    /**
     * Broadcast action names: action carries the count when the fly animation in setAnim ends,
     * action1 carries it after a removal.
     */
    public final static String action = "jason.dfhdfhdfhfdhkhjjhyy";
    public final static String action1 = "jason.trurt455tyjfjfg";

    @InjectView(R.id.recyView)
    LFRecyclerView recyclerView;
    /**
     * Created on the first successful response in getFruit; later responses keep this instance.
     */
    FreshDetailAdapter adapter;
    /**
     * Bundle key under which newInstance stores the type and initUI reads it back.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    /**
     * Category id sent as cat_id with refresh requests, derived from type in setCategoryFromType.
     */
    int catId;
    /**
     * Position in the response's data list that holds this fragment's category.
     */
    int categoryIndex;
    /**
     * Read from preferences in initData; sent with every request and passed to the adapter and the
     * detail screen.
     */
    String district;

    ConvenientBanner banner;
    View bannerView;

    /**
     * Replaced by a fresh map on each request rather than reused.
     */
    Map<String, String> params;
    /**
     * The hosting activity cast to DataListener in initUI, so a host that does not implement it
     * fails there with a ClassCastException.
     */
    private DataListener dataListener;
    private int type;
    /**
     * Banner image URLs; cleared before each successful load so pages do not pile up across
     * refreshes.
     */
    private List<String> localImages = new ArrayList<>();
    /**
     * Reused output buffer that getPosTan writes the x and y of the current point into on each
     * frame.
     */
    private float[] mCurrentPosition = new float[2];
    private PathMeasure mPathMeasure;
    @InjectView(R.id.iv_cart)
    ImageView cartIcon;//购物车图标
    @InjectView(R.id.rly_bezier_curve_shopping_cart)
    RelativeLayout cartLayout;
    private ImageView animImageView;
    private ViewGroup anim_mask_layout;
    /**
     * Running count shared by all add and remove callbacks: each add raises it by one, each
     * removal lowers it but never below zero, and it is broadcast as a string.
     */
    private int goodsCount = 0;
    /**
     * Looked up in the activity's layout, not this fragment's; setAnim uses its window position as
     * the animation target.
     */
    ImageView cartImageView;

    /**
     * Client used by getMore for its direct POST.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Reset to 1 whenever the list is refreshed.
     */
    int page = 1;
    ArrayList<FreshFoodBean.FreshCategoryInfo> categoryInfos = new ArrayList<>();

    /**
     * Holds at most the last clicked item, since each add clears it before adding and handing it
     * to DataListener.
     */
    public ArrayList<FreshFoodBean.FoodCategoryRecInfo> freshShppingDatas = new ArrayList<>();
    /**
     * Same single-item handover as the list above, for entries from the category's goods list.
     */
    public ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> freshShppingDatasGoods = new ArrayList<>();

    /**
     * Stores type as a Serializable that initUI casts back to int; for example newInstance(3) ends
     * up with catId 3 and categoryIndex 2.
     */
    public static DetailFragment newInstance(int type) {
        DetailFragment fragment = new DetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_detail;
    }

    @Override
    public void initData() {
        // Without a network only a toast is shown and no request is made, so the list stays empty
        // until the user refreshes.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
        } else {
            SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
            // The key must match the one written elsewhere and the extra name used when opening
            // FreshDetailActivity; a missing value sends an empty district.
            district = sharedPreferences.getString("ditrct", "");
            ToGetData(district);
        }
    }

    /**
     * Initial load filtered by district alone; onNext posts what=1 so the parsed bean is handled
     * on the thread that owns the handler.
     */
    private void ToGetData(String district) {
        params = new HashMap<>();
        params.put("district", district);
        RequestUtils.getFreshData(params, new Observer<FreshFoodBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FreshFoodBean value) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = value;
                handler.sendMessage(message);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Only a toast is shown; the list keeps whatever it showed before.
                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Adds cat_id and page to the district; the result takes the same what=1 path, so a refresh
     * replaces categoryInfos and rebuilds the banner instead of appending.
     */
    private void ToRresh(String district, String catId, int page) {
        params = new HashMap<>();
        params.put("district", district);
        params.put("cat_id", catId);
        params.put("page", page + "");
        RequestUtils.getReFreshData(params, new Observer<FreshFoodBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull FreshFoodBean value) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = value;
                handler.sendMessage(message);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void initUI() {
        if (getArguments() != null) {
            // Unboxes the stored Integer; with no arguments type stays 0, which matches no case in
            // setCategoryFromType, so catId and categoryIndex stay 0.
            type = (int) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.setScrollChangeListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //没有数据时显示的View
        recyclerView.setNoDateShow();
        // The banner is inflated on its own and set as the list header so it scrolls with the
        // items.
        bannerView = View.inflate(activity, R.layout.banner_fresh, null);
        banner = ((ConvenientBanner) bannerView.findViewById(R.id.convenientBanner));
        recyclerView.setHeaderView(bannerView);

        setCategoryFromType();
        cartImageView = (ImageView) getActivity().findViewById(R.id.ivShopping);
        dataListener = (DataListener) getActivity();
    }

    /**
     * 根据不同的菜单 设置对应的分类id以及array中对应的位置,下标从0开始
     */
    protected void setCategoryFromType() {
        // Each type n from 1 to 7 gives catId n and index n-1; any other value leaves both fields
        // as they were.
        switch (type) {
            case 1:
                catId = 1;
                categoryIndex = 0;
                break;
            case 2:
                catId = 2;
                categoryIndex = 1;
                break;
            case 3:
                catId = 3;
                categoryIndex = 2;
                break;
            case 4:
                catId = 4;
                categoryIndex = 3;
                break;
            case 5:
                catId = 5;
                categoryIndex = 4;
                break;
            case 6:
                catId = 6;
                categoryIndex = 5;
                break;
            case 7:
                catId = 7;
                categoryIndex = 6;
                break;
        }
    }

    @Override
    public void onClick(int position) {
    }

    @Override
    public void onLongClick(int position) {

    }

    @Override
    public void onRecyclerViewScrollChange(View view, int dx, int dy) {

    }

    @Override
    public void onRefresh() {
        // With no network the refresh indicator is stopped at once so it does not spin forever.
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            recyclerView.stopRefresh(true);
        } else {
            // After a 2000 ms delay page returns to 1 and the request is issued; stopRefresh runs
            // right after issuing it, not when the response arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    ToRresh(district, "" + catId, page);
                    recyclerView.stopRefresh(true);
                }
            }, 2000);
        }
    }

    @Override
    public void onLoadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.stopLoadMore();
            }
        }, 2000);
    }

    /**
     * what=1 carries a FreshFoodBean from RequestUtils and is used only when its code is 200;
     * what=2 carries the decrypted JSON string produced by getMore.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    FreshFoodBean foodBean = (FreshFoodBean) msg.obj;
                    if (foodBean.getCode() == 200) {
                        if (localImages.size() > 0) {
                            localImages.clear();
                        }
                        categoryInfos = foodBean.getDatas();
                        // categoryIndex must be below the number of returned categories; type 7,
                        // for example, needs at least seven entries or get throws
                        // IndexOutOfBoundsException.
                        FreshFoodBean.FreshCategoryInfo info = categoryInfos.get(categoryIndex);
                        getFruit(info);
                    }

                    break;
                case 2:
                    String string = (String) msg.obj;
                    // Parses the string into FreshFoodBean, appends its categories to
                    // categoryInfos, then appends the goods of the category at categoryIndex in
                    // this new batch to the adapter.
                    ArrayList<FreshFoodBean.FreshCategoryInfo> foodBean1 = new Gson().fromJson(string.toString(), FreshFoodBean.class).getDatas();
                    if (foodBean1 != null) {
                        categoryInfos.addAll(foodBean1);

                    }
                    ArrayList<FreshFoodBean.FoodCategoryGoodsInfo> recInfo = foodBean1.get(categoryIndex).getGoods();
                    if (recInfo != null) {
                        adapter.AddAll(recInfo);
                    }
                    break;
            }


        }
    };

    private void getFruit(FreshFoodBean.FreshCategoryInfo info) {
        // Banner pages come from the first category's banner list, whatever category this fragment
        // shows.
        ArrayList<FreshFoodBean.FoodCategoryInfo> banners = categoryInfos.get(0).getBanner();
        for (int i = 0; i < banners.size(); i++) {
            String imageUrl = banners.get(i).getImage();
            localImages.add(imageUrl);
        }
        banner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, localImages)
                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The click position indexes the same banners list that supplied the page images,
                // so the opened URL matches the page shown.
                String url = banners.get(position).getUrl();
                Intent intent = new Intent(activity, HomeBannerActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);


            }
        });


        // Only the first call builds the adapter from info; the listeners below are registered
        // again on each call and capture the info passed this time.
        if (adapter == null) {
            adapter = new FreshDetailAdapter(activity, info, district, getActivity());
            recyclerView.setAdapter(adapter);
        }

        adapter.setOnItemClickListener(new FreshDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int section, int position) {
                // The goods id is looked up by section in the rec_goods of the current category
                // entry, not by position.
                String goodId = categoryInfos.get(categoryIndex)
                        .getRec_goods().get(section).getGoods_id();
                Intent intent = new Intent(activity, FreshDetailActivity.class);
                intent.putExtra("ditrct", district);
                intent.putExtra("goods_id", goodId);
                activity.startActivity(intent);

            }
        });

        //往购物车里添加商品
        adapter.setOnItemAddFoodClickListener(new FreshDetailAdapter.OnAddFoodClick() {
            @Override
            public void onAddFoodClick(int section, ImageView addImageView, int position, final ImageView WindowaddImageView) {
                // An add raises the shared count, marks the item's shop count as 1, hands the host
                // a one-item list with its section, and flies the button image to the cart.
                goodsCount++;
                FreshFoodBean.FoodCategoryRecInfo clickInfo = info.getRec_goods().get(position);
                clickInfo.setShopCount(1);
                String name = clickInfo.getGoods_name();
                freshShppingDatas.clear();
                if (!freshShppingDatas.contains(clickInfo)) {
                    freshShppingDatas.add(clickInfo);
                }
                dataListener.thanksRec(freshShppingDatas, true, section);
                startAnim(addImageView);

            }
        });

        //从购物车里移除商品
        adapter.setOnItemDelFoodClickListener(new FreshDetailAdapter.OnDelFoodClick() {
            @Override
            public void onDelFoodClick(int section, ImageView delImageView, int position) {
                // The count is floored at zero, so a removal at 0 still broadcasts "0" through
                // action1.
                if (goodsCount > 0) {
                    goodsCount--;
                }

                Intent intent2 = new Intent(action1);
                intent2.putExtra("count", "" + goodsCount);
                activity.sendBroadcast(intent2);

                FreshFoodBean.FoodCategoryRecInfo clickInfo = info.getRec_goods().get(position);
                String id = clickInfo.getGoods_id();
                String name = clickInfo.getGoods_name();
                clickInfo.setShopCount(1);
                // The host is told which item to drop by goods name, along with the current list.
                dataListener.thanksRecRemove(freshShppingDatas, name);

            }
        });
        adapter.setOnItemAddGoodsClickListener(new FreshDetailAdapter.OnAddGoodsFoodClick() {
            @Override
            public void onAddGoodsClick(int section, ImageView addImageView, int position) {
                goodsCount++;
                // Unlike the rec handlers, this looks the item up in categoryInfos at
                // categoryIndex rather than in the captured info.
                FreshFoodBean.FoodCategoryGoodsInfo clickInfo = categoryInfos.get(categoryIndex)
                        .getGoods().get(position);
                clickInfo.setShopCount(1);
                freshShppingDatasGoods.clear();
                if (!freshShppingDatasGoods.contains(clickInfo)) {
                    freshShppingDatasGoods.add(clickInfo);
                }
                dataListener.thanksGoods(freshShppingDatasGoods);
                startAnim(addImageView);

            }
        });
        adapter.setOnItemDelGoodsClickListener(new FreshDetailAdapter.OnDelGoodsClick() {
            @Override
            public void onDelGoodsFoodClick(int section, ImageView delImageView, int position) {
                if (goodsCount > 0) {
                    goodsCount--;
                }

                Intent intent2 = new Intent(action1);
                intent2.putExtra("count", "" + goodsCount);
                activity.sendBroadcast(intent2);

                // Looks the item up in the captured info's goods list by position.
                FreshFoodBean.FoodCategoryGoodsInfo clickInfo = info.getGoods().get(position);
                String id = clickInfo.getGoods_id();
                clickInfo.setShopCount(1);
                String name = clickInfo.getGoods_name();
                dataListener.thanksGoodsRemove(freshShppingDatasGoods, name);
            }
        });
    }

    /**
     * Posts district, cat_id and page from a new thread. A JSON reply has its encrypt_data field
     * decrypted with AES and sent to the handler as what=2. A failure or a non-JSON body shows a
     * toast on the UI thread and dismisses cloudProgressDialog.
     */
    private void getMore(String district, String catId, int page) {
        final Map<String, String> params = new HashMap<>();
        params.put("district", district);
        params.put("cat_id", catId);
        params.put("page", page + "");

        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取更多数据
                NetWork.doPost(httpClient, "https://api.shop.example/app.php/Apiv3/Fresh/index_refresh_android", params, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "加载失败,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // body().string() reads the whole body and can be called only once per
                        // response.
                        String responseBodyStr = response.body().string();

                        // A body that is not JSON, such as an error page, takes the else branch
                        // and never reaches the handler.
                        if (Util.isJson(responseBodyStr)) {
                            Gson gson = new Gson();
                            String decryptData = AESUtils.decrypt("YOUR_AES_KEY_16B", gson.fromJson(responseBodyStr.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 2;
                            message.obj = decryptData;
                            handler.sendMessage(message);
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });

            }
        }).start();

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止自动翻页
        if (banner != null) {
            // Pages flip only while the fragment is visible.
            banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null && !banner.isTurning()) {
            banner.startTurning(4000);
        }
    }

    /**
     * 自定义ViewHolder
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context.getApplicationContext())
                    .load(data)
                    .into(imageView);
        }
    }

    /**
     * Copies the goods image into a 100x100 view inside cartLayout. It subtracts cartLayout's
     * window position so the start and end points are in its coordinates. The start is the image
     * centre; the end is the cart icon's top edge, a fifth of its width in from the left.
     */
    private void addGoodsToCart(ImageView goodsImageView, int position) {
        final ImageView flyingImageView = new ImageView(activity);
        flyingImageView.setImageDrawable(goodsImageView.getDrawable());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(100, 100);
        cartLayout.addView(flyingImageView, layoutParams);

        int[] parentLocation = new int[2];
        cartLayout.getLocationInWindow(parentLocation);
        int[] startLoc = new int[2];
        goodsImageView.getLocationInWindow(startLoc);
        int[] endLoc = new int[2];
        cartIcon.getLocationInWindow(endLoc);

        // Example: image at (300,800), 100x100, layout at (0,200), cart at (40,1000) with width 50
        // gives start (350,650) and end (50,800); the widths are halved with integer division.
        float startX = startLoc[0] - parentLocation[0] + goodsImageView.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + goodsImageView.getHeight() / 2;
        float toX = endLoc[0] - parentLocation[0] + cartIcon.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        // 二阶贝塞尔曲线：从商品图片飞向购物车
        Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits halfway across at the start height, so the curve leaves level and
        // then bends down to the cart.
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        mPathMeasure = new PathMeasure(path, false);

        // Animates the distance along the path from 0 to its length over 500 ms at constant speed;
        // getPosTan turns each distance into a point used as the translation.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                flyingImageView.setTranslationX(mCurrentPosition[0]);
                flyingImageView.setTranslationY(mCurrentPosition[1]);
            }
        });
        valueAnimator.start();
        // When the flight ends, the temporary view is removed from cartLayout.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isShowCartGoodsCount();
                cartLayout.removeView(flyingImageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void isShowCartGoodsCount() {
        if (goodsCount == 0) {
        }
    }

    /**
     * Places v in an overlay layout from Util at the start location. It moves v by the gap to the
     * cart: linearly in x and accelerating in y, so the path bends. It shrinks v to 0.2 scale over
     * 600 ms. Example: start (500,900) and cart (900,100) give endX 400 and endY -800.
     */
    private void setAnim(final View v, int[] startLocation, View view) {
        anim_mask_layout = null;
        anim_mask_layout = Util.createAnimLayout(activity);
        anim_mask_layout.addView(v);
        View view1 = Util.addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] cartLocations = new int[2];
        cartImageView.getLocationInWindow(cartLocations);
        int endX = cartLocations[0] - startLocation[0];// 动画位移的X坐标
        int endY = cartLocations[1] - startLocation[1];// 动画位移的y坐标

        TranslateAnimation translateAnimationX = new TranslateAnimation(
                0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(
                0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.2f, 1f, 0.2f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);

        // false lets each child keep its own interpolator, which gives the curved path;
        // setDuration on the set applies 600 ms to all three.
        AnimationSet set = new AnimationSet(false);

        // The view is not held at the cart after the set ends; onAnimationEnd then hides it.
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);
        view1.startAnimation(set);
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
                // Hiding v and then broadcasting the count through action happens once per
                // completed flight.
                v.setVisibility(View.GONE);
                Intent intent2 = new Intent(action);
                intent2.putExtra("count", "" + goodsCount);
                activity.sendBroadcast(intent2);

            }
        });
    }

    /**
     * Takes the window position of the clicked button. It flies the button's drawable, scaled to
     * 200dp square, or the small_shop image when the button has no drawable.
     */
    public void startAnim(ImageView addImageView) {
        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        addImageView.getLocationInWindow(startLocation);// 这是获取按钮的在屏幕的X、Y坐标
        animImageView = new ImageView(activity);

        Drawable bitmap = addImageView.getDrawable();
        if (bitmap != null) {
            Drawable d = Util.zoomDrawable(bitmap, Util.dip2Px(activity, 200), Util.dip2Px(activity, 200));
            animImageView.setBackgroundDrawable(d);
            setAnim(animImageView, startLocation, addImageView);
        } else {
            animImageView.setImageResource(R.mipmap.small_shop);
            setAnim(animImageView, startLocation, addImageView);
        }


    }


}
