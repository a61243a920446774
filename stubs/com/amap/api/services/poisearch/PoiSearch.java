// Stand-in for the AMap POI search service (not available here). Keyword searches are answered
// from the place list of PlaceBook (places.txt), asynchronously on the main looper with code 1000:
// a place matches when the keyword names it, its street, district or city (empty keyword: every
// place), it lies in the query city (if one is given), its type contains the query type (if one
// is given) and, with a SearchBound, it lies within the radius (then nearest first). Pages are
// cut by the query's page size and number (numbers 0 and 1 both mean the first page).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceBook;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class PoiSearch {
    private final Context context;
    private Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search(query, bound);
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    static PoiResult search(Query query, final SearchBound bound) {
        ArrayList<PoiItem> all = new ArrayList<>();
        for (PlaceBook.Place p : PlaceBook.all()) {
            if (!TextUtils.isEmpty(query.getQueryString())
                    && PlaceBook.match(p, query.getQueryString()) == PlaceBook.MATCH_NONE) {
                continue;
            }
            if (!PlaceBook.inCity(p, query.getCity())) {
                continue;
            }
            if (!TextUtils.isEmpty(query.getCategory()) && !p.type.contains(query.getCategory())) {
                continue;
            }
            PoiItem item = p.toPoiItem();
            if (bound != null) {
                double d = p.distanceTo(bound.getCenter().getLatitude(), bound.getCenter().getLongitude());
                if (d > bound.getRange()) {
                    continue;
                }
                item.setDistance((int) Math.round(d));
            }
            all.add(item);
        }
        if (bound != null) {
            Collections.sort(all, new Comparator<PoiItem>() {
                @Override
                public int compare(PoiItem a, PoiItem b) {
                    return a.getDistance() - b.getDistance();
                }
            });
        }
        int size = query.getPageSize();
        int from = Math.max(query.getPageNum(), 1) - 1;
        from = from * size;
        ArrayList<PoiItem> page = new ArrayList<>();
        for (int i = from; i < all.size() && i < from + size; i++) {
            page.add(all.get(i));
        }
        int pageCount = (all.size() + size - 1) / size;
        return new PoiResult(query, bound, page, pageCount);
    }

    public static class Query {
        private final String queryString;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        /** keyword, type ("" for any) and city ("" for nationwide). */
        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize > 0 ? pageSize : 20;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /** A circle: centre and radius in metres. */
        public SearchBound(LatLonPoint center, int range) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
