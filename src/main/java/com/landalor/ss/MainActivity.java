/*
 * Hosts the bottom-tab screen. Clicks on five tab views go through onClick into setTabSelection,
 * which checks login data in the "user" preferences and then swaps fragments inside
 * R.id.fragmentContent. Each show method begins a transaction, hides every fragment held in a
 * field, creates and adds the wanted one on first use, then shows it and commits. currentPage
 * holds the tab index; it is saved under "neo" and restored in initData2, which also reattaches
 * tagged fragments before selecting that tab. The centre tab opens a publish popup after a
 * permission request instead of switching fragments.
 */
package com.landalor.ss;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.server.Tools.AndroidBug54971Workaround;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.chat.DemoDBManager;
import com.server.chat.DemoHelper;
import com.server.fragment.FreshFoodFragment;
import com.server.fragment.GrabFragment;
import com.server.fragment.HaoBanWindowFragment;
import com.server.fragment.HomeFragment;
import com.server.fragment.HotRecommendFragment;
import com.server.fragment.InformationFragment;
import com.server.fragment.MineFragment;
import com.server.fragment.MineMerchantFragment;
import com.server.fragment.MissionFragment;
import com.server.fragment.RelaxMoneyFragment;
import com.server.widget.PopupDigLogWindow;

import java.util.List;
import java.util.Set;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;
    /**
     * Sentinel meaning no color was given. As an ARGB int, -1 is opaque white (0xFFFFFFFF), so
     * setStatusViewColor cannot apply pure white.
     */
    private static final int INVALID_VAL = -1;
    /**
     * Black at alpha 0x7f (127 of 255), about half transparent; used on API 19-20 when no color is
     * given.
     */
    private static final int COLOR_DEFAULT = Color.parseColor("#7f000000");
    /**
     * The tab containers are looked up by id in initUI rather than injected, so seleced and
     * setTabSelection need initUI to have run first.
     */
    private LinearLayout mHome;
    private LinearLayout mList;
    private ImageView mFollw;
    private LinearLayout mMe;
    private LinearLayout mLive;
    /**
     * These fields stay package-visible so the generated injector can assign them directly.
     */
    @InjectView(R.id.tvShouye)
    TextView homeLabel;
    @InjectView(R.id.ivDongTai)
    ImageView dynamicIcon;
    @InjectView(R.id.tvDongTai)
    TextView dynamicLabel;
    @InjectView(R.id.tvXuqiu)
    TextView demandLabel;
    @InjectView(R.id.ivDaTing)
    ImageView hallIcon;
    @InjectView(R.id.tvDaTing)
    TextView hallLabel;
    @InjectView(R.id.ivMine)
    ImageView mineIcon;
    @InjectView(R.id.tvMine)
    TextView mineLabel;
    ImageView homeIcon;
    @InjectView(R.id.pointDian)
    ImageView pointImage;
    @InjectView(R.id.coodinalayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * One field per page fragment. Null means the fragment has not been created or reattached yet,
     * and hideFragment and the show methods rely on that.
     */
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private HotRecommendFragment hotRecommendFragment;
    private HaoBanWindowFragment haoBanWindowFragment;
    private InformationFragment informationFragment;
    private MineFragment mineFragment;
    private MineMerchantFragment mineMerchantFragment;
    private MissionFragment missionFragment;
    private RelaxMoneyFragment relaxMoneyFragment;
    private GrabFragment grabFragment;
    private FreshFoodFragment freshFoodFragment;
    /**
     * Created on the first showMoreWindow call and reused afterwards.
     */
    PopupDigLogWindow popupWindow;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;
    /**
     * Tab index 0-4 as understood by setTabSelection; it is saved and restored across recreation.
     */
    private int currentPage = 0;
    /**
     * Receives video-publish clicks forwarded from the popup. It stays null until
     * setOnItemVideoClickListener is called, and until then those clicks are dropped.
     */
    private OnItemVideoClickListener mOnVideoClickListener = null;

    /**
     * Asks for microphone, storage and camera access through Acp. The popup opens only when all
     * three are granted; otherwise a long toast lists the denied permission names followed by a
     * localized message.
     */
    private void getRequestPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder().setPermissions(
                "android.permission.RECORD_AUDIO",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.CAMERA")
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                showMoreWindow();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.showLong(context, permissions.toString() + getString(R.string.perssion_no_toast));
            }
        });
    }

    /**
     * Opens OpenYouZanActivity with the address under the "url" extra. overridePendingTransition
     * follows startActivity so that the fade applies to this transition.
     */
    private void goActivity(String url) {
        Intent intent = new Intent(MainActivity.this, OpenYouZanActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 隐藏已有的Fragment
     * @param transaction 当前的Fragment事务
     * @param fragment 需要隐藏的fragment
     */
    private void hideFragment(FragmentTransaction transaction, Fragment fragment) {
        // Fragments not yet created stay null, and this check lets hideAllFragment pass every
        // field without testing it first.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    /**
     * 与环信聊天服务器绑定
     */
    private void huanXinLogin(final String currentUsername) {

        // close db of previous logged-in account
        DemoDBManager.getInstance().closeDB();
        // reset current user name before login
        DemoHelper.getInstance().setCurrentUserName(currentUsername);

            // Logs in to the chat server with the phone number as the user name. The database
            // close and user-name reset above must come first so the previous account's data is
            // closed before the new login.
            EMClient.getInstance().login(currentUsername, "CHAT_PASSWORD_PLACEHOLDER", new EMCallBack() {

                @Override
                public void onSuccess() {

                    // ** manually load all local groups and conversation
                    EMClient.getInstance().groupManager().loadAllGroups();
                    // Conversations load after groups; once both are in memory, the current user's
                    // profile is fetched asynchronously.
                    EMClient.getInstance().chatManager().loadAllConversations();

                    // get current user's info
                    DemoHelper.getInstance().getUserProfileManager().asyncGetCurrentUserInfo();
                }

                @Override
                public void onProgress(int progress, String status) {

                }

                @Override
                public void onError(final int code, final String message) {
                    // The failure toast is posted through runOnUiThread so it shows on the UI
                    // thread whichever thread the callback arrives on. It appends the server
                    // message to a localized prefix.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), getString(R.string.Login_failed) + message, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
    }

    /**
     * On API 19 and above this makes the status and navigation bars translucent so content draws
     * behind them; older versions keep the default bars.
     */
    private void initState() {
        //初始化状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//android 4.4以上
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    /**
     * Clears the selected state of all five tab views so that only one is selected afterwards, and
     * resets the demand label text to black.
     */
    private void seleced() {
        mHome.setSelected(false);
        mLive.setSelected(false);
        mFollw.setSelected(false);
        mList.setSelected(false);
        mMe.setSelected(false);

        demandLabel.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Index mapping: 0 home, 1 RelaxMoney, 2 publish popup, 3 HaoBan window page, 4 mine. Cases 1
     * and 3 need a stored user_id, and cases 2 and 4 need a stored name or phone. When a check
     * fails, the method returns without changing the shown fragment.
     */
    private void setTabSelection(int index) {
        SharedPreferences sharedPreferences = null;
        switch (index) {
            case 0:
                seleced();
                mHome.setSelected(true);
                showHomeFragment();
                break;

            case 1:
                // An empty or missing user_id counts as logged out. The login screen opens on top
                // of this one, and the tab highlight is left as it was.
                sharedPreferences = this.getSharedPreferences("user", Context.MODE_APPEND);
                String user_id1 = sharedPreferences.getString("user_id", "");
                if (TextUtils.isEmpty(user_id1)) {
                    startActivity(new Intent(context, LoginActivity.class));
                    ToastUtil.showLong(context, "请登录后使用");
                    return;
                }
                seleced();
                mLive.setSelected(true);
                showRelaxMoneyFragment();
                break;

            case 2:
                // Here, logged out means both name and phone are empty. Unlike cases 1 and 3,
                // finish() also closes this activity.
                SharedPreferences sp2 = getSharedPreferences("user", Context.MODE_PRIVATE);
                String name = sp2.getString("name", "");
                String phone = sp2.getString("phone", "");
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(phone)) {
                    Intent intent= new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
                // This tab changes neither the fragment nor the highlight; it only opens the
                // publish popup once permissions are granted.
                getRequestPermission();
                break;

            case 3:
                // The tab is highlighted before the login check, so a logged-out click still moves
                // the highlight while the previous fragment stays visible.
                seleced();
                mList.setSelected(true);
                sharedPreferences = this.getSharedPreferences("user", Context.MODE_APPEND);
                String user_id = sharedPreferences.getString("user_id", "");
                if (TextUtils.isEmpty(user_id)) {
                    startActivity(new Intent(context, LoginActivity.class));
                    ToastUtil.showLong(context, "请登录后使用");
                    return;
                }
                showInformationFragment();
                break;

            case 4:
                SharedPreferences sp4 = getSharedPreferences("user", Context.MODE_PRIVATE);
                String name4 = sp4.getString("name", "");
                String phone4 = sp4.getString("phone", "");
                if (TextUtils.isEmpty(name4) && TextUtils.isEmpty(phone4)) {
                    Intent intent= new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                    return;
                }
                // login_type "1" shows the regular user page and "2" shows the merchant page. Any
                // other value leaves both the highlight and the fragment as they were.
                String login_type = getSharedPreferences("user", Context.MODE_PRIVATE).getString("login_type", "");
                if ("1".equals(login_type)) {//普通用户
                    seleced();
                    mMe.setSelected(true);
                    showMineFragment();
                } else if ("2".equals(login_type)) {//商家
                    seleced();
                    mMe.setSelected(true);
                    showMerchantFragment();
                }
                break;
        }

    }

    /**
     * 显示下拉菜单对话框（用于发布文章）
     */
    private void showMoreWindow() {
        // The popup is built and bound to coordinatorLayout only once; later calls reuse it.
        if (popupWindow == null) {
            popupWindow = new PopupDigLogWindow(this);
            popupWindow.init(coordinatorLayout);
        }
        //显示下拉菜单
        popupWindow.showMoreWindow(coordinatorLayout);
        //点击事件，打开发布文本文章的Activity
        popupWindow.setOnItemTaskClickListener(new PopupDigLogWindow.OnItemTaskClickListener() {
            @Override
            public void onItemClick(View view) {
                startActivity(new Intent(context, PostTextActivity.class));
            }
        });
        // The video item has no action of its own here. It forwards to whatever listener was
        // registered through setOnItemVideoClickListener.
        popupWindow.setOnItemVideoClickListener(new PopupDigLogWindow.OnItemVideoClickListener() {
            @Override
            public void onItemVideoClick(View view) {
                if (mOnVideoClickListener != null) {
                    mOnVideoClickListener.onItemVideoClick(view);
                }
            }
        });
    }

    /**
     * Startup order: navigation-bar workaround, translucent bars, analytics, push alias, then
     * views. initUI must run before setTabSelection because seleced uses the tab views that initUI
     * assigns.
     */
    @Override
    protected void initData2(Bundle savedInstanceState) {
        // The content view gets the bottom-inset adjustment only when a navigation bar is showing.
        boolean navigationBarShow = AndroidBug54971Workaround.isNavigationBarShow(this);
        if (navigationBarShow) {//导航栏显示时进行适配
            AndroidBug54971Workaround.getBottomNavigatorHeight(this.context);
            AndroidBug54971Workaround.assistActivity(findViewById(android.R.id.content));
        }
        initState();//状态栏初始化
        //百度统计
        StatService.start(this);
        StatService.setDebugOn(true);

        SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_APPEND);
        String user_id = sharedPreferences.getString("user_id", "");
        // The phone number becomes the chat account name further down. user_id is appended to the
        // push alias, so with no stored user_id the alias is just "shopuser".
        String phone = sharedPreferences.getString("phone", "");//获取手机号

        //为极光推送设置别名
        JPushInterface.setAlias(this, "shopuser" + user_id, new TagAliasCallback() {
            // The alias result is ignored, so a failed registration goes unnoticed here.
            @Override
            public void gotResult(int i, String s, Set<String> set) {

            }
        });

        Util.closeAndroidPDialog();
        //实例化，显示
        initUI();
        // Chat login runs only when a phone number is stored.
        if (!TextUtils.isEmpty(phone)) {//不为空，即已经登录
            huanXinLogin(phone);
        }
        // After recreation the saved tab index is restored; otherwise currentPage stays 0, the
        // home tab.
        if (savedInstanceState != null) {
            currentPage = savedInstanceState.getInt("neo");
        }
        //Fragment
        fragmentManager = getSupportFragmentManager();
        // Reattaches fragments the FragmentManager restored, using the same tags the show methods
        // add them with. Without this step, a show method would add a second copy over the
        // restored one. grabFragment and freshFoodFragment are not looked up here.
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("homeFragment");
        hotRecommendFragment = (HotRecommendFragment) fragmentManager.findFragmentByTag("hotRecommendFragment");
        missionFragment = (MissionFragment) fragmentManager.findFragmentByTag("missionFragment");
        informationFragment = (InformationFragment) fragmentManager.findFragmentByTag("informationFragment");
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag("mineFragment");
        mineMerchantFragment = (MineMerchantFragment) fragmentManager.findFragmentByTag("merchantFragment");
        haoBanWindowFragment = (HaoBanWindowFragment) fragmentManager.findFragmentByTag("haoBanWindowFragment");
        relaxMoneyFragment = (RelaxMoneyFragment) fragmentManager.findFragmentByTag("relaxMoneyFragment");
        setTabSelection(currentPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Replaces the container's content outright, unlike the show methods, which keep fragments
     * alive and only hide them.
     */
    public void replaceFragment(@IdRes int containerViewId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    /**
     * 显示fragment并提交事务
     */
    public void commitShowFragment(FragmentTransaction transaction, Fragment fragment) {
        // Commits at once, so callers must queue every hide and add on this transaction
        // beforehand.
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Looks up the platform status_bar_height dimension by name. getIdentifier returns 0 when the
     * dimension is absent, and the method then returns 0 pixels.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Hides whichever of the ten fragment fields are non-null, so a show method can then reveal
     * exactly one.
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        this.hideFragment(transaction, homeFragment);
        this.hideFragment(transaction, informationFragment);
        this.hideFragment(transaction, missionFragment);
        this.hideFragment(transaction, grabFragment);
        this.hideFragment(transaction, mineFragment);
        this.hideFragment(transaction, mineMerchantFragment);
        this.hideFragment(transaction, freshFoodFragment);
        this.hideFragment(transaction, hotRecommendFragment);
        this.hideFragment(transaction, haoBanWindowFragment);
        this.hideFragment(transaction, relaxMoneyFragment);
    }

    /**
     * 是否允许右滑返回，这里禁用
     */
    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * Binds the tab containers and sends their clicks to onClick.
     */
    public void initUI() {
        mHome = (LinearLayout) findViewById(R.id.rbHome);
        mLive = (LinearLayout) findViewById(R.id.rbLive);
        mFollw = (ImageView) findViewById(R.id.rbFollw);
        mList = (LinearLayout) findViewById(R.id.listTing);
        mMe = (LinearLayout) findViewById(R.id.rbMe);
        homeIcon = (ImageView) findViewById(R.id.shouye);

        mHome.setOnClickListener(this);
        mLive.setOnClickListener(this);
        mFollw.setOnClickListener(this);
        mList.setOnClickListener(this);
        mMe.setOnClickListener(this);

        // Wipes every entry in the "userServer" preferences on each call, so nothing stored there
        // survives a start of this activity.
        SharedPreferences.Editor editor = getSharedPreferences("userServer", Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }


    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms send the task to the background instead of finishing it.
        // Example: a first press at t=10000 with exitTime 0 gives 10000 > 2000, which shows the
        // toast and stores 10000. A press at 11500 gives 1500, which moves the task back.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //到后台运行，不关闭app
            moveTaskToBack(true);
        }
    }

    @Override
    public void onClick(View v) {
        // View ids map to tab indices 0, 1, 3, 4, and 2 for the centre button. currentPage is
        // updated even when setTabSelection then returns early for a login check, so the saved
        // index can name a tab that is not shown.
        switch (v.getId()) {
            case R.id.rbHome:
                currentPage = 0;
                setTabSelection(currentPage);
                break;

            case R.id.rbLive:
                currentPage = 1;
                setTabSelection(currentPage);
                break;

            case R.id.listTing:
                currentPage = 3;
                setTabSelection(currentPage);
                break;

            case R.id.rbMe:
                currentPage = 4;
                setTabSelection(currentPage);
                break;

            case R.id.rbFollw:
                currentPage = 2;
                setTabSelection(currentPage);
                break;
        }
    }

    /**
     * 保存当前选中的页面
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Stored under "neo" before the super call; initData2 reads the same key back.
        savedInstanceState.putInt("neo", currentPage);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * 设置状态栏颜色
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusViewColor(int color) {
        // On API 21+ the window colors the bar directly, and INVALID_VAL leaves it untouched. On
        // API 19-20 a full-width view as tall as the status bar is added to the content view
        // instead, with INVALID_VAL mapped to COLOR_DEFAULT. Below 19 nothing happens.
        if (Build.VERSION.SDK_INT >= 21) {
            if (color != INVALID_VAL) {
                Window window = getWindow();
                window.setStatusBarColor(color);
            }
        } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {

            int viewColor = color;
            int statusBarHeight = getStatusBarHeight(this);//状态栏高度
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            if (viewColor == INVALID_VAL) {
                viewColor = COLOR_DEFAULT;
            }

            View statusBarView = new View(this);
            android.view.ViewGroup.LayoutParams layoutParams =
                    new android.view.ViewGroup.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            statusBarHeight);

            statusBarView.setBackgroundColor(viewColor);
            contentView.addView(statusBarView, layoutParams);
        }
    }

    public void setStatusViewColorDefault() {
        // Passes the half-transparent black, so on API 21+ the window's status bar takes that
        // color too.
        this.setStatusViewColor(COLOR_DEFAULT);
    }

    /**
     * 切换到热推界面
     */
    public void showHotRecommendFragment() {
        // Every show method follows this order: hide everything, create and add the fragment on
        // first use, then show and commit it in one transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (hotRecommendFragment == null) {
            hotRecommendFragment = HotRecommendFragment.newInstance();

            transaction.add(R.id.fragmentContent, hotRecommendFragment, "hotRecommendFragment");
        }

        commitShowFragment(transaction, hotRecommendFragment);
    }

    /**
     * 切换到任务界面
     */
    public void showMissionFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (missionFragment == null) {
            missionFragment = MissionFragment.newInstance();
            transaction.add(R.id.fragmentContent, missionFragment, "missionFragment");
        }

        commitShowFragment(transaction, missionFragment);
    }

    /**
     * 切换到Home界面
     */
    public void showHomeFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (homeFragment == null) {
            homeFragment = HomeFragment.newInstance();
            transaction.add(R.id.fragmentContent, homeFragment, "homeFragment");
        }

        commitShowFragment(transaction, homeFragment);

    }

    /**
     * 切换到抢购界面
     */
    public void showGrabFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (grabFragment == null) {
            grabFragment = GrabFragment.newInstance();

            // Added without a tag, so after recreation initData2 cannot find this fragment and the
            // field starts as null.
            transaction.add(R.id.fragmentContent, grabFragment);
        }

        commitShowFragment(transaction, grabFragment);
    }

    /**
     * 切换到生鲜界面
     */
    public void showFreshFoodFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (freshFoodFragment == null) {
            freshFoodFragment = FreshFoodFragment.newInstance();

            // Also added without a tag, so it is not reattached in initData2 either.
            transaction.add(R.id.fragmentContent, freshFoodFragment);
        }

        commitShowFragment(transaction, freshFoodFragment);
    }

    /**
     * 切换到橱窗界面
     */
    public void showInformationFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        // Shows haoBanWindowFragment; informationFragment is only ever hidden or reattached in
        // this class.
        if (haoBanWindowFragment == null) {
            haoBanWindowFragment = HaoBanWindowFragment.newInstance();

            transaction.add(R.id.fragmentContent, haoBanWindowFragment, "haoBanWindowFragment");
        }

        commitShowFragment(transaction, haoBanWindowFragment);
    }

    /**
     * 切换到RelaxMoneyFragment界面
     */
    public void showRelaxMoneyFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (relaxMoneyFragment == null) {
            relaxMoneyFragment = RelaxMoneyFragment.newInstance();

            transaction.add(R.id.fragmentContent, relaxMoneyFragment, "relaxMoneyFragment");
        }

        commitShowFragment(transaction, relaxMoneyFragment);
    }



    /**
     * 切换到普通用户的我的界面
     */
    public void showMineFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();

            transaction.add(R.id.fragmentContent, mineFragment, "mineFragment");
        }

        commitShowFragment(transaction, mineFragment);
    }

    /**
     * 切换到商家的我的界面
     */
    public void showMerchantFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        this.hideAllFragment(transaction);

        if (mineMerchantFragment == null) {
            mineMerchantFragment = MineMerchantFragment.newInstance();

            // The tag "merchantFragment" matches the lookup in initData2.
            transaction.add(R.id.fragmentContent, mineMerchantFragment, "merchantFragment");
        }

        commitShowFragment(transaction, mineMerchantFragment);
    }

    /**
     * 发布视频的监听回调
     */
    public void setOnItemVideoClickListener(OnItemVideoClickListener listener) {
        // Only one listener is kept. A later call replaces the earlier one, and null turns off
        // forwarding.
        mOnVideoClickListener = listener;
    }

    /**
     * 发布视频的点击回调接口
     */
    public interface OnItemVideoClickListener {
        /**
         * Called with the popup's clicked view when the video item is chosen.
         */
        void onItemVideoClick(View view);
    }
}
