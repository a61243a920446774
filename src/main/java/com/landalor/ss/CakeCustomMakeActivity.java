/*
 * Shows one cake category: a banner of advert images above tabs of sub-categories. initData2 reads
 * the city from preferences and the category id and name from the intent, then shows the progress
 * dialog and calls getListData. On a code-200 reply, the callback refills the shared bannerImgs
 * and categoryNames lists, feeds the banner through NetworkImageHolderView, and builds one
 * TabCategoryFragment page per category in the ViewPager linked to the TabLayout. onResume and the
 * reply use the same rule for restarting the banner's auto-scroll.
 */
package com.landalor.ss;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.BaseFragmentItemAdapter;
import com.server.bean.CateCakeBean;
import com.server.fragment.TabCategoryFragment;
import com.server.request.RequestUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制蛋糕页
 */

public class CakeCustomMakeActivity extends BaseActivity {

    @InjectView(R.id.tvCallBack)
    ImageView ivBack;
    @InjectView(R.id.tvTitle)
    TextView tvTitle;
    @InjectView(R.id.iv_head_banner)
    ConvenientBanner banner;
    @InjectView(R.id.tab_layout)
    TabLayout tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;


    /**
     * Returns false to the base class's slide-back switch for this screen.
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * Rebuilt on every getListData call, so no key from an earlier request carries over.
     */
    Map<String, String> params;
    int page = 1;
    /**
     * The same list instance is passed to banner.setPages. It is also read in onResume, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<String> bannerImgs = new ArrayList<>();
    List<String> categoryNames = new ArrayList<>();

    /**
     * Empty arguments are left out of the request. For example, city "" and catId "5" sends only
     * cat_id=5.
     */
    private void getListData(String city, String catId) {
        params = new HashMap<>();
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }

        if (!TextUtils.isEmpty(catId)) {
            params.put("cat_id", catId);
        }

        RequestUtils.getCateCake(params, new Observer<CateCakeBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CateCakeBean bean) {
                // Pairs with the show() in initData2; onError dismisses the dialog too, so it
                // closes on either outcome.
                cloudProgressDialog.dismiss();
                if (bean.getCode() == 200) {
                    // Clearing first keeps a second reply from appending to the images and tab
                    // titles of the first.
                    bannerImgs.clear();
                    categoryNames.clear();

                    ArrayList<String> advListImg = bean.getData().getAdv_image();
                    // A reply without advert images leaves bannerImgs empty, so the banner gets no
                    // pages.
                    if (advListImg != null) {
                        bannerImgs.addAll(advListImg);
                    }
                    //设置轮播图展示界面
                    banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                        @Override
                        public NetworkImageHolderView createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, bannerImgs)
                            //设置指示器为可见状态
                            .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
                    // Auto-scroll starts only with two or more images and only if it is not
                    // already running. One image stays still; otherwise the page advances every 4
                    // * 1000 = 4000 ms.
                    if (!banner.isTurning() && bannerImgs.size() > 1) {
                        banner.startTurning(4 * 1000);
                    }

                    // Category names are collected in reply order, so tab i matches fragment i
                    // built by initFragments from the same list.
                    ArrayList<CateCakeBean.CategoryCakeInfo> info = bean.getData().getInfo();
                    if (info != null) {
                        for (int i = 0; i < info.size(); i++) {
                            categoryNames.add(info.get(i).getCat_name());
                        }
                    } else {
                        // A null list becomes empty, so initFragments and setOffscreenPageLimit
                        // both see size 0 instead of failing.
                        info = new ArrayList<>();
                    }

                    BaseFragmentItemAdapter adapter = new BaseFragmentItemAdapter(getSupportFragmentManager(),
                            initFragments(info), categoryNames);
                    viewPager.setAdapter(adapter);
                    // The limit equals the category count, so neighbouring pages stay alive. For
                    // example, 5 categories give a limit of 5.
                    viewPager.setOffscreenPageLimit(info.size());
                    // Links the tabs to the pager once its adapter has been set.
                    tabLayout.setupWithViewPager(viewPager);
                } else {
                    // On a non-200 code only the server message is shown; the banner and pager
                    // keep whatever they already had.
                    ToastUtil.showLong(context, bean.getMsg());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                cloudProgressDialog.dismiss();
                ToastUtil.showLong(context, e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Creates one fragment per category, in list order. An empty list gives an empty page list.
     */
    private List<Fragment> initFragments(ArrayList<CateCakeBean.CategoryCakeInfo> cateInfos) {
        List<Fragment> fragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < cateInfos.size(); i++) {
            TabCategoryFragment fragment = TabCategoryFragment.newInstance(cateInfos.get(i));
            fragmentList.add(fragment);
        }

        return fragmentList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cake_custom_make;
    }


    @Override
    protected void initData2(Bundle bundle) {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Defaults to "" when no city was saved, which getListData then leaves out of the request.
        String city = getSharedPreferences("userJingAndWei", MODE_PRIVATE).getString("city", "");
        String catId = getIntent().getStringExtra("cat_id");

        String catName = getIntent().getStringExtra("cat_name");
        // The title is replaced only when the intent carries a non-empty cat_name.
        if (!TextUtils.isEmpty(catName)) {
            tvTitle.setText(catName);
        }

        cloudProgressDialog.show();
        getListData(city, catId);
    }


    /**
     * The banner calls createView to make each page's view, then UpdateUI to fill it. UpdateUI
     * loads into the imageView set by createView, so createView must run first for that holder.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Skips loading when Util.isValidContextForGlide rejects the context. Until the image
            // arrives, Glide shows the placeholder drawable.
            if (Util.isValidContextForGlide(context)) {
                Glide.with(context).load(data).placeholder(R.drawable.ic_takephoto_default_album_grid_image) //当上一张图片没加载前的内容
                        .into(imageView);
            }
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the banner page without keeping its aspect
            // ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }
    }

    //开始自动翻页
    @Override
    public void onResume() {
        super.onResume();
        //开始轮播 设置时间 间隔时间
        if (banner != null) {
            // On the first resume bannerImgs is still empty, so nothing starts here. Scrolling
            // begins when the reply arrives, and later resumes restart it under the same two-image
            // rule.
            if (!banner.isTurning() && bannerImgs.size() > 1) {
                banner.startTurning(4 * 1000);
            }
        }
    }
}
