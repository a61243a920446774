/*
 * Shows a paged, distance-filtered feed of posts under a banner header, and handles likes, shares,
 * deletes, image saving and banner clicks on it. Reloads go through getHttpdata and further pages
 * through getMoreData; both rebuild the shared request map and post the result to the handler,
 * which builds a new adapter (message 1) or appends rows (message 2). The page field, the distance
 * label's text and the category id decide what is requested, so every reload path sets page to 1
 * first. Category lists for the post button arrive as handler message 4, from ACache or the
 * network.
 */
package com.server.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AESUtils;
import com.server.Tools.BitmapUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DeviceUtil;
import com.server.Tools.SnackbarHelper;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InformationRecyAdapter;
import com.server.base.LazyloadFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationBean;
import com.server.bean.InformationCateBean;
import com.server.bean.ZanBean;
import com.server.cache.ACache;
import com.server.net.NetWork;
import com.server.observable.AndroidScheduler;
import com.server.observable.SaveObservable;
import com.server.request.RequestUtils;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.AttachButton;
import com.server.widget.LoadDataLayout;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyLFRecyclerView;
import com.landalor.ss.AllProductPostActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.InforMationDetailActivity;
import com.landalor.ss.InforMationDetailEightImgActivity;
import com.landalor.ss.InforMationDetailFiveImgActivity;
import com.landalor.ss.InforMationDetailFourImgActivity;
import com.landalor.ss.InforMationDetailOneImgActivity;
import com.landalor.ss.InforMationDetailSevenImgActivity;
import com.landalor.ss.InforMationDetailTwoImgActivity;
import com.landalor.ss.MerchantDynamicDetailActivity;
import com.landalor.ss.MerchantDynamicEightImgDetailActivity;
import com.landalor.ss.MerchantDynamicFiveImgDetailActivity;
import com.landalor.ss.MerchantDynamicFourImgDetailActivity;
import com.landalor.ss.MerchantDynamicOneImgDetailActivity;
import com.landalor.ss.MerchantDynamicSevenImgDetailActivity;
import com.landalor.ss.MerchantDynamicTwoImgDetailActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.R;
import com.landalor.ss.RelaxPostActivity;
import com.landalor.ss.UserDynamicDetailActivity;
import com.landalor.ss.UserDynamicDetailEightImgActivity;
import com.landalor.ss.UserDynamicDetailFiveImgActivity;
import com.landalor.ss.UserDynamicDetailFourImgActivity;
import com.landalor.ss.UserDynamicDetailOneImgActivity;
import com.landalor.ss.UserDynamicDetailSevenImgActivity;
import com.landalor.ss.UserDynamicDetailTwoImgActivity;
import com.obratec.poplib.PopCommon;
import com.obratec.poplib.PopModel;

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

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Overrides the LazyloadFragment hooks setContentView, initView and loadData2; activity,
 * cloudProgressDialog and getUserId are not declared here and are used as inherited members.
 */
public class InformationFragment extends LazyloadFragment {
    /**
     * Bundle keys under which newInstance stores the name and id lists.
     */
    private static String TABLAYOUT_FRAGMENT = "infoNames";
    private static String TABLAYOUT_IDs = "infoIds";
    @InjectView(R.id.recyView)
    MyLFRecyclerView recyclerView;
    /**
     * Replaced by a new adapter on every successful message 1, and the row listeners are
     * registered again on that new instance each time.
     */
    InformationRecyAdapter recyAdapter;
    @InjectView(R.id.ldl)
    LoadDataLayout loadLayout;
    @InjectView(R.id.fabActionButton)
    AttachButton fabButton;
    /**
     * Kilometre value sent as searchRange. It is set from the distance label's text and keeps its
     * previous value when the text matches no known label, so it is 0 until a label matches.
     */
    int searchRange;
    ACache cache;
    /**
     * Rebuilt by each RequestUtils request just before it is sent. The delete, like and share
     * requests post their own local map from a background thread instead.
     */
    private Map<String, String> maps;
    /**
     * Page number of the latest feed request. Each reload path resets it to 1, onLoadMore raises
     * it, and a failed load-more lowers it back.
     */
    private int page = 1;
    /**
     * Nothing in this class assigns it; while it is empty, the reload paths send category "0" with
     * the name "全部".
     */
    String selectedCatId;
    String selectedCatName;
    /**
     * Read from the userJingAndWei preferences in initView and used by pull-to-refresh and
     * load-more; the distance popup and the city broadcast pass their own values instead and leave
     * this field unchanged.
     */
    String city;
    /**
     * One client shared by the delete, like and share-count posts, each of which runs on its own
     * new thread.
     */
    OkHttpClient httpClient = new OkHttpClient();
    RelativeLayout distanceLayout;
    TextView distanceText;
    ImageView arrowImage;
    /**
     * Checked again in onActivityResult after the user returns from the settings screen.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Longitude and latitude from the same preferences as city. When both are empty, getHttpdata
     * and getMoreData send neither lat nor lng.
     */
    String longitude;
    String latitude;
    ConvenientBanner banner;
    View bannerView;
    /**
     * Banner image URLs, rebuilt from newsInfos on each message 1 and passed to banner.setPages.
     */
    public ArrayList<String> localImages = new ArrayList<>();
    /**
     * Rows shown by the adapter. Positions from the adapter callbacks index this list, and message
     * 2 appends to it.
     */
    public List<InformationBean.InfoBean> BeanDatas = new ArrayList<>();
    String currentImage;
    /**
     * Banner entries from the last successful reload. Banner click positions index this list for
     * URL, type and advert id.
     */
    List<InformationBean.NewsInfo> newsInfos = new ArrayList<>();
    /**
     * Filled together by handler message 4, so the same index gives a category's id and name.
     */
    private ArrayList<String> catNameLists = new ArrayList<>();
    private ArrayList<String> catIdLists = new ArrayList<>();
    /**
     * Scratch copies used by the post button, from which the "all" entry is removed before they
     * are sent on.
     */
    ArrayList<String> catIds = new ArrayList<>();
    ArrayList<String> catNames = new ArrayList<>();
    String deviceId;
    /**
     * Saved with deviceId so that onRequestPermissionsResult can repeat clickAdver for request
     * code MY_PERMISSIONS_REQUEST_READ_PHONE_STATE.
     */
    int bannerPosition;
    /**
     * Request code for the app settings screen opened by showPerssionDiglog; onActivityResult
     * matches it to re-check storage permission.
     */
    public static final int REQUEST_PERMISSION_SETTING = 200;
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 4001;

    @Override
    protected int setContentView() {
        return R.layout.fragment_information;
    }

    /**
     * Builds the banner header from its own layout and attaches it to the recycler view before any
     * data arrives, so the banner and distance picker sit above the rows. It also sets up the
     * cache and the distanceText that loadData2 reads, and registers the city receiver, which
     * onDestroy unregisters.
     */
    @Override
    protected void initView() {
        bannerView = View.inflate(activity, R.layout.infrormation_banner, null);
        banner = (ConvenientBanner) bannerView.findViewById(R.id.convenientBanner);
        distanceLayout = (RelativeLayout) bannerView.findViewById(R.id.rlJuLI);
        distanceText = (TextView) bannerView.findViewById(R.id.tvZuoYou);
        arrowImage = (ImageView) bannerView.findViewById(R.id.ivXiala);
        distanceLayout.setVisibility(View.VISIBLE);
        recyclerView.setHeaderView(bannerView);
        loadLayout.setBindView(recyclerView);
        cache = ACache.get(activity);
        // Each key defaults to "" when it is absent. An empty latitude and longitude make the feed
        // requests leave out location entirely.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        city = sharedPreferences.getString("city", "");
        latitude = sharedPreferences.getString("weidu", "");
        longitude = sharedPreferences.getString("jingdu", "");
        //进来之后显示下拉刷新
        recyclerView.setLoadMore(true);
        recyclerView.setRefresh(true);
        recyclerView.setAutoLoadMore(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLFRecyclerViewListener(new MyLFRecyclerView.LFRecyclerViewListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always restarts at page 1 with the current distance label.
                // Without a chosen category it asks for "0", which getHttpdata sends as cat_id.
                page = 1;
                String rangeText = distanceText.getText().toString();
                if (!TextUtils.isEmpty(selectedCatId)) {
                    getHttpdata(longitude, latitude, page, rangeText, city,selectedCatId,selectedCatName);
                } else {
                    getHttpdata(longitude, latitude, page, rangeText, city,"0","全部");
                }
            }
            @Override
            public void onLoadMore() {
                // With no network, the spinner is stopped and page is not raised, so the next
                // attempt asks for the same page again.
                if (!NetWork.isNetworkAvailable(activity)) {
                    ToastUtil.showShort(activity, "请检查网络设置");
                    recyclerView.stopLoadMore();
                } else {
                    // The page is raised before the request is made. getMoreData's onError lowers
                    // it back if it still equals the failed page.
                    page++;
                    String rangeText = distanceText.getText().toString();
                    if (!TextUtils.isEmpty(selectedCatId)) {
                        getMoreData(longitude, latitude, page, rangeText, city,selectedCatId);
                    } else {
                        getMoreData(longitude, latitude, page, rangeText, city,"0");
                    }
                }
            }
        });
        // The retry button on the error layout asks for storage permission through Acp before
        // reloading. Without a chosen category it passes "0" but keeps selectedCatName as the
        // name.
        loadLayout.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //刷新按钮的点击
                Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                if (!TextUtils.isEmpty(selectedCatId)) {
                                    loadData(selectedCatId,selectedCatName);
                                }else {
                                    loadData("0",selectedCatName);
                                }
                            }
                            @Override
                            public void onDenied(List<String> permissions) {
                                ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                            }
                        });
            }
        });
        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Places the popup 15dp in from the left and just under the arrow. For example, an
                // arrow whose top is 400px on screen with a height of 48px gives a vertical offset
                // of 448px.
                int[] location = new int[2];
                arrowImage.getLocationOnScreen(location);
                int distanceMe = DensityUtil.dp2px(15);
                int distanceItem = distanceMe;
                int titleHeight = location[1];
                int height = arrowImage.getHeight();
                int distanceItem1 = titleHeight + height;
                showMenuPop(arrowImage, distanceItem, distanceItem1);
            }
        });
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The user must be logged in first, and the category lists must already have been
                // filled by handler message 4. Otherwise a loading error is shown.
                if (TextUtils.isEmpty(getUserId())) {
                    SnackbarHelper.showSnackbarToast(activity, recyclerView, getString(R.string.login_in));
                } else {
                    if (catIdLists.size() == 0) {
                        ToastUtil.showLong(activity, getString(R.string.loading_error));
                    } else {
                        // Works on copies so the stored lists keep their "all" entry. For example,
                        // ids ["0","12","15"] with names ["全部","A","B"] become ["12","15"] and
                        // ["A","B"] before AllProductPostActivity is started.
                        catIds.clear();
                        catNames.clear();
                        catIds.addAll(catIdLists);
                        catNames.addAll(catNameLists);
                        for (int i = 0; i < catIds.size(); i++) {
                            if (catIds.get(i).equals("0")){
                                catIds.remove(i);
                            }
                        }
                        for (int i = 0; i < catNames.size(); i++) {
                            if (catNames.get(i).equals("全部")){
                                catNames.remove(i);
                            }
                        }
                        Intent intent = new Intent(activity, AllProductPostActivity.class);
                        intent.putStringArrayListExtra("listIds", catIds);
                        intent.putStringArrayListExtra("listNames", catNames);
                        startActivity(intent);
                    }
                }
            }
        });
        //更新城区
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actioddasdafff");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so it does not take
        // broadcasts sent by other apps; older levels use the plain two-argument call.
        if (Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(cityReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(cityReceiver, intentFilter);
        }

    }

    @Override
    protected void loadData2() {
        page = 1;
        String rangeText = distanceText.getText().toString();
        getHttpdata(longitude, latitude, page, rangeText, city,"0","全部");
        //取缓存
        InformationCateBean catBeanCacheData = (InformationCateBean) cache.getAsObject("CateBeanCache");
        if (catBeanCacheData != null) {
            Message msg = Message.obtain();
            msg.what = 4;
            msg.obj = catBeanCacheData;
            handler.sendMessage(msg);
        } else {
            // The progress dialog is shown only on the network path. getCate dismisses it, but so
            // does the feed request started above, so whichever finishes first closes it.
            cloudProgressDialog.show();
            getCate();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                int hasInternetPermission = ContextCompat.checkSelfPermission(activity, storagePermissions[0]);
                if (hasInternetPermission == PackageManager.PERMISSION_GRANTED) {//有权限
                    loadData(selectedCatId, selectedCatName);
                } else {
                    // Code 122 is the request that onRequestPermissionsResult treats as the
                    // storage request.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);//申请存储权限
                }
            } else {
                loadData(selectedCatId, selectedCatName);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant under code 122 reloads the feed. The else branch runs for any other request code
        // as well, including a denial under MY_PERMISSIONS_REQUEST_READ_PHONE_STATE.
        if (grantResults.length > 0 && requestCode == 122 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//用户允许该权限
            loadData(selectedCatId, selectedCatName);
        } else {
            //用户拒绝了该请求
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // When Android says no rationale should be shown for a denied permission, the
                    // dialog offering the settings screen is shown. Otherwise the error layout
                    // with its retry button is shown.
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                    if (!showRequestPermission) {
                        showPerssionDiglog();
                    } else {
                        loadLayout.showError();
                    }
                }
            }
        }
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
                // If request is cancelled, the result arrays are empty.
                boolean flag = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (flag) {//用户允许该权限
                    // Retries the advert count with the banner position and device id saved by the
                    // earlier banner click.
                    clickAdver(bannerPosition, deviceId);
                } else {
                    //用户拒绝了该请求
                    ToastUtil.showLong(activity, getString(R.string.perssion_log));
                }
                break;
        }
    }

    /**
     * The positive button opens this app's details page in system settings, built from a package:
     * URI. The result comes back to onActivityResult under REQUEST_PERMISSION_SETTING, which
     * checks storage permission again.
     */
    private void showPerssionDiglog() {
        new MyAlertDialog(activity).builder()
                .setTitle("温馨提示")
                .setMsg(getString(R.string.perssion_log))
                .setPositiveButton("去授权", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                            }
                        }
                )
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Resets page before asking for storage permission, so even a denied request leaves page at 1.
     * On a grant it reloads with the given category, or with "0" and "全部" when catId is empty.
     */
    private void loadData(String catId, String catName) {
        page = 1;
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (!TextUtils.isEmpty(catId)) {
                            String rangeText = distanceText.getText().toString();
                            getHttpdata(longitude, latitude, page, rangeText, city,catId,catName);
                        }else {
                            String rangeText = distanceText.getText().toString();
                            getHttpdata(longitude, latitude, page, rangeText, city,"0","全部");
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        if (banner != null) {
            banner.stopTurning();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        if (banner != null) {
            if (!banner.isTurning()) {
                banner.startTurning(4000);
            }
        }
    }
    /**
     * Uses the city and coordinates from the broadcast's extras for this one reload only. The
     * local variables hide the fields, so later refresh and load-more calls still use the location
     * read in initView.
     */
    BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String city = intent.getStringExtra("textCity");
            String longitude = intent.getStringExtra("mJingDu");
            String latitude = intent.getStringExtra("mWeiDu");
            page = 1;
            String rangeText = distanceText.getText().toString();
            if (!TextUtils.isEmpty(selectedCatId)) {
                getHttpdata(longitude, latitude, page, rangeText, city,selectedCatId,selectedCatName);
            } else {
                getHttpdata(longitude, latitude, page, rangeText, city,"0","全部");
            }
        }
    };

    /**
     * Fetches the category list. On success it dismisses the dialog, hands the bean to handler
     * message 4 and caches it under "CateBeanCache", whatever its code, so later loadData2 calls
     * make no category request.
     */
    private void getCate() {
        RequestUtils.getInformationDataCate(new Observer<InformationCateBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull InformationCateBean cateBean) {
                cloudProgressDialog.dismiss();
                Message msg = Message.obtain();
                msg.what = 4;
                msg.obj = cateBean;
                handler.sendMessage(msg);
                cache.put("CateBeanCache", cateBean);
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // The snackbar and dismissal are posted through the host activity to its UI
                // thread, which needs getActivity() to be non-null when the error arrives.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarHelper.showSnackbar(activity, recyclerView, getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cityReceiver != null) {
            activity.unregisterReceiver(cityReceiver);
        }
    }

    /**
     * Handles message 1 (reload result), 2 (next page), 3 (share-count JSON text) and 4
     * (categories). Handler() is bound to the looper of the thread that constructs the fragment,
     * and results from the request callbacks are handled there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    InformationBean decodeOwn = (InformationBean) msg.obj;
                    int code = decodeOwn.code;
                    String mes = decodeOwn.getMsg();
                    // localImages is emptied before the code check, so a failed reload also clears
                    // the URL list, while the banner keeps the pages it was given before.
                    if (localImages.size() > 0) {
                        localImages.clear();
                    }
                    if (code == 200) {
                        InformationBean.InformationInfo data = decodeOwn.getData();
                        // A successful reload replaces both lists with the server's and builds a
                        // new adapter, so earlier rows and appended pages are dropped. The userId
                        // read here is captured by the delete and item-click listeners below.
                        newsInfos = data.getNewmeans();
                        BeanDatas = data.getInfomation();
                        String userId = getUserId();
                        recyAdapter = new InformationRecyAdapter(activity, BeanDatas, getActivity(), userId);
                        recyclerView.setAdapter(recyAdapter);
                        for (int i = 0, n = newsInfos.size(); i < n; i++) {
                            InformationBean.NewsInfo newsInfo = newsInfos.get(i);
                            currentImage = newsInfo.getImage();
                            localImages.add(currentImage);
                        }
                        // A banner tap only saves its position and asks for phone-state
                        // permission; the action itself runs in getRequestPermission after the
                        // grant.
                        banner.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                bannerPosition = position;
                                getRequestPermission(bannerPosition);
                            }
                        });

                        // The like listener reads the user id again on each tap, and sends type 1
                        // with the row's views so that setHttpDianZan can update them in place.
                        recyAdapter.setOnItemZanClickListener(new InformationRecyAdapter.OnZanClick() {
                            @Override
                            public void onZanClick(int position, View view) {
                                //点赞按钮
                                String userId = getUserId();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(activity, "请登录之后使用");
                                } else {
                                    ImageView imageView = (ImageView) view.findViewById(R.id.ivDianZan);
                                    TextView txt = (TextView) view.findViewById(R.id.tvDianZan);
                                    String info_id = BeanDatas.get(position).getInfo_id();
                                    setHttpDianZan(userId, info_id, 1, imageView, position, txt);
                                }
                            }
                        });
                        // The share uses the row author's head image as the share image and the
                        // author's name as the title. Type 2 is passed on to the share-count
                        // request.
                        recyAdapter.setOnItemShareClickListener(new InformationRecyAdapter.OnShareClick() {
                            @Override
                            public void onShareClick(int position, View view) {
                                //分享
                                String userId = getUserId();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(activity, "请登录之后使用");
                                } else {
                                    TextView txt = (TextView) view.findViewById(R.id.tvShare);
                                    String imageUrl = BeanDatas.get(position).getHeadimg();
                                    String title = BeanDatas.get(position).getUser_name();
                                    String content = BeanDatas.get(position).getContent();
                                    String info_id = BeanDatas.get(position).getInfo_id();
                                    showShare(userId, imageUrl, title, content, 2, info_id, position, txt);
                                }
                            }
                        });
                        // Uses the userId captured when this reload was handled, not a fresh
                        // getUserId call, and asks for confirmation before deleting.
                        recyAdapter.setOnItemDelClickListener(new InformationRecyAdapter.OnItemDelClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //del
                                String info_id = BeanDatas.get(position).getInfo_id();
                                showDeleteDigLog(userId, info_id, position);
                            }
                        });
                        // A long press on an image asks for storage permission before offering to
                        // save that image.
                        recyAdapter.setOnItemLongClickListener(new InformationRecyAdapter.OnItemLongClick() {
                            @Override
                            public void onItemLongClick(ImageView imageView, int position) {
                                Acp.getInstance(activity).request(new AcpOptions.Builder()
                                                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                                .build(),
                                        new AcpListener() {
                                            @Override
                                            public void onGranted() {
                                                showDiglog(imageView);
                                            }
                                            @Override
                                            public void onDenied(List<String> permissions) {
                                                ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                                            }
                                        });
                            }
                        });

                        // Opens the full-screen player with the video URL plus the row's head
                        // image, user name, content and info_id as extras.
                        recyAdapter.setOnVideoClickListener(new InformationRecyAdapter.OnVideoClickClick() {
                            @Override
                            public void onVideoClick(View view, int position, String url) {
                                //进入全屏播放的activity
                                String imageUrl = BeanDatas.get(position).getHeadimg();
                                String title = BeanDatas.get(position).getUser_name();
                                String content = BeanDatas.get(position).getContent();
                                String info_id = BeanDatas.get(position).getInfo_id();
                                Intent intent = new Intent(activity, HxShortVideoPlayActivity.class);
                                intent.putExtra("url", url);
                                intent.putExtra("head", imageUrl);
                                intent.putExtra("userName", title);
                                intent.putExtra("content", content);
                                intent.putExtra("info_id", info_id);
                                startActivity(intent);
                            }
                        });

                        recyAdapter.setOnItemClickListener(new InformationRecyAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                //进入详情界面
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(activity, "请登录后使用");
                                } else {
                                    List<InformationBean.VideoImgInfo> image_obj = BeanDatas.get(position).getImage_obj();
                                    String info_id = BeanDatas.get(position).getInfo_id();
                                    // The detail screen depends on info_type and the image count.
                                    // Type 1 uses the user screens, type 2 the merchant screens
                                    // and any other type the information screens. Counts 1, 2, 4,
                                    // 5, 7 and 8 have their own screen, while 3, 6 and any other
                                    // count, including 0, use the general one. For example, type 2
                                    // with 6 images opens MerchantDynamicDetailActivity.
                                    int size = image_obj.size();
                                    int type = BeanDatas.get(position).getInfo_type();
                                    if (type == 1) {
                                        if (size == 1) {
                                            Intent intent = new Intent(activity, UserDynamicDetailOneImgActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 2) {
                                            Intent intent = new Intent(activity, UserDynamicDetailTwoImgActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 3) {
                                            Intent intent = new Intent(activity, UserDynamicDetailActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 4) {
                                            Intent intent = new Intent(activity, UserDynamicDetailFourImgActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 5) {
                                            Intent intent = new Intent(activity, UserDynamicDetailFiveImgActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 6) {
                                            Intent intent = new Intent(activity, UserDynamicDetailActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 7) {
                                            Intent intent = new Intent(activity, UserDynamicDetailSevenImgActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else if (size == 8) {
                                            Intent intent = new Intent(activity, UserDynamicDetailEightImgActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(activity, UserDynamicDetailActivity.class);
                                            intent.putExtra("info_id", info_id);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        if (type == 2) {
                                            if (size == 1) {
                                                Intent intent = new Intent(activity, MerchantDynamicOneImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 2) {
                                                Intent intent = new Intent(activity, MerchantDynamicTwoImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 3) {
                                                Intent intent = new Intent(activity, MerchantDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 4) {
                                                Intent intent = new Intent(activity, MerchantDynamicFourImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 5) {
                                                Intent intent = new Intent(activity, MerchantDynamicFiveImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 6) {
                                                Intent intent = new Intent(activity, MerchantDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 7) {
                                                Intent intent = new Intent(activity, MerchantDynamicSevenImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 8) {
                                                Intent intent = new Intent(activity, MerchantDynamicEightImgDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(activity, MerchantDynamicDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            // 其他或者没有传递参数过来的
                                            if (size == 1) {
                                                Intent intent = new Intent(activity, InforMationDetailOneImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 2) {
                                                Intent intent = new Intent(activity, InforMationDetailTwoImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 3) {
                                                Intent intent = new Intent(activity, InforMationDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 4) {
                                                Intent intent = new Intent(activity, InforMationDetailFourImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 5) {
                                                Intent intent = new Intent(activity, InforMationDetailFiveImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 6) {
                                                Intent intent = new Intent(activity, InforMationDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 7) {
                                                Intent intent = new Intent(activity, InforMationDetailSevenImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else if (size == 8) {
                                                Intent intent = new Intent(activity, InforMationDetailEightImgActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(activity, InforMationDetailActivity.class);
                                                intent.putExtra("info_id", info_id);
                                                activity.startActivity(intent);
                                            }
                                        }
                                    }

                                }
                            }
                        });
                        // Gives the banner one page per URL in localImages, each drawn by
                        // NetworkImageHolderView, with a centred dot indicator and manual swiping
                        // enabled.
                        banner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, localImages)
                                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setManualPageable(true);
                    } else {
                        ToastUtil.showLong(activity, mes);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                case 2:
                    // A null list is ignored, and an empty list shows the no-more-data footer.
                    // Otherwise rows are appended: for example, with 10 rows shown and 10
                    // received, start is 10 and rows 10 to 19 are announced as inserted.
                    InformationBean decodeOwn1 = (InformationBean) msg.obj;
                    List<InformationBean.InfoBean> infomation = decodeOwn1.getData().getInfomation();
                    if (infomation != null) {
                        if (infomation.size() == 0) {
                            recyclerView.setNoDateShow();
                        } else {
                            int start = BeanDatas.size();
                            BeanDatas.addAll(infomation);
                            // A change duration of 0 turns off the default cross-fade on changed
                            // rows.
                            recyclerView.getItemAnimator().setChangeDuration(0);
                            // The adapter was built on BeanDatas in message 1, so this notice only
                            // brings in the new rows if the adapter reads from that same list.
                            recyAdapter.notifyItemRangeInserted(start, infomation.size());
                        }
                    }
                    break;
                case 3:
                    // Code 201 shows the server's message; any other code is passed over, and
                    // parse errors are only printed.
                    String string = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(string.toString());
                        int code1 = jsonObject.getInt("code");
                        String msg1 = jsonObject.getString("msg");
                        if (code1 == 200) {
                            JSONObject data2 = jsonObject.getJSONObject("data");
                            String sharecount = data2.getString("sharecount");
                        } else if (code1 == 201) {
                            ToastUtil.showLong(activity, msg1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    // On code 200 both lists are cleared and filled in server order, so ids and
                    // names stay paired by index. Any other code shows a toast and keeps the
                    // previous lists.
                    InformationCateBean cateBean = (InformationCateBean) msg.obj;
                    if (cateBean.getCode() == 200) {
                        catNameLists.clear();
                        catIdLists.clear();
                        ArrayList<InformationCateBean.InformationCateInfo> data3 = cateBean.getData();
                        if (data3 != null) {
                            for (int j = 0, n = data3.size(); j < n; j++) {
                                String cat_id = data3.get(j).getCat_id();
                                String cat_name = data3.get(j).getCat_name();
                                catIdLists.add(cat_id);
                                catNameLists.add(cat_name);
                            }
                        }
                    } else {
                        ToastUtil.showLong(activity, getString(R.string.loading_error));
                    }
                    break;

            }
        }
    };

    /**
     * Creates the fragment with the name and id lists stored in its arguments under
     * TABLAYOUT_FRAGMENT and TABLAYOUT_IDs.
     */
    public static InformationFragment newInstance(ArrayList<String> infoNames, ArrayList<String> infoIds) {
        InformationFragment informationFragment = new InformationFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(TABLAYOUT_FRAGMENT, infoNames);
        bundle.putStringArrayList(TABLAYOUT_IDs, infoIds);
        informationFragment.setArguments(bundle);
        return informationFragment;
    }

    /**
     * Banner page holder. createView makes a single stretched ImageView, and UpdateUI loads the
     * page's URL into it.
     */
    public class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is given the application context, so the load is bound to the application
            // rather than to the activity or fragment.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }


    }

    /**
     * Handles a banner tap once phone-state permission is granted. The parameter hides the field
     * of the same name and indexes newsInfos. Banner type 1 counts the click and opens the URL,
     * type 2 opens a shop with the URL used as su_id, type 4 opens the posting screen for
     * logged-in users, and other types do nothing.
     */
    private void getRequestPermission(int bannerPosition) {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_PHONE_STATE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The device id is read only after the grant and is kept in the field for
                        // the repeat path in onRequestPermissionsResult.
                        deviceId = DeviceUtil.getDeviceId(activity);
                        String url = newsInfos.get(bannerPosition).getUrl();
                        int banner_type = newsInfos.get(bannerPosition).getBanner_type();
                        if (banner_type == 1) {
                            //统计广告点击量
                            clickAdver(bannerPosition, deviceId);
                            Intent intent11 = new Intent(activity, HomeBannerActivity.class);
                            intent11.putExtra("url", url);
                            startActivity(intent11);
                        } else if (banner_type == 2) {
                            Intent intent22 = new Intent(activity, MerchantShopActivity.class);
                            intent22.putExtra("su_id", url);
                            startActivity(intent22);
                        } else if (banner_type == 4) {
                            //发动态
                            if (TextUtils.isEmpty(getUserId())) {
                                ToastUtil.showLong(activity, "请登录后使用");
                            } else {
                                Intent intent = new Intent(activity, RelaxPostActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                    }
                });
    }

    /**
     * 广告统计接口
     *
     * @param bannerPosition
     * @param deviceId
     */
    private void clickAdver(int bannerPosition, String deviceId) {
        // Reports an advert click. user_id and uuid are added only when they are non-empty, while
        // district, city_name and address come from the preferences with "" as the default. The
        // request replaces the shared maps field, and every callback is empty, so the reply and
        // any error are ignored.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        String userId = getUserId();
        String city = sharedPreferences.getString("city", "");
        String weiDu = sharedPreferences.getString("totalAddress", "");
        String ditrct = sharedPreferences.getString("ditrct", "");
        String adv_id = newsInfos.get(bannerPosition).getAdv_id();
        maps = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        maps.put("adv_id", adv_id);
        maps.put("district", ditrct);
        maps.put("city_name", city);
        maps.put("address", weiDu);
        if (!TextUtils.isEmpty(deviceId)) {
            maps.put("uuid", deviceId);
        }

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
     * Posts the delete from a new thread. The reply is JSON whose encrypt_data field is
     * AES-decrypted into a second JSON holding code and msg. Every UI change goes through
     * runOnUiThread, and the failure callback and each branch of the reply handling dismiss the
     * dialog shown by showDeleteDigLog.
     */
    private void getDelete(String userId, String info_id, int position) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("info_id", info_id);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Infomation/del_infomation", maps, new okhttp3.Callback() {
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
                        // The body can be read only once, so it is kept as a string for both the
                        // JSON check and parsing.
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            HomeEncryptBean decodeOwn = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = decodeOwn.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Removes the row at the position captured when delete
                                            // was tapped.
                                            recyAdapter.remove(position);
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                        cloudProgressDialog.dismiss();
                                    }
                                });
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
     * The progress dialog is shown before getDelete starts, and getDelete's callbacks dismiss it.
     */
    private void showDeleteDigLog(String userId, String info_id, int position) {
        new MyAlertDialog(activity).builder()
                .setMsg("确认删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cloudProgressDialog.show();
                                getDelete(userId, info_id, position);
                            }
                        }
                )
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }


    /**
     * Sends a like (type 1) for one post from a new thread. On code 200, the row's like count and
     * liked state are taken from the decrypted reply and the passed views are refreshed through
     * the adapter. Other codes show the message, a failed call shows a network toast, and a
     * non-JSON reply changes nothing.
     */
    private void setHttpDianZan(String userId, String info_id, int type, ImageView imageView, int position, TextView textView) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("info_id", info_id);
        maps.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Infomation/infomation_like", maps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            HomeEncryptBean bean = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = bean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            // The decrypted text is parsed straight into ZanBean, which carries
                            // code, msg and the data with is_like and likecount.
                            ZanBean decodeOwn = new Gson().fromJson(decrypt.toString(), ZanBean.class);
                            String msg = decodeOwn.getMsg();
                            if (decodeOwn.getCode() == 200) {
                                ZanBean.ZanInfo data = decodeOwn.getData();
                                int is_like = data.getIs_like();
                                String likecount = data.getLikecount();
                                // Updates the row at the tapped position in BeanDatas before
                                // redrawing its count text and icon.
                                InformationBean.InfoBean infoBean = BeanDatas.get(position);
                                infoBean.setLikecount(likecount);
                                infoBean.setIs_like(is_like);
                                recyAdapter.updateItemDataZan(infoBean, textView);
                                recyAdapter.updateItemDataZanColor(infoBean, imageView);
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, msg);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * 分享功能的回调
     *
     * @param userId
     * @param imageUrl
     * @param title
     * @param content
     * @param type
     * @param info_id
     */
    private void showShare(String userId, String imageUrl, String title, String content, int type, String info_id, int position, TextView textView) {
        // Only a completed share reports back to the server through setHttpData; errors and
        // cancels do nothing. The title URL, the URL and the site URL are all the share page path
        // followed by info_id.
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId, info_id, type, position, textView);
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
        oks.setTitle(title);
        oks.setTitleUrl("https://www.shop-server.example/index.php/Share/share/id/" + info_id);
        oks.setText(content);
        oks.setImageUrl(imageUrl);
        oks.setUrl("https://www.shop-server.example/index.php/Share/share/id/" + info_id);
        oks.setSiteUrl("https://www.shop-server.example/index.php/Share/share/id/" + info_id);
        // 启动分享GUI
        oks.show(activity);

    }


    /**
     * //向服务器发出请求，告诉服务器用户分享了
     */
    private void setHttpData(String userId, String info_id, int type, int position, TextView textView) {
        final Map<String, String> maps = new HashMap<>();
        maps.put("user_id", userId);
        maps.put("info_id", info_id);
        maps.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.shop-server.example/app.php/Apiv3/Infomation/infomation_like", maps, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String string = response.body().string();
                        boolean json = Util.isJson(string);
                        if (json) {
                            HomeEncryptBean decodeOwn = new Gson().fromJson(string.toString(), HomeEncryptBean.class);
                            String encrypt_data = decodeOwn.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                String msg = jsonObject.getString("msg");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String sharecount = data.getString("sharecount");
                                    InformationBean.InfoBean infoBean = BeanDatas.get(position);
                                    infoBean.setSharecount(sharecount);
                                    recyAdapter.updateItemData(infoBean, textView);
                                } else if (code == 201) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(activity, msg);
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
                                    ToastUtil.showLong(activity, getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Offers five ranges, in this order: positions 0 to 4 map to "5KM", "10KM", "15KM", "全城" and
     * "全国". The two offsets place the popup relative to the given view.
     */
    private void showMenuPop(View view, int distanceMe, int titleHeight) {
        PopModel model1 = new PopModel();
        model1.setItemDesc("5KM");

        PopModel model2 = new PopModel();
        model2.setItemDesc("10KM");

        PopModel model3 = new PopModel();
        model3.setItemDesc("15KM");

        PopModel model4 = new PopModel();
        model4.setItemDesc("全城");

        PopModel model5 = new PopModel();
        model5.setItemDesc("全国");

        List<PopModel> datas = new ArrayList<>();
        datas.add(model1);
        datas.add(model2);
        datas.add(model3);
        datas.add(model4);
        datas.add(model5);
        PopCommon popCommon = new PopCommon(getActivity(), datas, new PopCommon.OnPopCommonListener() {
            @Override
            public void onDismiss() {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                // Location is read from the preferences on each choice and both coordinates must
                // be non-empty. Otherwise a toast is shown and the label and the list stay as they
                // were.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
                String city = sharedPreferences.getString("city", "");
                String weidu = sharedPreferences.getString("weidu", "");
                String jingdu = sharedPreferences.getString("jingdu", "");
                if (!TextUtils.isEmpty(weidu) && !TextUtils.isEmpty(jingdu)) {
                        if (position == 0) {
                            //5KM
                            distanceText.setText("5KM");
                            String rangeText = distanceText.getText().toString();
                            if (!TextUtils.isEmpty(selectedCatId)) {
                                getHttpdata(jingdu, weidu, page, rangeText, city,selectedCatId,selectedCatName);
                            } else {
                                getHttpdata(jingdu, weidu, page, rangeText, city,"0","全部");
                            }
                        } else if (position == 1) {
                            //10KM
                            distanceText.setText("10KM");
                            String rangeText = distanceText.getText().toString();
                            if (!TextUtils.isEmpty(selectedCatId)) {
                                getHttpdata(jingdu, weidu, page, rangeText, city,selectedCatId,selectedCatName);
                            } else {
                                getHttpdata(jingdu, weidu, page, rangeText, city,"0","全部");
                            }
                        } else if (position == 2) {
                            //15KM
                            distanceText.setText("15KM");
                            String rangeText = distanceText.getText().toString();
                            if (!TextUtils.isEmpty(selectedCatId)) {
                                getHttpdata(jingdu, weidu, page, rangeText, city,selectedCatId,selectedCatName);
                            } else {
                                getHttpdata(jingdu, weidu, page, rangeText, city,"0","全部");
                            }
                        } else if (position == 3) {
                            //全城
                            distanceText.setText("全城");
                            String rangeText = distanceText.getText().toString();
                            if (!TextUtils.isEmpty(selectedCatId)) {
                                getHttpdata(jingdu, weidu, page, rangeText, city,selectedCatId,selectedCatName);
                            } else {
                                getHttpdata(jingdu, weidu, page, rangeText, city,"0","全部");
                            }
                        } else {
                            //全国
                            distanceText.setText("全国");
                            String rangeText = distanceText.getText().toString();
                            if (!TextUtils.isEmpty(selectedCatId)) {
                                getHttpdata(jingdu, weidu, page, rangeText, city,selectedCatId,selectedCatName);
                            } else {
                                getHttpdata(jingdu, weidu, page, rangeText, city,"0","全部");
                            }

                        }
                } else {
                    ToastUtil.showLong(activity, "获取位置信息发生错误,请稍后重试");
                }
            }
        });
        popCommon.showPop(view, distanceMe, titleHeight);

    }

    /**
     * Builds the request for one feed page and posts the reply to handler message 1. The page,
     * distance text and category parameters hide the fields of the same names, so only the
     * arguments are sent, and selectedCatName is not sent at all.
     */
    public void getHttpdata(String longitude, String latitude, int page, String distanceText, String city,String selectedCatId,String selectedCatName) {
        //如果主键的id为0  表示全部数据
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("page", "" + page);
        // Both lat and lng are added when either one is non-empty. For example, an empty longitude
        // with latitude "30.1" sends lng as "".
        if (!TextUtils.isEmpty(longitude) || !TextUtils.isEmpty(latitude)) {
            maps.put("lat", latitude);
            maps.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        // Maps a label to kilometres: for example "15KM" gives 15, "全城" gives 100 and "全国" gives
        // 1000. "3KM" is also accepted, although the popup does not offer it.
        if ("3KM".equals(distanceText)) {
            searchRange = 3;
        } else if ("5KM".equals(distanceText)) {
            searchRange = 5;
        } else if ("10KM".equals(distanceText)) {
            searchRange = 10;
        } else if ("15KM".equals(distanceText)) {
            searchRange = 15;
        } else if ("全城".equals(distanceText)) {
            searchRange = 100;
        } else if ("全国".equals(distanceText)) {
            searchRange = 1000;
        }
        maps.put("searchRange", "" + searchRange);
        maps.put("city", city);
        // The callers shown here pass "0" as the "all" id, so cat_id is sent on each of their
        // requests.
        if (!TextUtils.isEmpty(selectedCatId)){
            maps.put("cat_id",selectedCatId);
        }
        RequestUtils.getInformationData(maps, new Observer<InformationBean>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationBean informationBean) {
                // Stops the refresh spinner with success before handing the bean to the handler,
                // then shows the content view and dismisses any progress dialog.
                recyclerView.stopRefresh(true);
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = informationBean;
                handler.sendMessage(msg);
                loadLayout.showSuccess();
                cloudProgressDialog.dismiss();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A failed reload stops the spinner as failed and shows the error layout, whose
                // retry button goes through loadData.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
                recyclerView.stopRefresh(false);
                loadLayout.showError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Builds the same map as getHttpdata for the next page and posts the reply to handler message
     * 2, which appends rows instead of rebuilding the adapter.
     */
    public void getMoreData(String longitude, String latitude, int page, String distanceText, String city,String selectedCatId) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("page", "" + page);
        if (!TextUtils.isEmpty(longitude) || !TextUtils.isEmpty(latitude)) {
            maps.put("lat", latitude);
            maps.put("lng", longitude);
        }
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        if ("3KM".equals(distanceText)) {
            searchRange = 3;
        } else if ("5KM".equals(distanceText)) {
            searchRange = 5;
        } else if ("10KM".equals(distanceText)) {
            searchRange = 10;
        } else if ("15KM".equals(distanceText)) {
            searchRange = 15;
        } else if ("全城".equals(distanceText)) {
            searchRange = 100;
        } else if ("全国".equals(distanceText)) {
            searchRange = 1000;
        }
        maps.put("searchRange", "" + searchRange);
        maps.put("city", city);
        if (!TextUtils.isEmpty(selectedCatId)){
            maps.put("cat_id",selectedCatId);
        }
        RequestUtils.getInformationData(maps, new Observer<InformationBean>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationBean informationBean) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = informationBean;
                handler.sendMessage(msg);
                recyclerView.stopLoadMore();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Undoes onLoadMore's increase only if no other path has changed page in the
                // meantime. For example, if page 3 fails while the field is still 3, it goes back
                // to 2 and the next load-more asks for 3 again; after a refresh has set it to 1,
                // it is left alone.
                if (InformationFragment.this.page == page) {
                    InformationFragment.this.page = page - 1;
                }
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                recyclerView.stopLoadMore();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Saving uses RxJava 1 (rx.Observable), unlike the network requests: SaveObservable runs on
     * the io scheduler and SaveSubscriber gets the result on the main thread.
     */
    private void saveImageView(Bitmap viewBitmap) {
        //rxJava
        Observable.create(new SaveObservable(viewBitmap, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new SaveSubscriber());
    }

    /**
     * The bitmap is taken from the ImageView as it is drawn, through BitmapUtils.getViewBitmap,
     * when the user confirms.
     */
    private void showDiglog(ImageView imageView) {
        new MyAlertDialog(activity).builder()
                .setTitle("温馨提示")
                .setMsg("是否保存到手机？")
                .setPositiveButton("保存", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bitmap viewBitmap = BitmapUtils.getViewBitmap(imageView);
                                saveImageView(viewBitmap);
                            }
                        }
                )
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Success is shown only when the save completes, and failure on error; the emitted string is
     * ignored.
     */
    private class SaveSubscriber extends Subscriber<String> {

        @Override
        public void onCompleted() {
            ToastUtil.showLong(activity, "保存成功");
        }

        @Override
        public void onError(Throwable e) {
            ToastUtil.showLong(activity, "保存失败");
        }

        @Override
        public void onNext(String string) {

        }
    }
}
