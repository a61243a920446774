package comserver.gps;

import android.content.Context;
import android.widget.ListView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.server.adapter.PoiAdapter;
import com.server.bean.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 周边搜索: places (AMap PoiSearch) for a keyword in a city, near a point when one is given; the
 * result fills the PoiAdapter and stays readable through getList() in the adapter's order.
 */
public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {
    /** radius of a search around a point, in metres */
    private static final int RADIUS = 1000;
    private static final int PAGE_SIZE = 20;

    private static PoiSearchTask instance;
    private Context context;
    private PoiAdapter adapter;
    private List<LocationBean> list = new ArrayList<>();

    private PoiSearchTask() {
    }

    public static synchronized PoiSearchTask getInstance(Context context) {
        if (instance == null) {
            instance = new PoiSearchTask();
        }
        instance.context = context;
        return instance;
    }

    public PoiSearchTask setAdapter(PoiAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public void setListViewAdapter(ListView listView) {
        listView.setAdapter(adapter);
    }

    /**
     * Searches keyword (empty: any place) in city (empty: anywhere), around (lat, lng) when that
     * is not (0, 0).
     */
    public void onSearch(String keyword, String city, double lat, double lng) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (lat != 0 || lng != 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), RADIUS));
        }
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    public List<LocationBean> getList() {
        return list;
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        List<LocationBean> beans = new ArrayList<>();
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null) {
            for (PoiItem item : result.getPois()) {
                LatLonPoint point = item.getLatLonPoint();
                if (point == null) {
                    continue;
                }
                beans.add(new LocationBean(point.getLongitude(), point.getLatitude(), item.getTitle(), item.getSnippet()));
            }
        }
        list = beans;
        if (adapter != null) {
            adapter.setData(beans);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {
    }
}
