/*
 * Lets the user choose a place on an AMap map and broadcast it to the rest of the app. On start, a
 * one-shot location fix centres the camera and pins a flag marker at a fixed screen point, so the
 * map slides under it. Each time the camera stops, its centre is reverse-geocoded through
 * GeoCoderUtil to fill the address, city and district views and the selected coordinates, and
 * nearby POIs are loaded into poiAdapter. Typed city text, picked cities and returned tips are
 * geocoded to move the camera, which feeds back into that same reverse-geocoding path. Confirm
 * sends the current fields as a package-scoped broadcast and closes the screen.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.server.Tools.ToastUtil;
import com.server.adapter.PoiAdapter;
import com.server.adapter.SearchAdapter;
import com.server.bean.LocationBean;
import com.server.net.NetWork;
import com.zaaach.citypicker.CityPickerActivity;

import comserver.gps.GeoCoderUtil;
import comserver.gps.InputTipTask;
import comserver.gps.LatLngEntity;
import comserver.gps.PoiSearchTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Serves as its own listener for list clicks, location fixes, camera moves, map and marker events,
 * the map's location source, geocoding and input tips, so all results land on shared fields below.
 */
public class LocationAddAddressActivity extends AppCompatActivity implements AdapterView.OnItemClickListener,
        AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource,
		GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
	
	TextView detailAddressView, districtView, confirmView;
	
	/**
	 * Broadcast action sent by the confirm button; receivers must register this exact string to
	 * get the chosen location.
	 */
	public static final String action1= "jason.broadcast.actioddasdafffasfasffaffasfsfaf";
	static OkHttpClient httpClient = new OkHttpClient();
	/**
	 * Coordinates and address of the confirmed choice, written by onCameraChangeFinish and read
	 * when the confirm broadcast is built.
	 */
	double selectedLongitude;
	double selectedLatitude;
	String  selectedAddress;
	String fullAddress;
	/**
	 * Device position from the first successful fix, used as the centre of the initial POI search.
	 */
	double currentLatitude;
	double currentLongitude;
	String district;
	String city;
	AutoCompleteTextView cityInput;
	/**
	 * Name/address rows from the latest input-tip query; onItemClick indexes it by list position,
	 * so it must match the adapter currently shown in resultListView.
	 */
	List<HashMap<String, String>> searchResults;
	ListView resultListView;
	/**
	 * Last camera centre, refreshed on every finished camera move.
	 */
	LatLonPoint centerPoint;
	/**
	 * Request codes that let onActivityResult tell the city picker apart from the place-tip
	 * screen.
	 */
	private static final int REQUEST_CODE_PICK_CITY = 0;
	private static final int REQUEST_PLACE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_add_address);
		
		// Asks for coarse location when not yet granted; the answer arrives in
		// onRequestPermissionsResult under WRITE_COARSE_LOCATION_REQUEST_CODE.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
		}
		mapView = (MapView) findViewById(R.id.mapView1);
		ImageView tvCallBack = (ImageView) findViewById(R.id.tvCallBack);
		tvCallBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// AMap's MapView must get the activity's lifecycle calls, starting here and continuing in
		// onResume, onPause, onDestroy and onSaveInstanceState.
		mapView.onCreate(savedInstanceState);

		if (aMap == null) {
			aMap = mapView.getMap();
		}
		aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
		// Registering this activity as the location source and enabling my-location makes the map
		// call activate and later deactivate.
		aMap.setLocationSource(this);
		aMap.setMyLocationEnabled(true);
		aMap.setOnMapClickListener(this);
		aMap.setOnMarkerClickListener(this);
		aMap.setOnCameraChangeListener(this);
		aMap.setOnMapLoadedListener(this);

		// Any earlier client is stopped and destroyed before a new one is made, so only one client
		// delivers fixes to onLocationChanged.
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = new AMapLocationClient(this);
		mlocationClient.setLocationListener(this);

		// 初始化定位参
		mLocationOption = new AMapLocationClientOption();
		// 设置为高精度定位模式
		mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
		// 设置定位参数
		mLocationOption.setGpsFirst(false);
		// With once-location set, the client stops after the first fix, so this interval does not
		// drive repeated updates here.
		mLocationOption.setInterval(2000);// 单位是毫秒
		mLocationOption.setOnceLocation(true);//设置是否只定位一次
		// The protocol is set through a static method, so it applies to every client option rather
		// than just mLocationOption.
		AMapLocationClientOption
				.setLocationProtocol(AMapLocationProtocol.HTTP); // 设置网络请求的协议

		// 只定位一次 也就是 设置为true时 第一次定位好后 被销毁 需要再次定位请再次调用定位
		mLocationOption.setOnceLocation(true);
		// 给定位客户端对象设置定位参数
		mlocationClient.setLocationOption(mLocationOption);
		// 根据设置开始定位
		mlocationClient.startLocation();

		cityInput = (AutoCompleteTextView)findViewById(R.id.putShi);
		districtView = (TextView) findViewById(R.id.qu);
		detailAddressView = (TextView) findViewById(R.id.putDetailAddress);
		poiLayout = (LinearLayout) findViewById(R.id.ll_poi);
		resultListView=(ListView)findViewById(R.id.lv_data);
		RelativeLayout selectCityLayout=(RelativeLayout) findViewById(R.id.rlChooseCity);
		poiAdapter = new PoiAdapter(this, poiLayout);
		resultListView.setAdapter(poiAdapter);
		confirmView = (TextView) findViewById(R.id.tvOk);
		resultListView.setOnItemClickListener(this);
		// Tapping the detail address opens the tip search screen; its pick comes back through
		// onActivityResult under REQUEST_PLACE.
		detailAddressView.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LocationAddAddressActivity.this,InputTipsActivity.class);
				startActivityForResult(intent,REQUEST_PLACE);
			}
		});
		// Each edit of the city field starts an input-tip query; a city set from the picker
		// triggers this too.
		cityInput.addTextChangedListener(new EditCityChangedListener());
		cityInput.setOnItemClickListener(this);

		selectCityLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LocationAddAddressActivity.this, CityPickerActivity.class);
				startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
			}
		});
		
		geocodeSearch = new GeocodeSearch(this);
		geocodeSearch.setOnGeocodeSearchListener(this);
		
		confirmView.setOnClickListener(new View.OnClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void onClick(View v) {
				// Reads what the views show now, which the user may have edited, not only the
				// values stored by reverse geocoding.
				String city = cityInput.getText().toString();
				String dist = districtView.getText().toString();
				
				// 把经纬度、城市、区域等数据广播出去
				Intent intent = new Intent(action1);
				// Restricting the broadcast to this app's package keeps the location from reaching
				// receivers in other apps.
				intent.setPackage(getPackageName());
				intent.putExtra("textCity", city);
				// Coordinates are sent as strings through concatenation, so a longitude of 116.397
				// arrives as "116.397".
				intent.putExtra("mJingDu", "" + selectedLongitude);
				intent.putExtra("mWeiDu", "" + selectedLatitude);
				intent.putExtra("dictrcit", dist);
				intent.putExtra("changeAddress", selectedAddress);
				sendBroadcast(intent);
				
				finish();
			}
		});
	}
	
	/**
	 * Replaces the previous marker with a flag pinned by screen pixels rather than by map
	 * coordinates, so it stays put while the camera moves.
	 */
	private void setMarket(LatLng latLng, String title, String snippet) {
		if (mGPSMarker != null) {
			mGPSMarker.remove();
		}
		WindowManager manager = this.getWindowManager();
		// Places the marker at the horizontal centre and 80 pixels above the vertical centre; on a
		// 1080x1920 display that is x=540, y=960-80=880.
		int x = manager.getDefaultDisplay().getWidth() / 2;
		int y = manager.getDefaultDisplay().getHeight() / 2 - 80;
		markOptions = new MarkerOptions();
		BitmapDescriptor des = BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.flag));
		markOptions.icon(des);

		mGPSMarker = aMap.addMarker(markOptions);
		mGPSMarker.setPositionByPixels(x, y);

		if (!TextUtils.isEmpty(snippet)) {
		}

		mapView.invalidate();
	}
	
	private static final int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;
	@Override
	public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// For the coarse-location request the toast appears only when the result is empty or
		// denied; any other request code always shows the toast.
		switch (requestCode) {
			case WRITE_COARSE_LOCATION_REQUEST_CODE:
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					ToastUtil.showShort(this, "没有权限无法进行定位操作");
				}
			break;
			default:
				ToastUtil.showShort(this, "没有权限无法进行定位操作");
				break;
		}
	}
	LocationBean selectedLocationBean;
	@Override
	public void onCameraChange(CameraPosition arg0) {
	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		latLng = cameraPosition.target;
		double la = latLng.latitude;
		double ln = latLng.longitude;

		Log.e("latitude",la +"");
		Log.e("longitude",ln +"");
		Log.e("latLng",ln +"");
		// The entity captures the new centre so the asynchronous callback reports the position
		// that was actually geocoded.
		final LatLngEntity entity = new LatLngEntity(cameraPosition.target.latitude, cameraPosition.target.longitude);
		centerPoint=new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude);
		GeoCoderUtil.getInstance(this).geoAddress(entity, new GeoCoderUtil.GeoCoderAddressListener() {
			@Override
			public void onAddressResult(String address, String dist, String c) {
				// When the detail view already has text, the address, city, district and selected
				// coordinates are all refreshed; when it is empty, only the detail text and the
				// bean change, leaving the coordinates sent on confirm untouched.
				if(!detailAddressView.getText().toString().trim().equals("")){
					detailAddressView.setText(address);
					cityInput.setText(c);
					districtView.setText(dist);

					selectedAddress = address;
					selectedLatitude = entity.getLatitude();
					selectedLongitude = entity.getLongitude();
					selectedLocationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, address, "");
					String textUserInput=detailAddressView.getText().toString().trim();
				}else{
					detailAddressView.setText(address);
					selectedLocationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, address, "");
					System.out.println("22222");
				}
				// Both branches then reload nearby POIs around the new centre into poiAdapter.
				PoiSearchTask.getInstance(LocationAddAddressActivity.this).setAdapter(poiAdapter).onSearch("", "", cameraPosition.target.latitude, cameraPosition.target.longitude);
			}
		});
	}

	@Override
	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
		if (!NetWork.isNetworkAvailable(this)) {
			ToastUtil.showShort(this, "请检查网络设置");
		}else {
			if (mlocationClient == null) {
				mlocationClient = new AMapLocationClient(this);
				// 初始化定位参
				mLocationOption = new AMapLocationClientOption();
				// 设置定位监听
				mlocationClient.setLocationListener(this);
				// 设置为高精度定位模式
				mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
				mlocationClient.setLocationOption(mLocationOption);
				ToastUtil.showShort(this, "正在定位中.....");
				mlocationClient.startLocation();
			}
		}
	}

	@Override
	public void deactivate() {
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onLocationChanged(AMapLocation arg0) {
		this.location = arg0;
		if (!NetWork.isNetworkAvailable(this)) {
		} else {
			if (arg0 != null && arg0.getErrorCode() == 0) {
				if (arg0.getErrorCode() == 0) {
					arg0.getLocationType();// 获取当前定位结果来源
					arg0.getAccuracy();// 获取精度信息
					arg0.getAddress();
					arg0.getCountry();
					arg0.getProvince();
					district = arg0.getDistrict();
					String street = arg0.getStreet();
					String streetNumber = arg0.getStreetNum();
					arg0.getCityCode();
					arg0.getAdCode();
					String AoiName = arg0.getAoiName();
					// Uses the city field as it stood before this fix, since city is set only
					// inside the first-locate branch below.
					fullAddress = city + district  + street + streetNumber + AoiName;
					// Only the first successful fix moves the camera, places the marker and fills
					// the detail address; later fixes only log.
					if (firstLocate) {
						aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

						aMap.moveCamera(CameraUpdateFactory
								.changeLatLng(new LatLng(arg0.getLatitude(),
										arg0.getLongitude())));
						// Forwarding the fix to the map's listener draws the my-location
						// indicator.
						mListener.onLocationChanged(arg0);
						setMarket(latLng, this.location.getCity(),
								this.location.getAddress() );
						city = arg0.getCity();
						currentLatitude=arg0.getLatitude();
						currentLongitude=arg0.getLongitude();
						String detailAddress=arg0.getCity() + arg0.getDistrict() + arg0.getStreet();
						// The detail text is city + district + street plus the AOI name when
						// present, otherwise the POI name followed by "附近".
						if (!TextUtils.isEmpty(arg0.getAoiName())) {
							detailAddress = detailAddress + arg0.getAoiName();
						} else {
							detailAddress = detailAddress + arg0.getPoiName() + "附近";
						}
						PoiSearchTask.getInstance(LocationAddAddressActivity.this).setAdapter(poiAdapter).onSearch("", "", currentLatitude, currentLongitude);
						detailAddressView.setText(detailAddress);
						// Cleared after the first fix so later fixes cannot pull the camera away
						// from where the user has dragged it.
						firstLocate = false;
					} else {
						Log.e("定位AmapErr", "定位失败," + arg0.getErrorCode() + ": " + arg0.getErrorInfo());
					}
				}

				mlocationClient.stopLocation();
			} else if (arg0 != null) {
				Log.e("定位AmapErr","定位失败," + arg0.getErrorCode() + ": " + arg0.getErrorInfo());
			}
		}
	}

	/**
	 * Starts an asynchronous forward geocode of the trimmed text with no city limit; the answer
	 * arrives in onGeocodeSearched.
	 */
	public void getLatag(String address) {
		String devideaddress = address.trim();
		GeocodeQuery query = new GeocodeQuery(devideaddress, null);
		geocodeSearch.getFromLocationNameAsyn(query);
	}
	
	class EditCityChangedListener implements TextWatcher{
		@Override
		public void afterTextChanged(Editable s) {
			// Empty text sends no query; otherwise the trimmed text is queried as tips limited to
			// a city, with results delivered to onGetInputtips.
			if(s.length()>0){
				String textCity=s.toString().trim();
				InputtipsQuery inputquery = new InputtipsQuery(textCity, "");
			    inputquery.setCityLimit(true);
			    Inputtips inputTips = new Inputtips(LocationAddAddressActivity.this, inputquery);
			    inputTips.setInputtipsListener(LocationAddAddressActivity.this);
			    inputTips.requestInputtipsAsyn();
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
			if (data != null) {
				String citys = data.getStringExtra("picked_city");
				// Setting the picked city fires EditCityChangedListener, so a tip query follows,
				// and the result list is shown again.
				cityInput.setText(citys);
				resultListView.setVisibility(View.VISIBLE);
			}
		}else if (requestCode == REQUEST_PLACE&&resultCode == InputTipsActivity.RESULT_CODE_TIP){
			if(data!=null){
				// The tip's name, not its address, is what gets geocoded to move the map.
				Tip tip = data.getParcelableExtra("tip");
				if(tip.getName()!=null){
					getLatag(tip.getName());
				}
			}
		}

	}

	MapView mapView;
	/**
	 * 定位需要的声明
	 */
	public AMapLocationClient mlocationClient;
	public AMapLocationClientOption mLocationOption = null;
	public AMap aMap; // 地图控制器对象
	public GeocodeSearch geocodeSearch;
	private AMapLocation location;
	private LatLng latLng;
	private MarkerOptions markOptions;
	private Marker mGPSMarker;
	LinearLayout poiLayout;
	private PoiAdapter poiAdapter;

	LocationSource.OnLocationChangedListener mListener;

	/**
	 * True until the first successful fix has been handled in onLocationChanged.
	 */
	boolean firstLocate = true;//是否是首次定位

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
		// 1000 is the success code; the first geocoded match moves the camera at zoom 15, and that
		// camera change then reaches onCameraChangeFinish, which fills the address views.
		if (i == 1000) {
			if (geocodeResult == null || geocodeResult.getGeocodeAddressList() == null|| geocodeResult.getGeocodeAddressList().size() <= 0) {
				ToastUtil.showShort(this, "地址名出现错误");
			} else {
				GeocodeAddress geocodeAddress = geocodeResult.getGeocodeAddressList().get(0);
				double latitude = geocodeAddress.getLatLonPoint().getLatitude();
				String latitudes = Double.toString(latitude);

				double longitude = geocodeAddress.getLatLonPoint().getLongitude();
				String longitudes = Double.toString(longitude);
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(latitude,longitude), 15f));
			}

		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult arg0, int arg1) {
	}

	@Override
	public void onGetInputtips(List<Tip> tipList, int rCode) {
		// On success, each tip becomes a row whose address is district plus address, and the
		// list's adapter is swapped from POIs to these rows.
		if (rCode == 1000) {// 返回成功
			System.out.println("fafaafa" + tipList);
			searchResults = new ArrayList<HashMap<String, String>>();
			for (int i = 0; i < tipList.size(); i++) {
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// 提示名称
				hashMap.put("name", tipList.get(i).getName());
				// 提示详细地址
				String address = tipList.get(i).getAddress();
				hashMap.put("address", tipList.get(i).getDistrict() + address);
				searchResults.add(hashMap);
			}
			SearchAdapter adapter = new SearchAdapter(this,searchResults);
			resultListView.setAdapter(adapter);
		} else {
			ToastUtil.showShort(this,"查询失败");
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Clicks on the result list geocode the chosen row's combined address and hide the list;
		// other clicks, from the city field's dropdown, jump straight to the coordinates stored by
		// InputTipTask at that position.
		if(parent.getId()==R.id.lv_data) {
			HashMap<String, String> mapresult = new HashMap<String, String>();
			// With searchResults still null, for example while the list shows only POIs, a click
			// does nothing.
			if (searchResults != null) {
				mapresult = searchResults.get(position);
				String name = mapresult.get("name");
				String address = mapresult.get("address");
				resultListView.setVisibility(View.GONE);
				getLatag(address);
			}
		}else {
			List<LocationBean> beansList = InputTipTask.getInstance(this).getBean();
			System.out.println("fhhhhddd" + beansList.size());
			if (beansList.size() == 0) {
				ToastUtil.showLong(this, "没有找到对应的位置抱歉");
			} else {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new com.amap.api.maps.model.LatLng(beansList.get(position).getLat(), beansList.get(position).getLon()), 15f));
			}
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Toggles the marker's info window; returning false leaves the map's default marker-click
		// handling in place.
		if (marker.isInfoWindowShown()) {
			marker.hideInfoWindow();
		} else {
			marker.showInfoWindow();
		}
		return false;
	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public void onMapLoaded() {

	}
}
