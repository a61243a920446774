/*
 * Lets the user choose an address by keyword search or from places near a saved location,
 * returning either a tapped POI (code 101) or the saved address text (code 102) to the caller.
 * Setup reads the city, address parts and coordinates from private preferences, shows the city and
 * the saved address, and starts a nearby search; each text change starts another search. Every
 * search gets a listener from latestListener that forwards to onPoiSearched only if no newer
 * search has started since. As a result the list reflects the most recently started search rather
 * than the last reply to arrive.
 */
package com.landalor.ss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.server.adapter.SearchTipsAdapter;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.List;

public class InputSearchTipsActivity extends BaseActivity implements SearchView.OnQueryTextListener, AdapterView.OnItemClickListener, PoiSearch.OnPoiSearchListener {
    @InjectView(R.id.tvCity)
    TextView cityText;//所在城市
    @InjectView(R.id.keyWord)
    SearchView searchView;
    @InjectView(R.id.inputtip_list)
    ListView tipListView;
    @InjectView(R.id.currentName)
    TextView currentNameText;
    @InjectView(R.id.tvCallBack)
    ImageView callBackView;

    /**
     * Request code for the city picker; its reply updates only the displayed city.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Null until a search succeeds, and row taps are ignored until then.
     */
    private List<PoiItem> mCurrentTipList;
    private SearchTipsAdapter mIntipAdapter;
    public static final int RESULT_CODE_INPUTTIPS = 101;
    public static final int RESULT_CODE_CURRENT_INPUTTIPS = 102;
    /**
     * query and poiSearch keep only the startup nearby search; onQueryTextChange builds its own
     * locals under the same names.
     */
    private PoiSearch.Query query;

    String city;
    String longitude;
    String latitude;
    String searchAddress;

    public static final int REQUEST_SUC = 1000;
    private PoiSearch poiSearch;
    /**
     * Number of the most recently started search; latestListener increments it, and each listener
     * compares its own number against it. Only equality is tested, so wraparound past
     * Integer.MAX_VALUE does not matter.
     */
    private int mSearchSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_search_tips;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {

        callBackView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        SharedPreferences sp = getSharedPreferences("searchMyAaddress",
                MODE_PRIVATE);
        // This local shadows the city field, which initSearchView then loads from the same key.
        String city = sp.getString("city", "");
        cityText.setText(city);

        cityText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CityPickerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_PICK_CITY);
            }
        });
        tipListView.setOnItemClickListener(this);
        searchView.setOnQueryTextListener(this);
        initSearchView();
    }

    private void initSearchView() {
        searchView.setIconified(false);
        searchView.onActionViewExpanded();
        searchView.setIconifiedByDefault(true);
        searchView.setSubmitButtonEnabled(false);
        SharedPreferences sp = getSharedPreferences("searchMyAaddress",
                MODE_PRIVATE);
        final String totalAddress = sp.getString("totalAddress", "");
        city = sp.getString("city", "");
        String ditrct = sp.getString("ditrct", "");
        String street = sp.getString("street", "");
        longitude = sp.getString("jingdu", "");
        latitude = sp.getString("weidu", "");
        currentNameText.setText(totalAddress);// 显示当前保存的地址
        // The parts are joined with no separator: city "A", ditrct "B" and street "C" give the
        // query "ABC", and nothing saved gives an empty query.
        searchAddress = city + ditrct + street;

        // Latitude alone gates the search, but both values are parsed, so longitude must also hold
        // a number.
        if (!TextUtils.isEmpty(latitude)) {
            LatLonPoint lp = new LatLonPoint(Double.parseDouble(latitude),
                    Double.parseDouble(longitude));
            query = new PoiSearch.Query(searchAddress, "", city);
            query.setPageSize(15);// 设置每页最多返回多少条poiitem
            query.setPageNum(0);// 设置查第一页
            poiSearch = new PoiSearch(this, query);
            // Taking a listener here already uses number 1, so a keystroke made before this reply
            // arrives makes it stale.
            poiSearch.setOnPoiSearchListener(latestListener());
            poiSearch.setBound(new PoiSearch.SearchBound(lp, 100));// 设置搜索范围，以当前定位的点为中心，距离100米的范围内
            poiSearch.searchPOIAsyn();// 异步搜索
        }

        currentNameText.setOnClickListener(new View.OnClickListener() {//选择之后返回选择的地址。

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();

                intent.putExtra("searchCurrentAddress", totalAddress);//总地址
                setResult(RESULT_CODE_CURRENT_INPUTTIPS, intent);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submission to the SearchView; results come only from text
        // changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change starts another asynchronous search, and the list shows only the answer to
        // the latest one.
        if (!TextUtils.isEmpty(newText)) {
                // Keyword search in the city shown in cityText, so a city picked earlier applies,
                // with no distance bound.
                String newCity = cityText.getText().toString();
                PoiSearch.Query query = new PoiSearch.Query(newText, "", newCity);
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(latestListener());
                poiSearch.searchPOIAsyn();

        } else {
            // An empty field reruns the nearby search under a new number; without a saved latitude
            // nothing starts and the counter is untouched, so a search already in flight can still
            // fill the list.
            if (!TextUtils.isEmpty(latitude)) {
                LatLonPoint lp = new LatLonPoint(Double.parseDouble(latitude),
                        Double.parseDouble(longitude));
                PoiSearch.Query query = new PoiSearch.Query(searchAddress, "", city);
                query.setPageSize(15);// 设置每页最多返回多少条poiitem
                query.setPageNum(0);// 设置查第一页
                PoiSearch poiSearch = new PoiSearch(this, query);
                poiSearch.setOnPoiSearchListener(latestListener());
                poiSearch.setBound(new PoiSearch.SearchBound(lp, 100));// 设置搜索范围，以当前定位的点为中心，距离100米的范围内
                poiSearch.searchPOIAsyn();// 异步搜索
            }
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            if (intent != null) {
                String city = intent.getStringExtra("picked_city");
                cityText.setText(city);
            }
        }
    }

    /**
     * 当listview被点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (mCurrentTipList != null) {
            PoiItem tip = (PoiItem) parent.getItemAtPosition(position);
            Intent intent = new Intent();
            intent.putExtra("tip", tip);//选中的地址信息
            setResult(RESULT_CODE_INPUTTIPS, intent);
            finish();
        }
    }

    /**
     * In this class it is called from a latestListener wrapper whose number is still current; a
     * code other than 1000 leaves the old list in place.
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == REQUEST_SUC) {
            mCurrentTipList = result.getPois();
            mIntipAdapter = new SearchTipsAdapter(context,
                    mCurrentTipList);
            tipListView.setAdapter(mIntipAdapter);
            mIntipAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem arg0, int arg1) {

    }

    private PoiSearch.OnPoiSearchListener latestListener() {
        // Each call takes a new number: if "a" takes 1 and then "ab" takes 2, a late reply for "a"
        // finds 1 != 2 and is dropped, while the reply for "ab" is shown whenever it comes.
        final int seq = ++mSearchSeq;
        return new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                if (seq == mSearchSeq) {
                    InputSearchTipsActivity.this.onPoiSearched(result, rCode);
                }
            }

            // Single-item lookups are not issued here, so this is left empty.
            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        };
    }

}
