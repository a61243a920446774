/*
 * Lets the user build a delivery address: pick a city, pick a place in it, optionally type a house
 * number, then confirm. The chosen place text is geocoded asynchronously with AMap's
 * GeocodeSearch, and the callback stores the coordinates, city and district only when its query
 * still matches the displayed address. Finishing requires both the address text and the
 * coordinates, then sends a package-restricted broadcast with the combined address and the
 * geocoded fields and closes the screen.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.server.Tools.ToastUtil;
import com.zaaach.citypicker.CityPickerActivity;

public class ChooseDetailActivity extends BaseActivity implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * The two request codes tell onActivityResult which launched screen is returning: the city
     * picker or the place search.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    private static final int REQUEST_PLACE = 100;

    /**
     * Action of the broadcast sent by the finish button; setPackage limits delivery to this app.
     */
    public static final String action="jason.broadcast.tuiluiiulyu";
    @InjectView(R.id.tvCallBack)
    ImageView callBackImage;
    @InjectView(R.id.rlChooseCity)
    RelativeLayout cityLayout;
    @InjectView(R.id.rlDetailAddress)
    RelativeLayout detailAddressLayout;
    @InjectView(R.id.tvCity)
    TextView cityText;
    @InjectView(R.id.tvAddress)
    TextView addressText;
    @InjectView(R.id.etMen)
    EditText houseNumberEdit;
    @InjectView(R.id.btnFinish)
    Button finishButton;

    /**
     * Created in initData2 with this activity as its listener, so getLatag must not run before
     * initData2.
     */
    public GeocodeSearch geocodeSearch;
    /**
     * These are set only by a successful geocode. They are cleared when a new search starts and
     * stay null until its result arrives.
     */
    String longitude;
    String latitude;
    String city;
    String district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_detail;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        callBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseDetailActivity.this.finish();
            }
        });
        // The last saved city prefills the city row; when none is stored the text is empty, and
        // the detail row refuses to open the search until a city is picked.
        SharedPreferences sp=context.getSharedPreferences("userJingAndWei",MODE_PRIVATE);
        String mCity=sp.getString("city","");
        cityText.setText(mCity);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
        cityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    Intent intent = new Intent(context, CityPickerActivity.class);
                    startActivityForResult(intent,REQUEST_CODE_PICK_CITY);
                }
            }
        });
        detailAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local is the displayed city text, separate from the city field that
                // geocoding fills; it is passed to the search screen as the city extra.
                String city=cityText.getText().toString().trim();
                if (TextUtils.isEmpty(city)) {
                    ToastUtil.showLong(context,"请选择城市");
                }else {
                    Intent intent=new Intent(context,InputSearchAddressActivity.class);
                    intent.putExtra("city",city);
                    startActivityForResult(intent,REQUEST_PLACE);
                }
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: the address text must be non-empty, then both
                // coordinates must be set, which happens only after a matching geocode succeeds.
                String detailAddress=addressText.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtil.showLong(context,"请选择地址");
                }else if (longitude==null||latitude==null) {
                    ToastUtil.showShort(context,"请输入正确的地址");
                }else{
                    String house=houseNumberEdit.getText().toString().trim();

                    Intent intent=new Intent(action);
                    intent.setPackage(getPackageName());
                    // The house number is appended with no separator, so the address "Main St" and
                    // the house "12" are sent as "Main St12".
                    if (!TextUtils.isEmpty(house)) {
                        intent.putExtra("detalAddress",detailAddress+house);
                    }else{
                        intent.putExtra("detalAddress",detailAddress);
                    }

                    intent.putExtra("mJingDu",longitude);
                    intent.putExtra("mWeiDu",latitude);
                    // District and districtCity come from the geocode result, not from the city
                    // row.
                    intent.putExtra("district",district);
                    intent.putExtra("districtCity",city);
                    sendBroadcast(intent);
                    ChooseDetailActivity.this.finish();
                }
            }
        });
    }

    /**
     * The address is trimmed here because onGeocodeSearched compares the query's location name
     * with the trimmed address text; a query that kept surrounding spaces would fail that match.
     */
    public void getLatag(String address){
        longitude=null;
        latitude=null;
        city=null;
        district=null;

        GeocodeQuery query = new GeocodeQuery(address.trim(), null);// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
        geocodeSearch.getFromLocationNameAsyn(query);// 设置异步地理编码请求
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the city picker, only RESULT_OK with data replaces the city text; a cancel leaves
        // the previous city.
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (data != null) {
                String city = data.getStringExtra("picked_city");
                cityText.setText(city);
            }
        }else if(requestCode==REQUEST_PLACE){
            // A picked POI builds the address from city, district and title, so "A" + "B" + "C"
            // gives "ABC", then shows and geocodes it; the current-location result uses its text
            // as is. Any other result code leaves the address and coordinates unchanged.
            if (resultCode==InputSearchAddressActivity.RESULT_CODE_INPUTTIPS&&data!=null) {
                PoiItem poiItem=data.getParcelableExtra("tip");
                if (poiItem.getCityName()!=null) {
                    String address=poiItem.getCityName()+poiItem.getAdName()+poiItem.getTitle();
                    addressText.setText(address);
                    getLatag(address);

                } else {
                    ToastUtil.showLong(context,"请输入正确的地址信息");
                }

            }else if(resultCode==InputSearchAddressActivity.RESULT_CODE_CURRENT_INPUTTIPS&&data!=null){
                String currentAddress=data.getStringExtra("searchCurrentAddress");
                addressText.setText(currentAddress);
                getLatag(currentAddress);
            }
        }
    }

    /**
     * A result whose query differs from the current address text belongs to an earlier search and
     * is ignored, so it cannot fill coordinates for a different address; a null result or a null
     * query passes this check.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Other codes are dropped with no toast, and the coordinates stay cleared.
        if (geocodeResult != null && geocodeResult.getGeocodeQuery() != null
                && !TextUtils.equals(geocodeResult.getGeocodeQuery().getLocationName(), addressText.getText().toString().trim())) {
            return;
        }
        if (rCode == 1000) {
            // Only the first match is used; an empty list under the handled code shows a toast and
            // leaves the fields null.
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null&&geocodeResult.getGeocodeAddressList().size()>0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                // Coordinates are kept as strings through Double.toString, so 31.23 becomes
                // "31.23", ready to be sent as extras.
                latitude=Double.toString(address.getLatLonPoint().getLatitude());
                longitude=Double.toString(address.getLatLonPoint().getLongitude());
                city=address.getCity();
                district=address.getDistrict();
            } else {
                ToastUtil.showShort(context,"请输入正确的地址");
            }
        }
    }

    /**
     * This class requests only forward geocoding, so the reverse-geocoding callback the listener
     * requires has nothing to do.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
}
