/*
 * Shows a merchant's management screen: a header with avatar, shop name and satisfaction, some
 * status icons, and rows that open other activities. initData2 wires the fixed rows, shows the
 * progress dialog and calls getData. getData posts the network result as message 1 to handler,
 * whose handleMessage fills the views and installs click listeners that capture values from that
 * response. actionReceiver runs getData again when a broadcast carries one of four extras, so each
 * refresh replaces those listeners with ones holding fresh values. Tapping the ad banner first
 * checks READ_PHONE_STATE; if the permission must be requested, onRequestPermissionsResult reports
 * a type 1 click once it is granted.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.server.Tools.DeviceUtil;
import com.server.Tools.ScreenUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.PurseBalanceBean;
import com.server.request.RequestUtils;
import com.server.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 普通商家的后台管理
 */
public class MerchantManageActivity extends BaseActivity implements View.OnClickListener {
  public static final String action = "robin.afasfasfasfashdfh";
  @InjectView(R.id.rlShangPinMan)
  RelativeLayout shangPinLayout;
  @InjectView(R.id.rlServerOrder)
  RelativeLayout serverOrderLayout;
  @InjectView(R.id.rlmineServer)
  RelativeLayout mineServerLayout;
  @InjectView(R.id.tvCallBack)
  ImageView callBackView;
  @InjectView(R.id.tvXieYi)
  TextView xieYiText;
  @InjectView(R.id.ivPointGuanLiServer)
  ImageView pointServerIcon;
  @InjectView(R.id.rlServerYingy)
  RelativeLayout serverYingYingLayout;
  @InjectView(R.id.rlHistryTai)
  RelativeLayout histryTaiLayout;
  @InjectView(R.id.ivUserAvatar)
  CircleImageView avatarView;
  @InjectView(R.id.userName)
  TextView userNameView;
  @InjectView(R.id.ServerCi)
  TextView serverCiView;
  @InjectView(R.id.rlPurse)
  RelativeLayout purseLayout;
  @InjectView(R.id.rlTuiGuangFei)
  RelativeLayout tuiGuangFeiLayout;
  @InjectView(R.id.rlyaJing)
  RelativeLayout yaJingLayout;
  @InjectView(R.id.llGuanGao)
  LinearLayout adContainer;
  @InjectView(R.id.ivGuangGao)
  RoundImageView adImage;
  @InjectView(R.id.ivpersonAndCom)
  ImageView personOrCompanyIcon;
  /**
   * Shared by getData and clickAdver. Each call replaces it with a new HashMap before filling it,
   * so no request carries keys left over from another.
   */
  Map<String,String>params;
  @InjectView(R.id.rlMingXi)
  RelativeLayout mingXiLayout;
  @InjectView(R.id.ivVip)
  ImageView vipIcon;
  @InjectView(R.id.rlPayYearMoney)
  RelativeLayout payYearMoneyLayout;

  /**
   * Overwritten on every successful response and set to null when the response has no ad. It is
   * read at tap time by the banner listener and later by onRequestPermissionsResult.
   */
  PurseBalanceBean.AdvInfo advInfo;
  /**
   * Created with the no-argument constructor, so it runs on the looper of the thread that builds
   * the activity. Posting through it moves all view updates onto that looper, whatever thread
   * onNext runs on.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // getData is the only sender shown, and it always uses what == 1.
      switch (msg.what) {
        case 1:
          PurseBalanceBean merchantLookAllBean = (PurseBalanceBean) msg.obj;
          // Only code 200 counts as success. Any other code shows the server's msg and dismisses
          // the dialog, leaving the views and listeners from any earlier load unchanged.
          if(merchantLookAllBean.getCode() == 200) {
            PurseBalanceBean.PurseBalanceInfo purseBalanceInfo =
                merchantLookAllBean.getData();

            //切换头像
            String headimg = purseBalanceInfo.getHeadimg();
            String satisfied = purseBalanceInfo.getSatisfied();
            String shop_name = purseBalanceInfo.getShop_name();
            // When the context check fails the avatar is not loaded. The placeholder shows until
            // headimg arrives.
            if (Util.isValidContextForGlide(context)) {
              Glide.with(context).load(headimg).placeholder(R.drawable.ic_takephoto_default_album_grid_image).into(avatarView);
            }
            //设置昵称
            userNameView.setText(shop_name);
            //此处显示商家订单的满意度
            serverCiView.setText("满意度:"+ satisfied);

            //切换的钱包余额
            final String suWallet = purseBalanceInfo.getSu_wallet();
            String serverChargeTime = purseBalanceInfo.getService_charge_time();
            String serverChargeMoney = purseBalanceInfo.getService_charge_money();
            int is_shop = purseBalanceInfo.getIs_shop();
            final int shop_price_order = purseBalanceInfo.getShop_price_order();
            int shop_demand_order = purseBalanceInfo.getShop_demand_order();
            // The dot shows only for a positive count. For example, 3 gives VISIBLE, while 0 or a
            // negative number gives GONE.
            if (shop_price_order > 0){
              pointServerIcon.setVisibility(View.VISIBLE);
            }else {
              pointServerIcon.setVisibility(View.GONE);
            }
            String isServerCharge = merchantLookAllBean.getData().getIs_service_charge();
            String isShowServerCharge = merchantLookAllBean.getData().getIs_show_service_charge();
            // Only the exact string "0" hides the icon. Any other value, including null, shows it,
            // because "0".equals(null) is false.
            if ("0".equals(isServerCharge)){
              vipIcon.setVisibility(View.GONE);
            }else {
              vipIcon.setVisibility(View.VISIBLE);
            }
            // Until the first successful response, this row and the rows wired below have no click
            // listener. Each later response sets a new listener that replaces the old one.
            payYearMoneyLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Intent intent = new Intent(context,PayVipYearMoneyActivity.class);
                startActivity(intent);
              }
            });
            // These finals are captured by the listeners below, so a tap uses the values from the
            // latest successful response, not live data.
            final String shop_deposit = purseBalanceInfo.getShop_deposit();
            final String is_shop_deposit = purseBalanceInfo.getIs_shop_deposit();
            final int isAlipay = purseBalanceInfo.getIs_alipay();
            final String alipayLoginId = purseBalanceInfo.getAlipay_login_id();
            final int isIdcard = purseBalanceInfo.getIs_idcard();
            String isServerTime = purseBalanceInfo.getService_charge_time();


            // is_shop 0 shows the person icon; any other value shows the company icon.
            if (is_shop == 0){
              personOrCompanyIcon.setImageResource(R.mipmap.manager_person);
            }else {
              personOrCompanyIcon.setImageResource(R.mipmap.manager_company);
            }
            final int isPayPassword = purseBalanceInfo.getIs_pay_password();
            //商家的提现
            purseLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Intent intent = new Intent(context, TiXianActivity.class);
                intent.putExtra("isAlipay",""+isAlipay);
                intent.putExtra("alipay_id",alipayLoginId);

                intent.putExtra("balanceText",suWallet);
                intent.putExtra("ispayPwd",""+isPayPassword);
                startActivity(intent);
              }
            });
            //推广费
            final String service_money = purseBalanceInfo.getService_money();
            tuiGuangFeiLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                Intent intent = new Intent(context, ServerPingTaiMoneyActivity.class);
                intent.putExtra("server_money",service_money);
                startActivity(intent);
              }
            });
            //商家的保证金余额
            final String apply_money = purseBalanceInfo.getApply_money();
            final String applyTime = purseBalanceInfo.getApply_time();
            final String need_shop_deposit = purseBalanceInfo.getNeed_shop_deposit();
            yaJingLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // A value of "1" opens ExitCashLoadActivity and "2" opens TiXianStateActivity.
                // Every other value opens PayServerMonmeyActivity, and both of those non-"1" paths
                // pass different extras.
                if(is_shop_deposit.equals("1")) {
                  Intent intent = new Intent(context,ExitCashLoadActivity.class);
                  intent.putExtra("shopDeposit",shop_deposit);
                  intent.putExtra("need_shop_deposit",need_shop_deposit);
                  startActivity(intent);
                }else if (is_shop_deposit.equals("2")){
                  Intent intent = new Intent(context,TiXianStateActivity.class);
                  intent.putExtra("applyMoney",apply_money);
                  intent.putExtra("app_time",applyTime);
                  startActivity(intent);
                }else {
                  Intent intent = new Intent(context,PayServerMonmeyActivity.class);
                  intent.putExtra("need_shop_deposit",need_shop_deposit);
                  startActivity(intent);
                }
              }
            });
            //广告图设置
            advInfo = purseBalanceInfo.getAdv();
            // When the response has no ad the whole container is hidden. Otherwise only the image
            // is loaded here, and the target is resolved at tap time.
            if(advInfo != null) {
              adContainer.setVisibility(View.VISIBLE);
              String bannerUrl = advInfo.getImage();
              if (Util.isValidContextForGlide(context)) {
                Glide.with(context).load(bannerUrl).into(adImage);
              }
            }else {
              adContainer.setVisibility(View.GONE);
            }
              // The listener reads the field advInfo when tapped, not when set, so it always acts
              // on the ad from the most recent response.
              adImage.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // requestMail returns false when it has just asked for the permission, and
                      // the tap then does nothing here. If the permission is granted, the click is
                      // only reported later; the banner page is not opened.
                      if(requestMail()) {
                          String url = advInfo.getUrl();
                          //服务器返回的类型
                          int type = advInfo.getBanner_type();
                          /**
                           * bannerType为1,跳转到该url地址;
                           * bannerType为2,跳转到该商家的详情页;
                           * bannerType为4,跳转到有约的详情页;
                           */
                          if(type == 1) {
                              // The device id is read here, after the permission check.
                              String deviceId = DeviceUtil.getDeviceId(context);
                              // Type 1 is the only branch that reports the click, and it reports
                              // before opening the page. Types other than 1, 2 and 4 do nothing.
                              clickAdver(advInfo,deviceId);
                              Intent intent = new Intent(context, HomeBannerActivity.class);
                              intent.putExtra("url",url);
                              startActivity(intent);
                          }else if(type == 2){
                              Intent intent = new Intent(context, MerchantShopActivity.class);
                              // For type 2, the ad's url value is passed on as the merchant's
                              // su_id.
                              intent.putExtra("su_id",url);
                              startActivity(intent);
                          }else if (type == 4){
                            // A null or empty user id blocks type 4 and shows a login toast
                            // instead.
                            if(TextUtils.isEmpty(getUserId_2())) {
                              ToastUtil.showLong(context,"请登录后使用");
                            }else {
                              Intent intent = new Intent(context, RelaxPostActivity.class);
                              startActivity(intent);
                            }
                          }
                      }
                  }
              });
            //个人店铺的点击
            final String su_id = purseBalanceInfo.getSu_id();
            mineServerLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                Intent intent = new Intent(context, MerchantShopLookActivity.class);
                intent.putExtra("su_id",su_id);
                startActivity(intent);
              }
            });
          }else {
            ToastUtil.showLong(context,merchantLookAllBean.getMsg());
            cloudProgressDialog.dismiss();
          }
          break;
      }
    }
  };

  /**
   * Must be the same code passed to requestPermissions in requestMail, or the result is ignored by
   * the switch in onRequestPermissionsResult.
   */
  private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 4001;


  /**
   * Reports an ad click and ignores the outcome. All four observer callbacks are empty, so the
   * response body is never read and errors are dropped. Location values missing from the prefs
   * default to "".
   */
  private void clickAdver(PurseBalanceBean.AdvInfo advInfo,String deviceId) {
    SharedPreferences sharedPreferences = context.getSharedPreferences("userJingAndWei",
        Context.MODE_PRIVATE);
    String userId = getUserId_2();
    String city_name = sharedPreferences.getString("city","");
    String address = sharedPreferences.getString("totalAddress","");
    // The key is used exactly as spelled; it must match the key used wherever this preference is
    // written.
    String district = sharedPreferences.getString("ditrct","");
    String adv_id = advInfo.getAdv_id();
    params = new HashMap<>();
    // user_id and uuid are added only when non-empty. adv_id, district, city_name and address are
    // always sent, even when empty.
    if(!TextUtils.isEmpty(userId)) {
      params.put("user_id",userId);
    }
    params.put("adv_id",adv_id);
    params.put("district",district);
    params.put("city_name",city_name);
    params.put("address",address);
    if(!TextUtils.isEmpty(deviceId)) {
      params.put("uuid",deviceId);
    }
    RequestUtils.adverClick(params, new Observer<ResponseBody>() {
      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull ResponseBody merchantLookAllBean) {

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
   * Loads the merchant summary for userId. On success it posts the bean to handler; on error it
   * shows a network-error toast. In both cases it dismisses the progress dialog.
   */
  private void getData(String userId) {
   params = new HashMap<>();
    params.put("user_id",userId);
    RequestUtils.getShangHumanager(params, new Observer<PurseBalanceBean>() {
      @Override
      public void onSubscribe(@NonNull Disposable d) {

      }

      @Override
      public void onNext(@NonNull PurseBalanceBean merchantLookAllBean) {
        // obtain takes a Message from the shared pool rather than allocating a new one.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = merchantLookAllBean;
        handler.sendMessage(msg);
        // The dialog is dismissed right after posting, which can be before handleMessage has
        // filled the views.
        cloudProgressDialog.dismiss();
      }

      @Override
      public void onError(@NonNull Throwable e) {
        ToastUtil.showLong(context,getResources().getString(R.string.data_net_error));
        cloudProgressDialog.dismiss();
      }

      @Override
      public void onComplete() {

      }
    });
  }


  /**
   * Wires the fixed rows, starts the first load, and registers the refresh receiver. The dialog is
   * shown before getData so that the dismiss in its callbacks has something to close.
   */
  @Override
  protected void initData2(Bundle savedInstanceState) {
    callBackView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
       /**
        * 初始化主题颜色
        */
      ScreenUtils.setTheme(context,this);
      // These two rows are routed to this activity's onClick switch instead of having their own
      // listeners.
      mingXiLayout.setOnClickListener(this);
      tiyanLayout.setOnClickListener(this);
    String userId = getUserId_2();
    cloudProgressDialog.show();
    getData(userId);
    shangPinLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, ServerListActivity.class);
        startActivity(intent);
      }
    });
    serverOrderLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, OrderMerchantActivity.class);
        startActivity(intent);
      }
    });
    xieYiText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, HomeBannerActivity.class);
        intent.putExtra("url","https://www.merchant-app.example/index.php/UserGuide/deposit_agreement");
        startActivity(intent);
      }
    });
    serverYingYingLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, ServerYingYingActivity.class);
        startActivity(intent);
      }
    });
    histryTaiLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, NewsDetailPostedActivity.class);
        startActivity(intent);
      }
    });
   // One receiver is registered once per action, four times in all. Any of these broadcasts
   // reaches the same onReceive, which looks only at the extras.
   IntentFilter filter = new IntentFilter("jason.broadcast.ghkjghkgkghttr");
    registerReceiver(actionReceiver,filter);

    IntentFilter filter1 = new IntentFilter("jason.broadcast.etutrukkkasfas");
    registerReceiver(actionReceiver,filter1);
    IntentFilter filter2 = new IntentFilter("PayPutCashActivity");
    registerReceiver(actionReceiver,filter2);
    IntentFilter filter3 = new IntentFilter("jason.pay");
    registerReceiver(actionReceiver,filter3);


    }

  /**
   * Ignores the action and checks four extras independently. Each non-empty one triggers getData,
   * so an intent carrying two of them loads twice. Only "success" also clears the PutPay
   * preferences before reloading.
   */
  BroadcastReceiver actionReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      String userId = getUserId_2();
      String bindText = intent.getStringExtra("bindText");
      if(!TextUtils.isEmpty(bindText)) {
        getData(userId);
      }
      String pingtaiSuccess = intent.getStringExtra("pingtaiSuccess");
      if(!TextUtils.isEmpty(pingtaiSuccess)) {
        getData(userId);
      }
      String success = intent.getStringExtra("success");
      if(!TextUtils.isEmpty(success)){
        //成功后清除缓存的数据
        SharedPreferences sharedPreferences = getSharedPreferences("PutPay",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        // commit writes synchronously, so the preferences are already empty by the time getData is
        // called.
        editor.commit();
        getData(userId);
      }
      String orderSuccess = intent.getStringExtra("orderSuccess");
      if(!TextUtils.isEmpty(orderSuccess)) {
        getData(userId);
      }


    }
  };

  @Override
  protected int getLayoutId() {
    // The layout must contain every id bound by the view injector, or injection fails.
    return R.layout.activity_merchant_manage;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A single unregisterReceiver call removes all four registrations made in initData2.
    if(actionReceiver != null) {
      unregisterReceiver(actionReceiver);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
        // An empty grantResults, as when the request is interrupted, is treated the same as a
        // denial.
        boolean sendSms=grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED;
        if(sendSms) {//有权限
          // Reuses the advInfo saved from the last response and reads the device id now that the
          // permission is granted. Only type 1 banners are reported.
          if(advInfo.getBanner_type() == 1) {
            clickAdver(advInfo,DeviceUtil.getDeviceId(context));
          }
        }else {
          // On denial only a toast is shown; the banner is neither reported nor opened on either
          // path.
          ToastUtil.showLong(context, getString(R.string.perssion_log));
        }
        break;
    }

  }

    /**
     * 检查手机权限
     */
    public boolean requestMail() {
        // Returns true when the permission is already held, or on API levels below M where it is
        // granted at install. Otherwise it requests the permission and returns false at once; the
        // answer arrives later in onRequestPermissionsResult.
        boolean isPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasCallPhonePermission = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE);
            if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST_READ_PHONE_STATE);
                return isPermission;
            } else {
                isPermission = true;
            }
        } else {
            isPermission = true;
        }
        return isPermission;
    }

  @InjectView(R.id.rlTiyan)
  RelativeLayout tiyanLayout;
  /**
   * Handles only the two rows registered with this activity; any other id falls through the switch
   * unhandled. intent is declared in the first case and reused in the second, because both cases
   * share the scope of the switch block.
   */
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rlMingXi:
        Intent intent = new Intent(context,MerchantServerMingXiActivity.class);
        startActivity(intent);
        break;
      case R.id.rlTiyan:
        intent = new Intent(context,TiYanQuActivity.class);
        startActivity(intent);
        break;
    }
  }
}
