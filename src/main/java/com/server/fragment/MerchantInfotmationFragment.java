/*
 * Shows a paged feed of information posts with a banner header, category tabs and a distance
 * filter, and handles like, share, delete and detail navigation for its rows. Categories come from
 * the ACache entry or from the network and become tabs; feed pages are fetched by getHttpdata,
 * which replaces the list, or by getMoreData, which appends to it, and both hand their results to
 * the Handler as message codes. The state these paths share is page, catId and catName, the label
 * in distanceText (which picks searchRange) and BeanDatas, which adapter positions index. Row
 * actions post to the server on background threads, decrypt the JSON reply and switch back to the
 * UI thread before touching views. initView must run before initdata, which reads aCache,
 * distanceText and mTabLayout.
 */
package com.server.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DeviceUtil;
import com.server.Tools.SizeUtils;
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
import com.server.request.RequestUtils;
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
import com.landalor.ss.R;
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
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leefeng.lfrecyclerview.OnItemClickListener;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Acts as its own list listener: initView registers it for item clicks and for refresh and
 * load-more, which arrive in onClick, onRefresh and onLoadMore.
 */
public class MerchantInfotmationFragment extends LazyloadFragment implements
        MyLFRecyclerView.LFRecyclerViewListener, OnItemClickListener {

    private static String TABLAYOUT_FRAGMENT = "infoNames";
    private static String TABLAYOUT_IDs = "infoIds";
    private static String TABLAYOUT_pos = "pos";
    /**
     * The banner, distance row, distance label and arrow live in the header layout that initView
     * inflates, not in the fragment's own layout.
     */
    ConvenientBanner bannerView;
    String imageUrl;
    /**
     * Replaced by a new adapter on each successful full load; load-more, like, share and delete
     * all act on whichever adapter is current.
     */
    InformationRecyAdapter infoAdapter;
    RelativeLayout juLiLayout;
    TextView distanceText;
    ImageView arrowImage;
    View headerView;
    /**
     * Numeric range sent as searchRange. getHttpdata and getMoreData set it from the distance
     * label, and a label that matches none of their cases leaves the previous value in place (0
     * before the first match).
     */
    int searchRange;
    /**
     * City and coordinates read once from the "userJingAndWei" preferences in initView and used by
     * the retry and permission-result reloads; refresh, load-more and the distance menu read the
     * preferences again instead.
     */
    String city;
    String latitude;
    String longitude;
    /**
     * Index of the banner tapped last, kept so that the READ_PHONE_STATE result in
     * onRequestPermissionsResult can report the same banner.
     */
    int clickedPosition;
    /**
     * Set once READ_PHONE_STATE is granted and sent as "uuid" in the banner click report;
     * clickAdver leaves uuid out while this is empty.
     */
    String deviceId;

    /**
     * These four fields are filled from the layout by the view injector and set back to null by
     * its reset.
     */
    @InjectView(R.id.tabLayouts)
    TabLayout mTabLayout;
    @InjectView(R.id.recyView)
    MyLFRecyclerView mRecyView;
    @InjectView(R.id.ldl)
    LoadDataLayout ldl;
    @InjectView(R.id.fabActionButton)
    AttachButton floatingActionButton;
    /**
     * Created in initView; its "CateBeanCache" entry, written by getCate, lets later initdata
     * calls build the tabs without a network request.
     */
    ACache aCache;
    /**
     * Request code that requestMail passes and that onRequestPermissionsResult matches to report a
     * pending banner click.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 4001;
    /**
     * Category of the tab selected last; while catId is empty, loads fall back to id "0" and name
     * "全部".
     */
    String catId;
    String catName;
    /**
     * Request parameters; clickAdver, getHttpdata and getMoreData each build a fresh map here
     * every time they run.
     */
    private Map<String, String> maps;
    /**
     * The two lists are kept in parallel: entry i of each holds the name and id of the same
     * category, and tab i shows that name.
     */
    private ArrayList<String> catNameLists = new ArrayList<>();
    private ArrayList<String> catIdLists = new ArrayList<>();
    /**
     * Copies of the two category lists filtered against the "0" id and "全部" name, handed to the
     * posting screen by the floating button.
     */
    ArrayList<String> selectedCatIds = new ArrayList<>();
    ArrayList<String> selectedCatNames = new ArrayList<>();
    /**
     * Feed page number, starting at 1: full loads reset it to 1, onLoadMore increments it, and a
     * failed load-more steps it back.
     */
    private int page = 1;
    /**
     * One client shared by the delete, like and share-count posts.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Banner image URLs, cleared on each full load and rebuilt from newsList when it succeeds, so
     * banner page i shows entry i of newsList.
     */
    public ArrayList<String> localImages = new ArrayList<>();
    /**
     * Rows shown by the list. Positions from the adapter's callbacks and from onClick are used as
     * indexes into this list, so it must stay in step with what the adapter displays.
     */
    public List<InformationBean.InfoBean> BeanDatas = new ArrayList<>();
    /**
     * Banner entries of the last successful full load; a banner position indexes this list for the
     * ad id and the target url.
     */
    List<InformationBean.NewsInfo> newsList = new ArrayList<>();
    /**
     * The one permission checked before a retry load; when it is missing it is requested with code
     * 122.
     */
    String[] storagePermissions = new String[]{Manifest.permission
            .WRITE_EXTERNAL_STORAGE};
    /**
     * Request code for the app settings screen opened by showPerssionDiglog; onActivityResult
     * checks the storage permission again when that screen returns.
     */
    public static final int REQUEST_PERMISSION_SETTING = 200;
    /**
     * Receives feed and category results posted from network callbacks and applies them on the
     * Looper of the thread that created the fragment: code 1 builds the tabs, 2 replaces the list
     * and banner, 3 appends a further page, and 4 reads a share reply sent as a JSON string.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Categories are applied only on code 200: both lists are cleared and refilled,
                // then one tab is added per name in the same order, which keeps tab position i
                // matched to entry i of catIdLists for onTabSelected. Null data leaves both lists
                // empty and adds no tab.
                case 1:
                    InformationCateBean cateBean1 = (InformationCateBean) msg.obj;
                    int code1 = cateBean1.getCode();
                    if (code1 == 200) {
                        catNameLists.clear();
                        catIdLists.clear();
                        final ArrayList<InformationCateBean.InformationCateInfo> data = cateBean1.getData();
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                String cat_id = data.get(i).getCat_id();
                                String cat_name = data.get(i).getCat_name();
                                catIdLists.add(cat_id);
                                catNameLists.add(cat_name);
                            }
                            for (int i = 0; i < catNameLists.size(); i++) {
                                mTabLayout.addTab(mTabLayout.newTab().setText(catNameLists.get(i)));
                            }
                            // Scrollable mode lets each tab keep its own width instead of sharing
                            // the bar equally, and a zero indicator height hides the underline
                            // under the selected tab.
                            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            mTabLayout.setSelectedTabIndicatorHeight(0);
                        }
                    } else {
                        // On any other code the lists keep their previous contents, so the
                        // floating button still works with the categories it had.
                        ToastUtil.showLong(activity, getString(R.string.loading_error));
                    }
                    break;
                // Full load of page 1. The old banner images are dropped before the server code is
                // checked, and a new set is built only on success.
                case 2:
                    InformationBean informationBean = (InformationBean) msg.obj;
                    String msgs = informationBean.getMsg();
                    if (localImages.size() > 0) {
                        localImages.clear();
                    }
                    int code = informationBean.getCode();
                    // On code 200 the banner entries and rows are replaced by the server's lists
                    // and a new adapter is set, which drops any rows added by load-more. The click
                    // listeners below read the BeanDatas field when clicked, so they also see rows
                    // appended later.
                    if (code == 200) {
                        final InformationBean.InformationInfo data = informationBean.getData();
                        newsList = data.getNewmeans();
                        BeanDatas = data.getInfomation();
                        // Captured once per load: the delete listener below uses this value rather
                        // than reading the user id again at click time.
                        final String userId = getUserId();
                        infoAdapter = new InformationRecyAdapter(activity, BeanDatas, getActivity(), userId);
                        mRecyView.setAdapter(infoAdapter);
                        for (int i = 0; i < newsList.size(); i++) {
                            InformationBean.NewsInfo newsInfo = newsList.get(i);
                            imageUrl = newsInfo.getImage();
                            localImages.add(imageUrl);
                        }

                        //设置广告条
                        bannerView.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
                            @Override
                            public NetworkImageHolderView createHolder() {
                                return new NetworkImageHolderView();
                            }
                        }, localImages).setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable
                                .ic_dot_pressed})
                                //设置指示器的方向
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setManualPageable(true);
                        // A banner tap first asks for READ_PHONE_STATE; the click report and the
                        // opening of the banner page happen inside the grant callback of
                        // getRequestPermission.
                        bannerView.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                clickedPosition = position;
                                getRequestPermission(clickedPosition);

                            }
                        });
                        //条目的点赞点击事件
                        infoAdapter.setOnItemZanClickListener(new InformationRecyAdapter.OnZanClick() {
                            @Override
                            public void onZanClick(int position, View view) {

                                String userId = getUserId();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(activity, "请登录之后使用");
                                } else {
                                    ImageView ivDianZan = (ImageView) view.findViewById(R.id.ivDianZan);
                                    TextView tvDainZan = (TextView) view.findViewById(R.id.tvDianZan);
                                    String info_id = BeanDatas.get(position).getInfo_id();
                                    setHttpDianZan(userId, info_id, 1, ivDianZan, position, tvDainZan);

                                }
                            }
                        });
                        //分享点击事件
                        infoAdapter.setOnItemShareClickListener(new InformationRecyAdapter.OnShareClick() {
                            @Override
                            public void onShareClick(int position, View view) {
                                String userId = getUserId();
                                if (TextUtils.isEmpty(userId)) {
                                    ToastUtil.showLong(activity, "请登录之后使用");
                                } else {
                                    TextView tvShare = (TextView) view.findViewById(R.id.tvShare);
                                    String headimg = BeanDatas.get(position).getHeadimg();
                                    String user_name = BeanDatas.get(position).getUser_name();
                                    String content = BeanDatas.get(position).getContent();
                                    String info_id = BeanDatas.get(position).getInfo_id();
                                    showShare(userId, headimg, user_name, content, 2, info_id, position, tvShare);

                                }
                            }
                        });
                        //点击条目删除
                        infoAdapter.setOnItemDelClickListener(new InformationRecyAdapter.OnItemDelClick() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String info_id = BeanDatas.get(position).getInfo_id();
                                showDeleteDigLog(userId, info_id, position);
                            }
                        });


                    } else {
                        ToastUtil.showLong(activity, msgs);
                        cloudProgressDialog.dismiss();
                    }
                    break;
                // Appends a further page. An empty page stops load-more; otherwise the rows are
                // added at the end and the adapter is told about just that range, e.g. 20 rows
                // plus 10 new gives notifyItemRangeInserted(20, 10). A null list changes nothing.
                case 3:
                    InformationBean info2 = (InformationBean) msg.obj;
                    InformationBean.InformationInfo infoBeanData = info2.getData();
                    List<InformationBean.InfoBean> loadList = infoBeanData.getInfomation();
                    if (loadList != null) {
                        if (loadList.size() == 0) {
                            mRecyView.stopLoadMore();
                        } else {
                            BeanDatas.addAll(loadList);
                            // A zero change duration turns off the item change animation before
                            // the insert is announced.
                            mRecyView.getItemAnimator().setChangeDuration(0);
                            infoAdapter.notifyItemRangeInserted(BeanDatas.size() - loadList.size(), loadList.size());
                        }
                    }
                    break;
                // A share reply as JSON text: code 200 reads data.sharecount, code 201 shows the
                // server message, and parse errors are only logged.
                case 4:
                    String str1 = (String) msg.obj;
                    try {
                        JSONObject str = new JSONObject(str1.toString());
                        int code3 = str.getInt("code");
                        String msg3 = str.getString("msg");
                        if (code3 == 200) {
                            JSONObject data2 = str.getJSONObject("data");
                            String sharecount = data2.getString("sharecount");
                        } else if (code3 == 201) {
                            ToastUtil.showLong(activity, msg3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    /**
     * Reports a banner click to the server, with position indexing newsList for the ad id.
     * District, city and full address come from the location preferences, while user_id and uuid
     * are added only when non-empty. The reply and any error are ignored.
     */
    private void clickAdver(int position, String uuid) {
        //点击轮播广告时请求服务器
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);
        String userId = getUserId();
        String city = sharedPreferences.getString("city", "");
        String address = sharedPreferences.getString("totalAddress", "");
        String ditrct = sharedPreferences.getString("ditrct", "");
        String adv_id = newsList.get(position).getAdv_id();
        maps = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }
        maps.put("adv_id", adv_id);
        maps.put("district", ditrct);
        maps.put("city_name", city);
        maps.put("address", address);
        if (!TextUtils.isEmpty(uuid)) {
            maps.put("uuid", uuid);
        }
        RequestUtils.adverClick(maps, new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull ResponseBody value) {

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
     * Loads the category list. On success it closes the progress dialog initdata opened, hands the
     * bean to the Handler as code 1 and stores it as "CateBeanCache" for later loads; on error it
     * shows a snackbar on the UI thread and closes the dialog.
     */
    private void getCate() {
        RequestUtils.getInformationDataCate(new Observer<InformationCateBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull final InformationCateBean mInformationCateBean) {
                cloudProgressDialog.dismiss();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = mInformationCateBean;
                handler.sendMessage(msg);
                aCache.put("CateBeanCache", mInformationCateBean);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SnackbarHelper.showSnackbar(activity, mTabLayout, getString(R.string.data_net_error));
                        cloudProgressDialog.dismiss();
                    }
                });


            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Deletes one post on the server and, on success, its row at position. The post is started
     * from a new thread; its callbacks switch to the UI thread for every view change and close the
     * progress dialog opened by showDeleteDigLog in the failure, server-error, parse-error and
     * non-JSON branches as well as on success.
     */
    private void getDelete(final String userId, final String infoId, final int position) {
        final Map<String, String> postMaps = new HashMap<>();
        postMaps.put("user_id", userId);
        postMaps.put("info_id", infoId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-server.example/app.php/Apiv3/Infomation/del_infomation", postMaps, new okhttp3.Callback() {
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
                                // A response body can be read only once, so it is kept as a string
                                // for both the JSON check and the parsing.
                                String string1 = response.body().string();
                                // A reply that is not JSON at all is treated as a network error
                                // and not decrypted.
                                boolean json = Util.isJson(string1);
                                if (json) {
                                    HomeEncryptBean encryptBean1 = new Gson().fromJson(string1.toString(), HomeEncryptBean.class);
                                    String encrypt_data = encryptBean1.getEncrypt_data();
                                    // The reply wraps its real JSON in encrypt_data;
                                    // AESUtils.decrypt turns it back into the JSON text that holds
                                    // code and msg.
                                    String mes = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                    try {
                                        JSONObject decryptData = new JSONObject(mes.toString());
                                        int code = decryptData.getInt("code");
                                        final String msg = decryptData.getString("msg");
                                        if (code == 200) {
                                            // The row is removed only on code 200 and on the UI
                                            // thread; any other code shows the server message and
                                            // leaves the list untouched.
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    //数据中删除该条目
                                                    infoAdapter.remove(position);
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
                        }

                );
            }
        }).start();

    }

    /**
     * Asks for READ_PHONE_STATE through Acp before handling a banner tap. When granted it reads
     * the device id, reports the click with it and opens HomeBannerActivity on the banner's url;
     * when denied it only lists the denied permissions in a toast.
     */
    private void getRequestPermission(final int position) {
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.READ_PHONE_STATE).build(),
                new AcpListener() {
                    // 新建ACP监听器，接收权限请求结果
                    @Override
                    public void onGranted() {
                        deviceId = DeviceUtil.getDeviceId(activity);
                        clickAdver(position, deviceId);
                        // The url comes from newsList at the banner's position, which matches
                        // because case 2 builds localImages from newsList in order.
                        String url = newsList.get(position).getUrl();
                        Intent intent = new Intent(activity, HomeBannerActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);

                    }

                    @Override
                    public void onDenied(java.util.List<String> permissions) {
                        ToastUtil.showLong(activity, permissions.toString() + "权限拒绝将无法正常使用");
                    }
                });

    }


    /**
     * First load: builds the tabs from the cached category list when present, otherwise shows the
     * progress dialog and fetches it, then requests page 1 of the default category and hooks tab
     * selection to later loads.
     */
    private void initdata() {
        //获取栏目缓存
        InformationCateBean cateBeanCache = (InformationCateBean) aCache.getAsObject("CateBeanCache");
        if (cateBeanCache != null) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = cateBeanCache;
            handler.sendMessage(msg);
        } else {
            //加载数据并设置缓存
            cloudProgressDialog.show();
            getCate();
        }
        // The first request uses the default "0"/"全部" category whatever catId holds, at the
        // distance currently shown in the header.
        page = 1;
        String distanceDesc = distanceText.getText().toString();
        getHttpdata(longitude, latitude, page, distanceDesc, city, "0", "全部");
        // On the cached path the tabs are added from a queued message, so this listener is already
        // in place when they appear. Selecting tab i loads page 1 of category i, which depends on
        // the tab order matching the two category lists; reselecting a tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                catId = catIdLists.get(position);
                catName = catNameLists.get(position);
                page = 1;
                String distanceDesc = distanceText.getText().toString();
                getHttpdata(longitude, latitude, page, distanceDesc, city, catId, catName);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

        });

    }

    /**
     * Rewrites each row's stored position to its current index, e.g. after a removal the row that
     * moved from index 5 to 4 gets position 4.
     */
    private void intitData() {
        //同步position
        for (int i = 0; i < BeanDatas.size(); i++) {
            BeanDatas.get(i).setPosition(i);

        }

    }

    /**
     * The bundle is empty; the fragment takes no arguments.
     */
    public static MerchantInfotmationFragment newInstance() {
        MerchantInfotmationFragment fragment = new MerchantInfotmationFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Banner page holder: createView makes one ImageView per page, stretched with FIT_XY to fill
     * it, and UpdateUI loads that page's image URL into it with Glide.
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
        public void UpdateUI(Context context, final int position, String data) {
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than a single screen's.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);

        }
    }


    /**
     * Records a completed share on the server and shows the new share count in the row's text
     * view. With type 2 from showShare it posts to the same endpoint setHttpDianZan uses; code 200
     * stores data.sharecount into the row at position and refreshes shareCount, code 201 shows the
     * server message, and other codes and parse errors show nothing.
     */
    private void setHttpData(String userId, String info_id, int type, final int position, final TextView shareCount) {
        final Map<String, String> postMaps = new HashMap<>();
        postMaps.put("user_id", userId);
        postMaps.put("info_id", info_id);
        postMaps.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-server.example/app.php/Apiv3/Infomation/infomation_like", postMaps, new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, getResources().getString(R.string.loading_error));
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                String string1 = response.body().string();
                                boolean json = Util.isJson(string1);
                                if (json) {
                                    HomeEncryptBean encryptBean1 = new Gson().fromJson(string1.toString(), HomeEncryptBean.class);
                                    String encrypt_data = encryptBean1.getEncrypt_data();
                                    String mes = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                    try {
                                        JSONObject decryptData = new JSONObject(mes.toString());
                                        int code = decryptData.getInt("code");
                                        final String msg = decryptData.getString("msg");
                                        if (code == 200) {
                                            JSONObject data = decryptData.getJSONObject("data");
                                            final String sharecount = data.getString("sharecount");
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    InformationBean.InfoBean item = BeanDatas.get(position);
                                                    item.setSharecount(sharecount);
                                                    infoAdapter.updateItemData(item, shareCount);
                                                }
                                            });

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
                        }

                );
            }
        }).start();

    }

    /**
     * Sends a like for a row and updates that row's count and icon. The decrypted reply is read as
     * a ZanBean; on code 200 its is_like and likecount are written into the row at position and
     * pushed into tvDianZan and the colour of ivDianZan, otherwise the server message is shown. A
     * failed connection shows a fixed retry message.
     */
    private void setHttpDianZan(String userId, String info_id, int type, final ImageView ivDianZan, final int
            position, final TextView tvDianZan) {
        final Map<String, String> postMaps = new HashMap<>();
        postMaps.put("user_id", userId);
        postMaps.put("info_id", info_id);
        postMaps.put("type", "" + type);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.app-server.example/app.php/Apiv3/Infomation/infomation_like", postMaps, new okhttp3.Callback() {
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
                                String string1 = response.body().string();
                                boolean json = Util.isJson(string1);
                                if (json) {
                                    HomeEncryptBean encryptBean1 = new Gson().fromJson(string1.toString(), HomeEncryptBean.class);
                                    String encrypt_data = encryptBean1.getEncrypt_data();
                                    String mes = AESUtils.decrypt("YOUR_AES_KEY_16B", encrypt_data);
                                    Gson gson = new Gson();
                                    ZanBean zanBean = gson.fromJson(mes.toString(), ZanBean.class);
                                    final String msg = zanBean.getMsg();
                                    int code = zanBean.getCode();
                                    if (code == 200) {
                                        ZanBean.ZanInfo data = zanBean.getData();

                                        final int is_like = data.getIs_like();
                                        final String likecount = data.getLikecount();
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                InformationBean.InfoBean item = BeanDatas.get(position);
                                                item.setLikecount(likecount);
                                                item.setIs_like(is_like);
                                                infoAdapter.updateItemDataZan(item, tvDianZan);
                                                infoAdapter.updateItemDataZanColor(item, ivDianZan);
                                            }
                                        });

                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity, msg);
                                            }
                                        });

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
                        }

                );
            }
        }).start();

    }


    /**
     * Builds the list and its header, loads the stored location and wires the retry button,
     * floating button, distance selector and city broadcast. The list gets the banner header, pull
     * refresh, automatic load-more and this fragment as its listener, and ldl is bound to the list
     * so later loads can call showSuccess or showError on it.
     */
    @Override
    protected void initView() {
        // Must exist before initdata runs, since that reads the category cache from it.
        aCache = ACache.get(activity);
        headerView = View.inflate(activity, R.layout.infrormation_banner, null);
        bannerView = (ConvenientBanner) headerView.findViewById(R.id.convenientBanner);
        juLiLayout = (RelativeLayout) headerView.findViewById(R.id.rlJuLI);
        distanceText = (TextView) headerView.findViewById(R.id.tvZuoYou);
        arrowImage = (ImageView) headerView.findViewById(R.id.ivXiala);
        // The distance row is part of the header, so it scrolls with the list.
        juLiLayout.setVisibility(View.VISIBLE);
        mRecyView.setHeaderView(headerView);
        mRecyView.setLoadMore(true);
        mRecyView.setRefresh(true);
        mRecyView.setAutoLoadMore(true);
        mRecyView.setOnItemClickListener(this);
        mRecyView.setLFRecyclerViewListener(this);
        mRecyView.setItemAnimator(new DefaultItemAnimator());
        mRecyView.setNoDateShow();
        ldl.setBindView(mRecyView);
        // Stored location under "city", "weidu" and "jingdu"; missing values become empty strings,
        // and when both coordinates are empty getHttpdata leaves them out of the request.
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);
        city = sharedPreferences.getString("city", "");
        latitude = sharedPreferences.getString("weidu", "");
        longitude = sharedPreferences.getString("jingdu", "");
        // Retry reloads the current page, not page 1, with the selected category or the default.
        // On API 23 and above it first needs the storage permission; when that is missing it asks
        // with code 122, and onRequestPermissionsResult runs the same reload once granted.
        ldl.setRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Build.VERSION.SDK holds the API level as a string, so it is parsed before
                // comparing with 23.
                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 23) {
                    if (ContextCompat.checkSelfPermission(activity, storagePermissions[0]) == PackageManager
                            .PERMISSION_GRANTED) {
                        if (!TextUtils.isEmpty(catId)) {
                            String distanceDesc = distanceText.getText().toString();
                            getHttpdata(longitude, latitude, page, distanceDesc, city, catId, catName);
                        } else {
                            String distanceDesc = distanceText.getText().toString();
                            getHttpdata(longitude, latitude, page, distanceDesc, city, "0", "全部");
                        }
                    } else {
                        requestPermissions(storagePermissions, 122);
                    }
                } else {
                    if (!TextUtils.isEmpty(catId)) {
                        String distanceDesc = distanceText.getText().toString();
                        getHttpdata(longitude, latitude, page, distanceDesc, city, catId, catName);
                    } else {
                        String distanceDesc = distanceText.getText().toString();
                        getHttpdata(longitude, latitude, page, distanceDesc, city, "0", "全部");
                    }
                }


            }
        });

        // Opens the posting screen for a logged-in user once categories have loaded; with no
        // categories yet it shows a loading error instead. Both lists are copied and filtered by
        // value against the "0" id and "全部" name before being passed as listIds and listNames,
        // while the tabs keep the default entry.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = getUserId();
                if (TextUtils.isEmpty(userId)) {
                    SnackbarHelper.showSnackbarToast(activity, mRecyView, getString(R.string.login_in));
                } else {
                    if (catIdLists.size() == 0) {
                        ToastUtil.showLong(activity, getString(R.string.loading_error));
                    } else {
                        selectedCatIds.clear();
                        selectedCatNames.clear();
                        selectedCatIds.addAll(catIdLists);
                        selectedCatNames.addAll(catNameLists);
                        for (int i = 0; i < selectedCatIds.size(); i++) {
                            if (selectedCatIds.get(i).equals("0")) {
                                selectedCatIds.remove(i);
                            }
                        }
                        for (int i = 0; i < selectedCatNames.size(); i++) {
                            String s = selectedCatNames.get(i);
                            if (s.equals("全部")) {
                                selectedCatNames.remove(i);
                            }
                        }
                        Intent intent = new Intent(activity, AllProductPostActivity.class);
                        intent.putStringArrayListExtra("listIds", selectedCatIds);
                        intent.putStringArrayListExtra("listNames", selectedCatNames);
                        startActivity(intent);
                    }
                }
            }
        });
        // Opens the distance menu just below the arrow: location[1] is the arrow's top on screen,
        // so a top of 300 px and a height of 40 px give offsetY 340, while offsetX is fixed at 15
        // dp converted to pixels.
        juLiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                arrowImage.getLocationOnScreen(location);
                int offsetX = DensityUtil.dp2px(15f);
                int offsetY = location[1] + arrowImage.getHeight(); //y轴偏移量
                showMenuPop(arrowImage, offsetX, offsetY);
            }
        });
        //注册接收者广播
        IntentFilter intentFilter = new IntentFilter("jason.broadcast.actioddasdafff");
        // The receiver stays registered until onDestroy removes it; any broadcast with this action
        // reloads the feed for the location it carries.
        activity.registerReceiver(cityReceiver, intentFilter);
    }

    /**
     * Confirmation dialog for a delete: the positive button shows the progress dialog and starts
     * getDelete, which closes it again; the negative button's listener does nothing itself.
     */
    private void showDeleteDigLog(final String userId, final String infoId, final int position) {
        new MyAlertDialog(activity)
                .builder()
                .setMsg("确认删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cloudProgressDialog.show();
                        getDelete(userId, infoId, position);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
    }

    /**
     * Reloads page 1 for the location carried by the broadcast in "textCity", "mJingDu" and
     * "mWeiDu", keeping the selected category and distance. The city, latitude and longitude
     * fields are not updated, so a later retry still uses the values read in initView.
     */
    BroadcastReceiver cityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String textCity = intent.getStringExtra("textCity");
            String jingdu = intent.getStringExtra("mJingDu");
            String weidu = intent.getStringExtra("mWeiDu");
            page = 1;
            String distanceDesc = distanceText.getText().toString();
            if (!TextUtils.isEmpty(catId)) {
                getHttpdata(jingdu, weidu, page, distanceDesc, textCity, catId, catName);
            } else {
                getHttpdata(jingdu, weidu, page, distanceDesc, textCity, "0", "全部");
            }
        }
    };

    /**
     * Shows the five distance choices in the order 5KM, 10KM, 15KM, "全城", "全国" and reloads page 1
     * with the chosen one. The label written to distanceText is read straight back as
     * distanceDesc, and getHttpdata turns it into searchRange, so the menu texts and the labels
     * matched there must stay identical.
     */
    private void showMenuPop(View view, int offsetX, int offsetY) {
        final PopModel distance5Km = new PopModel();
        distance5Km.setItemDesc("5KM");


        final PopModel distance10Km = new PopModel();
        distance10Km.setItemDesc("10KM");

        final PopModel distance15Km = new PopModel();
        distance15Km.setItemDesc("15KM");


        final PopModel distanceCity = new PopModel();
        distanceCity.setItemDesc("全城");

        final PopModel distanceCountry = new PopModel();
        distanceCountry.setItemDesc("全国");

        final List<PopModel> list = new ArrayList<>();
        list.add(distance5Km);
        list.add(distance10Km);
        list.add(distance15Km);
        list.add(distanceCity);
        list.add(distanceCountry);

        // A choice needs both stored coordinates; if either is empty, page is reset to 1 but
        // nothing is loaded, the label stays as it was and an error toast appears. Positions 0 to
        // 3 map to their own labels and any other position to "全国".
        PopCommon mPop = new PopCommon(getActivity(), list, new PopCommon.OnPopCommonListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                page = 1;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);
                String city = sharedPreferences.getString("city", "");
                String weidu = sharedPreferences.getString("weidu", "");
                String jingdu = sharedPreferences.getString("jingdu", "");
                if (!TextUtils.isEmpty(weidu) && !TextUtils.isEmpty(jingdu)) {
                    if (position == 0) {
                        distanceText.setText("5KM");
                        String distanceDesc = distanceText.getText().toString();
                        if (!TextUtils.isEmpty(catId)) {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, catId, catName);
                        } else {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, "0", "全部");
                        }
                    } else if (position == 1) {
                        distanceText.setText("10KM");
                        String distanceDesc = distanceText.getText().toString();
                        if (!TextUtils.isEmpty(catId)) {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, catId, catName);
                        } else {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, "0", "全部");
                        }
                    } else if (position == 2) {
                        distanceText.setText("15KM");
                        String distanceDesc = distanceText.getText().toString();
                        if (!TextUtils.isEmpty(catId)) {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, catId, catName);
                        } else {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, "0", "全部");
                        }
                    } else if (position == 3) {
                        distanceText.setText("全城");
                        String distanceDesc = distanceText.getText().toString();
                        if (!TextUtils.isEmpty(catId)) {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, catId, catName);
                        } else {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, "0", "全部");
                        }
                    } else {
                        distanceText.setText("全国");
                        String distanceDesc = distanceText.getText().toString();
                        if (!TextUtils.isEmpty(catId)) {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, catId, catName);
                        } else {
                            getHttpdata(jingdu, weidu, page, distanceDesc, city, "0", "全部");
                        }
                    }
                } else {
                    ToastUtil.showLong(activity, "获取位置信息发生错误,请稍后重试");
                }
            }

            @Override
            public void onDismiss() {
            }
        });
        mPop.showPop(view, offsetX, offsetY);

    }

    @Override
    protected void loadData2() {
        initdata();
    }

    /**
     * Loads a page and replaces the list with it through Handler code 2. The request carries page,
     * searchRange and city and, when present, lat/lng, user_id and cat_id. Success ends the
     * refresh, shows the list and closes the progress dialog; failure shows a toast, ends the
     * refresh as failed and switches ldl to its error view.
     */
    public void getHttpdata(String jingdu, String weidu, final int pager, String distanceDesc, String city, String
            catId, String catName) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("page", "" + pager);
        // If either coordinate is non-empty both are sent, so an empty one goes as an empty
        // string; they are left out only when both are empty.
        if (!TextUtils.isEmpty(jingdu) || (!TextUtils.isEmpty(weidu))) {
            maps.put("lat", weidu);
            maps.put("lng", jingdu);
        }
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }

        // Label to range, e.g. "10KM" gives 10, "全城" gives 100 and "全国" gives 1000; any other
        // label keeps the current searchRange.
        if ("3KM".equals(distanceDesc)) {
            searchRange = 3;
        } else if ("5KM".equals(distanceDesc)) {
            searchRange = 5;
        } else if ("10KM".equals(distanceDesc)) {
            searchRange = 10;
        } else if ("15KM".equals(distanceDesc)) {
            searchRange = 15;
        } else if ("全城".equals(distanceDesc)) {
            searchRange = 100;
        } else if ("全国".equals(distanceDesc)) {
            searchRange = 1000;
        }

        maps.put("searchRange", "" + searchRange);
        maps.put("city", city);
        // The default category id "0" is not empty, so it is sent as cat_id like any other id.
        if (!TextUtils.isEmpty(catId)) {
            maps.put("cat_id", catId);
        }
        RequestUtils.getInformationData(maps, new Observer<InformationBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationBean informationBean) {
                mRecyView.stopRefresh(true);
                Message btnmsg = Message.obtain();
                btnmsg.what = 2;
                btnmsg.obj = informationBean;
                handler.sendMessage(btnmsg);
                ldl.showSuccess();
                cloudProgressDialog.dismiss();

            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                cloudProgressDialog.dismiss();
                mRecyView.stopRefresh(false);
                ldl.showError();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads a further page for load-more with the same parameters as getHttpdata and hands the
     * result to the Handler as code 3, which appends it. Load-more is ended on both success and
     * failure.
     */
    public void getMoreData(String jingdu, String weidu, final int pager, String distanceDesc, final String city, String
            catId) {
        String userId = getUserId();
        maps = new HashMap<>();
        maps.put("page", "" + pager);
        if (!TextUtils.isEmpty(jingdu) || (!TextUtils.isEmpty(weidu))) {
            maps.put("lat", weidu);
            maps.put("lng", jingdu);
        }
        if (!TextUtils.isEmpty(userId)) {
            maps.put("user_id", userId);
        }

        if ("3KM".equals(distanceDesc)) {
            searchRange = 3;
        } else if ("5KM".equals(distanceDesc)) {
            searchRange = 5;
        } else if ("10KM".equals(distanceDesc)) {
            searchRange = 10;
        } else if ("15KM".equals(distanceDesc)) {
            searchRange = 15;
        } else if ("全城".equals(distanceDesc)) {
            searchRange = 100;
        } else if ("全国".equals(distanceDesc)) {
            searchRange = 1000;
        }

        maps.put("searchRange", "" + searchRange);
        maps.put("city", city);
        if (!TextUtils.isEmpty(catId)) {
            maps.put("cat_id", catId);
        }
        RequestUtils.getInformationData(maps, new Observer<InformationBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull InformationBean informationBean) {
                Message loadmsg = Message.obtain();
                loadmsg.what = 3;
                loadmsg.obj = informationBean;
                handler.sendMessage(loadmsg);
                mRecyView.stopLoadMore();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On failure the page counter steps back so the next load-more asks for the same
                // page again, e.g. page 3 fails and page returns to 2. The check skips this when
                // page has changed since the request, such as after a refresh reset it to 1.
                if (MerchantInfotmationFragment.this.page == pager) {
                    MerchantInfotmationFragment.this.page = pager - 1;
                }
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                mRecyView.stopLoadMore();
            }

            @Override
            public void onComplete() {

            }
        });

    }


    /**
     * Back from the app settings screen: the storage permission is checked again and, if granted,
     * the current page reloads with the selected or default category; if it is still missing it is
     * requested once more with code 122. Below API 23 the reload happens directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION_SETTING:
                if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 23) {
                    if (ContextCompat.checkSelfPermission(activity, storagePermissions[0]) == PackageManager
                            .PERMISSION_GRANTED) {
                        if (!TextUtils.isEmpty(catId)) {
                            String distanceDesc = distanceText.getText().toString();
                            getHttpdata(longitude, latitude, page, distanceDesc, city, catId, catName);
                        } else {
                            String distanceDesc = distanceText.getText().toString();
                            getHttpdata(longitude, latitude, page, distanceDesc, city, "0", "全部");
                        }
                    } else {
                        requestPermissions(storagePermissions, 122);
                    }

                } else {
                    if (!TextUtils.isEmpty(catId)) {
                        String distanceDesc = distanceText.getText().toString();
                        getHttpdata(longitude, latitude, page, distanceDesc, city, catId, catName);
                    } else {
                        String distanceDesc = distanceText.getText().toString();
                        getHttpdata(longitude, latitude, page, distanceDesc, city, "0", "全部");
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Opens the detail screen for a tapped row, for logged-in users only. The screen depends on
     * info_type (1, 2 or any other value) and imagess_count: counts 1, 2, 4, 5, 7 and 8 have their
     * own screens, while 3, 6 and any other count share the base screen of that type; e.g.
     * info_type 2 with 6 images opens MerchantDynamicDetailActivity. Every screen gets info_id.
     */
    @Override
    public void onClick(int position) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            SnackbarHelper.showSnackbarToast(activity, mRecyView, "请登录之后使用");
        } else {
            int info_type = BeanDatas.get(position).getInfo_type();
            String info_id = BeanDatas.get(position).getInfo_id();
            int imagess_count = BeanDatas.get(position).getImagess_count();
            if (info_type == 1) {
                if (imagess_count == 1) {
                    Intent intent = new Intent(activity, UserDynamicDetailOneImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 2) {
                    Intent intent = new Intent(activity, UserDynamicDetailTwoImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 3) {
                    Intent intent = new Intent(activity, UserDynamicDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 4) {
                    Intent intent = new Intent(activity, UserDynamicDetailFourImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 5) {
                    Intent intent = new Intent(activity, UserDynamicDetailFiveImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 6) {
                    Intent intent = new Intent(activity, UserDynamicDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 7) {
                    Intent intent = new Intent(activity, UserDynamicDetailSevenImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 8) {
                    Intent intent = new Intent(activity, UserDynamicDetailEightImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, UserDynamicDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                }
            } else if (info_type == 2) {
                if (imagess_count == 1) {
                    Intent intent = new Intent(activity, MerchantDynamicOneImgDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);

                } else if (imagess_count == 2) {
                    Intent intent = new Intent(activity, MerchantDynamicTwoImgDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 3) {
                    Intent intent = new Intent(activity, MerchantDynamicDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 4) {
                    Intent intent = new Intent(activity, MerchantDynamicFourImgDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 5) {
                    Intent intent = new Intent(activity, MerchantDynamicFiveImgDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 6) {
                    Intent intent = new Intent(activity, MerchantDynamicDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 7) {
                    Intent intent = new Intent(activity, MerchantDynamicSevenImgDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 8) {
                    Intent intent = new Intent(activity, MerchantDynamicEightImgDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, MerchantDynamicDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                }
            } else {
                if (imagess_count == 1) {
                    Intent intent = new Intent(activity, InforMationDetailOneImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 2) {
                    Intent intent = new Intent(activity, InforMationDetailTwoImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 3) {
                    Intent intent = new Intent(activity, InforMationDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 4) {
                    Intent intent = new Intent(activity, InforMationDetailFourImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 5) {
                    Intent intent = new Intent(activity, InforMationDetailFiveImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 6) {
                    Intent intent = new Intent(activity, InforMationDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 7) {
                    Intent intent = new Intent(activity, InforMationDetailSevenImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else if (imagess_count == 8) {
                    Intent intent = new Intent(activity, InforMationDetailEightImgActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, InforMationDetailActivity.class);
                    intent.putExtra("info_id", info_id);
                    startActivity(intent);
                }


            }
        }
    }


    /**
     * Undoes the receiver registration made in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cityReceiver != null) {
            activity.unregisterReceiver(cityReceiver);
        }
    }

    /**
     * Load-more: without a network it stops straight away; otherwise it increments page and asks
     * for it, e.g. from page 1 to 2, with the location read fresh from the preferences and the
     * selected category or "0".
     */
    @Override
    public void onLoadMore() {
        if (!NetWork.isNetworkAvailable(activity)) {
            ToastUtil.showShort(activity, "请检查网络设置");
            mRecyView.stopLoadMore();

        } else {
            page++;
            SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);
            String city = sharedPreferences.getString("city", "");
            String weidu = sharedPreferences.getString("weidu", "");
            String jingdu = sharedPreferences.getString("jingdu", "");
            String distanceDesc = distanceText.getText().toString();
            if (!TextUtils.isEmpty(catId)) {
                getMoreData(jingdu, weidu, page, distanceDesc, city, catId);
            } else {
                getMoreData(jingdu, weidu, page, distanceDesc, city, "0");
            }
        }
    }

    @Override
    public void onLongClick(int position) {

    }

    /**
     * Stops the banner's automatic paging while the fragment is paused; onResume starts it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        if (bannerView != null) {
            bannerView.stopTurning();
        }
    }

    /**
     * Pull refresh: page goes back to 1 and the first page is reloaded with the stored location,
     * the selected category or the default, and the current distance label.
     */
    @Override
    public void onRefresh() {
        page = 1;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei", activity.MODE_PRIVATE);
        String city = sharedPreferences.getString("city", "");
        String weidu = sharedPreferences.getString("weidu", "");
        String jingdu = sharedPreferences.getString("jingdu", "");
        String distanceDesc = distanceText.getText().toString();
        if (!TextUtils.isEmpty(catId)) {
            getHttpdata(jingdu, weidu, page, distanceDesc, city, catId, catName);
        } else {
            getHttpdata(jingdu, weidu, page, distanceDesc, city, "0", "全部");
        }
    }

    /**
     * Handles two request codes. Code 122 when granted reloads the current page. Any other
     * outcome, including results for code 4001, goes through the denial loop: a denied permission
     * for which Android no longer shows a rationale opens the settings dialog, otherwise ldl shows
     * its error view. Code 4001 is then handled once more by the switch below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions,
                                           @android.support.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 122
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (!TextUtils.isEmpty(catId)) {
                String distanceDesc = distanceText.getText().toString();
                getHttpdata(longitude, latitude, page, distanceDesc, city, catId, catName);
            } else {
                String distanceDesc = distanceText.getText().toString();
                getHttpdata(longitude, latitude, page, distanceDesc, city, "0", "全部");
            }
        } else {
            for (int i = 0; i < grantResults.length; i++) {
                // shouldShowRequestPermissionRationale returns false once the user has chosen not
                // to be asked again, which leaves the settings screen as the way to grant it.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // 判断是否勾选禁止后不再询问
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i])) {
                        showPerssionDiglog();
                    } else {
                        ldl.showError();
                    }
                }
            }
        }
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
                // A granted READ_PHONE_STATE reports the banner held in clickedPosition with the
                // last stored deviceId.
                boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (b) {
                    clickAdver(clickedPosition, deviceId);
                } else {
                    ToastUtil.showLong(activity, "没有权限");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始轮播
        if (bannerView != null && !bannerView.isTurning()) {
            // Pages change every 4000 ms; paging is started only when it is not already running.
            bannerView.startTurning(4000);
        }
    }

    /**
     * setIndicator is posted to run after the current pass, and it measures any tab text that
     * still has no width.
     */
    @Override
    public void onStart() {
        super.onStart();
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                setIndicator();
            }
        });
    }

    /**
     * Returns true at once below API 23 or when READ_PHONE_STATE is already granted. Otherwise it
     * starts the permission request with code 4001 and returns false; the answer arrives later
     * through the permission-result callback.
     */
    public boolean requestMail() {
        boolean isPass = false;
        if (android.os.Build.VERSION.SDK_INT < 23 || ContextCompat.checkSelfPermission(getActivity(), android
                .Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            isPass = true;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
            );
        }
        return isPass;
    }

    /**
     * Layout id handed to the base fragment for this screen.
     */
    @Override
    protected int setContentView() {
        return R.layout.fragment_merchant_infotmation;
    }

    /**
     * Sizes each tab to its text and gives it a 10 dp left and right margin, so neighbouring tabs
     * sit 20 dp apart, by reading TabLayout's private mTabStrip and each tab view's private
     * mTextView through reflection. If a field is missing in the TabLayout in use, the exception
     * is logged and the loop stops there. Only tabs present when it runs are changed.
     */
    public void setIndicator() {
        try {
            Field tabStrip = mTabLayout.getClass().getDeclaredField("mTabStrip");
            tabStrip.setAccessible(true);
            LinearLayout ll = (LinearLayout) tabStrip.get(mTabLayout);
            int leftRight = SizeUtils.dip2px(getContext(), 10f);
            for (int i = 0; i < ll.getChildCount(); i++) {
                View child = ll.getChildAt(i);
                Field textView = child.getClass().getDeclaredField("mTextView");
                textView.setAccessible(true);
                TextView mTextView = (TextView) textView.get(child);

                child.setPadding(0, 0, 0, 0);
                int width = mTextView.getWidth();
                if (width == 0) {
                    // A zero width means the text is not laid out yet; measure(0, 0) asks for its
                    // natural size with no constraints.
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                params.width = width;
                params.leftMargin = leftRight;
                params.rightMargin = leftRight;
                child.setLayoutParams(params);
                child.invalidate();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells the user a permission is needed and offers the app's settings page; returning from it
     * reaches onActivityResult with REQUEST_PERMISSION_SETTING, which checks the permission again.
     */
    private void showPerssionDiglog() {
        new MyAlertDialog(activity)
                .builder()
                .setTitle("温馨提示")
                .setMsg(getString(R.string.perssion_tishi))
                .setPositiveButton("去授权", new View.OnClickListener() {//跳转到详情页面的按钮
                    @Override
                    public void onClick(View v) {
                        //跳转到应用详情页面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A "package" URI with this app's package name makes the settings action
                        // open this app's own details page.
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }


    /**
     * Opens the share sheet for a row with the author's avatar as image, user name as title and
     * content as text, and all three links point at the share page built from info_id. Only a
     * completed share calls setHttpData, which records it and updates the row's share count;
     * errors and cancels are ignored.
     */
    private void showShare(final String userId, String shareIcon, String shareTitle, String content, final int type, final String
            info_id, final int position, final TextView shareCount) {
        final OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId, info_id, type, position, shareCount);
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
        oks.setTitle(shareTitle);
        oks.setTitleUrl("https://www.app-server.example/index.php/Share/share/id/" + info_id);
        oks.setText(content);
        oks.setImageUrl(shareIcon);
        oks.setUrl("https://www.app-server.example/index.php/Share/share/id/" + info_id);
        oks.setSiteUrl("https://www.app-server.example/index.php/Share/share/id/" + info_id);
        oks.show(activity);

    }

}
