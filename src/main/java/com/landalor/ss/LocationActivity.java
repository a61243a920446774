/*
 * Lets the user pick an address and a search radius on an AMap map, then reports the choice to
 * other components by broadcast. Location fixes from AMapLocationClient center the camera once and
 * fill the address box. Each finished camera move reverse-geocodes the map center into the
 * address, city and district fields. Radius buttons start a rotating scan image and post city,
 * radius, category and coordinates from a background thread; the encrypted reply is decrypted into
 * a merchant count, which a main-thread Handler displays before a broadcast on action1 goes out.
 * Typing in the address box arms a tap-triggered POI search, and tapping a result moves the
 * camera.
 */
package com.landalor.ss;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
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
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.DensityUtil;
import com.server.Tools.StatusBarUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.adapter.PoiAdapter;
import com.server.bean.HomeEncryptBean;
import com.server.bean.LocationBean;
import com.server.net.NetWork;

import comserver.gps.GeoCoderUtil;
import comserver.gps.InputTipTask;
import comserver.gps.LatLngEntity;
import comserver.gps.PoiSearchTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * <p>名称：地图选择地址</p>
 */
public class LocationActivity extends AppCompatActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, AMapLocationListener,
        AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {
    /**
     * Receivers must register for this action; both send() and the confirm button use it, but the
     * confirm button omits the Statue and data extras.
     */
    public static final String action1 = "jason.broadcast.actionssf";//发回范围和地址信息的广播
    /**
     * Static, so one value is shared by every instance and outlives the activity; initUI resets it
     * to "" and each radius button overwrites it before its request.
     */
    public static String Statue; //记录当前页面范围的状态 用于随广播发出
    MapView mapView;
    public AMap aMap;
    public AMapLocationClient mlocationClient;
    /**
     * Replaced whenever onCreate or activate builds a new client.
     */
    public AMapLocationClientOption mLocationOption = null;
    ImageView scanImage;
    Button oneKmButton, fiveKmButton, tenKmButton, twentyKmButton;//一公里, 三公里, 五公里, 十公里
    Button allCityButton;//全城
    TextView hintText;
    /**
     * Stay 0 until the else branch of the reverse-geocode callback in onCameraChangeFinish writes
     * them; getHttpData treats 0 as "no position yet".
     */
    double longitude;
    double latitude;
    RotateAnimation rotateAnimation;
    LinearInterpolator interpolator;
    /**
     * Camera target of the most recent finished camera move; null before the first move completes.
     */
    private LatLng latLng;
    private Marker mGPSMarker;//定位图标
    private MarkerOptions markOptions;
    /**
     * Built in onCreate on the main thread; receives what == 1 messages carrying the merchant
     * count.
     */
    private Handler handler;
    /**
     * Matched against requestCode in onRequestPermissionsResult.
     */
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;
    /**
     * Assigned before any null or error check, so it can hold a failed fix.
     */
    private AMapLocation location;//为了获取经纬度
    /**
     * One client reused for every count request.
     */
    OkHttpClient httpClient = new OkHttpClient();
    String cityName;
    /**
     * Rebuilt on each request and then read by the background thread started in getHttpData.
     */
    private Map<String, String> maps;
    private PoiAdapter poiAdapter;
    AutoCompleteTextView cityInput;//现在的城市
    AutoCompleteTextView detailAddressInput; //详细地址导航时关键字搜索联想,如果是默认定位地址,不需要联想地址
    String fullAddress; //完整的地址
    ImageView callBackView;//取消按钮
    TextView okView;//确认按钮
    ListView poiListView;//poi的 listview;
    LinearLayout poiLayout; //poi的lis的布局
    LocationSource.OnLocationChangedListener locationChangedListener;
    int poiCount; //记录范围内商户的数量
    TextView districtView;//城区名称
    AutoCompleteTextView menpaiInput; //门牌号
    /**
     * Rebuilt from the camera target and geocoded address on every reverse-geocode result.
     */
    LocationBean centerBean; //记录最中心的点 并封装成对象
    /**
     * While true, the next successful fix recenters the map and fills the address box; it is then
     * set false, so later fixes do neither.
     */
    boolean firstLocate=true;//记录是否是第一次定位
    /**
     * Overwritten on every finished camera move.
     */
    LatLonPoint centerPoint;//记录搜索点的信息

    //停止动画并隐藏文字
    private void HiddenAnimation() {
        // Used on failure paths: unlike hidden(), it hides the hint text along with the scan
        // image.
        scanImage.clearAnimation();
        scanImage.setVisibility(View.GONE);
        hintText.setVisibility(View.GONE);
    }

    //显示商户数量并停止动画
    private void clearAnimation(int speed, int size) {
        // Every listed speed sets the same text and calls hidden(); any other speed only records
        // poiCount. For example, size 7 with speed 3 shows "附近发现7个商户" and starts the 6-second
        // hide.
        poiCount = size;
        if (speed == 1) {
            hintText.setText("附近发现" + size + "个商户");
            hidden();
        } else if (speed == 3) {
            hintText.setText("附近发现" + size + "个商户");
            hidden();
        } else if (speed == 5) {
            hintText.setText("附近发现" + size + "个商户");
            hidden();
        } else if (speed == 10) {
            hintText.setText("附近发现" + size + "个商户");
            hidden();
        } else if (speed == 20) {
            hintText.setText("附近发现" + size + "个商户");
            hidden();
        }
    }

    //按范围请求附近商户的数量
    private void getHttpData(final int speed, final String Statue, final String doorName) {
        // A 0 coordinate means no reverse-geocoded center has been stored yet, and a null cityName
        // means no successful fix has arrived; either case stops the scan with the permission
        // toast.
        if (longitude == 0 || latitude == 0 || cityName == null) {
            ToastUtil.showShort(this, getString(R.string.perssion_no_toast));
            HiddenAnimation();
        } else {
            // The category comes from the launching intent's "de_cat" extra; a missing or empty
            // value aborts before any request.
            final String category = getIntent().getStringExtra("de_cat");
            if (TextUtils.isEmpty(category)) {
                ToastUtil.showShort(this, "请选择对应的分类");
                HiddenAnimation();
                return;
            }
            String longitudeStr = Double.toString(longitude);
            String laiStr = Double.toString(latitude);
            // Radius is sent as text, e.g. speed 3 gives de_range "3"; the all-city button passes
            // 1000.
            maps = new HashMap<>();
            maps.put("city", cityName);
            maps.put("de_range", speed + "");
            maps.put("de_cat", category);
            maps.put("lat", laiStr);
            maps.put("lng", longitudeStr);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Callbacks may run off the main thread, so they reach views only through
                    // runOnUiThread or the Handler.
                    NetWork.doPost(httpClient, "https://www.shop.example/app.php/Apiv3/Publish/service_count", maps, new Callback() {

                        @Override
                        public void onFailure(Call call, IOException arg1) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    ToastUtil.showLong(LocationActivity.this, getResources().getString(R.string.loading_error));
                                    HiddenAnimation();
                                }
                            });
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body can be read only once, so it is kept as a string for both
                            // parsing steps.
                            final String data = response.body().string();
                            // A body that Util.isJson rejects gets the data-error toast and stops
                            // the scan.
                            if (Util.isJson(data)) {
                                // The outer JSON is mapped by Gson onto HomeEncryptBean; its
                                // encrypt_data field is AES-decrypted into inner JSON that carries
                                // integer code and data fields.
                                String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", new Gson().fromJson(data.toString(), HomeEncryptBean.class).getEncrypt_data());
                                JSONObject jsonObject1;
                                int data1;
                                int code;
                                try {
                                    jsonObject1 = new JSONObject(decrypt.toString());
                                    code = jsonObject1.getInt("code");
                                    data1 = jsonObject1.getInt("data");
                                    // The count goes to the Handler before code is checked, so the
                                    // hint updates even when code is not 200; the broadcast
                                    // follows only when code is 200. A parse error in the try
                                    // block sends neither.
                                    Message obtain = Message.obtain();
                                    obtain.what = 1;
                                    obtain.obj = data1;
                                    handler.sendMessage(obtain);
                                    if (code == 200) {
                                        runOnUiThread(new Runnable() {
                                            public void run() {
                                                // data1 is assigned once, so it counts as
                                                // effectively final and can be captured here.
                                                send(Statue, data1, doorName);
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        ToastUtil.showLong(LocationActivity.this, getResources().getString(R.string.data_net_error));
                                        HiddenAnimation();
                                    }
                                });
                            }

                        }
                    });

                }
            }).start();
        }
    }

    //停止动画, 显示文字约6S后隐藏
    private void hidden() {
        // The hint stays visible for 6000 ms; the new Handler is bound to the calling thread's
        // looper, which is the main thread on every path here.
        scanImage.clearAnimation();
        scanImage.setVisibility(View.GONE);
        hintText.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintText.setVisibility(View.GONE);
            }
        }, 6000);

    }

    //初始化view
    private void initUI() {
        // Must run after setContentView; every view field is null until this method finishes.
        scanImage = (ImageView) findViewById(R.id.ivScan);
        //设置点击事件
        oneKmButton = (Button) findViewById(R.id.btnOne);
        fiveKmButton = (Button) findViewById(R.id.btnFive);
        tenKmButton = (Button) findViewById(R.id.btnTen);
        twentyKmButton = (Button) findViewById(R.id.btn20);
        allCityButton = (Button) findViewById(R.id.btnAll);
        hintText = (TextView) findViewById(R.id.text);
        callBackView = (ImageView) findViewById(R.id.tvCallBack);
        okView = (TextView) findViewById(R.id.tvisOk);
        cityInput = (AutoCompleteTextView) findViewById(R.id.putShi);
        detailAddressInput = (AutoCompleteTextView) findViewById(R.id.putDetailAddress);
        poiLayout = (LinearLayout) findViewById(R.id.ll_poi);
        poiListView = (ListView) findViewById(R.id.lv_data);
        districtView = (TextView) findViewById(R.id.tvTexthidden);
        menpaiInput = (AutoCompleteTextView) findViewById(R.id.putMenPai);
        oneKmButton.setOnClickListener(this);
        fiveKmButton.setOnClickListener(this);
        tenKmButton.setOnClickListener(this);
        twentyKmButton.setOnClickListener(this);
        allCityButton.setOnClickListener(this);
        callBackView.setOnClickListener(this);
        okView.setOnClickListener(this);
        poiListView.setOnItemClickListener(this);
        //监听输入
        detailAddressInput.addTextChangedListener(new EditChangedListener());
        detailAddressInput.setOnItemClickListener(this);
        // Needed because the static field would otherwise keep a value from an earlier instance.
        Statue = ""; //初始化 默认没有选择见面的范围
    }

    //发送广播发回范围和地址信息
    private void send(String speed, int size, String doorName) {
        // Example: Statue "三公里" with count 12 sends Statue="三公里" and data="12", plus the door
        // number, the trimmed address and the district label.
        String detailAddres = detailAddressInput.getText().toString().trim();
        String district = districtView.getText().toString();
        Intent intent1 = new Intent(action1);
        intent1.putExtra("Statue", speed); //范围的值
        intent1.putExtra("data", size + ""); //搜索范围内的数量
        intent1.putExtra("menpai", doorName); //发回门牌信息
        intent1.putExtra("detailAddress", detailAddres);//详细地址 如果有选中则发回选中的
        intent1.putExtra("district", district); //发回区/县信息
        sendBroadcast(intent1);
    }

    private void setMarket(LatLng target, String city, String address) {
        // The previous flag is removed first, so at most one flag marker exists.
        if (this.mGPSMarker != null) {
            this.mGPSMarker.remove();
        }
        WindowManager wm = this.getWindowManager();
        // The flag is pinned to screen pixels at half the width and half the height minus 80. For
        // example, a 1080x1920 display gives (540, 880).
        int width = wm.getDefaultDisplay().getWidth() / 2;
        int height = wm.getDefaultDisplay().getHeight() / 2 - 80;
        this.markOptions = new MarkerOptions();
        //创建BitmapDescriptor 对象;
        BitmapDescriptor flag = BitmapDescriptorFactory
        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.flag));
        markOptions.icon(flag);
        this.mGPSMarker = this.aMap.addMarker(this.markOptions);
        // Pixel positioning keeps the flag at the same screen spot while the map pans beneath it.
        this.mGPSMarker.setPositionByPixels(width, height);
        if (!TextUtils.isEmpty(address)) {
        }
        mapView.invalidate();
    }

    /****
     * 开启旋转动画
     *
     * @param speed 范围
     */
    private void startAnimation(int speed) {
        // Sizes are raw pixels: 1→300, 3→400, 5→500, 10→600, 100→wrap_content; any other value
        // keeps the previous size.
        ViewGroup.LayoutParams layoutParams;
        if (speed == 1) {
            layoutParams = scanImage.getLayoutParams();
            layoutParams.height = 300;
            layoutParams.width = 300;
            scanImage.setLayoutParams(layoutParams);
        } else if (speed == 3) {
            layoutParams = scanImage.getLayoutParams();
            layoutParams.height = 400;
            layoutParams.width = 400;
            scanImage.setLayoutParams(layoutParams);
        } else if (speed == 5) {
            layoutParams = scanImage.getLayoutParams();
            layoutParams.height = 500;
            layoutParams.width = 500;
            scanImage.setLayoutParams(layoutParams);
        } else if (speed == 10) {
            layoutParams = scanImage.getLayoutParams();
            layoutParams.height = 600;
            layoutParams.width = 600;
            scanImage.setLayoutParams(layoutParams);
        } else if (speed == 100) {
            layoutParams = scanImage.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            scanImage.setLayoutParams(layoutParams);
        }

        scanImage.setVisibility(View.VISIBLE);
        // Both objects are created once and reused; the settings below are reapplied on every
        // call.
        if (rotateAnimation == null || interpolator == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            interpolator = new LinearInterpolator();
        }
        //设置动画的插入器
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(2000);//两秒
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置动画播放次数为无限
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0);
        // setAnimation schedules the animation, and it runs when the now-visible image next draws.
        scanImage.setAnimation(rotateAnimation);
    }

    //定位激活
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this once setLocationSource and setMyLocationEnabled are in place. The
        // listener is stored even when there is no network, but no client is built in that case.
        locationChangedListener = onLocationChangedListener;
        if (!NetWork.isNetworkAvailable(this)) {
            ToastUtil.showShort(this, "请检查网络设置");
        } else {
            // A client is built here only when none exists, so an existing one is not replaced.
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                mlocationClient.startLocation();
            }
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and nulls it, so a later activate builds a fresh one.
        locationChangedListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    //地图移动时触发
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    //移动完成
    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {

        // The local latitude and longitude shadow the fields and are only logged.
        latLng = cameraPosition.target;
        double latitude = latLng.latitude;
        double longitude = latLng.longitude;
        Log.e("latitude", latitude + "");
        Log.e("longitude", longitude + "");
        Log.e("latLng", longitude + "");
        // The geocoder answers asynchronously through the listener below.
        final LatLngEntity entity = new LatLngEntity(cameraPosition.target.latitude, cameraPosition.target.longitude);
        centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        //把经纬度转化成文字
        GeoCoderUtil.getInstance(this).geoAddress(entity, new GeoCoderUtil.GeoCoderAddressListener() {
            @Override
            public void onAddressResult(String addres, String district, String city) {
                //如果地址输入框为空,只显示地图反编码的定位文字; 否则同时更新城市、区域和经纬度
                if(detailAddressInput.getText().toString().trim().equals("")){
                    detailAddressInput.setText(addres);
                    centerBean = new LocationBean(cameraPosition.target.longitude,cameraPosition.target.latitude,addres,"");
                }else {
                    detailAddressInput.setText(addres);//给用户输入的地址关键字赋值
                    cityInput.setText(city);//城市
                    districtView.setText(district);//区域
                    LocationActivity.this.latitude = entity.getLatitude();
                    LocationActivity.this.longitude = entity.getLongitude();
                    centerBean = new LocationBean(cameraPosition.target.longitude,cameraPosition.target.latitude,addres,"");
                }
            }
        });
    }

    //点击事件
    @Override
    public void onClick(View view) {
        // Read before the switch so that every radius button can pass it on.
        String doorName = menpaiInput.getText().toString();
        switch (view.getId()) {
            case R.id.tvCallBack:
                //取消按钮
                finish();
                // Cancel sends no broadcast.
                DensityUtil.hideSoftInput(this, detailAddressInput);
                break;
            case R.id.tvisOk:
                //确认按钮
                String detailAddres = detailAddressInput.getText().toString().trim();
                String district = districtView.getText().toString();
                Intent intent1 = new Intent(action1);
                intent1.putExtra("menpai", doorName); //发回门牌信息
                intent1.putExtra("detailAddress", detailAddres);//详细地址 如果有选中则发回选中的
                intent1.putExtra("district", district); //发回区/县信息
                sendBroadcast(intent1);
                finish();
                break;
            // Buttons map to request radii as btnOne 1, btnFive 3, btnTen 5, btn20 10, btnAll
            // 1000; the animation receives the same value, except for btnAll, which passes 100.
            case R.id.btnOne:
                //一公里
                Statue = "一公里"; //记录选择的范围
                startAnimation(1);
                getHttpData(1, Statue, doorName);//一公里
                break;
            case R.id.btnFive:
                //3公里
                Statue = "三公里"; //记录选择的范围
                startAnimation(3);
                getHttpData(3, Statue, doorName);//3公里
                break;
            case R.id.btnTen:
                //5公里
                Statue = "五公里";//记录选择的范围
                startAnimation(5);
                getHttpData(5, Statue, doorName);//5公里
                break;
            case R.id.btn20:
                //10公里
                Statue = "十公里";//记录选择的范围
                startAnimation(10);
                getHttpData(10, Statue, doorName);//10公里
                break;
            case R.id.btnAll:
                //全城
                Statue = "全城";//记录选择的范围
                startAnimation(100);
                getHttpData(1000, Statue, doorName);//全城
                break;
        }
    }

    //重写onCreate方法
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede findViewById. The permission request is asynchronous, and
        // setup continues without waiting for the answer.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    WRITE_COARSE_LOCATION_REQUEST_CODE);
        }
        mapView = (MapView) findViewById(R.id.mapView1);
        // MapView requires its own onCreate call before getMap.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        StatusBarUtil.StatusBarLightMode(this, true);
        // Registering the activity as LocationSource makes AMap call activate and deactivate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 显示定位层并可触发定位
        aMap.setOnMapClickListener(this);//设置地图监听
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMapLoadedListener(this);


        // Stops and destroys any existing client before a new one is built.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        this.mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Continuous mode with a 2000 ms interval, but onLocationChanged stops the client after
        // the first successful fix, so only failures keep it polling.
        mLocationOption.setInterval(2000);
        mLocationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();

        // Created on the main thread, so handleMessage runs where views may be changed.
        handler = new Handler() {
            //页面搜索范围结束 显示结果
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // msg.obj holds the boxed count. All five listed speeds match, so the same
                        // text is set five times and five delayed hides are queued.
                        int size = (int) msg.obj; // 记录搜索范围内的数量
                        clearAnimation(1, size);
                        clearAnimation(3, size);
                        clearAnimation(5, size);
                        clearAnimation(10, size);
                        clearAnimation(20, size);
                        break;
                    default:
                        break;
                }
            }
        };
        // Runs last; callbacks that reach views before this point would find them null.
        initUI();
    }

    /**
     * 销毁高德地图
     */
    protected void onDestroy() {
        // The MapView needs its own onDestroy call; the client is stopped and destroyed but the
        // field is not nulled.
        super.onDestroy();
        mapView.onDestroy();
        if (null != mlocationClient) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /***
     * listView设置的监听点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The POI result list indexes the PoiSearchTask singleton's list, while the address
        // dropdown indexes the InputTipTask list. The camera move to zoom 15 triggers
        // onCameraChangeFinish, which rewrites the address fields.
        if (adapterView.getId() == R.id.lv_data) {
            List<LocationBean> beans = PoiSearchTask.getInstance(this).getList();
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(beans.get(i).getLat(),beans.get(i).getLon()), 15));
            poiLayout.setVisibility(View.GONE);
        } else {
            List<LocationBean> bean = InputTipTask.getInstance(this).getBean();
            // An empty tip list shows a toast instead of indexing into it.
            if (bean.size() == 0) ToastUtil.showLong(this, "没有找到对应的位置抱歉");
            else aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.get(i).getLat(), bean.get(i).getLon()), 15));
        }
    }

    //定位成功后回调
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Without a network connection the fix is stored but otherwise ignored.
        location = amapLocation;
        if (NetWork.isNetworkAvailable(this)) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {

                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息
                    //定位类型
                    int locationType = amapLocation.getLocationType();

                    final String accuracy = amapLocation.getAccuracy() + "";
                    final String country = amapLocation.getAddress();
                    final String country1 = amapLocation.getCountry();
                    final String province = amapLocation.getProvince();
                    // The only place cityName is set, and getHttpData refuses to run while it is
                    // null.
                    cityName = amapLocation.getCity();
                    final String district = amapLocation.getDistrict();
                    final String street = amapLocation.getStreet();
                    final String streetNum = amapLocation.getStreetNum();
                    String cityCode = amapLocation.getCityCode();
                    String adCode = amapLocation.getAdCode();
                    String aoiName = amapLocation.getAoiName();
                    // Java string concatenation turns any null part into the text "null".
                    fullAddress = cityName + district + street + streetNum + aoiName;
                    // On the first success, the camera centers on the fix at zoom 17, the map's
                    // location layer gets the fix, the flag is placed, and the address box is set
                    // to district + street, which fires the text watcher.
                    if (firstLocate) {
                        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude())));
                        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
                        locationChangedListener.onLocationChanged(amapLocation);
                        setMarket(latLng, this.location.getCity(), this.location.getAddress());
                        amapLocation.getLatitude();
                        amapLocation.getLongitude();
                        String detailText = amapLocation.getDistrict() + amapLocation.getStreet();
                        detailAddressInput.setText(detailText);
                        firstLocate = false;
                    }
                }
                // Reached on any successful fix, which ends the 2000 ms polling.
                mlocationClient.stopLocation();
            } else if (amapLocation != null) {
                //定位失败时的错误信息,ErrCode是错误码，errInfo是错误信息
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                // Failures are only logged; the client keeps retrying at the configured interval.
                Log.e("location", errText);
            }
        }
    }
    /**
     * Registered in onCreate but does nothing.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        //点击地图
    }

    /**
     * Registered in onCreate but does nothing.
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * Returning false lets AMap also apply its default marker-click handling after the toggle.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        //点击Marker时切换信息窗口
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }


    //暂停时
    protected void onPause() {
        // MapView must receive pause, resume and save-state calls in step with the activity.
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Granting the permission triggers nothing further here; the client started in onCreate is
        // left as it is.
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // The toast is shown when the location request is not granted, and for other request codes.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showShort(this, getString(R.string.perssion_no_toast));
            }
        } else {
            ToastUtil.showShort(this, getString(R.string.perssion_no_toast));
        }
    }

    //返回重新加载
    protected void onResume() {
        // Forwarded so the map resumes rendering.
        super.onResume();
        mapView.onResume();
    }

    //保存状态时
    protected void onSaveInstanceState(Bundle outState) {
        // Lets the MapView store its state in the same bundle that onCreate later passes to
        // mapView.onCreate.
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //detailAddressInput 的监听事件
    class EditChangedListener implements TextWatcher {
        /**
         * Searches do not run while typing. Each change builds a new PoiAdapter and replaces the
         * field's click listener, so the search runs when the user taps the field and uses
         * s.toString() at that moment.
         */
        @Override
        public void afterTextChanged(final Editable s) {
            // Empty text hides the list but leaves the previously installed click listener in
            // place.
            if (s.length() <= 0) {
                poiLayout.setVisibility(View.GONE);
            } else {
                poiAdapter = new PoiAdapter(LocationActivity.this, poiLayout);
                detailAddressInput.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String mCity = cityInput.getText().toString();//拿到城市并按输入的地址搜索
                        PoiSearchTask task = PoiSearchTask.getInstance(LocationActivity.this);//拿到单例
                        task.setAdapter(poiAdapter);
                        task.setListViewAdapter(poiListView);
                        // Uses the city text and the stored coordinates, which are 0 until a
                        // camera move's else branch fills them.
                        task.onSearch(s.toString().trim(), mCity, latitude, longitude);
                        poiLayout.setVisibility(View.VISIBLE);

                    }
                });
            }
        }

        /**
         * Only afterTextChanged acts; this and onTextChanged are empty.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

}
