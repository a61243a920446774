/*
 * Shows an address field whose confirm button, once the text is non-empty and the network is
 * available, displays the progress dialog for 2000 ms, then toasts success and finishes. The class
 * also carries a geocode-and-post chain: getLatag starts an AMap query whose reply in
 * onGeocodeSearched passes coordinates to getHttpData, which posts from a new thread and, on
 * server code 200, saves the returned address to the "user" preferences and broadcasts it under
 * action2. The progress dialog and the district and params fields are the state these steps share.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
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

public class AlterMorenAddressActivity extends BaseActivity implements OnGeocodeSearchListener{
	/**
	 * Intent action of the broadcast sent after a successful save, with the address in the
	 * "address" extra.
	 */
	public static final String action2 = "jason.broadcast.action";
	@InjectView(R.id.tvCallBack) ImageView callBack;
	@InjectView(R.id.etTextNew) EditText newAddress;
	@InjectView(R.id.btnOk) Button confirmButton;
	
	String district;
	Map<String, String> params;
	public GeocodeSearch geocodeSearch;
	
	/**
	 * One static client serves every instance of this activity.
	 */
	static OkHttpClient httpClient =new OkHttpClient();
	
	/**
	 * Creates geocodeSearch and registers this activity as its listener, which getLatag depends
	 * on, then wires the back icon and confirm button.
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
				// Trimming makes whitespace-only input count as empty, so it gets the
				// enter-address toast.
				String newAddress0 = newAddress.getText().toString().trim();
				
				if(TextUtils.isEmpty(newAddress0)){
					ToastUtil.showShort(context, "请输入新的地址");
				}else{
					//判断网络连接是否可用
					boolean isnNetWork = NetWork.isNetworkAvailable(context);
					if (!isnNetWork) {
						ToastUtil.showShort(context, "请检查网络设置");
					} else {
						//点击事件：延迟两秒后提示修改成功并关闭页面
						cloudProgressDialog.show();
						// A Handler built without a Looper binds to the current thread's looper;
						// onClick runs on the UI thread, so the delayed task also runs there and
						// may touch the dialog directly.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								cloudProgressDialog.dismiss();
								ToastUtil.showShort(context, "修改成功");
								finish();
							}
						}, 2000);
					}
				
				}
				
			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_alter_moren_address;
	}
	
	/**
	 * Passes no city to the query; the result arrives in onGeocodeSearched rather than as a return
	 * value.
	 */
	public void getLatag(String address) {
		// name表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		GeocodeQuery query = new GeocodeQuery(address.trim(), null);
		// 执行异步查询
		geocodeSearch.getFromLocationNameAsyn(query);
	}
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

		if (rCode == 1000) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				// Only the first candidate is used, and its latitude and longitude are turned into
				// strings with Double.toString, e.g. 31.23 into "31.23".
				GeocodeAddress address = result.getGeocodeAddressList().get(
						0);
				
				getHttpData(Double.toString(address.getLatLonPoint().getLatitude()), Double.toString(address.getLatLonPoint().getLongitude()));
			} else {
				ToastUtil.showShort(context, "地址名出现错误");
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
		// 不使用逆地理编码
	}

	private void getHttpData(String latitude, String longitude){
		
		// Reads the input field again, so the posted address is what the field holds when the
		// geocode reply arrives.
		String userId = getUserId_2();
		String newAddress0 = newAddress.getText().toString().trim();
		
		// district is assigned only on a match, and the last listed name the address contains
		// wins: with "X" then "Y" and the address "X Y road", district ends as "Y".
		List<String> nameList = ValidationUtil.JsonToId(context);
		for (int i = 0; i < nameList.size(); i++) {
			String string = nameList.get(i);
			if(newAddress0.contains(string)){
				district = string;
			}
		}
		
		// A new map per call; the district key is added only when district is non-empty.
		params = new HashMap<String, String>();
		params.put("user_id", userId);
		if(!TextUtils.isEmpty(district)){
			params.put("district", district);
		}
		params.put("su_address", newAddress0);
		params.put("su_long", longitude);
        params.put("su_lat", latitude);
		
		// Each callback wraps its UI work in runOnUiThread so toasts and the dialog are touched
		// only on the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				NetWork.doPost(httpClient , "https://api.example/app.php/Apiv3/User/edit_su_address" , params, new Callback() {
					@Override
					public void onFailure(Call arg0, IOException arg1) {
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
							cloudProgressDialog.dismiss();
							ToastUtil.showShort(context, getResources().getString(R.string.loading_error));
							}
						});
					}

					@Override
					public void onResponse(Call arg0, Response response)throws IOException {
						// The body is read once into a string; a body that is not JSON goes to the
						// data_net_error branch.
						String string = response.body().string();
						if(Util.isJson(string)){
							
							Gson gson = new Gson();
							HomeEncryptBean encryptBean = gson.<HomeEncryptBean>fromJson(string.toString(), HomeEncryptBean.class);
							// The envelope carries only encrypt_data, which is AES-decrypted into
							// JSON holding code and data.
							String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", encryptBean.getEncrypt_data());
							
							try {
								JSONObject jsonObject = new JSONObject(decrypt.toString());
								// getInt throws when code is missing or not numeric, which lands
								// in the catch below.
								final Integer integer = jsonObject.getInt("code");
								
								// On 200 the server's data string, not the typed text, is what
								// gets stored and broadcast.
								if(integer == 200){//设置成功
									
									final String data = jsonObject.getString("data");
									
									
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											//存储地址
											SharedPreferences sp = context.getSharedPreferences("user", MODE_PRIVATE);
											Editor edit = sp.edit();
											edit.putString("address", data);
											// commit writes synchronously, so the address is
											// stored before the broadcast is sent.
											edit.commit();
											
											//发送广播
											Intent intent = new Intent(action2);
											intent.putExtra("address", data);
											sendBroadcast(intent);
											
											cloudProgressDialog.dismiss();
											ToastUtil.showShort(context, "修改成功");
											finish();
										}
									});
									
								}else if(integer == 201){//存储失败
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showShort(context, "修改失败");
											cloudProgressDialog.dismiss();
										}
									});
								}else if(integer == 202){//位置信息不全
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											ToastUtil.showShort(context, "位置信息不全");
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
							
						}else {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
								ToastUtil.showShort(context, getResources().getString(R.string.data_net_error));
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
