/*
 * Takes a new address typed by the user, geocodes it with AMap to coordinates, and posts the text,
 * coordinates, user id and any matching district name to the server. A confirm click calls
 * getLatag, whose asynchronous reply arrives in onGeocodeSearched, which calls getHttpData; that
 * posts from a new thread and hands each outcome back with runOnUiThread. The cloudProgressDialog
 * opened at the click is closed along the geocode and response branches, and on server code 200
 * the returned address is saved to the "user" preferences, broadcast under action2, and the screen
 * finishes.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.Tools.ValidationUtil;
import com.server.bean.HomeEncryptBean;
import com.server.net.NetWork;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class AlterAddressActivity extends BaseActivity implements
		OnGeocodeSearchListener {
	/**
	 * Intent action of the broadcast sent after a successful save; the new address travels in its
	 * "address" extra.
	 */
	public static final String action2 = "jason.broadcast.action";
	@InjectView(R.id.tvCallBack) ImageView callBack;
	@InjectView(R.id.etTextNew) EditText newAddress;
	@InjectView(R.id.btnOk) Button confirmButton;

	String district;
	/**
	 * Built in getHttpData on the UI thread and read by the worker thread that posts it; each
	 * request replaces it with a new map.
	 */
	Map<String, String> params;
	public GeocodeSearch geocodeSearch;

	/**
	 * One static client serves every instance of this activity, so its connection pool outlives a
	 * single screen.
	 */
	static OkHttpClient httpClient = new OkHttpClient();

	/**
	 * Must run before any getLatag call, because it creates geocodeSearch and registers this
	 * activity as the listener that receives geocode replies.
	 */
	@Override
	protected void initData2(Bundle savedInstanceState) {

		// 定位搜索
		geocodeSearch = new GeocodeSearch(context);
		geocodeSearch.setOnGeocodeSearchListener(this);

		callBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		confirmButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// Trimming makes whitespace-only input count as empty, so "   " is rejected with
				// the enter-address toast before any network use.
				String newAddress0 = newAddress.getText().toString().trim();
				if (TextUtils.isEmpty(newAddress0)) {
					ToastUtil.showShort(context, "请输入新的地址");
				} else {
					// 判断网络连接是否可用
					boolean isnNetWork = NetWork.isNetworkAvailable(context);
					// Offline, only a toast appears and the progress dialog is never shown, so
					// nothing needs dismissing.
					if (!isnNetWork) {
						ToastUtil.showShort(context, "请检查网络设置");
					} else {
						// 点击事件：获得经纬度
						cloudProgressDialog.show();
						// The dialog shown just above is dismissed by the geocode or HTTP
						// callbacks further down.
						getLatag(newAddress0);
					}

				}
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alter_address;
	}

	/**
	 * Passes no city, so the query is not limited to one; the result comes back through
	 * onGeocodeSearched, not as a return value.
	 */
	public void getLatag(String address) {
		// name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		GeocodeQuery query = new GeocodeQuery(address.trim(), null);
		// 执行异步查询
		geocodeSearch.getFromLocationNameAsyn(query);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

		// Only rCode 1000 continues to the request; other codes only close the progress dialog.
		if (rCode == 1000) {
			// Only the first candidate is used: if three matches come back, index 0's coordinates
			// are sent. Double.toString turns, e.g., 31.23 into "31.23".
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);

				getHttpData(Double.toString(address.getLatLonPoint()
						.getLatitude()), Double.toString(address
						.getLatLonPoint().getLongitude()));
			} else {
				// A success code with a null or empty list means the text did not resolve to a
				// place.
				ToastUtil.showShort(context, "地址名出现错误");
				cloudProgressDialog.dismiss();
			}
		} else {
			cloudProgressDialog.dismiss();
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
		// 不使用逆地理编码
	}

	/**
	 * Reads the input field again instead of taking the text as a parameter, so the posted address
	 * is whatever the field holds when the geocode reply arrives.
	 */
	private void getHttpData(String latitude, String longitude) {

		String userId = getUserId_2();
		String newAddress0 = newAddress.getText().toString().trim();

		// If several names occur in the address, the last one in list order wins. district is
		// cleared first, so when nothing matches no district is sent.
		district = null;
		// Example: with a list holding "X" then "Y" and the address "X Y road", the loop sets
		// district to "X" and then overwrites it with "Y".
		List<String> nameList = ValidationUtil.JsonToId(context);
		for (int i = 0; i < nameList.size(); i++) {
			String string = nameList.get(i);
			if (newAddress0.contains(string)) {
				district = string;
			}
		}

		params = new HashMap<String, String>();
		params.put("user_id", userId);
		if (!TextUtils.isEmpty(district)) {
			params.put("district", district);
		}
		params.put("su_address", newAddress0);
		params.put("su_long", longitude);
		params.put("su_lat", latitude);

		// Each callback wraps its toasts, dialog calls and finish() in runOnUiThread so views are
		// touched only on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/User/edit_su_address", params,
						new Callback() {
							@Override
							public void onFailure(Call arg0, IOException arg1) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										ToastUtil.showShort(
												context,
												getResources().getString(
														R.string.loading_error));
										cloudProgressDialog.dismiss();
									}
								});
							}

							@Override
							public void onResponse(Call arg0, Response response)
									throws IOException {
								// The body is read once into a string; a body that is not JSON
								// goes to the data_net_error branch at the end.
								String string = response.body().string();
								if (Util.isJson(string)) {

									Gson gson = new Gson();
									HomeEncryptBean encryptBean = gson
											.<HomeEncryptBean> fromJson(
													string.toString(),
													HomeEncryptBean.class);
									// The JSON envelope carries only encrypt_data; it is
									// AES-decrypted and the plain text is itself JSON holding code
									// and data.
									String decrypt = AESUtils.decrypt(
											"YOUR_AES_KEY_16B",
											encryptBean.getEncrypt_data());

									try {
										JSONObject jsonObject = new JSONObject(
												decrypt.toString());
										// getInt throws when code is missing or not numeric,
										// landing in the catch below; a null decrypted string also
										// ends there through toString.
										final Integer integer = jsonObject
												.getInt("code");

										// On 200 the server's data string, not the typed text, is
										// what gets stored and broadcast.
										if (integer == 200) {// 设置成功

											final String data = jsonObject
													.getString("data");

											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													// 存储地址
													SharedPreferences sp = context
															.getSharedPreferences(
																	"user",
																	MODE_PRIVATE);
													Editor edit = sp.edit();
													edit.putString("address",
															data);
													// commit writes synchronously, so the stored address
													// is in place before the broadcast goes out.
													edit.commit();

													// 发送广播
													Intent intent = new Intent(
															action2);
													intent.putExtra("address",
															data);
													sendBroadcast(intent);

													cloudProgressDialog
															.dismiss();
													ToastUtil.showShort(
															context, "修改成功");
													finish();
												}
											});

										} else if (integer == 201) {// 存储失败
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ToastUtil.showShort(
															context, "修改失败");
													cloudProgressDialog
															.dismiss();
												}
											});
										} else if (integer == 202) {// 位置信息不全
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													ToastUtil.showShort(context,
															"位置信息不全");
													cloudProgressDialog.dismiss();
												}
											});
										}
									} catch (Exception e) {
										// Parse errors and missing keys in the decrypted JSON are
										// reported the same way as a malformed response.
										e.printStackTrace();
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												ToastUtil.showShort(context,
														getResources().getString(
																R.string.data_net_error));
												cloudProgressDialog.dismiss();
											}
										});
									}

								} else {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showShort(context,
													getResources().getString(
															R.string.data_net_error));
											cloudProgressDialog.dismiss();
										}
									});
								}
							}
						});
			}
		}).start();
	}

}
