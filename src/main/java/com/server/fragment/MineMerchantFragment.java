/*
 * Shows the merchant's own profile screen: account name, masked phone, avatar, unread and order
 * markers, an optional ad, and rows that open other screens. getHttpRefresh requests the profile
 * for the current user id, and its result travels as message 1 to handler. handler fills the
 * views, saves payment and chat fields to the "user" preferences and keeps the ad in adv. initUI
 * wires clicks and registers broadcast receivers, initData starts the first load, and both rely on
 * the injected view fields. Broadcasts, pull-to-refresh and permission results reload or act on
 * this shared state, and onDestroy cancels requests, pending messages and receivers.
 */
package com.server.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.server.Tools.DeviceUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.ToastUtil;
import com.server.base.BaseFragment;
import com.server.bean.MineMerchantBean;
import com.server.bean.MineMerchantBean.AdvInfo;
import com.server.bean.MineMerchantBean.MineMerchantInfo;
import com.server.chat.ChatMainActivity;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.MyAlertDialog;
import com.server.widget.RoundImageView;
import com.server.widget.VpSwipeRefreshLayout;
import com.landalor.ss.ApplyPartnerActivity;
import com.landalor.ss.EmaiMessageActivity;
import com.landalor.ss.HomeBannerActivity;
import com.landalor.ss.MerchantActivity;
import com.landalor.ss.MerchantCollectActivity;
import com.landalor.ss.MerchantManageActivity;
import com.landalor.ss.MerchantShopActivity;
import com.landalor.ss.ModifyZiZhiActivity;
import com.landalor.ss.PurseActivity;
import com.landalor.ss.R;
import com.landalor.ss.RelaxMineMoneyActivity;
import com.landalor.ss.RelaxNewGuideActivity;
import com.landalor.ss.RelaxPostActivity;
import com.landalor.ss.ServerOrderActivity;
import com.landalor.ss.SettiingActivity;
import com.landalor.ss.TuiGuangActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

@SuppressLint("HandlerLeak")
public class MineMerchantFragment extends BaseFragment implements OnClickListener {

	/**
	 * The generated view injector fills these from the layout named in getRootViewId; they stay
	 * null until injection has run.
	 */
	@InjectView(R.id.ivUserAvatar)
	CircleImageView userAvatar;
	@InjectView(R.id.fresh)
	VpSwipeRefreshLayout refreshLayout;
	@InjectView(R.id.userName)
	TextView userNameView;
	@InjectView(R.id.ServerCi)
	TextView serverCiView;
	@InjectView(R.id.rlPurse)
	RelativeLayout purseLayout; // 钱包
	@InjectView(R.id.rlCollectMer)  // 收藏商家
	RelativeLayout collectMerLayout;
	@InjectView(R.id.rlMessage)
	RelativeLayout messageLayout; // 消息
	@InjectView(R.id.userSetting)
	ImageView settingIcon;// 设置
	@InjectView(R.id.rlUserinformation)
	RelativeLayout userInfoLayout; // 基本信息
	@InjectView(R.id.ivPoint)
	BadgeView pointBadge;
	@InjectView(R.id.rlOrder)
	RelativeLayout orderLayout; // 订单管理
	@InjectView(R.id.rlServer)
	RelativeLayout serverLayout; //商家管理
	@InjectView(R.id.rlKeFu)
	RelativeLayout kefuLayout; // 客服
	@InjectView(R.id.rlEnterNet)
	RelativeLayout enterNetLayout; // 企业官网
	@InjectView(R.id.ivPointUserServer)
	ImageView userServerPoint;
	@InjectView(R.id.ivPointGuanLi)
	ImageView guanLiPoint;
	@InjectView(R.id.rlTuiGuang)
	AutoRelativeLayout tuiGuangLayout;
	@InjectView(R.id.llGuanGao)
	LinearLayout adLayout;
	@InjectView(R.id.ivGuangGao)
	RoundImageView adImage;
	@InjectView(R.id.rlShouYi)
	RelativeLayout shouYiLayout;
	@InjectView(R.id.rlWork)
	RelativeLayout workLayout;
	@InjectView(R.id.rlNewGuide)
	RelativeLayout newGuideLayout;

	OkHttpClient httpClient = new OkHttpClient();

	/**
	 * handler sets these on each successful load. recommendCode stays null until then, and the
	 * promotion row passes that null on if tapped earlier.
	 */
	String recommendCode,headImg, userDisplayName,satisfied;
	/**
	 * Shop review state from the server, read by onClick for the merchant management row. A value
	 * of 2 opens the resubmission dialog, and 3 shows the under-review toast but still opens
	 * management. Any other value, including the default 0 before the first load, opens management
	 * directly.
	 */
	int isShopPass; // 认证

	/**
	 * Request codes matched in onRequestPermissionsResult: 1 leads to the call dialog, 4001 to the
	 * ad click report and 2 to starting serviceIntent.
	 */
	public static final int REQUESTPERMISSION = 2;
	private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
	private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 4001;

	/**
	 * Shared request parameters. clickAdver and getHttpRefresh each replace the map with a new one
	 * before sending, so neither call sees the other's keys.
	 */
	private Map<String, String> maps;
	/**
	 * The last ad from the server and the device id read for it. The ad click listener and the
	 * permission result both read these fields when they run, so they act on the most recent load.
	 */
	MineMerchantBean.AdvInfo adv;
	String deviceId;

	/*
	 * 上报广告点击
	 */
	private void clickAdver(AdvInfo adv, String deviceId) {
		// Location parts come from the userJingAndWei preferences and default to empty strings, so
		// adv_id, district, city_name and address are always sent. user_id and uuid are added only
		// when non-empty; for example, a logged-out user sends no user_id.
		SharedPreferences sharedPreferences = activity.getSharedPreferences("userJingAndWei",
				Context.MODE_PRIVATE);
		String userId = getUserId();
		String cityName = sharedPreferences.getString("city", "");
		String address = sharedPreferences.getString("totalAddress", "");
		String district = sharedPreferences.getString("ditrct", "");
		String advId = adv.getAdv_id();

		maps = new HashMap<String, String>();
		if (!TextUtils.isEmpty(userId)) {
			maps.put("user_id", userId);
		}
		maps.put("adv_id", advId);
		maps.put("district", district);
		maps.put("city_name", cityName);
		maps.put("address", address);
		if (!TextUtils.isEmpty(deviceId)) {
			maps.put("uuid", deviceId);
		}
		// A report only: every observer callback is empty, so neither a response nor a network
		// error reaches the user. The subscription is not added to disposables.
		RequestUtils.adverClick(maps, new Observer<ResponseBody>() {

			@Override
			public void onComplete() {

			}

			@Override
			public void onError(@NonNull Throwable e) {
			}

			@Override
			public void onNext(@NonNull ResponseBody value) {

			}

			@Override
			public void onSubscribe(@NonNull Disposable d) {

			}
		});
	}

	/**
	 * Handles only what == 1, which getHttpRefresh posts with a MineMerchantBean as obj; any other
	 * message is ignored.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				MineMerchantBean mbean = (MineMerchantBean) msg.obj;
				// A code other than 200 leaves every view unchanged and shows the server's msg
				// instead.
				if (mbean.code == 200) {
					MineMerchantInfo data = mbean.getData();
					isShopPass = data.getIs_shop_pass();
					userDisplayName = data.getUser_name();
					satisfied = data.getSatisfied();
					recommendCode = data.getUser_recommend_code();
					String orderNumber = data.getOrder_count();
					userNameView.setText(userDisplayName);
					String mobile_phone = mbean.getData().getMobile_phone();
					// A number of at least 7 characters is masked, e.g. "13812345678" becomes
					// "138****5678". A shorter one is shown as it is, and none (an account with no
					// bound phone) leaves the view empty.
					String ciPhone = mobile_phone == null || mobile_phone.length() < 7 ? mobile_phone
							: mobile_phone.substring(0, 3) + "****" + mobile_phone.substring(7, mobile_phone.length());
					serverCiView.setText(ciPhone);
					int user_order = data.getUser_order();
					int shop_order = data.getShop_order();
					int user_news = data.getUser_news();
					// The two order markers are plain dots, shown for any count above zero and
					// removed from the layout with GONE otherwise.
					if (user_order > 0) {
						userServerPoint.setVisibility(View.VISIBLE);
					} else {
						userServerPoint.setVisibility(View.GONE);
					}
					if (shop_order > 0) {
						guanLiPoint.setVisibility(View.VISIBLE);
					} else {
						guanLiPoint.setVisibility(View.GONE);
					}
					// The badge shows the unread count itself; for example, user_news 5 shows 5.
					// At 0 it turns INVISIBLE, which keeps its space in the layout, unlike the
					// dots.
					if (user_news > 0) {
						pointBadge.setVisibility(View.VISIBLE);
						pointBadge.setBadgeCount(user_news);

					} else {
						pointBadge.setVisibility(View.INVISIBLE);
					}

					headImg = data.getHeadimg();
					Glide.with(activity).load(headImg)
							.into(userAvatar);
					String account = data.getAccount();
					rongToken = data.getRongtoken();
					String zfb = data.getZfb();

					String wx = data.getWx();
					int beReal = data.getBeReal();
					
					String phone = data.getMobile_phone();
					// Payment accounts, chat token, real-name flag and phone are written to the
					// "user" preferences with commit, which returns only once the write is done.
					// Later screens reading them therefore see this load's values. beReal is
					// stored as text, so 1 becomes "1".
					SharedPreferences sharedPreferences = activity
							.getSharedPreferences("user",
									Context.MODE_PRIVATE);
					Editor editor = sharedPreferences.edit();
					editor.putString("zfb", zfb);
					editor.putString("rongtoken", rongToken);

					editor.putString("wx", wx);
					editor.putString("beReal", beReal + "");
					editor.putString("phone", phone);
					editor.commit();

					// A missing ad hides the whole ad strip; otherwise its image is loaded into
					// adImage.
					adv = data.getAdv();
					if (adv != null) {
						adLayout.setVisibility(View.VISIBLE);
						String url = adv.getImage();
						Glide.with(activity).load(url)
								.into(adImage);
					} else {
						adLayout.setVisibility(View.GONE);
					}
					// Each successful load installs a new listener in place of the old one. On
					// click it first asks for READ_PHONE_STATE, and on grant it dispatches on
					// banner_type. Type 1 reports the click with the device id and opens the url
					// in HomeBannerActivity. Type 2 opens MerchantShopActivity with the url as
					// su_id. Type 4 needs a logged-in user before opening RelaxPostActivity, and
					// any other type does nothing.
					adImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View arg0) {
							Acp.getInstance(activity).request(new AcpOptions.Builder().setPermissions(
									Manifest.permission.READ_PHONE_STATE)
									.build(), new AcpListener() {
								@Override
								public void onGranted() {
									final String url = adv.getUrl();
									final int banner_type = adv.getBanner_type();
									if (banner_type == 1) { // 网页广告
                                        deviceId = DeviceUtil.getDeviceId(activity);
                                        clickAdver(adv, deviceId);
                                        Intent intent = new Intent(activity,
                                                HomeBannerActivity.class);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                    } else if (banner_type == 2) { // 商家广告
                                        Intent intent = new Intent(activity,
                                                MerchantShopActivity.class);
                                        intent.putExtra("su_id", url);
                                        startActivity(intent);
                                    }else if(banner_type == 4) { //悬赏广告
										String userId = getUserId();
										if (TextUtils.isEmpty(userId)) {
											ToastUtil.showLong(activity,
													"请登录后使用");
										} else {
											Intent intent = new Intent(activity,RelaxPostActivity.class);
											startActivity(intent);
										}

                                    }
								}
								@Override
								public void onDenied(List<String> permissions) {
									// The toast lists the denied permissions, followed by the
									// shared permission message.
									ToastUtil.showLong(activity,permissions.toString() + getString(R.string.perssion_no_toast));

								}});
						}
					});

				} else {
					ToastUtil.showLong(activity, mbean.getMsg());
					refreshLayout.setRefreshing(false);
				}
				break;
			}
		}
	};

	String rongToken;
	/**
	 * Holds the profile request subscriptions so onDestroy can cancel them before the views go
	 * away.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();
	/**
	 * Loads the profile for userId without applying it here. onNext wraps the bean as message 1
	 * for handler, then stops the spinner. onError shows the network error toast and also stops
	 * the spinner, so the spinner ends on either outcome.
	 */
	private void getHttpRefresh(String userId) {
		maps = new HashMap<String, String>();
		maps.put("user_id", userId);
		RequestUtils.getMineData(maps, new Observer<MineMerchantBean>() {
			@Override
			public void onSubscribe(Disposable d) {
				disposables.add(d);
			}

			@Override
			public void onNext(MineMerchantBean value) {
				Message msg = Message.obtain();
				msg.what = 1;
				msg.obj = value;
				handler.sendMessage(msg);
				refreshLayout.setRefreshing(false);
			}

			@Override
			public void onError(@NonNull Throwable e) {
				ToastUtil.showShort(activity,
						getResources().getString(R.string.data_net_error));
				refreshLayout.setRefreshing(false);
			}

			@Override
			public void onComplete() {
			}
		});
	}

	/**
	 * Returns a fragment with an empty argument bundle.
	 */
	public static MineMerchantFragment newInstance() {
		Bundle args = new Bundle();
		MineMerchantFragment fragment = new MineMerchantFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Registered in initUI for three actions. A non-empty imgUrl updates the avatar at once
	 * without a server call, while a non-empty userName triggers a full reload; both keys are read
	 * from the intent's extras.
	 */
	BroadcastReceiver imgUrlReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String imgUrl = intent.getExtras().getString("imgUrl");
			if (!TextUtils.isEmpty(imgUrl)) {
				Glide.with(context).load(imgUrl).asBitmap()
						.into(userAvatar);
			}
			String userName = intent.getExtras().getString("userName");
			if (!TextUtils.isEmpty(userName)) {
				String userId = getUserId();
				getHttpRefresh(userId);
			}
		}
	};

	/**
	 * Reloads the profile when either bindSuccess or editSuccess is non-empty; a broadcast
	 * carrying both sends two requests.
	 */
	BroadcastReceiver bindReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			String bindSuccess = intent.getExtras().getString("bindSuccess");
			if (!TextUtils.isEmpty(bindSuccess)) {
				String userId = getUserId();
				getHttpRefresh(userId);
			}
			String editSuccess = intent.getExtras().getString("editSuccess");
			if (!TextUtils.isEmpty(editSuccess)) {
				String userId = getUserId();
				getHttpRefresh(userId);
			}

		}
	};

	/**
	 * Number text that showDiglog displays and dials.
	 */
	public String KuFu = "02100000000";
	@Override
	public int getRootViewId() {
		return R.layout.fragment_mine_merchant;
	}

	@Override
	public void initData() {
		// Starts the first load with the spinner on. measure(0, 0) gives the refresh layout a size
		// before setRefreshing(true), so the spinner can appear before the first layout pass.
		String userId = getUserId();
		refreshLayout.measure(0, 0);
		refreshLayout.setRefreshing(true);
		getHttpRefresh(userId);
		// White text on opaque red (0xffff0000 is ARGB with full alpha) at text size 12; handler
		// sets the count itself later.
		pointBadge.setTextColor(Color.WHITE);
		pointBadge.setBadgeBackground(0xffff0000);
		pointBadge.setTextSize(12);
		pointBadge.setShape(1);

		// The messages row gets its own listener here because onClick has no case for rlMessage.
		messageLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity,
						EmaiMessageActivity.class);
				startActivity(intent);

			}
		});

	}

	@Override
	public void initUI() {
		statusBarView.setBackground(getResources().getDrawable(R.mipmap.information_tab_back));
		// These rows all route to onClick(View), which dispatches on the view id.
		userAvatar.setOnClickListener(this);
		purseLayout.setOnClickListener(this);
		collectMerLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		serverLayout.setOnClickListener(this);
		kefuLayout.setOnClickListener(this);
		enterNetLayout.setOnClickListener(this);
		tuiGuangLayout.setOnClickListener(this);
		workLayout.setOnClickListener(this);
		shouYiLayout.setOnClickListener(this);
		newGuideLayout.setOnClickListener(this);

		// The avatar receiver is registered for three actions and the bind receiver for two.
		// Unregistering each receiver once in onDestroy removes all of its filters.
		IntentFilter imgUrlIntent = new IntentFilter("jason.broadcast.action");
		IntentFilter imgUrlIntents = new IntentFilter(
				"jason.broadcast.actionasfff");
		registerAppReceiver(imgUrlReceiver, imgUrlIntent);
		registerAppReceiver(imgUrlReceiver, imgUrlIntents);
		IntentFilter intent = new IntentFilter(
				"jason.broadcast.actionfgjjh");
		registerAppReceiver(imgUrlReceiver, intent);

		IntentFilter bindIntent = new IntentFilter("fgjfjggjgfgjgfdffddfafaa");
		registerAppReceiver(bindReceiver, bindIntent);
		IntentFilter bindIntents = new IntentFilter("jason.yuiyuhjj");
		registerAppReceiver(bindReceiver, bindIntents);

		// The pull distance and the spinner's end position are both 200 pixels, and the spinner is
		// not scaled.
		refreshLayout.setDistanceToTriggerSync(200);
		refreshLayout.setProgressViewEndTarget(false, 200);
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			public void onRefresh() {
				// The reload starts 1000 ms after the pull, and the spinner stops right after the
				// request is sent rather than when it returns. The runnable goes through handler,
				// so onDestroy drops it if it is still pending.
				handler.postDelayed(new Runnable() {
					public void run() {
						String userId = getUserId();
						getHttpRefresh(userId);
						refreshLayout.setRefreshing(false);
					}
				}, 1000);
			}
		});

		settingIcon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(activity, SettiingActivity.class));
			}
		});
		
		String DatingData = activity.getSharedPreferences("DaTingPoint",
				Context.MODE_APPEND).getString("type", "");
		if (!TextUtils.isEmpty(DatingData)) {
		}
		String type = activity.getSharedPreferences("UserXuQiuPoint",
				Context.MODE_APPEND).getString("type", "");
		if (!TextUtils.isEmpty(type)) {
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The avatar and the basic information row both open MerchantActivity.
		case R.id.ivUserAvatar: // 用户头像
			startActivity(new Intent(activity,
					MerchantActivity.class));
			break;
		case R.id.rlUserinformation: // 基本信息
			startActivity(new Intent(activity,
					MerchantActivity.class));
			break;
		case R.id.rlPurse: // 钱包优惠券

			// The wallet and merchant management rows check the network first and return without
			// opening anything when it is down.
			if (!NetWork.isNetworkAvailable(activity)) { // 判断网络是否链接
				ToastUtil.showShort(activity, "请检查网络设置");
				return;
			}

			startActivity(new Intent(activity, PurseActivity.class));
			break;

		case R.id.rlKeFu: // 联系客服
			startActivity(new Intent(activity, ChatMainActivity.class));

			break;



		case R.id.rlShouYi: // 推广收益
			startActivity(new Intent(activity,
					RelaxMineMoneyActivity.class));
			break;

		case R.id.rlCollectMer: // 收藏商家
			startActivity(new Intent(activity,
					MerchantCollectActivity.class));
			break;

		case R.id.rlOrder: // 订单管理
			// Clears every entry in the UserServerPoint preferences before opening the order list.
			SharedPreferences pointPrefs = activity.getSharedPreferences("UserServerPoint",
					Context.MODE_APPEND);
			Editor edit = pointPrefs.edit();
			edit.clear();
			edit.commit();
			Intent intent1 = new Intent(activity, ServerOrderActivity.class);
			startActivity(intent1);
			break;

		case R.id.rlTuiGuang: // 推广赚钱
			Intent intent = new Intent(activity, TuiGuangActivity.class);
			// Passes recommendCode from the last successful load; it is null before one.
			intent.putExtra("recommend_code", recommendCode);
			startActivity(intent);
			break;

			case R.id.rlWork: // 加入战队
				startActivity(new Intent(activity, ApplyPartnerActivity.class));
				break;
			case R.id.rlNewGuide: // 新手引导
				startActivity(new Intent(activity, RelaxNewGuideActivity.class));
				break;
		case R.id.rlEnterNet: //  企业官网
			// Opens the fixed site address in HomeBannerActivity, with a label under the xieyi
			// key.
			Intent intent2 = new Intent(activity, HomeBannerActivity.class);
			intent2.putExtra("url", "http://www.merchant.example/index.php/Mobile/home.html");
			intent2.putExtra("xieyi","官网");
			startActivity(intent2);

			break;
		case R.id.rlServer: // 商家管理
			if (!NetWork.isNetworkAvailable(activity)) { // 判断网络是否链接
				ToastUtil.showShort(activity, "请检查网络设置");
				return;
			}
			if(isShopPass == 2){
				showEnterDiglog();
			}else if(isShopPass == 3){
				ToastUtil.showLong(activity,getResources().getString(R.string.mine_shenhezhong));
				startActivity(new Intent(activity,MerchantManageActivity.class));
			}else{
				startActivity(new Intent(activity,MerchantManageActivity.class));
			}

			break;


		}
	}

	/**
	 * On Android 13 (TIRAMISU) and later, the receiver is registered with RECEIVER_NOT_EXPORTED,
	 * so only broadcasts from this app reach it. Older versions use the plain call, where that
	 * flag does not exist.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			activity.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			activity.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Asks the merchant to resubmit documents: the confirm button opens ModifyZiZhiActivity, and
	 * the cancel handler does nothing of its own.
	 */
	private void showEnterDiglog() {
		MyAlertDialog builder = DiglogUtils.diglogInstance(activity, getResources().getString(R.string.mine_shenhezhongFail));
		builder.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ModifyZiZhiActivity.class);
				startActivity(intent);
			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		builder.show();
	}

	/**
	 * Shows KuFu and dials it with ACTION_CALL on confirm. That action needs the CALL_PHONE
	 * permission, which is why this dialog is reached from a grant under request code 1.
	 */
	private void showDiglog() {
		new CircleDialog.Builder(getActivity())
				.setTitle("温馨提示")
				.setText(KuFu)
				.setNegative("取消", null)
				.setPositive("呼叫", new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:" + KuFu));
						startActivity(intent);
					}
				}).show();
	}

	@Override
	public void onDestroy() {
		// Cancels open profile requests, pending handler messages and delayed refreshes, then
		// unregisters both receivers.
		super.onDestroy();
		disposables.clear();
		handler.removeCallbacksAndMessages(null);
		if (imgUrlReceiver != null) {
			activity.unregisterReceiver(imgUrlReceiver);
		}
		if (bindReceiver != null) {
			activity.unregisterReceiver(bindReceiver);
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			@NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
		case MY_PERMISSIONS_REQUEST_CALL_PHONE:
			// A grant needs a non-empty result whose first entry is granted. An empty array, which
			// arrives when the request is interrupted, counts as denied.
			boolean b = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
			if (b) {
				showDiglog();
			} else {
				ToastUtil.showShort(activity, getString(R.string.perssion_no_toast));
			}
			break;
			case MY_PERMISSIONS_REQUEST_READ_PHONE_STATE:
				boolean b1 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
				if (b1) {
					// Sends the click report using the adv and deviceId fields as they stand now.
					clickAdver(adv, deviceId);
				} else {
					ToastUtil.showShort(activity, getString(R.string.perssion_no_toast));
				}
				break;
		case REQUESTPERMISSION:
			// Acts only when the first permission in the result is WRITE_EXTERNAL_STORAGE; on a
			// grant it starts serviceIntent if that is set.
			if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					// 申请的权限允许
					if (serviceIntent != null) {
						activity.startService(serviceIntent);
					}
				} else {
					// 权限拒绝
					ToastUtil.showShort(activity, getString(R.string.perssion_no_toast));
				}
			}
			break;

		}
	}

	/**
	 * The service started on a storage permission grant under request code 2; nothing starts while
	 * this is null.
	 */
	Intent serviceIntent;

}
