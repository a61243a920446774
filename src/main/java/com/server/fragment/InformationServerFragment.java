/*
 * Shows the detail page of one information post: its merchant, service and price, like, share and
 * view counts, reviews and related history, plus follow, like, share and call actions. initData
 * reads the post id from the arguments and calls getHttpData, whose reply is decrypted off the UI
 * thread and passed to handler, which fills the views and installs the listeners that depend on
 * loaded data. collect, setHttpDianZan and setHttpData post follow, like and share requests from
 * new threads and update views on the UI thread. Successful follow and like calls reload the page.
 * suId and shopPhone are set only by handler, so the actions installed in initUI send null until
 * the first load succeeds.
 */
package com.server.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.InformationZanAdapter;
import com.server.adapter.ItemDetailItemAdapter;
import com.server.adapter.ServerDiscussAdapter;
import com.server.adapter.ServerImgAdapter;
import com.server.adapter.ServerLishiAdapter;
import com.server.base.BaseFragment;
import com.server.bean.HomeEncryptBean;
import com.server.bean.InformationServerBean;
import com.server.bean.ServerShoppChildBean;
import com.server.db.ServerShoppBean;
import com.server.net.NetWork;
import com.server.widget.AdderView;
import com.server.widget.MyGridView;
import com.landalor.ss.DiscussItemActivity;
import com.landalor.ss.InforMationDetailActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Fragment whose views are injected by the generated InformationServerFragment$$ViewInjector and
 * whose state is filled by handler after each detail load.
 */
public class InformationServerFragment extends BaseFragment {
    /**
     * Cart icon found in the host activity's layout, not this fragment's. setAnim uses its window
     * position as the end point of the flying image.
     */
    ImageView cartIcon;
    /**
     * Bundle key under which newInstance stores the post id and initData reads it back.
     */
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    ArrayList<ServerShoppBean> shopList = new ArrayList<>();
    ArrayList<ServerShoppChildBean> shopChildList = new ArrayList<>();
    /**
     * One client shared by every request this fragment sends: load, follow, like and share.
     */
    OkHttpClient httpClient = new OkHttpClient();
    @InjectView(R.id.recyPing)
    RecyclerView discussRecycler;
    @InjectView(R.id.rlPingJia)
    RelativeLayout discussLayout;
    @InjectView(R.id.tvSerBao)
    TextView protectionText;
    @InjectView(R.id.tvDingGou)
    TextView needKnowText;
    /**
     * Post id from the arguments. It is sent with every load, like and share request and is used
     * to build the share links.
     */
    String infoId;
    String userId;
    /**
     * Merchant id. It is null until handler reads it from a successful load, then is used by the
     * shop, follow and review actions.
     */
    String suId;
    @InjectView(R.id.recyViewItem)
    RecyclerView historyRecycler;
    /**
     * Price block of the last loaded response. handler reads the service name, spec and prices
     * from it.
     */
    InformationServerBean.DataBean.ServiceBean service;
    InformationServerBean.DataBean data;
    @InjectView(R.id.tvUserName)
    TextView userNameText;
    @InjectView(R.id.tvContent)
    TextView contentText;
    @InjectView(R.id.tvAdress)
    TextView addressText;
    @InjectView(com.wang.avi.R.id.time)
    TextView timeText;
    @InjectView(R.id.tvLiuLan)
    TextView lookText;
    @InjectView(R.id.tvDianZan)
    TextView likeText;
    @InjectView(R.id.tvShare)
    TextView shareText;
    @InjectView(R.id.recyZan)
    RecyclerView zanRecycler;
    /**
     * Image that startAnim builds and flies toward the cart.
     */
    private ImageView animImageView;
    /**
     * Overlay created by setAnim for each animation. It is replaced on every call.
     */
    private ViewGroup anim_mask_layout;
    @InjectView(R.id.rlShare)
    RelativeLayout shareLayout;
    @InjectView(R.id.rlZan)
    RelativeLayout zanLayout;
    @InjectView(R.id.ivDianZan)
    ImageView zanIcon;
    /**
     * Creates the fragment with the post id stored under TABLAYOUT_FRAGMENT. initData casts that
     * value back to String, so arg must be a String or null.
     */
    public static InformationServerFragment newInstance(String arg) {
        InformationServerFragment fragment = new InformationServerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(TABLAYOUT_FRAGMENT, arg);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_information_server;
    }

    /**
     * Without arguments infoId stays null and the load request is sent with a null info_id. The
     * progress dialog shown here is dismissed only by the load's success, failure or error paths.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            infoId = (String) getArguments().getSerializable(TABLAYOUT_FRAGMENT);
        }
        // May be empty for a signed-out user. getHttpData then leaves user_id out of the request.
        userId = getUserId();
        //加载网络数据
        cloudProgressDialog.show();
        getHttpData(infoId, userId);
    }

    @InjectView(R.id.tvAddress)
    TextView suAddressText;
    @InjectView(R.id.tvWeek)
    TextView weekText;
    @InjectView(R.id.tvYingYeTime)
    TextView businessHoursText;

    /**
     * Merchant phone number from the last load. It is null until handler sets it, and the call
     * dialog shows whatever it holds at tap time.
     */
    String shopPhone;

    @InjectView(R.id.tvChooseType)
    TextView typeText;
    @InjectView(R.id.tvCategory)
    TextView serviceNameText;
    @InjectView(R.id.tvOldMoney)
    TextView oldMoneyText;
    @InjectView(R.id.tvNowMoney)
    TextView moneyText;
    @InjectView(R.id.recyViewImage)
    RecyclerView imagesRecycler;

    @InjectView(R.id.tvDiscussCount)
    TextView discussCountText;
    @InjectView(R.id.gvImages)
    MyGridView gridImages;
    @InjectView(R.id.adderview)
    AdderView adderView;
    @InjectView(R.id.ivAdd)
    ImageView addIcon;
    @InjectView(R.id.ivGuanZhu)
    ImageView guanZhuIcon;
    @InjectView(R.id.tvGuangDian)
    TextView guangDianText;

    /**
     * Wires the actions that need no loaded data. Their handlers read suId, userId, infoId and
     * shopPhone when tapped, not when this method runs, so later loads are picked up.
     */
    @Override
    public void initUI() {
        // These views are looked up in the activity, so the host layout must contain
        // ivShoppingasa, rlShops and rlCellKeFu1, or the listener calls below fail.
        cartIcon = (ImageView) getActivity().findViewById(R.id.ivShoppingasa);
        RelativeLayout shopsLayout = (RelativeLayout) getActivity().findViewById(R.id.rlShops);
        RelativeLayout cellLayout = (RelativeLayout) getActivity().findViewById(R.id.rlCellKeFu1);
        // Opens the merchant shop with the suId current at tap time.
        shopsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MerchantShopActivity.class);
                intent.putExtra("su_id", suId);
                startActivity(intent);
            }
        });
        guanZhuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guangDianText.setVisibility(View.VISIBLE);
                guanZhuIcon.setVisibility(View.GONE);
            }
        });

        // Tapping the follow icon sends the follow request. The icon only changes to the followed
        // text after collect succeeds and the page reloads.
        guanZhuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cloudProgressDialog.show();
                collect(userId, suId, infoId);


            }
        });
        // Tapping the followed text sends the same request as the icon. Whether the server treats
        // it as a toggle is decided by its reply code.
        guangDianText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloudProgressDialog.show();
                collect(userId, suId, infoId);
            }
        });
        // Build.VERSION.SDK is a String, so it is parsed before the comparison. From API 23,
        // CALL_PHONE is a runtime permission and is requested if it is missing. Otherwise, and on
        // older versions, the confirm dialog opens directly.
        cellLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(Build.VERSION.SDK) >= 23) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        showDiglog(shopPhone);
                    }
                } else {
                    showDiglog(shopPhone);
                }
            }
        });

    }

    /**
     * Request code that ties the CALL_PHONE request in initUI to onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial, and a toast is shown instead of the dialog.
                boolean callPhone = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (callPhone) {
                    showDiglog(shopPhone);
                } else {
                    ToastUtil.showShort(activity, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    /**
     * Asks for confirmation before calling phone. Only the positive button acts, and the negative
     * button just closes the dialog.
     */
    private void showDiglog(final String phone) {
        new CircleDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setText("确认拨打 " + phone + " ?")
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // ACTION_CALL dials immediately rather than opening the dialer, which is
                        // why CALL_PHONE is checked before this dialog is shown.
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                })
                .setNegative("取消", null)
                .show();
    }

    /**
     * Posts r to the host activity's UI thread, or drops it when the fragment is detached.
     */
    private void runOnUi(Runnable r) {
        Activity host = getActivity();
        if (host != null) {
            host.runOnUiThread(r);
        }
    }

    /**
     * user_id is sent only when it is non-empty.
     */
    private void getHttpData(final String info_id, final String user_id) {
        // Loads the full detail for one post. Success goes to handler as message 1, network
        // failure and non-JSON replies show a toast, and both close the progress dialog.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("info_id", info_id);
        if (!(TextUtils.isEmpty(user_id))) {
            requestParams.put("user_id", user_id);
        }
        // The request is started from a new thread, so none of the callbacks below run on the UI
        // thread. Each one moves its view work there through runOnUi, runOnUiThread or handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-platform.example/app.php/Apiv3/Infomation/infomationInfo", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Goes through runOnUi, so a failure that arrives after the fragment has
                        // detached is dropped instead of touching views.
                        runOnUi(new Runnable() {
                            @Override
                            public void run() {
                                cloudProgressDialog.dismiss();
                                ToastUtil.showShort(activity, "网络异常,请稍后重试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is kept in mDatas for both the
                        // JSON check and the parse.
                        String mDatas = response.body().string();
                        if (Util.isJson(mDatas)) {
                            // The reply is an envelope whose encrypt_data field holds the real
                            // payload. After decryption that plaintext is handed to handler
                            // unparsed, and handler turns it into an InformationServerBean.
                            String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(mDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = datas;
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


    /**
     * Sends the follow request for the merchant suId on behalf of userId. info_id is not sent. It
     * is kept only so that the page can be reloaded on success.
     */
    private void collect(final String userId, final String suId, final String info_id) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("su_id", suId);
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-platform.example/app.php/Apiv3/NewA/collect_su", requestParams, new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(activity, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String mDatas = response.body().string();
                        // Same envelope as getHttpData: JSON with encrypt_data that decrypts to an
                        // object holding code and msg.
                        if (Util.isJson(mDatas)) {
                            // The decrypted payload carries code and msg. A decrypt or JSON error
                            // shows an error and closes the dialog, and codes other than 200 and
                            // 201 do nothing.
                            try {
                                String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(mDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                                JSONObject jsonObject = new JSONObject(datas.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                switch (code) {
                                    case 200:
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity,msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                        // Reloads the detail so that is_collect drives which of
                                        // the follow icon or the followed text handler shows.
                                        getHttpData(info_id, userId);
                                        break;
                                    // Code 201 shows the server's message without a reload, so the
                                    // follow views keep their state.
                                    case 201:
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity,msg);
                                                cloudProgressDialog.dismiss();
                                            }
                                        });
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUi(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showLong(activity, "服务器异常");
                                        cloudProgressDialog.dismiss();
                                    }
                                });
                            }

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常");
                                    cloudProgressDialog.dismiss();
                                }
                            });
                        }

                    }
                });

            }
        }).start();
    }


    @InjectView(R.id.ivHead)
    CircleImageView headImage;

    /**
     * Created when the fragment is constructed, so handleMessage runs on that thread's looper,
     * normally the main thread. This is what makes it safe to touch views from here. Only what ==
     * 1, the decrypted detail JSON from getHttpData, is handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String datas = (String) msg.obj;
                    InformationServerBean bean = new Gson().fromJson(datas.toString(), InformationServerBean.class);
                    // Only code 200 fills the page. Any other code closes the dialog and shows the
                    // server's msg, leaving the views as they were.
                    if (bean.getCode()==200){
                        cloudProgressDialog.dismiss();
                        data = bean.getData();
                        final String headimg = data.getHeadimg();
                        final String shopName = data.getShop_name();
                    int is_collect = data.getIs_collect();
                    final String content = data.getContent();
                    String address = data.getAddress();
                    String time = data.getTime();
                    String su_address = data.getSu_address();
                    String shop_day = data.getShop_day();
                    String shop_hours = data.getShop_hours();
                     shopPhone = data.getShop_phone();
                    String service_type = data.getService_type();
                    ArrayList<String> service_content = data.getService_content();
                    ArrayList<String> images = data.getImages();
                    String lookcount = data.getLookcount();
                    String likecount = data.getLikecount();
                    String sharecount = data.getSharecount();
                    final ArrayList<String> like_head = data.getLike_head();
                    int is_like = data.getIs_like();
                    Glide.with(activity).load(headimg).asBitmap().into(headImage);
                    userNameText.setText(shopName);
                    // is_like and is_collect are 1 for yes, and any other value counts as no. For
                    // follow, exactly one of the followed text and the follow icon is visible.
                    if (is_like == 1) {
                        zanIcon.setImageResource(R.mipmap.dianzan_select);
                    } else {
                        zanIcon.setImageResource(R.mipmap.dianzan);
                    }
                    if (is_collect == 1){
                        guangDianText.setVisibility(View.VISIBLE);
                        guanZhuIcon.setVisibility(View.GONE);
                    }else {
                        guangDianText.setVisibility(View.GONE);
                        guanZhuIcon.setVisibility(View.VISIBLE);
                    }
                    contentText.setText(content);
                    ItemDetailItemAdapter adapter = new ItemDetailItemAdapter(activity,images);
                    gridImages.setAdapter(adapter);
                    addressText.setText(address);
                    timeText.setText(time);
                    lookText.setText(lookcount);
                    likeText.setText(likecount);
                    shareText.setText(sharecount);
                    weekText.setText(shop_day);
                    suAddressText.setText(su_address);
                    businessHoursText.setText(shop_hours);
                    typeText.setText(service_type);
                     // Nested price object. Both prices are shown with the spec appended.
                     service = data.getService_price();
                    String service_name = service.getService_name();
                    String service_spec = service.getService_spec();
                    String service_price = service.getService_price();
                    double service_old_price = service.getService_old_price();
                    serviceNameText.setText(service_name);
                    // For example, service_price "99" with spec "/hour" shows "99/hour". The old
                    // price is a double, so 120 is shown as "120.0/hour" after the label.
                    moneyText.setText(service_price+service_spec);
                    oldMoneyText.setText("原价"+service_old_price+service_spec);
                    // setFlags replaces every paint flag with strike-through alone. setAntiAlias
                    // is called after it to turn smoothing back on, so the order of these two
                    // calls matters.
                    oldMoneyText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    oldMoneyText.getPaint().setAntiAlias(true);
                    final String discussCount = data.getDiscussCount();
                    final ArrayList<InformationServerBean.DataBean.DiscussListBean> discussList = data.getDiscussList();
                     // Stored in the field so that the initUI actions, the discussion adapter and
                     // the review listeners all use the merchant from the latest load.
                     suId = data.getSu_id();
                    discussCountText.setText("("+discussCount+")");
                    String protectedX = data.getProtectedX();
                    String needknow = data.getNeedknow();
                    final ArrayList<InformationServerBean.DataBean.ListBean> list = data.getList();
                    protectionText.setText(protectedX);
                    needKnowText.setText(needknow);
                    // Horizontal strip of related posts. Tapping one opens its detail screen with
                    // that post's info_id and then calls finishActivity.
                    ServerLishiAdapter adapter1 = new ServerLishiAdapter(activity,list);
                    LinearLayoutManager manager = new LinearLayoutManager(activity);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    historyRecycler.setLayoutManager(manager);
                    historyRecycler.setAdapter(adapter1);
                    adapter1.setOnItemClickListener(new ServerLishiAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            String info_id = list.get(position).getInfo_id();
                            Intent intent = new Intent(activity, InforMationDetailActivity.class);
                            intent.putExtra("info_id", info_id);
                            startActivity(intent);
                            finishActivity();
                        }
                    });
                    // Horizontal row of the avatars of users who liked the post.
                    InformationZanAdapter adapter2 = new InformationZanAdapter(activity, like_head);
                    LinearLayoutManager manager2 = new LinearLayoutManager(activity);
                    manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    zanRecycler.setLayoutManager(manager2);
                    zanRecycler.setAdapter(adapter2);
                    // The service content list and the review list below both turn off nested
                    // scrolling, so they scroll with the page instead of on their own.
                    ServerImgAdapter adapter3 = new ServerImgAdapter(activity, service_content);
                    LinearLayoutManager manager3 = new LinearLayoutManager(activity);
                    imagesRecycler.setLayoutManager(manager3);
                    imagesRecycler.setAdapter(adapter3);
                    imagesRecycler.setNestedScrollingEnabled(false);
                    ServerDiscussAdapter adapter4 = new ServerDiscussAdapter(activity, discussList, suId);
                    LinearLayoutManager manager4 = new LinearLayoutManager(activity);
                    discussRecycler.setLayoutManager(manager4);
                    discussRecycler.setAdapter(adapter4);
                    discussRecycler.setNestedScrollingEnabled(false);
                    // The position is not used: any review tap opens the full review list for the
                    // merchant, the same as tapping the review header.
                    adapter4.setOnItemClickListener(new ServerDiscussAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(activity,DiscussItemActivity.class);
                            intent.putExtra("suId",suId);
                            startActivity(intent);
                        }
                    });
                    discussLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(activity,DiscussItemActivity.class);
                            intent.putExtra("suId",suId);
                            startActivity(intent);

                        }
                    });
                    // These two listeners are set again on every load, replacing the previous
                    // ones, so they always capture the latest head image, name and content. Both
                    // need a signed-in user id, read at tap time.
                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String user_id = getUserId();
                            if (TextUtils.isEmpty(user_id)){
                                ToastUtil.showLong(activity,"请登录后使用");
                            }else {
                                // Type 2 marks a share. setHttpData sends it after the share
                                // platform reports completion.
                                showShare(headimg,shopName,content,2,infoId,user_id);
                            }
                        }
                    });
                    zanLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String user_id = getUserId();
                            if (TextUtils.isEmpty(user_id)){
                                ToastUtil.showLong(activity,"请登录后使用");
                            }else {
                                // Type 1 marks a like, sent to the same endpoint that setHttpData
                                // uses for shares.
                                setHttpDianZan(user_id,infoId,1);
                            }
                        }
                    });
                }else {
                        cloudProgressDialog.dismiss();
                        ToastUtil.showLong(activity,bean.getMsg());
                    }

                    break;
            }
        }
    };

    /**
     * Opens the share sheet for the post, using the merchant name as the title, the post text and
     * the head image. All three link fields point at the same page built from infoId. Only a
     * completed share is reported to the server; errors and cancels do nothing.
     */
    private void showShare(final String headimg, final String shopName, final String content,final int type,final String infoId,final String userId) {
        OnekeyShare oks = new OnekeyShare();
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                setHttpData(userId,infoId,type);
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
        oks.setTitle(shopName);
        oks.setTitleUrl("https://www.service-platform.example/index.php/Share/share/id/"+infoId);
        // text是分享文本
        oks.setText(content);
        oks.setImageUrl(headimg);
        oks.setUrl("https://www.service-platform.example/index.php/Share/share/id/"+infoId);
        oks.setSiteUrl("https://www.service-platform.example/index.php/Share/share/id/"+infoId);
        // 启动分享
        oks.show(activity);
    }

    /**
     * Reports a finished share. On code 200 the new sharecount from the reply's data object
     * replaces the share counter. On 201 only the message is shown, and parse errors inside the
     * try are only logged.
     */
    private void setHttpData(final String userId, final String infoId, final int type) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("info_id", infoId);
        requestParams.put("type", type+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-platform.example/app.php/Apiv3/Infomation/infomation_like", requestParams, new okhttp3.Callback() {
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
                        String mDatas = response.body().string();
                        if (Util.isJson(mDatas)) {
                            String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(mDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(datas.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");
                                switch (code) {
                                    case 200:
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        final String sharecount = jsonObject1.getString("sharecount");

                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity,msg);
                                                shareText.setText(sharecount);
                                            }
                                        });
                                        break;
                                    case 201:
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity,msg);
                                            }
                                        });
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常,请稍后重试");
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Sends a like. On code 200 it updates the like count, sets the selected like icon and reloads
     * the page so that the like avatars and other counts refresh. On 201 it only shows the
     * server's message.
     */
    private void setHttpDianZan(final String userId,final String infoId,final int type) {
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("info_id", infoId);
        requestParams.put("type", type+"");
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://www.service-platform.example/app.php/Apiv3/Infomation/infomation_like", requestParams, new okhttp3.Callback() {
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
                        String mDatas = response.body().string();
                        if (Util.isJson(mDatas)) {
                            String datas = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(mDatas.toString(), HomeEncryptBean.class).getEncrypt_data());
                            try {
                                JSONObject jsonObject = new JSONObject(datas.toString());
                                int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");

                                switch (code) {
                                    case 200:
                                        JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                        final String likecount = jsonObject1.getString("likecount");

                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity,msg);
                                                likeText.setText(likecount);
                                                zanIcon.setImageResource(R.mipmap.dianzan_select);
                                            }
                                        });
                                        // The reload runs from this callback thread. handler
                                        // resets the like icon from is_like when the reload
                                        // arrives.
                                        getHttpData(infoId,userId);
                                        break;
                                    case 201:
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtil.showLong(activity,msg);
                                            }
                                        });
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showLong(activity, "服务器异常");
                                }
                            });
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Flies v from start_location toward the middle of the cart icon's top edge. For example, a
     * start at (100, 800) and a 40 px cart at (600, 100) give endX = 600 − 100 + 20 = 520 and endY
     * = 100 − 800 = −700. The star argument is not read here.
     */
    private void setAnim(final View v, int[] start_location, View star) {
        anim_mask_layout = null;
        anim_mask_layout = Util.createAnimLayout(activity);
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = Util.addViewToAnimLayout(anim_mask_layout, v, start_location);
        int[] end_location = new int[2];//存储动画结束位置的X、Y坐标
        cartIcon.getLocationInWindow(end_location);//cartIcon是购物车
        //计算位移
        int endX = end_location[0] - start_location[0] + cartIcon.getWidth() / 2;//动画位移的X坐标
        int endY = end_location[1] - start_location[1];//动画位移的y坐标
        // Motion is split into a linear horizontal move and an accelerating vertical move, so the
        // combined path curves instead of running straight.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);//动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        // Shrinks the image to 20% of its size during the flight.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.2f, 1.0f, 0.2f);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);//动画重复执行的次数
        scaleAnimation.setFillAfter(true);

        // false lets each child keep the interpolator set above instead of sharing one. All three
        // run together for 600 ms.
        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);//动画的执行时间
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides the flying image once the set ends, so it does not remain over the cart.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Starts the flight from the window position of the tapped image. It copies that image's
     * drawable scaled to 100 dp square, or falls back to the add icon when the image has no
     * drawable.
     */
    public void startAnim(ImageView star) {

        int[] location = new int[2];
        star.getLocationInWindow(location);
        animImageView = new ImageView(activity);
        Drawable drawable = star.getDrawable();
        //获取到点击的Ｖｉｅｗ，设置一个和其一样的图片来作为动画的效果
        if(drawable!=null){
            Drawable drawable1 = Util.zoomDrawable(drawable, Util.dip2Px(activity, 100f), Util.dip2Px(activity, 100f));
            animImageView.setImageDrawable(drawable1);
            setAnim(animImageView, location, star);
        }else {
            animImageView.setImageResource(R.mipmap.add);
            setAnim(animImageView, location, star);
        }
    }
}
