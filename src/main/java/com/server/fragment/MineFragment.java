/*
 * Shows the signed-in user's profile page: avatar, name, masked phone number, an unread-message
 * badge, an order dot and an optional advertisement banner, plus rows that open other screens.
 * initData starts a profile request through RequestUtils, and its result goes as a Message to
 * handler, which fills the views, saves account values to the "user" SharedPreferences and wires
 * the banner click. Broadcast receivers registered in initUI update the avatar and name or
 * re-request the profile. onDestroy unregisters them and drops queued handler work and Rx
 * subscriptions. The service row reads the saved beReal flag and, when it is "0", runs an identity
 * check that ends in a POST which updates beReal.
 */
package com.server.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.DeviceUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.RealName;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.MineMerchantBean;
import com.server.bean.YanZhengBean;
import com.server.chat.ChatMainActivity;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.RoundImageView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.ApplyPartnerActivity;
import com.landalor.ss.EmaiMessageActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.MerchantCollectActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.PersonOrMerchanActivity;
import com.landalor.ss.PurseActivity;
import com.landalor.ss.R;
import com.landalor.ss.RelaxMineMoneyActivity;
import com.landalor.ss.RelaxNewGuideActivity;
import com.landalor.ss.RelaxPostActivity;
import com.landalor.ss.ServerOrderActivity;
import com.landalor.ss.SettiingActivity;
import com.landalor.ss.TuiGuangActivity;
import com.landalor.ss.UserInformationActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Implements OnClickListener so that one onClick handles most rows by view id. The settings icon
 * and the message row get their own anonymous listeners in initUI instead.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Every view field must stay non-private, because MineFragment$$ViewInjector assigns it
     * directly using the same resource id. All of them are null until injection and again after
     * reset.
     */
    @InjectView(R.id.ivUserAvatar)
    CircleImageView avatarImage;                //头像
    @InjectView(R.id.fresh)
    VpSwipeRefreshLayout refreshLayout;                //下拉刷新控件
    @InjectView(R.id.userName)
    TextView userNameView;                //昵称
    @InjectView(R.id.ServerCi)
    TextView mobileView;                //手机号
    @InjectView(R.id.rlPurse)
    RelativeLayout purseLayout;                //钱包
    @InjectView(R.id.rlCollectMer)
    RelativeLayout collectLayout;                //收藏
    @InjectView(R.id.rlShouYi)
    RelativeLayout shouYiLayout;                //收益
    @InjectView(R.id.rlMessage)
    RelativeLayout messageLayout;                //消息
    @InjectView(R.id.userSetting)
    ImageView settingView;                  //设置
    @InjectView(R.id.rlUserinformation)
    RelativeLayout userInfoLayout;                //个人信息
    @InjectView(R.id.ivPoint)
    BadgeView pointBadge;                 //消息未读点
    @InjectView(R.id.rlOrder)
    RelativeLayout orderLayout;                //我的订单
    @InjectView(R.id.rlServer)
    RelativeLayout serverLayout;              //我要服务
    @InjectView(R.id.rlKeFu)
    RelativeLayout kefuLayout;               //客服
    @InjectView(R.id.rlEnterNet)
    RelativeLayout enterNetLayout;              //官网
    @InjectView(R.id.ivPointUserServer)
    ImageView serverPointIcon;                 //订单红点
    @InjectView(R.id.rlTuiGuang)
    AutoRelativeLayout tuiGuangLayout;                 //推广赚钱
    @InjectView(R.id.llGuanGao)
    LinearLayout adLayout;                 //广告
    @InjectView(R.id.ivGuangGao)
    RoundImageView adImage;                  //广告banner
    @InjectView(R.id.rlWork)
    RelativeLayout workLayout; //申请合伙人
    @InjectView(R.id.rlNewGuide)
    RelativeLayout newGuideLayout;

    /**
     * Request-parameter map shared by getHttpRefresh, clickAdver and getHttpShiMing. Each of them
     * replaces it with a new HashMap before filling it, so a request already handed off keeps its
     * own map.
     */
    private Map<String, String> maps;
    /**
     * Started only from the storage-permission result, and only when it is non-null at that
     * moment.
     */
    Intent serviceIntent;

    /**
     * Request codes 1, 2 and 4001 are matched one-to-one by the switch in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    public static final int REQUESTPERMISSION = 2;

    /**
     * A single client shared by the identity GET and POST in showDigLog and getHttpShiMing.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Number shown as the dialog text in showDiglog and dialed from its positive button.
     */
    public String KuFu = "02112345678";
    /**
     * Kept as a field so the READ_PHONE_STATE permission result can call clickAdver with whatever
     * id was captured at an earlier banner click.
     */
    String deviceId;

    /**
     * Filled from each successful profile response and passed to TuiGuangActivity. It is null
     * until the first response with code 200 arrives.
     */
    String recommendCode;


    /**
     * Latest banner from the profile response. The banner click listener and the permission result
     * both read this field at the time they run, so they use the most recent banner, not the one
     * from when the listener was created.
     */
    MineMerchantBean.AdvInfo advInfo;


    //绑定成功后刷新数据
    BroadcastReceiver bindReceiver = new BroadcastReceiver() {
        // Re-fetches the profile whenever the broadcast carries a non-empty "bindSuccess" extra.
        // Any other value is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String intentCode = intent.getExtras().getString("bindSuccess");
            if (!TextUtils.isEmpty(intentCode)) {
                //刷新用户数据
                String userId = getUserId();
                getHttpRefresh(userId);
            }
        }
    };

    //在fragment销毁的时候注销广播
    @Override
    public void onDestroy() {
        // Clearing disposables stops a pending profile request from delivering into this fragment.
        // Removing all handler callbacks drops both a queued what==1 result and a pending
        // one-second pull-to-refresh, so neither touches views after destruction.
        super.onDestroy();
        disposables.clear();
        handler.removeCallbacksAndMessages(null);

        if (userInfoReceiver != null){
            // Each receiver is unregistered once here. For userInfoReceiver, that one call removes
            // all three filters added in initUI.
            activity.unregisterReceiver(userInfoReceiver);
        }
        if (bindReceiver != null){
            activity.unregisterReceiver(bindReceiver);
        }

    }

    /**
     * Creates the fragment with an empty arguments bundle. Nothing is read from it in this class.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Routes permission answers by request code. Only the first entry of grantResults is checked,
     * because every request made here asks for a single permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Call-permission grant opens the call dialog. A denial only shows a toast.
                boolean flag = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (flag) {
                    showDiglog();
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
            case REQUESTPERMISSION:
                // Besides the request code, the storage case also requires that the first
                // requested permission is WRITE_EXTERNAL_STORAGE. A result for any other
                // permission under code 2 is silently ignored.
                if (grantResults.length > 0 && permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE")){
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        if (serviceIntent != null){
                            activity.startService(serviceIntent);
                        }
                    }else {
                        ToastUtil.showShort(activity, "无权限无法安装");
                    }
                }
                break;
            // After READ_PHONE_STATE is granted, only the click is recorded. The banner page is
            // not opened. deviceId is assigned only after the permission check passes, so on a
            // first grant it is still null, or an older value, and clickAdver then leaves out the
            // uuid key.
            case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    clickAdver(advInfo, deviceId);
                } else {
                    ToastUtil.showLong(activity, "没有权限");
                }
                break;
        }
    }


    /**
     * Updates the avatar and the name independently. A broadcast carrying only one of "imgUrl" or
     * "userName" leaves the other view unchanged, and empty values are skipped.
     */
    BroadcastReceiver userInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //拿出bundle中携带的数据
            String headimg = intent.getExtras().getString("imgUrl");
            // Loads the new avatar as a bitmap into the circular avatar view, replacing the image
            // the handler set from the profile response.
            if (!TextUtils.isEmpty(headimg)) {
                //修改头像
                Glide.with(context)
                        .load(headimg)
                        .asBitmap()
                        .into(avatarImage);
            }
            String user_name = intent.getExtras().getString("userName");
            if (!TextUtils.isEmpty(user_name)) {
                userNameView.setText(user_name);
            }
        }
    };

    @Override
    public int getRootViewId() {
        // Layout inflated by BaseFragment. It must contain every id used in
        // MineFragment$$ViewInjector, or injection fails.
        return R.layout.fragment_mine;
    }

    @Override
    public void initData() {
        // getUserId comes from BaseFragment and is passed on unchecked. An empty id still sends a
        // request, and its response is handled by the same code-200 test.
        String uId = getUserId();
        // Measures the refresh layout before setRefreshing(true), so the spinner can be shown on
        // first entry even though no layout pass has happened yet.
        refreshLayout.measure(0, 0);
        refreshLayout.setRefreshing(true);

        getHttpRefresh(uId);

        // Badge styling is set once here. The count and visibility change later in the handler
        // with each profile response.
        pointBadge.setTextColor(Color.WHITE);
        pointBadge.setBadgeBackground(Color.RED);
        pointBadge.setTextSize(12);
        pointBadge.setShape(1);


    }


    private CompositeDisposable disposables = new CompositeDisposable();

    //刷新用户数据
    private void getHttpRefresh(final String uId) {
        // A fresh parameter map with the single user_id key.
        maps = new HashMap<>();
        maps.put("user_id", uId);
        // onSubscribe registers the Disposable so onDestroy can cancel the request. onNext hands
        // the bean to handler instead of touching views itself. onError shows a toast and stops
        // the spinner. onComplete does nothing.
        RequestUtils.getMineData(maps, new Observer<MineMerchantBean>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull final MineMerchantBean encryptBean) {

                // Message.obtain takes a message from the system pool. what=1 is the only case
                // handler acts on.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = encryptBean;
                handler.sendMessage(message);

                    // Stops the spinner as soon as the bean is forwarded, before handler has
                    // processed it. Handler only stops it again itself on a non-200 code.
                    refreshLayout.setRefreshing(false);


            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                // getResources needs the fragment to be attached. The error text comes from the
                // data_net_error string resource.
                ToastUtil.showShort(activity, getResources().getString(R.string.data_net_error));
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onComplete() {

            }
        });

    }


    @Override
    public void initUI() {
        // statusBarView is supplied by BaseFragment and gets the tab background drawable here.
        statusBarView.setBackground(getResources().getDrawable(R.mipmap.information_tab_back));
        avatarImage.setOnClickListener(this);
        purseLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        userInfoLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        serverLayout.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
        enterNetLayout.setOnClickListener(this);
        tuiGuangLayout.setOnClickListener(this);
        workLayout.setOnClickListener(this);
        shouYiLayout.setOnClickListener(this);
        newGuideLayout.setOnClickListener(this);


        //注册广播监听，监听修改头像/姓名的广播
        IntentFilter filter = new IntentFilter("jason.broadcast.action");
        // The same receiver instance is registered for three actions. Android adds each filter to
        // that receiver, so all three broadcasts reach the same onReceive.
        activity.registerReceiver(userInfoReceiver, filter);

        IntentFilter filter2 = new IntentFilter("jason.broadcast.actionfgjjh");
        activity.registerReceiver(userInfoReceiver, filter2);
        activity.registerReceiver(userInfoReceiver, new IntentFilter("jason.broadcast.actionasfff"));

        IntentFilter filter3 = new IntentFilter("fgjfjggjgfgjgfdffddf");
        // bindReceiver listens on its own action and only re-fetches the profile, unlike
        // userInfoReceiver, which edits views directly.
        activity.registerReceiver(bindReceiver, filter3);


        // Pull distance and spinner end offset are both 200 pixels, so the spinner stops where the
        // pull triggers a refresh.
        refreshLayout.setDistanceToTriggerSync(200);
        refreshLayout.setProgressViewEndTarget(false, 200);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The re-fetch is posted one second after the pull. Because it goes through
                // handler, onDestroy's removeCallbacksAndMessages cancels it if the fragment is
                // destroyed during that second.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String uId = getUserId();
                        getHttpRefresh(uId);
                        // The spinner is turned off right after the request starts. The result
                        // still reaches the views later through handler's what==1 case.
                        refreshLayout.setRefreshing(false);
                    }
                }, 1000);

            }
        });

        // Settings and messages use their own listeners, so their ids never reach the onClick
        // switch.
        settingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(activity, SettiingActivity.class));
            }
        });

        messageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, EmaiMessageActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * A Handler created with no arguments is bound to the Looper of the thread that built the
     * fragment. All view updates from the profile response therefore happen there, even if the
     * Observer is called on another thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    MineMerchantBean mineMerchantybean = (MineMerchantBean) msg.obj;
                    // Only code 200 updates the screen. Any other code shows the server's msg and
                    // leaves the previous values in place.
                    if (mineMerchantybean.code == 200) {
                        MineMerchantBean.MineMerchantInfo data = mineMerchantybean.getData();
                        final String headimg = data.getHeadimg();

                        userNameView.setText(data.getUser_name());

                        String uMobile = mineMerchantybean.getData().getMobile_phone();
                        // Keeps the first three and everything from index 7 onward, hiding indices
                        // 3 to 6. For example, an 11-digit "13812345678" becomes "138****5678" and
                        // "1234567" becomes "123****". Null or shorter values are shown unchanged.
                        final String realMobile = uMobile == null || uMobile.length() < 7 ? uMobile
                                : uMobile.substring(0, 3) + "****" + uMobile.substring(7, uMobile.length());

                        mobileView.setText(realMobile);
                        Glide.with(activity)
                                .load(headimg)
                                .asBitmap()
                                .into(avatarImage);
                        //支付宝号
                        final int berRel = data.getBeReal();
                        // beReal is stored as a string below, so the rlServer row compares it with
                        // "0". An int 0 becomes "0".
                        final String zfbHao = data.getZfb();
                        //融云token
                        final String rongtoken = data.getRongtoken();
                        //推广码
                        recommendCode = data.getUser_recommend_code();
                        //微信号
                        String wxHao = data.getWx();
                        String phone = data.getMobile_phone();
                        //将融云的token等存到本地
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                        // Every value from the response overwrites the "user" preferences,
                        // including nulls. commit writes synchronously on this thread, so the
                        // following onClick reads see the new beReal.
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        edit.putString("zfb", zfbHao);
                        edit.putString("rongtoken", rongtoken);
                        edit.putString("wx", wxHao);
                        edit.putString("beReal", "" + berRel);
                        edit.putString("phone", phone);
                        edit.commit();


                        // A positive user_order count shows the order dot and a positive user_news
                        // count shows the badge with that number. Zero or negative counts hide
                        // both.
                        final int userOrderPoint = data.getUser_order();
                        final int kuFuPoint = data.getUser_news();
                        if (userOrderPoint > 0) {
                            serverPointIcon.setVisibility(View.VISIBLE);
                        } else {
                            serverPointIcon.setVisibility(View.GONE);
                        }
                        if (kuFuPoint > 0) {
                            pointBadge.setVisibility(View.VISIBLE);
                            pointBadge.setBadgeCount(kuFuPoint);
                        } else {
                            // INVISIBLE keeps the badge's space in the layout, while the order dot
                            // uses GONE and gives its space up.
                            pointBadge.setVisibility(View.INVISIBLE);
                        }

                        //广告图片
                        advInfo = data.getAdv();
                        // A missing adv object hides the whole banner container, so the click
                        // listener below cannot fire with a null advInfo from this response.
                        if (advInfo != null) {
                            adLayout.setVisibility(View.VISIBLE);
                            String adUrl = advInfo.getImage();
                            Glide.with(activity)
                                    .load(adUrl)
                                    .into(adImage);
                        } else {
                            adLayout.setVisibility(View.GONE);
                        }


                        // The listener is reattached on every successful response. It reads the
                        // advInfo field when clicked, not the value captured here.
                        adImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //判断权限
                                boolean b = requestMail();
                                // When requestMail returns false, the system permission prompt is
                                // shown and this click ends with no navigation. The grant path in
                                // onRequestPermissionsResult only records the click.
                                if (b) {
                                    String bannerUrl = advInfo.getUrl();
                                    int banner_type = advInfo.getBanner_type();
                                    //网页跳转
                                    if (banner_type == 1) {
                                        // Type 1 records the click with the device id and then
                                        // opens the url in HomeBannerActivity. Type 2 passes the
                                        // same url field as the shop id su_id. Type 4 needs a
                                        // non-empty user id. Any other type does nothing.
                                        deviceId = DeviceUtil.getDeviceId(activity);
                                        clickAdver(advInfo, deviceId);
                                        Intent intent = new Intent(activity, HomeBannerActivity.class);
                                        intent.putExtra("url", bannerUrl);
                                        startActivity(intent);
                                        //跳转到商家详情
                                    } else if (banner_type == 2) {
                                        Intent intent = new Intent(activity, MerchantShopActivity.class);
                                        intent.putExtra("su_id", bannerUrl);
                                        startActivity(intent);
                                    } else if (banner_type == 4) {
                                        if (TextUtils.isEmpty(getUserId())) {
                                            ToastUtil.showLong(activity, "请登录后使用");
                                        } else {
                                            Intent intent = new Intent(activity, RelaxPostActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }

                            }
                        });


                    } else {
                        // The server's message is shown and the spinner is stopped so it does not
                        // stay visible after a rejected response.
                        ToastUtil.showLong(activity, mineMerchantybean.getMsg());
                        refreshLayout.setRefreshing(false);
                    }
                    break;
            }
        }
    };

    /**
     * Reports a banner click. Location fields come from the "userJingAndWei" preferences and
     * default to "" when missing. The subscription is never added to disposables, and both the
     * response and any error are ignored, so a failed report is invisible to the user.
     */
    private void clickAdver(MineMerchantBean.AdvInfo advInfo, String deviceId) {
        SharedPreferences userJingAndWei = activity.getSharedPreferences("userJingAndWei", Context.MODE_PRIVATE);
        String userId = getUserId();
        String city = userJingAndWei.getString("city", "");
        String address = userJingAndWei.getString("totalAddress", "");
        String ditrct = userJingAndWei.getString("ditrct", "");
        String advId = advInfo.getAdv_id();
        maps = new HashMap<>();
        // user_id and uuid are added only when non-empty. adv_id, district, city_name and address
        // are always sent, even when empty.
        if (!TextUtils.isEmpty(userId)){
            maps.put("user_id", userId);
        }
        maps.put("adv_id", advId);
        maps.put("district", ditrct);
        maps.put("city_name", city);
        maps.put("address", address);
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


    @Override
    public void onClick(View view) {
        // Dispatches by the clicked view's id. The avatar and the user-information row both open
        // UserInformationActivity.
        switch (view.getId()) {
            case R.id.ivUserAvatar:
                startActivity(new Intent(activity, UserInformationActivity.class));
                break;
            case R.id.rlUserinformation:
                startActivity(new Intent(activity, UserInformationActivity.class));
                break;
            case R.id.rlOrder:
                //清除订单红点记录
                Context kefu = activity;
                // Clears every key in the "UserServerPoint" preferences before opening the orders
                // screen.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("UserServerPoint", Context.MODE_APPEND);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.clear();
                edit.commit();
                startActivity(new Intent(activity, ServerOrderActivity.class));
                break;
            case R.id.rlServer:
                // beReal "0" opens the identity dialog. Any other value, including "" before the
                // first profile load, opens PersonOrMerchanActivity directly.
                SharedPreferences userShen = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                String beReal = userShen.getString("beReal", "");
                if ("0".equals(beReal)) {
                    showDigLog();
                } else {
                    startActivity(new Intent(activity, PersonOrMerchanActivity.class));
                }
                break;
            case R.id.rlTuiGuang:
                //推广赚钱
                Intent push = new Intent(activity, TuiGuangActivity.class);
                // recommendCode is null until a profile response has succeeded, and
                // TuiGuangActivity then receives a null extra.
                push.putExtra("recommend_code", recommendCode);
                startActivity(push);
                break;
            case R.id.rlKeFu:
                //客服
                startActivity(new Intent(activity, ChatMainActivity.class));
                break;
            // Opens the website in HomeBannerActivity with a fixed url and the title extra
            // "xieyi".
            case R.id.rlEnterNet:
                Intent intent = new Intent(activity, HomeBannerActivity.class);
                intent.putExtra("url", "http://www.appserver.example/index.php/Mobile/home.html");
                intent.putExtra("xieyi", "官网");
                startActivity(intent);
                break;
            case R.id.rlPurse:
                //钱包
                startActivity(new Intent(activity, PurseActivity.class));
                break;
            case R.id.rlWork:
                startActivity(new Intent(activity, ApplyPartnerActivity.class));
                break;
            case R.id.rlShouYi:

                startActivity(new Intent(activity, RelaxMineMoneyActivity.class));

                break;
            case R.id.rlNewGuide:
                startActivity(new Intent(activity, RelaxNewGuideActivity.class));

                break;
            case R.id.rlCollectMer:
                //我的收藏
                startActivity(new Intent(activity, MerchantCollectActivity.class));

                break;
        }
    }


    /**
     * Opened only after the CALL_PHONE grant with request code 1. The positive button places the
     * call right away through ACTION_CALL with a tel: URI built from KuFu, while the negative
     * button just closes the dialog.
     */
    private void showDiglog() {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText(KuFu)
                .setNegative("取消", null)
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + KuFu);
                        intent.setData(data);
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Second identity step: POSTs name, id number and user id. OkHttp calls back on a worker
     * thread, so every toast, dialog dismissal and navigation is wrapped in runOnUiThread. On code
     * 200 it saves the new beReal to "user" and opens PersonOrMerchanActivity.
     */
    private void getHttpShiMing(final String real_name, final String idnumber, final String user_id) {
        maps = new HashMap<>();
        maps.put("real_name", real_name);
        maps.put("idnumber", idnumber);
        maps.put("user_id", user_id);
        NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/NewA/real_name", maps, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showShort(activity, getResources().getString(R.string.loading_error));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full once. Non-JSON text skips parsing and goes to the
                // net_error branch.
                String body = response.body().string();
                boolean json = Util.isJson(body);
                if (json) {
                    Gson gson = new Gson();
                    HomeEncryptBean encryptBeab = gson.fromJson(body.toString(), HomeEncryptBean.class);
                    // The wrapper's encrypt_data field is decrypted with AESUtils, and the plain
                    // text must itself be JSON with code, msg and, on success, data.
                    String s = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBeab.getEncrypt_data());
                    try {
                        JSONObject jsonObject = new JSONObject(s.toString());
                        int code = jsonObject.getInt("code");
                        final String msg = jsonObject.getString("msg");
                        // Only code 200 changes state. Code 201 and every other code just show msg
                        // and dismiss the progress dialog.
                        if (code == 200) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            final int beReal = data.getInt("beReal");
                            SharedPreferences shared = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = shared.edit();
                            edit.putString("beReal", "" + beReal);
                            edit.commit();

                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(activity, msg);
                                    cloudProgressDialog.dismiss();
                                    Intent intent = new Intent(activity, PersonOrMerchanActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else if (code == 201) {
                            // Handled the same way as the final else branch: the message is shown
                            // and the progress dialog is dismissed.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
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
                                ToastUtil.showShort(activity, getResources().getString(R.string.net_error));
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }
                } else {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(activity, getResources().getString(R.string.net_error));
                            cloudProgressDialog.dismiss();
                        }
                    });

                }
            }
        });
    }

    /**
     * First identity step: a dialog asks for name and id number. Submit checks that both fields
     * are filled and that the network is up, then runs a GET to the URL from RealName on a new
     * thread. A successful match hands over to getHttpShiMing, and every other outcome shows a
     * toast and dismisses the progress dialog.
     */
    private void showDigLog() {
        final String userId = getUserId();
        View view = LayoutInflater.from(activity).inflate(R.layout.chengwei_server, null);

        final AlertDialog dialog = DiglogUtils.showDiglogs(activity, view);
        final EditText edit_name = (EditText) view.findViewById(R.id.edit_name);
        final EditText edit_cardNumber = (EditText) view.findViewById(R.id.edit_cardNumber);
        Button btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        Button btnCacel = (Button) view.findViewById(R.id.btnCacel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String real_name = edit_name.getText().toString().trim();
                final String cardNumber = edit_cardNumber.getText().toString().trim();
                // The values are trimmed first, so whitespace-only input counts as empty and the
                // dialog stays open.
                if (TextUtils.isEmpty(real_name) || TextUtils.isEmpty(cardNumber)) {
                    ToastUtil.showShort(activity, "姓名或身份证号不能为空哦!");
                } else {
                    if (!NetWork.isNetworkAvailable(activity)) {
                        ToastUtil.showShort(activity, "请检查网络设置");
                    } else {
                        // The progress dialog is shown and the input dialog closed before the
                        // request starts. One of the worker's branches, or getHttpShiMing's
                        // callbacks, must dismiss the progress dialog.
                        cloudProgressDialog.show();
                        dialog.dismiss();
                        final String uriAPI = RealName.getReal(real_name, cardNumber);

                        // doGet blocks, so it runs on a plain thread. Each outcome that touches
                        // views goes back through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String resultJson = NetWork.doGet(httpClient, uriAPI);
                                    if (!TextUtils.isEmpty(resultJson)) {
                                        Gson gson = new Gson();
                                        YanZhengBean yanZhengBean = gson.fromJson(resultJson.toString(), YanZhengBean.class);
                                        String reason = yanZhengBean.getReason();
                                        int error_code = yanZhengBean.getError_code();
                                        // error_code 0 means the lookup ran. The result's res
                                        // value then decides: 1 continues to the POST and anything
                                        // else asks the user to re-enter the details.
                                        if (error_code == 0) {
                                            int res = yanZhengBean.getResult().getRes();
                                            if (res == 1) {
                                                // Called from the worker thread. getHttpShiMing only
                                                // enqueues an OkHttp call, so this thread ends right
                                                // after.
                                                getHttpShiMing(real_name, cardNumber, userId);
                                            } else {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        cloudProgressDialog.dismiss();
                                                        ToastUtil.showLong(activity, "请正确输入个人信息");
                                                    }
                                                });
                                            }
                                        } else if (error_code == 210304) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(activity, "请输入正确的信息");
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        } else {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ToastUtil.showLong(activity, reason);
                                                    cloudProgressDialog.dismiss();
                                                }
                                            });
                                        }
                                    } else {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity, getResources().getString(R.string.data_net_error));
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showShort(activity, getResources().getString(R.string.loading_error));
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }

                            }
                        }).start();
                    }
                }
            }
        });

        btnCacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }


    public boolean requestMail() {
        boolean isMail = true;
        // On SDK 23 and later, READ_PHONE_STATE is a runtime permission. When it is missing, the
        // request is sent with code 4001 and false is returned. Below 23, or when already granted,
        // it returns true.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            isMail = false;
            //没有权限,向用户请求权限
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
        }
        return isMail;
    }

    /**
     * Request code for the phone-state permission. It is matched by the third case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 4001;
}
