/*
 * Shows one information post that has seven image-or-video slots and an attached service offer,
 * and lets the user follow the poster, like, share, comment, add the service to a local cart or go
 * to checkout. The detail is fetched through RequestUtils and handed to a main-thread Handler as
 * message 1. That handler binds every view and installs the listeners that need loaded data, so
 * those listeners exist only after a successful load. The follow, comment, like and share-count
 * calls each post on a new thread, decrypt the reply's encrypt_data with AESUtils and switch back
 * with runOnUiThread; follow and accepted comments reload the whole detail through getHttpData.
 * Cart state lives in the MyDataDao shop table and the MyDataChildDao item table, and a broadcast
 * carrying a su_id flips between the add icon and the quantity adder.
 */
package com.landalor.ss;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.CommentInformationAdapter;
import com.server.adapter.InformationDaShangAdapter;
import com.server.adapter.ServerImgAdapter;
import com.server.adapter.ServerLishiAdapter;
import com.server.bean.CommentInfo;
import com.server.bean.CommentSuccessBean;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.bean.ServerShoppChildBean;
import com.server.chat.ChatChatActivity;
import com.server.db.MyDataChildDao;
import com.server.db.MyDataDao;
import com.server.db.ServerShoppBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.video.HxShortVideoPlayActivity;
import com.server.widget.AdderView;
import com.server.widget.CommentDialog;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;
import com.server.widget.MyAlertDialog;
import com.server.widget.MyScrollViews;
import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Relies on inherited members (context, activity, cloudProgressDialog, getUserId_2, initData2 and
 * getLayoutId from BaseActivity). initData2 uses injected views at once, so they must be bound
 * before it is called.
 */
public class InforMationDetailSevenImgActivity extends BaseActivity {
    @InjectView(R.id.tvCategory)
    TextView categoryText;
    @InjectView(R.id.tvOldMoney)
    TextView oldMoneyText;
    @InjectView(R.id.tvNowMoney)
    TextView nowMoneyText;
    @InjectView(R.id.recyViewImage)
    RecyclerView imageRecyclerView;
    @InjectView(R.id.recyPing)
    RecyclerView pingRecyclerView;
    @InjectView(R.id.rlPingJia)
    RelativeLayout pingJiaLayout;
    @InjectView(R.id.recyViewItem)
    RecyclerView itemRecyclerView;
    @InjectView(R.id.rlCellKeFu1)
    RelativeLayout cellServiceLayout;
    @InjectView(R.id.rlCollect)
    RelativeLayout collectLayout;
    @InjectView(R.id.rlShops)
    RelativeLayout shopsLayout;
    @InjectView(R.id.ivShoppingasa)
    ImageView  shoppingCartIcon;         //购物车
    @InjectView(R.id.srcollview)
    MyScrollViews scrollView;
    @InjectView(R.id.radioGroup)
    RadioGroup tabRadioGroup;
    /**
     * Set by the scroll listener when it moves the checked tab, and reset when a scroll leaves the
     * tab unchanged. A tap that arrives while it is set only clears both flags and does not
     * scroll.
     */
    boolean scrollFromListener = false;
    /**
     * Set when a tab tap starts smoothScrollTo, so the first scroll callback that follows clears
     * both flags and returns instead of re-checking a tab.
     */
    boolean tabClickInProgress = false;
    @InjectView(R.id.llChild)
    LinearLayout  childLayout;
    @InjectView(R.id.ivGoPay)
    ImageView goPayIcon;
    @InjectView(R.id.tvUserFenSi)
    TextView fansText;//分类名称
    String serviceSuId;
    /**
     * The service offer from the loaded detail. The go-pay, add-icon and adder listeners read it,
     * so it must be set by a successful load before they run; until then it is null.
     */
    InformationServerBean.DataBean.ServiceBean serviceBean;
    /** 数据对象 */
    InformationServerBean.DataBean infoData;

    /**
     * Cleared and refilled with exactly one row on each add-icon tap before being handed to
     * MyDataDao.insert.
     */
    ArrayList<ServerShoppBean> shopBeans = new ArrayList<>();
    /**
     * Cleared and refilled with exactly one item row on each add-icon tap before
     * MyDataChildDao.insert.
     */
    ArrayList<ServerShoppChildBean> shopChildBeans = new ArrayList<>();
    /**
     * Rebuilt by showHidden from the stored cart items, in query order, each time the detail is
     * bound.
     */
    ArrayList<String> serviceIds = new ArrayList<>();

    /**
     * The post id from the last successful response. The share and like listeners read it at tap
     * time, while intentInfoId keeps the id that came in with the Intent.
     */
    String  infoId;
    String userId;
    /**
     * The poster's su_id from the last successful load. The shop page, the collect call, the cart
     * rows and the broadcast comparison all read it.
     */
    String shopSuId;
    /**
     * Children of childLayout resolved in initContentView; their getTop values are read at tap or
     * scroll time to map between scroll offsets and tabs.
     */
    View serverAnchor,detailAnchor,commentAnchor; //锚点定位
    CommentDialog commentDialog;
    CommentDialog.SendBackListener sendBackListener;
    /**
     * The comment dialog currently on screen, replaced each time a comment or reply is started;
     * commentItem dismisses it when the request ends.
     */
    Dialog shownDialog;

    /**
     * Filled on each successful load and passed to the notice dialog once the call-phone
     * permission is granted.
     */
    String shopPhone;

    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout loadingLayout;

    @InjectView(R.id.llType__7_1)
    LinearLayout type1Layout;
    @InjectView(R.id.llType__7_2)
    LinearLayout type2Layout;
    @InjectView(R.id.llType__7_3)
    LinearLayout type3Layout;

    @InjectView(R.id.ivImageType7_1)
    RoundImageView type1Image;
    @InjectView(R.id.ivImageType7_2)
    RoundImageView type2Image;
    @InjectView(R.id.ivImageType7_3)
    RoundImageView type3Image;
    @InjectView(R.id.ivImageType7_4)
    RoundImageView type4Image;
    @InjectView(R.id.ivImageType7_5)
    RoundImageView type5Image;
    @InjectView(R.id.ivImageType7_6)
    RoundImageView type6Image;
    @InjectView(R.id.ivImageType7_7)
    RoundImageView type7Image;



    @InjectView(R.id.rlComment)
    RelativeLayout commentLayout;

    @InjectView(R.id.tvYueDu)
    TextView readCountText;
    @InjectView(R.id.rlDaShang)
    RelativeLayout rewardLayout;
    @InjectView(R.id.tvDaShangMore)
    TextView rewardMoreText;
    @InjectView(R.id.recyViewDaShang)
    RecyclerView rewardRecyclerView;

    @InjectView(R.id.llMoney)
    LinearLayout moneyLayout;


    /**
     * The copy of the add icon that flies toward the cart, replaced on every startAnim call.
     */
    private ImageView animImageView;
    /**
     * The overlay built for the most recent flying animation; each setAnim call creates a new one.
     */
    private ViewGroup anim_mask_layout;
    private long mediaLength = 0;

    @InjectView(R.id.ivVideoPlay1)
    ImageView  videoPlay1Icon;
    @InjectView(R.id.ivVideoPlay2)
    ImageView  videoPlay2Icon;
    @InjectView(R.id.ivVideoPlay3)
    ImageView  videoPlay3Icon;
    @InjectView(R.id.ivVideoPlay4)
    ImageView  videoPlay4Icon;
    @InjectView(R.id.ivVideoPlay5)
    ImageView  videoPlay5Icon;
    @InjectView(R.id.ivVideoPlay6)
    ImageView  videoPlay6Icon;
    @InjectView(R.id.ivVideoPlay7)
    ImageView  videoPlay7Icon;


    /**
     * One OkHttp client shared by the four POST methods, so their calls use the same connection
     * pool.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Each request method builds its own local map, which that method's background thread posts.
     */
    Map<String, String> requestParams;

    /**
     * Chooses which id sendBackListener replies to: true for a reply to a sub-comment, false for a
     * top-level comment. Only comment-list taps change it.
     */
    boolean isReplying = false;

    @InjectView(R.id.tvCallBack)
    ImageView backIcon;         //返回键
    @InjectView(R.id.adderview)
    AdderView adderView;       //订单加数量
    @InjectView(R.id.ivAdd)
    ImageView addIcon;  //初始加号图标
    @InjectView(R.id.ivGuanZhu)
    ImageView followIcon;  //关注图标
    @InjectView(R.id.tvGuangDian)
    TextView followedText;  //已关注标准
    @InjectView(R.id.ivHead)
    CircleImageView headImage;   //用户头像
    @InjectView(R.id.tvUserName)
    TextView userNameText;       //昵称
    @InjectView(R.id.tvContent)
    TextView contentText;   //内容
    @InjectView(R.id.tvAdress)
    TextView addressText;   //地址
    @InjectView(R.id.time)
    TextView  timeText;  //发布时间
    @InjectView(R.id.tvLiuLan)
    TextView  viewCountText;   //浏览
    @InjectView(R.id.tvDianZan)
    TextView  likeCountText;        //点赞总数
    @InjectView(R.id.tvShare)
    TextView  shareCountText;   //分享总数
    @InjectView(R.id.rlShare)
    RelativeLayout  shareLayout; //分享
    @InjectView(R.id.rlZan)
    RelativeLayout   likeLayout;   //赞
    @InjectView(R.id.ivDianZan)
    ImageView likeIcon;        //点赞图标

    /**
     * Scratch list of distinct shop names, rebuilt each time the adder drops to zero.
     */
    ArrayList<String> shopNames = new ArrayList<>();


    // 接收广播，按su_id切换加购按钮的显示
    BroadcastReceiver shareReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads su_id from the broadcast registered in initData2. A missing or empty extra
            // leaves both buttons as they are.
            String jsonString = intent.getStringExtra("su_id");
            if(!TextUtils.isEmpty(jsonString)){
                // A broadcast with this page's shop su_id resets to the add icon. Any other
                // non-empty id shows the quantity adder and hides the add icon.
                if(jsonString.equals(shopSuId)){
                    adderView.setVisibility(View.INVISIBLE);
                    addIcon.setVisibility(View.VISIBLE);
                }else{
                    adderView.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.INVISIBLE);
                }
            }
        }
    };




    /**
     * The id the activity was opened with; the follow, collect and retry paths reload with it.
     */
    String intentInfoId;
    /**
     * When non-empty, each successful load is followed by a scroll down to the price block.
     */
    String commentShow;
    /**
     * Quantity sent to checkout, taken from the adder with a floor of one.
     */
    int orderCount;

    /**
     * Id of the top-level comment being answered; it becomes comment_id in commentItem when
     * isReplying is false.
     */
    String replyCommentId;
    /**
     * Id of the sub-comment being answered; it is sent instead of replyCommentId when isReplying
     * is true.
     */
    String subReplyCommentId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_mation_detail_seven_img;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        // info_id is required for the request; comment_show is optional and only tested for
        // emptiness.
        intentInfoId = getIntent().getStringExtra("info_id");
        commentShow = getIntent().getStringExtra("comment_show");
        // Read once here for loading, following and commenting; share and like call getUserId_2
        // again at tap time so a later login is seen.
        userId = getUserId_2();
        commentDialog = CommentDialog.getInstance();
        // Starts the network load before the anchors are resolved. That order is harmless because
        // the anchors are layout children, not loaded data.
        initView(intentInfoId);
        initContentView();
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //如果未关注
                followedText.setVisibility(View.VISIBLE);
                followIcon.setVisibility(View.GONE);

            }
        });

        // Taps on the follow icon, the followed label and the collect row all show the progress
        // dialog and post the same collect request. After code 200 the reload redraws the icon and
        // label from is_collect.
        followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId,shopSuId,intentInfoId);
            }
        });
        followedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId,shopSuId,intentInfoId);
            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId,shopSuId,intentInfoId);
            }
        });

        shoppingCartIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {      //跳转到购物车页面
                Intent intent = new Intent(context,InformationShopCardActivity.class);
                startActivity(intent);
            }
        });


        // Checking the first tab here happens before the listener is attached, so it does not
        // scroll the page.
        tabRadioGroup.check(R.id.rbtnServer);  //默认位置
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A check made by the scroll listener leaves the button unpressed, so only a tap
                // that checks a button while it is pressed moves the page.
                if (tabRadioGroup.findViewById(checkedId).isPressed()) {
                    if (scrollFromListener) {
                        scrollFromListener = tabClickInProgress = false;
                        return;
                    }
                    tabClickInProgress = true;
                    // If checkedId matches none of the three cases, y stays 0 and the page scrolls
                    // to the top.
                    int y = 0;
                    switch (checkedId)
                    {
                        case R.id.rbtnServer:{
                            y = serverAnchor.getTop();
                        }
                        break;
                        case R.id.rbtnDetail:{
                            y = detailAnchor.getTop();
                        }
                        break;
                        case R.id.rbtnComment:{
                            y = commentAnchor.getTop();
                        }
                        break;
                        default:break;
                    }
                    scrollView.smoothScrollTo(0,y);
                }
            }
        });

        scrollView.setOnScrollChangedListener(new MyScrollViews.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The first scroll callback after a tab tap only clears both flags, so the tap's
                // own scroll does not re-check a tab.
                if (tabClickInProgress) {
                        scrollFromListener = tabClickInProgress = false;
                        return;
                    }
                    scrollFromListener = true;
                    // Chooses the tab by the scroll offset. With the service anchor at 400 and the
                    // comment anchor at 2000: t = 100 checks the service tab, t = 1200 the detail
                    // tab and t = 2500 the comment tab. At exactly t = 400 no range matches and
                    // the flag is cleared. detailAnchor is not part of these bounds.
                    if (t < serverAnchor.getTop() && tabRadioGroup.getCheckedRadioButtonId() != R.id.rbtnServer) {
                        tabRadioGroup.check(R.id.rbtnServer);
                    } else if (t > serverAnchor.getTop() && t < commentAnchor.getTop() && tabRadioGroup.getCheckedRadioButtonId() != R.id.rbtnDetail) {
                        tabRadioGroup.check(R.id.rbtnDetail);
                    } else if (t > commentAnchor.getTop() && tabRadioGroup.getCheckedRadioButtonId() != R.id.rbtnComment) {
                        tabRadioGroup.check(R.id.rbtnComment);
                    }else{
                        scrollFromListener = false;
                    }
            }
        });

        goPayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {   //跳转到下单页面
                int valueNum = adderView.getValue();
                // An adder at zero or below, meaning the item is not in the cart, still orders
                // one; a value of 3 orders 3 and is sent as the string "3".
                if (valueNum <= 0) {
                    orderCount  = 1;
                } else {
                    orderCount = valueNum;
                }
                // Reads infoData and serviceBean, so tapping before the first successful load
                // throws NullPointerException.
                String server_type1 = infoData.getService_type();
                String price = serviceBean.getService_price();
                String name =  serviceBean.getService_name();
                String pic =  serviceBean.getService_image_android();
                String server_id =  serviceBean.getService_id();
                Intent intent = new Intent(context, OrderGoPayActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("price", price);
                intent.putExtra("image", pic);
                intent.putExtra("type", server_type1);
                intent.putExtra("server_id", server_id);
                intent.putExtra("valueNum",orderCount+"");
                context.startActivity(intent);
            }
        });



        // 注册切换加购按钮状态的广播
        IntentFilter shareFilter = new IntentFilter(
                "djtyttkighdfdfdfhsdfs");
        // Pairs with unregisterReceiver in onDestroy; the receiver is live for the whole activity
        // lifetime.
        registerReceiver(shareReceiver, shareFilter);



        // Applied after all listeners are wired; ScreenUtils decides what the theme changes.
        ScreenUtils.setTheme(context,this);
    }


    /**
     * Posts user_id and su_id on a new thread. The caller has already shown cloudProgressDialog,
     * and every reply path below dismisses it on the UI thread. On code 200 the detail is reloaded
     * so the follow state comes from the server.
     */
    private void collect(final String userId, String suId, final String infoId) { //用户id
        final Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("user_id",userId);
        requestParams.put("su_id",suId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/NewA/collect_su", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The whole body is read as text. Util.isJson sends anything it rejects to
                        // the server-error toast instead of Gson.
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String keyString = bean.getEncrypt_data();
                            // The outer JSON only carries encrypt_data, so code, msg and data are
                            // read from the decrypted text.
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", keyString);
                            try {
                                JSONObject josn = new JSONObject(json.toString());
                                final int code = josn.getInt("code");
                                final String msg = josn.getString("msg");
                                // 200 reloads the whole detail so the follow buttons reflect
                                // is_collect; any other code only shows the server's message.
                                // Toasts and the dialog go through runOnUiThread, since this
                                // callback is not relied on to run on the main thread.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // Called from the OkHttp callback; getHttpData hands its
                                    // result to the main-thread handler, so the rebinding still
                                    // happens on the UI thread.
                                    getHttpData(infoId, userId);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Covers a missing code or msg key and bad decrypted text. The
                                // user sees the same server-error toast as for a non-JSON body.
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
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
     * Posts a comment or reply for infoId on a new thread. The dialog's send callback picks which
     * comment id to answer. shownDialog must already be set, because the failure path and the JSON
     * path both dismiss it.
     */
    private void commentItem(final String infoId, final String userId, final String comment,final String replyCommentId) {
        final Map<String, String> requestParams = new HashMap<String, String>();
        // Each field is sent only when non-empty. A null or empty replyCommentId leaves out
        // comment_id, and that is what turns a reply into a top-level comment.
        if(!TextUtils.isEmpty(userId)){
            requestParams.put("user_id", userId);
        }
        if(!TextUtils.isEmpty(infoId)){
            requestParams.put("info_id", infoId);
        }
        if(!TextUtils.isEmpty(comment)){
            requestParams.put("comment", comment);
        }
        if(!TextUtils.isEmpty(replyCommentId)){
            requestParams.put("comment_id", replyCommentId);
        }


        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Infomation/infomation_comment", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A transport failure closes both the progress indicator and the comment
                        // dialog and shows the loading-error string.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                commentDialog.hideProgressdialog();
                                shownDialog.dismiss();
                                ToastUtil.showShort(context, context.getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String keyString = bean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", keyString);
                                // This reply is mapped straight into CommentSuccessBean with Gson
                                // rather than read through JSONObject; only getCode and getMsg are
                                // used.
                                final CommentSuccessBean bean2 = gson.fromJson(json,CommentSuccessBean.class);
                                if (bean2.getCode() == 200) {
                                    // An accepted comment triggers a full reload, which rebuilds
                                    // the comment list from the server.
                                    getHttpData(infoId, userId);
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, bean2.getMsg());
                                        }
                                    });
                                }
                            // Runs for code 200 and for every other code, so the dialog closes
                            // whether or not the comment was accepted.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    commentDialog.hideProgressdialog();
                                    shownDialog.dismiss();
                                }
                            });
                        } else {
                            // For a non-JSON body only the progress indicator is hidden;
                            // shownDialog stays open.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, context.getResources().getString(R.string.data_net_error));
                                    commentDialog.hideProgressdialog();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 跳转动画。
     */
    private void setAnim(final View v, int[] startLocation, View view) {
        // Builds a full-window overlay with Util.createAnimLayout and animates a copy of the icon
        // inside it from startLocation toward the cart icon. The last parameter is not read.
        anim_mask_layout = null;
        anim_mask_layout = Util.createAnimLayout(context);
        anim_mask_layout.addView(v);
        final View view2 = Util.addViewToAnimLayout(anim_mask_layout, v, startLocation);//用于执行动画的View
        int[] endLocation = new int[2];
        shoppingCartIcon.getLocationInWindow(endLocation);//获取购物车的位置
        // The X target is the cart's left edge plus half its width, relative to the start. For a
        // start at (600, 1500) and a cart at (40, 1700) that is 80 wide, endX = 40 - 600 + 40 =
        // -520 and endY = 1700 - 1500 = 200.
        int endX = endLocation[0] - startLocation[0] + shoppingCartIcon.getWidth() / 2;//动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];
        // X moves at constant speed while Y accelerates, so together they bend the path into a
        // curve that drops faster near the cart.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());//匀速
        translateAnimationX.setRepeatCount(0); // 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0); // 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // The four-argument ScaleAnimation pivots at the view's top-left corner, so the icon
        // shrinks to a fifth of its size toward that corner while it moves.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0); // 动画重复执行的次数
        scaleAnimation.setFillAfter(true);
        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // A duration on an AnimationSet is pushed to every child, so all three parts finish
        // together after 600 ms.
        set.setDuration(600); // 动画的执行时间
        view2.startAnimation(set);
        // The animation begins on a later frame, so a listener set right after startAnimation
        // still receives onAnimationStart. At the end the flying copy is hidden with GONE.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Reports a finished share to the infomation_like endpoint; showShare passes type 2 here. Code
     * 200 replaces the share counter with data.sharecount, 201 only shows msg, and any other code
     * shows nothing.
     */
    private void setHttpData(final String userId, String infoId,final int type) { //用户id

        final Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("user_id",userId);
        requestParams.put("info_id",infoId);
        requestParams.put("type",type+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Infomation/infomation_like", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,"网络连接失败,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String keyString = bean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", keyString);
                            try {
                                JSONObject josn = new JSONObject(json.toString());
                                final int code = josn.getInt("code");
                                final String msg = josn.getString("msg");
                                // Only code 200 is expected to carry a data object; reading it
                                // under other codes would throw and be logged.
                                if (code == 200) {
                                    JSONObject data = josn.getJSONObject("data");
                                    final String sharecount =  data.getString("sharecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            shareCountText.setText(sharecount);
                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // A parse failure in the decrypted text is only logged; the user
                                // sees no message for it.
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, "服务器异常,请稍后重试");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a like with type 1 to the same endpoint that setHttpData uses for shares. Code 200
     * writes the returned likecount and switches likeIcon to the selected image; 201 only shows
     * msg; other codes change nothing.
     */
    private void setHttpDianZan(final String userId, String infoId,final int type) { //用户id

        final Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("user_id",userId);
        requestParams.put("info_id",infoId);
        requestParams.put("type",type+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.appserver.example/app.php/Apiv3/Infomation/infomation_like", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String result = response.body().string();
                        if (Util.isJson(result)) {
                            Gson gson = new Gson();
                            HomeEncryptBean bean = gson.fromJson(result.toString(), HomeEncryptBean.class);
                            String keyString = bean.getEncrypt_data();
                            String json = AESUtils.decrypt("YOUR_AES_KEY_16B", keyString);
                            try {
                                JSONObject josn = new JSONObject(json.toString());
                                final int code = josn.getInt("code");
                                final String msg = josn.getString("msg");
                                if (code == 200) {
                                    JSONObject data = josn.getJSONObject("data");
                                    final String likecount =  data.getString("likecount");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                            likeCountText.setText(likecount);
                                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                                        }
                                    });
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg);
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Undoes the registerReceiver call made in initData2. Android reports a receiver that is still
     * registered after destruction as leaked.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shareReceiver != null) {
            unregisterReceiver(shareReceiver);
        }
    }
    /**
     * Created during activity construction on the main thread, so it uses the main Looper and
     * handleMessage can touch views. Message 1 carries an InformationServerBean from getHttpData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    final InformationServerBean bean = (InformationServerBean) msg.obj;
                    // Only code 200 binds the page. Any other code shows loadError and the
                    // server's msg and leaves views from an earlier load in place.
                    if (bean.getCode() == 200) { //请求成功
                        loadingLayout.loadSuccess();
                        infoData = bean.getData();
                        final String headimg =infoData.getHeadimg();
                        final String userName = infoData.getUser_name();
                        int is_collect =infoData.getIs_collect();
                        final String content = infoData.getContent();
                        String info_address =  infoData.getInfo_address();
                        String time = infoData.getTime();
                        String su_address   = infoData.getSu_address();
                        shopPhone = infoData.getShop_phone();
                        infoId = infoData.getInfo_id();
                        // Slots 1 to 7 read entries 0 to 6 directly, so image_obj must hold at
                        // least seven entries or get throws IndexOutOfBoundsException. Entries
                        // after the seventh only appear in the photo viewer list.
                        final List<InformationServerBean.DataBean.VideoImgInfo> imagess = infoData.getImage_obj();
                        final String imageType1 = imagess.get(0).getType();
                        String imageUrl1 = imagess.get(0).getUrl_small();
                        final String imageType2 = imagess.get(1).getType();
                        String imageUrl2 = imagess.get(1).getUrl_small();
                        final String imageType3 = imagess.get(2).getType();
                        String imageUrl3 = imagess.get(2).getUrl_small();
                        final String imageType4 = imagess.get(3).getType();
                        String imageUrl4 = imagess.get(3).getUrl_small();
                        final String imageType5 = imagess.get(4).getType();
                        String imageUrl5 = imagess.get(4).getUrl_small();
                        final String imageType6 = imagess.get(5).getType();
                        String imageUrl6 = imagess.get(5).getUrl_small();
                        final String imageType7 = imagess.get(6).getType();
                        String imageUrl7 = imagess.get(6).getUrl_small();
                        // Glide is used only when Util.isValidContextForGlide allows it; otherwise
                        // the seven slots keep whatever they showed before.
                        if( Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(imageUrl1).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type1Image);
                            Glide.with(context).load(imageUrl2).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type2Image);
                            Glide.with(context).load(imageUrl3).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type3Image);
                            Glide.with(context).load(imageUrl4).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type4Image);
                            Glide.with(context).load(imageUrl5).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type5Image);
                            Glide.with(context).load(imageUrl6).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type6Image);
                            Glide.with(context).load(imageUrl7).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(type7Image);
                        }

                        // Any type other than exactly "image", including null, counts as a video
                        // and shows that slot's play icon.
                        if(!"image".equals(imageType1)){
                            videoPlay1Icon.setVisibility(View.VISIBLE);
                        }
                        if(!"image".equals(imageType2)){
                            videoPlay2Icon.setVisibility(View.VISIBLE);
                        }
                        if(!"image".equals(imageType3)){
                            videoPlay3Icon.setVisibility(View.VISIBLE);
                        }
                        if(!"image".equals(imageType4)){
                            videoPlay4Icon.setVisibility(View.VISIBLE);
                        }
                        if(!"image".equals(imageType5)){
                            videoPlay5Icon.setVisibility(View.VISIBLE);
                        }
                        if(!"image".equals(imageType6)){
                            videoPlay6Icon.setVisibility(View.VISIBLE);
                        }
                        if(!"image".equals(imageType7)){
                            videoPlay7Icon.setVisibility(View.VISIBLE);
                        }
                        // Each slot listener rebuilds photoUrls from every entry whose type is
                        // "image" and opens the photo viewer at this slot's place in that filtered
                        // list. For a video slot it opens the player with the slot's full URL and
                        // the poster's head image, name, content and info id instead.
                        type1Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // photoUrls is shared by all seven listeners, so it is cleared
                                // before each rebuild; Intent extras are written when
                                // startActivity is called, so the next clear does not affect a
                                // viewer already opened.
                                photoUrls.clear();
                                int item = 0;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        // Slot 1 starts at item 0. A video at index 0 would lower
                                        // it to -1, but then the slot itself is a video and the
                                        // viewer branch is skipped. For i of 1 or more, 0 >= i
                                        // fails, so later entries never change it.
                                        if (item >= i) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                // imageType1 was read from the same list when the page was bound;
                                // it decides between the photo viewer and the video player.
                                if ("image".equals(imageType1)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                } else {
                                    // The player receives getUrl, the full address, while the slot
                                    // thumbnail was loaded from getUrl_small.
                                    String url2 = imagess.get(0).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);

                                }
                            }
                        });

                        // Slot 2 starts at item 1. A non-image entry at index 0 meets 1 >= 0 and
                        // lowers it to 0, which is this slot's place among the images when slot 1
                        // is a video.
                        type2Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                int item = 1;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        if (item >= i) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                if ("image".equals(imageType2)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                }else{
                                    String url2 = imagess.get(1).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        type3Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                int item = 2;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        // For types video, image, image, item drops from 2 to 1 at
                                        // i = 0 and index 1 of photoUrls is this slot. For video,
                                        // video, image it drops at i = 0 to 1, then at i = 1 (1 >=
                                        // 1) to 0.
                                        if (item >= i) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                if ("image".equals(imageType3)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                }else{
                                    String url2 = imagess.get(2).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        type4Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                // Starts at this slot's position and drops by one for each
                                // non-image entry before the slot. For types image, video, video,
                                // image, item goes 3, 2, 1.
                                // photoUrls holds two URLs, so index 1 is this slot's image.
                                int item = 3;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        if (i < 3) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                if ("image".equals(imageType4)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                }else{
                                    String url2 = imagess.get(3).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });
                        // Uses the same filtered-index scheme as slot 4, with the bound at i < 4.
                        type5Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                int item = 4;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        // For types image, video, image, image, image only index 1
                                        // lowers item, so it ends at 3. photoUrls holds indexes 0,
                                        // 2, 3 and 4, and position 3 is this slot.
                                        if (i < 4) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                if ("image".equals(imageType5)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                }else{
                                    String url2 = imagess.get(4).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        // Uses the same scheme with item starting at 5 and counting non-image
                        // entries at indexes 0 to 4.
                        type6Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                int item = 5;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        if (i < 5) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                if ("image".equals(imageType6)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                }else{
                                    String url2 = imagess.get(5).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });

                        // Uses the same scheme with item starting at 6. If all six earlier entries
                        // are videos, item falls to 0, which is this slot's image at the head of
                        // photoUrls.
                        type7Image.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                photoUrls.clear();
                                int item = 6;
                                for (int i = 0; i < imagess.size(); i++) {
                                    String url2 = imagess.get(i).getUrl();
                                    String type2 = imagess.get(i).getType();
                                    if ("image".equals(type2)) {
                                        photoUrls.add(url2);
                                    } else {
                                        if (i < 6) {
                                            item = item - 1;
                                        }
                                    }
                                }
                                if ("image".equals(imageType7)) {
                                    Intent intent = new Intent(context, showPhotosActivity.class);
                                    intent.putStringArrayListExtra(EXTRA_PHOTOS, photoUrls);
                                    intent.putExtra(EXTRA_CURRENT_ITEM, item);
                                    context.startActivity(intent);
                                }else{
                                    String url2 = imagess.get(6).getUrl();
                                    Intent intent = new Intent(context, HxShortVideoPlayActivity.class);
                                    intent.putExtra("url", url2);
                                    intent.putExtra("head", headimg);
                                    intent.putExtra("userName", userName);
                                    intent.putExtra("content", content);
                                    intent.putExtra("info_id", infoId);
                                    startActivity(intent);
                                }
                            }
                        });


                         // The counters arrive as strings and are written straight into the text
                         // views below. viewCountText shows commentcount, while readCountText
                         // comes from lookcount.
                         String commentcount =   infoData.getCommentcount();
                         String likecount =   infoData.getLikecount();
                         String sharecount =   infoData.getSharecount();
                         String lookcount = infoData.getLookcount();

                        String cat_name = infoData.getCat_name();
                        fansText.setText(cat_name);
                        // An empty lookcount leaves the read counter as it was. A non-empty value
                        // must parse as a number, because Double.valueOf throws on anything else.
                        if(!TextUtils.isEmpty(lookcount)){
                            double v = Double.valueOf(lookcount);
                            // Counts above 10000 are shown in units of ten thousand with one
                            // decimal: 25300 becomes "2.5" and then the 万+ label. Exactly 10000
                            // prints as is. String.format uses the default locale, so the decimal
                            // mark follows the device language.
                            if(v>10000){
                                String format = String.format("%.1f", v / 10000);
                            readCountText.setText("阅读"+format+"万+");
                            }else{
                                readCountText.setText("阅读"+lookcount);
                            }
                        }
                        int is_like =   infoData.getIs_like();

                        if( Util.isValidContextForGlide(context)) {
                            Glide.with(context).load(headimg).asBitmap().into(headImage); //用户头像
                        }
                        userNameText.setText(userName);

                        // is_like 1 shows the selected like icon and any other value the normal
                        // one. This rebinding is the only place in this class that sets the normal
                        // icon.
                        if(is_like == 1){
                            likeIcon.setImageResource(R.mipmap.dianzan_select);
                        }else{
                            likeIcon.setImageResource(R.mipmap.dianzan_normal);
                        }
                        // is_collect 1 shows the followed label and any other value the follow
                        // icon. Both react to taps with the same collect call, and the reload
                        // after code 200 runs this check again.
                        if(is_collect == 1){ //已关注
                            followedText.setVisibility(View.VISIBLE);
                            followIcon.setVisibility(View.GONE);
                        }else{
                            followedText.setVisibility(View.GONE);
                            followIcon.setVisibility(View.VISIBLE);
                        }
                        contentText.setText(content);   //内容

                        // Reward entries fill a vertical list. Tapping an entry and tapping the
                        // "more" text both open DaShangMoreActivity for the poster's su_id.
                        final List<InformationServerBean.DataBean.DaShangInfo> reward_log = infoData.getReward_log();
                        final InformationDaShangAdapter adapter22 = new InformationDaShangAdapter(context,reward_log);
                        LinearLayoutManager rewardLayoutManager = new LinearLayoutManager(context);
                        rewardRecyclerView.setLayoutManager(rewardLayoutManager);
                        rewardRecyclerView.setAdapter(adapter22);
                        final String su_id   = infoData.getSu_id();
                        final String mobile_phone  = infoData .getMobile_phone();
                        // The chat screen gets mobile_phone as its userId extra and the poster's
                        // user_name as its display name.
                        cellServiceLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(context,ChatChatActivity.class)
                                        .putExtra("userId",mobile_phone)
                                        .putExtra("name",userName));
                            }
                        });

                        rewardMoreText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                               Intent intent = new Intent(context,DaShangMoreActivity.class);
                                intent.putExtra("shop_su_id",su_id);
                                startActivity(intent);
                            }
                        });
                        adapter22.setOnItemClickListener(new InformationDaShangAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(context,DaShangMoreActivity.class);
                                intent.putExtra("shop_su_id",su_id);
                                startActivity(intent);
                            }
                        });

                        addressText.setText(info_address);
                        timeText.setText(time);
                        viewCountText.setText(commentcount);
                        likeCountText.setText(likecount);
                        shareCountText.setText(sharecount);

                        // getService_price on the detail returns the whole service object used for
                        // price, name, image and id in the cart and checkout paths.
                        serviceBean = infoData.getService_price();
                        final ArrayList<String> imageList = serviceBean.getService_content();
                        String service_name = serviceBean.getService_name();
                        String service_spec = serviceBean.getService_spec();
                        String service_price = serviceBean.getService_price();
                        double service_old_price = serviceBean.getService_old_price();
                        serviceSuId = serviceBean.getSu_id();

                        categoryText.setText(service_name);
                        // Price and spec are joined with no separator. The old price is a double,
                        // so a value of 120 is shown as 120.0 before the spec text.
                        nowMoneyText.setText(service_price+service_spec);
                        oldMoneyText.setText("原价"+service_old_price+service_spec);

                        // setFlags replaces all paint flags, and the following line sets
                        // anti-aliasing back on.
                        oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        oldMoneyText.getPaint().setAntiAlias(true);//抗锯齿

                        final String info_id = infoData.getInfo_id();
                        // Updated on every successful load, so the shop link, the collect call and
                        // new cart rows use the poster of the current detail.
                        shopSuId = infoData.getSu_id();
                        final String needknow = infoData.getNeedknow();

                        final ArrayList<InformationServerBean.DataBean.ListBean>  histroy = infoData.getHistroy();
                        final ServerLishiAdapter adapter1 = new ServerLishiAdapter(context,histroy);
                        LinearLayoutManager itemLayoutManager = new LinearLayoutManager(context);
                        itemLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        itemRecyclerView.setLayoutManager(itemLayoutManager);
                        itemRecyclerView.setAdapter(adapter1);

                        // Opens another post from the poster's history. info_type 1 uses the
                        // user-dynamic screens, 2 the merchant screens and any other value the
                        // information screens. Within each family, image counts 1, 2, 4, 5, 7 and
                        // 8 have their own screen, while 3, 6 and any other count share the
                        // family's general detail screen; for example info_type 2 with seven
                        // images opens MerchantDynamicSevenImgDetailActivity.
                        adapter1.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                String  infoId1 = histroy.get(position).getInfo_id();
                                int imagess_count =    histroy.get(position).getImagess_count();
                                int  info_type = histroy.get(position).getInfo_type();
                                if(info_type == 1){
                                    if(imagess_count == 1 ){  //1
                                        Intent intent = new Intent(context, UserDynamicDetailOneImgActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 2){ //2
                                        Intent intent = new Intent(context, UserDynamicDetailTwoImgActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 3){//3
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 4){//4
                                        Intent intent = new Intent(context, UserDynamicDetailFourImgActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 5){//5
                                        Intent intent = new Intent(context, UserDynamicDetailFiveImgActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 6){//6
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 7){//7
                                        Intent intent = new Intent(context, UserDynamicDetailSevenImgActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else if(imagess_count == 8){//8
                                        Intent intent = new Intent(context, UserDynamicDetailEightImgActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(context, UserDynamicDetailActivity.class);
                                        intent.putExtra("info_id",infoId1);
                                        startActivity(intent);
                                    }
                                }else if(info_type == 2) {
                                    if (imagess_count == 1) {  //1
                                        Intent intent = new Intent(context, MerchantDynamicOneImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 2) { //2
                                        Intent intent = new Intent(context, MerchantDynamicTwoImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 3) {//3
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {//4
                                        Intent intent = new Intent(context, MerchantDynamicFourImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {//5
                                        Intent intent = new Intent(context, MerchantDynamicFiveImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {//6
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {//7
                                        Intent intent = new Intent(context, MerchantDynamicSevenImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {//8
                                        Intent intent = new Intent(context, MerchantDynamicEightImgDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, MerchantDynamicDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    }
                                }else{
                                    if (imagess_count == 1) {  //1
                                        Intent intent = new Intent(context, InforMationDetailOneImgActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 2) { //2
                                        Intent intent = new Intent(context, InforMationDetailTwoImgActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 3) {//3
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 4) {//4
                                        Intent intent = new Intent(context, InforMationDetailFourImgActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 5) {//5
                                        Intent intent = new Intent(context, InforMationDetailFiveImgActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 6) {//6
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 7) {//7
                                        Intent intent = new Intent(context, InforMationDetailSevenImgActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else if (imagess_count == 8) {//8
                                        Intent intent = new Intent(context, InforMationDetailEightImgActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(context, InforMationDetailActivity.class);
                                        intent.putExtra("info_id", infoId1);
                                        startActivity(intent);
                                    }
                                }
                            }
                        });

                        // The service description images fill a vertical list inside the scroll
                        // view.
                        final ServerImgAdapter adapter2 = new ServerImgAdapter(context, imageList);  //图片详情
                        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(context);
                        imageRecyclerView.setLayoutManager(imageLayoutManager);
                        imageRecyclerView.setAdapter(adapter2);
                        // With nested scrolling off, the list moves with the outer MyScrollViews,
                        // so the anchor offsets used by the tabs cover it.
                        imageRecyclerView.setNestedScrollingEnabled(false);  //禁止滑动

                        // Comments are bound together with the post id, the user id read in
                        // initData2 and the host activity, so the adapter can act on its items.
                        final ArrayList<InformationServerBean.DataBean.CommentBean> comment = infoData.getComment();
                        final String finalInfo_id = info_id;
                        final CommentInformationAdapter adapter3 = new CommentInformationAdapter(context,comment, finalInfo_id,userId,activity);
                        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(context);
                        pingRecyclerView.setLayoutManager(commentLayoutManager);
                        pingRecyclerView.setAdapter(adapter3);
                        pingRecyclerView.setNestedScrollingEnabled(false);
                        adapter3.setOnItemClickListener(new CommentInformationAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int parentPosition, int childPosition, List<CommentInfo> commentInfo) {
                                // A null commentInfo means a top-level comment was tapped and its
                                // id comes from the outer list at parentPosition. Otherwise the
                                // tapped sub-comment at childPosition is answered.
                                if(commentInfo == null){
                                    replyCommentId  = comment.get(parentPosition).getComment_id();
                                    isReplying = false;
                                }else{
                                    subReplyCommentId = commentInfo.get(childPosition).getComment_id();
                                    isReplying = true;
                                }
                                // The listener is registered again before each dialog is created,
                                // so the dialog always calls back into the listener built by the
                                // latest load.
                                commentDialog.setOnsendBackListener(sendBackListener);
                                shownDialog  = commentDialog.onCreateDialog(context);
                                shownDialog.show();
                            }
                        });

                        commentLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both ids are nulled, so whichever branch sendBack takes passes
                                // null, commentItem leaves out comment_id and the text is posted
                                // as a top-level comment.
                                replyCommentId = null;
                                subReplyCommentId = null;
                                commentDialog.setOnsendBackListener(sendBackListener);
                                shownDialog  = commentDialog.onCreateDialog(context);
                                shownDialog.show();
                            }
                        });

                        // Built after the two listeners above, which read the field at tap time,
                        // so they see it. A later load replaces it with one bound to that load's
                        // info id.
                        sendBackListener = new CommentDialog.SendBackListener() {
                            @Override
                            public void sendBack(String text) {
                                if(isReplying){
                                    commentItem(finalInfo_id,userId,text,subReplyCommentId);
                                }else{
                                    commentItem(finalInfo_id,userId,text,replyCommentId);
                                }
                            }
                        };
                        commentDialog.setOnsendBackListener(sendBackListener);
                        String service_id = infoData.getService_id();
                        // Syncs the add icon and adder with the locally stored cart for this
                        // service.
                        showHidden(service_id);

                       shareLayout.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               // An empty id from getUserId_2 means no login, and the share sheet
                               // is not opened.
                               String userId1   = getUserId_2();
                               if(TextUtils.isEmpty(userId1)){
                                   ToastUtil.showLong(context,"请登录后使用");
                               }else{
                                   showShare(headimg,userName,content,2,infoId,userId1);
                               }
                           }
                       });

                       likeLayout.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               String userId1   = getUserId_2();
                               if(TextUtils.isEmpty(userId1)){
                                   ToastUtil.showLong(context,"请登录后使用");
                               }else{
                                   // Uses the id from the loaded response and type 1, which
                                   // setHttpDianZan sends as a like.
                                   setHttpDianZan(userId1,infoId,1);
                               }
                           }
                       });
                    } else {
                        // The loading layout shows its error state, and its retry handler from
                        // initView reloads with the original id.
                        loadingLayout.loadError();
                        ToastUtil.showLong(context, bean.getMsg());
                    }
                    break;
            }
        }
    };


    /**
     * Shows the adder when the item table holds a row for intentServiceId and copies that row's
     * count into it. For rows A, B, C and target B: row A hides the adder, row B shows it with B's
     * count, and row C keeps it shown because serviceIds already contains B. A null or empty table
     * leaves visibility unchanged.
     */
    private void showHidden(String intentServiceId) {
        ArrayList<ServerShoppChildBean> beans2 = MyDataChildDao.getInstance(context).queryAll();
        if(beans2!=null){
            serviceIds.clear();
            for(int i = 0;i<beans2.size();i++){
                int count =  beans2.get(i).getCount();
                String service_id = beans2.get(i).getService_id();
                serviceIds.add(service_id);
                if(serviceIds.contains(intentServiceId)){
                    adderView.setVisibility(View.VISIBLE);
                    addIcon.setVisibility(View.INVISIBLE);
                    // Only the row for this service sets the adder's value; the other rows only
                    // affect visibility.
                    if(intentServiceId.equals(service_id)){
                        adderView.setValue(count);
                    }
                }else{
                    adderView.setVisibility(View.INVISIBLE);
                    addIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**请求数据*/
    private void getHttpData(String IntentinfoId,String userId) {
        // Loads the detail for an info id. user_id is sent only when known, so a logged-out
        // request still returns the post.
        final Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("info_id", IntentinfoId);
        if(!TextUtils.isEmpty(userId)){
            requestParams.put("user_id", userId);
        }
        RequestUtils.informationDetail(requestParams, new Observer<InformationServerBean>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull InformationServerBean bean) {
                        // Going through the main-thread handler moves all binding onto the UI
                        // thread, whatever thread onNext runs on.
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = bean;
                        handler.sendMessage(message);
                        // Delayed by 200 ms so the scroll runs after the queued binding message.
                        // moneyLayout's bottom is the offset just below the price block.
                        if(!TextUtils.isEmpty(commentShow)){
                            new Handler().postDelayed(new Runnable(){
                                public void run() {
                                    scrollView.smoothScrollTo(0, moneyLayout.getBottom());
                                }
                            }, 200);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Covers transport or mapping failures. Server-side error codes arrive in
                        // onNext and are handled by the handler.
                        ToastUtil.showLong(context, getResources().getString(R.string.net_error));
                        loadingLayout.loadError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * The anchors are fixed child positions 2, 4 and 5 of childLayout, so reordering or inserting
     * children in the layout moves the tab targets.
     */
    private void initContentView(){
        serverAnchor = childLayout.getChildAt(2);
        detailAnchor = childLayout.getChildAt(4);
        commentAnchor = childLayout.getChildAt(5);
    }

    /**
     * Shows the loading state and starts the first request. It also wires the controls that do not
     * depend on loaded data: retry, the shop link, the add icon and the adder.
     */
    private void initView(final String infoId) {
        loadingLayout.load();
        getHttpData(infoId, userId);
        // Retry reuses the id and user id captured now, so a user id that changes after the first
        // load is not picked up here.
        loadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                loadingLayout.load();
                getHttpData(infoId, userId);
            }
        });
        // Reads shopSuId at tap time, so before the first load the shop screen receives null.
        shopsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,MerchantShopActivity.class);
                intent.putExtra("su_id",shopSuId);
                startActivity(intent);
            }
        });
        // Swaps the add icon for the adder at one, plays the fly-to-cart animation and writes a
        // shop row and an item row to the local database.
        addIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adderView.setVisibility(View.VISIBLE);
                addIcon.setVisibility(View.INVISIBLE);
                adderView.setValue(1);
                startAnim(addIcon);
                String server_name = serviceBean.getService_name();
                String spec = serviceBean.getService_spec();
                String money = serviceBean.getService_price();
                String image = serviceBean.getService_image_android();
                String serviceId = infoData.getService_id();
                String userName = infoData.getUser_name();    //商铺名字
                String server_type1 = infoData.getService_type();
                ServerShoppBean serverShoppBean = new ServerShoppBean();
                serverShoppBean.setShop_name(userName);
                serverShoppBean.setCount(1);
                serverShoppBean.setService_id(serviceId);
                serverShoppBean.setSu_id(shopSuId);

                ServerShoppChildBean child = new ServerShoppChildBean();
                child.setService_id(serviceId);
                child.setService_price(money);
                child.setService_name(server_name);
                child.setService_spec(spec);
                child.setShop_name(userName);
                child.setService_image(image);
                child.setSu_id(shopSuId);
                child.setServer_type(server_type1);
                child.setCount(1);

                // Clearing first keeps exactly one row in each list, so each insert writes only
                // this item.
                shopBeans.clear();
                shopChildBeans.clear();
                shopBeans.add(serverShoppBean);
                shopChildBeans.add(child);
                // The item row is inserted on every add tap. The shop row below is inserted only
                // if no stored shop row has this su_id.
                MyDataChildDao.getInstance(context).insert(shopChildBeans);
                MyDataDao myDataDao = MyDataDao.getInstance(context);
                ArrayList<ServerShoppBean> beans2 = myDataDao.queryAll();
                // Returning on the first matching su_id skips the shop insert, so a shop gets one
                // row however many of its services are added.
                if(beans2!=null){
                    for(int i = 0;i<beans2.size();i++){
                       String su_id = beans2.get(i).getSu_id();
                        if(shopSuId.equals(su_id)){
                            return;
                        }
                    }
                }
                myDataDao.insert(shopBeans);
            }
        });

        // Each increment replays the animation and passes the new count as a string, with the
        // poster's user_name to the shop table and the service name to the item table; going from
        // 2 to 3 sends "3".
        adderView.setOnValueAddListener(new AdderView.OnValueAddListener() {
            @Override
            public void onValueAddChange(int i) {
                startAnim(addIcon);
                String server_name = serviceBean.getService_name();
                String userName = infoData.getUser_name();    //商铺名字
                MyDataDao.getInstance(context).update(userName, i + "");
                MyDataChildDao.getInstance(context).update(server_name, i + "");
            }
        });


        adderView.setOnValueDelListener(new AdderView.OnValueDelListener() {
            @Override
            public void onValueDelChange(int i) {
                // At zero the add icon comes back. If any stored shop row has this poster's
                // user_name, this item is removed, and this shop's row too when it has no other
                // item; other rows stay.
                if (i < 1) {
                    adderView.setVisibility(View.INVISIBLE);
                    addIcon.setVisibility(View.VISIBLE);
                    String   server_name =  serviceBean.getService_name();
                    String serviceId1 = infoData.getService_id();
                    String userName =  infoData.getUser_name();
                    MyDataDao myDataDao1 = MyDataDao.getInstance(context);
                    MyDataChildDao myDataChildDao2 =  MyDataChildDao.getInstance(context);
                    ArrayList<ServerShoppBean> beans3 = myDataDao1.queryAll();
                    ArrayList<ServerShoppChildBean> beans4 = myDataChildDao2.queryAll();
                    shopNames.clear();

                    for(int j =0;j < beans3.size();j++ ){
                        String shop_name = beans3.get(j).getShop_name();
                        if(!shopNames.contains(shop_name)){
                            shopNames.add(shop_name);
                        }
                    }
                    if(shopNames.contains(infoData.getUser_name())){  //如果包含当前名称
                        myDataChildDao2.deleteService(serviceId1, userName, myDataDao1);
                    }
                } else {
                    // Values of one or more update both tables the same way as an increment.
                    String server_name = serviceBean.getService_name();
                    String userName = infoData.getUser_name();
                    MyDataDao.getInstance(context).update(userName, i + "");
                    MyDataChildDao.getInstance(context).update(server_name, i + "");
                }
            }
        });
    }



    /**
     * Opens the OnekeyShare sheet for this post. Only a completed share reports back through
     * setHttpData with the given type; errors and cancels are ignored.
     */
    private void showShare(String iconurl,String name,String description,int type,String infoId,String UserId) {
        OnekeyShare oks =  new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Runs in the share SDK's callback; setHttpData starts its own thread and switches
                // to the UI thread for any toast.
                setHttpData(UserId,infoId,type);
            }
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }
            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(name);
        // The title link, share link and site link are the same share page address with infoId
        // appended.
        oks.setTitleUrl("https://www.appserver.example/index.php/Share/share/id/"+infoId);
        oks.setText(description);
        oks.setImageUrl(iconurl);
        oks.setUrl("https://www.appserver.example/index.php/Share/share/id/"+infoId);
        oks.setSiteUrl("https://www.appserver.example/index.php/Share/share/id/"+infoId);
// 启动分享GUI
        oks.show(context);
    }


    /**
     * Shows the number and dials it directly on confirm. ACTION_CALL needs the CALL_PHONE
     * permission, and startActivity throws SecurityException without it.
     */
    private void showCall(final String phone, final Context context) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(context, phone);
        myAlertDialog.setPositiveButton("呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();

    }

    /**
     * Request code checked in onRequestPermissionsResult for the call-phone permission.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 0x01;

    /**
     * Shows a notice before the dial dialog; confirming opens showCall with the same number.
     */
    private void showDiglog(final String phone, final Context context) {
        MyAlertDialog myAlertDialog = DiglogUtils.diglogInstance(context, "联系时请说明是在“快帮手”看到的信息；为了全程保障您的服务权益，如果预约服务，请务必通过快帮手APP在线下单");
        myAlertDialog.setPositiveButton("拨打电话", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCall(phone, context);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        myAlertDialog.show();
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // A granted permission shows the notice dialog for the poster's phone from the
                // last load; a denial only shows a toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showDiglog(shopPhone,context);
                } else {
                    ToastUtil.showShort(context,"没权限无法进行打电话操作哦！！");
                }
                return;
            }
        }
    }



    /**
     * Starts the fly-to-cart animation from the given icon's position in the window. A new
     * ImageView is built for each call, so rapid taps run overlapping copies.
     */
    public void startAnim(ImageView logoImgView) {
        int[] start_location = new int[2];
        logoImgView.getLocationInWindow(start_location);
        animImageView = new ImageView(context);
        Drawable drawable = logoImgView.getDrawable();
        // An icon with a drawable is scaled to 100 dp square for the copy. An icon without one
        // uses the add image, so the animation still plays.
        if(drawable!=null){
            Drawable scaleDrawable = Util.zoomDrawable(drawable, Util.dip2Px(context, 100), Util.dip2Px(context, 100));
            animImageView.setImageDrawable(scaleDrawable);
            setAnim(animImageView, start_location, logoImgView);
        }else{
            animImageView.setImageResource(R.mipmap.add);
            setAnim(animImageView, start_location, logoImgView);
        }
    }

    /**
     * Intent extra keys for the photo viewer: the image URL list and the index to open first.
     */
    public static final String EXTRA_PHOTOS = "extra_photos";
    public static final String EXTRA_CURRENT_ITEM = "extra_current_item";
    /**
     * Shared scratch list rebuilt by each slot listener before the photo viewer is opened.
     */
    ArrayList<String> photoUrls = new ArrayList<>();
}
