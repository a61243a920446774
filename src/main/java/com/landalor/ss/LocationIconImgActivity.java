/*
 * Shows a map of service offers that arrive as JSON in the intent, and lets the user pick one and
 * submit it. onCreate wires the map, starts a one-shot location request and adds one round photo
 * marker per offer at that offer's own coordinates. Each marker carries a MarkerSign whose index
 * ties it to serverList. Tapping a marker stores that index in selectedIndex and fills the detail
 * panel. The pay button reads serverList at selectedIndex and calls submitOrder, which posts from
 * a new thread, decrypts the reply and, on code 200, opens the payment screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.server.Tools.AESUtils;
import com.server.Tools.ActivityCollector;
import com.server.Tools.BitmapUtils;
import com.server.Tools.StatusBarUtil;
import com.server.Tools.ToastUtil;
import com.server.Tools.Util;
import com.server.bean.HomeEncryptBean;
import com.server.bean.LocationBean;
import com.server.bean.ShangServerBean;
import com.server.marker.MarkerSign;
import com.server.net.NetWork;

import comserver.gps.GeoCoderUtil;
import comserver.gps.LatLngEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONObject;

public class LocationIconImgActivity extends AppCompatActivity implements AMapLocationListener, AMap.OnCameraChangeListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, LocationSource {

    MapView mapView;
    LinearLayout detailLayout;
    CircleImageView shopIconView;
    TextView shopNameView;
    TextView arrivalTimeView;
    TextView moneyView;
    TextView advantageView;
    TextView payView;
    LatLonPoint centerPoint;
    /**
     * Shown by the pay button before submitOrder runs, and dismissed in each branch of the request
     * callbacks.
     */
    public MyZLoadingDialog cloudProgressDialog;
    Animation animationIn;
    Animation animationOut;
    public AMap aMap;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged pushes successful fixes to it
     * so the map can draw the user's position.
     */
    LocationSource.OnLocationChangedListener locationListener;
    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    boolean isFirstLocation = true;
    OkHttpClient httpClient = new OkHttpClient();
    /**
     * Rebuilt on each submitOrder call and holds only the so_id entry.
     */
    Map<String, String> orderParams;
    LocationBean locationBean;
    private LatLng latLng;
    /**
     * Compared against the request code in onRequestPermissionsResult.
     */
    private int WRITE_COARSE_LOCATION_REQUEST_CODE = 1;
    /**
     * Fixed point that a marker tap animates the camera to; it is also passed as the center
     * argument of addSimulatedData.
     */
    LatLng defaultLatLng = new LatLng(31.07887863, 121.52075976);
    /**
     * Written by customizeMarkerIcon just before it fires its listener, which reads it at once in
     * addCustomMarker; each finished image load overwrites it.
     */
    BitmapDescriptor markerIcon;
    /**
     * Offers parsed from the intent JSON; a marker's MarkerSign index and selectedIndex both point
     * into this list.
     */
    List<ShangServerBean.ServerBean> serverList;
    /**
     * Index into serverList of the last tapped marker; it stays 0 until a marker is tapped.
     */
    int selectedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.landalor.ss.R.layout.activity_location_icon_img);
        mapView = (MapView) findViewById(com.landalor.ss.R.id.mapView);
        // MapView must receive the saved state here; onSaveInstanceState, onPause, onResume and
        // onDestroy forward their lifecycle calls in the same way.
        mapView.onCreate(savedInstanceState);
        StatusBarUtil.StatusBarLightMode(this, true);//状态栏浅色模式
        // The dialog is built once; touches outside it are ignored so it stays up while a request
        // runs.
        if (cloudProgressDialog == null) {
            cloudProgressDialog = new MyZLoadingDialog(LocationIconImgActivity.this);
            cloudProgressDialog.setCanceledOnTouchOutside(false);
        }
        animationIn = AnimationUtils.loadAnimation(this, com.landalor.ss.R.anim.actionsheet_dialog_in);
        animationOut = AnimationUtils.loadAnimation(this, com.landalor.ss.R.anim.actionsheet_dialog_out);
        ImageView imageView = (ImageView) findViewById(com.landalor.ss.R.id.tvCallBack);
        detailLayout = (LinearLayout) findViewById(com.landalor.ss.R.id.llDetail);
        shopIconView = (CircleImageView) findViewById(com.landalor.ss.R.id.ivIcon);
        shopNameView = (TextView) findViewById(com.landalor.ss.R.id.tvName);
        arrivalTimeView = (TextView) findViewById(com.landalor.ss.R.id.tvTime);
        moneyView = (TextView) findViewById(com.landalor.ss.R.id.tvMoney);
        advantageView = (TextView) findViewById(com.landalor.ss.R.id.tvContent);
        payView = (TextView) findViewById(com.landalor.ss.R.id.tvGopay);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationIconImgActivity.this.finish();
            }
        });

        ActivityCollector.addActivity(this);
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        // As the LocationSource, this activity receives activate and deactivate from the map and
        // hands fixes back through locationListener.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setOnMapClickListener(this);

        //给地图设置监听事件
        aMap.setOnMarkerClickListener(this);
        aMap.setOnCameraChangeListener(LocationIconImgActivity.this);

        aMap.setOnMapLoadedListener(this);
        //设置最小缩放等级
        aMap.setMinZoomLevel(8);
        //设置最大缩放等级
        aMap.setMaxZoomLevel(20);
        // Stops and destroys any client already held before a new one replaces it.
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(LocationIconImgActivity.this);
        mlocationClient.setLocationListener(LocationIconImgActivity.this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否GPS优先
        mLocationOption.setGpsFirst(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);

        // 设置定位协议
        mLocationOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // One-shot mode asks for a single fix; onLocationChanged also calls stopLocation after a
        // successful one.
        mLocationOption.setOnceLocation(true);

        mlocationClient.setLocationOption(mLocationOption);

        //启动
        mlocationClient.startLocation();

        String jsonText = getIntent().getStringExtra("jsonText");
        // Kept final so the pay click listener below can capture it and pass it on as
        // de_order_enter.
        final String deId = getIntent().getStringExtra("getDe_id");

        ShangServerBean shangServerBean = new Gson().fromJson(jsonText, ShangServerBean.class);
        // This list drives both the markers and the detail panel.
        serverList = shangServerBean.getData();

        payView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the offer at selectedIndex, which is 0 if no marker has been tapped yet.
                String de_order = serverList.get(selectedIndex).getDe_order();
                String so_id = serverList.get(selectedIndex).getSo_id();
                String deOrderEnterMoney = serverList.get(selectedIndex).getMoney();
                cloudProgressDialog.show();
                submitOrder(de_order, so_id, deOrderEnterMoney + "", deId);
            }
        });


        /**
         * marker点击监听
         */
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only markers tagged by addCustomMarker carry a MarkerSign, so only those open
                // the detail panel.
                if (marker.getObject().getClass().equals(MarkerSign.class)) {
                    MarkerSign markerSign = (MarkerSign) marker.getObject();
                    // The id was the list position i when the marker was built, so it indexes
                    // serverList directly.
                    selectedIndex = markerSign.getMarkerId();
                    detailLayout.startAnimation(animationIn);
                    detailLayout.setVisibility(View.VISIBLE);
                    // The camera animates to defaultLatLng, not to the tapped marker.
                    moveMapToPosition(defaultLatLng);
                    String headimg = serverList.get(selectedIndex).getHeadimg();
                    String shop_name = serverList.get(selectedIndex).getShop_name();
                    String arrtime = serverList.get(selectedIndex).getArrtime();
                    String money = serverList.get(selectedIndex).getMoney();
                    String advantage = serverList.get(selectedIndex).getAdvantage();
                    Glide.with(LocationIconImgActivity.this).load(headimg).into(shopIconView);
                    shopNameView.setText(shop_name);
                    arrivalTimeView.setText("预计到达时间:" + arrtime);
                    moneyView.setText(money + "元");
                    advantageView.setText(advantage);
                }
                // Returning false leaves the tap unconsumed.
                return false;
            }
        });

        // Markers are only built when the parsed bean yielded a list.
        if (serverList != null) {
            addCustomMarkersToMap(defaultLatLng, serverList.size());
        }
    }

    /**
     * Callback that customizeMarkerIcon fires once an offer's photo has been drawn into the marker
     * view.
     */
    public interface OnMarkerIconLoadListener {
        void markerIconLoadingFinished(View view);
    }

    /**
     * Gets one coordinate per offer, then requests one marker per coordinate, tagged MarkerSign(i)
     * and using offer i's head image. Markers appear as their images finish loading, so they can
     * be added out of order; the tag keeps each one tied to its index.
     */
    private void addCustomMarkersToMap(LatLng defaultLatLng, int size) {
        List<LatLng> latLngList = new ArrayList<>();
        latLngList = addSimulatedData(defaultLatLng, size, 0.02d);
        for (int i = 0; i < latLngList.size(); i++) {
            addCustomMarker(latLngList.get(i), new MarkerSign(i), serverList.get(i).getHeadimg());
        }
    }

    private void addCustomMarker(final LatLng latLng, final MarkerSign markerSign, String imgUrl) {
        final MarkerOptions markerOptions = new MarkerOptions();
        // The marker is flat, and its 0.5/0.5 anchor centres the image on the coordinate.
        markerOptions.setFlat(true);
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(latLng.latitude, latLng.longitude));

        // The marker is only added to the map inside this callback, after its icon exists.
        customizeMarkerIcon(imgUrl, new OnMarkerIconLoadListener() {
            @Override
            public void markerIconLoadingFinished(View iconView) {
                markerOptions.icon(markerIcon);
                // Attaching the MarkerSign is what lets the click handler recover the offer index.
                aMap.addMarker(markerOptions).setObject(markerSign);
            }
        });
    }

    private void customizeMarkerIcon(String imgUrl, final OnMarkerIconLoadListener listener) {
        // A fresh view is inflated per call, so each marker gets its own photo inside the
        // marker_bg layout.
        final View markerView = LayoutInflater.from(this).inflate(com.landalor.ss.R.layout.marker_bg, null);
        final CircleImageView shopIcon = (CircleImageView) markerView.findViewById(com.landalor.ss.R.id.marker_item_icon);
        // Loads the image as a bitmap with a 0.2-scale thumbnail request, skips the disk cache and
        // centre-crops it. Only onResourceReady is overridden, so an image that fails to load
        // never fires the listener and that offer gets no marker.
        Glide.with(this)
                .load(imgUrl)
                .asBitmap()
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        shopIcon.setImageBitmap(resource);
                        // The inflated view, now holding the photo, is turned into a bitmap by
                        // BitmapUtils and wrapped as the map icon.
                        markerIcon = BitmapDescriptorFactory
                                .fromBitmap(BitmapUtils.convertViewToBitmap(markerView));
                        listener.markerIconLoadingFinished(markerView);
                    }
                });
    }


    private void moveMapToPosition(final LatLng latLng) {
        // Target at zoom 16 with tilt 0 and bearing 0, animated over 300 ms; both callbacks do
        // nothing.
        final CameraUpdate cameraUpdate = CameraUpdateFactory
                .newCameraPosition(new CameraPosition(
                        new LatLng(latLng.latitude, latLng.longitude),
                        16,
                        0,
                        0));
        aMap.animateCamera(cameraUpdate, 300, new AMap.CancelableCallback() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 根据服务列表生成标记点坐标，并移动地图镜头
     */
    private List<LatLng> addSimulatedData(LatLng centerPoint, int size, double radius) {
        // Parses the su_lat and su_long strings of the first size offers into LatLng values. A
        // non-numeric string makes Double.parseDouble throw NumberFormatException, and a null one
        // throws NullPointerException.
        List<LatLng> list = new ArrayList<>();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                String lat = serverList.get(i).getSu_lat();
                String log = serverList.get(i).getSu_long();
                LatLng mapMarker = new LatLng(Double.parseDouble(lat), Double.parseDouble(log));
                list.add(mapMarker);

                // The camera is moved on each pass at zoom 14, so the view ends on the last offer.
                // For example, with three offers it rests on offer 2. For size 0 the list comes
                // back empty and the camera stays where it is.
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition(
                                new LatLng(mapMarker.latitude, mapMarker.longitude),
                                14,
                                0,
                                0));
                aMap.moveCamera(cameraUpdate);
            }
        }

        return list;
    }

    /**
     * 选择服务
     *
     * @param deOrder
     * @param deID
     */
    private void submitOrder(String deOrder, String deID, String deOrderEnterMoney, final String deOrderEnter) {
        // Only so_id is posted, and it carries the second argument. deOrder, deOrderEnterMoney and
        // deOrderEnter are only held for the payment screen.
        orderParams = new HashMap<String, String>();
        orderParams.put("so_id", deID);
        // The request is started from a new thread; the dialog and toast changes in the callbacks
        // go through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                NetWork.doPost(httpClient, "https://api.example/app.php/Apiv3/Publish/selectService", orderParams, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort(LocationIconImgActivity.this, getResources().getString(com.landalor.ss.R.string.loading_error));
                                cloudProgressDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // The body is read once into a string, and every later check uses that
                        // string.
                        String responseStr = response.body().string();
                        // A reply that is not JSON skips decryption and goes to the data_net_error
                        // toast in the else branch.
                        if (Util.isJson(responseStr)) {
                            HomeEncryptBean homeEncryptBean = new Gson().fromJson(responseStr.toString(), HomeEncryptBean.class);
                            // The reply's encrypt_data field is decrypted by AESUtils, and the
                            // plain text is then parsed as JSON carrying code and msg.
                            final String sign = homeEncryptBean.getEncrypt_data();
                            String decrypt = AESUtils.decrypt("YOUR_AES_KEY_16B", sign);
                            try {
                                JSONObject jsonObject = new JSONObject(decrypt.toString());
                                final int code = jsonObject.getInt("code");
                                final String msg = jsonObject.getString("msg");

                                // Code 200 opens the payment screen, code 201 shows the server's
                                // msg, and any other code only closes the dialog.
                                if (code == 200) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                    // The payment screen receives the order id, the value passed
                                    // as de_order_enter and the offer's money as strings.
                                    Intent j = new Intent(LocationIconImgActivity.this, OrderXuQiuPayActivity.class);
                                    j.putExtra("de_order", deOrder);
                                    j.putExtra("de_order_enter", deOrderEnter);
                                    j.putExtra("de_order_enter_money", deOrderEnterMoney);
                                    startActivity(j);
                                } else if (code == 201) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                            ToastUtil.showShort(LocationIconImgActivity.this, msg);
                                        }
                                    });

                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            cloudProgressDialog.dismiss();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        cloudProgressDialog.dismiss();
                                        ToastUtil.showShort(LocationIconImgActivity.this, getResources().getString(com.landalor.ss.R.string.data_net_error));
                                    }
                                });
                            }

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    cloudProgressDialog.dismiss();
                                    ToastUtil.showShort(LocationIconImgActivity.this, getResources().getString(com.landalor.ss.R.string.data_net_error));
                                }
                            });

                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        // The settled camera target is stored in latLng and centerPoint before the reverse lookup
        // starts.
        latLng = cameraPosition.target;
        LatLngEntity entity = new LatLngEntity(cameraPosition.target.latitude, cameraPosition.target.longitude);
        centerPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

        // locationBean is filled later, when the lookup answers, from longitude, latitude and
        // street name, with an empty last argument.
        GeoCoderUtil.getInstance(this).geoAddress(entity, new GeoCoderUtil.GeoCoderAddressListener() {
            @Override
            public void onAddressResult(String streetName, String address, String city) {
                locationBean = new LocationBean(cameraPosition.target.longitude, cameraPosition.target.latitude, streetName, "");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Toggles the tapped marker's info window.
        if (marker.isInfoWindowShown()) {
            marker.hideInfoWindow();
        } else {
            marker.showInfoWindow();
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A matching request code does nothing, whatever grantResults holds; any other code shows
        // the no-permission toast.
        if (requestCode == WRITE_COARSE_LOCATION_REQUEST_CODE) {
        } else {
            ToastUtil.showShort(LocationIconImgActivity.this, "没有权限无法进行定位操作");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // With no network only a toast is shown and no client is started. A client is built only
        // when none is held, for example after deactivate nulled it. That client sets
        // high-accuracy mode only, not one-shot mode.
        locationListener = onLocationChangedListener;


        if (!NetWork.isNetworkAvailable(LocationIconImgActivity.this)) {
            ToastUtil.showShort(LocationIconImgActivity.this, "请检查网络设置");
        } else {
            if (mlocationClient == null) {
                mlocationClient = new AMapLocationClient(LocationIconImgActivity.this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(LocationIconImgActivity.this);
                //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                // 设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                //启动
                mlocationClient.startLocation();
            }
        }


    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Drops the map's listener, then stops, destroys and clears the client, so a later
        // activate builds a fresh one.
        locationListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {

        // Fixes that arrive while the network check fails are dropped without any message.
        if (NetWork.isNetworkAvailable(LocationIconImgActivity.this)) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功回调信息
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表1
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                    amapLocation.getCountry();//国家信息
                }
                // Handing the fix to the map's listener is what moves the my-location dot.
                if (locationListener != null) {
                    locationListener.onLocationChanged(amapLocation);
                }

                //定位成功停止定位
                mlocationClient.stopLocation();
            } else if (amapLocation != null) {
                //错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
            }
        }
    }
}
