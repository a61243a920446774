/*
 * Screen for posting a voice task: it plays back the recorded clip named in the launching intent,
 * collects category, service time, service type, price and location, then submits them with
 * RequestUtils.getPost. Category and location arrive from other screens through two broadcast
 * receivers, registered in initData2 and unregistered in onDestroy, which write into hidden
 * TextViews (mHidden, mRealHidden, mTextHidden) that serve as shared state. Tapping the post
 * button either calls Posted directly or first geocodes the address, after which onGeocodeSearched
 * chooses between posting and the real-name dialog. That dialog checks the identity remotely in
 * showDigLog and records the outcome through getHttpShiMing in the "user" preferences that
 * onGeocodeSearched reads.
 */
package com.landalor.ss;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.hankkin.library.NoScrollListView;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.DiglogUtils;
import com.server.Tools.MediaManager;
import com.server.Tools.MissionToos;
import com.server.Tools.PlayerManager;
import com.server.Tools.RealName;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.PostVoiceRecorderAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.Recorder;
import com.server.bean.YanZhengBean;
import com.server.net.NetWork;
import com.server.request.RequestUtils;
import com.server.widget.EditTextJudgeNumberWatcher;
import com.server.widget.MyTimeWeekSelector;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PostVoiceActivity extends BaseActivity implements View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener {

	@InjectView(R.id.tvTextHidden)
	TextView mTextHidden;
	@InjectView(R.id.tvCallBack)
	ImageView tvCallBack;
	@InjectView(R.id.lvSound)
	NoScrollListView lvSound;
	@InjectView(R.id.rlChooseHang)
	RelativeLayout mChoose;
	@InjectView(R.id.tvChooseHang)
	TextView mChooseText;
	@InjectView(R.id.rlAddress)
	RelativeLayout mTaskAddress;
	@InjectView(R.id.tvChooseAddress)
	TextView mAddressChoose;
	@InjectView(R.id.rlArrive)
	RelativeLayout rlArrive;
	@InjectView(R.id.tvLateTime)
	TextView mTimeLate;
	@InjectView(R.id.btPost)
	Button nPosted;
	@InjectView(R.id.etContent)
	EditText mContent;
	@InjectView(R.id.etDetailAA)
	TextView tvFanwei;
	@InjectView(R.id.ivXiala)
	ImageView mIvSpinner;
	@InjectView(R.id.tvZuoYou)
	TextView mTextZuoYou;
	@InjectView(R.id.inputMoney)
	EditText mInputMoney;
	@InjectView(R.id.tvNoJia)
	TextView mNoJia;
	@InjectView(R.id.tvID)
	TextView mHidden;
	@InjectView(R.id.tv1)
	TextView mRealHidden;
	@InjectView(R.id.rlServerType)
	RelativeLayout mRlServerType;
	@InjectView(R.id.tvChooseType)
	TextView mChooseType;

	/**
	 * Request parameters; both Posted and getHttpShiMing assign a fresh map here, so whichever ran
	 * last owns it.
	 */
	private Map<String, String> maps;
	private PostVoiceRecorderAdapter mAdapter;
	/**
	 * Holds the single Recorder built in initData2; the list item click reads its filePath by
	 * position.
	 */
	private List<Recorder> mDatas = new ArrayList<>();
	private ArrayList<String> savePics = new ArrayList<>();
	private ArrayList<String> saveOSSPics = new ArrayList<>();
	/**
	 * Animation and view of the list row currently playing; both are null when nothing plays, and
	 * onItemClick and the completion listener keep them in step.
	 */
	private AnimationDrawable anim;
	private View mAnimView;
	public GeocodeSearch geocodeSearch;
	/**
	 * Set by Posted from the geocode result, or cleared for 到店服务; empty values are left out of the
	 * request.
	 */
	String latitude, longitude;
	/**
	 * Kilometre range sent as de_range; 0 means the parameter is not sent at all.
	 */
	int serviceRange = 0;
	private OptionsPickerView mOptionsPickerView;
	ArrayList<String> stringList;
	/**
	 * Real-name dialog, assigned when showDigLog shows it so its buttons can dismiss it later.
	 */
	AlertDialog digLogDialog;
	public static final int RESULT_CODE_STARTAUDIO = 100;
	public static final int RESULT_CODE_STARTAUDIO1 = 101;
	public static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 4;
	private static final int IMAGE = 1;
	public static final int PHOTO_REQUEST_GALLERY = 1;
	public static final int PHOTO_REQUEST_CAREMA = 2;
	private static final int PHOTO_REQUEST_CUT = 3;
	private static final String OSS_ENDPOINT = "oss-cn-beijing.aliyuncs.com";
	/**
	 * Local path of the clip to upload; when null or empty no voice parameter is posted.
	 */
	String voicePath;
	private static final int REQUEST_PREVIEW_CODE = 20;
	public static final int REQUEST_PERMISSION_SETTING = 200;
	OkHttpClient okHttpClient = new OkHttpClient();
	String realName;
	/**
	 * Set from the address view when the post button is tapped; Posted sends it only when
	 * non-empty.
	 */
	String address;
	String bigPrice;
	String catId;

	/**
	 * Receives the chosen category on action "jason.broadcast.actionggga". The update is ignored
	 * unless both the name and the id are non-empty. catId and realName are assigned before that
	 * check, so they can hold null afterwards.
	 */
	BroadcastReceiver catReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String dataCatName = intent.getStringExtra("dataCatName");
			catId = intent.getStringExtra("dataCatId");
			realName = intent.getStringExtra("mReal");

			if (!TextUtils.isEmpty(dataCatName) && !TextUtils.isEmpty(catId)) {
				mHidden.setText(catId);
				mRealHidden.setText(realName);
				if (!TextUtils.isEmpty(dataCatName)) {
					mChooseText.setText(dataCatName.trim());

					// For 废品回收 the price is fixed at "0.5" and the price box and both quote
					// controls are disabled; any other category clears the box and re-enables
					// them, undoing an earlier lock.
					if ("废品回收".equals(mChooseText.getText().toString().trim())) {
						mInputMoney.setText("0.5");
						mInputMoney.setEnabled(false);
						mIvSpinner.setEnabled(false);

						mTextZuoYou.setEnabled(false);

					} else {
						mInputMoney.getText().clear();
						mInputMoney.setHint("成交金额(元)");
						mInputMoney.setEnabled(true);
						mIvSpinner.setEnabled(true);

						mTextZuoYou.setEnabled(true);
					}
				}
			}
		}
	};

	@Override
	protected int getLayoutId() {

		return R.layout.activity_post_voice;
	}

	/**
	 * Receives the location pick on action "jason.broadcast.actionssf". Each part of the screen
	 * updates only when its own extras are present, so a partial broadcast leaves the other views
	 * as they were.
	 */
	BroadcastReceiver addressReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String detailAddress = intent.getStringExtra("detailAddress");
			String district = intent.getStringExtra("district");
			String Statue = intent.getStringExtra("Statue");
			String menpai = intent.getStringExtra("menpai");

			if (!TextUtils.isEmpty(district)) {
				mTextHidden.setText(district);
			}

			// The address text is replaced only when both detailAddress and Statue are set; menpai
			// is appended directly after detailAddress with no separator.
			if (!TextUtils.isEmpty(detailAddress) && !TextUtils.isEmpty(Statue)) {
				mAddressChoose.setText(detailAddress + menpai);
			}



			String data = intent.getStringExtra("data");

			// Example: Statue "一公里" and data "12" give "一公里内有12个商户"; Posted later finds "一公里" in
			// that text and sends de_range 1.
			if (!TextUtils.isEmpty(Statue) && !TextUtils.isEmpty(data)) {
				tvFanwei.setText(Statue + "内有" + data + "个商户");
			}

		}
	};



	/**
	 * Validates the form in a fixed order (category, service time, service type, then address
	 * while its row is visible), stopping at the first gap with a toast, then builds the request
	 * map and posts it. All values are read from the views at call time, so the hidden TextViews
	 * must already hold what the receivers or initData2 wrote.
	 */
	private void Posted(String latitude, String longitude) {
		Util.setEmojiFilter(mContent);
		String content = mContent.getText().toString().trim();
		if (TextUtils.isEmpty(mChooseText.getText().toString())) {

			ToastUtil.showShort(context, "请选择行业");
		}

		else {

			String lateTime = mTimeLate.getText().toString();
			if (TextUtils.isEmpty(lateTime)) {
				ToastUtil.showShort(context, "请选择服务时间");
			} else {
				String serviceType = mChooseType.getText().toString();
				if (TextUtils.isEmpty(serviceType)) {
					ToastUtil.showLong(context, "请选择服务方式");
				}

				
				else {
					bigPrice = mInputMoney.getText().toString().trim();
					// The price dialog appends "元", so "12.5元" becomes "12.5" here; the fixed
					// "0.5" passes unchanged. The box is read even when 不报价 has hidden it.
					String replace = bigPrice.replace("元", "");
					String WENBEN = mTextHidden.getText().toString().trim();
					String CATID = mHidden.getText().toString().trim();
					String rangeText = tvFanwei.getText().toString();

					// service range in kilometres, parsed from the range description; 100 means the whole city
					if ("到店服务".equals(serviceType)) {
						serviceRange = 0;
					} else if (rangeText.contains("一公里")) {
						serviceRange = 1;
					} else if (rangeText.contains("三公里")) {
						serviceRange = 3;
					} else if (rangeText.contains("五公里")) {
						serviceRange = 5;
					} else if (rangeText.contains("十公里")) {
						serviceRange = 10;
					} else if (rangeText.contains("全城")) {
						serviceRange = 100;
					}

					// When the range text matched none of the phrases above, serviceRange keeps
					// whatever value it held before.
					String detailAddress = mAddressChoose.getText().toString();

					// The address is only required while its row is visible; choosing 到店服务 hides
					// the row.
					if (mTaskAddress.getVisibility() == View.VISIBLE && TextUtils.isEmpty(detailAddress)) {
						ToastUtil.showLong(context, "请选择服务位置");
					} else {

						String user_id = getUserId_2();
						// Every outcome of the request below, success, server error, parse error
						// or network error, dismisses this dialog.
						cloudProgressDialog.show();
						this.latitude = latitude;
						this.longitude = longitude;
						maps = new HashMap<>();

						maps.put("de_cat", CATID);
						maps.put("user_id", user_id);
						if (!TextUtils.isEmpty(this.latitude))
							maps.put("de_lat", this.latitude);
						if (!TextUtils.isEmpty(this.longitude))
							maps.put("de_lng", this.longitude);
						if (!TextUtils.isEmpty(replace))
							maps.put("bigprice", replace);
						if (!TextUtils.isEmpty(address))
							maps.put("address", address);
						maps.put("service_type_value", serviceType);

						// District comes from the location broadcast; without it, the "ditrct" key
						// of the "userJingAndWei" preferences is sent, which may be empty.
						if (!TextUtils.isEmpty(WENBEN)) {
							maps.put("district", WENBEN);
						} else {

							SharedPreferences preferences = context.getSharedPreferences("userJingAndWei",
									Context.MODE_PRIVATE);
							String ditrctVa = preferences.getString("ditrct", "");
							maps.put("district", ditrctVa);
						}

						if (serviceRange != 0) {
							maps.put("de_range", serviceRange + "");
						}

						if (!TextUtils.isEmpty(content))
							maps.put("content", content);

						maps.put("lasttime", lateTime);

						if (voicePath != null && voicePath.length() != 0) {

							// The clip is uploaded before the request is built, and the name
							// returned by the upload is posted with a "voice/" prefix.
							String dataString = MissionToos.SendVoiceOss(context, voicePath, OSS_ENDPOINT,
									PostVoiceActivity.this, user_id);

							maps.put("voice", "voice/" + dataString);
						}

						RequestUtils.getPost(maps, new Observer<ResponseBody>() {

							@Override
							public void onComplete() {

							}

							@Override
							public void onError(@NonNull Throwable e) {
								cloudProgressDialog.dismiss();
								ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
							}

							@Override
							public void onNext(@NonNull ResponseBody responseBody) {
								try {
									String json = responseBody.string();

									// code, msg and data must all be present. If any is missing,
									// JSONException is caught, the data error is shown and the
									// dialog closed.
									JSONObject jsonObject = new JSONObject(json.toString());
									int code = jsonObject.getInt("code");
									String msg = jsonObject.getString("msg");
									String deId = jsonObject.getString("data");
									// On success the id from data is handed to PostSuccessActivity
									// and this screen closes; any other code shows the server's
									// msg and leaves the form as it is.
									if (code == 200) {

										runOnUiThread(new Runnable() {

											@Override
											public void run() {
												cloudProgressDialog.dismiss();
												Intent intent = new Intent(context, PostSuccessActivity.class);
												intent.putExtra("de_id", deId);

												startActivity(intent);

												finish();
											}
										});

									}

									else {
										ToastUtil.showLong(context, msg);
										cloudProgressDialog.dismiss();
									}

								} catch (Exception e) {
									e.printStackTrace();
									ToastUtil.showLong(context, getString(R.string.data_net_error));
									cloudProgressDialog.dismiss();
								}
							}

							@Override
							public void onSubscribe(@NonNull Disposable d) {

							}
						});





					}
				}
			}
		}

	}

	/**
	 * Reads the recording from the intent, wires the list and every clickable view, pre-fills the
	 * category from the intent and registers both receivers.
	 */
	@Override
	protected void initData2(Bundle savedInstanceState) {
		tvCallBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Intent intent = getIntent();
		String audioPath = intent.getStringExtra("audioPath");

		String time = intent.getStringExtra("time");
		voicePath = getIntent().getStringExtra("VoicePath");

		// The intent must carry "time" as a numeric string, since Float.parseFloat throws on a
		// missing or non-numeric value.
		float timeV = Float.parseFloat(time);

		Recorder recorder = new Recorder(timeV, audioPath);

		mDatas.clear();
		mDatas.add(recorder);
		mAdapter = new PostVoiceRecorderAdapter(context, mDatas, audioPath);

		lvSound.setAdapter(mAdapter);
		lvSound.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// clicking the item that is already playing only stops it
				boolean isPlay = true;

				if (mAnimView != null) {
					// Tapping the playing row again finds its id in the tag, so isPlay turns false
					// and playback only stops; tapping another row stops the old one and starts
					// the new one.
					isPlay = ((Long) mAnimView.getTag() == id) ? false : true;
					mAnimView.setBackgroundResource(R.drawable.adj);
					anim.stop();
					mAnimView = null;
					anim = null;
					PlayerManager.reset();
				}

				if (isPlay == true) {
					mAnimView = view.findViewById(R.id.id_recorder_anim);
					mAnimView.setBackgroundResource(R.drawable.play_anim);
					// The id is kept as the tag so the next tap can tell whether the same row was
					// tapped.
					mAnimView.setTag(new Long(id));
					anim = (AnimationDrawable) mAnimView.getBackground();
					anim.start();
					// When playback ends, the listener restores the idle background and clears the
					// shared fields, so the next tap starts fresh.
					PlayerManager.playSound(mDatas.get(position).filePath, new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							mAnimView.setBackgroundResource(R.drawable.adj);
							anim.stop();
							mAnimView = null;
							anim = null;
						}
					});
				}
			}
		});

		if (stringList == null) {
			stringList = new ArrayList<String>();
		}

		mTaskAddress.setOnClickListener(this);
		mChoose.setOnClickListener(this);
		rlArrive.setOnClickListener(this);
		nPosted.setOnClickListener(this);
		mTextZuoYou.setOnClickListener(this);
		mIvSpinner.setOnClickListener(this);
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(PostVoiceActivity.this);


		mRlServerType.setOnClickListener(this);
		// Not focusable, so a tap opens the amount dialog instead of the keyboard; the text is set
		// only by that dialog or by the 废品回收 rule.
		mInputMoney.setFocusable(false);
		mInputMoney.clearFocus();
		mInputMoney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showInputMoneyDiglog();
			}
		});


		String catName2 = getIntent().getStringExtra("cat_name");

		String cat_id = getIntent().getStringExtra("cat_id");

		String isReal = getIntent().getStringExtra("is_real");

		// Without a category in the intent only a hint is shown, and Posted will stop at its first
		// check until catReceiver fills the text.
		if (TextUtils.isEmpty(catName2)) {

			mChooseText.setHint("选择行业/方向");
		} else {
			mChooseText.setText(catName2);

		}

		mHidden.setText(cat_id);

		mRealHidden.setText(isReal);



		// Same price rule as in catReceiver, applied to the category passed in the intent.
		if ("废品回收".equals(catName2)) {
			mInputMoney.setText("0.5");
			mInputMoney.setEnabled(false);
			mIvSpinner.setEnabled(false);
			mTextZuoYou.setEnabled(false);
		} else {
			mInputMoney.getText().clear();
			mInputMoney.setHint("成交金额(元)");
			mInputMoney.setEnabled(true);
			mIvSpinner.setEnabled(true);
			mTextZuoYou.setEnabled(true);
		}

		// Both receivers stay registered until onDestroy unregisters them.
		IntentFilter intentFilter = new IntentFilter("jason.broadcast.actionssf");
		registerAppReceiver(addressReceiver, intentFilter);

		IntentFilter intentFilterCat = new IntentFilter("jason.broadcast.actionggga");
		registerAppReceiver(catReceiver, intentFilterCat);

	}

	/**
	 * Android 13 and later take an export flag, and RECEIVER_NOT_EXPORTED limits delivery to
	 * broadcasts from this app; older versions use the two-argument form.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * Starts an asynchronous geocode of the address; the answer arrives in onGeocodeSearched,
	 * which carries on with posting.
	 */
	public void getLatag(String address) {
		GeocodeQuery query = new GeocodeQuery(address.trim(), null);
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	/**
	 * Opens LocationActivity only once a category id is in mHidden, passing it as de_cat; the
	 * picked location comes back through addressReceiver, not an activity result.
	 */
	public void initGDLocation() {

		String hang_ye = mHidden.getText().toString().trim();
		if (TextUtils.isEmpty(hang_ye)) {
			ToastUtil.showShort(context, "请选择对应的行业");

		} else {


			Intent intent = new Intent(context, LocationActivity.class);
			intent.putExtra("de_cat", hang_ye);
			startActivity(intent);
		}
	}

	/**
	 * Uses the first geocode hit as the coordinates. A stored beReal of "1" posts at once;
	 * otherwise a real-name flag of "1" in mRealHidden opens the verification dialog and nothing
	 * is posted, and any other flag posts. Any other rCode does nothing, not even a toast.
	 */
	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);

				String latitude = Double.toString(address.getLatLonPoint().getLatitude());
				String longitude = Double.toString(address.getLatLonPoint().getLongitude());

				SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
				String beReal = preferences.getString("beReal", "");

				String realName = mRealHidden.getText().toString();

				// already verified users post directly; otherwise ask for verification when required
				if ("1".equals(beReal)) {
					Posted(latitude, longitude);
					return;
				}

				if ("1".equals(realName)) {

					showDigLog();
				} else {


					Posted(latitude, longitude);

				}

			} else {
				ToastUtil.showShort(context, "服务位置有误");
			}
		}

	}

	/**
	 * Reverse geocoding is not requested anywhere here, so this callback stays empty.
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.rlServerType:

			severType();
			break;

		case R.id.rlArrive:
			time();
			break;

		case R.id.ivXiala:
			int[] point = new int[2];
			mIvSpinner.getLocationOnScreen(point);
			// The arrow and the label open the same menu, anchored to the arrow at 15 dp from the
			// left and just below its bottom edge on screen.
			int x = DensityUtil.dp2px((float) 15);
			int y = point[1] + mIvSpinner.getHeight();

			showMenuPop(mIvSpinner, x, y);
			break;

		case R.id.tvZuoYou:
			int[] pointZuo = new int[2];
			mIvSpinner.getLocationOnScreen(pointZuo);
			int xZuo = DensityUtil.dp2px((float) 15);
			int yZuo = pointZuo[1] + mIvSpinner.getHeight();
			showMenuPop(mIvSpinner, xZuo, yZuo);
			break;

		case R.id.rlAddress:
			initGDLocation();
			break;

		case R.id.btPost:
			// For 到店服务 all location state is cleared, so the empty address goes straight to Posted
			// without geocoding and without the real-name check in onGeocodeSearched.
			address = mAddressChoose.getText().toString().trim();
			String type = mChooseType.getText().toString();
			if ("到店服务".equals(type)) {
				latitude = "";
				longitude = "";
				address = "";
				mTextHidden.setText("");
				serviceRange = 0;
			}

			if (!TextUtils.isEmpty(address)) {

				getLatag(address);
			} else {

				Posted("", "");
			}

			break;
		case R.id.rlChooseHang:
			// The chosen category comes back through catReceiver.
			Intent intent = new Intent(context, IndustryMissionActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}

	}

	/**
	 * Submits name, ID number and user id on a new thread. The reply's encrypt_data field is
	 * AES-decrypted and parsed; for code 200, data.beReal is committed as a string under "beReal"
	 * in the "user" preferences, which onGeocodeSearched checks on the next post. Every branch
	 * shows a toast and dismisses the progress dialog on the UI thread.
	 */
	private void getHttpShiMing(final String realName, final String real_number, final String user_id) {

		// Replaces the shared maps field, dropping any map Posted built.
		maps = new HashMap<>();
		maps.put("real_name", realName);
		maps.put("idnumber", real_number);
		maps.put("user_id", user_id);

		new Thread(new Runnable() {
			@Override
			public void run() {
				NetWork.doPost(okHttpClient, "https://www.app-host.example/app.php/Apiv3/NewA/real_name", maps, new Callback() {

					@Override
					public void onFailure(Call call, IOException e) {

						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								cloudProgressDialog.dismiss();
								ToastUtil.showLong(context,getResources().getString(R.string.loading_error));
							}
						});

					}

					@Override
					public void onResponse(Call call, Response response) throws IOException {
						String json = response.body().string();

						// A body that is not JSON skips decryption and only shows the data error.
						if (Util.isJson(json)) {
							// the response payload is AES-encrypted
							String json2 = AESUtils.decrypt("YOUR_AES_KEY_16B",
									new Gson().fromJson(json.toString(), HomeEncryptBean.class).getEncrypt_data());

							try {
								JSONObject j = new JSONObject(json2.toString());
								int beReal = 0;

								int code = j.getInt("code");
								final String msg = j.getString("msg");

								if (code == 200) {

									JSONObject jsonBeReal = j.getJSONObject("data");

									beReal = jsonBeReal.getInt("beReal");

									SharedPreferences preferences = context.getSharedPreferences("user",
											Context.MODE_PRIVATE);
									SharedPreferences.Editor edit = preferences.edit();
									edit.putString("beReal", beReal + "");
									edit.commit();

									runOnUiThread(new Runnable() {

										@Override
										public void run() {

											ToastUtil.showShort(context, msg);
											cloudProgressDialog.dismiss();
										}
									});

								} else if (code == 201) {
									// Code 201 and every other non-200 code show msg without
									// storing beReal.
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											ToastUtil.showShort(context, msg);
											cloudProgressDialog.dismiss();
										}
									});
								}

								else {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											ToastUtil.showShort(context, msg);
											cloudProgressDialog.dismiss();
										}
									});
								}

							} catch (Exception e) {
								e.printStackTrace();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
										cloudProgressDialog.dismiss();
									}
								});
							}

						} else {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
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
	 * Offers 上门服务 and 到店服务 in a picker preselected on index 1. Picking 到店服务 hides the address row
	 * and clears coordinates, address, district and range, as the post button does for that type;
	 * 上门服务 shows the row again.
	 */
	private void severType() {

		final ArrayList<String> stringList = new ArrayList<>();
		stringList.add("上门服务");
		stringList.add("到店服务");

		mOptionsPickerView = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {

				String selectItem = stringList.get(options1);
				if ("到店服务".equals(selectItem)) {

					mTaskAddress.setVisibility(View.GONE);

					latitude = "";
					longitude = "";
					address = "";
					mTextHidden.setText("");
					serviceRange = 0;
				} else {
					mTaskAddress.setVisibility(View.VISIBLE);
				}

				mChooseType.setText(selectItem);

			}
		}).setSubmitText("确定")
				.setCancelText("取消")
				.setTitleText("服务方式")
				.setSubCalSize(18)
				.setTitleSize(20)
				.setTitleColor(Color.BLACK)
				.setSubmitColor(Color.BLUE)
				.setCancelColor(Color.BLUE)
				.setContentTextSize(20)
				.setLinkage(false)
				.isCenterLabel(false)
				.setCyclic(false, false, false)
				.setSelectOptions(1, 1, 1)
				.setOutSideCancelable(false)
				.isDialog(true)
				.build();

		mOptionsPickerView.setPicker(stringList);
		mOptionsPickerView.show();
	}

	/**
	 * Asks for name and ID number; on submit it checks the network, closes the dialog, shows
	 * progress and fetches the URL from RealName.getReal on a new thread. Only error_code 0 with
	 * res 1 goes on to getHttpShiMing, which then dismisses the progress dialog; every other path
	 * toasts and dismisses it here. Verifying does not post the task.
	 */
	private void showDigLog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		final String userId = getUserId_2();
		View inflate = LayoutInflater.from(context).inflate(R.layout.dingyi_diglog, null);
		builder.setView(inflate);
		final EditText realNameEdit = (EditText) inflate.findViewById(R.id.edit_name);
		final EditText cardNumber = (EditText) inflate.findViewById(R.id.edit_cardNumber);
		Button btn_submit = (Button) inflate.findViewById(R.id.btnSubmit);
		Button btn_cancel = (Button) inflate.findViewById(R.id.btnCacel);

		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				final String name = realNameEdit.getText().toString().trim();
				final String cardString = cardNumber.getText().toString().trim();

				if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(cardString)) {
					if (!NetWork.isNetworkAvailable(context)) {
						ToastUtil.showShort(context, "请检查网络设置");

					} else {

						cloudProgressDialog.show();
						// digLogDialog is assigned when the dialog is shown, before any button can
						// be pressed.
						digLogDialog.dismiss();

						final String realUrl = RealName.getReal(name, cardString);

						new Thread(new Runnable() {

							@Override
							public void run() {

								try {

									final String doGet = NetWork.doGet(okHttpClient, realUrl);

									if (!TextUtils.isEmpty(doGet)) {
										YanZhengBean fromJson = new Gson().fromJson(doGet.toString(),
												YanZhengBean.class);

										String reason = fromJson.getReason();
										int error_code = fromJson.getError_code();

										if (error_code == 0) {

											int res = fromJson.getResult().getRes();

											if (res == 1) {

												getHttpShiMing(name, cardString, userId);

											} else {

												runOnUiThread(new Runnable() {

													@Override
													public void run() {
														ToastUtil.showLong(context, "请正确输入个人信息");
														cloudProgressDialog.dismiss();
													}
												});

											}

										} else if (error_code == 210304) {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													ToastUtil.showLong(context, "请输入正确的信息");
													cloudProgressDialog.dismiss();
												}
											});

										}

										else {
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													ToastUtil.showLong(context, reason);
													cloudProgressDialog.dismiss();
												}
											});

										}

									} else {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												ToastUtil.showLong(context, getResources().getString(R.string.data_net_error));
												cloudProgressDialog.dismiss();
											}
										});
									}

								} catch (Exception e) {
									e.printStackTrace();
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
											ToastUtil.showLong(context, getResources().getString(R.string.loading_error));
											cloudProgressDialog.dismiss();
										}
									});
								}
							}
						}).start();

					}
				}

				else {
					ToastUtil.showShort(context, "姓名或身份证号不能为空哦!");
				}

			}
		});

		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				digLogDialog.dismiss();

			}
		});

		digLogDialog = builder.show();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

	}

	/**
	 * Position 0 (左右) shows the amount box; position 1 (不报价) hides it and shows mNoJia. Hiding
	 * does not clear the box, so an amount already entered is still posted.
	 */
	private void showMenuPop(View view, int xoff, int yoff) {
		PopModel popModel2 = new PopModel();
		popModel2.setItemDesc("左右");
		PopModel popModel1 = new PopModel();
		popModel1.setItemDesc("不报价");
		List<PopModel> models = new ArrayList<>();
		models.add(popModel2);
		models.add(popModel1);

		PopCommon mMenuPopWindow = new PopCommon(PostVoiceActivity.this, models, new PopCommon.OnPopCommonListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				if (position == 1) {
					mTextZuoYou.setText("不报价");
					mNoJia.setVisibility(View.VISIBLE);

					mInputMoney.setVisibility(View.GONE);
				}

				else if (position == 0) {
					mTextZuoYou.setText("左右");
					mNoJia.setVisibility(View.GONE);
					mInputMoney.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onDismiss() {

			}
		});

		mMenuPopWindow.showPop(view, xoff, yoff);

	}

	/**
	 * Joins the selector's strings as year-month-day hour:min, as they come, into mTimeLate, which
	 * Posted requires to be non-empty and sends as lasttime.
	 */
	private void time() {

		MyTimeWeekSelector timePicker = new MyTimeWeekSelector(context);
		timePicker.show();
		timePicker.setOnItemSelectListener(new MyTimeWeekSelector.OnItemSelectListener() {

			@Override
			public void onItemSelect(int year, String month_selected, String day_selected, String hour_selected,
					String min_selected) {

				String string2 = year + "-" + month_selected + "-" + day_selected + " " + hour_selected + ":"
						+ min_selected;
				mTimeLate.setText(string2);
			}
		});

	}

	/**
	 * On submit a non-empty amount is written back with "元" appended, which Posted strips again;
	 * empty input only shows a toast and keeps the dialog open.
	 */
	private void showInputMoneyDiglog() {

		View inflate = LayoutInflater.from(context).inflate(R.layout.show_input_money, null);

		android.app.AlertDialog showDiglogsMiss = DiglogUtils.showDiglogsMiss(context, inflate);
		final EditText inputMoney = (EditText) inflate.findViewById(R.id.edit_money);
		Button btn_submit = (Button) inflate.findViewById(R.id.btnSubmit);
		inputMoney.addTextChangedListener(new EditTextJudgeNumberWatcher(inputMoney));
		btn_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String input = inputMoney.getText().toString().trim();
				if (TextUtils.isEmpty(input)) {
					ToastUtil.showShort(context, "请输入金额");
				} else {

					mInputMoney.setText(input + "元");
					showDiglogsMiss.dismiss();
					DensityUtil.hiddenSot(context);

				}

			}
		});

	}

	/**
	 * Shared media playback pauses while the screen is hidden and resumes in onResume.
	 */
	@Override
	public void onPause() {
		super.onPause();
		MediaManager.pause();
	}

	@Override
	public void onResume() {
		super.onResume();
		MediaManager.resume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any clip started from the list before the receivers registered in initData2 are
		// unregistered.
		PlayerManager.reset();
		if (addressReceiver != null) {
			context.unregisterReceiver(addressReceiver);
		}
		if (catReceiver != null) {
			context.unregisterReceiver(catReceiver);
		}
	}
}
