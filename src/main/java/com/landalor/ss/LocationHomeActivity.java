/*
 * Lets the user choose a place on a map and sends the chosen city, district and coordinates back
 * to the app as a broadcast. On creation it requests coarse location permission and starts a
 * one-shot location fix. The first fix centres the camera at zoom 17, places a flag marker and
 * fills the address field. Each time the camera stops, the centre point is reverse-geocoded
 * through GeoCoderUtil, which updates the address fields and refreshes the nearby-place list.
 * Picking a city, a tip or a list row forward-geocodes that text and moves the camera, which
 * starts the same centre-point lookup again.
 */
package com.landalor.ss;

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
import com.server.Tools.DensityUtil;
import com.server.Tools.StatusBarUtil;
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
import java.util.Map;

/**
 * The activity is itself the listener for map events, location fixes, geocoding, input tips and
 * item clicks, so every asynchronous result comes back to a method of this class on the same
 * shared fields.
 */
public class LocationHomeActivity extends AppCompatActivity implements AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener, AdapterView.OnItemClickListener, AMapLocationListener {
    /**
     * Taken from mapView once in onCreate and used by every camera move and marker call.
     */
    public AMap aMap;
    MapView mapView;

    /**
     * Last camera target, recorded in onCameraChangeFinish; it is null until the camera has
     * stopped at least once.
     */
    private LatLng latLng;

    /**
     * Supplied by the map in activate and cleared in deactivate; the first successful fix is
     * passed to it so the map draws its location layer.
     */
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocation location;

    LinearLayout poiLayout;
    ListView listView;
    /**
     * One row per input tip, each map holding "name" and "address" keys; onItemClick indexes it by
     * list position.
     */
    List<HashMap<String, String>> searchResults;

    /**
     * Created in onCreate, recreated by activate when null, and stopped, destroyed and set to null
     * by deactivate.
     */
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * REQUEST_PLACE marks results from InputTipsActivity, which must answer with result code
     * REQUEST_PLACE + 1, that is 101; REQUEST_CODE_PICK_CITY marks the city picker.
     */
    private static final int REQUEST_PLACE = 100;
    private static final int REQUEST_CODE_PICK_CITY = 0;

    AutoCompleteTextView cityInput;
    TextView districtView, detailAddressView;
    TextView okView;

    public GeocodeSearch geocodeSearch;

    /**
     * Device position from the first successful fix, used as the centre of the first nearby-place
     * search.
     */
    double currentLatitude;
    double currentLongitude;

    /**
     * Coordinates sent when OK is pressed; they are set only by the reverse-geocode callback, so
     * they stay 0.0 until that callback has run.
     */
    double selectedLatitude;
    double selectedLongitude;

    String city;
    String district;
    String fullAddress;

    /**
     * Ensures only the first fix moves the camera, so later fixes do not pull the map back while
     * the user is dragging it.
     */
    boolean firstLocation = true;
    LocationBean locationBean;
    /**
     * The single flag marker; setMarket removes it before adding a new one.
     */
    private Marker mGPSMarker;
    private MarkerOptions markOptions;
    private PoiAdapter poiAdapter;
    /**
     * Request code 1 for the permission request, matched in onRequestPermissionsResult.
     */
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;
    LatLonPoint latLonPoint;

    /**
     * Action of the result broadcast; receivers must register for this exact string to get the
     * chosen place.
     */
    public static final String action1 = "jason.broadcast.actioddasdafff";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_home);

        // The permission request is asynchronous, so the rest of onCreate, including the location
        // start, runs whether or not the permission is granted.
        int responsed = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION);//检测该应用是否有定位权限
        if (responsed != PackageManager.PERMISSION_GRANTED) {//如果没有就申请权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
        }

        mapView = (MapView) findViewById(R.id.mapView1);
        ImageView tvCallBack = (ImageView) findViewById(R.id.tvCallBack);
        // MapView must receive onCreate with the saved state before getMap is used and before any
        // map call.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        StatusBarUtil.StatusBarLightMode(LocationHomeActivity.this, true);
        // If the map calls activate at this point, activate finds no client and creates one; the
        // block below then stops and destroys that client before building the one-shot client.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);

        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mlocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();

        // High accuracy mode with network positioning preferred over GPS; once-location on means a
        // single fix, so the 2000 ms interval does not cause repeated callbacks.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setGpsFirst(false);
        mLocationOption.setInterval(2000);
        // The protocol is set on the option class itself, so it applies to every location client
        // in the process.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mLocationOption.setOnceLocation(true);

        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);

        // The fix arrives asynchronously in onLocationChanged.
        mlocationClient.startLocation();

        cityInput = (AutoCompleteTextView) findViewById(R.id.putShi);
        districtView = (TextView) findViewById(R.id.qu);
        detailAddressView = (TextView) findViewById(R.id.putDetailAddress);
        poiLayout = (LinearLayout) findViewById(R.id.ll_poi);
        listView = (ListView) findViewById(R.id.lv_data);
        RelativeLayout rlCity = (RelativeLayout) findViewById(R.id.rlChooseCity);
        // The list shows nearby places through this adapter until an input-tip result replaces it
        // with a SearchAdapter.
        poiAdapter = new PoiAdapter(this, poiLayout);
        listView.setAdapter(poiAdapter);
        okView = (TextView) findViewById(R.id.tvOk);

        // The list and the city field share one item-click handler; onItemClick tells them apart
        // by view id.
        listView.setOnItemClickListener(this);

        // Opens the tips screen; the chosen tip comes back to onActivityResult under
        // REQUEST_PLACE.
        detailAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LocationHomeActivity.this, InputTipsActivity.class);
                startActivityForResult(i, REQUEST_PLACE);
            }
        });
        // Every non-empty edit of the city field sends an input-tip query, including edits made by
        // setText in code.
        cityInput.addTextChangedListener(new EditCityChangedListener());
        cityInput.setOnItemClickListener(this);

        tvCallBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before closing so it does not stay open over the previous
                // screen.
                DensityUtil.hideSoftInput(LocationHomeActivity.this, detailAddressView);
                LocationHomeActivity.this.finish();
            }
        });

        rlCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LocationHomeActivity.this, CityPickerActivity.class);
                startActivityForResult(i, REQUEST_CODE_PICK_CITY);
            }
        });

        //构造 GeocodeSearch 对象，并设置监听。
        geocodeSearch = new GeocodeSearch(this);
        // Forward-geocode results from getLatag come back to onGeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);

        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // City and district are read from the visible text views; coordinates are sent as
                // strings, so an unset value arrives as "0.0"; receivers must use these exact
                // extra keys.
                String city = cityInput.getText().toString();
                String district = districtView.getText().toString();
                Intent intent1 = new Intent(action1);
                intent1.putExtra("textCity", city);
                intent1.putExtra("mJingDu", "" + selectedLongitude);
                intent1.putExtra("mWeiDu", "" + selectedLatitude);
                intent1.putExtra("dictrcit", district);
                // Setting the package limits delivery of the broadcast to receivers inside this
                // app.
                intent1.setPackage(getPackageName());
                sendBroadcast(intent1);
                finish();
            }
        });
    }

    /**
     * Both branches end in getLatag, whose result moves the camera, so the map ends up on the
     * picked city or tip.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                // setText also fires the city watcher, so a tip query for the city name is sent as
                // well.
                cityInput.setText(city);
                listView.setVisibility(View.VISIBLE);
                getLatag(city);
            }
        } else if (requestCode == REQUEST_PLACE && resultCode == REQUEST_PLACE + 1) {
            if (data != null) {
                Tip mTip = data.getParcelableExtra("tip");
                // Only the tip's name is geocoded; a tip without a name leaves the map where it
                // is.
                if (mTip.getName() != null)
                    getLatag(mTip.getName());
            }
        }
    }

    //输入提示
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // 1000 is the success code these search callbacks check. Each tip becomes a row whose
        // address is district plus address text, for example "Nanshan" and "Main Rd 5" give
        // "NanshanMain Rd 5".
        if (rCode == 1000) {
            searchResults = new ArrayList<HashMap<String, String>>();
            for (int i = 0; i < list.size(); i++) {
                HashMap<String, String> map = new HashMap<>();
                String name = list.get(i).getName();
                map.put("name", name);
                String address = list.get(i).getAddress();
                String district = list.get(i).getDistrict();
                String s_address = district + address;
                map.put("address", s_address);
                searchResults.add(map);
            }

            // Replaces whichever adapter the list had, including the nearby-place adapter.
            SearchAdapter adapter = new SearchAdapter(LocationHomeActivity.this, searchResults);
            listView.setAdapter(adapter);
        } else {
            ToastUtil.showShort(LocationHomeActivity.this, "查询失败");
        }
    }

    //对正向地理编码的结果进行解析。
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Other result codes are ignored with no message; with code 1000, only the first match is
        // used.
        if (i == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                double latitude = address.getLatLonPoint().getLatitude();
                String mLatitude = Double.toString(latitude);
                double longitude = address.getLatLonPoint().getLongitude();
                String mLongitude = Double.toString(longitude);
                // Moving the camera fires onCameraChangeFinish, which reverse-geocodes the new
                // centre and refreshes the nearby list.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
            } else {
                ToastUtil.showShort(LocationHomeActivity.this, "请输入正确的地址");
            }
        }
    }

    //ListView的点击事件
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int whichButton, long l) {
        // whichButton is the clicked row position. For lv_data rows the district-plus-address
        // text, not the name, is geocoded, and the list is hidden.
        if (adapterView.getId() == R.id.lv_data) {
            Map<String, String> map = new HashMap<>();
            if (searchResults != null) {
                map = searchResults.get(whichButton);
                String name = map.get("name");
                String address = map.get("address");
                listView.setVisibility(View.GONE);
                getLatag(address);
            }
        } else {
            // Clicks from the city autocomplete read the result list kept by the InputTipTask
            // singleton and move to the clicked entry at zoom 15; the position must lie within
            // that list.
            List<LocationBean> bs = InputTipTask.getInstance(LocationHomeActivity.this).getBean();
            if (bs.size() == 0) {
                ToastUtil.showLong(LocationHomeActivity.this, "没有找到对应的位置抱歉");
            } else {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bs.get(whichButton).getLat(), bs.get(whichButton).getLon()), 15));
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Runs after every pan or zoom, including moves made in code, so each geocode result or first
     * fix ends up here.
     */
    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        latLng = cameraPosition.target;

        final double latitude = latLng.latitude;
        final double longitude = latLng.longitude;

        Log.e("latitude", latitude + "");
        Log.e("longitude", longitude + "");
        Log.e("latLng", longitude + "");

        // The same centre point is kept in two forms: LatLngEntity for GeoCoderUtil and
        // LatLonPoint for the search services.
        final LatLngEntity latLngEntity = new LatLngEntity(cameraPosition.target.latitude, cameraPosition.target.longitude);
        latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

        GeoCoderUtil.getInstance(LocationHomeActivity.this).geoAddress(latLngEntity, new GeoCoderUtil.GeoCoderAddressListener() {
            @Override
            public void onAddressResult(String mAddress, String mDistrict, String mCity) {

                // When the address field already has text, the city, district and selected
                // coordinates follow the map centre. Otherwise only the address text is set, so an
                // empty field leaves the coordinates sent by OK unchanged.
                if (!detailAddressView.getText().toString().trim().equals("")) {
                    detailAddressView.setText(mAddress);
                    // setText here also fires the city watcher, which sends a tip query and can
                    // replace the nearby list with tip rows.
                    cityInput.setText(mCity);
                    districtView.setText(mDistrict);
                    selectedLatitude = latLngEntity.getLatitude();
                    selectedLongitude = latLngEntity.getLongitude();
                    locationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, mAddress, "");
                    String mDetailAddress = detailAddressView.getText().toString().trim();
                } else {
                    detailAddressView.setText(mAddress);
                    locationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, mAddress, "");
                    System.out.println("22222");
                }
                // Runs in both branches, reloading nearby places around the new centre into
                // poiAdapter.
                PoiSearchTask.getInstance(LocationHomeActivity.this).setAdapter(poiAdapter).onSearch("", "", cameraPosition.target.latitude, cameraPosition.target.longitude);
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * Toggles the info window; returning false leaves the map's default marker-click handling in
     * effect as well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView must receive each lifecycle call of the activity to manage its rendering and
        // release its resources.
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
        // Saves the map state so that mapView.onCreate can restore it after the activity is
        // recreated.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Called by the map when the location layer is enabled. Without a network it only shows a
     * toast and returns, after storing the listener. A client is created only when none exists,
     * for example after deactivate set it to null, and that client uses high accuracy mode without
     * the once-location setting.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        boolean loadNet = NetWork.isNetworkAvailable(LocationHomeActivity.this);
        if (!loadNet) {
            ToastUtil.showShort(LocationHomeActivity.this, "请检查网络设置");
            return;
        } else {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                mlocationClient.setLocationListener(this);
                //设定定位模式为高精度模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                ToastUtil.showShort(LocationHomeActivity.this, "正在定位中.....");
                //启动定位
                mlocationClient.startLocation();
            }
        }
    }

    /**
     * The marker is placed by screen pixels rather than by the latLng argument, so it stays fixed
     * on screen while the map moves under it; on a 1080x1920 screen it sits at (540, 880), 80
     * pixels above the centre so the flag image looks centred.
     */
    private void setMarket(LatLng latLng, String str_where, String fwhere) {
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        WindowManager manager = this.getWindowManager();
        int screenWidth = manager.getDefaultDisplay().getWidth() / 2;
        int screenHeight = manager.getDefaultDisplay().getHeight() / 2 - 80;//减去偏移量使图片居中
        markOptions = new MarkerOptions();
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flag));
        markOptions.icon(bitmap);
        mGPSMarker = aMap.addMarker(markOptions);
        mGPSMarker.setPositionByPixels(screenWidth, screenHeight);
        if (!TextUtils.isEmpty(fwhere)) {
        }
        //刷新地图
        mapView.invalidate();
    }

    /**
     * Called by the map when the location layer is turned off; the client is set to null so a
     * later activate builds a new one.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * A null city means the name is searched without a city limit; the address must not be null
     * because it is trimmed. The result arrives in onGeocodeSearched.
     */
    public void getLatag(String address) {
        //address是地理名称如"深圳北" city表示所查询地理位置城市可以为空
        GeocodeQuery query = new GeocodeQuery(address.trim(), null);
        //设置请求
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    /**
     * Fixes that arrive while there is no network are dropped, apart from being stored in
     * location.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        this.location = amapLocation;
        boolean loadNet = NetWork.isNetworkAvailable(LocationHomeActivity.this);
        if (loadNet) {
            // A null fix or a non-zero error code skips all processing and the call to
            // stopLocation.
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                if (location.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    district = amapLocation.getDistrict();//城区信息
                    String street = amapLocation.getStreet();//街道信息
                    String streetNum = amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    String AoiName = amapLocation.getAoiName();//获取当前定位点的AOI信息
                    fullAddress = city + district + street + streetNum + AoiName;
                    // 如果不设置标志位，此时再拖动地图时，它会不断将地图移动到当前的位置
                    if (firstLocation) {
                        // The zoom is applied before the centre is moved, and each camera move
                        // fires onCameraChangeFinish.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));//定位缩放大小
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                        // The listener is the one stored by activate; the map uses this fix to
                        // draw its location layer.
                        locationChangedListener.onLocationChanged(amapLocation);
                        setMarket(latLng, location.getCity(), location.getAddress());

                        city = amapLocation.getCity();
                        currentLatitude = amapLocation.getLatitude();
                        currentLongitude = amapLocation.getLongitude();

                        // Built as city, district and street, followed by the AOI name, or by the
                        // POI name and "附近" when the AOI name is empty, for example
                        // "CityDistrictStreetPark附近".
                        String snippet = amapLocation.getCity() + amapLocation.getDistrict() + amapLocation.getStreet();

                        if (!TextUtils.isEmpty(amapLocation.getAoiName())) {
                            snippet += amapLocation.getAoiName();
                        } else {
                            snippet += amapLocation.getPoiName() + "附近";
                        }
                        // The first nearby-place list is centred on the device position.
                        PoiSearchTask.getInstance(LocationHomeActivity.this).setAdapter(poiAdapter).onSearch("", "", currentLatitude, currentLongitude);
                        // After this the address field is not empty, so later camera-stop
                        // callbacks take the branch that updates the city, district and selected
                        // coordinates.
                        detailAddressView.setText(snippet);
                        firstLocation = false;
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息
                        String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                        Log.e("定位AmapErr", errText);
                    }
                }
                // Any fix with error code 0 stops the client, including fixes made after the first
                // one.
                mlocationClient.stopLocation();
            } else if (amapLocation != null) {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are required by TextWatcher and do
     * nothing.
     */
    class EditCityChangedListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text sends no query. The query has an empty city with city limit on and runs
            // asynchronously, so onGetInputtips may receive results for an earlier edit after a
            // later one.
            if (s.length() > 0) {
                String newText = s.toString().trim();
                InputtipsQuery inputquery = new InputtipsQuery(newText, "");

                inputquery.setCityLimit(true);//限制在当前城市
                Inputtips inputTips = new Inputtips(LocationHomeActivity.this, inputquery);
                inputTips.setInputtipsListener(LocationHomeActivity.this);
                inputTips.requestInputtipsAsyn();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The toast is shown when the location request is not granted, and for other request codes.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            // An empty grantResults array means the request was interrupted, and it is treated the
            // same as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShort(LocationHomeActivity.this, "没有权限无法进行定位操作");
            }
        } else {
            ToastUtil.showShort(LocationHomeActivity.this, "没有权限无法进行定位操作");
        }
    }
}
