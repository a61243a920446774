/*
 * Lets the user choose a place on an AMap map and sends it out as a broadcast. In onCreate the
 * activity asks for coarse-location permission, wires the map listeners and starts a single
 * high-accuracy location request. The first fix, handled in onLocationChanged, centres the camera,
 * pins a marker near the screen centre, fills the address fields and starts a nearby POI search.
 * Each time the camera stops, onCameraChangeFinish reverse-geocodes the new centre through
 * GeoCoderUtil. Text from the tip picker or the tip list goes through getLatag to forward
 * geocoding, and onGeocodeSearched then moves the camera, which triggers that reverse geocoding
 * again. The confirm button broadcasts action1 with the address fields and the selected
 * coordinates, then finishes.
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

public class LocationActivity1 extends AppCompatActivity implements AdapterView.OnItemClickListener, AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    /**
     * Request code for CityPickerActivity. onActivityResult copies the picked city into cityInput.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Request code for InputTipsActivity. Its result is accepted only when resultCode equals
     * InputTipsActivity.RESULT_CODE_TIP.
     */
    private static final int REQUEST_PLACE = 100;
    /**
     * Listener the map hands in through activate and that deactivate clears. onLocationChanged
     * feeds it the first fix so the map's my-location layer can draw it.
     */
    LocationSource.OnLocationChangedListener locationChangedListener;
    public AMap aMap;
    MapView mapView;
    /**
     * Marker set by setMarket. The previous one is removed before a new one is added, so this
     * field holds at most one live marker.
     */
    private Marker mGPSMarker;
    private MarkerOptions markOptions;
    /**
     * Set together with selectedLongitude only in onCameraChangeFinish, and only when the detail
     * text was non-empty. It is broadcast as "mJingDu", and selectedLongitude as "mWeiDu".
     */
    double selectedLatitude;
    double selectedLongitude;
    /**
     * Last camera target recorded by onCameraChangeFinish. It is passed to setMarket, which
     * positions the marker by pixels instead.
     */
    private LatLng latLng;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Request code that onRequestPermissionsResult compares against.
     */
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;
    private AMapLocation location;
    /**
     * Stays true until the first successful fix. It gates the one-time camera move, marker,
     * address fill and POI search.
     */
    boolean first = true;
    double currentLatitude;
    String district;
    double currentLongitude;
    String city;
    AutoCompleteTextView cityInput;
    TextView detailAddressView;
    String fullAddress;
    /**
     * Rebuilt by onGetInputtips. Each entry holds "name" and "address" (district followed by
     * address), and onItemClick indexes it by list position.
     */
    List<HashMap<String, String>> tipItems;
    ListView resultList;
    private PoiAdapter poiAdapter;
    TextView confirmButton;
    public GeocodeSearch geocodeSearch;
    LocationBean selectedLocation;
    AutoCompleteTextView locationInput;
    static OkHttpClient httpClient=new OkHttpClient();
    LatLonPoint centerPoint;
    LinearLayout poiLayout;

    /**
     * Action string of the broadcast sent on confirm. A receiver must register exactly this string
     * to get the result.
     */
    public static final String action1 = "jason.broadcast.actioddsff";

    /**
     * 在屏幕中心放置标记
     */
    private void setMarket(LatLng latin, String str1, String str2) {
        // Removing the old marker first stops repeated calls from stacking flags on the map.
        if (null != mGPSMarker) {
            mGPSMarker.remove();
        }

        WindowManager m = getWindowManager();
        // The marker goes half the display width across and 80 px above the vertical centre. On a
        // 1080x1920 display that is x=540 and y=960-80=880.
        int x = m.getDefaultDisplay().getWidth()/2;
        int y = m.getDefaultDisplay().getHeight()/2-80;

        // Fresh options on each call carry only the icon, because the position is set in screen
        // pixels after the marker is added.
        markOptions = new MarkerOptions();

        BitmapDescriptor bitmapDescriptor =
                BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.flag));
        markOptions.icon(bitmapDescriptor);

        mGPSMarker = aMap.addMarker(markOptions);
        //设置Marker屏幕上的位置
        mGPSMarker.setPositionByPixels(x, y);//屏幕的坐标，将图标放在中心

        if (!TextUtils.isEmpty(str2)) {
        }
        // Forces a redraw so the new marker shows at once.
        mapView.invalidate();
    }
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored before the network check, so it is kept even when no client is
        // started.
        this.locationChangedListener = onLocationChangedListener;
        // Without a network connection only a toast is shown and no location request is made.
        if (!NetWork.isNetworkAvailable(LocationActivity1.this)) {
            ToastUtil.showShort(LocationActivity1.this, "请检查网络设置");
            return;
        }
        // A client is built only when none exists. After deactivate has nulled the field, the next
        // activation creates a new one.
        if(mlocationClient==null){
            //初始化定位
            mlocationClient=new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption=new AMapLocationClientOption();
            //设置定位回调监听
            mlocationClient.setLocationListener(this);
            //设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            ToastUtil.showShort(LocationActivity1.this, "正在定位中.....");
            mlocationClient.startLocation();
        }
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the listener, then stops and destroys the client. The field is nulled so that
        // activate will build a new client.
        locationChangedListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * Forward-geocodes the trimmed text with no city given, and the reply arrives in
     * onGeocodeSearched. The add argument must be non-null because trim is called on it.
     */
    public void getLatag(String add) {
        // 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(add.trim(),null);
        // 发起异步地理编码请求
        geocodeSearch.getFromLocationNameAsyn(query);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked city is written into cityInput. That setText fires EditCityChangedListener, so
        // an input-tip search follows, and the result list is shown again.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                final String city1= data.getStringExtra("picked_city");
                cityInput.setText(city1);
                resultList.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == REQUEST_PLACE && resultCode == InputTipsActivity.RESULT_CODE_TIP) {
            if (data != null) {
                Tip p = data.getParcelableExtra("tip");
                String tipdistrict=p.getDistrict();
                String tiplocation=p.getAddress();
                String tipname= p.getName();
                if (tipname!=null) {
                    getLatag(tipdistrict+tiplocation+tipname);
                }
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs once the camera settles, including after moves made by geocoding or the first fix.
        // The new centre is what gets reverse-geocoded.
        latLng = cameraPosition.target;
        double latitude1 = latLng.latitude;
        double longitude1 = latLng.longitude;
        Log.e("latitude", latitude1 + "");
        Log.e("longitude", longitude1 + "");
        Log.e("latLng", longitude1 + "");


        final LatLngEntity latLngEntity =
                new LatLngEntity(cameraPosition.target.latitude, cameraPosition.target.longitude);
        centerPoint=new LatLonPoint(cameraPosition.target.latitude,cameraPosition.target.longitude);



        // The callback supplies the address, the district (ds) and the city (citys) for the camera
        // centre.
        GeoCoderUtil.getInstance(LocationActivity1.this).geoAddress(latLngEntity, new GeoCoderUtil.GeoCoderAddressListener() {
            @Override
            public void onAddressResult(final String address, String ds, String citys) {

                // flag is true only when the detail field is empty after trimming.
                boolean flag;
                String s=detailAddressView.getText().toString().trim();
                if(s.equals("")){
                    flag=true;
                }else {
                    flag = false;
                }

                // When the detail field already had text, the address, city, selected coordinates,
                // district and bean are all replaced. Writing cityInput here also starts an
                // input-tip search.
                if (!flag){

                    detailAddressView.setText(address);

                    cityInput.setText(citys);
                    selectedLatitude = latLngEntity.getLatitude();
                    selectedLongitude = latLngEntity.getLongitude();

                    district=ds;
                    selectedLocation =new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude,
                            address, "");
                    String detalAddress= detailAddressView.getText().toString().trim();

                }else {
                    detailAddressView.setText(address);
                    selectedLocation =new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude,
                            address, "");
                    }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location1);
        // The permission request is asynchronous, so setup continues without waiting. The answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
        //获取地图控件引用
        mapView =  (MapView) findViewById(R.id.mapView1);
        ImageView callBack = (ImageView) findViewById(R.id.tvCallBack);
        //返回
        callBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // mapView.onCreate must run before getMap, and the bundle restores the map state.
        mapView.onCreate(savedInstanceState);//创建地图
        if (aMap == null) {
            //初始化地图
            aMap = mapView.getMap();

        }
        // The location source together with setMyLocationEnabled(true) is what makes the map call
        // activate and deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setOnMarkerClickListener(this);// 对marker标注点击响应事件监听器
        aMap.setOnCameraChangeListener(this);//对amap添加移动地图事件监听器
        aMap.setOnMapLoadedListener(this); // 设置amap加载成功事件监听器



        // If enabling the my-location layer has already made activate create a client, that client
        // is stopped and destroyed here, so only the client built below remains.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mlocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //是否优先返回GPS定位结果
        mLocationOption.setGpsFirst(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        mLocationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);

        //单次定位
        mLocationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        //搜索地址
        cityInput = (AutoCompleteTextView) findViewById(R.id.putShi);
        detailAddressView =  ((TextView) findViewById(R.id.putDetailAddress));
        locationInput= (AutoCompleteTextView) findViewById(R.id.putDetailAddress1);

        poiLayout=(LinearLayout) findViewById(R.id.ll_poi);

        resultList = (ListView) findViewById(R.id.lv_data);
        RelativeLayout relativeLayout =
                (RelativeLayout) findViewById(R.id.rlChooseCity);

        // The POI search started on the first fix fills this adapter, and poiLayout is handed to
        // it.
        poiAdapter = new PoiAdapter(this,poiLayout);
        resultList.setAdapter(poiAdapter);


        //确定
        confirmButton = (TextView) findViewById(R.id.tvOk);

        // Both resultList and cityInput route item clicks to this activity, and onItemClick tells
        // them apart by the parent's id.
        resultList.setOnItemClickListener(LocationActivity1.this);
        //地址检索页
        detailAddressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the detail address opens InputTipsActivity, whose choice comes back
                // under REQUEST_PLACE.
                Intent i = new Intent(LocationActivity1.this, InputTipsActivity.class);
                startActivityForResult(i, REQUEST_PLACE);
            }
        });

        //搜索市和地址事件
        cityInput.addTextChangedListener(new EditCityChangedListener());
        cityInput.setOnItemClickListener(LocationActivity1.this);

        // Tapping the city row opens the city picker under REQUEST_CODE_PICK_CITY.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(LocationActivity1.this,
                        CityPickerActivity.class);

                startActivityForResult(i, REQUEST_CODE_PICK_CITY);
            }
        });

        // getLatag relies on geocodeSearch, so it must be created before any of the tip or list
        // paths can run.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        //获取经纬度----确定
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Texts are read when the button is pressed. Coordinates that were never set are
                // sent as "0.0", and district may be null if no reverse-geocode result has set it.
                String detailAddress=detailAddressView.getText().toString();
                String dingweiAddress=locationInput.getText().toString();
                String diquAddress=cityInput.getText().toString();
                Intent intent = new Intent();
                intent.setAction(action1);
                intent.putExtra("detalAddress", detailAddress);
                intent.putExtra("dingweiAddress", dingweiAddress);
                intent.putExtra("mJingDu", selectedLatitude + "");
                intent.putExtra("mWeiDu", selectedLongitude + "");
                intent.putExtra("district", district);
                intent.putExtra("districtCity",diquAddress);
                // The result leaves as a broadcast, not through setResult, so callers must listen
                // for action1.
                sendBroadcast(intent);

                finish();
            }
        });
    }

    @Override

    protected void onDestroy() {
        // Forwards the destroy to the map view, matching the onCreate forwarding.
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mapView.onDestroy();




    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        // 1000 is the success code here. Other codes produce no message, while a success with an
        // empty list shows a toast.
        if (i == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                double lat = address.getLatLonPoint().getLatitude();
                String s1=Double.toString(lat);
                double lon = address.getLatLonPoint().getLongitude();
                String s2=Double.toString(lon);

                // Only the first match is used. Moving the camera to it at zoom 15 ends in
                // onCameraChangeFinish, which reverse-geocodes that spot.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(lat, lon), 15));

            } else {
                ToastUtil.showShort(LocationActivity1.this,"抱歉地址搜索失败,请重新编辑");
            }
        }
    }

    /**
     * Reverse geocoding is done through GeoCoderUtil, so GeocodeSearch replies of this kind are
     * ignored.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 输入提示结果的回调
     *
     * @param tipList----返回的提示列表。
     * @param rCode              ----error code 返回结果成功或者错误码。
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
            if (rCode == 1000) {// 正确返回
                // The tip list is rebuilt from scratch on every reply, so older tips never mix
                // with newer ones.
                tipItems = new ArrayList<HashMap<String, String>>();
                for (int i = 0; i < tipList.size(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("name", tipList.get(i).getName());
                    String address = tipList.get(i).getAddress();
                    // The display address joins district and address, for example "X区" + "Y路"
                    // gives "X区Y路". onItemClick later geocodes this string.
                    map.put("address", tipList.get(i).getDistrict() + address);
                    tipItems.add(map);
                }

                SearchAdapter mAdapter = new SearchAdapter(LocationActivity1.this, tipItems);
                // Swapping in a SearchAdapter replaces poiAdapter on the same list view. From then
                // on, clicks on lv_data index tipItems.
                resultList.setAdapter(mAdapter);
            } else {
                ToastUtil.showShort(LocationActivity1.this,"查询失败");
            }


    }


    // 输入框监听
    class EditCityChangedListener implements TextWatcher {
        public void afterTextChanged(Editable s) {
            // An empty field sends no query. Each non-empty change starts a new asynchronous tip
            // request that replies to onGetInputtips.
            if (s.length() > 0) {
                InputtipsQuery inputquery = new InputtipsQuery(s.toString().trim(), "");
                inputquery.setCityLimit(true);
                Inputtips inputTips = new Inputtips(LocationActivity1.this, inputquery);
                inputTips.setInputtipsListener(LocationActivity1.this);
                inputTips.requestInputtipsAsyn();
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks on lv_data are handled only once tipItems exists. Before any tip reply arrives,
        // the list shows POI rows and such clicks do nothing.
        if (parent.getId() == R.id.lv_data) {
            HashMap<String, String> item = new HashMap<>();

            // 获取经纬度
            if (tipItems != null) {
                item = tipItems.get(position);
                String name = item.get("name");
                String address = item.get("address");
                resultList.setVisibility(View.GONE);
                // Only the combined address is geocoded, and the name is read but not used. The
                // list is hidden so the map is visible when the camera moves.
                getLatag(address);



            }
        } else {

            // Clicks from other views, such as cityInput's dropdown, use InputTipTask's bean list
            // by the same position. The camera goes to that entry at zoom 15.
            List<LocationBean> listBean = InputTipTask.getInstance(this).getBean();
            if (listBean.size() == 0) {
                ToastUtil.showLong(LocationActivity1.this, "没有找到对应的位置抱歉");
            } else {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(listBean.get(position).getLat(),

                                listBean.get(position).getLon()), 15));
            }

        }

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each result is kept in location, even one that arrives while there is no network and is
        // then ignored.
        location = aMapLocation;
        if (NetWork.isNetworkAvailable(this)) {
            // Error code 0 is the success case, so the inner check is always true here, and a
            // non-null failure is logged below.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    String locationType=aMapLocation.getLocationType()+"";//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    float accuracy=aMapLocation.getAccuracy();//获取精度信息
                    String address=aMapLocation.getAddress();//地址
                    String country=aMapLocation.getCountry();//国家信息
                    String province=aMapLocation.getProvince();//省信息
                    String district = aMapLocation.getDistrict();//城区信息
                    String street=aMapLocation.getStreet();//街道信息
                    String streetNum= aMapLocation.getStreetNum();//街道门牌号信息
                    String cities=aMapLocation.getCityCode();//城市编码
                    String adcode= aMapLocation.getAdCode();//地区编码
                    String aoinname=aMapLocation.getAoiName();//获取当前定位点的AOI信息
                    // Joins city, district, street, number and AOI name. On the first fix, city
                    // has not yet been assigned when this runs.
                    fullAddress = city + (district) + (street) + streetNum+ aoinname;

                    // 第一次定位
                    if (first) {
                        // Zooms to 17 and then centres on the fix. Two camera updates are issued
                        // in that order.
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                        locationChangedListener.onLocationChanged(aMapLocation);
                        setMarket(latLng, this.location.getCity(), this.location.getAddress());
                        city = aMapLocation.getCity();

                        currentLatitude = aMapLocation.getLatitude();
                        currentLongitude = aMapLocation.getLongitude();

                        // Shown address: city, district and street, then either the AOI name or
                        // the POI name plus "附近". For example city "C", district "D", street "S",
                        // no AOI and POI "P" give "CDSP附近".
                        String cityInfo=aMapLocation.getCity()+aMapLocation.getDistrict()+aMapLocation.getStreet();
                        if (!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            cityInfo=cityInfo+aMapLocation.getAoiName();
                        }else {
                            cityInfo=cityInfo+aMapLocation.getPoiName()+"附近";
                        }

                        //搜索poi地址
                        PoiSearchTask.getInstance(LocationActivity1.this)
                                .setAdapter(poiAdapter)
                                .onSearch("",
                                        "",
                                        currentLatitude,
                                        currentLongitude);

                        detailAddressView.setText(cityInfo);
                        locationInput.setText(cityInfo);
                        // Clearing the flag makes later fixes skip this setup and only be logged.
                        first = false;

                    } else {
                        Log.e("定位AmapErr", "定位失败," + aMapLocation.getErrorCode()+ ": " + aMapLocation.getErrorInfo());
                    }
                }
                // 停止定位
                mlocationClient.stopLocation();
            } else if (aMapLocation != null) {
                Log.e("定位AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the info window. Returning false leaves the click to the map's default marker
        // handling as well.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Forwards the pause so the map stops drawing while the activity is hidden.
        super.onPause();

        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mapView.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            // An empty result array, as when the dialog is cancelled, is treated as a denial too.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShort(LocationActivity1.this, "没有权限无法进行定位操作");
            }
        } else {
            // Results for any other request code also produce the same toast.
            ToastUtil.showShort(LocationActivity1.this, "没有权限无法进行定位操作");
        }
    }

    @Override
    protected void onResume() {
        // Forwards the resume so the map starts drawing again.
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the map view's state into the same bundle that onCreate passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(savedInstanceState);
    }

}
