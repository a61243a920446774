/*
 * Lets the user choose an address on an AMap map. onCreate asks for coarse location, starts a
 * high-accuracy location client and builds the views; the first successful fix centres the camera,
 * places a screen-fixed flag marker, fills the address box and searches nearby POIs, then stops
 * the client. Each time the camera stops, its centre is reverse-geocoded; the box and province
 * label are updated and, when the box was already non-empty, the address and city are broadcast
 * inside the app under action1. Typing arms a tap handler that fetches input tips, and choosing a
 * tip moves the camera. MapView lifecycle calls are forwarded from the activity's own.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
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
import com.server.Tools.ToastUtil;
import com.server.adapter.PoiAdapter;
import com.server.bean.LocationBean;
import com.server.net.NetWork;

import comserver.gps.GeoCoderUtil;
import comserver.gps.InputTipTask;
import comserver.gps.LatLngEntity;
import comserver.gps.PoiSearchTask;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * 搜索地址活动界面
 */

public class YuYueLocationActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,  AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener,
        LocationSource {

    /**
     * Receivers get the address under "detailAddress" and the geocoder's city under "district";
     * the intent is limited to this package.
     */
    public static final String action1 = "jason.broadcast.action";

    TextView confirmView, cityView, titleView;

    AutoCompleteTextView detailAddressInput;
    /**
     * Camera centre from the last onCameraChangeFinish, stored as a services-library point.
     */
    LatLonPoint centerPoint  ;
    MapView mapView;
    public AMap aMap;

    /**
     * Holds at most one marker: setMarket removes the previous one before adding a new one.
     */
    private Marker mGPSMarker;

    private MarkerOptions markOptions;
    private LatLng latLng;

    /**
     * Request code 1, matched again in onRequestPermissionsResult.
     */
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;

    /**
     * Set by activate and cleared by deactivate; onLocationChanged passes the first good fix to it
     * so the map draws its location layer.
     */
    OnLocationChangedListener locationChangedListener;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption=null;
    /**
     * True until the first fix with error code 0 has been handled, then cleared so later fixes do
     * not recentre the map or overwrite the box.
     */
    boolean firstLocate = true;
    private AMapLocation location;
    LocationBean locationBean  ;
   public   static String  Statue ;
    private List<LocationBean> datas;
    private PoiAdapter poiAdapter;
    private Map<String, String> maps;
    private Handler handler;
    String fullAddress;
    ImageView backButton;
    static OkHttpClient httpClient = new OkHttpClient();
    String city ;
    /**
     * Set only from a reverse-geocoded camera centre, and only when the address box already held
     * text.
     */
    double selectedLatitude ;
    double selectedLongitude ;
    /**
     * Registered on confirmView in initUI, but that registration is then replaced by a listener
     * that just finishes the activity.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue_location);
        //因为android 版本要在6.0有动态权限
        if (ContextCompat.checkSelfPermission(YuYueLocationActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous: map and location setup below continue without waiting,
            // and the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(YuYueLocationActivity.this, new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION}, WRITE_COARSE_LOCATION_REQUEST_CODE);
        }

        // MapView must get onCreate with the saved state before getMap, matching the onResume,
        // onPause, onSaveInstanceState and onDestroy forwarding at the end of the class.
        mapView = (MapView) findViewById(R.id.mapView1);
        //必须要写
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setTrafficEnabled(true);//显示实时交通状况
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//地图缩放级别
        // Making this activity the location source lets the map call activate and deactivate with
        // its own listener.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);

        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);


        //定位功能初始化和定位参数设置
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient=new AMapLocationClient(this);
        mlocationClient.setLocationListener(this);
        mLocationOption=new AMapLocationClientOption();
        //设置定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置网络请求超时时间（单位毫秒）
        mLocationOption.setHttpTimeOut(30000);
        // Fixes repeat every 2000 ms, but onLocationChanged stops the client after its first
        // successful fix, so the interval only matters while fixes keep failing.
        mLocationOption.setInterval(2000);
        // This setter is static, so the HTTP protocol choice applies to every location option, not
        // just this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mlocationClient.setLocationOption(mLocationOption);

        mlocationClient.startLocation();

        // Creates the views and poiAdapter that the location and camera callbacks later write to.
        initUI();

    }

    //初始化界面
    private void initUI() {
        //标题
        titleView = (TextView) findViewById(R.id.text);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.tvCallBack);
        confirmView = (TextView) findViewById(R.id.tvisOk);
        cityView = (TextView) findViewById(R.id.putShi);
        detailAddressInput = (AutoCompleteTextView) findViewById(R.id.putDetailAddress);
        //poi listview列表
        poiListView = (ListView) findViewById(R.id.lv_data);
        //poi 列表的布局
        poiLayout = (LinearLayout) findViewById(R.id.ll_poi);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        confirmView.setOnClickListener(this);

        // PoiAdapter gets poiLayout along with the context; POI search results are delivered into
        // this adapter.
        poiAdapter = new PoiAdapter(this, poiLayout);

        poiListView.setOnItemClickListener(this);
        poiListView.setAdapter(poiAdapter);

        detailAddressInput.addTextChangedListener(new EditChangedListener());
        // The list and the address box share onItemClick, which tells them apart by parent id:
        // anything other than lv_data is treated as an input tip.
        detailAddressInput.setOnItemClickListener(this);


        // Replaces the listener set above, so confirm only closes the screen; the address has
        // already been broadcast from onCameraChangeFinish.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


    }

    private ListView poiListView;
    LinearLayout poiLayout;
    /**
     * 设置marker
     */
    private void setMarket(LatLng latLng, String city, String addr) {
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        WindowManager wm = this.getWindowManager();

        //自己定位，设置marker
        int x = wm.getDefaultDisplay().getWidth() / 2;
        // Pixel offset lifting the flag above the exact centre.
        int v = 80;
        int y = wm.getDefaultDisplay().getHeight() / 2 - v;
        markOptions = new MarkerOptions();
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                this.getResources(), R.drawable.flag));
        markOptions.icon(icon);
        mGPSMarker = aMap.addMarker(markOptions);
        mGPSMarker.setPositionByPixels(x, y);
        if (!TextUtils.isEmpty(addr)) {
        }
        mapView.invalidate();
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (NetWork.isNetworkAvailable(this) == false) {

            ToastUtil.showShort(YuYueLocationActivity.this, "请检查网络设置");


        } else {

            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(YuYueLocationActivity.this);
                mLocationOption = new AMapLocationClientOption();

                mlocationClient.setLocationListener(this);
                //设置定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mlocationClient.setLocationOption(mLocationOption);
                ToastUtil.showShort(YuYueLocationActivity.this, "正在定位中.....");
                mlocationClient.startLocation();//启动定位
            }
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        this.location = aMapLocation;
        if (NetWork.isNetworkAvailable(YuYueLocationActivity.this)) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                if (aMapLocation.getErrorCode() == 0) {
         int locationType = aMapLocation.getLocationType();
         //纬度、经度
         double latitude = aMapLocation.getLatitude();
                    System.out.println("afaafff"+selectedLatitude);
         double longitude = aMapLocation.getLongitude();
         //精度信息
         float accuracy = aMapLocation.getAccuracy();
         //地址
         String address = aMapLocation.getAddress();
         //国家信息
         String country = aMapLocation.getCountry();
         //省信息
         String province = aMapLocation.getProvince();
         //城市信息
         city = aMapLocation.getCity();
         //城区信息
        String  district = aMapLocation.getDistrict();
         //街道信息
         String street = aMapLocation.getStreet();
         //街道门牌号信息
         String streetNum = aMapLocation.getStreetNum();
         //城市编码
         String cityCode1 = aMapLocation.getCityCode();
         //地区编码
         String adCode = aMapLocation.getAdCode();
         //获取当前定位点的AOI信息
         String aoiName = aMapLocation.getAoiName();

            // String concatenation turns any null part into the text "null", e.g. a missing AOI
            // name ends the address with "null".
            fullAddress = city+district+street+streetNum+aoiName;

                    if (firstLocate) {

                        aMap.moveCamera(CameraUpdateFactory.zoomTo(14));//地图缩放级别
                        // location was assigned aMapLocation above, so this centres on the current
                        // fix.
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(
                                location.getLatitude(),
                                location.getLongitude())));

                        //activate()成功定位后调用
                        locationChangedListener.onLocationChanged(aMapLocation);

                        System.out.println("位置信息" + location.getCity() + "agff" + location.getAddress());
                        setMarket(latLng, location.getCity(), location.getAddress());

                        double aoiLatitude = aMapLocation.getLatitude();
                        double aoiLongitude = aMapLocation.getLongitude();

                        // Builds city + district + street, then appends the AOI name if there is
                        // one, otherwise the POI name plus 附近. With an empty AOI and POI name P
                        // the result ends in P附近.
                        String aoiLocationCityAddress = aMapLocation.getCity()+aMapLocation.getDistrict()+
                                aMapLocation.getStreet();
                        if(!TextUtils.isEmpty(aMapLocation.getAoiName())) {
                            aoiLocationCityAddress = aoiLocationCityAddress + aMapLocation. getAoiName();
                        }else {
                            aoiLocationCityAddress = aoiLocationCityAddress +aMapLocation.getPoiName()+ "附近";
                        }
                        // Empty keyword and city, so the search is driven only by the coordinates;
                        // results go into poiAdapter.
                        PoiSearchTask.getInstance(YuYueLocationActivity.this).setAdapter(poiAdapter)
                                .onSearch("", "",aoiLatitude,aoiLongitude);
                        // setText also fires EditChangedListener, and it leaves the box non-empty,
                        // so later camera stops take the broadcast branch of onCameraChangeFinish.
                        detailAddressInput.setText(aoiLocationCityAddress);
                        firstLocate = false;
                    } else {
                        Log.e("定位AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
                    }
            }
                // Stopping after the first good fix keeps the 2000 ms interval from producing more
                // fixes.
                mlocationClient.stopLocation();
            } else if (aMapLocation != null) {
                Log.e("定位AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }
    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        latLng = cameraPosition.target;

        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        Log.e("latitude",""+latitude);
        Log.e("longitude",""+longitude);
        Log.e("latLng",""+longitude);
        final LatLngEntity latLngEntity = new LatLngEntity(cameraPosition.target.latitude, cameraPosition.target.longitude);
         centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        GeoCoderUtil.getInstance(this).geoAddress(latLngEntity, new GeoCoderUtil.GeoCoderAddressListener() {
            @Override
            public void onAddressResult(String s, String city, final String province) {
                // This reads the box before the setText below, so a box that was empty, such as
                // before the first fix filled it, gets the address without a broadcast.
                if(!detailAddressInput.getText().toString().trim().equals("")) {
                    detailAddressInput.setText(s);
                    cityView.setText(province);

                    selectedLatitude = latLngEntity.getLatitude();
                 selectedLongitude = latLngEntity.getLongitude();
                    // LocationBean takes longitude before latitude here and at the other
                    // construction below.
                    locationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, s, "");

                        // Re-read after setText(s), so this is the trimmed geocoder address; the
                        // broadcast is skipped only when that address is blank.
                        String info = detailAddressInput.getText().toString().trim();
                        if (TextUtils.isEmpty(info)) {
                        } else {
                            // 把地址通过广播发送出去
                            Intent intent = new Intent(action1);
                            intent.putExtra("detailAddress", info);
                            // The extra named district carries the city argument of the geocoder
                            // callback.
                            intent.putExtra("district", city);
                            intent.setPackage(getPackageName());
                            sendBroadcast(intent);
                        }
                    }else{
                    detailAddressInput.setText(s);
                    locationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, s, "");
                    System.out.println("22222");
                }
                PoiSearchTask.getInstance(YuYueLocationActivity.this).setAdapter(poiAdapter)
                        .onSearch("", "",cameraPosition.target.latitude,cameraPosition.target.longitude);

            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The toast is shown when the location request is not granted, and for other request codes.
        if(requestCode==WRITE_COARSE_LOCATION_REQUEST_CODE){
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShort(this, "没有权限无法进行定位操作");
            }
        }else{
            ToastUtil.showShort(this, "没有权限无法进行定位操作");
        }
    }

    /**
     * The POI list only shows a toast. Any other source is an input tip: the tip at the tapped
     * position in InputTipTask's current list is shown by moving the camera there at zoom 15, one
     * level closer than the initial 14.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.lv_data:
                ToastUtil.showLong(YuYueLocationActivity.this, "点击了ListView");
                break;

            default:
                List<LocationBean> datas = InputTipTask.getInstance(YuYueLocationActivity.this).getBean();
                System.out.println("fhhhhddd"+datas.size());
                // An empty tip list means no coordinates to move to, so the user is told nothing
                // was found.
                if(datas.size()==0) {
                    ToastUtil.showLong(YuYueLocationActivity.this, "没有找到对应的位置抱歉");
                }else{
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(datas.get(position).getLat(), datas.get(position).getLon()), 15));
                }
                break;
        }
    }



    /**
     * 当AutoCompleteTextView的文本改变时触发
     */
    class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // 判断AutoCompleteTextView中的内容长度是否大于零
            if (editable.length() > 0) {
             detailAddressInput.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     detailAddressInput.setCursorVisible(true);
                     // editable is the live text, so the search uses whatever the box holds at tap
                     // time, not at the time of the edit.
                     InputTipTask.getInstance(YuYueLocationActivity.this).setAdapter(detailAddressInput).searchTips(editable.toString().trim(),"" );
                 }
             });
              detailAddressInput.setCursorVisible(false);

            }
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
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
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();


        // The client may have been nulled by deactivate, hence the check before stopping and
        // destroying it.
        if(mlocationClient != null)
        {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

}
