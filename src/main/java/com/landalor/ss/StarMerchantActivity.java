/*
 * Shows the detail page for one merchant service. It loads the service by id and fills the banner,
 * texts and image list. From there the user can collect the shop, chat with it, add the service to
 * a locally stored cart, or order it directly. getData posts the request on a worker thread,
 * decrypts the reply and passes it to handler as message 1. The handler fills the views, stores
 * serviceData and suId, and wires the shop, collect and chat clicks. The add, stepper and pay
 * clicks set up in initData2 read serviceData, so they depend on that message having arrived. Cart
 * contents live in two tables, shop rows through MyDataDao and service rows through
 * MyDataChildDao. showHidden and suReceiver choose between the add button and the quantity
 * stepper, and startAnim flies a copy of the add icon toward the cart icon.
 */
package com.landalor.ss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.ServerImgAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.MerchantMoneyBean;
import com.server.bean.ServerShoppChildBean;
import com.server.chat.ChatChatActivity;
import com.server.db.MyDataChildDao;
import com.server.db.MyDataDao;
import com.server.db.ServerShoppBean;
import com.server.net.NetWork;
import com.server.widget.AdderView;
import com.server.widget.CommonLoadingLayout;
import com.server.widget.CommonLoadingView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * context, cloudProgressDialog and getUserId_2 are not declared here; they come from BaseActivity.
 */
public class StarMerchantActivity extends BaseActivity {
    @InjectView(R.id.tvCallBack)
    ImageView mCallBack;
    @InjectView(R.id.adderview)
    AdderView adderView;
    @InjectView(R.id.ivAdd)
    ImageView mIvAdd;
    @InjectView(R.id.ivShoppingasa)
    ImageView ivShopping;
    @InjectView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    @InjectView(R.id.catName)
    TextView mCatName;
    @InjectView(R.id.catDetail)
    TextView mCatDetail;
    @InjectView(R.id.tvMoney)
    TextView mMoney;
    @InjectView(R.id.tvSpec)
    TextView mSpec;
    @InjectView(R.id.tvAddress)
    TextView mAddress;
    @InjectView(R.id.tvWeek)
    TextView mWeek;
    @InjectView(R.id.tvTime)
    TextView mTime;
    @InjectView(R.id.tvTextType)
    TextView mType;
    @InjectView(R.id.recyViewImage)
    RecyclerView mRecyViewImage;
    @InjectView(R.id.tvSerBao)
    TextView mServerBao;
    @InjectView(R.id.tvDingGou)
    TextView mDingGou;
    @InjectView(R.id.rlShop)
    RelativeLayout mRlShop;
    @InjectView(R.id.rlCollect)
    RelativeLayout mRlCollect;
    @InjectView(R.id.iv_good_detai_collect_unselect)
    ImageView mCollectUnSelect;
    @InjectView(R.id.iv_good_detai_collect_select)
    ImageView mCollectSelect;
    @InjectView(R.id.rlCellKeFu)
    RelativeLayout mRlKeFu;
    @InjectView(R.id.ivGoPay)
    ImageView mIvGoPay;
    @InjectView(R.id.loadingLayout)
    CommonLoadingLayout mLoadingLayout;
    /**
     * collect and getData each build their own local map, which that method's thread posts.
     */
    Map<String, String> requestParams;
    /**
     * Shop id from the latest successful load, and null before it. The add click and suReceiver
     * compare against it, and the shop and collect clicks send it.
     */
    String suId;
    /**
     * Written only by the pay click, just before it is sent as the valueNum extra.
     */
    int buyCount;
    /**
     * Set from each successful load; the permission callback passes it to the call dialog.
     */
    String shopPhone;


    /**
     * These two lists are scratch lists. The add click clears them and puts in a single bean each,
     * only so they can be passed to the DAO insert methods.
     */
    ArrayList<ServerShoppBean> shopItems = new ArrayList<>();
    ArrayList<ServerShoppChildBean> shopChildItems = new ArrayList<>();
    /**
     * showHidden rebuilds this list from the service table on each call.
     */
    ArrayList<String> cartServiceIds = new ArrayList<>();
    /**
     * The last loaded service. It stays null until the first reply with code 200, and the add,
     * stepper and pay listeners read it directly.
     */
    MerchantMoneyBean.DataBean serviceData;
    /**
     * Holds just one entry, the current service type, and serves as the option list for
     * chooseCatName's picker.
     */
    private List<String> typLists = new ArrayList<>();
    /**
     * A single client shared by collect and getData.
     */
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Created during field initialisation on the main thread, so handleMessage runs there. This
     * lets getData's network callback hand over the decrypted text for view updates.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what == 1 is handled; getData sends that value with the decrypted JSON
                // string as obj.
                case 1:
                    String s3 = (String) msg.obj;
                    // msg.obj is already decrypted, so it is parsed directly into
                    // MerchantMoneyBean.
                    MerchantMoneyBean merchantMoneyBean = new Gson().fromJson(s3.toString(), MerchantMoneyBean.class);
                    // Only code 200 fills the page; any other code switches to the error state and
                    // shows the server's msg.
                    if (merchantMoneyBean.getCode() == 200) {

                        mLoadingLayout.loadSuccess();

                        serviceData = merchantMoneyBean.getData();
                        // Each string in service_image becomes one banner page, loaded by
                        // NetworkImageHolderView through Glide.
                        List<String> service_image = serviceData.getService_image();

                        //初始化Banner视图
                        mBanner.setPages(
                                new CBViewHolderCreator<NetworkImageHolderView>() {
                                    @Override
                                    public NetworkImageHolderView createHolder() {
                                        // The banner calls this factory for each page it builds.
                                        return new NetworkImageHolderView();
                                    }
                                }, service_image)
                                .setPageIndicator(new int[]{R.drawable.ic_dot_normal, R.drawable.ic_dot_pressed})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                        String serviceName = serviceData.getService_name();
                        String serviceProcess = serviceData.getService_process();
                        String servicePrice = serviceData.getService_price();
                        String serviceSpec = serviceData.getService_spec();
                        String shopDay = serviceData.getShop_day();
                        String shopHours = serviceData.getShop_hours();
                        String suAddress = serviceData.getSu_address();
                        // Kept in a field because the call dialog is opened later, from the
                        // permission result.
                        shopPhone = serviceData.getShop_phone();
                        String serviceType = serviceData.getService_type();
                        // Must be stored before the shop and collect listeners below run, since
                        // they read the field and not a local copy.
                        suId = serviceData.getSu_id();
                        int isCollect = serviceData.getIs_collect();
                        mCatName.setText(serviceName);
                        mCatDetail.setText(serviceProcess);
                        mMoney.setText(servicePrice);
                        mSpec.setText(serviceSpec);
                        mAddress.setText(suAddress);
                        mWeek.setText(shopDay);
                        mTime.setText(shopHours);
                        // Clearing first keeps typLists at one entry even after repeated loads or
                        // retries.
                        typLists.clear();
                        typLists.add(serviceType);
                        mType.setText(serviceType);
                        String protectedX = serviceData.getProtectedX();
                        String needknow = serviceData.getNeedknow();
                        mDingGou.setText(needknow);
                        mServerBao.setText(protectedX);
                        // 1 means collected and shows the selected icon; any other value shows the
                        // unselected one.
                        if (isCollect == 1) {
                            mCollectUnSelect.setVisibility(View.INVISIBLE);
                            mCollectSelect.setVisibility(View.VISIBLE);
                        }else {
                            mCollectUnSelect.setVisibility(View.VISIBLE);
                            mCollectSelect.setVisibility(View.INVISIBLE);
                        }
                        // Checks the local service table to choose between the stepper and the add
                        // button for this service.
                        showHidden(serviceData.getService_id());
                        //商品服务展示
                        ArrayList<String> serviceDataList = serviceData.getService_content();
                        // A vertical list of the service content entries, built afresh on each
                        // successful load.
                        ServerImgAdapter serverImgAdapter = new ServerImgAdapter(context, serviceDataList);
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        mRecyViewImage.setLayoutManager(manager);
                        mRecyViewImage.setAdapter(serverImgAdapter);
                        mRecyViewImage.setNestedScrollingEnabled(false);
                        // These listeners are set here, not in initData2, because they need suId
                        // and shop data. Each successful load replaces the previous listener.
                        mRlShop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MerchantShopActivity.class);
                                intent.putExtra("su_id", suId);
                                startActivity(intent);
                            }
                        });
                        // Shows the progress dialog before calling collect, which dismisses it on
                        // every outcome.
                        mRlCollect.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String userId = getUserId_2();
                                cloudProgressDialog.show();
                                collect(userId, suId);
                            }
                        });
                        // Captured as final for the chat click. The merchant's mobile_phone is
                        // sent as the chat's userId extra.
                        final String mobilePhone = serviceData.getMobile_phone();
                        //客服聊天
                        mRlKeFu.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads serviceData when clicked, so it uses the shop name from
                                // the latest load.
                                startActivity(new Intent(context, ChatChatActivity.class).putExtra("userId", mobilePhone).putExtra("name", serviceData.getShop_name()));
                            }
                        });

                    } else {
                        // Also the path for a well-formed reply whose code is not 200.
                        mLoadingLayout.loadError();
                        ToastUtil.showLong(context, merchantMoneyBean.getMsg());
                    }
                    break;
            }
        }
    };

    /**
     * Sends the collect request for this user and shop on a worker thread. The caller has already
     * shown cloudProgressDialog. Every reply and failure path dismisses it on the UI thread.
     */
    private void collect(String userId, String suId) {
        // Built for each call and made final so the worker thread's Runnable can capture it. It
        // also shadows the field of the same name.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("user_id", userId);
        requestParams.put("su_id", suId);
        // The request is posted from a new thread; every dialog and toast change below goes back
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.merchant-api.example/app.php/Apiv3/NewA/collect_su";
                NetWork.doPost(httpClient, url, requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Network failure: shows a retry message and closes the dialog opened by
                        // the click.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showLong(context, "网络异常,请稍后重试");
                                cloudProgressDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read once into a string; every branch below works from s.
                        String s = response.body().string();
                        // A non-JSON body skips decryption and is reported as a server error.
                        if (Util.isJson(s)) {
                            // The reply is a wrapper whose encrypt_data field AESUtils decrypts
                            // into the real JSON carrying code and msg.
                            String s2 = new Gson().fromJson(s.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", s2);
                            try {
                                // A decrypted text that is not JSON, or that lacks code or msg,
                                // throws and goes to the catch below.
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                int code = jsonObject.getInt("code");
                                final String msg2 = jsonObject.getString("msg");
                                // Every code is reported with the server's msg text.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg2);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showLong(context, msg2);
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                // Every parse failure still dismisses the dialog, so the progress
                                // overlay never stays open after a reply.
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
                            // Same handling as a parse failure: toast and dismiss.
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
     * 请求数据
     */
    private void getData(final String service_id, String user_id) {
        // Built for each call; a retry from the loading layout creates a new map with the same
        // ids.
        final Map<String, String> requestParams = new HashMap<>();
        requestParams.put("service_id", service_id);
        // A null or empty user_id is left out, so the request then carries only service_id.
        if (!TextUtils.isEmpty(user_id)) {
            requestParams.put("user_id", user_id);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = "https://www.merchant-api.example/app.php/Apiv3/Publish/service_price_info";
                // The outcome reaches the page either as handler message 1 or as an error state
                // set through runOnUiThread.
                NetWork.doPost(httpClient, url, requestParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // loadError lets the loading layout offer a retry, which calls getData
                        // again through doRequestData.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
                                mLoadingLayout.loadError();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String s3 = response.body().string();
                        if (Util.isJson(s3)) {
                            // Decryption runs on this background callback; JSON parsing and view
                            // work are left to the handler on the main thread.
                            String s2 = new Gson().fromJson(s3.toString(), HomeEncryptBean.class).getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", s2);
                            // Message.obtain reuses a pooled Message rather than allocating a new
                            // one.
                            Message obtain = Message.obtain();
                            obtain.what = 1;
                            obtain.obj = decrypt;
                            // From here the flow continues in handleMessage case 1.
                            handler.sendMessage(obtain);
                        } else {
                            // A non-JSON body never reaches the handler; the page goes straight to
                            // the error state.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
                                    mLoadingLayout.loadError();
                                }
                            });
                        }
                    }
                });
            }
        }).start();
    }


    /**
     * 请求权限后的回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST_CALL_PHONE is acted on; other request codes fall through the
        // switch.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:
                // Only grantResults[0] is checked, so the single call permission decides the
                // outcome.
                boolean isAllGranted = true;
                // 判断打电话权限是否已经授予
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }

                // When granted, the dialog uses shopPhone from the latest load. When denied, only
                // a toast is shown.
                if (isAllGranted) {
                    // 权限已授予, 则显示拨打电话对话框
                    showDiglog(shopPhone);
                } else {
                    // 提示没有权限
                    ToastUtil.showShort(context, "没权限无法进行打电话操作哦！！");
                }
                break;
        }
    }

    /**
     * The request code matched by onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * 显示呼出电话对话框
     */
    private void showDiglog(final String phone) {
        // The positive button fires ACTION_CALL with a tel: URI, which places the call directly
        // instead of opening the dialer. Android requires the CALL_PHONE permission for that,
        // which is why the permission callback comes first.
        new CircleDialog.Builder(this)
                .setTitle("温馨提示")
                .setText("确认拨打 " + phone + " ?")
                .setPositive("呼叫", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).setNegative("取消", null).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_star_merchant;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData2(Bundle bundle) {
        // The back icon simply finishes the activity.
        mCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both ids come from the starting intent and are final so that the retry handler can reuse
        // them.
        final String service_id = getIntent().getStringExtra("service_id");
        final String user_id = getIntent().getStringExtra("user_id");
        // The loading state is shown before the request, so success or error later replaces it.
        mLoadingLayout.load();
        getData(service_id, user_id);
        // A retry repeats the same request with the original service_id and user_id.
        mLoadingLayout.setLoadingHandler(new CommonLoadingView.LoadingHandler() {
            @Override
            public void doRequestData() {
                mLoadingLayout.load();
                getData(service_id, user_id);

            }
        });

        // Adding swaps the add button for the stepper at 1, starts the fly-to-cart animation and
        // writes the service into the local cart tables. It reads serviceData, which is null until
        // a load succeeds.
        mIvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adderView.setVisibility(View.VISIBLE);
                mIvAdd.setVisibility(View.INVISIBLE);
                // A fresh add always starts the count at 1, matching the count stored in both
                // beans below.
                adderView.setValue(1);
                startAnim(mIvAdd);
                String service_name = serviceData.getService_name();
                String service_spec = serviceData.getService_spec();
                String service_price = serviceData.getService_price();
                String service_image_android = serviceData.getService_image_android();
                String service_id = serviceData.getService_id();
                String shop_name = serviceData.getShop_name();
                String service_type = serviceData.getService_type();
                ServerShoppBean serverShopBean = new ServerShoppBean();
                serverShopBean.setShop_name(shop_name);
                serverShopBean.setCount(1);
                serverShopBean.setService_id(service_id);
                serverShopBean.setSu_id(suId);

                ServerShoppChildBean serverShopChildBean = new ServerShoppChildBean();
                serverShopChildBean.setService_id(service_id);
                serverShopChildBean.setService_price(service_price);
                serverShopChildBean.setService_name(service_name);
                serverShopChildBean.setService_spec(service_spec);
                serverShopChildBean.setShop_name(shop_name);
                serverShopChildBean.setService_image(service_image_android);
                serverShopChildBean.setSu_id(suId);
                serverShopChildBean.setServer_type(service_type);
                serverShopChildBean.setCount(1);
                // Cleared so each insert writes only this click's bean.
                shopItems.clear();
                shopChildItems.clear();

                shopItems.add(serverShopBean);
                shopChildItems.add(serverShopChildBean);
                MyDataChildDao myDataChildDao = MyDataChildDao.getInstance(context);
                // The service row is inserted on every click; only the shop row is deduplicated
                // below.
                myDataChildDao.insert(shopChildItems);
                //数据库操作
                MyDataDao myDataDao = MyDataDao.getInstance(context);

                // The shop row is added only when no existing row has this suId. For example,
                // adding a second service from a shop already in the cart adds one service row and
                // no shop row.
                ArrayList<ServerShoppBean> serverShoppBeen = myDataDao.queryAll();
                if (serverShoppBeen != null) {
                    for (int i = 0; i < serverShoppBeen.size(); i++) {
                        String su_id1 = serverShoppBeen.get(i).getSu_id();
                        if (suId.equals(su_id1)) {
                            // Returning ends the click handler, skipping the shop insert below.
                            return;
                        }
                    }
                }
                myDataDao.insert(shopItems);
            }
        });
        // Runs when the stepper goes up. It replays the animation and writes the new count to both
        // tables.
        adderView.setOnValueAddListener(new AdderView.OnValueAddListener() {
            @Override
            public void onValueAddChange(int value) {
                startAnim(mIvAdd);
                String service_name = serviceData.getService_name();
                String shop_name = serviceData.getShop_name();
                MyDataDao myDataDao = MyDataDao.getInstance(context);
                // The count is stored as a string, keyed by shop name in the shop table and by
                // service name in the service table. For example, value 3 writes "3" to both.
                myDataDao.update(shop_name, value + "");
                MyDataChildDao myDataChildDao = MyDataChildDao.getInstance(context);
                myDataChildDao.update(service_name, value + "");
            }
        });
        // Runs when the stepper goes down. Values of 1 or more only update the counts; dropping
        // below 1 removes the item, as described inside.
        adderView.setOnValueDelListener(new AdderView.OnValueDelListener() {
            @Override
            public void onValueDelChange(int value) {
                // Dropping below 1 hides the stepper and brings back the add button. If this shop
                // appears in the shop table, this service is removed, and this shop's row too when
                // it has no other service; other rows stay.
                if (value < 1) {
                    adderView.setVisibility(View.INVISIBLE);
                    mIvAdd.setVisibility(View.VISIBLE);
                    String serviceName = serviceData.getService_name();
                    String serviceId = serviceData.getService_id();
                    String shopName = serviceData.getShop_name();
                    MyDataDao myDataDao = MyDataDao.getInstance(context);
                    MyDataChildDao myDataChildDao = MyDataChildDao.getInstance(context);
                    ArrayList<ServerShoppBean> serverShoppBeen = myDataDao.queryAll();
                    // Rebuilt as the distinct shop names currently in the shop table.
                    cartShopNames.clear();
                    for (int i = 0; i < serverShoppBeen.size(); i++) {
                        String shop_name = serverShoppBeen.get(i).getShop_name();
                        if (!cartShopNames.contains(shop_name)) {
                            cartShopNames.add(shop_name);
                        }
                    }
                    if (cartShopNames.contains(serviceData.getShop_name())) {
                        myDataChildDao.deleteService(serviceId, shopName, myDataDao);
                    }


                } else {
                    // The same count update as the add listener, for a value still at 1 or more.
                    String service_name = serviceData.getService_name();
                    String shop_name = serviceData.getShop_name();
                    MyDataDao myDataDao = MyDataDao.getInstance(context);
                    myDataDao.update(shop_name, value + "");
                    MyDataChildDao myDataChildDao = MyDataChildDao.getInstance(context);
                    myDataChildDao.update(service_name, value + "");
                }

            }
        });
        // The cart icon opens the cart page; it is also the target of the fly animation.
        ivShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, InformationShopCardActivity.class);
                startActivity(intent);
            }
        });
        // 直接跳转到确认订单页面
        mIvGoPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stepper value of 0 or less still orders 1. For example, a hidden stepper at 0
                // sends "1" and a stepper at 3 sends "3".
                int value = adderView.getValue();
                if (value <= 0) {
                    buyCount = 1;
                } else {
                    buyCount = value;
                }
                String serviceType = serviceData.getService_type();
                String servicePrice = serviceData.getService_price();
                String serviceName = serviceData.getService_name();
                String imageUrl = serviceData.getService_image_android();
                String serverId = serviceData.getService_id();
                Intent intent = new Intent(context, OrderGoPayActivity.class);
                intent.putExtra("name", serviceName);
                intent.putExtra("price", servicePrice);
                intent.putExtra("image", imageUrl);
                intent.putExtra("type", serviceType);
                intent.putExtra("server_id", serverId);
                // The quantity is sent as a string, like the other extras.
                intent.putExtra("valueNum", buyCount + "");
                startActivity(intent);
            }
        });
        // Receives broadcasts with this action that carry an su_id extra. The receiver is
        // registered here and unregistered in onDestroy.
        IntentFilter intentFilter = new IntentFilter("djtyttkighdfdfdfhsdfs");
        registerReceiver(suReceiver, intentFilter);
    }

    /**
     * A matching su_id brings back the add button, and any other non-empty su_id shows the
     * stepper. A missing or empty extra changes nothing.
     */
    BroadcastReceiver suReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String su_id = intent.getStringExtra("su_id");
            // Compares against suId, which stays null until the first successful load; until then
            // every non-empty id shows the stepper.
            if (!TextUtils.isEmpty(su_id)) {
                if (su_id.equals(suId)) {
                    adderView.setVisibility(View.INVISIBLE);
                    mIvAdd.setVisibility(View.VISIBLE);
                } else {
                    adderView.setVisibility(View.VISIBLE);
                    mIvAdd.setVisibility(View.INVISIBLE);
                }
            }
        }
    };


    private ViewGroup anim_mask_layout;
    private ImageView animImageView;


    /**
     * Moves v from startLocation to the cart icon. The horizontal travel is linear and the
     * vertical travel accelerates, so the path bends instead of running straight, while the icon
     * shrinks over 600 ms. The view parameter is not read.
     */
    private void setAnim(final View v, int[] startLocation, View view) {
        // A new overlay layout is created for each animation and replaces the previous reference.
        anim_mask_layout = null;
        anim_mask_layout = Util.createAnimLayout(context);
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view2 = Util.addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画结束位置的XY坐标
        ivShopping.getLocationInWindow(endLocation);// ivShopping是购物车图标
        // The target is the cart icon's horizontal centre, relative to the start. For example, a
        // start x of 100 and a cart at x 600 with width 80 gives 600 - 100 + 40 = 540.
        int endX = endLocation[0] - startLocation[0] + ivShopping.getWidth() / 2;// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        // X and Y are separate animations so each can use its own interpolator.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);
        // Shrinks to 20% of full size on both axes, pivoting on the view's top-left corner by
        // default.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, (float) 0.2, 1, (float) 0.2);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);// 动画重复执行的次数
        scaleAnimation.setFillAfter(true);
        // false means each child keeps its own interpolator, which is what produces the curved
        // path.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // Setting the duration on the set applies 600 ms to all three children.
        set.setDuration(600);//动画时间
        view2.startAnimation(set);
        // The copy is made visible when the animation starts and set to GONE when it ends, so it
        // does not stay at the cart.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hides only the flying copy; the overlay layout stays attached.
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


    /**
     * 开启动画
     */
    public void startAnim(ImageView mImageView) {

        // The start position is the tapped button's location in the window, the same coordinate
        // space used for the cart icon.
        int[] start_location = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
        mImageView.getLocationInWindow(start_location);// 这是获取购买按钮的在屏幕的X、Y坐标

        // A new ImageView is created on each call, so quick repeated taps each get their own copy.
        animImageView = new ImageView(context);
        Drawable left = mImageView.getDrawable();
        if (left != null) {
            // The button's own image is scaled to 100 dp square for the flying copy.
            Drawable drawable = Util.zoomDrawable(left, Util.dip2Px(context, 100), Util
                    .dip2Px(context, 100));
            animImageView.setImageDrawable(drawable);
            setAnim(animImageView, start_location, mImageView);
        } else {
            // With no drawable on the button, the copy uses the add icon resource instead.
            animImageView.setImageResource(R.mipmap.add);
            setAnim(animImageView, start_location, mImageView);
        }
    }

    /**
     * The banner page holder. createView builds a cropped ImageView once, and UpdateUI loads the
     * page's string into it.
     */
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //用代码创建翻页的图片控件
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {

            // Using the application context ties the Glide request to the application rather than
            // to this activity's lifecycle.
            Glide.with(context.getApplicationContext()).load(data).into(imageView);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 停止自动翻页

        if (mBanner != null) {
            // The null check covers a pause before the banner field is bound.
            mBanner.stopTurning();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 开始自动翻页
        if (mBanner != null && !mBanner.isTurning()) {
            // Pages turn every 4000 ms. The isTurning check prevents restarting a banner that is
            // already turning.
            mBanner.startTurning(4000);
        }
    }


    //条件选择器
    public void chooseCatName() {
        // Builds a single-column picker over typLists; confirming writes the chosen entry into
        // mType.
        OptionsPickerView. Builder builder = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected index into typLists.
                String s = typLists.get(options1);
                mType.setText(s);

            }
        })
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择")//标题
                .setSubCalSize(18)//确定和取消文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.BLUE)//确定按钮文字颜色
                .setCancelColor(Color.BLUE)//取消按钮文字颜色
                .setContentTextSize(20)//滚轮文字大小
                .setLinkage(false)//设置是否联动，默认true
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setCyclic(false, false, false)//循环与否
                .setSelectOptions(1, 1, 1)  //设置默认选中项
                .setOutSideCancelable(false)//点击外部dismiss default true
                .isDialog(true);//是否显示为对话框样式
        OptionsPickerView pickerView = builder.build();
        // typLists holds at most the one type from the latest load.
        pickerView.setPicker(typLists);
        pickerView.show();
    }

    @Override
    protected boolean isSlideBackEnabled() {
        return false;
    }

    /**
     * 显示已添加的服务数量
     */
    private void showHidden(String service_id) {
        // Loads every service row to decide whether this service is already in the cart. A null
        // list leaves the current visibility unchanged.
        ArrayList<ServerShoppChildBean> serverShoppChildBeen = MyDataChildDao.getInstance(context).queryAll();
        if (serverShoppChildBeen != null) {
            // Rebuilt on each call from the rows read above.
            cartServiceIds.clear();

            for (int i = 0; i < serverShoppChildBeen.size(); i++) {
                int count = serverShoppChildBeen.get(i).getCount();
                String service_id1 = serverShoppChildBeen.get(i).getService_id();
                cartServiceIds.add(service_id1);
                // Ids build up as rows are read, so once service_id has appeared, every later row
                // keeps the stepper shown. The final state is therefore the stepper when the id is
                // present and the add button when it is absent. For example, with rows for ids A
                // and B and service_id A, row B still finds A in the list.
                if (cartServiceIds.contains(service_id)) {
                    adderView.setVisibility(View.VISIBLE);
                    mIvAdd.setVisibility(View.INVISIBLE);
                    // The stepper value comes from the row whose id matches; other rows leave it
                    // unchanged.
                    if (service_id.equals(service_id1)) {
                        adderView.setValue(count);

                    }
                } else {
                    adderView.setVisibility(View.INVISIBLE);
                    mIvAdd.setVisibility(View.VISIBLE);

                }

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initData2.
        if (suReceiver != null) {
            unregisterReceiver(suReceiver);
        }
    }

    /**
     * A scratch list filled only by the stepper's decrease listener.
     */
    ArrayList<String> cartShopNames = new ArrayList<>();
}
