/*
 * Drives the app's home screen: it finds where the user is, asks the server for home data around
 * that place, and shows the answer as a banner header over a list. The place comes from one of
 * three sources: a one-shot AMap fix (onLocationChanged), an address the user picked and geocoded
 * (onActivityResult → getLatag → onGeocodeSearched), or values saved in shared preferences by
 * earlier runs. Each path ends in getHttpDatas, which hands the query to HomePresenter; the
 * presenter answers through resultSuccess or resultFailure. Both fresh results and the cached data
 * restored in initData reach the UI only as a what=1 message to the handler. The preference files
 * userJingAndWei and userJuLi carry the last city, coordinates and distance label between these
 * paths, while static fields hold the last searched address. The fragment also checks for a newer
 * app version and installs it, reacts to order and distance broadcasts, and fades the toolbar in
 * as the list scrolls.
 */
package com.server.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.maning.updatelibrary.InstallUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.IView.HomeIView;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DeviceUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.NetEvent;
import com.server.Tools.PreferenceUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.Tools.VersionUtil;
import com.server.adapter.HomeRecyAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.IndexBeanParcelable;
import com.server.cache.ACache;
import com.server.net.NetWork;
import com.server.presenter.HomePresenter;
import com.server.receiver.NetBroadcastReceiver;
import com.server.request.RequestUtils;
import com.server.video.VideoRecorderActivity;
import com.server.widget.AlexStatusBarUtils;
import com.server.widget.DragFloatActionButton;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyLFRecyclerView;
import com.server.widget.SimpleToolbar;
import com.landalor.ss.GetRedPackageActivity;
import com.landalor.ss.GrabActivity;
import com.landalor.ss.HaoBanXuanActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.InputSearchTipsActivity;
import com.landalor.ss.LoginActivity;
import com.landalor.ss.MainActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.MissionActivity;
import com.landalor.ss.OpenYouZanHomeActivity;
import com.landalor.ss.PurseActivity;
import com.landalor.ss.R;
import com.landalor.ss.RelaxPostActivity;
import com.landalor.ss.SearchHomeActivity;
import com.landalor.ss.SignActivity;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 描述：首页
 */
public class HomeFragment extends BaseFragment implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, HomeIView, MyLFRecyclerView.LFRecyclerViewListener {
    /**
     * Request code sent with the storage-write permission request made from the upgrade dialog's
     * update button.
     */
    public static final int REQUESTPERMISSION = 300;
    /**
     * Request code for the address picker; onActivityResult reads its answer under result code 101
     * or 102.
     */
    private static final int REQUEST_PLACE = 100;
    /**
     * Request code for the video recorder started by video(); the recorded file path comes back
     * through onActivityResult.
     */
    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;
    /**
     * Request code for the app settings screen opened by showPerssionDiglog; on return, the
     * location permission is checked again.
     */
    public static final int REQUEST_PERMISSION_SETTING = 200;
    public static final String action1 = "appdemo.broadcast.afaafafafafaf";
    @InjectView(R.id.recyView)
    MyLFRecyclerView recyclerView;
    @InjectView(R.id.scrolling_img_toolbar)
    SimpleToolbar toolbar;
    @InjectView(R.id.ivGetRedPack)
    DragFloatActionButton redPackButton;
    @InjectView(R.id.rlRoot)
    RelativeLayout rootLayout;
    /**
     * Banner entries from the last response with code 200. The banner and adapter click handlers
     * and clickAdver all index into this list by position, so it must be filled before anything
     * can be clicked.
     */
    List<IndexBeanParcelable.BannerInfo> banners;
    private HomePresenter homePresenter;
    String district;
    /**
     * Request parameters; getHttpDatas and clickAdver each replace it with a new map.
     */
    private Map<String, String> maps;
    /**
     * Created in initData. getLatag uses it, and its answers arrive in onGeocodeSearched.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * The next four static fields hold the coordinates, city and district of the address last
     * geocoded. Because they are static, every instance shares them and they outlive a single
     * fragment. While cityJingDu is non-empty, onRefresh and locationReceiver query around this
     * searched place instead of the device position.
     */
    private static String cityWeiDu;
    private static String cityJingDu;
    private static String ditrct;
    private static String inPutcity;
    /**
     * Latest device position, written by onLocationChanged and passed as strings to the search
     * page.
     */
    public static double mWeiDu;
    public static double mJingDu;

    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationClient mlocationClient;
    /**
     * Image URLs shown by the banner; each what=1 message clears the list and refills it from the
     * response.
     */
    public ArrayList<String> localImages = new ArrayList<String>();

    ConvenientBanner banner;
    HomeRecyAdapter adapter;
    ACache cache;
    /**
     * Home data restored from the cache in initData. While it is non-null, onLocationChanged does
     * not make its own first request.
     */
    IndexBeanParcelable cachedHomeData;
    //用于广告点击
    int bannerPosition;
    /**
     * Filled only after READ_PHONE_STATE is granted in a click handler, and then sent as uuid by
     * clickAdver.
     */
    String deviceId;
    private AlertDialog.Builder builder;
    private AlertDialog dialog1;
    private String apkDownloadPath;
    /**
     * Numeric range sent as searchRange. A label that matches none of the known cases leaves the
     * previous value in place; before the first match that value is 0.
     */
    int searchRange;
    //消息提示框
    MyAlertDialog msgDialog;
    View bannerView;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * HTTP client used only by the version check.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Page number sent with each home request; every request path here sets it to 1 before calling
     * getHttpDatas.
     */
    int page = 1;
    /**
     * The single permission checked by setNetState and by onActivityResult after the settings
     * screen.
     */
    String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private AlertDialog dialog2;
    /**
     * Current toolbar alpha; it is derived from scrollDistance, and setSystemBarAlpha caps it at
     * 200.
     */
    int systemBarAlpha;
    /**
     * Vertical pixels scrolled since list position 1 was last the first visible item;
     * maxScrollDistance is the distance over which the computed alpha reaches 255, before the cap
     * applies.
     */
    int scrollDistance = 0;
    int maxScrollDistance = 255;
    /**
     * Connectivity receiver; initReceive registers it and onDestroy unregisters it.
     */
    NetBroadcastReceiver netReceiver;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_home;
    }

    /**
     * Checks for a newer app version away from the main thread. The OkHttp callback also runs off
     * the main thread, so every UI change is posted back with runOnUiThread. The body must be JSON
     * whose encrypt_data field, once decrypted, is itself JSON holding versionName, versionCode
     * and content. A body that is not JSON only shows a network-error toast.
     */
    public void getVersion() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Index/updateApp", new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads the whole body, which can be read only once, so the text
                        // is kept in saveValue.
                        final String saveValue = response.body().string();
                        boolean json = Util.isJson(saveValue);
                        if (json) {
                            HomeEncryptBean encryptBean = new Gson().fromJson(saveValue.toString(), HomeEncryptBean.class);
                            // The payload is decrypted with AESUtils under a fixed key. The result
                            // must parse as a JSON object; otherwise the catch below swallows the
                            // error and no dialog appears.
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
                            try {

                                JSONObject object = new JSONObject(decrypt.toString());
                                final String versionName = object.getString("versionName");
                                final int versionCode = object.getInt("versionCode");

                                //得到当前版本号
                                double version = VersionUtil.getVersionCode(activity);
                                // The installed version code arrives as a double and is truncated
                                // to an int before the comparison, so 12.0 becomes 12. A server
                                // versionCode of 13 then opens the upgrade dialog, while 12 or
                                // lower shows nothing.
                                int versionCodes = new Double(version).intValue();
                                final String content = object.getString("content");
                                if (versionCodes < versionCode) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            showUpDigLog(content, versionName);
                                        }
                                    });
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, getResources().getString(R.string.net_error));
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
     * Runs setup in a fixed order. It attaches the presenter first so later getHttpDatas calls
     * have a target. It then replays any cached home data, so the list fills before the network
     * answers, starts the version check, and creates the geocoder that getLatag needs.
     */
    @Override
    public void initData() {
        //P层方法调用
        homePresenter = new HomePresenter();
        homePresenter.attach(this);
        //获取主页缓存的数据
        cache = ACache.get(activity);
        String homeDataString = cache.getAsString("homeDataString");
        // The cached text is the raw response body that resultSuccess stored when isFlag was true.
        // It is parsed and sent down the same what=1 path as fresh data.
        if (!TextUtils.isEmpty(homeDataString)) {
            Gson gson = new Gson();
            cachedHomeData = gson.fromJson(homeDataString, IndexBeanParcelable.class);
            Message message = Message.obtain();
            message.what = 1;
            message.obj = cachedHomeData;
            handler.sendMessage(message);

        }
        //获取最新版本信息
        startUpdate();
        //初始化地理编码搜索
        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * Wires the list, the toolbar actions, the receivers and EventBus. Location permission is
     * requested here, so the first location fix, or the fallback request with fixed values, starts
     * from this method.
     */
    @Override
    public void initUI() {
        //动态添加轮播图
        bannerView = View.inflate(activity, R.layout.home_banner, null);
        banner = (ConvenientBanner) bannerView.findViewById(R.id.convenientBanner);
        // The banner is inflated apart from the list and attached as its header view.
        recyclerView.setHeaderView(bannerView);
        //动态获取定位权限
        getRequestPermission();
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLFRecyclerViewListener(this);
        recyclerView.recyclerViewFooter.setShowOrDidden();
        recyclerView.stopLoadMore();
        recyclerView.setScrollChangeListener(new MyLFRecyclerView.LFRecyclerViewScrollChange() {
            @Override
            public void onRecyclerViewScrollChange(View view, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fades the toolbar in as the list moves. The distance resets to 0 whenever
                // position 1 is the first visible item, then dy is added. Alpha is
                // distance/255*255, which equals the pixel distance: 120 px gives alpha 120, and
                // anything past 200 is capped by setSystemBarAlpha.
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 1) {
                    scrollDistance = 0;
                }
                scrollDistance += dy;
                systemBarAlpha = (int) (scrollDistance * 1.0f / maxScrollDistance * 255);
                setSystemBarAlpha(systemBarAlpha);
            }
        });
        recyclerView.setTranslucentScrollChangeListener(new MyLFRecyclerView.TranslucentScrollChangeListener() {
            @Override
            public void onTranslucentScrolChanged(int state) {
            }
        });

        //定位广播
        IntentFilter filter = new IntentFilter("jason.broadcast.actionafafasffaf");
        // Both receivers are registered on the host activity, so onDestroy must unregister them.
        // locationReceiver reloads data for a new distance label; orderReceiver offers new orders.
        activity.registerReceiver(locationReceiver, filter);
        //订单广播
        IntentFilter filter1 = new IntentFilter("appdemo.broadcast.action1asfaf");
        activity.registerReceiver(orderReceiver, filter1);


        //跳转到搜索地址页面
        toolbar.mDingWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, InputSearchTipsActivity.class);
                startActivityForResult(intent, REQUEST_PLACE);

            }
        });

        //跳转到搜索地址页面
        toolbar.mTvPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InputSearchTipsActivity.class);
                startActivityForResult(intent, REQUEST_PLACE);

            }
        });

        //跳转上门签到页面
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        // The city is read once here and captured by the sign and search click handlers. A later
        // location change does not reach them until initUI runs again.
        final String city = sharedPreferences.getString("city", "");
        toolbar.mIvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(activity, SignActivity.class);
                intent.putExtra("city", city);
                startActivity(intent);
            }
        });

        //跳转到搜索详情页
        toolbar.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, SearchHomeActivity.class);
                // The search page receives both the searched place from the static fields, which
                // may still be null, and the device position as strings.
                intent.putExtra("cityJingDu", cityJingDu);
                intent.putExtra("cityWeiDu", cityWeiDu);
                intent.putExtra("inPutcity", inPutcity);
                intent.putExtra("mJingDu", mJingDu + "");
                intent.putExtra("mWeiDu", mWeiDu + "");
                intent.putExtra("city", city);
                startActivity(intent);


            }
        });
        //注册网络状态广播接收者
        initReceive();

        //EventBus注册
        EventBus.getDefault().register(this);
        //状态栏透明处理
        setSystemBarAlpha(0);
        //领取红包
        redPackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到领取红包页面

                Intent intent = new Intent(activity, GetRedPackageActivity.class);
                activity.startActivity(intent);

            }
        });
        //视频录制
        ((MainActivity) getActivity()).setOnItemVideoClickListener(new MainActivity.OnItemVideoClickListener() {
            @Override
            public void onItemVideoClick(View view) {
                // Video clicks from the host land here. The cast above requires the host to be
                // MainActivity, and the recording returns under
                // CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE.
                video();
            }
        });
    }

    /**
     * 广告点击统计接口
     *
     * @param bannerPosition
     * @param deviceId
     */
    private void clickAdver(int bannerPosition, String deviceId) {

        // Reports an ad click. The location fields come from userJingAndWei, written by
        // onLocationChanged and resultSuccess, and default to empty strings. user_id and uuid are
        // sent only when non-empty. bannerPosition must be a valid index into banners.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        String userId = getUserId();
        String city = sharedPreferences.getString("city", "");
        String address = sharedPreferences.getString("totalAddress", "");
        String disc = sharedPreferences.getString("ditrct", "");
        String adverId = banners.get(bannerPosition).getAdv_id();
        maps = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        maps.put("adv_id", adverId);
        maps.put("district", disc);
        maps.put("city_name", city);
        maps.put("address", address);
        if (!TextUtils.isEmpty(deviceId)) {
            maps.put("uuid", deviceId);
        }
        // Every observer callback is empty, so the report's success or failure has no effect on
        // the screen.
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
     * Requests one high-accuracy fix that does not wait for GPS first, sent over HTTP; the result
     * arrives only in onLocationChanged. Each call builds a new client and keeps it in
     * mlocationClient, which onDestroy stops.
     */
    private void dingWei() {
        mlocationClient = new AMapLocationClient(activity);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setGpsFirst(false);
        mLocationOption.setInterval(1000);//设置发送定位请求的时间间隔
        mlocationClient.setLocationListener(this);
        mLocationOption.setOnceLocation(true);//单次定位
        mLocationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Asks for coarse location and storage write together. When both are granted, location starts.
     * When any is denied, home data is requested once with fixed coordinates, the 全国 range label
     * and fixed city and district names; isFlag is false, so the result is not cached.
     */
    private void getRequestPermission() {
        Acp.getInstance(activity).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                dingWei();

            }

            @Override
            public void onDenied(List<String> permissions) {
                getHttpDatas(121.520797, 31.078888, page, "全国", "上海市", "闵行区", false);
                ToastUtil.showLong(activity, permissions.toString() + getString(R.string.perssion_no_toast));


            }
        });
    }

    /**
     * Starts the url-viewing activity from the given activity, passing the url as an extra.
     */
    private void goActivity(Activity activity, String url) {
        Intent intent = new Intent(activity, OpenYouZanHomeActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }


    //handler
    private Handler handler = new Handler() {
        // Applies a parsed home response on the main thread. initData sends what=1 from the cache
        // and resultSuccess sends it from the network, so both render the same way. Code 200
        // rebuilds the banner and sets a new adapter every time. Any other code shows the server's
        // message and ends the refresh as failed.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    IndexBeanParcelable beanParcelable = (IndexBeanParcelable) msg.obj;
                    int code = beanParcelable.getCode();
                    if (code == 200) {
                        //判断 弹出领取红包提示框
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("isFisrtRedpackage", Context.MODE_PRIVATE);
                        // The red-packet dialog opens on every response while the
                        // isFisrtRedpackage file holds a non-empty noFirst. Both of the dialog's
                        // buttons clear that file, which stops it from reappearing.
                        String noFirst = sharedPreferences.getString("noFirst", "");
                        if (!TextUtils.isEmpty(noFirst)) {
                            showDiglog();
                        }

                        // The list is cleared before refilling, so repeated responses do not
                        // append duplicate images.
                        if (localImages.size() > 0) {
                            localImages.clear();
                        }
                        banners = beanParcelable.getBanner();
                        for (int i = 0; i < banners.size(); i++) {
                            String imagePath = banners.get(i).getImage();
                            localImages.add(imagePath);

                        }
                        //初始化轮播图片
                        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, localImages).setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed}).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        List<IndexBeanParcelable.HomeDataInfo> homeDatas = beanParcelable.getDatas();

                        // The adapter also receives the searched-place static fields, which stay
                        // null until a geocode succeeds.
                        adapter = new HomeRecyAdapter(activity, homeDatas, getActivity(), inPutcity, ditrct, cityJingDu, cityWeiDu);
                        recyclerView.setAdapter(adapter);

                        //轮播图点击跳转
                        banner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(final int position) {
                                // The position is saved for clickAdver. READ_PHONE_STATE is
                                // requested before any banner action runs, although only type 1
                                // then reads the device id.
                                bannerPosition = position;
                                Acp.getInstance(activity).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.READ_PHONE_STATE)
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {


                                        String productId = banners.get(position).getUrl();
                                        int bannerType = banners.get(position).getBanner_type();
                                        // Banner types: 1 is an ad, reported first and then opened
                                        // with its url; 2 opens a merchant shop with the url as
                                        // su_id; 4 opens the post page for logged-in users only.
                                        // Any other type does nothing.
                                        if (bannerType == 1) {

                                            deviceId = DeviceUtil.getDeviceId(activity);
                                            //点击广告，统计
                                            clickAdver(bannerPosition, deviceId);
                                            //广告
                                            Intent intent = new Intent(activity, HomeBannerActivity.class);
                                            intent.putExtra("url", productId);
                                            startActivity(intent);
                                        } else if (bannerType == 2) {
                                            //商家
                                            Intent intent = new Intent(activity, MerchantShopActivity.class);
                                            intent.putExtra("su_id", productId);
                                            startActivity(intent);
                                        } else if (bannerType == 4) {
                                            String userId = getUserId();
                                            if (TextUtils.isEmpty(userId)) {
                                                ToastUtil.showLong(activity, "请登录后使用");
                                            } else {
                                                Intent intent = new Intent(activity, RelaxPostActivity.class);
                                                startActivity(intent);
                                            }

                                        }

                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtil.showLong(activity, permissions.toString() + getString(R.string.perssion_no_toast));

                                    }
                                });
                            }

                        });

                        //跳转到好班选页面
                        adapter.setOnHotServerClickListener(new HomeRecyAdapter.OnHotServerClickListener() {
                            @Override
                            public void onHotServerClick(View view, int position) {
                                Intent intent = new Intent(activity, HaoBanXuanActivity.class);
                                startActivity(intent);
                            }
                        });
                        //广告点击统计并跳转
                        adapter.setOnAdverClickListener(new HomeRecyAdapter.OnAdverClickListener() {
                            @Override
                            public void onAdverClick(int position) {
                                // The adapter's position is used as an index into banners for the
                                // report, so it must fall inside the banner list.
                                bannerPosition = position;
                                Acp.getInstance(activity).request(new AcpOptions.Builder()
                                        .setPermissions(Manifest.permission.READ_PHONE_STATE)
                                        .build(), new AcpListener() {
                                    @Override
                                    public void onGranted() {
                                        deviceId = DeviceUtil.getDeviceId(activity);
                                        clickAdver(bannerPosition, deviceId);
                                        //打开小程序
                                        Util.startMiniApp(activity);


                                    }

                                    @Override
                                    public void onDenied(List<String> permissions) {
                                        ToastUtil.showLong(activity, permissions.toString() + getString(R.string.perssion_no_toast));

                                    }
                                });
                            }
                        });

                    } else {
                        ToastUtil.showLong(activity, beanParcelable.getMsg());
                        // The progress dialog and the refresh spinner are ended here, because a
                        // non-200 code means no list update follows.
                        cloudProgressDialog.dismiss();
                        recyclerView.stopRefresh(false);
                    }
                    break;

            }

        }
    };
    /**
     * Reloads page 1 when a new distance label arrives in the Juli extra. A searched place takes
     * priority and its result is not cached (isFlag false). Otherwise the saved device position is
     * used and the result is cached. With neither saved, only a toast appears.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String juLi = intent.getStringExtra("Juli");//距离
            if ("全国".equals(juLi)) {//全国

                // The 全国 (nationwide) label also shows the list footer before reloading.
                recyclerView.recyclerViewFooter.setShow();
            }

            page = 1;

            if (!TextUtils.isEmpty(cityJingDu)) {

                double jingDu = Double.parseDouble(cityJingDu);
                double weiDu = Double.parseDouble(cityWeiDu);

                getHttpDatas(jingDu, weiDu, page, juLi, inPutcity, ditrct, false);
            } else {
                //得到当前定位城市
                SharedPreferences sharedPreferences = context.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
                String city = sharedPreferences.getString("city", "");
                String jingDu = sharedPreferences.getString("jingdu", "");
                String weiDu = sharedPreferences.getString("weidu", "");
                String dircter = sharedPreferences.getString("ditrct", "");
                //规划距离查询接口
                if (TextUtils.isEmpty(jingDu) || TextUtils.isEmpty(weiDu)) {
                    ToastUtil.showLong(context, "获取位置信息失败,请稍后重试");
                } else {
                    double jingDus = Double.parseDouble(jingDu);
                    double weiDus = Double.parseDouble(weiDu);
                    getHttpDatas(jingDus, weiDus, page, juLi, city, dircter, true);
                }
            }
        }
    };

    /**
     * 接收广播监听
     */

    private void initReceive() {
        // Registers for connectivity changes on the activity; onDestroy unregisters it.
        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netReceiver, filter);// 注册
    }

    /**
     * On reconnect, starts location if coarse location is granted; on API 23 and above without it,
     * asks for it with request code 1. A disconnect does nothing. The SDK string is parsed as an
     * integer, so "23" compares as 23.
     */
    public void setNetState(boolean isConnected) {
        if (isConnected) {
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 23) {
                if (ContextCompat.checkSelfPermission(activity, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    dingWei();
                } else {
                    requestPermissions(locationPermissions, 1);
                }
            } else {
                dingWei();

            }
        }
    }

    @Subscribe
    public void onEventMainThread(NetEvent event) {


    }

    /**
     * Releases what initUI and initData set up: EventBus, the location client, the presenter and
     * all three receivers. The receivers were registered on the activity rather than on the
     * fragment, so they must be removed here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        //取消注册
        homePresenter.detach();
        if (netReceiver != null) {
            activity.unregisterReceiver(netReceiver);// 取消注册
        }
        if (locationReceiver != null) {
            activity.unregisterReceiver(locationReceiver);// 取消注册
        }
        if (orderReceiver != null) {
            activity.unregisterReceiver(orderReceiver);// 取消注册
        }

    }

    /**
     * Geocodes free-text address input asynchronously after trimming it, so keyword must be
     * non-null. The answer arrives in onGeocodeSearched.
     */
    public void getLatag(String keyword) {
        GeocodeQuery query = new GeocodeQuery(keyword.trim(), null);
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Only errorCode 1000 is handled; any other code is dropped without a message. The first match
     * fills the static searched-place fields, which then take priority over the device position in
     * onRefresh and locationReceiver. Data is fetched only when a distance label was saved, and
     * that result is not cached.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int errorCode) {
        if (errorCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                //拿到纬度
                double weiDu = address.getLatLonPoint().getLatitude();
                cityWeiDu = Double.toString(weiDu);
                //经度
                double jingDu = address.getLatLonPoint().getLongitude();
                cityJingDu = Double.toString(jingDu);
                //拿到地址所在的城市
                inPutcity = address.getCity();
                ditrct = address.getDistrict();

                page = 1;
                //得到距离
                SharedPreferences sharedPreferences = activity.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                String juLi = sharedPreferences.getString("textJuli", "");
                if (!TextUtils.isEmpty(juLi)) {

                    getHttpDatas(jingDu, weiDu, page, juLi, inPutcity, ditrct, false);
                }


            } else {
                ToastUtil.showShort(activity, "请输入正确的地址");

            }
        }
    }

    /**
     * Reverse geocoding results are not used.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int i) {

    }

    /**
     * 获取首页数据
     */
    private void getHttpDatas(double jingDu, double weiDu, int page, String searchRangee, String city, String disc, boolean isFlag) {

        // Builds the home query. Coordinates are left out only when both are 0. The range label
        // maps to km: 3KM→3, 5KM→5, 10KM→10, 15KM→15, 全城→100, 全国→1000, so "5KM" sends
        // searchRange=5. isFlag passes through the presenter to resultSuccess, where true stores
        // the response as the cached home data.
        maps = new HashMap<>();
        maps.put("page", "" + page);
        if (jingDu != 0 || weiDu != 0) {
            maps.put("lat", "" + weiDu);
            maps.put("lng", "" + jingDu);
        }
        if ("3KM".equals(searchRangee)) {
            searchRange = 3;
        } else if ("5KM".equals(searchRangee)) {
            searchRange = 5;
        } else if ("10KM".equals(searchRangee)) {
            searchRange = 10;
        } else if ("15KM".equals(searchRangee)) {
            searchRange = 15;
        } else if ("全城".equals(searchRangee)) {
            searchRange = 100;
        } else if ("全国".equals(searchRangee)) {
            searchRange = 1000;
        }

        maps.put("searchRange", "" + searchRange);
        // City is sent only when non-empty; an empty city leaves the server without one.
        if (!TextUtils.isEmpty(city)) {

            maps.put("city", city);

        }
        //显示是否有商家
        maps.put("is_have_shop", "1");
        // resultSuccess receives a city, coordinates, distance label, district and isFlag in this
        // same order, and saves them as the last-used values.
        homePresenter.requestHomeData(maps, city, jingDu + "", weiDu + "", searchRangee, disc + "", isFlag);


    }


    /**
     * 显示获取红包的提示框
     */
    private void showDiglog() {
        // Either button clears the whole isFisrtRedpackage file, so the handler stops reopening
        // this dialog. The look button sends logged-out users to login and everyone else to the
        // purse page.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.get_repackage_diglog, null);
        dialog2 = DiglogUtils.showHomeDiglogs(activity, inflate);
        ImageView cancel = (ImageView) inflate.findViewById(R.id.ivCancel);
        ImageView look = (ImageView) inflate.findViewById(R.id.ivlook);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences myShare = activity.getSharedPreferences("isFisrtRedpackage", activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = myShare.edit();
                editor.clear();
                editor.commit();
                dialog2.dismiss();
            }
        });
        look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                SharedPreferences myShare = activity.getSharedPreferences("isFisrtRedpackage", activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = myShare.edit();
                editor.clear();
                editor.commit();

                //未登录跳转登录页面，否则跳转到钱包页面
                String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, PurseActivity.class);
                    startActivity(intent);
                }


                dialog2.dismiss();

            }
        });


    }

    /**
     * Takes the presenter's successful response. With isFlag true, the raw body becomes the cached
     * home data that initData replays. The city, coordinates, district and distance label are
     * saved as the last-used values that onRefresh and locationReceiver read; through the + ""
     * concatenation, a null is stored as the text "null". The JSON is parsed here, and rendering
     * goes through the handler.
     */
    @Override
    public void resultSuccess(String saveValue, String city, String jingDu, String weiDu, String juLi, String disc, boolean isFlag) {

        if (isFlag) {//首页缓存
            cache.put("homeDataString", saveValue);
        }
        recyclerView.stopRefresh(true);
        recyclerView.recyclerViewFooter.setShowOrDidden();
        SharedPreferences shareData = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);//获取实例SharedPreferences
        SharedPreferences.Editor editor = shareData.edit();
        editor.putString("city", city + "");
        editor.putString("jingdu", jingDu + "");
        editor.putString("weidu", weiDu + "");
        editor.putString("ditrct", disc + "");
        editor.commit();

        //保存距离
        SharedPreferences shareData2 = activity.getSharedPreferences("userJuLi", activity.MODE_PRIVATE);//获取实例SharedPreferences
        SharedPreferences.Editor editor2 = shareData2.edit();
        editor2.putString("textJuli", juLi);
        editor2.commit();


        cloudProgressDialog.dismiss();
        //解析Json数据
        Gson gson = new Gson();
        IndexBeanParcelable beanParcelable = gson.fromJson(saveValue, IndexBeanParcelable.class);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = beanParcelable;
        handler.sendMessage(message);


    }

    /**
     * Shows a toast and ends the refresh as failed; any list already shown stays in place.
     */
    @Override
    public void resultFailure(String error) {

        ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
        cloudProgressDialog.dismiss();
        recyclerView.stopRefresh(false);
    }

    /**
     * Ends the load-more state at once without making a request.
     */
    @Override
    public void onLoadMore() {

        recyclerView.stopLoadMore();

    }

    /**
     * Pull-to-refresh reloads page 1. Without saved device coordinates it only shows a toast. A
     * searched place is preferred and its result is not cached; otherwise the saved device
     * position is used and its result is cached. If no distance label was saved, no request is
     * made.
     */
    @Override
    public void onRefresh() {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        String city = sharedPreferences.getString("city", "");
        String jingDu = sharedPreferences.getString("jingdu", "");
        String weiDu = sharedPreferences.getString("weidu", "");
        String dircts = sharedPreferences.getString("ditrct", "");
        if (TextUtils.isEmpty(jingDu) || TextUtils.isEmpty(weiDu)) {

            ToastUtil.showLong(activity, getString(R.string.pos_text));
        } else {
            double jingdu = Double.parseDouble(jingDu);
            double weidu = Double.parseDouble(weiDu);
            //获取经纬度和距离
            page = 1;
            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
            String juli = sharedPreferences2.getString("textJuli", "");

            if (!TextUtils.isEmpty(cityJingDu)) {
                double jingdus = Double.parseDouble(cityJingDu);
                double weidus = Double.parseDouble(cityWeiDu);
                if (!TextUtils.isEmpty(juli)) {
                    //规划距离查询方法
                    getHttpDatas(jingdus, weidus, page, juli, city, dircts, false);
                }


            } else {
                if (!TextUtils.isEmpty(juli)) {
                    //规划距离查询方法
                    getHttpDatas(jingdu, weidu, page, juli, city, dircts, true);
                }

            }
        }
    }

    /**
     * Handles the one-shot fix. On success it stores the place in userJingAndWei, which the
     * requests use, and in searchMyAaddress, which the current-address pick uses. It then compares
     * the city with the one PreferenceUtils saved. A different saved city opens showChangeDiglog.
     * A matching city, or no saved city, shows the POI name and loads data only when no cached
     * home data was replayed, using the saved distance or 全国 and caching the result. Failures are
     * only logged.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                aMapLocation.getLocationType();//获取当前定位结果来源
                aMapLocation.getLatitude();//获取纬度
                aMapLocation.getLongitude();//获取经度
                aMapLocation.getAccuracy();//获取精度信息
                aMapLocation.getAccuracy();
                aMapLocation.getAddress();//地址
                aMapLocation.getCountry();//国家信息
                String province = aMapLocation.getProvince();//省信息
                String city = aMapLocation.getCity();//城市信息
                district = aMapLocation.getDistrict();//城区信息
                String street = aMapLocation.getStreet();//街道信息
                String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
                String poiName = aMapLocation.getPoiName();
                mWeiDu = aMapLocation.getLatitude();
                mJingDu = aMapLocation.getLongitude();
                // The address is city+district+street followed by the AOI name, or by the POI name
                // plus 附近 when the AOI name is empty.
                String totalAddress = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet();
                if (TextUtils.isEmpty(aMapLocation.getAoiName())) {
                    totalAddress = totalAddress + aMapLocation.getPoiName() + "附近";
                } else {
                    totalAddress = totalAddress + aMapLocation.getAoiName();
                }


                SharedPreferences shareData = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);//获取实例SharedPreferences
                SharedPreferences.Editor editor = shareData.edit();//编辑
                editor.putString("city", city + "");
                editor.putString("jingdu", mJingDu + "");
                editor.putString("weidu", mWeiDu + "");
                editor.putString("ditrct", district + "");
                editor.putString("province", province);
                editor.putString("totalAddress", totalAddress);
                editor.commit();//提交修改

                //保存搜索用的位置信息
                SharedPreferences shareData2 = activity.getSharedPreferences("searchMyAaddress", activity.MODE_PRIVATE);//获取实例SharedPreferences
                SharedPreferences.Editor editor2 = shareData2.edit();//编辑
                editor2.putString("city", city + "");
                editor2.putString("jingdu", mJingDu + "");
                editor2.putString("weidu", mWeiDu + "");
                editor2.putString("ditrct", district + "");
                editor2.putString("totalAddress", totalAddress);
                //具体位置
                editor2.putString("street", street);
                editor2.putString("streetNum", streetNum);
                editor2.putString("poiName", poiName);
                editor2.commit();//提交修改
                page = 1;
                String getCity = PreferenceUtils.getSaveAddress(activity);
                // An empty city stops here: the place is saved, but no label is set and no data is
                // requested.
                if (!TextUtils.isEmpty(city)) {
                    //保存位置信息，有更新，没更新
                    if (!TextUtils.isEmpty(getCity)) {
                        if (!getCity.equals(city)) {//当用户换城市时触发提示框
                            showChangeDiglog(mJingDu, mWeiDu, page, city, district, getCity, poiName);
                        } else {
                            toolbar.mTvPosition.setText(poiName);
                            if (cachedHomeData == null) {
                                //得到距离
                                SharedPreferences sharedPreferences2 = activity.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                                String juli = sharedPreferences2.getString("textJuli", "");
                                if (!TextUtils.isEmpty(juli)) {
                                    cloudProgressDialog.show();
                                    //规划距离查询接口
                                    getHttpDatas(mJingDu, mWeiDu, page, juli, city, district, true);
                                } else {
                                    //没有保存距离，默认为全国
                                    cloudProgressDialog.show();
                                    getHttpDatas(mJingDu, mWeiDu, page, "全国", city, district, true);
                                }
                            }
                        }
                    } else {

                        if (TextUtils.isEmpty(getCity)) {
                            // The first city seen is remembered, so later fixes in another city
                            // open the switch dialog.
                            PreferenceUtils.saveAddress(activity, city);
                        }

                        toolbar.mTvPosition.setText(poiName);

                        //首页数据判断
                        if (cachedHomeData == null) {
                            //得到距离
                            SharedPreferences sharedPreferences2 = activity.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                            String juli = sharedPreferences2.getString("textJuli", "");
                            if (!TextUtils.isEmpty(juli)) {
                                cloudProgressDialog.show();
                                //规划距离查询接口
                                getHttpDatas(mJingDu, mWeiDu, page, juli, city, district, true);
                            } else {
                                //没有保存距离，默认为全国
                                cloudProgressDialog.show();
                                getHttpDatas(mJingDu, mWeiDu, page, "全国", city, district, true);
                            }
                        }

                    }
                }
            } else {
                //显示错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }


    /**
     * 切换地址的提示框
     *
     * @param jingDu
     * @param weiDu
     * @param page
     * @param city
     * @param disc
     * @param saveAddress
     * @param poiName
     */
    private void showChangeDiglog(final double jingDu, final double weiDu, final int page, final String city, final String disc, final String saveAddress, final String poiName) {
        // The dialog cannot be cancelled, so the user must choose. Switching clears the saved
        // city, so the next fix saves the new one, then loads and caches data for the new place.
        // Cancelling keeps the current list and only updates the label.
        MyAlertDialog myAlertDialog = new MyAlertDialog(activity).builder().setCancelable(false).setMsg("是否切换当前城市？");
        myAlertDialog.setPositiveButton("切换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtils.clearAddress(activity);
                toolbar.mTvPosition.setText(poiName);
                //获取最新数据
                //得到距离
                SharedPreferences sharedPreferences = activity.getSharedPreferences("userJuLi", Context.MODE_PRIVATE);
                String juLi = sharedPreferences.getString("textJuli", "");
                if (!TextUtils.isEmpty(juLi)) {
                    cloudProgressDialog.show();
                    //规划距离查询接口
                    getHttpDatas(jingDu, weiDu, page, juLi, city, disc, true);
                } else {
                    //全国
                    cloudProgressDialog.show();
                    getHttpDatas(jingDu, weiDu, page, "全国", city, disc, true);
                }

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolbar.mTvPosition.setText(poiName);

            }
        });
        myAlertDialog.show();
    }


    /**
     * Banner page holder; each page is a single ImageView stretched to fill with FIT_XY.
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
        public void UpdateUI(Context context, final int position, String data) {

            // When Util rejects the context, the load is skipped and the view is left unchanged.
            if (Util.isValidContextForGlide(context)) {
                Glide.with(context)
                        .load(data)
                        .placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(imageView);

            }
        }

    }

    /**
     * Restarts banner auto-paging every 4000 ms unless it is already turning. It pairs with
     * stopTurning in onPause, so pages do not turn while the screen is hidden; JPush is told of
     * resume and pause in the same pairing.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != banner && !banner.isTurning()) {
            //开始翻页
            banner.startTurning(4000);
        }
        JPushInterface.onResume(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (banner != null) {

            banner.stopTurning();
        }
        JPushInterface.onPause(activity);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen: location starts if coarse location is now granted,
        // otherwise it is requested again.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 23) {
                if (ContextCompat.checkSelfPermission(activity, locationPermissions[0]) == PackageManager.PERMISSION_GRANTED) {
                    dingWei();
                } else {
                    requestPermissions(locationPermissions, 1);
                }
            } else {
                dingWei();

            }
        } else if (requestCode == REQUEST_PLACE && data != null) {
            // Result 101 carries a PoiItem in tip; its city, area name and title are joined into
            // one query for getLatag. Result 102 means the current address: it is geocoded, and
            // the label comes from the POI name that onLocationChanged saved.
            if (resultCode == 101 && data != null) {
                PoiItem poiItem = data.getParcelableExtra("tip");
                if (poiItem.getCityName() != null) {
                    getLatag(poiItem.getCityName() + poiItem.getAdName() + poiItem.getTitle());
                    toolbar.mTvPosition.setText(poiItem.getTitle());
                } else {
                    ToastUtil.showLong(activity, "请输入正确的地址信息");
                }

            } else if (resultCode == 102 && data != null) {
                String searchCurrentAddress = data.getStringExtra("searchCurrentAddress");
                getLatag(searchCurrentAddress);
                SharedPreferences sharedPreferences = activity.getSharedPreferences("searchMyAaddress", Context.MODE_PRIVATE);
                String searchDesc = sharedPreferences.getString("street", "");
                String streetNo = sharedPreferences.getString("streetNum", "");
                String poiName = sharedPreferences.getString("poiName", "");

                toolbar.mTvPosition.setText(poiName);

            }

        } else if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (data != null) {
                String path = data.getStringExtra("path");
                if (!TextUtils.isEmpty(path)) {
                    // The file name is the text after the last slash, so /x/y/clip.mp4 gives
                    // clip.mp4, which is then placed under Movies/video on external storage as the
                    // preview path.
                    String videoName = path.substring(path.lastIndexOf("/") + 1, path.length());
                    String videoPath = Environment.getExternalStorageDirectory().getPath() + "/Movies/video/" + videoName;
                    Intent intent = new Intent(activity, MissionActivity.class);
                    intent.putExtra("videoPic", videoPath);
                    intent.putExtra("postedVideopath", path);
                    startActivity(intent);
                }


            }

        }

    }


    /**
     * Starts the recorder; onActivityResult reads its result under
     * CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE.
     */
    public void video() {
        Intent intent = new Intent(activity, VideoRecorderActivity.class);
        startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
    }


    /**
     * 显示系统权限提示框
     */
    private void showPerssionDiglog() {
        // Opens this app's details page in settings; on return, onActivityResult checks the
        // location permission again.
        MyAlertDialog myAlertDialog = new MyAlertDialog(activity).builder().setTitle("温馨提示").setMsg(getString(R.string.perssion_log));
        myAlertDialog.setPositiveButton("去授权", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();

    }


    /**
     * Offers new orders when type is "1". msgDialog stops dialogs from stacking: one opens only
     * when none is showing, and both buttons reset the field to null so the next broadcast can
     * open another.
     */
    BroadcastReceiver orderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("1".equals(intent.getStringExtra("type")) && msgDialog == null) {
                msgDialog = new MyAlertDialog(context).builder().setTitle("温馨提示");
                msgDialog.setCancelable(false);
                msgDialog.setMsg("需求大厅有新的订单,是否去接单? ");
                msgDialog.setPositiveButton("去接单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgDialog = null;
                        startActivity(new Intent(activity, GrabActivity.class));

                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        msgDialog = null;

                    }
                }).show();
            }
        }
    };


    /**
     * 设置当前状态栏的透明度
     */
    private void setSystemBarAlpha(int alpha) {
        // Alpha at or below 0 hides the toolbar and status bar view; above 0 shows them. Alpha is
        // capped at 200, so the white background never becomes fully opaque: 350 becomes 200,
        // while 120 stays 120.
        systemBarAlpha = alpha;
        if (systemBarAlpha <= 0) {
            toolbar.setVisibility(View.GONE);
            statusBarView.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
        }
        if (systemBarAlpha >= 200) {
            systemBarAlpha = 200;
            toolbar.setBackgroundColor(Color.argb(systemBarAlpha, 255, 255, 255));
            statusBarView.setBackgroundColor(Color.argb(systemBarAlpha, 255, 255, 255));


        } else {
            toolbar.setBackgroundColor(Color.argb(systemBarAlpha, 255, 255, 255));
            statusBarView.setBackgroundColor(Color.argb(systemBarAlpha, 255, 255, 255));

        }
        // 设置透明状态栏
        AlexStatusBarUtils.setCollapsingToolbar(getActivity());
    }


    private void showOpenDiglog() {
        // Offers to open notification settings through Util.goToSet; cancel does nothing.
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(activity, "系统检测到您未开启app推送通知，建议您开启以免影响您的正常使用");
        myAlertDialog.setPositiveButton("开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.goToSet(activity);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();

    }

    /**
     * 展示用户升级提示对话框
     *
     * @param content     升级内容
     * @param versionName apk版本名
     */
    private void showUpDigLog(final String content, final String versionName) {
        // The dialog cannot be cancelled, so only the close button or a started update dismisses
        // it. On API 23 and above the update needs storage write permission; without it the
        // permission is requested with REQUESTPERMISSION and the dialog stays open.
        builder = new AlertDialog.Builder(activity, R.style.UpdateDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.version_upload, null);
        builder.setView(view);
        builder.create();
        builder.setCancelable(false);
        dialog1 = builder.show();
        DensityUtil.setWindowSize(activity, dialog1);

        TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
        Button btn_update = (Button) view.findViewById(R.id.btn_update);
        ImageButton ib_close = (ImageButton) view.findViewById(R.id.ib_close);
        TextView tvVersion = (TextView) view.findViewById(R.id.tvVersion);

        tv_description.setText(content);
        tvVersion.setText("V" + versionName);

        //点击“立即更新”
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //请求写SDCard权限
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        upData();
                        dialog1.dismiss();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);
                    }
                } else {
                    //版本低于6.0
                    upData();
                    dialog1.dismiss();


                }
            }


        });

        //点击右上角的“X”
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
    }

    /**
     * Entry point for the version check, called from initData.
     */
    private void startUpdate() {
        //获取当前版本号
        getVersion();
    }

    public void upData() {
        // Downloads the APK to apk/shopapp.apk on external storage behind a progress dialog,
        // installs it when the download completes, and closes the dialog on completion, failure or
        // cancel.
        final View inflate = View.inflate(activity, R.layout.verion_update_item_diglog, null);
        final AlertDialog dialog = DiglogUtils.showDiglogs(activity, inflate);
        final TextView progress = (TextView) inflate.findViewById(R.id.progressValue);
        final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progesss1);

        String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/apk/" + "shopapp" + ".apk";
        InstallUtils.with(activity)
                .setApkUrl("https://www.appserver.example/Apk/shopapp.apk")
                .setApkPath(apkPath)
                .setCallBack(new InstallUtils.DownloadCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        apkDownloadPath = path;
                        installApk(apkDownloadPath);
                        dialog.dismiss();
                    }

                    @Override
                    public void onLoading(long total, long current) {

                        // Percent done is current*100/total, computed in long arithmetic before
                        // the int cast, so 500 of 2000 bytes gives 25.
                        int progressValue = (int) ((current * 100 / total));
                        progressBar.setProgress(progressValue);
                        progress.setText(new StringBuffer().append(progressBar.getProgress()).append("%"));
                    }


                    @Override
                    public void onFail(Exception e) {
                        ToastUtil.showLong(activity, "下载失败");
                        dialog.dismiss();
                    }

                    @Override
                    public void cancle() {

                        dialog.dismiss();
                    }
                })
                .startDownload();
    }

    private void installApk(String apkDownloadPath) {
        // Installs the downloaded file at the given path and reports the start or a failure with a
        // toast.
        InstallUtils.installAPK(getActivity(), apkDownloadPath, new InstallUtils.InstallCallBack() {
            @Override
            public void onSuccess() {
                ToastUtil.showLong(activity, "正在安装程序");

            }

            @Override
            public void onFail(Exception e) {
                ToastUtil.showLong(activity, "安装失败");
            }
        });
    }
}
