/*
 * Shows one home-page category: its icon and title, a horizontal row of child categories, an
 * optional ad banner and a paged list of service users. initData2 reads cat_id from the intent and
 * the saved location, then getHttpData loads the first page. getMoreData appends later pages when
 * the scroll view reaches its bottom, and getChangeAdapterData reloads the list for a tapped child
 * category. Parsed replies are passed to the handler as message 1, 2 or 3, and the views are built
 * there. The fields page, canLoadMore, selectedCatId and typeFilter are shared by these paths and
 * decide which category and page the next request asks for.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AESUtils;
import com.server.Tools.DeviceUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CategoryDetailAdapter;
import com.server.adapter.CategoryRecyChildAdapter;
import com.server.adapter.DataAdapter;
import com.server.bean.HomeCategoryBean;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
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
import okhttp3.ResponseBody;

/**
 * 首页中的分类的项目，点击某一个项目，所进入的详情列表界面
 */
public class HomeCategoryitemActivity extends BaseActivity {
    /**
     * These fields are filled by HomeCategoryitemActivity$$ViewInjector and set to null again by
     * its reset.
     */
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;
    @InjectView(R.id.tvTitle)
    TextView titleView;
    @InjectView(R.id.ivIconNormal)
    CircleImageView iconView;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner bannerView;
    @InjectView(R.id.recyViewCategory)
    RecyclerView categoryRecyView;
    @InjectView(R.id.recyView)
    RecyclerView recyView;//详情
    @InjectView(R.id.scrollView)
    MyScrollView scrollView;
    /**
     * Replaced by a new instance whenever message 1 or 3 rebuilds the list; message 2 only
     * notifies the current instance after appending rows.
     */
    CategoryDetailAdapter detailAdapter;
    /**
     * Child category tapped in the row; once it is non-empty, getMoreData pages this id instead of
     * catId.
     */
    String selectedCatId;

    /**
     * Client passed to NetWork.doPost by getChangeAdapterData.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Request parameters; each request method assigns a fresh map here before sending.
     */
    private Map<String, String> maps;
    /**
     * Category id from the launching intent's cat_id extra, used for the first page and for paging
     * until a child category is tapped.
     */
    String catId;
    /**
     * Page last requested, starting at 1. It is raised before each load-more request and reset to
     * 1 on a category change.
     */
    int page = 1;
    /**
     * Last scroll offset seen by the scroll listener, restored in onResume.
     */
    private int SCROLL_Y = 0;
    /**
     * Lets only one load-more request be pending at a time; the scroll listener clears it and the
     * reply, error or offline paths set it again.
     */
    boolean canLoadMore = true;
    /**
     * Footer of the current detail adapter. It is null until message 1 or 3 first builds the list,
     * so code outside the handler checks it for null.
     */
    RelativeLayout footView;
    /**
     * Banner image URLs in banner order, cleared and refilled on each message 1.
     */
    public ArrayList<String> localImages = new ArrayList<>();

    /**
     * Banners from the last message 1. Banner clicks and clickAdver index into this list by page
     * position.
     */
    List<HomeCategoryBean.CategryBannerInfo> banners;
    /**
     * List shown by the current DataAdapter. Message 2 appends to it, while messages 1 and 3
     * replace it with the reply's list.
     */
    List<HomeCategoryBean.ServerUserInfo> serviceUsers = new ArrayList<>();
    /**
     * Position of the last tapped banner, kept so onRequestPermissionsResult can report that
     * banner.
     */
    int bannerIndex;
    String deviceId;
    String longitude;
    String latitude;
    String city;
    /**
     * Set once a child category is tapped; after that, load-more requests also send type=1, as
     * getChangeAdapterData does.
     */
    boolean typeFilter = false;
    /**
     * Request code sent by requestMail and matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 4001;
    /**
     * Bound to the thread that creates the activity, so handleMessage runs there; the request
     * callbacks post their results here instead of touching views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 carries the first page as a bean, 2 a further page as a bean, and 3 the
            // decrypted JSON text for a chosen child category.
            switch (msg.what) {
                case 1:
                    HomeCategoryBean bean = (HomeCategoryBean) msg.obj;
                    // Emptied first so that a repeated message 1 does not add its URLs after those
                    // of an earlier reply.
                    if (localImages.size() > 0) {
                        localImages.clear();
                    }
                    // Only code 200 builds the screen; any other code shows a failure toast and
                    // closes the dialog.
                    if (bean.code == 200) {
                        HomeCategoryBean.HomeInfo homeInfo = bean.getData();
                        HomeCategoryBean.HomeInfo.TopInfo topInfo = homeInfo.getTop();
                        String catIcon = topInfo.getCat_icon();
                        String topTitle = topInfo.getCat_name();
                        // Glide is called only when Util.isValidContextForGlide accepts the
                        // context; otherwise the icon is left as it is.
                        if (Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(catIcon).into(iconView);
                        }
                        titleView.setText(topTitle);

                        //设置分类recyclcierview
                        final List<HomeCategoryBean.HomeChild> childList = bean.getData().getChild();
                        final CategoryRecyChildAdapter childAdapter = new CategoryRecyChildAdapter(context, childList);
                        LinearLayoutManager recyManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                        categoryRecyView.setLayoutManager(recyManager);
                        categoryRecyView.setAdapter(childAdapter);
                        //分类点击事件
                        childAdapter.setOnItemClickListener(new CategoryRecyChildAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // A new child category starts over at page 1 and switches later
                                // paging to type=1 requests for selectedCatId.
                                page = 1;
                                typeFilter = true;
                                childAdapter.changeState(position);
                                HomeCategoryBean.HomeChild homeChild = childList.get(position);
                                selectedCatId = homeChild.getCat_id();
                                getChangeAdapterData(selectedCatId, longitude, latitude, city, page);

                            }
                        });
                        banners = homeInfo.getBanner();
                        // The banner is shown only when the reply has at least one banner;
                        // otherwise it is hidden.
                        if (banners.size() > 0) {
                            bannerView.setVisibility(View.VISIBLE);
                            for (int i = 0; i < banners.size(); i++) {
                                String imageUrl = banners.get(i).getImage();
                                localImages.add(imageUrl);
                            }
                            // Each banner page gets its own NetworkImageHolderView, which is given
                            // the URL at the same index in localImages.
                            bannerView.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, localImages)
                                    .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                            //广告click
                            bannerView.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(final int position) {
                                    bannerIndex = position;
                                    // The click is acted on only after READ_PHONE_STATE is
                                    // granted, because type 1 reads the device id for clickAdver.
                                    Acp.getInstance(context).request(new AcpOptions.
                                                    Builder().setPermissions(Manifest.permission.READ_PHONE_STATE).
                                                    build(),
                                            new AcpListener() {
                                                @Override
                                                public void onGranted() {
                                                    String jumUrl = banners.get(position).getUrl();
                                                    // Type 1 logs the click and opens the url in
                                                    // HomeBannerActivity. Type 2 treats the url field as
                                                    // a merchant su_id. Type 4 needs a logged-in user.
                                                    // Any other type does nothing.
                                                    int bannerType = banners.get(position).getBanner_type();
                                                    if (bannerType == 1) {
                                                        deviceId = DeviceUtil.getDeviceId(context);
                                                        clickAdver(bannerIndex, banners, deviceId);
                                                        Intent intent = new Intent(context, HomeBannerActivity.class);
                                                        intent.putExtra("url", jumUrl);
                                                        startActivity(intent);


                                                    } else if (bannerType == 2) {
                                                        Intent intent = new Intent(context, MerchantShopActivity.class);
                                                        intent.putExtra("su_id", jumUrl);
                                                        startActivity(intent);
                                                    } else if (bannerType == 4) {
                                                        String token = getUserId_2();
                                                        if (TextUtils.isEmpty(token)) {
                                                            ToastUtil.showLong(context, "请登录后使用");
                                                        } else {
                                                            Intent intent = new Intent(context, RelaxPostActivity.class);
                                                            startActivity(intent);
                                                        }
                                                    }

                                                }

                                                @Override
                                                public void onDenied(List<String> permissions) {
                                                    // The toast lists the denied permissions before the
                                                    // message text.
                                                    ToastUtil.showLong(context, permissions.toString()
                                                            + getString(R.string.perssion_no_toast));
                                                }

                                            });


                                }
                            });
                        } else {
                            bannerView.setVisibility(View.GONE);
                        }

                        // serviceUsers now holds this reply's list and is handed to the new
                        // DataAdapter; message 2 later appends to serviceUsers and then notifies
                        // detailAdapter.
                        serviceUsers = homeInfo.getService_user();
                        //设置详情
                        DataAdapter adapter = new DataAdapter(context, serviceUsers);
                        detailAdapter = new CategoryDetailAdapter(context, adapter);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        recyView.setLayoutManager(manager);
                        recyView.setAdapter(detailAdapter);
                        recyView.setNestedScrollingEnabled(false);
                        // A new footer is inflated for each new adapter and stored in footView,
                        // replacing the previous one.
                        View root = LayoutInflater.from(context).inflate(R.layout.home_cate_foot_view, null);
                        footView = (RelativeLayout) root.findViewById(R.id.rlFootView);
                        detailAdapter.addFooterView(footView);
                        // The footer shows only when there is more than one user: 0 or 1 users
                        // hide it, 2 or more show it.
                        if (serviceUsers.size() <= 1) {
                            footView.setVisibility(View.GONE);
                        } else {
                            footView.setVisibility(View.VISIBLE);
                        }

                        //进入商户详情
                        adapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // position indexes serviceUsers, the list that was given to this
                                // adapter.
                                String suId = serviceUsers.get(position).getSu_id();
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", suId);
                                startActivity(intent);
                            }
                        });
                    } else {
                        ToastUtil.showLong(context, "加载失败");
                        // The dialog is closed here only on a failure code; on success,
                        // getHttpData's onNext closes it.
                        cloudProgressDialog.dismiss();
                    }

                    break;
                case 2:
                    HomeCategoryBean loadBean = (HomeCategoryBean) msg.obj;
                    HomeCategoryBean.HomeInfo homeInfo = loadBean.getData();
                    List<HomeCategoryBean.ServerUserInfo> serUsers = homeInfo.getService_user();
                    // With a null list, canLoadMore stays false, which stops any further load-more
                    // requests.
                    if (serUsers != null) {
                        canLoadMore = true;
                        // An empty page is treated as the end of the list. canLoadMore is already
                        // true again, so a later scroll to the bottom still asks for the next
                        // page.
                        if (serUsers.size() > 0) {
                            serviceUsers.addAll(serUsers);
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            footView.setVisibility(View.GONE);
                            ToastUtil.showLong(context, "没有更多数据了");
                        }
                    }


                    break;
                case 3:
                    // msg.obj is the decrypted JSON text from getChangeAdapterData; it is parsed
                    // here on the handler's thread.
                    String changeStr = (String) msg.obj;
                    Gson gson = new Gson();
                    HomeCategoryBean changeBean = gson.fromJson(changeStr.toString(), HomeCategoryBean.class);
                    HomeCategoryBean.HomeInfo currentHomeInfo = changeBean.getData();
                    // Unlike message 2, this replaces the list and builds a fresh adapter and
                    // footer, so the new category's first page replaces the old rows.
                    serviceUsers = currentHomeInfo.getService_user();
                    //设置详情
                    DataAdapter sAdapter = new DataAdapter(context, serviceUsers);
                    detailAdapter = new CategoryDetailAdapter(context, sAdapter);
                    LinearLayoutManager sManager = new LinearLayoutManager(context);
                    recyView.setLayoutManager(sManager);
                    recyView.setAdapter(detailAdapter);
                    recyView.setNestedScrollingEnabled(false);
                    View sRoot = LayoutInflater.from(context).inflate(R.layout.home_cate_foot_view, null);
                    footView = (RelativeLayout) sRoot.findViewById(R.id.rlFootView);
                    detailAdapter.addFooterView(footView);
                    if (serviceUsers.size() <= 1) {
                        footView.setVisibility(View.GONE);
                    } else {
                        footView.setVisibility(View.VISIBLE);
                    }

                    //进入商户详情
                    sAdapter.setOnItemClickListener(new DataAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String suId = serviceUsers.get(position).getSu_id();
                            Intent intent = new Intent(context, MerchantShopActivity.class);
                            intent.putExtra("su_id", suId);
                            context.startActivity(intent);
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 点击广告
     */
    private void clickAdver(int bannerPosition, List<HomeCategoryBean.CategryBannerInfo> banners, String deviceid) {
        // Missing preference values default to empty strings, so district, city_name and address
        // are sent even when they are empty.
        SharedPreferences sharedPreferences = context.getSharedPreferences("userJingAndWei",
                Context.MODE_PRIVATE);
        String userId = getUserId_2();
        String city = sharedPreferences.getString("city", ""); //市
        String totalAddress = sharedPreferences.getString("totalAddress", ""); //具体位置
        String district = sharedPreferences.getString("ditrct", ""); //区
        // bannerPosition must be a valid index into banners.
        String advId = banners.get(bannerPosition).getAdv_id();
        maps = new HashMap<String, String>();
        // user_id and uuid are added only when they are non-empty; adv_id comes from the banner at
        // bannerPosition.
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        maps.put("adv_id", advId);
        maps.put("district", district);
        maps.put("city_name", city);
        maps.put("address", totalAddress);
        if (!TextUtils.isEmpty(deviceid)) {
            maps.put("uuid", deviceid);
        }

        // Every observer callback is empty, so the reply and any error from the click report are
        // ignored.
        RequestUtils.adverClick(maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {

            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 分类改变
     */
    private void getChangeAdapterData(String catId, String lon, String lat, String city, int page) {
        // Same parameters as getHttpData plus type=1, for the child category that was chosen.
        maps = new HashMap<String, String>();
        maps.put("cat_id", catId);
        maps.put("lng", lon);
        maps.put("lat", lat);
        maps.put("city", city);
        maps.put("page", page + "");
        maps.put("type", "1");


        // The post is started from a new thread, and its callbacks pass results to the handler or
        // runOnUiThread rather than touching views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/NewB/childCategory", maps, new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Reads the whole body as text; only a body that Util.isJson accepts is
                        // decoded, and anything else shows a network error.
                        String data = response.body().string();
                        if (Util.isJson(data)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(data.toString(), HomeEncryptBean.class);
                            // The payload arrives in encrypt_data and is AES-decrypted with
                            // keyString into the JSON text that message 3 parses.
                            String approveStr = bean.getEncrypt_data();
                            String keyString = "YOUR_AES_KEY_16B";
                            String str = AESUtils.decrypt(keyString, approveStr);
                            Message msg = Message.obtain();
                            msg.what = 3;

                            msg.obj = str;
                            handler.sendMessage(msg);
                        } else {
                            HomeCategoryitemActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, HomeCategoryitemActivity.this.getResources().getString(R.string.data_net_error));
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
     * Requests the first page for the intent's category with no type field; a reply becomes
     * message 1.
     */
    private void getHttpData(String catId, final String lon, final String lat, String city, int page) {
        maps = new HashMap<String, String>();
        maps.put("cat_id", catId);
        maps.put("lng", lon);
        maps.put("lat", lat);
        maps.put("city", city);
        maps.put("page", page + "");
        RequestUtils.homeSmallCate(maps, new Observer<HomeCategoryBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull HomeCategoryBean categoryBean) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = categoryBean;
                handler.sendMessage(msg);
                // The dialog opened in initData2 is closed here on success, or in onError on
                // failure.
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, HomeCategoryitemActivity.this.getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onComplete() {
            }
        });


    }

    /**
     * 滑动到底部加载更多
     */
    private void getMoreData(String longitude, String latitude, String city, int page) {
        // Uses selectedCatId once a child category was chosen, else catId, and adds type=1 only
        // after a child tap, so each page matches the list on screen.
        maps = new HashMap<String, String>();
        if (!TextUtils.isEmpty(selectedCatId)) {
            maps.put("cat_id", selectedCatId);
        } else {
            maps.put("cat_id", catId);
        }
        maps.put("lng", longitude);
        maps.put("lat", latitude);
        maps.put("city", city);
        maps.put("page", page + "");
        if (typeFilter) {
            maps.put("type", "1");
        }



        RequestUtils.homeSmallCate(maps, new Observer<HomeCategoryBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull HomeCategoryBean categoryBean) {
                // A reply becomes message 2, which appends its users to the current list.
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = categoryBean;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showLong(context, HomeCategoryitemActivity.this.getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
                // On failure the footer is hidden if one exists, and paging is enabled again at the
                // failed page.
                if (footView != null) {
                    footView.setVisibility(View.GONE);
                }
                // page here is the number that was requested. If the field still holds that
                // number, it steps back one: a failed request for page 3 moves the field from 3 to
                // 2, so the next scroll to the bottom asks for page 3 again.
                if (HomeCategoryitemActivity.this.page == page) {
                    HomeCategoryitemActivity.this.page--;
                }
                canLoadMore = true;
            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the views bound by the injector.
        return R.layout.activity_home_categoryitem;
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The back icon closes this screen.
        callBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // The location values come from keys jingdu, weidu and city in userJingAndWei, each
        // defaulting to an empty string.
        catId = intent.getStringExtra("cat_id");
        SharedPreferences sharedPreferences = getSharedPreferences("userJingAndWei",
                MODE_PRIVATE);
        longitude = sharedPreferences.getString("jingdu", "");
        latitude = sharedPreferences.getString("weidu", "");
        city = sharedPreferences.getString("city", ""); //市
        // The dialog is shown before the first request, and getHttpData's callbacks close it.
        cloudProgressDialog.show();
        page = 1;
        getHttpData(catId, longitude, latitude, city, page);
        //滑动监听，如果滑动到现在底部，则加载更多
        scrollView.setScrollChangedListener(new MyScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollY) {
                int scrollViewHeight = scrollView.getHeight();
                int scrollContentHeight = scrollView.getChildAt(0).getMeasuredHeight();
                SCROLL_Y = scrollY;
                // The bottom is reached when the visible height plus the offset covers the
                // content: height 800 plus scrollY 1200 against content 2000 gives 2000 >= 2000,
                // which triggers a load.
                if (scrollViewHeight + scrollY >= scrollContentHeight) {
                    if (canLoadMore) {
                        // Cleared before the delayed request so further scroll events cannot queue
                        // more pages. It is set back to true when a load-more reply carries a
                        // non-null service_user list, when the request fails, or when offline.
                        canLoadMore = false;

                        if (footView != null) {
                            footView.setVisibility(View.VISIBLE);
                        }

                        // A separate Handler from the field delays the request by 1000 ms while
                        // the footer is shown.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // When offline, no page is requested and the gate opens again, so
                                // page is not advanced.
                                if (!NetWork.isNetworkAvailable(context)) {
                                    ToastUtil.showShort(context, "请检查网络设置");
                                    canLoadMore = true;
                                } else {
                                    // page is raised before the call; getMoreData's onError steps
                                    // it back if this request fails.
                                    page = page + 1;
                                    getMoreData(longitude, latitude, city, page);
                                }
                            }
                        }, 1000);
                    }
                }
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner turning stops while the screen is paused and starts again in onResume.
        if (bannerView != null) {
            //停止轮转
            bannerView.stopTurning();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only the request code from requestMail is handled. A grant reports the last tapped
            // banner through clickAdver with the stored bannerIndex and deviceId.
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    clickAdver(bannerIndex, banners, deviceId);
                } else {
                    ToastUtil.showLong(context, "没有权限");
                }
                return;
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerView != null) {
            //开始轮转
            if (!bannerView.isTurning()) {
                // Starts auto-turning every 4000 ms, but only if the banner is not already
                // turning.
                bannerView.startTurning(4000);
            }
        }
        // Returns to the offset last recorded by the scroll listener.
        scrollView.smoothScrollTo(0, SCROLL_Y);
    }


    /**
     * Banner page holder: createView makes one centre-cropped ImageView per holder, and UpdateUI
     * loads that page's URL into it with Glide using the application context.
     */
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            //顯示圖片
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }

    /**
     * Returns true when READ_PHONE_STATE is already held or the API level is below 23. Otherwise
     * it starts the runtime request with code 4001 and returns false, leaving the result to
     * onRequestPermissionsResult.
     */
    public boolean requestMail() {
        boolean havePerssion = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                        MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
            } else {
                havePerssion = true;
            }
        } else {
            havePerssion = true;
        }
        return havePerssion;
    }
}
